// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a;

/** Holds the Android object that a B4A wrapper stands for. */
public class AbsObjectWrapper<T> {
	private T object;
	public void setObject(T object) {
		this.object = object;
	}
	public T getObject() {
		return object;
	}
}
