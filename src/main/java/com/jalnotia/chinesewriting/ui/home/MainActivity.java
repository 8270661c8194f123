/*
 * Home screen that lists lessons and hosts a slide-in menu. setUpView binds views, fills the
 * RecyclerView from getLesson through LevelAdapter, adds ads, creates the notification channel on
 * Android O and later, and asks for notification permission on Android 13 and later. onStart
 * schedules the daily learning alarm on every start, and onResume reloads the adapter's history
 * ids so changes made elsewhere show on return. Every menu item hides the menu before acting, and
 * a granted permission schedules the alarm again.
 */
package com.jalnotia.chinesewriting.ui.home;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Menu;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.awabeapp.AdsUtil;
import com.jalnotia.chinesewriting.awabeapp.UtilFunction;
import com.jalnotia.chinesewriting.received.AlarmReceiver;
import com.jalnotia.chinesewriting.received.NotificationScheduler;
import com.jalnotia.chinesewriting.ui.about.AboutUsActivity;
import com.jalnotia.chinesewriting.ui.base.BaseMainActivity;
import com.jalnotia.chinesewriting.ui.custom.Contants;
import com.jalnotia.chinesewriting.ui.home.adapter.LevelAdapter;
import com.jalnotia.chinesewriting.ui.model.Lesson;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMainActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_menu)
    View layoutMenu;
    LevelAdapter adapter;
    private List<Lesson> lessonList = new ArrayList<>();

    /**
     * Intent that opens this activity from any context.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    // Define the request code as a constant
    private static final int MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS = 100;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setUpView() {
        // Binding must come first because fetchData uses rv; the unbinder is handed to the base
        // class.
        setUnBinder(ButterKnife.bind(this));
        fetchData();
        setaClass(MainActivity.class);
        AdsUtil.addAdMod(this);

        // Create the notification channel for Android O+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel uses minimal importance; the alarm's notifications use this id.
            NotificationChannel mChannel = new NotificationChannel(Contants.channel_id, Contants.channel_name,
                    NotificationManager.IMPORTANCE_MIN);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        // Check and request notification permission for Android T+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult with this request code.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS
            );
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, before super.onStart, and does not wait for the notification
        // permission.
        NotificationScheduler.setAlarmLearnDaily(this, AlarmReceiver.class,
                Contants.NUM_DAY_ALARM_LEARN_DAILY);
        getJalnotiaAppDB();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null until fetchData has run, so the refresh is skipped until then.
        if (adapter != null) {
            adapter.changeHistoryIds();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    private void fetchData() {
        lessonList = new ArrayList<>();
        lessonList.addAll(getLesson());
        adapter = new LevelAdapter(this).source(lessonList);
        // History ids are loaded before the adapter is attached, so the first layout already shows
        // them.
        adapter.changeHistoryIds();
        // Tells the RecyclerView that item changes don't change its own size, so it can skip
        // relayout of itself.
        rv.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.btnMenu)
    protected void onClickMenu() {
        layoutMenu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnClose, R.id.menu_about, R.id.menu_feedback, R.id.menu_ratting,
            R.id.menu_share, R.id.menu_other_app, R.id.menu_translate})
    protected void onclickItemMenu(View view) {
        // Each of the seven ids bound to this method hides the menu first; only btnClose does
        // nothing else.
        switch (view.getId()) {
            case R.id.btnClose:
                layoutMenu.setVisibility(View.GONE);
                break;

            case R.id.menu_translate:
                layoutMenu.setVisibility(View.GONE);
                UtilFunction.startComboTranslate(this);
                break;

            case R.id.menu_other_app:
                layoutMenu.setVisibility(View.GONE);
                UtilFunction.startOtherJalnotiaAppActivity(this);
                break;

            case R.id.menu_share:
                layoutMenu.setVisibility(View.GONE);
                UtilFunction.share(this, getString(R.string.app_name),
                        getString(R.string.app_des));
                break;

            case R.id.menu_ratting:
                layoutMenu.setVisibility(View.GONE);
                UtilFunction.gotoAppMarket(this, getPackageName());
                break;

            case R.id.menu_feedback:
                layoutMenu.setVisibility(View.GONE);
                UtilFunction.sendFeedback(this, getString(R.string.app_name),
                        getString(R.string.email_deverloper));
                break;

            case R.id.menu_about:
                layoutMenu.setVisibility(View.GONE);
                startActivity(AboutUsActivity.newInstance(this));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS) {
            // The permission is checked again rather than read from grantResults, so a denied or
            // dismissed dialog schedules nothing here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, schedule notification
                NotificationScheduler.setAlarmLearnDaily(this, AlarmReceiver.class,
                        Contants.NUM_DAY_ALARM_LEARN_DAILY);
            }
        }
    }
}
