/*
 * Binds MineFragment's layout views to its fields with ButterKnife and routes taps on eight of
 * them to onViewClicked. The constructor looks up each view in source, casts it to the field's
 * type and, for clickable ones, keeps the view so unbind can detach its listener. unbind reverses
 * every step and may run only once per binding.
 */
package com.app.housing.authority.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the click listeners set here; four of these views have no
   * matching fragment field.
   */
  private View imgUserHeadView;
  private View tvLoginView;
  private View logoutLayoutView;
  private View modifyProfileLayoutView;
  private View thirdBindLayoutView;
  private View modifyPwdLayoutView;
  private View feedbackLayoutView;
  private View aboutLayoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.imgUserHead, "field 'mImgUserHead' and method 'onViewClicked'");
    target.mImgUserHead = Utils.castView(view, R.id.imgUserHead, "field 'mImgUserHead'", ImageView.class);
    imgUserHeadView = view;
    // Each DebouncingOnClickListener ignores rapid repeat clicks and forwards the tapped view, so
    // the switch in onViewClicked can pick the case by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.mTvUserCert = Utils.findRequiredViewAsType(source, R.id.tvUserCert, "field 'mTvUserCert'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'mTvUserPhone'", TextView.class);
    target.mTvCertCheck = Utils.findRequiredViewAsType(source, R.id.tvCertCheck, "field 'mTvCertCheck'", TextView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'mUserInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.logoutLayout, "field 'mLogoutLayout' and method 'onViewClicked'");
    target.mLogoutLayout = Utils.castView(view, R.id.logoutLayout, "field 'mLogoutLayout'", LinearLayout.class);
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgCertStatus = Utils.findRequiredViewAsType(source, R.id.imgCertStatus, "field 'mImgCertStatus'", ImageView.class);
    target.mCertCheckLayout = Utils.findRequiredViewAsType(source, R.id.certCheckLayout, "field 'mCertCheckLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.modifyProfileLayout, "field 'mModifyProfileLayout' and method 'onViewClicked'");
    // No cast is needed because mModifyProfileLayout is declared as a plain View.
    target.mModifyProfileLayout = view;
    modifyProfileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only get a click route, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.thirdBindLayout, "method 'onViewClicked'");
    thirdBindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPwdLayout, "method 'onViewClicked'");
    modifyPwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'onViewClicked'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLayout, "method 'onViewClicked'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references stops the fragment holding these views after unbinding.
    target.mImgUserHead = null;
    target.mTvLogin = null;
    target.mTvUserCert = null;
    target.mTvUserPhone = null;
    target.mTvCertCheck = null;
    target.mUserInfoLayout = null;
    target.mLogoutLayout = null;
    target.mImgCertStatus = null;
    target.mCertCheckLayout = null;
    target.mModifyProfileLayout = null;

    // Listeners are detached before the references are nulled, since afterwards no handle would
    // remain to reach the views.
    imgUserHeadView.setOnClickListener(null);
    imgUserHeadView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    modifyProfileLayoutView.setOnClickListener(null);
    modifyProfileLayoutView = null;
    thirdBindLayoutView.setOnClickListener(null);
    thirdBindLayoutView = null;
    modifyPwdLayoutView.setOnClickListener(null);
    modifyPwdLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
  }
}
