/* Stand-in for the ads SDK (see MobileAds): a full-screen ad that is never loaded and shows nothing. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
    public void show(Activity activity) {
    }
}
