/*
 * Two callbacks: one for a click on a whole item, one for a click on a child view.
 */
package com.nordavik.translator.common.listener;

import android.view.View;

public interface CustomItemClickListener {
    void onItemClickListener(View view, int position); // item

    void onButtonItemClickListener(View view, int position);//单个子视图
}
