/*
 * Describes one image placed in a larger, wrapped GL texture, optionally cut into a row-by-col
 * grid of tiles.
 */
package com.melverio.opengl2d.texture;

public class Texture {
	public int textureIndex = 0;
	public float texturex = 0f;
	public float texturey = 0f;
	public int bitmapid = 0;
	public int width = 0;
	public int height = 0;
	public int wrapwidth = 0;
	public int wrapheight = 0;

	public int row = 1;
	public int col = 1;

	public byte[] tileBytes = null;

	public float tparamx = 1f, tparamy = 1f;

	public Texture(int bitmap, int width, int height, int wrapwidth,
			int wrapheight) {
		this.bitmapid = bitmap;
		this.width = width;
		this.height = height;
		this.wrapwidth = wrapwidth;
		this.wrapheight = wrapheight;

		// texturex is the share of the wrapped texture that the image fills, for example 200/256 =
		// 0.78125. tparamx turns pixels into fractions of the image, so a pixel value times
		// tparamx times texturex gives a texture coordinate.
		this.texturex = (float) width / wrapwidth;
		this.texturey = (float) height / wrapheight;

		tparamx = 1f / width;
		tparamy = 1f / height;
	}

	public Texture(int bitmap, int width, int height, int wrapwidth,
			int wrapheight, int row, int col) {
		this(bitmap, width, height, wrapwidth, wrapheight);

		this.row = row;
		this.col = col;
	}

	public void setTiles(int row, int col) {
		this.row = row;
		this.col = col;
	}

}
