/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.font;

/** Handed to FontFactory; the stand-in uploads no font pages, so it holds nothing. */
public class FontManager {
}
