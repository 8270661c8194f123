package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.jalnotia.chinesewriting.awabeapp.AppEntry;
import com.jalnotia.chinesewriting.awabeapp.DefJalnotiaApp;
import com.jalnotia.chinesewriting.awabeapp.ReferenceControl;
import com.jalnotia.chinesewriting.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void homeDownloadsTheCatalogueIntoTheAppList() throws Exception {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReferenceControl.setLanguageCode(RuntimeEnvironment.getApplication(), "en");
        // Emptied first, since the wait below ends as soon as the list has any entry.
        DefJalnotiaApp.appList = new ArrayList<>();

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits at most 10 seconds, sleeping 20 ms per turn and running the main looper so work
        // posted back from the download can finish.
        long end = System.currentTimeMillis() + 10000;
        while (DefJalnotiaApp.appList.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<String> names = new ArrayList<>();
        for (AppEntry app : DefJalnotiaApp.appList) {
            names.add(app.getName());
        }
        // Nothing is installed here, so Translate keeps its place between the other two.
        assertEquals(Arrays.asList("Korean Writing", "Translate", "Japanese Dictionary"), names);
    }
}
