/*
 * Section adapter whose headers show localized titles. For a position it looks up the section key
 * through getSections() and getSectionForPosition, then turns that key into display text with
 * ResourceUtility.stringFromKey, both for the inline header and for the pinned header drawn above
 * the list.
 */
package cf.android.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import cf.android.utilities.ResourceUtility;

import com.solrezo.android.R;

import java.util.List;

public class MenuSectionAdapter extends SectionArrayAdapter {

	ResourceUtility ru;
	Context context;
	
	public MenuSectionAdapter(List<Pair<String, List<Object>>> sections, Activity a) {
		super(sections,a);
		ru = new ResourceUtility(a);
		context = a.getApplicationContext();
		
	}

	@Override
	protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
		
		// When false the title is set to GONE rather than INVISIBLE, so it takes no layout space
		// and leaves no blank gap in the row.
		if (displaySectionHeader) {
			view.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
			TextView lSectionTitle = ((TextView)view.findViewById(R.id.header_title));
			
			String key= getSections()[getSectionForPosition(position)];
	        
			lSectionTitle.setText(ru.stringFromKey(key));
			
		} else {
			view.findViewById(R.id.header_title).setVisibility(View.GONE);
		}
		
		
		
	}
	
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		
		TextView lSectionHeader = (TextView)header;
		String key= getSections()[getSectionForPosition(position)];
        
		lSectionHeader.setText(ru.stringFromKey(key));
		
	}
	
	
	
}
