/*
 * Lists translation languages in a popup, showing each entry's name from BltContant.getCountryName
 * for its code and a flag icon only on selected entries. A tap on the name sends the tapped view
 * and layout position to the listener. The adapter never changes isSelected, so the flag only
 * moves when rows are bound again after the data changes.
 */
package com.nordavik.translator.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavik.translator.R;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.im.BaiduLanModel;
import com.nordavik.translator.translation.model.BltContant;

import java.util.List;

public class TransLanPopupAdapter extends BaseQuickAdapter<BaiduLanModel, BaseViewHolder> {
    private CustomItemClickListener customItemClickListener;

    public TransLanPopupAdapter(List<BaiduLanModel> data, CustomItemClickListener customItemClickListener) {
        super(R.layout.item_translan_popup, data);
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaiduLanModel item) {
        // The name comes from the language code, not from a stored display string.
        helper.setText(R.id.tvName, BltContant.getCountryName(mContext, item.getNuance_code()));
        if (item.isSelected()) {
            helper.setVisible(R.id.ivFlag, true);
        }else {
            helper.setVisible(R.id.ivFlag, false);
        }
        helper.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customItemClickListener != null) {
                    // The view passed is the tapped name TextView, not the whole row, and the
                    // position is the one at tap time.
                    customItemClickListener.onItemClickListener(view, helper.getLayoutPosition());
                }
            }
        });
    }

    private String getResString(int id) {
        return mContext.getString(id);
    }
}
