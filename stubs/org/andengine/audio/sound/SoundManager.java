/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.audio.sound;

/** Handed to SoundFactory; the stand-in plays nothing, so it holds nothing. */
public class SoundManager {
}
