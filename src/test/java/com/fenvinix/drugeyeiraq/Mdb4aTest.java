/*
 * Checks the mdb4a rules that xfind's searches depend on, directly or against the shipped data.
 * Two tests start the launcher through Screen.open first: one to read the filled main._database,
 * the other because _buildthumbnail measures with xfind's list label.
 */
package com.fenvinix.drugeyeiraq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the searches rest on. */
@RunWith(RobolectricTestRunner.class)
public class Mdb4aTest {
	@Test
	public void priceDecodingAgreesWithSql() throws Exception {
		// Screen.open must come first, so that the database is open and holds its 17 shipped rows.
		Screen.open();
		// Builds the same SQL text that xfind decodes with: "City - length(FirstName)*3".
		String decoded = "City - " + mdb4a._cityexpression(null) + "(FirstName)*3";
		try (Cursor drugs = main._database.ExecQuery2("SELECT FirstName, City, " + decoded + " FROM persons", new String[0])) {
			while (drugs.moveToNext())
				assertEquals(drugs.getString(0), drugs.getDouble(2), mdb4a._calculateprice(null, drugs.getDouble(1), drugs.getString(0)), 0);
			assertEquals(17, drugs.getCount());
		}
	}

	@Test
	public void soundCodeDropsVowelsJoinsLikeSoundsAndCollapsesRepeats() throws Exception {
		assertEquals("cmdm", mdb4a._tosrdecode(null, "AUGMENTIN 600"));
		// Every letter of a group maps to that group's first letter, and same-group neighbours
		// collapse. This gives c, b, d, s, m, and then l, which is kept as is.
		assertEquals("cbdsml", mdb4a._tosrdecode(null, "gkqjc bfpv-dt sz mn l"));
		assertEquals("fanksy", mdb4a._togooglestyle(null, "PHANXY"));
		assertEquals("zntak", mdb4a._togooglestyle(null, "زنتاك"));
	}

	@Test
	public void parseNumberTakesFirstNumberAndNormalizeDropsWildcards() throws Exception {
		assertEquals(90, mdb4a._parsenumber(null, "90"), 0);
		assertEquals(9, mdb4a._parsenumber(null, "9%"), 0);
		assertEquals(12.5, mdb4a._parsenumber(null, "au12.5 7"), 0);
		assertEquals(0, mdb4a._parsenumber(null, "au"), 0);
		assertEquals("", mdb4a._normalizetext(null, " % "));
		assertEquals("autab", mdb4a._normalizetext(null, "a*u% tab"));
	}

	@Test
	public void thumbnailCutsNamesWiderThanWidth() throws Exception {
		Screen.open();
		assertEquals("ZANTAC", mdb4a._buildthumbnail(null, "ZANTAC", 320));
		// A width of 10 forces a cut. Only the ellipsis and a true prefix of at least one
		// character are checked.
		String cut = mdb4a._buildthumbnail(null, "AUGMENTIN 600MG VIAL", 10);
		assertTrue(cut, cut.endsWith("…") && "AUGMENTIN 600MG VIAL".startsWith(cut.substring(0, cut.length() - 1)) && cut.length() > 1);
	}
}
