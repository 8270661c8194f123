/*
 * Drives the home screen's close path through a fake five-app list; each finish of MainActivity
 * starts either a promotion screen or a rating prompt, which the close helper checks and launches.
 * The first four closes promote apps one to four in order. The fifth asks for a rating, and Later
 * leaves the app unrated, so the sixth asks again. Rate Now ends the prompts, and the next close
 * promotes app five.
 */
package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalnotia.chinesewriting.awabeapp.AdmodJalnotiaAppActivity;
import com.jalnotia.chinesewriting.awabeapp.AppEntry;
import com.jalnotia.chinesewriting.awabeapp.DefJalnotiaApp;
import com.jalnotia.chinesewriting.awabeapp.RatingJalnotiaAppActivity;
import com.jalnotia.chinesewriting.awabeapp.ReferenceControl;
import com.jalnotia.chinesewriting.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClosePathTest {

    @Test
    public void closingPromotesEachAppOnceAndAsksForARatingAfterTheFourthUntilRated() {
        // Five entries, one more than the closes before the first rating prompt, so one is left to
        // promote afterwards.
        DefJalnotiaApp.appList = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            AppEntry app = new AppEntry();
            app.setName("App " + i);
            app.setStrpackage("com.example.app" + i);
            DefJalnotiaApp.appList.add(app);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 1; i <= 4; i++) {
            AdmodJalnotiaAppActivity admod = close(main, AdmodJalnotiaAppActivity.class);
            assertEquals("App " + i, ((TextView) admod.findViewById(R.id.txtName)).getText().toString());
            // Install opens the store page for that entry's package.
            admod.findViewById(R.id.btnInstall).performClick();
            assertEquals("market://details?id=com.example.app" + i,
                    shadowOf(admod).getNextStartedActivity().getDataString());
        }

        RatingJalnotiaAppActivity later = close(main, RatingJalnotiaAppActivity.class);
        // Later only closes the prompt: nothing is started and the app stays unrated.
        later.findViewById(R.id.btnLater).performClick();
        assertTrue(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
        assertFalse(ReferenceControl.isRatedApp(later));

        RatingJalnotiaAppActivity rate = close(main, RatingJalnotiaAppActivity.class);
        // Rate Now records the rating and opens this app's own store page.
        rate.findViewById(R.id.btnRateNow).performClick();
        assertTrue(ReferenceControl.isRatedApp(rate));
        assertEquals("market://details?id=com.jalnotia.chinesewriting",
                shadowOf(rate).getNextStartedActivity().getDataString());
        // Rated: the fifth app, not yet promoted, comes next.
        AdmodJalnotiaAppActivity fifth = close(main, AdmodJalnotiaAppActivity.class);
        assertEquals("App 5", ((TextView) fifth.findViewById(R.id.txtName)).getText().toString());
    }

    /** Closes the home screen and starts the screen it asked for, which must be of class screen. */
    private static <T extends Activity> T close(MainActivity main, Class<T> screen) {
        shadowOf(main).clearNextStartedActivities(); // e.g. its notification permission request
        // Finishing the home screen is what starts the next screen.
        main.finish();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is launched from the started intent, so it sees what the home screen passed.
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
