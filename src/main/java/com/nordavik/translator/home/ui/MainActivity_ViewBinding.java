/*
 * Connects the main activity to its layout. Twelve views are assigned to activity fields, and nine
 * views get click listeners that forward the tapped view to the activity's single onClick. Three
 * views, the start-record text, the link-device layout and the play image, are both fields and
 * click sources. The click views are also kept in this class so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.nordavik.translator.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.translator.R;
import com.nordavik.translator.weight.RotateCircleImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * References to every view with a click listener; unbind needs them because six of these views
   * have no matching field in the activity.
   */
  private View tvStartRecordView;
  private View llLinkDeviceView;
  private View ivPlayView;
  private View llLeftView;
  private View llMoreView;
  private View tvSyncFileView;
  private View tvEndRecordView;
  private View ivLastView;
  private View ivNextView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, lookups are made under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout without one of these ids or with a view of another
    // type fails while binding.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", SwipeRecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sbProgress, "field 'seekBar'", SeekBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvConnected = Utils.findRequiredViewAsType(source, R.id.tvConnected, "field 'tvConnected'", TextView.class);
    // Found once and used both to fill the activity field and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tvStartRecord, "field 'tvStartRecord' and method 'onClick'");
    target.tvStartRecord = Utils.castView(view, R.id.tvStartRecord, "field 'tvStartRecord'", TextView.class);
    tvStartRecordView = view;
    // Each debouncing listener filters rapid repeated taps before passing the tapped view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLinkDevice, "field 'llLinkDevice' and method 'onClick'");
    target.llLinkDevice = Utils.castView(view, R.id.llLinkDevice, "field 'llLinkDevice'", LinearLayout.class);
    llLinkDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only and get no click handling here.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.ivPlayMusic = Utils.findRequiredViewAsType(source, R.id.ivPlayMusic, "field 'ivPlayMusic'", RotateCircleImageView.class);
    target.ivPlayMusic1 = Utils.findRequiredViewAsType(source, R.id.ivPlayMusic1, "field 'ivPlayMusic1'", ImageView.class);
    // From here on, the views have only click handling and no activity field.
    view = Utils.findRequiredView(source, R.id.llLeft, "method 'onClick'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMore, "method 'onClick'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSyncFile, "method 'onClick'");
    tvSyncFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndRecord, "method 'onClick'");
    tvEndRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLast, "method 'onClick'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice; the first call nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twelve activity fields so the activity no longer points at the views after
    // unbinding.
    target.rlData = null;
    target.seekBar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvFileName = null;
    target.tvConnected = null;
    target.tvStartRecord = null;
    target.llLinkDevice = null;
    target.ivPlay = null;
    target.search = null;
    target.ivPlayMusic = null;
    target.ivPlayMusic1 = null;

    // Detaches each of the nine listeners so the views stop forwarding taps to the unbound
    // activity.
    tvStartRecordView.setOnClickListener(null);
    tvStartRecordView = null;
    llLinkDeviceView.setOnClickListener(null);
    llLinkDeviceView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvSyncFileView.setOnClickListener(null);
    tvSyncFileView = null;
    tvEndRecordView.setOnClickListener(null);
    tvEndRecordView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
