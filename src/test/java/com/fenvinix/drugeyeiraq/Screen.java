/*
 * Starts the app as a launcher would, under Robolectric, and reads the rows that list views
 * render. open resolves the package's launch intent, builds that activity through start, and idles
 * the main looper until xfind's _activity is set. The controller stays in a static field so that
 * tests can pause and resume the same activity.
 */
package com.fenvinix.drugeyeiraq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens the app as a launcher does, and reads what its lists show. */
final class Screen {
	/**
	 * Set by open. Only the last screen opened is kept.
	 */
	static ActivityController<? extends Activity> controller;

	/** The manifest's launcher activity, after its first layout ran. */
	static xfind open() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = start(launch);
		// Idles at most 100 times for 10 ms of looper time each. If _activity is still null after
		// that, the screen is returned anyway.
		for (int i = 0; i < 100 && ((xfind) controller.get())._activity == null; i++)
			idle();
		return (xfind) controller.get();
	}
	/** The activity that the intent names, created and resumed as the system would. */
	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}
	/** Each row's labels as shown, joined with " | ". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a fresh row. Every child must be a TextView, or the cast
			// throws.
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++)
				text.append(j == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
			rows.add(text.toString());
		}
		return rows;
	}
}
