/*
 * Sets the fragment's package-visible presenter field directly to the given instance.
 */
package com.app.housing.authority.ui.home;

public final class HomePresenterInjector {
  public static void injectPresenter(HomeFragment target, HomePresenter presenter) {
    target.presenter = presenter;
  }
}
