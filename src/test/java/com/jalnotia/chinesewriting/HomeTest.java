/*
 * Checks the home screen's lesson list and its banner. The first test stores lesson 2 as done,
 * opens MainActivity, and checks the row texts and done marks. It then marks lesson 3 done and
 * shows that a pause and resume refreshes the marks. Last, it clicks a row and its buttons to see
 * which screen each starts with lesson id 3. The second test shows the banner goes away once the
 * pro flag is set.
 */
package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.AdView;
import com.jalnotia.chinesewriting.awabeapp.ReferenceControl;

import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.home.MainActivity;
import com.jalnotia.chinesewriting.ui.learn.LeanTextActivity;
import com.jalnotia.chinesewriting.ui.test.TestActivity;
import com.jalnotia.chinesewriting.ui.utils.SharedPrefsUtils;
import com.jalnotia.chinesewriting.ui.write.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeTest {

    @Test
    public void listsLessonsWithTheirDoneMarksAndOpensTheirScreens() {
        SharedPrefsUtils.addIdHistory(ApplicationProvider.getApplicationContext(), 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Four lessons: positions 0 to 3 hold lessons 1 to 4.
        assertEquals(4, rv.getAdapter().getItemCount());

        View row = rv.getChildAt(0);
        // Each character is preceded by three spaces, as is each pinyin.
        assertEquals("   一   二   三   十", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("   yī   èr   sān   shí", ((TextView) row.findViewById(R.id.txtPinyin)).getText().toString());
        // Lesson 1 has no stored pass and shows the grey mark; lesson 2 was stored and shows the
        // full one.
        assertEquals(R.drawable.ic_finish_grey, mark(rv, 0));
        assertEquals(R.drawable.ic_finish, mark(rv, 1));

        // A lesson passed elsewhere shows on return.
        SharedPrefsUtils.addIdHistory(activity, 3);
        // The marks are refreshed on resume, and the looper is idled so the rebind runs.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_finish, mark(rv, 2));
        assertEquals(R.drawable.ic_finish_grey, mark(rv, 3));

        View third = rv.getChildAt(2);
        // The whole row and its learn button lead to the same learn screen.
        assertOpens(activity, third, LeanTextActivity.class, 3);
        assertOpens(activity, third.findViewById(R.id.btn_learn), LeanTextActivity.class, 3);
        assertOpens(activity, third.findViewById(R.id.btn_write), WriteActivity.class, 3);
        assertOpens(activity, third.findViewById(R.id.btn_test), TestActivity.class, 3);
    }

    @Test
    public void showsTheBannerOnlyToUnpaidUsers() {
        assertTrue(hasBanner(Robolectric.buildActivity(MainActivity.class).setup().get()));
        ReferenceControl.setProActive(ApplicationProvider.getApplicationContext(), true);
        assertFalse(hasBanner(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /**
     * The banner counts as present only if an AdView is the last child of the content frame.
     */
    private static boolean hasBanner(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1) instanceof AdView;
    }

    private static int mark(RecyclerView rv, int position) {
        ImageView image = rv.getChildAt(position).findViewById(R.id.img_check_history);
        // The shadow tells which drawable resource the image was made from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void assertOpens(MainActivity activity, View view, Class<?> screen, int lessonId) {
        // The click must start the given screen carrying the lesson id; 0 stands for a missing
        // extra.
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(lessonId, intent.getIntExtra(BaseActivity.EXTRA_LESSON_ID, 0));
    }
}
