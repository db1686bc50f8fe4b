// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

/** What labels, buttons and text inputs share. */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(Object text) {
		getObject().setText(BA.ObjectToString(text));
	}
	public String getText() {
		return getObject().getText().toString();
	}
	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
	/** In scaled pixels, as B4A counts text sizes. */
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}
	public void setTypeface(android.graphics.Typeface typeface) {
		getObject().setTypeface(typeface);
	}
	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
