package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.storage.Settings;

/**
 * Moving background image for all screens
 * 
 */

public class MovingBackground {

	private final static float mSpeedX = -100, mSpeedY = -50;			//Moving speed
	/**
	 * 8 columns of 114 px span 912 px, covering the screen width even with the grid shifted up to
	 * one block left.
	 */
	private final static int BLOCKS_HORIZONTAL = 8;
	private int mBlocksVertical = 11;
	
	private float mPosX, mPosY;											//First object position
	private boolean mIsAttached;

	private Sprite[][] mBlocks;											//Background with cells
	
	//Link to main settings storage
	private Settings mSettings;
	//Scene
	private Scene mScene;
	
	/**
	 * Constructor; creates all objects
	 * @param commonResources links to common game resources
	 * @param scene link to scene
	 * @param cameraHeight required to calculate number of moving blocks
	 * @param settings link to application settings
	 */
	public MovingBackground(CommonResources commonResources,
			Scene scene,
			float cameraHeight,
			Settings settings) {
		
		mSettings = settings;
		// Block size is 114 px; one extra row covers the gap left while the grid scrolls upward by
		// up to one block.
		mBlocksVertical = (int)Math.ceil(cameraHeight / 114f) + 1;
		
		mScene = scene;
		//Create sprites array
		mBlocks = new Sprite[BLOCKS_HORIZONTAL][mBlocksVertical];
		
		//Create blocks
		for (int i = 0; i < BLOCKS_HORIZONTAL; i++)
			for (int j = 0; j < mBlocksVertical; j++)
				mBlocks[i][j] = new Sprite(0, 0, commonResources.mUnmovableBlockTextureRegion, commonResources.mVertexBufferObjectManager);
		
		
		//Set position
		process(0f);
		
	}

	/**
	 * Is attached to screen?
	 * @return
	 */
	public boolean isAttached() {
		return mIsAttached;
	}
	
	/**
	 * Move x to some offset
	 */
	public void moveX(float offset) {
		// moveX can push mPosX above 0; process() wraps it back into -114..0.
		if (mSettings.getAnimationsState())
			mPosX += offset;
	}
	
	
	/**
	 * Attach to screen
	 */
	public void attachToScreen() {
		for (int i = 0; i < BLOCKS_HORIZONTAL; i++)
			for (int j = 0; j < mBlocksVertical; j++)
				mScene.attachChild(mBlocks[i][j]);
		// Flag lets callers avoid attaching the same sprites twice.
		mIsAttached = true;
	}
	
	
	/**
	 * Detach from screen
	 */
	public void detachFromScreen() {
		for (int i = 0; i < BLOCKS_HORIZONTAL; i++)
			for (int j = 0; j < mBlocksVertical; j++)
				mScene.detachChild(mBlocks[i][j]);
		mIsAttached = false;
	}
	
	
	/**
	 * Process
	 * @param pSecondsElapsed
	 */
	public void process(float pSecondsElapsed) {

		// Elapsed time is capped at 0.02 s so a long frame stall does not make the background
		// jump.
		if (pSecondsElapsed > 0.02f)
			pSecondsElapsed = 0.02f;
		
		
		if (mSettings.getAnimationsState()) {
			mPosX += mSpeedX * pSecondsElapsed;
			mPosY += mSpeedY * pSecondsElapsed;
		}
		
		//Keep the offset within one block (114 px)
		while (mPosX < -114f)
			mPosX += 114f;
		
		// Offsets are kept in -114..0 so the grid never leaves an uncovered strip at the left or
		// top edge.
		while (mPosX > 0)
			mPosX -= 114f;	
		
		// mPosY only ever decreases (speed -50), so no upper wrap is needed for Y.
		while (mPosY < -114f)
			mPosY += 114f;
		
		
		//Change blocks position
		for (int i = 0; i < BLOCKS_HORIZONTAL; i++)
			for (int j = 0; j < mBlocksVertical; j++)
				mBlocks[i][j].setPosition(mPosX + i * 114, mPosY + j * 114);
		
	}
	
		
	
}
