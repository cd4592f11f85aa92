/*
 * Connects the registration activity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and sends clicks on five views to onViewClicked through
 * debouncing listeners. Those five clickable views are also held here, so unbind can detach their
 * listeners and drop every reference. unbind may run only once and throws on a second call.
 */
package com.app.housing.authority.ui.user.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UserRegisterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four fields below serve the
   * same purpose.
   */
  private View viewRegister;

  private View viewClearPwd;

  private View viewGetCode;

  private View viewAgreement;

  private View viewClearCompanyName;

  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // Looked up first and cast afterward because the same view both fills a field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearPwd, "field 'mImgClearPwd' and method 'onViewClicked'");
    target.mImgClearPwd = Utils.castView(view, R.id.imgClearPwd, "field 'mImgClearPwd'", ImageView.class);
    viewClearPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    // Bound as fields only, with no listener; the activity sets its own click listeners on these
    // two icons.
    target.mImgClearName = Utils.findRequiredViewAsType(source, R.id.imgClearName, "field 'mImgClearName'", ImageView.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'mEtIdCard'", EditText.class);
    target.mImgClearId = Utils.findRequiredViewAsType(source, R.id.imgClearId, "field 'mImgClearId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tvRegister, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'mCompanyName'", EditText.class);
    // Bound without a field: this view and imgClearCompanyName exist in the activity only as ids
    // checked in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClearCompanyName, "method 'onViewClicked'");
    viewClearCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserRegisterActivity target = this.target;
    // A second call would find target already null; the exception reports the double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mImgClearPwd = null;
    target.mEtUserName = null;
    target.mImgClearName = null;
    target.mEtIdCard = null;
    target.mImgClearId = null;
    target.mTvRegister = null;
    target.mCompanyName = null;

    // The listeners refer to the activity, so removing them stops these views from keeping it
    // reachable.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewClearPwd.setOnClickListener(null);
    viewClearPwd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewClearCompanyName.setOnClickListener(null);
    viewClearCompanyName = null;
  }
}
