package com.nordavik.translator.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.translator.R;

public class Ac_About_ViewBinding implements Unbinder {
  private Ac_About target;

  /**
   * This field is kept only so unbind can remove the listener; the same holds for the four row
   * fields below.
   */
  private View viewTvProxy;

  private View viewTvPrivice;

  private View viewTvAboutItemHomepage;

  private View viewTvAboutItemWiki;

  private View viewTvAboutItemUpdate;

  public Ac_About_ViewBinding(Ac_About target) {
    // Using the decor view as the root lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public Ac_About_ViewBinding(final Ac_About target, View source) {
    this.target = target;

    View view;
    // The ids looked up here must match the @BindView ids in Ac_About. Here the layout id version
    // fills the field tv_version.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.version, "field 'tv_version'", TextView.class);
    target.mCopyrightTextView = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'mCopyrightTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProxy, "method 'onClick'");
    this.viewTvProxy = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
    // one, so a quick double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivice, "method 'onClick'");
    this.viewTvPrivice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_item_homepage, "method 'onClick'");
    this.viewTvAboutItemHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_item_wiki, "method 'onClick'");
    this.viewTvAboutItemWiki = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_item_update, "method 'onClick'");
    this.viewTvAboutItemUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Ac_About target = this.target;
    // Calling unbind a second time fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.mCopyrightTextView = null;

    // Clearing the listeners means the views no longer hold the activity through the anonymous
    // classes.
    viewTvProxy.setOnClickListener(null);
    viewTvProxy = null;
    viewTvPrivice.setOnClickListener(null);
    viewTvPrivice = null;
    viewTvAboutItemHomepage.setOnClickListener(null);
    viewTvAboutItemHomepage = null;
    viewTvAboutItemWiki.setOnClickListener(null);
    viewTvAboutItemWiki = null;
    viewTvAboutItemUpdate.setOnClickListener(null);
    viewTvAboutItemUpdate = null;
  }
}
