/*
 * Shows one drug's details from six static strings that xfind fills. onCreate reads them once and
 * formats them through R.string.drug_details. No other state is kept.
 */
package com.fenvinix.drugeyeiraq;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The details of the drug chosen in xfind, which fills these process globals before this shows. */
public class drugshow extends Activity {
public static String _company = "";
public static String _firstname = "";
public static String _lastname = "";
public static String _pharmacology = "";
public static String _price = "";
public static String _gi = "";
    public static Class<?> getObject() {
		return drugshow.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView details = new TextView(this);
		// The fields are read only here. A value set after the activity is created does not show
		// until a new drugshow starts.
		details.setText(getString(R.string.drug_details, _firstname, _lastname, _company, _pharmacology, _price, _gi));
		setContentView(details);
	}
}
