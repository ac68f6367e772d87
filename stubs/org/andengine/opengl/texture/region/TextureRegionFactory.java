/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(final BuildableBitmapTextureAtlas pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
		return new TextureRegion(pTexture, pTextureX, pTextureY, pWidth, pHeight);
	}
}
