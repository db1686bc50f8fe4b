// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The keywords of B4A code: constants, sizes, dialogs and activity starts. */
public class Common {
	public static float Density = 1;
	public static final String CRLF = "\n";
	public static final boolean True = true;
	public static final boolean False = false;

	public static class Colors {
		public static final int Cyan = android.graphics.Color.CYAN;
		public static final int Black = android.graphics.Color.BLACK;
		public static final int Gray = android.graphics.Color.GRAY;
		public static final int Red = android.graphics.Color.RED;
		public static final int White = android.graphics.Color.WHITE;
		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}
	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
		public static final int FILL = android.view.Gravity.FILL;
	}
	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}
	public static class File {
		/** Names the app's assets, which are not a folder on the device. */
		public static String getDirAssets() {
			return "AssetsDir";
		}
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
	}

	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}
	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}
	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}
	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
		try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName))) {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		}
		return bitmap;
	}
	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	public static void Msgbox(String message, String title, BA ba) {
		// This stub shows the dialog and returns at once, unlike B4A's Msgbox, which waits until
		// the dialog is closed.
		anywheresoftware.b4a.Msgbox.open = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
	/** activity is an activity's class, or a module's name: the class of that name in lower case. */
	public static void StartActivity(BA ba, Object activity) {
		String name = activity instanceof Class ? ((Class<?>) activity).getName()
				: ba.packageName + "." + BA.ObjectToString(activity).toLowerCase(BA.cul);
		ba.activity.startActivity(new Intent().setClassName(ba.activity, name));
	}
	public static double Round2(double number, int decimalPlaces) {
		double scale = Math.pow(10, decimalPlaces);
		return Math.round(number * scale) / scale;
	}
	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}
}
