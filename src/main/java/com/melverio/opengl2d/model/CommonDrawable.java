/*
 * Base for drawables rendered with fixed-function OpenGL ES calls from byte buffers of vertices (x
 * y z), texture coordinates (u v) and 16-bit indices. drawing applies the alpha as a colour tint
 * when it is not 1 and binds the texture. Then, inside a pushed matrix, it moves to x, y, z,
 * scales, rotates around z, shifts by the offset and draws indexNumber indices as triangles.
 * Subclasses must fill the buffers and set indexNumber before the first draw.
 */
package com.melverio.opengl2d.model;

import com.melverio.opengl2d.texture.AbstractTextureMgr;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class CommonDrawable extends AbstractDrawable {
	
	protected int texture = 0;
	
	protected int indexNumber = 0;

	protected ByteBuffer indicesBytes = null;
	protected ByteBuffer normalsBytes = null;
	protected ByteBuffer textureBytes = null;
	//[... | x y z | ...]
	protected ByteBuffer verticesBytes = null;
	
	/**
	 * Geometry changes set this flag, and subclasses read it to decide whether to rewrite their
	 * vertex buffer.
	 */
	protected boolean dirty = true;
	
	public boolean finish = false;
	public boolean visiable = true;

	
	@Override
	public void drawing(GL10 gl, AbstractTextureMgr texture) {
		boolean usealpha = false;
		if(this.alpha != 1f)
		{
			usealpha = true;
			gl.glColor4f(1.0f, 1.0f, 1.0f, this.alpha);
		}
		
		// this.texture is an index that the manager turns into a GL texture name.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getGLTexture(this.texture));
		
		gl.glPushMatrix();
		
		gl.glTranslatef(this.x, this.y, this.z);
		
		if(this.scale != 1f)
		{
			gl.glScalef(this.scale,  this.scale,  this.scale);
		}		
		
		if(this.degree != 0f)
		{
			gl.glRotatef(this.degree, 0.0f, 0.0f, 1.0f);
		}
		
		// The offset is applied after the scale and rotation, so it is scaled and rotated too, and
		// the quad turns around x, y rather than around its own corner.
		gl.glTranslatef(this.offsetx, this.offsety, 0f);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);

		gl.glDrawElements(GL10.GL_TRIANGLES, this.indexNumber, GL10.GL_UNSIGNED_SHORT, indicesBytes);
		gl.glPopMatrix();
		
		// Restores opaque white so the tint does not carry over into later draws.
		if(usealpha)
		{
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}		
	}

	public int getTexture() {
		return texture;
	}

	public void setTexture(int texture) {
		this.texture = texture;
	}
	
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public int getIndexNumber() {
		return indexNumber;
	}

	public void setIndexNumber(int indexNumber) {
		this.indexNumber = indexNumber;
	}
}
