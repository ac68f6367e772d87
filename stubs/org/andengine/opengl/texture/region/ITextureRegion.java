/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getTextureX();
	float getTextureY();
	float getWidth();
	float getHeight();
}
