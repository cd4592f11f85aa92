package com.app.housing.authority.navigation;

import web.js.bridge.JsCallback;

/**
 * The events the screens and the H5 bridge post to each other on RxBus.
 */
public class IntentPayloads {

    private IntentPayloads() {
    }

    /**
     * The page asks for a code scan; the answer goes back through payload.
     */
    public static class PayloadHolder {
        public final JsCallback payload;

        public PayloadHolder(JsCallback payload) {
            this.payload = payload;
        }
    }

    /**
     * The page asks for a photo of the kind key; the answer goes back through payload.
     */
    public static class TitledPayload {
        public final String key;
        public final JsCallback payload;

        public TitledPayload(String key, JsCallback payload) {
            this.key = key;
            this.payload = payload;
        }
    }

    /**
     * The page asks to go back; enabled tells whether the page left behind is reloaded.
     */
    public static class FlagHolder {
        public final boolean enabled;

        public FlagHolder(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * The user info was loaded; text is the login token for the H5 pages.
     */
    public static class TextHolder {
        public final String text;

        public TextHolder(String text) {
            this.text = text;
        }
    }

    /**
     * A login or registration succeeded; text is the new token.
     */
    public static class StringPayload {
        public final String text;

        public StringPayload(String text) {
            this.text = text;
        }
    }

    /**
     * The page asks to go to the home screen.
     */
    public static class PlainExtra {
    }

    /**
     * The user logged out.
     */
    public static class SimpleExtra {
    }

    /**
     * The user's profile or attestation changed; the user info is fetched again.
     */
    public static class BlankExtra {
    }
}
