/*
 * Sets the activity's presenter field directly as the member injection step.
 */
package com.app.housing.authority.ui.user.register;

public final class UserRegisterInjector {
  public static void injectPresenter(UserRegisterActivity instance,
      UserRegisterPresenter presenter) {
    instance.presenter = presenter;
  }
}
