/*
 * Renders a row of up to maxchars equal quads, one per character, each textured with one tile of a
 * grid texture. init lays out all the quads once, spaced by margin, and caches the per-tile
 * coordinates on the Texture. update then picks a tile for each character, sets how many quads get
 * drawn and re-anchors the row. update must run before drawing, because indexNumber decides how
 * many quads are drawn.
 */
package com.melverio.opengl2d.model;

import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.texture.Texture;
import com.melverio.opengl2d.util.ByteUtil;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TileFrames extends CommonFrame {

	protected ShortBuffer indicesBuffer = null;
	protected FloatBuffer verticesBuffer = null;

	public byte[] tileBytes = null;

	public int maxchars = 0;
	public int charcount = 0;
	public float charwidth = 0;
	public float margin = 0;
	protected float percentx = 0, percenty = 0;

	protected TileMapper tilemapper = SequentTileMapper.instance;

	public TileFrames(Texture texture, float charwidth, float charheight,
			float margin, int maxchars) {
		init(texture, charwidth, charheight, margin, maxchars);
	}

	public TileFrames(Texture texture, float margin, int maxchars) {
		float charwidth = (float) texture.width / texture.col;
		float charheight = (float) texture.height / texture.row;
		init(texture, charwidth, charheight, margin, maxchars);
	}

	protected void init(Texture texture, float charwidth, float charheight,
			float margin, int maxchars) {
		this.maxchars = maxchars;
		this.margin = margin;

		this.texture = texture.textureIndex;

		// The vertex and index byte arrays wrapped below must hold maxchars frames, since the loop
		// writes one quad per character.
		initAsMultyFrames(maxchars);

		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		indicesBuffer = ByteUtil.asShortBuffer(indicesBytes);

		width = charwidth;
		height = charheight;

		this.charwidth = charwidth;

		alineY(0f, -height);

		float x = 0, x1 = 0;
		short startIndex = 0;
		short[] indices = new short[FRAME_INDEXES];
		verticesBuffer.position(0);
		for (int i = 0; i < maxchars; i++) {
			x1 = x + charwidth;
			alineX(x, x1);

			// The margin spaces the quads: with charwidth 16 and margin 2 they span 0–16, then
			// 18–34, and so on.
			x1 += margin;

			verticesBuffer.put(rectVectexes);

			// Each quad's indices are shifted by FRAME_POINTS for every earlier quad, so they
			// address that quad's own vertices.
			for (int j = 0; j < indices.length; j++) {
				indices[j] = (short) (INDEIE_ARRAY[j] + startIndex);
			}
			indicesBuffer.put(indices);
			startIndex += FRAME_POINTS;
			x = x1;
		}
		indicesBuffer.position(0);
		verticesBuffer.position(0);

		// The split is stored on the Texture, so every TileFrames using that texture shares one
		// copy.
		if (texture.tileBytes != null) {
			tileBytes = texture.tileBytes;
		} else {
			tileBytes = texture.tileBytes = ByteUtil.toBytes(TextureSplit
					.split(texture));
		}

		System.err.println("init tile : " + tileBytes.length);

	}

	public void setAline(float percentx, float percenty) {
		this.percentx = percentx;
		this.percenty = percenty;
	}

	public void update(int[] charsArray, int start, int count) {
		tilemapper.mapping(charsArray, start, count);

		// texures
		textureBytes.position(0);
		int end = start + count;
		for (int i = start; i < end; i++) {
			// A character value c takes the c-th tile's coordinates, so values must be below
			// row*col and count must be at most maxchars.
			textureBytes.put(tileBytes, charsArray[i] * FRAME_TEXTURE_BYTES, FRAME_TEXTURE_BYTES);
		}
		textureBytes.position(0);

		// The margin falls only between characters: three characters of width 16 with margin 2
		// give a width of 52.
		width = (charwidth + margin) * count - margin;
		indexNumber = count * FRAME_INDEXES;

		aline(percentx, percenty);

	}

	@Override
	public void aline(float px, float py) {
		offsetx = width * px;
		offsety = -py * height;
		dirty = true;
	}

	@Override
	public void aline(float px, float py, float x, float y) {
		offsetx = x - width * px;
		offsety = height * py + y;
		dirty = true;
	}

	@Override
	public void drawing(GL10 gl, AbstractTextureMgr texture) {
		boolean usealpha = false;
		if (alpha != 1f) {
			usealpha = true;
			gl.glColor4f(1.0f, 1f, 1f, alpha);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getGLTexture(this.texture));
		gl.glPushMatrix();

		// Scale and rotation are applied after moving to (x, y, z), so they act around that point,
		// and the anchor offset is scaled and rotated along with the row.
		gl.glTranslatef(x, y, z);

		if (scale != 1f) {
			gl.glScalef(scale, scale, scale);
		}
		if (degree != 0f) {
			gl.glRotatef(degree, 0, 0, 1);
		}

		gl.glTranslatef(offsetx, offsety, 0);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBuffer);

		gl.glDrawElements(GL10.GL_TRIANGLES, indexNumber,
				GL10.GL_UNSIGNED_SHORT, indicesBuffer);
		gl.glPopMatrix();

		if (usealpha) {
			gl.glColor4f(1f, 1f, 1f, 1f);
		}
	}
}
