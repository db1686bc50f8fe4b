/*
 * Runs one Android screen that searches a drug table named persons and shows the matches in a
 * list. onCreate builds a shared process BA once and installs a BALayout. WaitForLayout then polls
 * until the layout has a size, and afterFirstLayout raises "globals", "activity_create" and
 * "activity_resume", which reach the static _ subs below by name. The user picks a search mode
 * from _listview2, and its label is stored as the text of _lllsearch. Each edit of _txttrade then
 * builds a query for that mode and fills _listview1. Tapping a row stores that drug's FirstName in
 * the tag of _lllstatus, which the two buttons and _lllstatus_click read back. The static
 * mostCurrent, processBA, isFirst and afterFirstLayout are shared by all instances and by the
 * static subs.
 */
package com.fenvinix.drugeyeiraq;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity bridged to the BA event runtime: lifecycle callbacks forward to processBA hooks and
 * named events, and the static _ methods are the event subs those names resolve to.
 */
public class xfind extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static sub reaches views and
	 * modules through it, so they assume an instance is current.
	 */
	public static xfind mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout, so a stale posted run returns
	 * without doing the create work twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes. It decides whether processBA is built and is
	 * passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances of this activity. It is built only while isFirst is true, so every
	 * later instance reuses the same one.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and read only by onCreateOptionsMenu. It stays null when no
     * item was added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means the sub has not been looked up yet. The first key press caches the lookup so
     * later presses skip it; onKeyUpSubExist works the same way.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation builds the process-wide BA, loads its sub table and records the
        // display density for later dip scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.fenvinix.drugeyeiraq", "com.fenvinix.drugeyeiraq.xfind");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (xfind).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Drops the old activity BA reference. A new one is only published once afterFirstLayout
        // has built it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the WaitForLayout created for this instance does its work even if an earlier
		// instance had already set the flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted only when startFromActivity returns true, with a 5 ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout of the current instance has a nonzero width, then runs its
	 * afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before any view is placed, so the
			// percent-based sizes used later rest on fixed numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper and then raises the create and resume events, in that
	 * order. It must not run before the layout has a size.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current during the layout wait. In that case this one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fenvinix.drugeyeiraq", "com.fenvinix.drugeyeiraq.xfind");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the BA objects are also handed over through the SHELL and CREATE events,
        // and the wrapper is set up again afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.fenvinix.drugeyeiraq.xfind", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main module, then this screen's globals. _globals must
        // create the view wrappers before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (xfind) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// After the first create the flag stays false for the rest of the process, so later
		// instances report firsttime as false.
		isFirst = false;
		// Handling activity_create can make another instance current. Resume is then skipped for
		// this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (xfind) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection. A failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items for onCreateOptionsMenu, creating the list on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises "<eventName>_click", with the event name lower-cased using BA.cul.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button is reported as activity_actionbarhomeclick. Any other item goes
    // to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true after the hook runs, so the menu is shown even when the hook changed
    // nothing.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is only raised when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds a menu item to its event name. The item title is passed as the sender of the click
	 * event.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class so that StartActivity calls in other modules can target it, as this file
     * does with drugshow.getObject().
     */
    public static Class<?> getObject() {
		return xfind.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either right away or from a posted message. kc holds the key code for
	 * the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False with Back finishes the activity here.
			// False with any other key lets the system handle it.
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	 @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same convention as key down: a null or true result from activity_keyup consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
				
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so no pause event
        // is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (xfind) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets true when the activity is finishing, which is the UserClosed value
        // in the log line.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return without
        // effect.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again right away. The resume event itself is delayed through the
        // handler.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was made for is still current when the
     * message runs. It is skipped if a pause or a newer instance came in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (xfind) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// processBA gets the result first, then the hook receives only the request and result
			// codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
		/**
		 * Raises "globals", which runs _globals and creates this screen's view wrappers.
		 */
		private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Calls initializeProcessGlobals on the main class through reflection, found by the package
     * name. Any failure is rethrown unchecked and stops the create.
     */
    public static void initializeProcessGlobals() {
		
    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Loads the "XFIND" layout and places the views in percent of the activity size. The top row is
 * 10% high at 1% from the top, with _txttrade from 0 to 40% of the width, _lllsearch from 40 to
 * 80% and _lllhelp from 80 to 100%. The other views stack below in order. Then the database is
 * initialized.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("XFIND",mostCurrent.activityBA);
mostCurrent._activity.setTitle((Object)("drug eye"));
mostCurrent._lllsearch.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lllsearch.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._lllsearch.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._lllsearch.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._lllsearch.setTextSize((float) (14));
mostCurrent._lllsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lllsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,0,180));
mostCurrent._lllsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lllsearch.setText((Object)("Trade Name"));
mostCurrent._lllsearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lllsearch.setTextSize((float) (14));
mostCurrent._lllhelp.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lllhelp.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._lllhelp.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._lllhelp.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._lllhelp.setTextSize((float) (14));
mostCurrent._lllhelp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lllhelp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,180,0));
mostCurrent._lllhelp.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lllhelp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txttrade.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._txttrade.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._txttrade.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._txttrade.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._txttrade.setTextSize((float) (15));
mostCurrent._txttrade.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txttrade.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._txttrade.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Order matters: _stylelistview1 reads the top and height of _txttrade, and _setuplistview2 reads
// the top of _listview1. On a 1000 px high screen, _listview1 starts at 10+100+10=120 and is 600
// high, _lllstatus starts at 725 and is 150 high, and the buttons start at 880.
_stylelistview1();
_setuplistview2();
mostCurrent._lllstatus.setLeft(mostCurrent._activity.getLeft());
mostCurrent._lllstatus.setTop(mostCurrent._listview1.getHeight()+mostCurrent._listview1.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA));
mostCurrent._lllstatus.setWidth(mostCurrent._activity.getWidth());
mostCurrent._lllstatus.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lllstatus.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(250,250,250));
mostCurrent._lllstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,0,150));
mostCurrent._lllstatus.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btndrugshow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,0,180));
mostCurrent._btndrugshow.setLeft(0);
mostCurrent._btndrugshow.setTop(mostCurrent._lllstatus.getHeight()+mostCurrent._lllstatus.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA));
mostCurrent._btndrugshow.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._btndrugshow.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btndrugshow.setTextSize((float) (14));
mostCurrent._btndrugshow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btndrugshow.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(180,180,120));
mostCurrent._btnsimilars.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._btnsimilars.setTop(mostCurrent._btndrugshow.getTop());
mostCurrent._btnsimilars.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._btnsimilars.setHeight(mostCurrent._btndrugshow.getHeight());
mostCurrent._btnsimilars.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,0,180));
mostCurrent._btnsimilars.setTextSize((float) (14));
mostCurrent._btnsimilars.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnsimilars.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(180,180,120));
// Sets the screen background colour, then loads background images from the assets into the labels,
// the edit box and the result list.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lllstatus.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"foot.jpg").getObject());
mostCurrent._listview1.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lv.jpg").getObject());
mostCurrent._txttrade.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"foot.jpg").getObject());
mostCurrent._lllsearch.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"foot.jpg").getObject());
mostCurrent._lllhelp.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"foot.jpg").getObject());
mostCurrent.mdbHelper._initializedatabase(mostCurrent.activityBA);
return "";
}
/**
 * Lists every drug whose Pharmacology equals that of the drug chosen in _lllstatus. It returns
 * without change when the chosen name has no row or its Pharmacology is blank or the text "Null".
 */
public static String  _btndrugshow_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _select = "";
String _fname = "";
String _lname = "";
String _price = "";
double _oldprice = 0;
String _pharm = "";
int _r = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_select = "";
_fname = "";
_lname = "";
_price = "";
_oldprice = 0;
_pharm = "";
// The tag holds the FirstName set by _listview1_itemclick. A blank tag means no drug was chosen,
// so only a toast is shown.
if (BA.ObjectToString(mostCurrent._lllstatus.getTag()).trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Choose drug from list before clicking here",anywheresoftware.b4a.keywords.Common.False);
 }else {
_select = "SELECT * FROM  persons  WHERE FirstName = ?";
_cursor.setObject(mostCurrent.mainModule._database.ExecQuery2(_select,new String[] {BA.ObjectToString(mostCurrent._lllstatus.getTag())}));
if (_cursor.getRowCount()==0) { 
_cursor.Close();
if (true) return "";};
_cursor.setPosition(0);
_pharm = _cursor.GetString("Pharmacology");
if (_pharm.trim().equals("") || _pharm.trim().length()==0 || _pharm.equals("Null")) { 
_cursor.Close();
if (true) return "";
 };
_cursor.Close();
// list every drug that shares the selected drug's pharmacology
_select = "SELECT * FROM  persons  WHERE Pharmacology = ?";
_cursor.setObject(mostCurrent.mainModule._database.ExecQuery2(_select,new String[] {_pharm}));
_cursor.setPosition(0);
_lname = _cursor.GetString("LastName");
mostCurrent._listview1.Clear();
{
final int step = 1;
// limit is the last index, so the loop visits rows 0 to count-1. An empty result gives -1 and the
// loop body never runs.
final int limit = _cursor.getRowCount()-1;
for (_r = 0 ; (step > 0 && _r <= limit) || (step < 0 && _r >= limit); _r = (0 + _r + step) ) {
_cursor.setPosition(_r);
_lname = _cursor.GetString("LastName");
_fname = _cursor.GetString("FirstName");
// The current price is _calculateprice applied to the City column, rounded to 2 decimals. A
// negative result is shown as 0.
_price = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(BA.NumberToString(mostCurrent.mdbHelper._calculateprice(mostCurrent.activityBA,Double.parseDouble(_cursor.GetString("City")),_fname))),2));
if (Double.parseDouble(_price)<0) { 
_price = BA.NumberToString(0);};
// The old price is never shown above the current price. A zero old price, or one under half of a
// positive current price, is replaced by the current price. With current 40, an old 15 becomes 40
// and an old 50 becomes 40, while an old 30 gives "30 > 40 L.E".
_oldprice = anywheresoftware.b4a.keywords.Common.Round2(mostCurrent.mdbHelper._calculateprice(mostCurrent.activityBA,Double.parseDouble(_cursor.GetString("OldPrice")),_fname),2);
if (_oldprice>Double.parseDouble(_price)) { 
_oldprice = Double.parseDouble(_price);};
if ((_oldprice==0)) { 
_oldprice = Double.parseDouble(_price);};
if (Double.parseDouble(_price)>0 && (_oldprice/Double.parseDouble(_price)<0.5)) { 
_oldprice = Double.parseDouble(_price);};
_price = BA.NumberToString(_oldprice)+" > "+_price;
_price = _price+" L.E   "+_lname;
// The row tag is the FirstName, so tapping a result selects that drug for the buttons.
mostCurrent._listview1.AddTwoLines2(mostCurrent.mdbHelper._buildthumbnail(mostCurrent.activityBA,_fname,mostCurrent._activity.getWidth()),_price,(Object)(_fname));
 }
}
;
_cursor.Close();
 };
return "";
}
/**
 * Lists every drug whose LastName equals that of the chosen drug, sorted by FirstName. It returns
 * without change when the name has no row or its LastName is blank.
 */
public static String  _btnsimilars_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _select = "";
String _fname = "";
String _lname = "";
String _price = "";
double _oldprice = 0;
int _r = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_select = "";
_fname = "";
_lname = "";
_price = "";
_oldprice = 0;
if (BA.ObjectToString(mostCurrent._lllstatus.getTag()).trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Choose drug from list before clicking here",anywheresoftware.b4a.keywords.Common.False);
 }else {
_select = "SELECT * FROM  persons  WHERE FirstName = ?";
_cursor.setObject(mostCurrent.mainModule._database.ExecQuery2(_select,new String[] {BA.ObjectToString(mostCurrent._lllstatus.getTag())}));
if (_cursor.getRowCount()==0) { 
_cursor.Close();
if (true) return "";};
_cursor.setPosition(0);
_lname = _cursor.GetString("LastName");
// A blank LastName would match other blank rows, so the handler stops here.
if (_lname.trim().equals("")) { 
_cursor.Close();
if (true) return "";};
_cursor.Close();
// list every drug with the same generic name
_select = "SELECT * FROM  persons  WHERE LastName = ?  ORDER BY FirstName ;";
_cursor.setObject(mostCurrent.mainModule._database.ExecQuery2(_select,new String[] {_lname}));
_cursor.setPosition(0);
_lname = _cursor.GetString("LastName");
mostCurrent._listview1.Clear();
{
final int step = 1;
final int limit = _cursor.getRowCount()-1;
for (_r = 0 ; (step > 0 && _r <= limit) || (step < 0 && _r >= limit); _r = (0 + _r + step) ) {
_cursor.setPosition(_r);
_lname = _cursor.GetString("LastName");
_fname = _cursor.GetString("FirstName");
// Same price rules as _btndrugshow_click, except that the old price is only capped at the current
// price and a zero old price is replaced; there is no half-price rule here.
_price = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(BA.NumberToString(mostCurrent.mdbHelper._calculateprice(mostCurrent.activityBA,Double.parseDouble(_cursor.GetString("City")),_fname))),2));
if (Double.parseDouble(_price)<0) { 
_price = BA.NumberToString(0);};
_oldprice = anywheresoftware.b4a.keywords.Common.Round2(mostCurrent.mdbHelper._calculateprice(mostCurrent.activityBA,Double.parseDouble(_cursor.GetString("OldPrice")),_fname),2);
if (_oldprice>Double.parseDouble(_price)) { 
_oldprice = Double.parseDouble(_price);};
if ((_oldprice==0)) { 
_oldprice = Double.parseDouble(_price);};
_price = BA.NumberToString(_oldprice)+" > "+_price;
_price = _price+" L.E   "+_lname;
mostCurrent._listview1.AddTwoLines2(mostCurrent.mdbHelper._buildthumbnail(mostCurrent.activityBA,_fname,mostCurrent._activity.getWidth()),_price,(Object)(_fname));
 }
}
;
_cursor.Close();
 };
return "";
}
/**
 * Returns sqrt(n+4)-4 rounded to 2 decimals, as a string. For "21" it gives 5-4, which is "1".
 */
public static String  _computesqrtoffset(String _number) throws Exception{
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Sqrt(Double.parseDouble(_number)+4)-4,2));
}
/**
 * Returns (n+4)^2-4 for n above 0 and 0 otherwise. For "1" it gives 25-4=21, and
 * _computesqrtoffset("21") turns that back into 1.
 */
public static double  _computesquareoffset(String _number) throws Exception{
double _ret = 0;
if ((Double.parseDouble(_number)>0)) { 
_ret = (Double.parseDouble(_number)+4)*(Double.parseDouble(_number)+4)-4;};
return _ret;
}
/**
 * The view wrappers are created by _globals. _activity_create loads the "XFIND" layout before
 * setting their sizes and styles.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txttrade = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview2 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndrugshow = null;
public anywheresoftware.b4a.objects.LabelWrapper _lllstatus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsimilars = null;
public anywheresoftware.b4a.objects.LabelWrapper _lllsearch = null;
public anywheresoftware.b4a.objects.LabelWrapper _lllhelp = null;
/**
 * Links to other modules: mainModule supplies _database for every query, mdbHelper supplies the
 * price, thumbnail and pattern helpers, and drugShow receives the selected drug in
 * _lllstatus_click.
 */
public main mainModule = null;
public drugshow drugShow = null;
public mdb4a mdbHelper = null;
public goweb goWeb = null;
public downloadservice downloadService = null;
public activhelp activHelp = null;
/**
 * Creates fresh wrappers on every create, so no view from a previous instance is carried over.
 */
public static String  _globals() throws Exception{
mostCurrent._txttrade = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._listview2 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btndrugshow = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lllstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsimilars = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lllsearch = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lllhelp = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Hides the keyboard, stores the tapped row's value as the selected drug and shows its FirstName,
 * Company and Pharmacology on three lines. When the name has no row, the label is left empty but
 * the tag still holds the value.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _select = "";
_ph = new anywheresoftware.b4a.phone.Phone();
_ph.HideKeyboard(mostCurrent._activity);
mostCurrent._lllstatus.setTag(_value);
mostCurrent._lllstatus.setText((Object)(""));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_select = "";
_select = "SELECT * FROM  persons  WHERE FirstName = ?";
_cursor.setObject(mostCurrent.mainModule._database.ExecQuery2(_select,new String[] {BA.ObjectToString(mostCurrent._lllstatus.getTag())}));
if (_cursor.getRowCount()==0) { 
_cursor.Close();
if (true) return "";};
_cursor.setPosition(0);
// Each line appends one column and a CRLF to the current label text.
mostCurrent._lllstatus.setText((Object)(_cursor.GetString("FirstName")+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._lllstatus.setText((Object)(mostCurrent._lllstatus.getText()+_cursor.GetString("Company")+anywheresoftware.b4a.keywords.Common.CRLF));
mostCurrent._lllstatus.setText((Object)(mostCurrent._lllstatus.getText()+_cursor.GetString("Pharmacology")+anywheresoftware.b4a.keywords.Common.CRLF));
_cursor.Close();
return "";
}
/**
 * Makes the tapped mode the active one by storing its label in _lllsearch, which
 * _txttrade_textchanged checks. It clears the search box, hides the mode list and adds one example
 * row to _listview1.
 */
public static String  _listview2_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lllsearch.setText(_value);
mostCurrent._txttrade.setInputType(mostCurrent._txttrade.INPUT_TYPE_TEXT);
// Only "Price" switches the keyboard to decimal numbers. "Price-Name" keeps text input because it
// also takes a name after the number.
if (mostCurrent._lllsearch.getText().contains("Price") && mostCurrent._lllsearch.getText().contains("Name")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._txttrade.setInputType(mostCurrent._txttrade.INPUT_TYPE_DECIMAL_NUMBERS);
 };
mostCurrent._txttrade.RequestFocus();
mostCurrent._txttrade.setText((Object)(""));
mostCurrent._txttrade.setSelectionStart(0);
mostCurrent._txttrade.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The value compared here is the one given by AddSingleLine2 in _setuplistview2, which equals the
// shown label.
if (_value.equals((Object)("Trade Name"))) { 
mostCurrent._listview1.AddTwoLines("Try these Examples","(au)    (au  tab)     (   au)    (z  150  tab)    <use space please>  ");
 };
if (_value.equals((Object)("Google-style"))) { 
mostCurrent._listview1.AddTwoLines("Try these Examples","  (phalomiks)   (ojmantyn)  ");
 };
if (_value.equals((Object)("Price"))) { 
mostCurrent._listview1.AddTwoLines("Just input price","(90) Results all drugs price from 89 to 91");
 };
if (_value.equals((Object)("Price-Name"))) { 
mostCurrent._listview1.AddTwoLines("Try these Examples","(90  au)    (any drug price is 90 and contains 'au') ");
 };
if (_value.equals((Object)("Arabic"))) { 
mostCurrent._listview1.AddTwoLines("You can search by arabic lang","ابحث عن زنتاك");
 };
if (_value.equals((Object)("Pharmacology"))) { 
mostCurrent._listview1.AddTwoLines("Try these Examples","(antibiotic)      results all antibiotics  ");
 };
if (_value.equals((Object)("Generic Name"))) { 
mostCurrent._listview1.AddTwoLines("Try these Examples","(calvulan)    (clarith   omepra)  resuts augmentin ,trio-clar ");
 };
if (_value.equals((Object)("Trade AnyPos"))) { 
mostCurrent._listview1.AddTwoLines("Try these Examples","(au)   (vial)  (fort)  results all drugs contian these parts ");
 };
if (_value.equals((Object)("Company"))) { 
mostCurrent._listview1.AddTwoLines("Try these Examples","(mup)   (pharco)  (pfizer)  results all products by this company ");
 };
return "";
}
/**
 * Makes _listview1 the full width of the screen and 60% of its height, just below the search row,
 * and styles both lines of its two-line rows.
 */
public static String  _stylelistview1() throws Exception{
mostCurrent._listview1.setWidth(mostCurrent._activity.getWidth());
mostCurrent._listview1.setLeft(mostCurrent._activity.getLeft());
mostCurrent._listview1.setTop(mostCurrent._txttrade.getTop()+mostCurrent._txttrade.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._listview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._listview1.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(10,100,10));
// The second line starts 20 dip down and is 30 dip high, right under the 20 dip first line.
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
mostCurrent._listview1.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
mostCurrent._listview1.getTwoLinesLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTextSize((float) (10));
mostCurrent._listview1.getTwoLinesLayout().Label.setTextSize((float) (14));
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._listview1.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
/**
 * Starts the help activity by its name given as a string.
 */
public static String  _lllhelp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("ActivHelp"));
return "";
}
public static String  _lllsearch_click() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
if (mostCurrent.mdbHelper._wildcard.equals("%")) { 
 };
if (mostCurrent.mdbHelper._wildcard.equals("")) { 
 };
// Shows the mode list over the results and hides the keyboard so the list is not covered.
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_ph = new anywheresoftware.b4a.phone.Phone();
_ph.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Opens the detail screen for the drug chosen in _lllstatus. A blank tag shows the toast, and a
 * name with no row does nothing.
 */
public static String  _lllstatus_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _select = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_select = "";
if (BA.ObjectToString(mostCurrent._lllstatus.getTag()).trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Choose drug from list before clicking here",anywheresoftware.b4a.keywords.Common.False);
 }else {
_select = "SELECT * FROM  persons  WHERE FirstName = ?";
_cursor.setObject(mostCurrent.mainModule._database.ExecQuery2(_select,new String[] {BA.ObjectToString(mostCurrent._lllstatus.getTag())}));
if (_cursor.getRowCount()==0) { 
_cursor.Close();
if (true) return "";};
_cursor.setPosition(0);
// open the detail screen and hand it the selected drug's data
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(drugshow.getObject()));
// The drugshow fields are filled right after the start request, in the same handler.
mostCurrent.drugShow._company = _cursor.GetString("Company");
mostCurrent.drugShow._firstname = _cursor.GetString("FirstName");
mostCurrent.drugShow._lastname = _cursor.GetString("LastName");
mostCurrent.drugShow._pharmacology = _cursor.GetString("Pharmacology");
// The price is passed unrounded, with " L.E" added, unlike the list rows, which round to 2
// decimals.
mostCurrent.drugShow._price = BA.NumberToString(mostCurrent.mdbHelper._calculateprice(mostCurrent.activityBA,Double.parseDouble(_cursor.GetString("City")),_cursor.GetString("FirstName")))+" L.E";
mostCurrent.drugShow._gi = _cursor.GetString("GI");
_cursor.Close();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Builds the hidden mode list: 75% of the screen high and from 20% to 80% of the width, with its
 * top at 90% of the top of _listview1. A list top of 120 gives 108. It is brought to the front so
 * it covers the results when shown.
 */
public static String  _setuplistview2() throws Exception{
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA));
mostCurrent._listview2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(80,80,210));
mostCurrent._listview2.setTop((int) ((mostCurrent._listview1.getTop()-(mostCurrent._listview1.getTop()*0.1))));
mostCurrent._listview2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._listview2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._listview2.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listview2.getSingleLineLayout().Label.setTextSize((float) (16));
mostCurrent._listview2.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._listview2.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// This second gravity call replaces the CENTER set two lines above, so FILL is the one in effect.
mostCurrent._listview2.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._listview2.BringToFront();
// Each mode's value is the same as its label, and both _listview2_itemclick and
// _txttrade_textchanged test these strings.
mostCurrent._listview2.AddSingleLine2("Trade Name",(Object)("Trade Name"));
mostCurrent._listview2.AddSingleLine2("Trade AnyPos",(Object)("Trade AnyPos"));
mostCurrent._listview2.AddSingleLine2("Google-style",(Object)("Google-style"));
mostCurrent._listview2.AddSingleLine2("Arabic",(Object)("Arabic"));
mostCurrent._listview2.AddSingleLine2("Price",(Object)("Price"));
mostCurrent._listview2.AddSingleLine2("Price-Name",(Object)("Price-Name"));
mostCurrent._listview2.AddSingleLine2("Generic Name",(Object)("Generic Name"));
mostCurrent._listview2.AddSingleLine2("Pharmacology",(Object)("Pharmacology"));
mostCurrent._listview2.AddSingleLine2("Company",(Object)("Company"));
return "";
}
/**
 * Tapping the search box clears it and hides the mode list.
 */
public static String  _txttrade_click() throws Exception{
mostCurrent._txttrade.setText((Object)(""));
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _txttrade_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("You Can Write A%G%600 OR A%TIN%600 to get AUGMENTIN 600MG VIAL","How to search",mostCurrent.activityBA);
return "";
}
/**
 * Runs a search on every edit. The mode label is tested with substring checks in order, and a
 * later match replaces the earlier query. "Trade Name" takes only the Trade branch, since the
 * Price test needs "Name" to be absent. "Price-Name" takes only its own branch, and "Generic Name"
 * only the Generic one. Results fill _listview1, and any exception is stored in processBA.
 */
public static String  _txttrade_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _select = "";
String[] _args = null;
String _fname = "";
String _lname = "";
String _typed = "";
String _pattern = "";
String _code = "";
String _price = "";
double _typedprice = 0;
double _searchprice = 0;
double _oldprice = 0;
double _lastrow = 0;
int _pos = 0;
int _r = 0;
try { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_select = "";
_args = new String[0];
_fname = "";
_lname = "";
// The old results are cleared before the length check, so input that is too short leaves the list
// empty.
mostCurrent._listview1.Clear();
_typed = "";
_pattern = "";
// _typed: the typed text without wildcards, _pattern: the text as a LIKE pattern
_typed = mostCurrent._txttrade.getText().replace("*","");
_typed = _typed.replace("%","");
_typed = _typed.replace(" ","");
// Example: typing "au tab" gives _typed = "autab" and _pattern = "au%tab". In Trade mode _pattern becomes
// "au%tab%", and in Trade AnyPos mode it becomes "%au%tab%".
_pattern = mostCurrent._txttrade.getText().replace("*","%");
_pattern = _pattern.replace(" ","%");
// Searching needs at least 2 characters once wildcards and spaces are removed, unless _parsenumber
// reads a nonzero number from the pattern.
if ((_typed.trim().length()<2) && (mostCurrent.mdbHelper._parsenumber(mostCurrent.activityBA,_pattern)==0)) { 
if (true) return "";
 };
if (mostCurrent._lllsearch.getText().contains("Trade")) { 
_pattern = _pattern+"%";
if (mostCurrent._lllsearch.getText().contains("AnyPos")) { 
_pattern = "%"+_pattern;
 };
_select = "SELECT * FROM  persons   WHERE  FirstName  Like ? ORDER BY FirstName ;";
_args = new String[] {_pattern};
 };
// Without a space, a positive price and a non-empty normalized name part, _select stays empty and
// the handler returns at the length check.
if (mostCurrent._lllsearch.getText().contains("Price-Name")) { 
if (mostCurrent._txttrade.getText().contains(" ")==anywheresoftware.b4a.keywords.Common.True) { 
// text before the first space is the price, the rest is part of the name
_pos = mostCurrent._txttrade.getText().indexOf(" ");
_searchprice = mostCurrent.mdbHelper._parsenumber(mostCurrent.activityBA,mostCurrent._txttrade.getText().substring(0,_pos));
_typed = mostCurrent._txttrade.getText().substring(_pos+1);
if (_searchprice>0 && (mostCurrent.mdbHelper._normalizetext(mostCurrent.activityBA,_typed).equals("")==anywheresoftware.b4a.keywords.Common.False)) { 
_select = "SELECT * FROM  persons  WHERE  FirstName  Like ?";
_args = new String[] {"%"+_typed+"%"};
// Example: "90 au" gives _pos = 2, _searchprice = 90 and _typed = "au". That matches names containing
// "au" whose computed value lies strictly between 88.2 and 91.8.
_select = _select+" AND City - "+mostCurrent.mdbHelper._cityexpression(mostCurrent.activityBA)+"(FirstName)*3 > "+BA.NumberToString(0.98*_searchprice);
_select = _select+" AND City - "+mostCurrent.mdbHelper._cityexpression(mostCurrent.activityBA)+"(FirstName)*3 < "+BA.NumberToString(_searchprice*1.02);
_select = _select+" ORDER BY FirstName ;";
 };
 };
 };
if (mostCurrent._lllsearch.getText().contains("Price") && mostCurrent._lllsearch.getText().contains("Name")==anywheresoftware.b4a.keywords.Common.False) { 
// Any text that is not a number throws here. The catch at the end stores the exception, and the
// list stays cleared.
_typedprice = Double.parseDouble(_pattern);
if (_typedprice>0) { 
// prices within 2% of the entered value
_select = "SELECT * FROM  persons  WHERE  City - "+mostCurrent.mdbHelper._cityexpression(mostCurrent.activityBA)+"(FirstName)*3 > "+BA.NumberToString(0.98*_typedprice);
_select = _select+" AND City - "+mostCurrent.mdbHelper._cityexpression(mostCurrent.activityBA)+"(FirstName)*3 < "+BA.NumberToString(1.02*_typedprice);
_select = _select+" ORDER BY FirstName ;";
// The price bounds are written into the SQL text itself, so no arguments are bound.
_args = new String[0];
 };
 };
if (mostCurrent._lllsearch.getText().contains("Generic")) { 
_select = "SELECT * FROM  persons  WHERE LastName Like ?  ORDER BY LastName ,FirstName ;";
_args = new String[] {"%"+_pattern+"%"};
 };
if (mostCurrent._lllsearch.getText().contains("Pharmacology")) { 
_select = "SELECT * FROM  persons  WHERE Pharmacology Like ?  ORDER BY FirstName ;";
_args = new String[] {"%"+_pattern+"%"};
 };
if (mostCurrent._lllsearch.getText().contains("Company")) { 
_select = "SELECT * FROM  persons  WHERE Company Like ?  ORDER BY FirstName ;";
_args = new String[] {"%"+_pattern+"%"};
 };
// Both modes turn the pattern into a code with two mdbHelper calls and upper-case it. A code
// longer than 2 characters is matched as a prefix of the SRDE column.
if (mostCurrent._lllsearch.getText().contains("Google-style") || mostCurrent._lllsearch.getText().contains("Arabic")) { 
_code = mostCurrent.mdbHelper._togooglestyle(mostCurrent.activityBA,_pattern);
_code = mostCurrent.mdbHelper._tosrdecode(mostCurrent.activityBA,_code).toUpperCase();
if (_code.length()>2) { 
_select = "SELECT * FROM  persons   WHERE  SRDE  Like ? ORDER BY FirstName ;";
_args = new String[] {_code+"%"};
 };
 };
// A query shorter than 5 characters means no mode branch applied, so nothing is queried.
if (_select.length()<5) { 
if (true) return "";};
_cursor.setObject(mostCurrent.mainModule._database.ExecQuery2(_select,_args));
mostCurrent._listview1.Clear();
// _lastrow is the last index, not the count. For example, 12 matching rows give 11.
_lastrow = (double)(_cursor.getRowCount()-1);
_oldprice = 0;
_price = "";
if (_lastrow>500) { 
_lastrow = (double) (500);
 };
{
final double step = 0+1;
final double limit = _lastrow;
// The loop runs from 0 to _lastrow inclusive, so with _lastrow capped at 500 it shows at most 501 rows.
// An empty result gives _lastrow = -1, and the body never runs.
for (_r = 0 ; (step > 0 && _r <= limit) || (step < 0 && _r >= limit); _r += step) {
_cursor.setPosition(_r);
_fname = _cursor.GetString("FirstName");
_lname = _cursor.GetString("LastName");
_price = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(BA.NumberToString(mostCurrent.mdbHelper._calculateprice(mostCurrent.activityBA,Double.parseDouble(_cursor.GetString("City")),_fname))),2));
if (Double.parseDouble(_price)<0) { 
_price = BA.NumberToString(0);};
// Here an old price that is zero or negative is replaced by the current price, and one above it is
// capped. There is no half-price rule.
_oldprice = anywheresoftware.b4a.keywords.Common.Round2(mostCurrent.mdbHelper._calculateprice(mostCurrent.activityBA,Double.parseDouble(_cursor.GetString("OldPrice")),_fname),2);
if (_oldprice>Double.parseDouble(_price)) { 
_oldprice = Double.parseDouble(_price);};
if ((_oldprice<=0)) { 
_oldprice = Double.parseDouble(_price);};
_price = BA.NumberToString(_oldprice)+" > "+_price;
_price = _price+" L.E   "+_lname;
// Result rows show the FirstName as text rather than a thumbnail, and the tag lets
// _listview1_itemclick select the drug.
mostCurrent._listview1.AddTwoLines2(_fname,_price,(Object)(_fname));
 }
};
// This compares the full row count, not the capped _lastrow, so the notice also appears when exactly
// 500 rows were listed. Its tag is empty, so tapping it leaves _lllstatus with an empty tag and
// the buttons show the "Choose drug" toast.
if (_cursor.getRowCount()>=500) { 
mostCurrent._listview1.AddTwoLines2("Big Results!","Your resut is above 500 !!",(Object)(""));};
// _typedprice is only set in "Price" mode. It stays 0 in every other mode, so this notice appears
// only for price searches at or above this threshold.
if (_typedprice>=6270011) { 
mostCurrent._listview1.AddTwoLines2("What is this?","We Show all drugs with price above  "+_pattern,(Object)(""));};
_cursor.Close();
 } 
       catch (Exception e) {
			// Any exception is recorded with setLastException and not rethrown, so the handler
			// still returns an empty string.
			processBA.setLastException(e); };
return "";
}
}
