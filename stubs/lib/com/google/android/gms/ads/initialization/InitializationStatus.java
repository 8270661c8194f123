/* Stand-in for the ads SDK (see MobileAds): the result of initialize, with nothing in it. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
