/*
 * Checks how the app starts in Robolectric. SplashActivity stores the device language and opens
 * MainActivity about two seconds later, unless it was left first. Its storage-permission answer
 * either opens MainActivity or closes the splash. UtilLanguage's dialog stores the chosen
 * language, and the next MainActivity takes it as its locale. Stored values are read back through
 * ReferenceControl.
 */
package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalnotia.chinesewriting.awabeapp.ReferenceControl;
import com.jalnotia.chinesewriting.awabeapp.UtilLanguage;
import com.jalnotia.chinesewriting.ui.home.MainActivity;
import com.jalnotia.chinesewriting.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStoresTheDeviceLanguageAndOpensHomeAfterTwoSeconds() throws Exception {
        // The default locale plays the device language, so the splash must store "fr" and its
        // display name.
        Locale.setDefault(Locale.FRANCE);
        // This splash is left at once; the last assert checks that nothing it scheduled starts
        // MainActivity later.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.pause().stop().destroy();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("fr", ReferenceControl.getLanguageCode(splash.get()));
        assertEquals("Français", ReferenceControl.getLanguage(splash.get()));

        // Waits in real time, up to 5 s against the splash's two, idling the main looper every 50
        // ms so posted work runs, until the splash starts an activity.
        long end = System.currentTimeMillis() + 5000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Once it has started MainActivity, the splash finishes itself.
        assertTrue(splash.get().isFinishing());
        // A splash left before its two seconds opens nothing.
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void belowAndroid10TheStoragePermissionDecidesBetweenHomeAndClosing() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1010 is passed in directly; a denied answer closes the splash without
        // opening anything.
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        refused.onRequestPermissionsResult(1010, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // The grant is made on the shared application, so the next splash holds the permission,
        // matching the granted answer it is then given.
        shadowOf(refused.getApplication()).grantPermissions(storage);
        SplashActivity granted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        granted.onRequestPermissionsResult(1010, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLanguageChosenInTheDialogIsStoredAndUsedByTheNextScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] told = {false};
        // A one-element array lets the lambda record that the listener was called.
        UtilLanguage.chooseLanguage(home, v -> told[0] = true, true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the dialog is Vietnamese, and clicking it must store both the code and the
        // display name.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("vi", ReferenceControl.getLanguageCode(home));
        assertEquals("Tiếng Việt", ReferenceControl.getLanguage(home));
        assertTrue(told[0]);

        // A newly built activity reads the stored code into its resources, so its configuration
        // locale is Vietnamese.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("vi", next.getResources().getConfiguration().locale.getLanguage());

        // A code with a region: 简体中文, zh-CN.
        UtilLanguage.chooseLanguage(home, null, true);
        // Item 2 stores a code with a region, which must become language zh with country CN, equal
        // to Locale.CHINA, not a bare zh; the null listener above must also be accepted.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Locale chinese = Robolectric.buildActivity(MainActivity.class).setup().get().getResources().getConfiguration().locale;
        assertEquals(Locale.CHINA, chinese);
    }
}
