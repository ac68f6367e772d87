/*
 * Runs the game inside the engine's activity. It builds a camera that follows the screen's
 * proportions, loads the shared resources, storage, settings and ad views, and makes itself the
 * scene's touch listener and the engine's update handler. It keeps a stack of screens whose last
 * element is the current one, and every frame, touch and back key goes to that screen.
 * launchScreen stops the top screen and pushes a new one. closeCurrentScreen destroys the top
 * screen and restarts the one below, or finishes the activity when none is left.
 */
package puzzle.magic.pushthebox;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import puzzle.magic.pushthebox.interfaces.GameScreen;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.MovingBackground;
import puzzle.magic.pushthebox.screens.CreditsScreen;
import puzzle.magic.pushthebox.screens.DifficultyLevelsScreen;
import puzzle.magic.pushthebox.screens.GamePlayScreen;
import puzzle.magic.pushthebox.screens.HelpScreen;
import puzzle.magic.pushthebox.screens.MainMenuScreen;
import puzzle.magic.pushthebox.screens.PuzzlePackSelectionScreen;
import puzzle.magic.pushthebox.screens.PuzzleSelectionScreen;
import puzzle.magic.pushthebox.screens.SettingsScreen;
import puzzle.magic.pushthebox.screens.TestScreen;
import puzzle.magic.pushthebox.storage.GameStorage;
import puzzle.magic.pushthebox.storage.Settings;

/**
 * The launcher activity and the screen controller: it keeps the stack of open screens and hands
 * them the engine's frames, the scene's touches and the back key.
 */
public class MainActivity extends BaseGameActivity implements GameScreenController, IOnSceneTouchListener, IUpdateHandler {

	/** Banner height in dp */
	private static final int AD_HEIGHT_DP = 50;

	/**
	 * Camera height in world units. The width is always CAMERA_WIDTH and the height follows the
	 * display's proportions, but never below CAMERA_HEIGHT_MIN. For example, a display twice as
	 * tall as wide gives a height of twice CAMERA_WIDTH.
	 */
	private float mCameraHeight;
	/**
	 * The objects below are created once in the engine callbacks and lent to every screen through
	 * the getters further down.
	 */
	private CommonResources mCommonResources;
	private GameStorage mGameStorage;
	private Settings mSettings;
	private Scene mScene;
	private MovingBackground mMovingBackground;

	/** Open screens, the current one last */
	private final LinkedList<GameScreen> mScreens = new LinkedList<GameScreen>();

	/** Parameters handed from one screen to the next */
	private int mLevelParam;
	private int mDifficultyParam;
	private boolean mIsChallengeModeParam;

	/**
	 * The banner lies over the game view and only its visibility changes later; the interstitial
	 * is shown through showInterstitial.
	 */
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The height is scaled from the width by the pixel ratio, so the camera keeps the
		// display's shape and nothing is stretched.
		mCameraHeight = Math.max(CAMERA_HEIGHT_MIN, CAMERA_WIDTH * displayMetrics.heightPixels / displayMetrics.widthPixels);
		return new EngineOptions(new Camera(0, 0, CAMERA_WIDTH, mCameraHeight));
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		mCommonResources = new CommonResources();
		// Resources, storage and settings must exist before onPopulateScene builds the background
		// and the first screen, which read them.
		mCommonResources.loadAll(this);
		mGameStorage = new GameStorage(this);
		mSettings = new Settings(this);

		// the banner lies over the bottom of the game view
		mAdView = new AdView(this);
		// The banner's pixel height is 50 dp times the display density; at density 2 that is 100
		// px.
		addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				Math.round(AD_HEIGHT_DP * getResources().getDisplayMetrics().density),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		mInterstitialAd = new InterstitialAd(this);
		// The engine waits for this callback before it moves on to creating the scene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		mScene = new Scene();
		// From here on the scene's touches come to onSceneTouchEvent and the engine's frames come
		// to onUpdate.
		mScene.setOnSceneTouchListener(this);
		getEngine().registerUpdateHandler(this);
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The background needs the resources and the camera height, so it is built only now,
		// before the first screen can attach it.
		mMovingBackground = new MovingBackground(mCommonResources, mScene, mCameraHeight, mSettings);
		launchScreen(SCREEN_MAIN_MENU);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The lifetime move count is written out whenever the activity pauses, so moves made since
		// the last save survive the app being closed.
		mGameStorage.saveMovesCount();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to the current screen, which decides whether to close itself. With no
		// screen open, the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && !mScreens.isEmpty()) {
			mScreens.getLast().onBackButtonPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// When no screen is open the touch counts as unhandled.
		return !mScreens.isEmpty() && mScreens.getLast().onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mScreens.isEmpty()) {
			GameScreen currentScreen = mScreens.getLast();
			// The background is advanced only under screens that want it, and before the screen's
			// own update in the same frame.
			if (currentScreen.needsMovingBackground()) {
				mMovingBackground.process(pSecondsElapsed);
			}
			currentScreen.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void launchScreen(int screenID) {
		GameScreen screen;
		// An unknown ID returns here without changing the stack or stopping the current screen.
		switch (screenID) {
		case SCREEN_MAIN_MENU:
			screen = new MainMenuScreen();
			break;
		case SCREEN_DIFFICULTY_LEVELS:
			screen = new DifficultyLevelsScreen();
			break;
		case SCREEN_GAMEPLAY:
			screen = new GamePlayScreen();
			break;
		case SCREEN_PUZZLE_SELECTION:
			screen = new PuzzleSelectionScreen();
			break;
		case SCREEN_PUZZLE_PACK_SELECTION:
			screen = new PuzzlePackSelectionScreen();
			break;
		case SCREEN_SETTINGS:
			screen = new SettingsScreen();
			break;
		case SCREEN_HELP:
			screen = new HelpScreen();
			break;
		case SCREEN_CREDITS:
			screen = new CreditsScreen();
			break;
		case SCREEN_TEST:
			screen = new TestScreen();
			break;
		default:
			return;
		}
		// the screen below keeps its sprites aside until it is restarted
		if (!mScreens.isEmpty()) {
			mScreens.getLast().onStopped();
		}
		// Once added, the new screen is what getLast returns, so it receives the touches, frames
		// and back key from then on.
		mScreens.addLast(screen);
		if (screen.needsMovingBackground()) {
			mMovingBackground.attachToScreen();
		}
		screen.onScreenCreated(this);
	}

	@Override
	public void closeCurrentScreen() {
		// At least one screen must be open; getLast on an empty LinkedList throws
		// NoSuchElementException.
		mScreens.getLast().onScreenDestroyed();
		mScreens.removeLast();
		if (mScreens.isEmpty()) {
			// Closing the bottom screen, the main menu, ends the activity.
			finish();
		} else {
			// The uncovered screen gets onRestarted, the counterpart of the onStopped call it
			// received in launchScreen.
			mScreens.getLast().onRestarted();
		}
	}

	@Override
	public void moveBackgroundX(float offsetX) {
		mMovingBackground.moveX(offsetX);
	}

	@Override
	public Scene getScene() {
		return mScene;
	}

	@Override
	public CommonResources getCommonResources() {
		return mCommonResources;
	}

	@Override
	public GameStorage getGameStorage() {
		return mGameStorage;
	}

	@Override
	public Settings getSettings() {
		return mSettings;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public MyApplication getMyApplication() {
		// The cast holds only while the application class is MyApplication.
		return (MyApplication) getApplication();
	}

	@Override
	public int getLevelParam() {
		// The parameters are not reset between screens: a screen sets them before launching the
		// next, which reads them, and they keep their values until overwritten.
		return mLevelParam;
	}

	@Override
	public void setLevelParam(int levelParam) {
		mLevelParam = levelParam;
	}

	@Override
	public int getDifficultyParam() {
		return mDifficultyParam;
	}

	@Override
	public void setDifficultyParam(int difficultyParam) {
		mDifficultyParam = difficultyParam;
	}

	@Override
	public boolean getIsChallengeModeParam() {
		return mIsChallengeModeParam;
	}

	@Override
	public void setIsChallengeModeParam(boolean isChallengeModeParam) {
		mIsChallengeModeParam = isChallengeModeParam;
	}

	@Override
	public float getCameraHeight() {
		return mCameraHeight;
	}

	@Override
	public void showAd() {
		// View visibility is changed on the UI thread, because the engine calls in from its own
		// thread.
		runOnUiThread(() -> mAdView.setVisibility(View.VISIBLE));
	}

	@Override
	public void hideAd() {
		runOnUiThread(() -> mAdView.setVisibility(View.GONE));
	}

	@Override
	public void showInterstitial() {
		// The interstitial is marked shown as soon as the show is posted, not when the UI thread
		// actually displays it.
		if (mGameStorage.getShouldShowInterstitial()) {
			runOnUiThread(() -> mInterstitialAd.show());
			mGameStorage.setInterstitialShown();
		}
	}
}
