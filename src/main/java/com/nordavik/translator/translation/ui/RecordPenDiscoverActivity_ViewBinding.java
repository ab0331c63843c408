/*
 * Binds RecordPenDiscoverActivity's views with Butter Knife. The constructor looks up five views
 * by id and stores them in the activity's fields, then wires four clickable views so that each
 * click calls target.onClick. unbind reverses both steps, clearing the listeners and the fields so
 * the activity's views are no longer referenced from here.
 */
package com.nordavik.translator.translation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.translator.R;
import com.nordavik.translator.weight.RippleImageView;

public class RecordPenDiscoverActivity_ViewBinding implements Unbinder {
  private RecordPenDiscoverActivity target;

  private View viewTvUnableOpen;

  private View viewIvClose;

  private View viewTvNoFound;

  private View viewRlRediscover;

  /**
   * Uses the window's decor view as the root of every lookup.
   */
  public RecordPenDiscoverActivity_ViewBinding(RecordPenDiscoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordPenDiscoverActivity_ViewBinding(final RecordPenDiscoverActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // exception message names the field.
    target.layDiscover = Utils.findRequiredViewAsType(source, R.id.layDiscover, "field 'layDiscover'", RelativeLayout.class);
    target.layRediscover = Utils.findRequiredViewAsType(source, R.id.layRediscover, "field 'layRediscover'", RelativeLayout.class);
    target.layResult = Utils.findRequiredViewAsType(source, R.id.layResult, "field 'layResult'", LinearLayout.class);
    target.laySearchResult = Utils.findRequiredViewAsType(source, R.id.laySearchResult, "field 'laySearchResult'", LinearLayout.class);
    target.rippleImageView = Utils.findRequiredViewAsType(source, R.id.rippleImageView, "field 'rippleImageView'", RippleImageView.class);
    view = Utils.findRequiredView(source, R.id.tvUnableOpen, "method 'onClick'");
    // Kept so unbind can remove the listener again.
    viewTvUnableOpen = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap cannot
    // run onClick twice.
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
    view = Utils.findRequiredView(source, R.id.tvNoFound, "method 'onClick'");
    viewTvNoFound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRediscover, "method 'onClick'");
    viewRlRediscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordPenDiscoverActivity target = this.target;
    // A second call to unbind throws instead of failing on the fields it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layDiscover = null;
    target.layRediscover = null;
    target.layResult = null;
    target.laySearchResult = null;
    target.rippleImageView = null;

    // Removing each listener drops the reference to target held by the anonymous listener.
    viewTvUnableOpen.setOnClickListener(null);
    viewTvUnableOpen = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvNoFound.setOnClickListener(null);
    viewTvNoFound = null;
    viewRlRediscover.setOnClickListener(null);
    viewRlRediscover = null;
  }
}
