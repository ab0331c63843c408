/*
 * Butter Knife binding for ToastUtil.ViewHolder: the constructor finds the required toast_tv
 * TextView in the given view and assigns it, and unbind clears it.
 */
package com.nordavik.translator.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nordavik.translator.R;

public class ToastUtil$ViewHolder_ViewBinding implements Unbinder {
  private ToastUtil.ViewHolder target;

  public ToastUtil$ViewHolder_ViewBinding(ToastUtil.ViewHolder target, View source) {
    this.target = target;

    target.toastTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ToastUtil.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toastTv = null;
  }
}
