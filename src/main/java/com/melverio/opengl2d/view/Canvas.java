package com.melverio.opengl2d.view;

import android.graphics.Paint;

import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.texture.AbstractTextureMgr;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws engine bitmaps as android.graphics.Canvas places bitmaps: (left, top) is the top-left
 * corner in screen pixels, y growing downward. The engine's y grows upward, so the projection
 * puts the screen's top edge at y = 0 and its bottom at -height, and y is negated here.
 */
public class Canvas {

	private GL10 gl;
	private AbstractTextureMgr texture;

	public Canvas(GL10 gl, AbstractTextureMgr texture) {
		this.gl = gl;
		this.texture = texture;
	}

	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		// The quad starts at its local origin, shifted by the alignment offset.
		bitmap.x = left - bitmap.offsetx;
		bitmap.y = -top - bitmap.offsety;
		bitmap.alpha = paint.getAlpha() / 255f;
		bitmap.drawing(gl, texture);
	}
}
