package puzzle.magic.pushthebox.screens;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.LinkedList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.MyApplication;
import puzzle.magic.pushthebox.interfaces.GameScreen;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.storage.GameStorage;
import puzzle.magic.pushthebox.storage.Settings;

/**
 * Base for every screen: copies shared state from the controller when created, stashes its scene
 * children while another screen is on top, and reports screen views to analytics.
 */
public abstract class AbstractGameScreen implements GameScreen {

	/** Camera height */
	public float mCameraHeight;
	
	/** Common resources */
	public CommonResources mCommonResources;
	
	/** Where to add this screen's sprites */
	public Scene mScene;
	
	/** Controller for higher level logic, could be used to launch other screen */
	public GameScreenController mGameScreenController;
	
	/** Interface to access global game data */
	public GameStorage mGameStorage;
	
	/** Interface to access settings */
	public Settings mSettings;
	
	/** Difficulty code parameter */
	public int mParamDifficulty;

	/** Level number parameter */
	public int mParamLevel;
	
	/** Challenge mode parameter - true for challenge mode */
	public boolean mParamIsChallengeMode;
	
	/** List of sprites while the screen paused */
	public LinkedList<IEntity> mSpritesList = new LinkedList<IEntity>();
	
	/** Context */ 
	public Context mContext;
	
	/** Running application object, for analytics */
	public MyApplication mApplication;

	/** Reads the screen parameters from the controller */
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		// Every field here is set only once, when the screen is created; subclasses must call this
		// first in their own onScreenCreated before using any of them.
		mCameraHeight = gameScreenController.getCameraHeight();
		mCommonResources = gameScreenController.getCommonResources();
		mScene = gameScreenController.getScene();
		mGameScreenController = gameScreenController;
		mGameStorage = gameScreenController.getGameStorage();
		mSettings = gameScreenController.getSettings();
		mParamDifficulty = gameScreenController.getDifficultyParam();
		mParamLevel = gameScreenController.getLevelParam();
		mParamIsChallengeMode = gameScreenController.getIsChallengeModeParam();
		mContext = gameScreenController.getContext();
		mApplication = gameScreenController.getMyApplication();
		
		// Opening a screen plays the click at normal rate; returning to one plays it at 0.9, so
		// the two sound different.
		if(mSettings.getSoundState()) {
			mCommonResources.mClickSound.setRate(1.0f);
			mCommonResources.mClickSound.play();
		}
		
		trackWithAnalytics();
	}
	
	/** 	
	 * Collect sprites from scene so they won't render till we return
	 * to the screen.
	 */
	@Override
	public void onStopped() {
		// Children are copied into the list in index order before the scene is detached, so
		// onRestarted can reattach them in the same draw order.
		for(int i=0; i<mScene.getChildCount(); i++) {
			mSpritesList.addLast(mScene.getChildByIndex(i));
		}
		// This must run after the copy loop; detaching first would leave nothing to save.
		mScene.detachChildren();
	}
	
	/** Restore the sprites of the screen */
	@Override
	public void onRestarted() {
		if(mSettings.getSoundState()) {
			mCommonResources.mClickSound.setRate(0.9f);
			mCommonResources.mClickSound.play();
		}
		
		// Reattaching from the front keeps the original child order, and the list ends up empty,
		// ready for the next stop.
		while(!mSpritesList.isEmpty()) {
			mScene.attachChild(mSpritesList.getFirst());
			mSpritesList.removeFirst();
		}
		
		// A return to this screen is reported as a fresh screen view.
		trackWithAnalytics();
	}
		
	/** Track screen using Analytics */
	private void trackWithAnalytics() {
		Tracker tracker = mApplication.getDefaultTracker();
		// With no tracker available, analytics is silently skipped.
		if(tracker != null) {
			// The screen name is the concrete subclass name, e.g. "CreditsScreen".
			tracker.setScreenName(this.getClass().getSimpleName());
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	
	/** Log number of moves for analytics */
	protected void movesEvent(long moves) {
		Tracker tracker = mApplication.getDefaultTracker();
		if(tracker != null) {
			// Each distinct move count becomes its own action string, e.g. "42 moves".
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Moves")
					.setAction(moves + " moves").build());
		}
	}
	
	@Override
	public void onScreenDestroyed() {
		// Only detaches the children; anything still held in mSpritesList stays there.
		mScene.detachChildren();
	}
}
