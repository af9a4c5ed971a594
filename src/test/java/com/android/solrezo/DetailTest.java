/*
 * Checks ListingDetailView for listings whose sayfatur is dizi, film or icerik. It also checks the
 * video, share and check-in actions, the favourite toggle as FavoritesView lists it, and a failed
 * Facebook login. Each listing is passed as JSON in the listing extra. The detail text comes from
 * the server, so detail() waits until the content view fills.
 */
package com.android.solrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.sromku.simple.fb.SimpleFacebook;
import com.solrezo.android.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {

	/**
	 * genelid picks the record the screen asks the server for; the other fields come from the
	 * extra itself.
	 */
	static final String SERIE = "{\"genelid\": \"1\", \"sayfatur\": \"dizi\", \"baslikgenel\": \"Kuzey Rüzgarı\","
			+ " \"baslik\": \"24. Bölüm Fragmanı\", \"kanal\": \"Kanal 1\", \"yayintarihi\": \"Pazartesi 20:00\", \"cnt\": 1520}";
	static final String MOVIE = "{\"genelid\": \"5\", \"sayfatur\": \"film\", \"baslikgenel\": \"Sonbahar Yolcusu\","
			+ " \"vizyontarihi\": \"4 Aralık 2026\", \"tur\": \"Dram\", \"yonetmen\": \"Zeynep Ak\", \"cnt\": 640,"
			+ " \"videourl\": \"https://videos.example/5.mp4\"}";
	static final String OTHER = "{\"genelid\": \"9\", \"sayfatur\": \"icerik\", \"baslikgenel\": \"Set Arkası\", \"cnt\": 300}";

	static ListingDetailView detail(String listing) {
		ListingDetailView detail = start(ListingDetailView.class, new Intent().putExtra("listing", listing));
		// Content is set only when the server's detail arrives, so a filled content view means
		// loading is done.
		await(() -> text(detail, R.id.content).length() > 0);
		return detail;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailFillsViewsForEachType() {
		ListingDetailView serie = detail(SERIE);
		assertEquals("Kuzey Rüzgarı", text(serie, R.id.listingTitle));
		// cnt 1520 is shown as text.
		assertEquals("1520", text(serie, R.id.viewCount));
		assertEquals("Yayın Tarihi", text(serie, R.id.airDateTitle));
		assertEquals("Pazartesi 20:00", text(serie, R.id.airDate));
		// For dizi, the second label pair shows the kanal field, and the director row is hidden.
		assertEquals("Kanal", text(serie, R.id.genreTitle));
		assertEquals("Kanal 1", text(serie, R.id.genre));
		assertEquals(View.GONE, serie.findViewById(R.id.directorLayout).getVisibility());
		assertEquals("Kuzey, kasabaya dönünce eski bir sırla yüzleşir.", text(serie, R.id.content));
		// The listing JSON has no comment count, so the 2 in the label comes from the server's
		// answer.
		assertEquals("Yorumlar (2)", text(serie, R.id.commentsTextView));

		ListingDetailView movie = detail(MOVIE);
		// For film, the same views show vizyontarihi, tur and yonetmen, and the director row is
		// shown.
		assertEquals("Vizyon Tarihi", text(movie, R.id.airDateTitle));
		assertEquals("4 Aralık 2026", text(movie, R.id.airDate));
		assertEquals("Dram", text(movie, R.id.genre));
		assertEquals("Zeynep Ak", text(movie, R.id.director));
		assertEquals(View.VISIBLE, movie.findViewById(R.id.directorLayout).getVisibility());

		// an OTHER listing's detail comes from /otherdetail
		ListingDetailView other = detail(OTHER);
		assertEquals("Dizinin setinden görüntüler.", text(other, R.id.content));
		// For icerik, the subtitle and the whole date row are hidden.
		assertEquals(View.GONE, other.findViewById(R.id.subtitle).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.airDateContainer).getVisibility());
	}

	@Test
	public void videoShareAndCheckinWorkWithoutTheDetail() {
		// the server knows no listing 99, so its detail never comes
		ListingDetailView unknown = start(ListingDetailView.class, new Intent().putExtra("listing", MOVIE.replace("\"5\"", "\"99\"")));
		click(unknown, "İzle");
		Intent play = next(unknown);
		// The video extra carries the videourl address with http as its scheme.
		assertEquals("http://videos.example/5.mp4", play.getStringExtra("video"));
		assertNull(play.getStringExtra("tag"));
		// Entry 0 of each dialog goes to Facebook, and it finishes with its toast even though the
		// detail never arrived.
		choose(unknown, "Paylaş", 0);
		assertEquals("Paylaşım tamamlandi", ShadowToast.getTextOfLatestToast());
		// Clears the toast record, so the check-in check cannot pass on the share toast.
		ShadowToast.reset();
		choose(unknown, "Check-in", 0);
		assertEquals("Paylaşım tamamlandi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toggleAddsAndRemovesTheFavouriteThatFavoritesViewLists() {
		// Created before any favourite exists, so its list starts empty.
		ActivityController<FavoritesView> favorites = Robolectric.buildActivity(FavoritesView.class).setup();
		assertEquals(0, favorites.get().baseAdapter.getCount());
		ListingDetailView movie = detail(MOVIE);
		// The toggle is the first menu item; with no favourite saved, its id is the add action.
		assertEquals(ListingDetailView.MENU_ACTION_ADD_FAVOURITE, toggleId(movie));
		shadowOf(movie).clickMenuItem(ListingDetailView.MENU_ACTION_ADD_FAVOURITE);
		// A second add must not store the listing twice, as the single title listed later shows.
		shadowOf(movie).clickMenuItem(ListingDetailView.MENU_ACTION_ADD_FAVOURITE);
		assertEquals(ListingDetailView.MENU_ACTION_REMOVE_FAVOURITE, toggleId(movie));

		// listed again on resume, once, and after a restart
		favorites.pause().resume();
		// pause and resume make the existing screen list the favourites again.
		assertEquals(List.of("Sonbahar Yolcusu"), ListScreensTest.titles(favorites.get()));
		// A new FavoritesView reads the same stored favourites.
		assertEquals(1, start(FavoritesView.class).baseAdapter.getCount());

		shadowOf(movie).clickMenuItem(ListingDetailView.MENU_ACTION_REMOVE_FAVOURITE);
		favorites.pause().resume();
		assertEquals(0, favorites.get().baseAdapter.getCount());
	}

	private static int toggleId(ListingDetailView detail) {
		// A MenuBuilder lets the test read what onCreateOptionsMenu builds without an action bar.
		MenuBuilder menu = new MenuBuilder(detail);
		detail.onCreateOptionsMenu(menu);
		return menu.getItem(0).getItemId();
	}

	private static Intent choose(Activity activity, String button, int entry) {
		click(activity, button);
		// Picks entry number entry in the dialog the button opened. The result is the next started
		// intent, or null if the choice started none.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		return next(activity);
	}

	private static String sent(Intent chooser) {
		// The share text is on the intent wrapped inside the chooser.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void shareAndCheckinPublishToFacebookOrSend() {
		ListingDetailView serie = detail(SERIE);
		String appUrl = serie.getString(R.string.app_url);
		// Facebook: not logged in, so the login comes first, then the feed is published
		choose(serie, "Paylaş", 0);
		// isLogin is true afterwards, which shows the choice went through login before publishing.
		assertTrue(serie.mSimpleFacebook.isLogin());
		assertEquals("Paylaşım tamamlandi", ShadowToast.getTextOfLatestToast());

		// Entry 1 makes a hashtag of baslikgenel with its spaces removed, so "Kuzey Rüzgarı"
		// becomes "#KuzeyRüzgarı". Then come baslik, a fixed account and the app_url string.
		assertEquals("#KuzeyRüzgarı 24. Bölüm Fragmanı @SolrezoMobil " + appUrl, sent(choose(serie, "Paylaş", 1)));
		// Entry 2 is a chooser whose inner intent is ACTION_SENDTO to mailto:.
		Intent mail = choose(serie, "Paylaş", 2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		// Entry 3 starts the SMS intent directly, not through a chooser, with the text in
		// sms_body.
		Intent sms = choose(serie, "Paylaş", 3);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("Selam Solrezo ile Kuzey Rüzgarı 24. Bölüm Fragmanı fragmanını izledim. " + appUrl,
				sms.getStringExtra("sms_body"));

		// Counting toasts proves the Facebook check-in shows exactly one.
		int toasts = ShadowToast.shownToastCount();
		choose(serie, "Check-in", 0);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("Paylaşım tamamlandi", ShadowToast.getTextOfLatestToast());
		// The check-in text also drops the spaces from kanal: "Kanal 1" becomes "@Kanal1'de".
		assertEquals("Şu anda @Kanal1'de #KuzeyRüzgarı izliyorum. " + appUrl, sent(choose(serie, "Check-in", 1)));
	}

	@Test
	public void aFailedFacebookLoginEndsTheLoadingAndSaysSo() {
		ListingDetailView serie = detail(SERIE);
		// Replaces the screen's field with a SimpleFacebook whose login fails at once.
		serie.mSimpleFacebook = new SimpleFacebook(serie) {
			@Override
			public void login(OnLoginListener listener) {
				listener.onFail("declined");
			}
		};
		for (String button : new String[] { "Paylaş", "Check-in" }) {
			ShadowToast.reset();
			choose(serie, button, 0);
			// For both buttons, the loading dialog must be dismissed after the failure and a
			// failure toast shown.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("Paylaşım yapılamadı", ShadowToast.getTextOfLatestToast());
		}
	}
}
