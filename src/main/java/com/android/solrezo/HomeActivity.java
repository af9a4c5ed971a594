/*
 * Builds the home screen: a sectioned list of listings, a swipeable pager of featured listings, a
 * banner ad and an interstitial ad. onCreate wires the views, then refresh() starts two
 * independent requests whose JSON callbacks parse the "data" array and fill the list and the
 * pager. The list stays hidden until its first response arrives. Taps on the list are routed by
 * the Y position recorded in onTouch, which must run before onItemClick. The same refresh runs
 * again from the action-bar menu item.
 */
package com.android.solrezo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cf.android.slidingmenu.SolrezoBaseActivity;
import cf.api.JsonAdapter;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.solrezo.api.WebManager;
import com.android.solrezo.model.Listing;
import com.android.solrezo.model.ListingSection;
import com.android.solrezo.model.adapter.HomeListingSectionAdapter;
import com.android.solrezo.model.adapter.ListingSectionAdapter;
import com.android.solrezo.model.adapter.PagerAdapter;
import com.foound.widget.AmazingListView;
import com.solrezo.android.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.parse.ParseAnalytics;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends SolrezoBaseActivity implements AdapterView.OnItemClickListener, View.OnTouchListener {
	/**
	 * Menu item id for the refresh action; ListActivity reuses it so both screens handle refresh
	 * the same way.
	 */
	public static final int MENU_ACTION_REFRESH = 31;
	
	AmazingListView sectionList;
	ListingSectionAdapter adapter;
	
    RelativeLayout pagerContainer;
    ViewPager pager;
    PagerAdapter pagerAdapter;
    PageIndicator circlePageIndicator;
    
    TextView titleView;
    
    PublisherAdView adView;
    
    View viewHeader;
    
    /**
     * Y of the last ACTION_UP relative to the list, read by onItemClick to tell a header tap from
     * a row tap.
     */
    int touchPositionY = 0;

	public HomeActivity() {
		super(R.string.menu_homepage);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_home);

		ParseAnalytics.trackAppOpened(getIntent());
		
		// track open from notification click 
		Intent intent = getIntent();
		// A notification open carries its payload as a JSON string under "com.parse.Data"; only a
		// payload with a "url" key opens a page, and malformed JSON is logged and ignored.
		if (intent.getExtras() != null && intent.getExtras().getString("com.parse.Data") != null) {
			try {
				JSONObject jo = new JSONObject(intent.getExtras().getString("com.parse.Data"));
				if(jo.has("url")){
					String url = jo.getString("url");
					openUrl(url);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		sectionList = (AmazingListView) findViewById(R.id.sectionList);
		sectionList.setVisibility(View.GONE);
		// The inflated section header is pinned to the top of the list, and its height later
		// separates header taps from row taps.
		viewHeader = LayoutInflater.from(this).inflate(R.layout.list_listing_section, sectionList, false);
		sectionList.setPinnedHeaderView(viewHeader);
		sectionList.setOnItemClickListener(this);
		sectionList.setOnTouchListener(this);
        
        pagerContainer = (RelativeLayout) findViewById(R.id.pageContainer);
        
        pager = (ViewPager) findViewById(R.id.pager);

        titleView = (TextView) findViewById(R.id.titleView);
        
        titleView.setVisibility(View.GONE);
        
        // Requests are sent before the ads load, so the content fetches start first.
        refresh();
        
        loadDFP();
        
        loadIntersititalAd();
	}
	
	@Override
	protected void onDestroy() {
		if (adView != null) adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuItem itemAdd = menu.add(Menu.NONE, MENU_ACTION_REFRESH, Menu.NONE, "");
		itemAdd.setIcon(R.drawable.refresh);
		itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;

		switch (item.getItemId()) {

		case MENU_ACTION_REFRESH:
			refresh();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
		}

		return retValue;
	}
	
	@Override
	protected void refresh() {
		loadGuncelListing();
		loadVizyonListing();
	}
	
	private void loadGuncelListing(){
		WebManager api = new WebManager(this);
		api.setJsonListener(new JsonAdapter() {
			
			@Override
			public void onResponse(JSONObject obj) {
				super.onResponse(obj);
				try {
					JSONArray arr = obj.getJSONArray("data");
					ArrayList<ListingSection> sections = parse(arr);
					updateList(sections);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		api.getGuncel();
	}
	
	private void loadVizyonListing(){
		WebManager api = new WebManager(this);
		// Only the list request leaves shouldDialogDisplay at its default, so two overlapping
		// refreshes do not both show a dialog.
		api.shouldDialogDisplay = false;
		api.setJsonListener(new JsonAdapter() {
			
			@Override
			public void onResponse(JSONObject obj) {
				super.onResponse(obj);
				try {
					// A response without a "data" array throws JSONException, which is logged, and
					// the pager keeps its previous contents.
					JSONArray arr = obj.getJSONArray("data");
					ArrayList<ListingSection> sections = parse(arr);
					updatePager(sections);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
		api.getVizyon();
	}
	
	protected void updateList(ArrayList<ListingSection> sections){
		// A new adapter is built on each response instead of updating the old one, so a refresh
		// fully replaces the sections.
		adapter = new HomeListingSectionAdapter(sections, this);
		sectionList.setAdapter(adapter);
		sectionList.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Flattens the rows of at most the first two sections into one list for the pager. For
	 * example, sections with 3, 4 and 5 rows give 7 pages, and the third section is skipped. With
	 * fewer sections, all rows are used; with none, the pager is empty.
	 */
	private void updatePager(ArrayList<ListingSection> sections){
		ArrayList<Listing> listings = new ArrayList<Listing>();
		int count = 0;
		int sectionLimit = 2;
		for(ListingSection section: sections){
			for(Listing listing: section.rows){
				listings.add(listing);
			}
			count += 1;
			if(count == sectionLimit)
				break;
		}
	
		pagerAdapter = new PagerAdapter(getSupportFragmentManager(), listings);
		pagerAdapter.onclickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listing is read from the page showing at click time, not from the clicked
				// view.
				Listing listing = pagerAdapter.getListing(pager.getCurrentItem());
                openListingDetail(listing);
			}
		};
        pager.setAdapter(pagerAdapter);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.titles);
        circlePageIndicator.setViewPager(pager);
        circlePageIndicator.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		System.out.println("Touch Position " + touchPositionY);
		
		// touchPositionY is relative to the list, so any tap in the top band as tall as the pinned
		// header opens the section. For example, with a 48px header, a tap at y=30 opens the
		// section of that row, while y=60 opens the listing.
		if(touchPositionY < viewHeader.getHeight()){
			//section
			int section = adapter.getSectionForPosition(index);
			openSectionDetail(section);
		} else {
			//listing
			Listing listing = adapter.getItem(index);
			openListingDetail(listing);
		}
	}
	
	public void openSectionDetail(int section){		
		// Section indexes 0 to 2 map to menu keys passed to clicked(); any other index does
		// nothing.
		switch (section) {
		case 0:
			clicked("menu_yerli");
			break;
		case 1:
			clicked("menu_coming_film");
			break;
		case 2:
			clicked("menu_others");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent me) {
		if (me.getAction() == MotionEvent.ACTION_UP)
			touchPositionY = (int) me.getY();
		  return false;
	}
	
	/**
	 * The banner starts hidden and only becomes visible in onAdLoaded, so a failed load leaves no
	 * empty space.
	 */
	private void loadDFP(){
		adView = new PublisherAdView(this);
		adView.setAdUnitId(getString(R.string.dfp_android_mainpage_banner));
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
 		// loadAd works asynchronously, so hiding the view after the call still comes before
 		// onAdLoaded can show it.
 		adView.setVisibility(View.GONE);
	}
	
    InterstitialAd interstitial;
    
    private void loadIntersititalAd(){
    	interstitial = new InterstitialAd(this);
        
        interstitial.setAdUnitId(getString(R.string.dfp_android_mainpage_intersitital));
        
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("891F72980A100BF93A4596EAF06537D4").build();
        
        interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println("Inter loaded");
				// The interstitial is shown as soon as it loads, once per onCreate.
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
