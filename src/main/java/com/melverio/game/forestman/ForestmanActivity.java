/*
 * Builds the Game and sets it as a GLSurfaceView's renderer, then shows that view. Pause and
 * resume are passed on to the view so its GL thread stops and restarts with the activity. Tracking
 * runs on the first launch only, and the tracker is stopped on destroy.
 */
package com.melverio.game.forestman;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.melverio.game.forestman.global.TrackUtil;

/**
 * The launcher: shows the game in a GLSurfaceView, and tracks the first launch of an install.
 */
public class ForestmanActivity extends Activity {

	/**
	 * Package-visible: the tests in this package read the renderer from the activity.
	 */
	Game game;
	private GLSurfaceView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tracked mark is written after track, so a launch that fails inside track is tried
		// again next time.
		if (!TrackUtil.isGaTracked(this)) {
			TrackUtil.track(this);
			TrackUtil.setGaTracked(this);
		}
		game = new Game(this);
		view = new GLSurfaceView(this);
		view.setRenderer(game);
		setContentView(view);
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}

	@Override
	protected void onDestroy() {
		TrackUtil.stopTrack();
		super.onDestroy();
	}
}
