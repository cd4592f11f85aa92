/*
 * Binds CompanyLoginActivity's fields to views in the inflated layout by id, covering both forms
 * and their two containers. Six clickable views (three clear icons per first form, one per retry
 * form, plus both login buttons) get debounced listeners that call onViewClicked. The constructor
 * keeps references to these views so that unbind can remove the listeners. unbind nulls every
 * field and may run only once.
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

public class CompanyLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a second unbind can detect the repeat call.
   */
  private CompanyLoginActivity target;

  /**
   * These six fields hold the clickable views, kept only so that unbind can remove their
   * listeners.
   */
  private View viewClearName;

  private View viewClearPwd;

  private View viewClearDynamicKey;

  private View viewLogin;

  private View viewClearDynamicKey2;

  private View viewLogin2;

  public CompanyLoginActivity_ViewBinding(final CompanyLoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once, cast into the activity field, stored in
    // one of the fields above, and given a listener.
    View view;
    // The logo is bound but gets no listener, so it is not stored for unbind.
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mImgLogo'", ImageView.class);
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view is not an EditText.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearName, "field 'mImgClearName' and method 'onViewClicked'");
    target.mImgClearName = Utils.castView(view, R.id.imgClearName, "field 'mImgClearName'", ImageView.class);
    viewClearName = view;
    // Every listener in this constructor calls the same onViewClicked, which tells the views apart
    // by id. The debouncing drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'mEtPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearPwd, "field 'mImgClearPwd' and method 'onViewClicked'");
    target.mImgClearPwd = Utils.castView(view, R.id.imgClearPwd, "field 'mImgClearPwd'", ImageView.class);
    viewClearPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtDynamicKey = Utils.findRequiredViewAsType(source, R.id.etDynamicKey, "field 'mEtDynamicKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearDynamicKey, "field 'mImgClearDynamicKey' and method 'onViewClicked'");
    target.mImgClearDynamicKey = Utils.castView(view, R.id.imgClearDynamicKey, "field 'mImgClearDynamicKey'", ImageView.class);
    viewClearDynamicKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Login button of the first-binding form. Its enabled state comes from the combined text
    // streams in initViews, not from this binding.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Retry-form fields: the enterprise name label and the dynamic-key input.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mEtDynamicKey2 = Utils.findRequiredViewAsType(source, R.id.etDynamicKey2, "field 'mEtDynamicKey2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearDynamicKey2, "field 'mImgClearDynamicKey2' and method 'onViewClicked'");
    target.mImgClearDynamicKey2 = Utils.castView(view, R.id.imgClearDynamicKey2, "field 'mImgClearDynamicKey2'", ImageView.class);
    viewClearDynamicKey2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Login button of the retry form. Its enabled state follows the etDynamicKey2 stream in
    // initViews.
    view = Utils.findRequiredView(source, R.id.tvLogin2, "field 'mTvLogin2' and method 'onViewClicked'");
    target.mTvLogin2 = Utils.castView(view, R.id.tvLogin2, "field 'mTvLogin2'", TextView.class);
    viewLogin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two form containers are bound as plain View with no cast, because the activity only
    // toggles their visibility.
    target.mFirstBindingLayout = Utils.findRequiredView(source, R.id.first_binding, "field 'mFirstBindingLayout'");
    target.mRetryBindingLayout = Utils.findRequiredView(source, R.id.retry_binding, "field 'mRetryBindingLayout'");
  }

  @Override
  public void unbind() {
    CompanyLoginActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no views after unbind.
    target.mImgLogo = null;
    target.mEtUserName = null;
    target.mImgClearName = null;
    target.mEtPassWord = null;
    target.mImgClearPwd = null;
    target.mEtDynamicKey = null;
    target.mImgClearDynamicKey = null;
    target.mTvLogin = null;
    target.mTvUserName = null;
    target.mEtDynamicKey2 = null;
    target.mImgClearDynamicKey2 = null;
    target.mTvLogin2 = null;
    target.mFirstBindingLayout = null;
    target.mRetryBindingLayout = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewClearName.setOnClickListener(null);
    viewClearName = null;
    viewClearPwd.setOnClickListener(null);
    viewClearPwd = null;
    viewClearDynamicKey.setOnClickListener(null);
    viewClearDynamicKey = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClearDynamicKey2.setOnClickListener(null);
    viewClearDynamicKey2 = null;
    viewLogin2.setOnClickListener(null);
    viewLogin2 = null;
  }
}
