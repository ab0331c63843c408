/*
 * Callback for an item click at a position, with an isAdd flag passed through.
 */
package com.nordavik.translator.common.listener;

import android.view.View;

public interface ImageItemClickListener {
    void onItemClick(View view, int position, boolean isAdd);
}
