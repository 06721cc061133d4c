/*
 * Drives the real activity under Robolectric and does the GL thread's part by hand with a
 * recording GL. It checks the man's run, the two traps, the stop sign and the launch tracking,
 * using Game's getters, the recorded calls and the Robolectric shadows.
 */
package com.melverio.game.forestman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.opengl.GLSurfaceView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import gl.RecordingGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ForestmanActivityTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity and recording.
	 */
	private ActivityController<ForestmanActivity> controller = Robolectric.buildActivity(ForestmanActivity.class);
	private RecordingGL gl = new RecordingGL();

	/** Launches the game and does the GL thread's part for the given number of frames. */
	private Game play(int frames) {
		// setup takes the activity through create, start and resume; the game is read from its
		// package field.
		Game game = controller.setup().get().game;
		game.onSurfaceCreated(gl.gl, null);
		game.onSurfaceChanged(gl.gl, 800, 480);
		for (int i = 0; i < frames; i++) {
			game.onDrawFrame(gl.gl);
		}
		return game;
	}

	@Test
	public void startShowsTheGameAndTheViewFollowsTheMan() {
		Game game = play(10);
		assertTrue(shadowOf(controller.get()).getContentView() instanceof GLSurfaceView);
		assertEquals(140f, game.getMan_x(), 0f);
		// With the view at 40 on an 800-wide screen, only the trap at 600 is inside the view and
		// it draws once a frame, giving 10 draws in 10 frames.
		assertEquals(game.getMan_x() - 100, game.getMan_drawx(), 0f);
		// the first trap, at 600, is on screen
		assertEquals(10, gl.count("glDrawElements"));
	}

	@Test
	public void eachTrapHurtsTheManOnceAndPlaysItsSound() {
		Game game = play(0);
		float[] hitAt = new float[3];
		// Stops past 1300: both traps have been passed, and the recovery of the second hit has run
		// out.
		while (game.getMan_x() < 1300) {
			int lives = game.getLives();
			game.onDrawFrame(gl.gl);
			if (game.getLives() < lives) {
				// Indexed by lives lost: 1 for the first hit, 2 for the second; slot 0 stays
				// unused.
				hitAt[3 - game.getLives()] = game.getMan_x();
			}
		}
		assertEquals(1, game.getLives());
		// The man, 48 wide, first touches the trap at 600 at x 552, so a hit there falls in this
		// range.
		assertTrue(hitAt[1] > 540 && hitAt[1] < 680);
		assertTrue(hitAt[2] > 940 && hitAt[2] < 1080);
		// The second hit comes before 1080, and 50 frames of recovery add 200 pixels, which is
		// still short of 1300.
		assertFalse(game.is_hit_flag());
		// Reflection reaches the private SoundPool; one playback is expected for each trap.
		SoundPool sounds = ReflectionHelpers.getField(ReflectionHelpers.getField(game, "soundManager"), "soundPool");
		assertEquals(2, shadowOf(sounds).getResourcePlaybacks(R.raw.music_trap).size());
	}

	@Test
	public void viewStopsBeforeTheSignAndTheRunStopsAtIt() {
		// At full speed 400 frames would take the man to 1700; the sign halts him before that.
		Game game = play(400);
		assertTrue(game.is_stop());
		float stoppedAt = game.getMan_x();
		assertTrue(stoppedAt >= 1600 && stoppedAt < 1604);
		// the view stopped following once the sign, at 1600, was less than 300 ahead
		assertEquals(1300 - 100, game.getMan_drawx(), 4f);
		// Twenty more frames leave x unchanged, so the speed stays 0.
		for (int i = 0; i < 20; i++) {
			game.onDrawFrame(gl.gl);
		}
		assertEquals(stoppedAt, game.getMan_x(), 0f);
	}

	@Test
	public void theFirstLaunchIsTrackedOnceAndLeavingStopsTheTracker() {
		play(0);
		// onDestroy stops the tracker.
		controller.pause().stop().destroy();
		// The tracker queues nothing after stop, so this page view is dropped and the dispatch
		// logs nothing.
		GoogleAnalyticsTracker.getInstance().trackPageView("/after");
		GoogleAnalyticsTracker.getInstance().dispatch();
		// A second launch must not track again.
		Robolectric.buildActivity(ForestmanActivity.class).setup();
		assertEquals(1, ShadowLog.getLogsForTag("GoogleAnalyticsTracker").size());
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(0).msg.endsWith("page view /"));
	}
}
