/* Stand-in for an AdMob interstitial, which no registry serves: it shows nothing, and only logs that it was shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	public static final String LOG_TAG = "Ads";

	public InterstitialAd(final Context pContext) {
	}

	public void show() {
		Log.i(LOG_TAG, "interstitial shown");
	}
}
