/*
 * Walks WriteActivity through lesson 4. The pager and the JavaScript write page in the WebView
 * move together with the previous and next buttons. A next past the last character opens the
 * choice view, whose test item starts TestActivity for the same lesson. The menu button closes the
 * screen.
 */
package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.test.TestActivity;
import com.jalnotia.chinesewriting.ui.write.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriteTest {

    private WriteActivity activity;

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String writePage() {
        WebView webView = activity.findViewById(R.id.webView);
        // The character shown by the write page is the c query parameter of the URL the WebView
        // loaded last.
        return Uri.parse(shadowOf(webView).getLastLoadedUrl()).getQueryParameter("c");
    }

    @Test
    public void pagesTheCharactersWithTheirWritingPageAndOffersTheTest() {
        Intent intent = WriteActivity.newInstance(ApplicationProvider.getApplicationContext(), 4);
        activity = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.textCard);
        WebView webView = activity.findViewById(R.id.webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("file:///android_asset/write.html"));
        assertEquals("上", writePage());
        // The first card shows the character's pinyin in parentheses.
        assertEquals("(shàng)", ((TextView) pager.getChildAt(0).findViewById(R.id.txt_romaji)).getText().toString());

        click(R.id.btn_next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("下", writePage());
        click(R.id.btn_pre);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("上", writePage());

        // From the first page, three nexts reach 木, the last character, so the choice view stays
        // hidden.
        click(R.id.btn_next);
        click(R.id.btn_next);
        click(R.id.btn_next);
        assertEquals("木", writePage());
        View choose = activity.findViewById(R.id.view_choose);
        assertEquals(View.GONE, choose.getVisibility());
        // Next on the last page shows the choice view instead of moving on.
        click(R.id.btn_next);
        assertEquals(View.VISIBLE, choose.getVisibility());

        click(R.id.item_test);
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        // The lesson id is passed on in the EXTRA_LESSON_ID extra.
        assertEquals(4, test.getIntExtra(BaseActivity.EXTRA_LESSON_ID, 0));
        click(R.id.btn_clear_menu_choose);
        assertEquals(View.GONE, choose.getVisibility());
        click(R.id.btnMenu);
        assertTrue(activity.isFinishing());
    }
}
