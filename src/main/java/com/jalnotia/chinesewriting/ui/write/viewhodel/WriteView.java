/*
 * Displays one ChineseText as a card: it inflates a layout into itself, binds the text and pinyin
 * views, and fills them from the model. Only the three-argument constructor supplies a ChineseText
 * and Audio. Views built any other way show no text, and their volume button does nothing. Tapping
 * volume uses the pinyin-number string to look for a bundled raw clip. If one exists, it hands the
 * clip to a background service; if not, it falls back to text-to-speech.
 */
package com.jalnotia.chinesewriting.ui.write.viewhodel;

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

public class WriteView extends FrameLayout {

    MediaPlayer mediaPlayer = null;
    private Context mContext;

    @BindView(R.id.text)
    TextView textView;

    @BindView(R.id.txt_romaji)
    TextView txtRomaji;

    private ChineseText chineseText;

    Audio audio;

    public WriteView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public WriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public WriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    public WriteView(Context context, ChineseText chineseText, Audio audio) {
        super(context);
        this.chineseText = chineseText;
        mContext = context;
        this.audio = audio;
        initViews();
    }

    /**
     * Every constructor ends here, so chineseText must already be assigned, which only the
     * three-argument constructor does before calling it.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_write, this, true);
        ButterKnife.bind(this, view);
        if (chineseText != null) {
            textView.setText(chineseText.getText());
            textView.setVisibility(VISIBLE);

            // For example, a pinyin of "ni hao" is shown as "(ni hao)".
            txtRomaji.setText(String.format("(%s)", chineseText.getPinyin()));
        }
    }

    // Plays the bundled raw audio named after the text if present, otherwise falls back to TTS.
    private void speakText(String text) {
        // getIdentifier returns 0 when no raw resource has this trimmed name, which sends control
        // to the speech fallback.
        int resId = getResources().getIdentifier(text.trim(), "raw", mContext.getPackageName());
        if(resId>0){
            // The id goes into shared preferences before the service starts, because the Intent
            // carries no extras.
            SharedPrefsUtils.setNameAudio(mContext, resId);
            // From Android O on, a service must be started with startForegroundService instead of
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(new Intent(mContext, BackgroundAudioService.class));
            } else {
                mContext.startService(new Intent(mContext, BackgroundAudioService.class));
            }
        }else{
            if(audio != null){
                // The fallback speaks the Chinese text itself, not the pinyin-number key used for
                // the lookup.
                audio.speakUSLocale(chineseText.getText());
            }
        }
    }

    @OnClick(R.id.img_volume)
    protected void onClickVolume() {
        if (chineseText != null) {
            speakText(chineseText.getPinyinNumber());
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

}
