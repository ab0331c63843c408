/*
 * Callback reporting a clicked view, its list position and a text content value.
 */
package com.nordavik.translator.common.listener;

import android.view.View;

public interface CommentListener {
    void onItemClick(View view, int position, String content);
}
