/*
 * Shows the end-of-puzzle popup over the play screen: it dims the background, slides the framed
 * panel in from the right, and shows either moves and stars (challenge mode) or a plain "you
 * solved the puzzle" message. showSuccessDialog fills the texts and starts the animation, process
 * is meant to run every frame to move through SHOWING, SHOWN and HIDING, and onSceneTouchEvent
 * handles the OK button. The result is stored on the first process call in SHOWN, and OK only
 * works after that. When hiding ends, the panel is detached and the screen moves on to the next
 * puzzle.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screens.GamePlayScreen;

/**
 * The layout is fixed by the screen's mode flag at construction, so only one of the two widget
 * groups (challenge texts and stars, or the three plain texts) is ever created. The other group's
 * fields stay null, and every method that touches them has to test mChallengeMode the same way.
 */
public class GamePlaySuccessDialog {

	//===============================================

	public float mapCoordX(int pX) {
		return mGamePlayScreen.mapCoordX( pX );  
	}

	public float mapCoordY(int pY) {
		return mGamePlayScreen.mapCoordY( pY );  
	}
	
	/**
	 * Animation progress that counts as fully shown. Progress runs from 0 to this value, and
	 * process divides by it to get both the dim alpha and the slide offset.
	 */
	private static final float DIALOG_SHOWING_STATE_FULLY_SHOWN = 0.6f;
	/**
	 * States handled by process: HIDDEN, then SHOWING, then SHOWN, then HIDING, then back to
	 * HIDDEN. Only showSuccessDialog, hideSuccessDialog and process change mDialogState.
	 */
	public static final int DIALOG_STATE_HIDDEN = 1;  
	public static final int DIALOG_STATE_SHOWN = 2; 
	public static final int DIALOG_STATE_SHOWING = 3;
	public static final int DIALOG_STATE_HIDING = 4;
	
	/**
	 * Kept between 0 and 0.6 by the clamps in process. It is not reset on show, so a show during
	 * HIDING resumes from the current value.
	 */
	private float mDialogShowingProgress = 0;
	private int mDialogState = DIALOG_STATE_HIDDEN;
	public int getDialogState() { return mDialogState; }

	//===============================================
	private boolean mChallengeMode;

	private	GamePlayScreen			mGamePlayScreen;	
	private CommonResources			mCommonResources;
	private Scene					mScene;

	//===============================================

	private Sprite mBorderCornerLeftTop;
	private Sprite mBorderCornerRightTop;
	private Sprite mBorderCornerRightBottom;
	private Sprite mBorderCornerLeftBottom;

	private Sprite mBorderLeftUp;
	private Sprite mBorderLeftDown;

	private Sprite mBorderTripleCornerLeft;
	private Sprite mBorderRightUp;
	private Sprite mBorderRightDown;
	private Sprite mBorderTripleCornerRight;

	private Sprite mBorderDown;
	private Sprite mBorderUp;
	private Sprite mBorderUpUp; // border's border :)

	private Rectangle mBlackRectangle;

	private Sprite mCenterBottom;	
	private Sprite mCenterTop;

	private ShadowText mCongratulationsText;	

	private ShadowText mYouSolvedPuzzleText;	
	private ShadowText mMovesCountText;	
	private ShadowText mPreviousRecordText;	
	private ShadowText mRecordMovesCountText;

	private ShadowSprite mStar1;
	private ShadowSprite mStar2;
	private ShadowSprite mStar3;

	private MenuButton mOKButton;

	private ShadowText mYouText;	
	private ShadowText mSolvedText;
	private ShadowText mThePuzzleText;

	//===============================================	

	public GamePlaySuccessDialog( GamePlayScreen pGamePlayScreen ) {	

		// Read once here. Switching mode later would not create the other widget group.
		mChallengeMode = pGamePlayScreen.mParamIsChallengeMode;
		mGamePlayScreen = pGamePlayScreen;
		mCommonResources = mGamePlayScreen.mCommonResources;
		mScene = mGamePlayScreen.mScene;

		// Opaque red frame, and a blue panel fill that lets some of the scene show through (alpha
		// 0.9).
		Color borderColor = new Color( 1.0f, 0.0f, 0.0f, 1.0f );
		Color centerColor = new Color( 0.4f, 0.4f, 0.8f, 0.9f );

		//--------------------------------------------------------------------------------
		// Create dialog border (note that we will create border a bit bigger than actual)

		mBorderCornerLeftTop = new Sprite( mapCoordX( 1 ) - 18, mapCoordY( 1 ) - 36, 
				mCommonResources.mBorderCornerTextureRegion, 
				mCommonResources.mVertexBufferObjectManager );
		// X values passed to these constructors are replaced by the setX call at the end of the
		// constructor. Only the Y values given here stay.
		mBorderCornerLeftTop.setColor( borderColor );
		
		mBorderCornerRightTop = new Sprite( mapCoordX( 5 ), mapCoordY( 1 ) - 36, 
				mCommonResources.mBorderCornerTextureRegion, 
				mCommonResources.mVertexBufferObjectManager );
		// The same corner texture is reused for every corner, turned 90, 180 and 270 degrees for
		// top-right, bottom-right and bottom-left.
		mBorderCornerRightTop.setRotation( 90.0f );
		mBorderCornerRightTop.setColor( borderColor );
		
		mBorderCornerRightBottom = new Sprite( mapCoordX( 5 ), mapCoordY( 6 ), 
				mCommonResources.mBorderCornerTextureRegion, 
				mCommonResources.mVertexBufferObjectManager );
		mBorderCornerRightBottom.setRotation( 180.0f );
		mBorderCornerRightBottom.setColor( borderColor );
		
		mBorderCornerLeftBottom = new Sprite( mapCoordX( 1 ) - 18, mapCoordY( 6 ), 
				mCommonResources.mBorderCornerTextureRegion, 
				mCommonResources.mVertexBufferObjectManager );
		mBorderCornerLeftBottom.setRotation( 270.0f );
		mBorderCornerLeftBottom.setColor( borderColor );

		//--------------------------------------------------------------------------------
		
		mBorderLeftUp = new Sprite( mapCoordX( 1 ) - 18, mapCoordY( 1 ) - 19,
										mCommonResources.mBorderTextureRegion, 
										mCommonResources.mVertexBufferObjectManager);
		
		// Scaling about the top-left corner keeps the top end where it was placed and stretches
		// the strip downward only. The 58/57 factor fits the short header section between the top
		// corner and the triple corner.
		mBorderLeftUp.setScaleCenter( 0.0f, 0.0f );
		mBorderLeftUp.setScaleY( 58.0f / 57.0f );	
		mBorderLeftUp.setColor( borderColor );
		
		mBorderLeftDown = new Sprite( mapCoordX( 1 ) - 18, mapCoordY( 2 ) - 2,
											mCommonResources.mBorderTextureRegion, 
											mCommonResources.mVertexBufferObjectManager);
		
		mBorderLeftDown.setScaleCenter( 0.0f, 0.0f );
		// The longer 230/57 factor covers the body section from the triple corner down to the
		// bottom corner.
		mBorderLeftDown.setScaleY( 230.0f / 57.0f );
		mBorderLeftDown.setColor( borderColor );
		
		// This T-shaped joint at row 2 splits the header from the body on the left side. Its
		// right-hand twin is turned 180 degrees to face inward.
		mBorderTripleCornerLeft = new Sprite( mapCoordX( 1 ) - 18, mapCoordY( 2 ) - 18,
												mCommonResources.mBorderTripleCornerTextureRegion, 
												mCommonResources.mVertexBufferObjectManager);
		
		mBorderTripleCornerLeft.setColor( borderColor );

		//--------------------------------------------------------------------------------
		
		mBorderRightUp = new Sprite( mapCoordX( 5 ), mapCoordY( 1 ) - 19,
				mCommonResources.mBorderTextureRegion, 
				mCommonResources.mVertexBufferObjectManager);
		
		mBorderRightUp.setScaleCenter( 0.0f, 0.0f );
		mBorderRightUp.setScaleY( 58.0f / 57.0f );	
		mBorderRightUp.setColor( borderColor );
		
		mBorderRightDown = new Sprite( mapCoordX( 5 ), mapCoordY( 2 ) - 2,
					mCommonResources.mBorderTextureRegion, 
					mCommonResources.mVertexBufferObjectManager);

		mBorderRightDown.setScaleCenter( 0.0f, 0.0f );
		mBorderRightDown.setScaleY( 230.0f / 57.0f );
		mBorderRightDown.setColor( borderColor );
		
		mBorderTripleCornerRight = new Sprite( mapCoordX( 5 ), mapCoordY( 2 ) - 18,
					mCommonResources.mBorderTripleCornerTextureRegion, 
					mCommonResources.mVertexBufferObjectManager);		
		
		mBorderTripleCornerRight.setRotation( 180.0f );
		mBorderTripleCornerRight.setColor( borderColor );

		//--------------------------------------------------------------------------------
		
		mBorderDown = new Sprite( mapCoordX( 1 ), mapCoordY( 6 ) + 18,
									mCommonResources.mBorderTextureRegion, 
									mCommonResources.mVertexBufferObjectManager);
		
		// With the scale and rotation centers at the top-left, the -90 degree turn lays the
		// vertical strip horizontally. scaleY, applied in the sprite's own axes, then sets the
		// strip's length along the edge.
		mBorderDown.setScaleCenter( 0.0f, 0.0f );
		mBorderDown.setRotationCenter( 0.0f, 0.0f );
		mBorderDown.setRotation( -90.0f );
		mBorderDown.setScaleY( 230.0f / 57.0f );
		mBorderDown.setColor( borderColor );
	
		mBorderUp = new Sprite( mapCoordX( 1 ), mapCoordY( 2 ),
										mCommonResources.mBorderTextureRegion, 
										mCommonResources.mVertexBufferObjectManager);
		
		mBorderUp.setScaleCenter( 0.0f, 0.0f );
		mBorderUp.setRotationCenter( 0.0f, 0.0f );
		mBorderUp.setRotation( -90.0f );
		mBorderUp.setScaleY( 230.0f / 57.0f );
		mBorderUp.setColor( borderColor );
	
		// A third horizontal strip at row 1 minus 18 closes the top of the header. mBorderUp, at
		// row 2, separates the header from the body.
		mBorderUpUp = new Sprite( mapCoordX( 1 ), mapCoordY( 1 ) - 18,
					mCommonResources.mBorderTextureRegion, 
					mCommonResources.mVertexBufferObjectManager);
		
		mBorderUpUp.setScaleCenter( 0.0f, 0.0f );
		mBorderUpUp.setRotationCenter( 0.0f, 0.0f );
		mBorderUpUp.setRotation( -90.0f );
		mBorderUpUp.setScaleY( 230.0f / 57.0f );
		mBorderUpUp.setColor( borderColor );

		//================================================= 

		mBlackRectangle = new Rectangle(
					mGamePlayScreen.mapCoordX( 0 ) - 18, mGamePlayScreen.mapCoordY( -1 ) - 36, 
					GameScreenController.CAMERA_WIDTH, GameScreenController.CAMERA_HEIGHT_MIN, // it will be full-screen rectangle
					mGamePlayScreen.mCommonResources.mVertexBufferObjectManager );
		
		// Only a starting value. process overwrites it every call with an alpha that reaches at
		// most 0.5 (progress 0.6 gives 0.6 / 0.6 / 2).
		mBlackRectangle.setColor( 0.0f, 0.0f, 0.0f, DIALOG_SHOWING_STATE_FULLY_SHOWN);

		//--------------------------------------------------------------------------------
		
		mCenterBottom = new Sprite( 
				mGamePlayScreen.mapCoordX( 1 ) - 8, mGamePlayScreen.mapCoordY( 2 ) - 8, 
				mCommonResources.mUnmovableBlockTextureRegion, 
				mCommonResources.mVertexBufferObjectManager );

		mCenterBottom.setScaleCenter( 0.0f, 0.0f );
		// Scaling by 236 / 57 makes the block 236 px square. The top block below is scaled only
		// in width.
		mCenterBottom.setScale(236.0f / 57.0f);
		mCenterBottom.setColor( centerColor );

		// Header background. Unlike the body block, it is widened by 236/57 but keeps its height.
		mCenterTop = new Sprite( 
				mGamePlayScreen.mapCoordX( 1 ) - 8, mGamePlayScreen.mapCoordY( 1 ) - 18, 
				mCommonResources.mUnmovableBlockTextureRegion, 
				mCommonResources.mVertexBufferObjectManager );

		mCenterTop.setScaleCenter( 0.0f, 0.0f );
		mCenterTop.setScale(236.0f / 57.0f, 1.0f);
		mCenterTop.setColor( centerColor );
		
		//--------------------------------------------------------------------------------
		
		mCongratulationsText = new ShadowText( 
				mapCoordX( 3 ), mapCoordY( 1 ) + 10, Strings.getSuccessDialogLongestString(),
				mCommonResources,
				ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER );

		mCongratulationsText.setTextColor( 1, 1, 1, 1 );
		
		//--------------------------------------------------------------------------------

		if ( mChallengeMode ) {
		
			// These four texts and three stars exist only in challenge mode.
			mYouSolvedPuzzleText = new ShadowText( 
					mapCoordX( 3 ), mapCoordY( 2 ) + 95, Strings.SUCCESS_DIALOG_YOUSOLVEDTHEPUZZLEIN,
					mCommonResources,
					ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER );
	
			mYouSolvedPuzzleText.setTextColor( 1, 1, 1, 1 );
			
			//--------------------------------------------------------------------------------
			
			mMovesCountText = new ShadowText( 
					mapCoordX( 3 ), mapCoordY( 3 ) + 15, "9999 " + Strings.SUCCESS_DIALOG_MOVES,
					mCommonResources,
					ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER );
	
			mMovesCountText.setTextColor( 1, 1, 1, 1 );
			
			//--------------------------------------------------------------------------------
			
			mPreviousRecordText = new ShadowText( 
					mapCoordX( 3 ), mapCoordY( 4 ) - 10, Strings.SUCCESS_DIALOG_PREVIOUSRECORD,
					mCommonResources,
					ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER );
	
			mPreviousRecordText.setTextColor( 1, 1, 1, 1 );
			
			//--------------------------------------------------------------------------------
	
			mRecordMovesCountText = new ShadowText( 
					mapCoordX( 3 ), mapCoordY( 4 ) + 30, "9999 " + Strings.SUCCESS_DIALOG_MOVES,
					mCommonResources,
					ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER );
	
			mRecordMovesCountText.setTextColor( 1, 1, 1, 1 );
			
			//--------------------------------------------------------------------------------
	
			mStar1 = new ShadowSprite( mapCoordX( 1 ) + 150, mapCoordY( 2 ) + 30, 
					mCommonResources.mStarTextureRegion,
					mCommonResources.mVertexBufferObjectManager );
			
			mStar1.setScale( 1.4f );
	
			mStar2 = new ShadowSprite( mapCoordX( 1 ) + 210, mapCoordY( 2 ) + 30, 
					mCommonResources.mStarTextureRegion,
					mCommonResources.mVertexBufferObjectManager );
	
			mStar2.setScale( 1.4f );
	
			mStar3 = new ShadowSprite( mapCoordX( 1 ) + 270, mapCoordY( 2 ) + 30, 
					mCommonResources.mStarTextureRegion,
					mCommonResources.mVertexBufferObjectManager );
	
			mStar3.setScale( 1.4f );

		} else {
			// Plain mode shows three stacked texts instead of the move counts and stars.
			mYouText = new ShadowText( 
					mapCoordX( 3 ), mapCoordY( 2 ) + 70, Strings.SUCCESS_DIALOG_YOU,
					mCommonResources,
					ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER );

			mSolvedText = new ShadowText( 
					mapCoordX( 3 ), mapCoordY( 3 ) + 5, Strings.SUCCESS_DIALOG_SOLVED,
					mCommonResources,
					ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER );
			
			mThePuzzleText = new ShadowText( 
					mapCoordX( 3 ), mapCoordY( 3 ) + 90, Strings.SUCCESS_DIALOG_THE_PUZZLE,
					mCommonResources,
					ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER );
			
		}
		//--------------------------------------------------------------------------------

		mOKButton = new MenuButton( mCommonResources, mScene, MenuButton.TYPE_SOLVED_OK, -1 );
		// Only Y is set here. The button's X comes from setX, 114 px right of the panel's left
		// edge.
		mOKButton.setY( mapCoordY( 5 ) - 20.0f );
		
		//=================================================
		// Set initial X-coordinate

		setX( mapCoordX( 1 ) - 18 );
	}

	//===============================================

	private void makeAllButtonsDark() {
		// The dialog has a single button, so this only darkens OK. Touch handling darkens it first
		// and then brightens it only if the finger is over it.
		mOKButton.makeDark(); 
	}


	//===============================================

	public void setX( float pX ) {		
		// Lays out every part relative to the left edge pX, so process can slide the panel by
		// changing one number. The right column sits at pX + 474, the horizontal strips start at
		// pX + 16, and the centered texts sit at pX + 246.
		mBorderCornerLeftTop.setX( pX );
		mBorderCornerRightTop.setX( pX + 456 + 18 );
		mBorderCornerRightBottom.setX( pX + 456 + 18 );
		mBorderCornerLeftBottom.setX( pX );
		
		mBorderLeftUp.setX( pX );
		mBorderLeftDown.setX( pX );
		mBorderTripleCornerLeft.setX( pX );
		
		mBorderRightUp.setX( pX + 456 + 18 );
		mBorderRightDown.setX( pX + 456 + 18 );
		mBorderTripleCornerRight.setX( pX + 456 + 18 );
		
		mBorderDown.setX( pX + 16 );
		mBorderUp.setX( pX + 16 );
		mBorderUpUp.setX( pX + 16 );
		
		// The dimming layer stays put while the rest of the panel slides.
		mBlackRectangle.setX( 0 );		
		
		mCenterBottom.setX( pX + 10 );
		mCenterTop.setX( pX + 10 );
		
		if ( mChallengeMode ) {
			mStar1.setX( 168 + pX );
			mStar2.setX( 228 + pX );
			mStar3.setX( 288 + pX );	
			
			mMovesCountText.setX( 228 + pX + 18 );
			mYouSolvedPuzzleText.setX( 228 + pX + 18 );
			mPreviousRecordText.setX( 228 + pX + 18 );
			mRecordMovesCountText.setX( 228 + pX + 18 );
		} else {
			mYouText.setX( 228 + pX + 18 );
			mSolvedText.setX( 228 + pX + 18 );
			mThePuzzleText.setX( 228 + pX + 18 );
		}
		
		// The heading is present in both modes, so it is placed outside the mode test.
		mCongratulationsText.setX( 228 + pX + 18 );
		
		mOKButton.setX( 114 + pX );
	}

	//===============================================

	private int mCurrentPointerID;
	
	/**
	 * Follows one finger. Its pointer ID is taken on a down event, and events from any other
	 * pointer are ignored. The method returns true in every case, so each touch is reported as
	 * handled while the dialog receives touches.
	 */
	public boolean onSceneTouchEvent( Scene pScene, TouchEvent pSceneTouchEvent ) {
		float X = pSceneTouchEvent.getX();
		float Y = pSceneTouchEvent.getY();
		
		if ( pSceneTouchEvent.isActionDown() ) { // Store current pointer's ID
			mCurrentPointerID = pSceneTouchEvent.getPointerID();
		}

		if ( pSceneTouchEvent.getPointerID() == mCurrentPointerID ) { // Only react on single touch all the time (only one finger)

			// The button is bright only while the tracked finger is down or moving over it.
			// Darkening first makes it go dark again when the finger slides off.
			if ( pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove() ) {
				makeAllButtonsDark();
				
				if ( mOKButton.isClicked( X, Y ) ) { mOKButton.makeBright(); }

			} else if ( pSceneTouchEvent.isActionUp() ) {
				// Resetting to -1 stops later move or up events from acting until the next down
				// event.
				mCurrentPointerID = -1;
				makeAllButtonsDark();

				// A release over OK does nothing until mScoreSaved is true, which process sets on
				// its first call in SHOWN. A release outside the button does nothing beyond
				// darkening it.
				if ( mOKButton.isClicked( X, Y )  &&  mScoreSaved ) {

					hideSuccessDialog();	

					if ( mGamePlayScreen.mSettings.getSoundState() ) {
						// The click sound is played a little slower (rate 0.9) for the OK button.
						mCommonResources.mClickSound.setRate( 0.9f );
						mCommonResources.mClickSound.play();
					}
					
				}
			}
		}
	    
		return true;
	}

	//===============================================

	public void attachToScene() {
		// AndEngine draws children in the order they are attached. The dim layer therefore goes
		// first, then the panel fill, the border strips, the corners over the strip ends, the
		// texts, and finally the button on top.
		mScene.attachChild( mBlackRectangle );
		
		mScene.attachChild( mCenterBottom );
		mScene.attachChild( mCenterTop );
		
		mScene.attachChild( mBorderLeftUp );
		mScene.attachChild( mBorderLeftDown );
		
		mScene.attachChild( mBorderRightUp );
		mScene.attachChild( mBorderRightDown );
		
		mScene.attachChild( mBorderDown );
		mScene.attachChild( mBorderUp );
		mScene.attachChild( mBorderUpUp );
		
		mScene.attachChild( mBorderCornerLeftTop );	
		mScene.attachChild( mBorderCornerRightTop );
		mScene.attachChild( mBorderCornerRightBottom );	
		mScene.attachChild( mBorderCornerLeftBottom );
		
		mScene.attachChild( mBorderTripleCornerLeft );
		mScene.attachChild( mBorderTripleCornerRight );	

		mCongratulationsText.attachToScene( mScene );

		if ( mChallengeMode ) {
			mMovesCountText.attachToScene( mScene );
			mYouSolvedPuzzleText.attachToScene( mScene );
			mPreviousRecordText.attachToScene( mScene );
			mRecordMovesCountText.attachToScene( mScene );

			mStar1.attachToScene( mScene );
			mStar2.attachToScene( mScene );
			mStar3.attachToScene( mScene );
		} else {
			mYouText.attachToScene( mScene );
			mSolvedText.attachToScene( mScene );
			mThePuzzleText.attachToScene( mScene );
		}
		
		mOKButton.attachToScene();
	}

	/**
	 * Removes the same set of entities that attachToScene added, with the same mode test. Only
	 * process calls it, when hiding ends.
	 */
	private void detachFromScene() {
		mScene.detachChild( mBlackRectangle );
		
		mScene.detachChild( mCenterBottom );
		mScene.detachChild( mCenterTop );
		
		mScene.detachChild( mBorderCornerLeftTop );	
		mScene.detachChild( mBorderCornerRightTop );
		mScene.detachChild( mBorderCornerRightBottom );	
		mScene.detachChild( mBorderCornerLeftBottom );	
		
		mScene.detachChild( mBorderLeftUp );
		mScene.detachChild( mBorderLeftDown );		
		mScene.detachChild( mBorderTripleCornerLeft );
		
		mScene.detachChild( mBorderRightUp );
		mScene.detachChild( mBorderRightDown );		
		mScene.detachChild( mBorderTripleCornerRight );
		
		mScene.detachChild( mBorderDown );
		mScene.detachChild( mBorderUp );	
		mScene.detachChild( mBorderUpUp );	
		
		mCongratulationsText.detachFromScene( mScene );

		if ( mChallengeMode ) {
			mMovesCountText.detachFromScene( mScene );
			mYouSolvedPuzzleText.detachFromScene( mScene );
			mPreviousRecordText.detachFromScene( mScene );
			mRecordMovesCountText.detachFromScene( mScene );

			mStar1.detachFromScene( mScene );
			mStar2.detachFromScene( mScene );
			mStar3.detachFromScene( mScene );
		} else {
			mYouText.detachFromScene( mScene );
			mSolvedText.detachFromScene( mScene );
			mThePuzzleText.detachFromScene( mScene );
		}
		
		mOKButton.detachFromScene();
	}

	//===============================================
	private short mCurrentMoves;
	private short mStarsCount;
	private boolean mScoreSaved;

	public void showSuccessDialog( short pCurrentMoves, short pPreviousRecord /* 0 is ok, in case there is record that value should be > 0 */, 
									short pStarsCount ) {
		
		mCurrentMoves = pCurrentMoves;
		mStarsCount = pStarsCount;		
		// Cleared on every show, so each show saves once more and blocks OK until that save has
		// happened.
		mScoreSaved = false;
		
		if ( mChallengeMode ) {
			// The texts are refreshed even when the dialog is already shown. Only the state change
			// further down is skipped in that case.
			mMovesCountText.setText( pCurrentMoves + " " + Strings.SUCCESS_DIALOG_MOVES );

			if ( pPreviousRecord > 0 ) {
				mRecordMovesCountText.setText( pPreviousRecord + " " + Strings.SUCCESS_DIALOG_MOVES );
			} else {
				mRecordMovesCountText.setText( Strings.MISSING_VALUE );
			}
			
			// All stars are reset to dark grey and then lit by count. For example, pStarsCount 2
			// makes stars 1 and 2 white, leaves star 3 grey, and sets the heading to the well-done
			// text. A count of 0 or above 3 lights stars by the same tests but leaves the heading
			// unchanged.
			mStar1.setSpriteColor( 0.2f, 0.2f, 0.2f, 1.0f );
			mStar2.setSpriteColor( 0.2f, 0.2f, 0.2f, 1.0f );
			mStar3.setSpriteColor( 0.2f, 0.2f, 0.2f, 1.0f );

			switch (pStarsCount) {
				case 1 : 
					mCongratulationsText.setText( Strings.SUCCESS_DIALOG_GOOD );
				break;
	
				case 2 : 
					mCongratulationsText.setText( Strings.SUCCESS_DIALOG_WELL_DONE );
				break;
	
				case 3 : 
					mCongratulationsText.setText( Strings.SUCCESS_DIALOG_PERFECT );
				break;
			}
			
			if ( pStarsCount > 0 ) mStar1.setSpriteColor( 1.0f, 1.0f, 1.0f, 1.0f );
			if ( pStarsCount > 1 ) mStar2.setSpriteColor( 1.0f, 1.0f, 1.0f, 1.0f );			
			if ( pStarsCount > 2 ) mStar3.setSpriteColor( 1.0f, 1.0f, 1.0f, 1.0f );			
		} else {
			mCongratulationsText.setText( Strings.SUCCESS_DIALOG_EXCELLENT );
		}

		// A dialog already fully shown keeps its state, so process neither repeats the
		// interstitial nor restarts the slide.
		if ( mDialogState == DIALOG_STATE_SHOWN ) return;

		if ( mDialogState == DIALOG_STATE_HIDDEN ) {
			// process(0) with HIDDEN state and progress 0 sets alpha 0 and the 600 px offset
			// before attaching, so the first drawn frame starts off to the right. During HIDING
			// the panel is still attached, and it slides back from its current progress.
			process( 0.0f );
			attachToScene();
		}

		mCurrentPointerID = -1;
		mDialogState = DIALOG_STATE_SHOWING;
	}

	/**
	 * Only starts the slide-out. Detaching, the ad call and the move to the next puzzle happen in
	 * process once progress reaches 0. Called during SHOWING, it reverses the slide from the
	 * current progress.
	 */
	public void hideSuccessDialog() {
		if ( mDialogState == DIALOG_STATE_HIDDEN ) return;

		mCurrentPointerID = -1;
		mDialogState = DIALOG_STATE_HIDING;
	}

	//=============================================== 

	public void saveRecord() {
		
		// Marks the puzzle as passed in both modes. Only challenge mode also stores the move count
		// and the stars passed to showSuccessDialog.
		mGamePlayScreen.mGameStorage.putPuzzlePassedForLevel( mGamePlayScreen.mStorageDifficultyNumber, 
				mGamePlayScreen.mStoragePuzzleNumber, (short) 1, mChallengeMode );
		
		if ( mChallengeMode ) {
			mGamePlayScreen.mGameStorage.putRecordAndStarsCountForLevel( mGamePlayScreen.mStorageDifficultyNumber, 
					mGamePlayScreen.mStoragePuzzleNumber, mCurrentMoves, mStarsCount );
		}
	}
	
	//=============================================== 
	
	public void process( float pSecondsElapsed ) {
		
		// Update showing-animation progress

		if ( mDialogState == DIALOG_STATE_SHOWN ) {	
			// The record is saved on the first frame spent in SHOWN, not when the dialog is first
			// opened. Until then mScoreSaved stays false, and the OK button ignores taps (see
			// onSceneTouchEvent).
			if ( !mScoreSaved ) {
				saveRecord();
				mScoreSaved = true;
			}			
		} else if ( mDialogState == DIALOG_STATE_SHOWING ) {
			// With animations off, progress jumps straight to the end, so the state changes on the
			// same call.
			if ( mGamePlayScreen.mSettings.getAnimationsState() ) {
				// At 5 units per second, going from 0 to 0.6 takes 0.12 s. Hiding below takes the
				// same time in reverse.
				mDialogShowingProgress += 5 * pSecondsElapsed;
			} else {
				mDialogShowingProgress = DIALOG_SHOWING_STATE_FULLY_SHOWN;
			}

			// Clamping keeps progress at or below 0.6, so the alpha and offset at the end of this
			// method never go past their end values. The change to SHOWN happens only once per show.
			if ( mDialogShowingProgress >= DIALOG_SHOWING_STATE_FULLY_SHOWN ) {
				mDialogShowingProgress = DIALOG_SHOWING_STATE_FULLY_SHOWN;
				mDialogState = DIALOG_STATE_SHOWN;

				// Show interstitial ad
				// The interstitial is requested on the frame that reaches SHOWN. A dialog that was
				// already SHOWN never passes through here again, because showSuccessDialog returns
				// early for that state.
				mGamePlayScreen.mGameScreenController.showInterstitial();
			}		
		} else if ( mDialogState == DIALOG_STATE_HIDING ) {
			if ( mGamePlayScreen.mSettings.getAnimationsState() ) {
				mDialogShowingProgress -= 5 * pSecondsElapsed;
			} else {
				mDialogShowingProgress = 0;
			}

			if ( mDialogShowingProgress <= 0 ) {
				mDialogShowingProgress = 0;
				mDialogState = DIALOG_STATE_HIDDEN;

				// Order matters. The ad is hidden and the panel removed before the screen loads
				// the next puzzle and is told the dialog is gone.
				mGamePlayScreen.mGameScreenController.hideAd();
				detachFromScene();
				mGamePlayScreen.gotoNextPuzzle();
				mGamePlayScreen.onSuccessDialogHidden();
			} 
		} else {
			// In the HIDDEN state only showSuccessDialog calls this, before attaching, so the
			// dimming and position below start from progress 0.
		}

		// The alpha follows progress linearly. For example, progress 0.3 gives (0.3 / 0.6) / 2 =
		// 0.25.
		mBlackRectangle.setColor( 0.0f, 0.0f, 0.0f, ( mDialogShowingProgress / DIALOG_SHOWING_STATE_FULLY_SHOWN ) / 2.0f );	
		
		// Set current screen X-offset
		
		float diff = DIALOG_SHOWING_STATE_FULLY_SHOWN - mDialogShowingProgress;

		// The offset shrinks as progress grows: progress 0 gives 600 px right of the resting
		// position, 0.3 gives 300 px, and 0.6 gives 0.
		float offsetX = ( diff / DIALOG_SHOWING_STATE_FULLY_SHOWN ) * 600;
		setX( ( mapCoordX( 1 ) - 18 ) + offsetX );
	}
}
