/*
 * Connects MessageFragment's five view fields to views found under a source view. Click handling
 * goes only to the login and refresh views, both through a debouncing listener into onViewClicked,
 * which switches on view id. The login view is bound as both a TextView field and a click target.
 * The refresh view is bound for its click only. unbind clears every field and detaches both
 * listeners, once.
 */
package com.app.housing.authority.ui.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Held only so unbind can detach the listeners; the refresh view has no field on the fragment.
   */
  private View loginView;

  private View refreshView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", FrameLayout.class);
    target.mStatusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'mStatusBarView'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    // castView checks that the view already found for the click binding is a TextView before
    // storing it in the field.
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoLoginLayout = Utils.findRequiredViewAsType(source, R.id.noLoginLayout, "field 'mNoLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Bindings can be cleared once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mStatusBarView = null;
    target.mTvTitle = null;
    target.mTvLogin = null;
    target.mNoLoginLayout = null;

    // Removing the listeners drops each view's reference back to the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
