/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.font;

/** One glyph of a font: how far its ink starts from the pen and how far the pen moves on. */
public class Letter {
	public final float mOffsetX;
	public final float mAdvance;

	public Letter(final float pOffsetX, final float pAdvance) {
		mOffsetX = pOffsetX;
		mAdvance = pAdvance;
	}
}
