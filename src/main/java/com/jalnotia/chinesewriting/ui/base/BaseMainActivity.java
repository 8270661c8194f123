/*
 * Base for the main screen, with the same onCreate sequence as BaseActivity but without the
 * fragment, permission and intent helpers. Nothing here fetches the app list on start:
 * getJalnotiaAppDB downloads a file into a storage folder with enough free space and then, whether
 * the download succeeds or fails, calls getAppList to fill the static list in DefJalnotiaApp. When
 * the screen finishes while online, displayInterstitial picks a rating or promotion screen unless
 * ReferenceControl reports pro, with no interstitial and no random gate.
 */
package com.jalnotia.chinesewriting.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.awabeapp.AdmodJalnotiaAppActivity;
import com.jalnotia.chinesewriting.awabeapp.AppEntry;
import com.jalnotia.chinesewriting.awabeapp.JalnotiaAppController;
import com.jalnotia.chinesewriting.awabeapp.DefJalnotiaApp;
import com.jalnotia.chinesewriting.awabeapp.RatingJalnotiaAppActivity;
import com.jalnotia.chinesewriting.awabeapp.ReferenceControl;
import com.jalnotia.chinesewriting.awabeapp.UtilFunction;
import com.jalnotia.chinesewriting.awabeapp.UtilLanguage;
import com.jalnotia.chinesewriting.awabeapp.UtilStorage;
import com.jalnotia.chinesewriting.awabeapp.WebserviceMess;
import com.jalnotia.chinesewriting.ui.MyCustomApplication;
import com.jalnotia.chinesewriting.ui.model.Lesson;
import com.jalnotia.chinesewriting.ui.utils.NetworkUtils;
import com.jalnotia.chinesewriting.ui.utils.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMainActivity extends AppCompatActivity {
    private CompositeDisposable compositeDisposable;
    private Unbinder mUnBinder;

    protected Class aClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the Mobile Ads SDK; the empty callback means nothing waits for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        UtilLanguage.updateLanguage(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(getLayoutResId());
        // The layout must be inflated before setUpView, and setupToolbar runs after the data
        // hooks, as in BaseActivity.
        setUpView();
        receidData();
        dataBinding();
        setupToolbar();
    }

    protected abstract int getLayoutResId();

    protected abstract void setUpView();

    public List<Lesson> getLesson() {
        // Reads the same application-held lesson list as BaseActivity.
        return ((MyCustomApplication) getApplication()).getListData();
    }

    protected void receidData() {
    }

    protected void dataBinding() {
    }

    public void setUnBinder(Unbinder unBinder) {
        // The binder is kept for onDestroy; a second call replaces the first without unbinding it.
        this.mUnBinder = unBinder;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so that no subscription outlives the screen.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    protected void setaClass(Class<?> mClass) {
        aClass = mClass;
    }

    protected Activity getBaseActivity() {
        return this;
    }

    public final int _getColor(@ColorRes int id) {
        // The themed overload exists from M on; older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(id, this.getTheme());
        } else {
            return getResources().getColor(id);
        }
    }

    protected void setupToolbar() {
        Utils.changeSystemStatusBarColor(R.color.colorPrimaryDark, this);
        // When showToolbar is overridden to return true, the layout must contain R.id.toolbar, or
        // setTitleTextColor fails on null.
        if (showToolbar()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setupToolbarImpl();
            toolbar.setTitleTextColor(_getColor(R.color.colorPrimaryDark));
        }
    }

    protected void setupToolbarImpl() {
    }

    protected boolean showToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Routes the back button through finish and its promotion logic.
        finish();
    }

    @Override
    public void finish() {
        // When online, displayInterstitial may start a rating or promotion activity just before
        // this one closes.
        if (!UtilFunction.isOnline(this)) {
            super.finish();
        } else {
            displayInterstitial();
            super.finish();
        }
    }

    public void getAppList() {
        // Fetches only while the static list is null or empty. Calls made before a reply arrives
        // each start their own request.
        if (DefJalnotiaApp.appList != null && DefJalnotiaApp.appList.size() > 0) {
        } else {
            WebserviceMess webserviceMess = new WebserviceMess();
            webserviceMess.setMessId(DefJalnotiaApp.MESS_ID_GET_LIST_APP_JALNOTIA);

            // The Handler belongs to the calling thread, so the list is assigned there; returning
            // false passes the message on to handleMessage.
            JalnotiaAppController mTask = new JalnotiaAppController(this, new Handler(msg -> {
                WebserviceMess webserviceMess1 = (WebserviceMess) msg.obj;
                DefJalnotiaApp.appList = (ArrayList<AppEntry>) webserviceMess1.getData();
                return false;
            }), webserviceMess);
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * There is no random gate and no interstitial check, so every online finish by a non-pro user
     * opens one of these screens. The exception is when the skip check passes, no uninstalled app
     * is left and the app is already rated.
     */
    public void displayInterstitial() {
        if (!UtilFunction.isOnline(this)) {
            return;
        }
        if (ReferenceControl.isProActive(this)) {
            return;
        }

        AppEntry appEntryAdmod = getAppEntryAdmod(this);
        if (!DefJalnotiaApp.isSkipRatingApp(this)) {
            Intent intent = new Intent(this, RatingJalnotiaAppActivity.class);
            startActivity(intent);
        } else if (appEntryAdmod != null) {
            Intent intent = new Intent(this, AdmodJalnotiaAppActivity.class);
            intent.putExtra(AdmodJalnotiaAppActivity.EXTRA_APP_ENTRY, appEntryAdmod);
            startActivity(intent);
        } else if (!ReferenceControl.isRatedApp(this)) {
            Intent intent = new Intent(this, RatingJalnotiaAppActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Returns the first listed app that is not installed and whose stored value for its package is
     * below 1, or null when the list is null or empty or none qualifies.
     */
    private AppEntry getAppEntryAdmod(Context context) {
        if (DefJalnotiaApp.appList != null && DefJalnotiaApp.appList.size() != 0) {
            List<AppEntry> appEntryList = DefJalnotiaApp.appList;
            for (AppEntry appEntry : appEntryList) {
                if (!UtilFunction.isAppInstall(context, appEntry.getStrpackage())
                        && ReferenceControl.getIntValue(context, appEntry.getStrpackage()) < 1) {
                    return appEntry;
                }
            }
        }
        return null;
    }

    public void getJalnotiaAppDB() {

        // Asks for a folder with at least 1024 × 1024 × 2 = 2,097,152 bytes (2 MB) free; dir is
        // null when none is found.
        File dir = UtilStorage.getStorageDirByMinFreeSpace(this, DefJalnotiaApp.SDCARD_FOLDER, 1024 * 1024 * 2, true);
        // Offline or with no folder, the download is skipped and the list is fetched straight
        // away.
        if (!NetworkUtils.isNetworkConnected(this)
                || dir == null) {
            getAppList();
        } else {
            downloadJalnotiaApp(dir);
        }
    }

    public void downloadJalnotiaApp(File dir) {
        String dirPath = dir.getAbsolutePath();

        // The URL and target file name come from string resources. The tag lets AndroidNetworking
        // cancel this request by name, and progress updates are ignored.
        AndroidNetworking.download(getResources().getString(R.string.url_database_jalnotia_app), dirPath, getResources().getString(R.string.sdcard_jalnotia_db_new))
                .setTag("downloadJalnotiaApp")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Success and failure both go on to getAppList, so the list is fetched
                        // after each download attempt whatever its outcome.
                        getAppList();
                    }

                    @Override
                    public void onError(ANError error) {
                        getAppList();
                    }
                });
    }


}
