/*
 * Builds a framed, animated logo out of border, machine and centre sprites plus two ShadowText
 * labels, and moves it as one unit. The constructor creates and styles every part at the origin;
 * setX and setY then place each part at a fixed offset from one top-left corner and store that
 * corner in mPosX and mPosY. Each frame, process advances a sine phase and uses it to stretch the
 * texts and pipes, slide the pushing parts and turn the cogs. Call setX or setPosition before
 * process, because process rebuilds the pushing parts' X from mPosX.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.storage.Settings;

/**
 * Logo, for main menu & other screens
 * 
 */

public class Logo {

	//Parts
	private Sprite mBorderCornerLeftTop, mBorderCornerRightTop, mBorderCornerRightBottom, mBorderCornerLeftBottom, mBorderLeft, mBorderRight, mBorderUp, mBorderDown;
	/**
	 * Labels drawn centred on the logo; their X scale is rewritten on every process call.
	 */
	private ShadowText mTextPushing, mTextMachine;
	/**
	 * Left and right machine parts; the right set is mirrored with negative X scales so that it
	 * faces the left set.
	 */
	private Sprite mDeviceSpriteLeft, mPushingPartSpriteLeft, mPipeSpriteLeft, mCogSpriteLeft, mDeviceSpriteRight, mPushingPartSpriteRight, mPipeSpriteRight, mCogSpriteRight;
	private Sprite mCenter;
	
	//Pushing factor and position, for animation
	private float mPushingFactorX = 0, mPushingFactorY = 0, mPosX, mPosY, mTextPushingPrimaryScaleX, mTextMachinePrimaryScaleX;
	
	
	//Common elements
	private CommonResources mCommonResources;
	private Scene mScene;
	private Settings mSettings;
	
	
	public Logo(CommonResources commonResources,
			Scene scene,
			Settings settings) {
		
		mSettings = settings;
		mCommonResources = commonResources;
		mScene = scene;
		
		// A single Color instance is passed to every border sprite.
		Color borderColor = new Color(0.5f, 0.5f, 0f, 1f);
		
		//Elements
		//Border
		mBorderCornerLeftTop = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager);		//Corner, left top
		mBorderCornerLeftTop.setColor(borderColor);
		mBorderCornerRightTop = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager);	//Corner, right top
		// One corner texture serves all four corners, turned by 90, 180 and 270 degrees.
		mBorderCornerRightTop.setRotation(90);
		mBorderCornerRightTop.setColor(borderColor);
		mBorderCornerRightBottom = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager); //Corner, right bottom
		mBorderCornerRightBottom.setRotation(180);
		mBorderCornerRightBottom.setColor(borderColor);
		mBorderCornerLeftBottom = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager); //Corner, left bottom
		mBorderCornerLeftBottom.setRotation(270);
		mBorderCornerLeftBottom.setColor(borderColor);
		mBorderLeft = new Sprite(0, 0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager);	//Left border
		// Scaling from the top-left keeps the side border's top edge where setY puts it.
		mBorderLeft.setScaleCenter(0, 0);
		mBorderLeft.setScaleY(4f / 3f);
		mBorderLeft.setColor(borderColor);
		mBorderRight = new Sprite(0, 0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager); //Right border
		mBorderRight.setScaleCenter(0, 0);
		mBorderRight.setScaleY(4f / 3f);
		mBorderRight.setColor(borderColor);
		mBorderUp = new Sprite(0, 0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager);	//Up border
		mBorderUp.setColor(borderColor);
		mBorderUp.setScaleCenter(0, 0);
		mBorderUp.setRotationCenter(0, 0);
		// Rotating by -90 about the top-left corner lays the border strip horizontally, and scaleY
		// then stretches it along the top edge.
		mBorderUp.setRotation(-90);
		mBorderUp.setScaleY(5.736842f);
		mBorderDown = new Sprite(0, 0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager); //Down border
		mBorderDown.setColor(borderColor);
		mBorderDown.setScaleCenter(0, 0);
		mBorderDown.setRotationCenter(0, 0);
		mBorderDown.setRotation(-90);
		mBorderDown.setScaleY(5.736842f);
		
		//Texts
		mTextPushing = new ShadowText(0, 0, Strings.ANIMATED_LOGO_PUSHING, mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER);
		mTextPushing.setShadowColor(0, 0, 0, 1);
		mTextPushing.setTextColor(1, 1, 0, 0.9f);
		mTextMachine = new ShadowText(0, 0, Strings.ANIMATED_LOGO_MACHINE, mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER);
		mTextMachine.setShadowColor(0, 0, 0, 1);
		mTextMachine.setTextColor(1, 1, 0, 0.9f);
		// Measured once at the texts' natural size, so that process can scale relative to a 200 px
		// width instead of compounding its own earlier scale.
		mTextPushingPrimaryScaleX = 200f / mTextPushing.getWidthScaled();		//We will change scale to make some animation effect
		mTextMachinePrimaryScaleX = 200f / mTextMachine.getWidthScaled();
		mTextPushing.setScaleX(mTextPushingPrimaryScaleX);	//So, text width will be 200
		mTextMachine.setScaleX(mTextMachinePrimaryScaleX);
		// The Y scale is set only here; process changes only the X scale.
		mTextPushing.setScaleY(1.4f);
		mTextMachine.setScaleY(1.4f);
		
		//Machine
		mDeviceSpriteLeft = new Sprite(0, 0, mCommonResources.mDeviceTextureRegion, mCommonResources.mVertexBufferObjectManager);						//Left device
		mPushingPartSpriteLeft = new Sprite(0, 0, mCommonResources.mDevicePushingPartTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mPipeSpriteLeft = new Sprite(0, 0, mCommonResources.mPushingPipeTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mCogSpriteLeft = new Sprite(0, 0, mCommonResources.mCogTextureRegion, mCommonResources.mVertexBufferObjectManager);
		// A scale centre at X 0 keeps the pipe's left end fixed while process lengthens it.
		mPipeSpriteLeft.setScaleCenterX(0);
		mPipeSpriteLeft.setScaleX(1.412f);
		
		mDeviceSpriteRight = new Sprite(0, 0, mCommonResources.mDeviceTextureRegion, mCommonResources.mVertexBufferObjectManager);						//Right device, mirrored
		mPushingPartSpriteRight = new Sprite(0, 0, mCommonResources.mDevicePushingPartTextureRegion, mCommonResources.mVertexBufferObjectManager);		
		mPipeSpriteRight = new Sprite(0, 0, mCommonResources.mPushingPipeTextureRegion, mCommonResources.mVertexBufferObjectManager);		
		mCogSpriteRight = new Sprite(0, 0, mCommonResources.mCogTextureRegion, mCommonResources.mVertexBufferObjectManager);		
		mDeviceSpriteRight.setScaleCenterX(0);
		// Flipping around X 0 makes the right device extend leftward from the X that setX gives
		// it.
		mDeviceSpriteRight.setScaleX(-1);
		// No scale centre is set here, so this part flips around its default centre instead.
		mPushingPartSpriteRight.setScaleX(-1);
		mPipeSpriteRight.setScaleCenterX(0);
		mPipeSpriteRight.setScaleX(-1.412f);
		
		//Center
		mCenter = new Sprite(0, 0, mCommonResources.mUnmovableBlockTextureRegion, mCommonResources.mVertexBufferObjectManager);		
		mCenter.setScaleCenter(0, 0);
		// Scaled from the top-left so that the panel grows right and down from the X and Y that
		// setX and setY give it.
		mCenter.setScale(334f / 57f, 4f / 3f); 
		mCenter.setColor(0.3f, 0.6f, 0.3f, 0.9f);
		
	}
	
	
	/**
	 * Set logo X position
	 * @param pX
	 */
	public void setX(float pX) {
		
		mBorderCornerLeftTop.setX(pX);
		// The frame is 38 * 18 = 684 px wide, so the right corner sits at pX + 666, one 18 px
		// corner short of the right edge.
		mBorderCornerRightTop.setX(pX + 38 * 18 - 18);
		mBorderCornerRightBottom.setX(pX + 38 * 18 - 18);
		mBorderCornerLeftBottom.setX(pX);
		mBorderLeft.setX(pX);
		mBorderRight.setX(pX + 38 * 18 - 18);
		mBorderUp.setX(pX + 18 - 3);
		mBorderDown.setX(pX + 18 - 3);
		// 19 * 18 = 342 is half of 684, which centres the labels horizontally in the frame.
		mTextPushing.setX(19 * 18 + pX);
		mTextMachine.setX(19 * 18 + pX);
		mDeviceSpriteLeft.setX(pX + 20);
		// This base X, pX + 222, is the same one process adds its slide offset to.
		mPushingPartSpriteLeft.setX(pX + 20 + 101 * 2);
		mCogSpriteLeft.setX(pX + 20 + 18);
		mPipeSpriteLeft.setX(pX + 20 + 50);
		mDeviceSpriteRight.setX(pX + 38 * 18 - 20);
		mCogSpriteRight.setX(pX + 38 * 18 - 20 - 18 - 68);
		// Base X pX + 442; process subtracts its slide offset from this, so the right part moves
		// toward the left one.
		mPushingPartSpriteRight.setX(pX + 38 * 18 - 2 - 120 * 2);
		mPipeSpriteRight.setX(pX + 38 * 18 - 20 - 50);
		mCenter.setX(pX + 8);
		// Stored for process, which recomputes the pushing parts' X from it every frame.
		mPosX = pX;
	}
	

	/**
	 * Set logo Y position
	 * @param pY
	 */
	public void setY(float pY) {
		mBorderCornerLeftTop.setY(pY);
		mBorderCornerRightTop.setY(pY);
		// 75 * 2 + 18 = 168 puts the bottom corners 168 px below the top.
		mBorderCornerRightBottom.setY(pY + 75 * 2 + 18);
		mBorderCornerLeftBottom.setY(pY + 75 * 2 + 18);
		mBorderLeft.setY(pY + 17);
		mBorderRight.setY(pY + 17);
		mBorderUp.setY(pY + 18);
		// The bottom border sits at pY + 186, one corner height below where the bottom corners
		// begin.
		mBorderDown.setY(pY + 75 * 2 + 18 * 2);
		mTextPushing.setY(pY + 15);
		// Labels stand 70 px apart, the upper one near the top of the frame.
		mTextMachine.setY(pY + 85);
		mDeviceSpriteLeft.setY(pY + 40);
		mPushingPartSpriteLeft.setY(pY + 40);
		mCogSpriteLeft.setY(pY + 40 + 23);
		mPipeSpriteLeft.setY(pY + 40);
		mDeviceSpriteRight.setY(pY + 40);
		mCogSpriteRight.setY(pY + 40 + 23);
		mPushingPartSpriteRight.setY(pY + 40);
		mPipeSpriteRight.setY(pY + 40);
		mCenter.setY(pY + 17);
		mPosY = pY;
	}

	
	/**
	 * Set logo position (x and y)
	 * @param pX
	 * @param pY
	 */
	public void setPosition(float pX, float pY) {
		setX(pX);
		setY(pY);
	}

		
	/**
	 * Attach to scene
	 */
	public void attachToScene() {
		
		// Children attached earlier are drawn underneath, so the centre panel goes first as the
		// backdrop.
		mScene.attachChild(mCenter);
		mScene.attachChild(mBorderLeft);
		mScene.attachChild(mBorderRight);
		mScene.attachChild(mBorderUp);
		mScene.attachChild(mBorderDown);
		mTextPushing.attachToScene(mScene);
		mTextMachine.attachToScene(mScene);
		mScene.attachChild(mPipeSpriteLeft);
		mScene.attachChild(mDeviceSpriteLeft);
		mScene.attachChild(mPushingPartSpriteLeft);
		mScene.attachChild(mCogSpriteLeft);
		mScene.attachChild(mPipeSpriteRight);
		mScene.attachChild(mDeviceSpriteRight);
		mScene.attachChild(mCogSpriteRight);
		mScene.attachChild(mPushingPartSpriteRight);
		mScene.attachChild(mBorderCornerLeftTop);				//We attach them at last position, so they will be over movable machine parts
		mScene.attachChild(mBorderCornerRightTop);
		mScene.attachChild(mBorderCornerRightBottom);
		mScene.attachChild(mBorderCornerLeftBottom);
		
	}
	
	
	/**
	 * Detach from screen
	 */
	public void detachFromScene() {
		
		// Detach order does not affect drawing, so it need not mirror attachToScene.
		mScene.detachChild(mCenter);
		mScene.detachChild(mBorderCornerLeftTop);
		mScene.detachChild(mBorderCornerRightTop);
		mScene.detachChild(mBorderCornerRightBottom);
		mScene.detachChild(mBorderCornerLeftBottom);
		mScene.detachChild(mBorderLeft);
		mScene.detachChild(mBorderRight);
		mScene.detachChild(mBorderUp);
		mScene.detachChild(mBorderDown);
		mTextPushing.detachFromScene(mScene);
		mTextMachine.detachFromScene(mScene);
		mScene.detachChild(mDeviceSpriteLeft);
		mScene.detachChild(mPushingPartSpriteLeft);
		mScene.detachChild(mCogSpriteLeft);
		mScene.detachChild(mPipeSpriteLeft);
		mScene.detachChild(mDeviceSpriteRight);
		mScene.detachChild(mCogSpriteRight);
		mScene.detachChild(mPushingPartSpriteRight);
		mScene.detachChild(mPipeSpriteRight);
		
	}
	
	
	/**
	 * Process job
	 * @param pSecondsElapsed
	 */
	public void process(float pSecondsElapsed) {
		
		// With animations on, the phase grows by 3 rad per second and wraps after 2 pi, keeping
		// the float small over long runs.
		if (mSettings.getAnimationsState()) {
			mPushingFactorX += pSecondsElapsed * 3f;
			if (mPushingFactorX > 2 * Math.PI)
				mPushingFactorX -= 2 * Math.PI;
			mPushingFactorY = (float)Math.sin(mPushingFactorX);
		} else {
			// With animations off the logo rests in the sin = 1 pose: both labels at their full
			// 200 px, pipes at base length, pushing parts at base X, left cog at 0 degrees and
			// right cog at 100.
			mPushingFactorY = 1f;
		}
		
		//These sprites/texts move
		mTextPushing.setScaleX((0.6f + (1 + mPushingFactorY) / 5f) * mTextPushingPrimaryScaleX);
		mTextMachine.setScaleX((0.6f + (1 + mPushingFactorY) / 5f) * mTextMachinePrimaryScaleX);
		// (1 - sin) / 2 runs from 0 to 1, so the pipe scale runs from 1.412 to 1.762 as the
		// pushing part moves out by up to 39.9 px.
		mPipeSpriteLeft.setScaleX(1.412f + (1 - mPushingFactorY) / 2f * 0.35f);
		mPushingPartSpriteLeft.setX(mPosX + 20 + 202 + (1 - mPushingFactorY) / 2f * 39.9f);
		mCogSpriteLeft.setRotation((1 - mPushingFactorY) / 2f * 100f);
		// The right pipe's scale stays negative so it remains mirrored while it lengthens.
		mPipeSpriteRight.setScaleX(-1.412f - (1 - mPushingFactorY) / 2f * 0.35f);
		mPushingPartSpriteRight.setX(mPosX + 38 * 18 - 2 - 120 * 2 - (1 - mPushingFactorY) / 2f * 39.9f);
		// The right cog uses (1 + sin), so at any moment the two cogs' angles add up to 100
		// degrees and turn in opposite directions.
		mCogSpriteRight.setRotation((1 + mPushingFactorY) / 2f * 100f);
		
	}

	
	
	
}
