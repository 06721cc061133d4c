/*
 * Loads GameTextureMgr's drawables through a recording GL. It checks that each texture of the
 * default group maps to the GL name its own image was bound under, and that each image has the
 * texture's padded height.
 */
package com.melverio.opengl2d.texture;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.melverio.game.forestman.GameTextureMgr;

import gl.RecordingGL;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTextureMgrTest {

	@Test
	public void eachTextureFindsTheGLNameItsImageWasLoadedUnder() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		RecordingGL gl = new RecordingGL();
		GameTextureMgr mgr = new GameTextureMgr();
		mgr.setGl(gl.gl);
		mgr.loadTextures(res);

		List<Object> loadedNames = new ArrayList<Object>();
		// Binds are kept in load order, so a GL name's place in this list is the place of its
		// image in preLoading.
		for (RecordingGL.Call call : gl.calls) {
			if (call.name.equals("glBindTexture")) {
				loadedNames.add(call.args[1]);
			}
		}
		Texture[] textures = mgr.getGLTextureIndexGroup(AbstractTextureMgr.GROUP_DEFAULT);
		// The four pictures that GameTextureMgr lists.
		assertEquals(4, textures.length);
		for (Texture t : textures) {
			int loaded = loadedNames.indexOf(mgr.getGLTexture(t.textureIndex));
			assertEquals(t.bitmapid, mgr.preLoading[loaded]);
			// the image holds the picture in the padded size the texture names
			assertEquals(t.wrapheight, BitmapFactory.decodeResource(res, t.bitmapid).getHeight());
		}
	}
}
