package puzzle.magic.pushthebox.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import puzzle.magic.pushthebox.Strings;

public class GameStorage {
	
	/* constants definitions */
	public static final int DIFFICULTY_PRACTICE = 0;
	public static final int DIFFICULTY_BEGINNER = 1;
	public static final int DIFFICULTY_AMATEUR = 2;
	public static final int DIFFICULTY_AVERAGE = 3;
	public static final int DIFFICULTY_EXPERIENCED = 4;
	public static final int DIFFICULTY_SKILLED = 5;
	public static final int DIFFICULTY_PROFESSIONAL = 6;
	public static final int DIFFICULTY_EXPERT = 7;
	public static final int DIFFICULTY_GENIUS = 8;
	public static final int DIFFICULTY_EXTREME = 9;
	public static final int DIFFICULTY_ULTIMATE = 10;
	public static final int DIFFICULTY_IMPOSSIBLE = 11;
	
	public static final int DIFFICULTIES_COUNT = 12;
	
	public static final int LEVELCOUNT_DIFF_PRACTICE = 75;
	public static final int LEVELCOUNT_DIFF_BEGINNER = 150;
	public static final int LEVELCOUNT_DIFF_AMATEUR = 900;
	public static final int LEVELCOUNT_DIFF_AVERAGE = 900;
	public static final int LEVELCOUNT_DIFF_EXPERIENCED = 900;
	public static final int LEVELCOUNT_DIFF_SKILLED = 900;
	public static final int LEVELCOUNT_DIFF_PROFESSIONAL = 900;
	public static final int LEVELCOUNT_DIFF_EXPERT = 900;
	public static final int LEVELCOUNT_DIFF_GENIUS = 750;
	public static final int LEVELCOUNT_DIFF_EXTREME = 375;
	public static final int LEVELCOUNT_DIFF_ULTIMATE = 225;
	public static final int LEVELCOUNT_DIFF_IMPOSSIBLE = 225;

	/* Settings file name */
	private static final String SHARED_PREFERENCES_NAME = "pushing_machine_storage";
	
	/* Interstitial parameters */
	public static final String SHARED_PREFERENCE_SHOW_INTERSTITIAL = "show_interstitial";
	public static final String SHARED_PREFERENCE_MOVES_COUNT = "moves_count";
	private static final int SHOW_INTERSTITIAL_EVERY_MOVES = 1000;

	/* various settings variables */
	private AssetManager mAssetManager;
	
	/* Helper variables (for caching getStarsCountForSpecific) */
	private int mStarsCountForSpecific_DiffID;
	private short[] mStarsCountForSpecific;
	private int mRecordsForSpecific_DiffID;
	private short[] mRecordsForSpecific;
	private int mPuzzlePassedForSpecific_DiffID;
	private short[] mPuzzlePassedForSpecific;
	private boolean mPuzzlePassedForSpecific_ModeID;
	private short[] mStarsCountForAll;
	private short[] mPuzzlePassedForAll;
	private boolean mPuzzlePassedForAll_ModeID;
	
	/* Preferences */
	private SharedPreferences mSharedPreferences;
	/* shared preferences names */
	public static final String SHARED_PREFERENCE_STARS_COUNT_FOR_SPECIFIC = "stars_count_for_specific";
	public static final String SHARED_PREFERENCE_RECORDS_FOR_SPECIFIC = "records_for_specific";
	public static final String SHARED_PREFERENCE_PUZZLE_PASSED_FOR_SPECIFIC = "puzzle_passed_for_specific";
	public static final String SHARED_PREFERENCE_STARS_COUNT_FOR_ALL = "stars_count_for_all";
	public static final String SHARED_PREFERENCE_PUZZLE_PASSED_FOR_ALL = "puzzle_passed_for_all";
	
	/* transient variables for interstitials functionality */
	private long cachedMovesCount = -1;
	/**
	 * A Boolean rather than a boolean, so that null can mean "not loaded yet".
	 */
	private Boolean cachedShowInterstitial = null;
	
	/* Initialize game storage */
	public GameStorage(Context context) {
		super();

		mAssetManager = context.getAssets();
		
		/* marks the arrays are not loaded and should be scanned for during the .get operation */
		mStarsCountForSpecific_DiffID = -1;
		mRecordsForSpecific_DiffID = -1;
		mPuzzlePassedForSpecific_DiffID = -1;

		/* create the shared preferences object */
		mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
		// read stars count array for all difficulties from shared preferences
		String helperStarsCount = mSharedPreferences.getString(getStarsCountForAllPrefName(), null);
		// The "stars for all" key serves as the marker that the file was initialized. Its absence
		// rewrites every progress key to zeros, so it must be written together with the others in
		// initSharedPrefsFile.
		if (helperStarsCount == null) initSharedPrefsFile();

	}
	

	/* get moves count */
	public long getMovesCount() {
		// -1 means "not loaded yet". A stored count is never -1 because it starts at 0 and only
		// increases.
		if (cachedMovesCount == -1) {
			cachedMovesCount = mSharedPreferences.getLong(SHARED_PREFERENCE_MOVES_COUNT, 0);
		}
		return cachedMovesCount;
	}

	/* get 'should show interstitial' state */
	public boolean getShouldShowInterstitial() {
		if (cachedShowInterstitial == null) {
			cachedShowInterstitial = mSharedPreferences.getBoolean(SHARED_PREFERENCE_SHOW_INTERSTITIAL, false);
		}
		return cachedShowInterstitial;
	}
	
	/* set interstitial shown (does not reset the counter though, only the 'show' flag) */
	public void setInterstitialShown() {
		// set flag
		cachedShowInterstitial = false;
		// save
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(SHARED_PREFERENCE_SHOW_INTERSTITIAL, cachedShowInterstitial);
		editor.commit();
	}
	
	/* increase moves count in memory (saved by saveMovesCount) */
	public void increaseMovesCount() {
		// loads movesCount if it hasn't been loaded before this moment
		getMovesCount();
		// increase moves count
		cachedMovesCount++;
		// if moves count is a multiple of SHOW_INTERSTITIAL_EVERY_MOVES => set flag to show interstitial
		if (cachedMovesCount % SHOW_INTERSTITIAL_EVERY_MOVES == 0) {
			cachedShowInterstitial = true;
		}
	}
	
	/* save moves count and interstitial flag */
	public void saveMovesCount() {
		// loads movesCount if it hasn't been loaded before this moment
		getMovesCount();
		// Ensures cachedShowInterstitial is not null before it is unboxed by putBoolean below.
		getShouldShowInterstitial();
		// save data
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putLong(SHARED_PREFERENCE_MOVES_COUNT, cachedMovesCount);
		editor.putBoolean(SHARED_PREFERENCE_SHOW_INTERSTITIAL, cachedShowInterstitial);
		editor.commit();
	}
	
	/* converts a given difficulty ID into a stars count for specific preference name */
	private String getStarsCountForSpecificPrefName(int difficulty) {
		return SHARED_PREFERENCE_STARS_COUNT_FOR_SPECIFIC + difficulty;
	}
	
	/* converts a given difficulty ID into a records for specific preference name */
	private String getRecordsForSpecificPrefName(int difficulty) {
		return SHARED_PREFERENCE_RECORDS_FOR_SPECIFIC + difficulty;
	}
	
	/* converts a given difficulty ID + game mode (relax/challenge) into a puzzle passed for specific preference name */
	private String getPuzzlePassedForSpecificPrefName(int difficulty, boolean challengeMode) {
		// Example: difficulty 3 in challenge mode gives "puzzle_passed_for_specific3_true".
		return SHARED_PREFERENCE_PUZZLE_PASSED_FOR_SPECIFIC + difficulty + "_"+ challengeMode;
	}
	
	/* returns stars count for all preference name */
	private String getStarsCountForAllPrefName() {
		return SHARED_PREFERENCE_STARS_COUNT_FOR_ALL;
	}
	
	/* converts a game mode ID into a puzzle passed for all preference name */
	private String getPuzzlePassedForAllPrefName(boolean challengeMode) {
		return SHARED_PREFERENCE_PUZZLE_PASSED_FOR_ALL + "_" + challengeMode;
	}
	
	/* get levels count per difficulty */
	public int getLevelsCountForDiff(int difficulty) {
		int retVal = 0;
		// An unknown difficulty returns 0 levels, which gives empty progress arrays in
		// initSharedPrefsFile.
		switch (difficulty) {
		case DIFFICULTY_PRACTICE:
			retVal = LEVELCOUNT_DIFF_PRACTICE;
			break;
		case DIFFICULTY_BEGINNER:
			retVal = LEVELCOUNT_DIFF_BEGINNER;
			break;
		case DIFFICULTY_AMATEUR:
			retVal = LEVELCOUNT_DIFF_AMATEUR;
			break;
		case DIFFICULTY_AVERAGE:
			retVal = LEVELCOUNT_DIFF_AVERAGE;
			break;
		case DIFFICULTY_EXPERIENCED:
			retVal = LEVELCOUNT_DIFF_EXPERIENCED;
			break;
		case DIFFICULTY_SKILLED:
			retVal = LEVELCOUNT_DIFF_SKILLED;
			break;
		case DIFFICULTY_PROFESSIONAL:
			retVal = LEVELCOUNT_DIFF_PROFESSIONAL;
			break;
		case DIFFICULTY_EXPERT:
			retVal = LEVELCOUNT_DIFF_EXPERT;
			break;
		case DIFFICULTY_GENIUS:
			retVal = LEVELCOUNT_DIFF_GENIUS;
			break;
		case DIFFICULTY_EXTREME:
			retVal = LEVELCOUNT_DIFF_EXTREME;
			break;
		case DIFFICULTY_ULTIMATE:
			retVal = LEVELCOUNT_DIFF_ULTIMATE;
			break;
		case DIFFICULTY_IMPOSSIBLE:
			retVal = LEVELCOUNT_DIFF_IMPOSSIBLE;
			break;
		}
		
		return retVal;

	}

	/* returns the difficulty name for a given difficulty id */
	public String getDiffNameForID(int difficulty) {
		String retValue = "";
		// An unknown ID returns "", which yields an asset path without a difficulty folder.
		switch (difficulty) {
		case DIFFICULTY_PRACTICE:
			retValue = Strings.DIFFICULTY_MENU_PRACTICE;
			break;
		case DIFFICULTY_BEGINNER:
			retValue = Strings.DIFFICULTY_MENU_BEGINNER;
			break;
		case DIFFICULTY_AMATEUR:
			retValue = Strings.DIFFICULTY_MENU_AMATEUR;
			break;
		case DIFFICULTY_AVERAGE:
			retValue = Strings.DIFFICULTY_MENU_AVERAGE;
			break;
		case DIFFICULTY_EXPERIENCED:
			retValue = Strings.DIFFICULTY_MENU_EXPERIENCED;
			break;
		case DIFFICULTY_SKILLED:
			retValue = Strings.DIFFICULTY_MENU_SKILLED;
			break;
		case DIFFICULTY_PROFESSIONAL:
			retValue = Strings.DIFFICULTY_MENU_PROFESSIONAL;
			break;
		case DIFFICULTY_EXPERT:
			retValue = Strings.DIFFICULTY_MENU_EXPERT;
			break;
		case DIFFICULTY_GENIUS:
			retValue = Strings.DIFFICULTY_MENU_GENIUS;
			break;
		case DIFFICULTY_EXTREME:
			retValue = Strings.DIFFICULTY_MENU_EXTREME;
			break;
		case DIFFICULTY_ULTIMATE:
			retValue = Strings.DIFFICULTY_MENU_ULTIMATE;
			break;
		case DIFFICULTY_IMPOSSIBLE:
			retValue = Strings.DIFFICULTY_MENU_IMPOSSIBLE;
			break;
		}
		return retValue;

	}

	/* folds short[] array into a string representation */
	private String arrayToString(short[] theArray) {
		StringBuilder helperString = new StringBuilder();
		// Produces a comma-separated list with no trailing comma. Example: {0,2,1} gives "0,2,1".
		// An empty array gives "", which stringToArray reads back as null.
		for (int i = 0; i < theArray.length; i++) {
			helperString.append(theArray[i]);
			if (i != theArray.length - 1) helperString.append(',');
		}
		return helperString.toString();
	}
	
	/* unfolds short[] array from a given string representation */
	private short[] stringToArray(String theString) {
		short[] ret;
		/* if string is null or empty => return null array */
		if (TextUtils.isEmpty(theString)) {
			ret = null;
		} else {
			// A trailing comma yields no extra element, because split drops trailing empty
			// strings. Example: "0,2,1" gives {0,2,1}.
			String[] tempArray = theString.split(",");
			ret = new short[tempArray.length];
			for (int i = 0; i < ret.length; i++) {
				try {
					ret[i] = Short.parseShort(tempArray[i]);
				} catch (NumberFormatException nfe) {
					ret[i] = 0;
				}
			}
		}
		return ret;
	}
	

	/* load stars count array for all levels of a specific difficulty */
	private void loadStarsCountForSpecificArray(int difficulty) {
		// check if we already have this array loaded
		if (mStarsCountForSpecific == null || mStarsCountForSpecific_DiffID != difficulty) {
			// load data for this difficulty
			String helper = mSharedPreferences.getString(getStarsCountForSpecificPrefName(difficulty), null);
			if (helper != null) {
				mStarsCountForSpecific = stringToArray(helper);
				mStarsCountForSpecific_DiffID = difficulty;
			}
		}
	}
	
	/* load records array for all levels of a specific difficulty */
	private void loadRecordForSpecificArray(int difficulty) {
		// check if we already have this array loaded
		if (mRecordsForSpecific == null || mRecordsForSpecific_DiffID != difficulty) {
			// load data for this difficulty
			String helper = mSharedPreferences.getString(getRecordsForSpecificPrefName(difficulty), null);
			if (helper != null) {
				mRecordsForSpecific = stringToArray(helper);
				mRecordsForSpecific_DiffID = difficulty;
			}
		}
	}
	
	/* load puzzle passes array for all levels with a specific difficulty/game mode */
	private void loadPuzzlePassedForSpecificArray(int difficulty, boolean challengeMode) {
		// check if we already have this array loaded
		if (mPuzzlePassedForSpecific == null || mPuzzlePassedForSpecific_DiffID != difficulty || mPuzzlePassedForSpecific_ModeID != challengeMode) {
			// load data for this difficulty
			String helper = mSharedPreferences.getString(getPuzzlePassedForSpecificPrefName(difficulty, challengeMode), null);
			if (helper != null) {
				mPuzzlePassedForSpecific = stringToArray(helper);
				mPuzzlePassedForSpecific_DiffID = difficulty;
				mPuzzlePassedForSpecific_ModeID = challengeMode;
			}
		}
	}
	
	/* load stars count array for all difficulties */
	private void loadStarsCountForAllArray() {
		// check if we already have this array loaded
		if (mStarsCountForAll == null) {
			// load data for all difficulties
			String helper = mSharedPreferences.getString(getStarsCountForAllPrefName(), null);
			if (helper != null) {
				mStarsCountForAll = stringToArray(helper);
			}
		}
	}
	
	/* load puzzle passes array for all difficulties/a specific game mode */
	private void loadPuzzlePassedForAllArray(boolean challengeMode) {
		// check if we already have this array loaded
		if (mPuzzlePassedForAll == null || mPuzzlePassedForAll_ModeID != challengeMode) {
			// load data for all difficulties
			String helper = mSharedPreferences.getString(getPuzzlePassedForAllPrefName(challengeMode), null);
			if (helper != null) {
				mPuzzlePassedForAll = stringToArray(helper);
				mPuzzlePassedForAll_ModeID = challengeMode;
			}
		}
	}
	
	/* initialize shared preferences file (only run that first time) */
	private void initSharedPrefsFile() {
		// create editor
		SharedPreferences.Editor editor = mSharedPreferences.edit();

		// helper variables
		short[] helperArray;
		String helperArrayString;

		// iterate on all difficulties and levels and add records to the shared preferences file
		for (int diff = 0; diff < DIFFICULTIES_COUNT; diff++) {
			// get levels count for this difficulty
			int levelsCount = getLevelsCountForDiff(diff);
			// stars count array
			helperArray = new short[levelsCount];

			// folds the string for this difficulty and created empty array
			helperArrayString = arrayToString(helperArray);

			// get shared preference keys
			String keyStarsCountForSpecific = getStarsCountForSpecificPrefName(diff);
			String keyRecordsForSpecific = getRecordsForSpecificPrefName(diff);
			String keyPuzzlePassedForSpecificChallengeMode = getPuzzlePassedForSpecificPrefName(diff, true);
			String keyPuzzlePassedForSpecificRelaxMode = getPuzzlePassedForSpecificPrefName(diff, false);

			// writes data from array into the shared preferences file
			editor.putString(keyStarsCountForSpecific, helperArrayString);
			editor.putString(keyRecordsForSpecific, helperArrayString);
			editor.putString(keyPuzzlePassedForSpecificChallengeMode, helperArrayString);
			editor.putString(keyPuzzlePassedForSpecificRelaxMode, helperArrayString);
		}
		// create stars count array with empty values for all difficulties
		helperArray = new short[DIFFICULTIES_COUNT];
		// folds the array into a string
		helperArrayString = arrayToString(helperArray);

		// writes into the shared preferences file initial arrays (for all difficulties)
		String key = getStarsCountForAllPrefName();
		editor.putString(key, helperArrayString);
		String keyPuzzlePassedForAllChallengeMode = getPuzzlePassedForAllPrefName(true);
		String keyPuzzlePassedForAllRelaxMode = getPuzzlePassedForAllPrefName(false);
		editor.putString(keyPuzzlePassedForAllChallengeMode, helperArrayString);
		editor.putString(keyPuzzlePassedForAllRelaxMode, helperArrayString);

		// A single commit, so all initial keys are written together, including the marker key
		// checked by the constructor.
		editor.commit();
	}
	
	/* returns stars count for a given level of a given difficulty */
	public short getStarsCountForLevel(int difficulty, int level) {
		loadStarsCountForSpecificArray(difficulty);
		// Levels are 1-based, so level 1 reads index 0. A level of 0 or above the difficulty's
		// level count throws ArrayIndexOutOfBoundsException. A missing preference key yields 0
		// instead.
		return (mStarsCountForSpecific != null) ? mStarsCountForSpecific[level - 1] : 0;
	}

	/* returns the record for a given level of a given difficulty */
	public short getRecordForLevel(int difficulty, int level) {
		loadRecordForSpecificArray(difficulty);
		return (mRecordsForSpecific != null) ? mRecordsForSpecific[level - 1] : 0;
	}
	
	/* returns whether a puzzle in challenge/relax mode with a given difficulty and level ID is passed */
	public short getPuzzlePassedForLevel(int difficulty, int level, boolean challengeMode) {
		loadPuzzlePassedForSpecificArray(difficulty, challengeMode);
		return (mPuzzlePassedForSpecific != null) ? mPuzzlePassedForSpecific[level - 1] : 0;
	}

	/* return total stars in a specific difficulty */
	public short getStarsCountForDifficulty(int diff) {
		loadStarsCountForAllArray();
		return (mStarsCountForAll != null) ? mStarsCountForAll[diff] : 0;
	}
	
	/* returns puzzles passed count in a difficulty/mode */
	public short getPuzzlePassedForDifficulty(int diff, boolean challengeMode) {
		loadPuzzlePassedForAllArray(challengeMode);
		return (mPuzzlePassedForAll != null) ? mPuzzlePassedForAll[diff] : 0;
	}

	/* returns the inputstream to read level data, or null if the asset can't be opened */
	public InputStream getInputStreamForLevelFile(int storageDifficulty, int storageLevelNumber) {
		InputStream inStream = null;
		try {
			/* open the level asset */
			inStream = mAssetManager.open("levels/" + getDiffNameForID(storageDifficulty) + "/" + storageLevelNumber);
		} catch (IOException e) {
		}
		return inStream;
	}

	/* writes record for a given level id of a specific difficulty to shared preferences file */
	public void putRecordAndStarsCountForLevel(int difficulty, int level, short record, short starsCount) {
		// make sure stars and records arrays are loaded
		loadStarsCountForSpecificArray(difficulty);
		loadRecordForSpecificArray(difficulty);
		loadStarsCountForAllArray();

		// stars count and record arrays were previously loaded
		if (mStarsCountForSpecific != null && mRecordsForSpecific != null && mStarsCountForAll != null) {
			// update record if new record is smaller than previous record
			if (mRecordsForSpecific[level-1] == 0 || record < mRecordsForSpecific[level-1]) {
				// no record yet or new record is smaller => update value
				mRecordsForSpecific[level - 1] = record;
			}
			// update stars count if possible
			short starsIncrease = (short) (starsCount - mStarsCountForSpecific[level-1]);
			if (starsIncrease > 0) {
				mStarsCountForSpecific[level - 1] += starsIncrease;
				mStarsCountForAll[difficulty] += starsIncrease;
			}

			// get shared preference editor to write data to the xml shared preferences file
			SharedPreferences.Editor editor = mSharedPreferences.edit();

			// get stars count and records shared preference names
			String keyStarsCountForSpecific = getStarsCountForSpecificPrefName(mStarsCountForSpecific_DiffID);
			String keyRecordsForSpecific = getRecordsForSpecificPrefName(mRecordsForSpecific_DiffID);

			// write data
			editor.putString(keyStarsCountForSpecific, arrayToString(mStarsCountForSpecific));
			editor.putString(keyRecordsForSpecific, arrayToString(mRecordsForSpecific));
			editor.putString(getStarsCountForAllPrefName(), arrayToString(mStarsCountForAll));
			editor.commit();
		}

	}

	/* writes puzzle passed data for a given level id of a specific difficulty to shared preferences file */
	public void putPuzzlePassedForLevel(int difficulty, int level, short puzzlePassed, boolean challengeMode) {
		// make sure puzzle passed arrays are loaded
		loadPuzzlePassedForSpecificArray(difficulty, challengeMode);
		loadPuzzlePassedForAllArray(challengeMode);

		// puzzle passed arrays were previously loaded
		if (mPuzzlePassedForSpecific != null && mPuzzlePassedForAll != null) {
			// update puzzle passed data
			short puzzlePassedIncrease = (short) (puzzlePassed - mPuzzlePassedForSpecific[level-1]);
			if (puzzlePassedIncrease > 0) {
				mPuzzlePassedForSpecific[level - 1] += puzzlePassedIncrease;
				mPuzzlePassedForAll[difficulty] += puzzlePassedIncrease;
			}

			// get shared preference editor to write data to the xml shared preferences file
			SharedPreferences.Editor editor = mSharedPreferences.edit();

			// get puzzle passed shared preference name
			String keyPuzzlePassedForSpecific = getPuzzlePassedForSpecificPrefName(mPuzzlePassedForSpecific_DiffID, mPuzzlePassedForSpecific_ModeID);

			// write data
			editor.putString(keyPuzzlePassedForSpecific, arrayToString(mPuzzlePassedForSpecific));
			editor.putString(getPuzzlePassedForAllPrefName(mPuzzlePassedForAll_ModeID), arrayToString(mPuzzlePassedForAll));
			editor.commit();
		}
	}
	
}
