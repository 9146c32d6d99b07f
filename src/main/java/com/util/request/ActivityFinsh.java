package com.util.request;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that the app can close them all on exit.
 */
public class ActivityFinsh {

	private static ActivityFinsh instance;
	private List<Activity> activities = new ArrayList<Activity>();

	/**
	 * There is one list for the whole process, created on first use.
	 */
	public static synchronized ActivityFinsh getInstance() {
		if (instance == null) {
			instance = new ActivityFinsh();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes every activity that was added. */
	public void exit() {
		for (Activity activity : activities) {
			// Activities already finishing are skipped. The list is emptied either way, so exit
			// can be called again.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
