package com.app.housing.authority.ui.user.attestation;

/**
 * Injects the presenter into {@link AttestationActivity}.
 */
public final class AttestationPresenterInjector {

  /**
   * Injects dependencies into the supplied {@code target}.
   *
   * @param target the target into which to inject the dependencies
   */
  public static void injectPresenter(AttestationActivity target, AttestationPresenterImpl presenter) {
    target.presenter = presenter;
  }
}
