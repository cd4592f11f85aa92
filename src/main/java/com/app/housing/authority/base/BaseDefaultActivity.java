/*
 * Activity base that hides the soft keyboard when a press lands outside the focused EditText,
 * shows a loading dialog it creates on first use, and routes messages to toasts. On destroy it
 * clears the shared disposables and dismisses the dialog before the framework teardown.
 */
package com.app.housing.authority.base;

import android.app.Activity;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.housing.authority.R;
import com.hyx.app.library.common.ToastUtils;
import com.hyx.app.library.widget.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseDefaultActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;
    /** The screen's subscriptions, ended when it is destroyed. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the touch with the view's window bounds using strict inequalities. For example, a
     * 300x50 field at (100, 200) spans x 100..400 and y 200..250. A press at (150, 220) is inside
     * and returns false, while a press on the edge x=100 counts as outside. A null or non-EditText
     * focus returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    public void showError(String code, String message) {
        ToastUtils.show(message);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on, so the tap still reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showLoading() {
        // One dialog per activity, created on first use and reused after that.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading));
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        hideLoading();
        super.onDestroy();
    }

}
