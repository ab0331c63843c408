/*
 * Assigns the activity's list view and language label by looking up their ids under a root view,
 * which the one-argument constructor takes from the window's decor view; a missing view makes the
 * lookup throw. unbind nulls both fields and drops the target, so a second call to unbind throws
 * IllegalStateException.
 */
package com.nordavik.translator.im;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class Ac_ChangeTransLan_ViewBinding implements Unbinder {
  private Ac_ChangeTransLan target;

  public Ac_ChangeTransLan_ViewBinding(Ac_ChangeTransLan target) {
    this(target, target.getWindow().getDecorView());
  }

  public Ac_ChangeTransLan_ViewBinding(Ac_ChangeTransLan target, View source) {
    this.target = target;

    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RecyclerView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
  }

  @Override
  public void unbind() {
    Ac_ChangeTransLan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
    target.tvLanguage = null;
  }
}
