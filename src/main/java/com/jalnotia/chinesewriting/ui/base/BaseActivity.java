/*
 * Base for screens that share one startup sequence, resource and intent helpers, and the ad and
 * promotion logic run when a screen closes. onCreate inflates the layout and then calls the hooks
 * setUpView, receidData and dataBinding before setupToolbar, so views exist before data is bound
 * and the toolbar is configured last. onStart fills the static app list in DefJalnotiaApp from a
 * web service call whenever that list is empty, and finish later reads the list to pick a
 * promotion screen. Disposables and the ButterKnife unbinder registered with the screen are
 * released in onDestroy.
 */
package com.jalnotia.chinesewriting.ui.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.awabeapp.AdmodJalnotiaAppActivity;
import com.jalnotia.chinesewriting.awabeapp.AdsUtil;
import com.jalnotia.chinesewriting.awabeapp.AppEntry;
import com.jalnotia.chinesewriting.awabeapp.JalnotiaAppController;
import com.jalnotia.chinesewriting.awabeapp.DefJalnotiaApp;
import com.jalnotia.chinesewriting.awabeapp.RatingJalnotiaAppActivity;
import com.jalnotia.chinesewriting.awabeapp.ReferenceControl;
import com.jalnotia.chinesewriting.awabeapp.UtilFunction;
import com.jalnotia.chinesewriting.awabeapp.UtilLanguage;
import com.jalnotia.chinesewriting.awabeapp.UtilRandom;
import com.jalnotia.chinesewriting.awabeapp.WebserviceMess;
import com.jalnotia.chinesewriting.ui.MyCustomApplication;
import com.jalnotia.chinesewriting.ui.model.Lesson;
import com.jalnotia.chinesewriting.ui.utils.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class BaseActivity extends AppCompatActivity {
    /** The lesson id that the learn, write and test screens are opened with. */
    public static final String EXTRA_LESSON_ID = "EXTRA_LESSON_ID";

    private ClipboardManager clipboard;
    private CompositeDisposable compositeDisposable;
    private Unbinder mUnBinder;

    protected Class aClass;

    /**
     * When non-null, displayInterstitial shows this ad instead of opening the rating or promotion
     * screens.
     */
    private InterstitialAd mInterstitialAd;


    protected boolean isShowInterstitial = false;
    /**
     * Set by initAds. When no interstitial is loaded, displayInterstitial may open a rating or
     * promotion screen only if this is true.
     */
    protected boolean isShowAdsApp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the Mobile Ads SDK on every screen creation; the completion callback is empty, so
        // nothing waits for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        UtilLanguage.updateLanguage(this);
        // While this screen is in front, the hardware volume keys change the music stream rather
        // than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(getLayoutResId());
        // The order matters: views are set up from the inflated layout, intent data is read next
        // and bound after that. setupToolbar runs last and needs R.id.toolbar in the layout
        // whenever showToolbar returns true.
        setUpView();
        receidData();
        dataBinding();
        setupToolbar();
    }

    protected abstract int getLayoutResId();

    protected abstract void setUpView();

    /**
     * Only turns the up arrow on; false leaves the action bar unchanged. A support action bar must
     * already exist, or getSupportActionBar returns null.
     */
    protected void showNavigation(boolean isShow) {
        if (isShow) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public List<Lesson> getLesson() {
        // Every screen reads the lessons through the application object, so they all see what
        // getListData returns.
        return ((MyCustomApplication) getApplication()).getListData();
    }

    /**
     * The lesson with this id; the first one when no lesson has it.
     */
    protected Lesson getLesson(int lessonId) {
        // Linear scan in which the first match wins when ids repeat. With ids 3, 5, 7 and lessonId
        // 9 it falls through and returns lesson 3; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        for (Lesson lesson : getLesson()) {
            if (lesson.getId() == lessonId) {
                return lesson;
            }
        }
        return getLesson().get(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void receidData() {
    }

    protected void dataBinding() {
    }

    public void addNewFragment(FragmentActivity context, int placeHolder, Fragment newFragment) {
        // Same as the four-argument form, with no arguments bundle.
        addNewFragment(context, placeHolder, newFragment, null);
    }

    public void addNewFragment(FragmentActivity context, int placeHolder, Fragment newFragment,
                                  Bundle data) {
        try {

            // Uses the fragment manager of the given activity, not necessarily this one.
            FragmentManager manager = context.getSupportFragmentManager();

            String TAG = newFragment.getClass().getSimpleName();

            // The tag is the class's simple name, so a second instance of a class already added is
            // ignored rather than stacked; two different instances of one class share a tag.
            if (manager.findFragmentByTag(TAG) == null || !manager.findFragmentByTag(TAG).isAdded()) {

                if (data != null) {
                    newFragment.setArguments(data);
                }
                // Pops the top entry before adding the new one, so switching from A to B leaves
                // the back stack as [B], not [A, B], and it does not grow with each switch.
                manager.popBackStack();

                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(placeHolder, newFragment).addToBackStack(TAG).commit();
            }
        } catch (Exception e) {
            // Any failure is only logged, for example committing after the state is saved, and
            // then the fragment is not shown.
            Log.d("Failed", e.getMessage());
        }
    }

    public void requestPermissionsSafely(String[] permissions,
                                         int requestCode) {
        // Runtime permissions start at Android M, so below it no request is made and no result
        // callback arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    public boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        // Before API 23, permissions are granted at install, so every permission counts as held.
        return true;
    }

    private boolean canMakeSmores() {
        // Greater than LOLLIPOP_MR1 (API 22) means API 23 or higher, the same cut-off as the M
        // check in requestPermissionsSafely.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    public void hideKeyboard() {
        // Only hide the keyboard when a view has focus
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Kept so onDestroy can unbind it; a second call replaces the first binder without unbinding
     * it.
     */
    public void setUnBinder(Unbinder unBinder) {
        this.mUnBinder = unBinder;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that subscriptions stop delivering results to the
        // views of a dying screen.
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

    protected void showToastMessage(int resourceId) {
        Toast.makeText(getApplicationContext(), resourceId, Toast.LENGTH_SHORT).show();
    }
    protected void showToastMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Wraps a blocking call as an Observable that emits one value and then completes. Nothing runs
     * until subscription, and it runs on the subscribing thread unless subscribeOn moves it. Any
     * exception is printed and replaced by a generic "execute error" exception, so subscribers
     * never see the original cause.
     */
    protected static <T> Observable<T> makeObservable(final Callable<T> func) {
        return Observable.create(
                e -> {
                    try {
                        if (!e.isDisposed()) {
                            e.onNext(func.call());
                            e.onComplete();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        e.onError(new Exception("execute error"));
                    }
                });
    }

    public CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            // Created lazily. After onDestroy disposes it, anything still added to it is disposed
            // at once.
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    public final int _getColor(@ColorRes int id) {
        // From M on, the theme-aware overload is used; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(id, this.getTheme());
        } else {
            return getResources().getColor(id);
        }
    }
    public ClipboardManager getClipboard(){
        if(clipboard == null){
            // Looked up once and cached for later calls.
            clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return clipboard;
    }


    protected String getStringIntent(String key){
        // Returns an empty string, never null, when the intent or the extra is missing.
        if(getIntent() != null && getIntent().getStringExtra(key) != null){
            return getIntent().getStringExtra(key);
        }
        return "";
    }
    protected boolean getBooleanIntent(String key){
        // A missing key yields false.
        return getIntent().getBooleanExtra(key,false);
    }
    protected <T> T getParcelableIntent(Class<T> type, String key) {
        // Returns null when the extra is absent; type.cast throws ClassCastException if the extra
        // holds a different type.
        if (getIntent() != null && getIntent().getParcelableExtra(key) != null) {
            return type.cast(getIntent().getParcelableExtra(key));
        }
        return null;
    }

    protected void setupToolbar() {
        // The status bar colour is applied for every screen, even when no toolbar is shown.
        Utils.changeSystemStatusBarColor(R.color.colorPrimaryDark,this);
        if (showToolbar()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            // setupToolbarImpl runs after setSupportActionBar, so subclasses can rely on
            // getSupportActionBar there.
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

    protected void setToolbarTitle(int titleRes) {
        // Needs an action bar, which exists once setupToolbar has run with showToolbar returning
        // true.
        getSupportActionBar().setTitle(titleRes);
    }

    protected void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
    protected Activity getBaseActivity(){
        return this;
    }
    protected void hideActionBar(){

    }

    @Override
    protected void onStart() {
        // Runs on every start, but fetches only while the shared list is null or empty.
        getAppList();
        super.onStart();
    }
    @Override
    public void onBackPressed() {
        // Calls finish directly, so leaving by the back button also goes through the ad logic in
        // finish.
        finish();
    }

    @Override
    public void finish() {
        // Both branches end in super.finish. When online, displayInterstitial may first start
        // another activity, which opens as this one closes.
        if (!UtilFunction.isOnline(this)) {
            super.finish();
        } else {
            displayInterstitial();
            super.finish();
        }
    }
    /**
     * The list is static, so one successful fetch serves all screens. Starts made before the first
     * reply arrives each launch their own fetch, and a null result leaves the list empty so the
     * next start tries again.
     */
    private void getAppList() {
        if (DefJalnotiaApp.appList != null && DefJalnotiaApp.appList.size() > 0) {

        } else {
            WebserviceMess webserviceMess = new WebserviceMess();
            webserviceMess.setMessId(DefJalnotiaApp.MESS_ID_GET_LIST_APP_JALNOTIA);

            // The Handler is bound to the calling thread, here the main thread from onStart, so
            // the list is stored on that thread. Returning false passes the message on to the
            // handler's own handleMessage.
            JalnotiaAppController mTask = new JalnotiaAppController(this, new Handler(msg -> {
                WebserviceMess webserviceMess1 = (WebserviceMess) msg.obj;
                DefJalnotiaApp.appList = (ArrayList<AppEntry>) webserviceMess1.getData();
                return false;
            }), webserviceMess);
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    /**
     * Pro users get nothing here; otherwise the flags are stored for displayInterstitial and the
     * AdMob ad is added only when isShowAdmod is true.
     */
    protected void initAds(boolean isShowAdmod, boolean isShowInterstitialAds,boolean isShowAdsApp){
        if (ReferenceControl.isProActive(this)){
            return;
        }

        this.isShowInterstitial = isShowInterstitialAds;
        this.isShowAdsApp = isShowAdsApp;
        if(isShowAdmod){
            AdsUtil.addAdMod(this);
        }
        if(isShowInterstitialAds){
            int z = UtilRandom.random(0, 9);
            if (z < 3) {
            }
        }
    }

    public void displayInterstitial() {
        // Offline it does nothing. A loaded interstitial takes priority over the in-app screens.
        if (!UtilFunction.isOnline(this)) {
            return;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else if (isShowAdsApp) {

            // k must be above 7, so if random returns 0 to 9 inclusive, 2 finishes in 10 reach the
            // screens below.
            int k = UtilRandom.random(0, 9);
            if (k > 7) {
                // Looked up before the branch, even when the rating screen is chosen instead.
                AppEntry appEntryAdmod = getAppEntryAdmod(this);
                // Priority: the rating screen until the skip check passes, then a promotion for an
                // uninstalled app, and finally the rating screen again if the app is not yet
                // rated.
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

        }
    }
    /**
     * Returns the first entry whose package is not installed and whose stored value for that
     * package is below 1. It returns null when the list is null or empty or when every entry fails
     * either test.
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
}
