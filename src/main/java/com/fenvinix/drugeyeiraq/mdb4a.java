/*
 * Holds the database set-up and the text rules that xfind's searches use. _initializedatabase
 * opens main._database and fills persons only while it is empty. Each row stores the trade name as
 * given and its sound code, built by _togooglestyle and then _tosrdecode. Prices are stored
 * shifted by the name's length; _calculateprice and the SQL built from _cityexpression undo the
 * shift the same way. _wildcard holds "%" only after _process_globals has run.
 */
package com.fenvinix.drugeyeiraq;

import anywheresoftware.b4a.BA;

/** The search helpers of xfind and the set-up of its database. */
public class mdb4a {
public static String _wildcard = "";
public static String  _process_globals() throws Exception{
_wildcard = "%";
return "";
}
/**
 * Opens the app's database into main._database. On the first run it creates the table persons
 * and fills it from the asset drugs.txt (tab-separated, one header line), with each trade name's
 * sound code in SRDE.
 */
public static String  _initializedatabase(BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
java.io.BufferedReader _reader = null;
String[] _fields = null;
int _rows = 0;
// True lets the database file be created in the app's internal folder when it does not exist.
main._database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"drugeye.db",anywheresoftware.b4a.keywords.Common.True);
main._database.ExecNonQuery2("CREATE TABLE IF NOT EXISTS persons (FirstName TEXT, LastName TEXT, Company TEXT, Pharmacology TEXT, City REAL, OldPrice REAL, GI TEXT, SRDE TEXT)",new Object[0]);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One row is enough to tell whether the table is empty.
_cursor.setObject(main._database.ExecQuery2("SELECT FirstName FROM persons LIMIT 1",new String[0]));
_rows = _cursor.getRowCount();
_cursor.Close();
// A table that already has rows is never reloaded, so a changed drugs.txt reaches only a database
// file with no rows.
if (_rows>0) {
if (true) return "";};
_reader = new java.io.BufferedReader(new java.io.InputStreamReader(BA.applicationContext.getAssets().open("drugs.txt"),"UTF-8"));
// Skips the header line.
_reader.readLine();
for (String _line = _reader.readLine(); _line != null; _line = _reader.readLine()) {
// String.split drops trailing empty fields. A line with fewer than seven fields therefore throws
// ArrayIndexOutOfBoundsException at the insert.
_fields = _line.split("\t");
// SRDE is built from FirstName only. "AUGMENTIN 1GM 14 TAB" stores "CMDMCMDB", the first four
// letters coming from the word AUGMENTIN.
main._database.ExecNonQuery2("INSERT INTO persons VALUES (?, ?, ?, ?, ?, ?, ?, ?)",new Object[] {_fields[0],_fields[1],_fields[2],_fields[3],_fields[4],_fields[5],_fields[6],_tosrdecode(_ba,_togooglestyle(_ba,_fields[0])).toUpperCase()});
}
_reader.close();
return "";
}
/** The first number in the text, 0 where it holds none: "9%" gives 9. */
public static double  _parsenumber(BA _ba,String _text) throws Exception{
// A fraction needs a digit after the point, and signs are ignored. "-3" gives 3, "12." gives 12,
// and "9o" gives 9.
java.util.regex.Matcher _number = java.util.regex.Pattern.compile("[0-9]+(\\.[0-9]+)?").matcher(_text);
if (_number.find()) {
if (true) return Double.parseDouble(_number.group());};
return 0;
}
/** The text without spaces and the wildcards % and *. */
public static String  _normalizetext(BA _ba,String _text) throws Exception{
// Only the literal characters are removed. " % " gives "", and "a*u% tab" gives "autab".
return _text.replace(" ","").replace("%","").replace("*","");
}
/**
 * City and OldPrice hold a price encoded with the trade name: the price plus 3 times the name's
 * length. The SQL of xfind decodes it as City - length(FirstName)*3; _calculateprice decodes it alike.
 */
public static String  _cityexpression(BA _ba) throws Exception{
// The name of an SQL function, not an expression. Callers build "City - length(FirstName)*3"
// around it.
return "length";
}
public static double  _calculateprice(BA _ba,double _stored,String _name) throws Exception{
// A stored 100 with the name "ZANTAC", 6 characters, gives 100 - 18 = 82.
return _stored-_name.length()*3;
}
/** Lower case, Arabic letters written with their Latin sounds, and ph and x spelled as f and ks. */
public static String  _togooglestyle(BA _ba,String _text) throws Exception{
String _arabic = "اأإآبتثجحخدذرزسشصضطظعغفقكلمنهويىةئؤء";
String _latin = "aaiabtsjhkdzrzsssdtzagfqklmnhwyaheoa";
StringBuilder _sb = new StringBuilder();
// BA.cul is Locale.US, so the lower-casing does not depend on the device's language.
for (char _c : _text.toLowerCase(BA.cul).toCharArray()) {
// The two strings pair up index by index. A character missing from _arabic, such as a Latin
// letter, digit or space, passes through unchanged.
int _i = _arabic.indexOf(_c);
_sb.append(_i<0 ? _c : _latin.charAt(_i));
}
// These replacements run after lower-casing, and ph runs before x. "PHANXY" gives "fanksy".
return _sb.toString().replace("ph","f").replace("x","ks");
}
/**
 * The sound code of a Latin spelling: letters only, vowels (and y, h, w) dropped, letters that
 * sound alike written with the first of their group, a repeat collapsed. "augmentin" gives "cmdm".
 */
public static String  _tosrdecode(BA _ba,String _text) throws Exception{
String _groups = "cgjkq bfpv dt sz mn";
StringBuilder _code = new StringBuilder();
for (char _c : _text.toLowerCase(BA.cul).toCharArray()) {
// Digits, spaces, punctuation and non-Latin letters are skipped, as vowels are.
if (_c<'a' || _c>'z' || "aeiouyhw".indexOf(_c)>=0) {
continue;};
int _g = _groups.indexOf(_c);
if (_g>=0) {
// Maps a letter to the first letter of its group, found after the space before it. 'q' at index 4
// finds no space, giving 0 and 'c'. 'v' at 9 finds the space at 5, giving 'b'.
_c = _groups.charAt(_groups.lastIndexOf(' ',_g)+1);};
// The comparison is with the last letter written, so dropped vowels do not separate repeats. In
// "augmentin", the n after "me" becomes m and collapses into the m before it.
if (_code.length()==0 || _code.charAt(_code.length()-1)!=_c) {
_code.append(_c);};
}
return _code.toString();
}
/** The trade name as the first line of xfind's list shows it, cut with "…" where it is wider than width. */
public static String  _buildthumbnail(BA _ba,String _name,int _width) throws Exception{
// Needs a created xfind with its list. The label's own Paint is used, so the measured widths match
// what the list draws.
android.graphics.Paint _paint = xfind.mostCurrent._listview1.getTwoLinesLayout().Label.getObject().getPaint();
if (_paint.measureText(_name)<=_width) {
if (true) return _name;};
// breakText counts the leading characters that fit in width less the width of the ellipsis.
return _name.substring(0,_paint.breakText(_name,true,_width-_paint.measureText("…"),null))+"…";
}
}
