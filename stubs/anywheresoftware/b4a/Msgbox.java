// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a;

/** Keeps the message box that Common.Msgbox opened, so that a paused activity can close it. */
public class Msgbox {
	public static boolean isDismissing;
	public static android.app.Dialog open;
	public static void dismiss(boolean all) {
		if (open != null)
			open.dismiss();
		open = null;
	}
}
