package cf.android.slidingmenu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.solrezo.android.R;

/**
 * Screen with the side menu: a SampleListFragment laid over the screen's own layout, hidden
 * until the action bar's home button shows it.
 */
public class BaseActivity extends SherlockFragmentActivity implements SampleListFragment.MenuListener {

	private int mTitleRes;
	protected SampleListFragment mFrag;
	private View menuFrame;

	public BaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
	}

	/**
	 * The screen's layout stays the first child of the content view; the menu is added after it.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		menuFrame = getLayoutInflater().inflate(R.layout.menu_frame, null);
		menuFrame.setVisibility(View.GONE);
		addContentView(menuFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mFrag = new SampleListFragment();
		mFrag.setListener(this);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mFrag).commit();
	}

	public void toggle() {
		menuFrame.setVisibility(menuFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onInfoClick() {
	}

	public void clicked(String menuTitle) {
		menuFrame.setVisibility(View.GONE);
	}
}
