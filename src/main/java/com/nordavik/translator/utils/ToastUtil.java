/*
 * Shows short toasts with a custom layout through one shared instance. Each show call inflates the
 * toast layout, binds its text view through ViewHolder and Butter Knife, and replaces the stored
 * toast and holder with new ones.
 */
package com.nordavik.translator.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavik.translator.R;

public class ToastUtil {

    private static ToastUtil instance = new ToastUtil();
    private Toast toast;
    private ViewHolder viewHolder;

    private ToastUtil() {

    }

    public static ToastUtil getInstance() {
        return instance;
    }

    public void show(Context context, String message) {
        toast = new Toast(context.getApplicationContext());
        View view = View.inflate(context.getApplicationContext(), R.layout.toast,null);
        viewHolder = new ViewHolder(view);
        view.setAlpha(0.7f);
        toast.setView(view);
        // FILL_HORIZONTAL stretches the toast across the screen width. The message is padded with
        // two spaces on each side, so "Hi" shows as "  Hi  ".
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        viewHolder.toastTv.setText("  "+message+"  ");
        toast.show();

    }

    class ViewHolder {

        @BindView(R.id.toast_tv)
        TextView toastTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
