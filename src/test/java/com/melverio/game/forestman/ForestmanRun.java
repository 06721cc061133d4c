package com.melverio.game.forestman;

import gl.RecordingGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host, Robolectric, and does the GL thread's part: the surface is created
 * and sized, then frames are drawn. Not a test; the README's start command runs it. -Dframes and
 * -Dscreen (WIDTHxHEIGHT) set the run.
 */
@RunWith(RobolectricTestRunner.class)
public class ForestmanRun {

	@Test
	public void run() {
		int frames = Integer.getInteger("frames", 450);
		String[] screen = System.getProperty("screen", "800x480").split("x");
		Game game = Robolectric.buildActivity(ForestmanActivity.class).setup().get().game;
		RecordingGL gl = new RecordingGL();
		game.onSurfaceCreated(gl.gl, null);
		game.onSurfaceChanged(gl.gl, Integer.parseInt(screen[0]), Integer.parseInt(screen[1]));
		for (int frame = 1; frame <= frames; frame++) {
			gl.calls.clear();
			game.onDrawFrame(gl.gl);
			if (frame % 25 == 0 || frame == frames) {
				System.out.printf("frame %4d  man x %6.1f  view x %6.1f  lives %d  hit %-5b  stopped %-5b  draws %d%n",
						frame, game.getMan_x(), game.getMan_drawx(), game.getLives(), game.is_hit_flag(),
						game.is_stop(), gl.count("glDrawElements"));
			}
		}
	}
}
