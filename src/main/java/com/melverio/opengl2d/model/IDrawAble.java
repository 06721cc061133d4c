/*
 * Contract for anything that renders itself given a GL10 context and a texture manager.
 */
package com.melverio.opengl2d.model;

import com.melverio.opengl2d.texture.AbstractTextureMgr;

import javax.microedition.khronos.opengles.GL10;

public interface IDrawAble {
	public void drawing(GL10 gl,AbstractTextureMgr texture);
}
