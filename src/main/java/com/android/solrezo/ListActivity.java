/*
 * Base screen with a single ListView, a title, a search bar and banner and interstitial ad
 * loaders. Subclasses supply the title through the constructor and can swap the layout by
 * overriding layout(). onCreate only binds views and the click listener. The ad loaders are not
 * called from onCreate here, and they need the content view to be set first.
 */
package com.android.solrezo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cf.android.slidingmenu.SolrezoBaseActivity;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solrezo.android.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class ListActivity extends SolrezoBaseActivity implements AdapterView.OnItemClickListener {

	ListView listview;
	LinearLayout searchBar;
	TextView titleView;
	EditText searchField;
	
    PublisherAdView adView;

	/**
	 * The title resource is handed to the base activity; no no-argument constructor exists, so a
	 * subclass must supply the title.
	 */
	public ListActivity(int titleRes) {
		super(titleRes);
	}
	
	/**
	 * Hook read once in onCreate; an overriding layout must still contain the listview, titleView,
	 * searchBar and searchEditText ids.
	 */
	protected int layout(){
		return R.layout.activity_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		
		listview = (ListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(this);
		titleView = (TextView) findViewById(R.id.titleView);
		searchBar = (LinearLayout) findViewById(R.id.searchBar);
		searchField = (EditText) findViewById(R.id.searchEditText);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuItem itemAdd = menu.add(Menu.NONE, HomeActivity.MENU_ACTION_REFRESH, Menu.NONE, "");
		itemAdd.setIcon(R.drawable.refresh);
		itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;

		switch (item.getItemId()) {

		// Shares HomeActivity's id so the refresh item added above reaches the inherited
		// refresh().
		case HomeActivity.MENU_ACTION_REFRESH:
			refresh();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
		}
		return retValue;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		//override
	}

	@Override
	protected void onDestroy() {
		if (adView != null) adView.destroy();
		super.onDestroy();
	}

	/**
	 * Needs an inlineBanner LinearLayout in the current content view, so it must run after
	 * onCreate. The banner stays hidden until onAdLoaded makes it visible.
	 */
	protected void loadDFP() {
		adView = new PublisherAdView(this);
		adView.setAdUnitId(getString(R.string.dfp_android_subpage_banner));
		adView.setAdSizes(AdSize.SMART_BANNER);
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				System.out.println("banner failed " + errorCode);
			}
		});

		LinearLayout layout = (LinearLayout) findViewById(R.id.inlineBanner);
		layout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("891F72980A100BF93A4596EAF06537D4").build();
 		adView.loadAd(adRequest);
 		adView.setVisibility(View.GONE);
	}
	
    InterstitialAd interstitial;
    
    /**
     * Shows the interstitial as soon as it finishes loading. Each call replaces the field with a
     * new ad.
     */
    protected void loadIntersititalAd(){
    	interstitial = new InterstitialAd(this);
        
        interstitial.setAdUnitId(getString(R.string.dfp_android_subpage_intersitital));
        
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("891F72980A100BF93A4596EAF06537D4").build();
        
        interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println("Inter loaded");
				if(interstitial.isLoaded()){
					interstitial.show();
				}
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				System.out.println("Inter failed " + errorCode);
				
			}
			
		});
        interstitial.loadAd(adRequest);
        
    }

}
