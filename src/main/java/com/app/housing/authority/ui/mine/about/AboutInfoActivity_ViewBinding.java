/*
 * Binds the four text views of the about screen into the activity's fields and nulls them again on
 * unbind. The constructor fills the fields, and each binding may be unbound once.
 */
package com.app.housing.authority.ui.mine.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class AboutInfoActivity_ViewBinding implements Unbinder {
  private AboutInfoActivity target;

  public AboutInfoActivity_ViewBinding(AboutInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView,
    // so the layout ids and field types must stay in step.
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'mTvAppName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'mTvCompanyName'", TextView.class);
    target.mTvContactInfo = Utils.findRequiredViewAsType(source, R.id.tvContactInfo, "field 'mTvContactInfo'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'mTvAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutInfoActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppName = null;
    target.mTvCompanyName = null;
    target.mTvContactInfo = null;
    target.mTvAppVersion = null;
  }
}
