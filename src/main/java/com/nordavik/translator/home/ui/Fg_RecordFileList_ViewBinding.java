/*
 * Assigns the fragment's rlData field from the view with that id in the given source view. unbind
 * clears the field and throws if it is called a second time.
 */
package com.nordavik.translator.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class Fg_RecordFileList_ViewBinding implements Unbinder {
  private Fg_RecordFileList target;

  public Fg_RecordFileList_ViewBinding(Fg_RecordFileList target, View source) {
    this.target = target;

    // Fails with an exception when the id is missing or the view is not a RecyclerView.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fg_RecordFileList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
  }
}
