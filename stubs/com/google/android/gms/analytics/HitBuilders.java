/* Stand-in for Google Analytics, which no registry serves: it sends nothing anywhere. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Builds the parameters of one hit. */
public class HitBuilders {
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			final Map<String, String> hit = new HashMap<String, String>();
			hit.put("type", "screenview");
			return hit;
		}
	}

	public static class EventBuilder {
		private final Map<String, String> mHit = new HashMap<String, String>();

		public EventBuilder setCategory(final String pCategory) {
			mHit.put("category", pCategory);
			return this;
		}

		public EventBuilder setAction(final String pAction) {
			mHit.put("action", pAction);
			return this;
		}

		public Map<String, String> build() {
			final Map<String, String> hit = new HashMap<String, String>(mHit);
			hit.put("type", "event");
			return hit;
		}
	}
}
