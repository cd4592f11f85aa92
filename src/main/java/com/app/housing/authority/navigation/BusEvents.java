package com.app.housing.authority.navigation;

import web.js.bridge.JsCallback;

/**
 * The events the screens and the H5 bridge post to each other on RxBus.
 */
public class BusEvents {

    private BusEvents() {
    }

    /**
     * The page asks for a code scan; the answer goes back through callback.
     */
    public static class ScanCodeEvent {
        public final JsCallback callback;

        public ScanCodeEvent(JsCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * The page asks for a photo of the kind photoType; the answer goes back through callback.
     */
    public static class TakePhotoEvent {
        public final String photoType;
        public final JsCallback callback;

        public TakePhotoEvent(String photoType, JsCallback callback) {
            this.photoType = photoType;
            this.callback = callback;
        }
    }

    /**
     * The page asks to go back; refresh tells whether the page left behind is reloaded.
     */
    public static class BackEvent {
        public final boolean refresh;

        public BackEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * The user info was loaded; token is the login token for the H5 pages.
     */
    public static class UserLoadedEvent {
        public final String token;

        public UserLoadedEvent(String token) {
            this.token = token;
        }
    }

    /**
     * A login or registration succeeded; token is the new token.
     */
    public static class LoginEvent {
        public final String token;

        public LoginEvent(String token) {
            this.token = token;
        }
    }

    /**
     * The page asks to go to the home screen.
     */
    public static class GoHomeEvent {
    }

    /**
     * The user logged out.
     */
    public static class LogoutEvent {
    }

    /**
     * The user's profile or attestation changed; the user info is fetched again.
     */
    public static class UserChangedEvent {
    }
}
