/*
 * Animates a grid device that extends or retracts a pipe along one direction and shoves the block
 * it meets. The constructor builds four sprites and orients them from the C_DEV_ code;
 * startProcessing sets a target pipe length, picks a speed, plays a sound and looks up the first
 * target or device block in the path. process must then be called each frame: it steps the length
 * through setCurrentPipeLength, which also drags the pushed sprite, and on arrival moves that
 * block one cell past the pipe in the screen's grid arrays and returns true.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.interfaces.Blocks;
import puzzle.magic.pushthebox.screens.GamePlayScreen;

public class DeviceBlock implements Blocks {
	private int mDeviceBlockID;
	
	private CommonResources mCommonResources;
	private Scene mScene;
	private GamePlayScreen mGamePlayScreen;
	
	private Sprite mDeviceSprite;
	private Sprite mPushingPartSprite;
	private Sprite mPipeSprite;
	private Sprite mCogSprite;
	
	/**
	 * Grid cell, public because the device that pushes this one rewrites it when its push
	 * completes.
	 */
	public int mCellX; //Block coordinate
	public int mCellY; 
	/**
	 * Pipe length in cells, held as a float so it can take fractional values while animating.
	 */
	private float mDeviceStateCurrent; // states from 0 to 7
	private int mDeviceStateDestination;
	private float mPipeMovingSpeed;
	/**
	 * Block found in the pipe's path by startProcessing, kept while process runs and cleared when
	 * it finishes.
	 */
	private DeviceBlock mDeviceBlockToBePushed;
	private Sprite mTargetBlockToBePushed;
	
    /**
     * Unit step in the pipe's direction, set by the constructor; both stay 0 for an ID outside the
     * four device codes.
     */
    private int dirX = 0;
    private int dirY = 0;
      
    //C O N S T R U C T O R
	public DeviceBlock(final int x, final int y, final int deviceBlockID, GamePlayScreen pGamePlayScreen, 
			int initialPipeLength){
		mGamePlayScreen = pGamePlayScreen;
		mCommonResources = mGamePlayScreen.mCommonResources;
		mScene = pGamePlayScreen.mScene;
        mCellX = x;
        mCellY = y;
        mDeviceBlockID = deviceBlockID;
        
        mDeviceStateCurrent = initialPipeLength;
        
        //create sprites:
        mDeviceSprite = new Sprite(mGamePlayScreen.mapCoordX(x), mGamePlayScreen.mapCoordY(y), 
        		mCommonResources.mDeviceTextureRegion, mCommonResources.mVertexBufferObjectManager);
        
        // The head sits 91 px right of the body plus one BLOCK_SIZE per cell of pipe length; the
        // art faces right and other directions come from the rotation below.
        mPushingPartSprite = new Sprite(mGamePlayScreen. mapCoordX(x)+91+mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE, 
        		mGamePlayScreen.mapCoordY(y), 
        		mCommonResources.mDevicePushingPartTextureRegion, 
                		mCommonResources.mVertexBufferObjectManager);
        
        mPipeSprite = new Sprite(mGamePlayScreen.mapCoordX(x)+50, mGamePlayScreen.mapCoordY(y), 
        		mCommonResources.mPushingPipeTextureRegion, mCommonResources.mVertexBufferObjectManager);
        
        mCogSprite = new Sprite(mGamePlayScreen.mapCoordX(x)+18, mGamePlayScreen.mapCoordY(y)+23, 
        		mCommonResources.mCogTextureRegion, mCommonResources.mVertexBufferObjectManager);
        
        // The pipe stretches from its left end, and the pivots make all three parts turn about one
        // point: the pipe's 50 + 7 and, in setCurrentPipeLength, the head's 91 - 34 both land on
        // the body's local 57.
        mPipeSprite.setScaleCenterX(0);
        mPipeSprite.setRotationCenter(7, 57);
        mDeviceSprite.setRotationCenter(57, 57);
              
        // Applies the initial length to head, pipe and cog before orienting; no block is tracked
        // yet, so nothing is pushed.
        setCurrentPipeLength(mDeviceStateCurrent);
    
        //separate for four deviceBlockIDs:
        switch(deviceBlockID){
        // Left and up rotate and then flip vertically, right keeps the unrotated art. The cog is
        // not rotated but moved to a per-direction corner offset, the same offsets setX and setY
        // reapply.
        case C_DEV_L:
        	mDeviceSprite.setRotation(180);
        	mPushingPartSprite.setRotation(180);
        	mPipeSprite.setRotation(180);
        	mDeviceSprite.setScaleY(-1);
        	mPushingPartSprite.setScaleY(-1);
        	mPipeSprite.setScaleY(-1);
        	dirX = -1;
        	mCogSprite.setPosition(mGamePlayScreen.mapCoordX(x)+GamePlayScreen.BLOCK_SIZE-68-18, mGamePlayScreen.mapCoordY(y)+GamePlayScreen.BLOCK_SIZE-68-23);
        	break;
        case C_DEV_R:
        	dirX = 1;
        	break;
        case C_DEV_U:
        	mDeviceSprite.setRotation(270);
        	mPushingPartSprite.setRotation(270);
        	mPipeSprite.setRotation(270);
        	mDeviceSprite.setScaleY(-1);
        	mPushingPartSprite.setScaleY(-1);
        	mPipeSprite.setScaleY(-1);
        	dirY = -1;
        	mCogSprite.setPosition(mGamePlayScreen.mapCoordX(x)+ 23, mGamePlayScreen.mapCoordY(y)+GamePlayScreen.BLOCK_SIZE-68-18);
        	break;
        case C_DEV_D:
        	mDeviceSprite.setRotation(90);
        	mPushingPartSprite.setRotation(90);
        	mPipeSprite.setRotation(90);
        	dirY = 1;
        	mCogSprite.setPosition(mGamePlayScreen.mapCoordX(x)+GamePlayScreen.BLOCK_SIZE-68-23, mGamePlayScreen.mapCoordY(y)+ 18);
        	break;
        	
        }
	}
	
	//Scene manipulation:
	public void attachToScene(){
		// The pipe is attached first so the scene draws it beneath the body, head and cog.
		mScene.attachChild(mPipeSprite);
		mScene.attachChild(mDeviceSprite);
		mScene.attachChild(mPushingPartSprite);
		mScene.attachChild(mCogSprite);
	}
	
	public void detachFromScene(){
		mScene.detachChild(mPipeSprite);
		mScene.detachChild(mDeviceSprite);
		mScene.detachChild(mPushingPartSprite);
		mScene.detachChild(mCogSprite);
	}
	
	
	//setX, setY
	public void setX(float x){
		// Moves every part to a new pixel x, keeping the head ahead by the current length; another
		// device's setCurrentPipeLength calls this while pushing this one.
		mDeviceSprite.setX(x);
		mPushingPartSprite.setX(91+x+mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE);
		mPipeSprite.setX(50+x);
		switch(mDeviceBlockID){
		case C_DEV_L:
			mCogSprite.setX(x+GamePlayScreen.BLOCK_SIZE-68-18);
			break;
		case C_DEV_R:
			mCogSprite.setX(x+18);
			break;
		case C_DEV_D:
			mCogSprite.setX(x+GamePlayScreen.BLOCK_SIZE-68-23);
			break;
		case C_DEV_U:
			mCogSprite.setX(x+23);
			break;
		}
	}
	
	public void setY(float y){
		// Head and pipe share the body's y because their rotation gives the direction, so only the
		// cog needs a per-direction offset.
		mDeviceSprite.setY(y);
		mPushingPartSprite.setY(y);
		mPipeSprite.setY(y);
		switch(mDeviceBlockID){
		case C_DEV_L:
			mCogSprite.setY(GamePlayScreen.BLOCK_SIZE+y-68-23);
			break;
		case C_DEV_U:
			mCogSprite.setY(GamePlayScreen.BLOCK_SIZE+y-68-18);
			break;
		case C_DEV_R:
			mCogSprite.setY(y+23);
			break;
		case C_DEV_D:
			mCogSprite.setY(y+18);
			break;
		}
	}
	
	//getX, getY for the main part of the block 
	public float getX(){
		// The body's position stands for the whole block when another device tests how far to push
		// it.
		return mDeviceSprite.getX();
	}
	public float getY(){
		return mDeviceSprite.getY();
	}
	
	// Set pipe length:
	public void setCurrentPipeLength(float length){
        // While moving, the pushed block is set 6 px back from the edge the length gives; at the
        // destination length the gap drops to 0 so it lands exactly on that edge.
        int pushedObjectOffset = 6;
        
        if(length == mDeviceStateDestination)
        	pushedObjectOffset = 0;
        
        // The cog angle uses the length stored before this call, 30 degrees per cell, since the
        // new length is assigned right after.
        mCogSprite.setRotation(mDeviceStateCurrent*30);
        
		mDeviceStateCurrent = length;
		// scale pipe			
        mPushingPartSprite.setPosition(mGamePlayScreen.mapCoordX(mCellX) + mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE+91, 
        		mGamePlayScreen.mapCoordY(mCellY));
        
        // The pivot moves with the head so that, with the head at x offset 91 + L*BLOCK_SIZE, it
        // always lands on body local x 57, the body's own pivot.
        mPushingPartSprite.setRotationCenter(-34-mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE, 57);
        
        // Pipe scale grows by 1 per cell of length on top of a 0.4473684 base, stretching from its
        // left end.
        mPipeSprite.setScaleX(0.4473684f+mDeviceStateCurrent);
        
        //If something is behind this device, we could push it
        if(mTargetBlockToBePushed != null){
            switch(mDeviceBlockID){
            case C_DEV_L:
            	if(mGamePlayScreen.mapCoordX(mCellX) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE + pushedObjectOffset < 
            			mTargetBlockToBePushed.getX() + GamePlayScreen.BLOCK_SIZE)
            		mTargetBlockToBePushed.setX(mGamePlayScreen.mapCoordX(mCellX) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - GamePlayScreen.BLOCK_SIZE
            			+ pushedObjectOffset);
            	break;
            case C_DEV_U:
            	if(mGamePlayScreen.mapCoordY(mCellY) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE + pushedObjectOffset < 
            			mTargetBlockToBePushed.getY() + GamePlayScreen.BLOCK_SIZE)
            		mTargetBlockToBePushed.setY(mGamePlayScreen.mapCoordY(mCellY) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - GamePlayScreen.BLOCK_SIZE
            			+ pushedObjectOffset);
            	break;
            case C_DEV_R:
            	if(mGamePlayScreen.mapCoordX(mCellX + 1) + mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - pushedObjectOffset > 
            			mTargetBlockToBePushed.getX())
                	mTargetBlockToBePushed.setX(mGamePlayScreen.mapCoordX(mCellX + 1) + mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE 
                			- pushedObjectOffset);
            	break;
            case C_DEV_D:
            	if(mGamePlayScreen.mapCoordY(mCellY + 1) + mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - pushedObjectOffset > 
            			mTargetBlockToBePushed.getY())
                	mTargetBlockToBePushed.setY(mGamePlayScreen.mapCoordY(mCellY + 1) 
                			+ mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - pushedObjectOffset);
            	break;
            }
        }
        // Same placement for a pushed device, through its setX and setY so all of its parts
        // follow.
        if(mDeviceBlockToBePushed != null){
            switch(mDeviceBlockID){
            case C_DEV_L:
            	if(mGamePlayScreen.mapCoordX(mCellX) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE + pushedObjectOffset < 
            			mDeviceBlockToBePushed.getX() + GamePlayScreen.BLOCK_SIZE)
            		mDeviceBlockToBePushed.setX(mGamePlayScreen.mapCoordX(mCellX) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - GamePlayScreen.BLOCK_SIZE
            			+ pushedObjectOffset);
            	break;
            case C_DEV_U:
            	if(mGamePlayScreen.mapCoordY(mCellY) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE + pushedObjectOffset < 
            			mDeviceBlockToBePushed.getY() + GamePlayScreen.BLOCK_SIZE)
            		mDeviceBlockToBePushed.setY(mGamePlayScreen.mapCoordY(mCellY) - mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - GamePlayScreen.BLOCK_SIZE
            			+ pushedObjectOffset);
            	break;
            case C_DEV_R:
            	if(mGamePlayScreen.mapCoordX(mCellX + 1) + mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - pushedObjectOffset > 
            			mDeviceBlockToBePushed.getX())
                	mDeviceBlockToBePushed.setX(mGamePlayScreen.mapCoordX(mCellX + 1) + mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE 
                			- pushedObjectOffset);
            	break;
            case C_DEV_D:
            	if(mGamePlayScreen.mapCoordY(mCellY + 1) + mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - pushedObjectOffset > 
            			mDeviceBlockToBePushed.getY())
                	mDeviceBlockToBePushed.setY(mGamePlayScreen.mapCoordY(mCellY + 1) 
                			+ mDeviceStateCurrent*GamePlayScreen.BLOCK_SIZE - pushedObjectOffset);
            	break;
            }
        }
	}
	
	public void startProcessing(int destinationPipeLength){
		
        mDeviceStateDestination = destinationPipeLength;
        
        // The distance truncates to whole cells, e.g. from 0 to 3 it is 3, giving a speed of 15
        // cells per second.
        int lengthToTraverse = (int)Math.abs(destinationPipeLength - mDeviceStateCurrent);
        
        // speed depends on the distance to traverse
        switch(lengthToTraverse){
        case 1:
    		mPipeMovingSpeed = 9f;
    		break;
        case 2:
    		mPipeMovingSpeed = 12f;
    		break;
        case 3:
    		mPipeMovingSpeed = 15f;
    		break;
        case 4:
    		mPipeMovingSpeed = 18f;
    		break;
        case 5:
    		mPipeMovingSpeed = 20f;
    		break;
        case 6:
    		mPipeMovingSpeed = 22f;
    		break;
        case 7:
    		mPipeMovingSpeed = 24f;
    		break;
        default:
        	mPipeMovingSpeed = 20f;
        }
        
        // sound management
        if(lengthToTraverse != 0 && mGamePlayScreen.mSettings.getSoundState() 
        		&& mGamePlayScreen.mSettings.getAnimationsState()){
            if(destinationPipeLength == 0){
            	mCommonResources.mMachineSound.setRate(1.2f + ((System.currentTimeMillis() % 10) - 5)/200f + 
            			(mPipeMovingSpeed - 20f)/80f);
            } else {
            	mCommonResources.mMachineSound.setRate(1.0f + ((System.currentTimeMillis() % 10) - 5)/200f +
            			(mPipeMovingSpeed - 20f)/80f);
            }
            
            mCommonResources.mMachineSound.play();
        }
        
        // Only an extension looks for something to push: scanning cells 1 to the destination
        // outward, it keeps the first target, or else device, it meets and stops. Every index in
        // that range must fall inside the arrays.
        if(mDeviceStateDestination > mDeviceStateCurrent)
        for(int i=1; i<= mDeviceStateDestination; ++i){
			if(mGamePlayScreen.mTargetBlocksArray[mCellX+dirX*i][mCellY+dirY*i] != null){
				 mTargetBlockToBePushed = mGamePlayScreen.mTargetBlocksArray[mCellX+dirX*i][mCellY+dirY*i];
				 break;
			} else 
			if(mGamePlayScreen.mDeviceBlocksArray[mCellX+dirX*i][mCellY+dirY*i] != null){
				 mDeviceBlockToBePushed = mGamePlayScreen.mDeviceBlocksArray[mCellX+dirX*i][mCellY+dirY*i];
				 break;
			}  
        }        
    }
	
	public boolean process(float pSecondsElapsed){
		
		// Its sign picks extending or retracting below.
		float whichWay = (mDeviceStateDestination - mDeviceStateCurrent); // can be negative
		float willMove = 0;
		boolean processingFinished = false;
		
		// With animations on a frame moves speed*seconds cells, e.g. 9 * 0.016 = 0.144; with them
		// off the step exceeds the remaining distance, so the first call finishes.
		if(mGamePlayScreen.mSettings.getAnimationsState())
			willMove = mPipeMovingSpeed*pSecondsElapsed;
		else 
			willMove = Math.abs(whichWay) + 1;
		
		// Finishes once less than one step remains, snapping to the exact destination instead of
		// overshooting it.
		if(Math.abs(whichWay) < willMove){
			processingFinished = true;
			setCurrentPipeLength(mDeviceStateDestination);

		    if(mTargetBlockToBePushed != null){
		        // Walking outward, a target found at cell i is moved to i+1 and then met again at
		        // i+1, so it ends at cell destination + 1: with destination 3 and a box at cell 1
		        // it goes 1 to 2 to 3 to 4, just past the full pipe.
		        for(int i=1; i<= mDeviceStateDestination; ++i){
		                if(mGamePlayScreen.mTargetBlocksArray[mCellX+dirX*i][mCellY+dirY*i] != null){
		                	//here we move the object:
		                	mGamePlayScreen.mTargetBlocksArray[mCellX+dirX*(i+1)][mCellY+dirY*(i+1)] 
		                			= mGamePlayScreen.mTargetBlocksArray[mCellX+dirX*i][mCellY+dirY*i];
		                    mGamePlayScreen.mTargetBlocksArray[mCellX+dirX*i][mCellY+dirY*i] = null;
		                }
		        }
		        mTargetBlockToBePushed = null;
		    } 
		    //and finally we need to change mDeviceBlocksArray, mCellX and mCellY! 
		    if(mDeviceBlockToBePushed != null){
		    	
		        // Same cascade for a device block, also rewriting its own mCellX and mCellY at
		        // each step so they end on its final cell.
		        for(int i=1; i<= mDeviceStateDestination; ++i){
		        	if(mGamePlayScreen.mDeviceBlocksArray[mCellX+dirX*i][mCellY+dirY*i] != null){
		                	//here we move the object:
		                	mGamePlayScreen.mDeviceBlocksArray[mCellX+dirX*(i+1)][mCellY+dirY*(i+1)] 
		                			= mGamePlayScreen.mDeviceBlocksArray[mCellX+dirX*i][mCellY+dirY*i];
		                 	mGamePlayScreen.mDeviceBlocksArray[mCellX+dirX*i][mCellY+dirY*i] = null;
		                 	mDeviceBlockToBePushed.mCellX = mCellX+dirX*(i+1);
		                 	mDeviceBlockToBePushed.mCellY = mCellY+dirY*(i+1);               	
		        	}
		        }
		        
		         mDeviceBlockToBePushed = null;
		     }
		    
		    // Stops the sound under the same settings that let startProcessing play it.
		    if(mGamePlayScreen.mSettings.getSoundState() && mGamePlayScreen.mSettings.getAnimationsState())
		    	mCommonResources.mMachineSound.stop();
		    
		} else {
			// Otherwise advances one step toward the destination, which also drags any tracked
			// block.
			setCurrentPipeLength(mDeviceStateCurrent + Math.signum(whichWay)*willMove);	
		}
		
		// True only on the call that reaches the destination.
		return processingFinished;
	}
}
