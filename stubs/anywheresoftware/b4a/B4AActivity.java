// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a;

/** Marks an activity built by the B4A generator. */
public interface B4AActivity {
}
