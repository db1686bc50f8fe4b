// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

/**
 * A list of one-line and two-line rows, each with a value that eventName_itemclick(position, value)
 * hands on. The labels of getSingleLineLayout and getTwoLinesLayout are templates: the rows shown
 * take their style and place.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Item> items = new ArrayList<Item>();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}
		public Object getItem(int position) {
			return items.get(position).value;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = items.get(position);
			BALayout row = new BALayout(parent.getContext());
			int height;
			if (item.secondLine == null) {
				height = addLabel(row, singleLine.Label, item.firstLine);
			} else {
				height = Math.max(addLabel(row, twoLines.Label, item.firstLine), addLabel(row, twoLines.SecondLabel, item.secondLine));
			}
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			return row;
		}
	};
	private SingleLineLayout singleLine;
	private TwoLinesLayout twoLines;

	private static class Item {
		String firstLine, secondLine;
		Object value;
	}
	/**
	 * These layouts hold only their labels, while in B4A they also have ItemHeight and Background;
	 * here a row is as tall as the bottom of its lowest template label, 50 dip for both kinds.
	 */
	public static class SingleLineLayout {
		public LabelWrapper Label;
	}
	public static class TwoLinesLayout {
		public LabelWrapper Label, SecondLabel;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		Context context = getObject().getContext();
		singleLine = new SingleLineLayout();
		singleLine.Label = template(context, 0, 50);
		twoLines = new TwoLinesLayout();
		twoLines.Label = template(context, 0, 25);
		twoLines.SecondLabel = template(context, 25, 25);
		getObject().setAdapter(adapter);
		// Only ItemClick is raised; B4A's ListView also raises ItemLongClick, which this stub
		// never does.
		if (ba.subExists(eventName + "_itemclick"))
			getObject().setOnItemClickListener((parent, view, position, id) ->
					ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position).value));
	}
	/** A label at the row's left, full width, top and height in dip. */
	private static LabelWrapper template(Context context, int top, int height) {
		LabelWrapper label = new LabelWrapper();
		label.setObject(new TextView(context));
		label.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(5), Common.DipToCurrent(top),
				ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(height)));
		return label;
	}
	/** Adds a label styled and placed as the template, and gives where its bottom lies. */
	private static int addLabel(BALayout row, LabelWrapper template, String text) {
		TextView style = template.getObject(), label = new TextView(row.getContext());
		label.setText(text);
		label.setTextColor(style.getTextColors());
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
		label.setTypeface(style.getTypeface());
		label.setGravity(style.getGravity());
		BALayout.LayoutParams lp = (BALayout.LayoutParams) style.getLayoutParams();
		row.addView(label, new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
		return lp.top + lp.height;
	}
	private void add(String firstLine, String secondLine, Object value) {
		Item item = new Item();
		item.firstLine = firstLine;
		item.secondLine = secondLine;
		item.value = value;
		items.add(item);
		adapter.notifyDataSetChanged();
	}
	public void AddSingleLine2(String text, Object value) {
		add(text, null, value);
	}
	/** A row with no value of its own: ItemClick gets its first line. */
	public void AddTwoLines(String text1, String text2) {
		add(text1, text2, text1);
	}
	public void AddTwoLines2(String text1, String text2, Object value) {
		add(text1, text2, value);
	}
	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}
	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}
}
