/*
 * Shows one ChineseText in the inflated item_view_learn layout, with its text and trimmed pinyin,
 * and plays that entry when the volume image is tapped. Only the constructor that takes a
 * ChineseText and an Audio fills the labels, because the other three constructors reach initViews
 * while chineseText is still null. A tap passes the entry's pinyin-number string to speakText.
 * speakText either starts BackgroundAudioService for a matching raw resource or falls back to the
 * Audio object.
 */
package com.jalnotia.chinesewriting.ui.learn.viewhodel;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.custom.BackgroundAudioService;
import com.jalnotia.chinesewriting.ui.model.ChineseText;
import com.jalnotia.chinesewriting.ui.utils.Audio;
import com.jalnotia.chinesewriting.ui.utils.SharedPrefsUtils;

public class LearnView extends FrameLayout {
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.txt_romaji)
    TextView txtRomaji;
    MediaPlayer mediaPlayer = null;
    private Context mContext;
    private ChineseText chineseText;
    Audio audio;


    public LearnView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public LearnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initViews();
    }

    public LearnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    /**
     * The fields are assigned before initViews so the bound labels can be filled from chineseText;
     * calling initViews earlier would leave them blank.
     */
    public LearnView(Context context, ChineseText chineseText, Audio audio) {
        super(context);
        this.chineseText = chineseText;
        this.mContext = context;
        this.audio = audio;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.item_view_learn, this, true);
        // Binding against the inflated child makes textView and txtRomaji non-null before the
        // lines below use them.
        ButterKnife.bind(this, v);
        if (chineseText != null) {
            textView.setText(chineseText.getText());
            textView.setVisibility(VISIBLE);
            txtRomaji.setText(chineseText.getPinyin().trim());
        }
    }

    /**
     * The trimmed string is used as a raw resource name, and getIdentifier returns 0 when no such
     * resource exists, which routes to the Audio fallback. That fallback speaks the entry's text,
     * not the string passed in. This method is only reached from onClickVolume, after chineseText
     * has been checked.
     */
    private void speakText(String text) {
        int speakResId = getResources().getIdentifier(text.trim(), "raw",
                mContext.getPackageName());
        if (speakResId > 0) {
            // The resource id is saved before the service is started. From Android O onward the
            // service is started with startForegroundService.
            SharedPrefsUtils.setNameAudio(mContext, speakResId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(new Intent(mContext, BackgroundAudioService.class));

            } else {
                mContext.startService(new Intent(mContext, BackgroundAudioService.class));
            }
        } else if (audio != null) {
            audio.speakUSLocale(chineseText.getText());
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.img_volume)
    protected void onClickVolume() {
        if (chineseText != null) {
            speakText(chineseText.getPinyinNumber());
        }
    }
}
