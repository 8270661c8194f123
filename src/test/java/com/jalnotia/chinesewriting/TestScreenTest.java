package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalnotia.chinesewriting.ui.test.TestActivity;
import com.jalnotia.chinesewriting.ui.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
    /**
     * Strokes are polylines on a 10x10 grid: 一 is one line across at mid height, from (1,5) to
     * (9,5).
     */
    private static final int[] ONE = {1, 5, 9, 5};
    private static final int[] TEN_ACROSS = {1, 4, 9, 4}, TEN_DOWN = {5, 1, 5, 9};
    /**
     * 口 is three strokes: the left side down, then the top and right side in one turn, then the
     * bottom.
     */
    private static final int[][] SQUARE = {{2, 2, 2, 8}, {2, 2, 8, 2, 8, 8}, {2, 8, 8, 8}};

    private Activity activity;

    @Test
    public void aRoundCostsAFishPerWrongAnswerAndAPassedLessonGoesIntoTheHistory() throws Exception {
        StandInServer.start();
        activity = Robolectric.buildActivity(TestActivity.class,
                TestActivity.newInstance(ApplicationProvider.getApplicationContext(), 1)).setup().get();

        // 一 written and cleared, then two checks with nothing written: no fish is left after the third.
        write(new int[][]{ONE});
        click(R.id.btn_clear);
        // With nothing on the pad, each check gives the wrong verdict.
        for (int i = 0; i < 3; i++) {
            click(R.id.btn_check);
            assertEquals(activity.getString(R.string.wrong), text(R.id.txt_verdict));
            click(R.id.btn_next);
        }
        assertEquals(View.VISIBLE, view(R.id.view_done_test).getVisibility());
        // The grey finish icon marks a failed round.
        assertEquals(R.drawable.ic_finish_grey, shadowOf(((ImageView) view(R.id.img_finish)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, view(R.id.img_fish_1).getVisibility());

        // Replay brings back the writing view, all three fish and the pinyin hint of the first
        // character.
        click(R.id.btnReplay);
        assertEquals(View.VISIBLE, view(R.id.view_hand_writing).getVisibility());
        assertEquals(View.GONE, view(R.id.view_done_test).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.img_fish_3).getVisibility());
        assertEquals("yī", text(R.id.txtPinyinHint));

        // 一 right, 二 unwritten wrong, 口 for 三 wrong, 十 right: passed with one fish.
        write(new int[][]{ONE});
        click(R.id.btn_check);
        assertEquals(activity.getString(R.string.right), text(R.id.txt_verdict));
        assertEquals("一", text(R.id.text));
        click(R.id.btn_next);
        click(R.id.btn_check);
        assertEquals(activity.getString(R.string.wrong), text(R.id.txt_verdict));
        // Fish are lost from the third down, so the first wrong answer of this round hides fish 3.
        assertEquals(View.INVISIBLE, view(R.id.img_fish_3).getVisibility());
        click(R.id.btn_next);
        write(SQUARE);
        click(R.id.btn_check);
        click(R.id.btn_next);
        write(new int[][]{TEN_ACROSS, TEN_DOWN});
        click(R.id.btn_check);
        assertEquals(activity.getString(R.string.right), text(R.id.txt_verdict));
        click(R.id.btn_next);
        assertEquals(View.VISIBLE, view(R.id.view_done_test).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.img_fish_1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.img_fish_2).getVisibility());
        // The coloured icon marks a passed round; two wrong answers left one fish.
        assertEquals(R.drawable.ic_finish, shadowOf(((ImageView) view(R.id.img_finish)).getDrawable()).getCreatedFromResId());

        click(R.id.btnFinish);
        // Finishing stores lesson 1 as the history and closes the screen.
        assertEquals("1", SharedPrefsUtils.getIdHistory(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes polylines (x0,y0,x1,y1,... on a 10x10 grid) into the drawing view, waiting after each
     * stroke for the stand-in's answer, which always rewrites the hidden answer view.
     */
    private void write(int[][] strokes) throws Exception {
        View pad = ((ViewGroup) view(R.id.drawing_layout)).getChildAt(0);
        TextView answer = (TextView) view(R.id.btn_result_a);
        for (int[] s : strokes) {
            answer.setText("?");
            touch(pad, MotionEvent.ACTION_DOWN, s[0], s[1]);
            // Each segment is split into 20 moves. 一 has four numbers, so only i = 0 runs, going
            // from (1,5) to (9,5) in steps of 0.4 across. The top-and-right stroke of 口 has six
            // numbers and gives two segments.
            for (int i = 0; i + 3 < s.length; i += 2) {
                for (int k = 1; k <= 20; k++) {
                    touch(pad, MotionEvent.ACTION_MOVE, s[i] + (s[i + 2] - s[i]) * k / 20f, s[i + 1] + (s[i + 3] - s[i + 1]) * k / 20f);
                }
            }
            touch(pad, MotionEvent.ACTION_UP, s[s.length - 2], s[s.length - 1]);
            // Waits in real time, up to 10 s, idling the main looper so the callback that the
            // networking layer posts there can run.
            for (long end = System.currentTimeMillis() + 10000; "?".contentEquals(answer.getText()) && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse("no answer", "?".contentEquals(answer.getText()));
        }
    }

    private static void touch(View pad, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Grid units become pad pixels: on a pad 500 wide, x = 9 becomes 450.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * pad.getWidth() / 10, y * pad.getHeight() / 10, 0));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs the work the click posted before the next assert.
        ShadowLooper.idleMainLooper();
    }
}
