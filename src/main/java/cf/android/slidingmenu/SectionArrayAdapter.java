/*
 * Treats the sections as one flat list. A section's first position is the sum of the sizes of the
 * sections before it, and a flat position maps back by subtracting section sizes until it falls
 * inside one. getCount, getItem and the AmazingAdapter section calls all rest on these two
 * conversions.
 */
package cf.android.slidingmenu;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.foound.widget.AmazingAdapter;

import java.util.List;

/**
 * Section list over pairs of a section key and its items, laid out one section after another.
 */
public abstract class SectionArrayAdapter extends AmazingAdapter {

	protected List<Pair<String, List<Object>>> sections;
	protected Activity subjectActivity;

	public SectionArrayAdapter(List<Pair<String, List<Object>>> sections, Activity a) {
		this.sections = sections;
		subjectActivity = a;
	}

	@Override
	public int getCount() {
		// The start of the section after the last one is the total number of items.
		return getPositionForSection(sections.size());
	}

	@Override
	public Object getItem(int position) {
		int section = getSectionForPosition(position);
		// With section sizes 2 and 3, position 3 is in section 1 at offset 3 - 2 = 1. Past the
		// end, the section is -1 and the item is null.
		return section < 0 ? null : sections.get(section).second.get(position - getPositionForSection(section));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A plain row with the item's text; subclasses give their own rows.
	 */
	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// Reuses a recycled row when the list offers one; otherwise it inflates the platform's
		// single-text row.
		if (rowView == null)
			rowView = subjectActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) rowView.findViewById(android.R.id.text1)).setText(String.valueOf(getItem(position)));
		return rowView;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	@Override
	public String[] getSections() {
		String[] res = new String[sections.size()];
		for (int i = 0; i < sections.size(); i++)
			res[i] = sections.get(i).first;
		return res;
	}

	@Override
	public int getPositionForSection(int section) {
		int position = 0;
		// A section index past the end stops at the total, which is what lets getCount pass
		// sections.size().
		for (int i = 0; i < section && i < sections.size(); i++)
			position += sections.get(i).second.size();
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < sections.size(); i++) {
			if (position < sections.get(i).second.size())
				return i;
			// With sizes 2 and 3, position 5 becomes 3 and then 0, matches no section and gives
			// -1.
			position -= sections.get(i).second.size();
		}
		return -1;
	}
}
