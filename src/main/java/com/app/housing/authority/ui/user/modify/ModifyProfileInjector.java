/*
 * Sets a ModifyProfileActivity's presenter field to the given ModifyProfilePresenter by direct
 * assignment.
 */
package com.app.housing.authority.ui.user.modify;

public final class ModifyProfileInjector {

    public static void injectPresenter(ModifyProfileActivity target, ModifyProfilePresenter presenter) {
        target.presenter = presenter;
    }
}
