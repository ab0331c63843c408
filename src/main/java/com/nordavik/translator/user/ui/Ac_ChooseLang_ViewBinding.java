/*
 * Extends the shared single-list binding, so the base class binds its own views first and this
 * class then adds the description view tvDes. unbind clears tvDes before delegating to
 * super.unbind, and it throws if called a second time.
 */
package com.nordavik.translator.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nordavik.translator.R;
import com.nordavik.translator.core.BaseActivitySingleList_ViewBinding;

public class Ac_ChooseLang_ViewBinding extends BaseActivitySingleList_ViewBinding {
  private Ac_ChooseLang target;

  public Ac_ChooseLang_ViewBinding(Ac_ChooseLang target) {
    this(target, target.getWindow().getDecorView());
  }

  public Ac_ChooseLang_ViewBinding(Ac_ChooseLang target, View source) {
    super(target, source);

    this.target = target;

    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    Ac_ChooseLang target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass clears its own field first, then lets the base binding release the views it
    // bound.
    target.tvDes = null;

    super.unbind();
  }
}
