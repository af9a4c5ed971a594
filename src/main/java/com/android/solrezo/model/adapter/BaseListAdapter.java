/*
 * Renders a flat list of Listing rows from a single-row layout. Each inflated row is reused
 * through a ViewHolder stored as the row's tag. getView fills a row from the listing at that
 * position, picks the date text and hidden fields by listing type, and alternates the background
 * colour by position.
 */
package com.android.solrezo.model.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.solrezo.model.Listing;
import com.android.solrezo.model.ListingType;
import com.solrezo.android.R;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter extends ArrayAdapter<Listing>
{
	ArrayList<Listing> listings;
	Activity activity;

	/**
	 * The objects list must be an ArrayList and the context an Activity, since both are cast. The
	 * list is kept by reference, so later changes to it show up in getCount and getItem.
	 */
	public BaseListAdapter(Context context, int resource,
			List<Listing> objects) {
		super(context, resource, objects);
		listings = (ArrayList<Listing>) objects;
		activity = (Activity) context;
	}

	@Override
	public int getCount() {
		return listings.size();
	}

	@Override
	public Listing getItem(int position) {
		return listings.get(position);
	}

	/**
	 * Holds the views found once per inflated row, so recycled rows skip the findViewById lookups.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView subtitle;
		public LinearLayout container;
		public TextView viewCount;
		public TextView airDate;
		public TextView cast;
		public SmartImageView imageView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.list_listing_row_single, null);
			System.out.println("Created");
			viewHolder = new ViewHolder();

			viewHolder.container = (LinearLayout) rowView
					.findViewById(R.id.row_container);
			viewHolder.title = (TextView) rowView.findViewById(R.id.title);
			viewHolder.viewCount = (TextView) rowView
					.findViewById(R.id.viewCount);
			viewHolder.subtitle = (TextView) rowView
					.findViewById(R.id.subtitle);
			viewHolder.imageView = (SmartImageView) rowView
					.findViewById(R.id.poster);
			viewHolder.airDate = (TextView) rowView.findViewById(R.id.airDate);
			viewHolder.cast = (TextView) rowView.findViewById(R.id.cast);

			// Stored as the tag so the else branch can take the holder back from a recycled row.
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

		// Reset to visible on every bind, because a recycled row may last have shown an OTHER
		// listing, which hides both views.
		viewHolder.airDate.setVisibility(View.VISIBLE);
		viewHolder.subtitle.setVisibility(View.VISIBLE);
		// SERIE rows format airDate into the air-date string, and every other type formats
		// screenDate into the screen-date string.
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
		// OTHER rows hide the date and subtitle views and reuse the cast view for the subtitle,
		// cut to its first 70 characters; a 100-character subtitle shows characters 0 to 69.
		if (listing.listingType == ListingType.OTHER) {
			viewHolder.airDate.setVisibility(View.GONE);
			viewHolder.subtitle.setVisibility(View.GONE);

			if (listing.subtitle.length() > 70)
				viewHolder.cast.setText(listing.subtitle.substring(0, 70));
			else
				viewHolder.cast.setText(listing.subtitle);
		}

		viewHolder.imageView.setImageUrl(listing.imageUrl);

		// Odd positions get list_odd_color and even ones white, so position 0 is white, 1 is
		// tinted and 2 is white.
		if (position % 2 == 1)
		{
			viewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.list_odd_color));
		}
		else
		{
			viewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
		
		return rowView;
	}
}
