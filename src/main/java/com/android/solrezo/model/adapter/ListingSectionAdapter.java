/*
 * Presents a list of titled ListingSections as one flat, sectioned list. Positions run across all
 * sections' rows in order: with sections of 3, 2 and 4 rows, positions 0–2 belong to section 0,
 * 3–4 to section 1 and 5–8 to section 2. getCount, getItem, getSectionForPosition and
 * getPositionForSection each walk the sections, adding up row counts to map between flat positions
 * and sections. getSections supplies the titles the header binders look up.
 */
package com.android.solrezo.model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.solrezo.model.Listing;
import com.android.solrezo.model.ListingSection;
import com.android.solrezo.model.ListingType;
import com.foound.widget.AmazingAdapter;
import com.solrezo.android.R;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class ListingSectionAdapter extends AmazingAdapter {
	/**
	 * Kept by reference, and row counts are recomputed from it on every call, so changes to its
	 * rows are picked up on the next lookup.
	 */
	ArrayList<ListingSection> sections;
	Activity activity;

	public ListingSectionAdapter(ArrayList<ListingSection> s, Activity a) {
		sections = s;
		activity = a;
	}
	
	@Override
	public int getCount() {
		// Sum of every section's rows; headers take no positions of their own.
		int res = 0;
		for (int i = 0; i < sections.size(); i++) {
			res += sections.get(i).rows.size();
		}
		return res;
	}

	@Override
	public Listing getItem(int position) {
		// sectionStart is the flat position of the current section's first row. Position 4 with
		// sections of 3 and 2 rows falls in section 1 at row 4 - 3 = 1. Returns null when position
		// lies past the last row.
		int sectionStart = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (position >= sectionStart && position < sectionStart + sections.get(i).rows.size()) {
				return sections.get(i).rows.get(position - sectionStart);
			}
			sectionStart += sections.get(i).rows.size();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The flat position doubles as the id.
		return position;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		// Title and detail views are shown or hidden together, and only the title gets text, from
		// the section containing position.
		if (displaySectionHeader) {
			view.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
			view.findViewById(R.id.header_detail).setVisibility(View.VISIBLE);
			TextView lSectionTitle = (TextView) view
					.findViewById(R.id.header_title);
			lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
		} else {
			view.findViewById(R.id.header_title).setVisibility(View.GONE);
			view.findViewById(R.id.header_detail).setVisibility(View.GONE);
		}
	}

	public static class ViewHolder {
		public LinearLayout header;
		public TextView title;
		public TextView subtitle;
		public LinearLayout container;
		public TextView viewCount;
		public TextView airDate;
		public TextView cast;
		public SmartImageView imageView;
		public TextView showAll;
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.list_listing_row, null);
			System.out.println("Created");
			viewHolder = new ViewHolder();

			viewHolder.container = (LinearLayout) rowView
					.findViewById(R.id.row_container);
			viewHolder.header = (LinearLayout) rowView
					.findViewById(R.id.header);
			viewHolder.title = (TextView) rowView.findViewById(R.id.title);
			viewHolder.viewCount = (TextView) rowView
					.findViewById(R.id.viewCount);
			viewHolder.subtitle = (TextView) rowView
					.findViewById(R.id.subtitle);
			viewHolder.imageView = (SmartImageView) rowView
					.findViewById(R.id.poster);
			viewHolder.airDate = (TextView) rowView.findViewById(R.id.airDate);
			viewHolder.cast = (TextView) rowView.findViewById(R.id.cast);
			viewHolder.showAll = (TextView) viewHolder.header.findViewById(R.id.header_detail);

			rowView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) rowView.getTag();
		
		Listing listing = getItem(position);
		viewHolder.title.setText(listing.title);
		viewHolder.viewCount.setText(listing.viewCount + " ");
		viewHolder.subtitle.setText(listing.subtitle);

		String casts = String.format(
				activity.getString(R.string.listing_row_cast), listing.cast);
		viewHolder.cast.setText(casts);

		// Reset on each bind, since a recycled row may have been hidden by an OTHER listing.
		viewHolder.airDate.setVisibility(View.VISIBLE);
		viewHolder.subtitle.setVisibility(View.VISIBLE);
		if (listing.listingType == ListingType.SERIE) {
			String airDate = String.format(
					activity.getString(R.string.listing_row_airdate),
					listing.airDate);
			viewHolder.airDate.setText(airDate);
		} else {
			String airDate = String.format(
					activity.getString(R.string.listing_row_screendate),
					listing.screenDate);
			viewHolder.airDate.setText(airDate);
		}
		// OTHER rows reuse the cast view for the subtitle, cut to 70 characters.
		if (listing.listingType == ListingType.OTHER) {
			viewHolder.airDate.setVisibility(View.GONE);
			viewHolder.subtitle.setVisibility(View.GONE);

			if (listing.subtitle.length() > 70)
				viewHolder.cast.setText(listing.subtitle.substring(0, 70));
			else
				viewHolder.cast.setText(listing.subtitle);
		}

		viewHolder.imageView.setImageUrl(listing.imageUrl);

		// Colour alternates by flat position across all sections, not by row index within a
		// section.
		if (position % 2 == 1) {
			viewHolder.container.setBackgroundColor(activity.getResources()
					.getColor(R.color.list_odd_color));
		} else {
			viewHolder.container.setBackgroundColor(activity.getResources()
					.getColor(R.color.white));
		}

		return rowView;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Shows the title of the section that contains position.
		TextView lSectionHeader = (TextView) header.findViewById(R.id.header_title);
		lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped: -2 becomes 0, and with three sections of 3, 2 and 4
		// rows, 5 becomes 2 and returns 5. With no sections the loop never runs and 0 is returned.
		if (section < 0)
			section = 0;
		if (section >= sections.size())
			section = sections.size() - 1;

		int sectionStart = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (section == i) {
				return sectionStart;
			}
			sectionStart += sections.get(i).rows.size();
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns -1 when position is negative or past the last row.
		int sectionStart = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (position >= sectionStart && position < sectionStart + sections.get(i).rows.size()) {
				return i;
			}
			sectionStart += sections.get(i).rows.size();
		}
		return -1;
	}

	@Override
	public String[] getSections() {
		// Titles are in section order, so index i matches the indices getSectionForPosition
		// returns.
		String[] res = new String[sections.size()];
		for (int i = 0; i < sections.size(); i++) {
			res[i] = sections.get(i).title;
		}
		return res;
	}
}
