/*
 * Shows the detail screen for one listing. onCreate rebuilds a Listing from the JSON text in the
 * "listing" intent extra, asks WebManager for its detail, and starts the banner and interstitial
 * ads. When the response arrives, its "data" object becomes listingDetail, and updateScreen fills
 * the views, picking labels and visible rows by listing type. The options menu holds a single
 * favourite toggle whose id reflects the current favourite state; selecting it updates the
 * favourites and invalidates the menu so it is rebuilt with the other id. Share and check-in
 * buttons open a choice list that leads either to a Facebook feed post (logging in first if
 * needed) or to a platform send intent.
 */
package com.android.solrezo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cf.android.ui.dialogs.AlertList;
import cf.api.JsonAdapter;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.solrezo.api.WebManager;
import com.android.solrezo.model.Listing;
import com.android.solrezo.model.ListingDetail;
import com.android.solrezo.model.ListingType;
import com.solrezo.android.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.loopj.android.image.SmartImageView;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListingDetailView extends FacebookAuthView{
	
	/**
	 * Ids for the single favourite toggle item. They must differ so onOptionsItemSelected can tell
	 * an add from a remove.
	 */
	public final static int MENU_ACTION_ADD_FAVOURITE = 1071;
	public final static int MENU_ACTION_REMOVE_FAVOURITE = 1453;
	/**
	 * Parsed from the intent in onCreate and read by every action below.
	 */
	private Listing listing;
	/**
	 * Stays null until the detail response has been parsed in loadListingDetail.
	 */
	private ListingDetail listingDetail;
	
 	InterstitialAd interstitial;
    PublisherAdView adView;


	public ListingDetailView() {
		super(com.sromku.simple.fb.R.string.app_name);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, because updateScreen and loadDFPBanner both look up
		// views in it.
		setContentView(R.layout.activity_listing_detail);
		
		
		// Load the listing
		String jsonRep = this.getIntent().getStringExtra("listing");
		// The listing arrives as a JSON string extra and is parsed again here, so the caller must
		// put a Listing's JSON text under "listing".
		this.listing = new Listing(jsonRep);
		
		// Load the Listing detail
		this.loadListingDetail(listing);
		
		// Both ads start loading while the detail request is still pending; they do not wait for
		// it.
		this.loadDFPBanner();
		this.loadIntersititalAd();
	}
	
	@Override
	protected void onDestroy() {
		if (adView != null) adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		
		// Only one item is added. Its id encodes the current state: a listing that is not a
		// favourite gets 1071 with the addfav icon; after it is tapped and refreshMenu runs, the
		// rebuilt menu gives the same slot 1453 with the fav icon.
		if(! this.checkObjectInFavorites(listing)){
			MenuItem itemAdd = menu.add(Menu.NONE, MENU_ACTION_ADD_FAVOURITE, Menu.NONE,"");
			itemAdd.setIcon(R.drawable.addfav);
			itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}else{
			MenuItem itemAdd = menu.add(Menu.NONE, MENU_ACTION_REMOVE_FAVOURITE, Menu.NONE,"");
			itemAdd.setIcon(R.drawable.fav);
			itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case MENU_ACTION_ADD_FAVOURITE:
			this.addFavorite(listing);
			break;
			
			
		case MENU_ACTION_REMOVE_FAVOURITE :
			this.removeFavorite(listing);
			break;
		}
		
		// Runs for every selected item, including ids not handled above, and the event is then
		// still passed to the superclass.
		this.refreshMenu();
		
		return super.onOptionsItemSelected(item);
	}
	
	public void refreshMenu(){
		// Refresh favs
		System.out.println("Favs " + this.loadFavorites());
		// Invalidating the menu makes onCreateOptionsMenu run again, which re-checks the
		// favourites and swaps the toggle.
		this.supportInvalidateOptionsMenu();
	}
	
	protected void loadListingDetail(Listing listingItem){
		// A new WebManager is made for each request, and the listener is attached before the
		// request is sent, since the response is delivered only to it.
		WebManager api = new WebManager(this);
		api.setJsonListener(new JsonAdapter(){
			@Override
			public void onResponse(JSONObject obj) {
				System.out.println("Other " + obj);
				try {
					// The detail is expected under "data". If that key is missing, a JSONException
					// is printed and the screen is left unfilled.
					JSONObject o = obj.getJSONObject("data");
					listingDetail = new ListingDetail(o);
					// Links the detail to the activity's listing field, which is the same object
					// as listingItem when called from onCreate.
					listingDetail.listing = listing;
					updateScreen(listingDetail);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			
		});
		// OTHER listings use their own detail request; every other type uses the general one.
		if(listingItem.listingType == ListingType.OTHER){
			api.getOtherDetail(listingItem);
		}else{
			api.getListingDetail(listingItem);	
		}
		
	}
	
	protected void updateScreen(ListingDetail listingDetail){
		
		SmartImageView poster = (SmartImageView)findViewById(R.id.poster);
		TextView listingTitle = (TextView)findViewById(R.id.listingTitle);
		TextView subtitle = (TextView)findViewById(R.id.subtitle);
		TextView viewCount = (TextView)findViewById(R.id.viewCount);
		
		TextView airDateTitle = (TextView)findViewById(R.id.airDateTitle);
		TextView airDate = (TextView)findViewById(R.id.airDate);
		TextView genreTitle = (TextView)findViewById(R.id.genreTitle);
		TextView genre = (TextView)findViewById(R.id.genre);
		
		TextView directorTitle = (TextView)findViewById(R.id.directorTitle);
		TextView director = (TextView)findViewById(R.id.director);
		TextView castTitle = (TextView)findViewById(R.id.castTitle);
		TextView cast = (TextView)findViewById(R.id.cast);
		TextView content = (TextView)findViewById(R.id.content);
		TextView comments = (TextView)findViewById(R.id.commentsTextView);
		
		LinearLayout directorLayout = (LinearLayout)findViewById(R.id.directorLayout);
		
		// Titles are made visible on each call, and the fallback branch below hides them again for
		// listings that are neither series nor movies.
		airDateTitle.setVisibility(View.VISIBLE);
		genreTitle.setVisibility(View.VISIBLE);
		
		directorTitle.setVisibility(View.VISIBLE);
		castTitle.setVisibility(View.VISIBLE);
		
		// Set texts
		listingTitle.setText(listing.title);
		subtitle.setText(listing.subtitle);
		// Concatenating with "" turns the count into a String, so the CharSequence overload of
		// setText is used rather than the int overload, which would treat the number as a resource
		// id.
		viewCount.setText(listingDetail.count+"");
		
		
		cast.setText(listing.cast);
		content.setText(listingDetail.description);
		// Puts the comment count in brackets after the label, e.g. 12 comments gives "Yorumlar
		// (12)".
		comments.setText("Yorumlar (" + listingDetail.comments + ")");
		
		
		// A series reuses the date row for its air date and the genre row for its channel, and
		// hides the whole director row.
		if(listing.listingType == ListingType.SERIE){
			poster.setImageUrl(listingDetail.posteryatay);
			
			airDateTitle.setText(R.string.airDate);
			airDate.setText(listing.airDate);
			
			genreTitle.setText(R.string.channel);
			genre.setText(listing.channel);
			
			
			directorLayout.setVisibility(View.GONE);
		}else if(listing.listingType == ListingType.MOVIE){
			poster.setImageUrl(listingDetail.posteryatay);
			
			airDateTitle.setText(R.string.screenDate);
			airDate.setText(listing.screenDate);
			
			genreTitle.setText(R.string.genre);
			genre.setText(listing.genre);
			director.setText(listing.director);
		}else{
			subtitle.setVisibility(View.GONE);
			
			LinearLayout airDateContainer = (LinearLayout)findViewById(R.id.airDateContainer);
			airDateContainer.setVisibility(View.GONE);
			airDateTitle.setVisibility(View.GONE);
			airDate.setVisibility(View.GONE);
			genreTitle.setVisibility(View.GONE);
			genre.setVisibility(View.GONE);
			
			directorTitle.setVisibility(View.GONE);
			castTitle.setVisibility(View.GONE);
			
			
			poster.setImageUrl(listing.imageUrl);
			// CENTER_INSIDE scales the image down so all of it fits inside the view.
			poster.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		
		
		
	}
	
	
	// Actions
	public void onVideo(View v){
		
		// The detail's vastUrl is passed on as the "tag" extra alongside the listing's video URL;
		// without the detail there is no tag.
		String tag = listingDetail == null ? null : listingDetail.vastUrl;
		String video = listing.videoUrl;
		Intent intent = new Intent(this, BrightcoveActivity.class);
    	intent.putExtra("video", video);
    	intent.putExtra("tag", tag);
    	this.startActivity(intent);
	}
	
	public void onShare(View v){
		
		// The order of these titles fixes the indices tested in onClick: 0 Facebook, 1 Twitter, 2
		// Mail, 3 SMS.
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("Facebook");
		titles.add("Twitter");
		titles.add("Mail");
		titles.add("SMS");
		
		AlertList.showAlertList(this, titles, this.getString(R.string.share), this.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int index) {
				// The checks are independent, and an index outside 0 to 3 matches none of them.
				if(index==0) facebookShare();
				if(index==1) twitterShare();
				if(index==2) mailShare();
				if(index==3) smsShare();
			}
		});
		
	}
	public void onComments(View v){
		// The comments screen receives the listing itself, not the detail.
		this.openComments(listing);
	}
	public void onCheckin(View v){
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("Facebook Check-in");
		titles.add("Twitter Check-in");
		
		AlertList.showAlertList(this, titles, this.getString(R.string.share), this.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int index) {
				// Index 0 is the Facebook entry and 1 the Twitter entry, matching the order the
				// titles were added.
				if(index==0) facebookCheckin();
				if(index==1) twitterCheckin();
			}
		});
	}
	
	
	
	// Facebook share
	private void facebookShare()
    {
		
		// The post combines listing text with the detail's landscape poster, which is left out
		// while listingDetail has not loaded.
		String caption = listing.title + " " + listing.subtitle;
		String app_url = this.getString(R.string.app_url);
		String message = "Solrezo Android ile şu an " + listing.title + " " + listing.subtitle + " izliyorum.";
		String description = "Sizde en güncel fragmanlara Android telefonunuzdan ulaşmak için uygulamayı ücretsiz indirin. ► " + app_url;
		
		Feed feed = new Feed.Builder()
	    		.setMessage(message)
	    		.setName("Solrezo")
	    		.setCaption(caption)
	    		.setDescription(description)
	    		.setPicture(listingDetail == null ? null : listingDetail.posteryatay)
	    		.setLink(app_url)
	    		.build();
		
		
		// The loading indicator is shown before either branch. onComplete hides it again through
		// hideLoading, and a failed publish or login through shareFailed.
		this.showLoading("Paylaşılıyor");
		
		// When not logged in, the login flow runs first; its onLogin calls facebookShare again,
		// which rebuilds the feed and this time takes the publish branch.
		if(this.mSimpleFacebook.isLogin()){
			
			this.publishFeed(feed, new SimpleFacebook.OnPublishListener() {
				
				@Override
				public void onThinking() {
					
				}
				
				@Override
				public void onFail(String reason) {
					shareFailed();
				}
				
				@Override
				public void onException(Throwable throwable) {
					shareFailed();
				}
				
				@Override
				public void onComplete(String id) {
					hideLoading();
					showMessage("Paylaşım tamamlandi");
				}
			});
			
		}else{
			this.facebookLogin(new SimpleFacebook.OnLoginListener() {
				
				@Override
				public void onThinking() {
					
				}
				
				@Override
				public void onNotAcceptingPermissions() {
					shareFailed();
				}
				
				@Override
				public void onLogin() {
					facebookShare();
				}
				
				@Override
				public void onFail(String reason) {
					shareFailed();
				}
				
				@Override
				public void onException(Throwable throwable) {
					shareFailed();
				}
			});
		}
    }
    
    /**
     * Shared by the share and check-in flows: it clears the loading indicator and reports the
     * failure.
     */
    protected void shareFailed(){
    	this.hideLoading();
		this.showMessage("Paylaşım yapılamadı");
    }
	
    
    // Twitter share
    public void twitterShare(){
		
    	// Spaces are stripped so the title forms a single hashtag, e.g. "Big Fish" becomes
    	// "#BigFish".
    	String caption = "#" + listing.title.replace(" ","") + " " + listing.subtitle + " @SolrezoMobil";
		String app_url = this.getString(R.string.app_url);
		
    	// ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any app that
    	// accepts plain text.
    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		
		intent.putExtra(Intent.EXTRA_EMAIL, "");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Solrezo");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, caption +" "+app_url);

		this.startActivity(Intent.createChooser(intent, "How do you want to share?"));
    }
    
    // Mail share
    public void mailShare(){
		String caption = "#" + listing.title.replace(" ","") + " " + listing.subtitle + " @SolrezoMobil";
		String app_url = this.getString(R.string.app_url);
		
    	// ACTION_SENDTO with a bare "mailto:" URI restricts the chooser to email apps, and the
    	// text goes into the message body.
    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Solrezo");
    	emailIntent.putExtra(Intent.EXTRA_TEXT, caption +" "+app_url);
    	this.startActivity(Intent.createChooser(emailIntent, ""));
    }
    
    // Sms share
    public void smsShare(){
		
		String caption = "Selam Solrezo ile " + listing.title + " " + listing.subtitle +" fragmanını izledim.";
		String app_url = this.getString(R.string.app_url);
		
		// ACTION_VIEW with the vnd.android-dir/mms-sms type opens the messaging app, and the text
		// is passed in the "sms_body" extra.
		Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("sms_body", caption +" "+app_url);
		
		// Any exception from starting the activity, such as no app handling this intent, is caught
		// and ignored, so nothing happens.
		try{
			this.startActivity(smsIntent);
		}catch(Exception e){
			
		}
		
    }
    
    // Facebook checkin
    public void facebookCheckin(){
		
		// Movies get the default caption. A series is replaced with a channel mention and title
		// hashtag, without stripping spaces as twitterCheckin does.
		String caption = "Şu anda " + listing.title + " filmini izliyorum.";
		if(listing.listingType == ListingType.SERIE){
			caption = "Şu anda @" + listing.channel + "'de #" + listing.title + " izliyorum.";
		}
		String app_url = this.getString(R.string.app_url);
		String description = "";
		
		Feed feed = new Feed.Builder()
	    		.setMessage(caption)
	    		.setName("Solrezo")
	    		.setCaption(caption)
	    		.setDescription(description)
	    		.setPicture(listingDetail == null ? null : listingDetail.posteryatay)
	    		.setLink(app_url)
	    		.build();
		
		// As in facebookShare, the indicator is cleared by onComplete, or by shareFailed when the
		// publish or the login fails.
		this.showLoading("Check-in yapılıyor");
		
		if(this.mSimpleFacebook.isLogin()){
			
			this.publishFeed(feed, new SimpleFacebook.OnPublishListener() {
				
				@Override
				public void onThinking() {
					
				}
				
				@Override
				public void onFail(String reason) {
					shareFailed();
				}
				
				@Override
				public void onException(Throwable throwable) {
					shareFailed();
				}
				
				@Override
				public void onComplete(String id) {
					hideLoading();
					showMessage("Paylaşım tamamlandi");
				}
			});
			
		}else{
			this.facebookLogin(new SimpleFacebook.OnLoginListener() {
				
				@Override
				public void onThinking() {
					
				}
				
				@Override
				public void onNotAcceptingPermissions() {
					shareFailed();
				}
				
				@Override
				public void onLogin() {
					// After a successful login, the check-in is retried from the start and now
					// takes the publish branch.
					facebookCheckin();
				}
				
				@Override
				public void onFail(String reason) {
					shareFailed();
				}
				
				@Override
				public void onException(Throwable throwable) {
					shareFailed();
				}
			});
		}
    }
    
    // Twitter checkin
    public void twitterCheckin(){
		
    	String caption = "Şu anda " + listing.title + " filmini izliyorum.";
		String app_url = this.getString(R.string.app_url);
		
		if(listing.listingType == ListingType.SERIE){
			// Spaces are removed so the channel and title each stay one token, e.g. channel "Star
			// TV" becomes "@StarTV".
			String channel = listing.channel.replace(" ","");
			String title = listing.title.replace(" ","");
			caption = "Şu anda @" + channel + "'de #" + title + " izliyorum.";
		}
		
    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		
		intent.putExtra(Intent.EXTRA_EMAIL, "");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Solrezo");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, caption +" "+app_url);

		this.startActivity(Intent.createChooser(intent, "How do you want to share?"));
    }
    
    // DFP banner, hidden until an ad has loaded
    private void loadDFPBanner(){
    	
    	// The banner is created in code and appended to the R.id.qwe container at full width.
    	this.adView = new PublisherAdView(this);
        adView.setAdUnitId(this.getString(R.string.dfp_android_subpage_banner));
        // SMART_BANNER fits the banner's width to the screen.
        adView.setAdSizes(AdSize.SMART_BANNER);
        adView.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The banner becomes visible only once an ad has actually loaded; after a failure
				// it stays hidden.
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				System.out.println("banner failed " + errorCode);
			}
        	
        });
        
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.qwe);
        layout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The request registers a test device id.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
        	.addTestDevice("89A30921A5FF4B07B229A0FC8CD57739")
            .build();
        adView.loadAd(adRequest);
        
        // loadAd returns before the ad arrives, so hiding the view right after it still leaves
        // onAdLoaded to reveal it later.
        adView.setVisibility(View.GONE);
    }
    
    private void loadIntersititalAd(){
    	// A new interstitial is created and requested each time this screen is created.
    	interstitial = new InterstitialAd(ListingDetailView.this);
    	interstitial.setAdUnitId(this.getString(R.string.dfp_android_subpage_intersitital));
    	
    	// Create ad request
    	AdRequest adRequest = new AdRequest.Builder().build();
    	
    	interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println("Inter loaded");
				// The ad is shown as soon as it has loaded, with no user action needed; the
				// isLoaded check guards show().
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
    	
    	// Begin loading your interstitial
    	interstitial.loadAd(adRequest);
    }

}
