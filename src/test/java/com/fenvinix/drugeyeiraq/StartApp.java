/*
 * Prints the launched find screen for a reader rather than asserting anything. It lists the title,
 * then each visible child of the root with its position, its size and the text or list rows it
 * shows.
 */
package com.fenvinix.drugeyeiraq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host here, Robolectric, and prints what the screen shows: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		xfind screen = Screen.open();
		System.out.println("title: " + screen.getTitle());
		ViewGroup root = screen._activity.getObject();
		for (int i = 0; i < root.getChildCount(); i++) {
			View view = root.getChildAt(i);
			// Skips hidden children, such as the mode list while it is GONE.
			if (view.getVisibility() != View.VISIBLE)
				continue;
			// Left, top, width and height come from the layout pass that Screen.open waited for.
			String where = "at " + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + ": ";
			if (view instanceof TextView)
				System.out.println(where + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
			else if (view instanceof ListView)
				System.out.println(where + "list " + Screen.rows((ListView) view));
		}
	}
}
