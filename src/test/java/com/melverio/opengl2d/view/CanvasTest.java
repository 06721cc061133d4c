/*
 * Draws GameTextureMgr's first bitmap through Canvas and checks its corner position and its alpha
 * in the recorded GL calls.
 */
package com.melverio.opengl2d.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import com.melverio.game.forestman.GameTextureMgr;
import com.melverio.opengl2d.model.Bitmap;

import gl.RecordingGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CanvasTest {

	@Test
	public void drawBitmapPutsTheTopLeftCornerAtLeftTopWithThePaintsAlpha() {
		RecordingGL gl = new RecordingGL();
		GameTextureMgr mgr = new GameTextureMgr();
		mgr.setGl(gl.gl);
		mgr.loadTextures(RuntimeEnvironment.getApplication().getResources());
		Bitmap bitmap = new Bitmap(mgr.getGLTextureIndex(0));
		Paint paint = new Paint();
		// 51 / 255 = 0.2, the alpha expected in the color call.
		paint.setAlpha(51);

		// Clearing drops the loading calls, so call indices count from the draw.
		gl.calls.clear();
		new Canvas(gl.gl, mgr).drawBitmap(bitmap, 10, 20, paint);

		// the quad's top-left point is its local origin, moved by both translations
		assertEquals(0f, bitmap.getVectors()[0], 0f);
		assertEquals(0f, bitmap.getVectors()[1], 0f);
		// Calls 3 and 4 are the two glTranslatef, after color, bind and push. Their sum is the
		// corner: x = left = 10 and y = -top = -20.
		assertEquals(10f, (Float) gl.calls.get(3).args[0] + (Float) gl.calls.get(4).args[0], 1e-4f);
		assertEquals(-20f, (Float) gl.calls.get(3).args[1] + (Float) gl.calls.get(4).args[1], 1e-4f);
		assertEquals(0.2f, (Float) gl.calls.get(0).args[3], 1e-6f);
	}
}
