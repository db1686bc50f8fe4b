// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** This app has no starter service to wait for, so the activity goes on at once: true. */
		public static boolean startFromActivity(BA ba, Runnable onStarted, boolean fromActivity) {
			return true;
		}
	}
}
