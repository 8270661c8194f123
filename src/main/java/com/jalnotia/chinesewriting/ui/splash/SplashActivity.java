/*
 * Shows the splash layout for two seconds and then opens MainActivity, asking for storage
 * permissions first on Android versions below Q. setUpView sets the language and starts an RxJava
 * timer on the io scheduler, whose completion is delivered on the main thread. On completion the
 * code either opens MainActivity at once or requests read and write storage access.
 * onRequestPermissionsResult then opens MainActivity or finishes the splash, depending on whether
 * write access was granted.
 */
package com.jalnotia.chinesewriting.ui.splash;

import android.Manifest;
import android.os.Build;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.awabeapp.UtilLanguage;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.home.MainActivity;
import com.jalnotia.chinesewriting.ui.utils.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    /**
     * Request code that ties the permission request made in onComplete to the check in
     * onRequestPermissionsResult.
     */
    private static final int RESULT_CHECK_PERMISSIONDATA = 1010;

    /**
     * finish() removes the splash from the back stack, so pressing Back in MainActivity does not
     * return here.
     */
    public void openMainActivity() {
        startActivity(MainActivity.getStartIntent(this));
        finish();
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setUpView() {
        doSomeWork();
    }

    @Override
    protected void setupToolbarImpl() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CHECK_PERMISSIONDATA) {
            // Only write access decides the outcome; if it is denied, the splash ends without
            // opening MainActivity.
            if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openMainActivity();
            } else {
                finish();
            }
        }
    }

    private void doSomeWork() {
        //set Language local
        UtilLanguage.setLangCodeFirstOpenApp(this);
        getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver());
    }


    private Observer<Long> getObserver() {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposed with the screen, so a splash left early opens nothing.
                getCompositeDisposable().add(d);
            }

            @Override
            public void onNext(Long value) {
                //Do Nothing..
            }

            @Override
            public void onError(Throwable e) {
                //Do Nothing..
            }

            @Override
            public void onComplete() {
                // From Android Q onward the storage check is skipped and MainActivity opens
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (!PermissionUtils.isPermissionGranted(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionUtils.requestPermission(SplashActivity.this, RESULT_CHECK_PERMISSIONDATA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        openMainActivity();
                    }
                } else {
                    openMainActivity();
                }
            }
        };
    }

    private Observable<? extends Long> getObservable() {
        // The timer emits a single 0L after the delay and then completes, so onNext ignores the
        // value and onComplete does the navigation.
        return Observable.timer(2, TimeUnit.SECONDS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
