/* Stand-in for an AdMob interstitial, which no registry serves: it shows nothing, and only counts how often it was shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private int mShownCount;

	public InterstitialAd(final Context pContext) {
	}

	public void show() {
		mShownCount++;
	}

	public int getShownCount() {
		return mShownCount;
	}
}
