/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.entity;

/** Anything that can stand in the scene tree. */
public interface IEntity {
}
