/*
 * Binds the views of the Ac_RecordingDetails layout into the activity's fields and routes clicks
 * from five views to its onClick. unbind reverses both steps.
 */
package com.nordavik.translator.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.translator.R;
import com.nordavik.translator.weight.wareView.DragWaveform;

public class Ac_RecordingDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and uses its null value to reject a second call.
   */
  private Ac_RecordingDetails target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including views such as
   * layout_back that have no field on the activity.
   */
  private View viewBtAction;

  private View viewIvEdit;

  private View viewIvMore;

  private View viewLayoutBack;

  private View viewIvShare;

  public Ac_RecordingDetails_ViewBinding(Ac_RecordingDetails target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public Ac_RecordingDetails_ViewBinding(final Ac_RecordingDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change fails at binding time rather than later.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    // The debouncing listener ignores repeated clicks arriving before the first is handled, then
    // delegates to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_action, "field 'bt_action' and method 'onClick'");
    target.bt_action = Utils.castView(view, R.id.bt_action, "field 'bt_action'", ImageView.class);
    viewBtAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dragWaveform = Utils.findRequiredViewAsType(source, R.id.audio_wave, "field 'dragWaveform'", DragWaveform.class);
    // layout_back is looked up only to attach the click handler; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'onClick'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Ac_RecordingDetails target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views, so any later use of them fails
    // with a NullPointerException.
    target.ll_container = null;
    target.svContent = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivEdit = null;
    target.tv_title = null;
    target.bt_action = null;
    target.recyclerView = null;
    target.dragWaveform = null;

    // Removing the listeners stops the views from calling back into an activity that has been
    // unbound.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewBtAction.setOnClickListener(null);
    viewBtAction = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
