/*
 * Shared keys, prefixes, timing values and notification channel identifiers for the UI package.
 * BackgroundAudioService posts its notification on channel_id.
 */
package com.jalnotia.chinesewriting.ui.custom;

public class Contants {
    public static final String data = "Data";
    public static final String KEY_EVENT = "KEY_EVENT";

    public static final String PREFIX_M = "Ma";
    public static final String PREFIX_I = "De";
    public static final String PREFIX_D = "di";

    public static final String DEVICE_TEST_AD_ID = "YOUR_TEST_DEVICE_ID";

    public static int DELAY = 300;
    public static int NUM_DAY_ALARM_LEARN_DAILY = 1;
    public static int DELAY_CLOSE = 2000;
    public static int DELAY_SHOW_CHOOSE = 1500;
    public static int DUR = 700;

    public static final String channel_name = "play_audio_name";
    public static final String channel_id = "play_audio";
}
