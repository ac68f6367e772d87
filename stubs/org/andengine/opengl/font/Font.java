/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;

import org.andengine.opengl.font.exception.FontException;

/**
 * Measures each glyph with a Paint of the font's typeface and size and places it, row by row, on
 * a page of the font's texture size; a glyph that no longer fits throws a FontException.
 */
public class Font {
	private static final int LETTER_PADDING = 1;

	private final int mTextureWidth;
	private final int mTextureHeight;
	private final Paint mPaint = new Paint();
	private final int mLineHeight;
	private final HashMap<Character, Letter> mLetters = new HashMap<Character, Letter>();
	private int mCurrentX, mCurrentY;

	Font(final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize, final boolean pAntiAlias) {
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		final Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		mLineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	/** There is no texture to upload. */
	public void load() {
	}

	/** There is no texture to release. */
	public void unload() {
	}

	public void prepareLetters(final char... pCharacters) throws FontException {
		for (final char character : pCharacters) {
			getLetter(character);
		}
	}

	public Letter getLetter(final char pCharacter) throws FontException {
		Letter letter = mLetters.get(pCharacter);
		if (letter == null) {
			final String text = String.valueOf(pCharacter);
			final Rect bounds = new Rect();
			mPaint.getTextBounds(text, 0, 1, bounds);
			final int width = bounds.width();
			if (mCurrentX + width > mTextureWidth) {
				mCurrentX = 0;
				mCurrentY += mLineHeight + LETTER_PADDING;
			}
			if (width > mTextureWidth || mCurrentY + mLineHeight > mTextureHeight) {
				throw new FontException("Not enough space for '" + pCharacter + "' on the font page.");
			}
			mCurrentX += width + LETTER_PADDING;
			letter = new Letter(bounds.left, mPaint.measureText(text));
			mLetters.put(pCharacter, letter);
		}
		return letter;
	}
}
