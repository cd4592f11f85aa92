/*
 * Sets ForgotPwdActivity.presenter by direct assignment, so that field must stay non-private for
 * this code to compile.
 */
package com.app.housing.authority.ui.user.forgot;

public final class ForgotPwdPresenterInjector {
  public static void injectPresenter(ForgotPwdActivity activity, ForgotPwdPresenter presenter) {
    activity.presenter = presenter;
  }
}
