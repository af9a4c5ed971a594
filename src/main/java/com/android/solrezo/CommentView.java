/*
 * Shows the comments for one Listing and lets the user post a new one. onCreate decodes the
 * listing from the intent's "listing" JSON string, adds a header holding the name and comment
 * fields, then calls refresh. refresh asks WebManager for the comments, and the JsonAdapter
 * callback turns the response's "data" array into Comment objects for a new CommentAdapter. onSend
 * posts a comment, and its response callback calls refresh so the list reloads.
 */
package com.android.solrezo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cf.api.JsonAdapter;

import com.android.solrezo.api.WebManager;
import com.android.solrezo.model.Comment;
import com.android.solrezo.model.Listing;
import com.android.solrezo.model.adapter.CommentAdapter;
import com.sromku.simple.fb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentView extends ListActivity
{

	private Listing listing;
	EditText nameEdit, commentEdit;

	public CommentView() 
	{
		// app_name resolves through the imported com.sromku.simple.fb.R; the layouts and ids below
		// name com.solrezo.android.R in full.
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		titleView.setVisibility(View.GONE);
		
		String jsonRep = getIntent().getStringExtra("listing");
		// Must be set before refresh, because loadComments and onSend both read listing.
		listing = new Listing(jsonRep);
		
		View view = getLayoutInflater().inflate(com.solrezo.android.R.layout.list_comment_header, null);
		nameEdit = (EditText) view.findViewById(com.solrezo.android.R.id.name);
		commentEdit = (EditText) view.findViewById(com.solrezo.android.R.id.comment);
		// The header is added here, before update sets any adapter.
		listview.addHeaderView(view);
		
		refresh();
		
		loadDFP();
		loadIntersititalAd();
	}
	
	protected void refresh()
	{
		loadComments(listing);
	}

	private void loadComments(Listing listing) 
	{
		WebManager api = new WebManager(this);
		api.setJsonListener(new JsonAdapter() 
		{
			public void onResponse(JSONObject obj) 
			{
				super.onResponse(obj);
				
				try 
				{
					// If "data" is missing or not an array, the JSONException is caught and the
					// list stays as it was.
					JSONArray arr = obj.getJSONArray("data");
					ArrayList<Comment> comments = parseComments(arr);
					update(comments);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		api.getComments(listing);
	}

	private ArrayList<Comment> parseComments(JSONArray arr) 
	{
		ArrayList<Comment> comments = new ArrayList<Comment>();
		
		// Each element is parsed on its own, so a bad element is skipped and the others are kept.
		for (int i= 0; i < arr.length(); i++)
		{
			try
			{
				JSONObject o = arr.getJSONObject(i);
				Comment c = new Comment(o);
				comments.add(c);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return comments;
		
	}
	
	public void onSend(View v)
	{
		String name = nameEdit.getText().toString();
		String comment = commentEdit.getText().toString();
		
		// Only an exactly empty comment is rejected; a blank name or a whitespace-only comment is
		// still sent.
		if (comment.equals(""))
		{
			showMessage("Yorum boş bırakılamaz");
		}
		else
		{
			Comment c = new Comment(name, comment);
			
			WebManager api = new WebManager(this);
			api.setJsonListener(new JsonAdapter() 
			{
				public void onResponse(JSONObject obj) 
				{
					super.onResponse(obj);
					refresh();
				}
			});
			
			api.postComment(listing, c);
			
			// The fields are cleared as soon as the request starts, not when the response comes
			// back.
			nameEdit.setText("");
			commentEdit.setText("");
		}
	}
	
	private void update(ArrayList<Comment> comments) 
	{
		// A new adapter replaces the old one on each load.
		CommentAdapter adapter = new CommentAdapter(this, com.solrezo.android.R.layout.list_comment_row, comments);
		listview.setAdapter(adapter);
	}
}
