/*
 * Writes a given MainPresenter into MainActivity's package-private presenter field.
 */
package com.app.housing.authority.ui.main;

public final class MainActivityPresenterInjector {
    public static void injectPresenter(MainActivity activity, MainPresenter presenter) {
        activity.presenter = presenter;
    }
}
