/*
 * Assigns the presenter straight into the activity's field, which therefore must not be private.
 */
package com.app.housing.authority.ui.home.business;

public final class MoreBusinessActivity_Injector {

    public static void injectPresenter(MoreBusinessActivity target, BusinessPresenterImpl presenter) {
        target.presenter = presenter;
    }
}
