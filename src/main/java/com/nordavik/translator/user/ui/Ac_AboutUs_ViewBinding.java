/*
 * ButterKnife binding for Ac_AboutUs. It finds R.id.tv_version in the given root and stores it in
 * the activity's tv_version field, and unbind clears that field again. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.nordavik.translator.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class Ac_AboutUs_ViewBinding implements Unbinder {
  private Ac_AboutUs target;

  public Ac_AboutUs_ViewBinding(Ac_AboutUs target) {
    this(target, target.getWindow().getDecorView());
  }

  public Ac_AboutUs_ViewBinding(Ac_AboutUs target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    Ac_AboutUs target = this.target;
    // The binder can be unbound once; because target is nulled here, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
  }
}
