/*
 * Holds the process-wide database handle and runs each module's _process_globals once. That sets
 * main._database, which mdb4a._initializedatabase then opens, and mdb4a._wildcard.
 */
package com.fenvinix.drugeyeiraq;

/** The process globals of the app. Not an activity: the launcher is xfind. */
public class main {
    private static boolean processGlobalsRun = false;
public static anywheresoftware.b4a.sql.SQL _database = null;
    /** Runs each module's _process_globals once per process. */
    public static void initializeProcessGlobals() {
        // The flag is set before the calls run. If one of them throws, the exception is wrapped
        // and later calls do nothing.
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                xfind._process_globals();
                mdb4a._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
public static String  _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
