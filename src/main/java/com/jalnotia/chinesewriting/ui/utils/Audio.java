package com.jalnotia.chinesewriting.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import androidx.core.content.ContextCompat;

import com.jalnotia.chinesewriting.ui.custom.BackgroundAudioService;
import com.jalnotia.chinesewriting.ui.model.ChineseText;

import java.util.Locale;

/**
 * Speaks text through Android's TextToSpeech with a Chinese voice. Text asked for before the
 * engine is ready is spoken once it is.
 */
public class Audio implements TextToSpeech.OnInitListener {
    private final Context context;
    private final TextToSpeech textToSpeech;
    private boolean ready;
    private String pending;

    public Audio(Context context) {
        this.context = context;
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
            ready = true;
            if (pending != null) {
                speakUSLocale(pending);
                pending = null;
            }
        }
    }

    public void speakUSLocale(String text) {
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        } else {
            pending = text;
        }
    }

    /**
     * Sounds the character as the learn screen does: its raw clip, named after the numbered
     * pinyin, through BackgroundAudioService, or the spoken character where there is no clip.
     */
    public void speak(ChineseText chineseText) {
        int resId = context.getResources().getIdentifier(chineseText.getPinyinNumber().trim(), "raw",
                context.getPackageName());
        if (resId > 0) {
            SharedPrefsUtils.setNameAudio(context, resId);
            ContextCompat.startForegroundService(context, new Intent(context, BackgroundAudioService.class));
        } else {
            speakUSLocale(chineseText.getText());
        }
    }

    public void shutdown() {
        textToSpeech.shutdown();
    }
}
