/* Stand-in for Google Analytics, which no registry serves: it sends nothing anywhere. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Writes each hit, with the current screen's name, to the log under the tag "Analytics". */
public class Tracker {
	public static final String LOG_TAG = "Analytics";

	private String mScreenName;

	public void setScreenName(final String pScreenName) {
		mScreenName = pScreenName;
	}

	public void send(final Map<String, String> pHit) {
		final Map<String, String> hit = new TreeMap<String, String>(pHit);
		hit.put("screen", mScreenName);
		Log.i(LOG_TAG, hit.toString());
	}
}
