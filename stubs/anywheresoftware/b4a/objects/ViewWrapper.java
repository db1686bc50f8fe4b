// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A view in a BALayout. Sizes and places are read back from its layout params, so they hold before any layout pass. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Raises eventName_click and eventName_longclick where the module has those subs. */
	public void innerInitialize(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_click"))
			getObject().setOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			getObject().setOnLongClickListener(v -> {
				ba.raiseEvent(getObject(), eventName + "_longclick");
				return true;
			});
	}
	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}
	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}
	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}
	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}
	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}
	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}
	public int getTop() {
		return params().top;
	}
	public int getWidth() {
		return getObject().getLayoutParams().width;
	}
	public int getHeight() {
		return getObject().getLayoutParams().height;
	}
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}
	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public void BringToFront() {
		getObject().bringToFront();
	}
	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
	public Object getTag() {
		return getObject().getTag();
	}
}
