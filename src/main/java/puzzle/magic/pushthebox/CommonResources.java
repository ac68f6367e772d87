/*
 * Loads the game's shared graphics, font, vibrator and sounds once and exposes them through public
 * fields for other code to read. loadAll drives the sequence: it fetches the engine managers,
 * packs every image into one buildable atlas, cuts two extra regions out of the packed atlas, then
 * loads the font, vibrator and sounds. The font methods keep shrinking a bold font until every
 * character of a fixed sample string fits its texture, first at 256x256 and then at 256x512.
 * loadAll must run before any field is read, because every field stays null or zero until then.
 */
package puzzle.magic.pushthebox;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.font.exception.FontException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class CommonResources {
	public Font mFont;
	/**
	 * Holds the size of the last font attempt, so after a failed search it reads 35 rather than a
	 * size that fit.
	 */
	public int mFontSize;
	public VertexBufferObjectManager mVertexBufferObjectManager;
	public FontManager mFontManager;
	public TextureManager mTextureManager;
	public ITextureRegion mTargetBlockTextureRegion;
	public ITextureRegion mUnmovableBlockTextureRegion;	
	public ITextureRegion mUnmovableBlockTripleOutsideTextureRegion;
	public ITextureRegion mUnmovableBlockDoubleOutsideTextureRegion;
	public ITextureRegion mPushingBlockTextureRegion;
	public ITextureRegion mPushingPipeTextureRegion;
	public ITextureRegion mDevicePushingPartTextureRegion;
	public ITextureRegion mDeviceTextureRegion;
	public ITextureRegion mCogTextureRegion;
	public ITextureRegion mBorderTextureRegion;
	public ITextureRegion mDestinationBlockTextureRegion;
	public ITextureRegion mRestartTextureRegion;
	public ITextureRegion mUndoTextureRegion;
	public ITextureRegion mSettingsTextureRegion;
	public ITextureRegion mStarTextureRegion;
	public ITextureRegion mArrowTextureRegion;
	public ITextureRegion mBorderCornerTextureRegion;
	public ITextureRegion mBorderTripleCornerTextureRegion;
	public BuildableBitmapTextureAtlas mBuildableBitmapTextureAtlas;
	/**
	 * Sound fields stay null when their asset cannot be loaded, so users must check for null
	 * before playing.
	 */
	public Vibrator mVibrator = null;
	public Sound mMachineSound = null;
	public Sound mClickSound = null;
    public Sound mOvationSound = null;
    
    /**
     * Same search as loadFont256x256 but on a 256x512 texture, restarting at size 45; loadAll
     * calls it only after the smaller texture failed.
     */
    public boolean loadFont256x512() {
		mFontSize = 45;
		String dumpString = "-.,weruoaszxcvnmqtyi:pdfghklbQWERTYUIOPASDFGHJKLZXCVBNM1234567890j()!\"/% ";
		boolean fontFits = false;
		
		// Sizes 45 down to 36 are tried, ten attempts at most; a failure at 36 drops mFontSize to
		// 35, ends the loop and returns false.
		while (!fontFits && mFontSize > 35) {
			fontFits = true;
			// A font left by a failed attempt is unloaded before it is replaced.
			if (mFont != null) mFont.unload();
			mFont = FontFactory.create(mFontManager, mTextureManager, 256, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize, true, Color.WHITE_ABGR_PACKED_INT);
			mFont.load();

			try {
				// Preparing every sample character forces the glyphs into the texture; a
				// FontException here means they do not fit at this size, so the size drops by one
				// and the loop tries again.
				for (int i = 0; i < dumpString.length(); i++)
					mFont.prepareLetters(dumpString.charAt(i));
			} catch (FontException fe) {
				fontFits = false;
				mFontSize--;
			}
		}
		return fontFits;
    }
    
	/**
	 * Finds the largest bold font size from 45 down that fits the sample characters on a 256x256
	 * texture, leaving that font loaded in mFont and returning true. Example: if 45 and 44 throw
	 * but 43 fits, mFontSize ends at 43.
	 */
	public boolean loadFont256x256() {
		mFontSize = 45;
		String dumpString = "-.,weruoaszxcvnmqtyi:pdfghklbQWERTYUIOPASDFGHJKLZXCVBNM1234567890j()!\"/% ";
		boolean fontFits = false;
		
		while (!fontFits && mFontSize > 35) {
			fontFits = true;
			// A font left by a failed attempt is unloaded before it is replaced.
			if (mFont != null) mFont.unload();
			mFont = FontFactory.create(mFontManager, mTextureManager, 256, 256, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize, true, Color.WHITE_ABGR_PACKED_INT);
			mFont.load();

			try {
				for (int i = 0; i < dumpString.length(); i++)
					mFont.prepareLetters(dumpString.charAt(i));
			} catch (FontException fe) {
				fontFits = false;
				mFontSize--;
			}
		}
		return fontFits;
    }
    
	/**
	 * Call once with the running activity before using any field; the order inside matters,
	 * because the atlas must be built before regions are extracted from it and loaded into the
	 * texture manager.
	 */
	public void loadAll(BaseGameActivity aContext)
	{
		Strings.initStrings(aContext);
		mVertexBufferObjectManager = aContext.getVertexBufferObjectManager();
		mTextureManager = aContext.getTextureManager();
		mFontManager = aContext.getFontManager();
		// Every image shares this one 512x512 atlas, so all regions added below must fit in it
		// together or the build fails.
		mBuildableBitmapTextureAtlas = new BuildableBitmapTextureAtlas(mTextureManager, 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTargetBlockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/target_block.png");
		mUnmovableBlockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/unmovable_block.png");
		mPushingBlockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/pushing_block.png");		
		mDestinationBlockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/target_block_destination.png");
		mPushingPipeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/pushing_pipe.png");
		mCogTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/cog.png");
		mBorderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/border.png");
		mUnmovableBlockTripleOutsideTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/unmovable_triple_outside.png");
		mUnmovableBlockDoubleOutsideTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/unmovable_double_outside.png");
		mBorderCornerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/border_corner.png");
		mBorderTripleCornerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/border_triple_corner.png");
		mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/star.png");
		mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/arrow.png");
		mUndoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/undo.png");
		mRestartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/restart.png");		
		mSettingsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildableBitmapTextureAtlas, aContext.getAssets(), "gfx/settings.png");

		try {
			// Packing assigns each region its position in the atlas; if the build throws, only a
			// stack trace is printed and loading carries on.
			mBuildableBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 2, 2));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {
			e1.printStackTrace();
		}
		// Both regions are cut from the packed position of the pushing block image, so they can
		// only be made after the build. The first is 92 pixels wide and the second starts at
		// offset 91, so the two overlap by one column.
		mDeviceTextureRegion = TextureRegionFactory.extractFromTexture(mBuildableBitmapTextureAtlas, (int)mPushingBlockTextureRegion.getTextureX(), (int)mPushingBlockTextureRegion.getTextureY(), 92, 114);
		mDevicePushingPartTextureRegion = TextureRegionFactory.extractFromTexture(mBuildableBitmapTextureAtlas, (int)mPushingBlockTextureRegion.getTextureX() + 91, (int)mPushingBlockTextureRegion.getTextureY(), 20, 114);
		mTextureManager.loadTexture(mBuildableBitmapTextureAtlas);
		
		// The 256x512 texture is tried only when no size fits on 256x256. Both methods start by
		// unloading any previous mFont, so the failed smaller font is released first.
		if (!loadFont256x256()) loadFont256x512();
		
		mVibrator = (Vibrator)aContext.getSystemService(Context.VIBRATOR_SERVICE);
		
		// The sound asset names below are resolved under this base path.
		SoundFactory.setAssetBasePath("mfx/");
		// All three sounds share one try block, so an IOException on one sound leaves it and every
		// later sound null.
		try {
			mMachineSound = SoundFactory.createSoundFromAsset(aContext.getSoundManager(), aContext, "machine_sound.ogg");
			mClickSound = SoundFactory.createSoundFromAsset(aContext.getSoundManager(), aContext, "click.ogg");
			mOvationSound = SoundFactory.createSoundFromAsset(aContext.getSoundManager(), aContext, "ovation.ogg");
		} catch (IOException e) {
		}
	}
}
