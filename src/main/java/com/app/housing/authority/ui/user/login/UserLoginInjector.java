/*
 * Sets a UserLoginActivity's presenter field to the given UserLoginPresenter by direct assignment.
 */
package com.app.housing.authority.ui.user.login;

public final class UserLoginInjector {

    public static void injectPresenter(UserLoginActivity target, UserLoginPresenter presenter) {
        target.presenter = presenter;
    }
}
