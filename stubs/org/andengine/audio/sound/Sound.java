/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.audio.sound;

/** A loaded sound: keeps its rate and counts how often it was played and stopped. */
public class Sound {
	private float mRate = 1.0f;
	private int mPlayCount;
	private int mStopCount;

	public void setRate(final float pRate) {
		mRate = pRate;
	}

	public float getRate() {
		return mRate;
	}

	public void play() {
		mPlayCount++;
	}

	public void stop() {
		mStopCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public int getStopCount() {
		return mStopCount;
	}
}
