/*
 * Shows one puzzle on a grid, turns taps into moves and draws every change by rebuilding the scene
 * from GameState. A tap on the grid is mapped to a cell and queued, with at most three waiting.
 * handleClick applies the oldest queued cell only while no device is animating. onUpdate steps
 * that animation and, when it ends, checks for a solved level or takes the next queued tap. The
 * click queue, menu and success dialog are shared by the touch, update and back-button paths,
 * which lock them in one order. onScreenCreated must run first, since it builds every entity and
 * the GameState the other methods use.
 */
package puzzle.magic.pushthebox.screens;

import android.graphics.Point;

import java.util.LinkedList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.GameState;
import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.interfaces.Blocks;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.DeviceBlock;
import puzzle.magic.pushthebox.screenobjects.GamePlayMenu;
import puzzle.magic.pushthebox.screenobjects.GamePlaySuccessDialog;
import puzzle.magic.pushthebox.screenobjects.ShadowSprite;
import puzzle.magic.pushthebox.screenobjects.ShadowText;
import puzzle.magic.pushthebox.storage.GameStorage;

public class GamePlayScreen extends AbstractGameScreen implements Blocks{

	/**
	 * Side of one grid cell in scene pixels. The drawing helpers and the touch-to-cell division
	 * both use it, so drawing and hit-testing stay aligned.
	 */
	public static final int BLOCK_SIZE = 114;
	
	private static final int MAP_COORD_X = 18;
	/**
	 * Not final: onScreenCreated overwrites it from the camera height before anything is placed.
	 * It is static, so the last screen created sets it for all instances.
	 */
	public static int MAP_COORD_Y = 150;

	// puzzles properties on the current screen
	private int mCurrentPointerID;
	/**
	 * The difficulty and the 1-based puzzle number that select the level in GameStorage. The
	 * navigation methods change these two and then call loadLevel.
	 */
	public int mStorageDifficultyNumber;
	public int mStoragePuzzleNumber;
	public GameState mGameState;
	/**
	 * Moves in the current attempt. loadLevel resets it to 0, counting stops at 9999, undo lowers
	 * it, and handleLevelSolved turns it into a star score.
	 */
	private int mMovesCount;

	// the queue of clicks to be processed during level solving
	private LinkedList<Point> mClicksQueue;
	// currently animated device
	private DeviceBlock mCurrentlyAnimatedDevice;
	
	/**
	 * Both arrays are indexed [x][y] and rebuilt on every redraw. Only cells that hold a target or
	 * a device are non-null.
	 */
	public Sprite[][] mTargetBlocksArray;
	public DeviceBlock[][] mDeviceBlocksArray;
	
	private ShadowText mPuzzleText;
	private ShadowText mPuzzleNumberText;

	private ShadowText mRecordText;
	private ShadowText mRecordNumberText;

	private ShadowText mDifficultyText;

	/**
	 * Moves, record and star objects are created only in challenge mode, so every use is guarded
	 * by mParamIsChallengeMode.
	 */
	private ShadowText mMovesText;
	private ShadowText mMovesNumberText;

	/**
	 * Created only outside challenge mode, the reverse of the moves and record texts.
	 */
	private ShadowText mLevelSolvedText;
	private ShadowText mLevelSolvedStateText;
	
	// menu objects

	private ShadowText mMenuText;
	private Sprite mMenuButton;
	private ShadowSprite mMenuCog;
	
	// objects other than blocks
	private ShadowSprite mStar1;
	private ShadowSprite mStar2;
	private ShadowSprite mStar3;
	private Sprite mUnmovLevel;
	private Sprite mUnmovMoves;
	/**
	 * Black bands that cover the strip above the header row and everything below mapCoordY(8).
	 */
	private Rectangle mBlackTop;
	private Rectangle mBlackBottom;
	private Sprite mBorderCornerLeftTop;
	private Sprite mBorderLeftUp;
	private Sprite mBorderLeftDown;
	private Sprite mBorderCornerLeftBottom;
	private Sprite mBorderTripleCornerLeft;
	private Sprite mBorderUp;
	private Sprite mBorderCornerRightTop;
	private Sprite mBorderRightUp;
	private Sprite mBorderRightDown;
	private Sprite mBorderTripleCornerRight;
	private Sprite mBorderDown;
	private Sprite mBorderCornerRightBottom;
	private Sprite mBorderUpUp;

	// menu object
	private GamePlayMenu mGamePlayMenu;
	
	// success dialog object
	private GamePlaySuccessDialog mGamePlaySuccessDialog;	
	
	/**
	 * Only the click queue exists after construction; all scene objects come from onScreenCreated.
	 */
	public GamePlayScreen(){
		mClicksQueue = new LinkedList<Point>();
	}
	
	/**
	 * sets the amount of stars for a number of stars count
	 * @param count
	 */
	public void setStarsCount(int count){
		// All three stars are dimmed first, then lit by count. Count 2 lights stars 1 and 2 and
		// leaves star 3 grey. Zero or less leaves all grey, and anything above 3 looks like 3.
		mStar1.setSpriteColor(0.2f, 0.2f, 0.2f, 1);
		mStar2.setSpriteColor(0.2f, 0.2f, 0.2f, 1);
		mStar3.setSpriteColor(0.2f, 0.2f, 0.2f, 1);
		if (count > 0){
			mStar1.setSpriteColor(1, 1, 1, 1);
		}		
		if (count > 1){
			mStar2.setSpriteColor(1, 1, 1, 1);
		}		
		if (count > 2){
			mStar3.setSpriteColor(1, 1, 1, 1);
		}		
	}
	
	/**
	 * go to next puzzle
	 */
	public void gotoNextPuzzle(){
        // The count is read before the increment, so it belongs to the current difficulty.
        // Example: with 20 puzzles, puzzle 20 becomes 21, which is past the end.
        int puzzlesInDifficultyCount = mGameStorage.getLevelsCountForDiff(mStorageDifficultyNumber);
		mStoragePuzzleNumber++;
		// After the last puzzle in a difficulty, play moves to puzzle 1 of the next difficulty.
		// DIFFICULTY_IMPOSSIBLE is treated as the last one, where the final puzzle is reloaded
		// instead.
		if (mStoragePuzzleNumber > puzzlesInDifficultyCount){
			// check if there are puzzles in other difficulties
			if (mStorageDifficultyNumber < GameStorage.DIFFICULTY_IMPOSSIBLE){
				// Example: difficulty 0, puzzle 21 of 20 becomes difficulty 1, puzzle 1.
				mStorageDifficultyNumber++;
				mStoragePuzzleNumber = 1;	
				loadLevel();
			}
			else {
				// Stays on the last puzzle and reloads it.
				mStoragePuzzleNumber = puzzlesInDifficultyCount;
				// repeat the last puzzle
				restartPuzzle();				
			}
		}
		else {
			loadLevel();
		}
	}
	
	/**
	 * Reloading resets the move counter and redraws the level from storage.
	 */
	public void restartPuzzle(){
		loadLevel();	
	}

	/**
	 * Mirror of gotoNextPuzzle. From puzzle 1 of difficulty d > 0 it moves to the last puzzle of d
	 * - 1, whose count is read after the decrement. At difficulty 0, puzzle 1 is reloaded.
	 */
	public void gotoPreviousPuzzle(){
		mStoragePuzzleNumber--;
		if (mStoragePuzzleNumber < 1){
			if (mStorageDifficultyNumber > 0){
				mStorageDifficultyNumber--;
				mStoragePuzzleNumber = mGameStorage.getLevelsCountForDiff(mStorageDifficultyNumber);
				loadLevel();
			}
			else {
				mStoragePuzzleNumber = 1;
				// repeat the first puzzle
				restartPuzzle();
			}
		}
		else {
			loadLevel();
		}
	}

	/**
	 * Works only when GameState has undo moves. The whole scene is redrawn because undo can change
	 * any cell; the click queue and any running animation are left as they are.
	 */
	public void undoMove(){
		if (mGameState.getNumberOfUndoMoves() > 0){
			mGameState.undoMove();
			mMovesCount--;
			if (mParamIsChallengeMode){
				mMovesNumberText.setText(mMovesCount + "");
			}
			redrawAfterLevelStateChange();
		}
	}
	
	/**
	 * returns x position of the given block x coordinate
	 * 
	 * @param x
	 * @return
	 */
	public float mapCoordX(int x) {
		// Example: x = 2 gives 18 + 2 * 114 = 246. Negative x is allowed.
		return MAP_COORD_X + x * BLOCK_SIZE;
	}

	/**
	 * returns y position of the given block y coordinate
	 * 
	 * @param y
	 * @return
	 */
	public float mapCoordY(int y) {
		// mapCoordY(-1) is the header row above the grid, where the labels and menu button are
		// placed.
		return MAP_COORD_Y + y * BLOCK_SIZE;
	}
	
	
	/**
	 * Called both by addClickToTheQueue and by onUpdate; the lock is reentrant, so callers that
	 * already hold the queue can enter. At most one click is applied per call.
	 */
	public void handleClick(){

		synchronized (mClicksQueue){
			// ignore player clicks when there is an animation going on
			if (mCurrentlyAnimatedDevice == null){
				// Taps that arrive during an animation stay queued; onUpdate calls back here when
				// the animation ends.
				if (mClicksQueue.size() > 0){  
					Point nextClickPoint = mClicksQueue.getFirst();
					mClicksQueue.removeFirst();
					// A tap counts as a move only if the pipe length at that cell changes. A tap
					// that changes nothing is removed from the queue with no count, animation or
					// vibration.
					int oldPipeLength = mGameState.getPipeLength(nextClickPoint.x, nextClickPoint.y);
					mGameState.handleClick(nextClickPoint.x, nextClickPoint.y);
					int newPipeLength = mGameState.getPipeLength(nextClickPoint.x, nextClickPoint.y);
					if (oldPipeLength != newPipeLength){
						// The stored lifetime counter grows with every move. Each time it reaches
						// a multiple of 1000, movesEvent is given the total.
						mGameStorage.increaseMovesCount(); 
						if (mGameStorage.getMovesCount() % 1000 == 0){
							movesEvent(mGameStorage.getMovesCount());
						}
						mMovesCount++;
						// Holding the count at four digits keeps the text within the "9999" width
						// used when it was built, and within the short passed to the success
						// dialog.
						if (mMovesCount > 9999){
							mMovesCount = 9999;
						}
						if (mParamIsChallengeMode){
							mMovesNumberText.setText(mMovesCount + "");
						}
						// A changed pipe length is taken to mean the cell holds a device. Its
						// block from the last redraw is animated to the new length, and while it
						// is set no further taps are applied.
						mCurrentlyAnimatedDevice = mDeviceBlocksArray[nextClickPoint.x][nextClickPoint.y];
						mCurrentlyAnimatedDevice.startProcessing(newPipeLength);
						if (mCommonResources.mVibrator != null && mSettings.getVibrationsState()){
							mCommonResources.mVibrator.vibrate(30);
						}
					}
				}
			}
		}
	}
	
	public void addClickToTheQueue(int newClickX, int newClickY){
		// do the antispin for new clicks
		// the queue size of processing clicks, never more
		synchronized (mClicksQueue){
			// Never more than three taps wait; further taps are dropped. The new tap is applied at
			// once if nothing is animating.
			if (mClicksQueue.size() < 3){
				mClicksQueue.addLast(new Point(newClickX, newClickY));
				handleClick();
			}
		}
	}
	
	/**
	 * sets blocks tiles arrays to null
	 */
	public void clearBlockArrays(){
		// Stale sprites from the last layout must not stay reachable after the scene is rebuilt.
		for (int x = 0; x < GameState.MAP_WIDTH; ++x){
			for (int y = 0; y < GameState.MAP_HEIGHT; ++y){
				mTargetBlocksArray[x][y] = null;
				mDeviceBlocksArray[x][y] = null;

			}
		}
	}

	
	/**
	 * Children are drawn in attach order. So destination marks lie under unmovable blocks, the
	 * black bands and header lie above them, then borders, targets and devices, and the header
	 * texts are drawn last.
	 */
	public void redrawAfterLevelStateChange(){
		clearBlockArrays();
		
		// Removes every entity, including the header, borders and menu, so each must be attached
		// again below.
		mScene.detachChildren();
		
		// Destination marks come from a layer separate from getCell, so a target or device can
		// later be drawn over a mark.
		for (int x = 0; x < GameState.MAP_WIDTH; ++x){
			for (int y = 0; y < GameState.MAP_HEIGHT; ++y){		
				if (mGameState.getDestinationCell(x, y) == C_DESTN){
					mScene.attachChild(new Sprite(mapCoordX(x), mapCoordY(y), 
							mCommonResources.mDestinationBlockTextureRegion,
							mCommonResources.mVertexBufferObjectManager));
				}
			}
		}
		
		// draw unmovable blocks
		for (int x = 0; x < GameState.MAP_WIDTH; ++x){
			for (int y = 0; y < GameState.MAP_HEIGHT; ++y){		
				if (mGameState.getCell(x, y) == C_UNMOV){
					mScene.attachChild(new Sprite(mapCoordX(x), mapCoordY(y), 
							mCommonResources.mUnmovableBlockTextureRegion,
							mCommonResources.mVertexBufferObjectManager));
				}
			}
		}
		
		mScene.attachChild(mBlackTop);
		mScene.attachChild(mBlackBottom);
		
		mScene.attachChild(mUnmovLevel);
		mScene.attachChild(mUnmovMoves);
		mScene.attachChild(mMenuButton);
		mMenuCog.attachToScene(mScene);
		
		if (mParamIsChallengeMode){
			mStar1.attachToScene(mScene);
			mStar2.attachToScene(mScene);
			mStar3.attachToScene(mScene);
		}
		else {
			mLevelSolvedText.attachToScene(mScene);
			mLevelSolvedStateText.attachToScene(mScene);
		}
		
		mScene.attachChild(mBorderLeftUp);
		mScene.attachChild(mBorderLeftDown);		
		mScene.attachChild(mBorderRightUp);
		mScene.attachChild(mBorderRightDown);
		mScene.attachChild(mBorderDown);
		mScene.attachChild(mBorderUp);
		mScene.attachChild(mBorderUpUp);
		
		mScene.attachChild(mBorderCornerLeftTop);
		mScene.attachChild(mBorderCornerRightTop);
		mScene.attachChild(mBorderCornerRightBottom);
		mScene.attachChild(mBorderCornerLeftBottom);
		
		mScene.attachChild(mBorderTripleCornerLeft);
		mScene.attachChild(mBorderTripleCornerRight);
				
		// Target sprites are new each redraw and kept in the array so the current ones can be
		// reached by cell.
		for (int x = 0; x < GameState.MAP_WIDTH; ++x){
			for (int y = 0; y < GameState.MAP_HEIGHT; ++y){		
				if (mGameState.getCell(x, y) == C_TARGT){
					mTargetBlocksArray[x][y] = new Sprite(mapCoordX(x), mapCoordY(y), 
							mCommonResources.mTargetBlockTextureRegion,
							mCommonResources.mVertexBufferObjectManager);
					mScene.attachChild(mTargetBlocksArray[x][y]);
				}
			}
		}

		// draw devices
		for (int x = 0; x < GameState.MAP_WIDTH; ++x){
			// Each device block gets its cell, its type, this screen and its current pipe length,
			// and attaches itself without being given the scene.
			for (int y = 0; y < GameState.MAP_HEIGHT; ++y){		
				if (mGameState.getCell(x, y) == C_DEV_R 
				 || mGameState.getCell(x, y) == C_DEV_D 
				 || mGameState.getCell(x, y) == C_DEV_U 
				 || mGameState.getCell(x, y) == C_DEV_L){
					mDeviceBlocksArray[x][y] = new DeviceBlock(x, y, mGameState.getCell(x, y), this, 
							mGameState.getPipeLength(x, y));
					mDeviceBlocksArray[x][y].attachToScene();
				}
			}
		}
		
		// Labels are attached after the blocks so that they are drawn above them.
		mPuzzleText.attachToScene(mScene);	
		mPuzzleNumberText.attachToScene(mScene);	
		mDifficultyText.attachToScene(mScene);
		
		if (mParamIsChallengeMode){
			mMovesText.attachToScene(mScene);			
			mMovesNumberText.attachToScene(mScene);	
			mRecordText.attachToScene(mScene);			
			mRecordNumberText.attachToScene(mScene);	
		}
		
		mMenuText.attachToScene(mScene);
		
		// Detaching the scene also removes the menu's entities, so a menu that is not hidden has
		// to re-attach itself.
		synchronized (mGamePlayMenu){
			if (mGamePlayMenu.getMenuState() != GamePlayMenu.MENU_STATE_HIDDEN){
				mGamePlayMenu.reattachToSceneAfterExternalDetachment();
			}
		}
	}
	
	/**
	 * Sets the labels from storage first, then loads the level into GameState, sets stars and
	 * record in challenge mode, and redraws the scene.
	 */
	public void loadLevel(){
		// set text to moves
		mMovesCount = 0;
		if (mParamIsChallengeMode){
			mMovesNumberText.setText(mMovesCount + "");
		}
		mPuzzleNumberText.setText(mStoragePuzzleNumber + "");
		mDifficultyText.setText(mGameStorage.getDiffNameForID(mStorageDifficultyNumber));
		
		if (!mParamIsChallengeMode){
			// A stored value of 1 marks the puzzle as solved; any other value shows it as
			// unsolved.
			if (mGameStorage.getPuzzlePassedForLevel(mStorageDifficultyNumber, mStoragePuzzleNumber, false) == 1){
				mLevelSolvedText.setText(Strings.STATISTICS_SOLVED);
			}
			else {
				mLevelSolvedText.setText(Strings.STATISTICS_UNSOLVED);				
			}
		}
		
		// load level from the game storage
		mGameState.loadLevel(mGameStorage, mStorageDifficultyNumber, mStoragePuzzleNumber);
		
		if (mParamIsChallengeMode){
			// set stars count
			int starsCount = mGameStorage.getStarsCountForLevel(mStorageDifficultyNumber, mStoragePuzzleNumber);
			// Both values are read after the level is loaded, for the same difficulty and puzzle.
			int recordCount = mGameStorage.getRecordForLevel(mStorageDifficultyNumber, mStoragePuzzleNumber);
			setStarsCount(starsCount);
			// A record of 0 means none is stored, so a placeholder is shown instead of 0.
			if (recordCount == 0){
				mRecordNumberText.setText(Strings.MISSING_VALUE);			
			}
			else {
				mRecordNumberText.setText(recordCount + "");			
			}			
		}
		redrawAfterLevelStateChange();
	}
			
	/**
	 * The dark colour equals the one set in onScreenCreated, so the button goes back to its
	 * resting look.
	 */
	private void makeMenuButtonBright(){
		mMenuButton.setColor(1, 1, 0.8f);		
	}
	
	private void makeMenuButtonDark(){
		mMenuButton.setColor(0.4f, 0.4f, 0.7f);				
	}
	
	@Override
	public void onScreenCreated(GameScreenController gsc) {
		super.onScreenCreated(gsc);
		// Sized once from the GameState map size and reused by every redraw.
		mTargetBlocksArray = new Sprite[GameState.MAP_WIDTH][GameState.MAP_HEIGHT];
		mDeviceBlocksArray = new DeviceBlock[GameState.MAP_WIDTH][GameState.MAP_HEIGHT];
		// -1 means no pointer is tracked.
		mCurrentPointerID = -1;
		// Centres the fixed-height layout vertically before any position is computed. Example: a
		// camera 100 taller than the minimum gives freeTopSpace = 50 and MAP_COORD_Y = 50 + 36 +
		// 114 = 200, so the header row starts at 86.
		int freeTopSpace = Math.round((mCameraHeight - GameScreenController.CAMERA_HEIGHT_MIN) / 2.0f);
		MAP_COORD_Y = freeTopSpace + 36 + BLOCK_SIZE;
		mScene.setBackground(new Background(0.3f, 0.5f, 0.3f));

		mGameState = new GameState();
		
		// draw text on the top
		// level
		mPuzzleText = new ShadowText(mapCoordX(0) + 20, 
				mapCoordY(-1) - 15, 
				Strings.GAMEPLAY_PUZZLE, mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_LEFT);
		mPuzzleText.setTextColor(1, 1, 1, 0.65f);	
		// Labels start with placeholder text; loadLevel sets the real puzzle number, difficulty,
		// moves and record.
		mPuzzleNumberText = new ShadowText(mapCoordX(0) + 200, 
				mapCoordY(-1) - 15, 
				"900", mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_LEFT);
		mPuzzleNumberText.setTextColor(1, 1, 1, 0.65f);	

		// difficulty
		mDifficultyText = new ShadowText(mapCoordX(0) + 20, 
				mapCoordY(-1) + 50, 
				Strings.getDifficultyLongestString(), mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mDifficultyText.setTextColor(0.8f, 0.8f, 0.8f, 0.65f);	
		
		if (mParamIsChallengeMode){
			// moves
			mMovesText = new ShadowText(mapCoordX(3) + 20, 
					mapCoordY(-1) - 15, 
					Strings.GAMEPLAY_MOVES, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
			mMovesText.setTextColor(0.8f, 0.8f, 0.8f, 0.65f);	
			
			mMovesNumberText = new ShadowText(mapCoordX(3) + 140, 
					mapCoordY(-1) - 15, 
					"9999", mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
			mMovesNumberText.setTextColor(1, 1, 1, 0.65f);	
			
			// record
			mRecordText = new ShadowText(mapCoordX(3) + 20, 
					mapCoordY(-1) + 20, 
					Strings.GAMEPLAY_RECORD, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
			mRecordText.setTextColor(0.8f, 0.8f, 0.8f, 0.65f);	

			mRecordNumberText = new ShadowText(mapCoordX(3) + 140, 
					mapCoordY(-1) + 20, 
					"9999", mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
			mRecordNumberText.setTextColor(1, 1, 1, 0.65f);	
		}
		else {
			mLevelSolvedStateText = new ShadowText(mapCoordX(3) + 20, 
					mapCoordY(-1) - 10, 
					Strings.GAMEPLAY_STATE, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
			mLevelSolvedStateText.setTextColor(0.8f, 0.8f, 0.8f, 0.65f);	
			
			mLevelSolvedText = new ShadowText(mapCoordX(3) + 20, 
					mapCoordY(-1) + 25, 
					Strings.getStatisticsLongestString(), mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
			mLevelSolvedText.setTextColor(1, 1, 1, 0.65f);	
		}
		
		// menu
		mMenuText = new ShadowText(mapCoordX(5) + 20,
				mapCoordY(-1) - 15,
				Strings.GAMEPLAY_MENU, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mMenuText.setTextColor(1, 1, 1, 0.65f);	
		
		// black backroung
		mBlackTop = new Rectangle(0, 0, GameScreenController.CAMERA_WIDTH, mapCoordY(-1) - 18, 
				mCommonResources.mVertexBufferObjectManager);
		// Its height ends at the top edge of the header blocks, mapCoordY(-1) - 18.
		mBlackTop.setColor(0, 0, 0);

		// Spans from the bottom edge at mapCoordY(8) to the bottom of the camera.
		mBlackBottom = new Rectangle(0, mapCoordY(8), GameScreenController.CAMERA_WIDTH, mCameraHeight - mapCoordY(8), 
				mCommonResources.mVertexBufferObjectManager);
		mBlackBottom.setColor(0, 0, 0);

		// unmovable top level block
		mUnmovLevel = new Sprite(mapCoordX(0), mapCoordY(-1) - 18, 
				mCommonResources.mUnmovableBlockTripleOutsideTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mUnmovLevel.setColor(0.4f, 0.4f, 0.4f);
		
		// unmovable top moves block
		mUnmovMoves = new Sprite(mapCoordX(3), mapCoordY(-1) - 18, 
				mCommonResources.mUnmovableBlockDoubleOutsideTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mUnmovMoves.setColor(0.4f, 0.4f, 0.4f);
		
		// menu button
		mMenuButton = new Sprite(mapCoordX(5), mapCoordY(-1) - 18, 
				mCommonResources.mUnmovableBlockTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mMenuButton.setColor(0.4f, 0.4f, 0.7f);
		mMenuCog = new ShadowSprite(mapCoordX(5) + 23, mapCoordY(-1) - 18 + 38, 
				mCommonResources.mCogTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mMenuCog.setSpriteColor(1, 1, 1, 0.85f);

		if (mParamIsChallengeMode){
			// The three stars sit 30 pixels apart, scaled to 0.75, below the moves and record
			// texts.
			float starsStartY = mapCoordY(-1) + 56;
			// score stars
			mStar1 = new ShadowSprite(mapCoordX(3) + 20 + 50, starsStartY, 
					mCommonResources.mStarTextureRegion,
					mCommonResources.mVertexBufferObjectManager);
			mStar1.setSpriteColor(1, 1, 1, 0.75f);
			mStar1.setScale(0.75f);

			mStar2 = new ShadowSprite(mapCoordX(3) + 20 + 30 + 50, starsStartY, 
					mCommonResources.mStarTextureRegion,
					mCommonResources.mVertexBufferObjectManager);
			mStar2.setSpriteColor(1, 1, 1, 0.75f);
			mStar2.setScale(0.75f);

			mStar3 = new ShadowSprite(mapCoordX(3) + 20 + 60 + 50, starsStartY, 
					mCommonResources.mStarTextureRegion,
					mCommonResources.mVertexBufferObjectManager);
			mStar3.setSpriteColor(1, 1, 1, 0.75f);
			mStar3.setScale(0.75f);
		}

		// One corner region serves all four corners, rotated 0, 90, 180 and 270 degrees. Every
		// border piece shares the same pale green tint.
		mBorderCornerLeftTop = new Sprite(mapCoordX(0) - 18, mapCoordY(-1) - 36, 
				mCommonResources.mBorderCornerTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderCornerLeftTop.setColor(0.8f, 1f, 0.8f);
		
		mBorderCornerRightTop = new Sprite(mapCoordX(6), mapCoordY(-1) - 36,  
				mCommonResources.mBorderCornerTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderCornerRightTop.setRotation(90);
		mBorderCornerRightTop.setColor(0.8f, 1f, 0.8f);
		
		mBorderCornerRightBottom = new Sprite(mapCoordX(6), mapCoordY(8), 
				mCommonResources.mBorderCornerTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderCornerRightBottom.setRotation(180);
		mBorderCornerRightBottom.setColor(0.8f, 1f, 0.8f);
		
		mBorderCornerLeftBottom = new Sprite(mapCoordX(0) - 18, mapCoordY(8), 
				mCommonResources.mBorderCornerTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderCornerLeftBottom.setRotation(270);
		mBorderCornerLeftBottom.setColor(0.8f, 1f, 0.8f);
		
		// Vertical strips are one border region stretched along y from the top-left. A scale of n
		// / 57f sets the length as n parts of 57 of the region's height.
		mBorderLeftUp = new Sprite(mapCoordX(0) - 18, mapCoordY(-1) - 19,
				mCommonResources.mBorderTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderLeftUp.setScaleCenter(0, 0);
		mBorderLeftUp.setScaleY(58 / 57f);
		mBorderLeftUp.setColor(0.8f, 1f, 0.8f);
		
		mBorderLeftDown = new Sprite(mapCoordX(0) - 18, mapCoordY(0) - 4,
				mCommonResources.mBorderTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderLeftDown.setScaleCenter(0, 0);
		mBorderLeftDown.setScaleY(460 / 57f);
		mBorderLeftDown.setColor(0.8f, 1f, 0.8f);
		
		mBorderTripleCornerLeft = new Sprite(mapCoordX(0) - 18, mapCoordY(0) - 18, 
				mCommonResources.mBorderTripleCornerTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderTripleCornerLeft.setColor(0.8f, 1f, 0.8f);
		
		
		mBorderRightUp = new Sprite(mapCoordX(6), mapCoordY(-1) - 19,  
				mCommonResources.mBorderTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderRightUp.setScaleCenter(0, 0);
		mBorderRightUp.setScaleY(58 / 57f);
		mBorderRightUp.setColor(0.8f, 1f, 0.8f);
		
		mBorderRightDown = new Sprite(mapCoordX(6), mapCoordY(0) - 4, 
				mCommonResources.mBorderTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderRightDown.setScaleCenter(0, 0);
		mBorderRightDown.setScaleY(460 / 57f);
		mBorderRightDown.setColor(0.8f, 1f, 0.8f);
		
		mBorderTripleCornerRight = new Sprite(mapCoordX(6), mapCoordY(0) - 18, 
				mCommonResources.mBorderTripleCornerTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderTripleCornerRight.setRotation(180);
		mBorderTripleCornerRight.setColor(0.8f, 1f, 0.8f);
		
		
		// Horizontal strips reuse the vertical region rotated -90 degrees about their top-left, so
		// the y scaling runs along x.
		mBorderDown = new Sprite(mapCoordX(0) - 3, mapCoordY(8) + 18, 
				mCommonResources.mBorderTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderDown.setScaleCenter(0, 0);
		mBorderDown.setRotationCenter(0, 0);
		mBorderDown.setRotation(-90);
		mBorderDown.setScaleY(345 / 57f);
		mBorderDown.setColor(0.8f, 1f, 0.8f);
		
		mBorderUp = new Sprite(mapCoordX(0) - 3, mapCoordY(0), 
				mCommonResources.mBorderTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderUp.setScaleCenter(0, 0);
		mBorderUp.setRotationCenter(0, 0);
		mBorderUp.setRotation(-90);
		mBorderUp.setScaleY(345 / 57f);
		mBorderUp.setColor(0.8f, 1f, 0.8f);
		
		mBorderUpUp = new Sprite(mapCoordX(0) - 3, mapCoordY(-1) - 18, 
				mCommonResources.mBorderTextureRegion,
				mCommonResources.mVertexBufferObjectManager);
		mBorderUpUp.setScaleCenter(0, 0);
		mBorderUpUp.setRotationCenter(0, 0);
		mBorderUpUp.setRotation(-90);
		mBorderUpUp.setScaleY(345 / 57f);
		mBorderUpUp.setColor(0.8f, 1f, 0.8f);

		// Both take this screen and are created only after every entity they may sit above exists.
		mGamePlayMenu = new GamePlayMenu(this);
		mGamePlaySuccessDialog = new GamePlaySuccessDialog(this);		
		
		// load level from the game storage
		mStoragePuzzleNumber = mParamLevel;
		mStorageDifficultyNumber = mParamDifficulty;
		// Starts on the level passed in as parameters and draws the scene for the first time.
		loadLevel();
		
		gsc.hideAd();
	}

	@Override
	public boolean needsMovingBackground() {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				
		// The lock order, menu then dialog, matches onBackButtonPressed. onUpdate takes each of
		// these on its own, never both at once.
		synchronized (mGamePlayMenu){
			synchronized (mGamePlaySuccessDialog){
		
				// if current pointer id is different than previous one, initialize previous one
				if (pSceneTouchEvent.isActionDown()) {
					// A new touch-down takes over tracking, so touches from other pointers are
					// ignored until the tracked one lifts.
					mCurrentPointerID = pSceneTouchEvent.getPointerID();
				}
				
				if (pSceneTouchEvent.getPointerID() == mCurrentPointerID) {
			
					// if success dialog is hidden, spot what elements the player is touching
					if (mGamePlaySuccessDialog.getDialogState() == GamePlaySuccessDialog.DIALOG_STATE_HIDDEN){
						if (pSceneTouchEvent.isActionDown() 
							|| pSceneTouchEvent.isActionMove()){
							// touching menu button
							makeMenuButtonDark();
							// The hit box is the header cell in column 5, one BLOCK_SIZE square
							// from mapCoordY(-1) - 18, matching mMenuButton's position. The button
							// lights only while the finger is over it.
							if (pSceneTouchEvent.getX() >= mapCoordX(5)
							 && pSceneTouchEvent.getX() < mapCoordX(6)
							 && pSceneTouchEvent.getY() >= mapCoordY(-1) - 18
							 && pSceneTouchEvent.getY() < mapCoordY(0) - 18
							 ){					
								// touched menu button, change it's color
								makeMenuButtonBright();
							}						
						}
					}
					
					// Lifting the finger always restores the dark colour, and toggles the menu if
					// it ends over the button while no success dialog shows.
					if (pSceneTouchEvent.isActionUp()) {
						// if success dialog is hidden, check for a click on the menu button
						makeMenuButtonDark();
						if (mGamePlaySuccessDialog.getDialogState() == GamePlaySuccessDialog.DIALOG_STATE_HIDDEN){
							if (pSceneTouchEvent.getX() >= mapCoordX(5)
							 && pSceneTouchEvent.getX() < mapCoordX(6)
							 && pSceneTouchEvent.getY() >= mapCoordY(-1) - 18
							 && pSceneTouchEvent.getY() < mapCoordY(0) - 18
							 ){							
								// A menu that is still hiding counts as closed, so a tap reopens
								// it. The click plays at rate 1 when opening and 0.9 when closing.
								if (mGamePlayMenu.getMenuState() == GamePlayMenu.MENU_STATE_HIDDEN
									|| mGamePlayMenu.getMenuState() == GamePlayMenu.MENU_STATE_HIDING){
									// if the menu is hidden, show it
									if (mSettings.getSoundState()){
										mCommonResources.mClickSound.setRate(1);
										mCommonResources.mClickSound.play();
									}
									mGamePlayMenu.showMenu();
								}
								else {
									// if the menu is visible, hide it
									if (mSettings.getSoundState()){
										mCommonResources.mClickSound.setRate(0.9f);
										mCommonResources.mClickSound.play();
									}
									mGamePlayMenu.hideMenu();	
								}
							}
						}						
					}
					
					// handled in the menu or success dialog
					if (mGamePlayMenu.getMenuState() != GamePlayMenu.MENU_STATE_HIDDEN){
						// Only one layer receives the event: the menu if it is not hidden, else
						// the success dialog, else the grid.
						mGamePlayMenu.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					else if (mGamePlaySuccessDialog.getDialogState() != GamePlaySuccessDialog.DIALOG_STATE_HIDDEN){
						mGamePlaySuccessDialog.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					else {
						if (pSceneTouchEvent.isActionDown())
						{
							// check whether the click tunches anything from the canvas
					
							// calculate click
							int clickX = (Math.round(pSceneTouchEvent.getX()) - MAP_COORD_X) / BLOCK_SIZE;
							// Rounding and then integer division give the cell. Example: x = 250
							// gives (250 - 18) / 114 = 2. Only touch-down selects a cell, so
							// dragging never queues taps.
							int clickY = (Math.round(pSceneTouchEvent.getY()) - MAP_COORD_Y) / BLOCK_SIZE;
							// the if statement checks if the blocks the player has clicked are valid
							// it's possible that x = 0; y = 0; x = CANVAS_WIDTH - 1 or y = CANVAS_HEIGHT - 1 
							// when the player clicks outside of the canvas
							if (pSceneTouchEvent.getX() >= MAP_COORD_X
							 && pSceneTouchEvent.getY() >= MAP_COORD_Y
							 && clickX >= 0 && clickX < GameState.MAP_WIDTH
							 && clickY >= 0 && clickY < GameState.MAP_HEIGHT){
								addClickToTheQueue(clickX, clickY);
							}
						}
					}
					
					// Releasing the tracked pointer clears tracking, so the next touch-down from
					// any pointer is taken.
					if (pSceneTouchEvent.isActionUp()) {
						mCurrentPointerID = -1;
					}				 				
				}
				// Every event is consumed, including ones from untracked pointers.
				return true;
			}
		}
	}
	
	/**
	 * handle the level solved scenario
	 */
	public void handleLevelSolved(){
		// Taps queued before the solving move are discarded so they cannot change the solved
		// board.
		mClicksQueue.clear();
		if (mSettings.getSoundState()){
			mCommonResources.mOvationSound.play();
		}
		synchronized (mGamePlaySuccessDialog){
			if (mParamIsChallengeMode){
				short oldRecord = mGameStorage.getRecordForLevel(mStorageDifficultyNumber, mStoragePuzzleNumber);
				short score;
				// calculate stars based on moves and the minimal possible moves
				float ratio = ((float) mGameState.mMinPossibleMoves) / mMovesCount;
				// The score is the minimum move count divided by the moves made. Example: a
				// minimum of 9 with 10 moves gives 0.9, so 3 stars; 18 moves give 0.5, so 2; 19
				// give about 0.47, so 1. Zero moves gives float infinity, which scores 3.
				if (ratio >= 0.9f){
					score = 3;
				}
				else {
					if (ratio >= 0.5f){
						score = 2;
					}
					else {
						score = 1;
					}
				}
				
				// The moves are capped at 9999 again before being narrowed to short.
				mGamePlaySuccessDialog.showSuccessDialog((short) (mMovesCount > 9999 ? 9999 : mMovesCount), oldRecord, score);
			}
			else {
				// Outside challenge mode, -1 is passed for the moves, the record and the score.
				short score = -1;
				short movesCount = -1;
				short oldRecord = -1;
				mGamePlaySuccessDialog.showSuccessDialog(movesCount, oldRecord, score);
			}
		}			
	}	
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// The dialog is locked before the queue, the order a touch takes them in, because a
		// solved level locks the dialog while the queue is held.
		synchronized (mGamePlaySuccessDialog){
			// Both locks are held so that ending an animation, checking for a solve and taking the
			// next tap happen as one step against new touches.
			synchronized (mClicksQueue){
				// process device opening animation
				if (mCurrentlyAnimatedDevice != null){
					// process returns true when the animation has finished; the machine sound is
					// stopped then.
					if (mCurrentlyAnimatedDevice.process(pSecondsElapsed)){
						mCurrentlyAnimatedDevice = null;
						mCommonResources.mMachineSound.stop();
						// check if level solved
						if (mGameState.isSolved()){
							// A solved level shows the dialog and leaves any remaining taps
							// unapplied, because handleLevelSolved clears the queue.
							handleLevelSolved();
						}
						else {
							// see if there's another click queued
							handleClick();
						}
					}
				}
			}
		}
		// The menu and dialog animate under their own locks, only while they are not hidden.
		synchronized (mGamePlayMenu){
				if (mGamePlayMenu.getMenuState() != GamePlayMenu.MENU_STATE_HIDDEN){
					mGamePlayMenu.process(pSecondsElapsed);
				}
		}
		synchronized (mGamePlaySuccessDialog){
				if (mGamePlaySuccessDialog.getDialogState() != GamePlaySuccessDialog.DIALOG_STATE_HIDDEN){
					mGamePlaySuccessDialog.process(pSecondsElapsed);
				}			
		}
	}

	@Override
	public void onBackButtonPressed() {
		synchronized (mGamePlayMenu){
			synchronized (mGamePlaySuccessDialog){
				// With the menu hidden or hiding, Back closes the screen unless the success dialog
				// is showing, in which case it hides the dialog. Otherwise Back hides the menu.
				if (mGamePlayMenu.getMenuState() == GamePlayMenu.MENU_STATE_HIDDEN
				 || mGamePlayMenu.getMenuState() == GamePlayMenu.MENU_STATE_HIDING){
						// When the menu is hiding, this second test makes Back close the screen
						// even with the dialog showing. Back hides the dialog only when the menu
						// is fully hidden.
						if (mGamePlaySuccessDialog.getDialogState() == GamePlaySuccessDialog.DIALOG_STATE_HIDDEN
						 || mGamePlayMenu.getMenuState() == GamePlayMenu.MENU_STATE_HIDING){
							
							mGameScreenController.closeCurrentScreen();
						}
						else {
							mGamePlaySuccessDialog.hideSuccessDialog();
							if (mSettings.getSoundState()){
								mCommonResources.mClickSound.setRate(0.9f);
								mCommonResources.mClickSound.play();
							}							
						}
				}
				else {
					// if the menu is visible, hide it
					mGamePlayMenu.hideMenu();
					if (mSettings.getSoundState()){
						mCommonResources.mClickSound.setRate(0.9f);
						mCommonResources.mClickSound.play();
					}
				}						
			}
		}
	}
	
	/**
	 * Run when the success dialog has been hidden. Storage decides whether an interstitial ad is
	 * shown.
	 */
	public void onSuccessDialogHidden(){
		// show interstitial after hidden success dialog
		if (mGameStorage.getShouldShowInterstitial()){
			mGameScreenController.showInterstitial();
		}		
	}
}
