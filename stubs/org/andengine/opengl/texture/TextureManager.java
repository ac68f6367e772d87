/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.texture;

import java.util.HashSet;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;

/** Keeps the textures that were loaded. */
public class TextureManager {
	private final HashSet<BuildableBitmapTextureAtlas> mTexturesLoaded = new HashSet<BuildableBitmapTextureAtlas>();

	/** Returns false when the texture was loaded already. */
	public boolean loadTexture(final BuildableBitmapTextureAtlas pTexture) {
		return mTexturesLoaded.add(pTexture);
	}
}
