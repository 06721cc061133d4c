/*
 * Draws Bitmap, DivBitmap, CycledBitmap and TileFrames through a recording GL and checks the
 * recorded calls and the vertex and texture-coordinate floats. Every test uses one 100 x 50
 * picture in a 128 x 64 image, so a texture coordinate is a pixel divided by 128 across or by 64
 * down.
 */
package com.melverio.opengl2d.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.texture.Texture;

import gl.RecordingGL;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ModelTest {

	/** One texture whose GL name is 7. */
	static class OneTextureMgr extends AbstractTextureMgr {
		OneTextureMgr() {
			// Sets the GL name directly, so nothing has to be uploaded.
			gltextures = new int[] { 7 };
		}

		@Override
		public void prepareLoading() {
			// a 100 x 50 picture in a 128 x 64 image
			initPreloading(new Texture[][] { { new Texture(0, 100, 50, 128, 64, 2, 2) } });
		}
	}

	private OneTextureMgr mgr = new OneTextureMgr();
	private Texture texture = mgr.getGLTextureIndex(0);
	private RecordingGL gl = new RecordingGL();

	/** The floats, as GL reads them, of the buffers that the given pointer calls handed to GL. */
	private List<float[]> pointers(String name, int count) {
		List<float[]> result = new ArrayList<float[]>();
		for (RecordingGL.Call call : gl.calls) {
			if (call.name.equals(name)) {
				// args[3] is the pointer's buffer. duplicate reads it without moving the recorded
				// buffer, and the native order is set so the bytes read back as the floats that
				// were written.
				float[] floats = new float[count];
				((ByteBuffer) call.args[3]).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer().get(floats);
				result.add(floats);
			}
		}
		return result;
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (RecordingGL.Call call : gl.calls) {
			names.add(call.name);
		}
		return names;
	}

	@Test
	public void bitmapIsSizedToItsTextureCentredAndDrawnWithItsTransforms() {
		Bitmap bitmap = new Bitmap(texture);
		bitmap.flipx();
		bitmap.scale = 2f;
		bitmap.degree = 90f;
		bitmap.alpha = 0.5f;
		bitmap.drawing(gl.gl, mgr);

		// Color, bind, then inside a pushed matrix: the position translate, scale, rotate, an
		// alignment translate and the quad; the color is reset after the pop.
		assertEquals(Arrays.asList("glColor4f", "glBindTexture", "glPushMatrix", "glTranslatef", "glScalef",
				"glRotatef", "glTranslatef", "glTexCoordPointer", "glVertexPointer", "glDrawElements", "glPopMatrix",
				"glColor4f"), names());
		assertEquals(0.5f, gl.calls.get(0).args[3]);
		// args[0] is the target; args[1] is the GL name, 7.
		assertEquals(7, gl.calls.get(1).args[1]);
		// Half the picture's size, 100 / 2 and 50 / 2, moves the quad so it is centred.
		assertEquals(-50f, gl.calls.get(6).args[0]);
		assertEquals(25f, gl.calls.get(6).args[1]);
		// Six indices: two triangles make one quad.
		assertEquals(6, gl.calls.get(9).args[1]);
		assertEquals(1f, gl.calls.get(11).args[3]);
		// Corners as x, y, z triples. flipx mirrors x, so the quad runs from 0 to -100; y runs
		// down from 0 to -50.
		assertArrayEquals(new float[] { 0, 0, 0, 0, -50, 0, -100, -50, 0, -100, 0, 0 },
				pointers("glVertexPointer", 12).get(0), 0f);
		// Only the 100 x 50 picture is mapped, not the padding: 100 / 128 across and 50 / 64 down.
		assertArrayEquals(new float[] { 0, 0, 0, 50 / 64f, 100 / 128f, 50 / 64f, 100 / 128f, 0 },
				pointers("glTexCoordPointer", 8).get(0), 1e-6f);
	}

	@Test
	public void divBitmapShowsOnlyADivThatMeetsTheTexture() {
		DivBitmap bitmap = new DivBitmap(texture);
		bitmap.setRect(25, 10, 75, 40);
		bitmap.drawing(gl.gl, mgr);
		// The 25..75 by 10..40 div maps to its own texture coordinates, while the quad keeps the
		// bitmap's full 100 x 50 size.
		assertArrayEquals(new float[] { 25 / 128f, 10 / 64f, 25 / 128f, 40 / 64f, 75 / 128f, 40 / 64f, 75 / 128f, 10 / 64f },
				pointers("glTexCoordPointer", 8).get(0), 1e-6f);
		assertArrayEquals(new float[] { 0, 0, 0, 0, -50, 0, 100, -50, 0, 100, 0, 0 },
				pointers("glVertexPointer", 12).get(0), 0f);

		// A div past the picture's 100 width, a div of zero width, and a size of zero width each
		// draw nothing, so only the first draw is counted.
		bitmap.setRect(150, 0, 200, 50);
		bitmap.drawing(gl.gl, mgr);
		bitmap.setRect(25, 10, 25, 40);
		bitmap.drawing(gl.gl, mgr);
		bitmap.setRect(25, 10, 75, 40);
		bitmap.setSize(0, 50);
		bitmap.drawing(gl.gl, mgr);
		assertEquals(1, gl.count("glDrawElements"));

		// a size set while the div is hidden is used once the div shows again
		bitmap.setRect(25, 10, 25, 40);
		bitmap.setSize(80, 50);
		bitmap.setRect(25, 10, 75, 40);
		bitmap.drawing(gl.gl, mgr);
		// Index 6 is the third corner's x, the quad's width.
		assertEquals(80f, pointers("glVertexPointer", 12).get(1)[6], 0f);
	}

	@Test
	public void cycledBitmapWrapsTheTextureAcrossTwoQuads() {
		CycledBitmap bitmap = new CycledBitmap(texture);
		// an offset left of the texture wraps the same way: -70 shows what 130 shows
		for (float left : new float[] { 130, -70 }) {
			gl.calls.clear();
			bitmap.setRect(left, 0, left + 100, 50);
			bitmap.drawing(gl.gl, mgr);

			List<float[]> vertices = pointers("glVertexPointer", 12);
			List<float[]> coords = pointers("glTexCoordPointer", 8);
			// the first quad shows the texture from 30 to its end, the second its start up to 30
			assertEquals(2, vertices.size());
			assertEquals(0f, vertices.get(0)[0], 0f);
			assertEquals(70f, vertices.get(0)[6], 1e-4f);
			assertEquals(30 / 128f, coords.get(0)[0], 1e-6f);
			assertEquals(100 / 128f, coords.get(0)[4], 1e-6f);
			assertEquals(70f, vertices.get(1)[0], 1e-4f);
			assertEquals(100f, vertices.get(1)[6], 0f);
			assertEquals(0f, coords.get(1)[0], 0f);
			assertEquals(30 / 128f, coords.get(1)[4], 1e-6f);
		}
	}

	@Test
	public void tileFramesDrawARowOfTilesInOneCall() {
		// Tile 0 and tile 3 are drawn as one row, in the order given.
		TileFrames tiles = new TileFrames(texture, 2, 4);
		tiles.update(new int[] { 3, 0 }, 0, 2);
		tiles.drawing(gl.gl, mgr);

		// Two 50-wide tiles with a 2-pixel gap: 50 + 2 + 50 = 102.
		assertEquals(102f, tiles.getWidth(), 0f);
		assertEquals(1, gl.count("glDrawElements"));
		// 12 indices: 6 for each of the two quads.
		assertEquals(12, gl.calls.get(names().indexOf("glDrawElements")).args[1]);
		float[] coords = pointers("glTexCoordPointer", 16).get(0);
		// tile 3 is the bottom right quarter of the picture, tile 0 the top left
		assertArrayEquals(new float[] { 50 / 128f, 25 / 64f, 50 / 128f, 50 / 64f, 100 / 128f, 50 / 64f, 100 / 128f, 25 / 64f,
				0, 0, 0, 25 / 64f, 50 / 128f, 25 / 64f, 50 / 128f, 0 }, coords, 1e-6f);
		float[] vertices = new float[24];
		((FloatBuffer) gl.calls.get(names().indexOf("glVertexPointer")).args[3]).get(vertices);
		// A quad takes 12 floats, so index 12 is where the second tile starts, at 52, and index 18
		// is its third corner, at 102.
		assertEquals(52f, vertices[12], 0f);
		assertEquals(102f, vertices[18], 0f);
	}
}
