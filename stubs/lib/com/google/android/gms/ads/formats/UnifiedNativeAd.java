/* Stand-in for the ads SDK (see MobileAds): a native ad, never loaded. */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
}
