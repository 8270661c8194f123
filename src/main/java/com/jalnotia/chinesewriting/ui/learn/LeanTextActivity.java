/*
 * Reads the lesson id from the intent, builds one LearnView page per ChineseText and pages them
 * with ViewPagerAdapter. A progress bar counts the page shown, starting at 1. showPage runs for
 * the first page and on each page change, and on the last page it reveals viewChoose after
 * Contants.DELAY_SHOW_CHOOSE. onClickWriting and onClickTest open WriteActivity and TestActivity
 * for the same lesson id. One Audio instance is shared by all pages and shut down with the screen.
 */
package com.jalnotia.chinesewriting.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.custom.Contants;
import com.jalnotia.chinesewriting.ui.custom.ViewPagerAdapter;
import com.jalnotia.chinesewriting.ui.learn.viewhodel.LearnView;
import com.jalnotia.chinesewriting.ui.model.ChineseText;
import com.jalnotia.chinesewriting.ui.test.TestActivity;
import com.jalnotia.chinesewriting.ui.utils.Audio;
import com.jalnotia.chinesewriting.ui.write.WriteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Learn screen: one card per character of the lesson, in order. Reaching the last card offers the
 * write and test screens of the same lesson.
 */
public class LeanTextActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in setUpView and null before it.
     */
    ViewPager viewPagerText;
    ProgressBar progress;
    RelativeLayout viewChoose;
    FrameLayout itemWriting;

    private int lessonId;
    private Audio audio;

    public static Intent newInstance(Context context, int lessonId) {
        return new Intent(context, LeanTextActivity.class).putExtra(EXTRA_LESSON_ID, lessonId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lean_text;
    }

    @Override
    protected void setUpView() {
        setUnBinder(ButterKnife.bind(this));
        initAds(true, true, true);
        audio = new Audio(this);
        // 0 when the intent carries no extra.
        lessonId = getIntent().getIntExtra(EXTRA_LESSON_ID, 0);
        final List<ChineseText> texts = getLesson(lessonId).getListText();
        List<View> pages = new ArrayList<>();
        for (ChineseText text : texts) {
            pages.add(new LearnView(this, text, audio));
        }
        // The max is the page count, so position + 1 reaches it exactly on the last page.
        progress.setMax(texts.size());
        viewPagerText.setAdapter(new ViewPagerAdapter(pages));
        viewPagerText.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position, texts.size());
            }
        });
        // ViewPager does not call onPageSelected for the initial page, so the first page is shown
        // by hand; in a one-character lesson this call also brings up the choice view.
        showPage(0, texts.size());
    }

    private void showPage(int position, int count) {
        // Example: in a lesson of 5 characters, page index 4 sets progress to 5 of 5 and schedules
        // the choice view.
        progress.setProgress(position + 1);
        if (position == count - 1) {
            // Delayed by DELAY_SHOW_CHOOSE; onClearViewchoose hides the view again, and selecting
            // the last page once more posts it anew.
            viewChoose.postDelayed(() -> viewChoose.setVisibility(View.VISIBLE), Contants.DELAY_SHOW_CHOOSE);
        }
    }

    protected void onClickWriting() {
        startActivity(WriteActivity.newInstance(this, lessonId));
    }

    protected void onClickTest() {
        startActivity(TestActivity.newInstance(this, lessonId));
    }

    protected void onClearViewchoose() {
        viewChoose.setVisibility(View.GONE);
    }

    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the TextToSpeech engine that all pages share.
        audio.shutdown();
        super.onDestroy();
    }
}
