/*
 * Drives the find screen from a fresh launch for each test, on the 17 shipped drugs. The helpers
 * type into txttrade, pick a mode from listview2, read listview1's rows and click a drug by name.
 * The assertions read the results straight after each call, so the searches must run as the text
 * changes.
 */
package com.fenvinix.drugeyeiraq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs of the find screen, each from the launcher on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class XfindTest {
	/**
	 * The toast shown when a button or the status is used before a drug is chosen.
	 */
	private static final String CHOOSE = "Choose drug from list before clicking here";
	private xfind screen;

	@Before
	public void open() throws Exception {
		screen = Screen.open();
	}
	/**
	 * The rows are read right after this, so the text change must update listview1 at once.
	 */
	private void type(String text) {
		screen._txttrade.getObject().setText(text);
	}
	/**
	 * Clicks each row equal to name. An unknown name clicks nothing and fails only in later
	 * assertions.
	 */
	private void mode(String name) {
		ListView modes = screen._listview2.getObject();
		for (int i = 0; i < modes.getCount(); i++)
			if (modes.getItemAtPosition(i).equals(name))
				modes.performItemClick(null, i, i);
	}
	private List<String> rows() {
		return Screen.rows(screen._listview1.getObject());
	}
	/**
	 * The part before the first " | ". A row without it throws StringIndexOutOfBoundsException.
	 */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (String row : rows())
			names.add(row.substring(0, row.indexOf(" | ")));
		return names;
	}
	/**
	 * Types the full name so that its row is listed, then clicks that row. A name that is not
	 * listed gives the position -1.
	 */
	private void choose(String name) {
		type(name);
		screen._listview1.getObject().performItemClick(null, names().indexOf(name), 0);
	}
	/** The activity that the screen started, as the system would create it. */
	private Activity started() throws Exception {
		// getNextStartedActivity consumes the intent. resolveActivity checks that the manifest
		// declares its target.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertNotNull(screen.getPackageManager().resolveActivity(intent, 0));
		return Screen.start(intent).get();
	}

	@Test
	public void opensFindScreenWithTopRowListAndDatabase() {
		assertEquals("drug eye", screen.getTitle().toString());
		TextView input = screen._txttrade.getObject(), modeLabel = screen._lllsearch.getObject(), help = screen._lllhelp.getObject();
		assertEquals("Trade Name", modeLabel.getText().toString());
		assertEquals("Help", help.getText().toString());
		// The input, mode label and help share one top row, in that order from left to right. The
		// result list sits below them, and the status below the list.
		assertEquals(input.getTop(), modeLabel.getTop());
		assertEquals(input.getTop(), help.getTop());
		assertTrue(input.getRight() <= modeLabel.getLeft() && modeLabel.getRight() <= help.getLeft());
		assertTrue(screen._listview1.getObject().getTop() > input.getBottom());
		assertTrue(screen._lllstatus.getObject().getTop() > screen._listview1.getObject().getBottom());
		assertEquals("Same Pharmacology", screen._btndrugshow.getObject().getText().toString());
		assertEquals("Similars", screen._btnsimilars.getObject().getText().toString());
		try (Cursor drugs = main._database.ExecQuery2("SELECT * FROM persons", new String[0])) {
			assertEquals(17, drugs.getCount());
		}
	}

	@Test
	public void pauseResumeAndBackKey() {
		// While paused, the activity's BA raises no events, so typing lists nothing.
		Screen.controller.pause();
		type("zantac");
		assertEquals(0, rows().size());
		Screen.controller.resume();
		// Lets work posted during the resume run before the next input.
		Screen.idle();
		type("zantac");
		assertEquals(2, rows().size());
		// Both the down and the up event are sent, as a real key press sends them.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void modeListChoosesMode() {
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is shown first, so the test can check that opening the mode list hides
		// it.
		keyboard.showSoftInput(screen._txttrade.getObject(), 0);
		screen._lllsearch.getObject().performClick();
		assertEquals(View.VISIBLE, screen._listview2.getObject().getVisibility());
		assertEquals(9, screen._listview2.getObject().getCount());
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		// Text typed before a mode is chosen is cleared by the choice.
		type("au");
		mode("Price");
		assertEquals("Price", screen._lllsearch.getText());
		assertEquals("", screen._txttrade.getText());
		assertTrue(screen._txttrade.getObject().isFocused());
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, screen._txttrade.getObject().getInputType());
		// With the input empty, the Price mode lists a single hint row, not drugs.
		assertEquals(Arrays.asList("Just input price | (90) Results all drugs price from 89 to 91"), rows());
		assertEquals(View.GONE, screen._listview2.getObject().getVisibility());
	}

	@Test
	public void tradeNameSearchesFromStartOrAnywhere() {
		// Trade-name input matches from the start of the name, and the space between words is
		// crossed. Each row's second label holds the price as "a > b L.E" followed by the generic
		// name.
		type("au tab");
		assertEquals(Arrays.asList("AUGMENTIN 1GM 14 TAB | 80 > 90 L.E   amoxicillin+calvulanic acid",
				"AUGMENTIN 625MG 14 TAB | 64.5 > 64.5 L.E   amoxicillin+calvulanic acid"), rows());
		type("z*150");
		assertEquals(Arrays.asList("ZANTAC 150MG 20 TAB"), names());
		// A single letter lists nothing.
		type("a");
		assertEquals(0, rows().size());
		type("vial");
		assertEquals(0, rows().size());
		// Trade AnyPos finds "vial" anywhere in the name, which the default mode did not.
		mode("Trade AnyPos");
		type("vial");
		assertEquals(Arrays.asList("AUGMENTIN 600MG VIAL", "CEFAXONE 1GM VIAL"), names());
	}

	@Test
	public void priceSearchesWithinTwoPercent() {
		mode("Price");
		type("90");
		assertEquals(Arrays.asList("AUGMENTIN 1GM 14 TAB", "ZITHROMAX 500MG 3 TAB"), names());
		// In Price mode a letter in the input lists nothing, even though _parsenumber("9o") would
		// give 9.
		type("9o");
		assertEquals(0, rows().size());
		mode("Price-Name");
		// Price-Name takes the price, a space, then the start of the name. Without the space
		// nothing is listed.
		type("90 au");
		assertEquals(Arrays.asList("AUGMENTIN 1GM 14 TAB"), names());
		type("90au");
		assertEquals(0, rows().size());
	}

	@Test
	public void genericPharmacologyAndCompanySearchContain() {
		mode("Generic Name");
		// Every word must be contained in the generic name, in any place.
		type("clarith omepra");
		assertEquals(Arrays.asList("TRIO-CLAR 21 TAB"), names());
		mode("Pharmacology");
		type("blocker");
		assertEquals(Arrays.asList("NORVASC 5MG 10 TAB", "ZANTAC 150MG 20 TAB", "ZANTAC 50MG 5 AMP"), names());
		mode("Company");
		type("pfizer");
		assertEquals(Arrays.asList("LIPITOR 20MG 10 TAB", "NORVASC 5MG 10 TAB", "ZITHROMAX 500MG 3 TAB"), names());
	}

	@Test
	public void soundAlikeSearchFindsByHowNamesSound() {
		mode("Google-style");
		// _togooglestyle keeps "ojmantyn", and _tosrdecode makes it "cmdm". Every AUGMENTIN row's
		// code starts with cmdm.
		type("ojmantyn");
		assertEquals(Arrays.asList("AUGMENTIN 1GM 14 TAB", "AUGMENTIN 457MG SUSP", "AUGMENTIN 600MG VIAL", "AUGMENTIN 625MG 14 TAB"), names());
		// "phalomiks" becomes "falomiks" and then "blmcs". FLUMOX becomes "flumoks", which also
		// starts with blmcs.
		type("phalomiks");
		assertEquals(Arrays.asList("FLUMOX 500MG 16 CAPS", "FLUMOX FORTE 250MG SUSP"), names());
		mode("Arabic");
		// "زنتاك" becomes "zntak" and then "smdc", the code that ZANTAC starts with.
		type("زنتاك");
		assertEquals(Arrays.asList("ZANTAC 150MG 20 TAB", "ZANTAC 50MG 5 AMP"), names());
	}

	@Test
	public void choosingDrugShowsItInStatus() {
		choose("ZANTAC 150MG 20 TAB");
		// The status holds the chosen row's trade name, company and pharmacology, each followed by
		// "\n".
		assertEquals("ZANTAC 150MG 20 TAB\ngsk\nh2 blocker\n", screen._lllstatus.getText());
	}

	@Test
	public void samePharmacologyListsChosenDrugsPharmacology() {
		choose("FLUMOX 500MG 16 CAPS");
		screen._btndrugshow.getObject().performClick();
		// FLUMOX's pharmacology is antibiotic. Nine shipped drugs share it, CEFAXONE among them.
		assertEquals(9, rows().size());
		assertTrue(rows().contains("CEFAXONE 1GM VIAL | 24 > 27 L.E   ceftriaxone"));
	}

	@Test
	public void similarsListsChosenDrugsGenericName() {
		choose("FLUMOX 500MG 16 CAPS");
		screen._btnsimilars.getObject().performClick();
		assertEquals(Arrays.asList("FLUMOX 500MG 16 CAPS | 28 > 28 L.E   amoxicillin+flucloxacillin",
				"FLUMOX FORTE 250MG SUSP | 17 > 17 L.E   amoxicillin+flucloxacillin"), rows());
	}

	@Test
	public void buttonsAndDetailsAskForAChoiceFirst() {
		for (View view : new View[] {screen._btndrugshow.getObject(), screen._btnsimilars.getObject(), screen._lllstatus.getObject()}) {
			ShadowToast.reset();
			view.performClick();
			assertEquals(CHOOSE, ShadowToast.getTextOfLatestToast());
		}
		// A mode choice clears the input, so listview1 shows only the single hint row, like the
		// Price hint above.
		mode("Trade Name");
		screen._listview1.getObject().performItemClick(null, 0, 0);
		ShadowToast.reset();
		for (View view : new View[] {screen._btndrugshow.getObject(), screen._btnsimilars.getObject(), screen._lllstatus.getObject()})
			view.performClick();
		// Clicking that row leaves nothing chosen. After it the three views show no toast, leave
		// the status empty, keep the list and start no activity.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("", screen._lllstatus.getText());
		assertEquals(1, rows().size());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void statusOpensDetailsOfChosenDrug() throws Exception {
		choose("AUGMENTIN 1GM 14 TAB");
		screen._lllstatus.getObject().performClick();
		// drugshow sets its TextView as the content view, so it is the first child of
		// android.R.id.content.
		TextView details = (TextView) ((android.view.ViewGroup) started().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Trade name: AUGMENTIN 1GM 14 TAB\nGeneric name: amoxicillin+calvulanic acid\nCompany: gsk\n"
				+ "Pharmacology: antibiotic\nPrice: 90 L.E\nGI: film-coated tablets", details.getText().toString());
	}

	@Test
	public void helpOpensHelpScreen() throws Exception {
		screen._lllhelp.getObject().performClick();
		Activity help = started();
		assertEquals(activhelp.class, help.getClass());
	}

	@Test
	public void inputTapClearsAndLongPressExplains() {
		type("au");
		// Opens the mode list first, so the test can check that a tap on the input closes it.
		screen._lllsearch.getObject().performClick();
		screen._txttrade.getObject().performClick();
		assertEquals("", screen._txttrade.getText());
		assertEquals(0, rows().size());
		assertEquals(View.GONE, screen._listview2.getObject().getVisibility());
		// A long press opens the "How to search" dialog. Dismissing it keeps it from reaching
		// later tests.
		screen._txttrade.getObject().performLongClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("How to search", dialog.getTitle().toString());
		assertEquals("You Can Write A%G%600 OR A%TIN%600 to get AUGMENTIN 600MG VIAL", dialog.getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
	}

	@Test
	public void offsetCallsAreInverse() throws Exception {
		// The pair undo each other for "1" and "21". A negative input "-3" gives 0.
		assertEquals(21, xfind._computesquareoffset("1"), 0);
		assertEquals(0, xfind._computesquareoffset("-3"), 0);
		assertEquals("1", xfind._computesqrtoffset("21"));
	}
}
