/*
 * Sets the fragment's presenter field to the supplied MinePresenter instance.
 */
package com.app.housing.authority.ui.mine;

public final class MineFragment_MembersInjector {
  public static void injectPresenter(MineFragment instance, MinePresenter presenter) {
    instance.presenter = presenter;
  }
}
