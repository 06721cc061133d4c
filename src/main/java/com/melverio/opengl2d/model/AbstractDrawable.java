package com.melverio.opengl2d.model;

/**
 * Where and how a drawable is drawn: position (x, y, z), scale, rotation in degrees about z,
 * alpha, the alignment offset and the size.
 */
public abstract class AbstractDrawable implements IDrawAble {
	public float x = 0f;
	public float y = 0f;
	public float z = 0f;
	public float scale = 1f;
	public float degree = 0f;
	public float alpha = 1f;
	public float offsetx = 0f;
	public float offsety = 0f;
	public float width = 0f;
	public float height = 0f;
}
