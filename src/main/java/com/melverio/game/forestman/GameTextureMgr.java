package com.melverio.game.forestman;

import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.texture.Texture;

/**
 * The game's textures, each picture at the top left of a power-of-two image. Game.getGLBitmap
 * numbers them from FIRST_BITMAP_ID on, in this order.
 */
public class GameTextureMgr extends AbstractTextureMgr {

	public static final int FIRST_BITMAP_ID = 67;

	@Override
	public void prepareLoading() {
		initPreloading(new Texture[][] { {
				new Texture(R.drawable.stopsign01, 116, 140, 128, 256),
				new Texture(R.drawable.trap01, 80, 30, 128, 32),
				new Texture(R.drawable.trap02, 80, 60, 128, 64),
				new Texture(R.drawable.trap03, 80, 70, 128, 128) } });
	}
}
