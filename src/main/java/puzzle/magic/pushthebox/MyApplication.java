package puzzle.magic.pushthebox;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application object named in the manifest; it owns the analytics tracker that every screen
 * reports to.
 */
public class MyApplication extends Application {

	/** The app's one tracker, created when first asked for */
	private Tracker mTracker;

	/**
	 * Synchronized so that callers on different threads all get the same single tracker.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}
}
