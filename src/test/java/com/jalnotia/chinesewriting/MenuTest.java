/*
 * Opens MainActivity with a one-entry app list and taps through its side menu. The item helper
 * opens the menu, taps an item, checks that the menu closed and returns the intent it started.
 * Share and feedback come wrapped in a chooser, and rating and translate are store links. Other
 * apps and about are launched from their intents to check their contents.
 */
package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.chinesewriting.awabeapp.AppEntry;
import com.jalnotia.chinesewriting.awabeapp.DefJalnotiaApp;
import com.jalnotia.chinesewriting.awabeapp.OtherJalnotiaAppActivity;
import com.jalnotia.chinesewriting.ui.about.AboutUsActivity;
import com.jalnotia.chinesewriting.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuItemsCloseTheMenuAndStartTheirScreens() {
        AppEntry app = new AppEntry();
        app.setName("Korean Writing");
        app.setDes("Learn to write Korean");
        app.setStrpackage("com.jalnotia.koreanwriting");
        // Set before the home screen starts, so the other-apps list has this one entry.
        DefJalnotiaApp.appList = new ArrayList<>();
        DefJalnotiaApp.appList.add(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View menu = main.findViewById(R.id.layout_menu);
        // The menu button shows the menu; the close button hides it.
        click(main, R.id.btnMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(main, R.id.btnClose);
        assertEquals(View.GONE, menu.getVisibility());

        // The share item starts a chooser; the send intent is inside it as EXTRA_INTENT.
        Intent share = item(main, R.id.menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.app_des), share.getStringExtra(Intent.EXTRA_TEXT));
        // Rating opens this app's store page.
        assertEquals("market://details?id=com.jalnotia.chinesewriting",
                item(main, R.id.menu_ratting).getDataString());
        // Feedback is also a chooser, wrapping a mail intent to the support mailbox with the app
        // name as subject.
        Intent mail = item(main, R.id.menu_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@jalnotia.com", mail.getDataString());
        assertEquals(main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Translate opens the translation app's store page.
        assertEquals("market://details?id=com.jalnotia.translate",
                item(main, R.id.menu_translate).getDataString());

        // The screen is built from the intent the menu item started.
        OtherJalnotiaAppActivity other = Robolectric.buildActivity(OtherJalnotiaAppActivity.class,
                item(main, R.id.menu_other_app)).setup().get();
        ListView list = other.findViewById(R.id.listApp);
        // Row 0 as the adapter builds it, showing the entry's name and description.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Korean Writing", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Learn to write Korean", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // Tapping a row opens the store page for its package.
        list.performItemClick(row, 0, 0);
        assertEquals("market://details?id=com.jalnotia.koreanwriting",
                shadowOf(other).getNextStartedActivity().getDataString());

        // About shows the version string.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                item(main, R.id.menu_about)).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
    }

    /** Opens the menu, taps the item and returns what it started; the menu must be closed again. */
    private static Intent item(MainActivity main, int id) {
        click(main, R.id.btnMenu);
        click(main, id);
        assertEquals(View.GONE, main.findViewById(R.id.layout_menu).getVisibility());
        return shadowOf(main).getNextStartedActivity();
    }

    /** Idles after each tap: the menu's listeners ignore a tap until the main looper has run. */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
