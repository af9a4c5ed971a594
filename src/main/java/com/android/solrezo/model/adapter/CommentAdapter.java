/*
 * Binds the comment at each list position to a row, reusing a recycled row when the list offers
 * one.
 */
package com.android.solrezo.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.solrezo.model.Comment;
import com.solrezo.android.R;

import java.util.List;

/**
 * Shows each comment's owner, text and time in the given row layout.
 */
public class CommentAdapter extends ArrayAdapter<Comment> {

	/**
	 * Kept because getView inflates the row itself. The layout must contain TextViews with the ids
	 * owner, text and time.
	 */
	private int rowLayout;

	public CommentAdapter(Context context, int rowLayout, List<Comment> comments) {
		super(context, rowLayout, comments);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// attachToRoot is false because the list attaches the row itself.
		if (rowView == null)
			rowView = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		Comment comment = getItem(position);
		((TextView) rowView.findViewById(R.id.owner)).setText(comment.owner);
		((TextView) rowView.findViewById(R.id.text)).setText(comment.text);
		((TextView) rowView.findViewById(R.id.time)).setText(comment.time);
		return rowView;
	}
}
