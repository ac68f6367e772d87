/*
 * Displays part of the shared texture atlas as one sprite at the origin over a fixed green-tinted
 * background. Touches are consumed with no effect, frames do nothing, and back closes the screen.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

import puzzle.magic.pushthebox.interfaces.GameScreenController;

public class TestScreen extends AbstractGameScreen {

	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		super.onScreenCreated(gameScreenController);
		
		// Colour given as red, green and blue fractions from 0 to 1.
		mScene.setBackground(new Background(0.3f, 0.5f, 0.3f));
		/* shows the top-left 512x512 part of the common texture atlas */
		ITextureRegion atlasTextureRegion = TextureRegionFactory.extractFromTexture(mCommonResources.mBuildableBitmapTextureAtlas, 0, 0, 512, 512);
		Sprite sprite = new Sprite(0, 0, atlasTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mScene.attachChild(sprite);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning true reports every touch as handled.
		return true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void onBackButtonPressed() {
		mGameScreenController.closeCurrentScreen();
	}

	@Override
	public boolean needsMovingBackground() {
		// Unlike the other screens, asks for no moving background.
		return false;
	}
}
