/*
 * Draws a rectangular window (the div) of one texture on a quad of the sprite's width and height.
 * Each change to the div's position or size runs updateDiv, which classifies how the div overlaps
 * the texture on each axis, clips the texture coordinates to the overlapping part and resizes the
 * quad so the texture keeps a scale of width/divwidth. The size setters rebuild only the quad,
 * through updateSize. update copies changed texture coordinates to the GL buffer, and drawing
 * skips the frame while either the quad or the div is hidden.
 */
package com.melverio.opengl2d.model;

import android.graphics.Rect;
import android.graphics.RectF;

import com.melverio.geometry.DetectUtils;
import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.texture.Texture;

import javax.microedition.khronos.opengles.GL10;

public class DivBitmap extends Bitmap {
	protected int overlapX = 0;
	protected int overlapY = 0;

	protected Texture t = null;

	protected boolean textureDirty = true;

	public DivBitmap(Texture t) {
		super(t);
		this.t = t;
	}

	// div
	protected float divleft, divtop, divwidth, divheight;

	public boolean divvisiable = true;

	private void updateDiv() {
		// updateSize skips a hidden div, so a size set meanwhile has not reached the quad.
		boolean lastDivVisible = divvisiable;
		// a div with zero width or height is never visible
		if(divwidth == 0 || divheight == 0){
			divvisiable  = false;
			return;
		}
		divvisiable = true;
		// 备份上次overlap
		int lastOverlapX = overlapX;
		int lastOverlapY = overlapY;

		// Values from -2 to 2 pick the branches below; -2 means the div misses the texture on this
		// axis, which hides it.
		overlapX = DetectUtils.getOverlapStatus(divleft, divleft + divwidth, 0f,
				t.width);
		// 当东盖不到西时
		if (overlapX == -2) {
			divvisiable = false;
			return;
		}

		overlapY = DetectUtils.getOverlapStatus(divtop, divtop + divheight, 0f,
				t.height);
		// 当北盖不到南时
		if (overlapY == -2) {
			divvisiable = false;
			return;
		}

		// calc div

		// left
		switch (overlapX) {
		case -1:
			alineTextureX(0f, t.tparamx * (divleft + divwidth) * t.texturex);
			break;
		case 0:
			alineTextureX(t.tparamx * divleft * t.texturex,
					t.tparamx * (divleft + divwidth) * t.texturex);
			break;
		case 1:
			alineTextureX(t.tparamx * divleft * t.texturex,
					t.texturex);
			break;
		case 2:
			alineTextureX(0f, t.texturex);
			break;
		}
		switch (overlapY) {
		case -1:
			alineTextureY(0f, t.tparamy * (divtop + divheight) * t.texturey);
			break;
		case 0:
			alineTextureY(divtop * t.tparamy * t.texturey, t.tparamy * (divtop + divheight) * t.texturey);
			break;
		case 1:
			alineTextureY(t.tparamy * divtop * t.texturey, t.texturey);
			break;
		case 2:
			alineTextureY(0f, t.texturey);
			break;
		}


		textureDirty = true;
		// The texture coordinates are already clipped at this point, so a later setSize only has
		// to rebuild the quad.
		if(width == 0 || height == 0){
			visiable = false;
			return ;
		}
		visiable = true;
		// Case 0 always gives the quad (0, width), so it is only recomputed when the case changed
		// or the div was hidden.
		// The other cases depend on the div offset and are always recomputed.
		if(overlapX != lastOverlapX || overlapX != 0 || !lastDivVisible){
			updateSizeX();
		}
		
		if(overlapY != lastOverlapY || overlapY != 0 || !lastDivVisible){
			updateSizeY();
		}
		dirty = true;

	}

	protected void updateSizeX() {
		// Quad units per texture pixel, so clipped ends shrink the quad by the same scale. With
		// width 100, divwidth 200, divleft 100 and texture width 256, case 1 gives x from 0 to 78.
		float factor = width / divwidth;

		switch (overlapX) {
		case -1:
			alineX(width - factor * (divleft + divwidth), width);
			break;
		case 0:
			alineX(0f, width);
			break;
		case 1:
			alineX(0f, factor * (t.width - divleft));
			break;
		case 2:
			alineX(-divleft * factor, (-divleft + t.width) * factor);
			break;
		}

	}

	protected void updateSizeY() {
		float factor = height / divheight;

		switch (overlapY) {
		case -1:
			// Y grows downward as negative values, so every bound here is negated.
			alineY(-(height - factor * (divtop + divheight)), -height);
			break;
		case 0:
			alineY(0f, -height);
			break;
		case 1:
			alineY(0f, -factor * (t.height - divtop));
			break;
		case 2:
			alineY(-(-divtop * factor), -((-divtop + t.height) * factor));
			break;
		}

	}
	
	protected void updateSize(){
		if(width == 0 || height == 0){
			visiable = false;
			return;
		}
		visiable = true;
		if(divvisiable){
			updateSizeX();
			updateSizeY();
			dirty = true;
		}
	}

	@Override
	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		
		updateSize();
	}

	@Override
	public void setWidth(float width) {
		this.width = width;
		updateSize();
	}

	@Override
	public void setHeight(float rectheight) {
		this.height = rectheight;
		updateSize();
	}

	public void setRect(RectF rectf) {
		setRect(rectf.left, rectf.top, rectf.right, rectf.bottom);
	}

	public void setRect(Rect rect) {
		setRect(rect.left, rect.top, rect.right, rect.bottom);
	}

	public void setRect(float left, float top, float right, float bottom) {
		divleft = left;
		divtop = top;
		// The edges are turned into an offset and a size before the overlap is recomputed.
		divwidth = right - left;
		divheight = bottom - top;
		updateDiv();
	}

	public void setDivOffset(float left, float top) {
		divleft = left;
		divtop = top;
		updateDiv();
	}

	public void setDivSize(float width, float height) {
		divwidth = width;
		divheight = height;
		updateDiv();
	}

	@Override
	public void update() {
		super.update();

		if (textureDirty) {
			// 修改纹理
			textureBuffer.put(tectVectexes);
			textureBuffer.position(0);
			textureDirty = false;
		}
	}

	@Override
	public void drawing(GL10 gl, AbstractTextureMgr texture) {
		if(!visiable || !divvisiable){
			return ;
		}
		super.drawing(gl, texture);
	}
	
}
