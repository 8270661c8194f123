/*
 * Checks the learn screen. The first test opens lesson 3 and pages through its four characters
 * while the progress bar follows. It waits for the end-of-lesson chooser and taps each of its
 * items. The second test taps the volume icon on two lessons' first characters. Where a raw clip
 * exists, its id is saved and BackgroundAudioService plays it in the foreground and stops itself
 * at the end. Where none exists, no service starts and text-to-speech says the character.
 */
package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.custom.BackgroundAudioService;
import com.jalnotia.chinesewriting.ui.learn.LeanTextActivity;
import com.jalnotia.chinesewriting.ui.learn.viewhodel.LearnView;
import com.jalnotia.chinesewriting.ui.test.TestActivity;
import com.jalnotia.chinesewriting.ui.utils.SharedPrefsUtils;
import com.jalnotia.chinesewriting.ui.write.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    private static LeanTextActivity open(int lessonId) {
        Intent intent = LeanTextActivity.newInstance(ApplicationProvider.getApplicationContext(), lessonId);
        // Built with the intent newInstance gives, so the lesson id extra is read as in normal
        // use.
        return Robolectric.buildActivity(LeanTextActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idled after each tap so posted work, such as started screens, is in place before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesTheLessonAndOffersWriteAndTestAtItsEnd() {
        LeanTextActivity activity = open(3);
        ViewPager pager = activity.findViewById(R.id.textCard);
        ProgressBar progress = activity.findViewById(R.id.progress);
        View choose = activity.findViewById(R.id.view_choose);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("日", ((TextView) pager.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("rì", ((TextView) pager.getChildAt(0).findViewById(R.id.txt_romaji)).getText().toString());
        // Progress counts from 1: page 0 shows 1 of 4.
        assertEquals(1, progress.getProgress());
        assertEquals(4, progress.getMax());

        pager.setCurrentItem(3);
        // Moving straight to the last page, index 3, sets 4 of 4.
        assertEquals(4, progress.getProgress());
        // The chooser appears after a delay; two seconds of looper time cover it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, choose.getVisibility());

        click(activity.findViewById(R.id.item_writing));
        assertOpened(activity, WriteActivity.class);
        click(activity.findViewById(R.id.item_test));
        assertOpened(activity, TestActivity.class);
        // The clear button hides the chooser; the menu button closes the screen.
        click(activity.findViewById(R.id.btn_clear_menu_choose));
        assertEquals(View.GONE, choose.getVisibility());
        click(activity.findViewById(R.id.btnMenu));
        assertTrue(activity.isFinishing());
    }

    private static void assertOpened(LeanTextActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Both screens started from here carry lesson 3.
        assertEquals(3, intent.getIntExtra(BaseActivity.EXTRA_LESSON_ID, 0));
    }

    @Test
    public void soundsAClipWhereThereIsOneAndSpeaksTheCharacterElse() {
        Application app = ApplicationProvider.getApplicationContext();
        // 一 (yi1) has a clip in res/raw: the service plays it in the foreground and stops at its end.
        LeanTextActivity first = open(1);
        click(((ViewPager) first.findViewById(R.id.textCard)).getChildAt(0).findViewById(R.id.img_volume));
        // The chosen clip's raw resource id is stored in preferences.
        assertEquals(R.raw.yi1, SharedPrefsUtils.getNameAudio(app));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundAudioService.class.getName(), service.getComponent().getClassName());

        // Every clip reports a 300 ms length, so the 400 ms idle below passes its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The service is built from the started intent and given one start command, as the system
        // would do.
        ServiceController<BackgroundAudioService> controller =
                Robolectric.buildService(BackgroundAudioService.class, service).create().startCommand(0, 1);
        // Running in the foreground needs a notification, here with a small icon.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification().getSmallIcon());
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // 人 (ren2) has none: the character is spoken in Chinese.
        LeanTextActivity second = open(2);
        click(((ViewPager) second.findViewById(R.id.textCard)).getChildAt(0).findViewById(R.id.img_volume));
        // No clip, so no audio service is started.
        assertNull(shadowOf(app).getNextStartedService());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow does not finish initialising on its own; reporting success lets the character
        // be spoken.
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertEquals("人", tts.getLastSpokenText());
    }
}
