/*
 * Draws one texture as two DivBitmap copies so that a horizontal offset can wrap around. Every
 * size, alignment and rect call goes to both copies. setDivOffset reduces x into [0, width) and
 * gives the second copy that value minus width. width is read once from the first copy at
 * construction, and setSize and setWidth leave it unchanged. drawing draws the first copy, then
 * the second.
 */
package com.melverio.opengl2d.model;

import android.graphics.Rect;
import android.graphics.RectF;

import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.texture.Texture;

import javax.microedition.khronos.opengles.GL10;

public class CycledBitmap implements IDrawAble {

	private DivBitmap bitmap_0 = null;
	
	private DivBitmap bitmap_1 = null;
	
	/**
	 * Wrap period for setDivOffset.
	 */
	private float width = 0f;
	
	public CycledBitmap(Texture t)
	{
		bitmap_0 = new DivBitmap(t);
		bitmap_1 = new DivBitmap(t);
		
		width = bitmap_0.getWidth();
		// A zero width would make the modulo in setDivOffset return NaN, so 1 is used instead.
		if(width == 0f)
		{
			width = 1f;
		}
	}
	
    public void setSize(float width, float height)
    {
    	bitmap_0.setSize(width, height);
    	bitmap_1.setSize(width, height);
    }


    public void setDivOffset(float x, float y)
    {
    	// Java % keeps the sign of x, so a negative remainder is moved up by one width. With width
    	// 200, x = 450 gives offsets 50 and -150, and x = -50 gives 150 and -50.
    	float offset = (x % width + width) % width;
    	
    	bitmap_0.setDivOffset(offset, y);
    	bitmap_1.setDivOffset(offset - width, y);
    }
    
	public void setDivSize(float width, float height)
	{
		bitmap_0.setDivSize(width, height);
		bitmap_1.setDivSize(width, height);
	}
			
	public void setWidth(float width)
	{
		bitmap_0.setWidth(width);
		bitmap_1.setWidth(width);
	}
	
	public void setHeight(float cellHeight)
	{
		bitmap_0.setHeight(cellHeight);
		bitmap_1.setHeight(cellHeight);
	}

	public void setRect(RectF rectf)
	{
		// Both overloads pass their corners to the float version.
		setRect(rectf.left, rectf.top, rectf.right, rectf.bottom);
	}

	public void setRect(Rect rect)
	{
		setRect(rect.left, rect.top, rect.right, rect.bottom);
	}

	public void setRect(float left, float top, float right, float bottom)
	{
		// The size comes from the corner differences and the offset from left and top; for
		// example, (450, 0, 650, 100) gives a div size of 200 by 100 and an offset of 450 wrapped
		// by width.
		setDivSize(right - left, bottom - top);
		setDivOffset(left, top);
	}

	
	//aline by percent of whole rect, alone with the setSize()
    public void aline(float percentx, float percenty)
    {
    	bitmap_0.aline(percentx, percenty);
    	bitmap_1.aline(percentx, percenty);
    }
    
	//aline by the absolute value
	public void aline(float paramx, float paramy, float absx, float absy)
	{
		bitmap_0.aline(paramx, paramy, absx, absy);
		bitmap_1.aline(paramx, paramy, absx, absy);

	}

	
	@Override
	public void drawing(GL10 gl, AbstractTextureMgr texture)
	{
		bitmap_0.drawing(gl, texture);
		bitmap_1.drawing(gl, texture);
	}
}
