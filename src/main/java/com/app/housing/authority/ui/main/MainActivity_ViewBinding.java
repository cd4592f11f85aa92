/*
 * Connects MainActivity's pager field and its four tab buttons to views found under a source view.
 * Every button click goes through a debouncing listener to the single onViewClicked method, which
 * tells the buttons apart by view id. The ButterKnife "required" lookups fail when a view id is
 * absent from the layout. unbind reverses everything once, clearing the activity's field and each
 * button's listener.
 */
package com.app.housing.authority.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.housing.authority.R;
import com.hyx.app.library.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The button views are held only so unbind can detach their listeners.
   */
  private View homeButton;

  private View searchButton;

  private View messageButton;

  private View mineButton;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    // The message strings name the bound field or method; ButterKnife includes them in the error
    // when a view is missing.
    view = Utils.findRequiredView(source, R.id.rbHome, "method 'onViewClicked'");
    homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSearch, "method 'onViewClicked'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMessage, "method 'onViewClicked'");
    messageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMine, "method 'onViewClicked'");
    mineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Bindings can be cleared once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // Removing the listeners drops each button's reference back to the activity through the
    // anonymous listener.
    homeButton.setOnClickListener(null);
    homeButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    messageButton.setOnClickListener(null);
    messageButton = null;
    mineButton.setOnClickListener(null);
    mineButton = null;
  }
}
