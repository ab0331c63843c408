/*
 * Connects the batch-delete activity to its layout: it finds the refresh layout, the list and the
 * two text views by id and assigns them to the activity's fields. It routes taps on the left view
 * and the complete view to the activity's onClick. unbind reverses both steps.
 */
package com.nordavik.translator.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.translator.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BatchRecordFileListFragment_ViewBinding implements Unbinder {
  private BatchRecordFileListFragment target;

  private View tvLeftView;
  private View tvCompleteView;

  public BatchRecordFileListFragment_ViewBinding(BatchRecordFileListFragment target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BatchRecordFileListFragment_ViewBinding(final BatchRecordFileListFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // tv_left is both a field and a click source, so the view is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    tvLeftView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the view to onClick,
    // so a double tap does not toggle select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The complete view has no field; only its click handler is wired, so the view is kept here
    // just to detach the listener later.
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onClick'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchRecordFileListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_right = null;
    target.tv_left = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
