package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions: requestEach emits one Permission per name, at once for those already
 * granted, and after the system's dialog for the rest.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * With no names this just completes; the library throws IllegalArgumentException.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            ArrayList<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(permission, true, false));
                } else {
                    toAsk.add(permission);
                }
            }
            if (toAsk.isEmpty()) {
                emitter.onComplete();
            } else {
                getFragment().request(toAsk.toArray(new String[0]), emitter);
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // commitNow throws once the activity's state is saved; the library commits allowing
            // state loss.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
