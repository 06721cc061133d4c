package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Analytics tracker, which no registry here serves. Nothing is sent:
 * dispatch logs each queued page view and empties the queue.
 */
public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	private String accountId;
	private final List<String> pageViews = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, Context context) {
		this.accountId = accountId;
	}

	/**
	 * Queued only between start and stop.
	 */
	public void trackPageView(String page) {
		if (accountId != null) {
			pageViews.add(page);
		}
	}

	public void dispatch() {
		for (String page : pageViews) {
			Log.i(TAG, accountId + " page view " + page);
		}
		pageViews.clear();
	}

	public void stop() {
		accountId = null;
		pageViews.clear();
	}
}
