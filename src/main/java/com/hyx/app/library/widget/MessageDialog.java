package com.hyx.app.library.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Question dialog: a title, a message, a confirm button and, when showCancel is set, a cancel
 * button. Confirming closes the dialog and runs the listener; cancelling only closes it.
 */
public class MessageDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public MessageDialog(Context context, String title, String message, boolean showCancel, OnConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> listener.onConfirm());
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        }
    }
}
