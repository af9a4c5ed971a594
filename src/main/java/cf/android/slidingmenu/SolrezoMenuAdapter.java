/*
 * Menu adapter that draws each row from an item map holding "title", "icon" and an optional
 * "selected" flag. setSelected resets every item's flag to "0" through clearItems, then sets the
 * chosen one to "1". It calls notifyDataSetChanged so getAmazingView repaints the rows with only
 * that item highlighted.
 */
package cf.android.slidingmenu;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrezo.android.R;

import java.util.HashMap;
import java.util.List;

public class SolrezoMenuAdapter extends MenuSectionAdapter{
	
	public SolrezoMenuAdapter(List<Pair<String, List<Object>>> sections, Activity a) {
		super(sections,a);
	}
	
	public void setSelected(int position){
		// Clearing before setting leaves a single highlighted row after each tap.
		clearItems();
		HashMap<String,Object> item = (HashMap<String, Object>) getItem(position);
		item.put("selected", "1");
		notifyDataSetChanged();
	}
	
	protected void clearItems(){
		for (Pair<String, List<Object>> section : sections) {
			for (Object o : section.second) {
				HashMap<String,Object> item = (HashMap<String, Object>) o;
				item.put("selected", "0");
			}
		}
	}
	
	public static class ViewHolder {
		public ImageView icon;
		public TextView title;
		public LinearLayout container;
	}
	
	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View rowView = convertView;
		// A row is inflated only when no recycled view is passed in; the ViewHolder kept in the
		// tag spares repeated findViewById calls on reused rows.
		if (rowView == null) {
			rowView = subjectActivity.getLayoutInflater().inflate(
					R.layout.list_item_row, null);
			// configure view holder
			holder = new ViewHolder();
			
			holder.icon = (ImageView) rowView
					.findViewById(R.id.icon);
			holder.title = (TextView) rowView
					.findViewById(R.id.title);
			holder.container = (LinearLayout) rowView
					.findViewById(R.id.row_container);
			
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

	// fill data
		HashMap<String,Object> item = (HashMap<String, Object>) getItem(position);
		
		String key= item.get("title").toString();
		String icon = item.get("icon").toString();
		boolean isSelected = false;
		
		// A missing "selected" entry reads as not selected, so items never touched by setSelected
		// draw normally.
		if (item.get("selected") != null){
			isSelected= item.get("selected").toString().equals("1");
		}


		holder.title.setText(ru.stringFromKey(key));
		holder.title.setTextColor(context.getResources().getColor(R.color.white));
		holder.icon.setImageDrawable(ru.drawableFromKey(icon));
		
		// Colors are reset on every bind because a recycled row may still carry the highlight of a
		// previously selected item.
		holder.container.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		
		if (isSelected){
			holder.container.setBackgroundColor(context.getResources().getColor(R.color.menu_selection_color));
			holder.title.setTextColor(context.getResources().getColor(R.color.app_color));
		}
		

		return rowView;

	}
}
