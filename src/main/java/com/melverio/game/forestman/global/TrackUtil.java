/*
 * Sends one analytics page view and keeps a preference flag recording that tracking happened. The
 * flag methods only read or set that flag and never touch the tracker. track stores the started
 * tracker in a shared static field, which stopTrack stops and clears.
 */
package com.melverio.game.forestman.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class TrackUtil {

	private static GoogleAnalyticsTracker tracker;
	private static final String TRACK_ID = "UA-00000000-0";
	private static final String GA_TRACK = "ga_track";
	
	public static synchronized boolean isGaTracked(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as false, so a fresh install counts as untracked.
		return pref.getBoolean(GA_TRACK, false);
	}
	
	public static synchronized void setGaTracked(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(GA_TRACK, true);
		// commit writes the flag synchronously before returning.
		editor.commit();
	}

	public static synchronized void track(Context context) {
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(TRACK_ID, context);
		tracker.trackPageView("/");
		// Send the queued page view to the analytics servers
		tracker.dispatch();
	}
	
	public static synchronized void stopTrack() {
		// Guards against stopping before any track call, or stopping twice.
		if(tracker != null) {
			tracker.stop();
			tracker = null;
		}
	}
}
