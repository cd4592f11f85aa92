/*
 * Connects a UserLoginActivity to its layout. The constructor looks up views in source, stores
 * them in the activity's fields and routes clicks on five views to the activity's onViewClicked.
 * It keeps its own references to those clicked views, so unbind can detach their listeners and
 * clear every field it set. The constructor needs the inflated layout, and unbind may run only
 * once.
 */
package com.app.housing.authority.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  private View viewImgClearName;

  private View viewImgClearPwd;

  private View viewTvLogin;

  private View viewTvRegister;

  private View viewTvForgotPwd;

  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mImgLogo'", ImageView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearName, "field 'mImgClearName' and method 'onViewClicked'");
    target.mImgClearName = Utils.castView(view, R.id.imgClearName, "field 'mImgClearName'", ImageView.class);
    viewImgClearName = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession. Every click
    // view here calls the same target.onViewClicked and passes the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'mEtPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearPwd, "field 'mImgClearPwd' and method 'onViewClicked'");
    target.mImgClearPwd = Utils.castView(view, R.id.imgClearPwd, "field 'mImgClearPwd'", ImageView.class);
    viewImgClearPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvRegister and tvForgotPwd only get a listener. No activity field holds them, so only this
    // class keeps their references.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPwd, "method 'onViewClicked'");
    viewTvForgotPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLogo = null;
    target.mEtUserName = null;
    target.mImgClearName = null;
    target.mEtPassWord = null;
    target.mImgClearPwd = null;
    target.mTvLogin = null;

    // Setting the listeners to null stops these views from holding the anonymous listeners that
    // capture the activity.
    viewImgClearName.setOnClickListener(null);
    viewImgClearName = null;
    viewImgClearPwd.setOnClickListener(null);
    viewImgClearPwd = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForgotPwd.setOnClickListener(null);
    viewTvForgotPwd = null;
  }
}
