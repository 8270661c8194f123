/*
 * Shows a lesson's characters as pager pages and keeps a WebView practice page on the same
 * character. setUpView reads the lesson id from the intent and builds one page per character, all
 * sharing a single Audio. It then loads the practice page for page 0, and each later page change
 * reloads it. onNext and onPre move the pager, with Next on the last page opening the choice
 * overlay instead, and onDestroy shuts the shared Audio down.
 */
package com.jalnotia.chinesewriting.ui.write;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.custom.ViewPagerAdapter;
import com.jalnotia.chinesewriting.ui.model.ChineseText;
import com.jalnotia.chinesewriting.ui.test.TestActivity;
import com.jalnotia.chinesewriting.ui.utils.Audio;
import com.jalnotia.chinesewriting.ui.write.viewhodel.WriteView;

import java.util.ArrayList;
import java.util.List;

/**
 * Write screen: the lesson's characters one a page, and a practice page (assets/write.html) where
 * the user writes the current character over its faded shape.
 */
public class WriteActivity extends BaseActivity {
    /**
     * Asset page, loaded with the current character in its c query parameter.
     */
    private static final String WRITE_PAGE = "file:///android_asset/write.html";

    ViewPager viewPagerText;
    RelativeLayout viewChoose;
    FrameLayout header;
    WebView webView;

    private int lessonId;
    private List<ChineseText> texts;
    private Audio audio;

    public static Intent newInstance(Context context, int lessonId) {
        return new Intent(context, WriteActivity.class).putExtra(EXTRA_LESSON_ID, lessonId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setUpView() {
        setUnBinder(ButterKnife.bind(this));
        initAds(true, true, true);
        audio = new Audio(this);
        // Without the extra, the id falls back to 0.
        lessonId = getIntent().getIntExtra(EXTRA_LESSON_ID, 0);
        texts = getLesson(lessonId).getListText();
        List<View> pages = new ArrayList<>();
        for (ChineseText text : texts) {
            pages.add(new WriteView(this, text, audio));
        }
        // Enabled before the first loadUrl so the practice page's script can run.
        webView.getSettings().setJavaScriptEnabled(true);
        viewPagerText.setAdapter(new ViewPagerAdapter(pages));
        viewPagerText.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadWritePage(position);
            }
        });
        // The listener fires only on page changes, so the first page is loaded here.
        loadWritePage(0);
    }

    private void loadWritePage(int position) {
        // Uri.encode percent-encodes the character as UTF-8, so 一 goes into the URL as %E4%B8%80.
        webView.loadUrl(WRITE_PAGE + "?c=" + Uri.encode(texts.get(position).getText()));
    }

    protected void onNext() {
        int position = viewPagerText.getCurrentItem();
        // On the last page Next does not move; it shows the choice overlay instead.
        if (position == texts.size() - 1) {
            viewChoose.setVisibility(View.VISIBLE);
        } else {
            viewPagerText.setCurrentItem(position + 1);
        }
    }

    protected void onPre() {
        // Clamped at 0, so Previous on the first page stays there.
        viewPagerText.setCurrentItem(Math.max(0, viewPagerText.getCurrentItem() - 1));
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
        // Released before the activity is torn down; every page holds this one instance.
        audio.shutdown();
        super.onDestroy();
    }
}
