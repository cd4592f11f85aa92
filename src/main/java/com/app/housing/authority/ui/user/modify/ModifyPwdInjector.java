/*
 * Sets a ModifyPwdActivity's presenter field to the given ModifyPwdPresenter by direct assignment.
 */
package com.app.housing.authority.ui.user.modify;

public final class ModifyPwdInjector {

    public static void injectPresenter(ModifyPwdActivity target, ModifyPwdPresenter presenter) {
        target.presenter = presenter;
    }
}
