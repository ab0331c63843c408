/*
 * Fills BaseActivitySingleList.rlData from a view tree, defaulting to the window's decor view, and
 * clears it again in unbind.
 */
package com.nordavik.translator.core;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class BaseActivitySingleList_ViewBinding implements Unbinder {
  private BaseActivitySingleList target;

  @UiThread
  public BaseActivitySingleList_ViewBinding(BaseActivitySingleList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivitySingleList_ViewBinding(BaseActivitySingleList target, View source) {
    this.target = target;

    // Throws IllegalStateException if rlData is missing or is not a RecyclerView.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseActivitySingleList target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
  }
}
