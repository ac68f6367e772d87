/*
 * Contract a screen fulfils toward its controller: it receives the controller on creation,
 * per-frame updates and forwarded touches, and is told when it restarts, stops, is destroyed or
 * gets a back press.
 */
package puzzle.magic.pushthebox.interfaces;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public interface GameScreen {
	
	public boolean needsMovingBackground();
	
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	
	public void onRestarted();
	public void onUpdate(float pSecondsElapsed);
	public void onScreenCreated(GameScreenController gameScreenController);
	
	public void onStopped();
	public void onScreenDestroyed();
	public void onBackButtonPressed();
	
}
