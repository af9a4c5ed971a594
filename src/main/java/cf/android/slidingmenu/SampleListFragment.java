/*
 * Fragment that shows the sliding menu in an AmazingListView. onCreateView inflates the list
 * hidden, then onActivityCreated calls update. update turns the hard-coded menu maps into (title,
 * items) section pairs, installs a SolrezoMenuAdapter and reveals the list. A tap marks that row
 * selected in the adapter and passes the item's "title" key to the MenuListener, if one is set.
 */
package cf.android.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.solrezo.util.SolrezoMenuUtility;
import com.foound.widget.AmazingListView;
import com.solrezo.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SampleListFragment extends Fragment  implements AdapterView.OnItemClickListener{
	public interface MenuListener {
		public void onInfoClick();
		
		public void clicked(String menuTitle);
	}
	
	AmazingListView amazingListView;
	SolrezoMenuAdapter adapter;
	private MenuListener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list, null);
		amazingListView = (AmazingListView) v.findViewById(R.id.amazingList);
		amazingListView.setOnItemClickListener(this);
		// Hidden until update has set an adapter, so the list is never shown empty.
		amazingListView.setVisibility(View.GONE);
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// update needs amazingListView, which onCreateView has set by this point.
		update();
		
	}

	public void update() {
		
		SolrezoMenuUtility utility = new SolrezoMenuUtility(getActivity());
		ArrayList<HashMap<String,Object>> menuItems = 	utility.getHardCodedMenu();
		List<Pair<String, List<Object>>> result = new ArrayList<Pair<String,List<Object>>>();
		
		for (HashMap<String,Object> map : menuItems){
			String title = map.get("title").toString();
			// The "items" entry is cast to an ArrayList of item maps; the adapters later cast each
			// element to HashMap.
			ArrayList<Object> arr= (ArrayList<Object>) map.get("items");
			
			 Pair<String, List<Object>> pair = new Pair<String, List<Object>>(title,arr);
			result.add(pair);
		}
		
		
		adapter = new SolrezoMenuAdapter(result, getActivity());
		
		amazingListView.setAdapter(adapter);
		amazingListView.setVisibility(View.VISIBLE);
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		
		HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(position);
		
		adapter.setSelected(position);
		
		// The listener is optional; without one a tap only moves the selection highlight.
		if (getListener() != null)
			getListener().clicked(item.get("title").toString());
		
	}

	public MenuListener getListener() {
		return listener;
	}

	public void setListener(MenuListener listener) {
		this.listener = listener;
	
	}

}
