package com.hyx.app.library.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * TextWatcher that shows the field's clear icon while it holds text and hides it when empty.
 * Subclasses override onTextChanged freely: the icon is handled in afterTextChanged.
 */
public class VisibilityTextWatcher implements TextWatcher {

    private final ImageView clearIcon;

    public VisibilityTextWatcher() {
        this(null);
    }

    public VisibilityTextWatcher(ImageView clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (clearIcon != null) {
            clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
