// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The activity's root BALayout, and the layouts loaded into it. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}
	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
	}
	/**
	 * Inflates the layout resource of that name in lower case and moves its views into the activity.
	 * Each view goes to the wrapper in the activity's field _<view id name>, and raises its events
	 * under that name.
	 */
	@SuppressWarnings("unchecked")
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		// B4A's LoadLayout reads a designer .bal file from the assets and returns its
		// LayoutValues; this stub instead inflates an Android layout resource of that name and
		// returns nothing.
		Context context = ba.context;
		int id = context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", context.getPackageName());
		ViewGroup loaded = (ViewGroup) LayoutInflater.from(context).inflate(id, null);
		while (loaded.getChildCount() > 0) {
			View view = loaded.getChildAt(0);
			loaded.removeViewAt(0);
			getObject().addView(view, new BALayout.LayoutParams(0, 0, view.getLayoutParams().width, view.getLayoutParams().height));
			if (view.getTag() == null)
				view.setTag("");
			String name = context.getResources().getResourceEntryName(view.getId());
			ViewWrapper<View> wrapper = (ViewWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity);
			wrapper.setObject(view);
			wrapper.innerInitialize(ba, name);
		}
	}
	public void setTitle(Object title) {
		((Activity) getObject().getContext()).setTitle(BA.ObjectToString(title));
	}
}
