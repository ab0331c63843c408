/*
 * Fills a popup list with plain strings, one text row per entry. The type given at construction
 * picks the text alignment: 0 centres, 1 aligns left, 2 aligns right, and any other value leaves
 * the layout's own gravity. Each inflated row stores a holder in its tag, so a reused row skips
 * the view lookup and only has its text replaced.
 */
package com.nordavik.translator.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavik.translator.R;

import java.util.ArrayList;

public class PopupAdapter extends BaseAdapter {

    private Context myContext;
    private ArrayList<String> myItems;
    /**
     * Read only when a row is inflated, so changing alignment needs a new adapter.
     */
    private int myType;
    private LayoutInflater inflater;

    public PopupAdapter(Context context,ArrayList<String> items,int type)
    {
        myContext = context;
        myItems = items;
        myType = type;
        inflater = LayoutInflater.from(myContext);
    }


    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public String getItem(int position) {
        return myItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so items can only be told apart by position or by getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //复用convertView
        PopupHolder holder = null;
        if (null == convertView)
        {
            holder = new PopupHolder();
            // With a null parent the item root's layout params are not resolved against the list.
            convertView = inflater.inflate(R.layout.top_popup_item, null);
            holder.itemNameTv = convertView.findViewById(R.id.popup_tv);
            // Set only on a newly inflated row; a reused row already carries the gravity, since
            // all rows share one alignment.
            if(myType==0) {
                holder.itemNameTv.setGravity(Gravity.CENTER);
            }else if(myType==1) {
                holder.itemNameTv.setGravity(Gravity.LEFT);
            }else if(myType==2) {
                holder.itemNameTv.setGravity(Gravity.RIGHT);
            }
            convertView.setTag(holder);
        }else {
            holder = (PopupHolder) convertView.getTag();
        }

        String item = getItem(position);
        holder.itemNameTv.setText(item);
        return convertView;

    }

    private class PopupHolder {
        TextView itemNameTv;
    }

}
