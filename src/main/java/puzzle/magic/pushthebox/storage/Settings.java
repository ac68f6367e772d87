package puzzle.magic.pushthebox.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
	
	/* Settings file name */
	private static final String SHARED_PREFERENCES_NAME = "pushing_machine_storage_settings";
	
	/* Shared preferences names for game settings */
	public static final String SHARED_PREFERENCE_SOUND_ON_OFF = "sound_on_off";
	public static final String SHARED_PREFERENCE_VIBRATIONS_ON_OFF = "vibrations_on_off";
	public static final String SHARED_PREFERENCE_ANIMATIONS_ON_OFF = "animations_on_off";
	
	/* settings variables */
	private Context mContext;

	private boolean mSoundStateCached;
	private boolean mVibrationsStateCached;
	private boolean mAnimationsStateCached;
	
	/* preferences for game settings */
	private SharedPreferences mSharedPreferences;
	
	/* initialize settings object */
	public Settings(Context context) {
		// Values are read once here. Later changes reach the cache only through the setters on
		// this instance.
		super();

		mContext = context;
		
		mSharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);

		// read values from shared preferences and cache them
		mSoundStateCached = mSharedPreferences.getBoolean(SHARED_PREFERENCE_SOUND_ON_OFF, true);
		mVibrationsStateCached = mSharedPreferences.getBoolean(SHARED_PREFERENCE_VIBRATIONS_ON_OFF, true);
		mAnimationsStateCached = mSharedPreferences.getBoolean(SHARED_PREFERENCE_ANIMATIONS_ON_OFF, true);
	}
	
	/* returns sound on/off state */
	public boolean getSoundState() {
		return mSoundStateCached;
	}
	
	/* sets sound on/off state */ 
	public void setSoundState(boolean soundState) {
		// save into shared preferences
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_PREFERENCE_SOUND_ON_OFF, soundState);
		editor.commit();
		
		// cache value into local variable
		mSoundStateCached = soundState;
	}
	
	/* returns vibrations on/off state */
	public boolean getVibrationsState() {
		return mVibrationsStateCached;
	}

	/* sets vibrations on/off state */ 
	public void setVibrationsState(boolean vibrationsState) {
		// save into shared preferences
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_PREFERENCE_VIBRATIONS_ON_OFF, vibrationsState);
		editor.commit();
		
		// cache value into local variable
		mVibrationsStateCached = vibrationsState;
	}
	
	/* returns animations on/off state */
	public boolean getAnimationsState() {
		return mAnimationsStateCached;
	}

	/* sets animations on/off state */ 
	public void setAnimationsState(boolean animationsState) {
		// save into shared preferences
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_PREFERENCE_ANIMATIONS_ON_OFF, animationsState);
		editor.commit();
		
		// cache value into local variable
		mAnimationsStateCached = animationsState;
	}
	
}
