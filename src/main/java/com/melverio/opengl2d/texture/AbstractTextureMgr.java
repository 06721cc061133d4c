/*
 * Collects image resources into groups of Texture descriptors and uploads them as GL textures. The
 * constructor calls prepareLoading, where a subclass can pass its groups to initPreloading, which
 * numbers every Texture and records its bitmap id. Because this runs inside the superclass
 * constructor, subclass field initializers have not run yet. setGl must come before loadTextures,
 * and getGLTexture and bindTexture work only after loading, mapping a Texture's textureIndex to
 * its GL name.
 */
package com.melverio.opengl2d.texture;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractTextureMgr {
	public static final int GROUP_DEFAULT = 0;
	protected GL10 gl;
	protected int[] gltextures = null;
	protected int[] preLoading = null;

	protected Texture[][] textures = null;
	protected Texture[] texturesAll = null;

	public AbstractTextureMgr() {
		prepareLoading();
	}

	public void clearGLTextures() {
		gl.glDeleteTextures(gltextures.length, gltextures, 0);
	}

	public int getGLTexture(int textref) {
		return gltextures[textref];
	}

	public Texture getGLTextureIndex(int id) {
		return getGLTextureIndex(GROUP_DEFAULT, id);
	}

	public Texture getGLTextureIndex(int group, int id) {
		return textures[group][id];
	}

	public Texture[] getGLTextureIndexGroup(int group) {
		return textures[group];
	}

	public void loadTextures(Resources res) {
		int count = preLoading.length;
		gltextures = new int[count];
		Bitmap bitmap = null;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glGenTextures(count, gltextures, 0);
		for (int i = 0; i < count; i++) {
			bitmap = BitmapFactory.decodeResource(res, preLoading[i]);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, gltextures[i]);
			// 设置图片参数
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// Reads and discards the GL error flag; the decoded bitmap can be recycled once
			// texImage2D has uploaded its pixels.
			gl.glGetError();
			bitmap.recycle();
		}

	}

	protected void initPreloading(Texture[][] textures) {
		int groupLen = textures.length;
		int imgLen = 0;
		for (int i = 0; i < groupLen; i++) {
			imgLen += textures[i].length;
		}

		int index = 0;
		int[] imgIds = new int[imgLen];
		for (int i = 0; i < groupLen; i++) {
			for (int j = 0, len = textures[i].length; j < len; j++) {
				// Numbering runs across groups: groups of 2 and 3 textures get indices 0–1 and
				// 2–4, which also index gltextures.
				textures[i][j].textureIndex = index;
				imgIds[index++] = textures[i][j].bitmapid;
			}
		}
		preLoading = imgIds;
		this.textures = textures;
	}

	public abstract void prepareLoading();

	public void bindTexture(int textref) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gltextures[textref]);
	}

	public GL10 getGl() {
		return gl;
	}

	public void setGl(GL10 gl) {
		this.gl = gl;
	}

}
