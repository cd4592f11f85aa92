/*
 * Binds ModifyProfileActivity's three EditText fields and its submit TextView from the layout, and
 * sends debounced submit clicks to onViewClicked. unbind clears those fields and the listener, and
 * it throws if called a second time.
 */
package com.app.housing.authority.ui.user.modify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class ModifyProfileActivity_ViewBinding implements Unbinder {
  private ModifyProfileActivity target;

  private View viewTvSubmit;

  public ModifyProfileActivity_ViewBinding(final ModifyProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'mEtCompanyName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'mEtIdCard'", EditText.class);
    // findRequiredView and castView throw an exception naming the field if tvSubmit is missing or
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtCompanyName = null;
    target.mEtIdCard = null;
    target.mTvSubmit = null;

    // viewTvSubmit still holds the submit view after the target field is cleared, so its listener
    // can be removed.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
