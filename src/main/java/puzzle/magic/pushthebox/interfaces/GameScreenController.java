/*
 * Services a screen can call back into: switching screens by the SCREEN_ IDs, closing the current
 * one, scrolling the shared background, reaching the scene, resources, storage, settings and
 * Android context, and showing ads. The level, difficulty and challenge-mode slots are plain
 * getters and setters that screens can use to hand values to one another.
 */
package puzzle.magic.pushthebox.interfaces;

import android.content.Context;

import org.andengine.entity.scene.Scene;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.MyApplication;
import puzzle.magic.pushthebox.storage.GameStorage;
import puzzle.magic.pushthebox.storage.Settings;

public interface GameScreenController {

	/**
	 * The width is a fixed constant, while the height in use is read from getCameraHeight rather
	 * than from a constant.
	 */
	float CAMERA_HEIGHT_MIN = 1080f;
	float CAMERA_WIDTH = 720f;
	
	int SCREEN_MAIN_MENU = 0;
	int SCREEN_DIFFICULTY_LEVELS = 1;
	int SCREEN_GAMEPLAY = 2;
	int SCREEN_PUZZLE_SELECTION = 3;
	int SCREEN_PUZZLE_PACK_SELECTION = 4;
	int SCREEN_SETTINGS = 5;
	int SCREEN_HELP = 6;
	int SCREEN_CREDITS = 7;
	int SCREEN_TEST = 8;

	void launchScreen(int screenID);
	void closeCurrentScreen();
	
	void moveBackgroundX(float offsetX);
	
	Scene getScene();
	CommonResources getCommonResources();
	GameStorage getGameStorage();
	Settings getSettings();
    Context getContext();
    MyApplication getMyApplication();
    
    int getLevelParam();
    void setLevelParam(int levelParam);
    int getDifficultyParam();
    void setDifficultyParam(int difficultyParam);
    boolean getIsChallengeModeParam();
    void setIsChallengeModeParam(boolean isChallengeModeParam);
    
    float getCameraHeight();
    
    void showAd();
    void hideAd();
    void showInterstitial();
	
}
