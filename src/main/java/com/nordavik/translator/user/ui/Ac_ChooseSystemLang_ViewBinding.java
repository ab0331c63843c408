/*
 * ButterKnife binding for Ac_ChooseSystemLang. It finds the RecyclerView and two TextViews by id
 * in the given root and assigns them to the activity's fields. findRequiredViewAsType throws if an
 * id is missing or the view has a different type. unbind nulls the three fields and marks the
 * binder spent, so a second call throws IllegalStateException.
 */
package com.nordavik.translator.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class Ac_ChooseSystemLang_ViewBinding implements Unbinder {
  private Ac_ChooseSystemLang target;

  public Ac_ChooseSystemLang_ViewBinding(Ac_ChooseSystemLang target) {
    // The decor view covers the whole window, so the title view can be found along with the
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public Ac_ChooseSystemLang_ViewBinding(Ac_ChooseSystemLang target, View source) {
    this.target = target;

    // rlData has to be assigned before initData runs, because initData sets the list's layout
    // manager and adapter.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RecyclerView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    Ac_ChooseSystemLang target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
    target.tvLanguage = null;
    target.tv_title = null;
  }
}
