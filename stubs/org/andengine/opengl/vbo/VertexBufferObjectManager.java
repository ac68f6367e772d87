/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.vbo;

/** Handed to every entity; the stand-in has no vertex buffers, so it holds nothing. */
public class VertexBufferObjectManager {
}
