/*
 * Binds the rlData and layRefresh fields of BaseActivityList from a view tree and clears them
 * again in unbind. The one-argument constructor searches the window's decor view.
 */
package com.nordavik.translator.core;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class BaseActivityList_ViewBinding implements Unbinder {
  private BaseActivityList target;

  @UiThread
  public BaseActivityList_ViewBinding(BaseActivityList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityList_ViewBinding(BaseActivityList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when a view is absent or of the wrong
    // type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'recyclerView'", RecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.layRefresh, "field 'layRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivityList target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layRefresh = null;
  }
}
