/*
 * Shows the help string R.string.help as plain text inside a ScrollView, so the whole text can
 * scroll. It keeps no state and reads nothing from xfind.
 */
package com.fenvinix.drugeyeiraq;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/** How to search: the nine modes and the input tips. */
public class activhelp extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView help = new TextView(this);
		help.setText(R.string.help);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(help);
		setContentView(scroll);
	}
}
