// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * Joins a module's subs (its static methods named _sub) to the events raised by its views and
 * lifecycle. A process BA holds the subs; an activity's BA raises through its process BA.
 */
public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public final Context context;
	public final BALayout vg;
	public final String packageName;
	public Activity activity;
	public final SharedProcessBA sharedProcessBA;
	private final BA processBA;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean activityPaused = true;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
	}
	private BA root() {
		return processBA == null ? this : processBA;
	}
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}
	public boolean subExists(String sub) {
		return root().htSubs.containsKey(sub.toLowerCase(cul));
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	/** Calls the sub named event with params and gives its result; null when it does not run. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		BA root = root();
		if (root.activityPaused && !allowDuringPause)
			return null;
		Method sub = root.htSubs.get(event.toLowerCase(cul));
		if (sub == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	/** No hooks are registered in this app. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}
	public void setActivityPaused(boolean paused) {
		root().activityPaused = paused;
	}
	/** No sub of this app waits for an activity result. */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}
	public void setLastException(Exception e) {
		lastException = e;
		Log.w("B4A", "sub failed", e);
	}
	/** There is no debug shell here. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}
	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
	/** A whole number prints with no fraction: 90.0 gives "90", 95.5 gives "95.5". */
	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value))
			return Long.toString((long) value);
		return Double.toString(value);
	}
}
