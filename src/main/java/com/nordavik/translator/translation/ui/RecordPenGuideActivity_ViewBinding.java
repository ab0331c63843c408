/*
 * Binds RecordPenGuideActivity's clicks with Butter Knife. The constructor finds rlGoSetting and
 * ivClose, and a click on either calls target.onClick through a debouncing listener; unbind
 * removes both listeners and drops its references.
 */
package com.nordavik.translator.translation.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class RecordPenGuideActivity_ViewBinding implements Unbinder {
  private RecordPenGuideActivity target;

  private View viewRlGoSetting;

  private View viewIvClose;

  public RecordPenGuideActivity_ViewBinding(RecordPenGuideActivity target) {
    // Lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordPenGuideActivity_ViewBinding(final RecordPenGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlGoSetting, "method 'onClick'");
    viewRlGoSetting = view;
    // Debouncing drops a click that follows another too quickly, so one tap cannot open the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordPenGuideActivity target = this.target;
    // Calling unbind a second time throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlGoSetting.setOnClickListener(null);
    viewRlGoSetting = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
