/*
 * Replacement for RxPermissions (com.tbruyelle.rxpermissions2, not served), with the members the
 * app calls: asks Android for the permissions not yet granted through a headless fragment and
 * emits the answers as RxJava 2 observables.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragmentManager = null;
        this.fragment = fragment;
    }

    /** One true when all are granted, else one false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return true;
        });
    }

    /** One Permission a permission. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> ask(permissions));
    }

    /** One Permission for them all, granted when each is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            boolean granted = true;
            for (Permission p : list) granted &= p.granted;
            // The combined Permission always has shouldShowRequestPermissionRationale false here;
            // RxPermissions sets it true when any of the permissions would show a rationale.
            return new Permission(String.join(", ", permissions), granted, false);
        });
    }

    private Observable<Permission> ask(String[] permissions) {
        FragmentActivity host = activity != null ? activity : fragment.requireActivity();
        FragmentManager fm = fragmentManager != null ? fragmentManager : fragment.getChildFragmentManager();
        List<String> missing = new ArrayList<>();
        List<Observable<Permission>> answers = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(host, p) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(p, true, false)));
            } else {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new RequestFragment();
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            }
            PublishSubject<Permission> subject = PublishSubject.create();
            f.pending = subject;
            f.requestPermissions(missing.toArray(new String[0]), 42);
            answers.add(subject.take(missing.size()));
        }
        // Already granted permissions are emitted first here, then the asked ones in the order
        // Android answers, whereas RxPermissions emits one answer per permission in the order they
        // were passed.
        return Observable.concat(answers);
    }

    /** Asks Android and hands the answers on. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Permission> subject = pending;
            if (subject == null) return;
            for (int i = 0; i < permissions.length; i++) {
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
            subject.onComplete();
        }
    }
}
