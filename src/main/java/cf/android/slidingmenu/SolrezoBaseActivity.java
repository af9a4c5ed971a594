/*
 * Base activity for the app's screens. On create it locks portrait orientation and installs a
 * custom action bar. It offers shared helpers for parsing JSON arrays into ListingSection or
 * Listing objects, opening detail and comment screens, sending email, opening URLs, toasts, a
 * progress dialog and hiding the keyboard. clicked maps a menu title key to a target activity plus
 * an optional "type" extra. Favourites are a persisted array under FAVS_LISTING, matched by
 * listing id.
 */
package cf.android.slidingmenu;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cf.android.jsonserialization.PersistObject;
import cf.android.ui.dialogs.AlertManager;

import com.MadsAdView.MadsAdView;
import com.actionbarsherlock.app.ActionBar;
import com.android.solrezo.AboutView;
import com.android.solrezo.CommentView;
import com.android.solrezo.FacebookView;
import com.android.solrezo.FavoritesView;
import com.android.solrezo.HomeActivity;
import com.android.solrezo.ListingDetailView;
import com.android.solrezo.MenuMovieView;
import com.android.solrezo.MenuOthersView;
import com.android.solrezo.MenuSearchView;
import com.android.solrezo.MenuSerieView;
import com.android.solrezo.TwitterView;
import com.android.solrezo.VizyonView;
import com.android.solrezo.model.Listing;
import com.android.solrezo.model.ListingSection;
import com.solrezo.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolrezoBaseActivity extends BaseActivity {

	protected ProgressDialog customDialog;
	protected MadsAdView adView;
	
    public static final String MADS_TYPE_INLINE = "inline";
    
	public static final String ZONE_ID = "YOUR_ZONE_ID";
    public static final String SECRET = "YOUR_SECRET";
	
    // bookmarks
	public static final String FAVS_LISTING = "listings";
	
	
	public SolrezoBaseActivity(int menuTitleRes) {
		super(menuTitleRes);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs for every subclass that calls super.onCreate, before the action bar is set.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setActionBar();
		
	}
	
	/**
	 * Does nothing here; a subclass can override it.
	 */
	protected void refresh(){
		
	}
	
	/**
	 * Showing the custom view together with home puts the custom layout next to the home icon; the
	 * home button is enabled so taps on it reach the activity.
	 */
	protected void setActionBar(){
		//Setting custom layout (show custom view and home)
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
	    getSupportActionBar().setCustomView(R.layout.actionbar_layout);
	    getSupportActionBar().setHomeButtonEnabled(true);
	    getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.list));
	    
	}
	
	protected ArrayList<ListingSection>  parse(JSONArray arr){
		ArrayList<ListingSection> sections = new ArrayList<ListingSection>();
		// An element that makes getJSONObject or the constructor throw JSONException is printed
		// and skipped, so the result can be shorter than arr: five elements with one bad one give
		// four sections.
		for (int i=0; i< arr.length(); i++){
			try {
				JSONObject o = arr.getJSONObject(i);
				ListingSection ls = new ListingSection(o);
				sections.add(ls);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sections;
		
	}
	
	protected ArrayList<Listing> parseListing(JSONArray arr){
		ArrayList<Listing> listings = new ArrayList<Listing>();
		// Same skip-on-error rule as parse, producing Listing objects.
		for (int i=0; i< arr.length(); i++){
			try {
				JSONObject o = arr.getJSONObject(i);
				Listing ls = new Listing(o);
				listings.add(ls);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return listings;
		
	}
	
	protected void launchActivity(Intent intent){
		startActivity(intent);
	}
	
	/**
	 * The listing travels as its raw JSON string in the "listing" extra, so the receiving screen
	 * rebuilds it from JSON.
	 */
	protected void openListingDetail(Listing listing){
		Intent intent = new Intent(this, ListingDetailView.class);
			
		String jsonRep=  listing.getRawObject().toString();
		intent.putExtra("listing",  jsonRep);
		
		startActivity(intent);
	}
	
	protected void openComments(Listing listing){
		// Same "listing" extra as openListingDetail, sent to the comments screen.
		Intent intent = new Intent(this, CommentView.class);
			
		String jsonRep=  listing.getRawObject().toString();
		intent.putExtra("listing",  jsonRep);
		
		startActivity(intent);
	}
	
	protected void sendEmail(String email){
		final Intent i = new Intent(Intent.ACTION_SEND);

		// message/rfc822 limits the chooser to apps that handle email; subject and body start
		// empty.
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		i.putExtra(Intent.EXTRA_SUBJECT, "");
		i.putExtra(Intent.EXTRA_TEXT, "");
		try {
			// If starting the chooser throws ActivityNotFoundException, a short toast is shown
			// instead of the activity crashing.
			startActivity(Intent.createChooser(i, getString(R.string.menu_contact_us)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	protected  void openUrl(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	protected void showMessage(String message){
		AlertManager.showToast(message, this);
	}
	
	protected void showLoading(String message){
		// Any dialog already on screen is dismissed first, so repeated calls never stack dialogs;
		// customDialog then refers to the new one.
		hideLoading();
		customDialog = new ProgressDialog(this);
		customDialog.setTitle("Lütfen Bekleyiniz..");
		customDialog.setMessage(message);
		customDialog.show();
	}
	
	protected void hideLoading(){
	     // Does nothing if showLoading was never called; the dismissed dialog stays referenced, so
	     // a later call dismisses it again.
	     if (customDialog != null)
		     customDialog.dismiss();
	     
	}
	
	public void hideKeyboard() {   
	    InputMethodManager inputMethodManager = 
	        (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	    // The window token comes from the first child of the content view, which is the activity's
	    // root layout; flag 0 adds no extra hide conditions.
	    inputMethodManager.hideSoftInputFromWindow(
	    ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0).getWindowToken(), 0);
	}

	@Override
	public void clicked(String menuTitle) {
		// super runs first, then the key picks a target class. The checks are independent ifs, and
		// a key matching none leaves target null, so nothing is launched.
		super.clicked(menuTitle);
		
		Intent intent = new Intent();
		Class<?> target = null;
	
		if (menuTitle.equals("menu_homepage")){
			target = HomeActivity.class;
		}
		
		if (menuTitle.equals("menu_vizyon")){
			target = VizyonView.class;
		}
		
		if (menuTitle.equals("menu_others")){
			target = MenuOthersView.class;
		}
		
		
		if (menuTitle.equals("menu_search")){
			target = MenuSearchView.class;
		}
		
		
		// Series keys all go to MenuSerieView and differ only in the "type" extra: yerli, yabanci,
		// tv or coming.
		if (menuTitle.equals("menu_yerli")){
			target = MenuSerieView.class;
			intent.putExtra("type", "yerli");
			
		}
		
		if (menuTitle.equals("menu_yabanci")){
			target = MenuSerieView.class;
			intent.putExtra("type", "yabanci");
			
		}
		
		if (menuTitle.equals("menu_today")){
			target = MenuSerieView.class;
			intent.putExtra("type", "tv");
			
		}
		
		if (menuTitle.equals("menu_coming")){
			target = MenuSerieView.class;
			intent.putExtra("type", "coming");
			
		}
		
		// Film keys reuse the same type values but go to MenuMovieView.
		if (menuTitle.equals("menu_yerli_film")){
			target = MenuMovieView.class;
			intent.putExtra("type", "yerli");
		}
		
		if (menuTitle.equals("menu_yabanci_film")){
			target = MenuMovieView.class;
			intent.putExtra("type", "yabanci");
		}
		
		if (menuTitle.equals("menu_coming_film")){
			target = MenuMovieView.class;
			intent.putExtra("type", "coming");
		}
		
		
		if (menuTitle.equals("menu_favourite")){
			target = FavoritesView.class;
		}
		
		if (menuTitle.equals("menu_facebook")){
			target = FacebookView.class;
		}
		
		if (menuTitle.equals("menu_twitter")){
			target = TwitterView.class;
		}
		
		// Contact opens the email chooser instead of an activity, so target stays null and the
		// launch below is skipped.
		if (menuTitle.equals("menu_contact_us")){
			String email = "contact@mail.example";
			sendEmail(email);
			
		}
		
		if (menuTitle.equals("menu_about")){
			target = AboutView.class;
		}
		
		
		if (target != null){
			intent.setClass(this, target);
			// CLEAR_TOP brings an existing instance of the target forward and finishes the
			// activities above it, so the back stack does not grow with each menu tap.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			launchActivity(intent);
		}
		
	}
	
	/**
	 * Skips duplicates by id, so the same listing is never stored twice. A failed read or save is
	 * only printed and the favourite is lost silently; a failed read saves nothing, so the stored
	 * favourites are never overwritten.
	 */
	protected void addFavorite(Listing listing){
		
		if (!checkObjectInFavorites(listing)){
			PersistObject po = new PersistObject();
			try {
				// restoreArray is called directly instead of loadFavorites, whose empty-list
				// fallback would let a read error overwrite the stored favourites with this single
				// listing.
				ArrayList<Object> listings = po.restoreArray(FAVS_LISTING,this,Listing.class.getCanonicalName());
				listings.add(listing);
				po.saveArray(listings,FAVS_LISTING,this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Reloads the list, removes the first entry whose id equals the listing's, and saves the whole
	 * array back. The list is read twice, once by checkObjectInFavorites and once here, and a
	 * failed save is only printed.
	 */
	protected void removeFavorite(Listing listing){
		
		if (checkObjectInFavorites(listing)){
			ArrayList<Object> listings = loadFavorites();
			
			int removeIndex =0;
			
			for (int i=0; i<listings.size(); i++){
				Listing favorite = (Listing) listings.get(i);
				if (favorite.id.equals(listing.id)){
					removeIndex = i;
					break;
				}
			}
			
			listings.remove(removeIndex);
			PersistObject object = new PersistObject();
			try {
				object.saveArray(listings,FAVS_LISTING,this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Scans every entry with no early exit and returns true if any stored id equals listing.id; a
	 * read failure yields an empty list and so counts as not favourite.
	 */
	protected boolean checkObjectInFavorites(Listing listing){
		
		ArrayList<Object> listings = loadFavorites();
		boolean isFavourite = false;
		
		for (Object o : listings){
			Listing favorite = (Listing) o;
			if (favorite.id.equals(listing.id)){
				isFavourite = true;
			}
		}
		
		return isFavourite;
		
	}
	
	/**
	 * Restores entries as Listing by canonical class name. On any failure this returns an empty
	 * list, so callers that only read treat a read error the same as having no favourites.
	 */
	protected ArrayList<Object> loadFavorites(){
		PersistObject po = new PersistObject();
		String className = Listing.class.getCanonicalName();
		ArrayList<Object> arr = new ArrayList<Object>();
		try {
			arr = po.restoreArray(FAVS_LISTING,this,className);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arr;
	}
	
	

}
