/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	/**
	 * The alignment is dropped here; the engine keeps it for laying out text.
	 */
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
