/*
 * Sets a CompanyLoginActivity's presenter field to the given EnterpriseLoginPresenter by direct
 * assignment.
 */
package com.app.housing.authority.ui.user.login;

public final class CompanyLoginInjector {

    public static void injectPresenter(CompanyLoginActivity target, EnterpriseLoginPresenter presenter) {
        target.presenter = presenter;
    }
}
