/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.font.exception;

public class FontException extends RuntimeException {
	public FontException(final String pMessage) {
		super(pMessage);
	}
}
