/* Stand-in for the ads SDK (see MobileAds): a banner that takes no room and loads nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }
}
