/*
 * Drives the home screen under Robolectric. Each test starts HomeActivity and, where it needs
 * them, waits for the section adapter and the vizyon pager adapter to exist. It then checks the
 * section titles and row counts, the header band on rows, and taps on rows, on the pinned header
 * and on the pager. It also checks push data carried in the launch intent. Started intents are
 * read back one at a time through next, which gives null when nothing was started.
 */
package com.android.solrezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.android.solrezo.model.Listing;
import com.android.solrezo.model.adapter.ListingSectionAdapter;

import org.junit.Test;

public class HomeTest extends AppTest {

	/**
	 * Both adapters exist only after the screen's data has loaded, so tests that read them go
	 * through this wait. pushDataOpensItsUrl calls start directly for its first screen because it
	 * only needs the intent fired at launch.
	 */
	static HomeActivity loadedHome(Intent intent) {
		HomeActivity home = start(HomeActivity.class, intent);
		await(() -> home.adapter != null && home.pagerAdapter != null);
		return home;
	}

	@Test
	public void homeShowsGuncelSectionsAndVizyonPagerAndRefreshes() {
		HomeActivity home = loadedHome(new Intent());
		// getCount counts rows only, not headers, so three sections hold five rows between them.
		assertArrayEquals(new String[] { "Güncel Diziler", "Güncel Filmler", "Diğer Videolar" }, home.adapter.getSections());
		assertEquals(5, home.adapter.getCount());
		assertEquals(View.VISIBLE, home.sectionList.getVisibility());
		// the pager holds the rows of the first two of the three vizyon sections
		assertEquals(3, home.pagerAdapter.getCount());
		// Index 2 is the first row of the second vizyon section, which comes after the two rows of
		// the first section; that makes three pages.
		assertEquals("Yıldız Tozu", home.pagerAdapter.getListing(2).title);
		assertEquals(home.pager, home.findViewById(com.solrezo.android.R.id.pager));
		// the ad stand-in finds no ad, so the banner stays hidden
		assertEquals(View.GONE, home.adView.getVisibility());

		// Refresh replaces the adapter with a new instance. Waiting for a different reference is
		// how the test knows the reload has finished, and the count shows the same data came back.
		ListingSectionAdapter before = home.adapter;
		shadowOf(home).clickMenuItem(HomeActivity.MENU_ACTION_REFRESH);
		await(() -> home.adapter != before);
		assertEquals(5, home.adapter.getCount());
	}

	@Test
	public void onlyASectionsFirstRowHasAHeaderBand() {
		HomeActivity home = loadedHome(new Intent());
		// Position 0 starts section 0 and position 1 still belongs to it, so row 1 is a follow-on
		// row whose header band must collapse.
		assertEquals(0, home.adapter.getPositionForSection(0));
		assertEquals(0, home.adapter.getSectionForPosition(1));
		View first = home.adapter.getView(0, null, home.sectionList);
		View next = home.adapter.getView(1, null, home.sectionList);
		// Rows are measured at a fixed 480-pixel width with unbounded height so that
		// getMeasuredHeight reports real sizes; unmeasured views would report 0 and the first-row
		// check would fail.
		for (View row : new View[] { first, next })
			row.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(0, next.findViewById(com.solrezo.android.R.id.header).getMeasuredHeight());
		TextView title = (TextView) first.findViewById(com.solrezo.android.R.id.header_title);
		assertEquals("Güncel Diziler", title.getText().toString());
		assertTrue(first.findViewById(com.solrezo.android.R.id.header).getMeasuredHeight() > 0);
	}

	/**
	 * The ACTION_UP records where the touch landed before performItemClick fires the click for the
	 * position. The outcome depends on that y: inside the pinned header the tap opens the row's
	 * section, below it the tap opens the listing.
	 */
	private static void tap(HomeActivity home, int y, int position) {
		long now = SystemClock.uptimeMillis();
		home.sectionList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
		home.sectionList.performItemClick(null, position, position);
	}

	@Test
	public void rowHeaderAndPageOpenTheirScreens() {
		HomeActivity home = loadedHome(new Intent());
		// The header height splits the two tap zones: header + 50 lands in the row body, and
		// header - 1 is the last pixel row inside the pinned header.
		int header = home.viewHeader.getHeight();
		tap(home, header + 50, 1);
		Intent detail = next(home);
		assertEquals(ListingDetailView.class.getName(), detail.getComponent().getClassName());
		assertEquals("Saray Günleri", new Listing(detail.getStringExtra("listing")).title);

		// a tap within the pinned header opens the section of the row: films, as coming films
		tap(home, header - 1, 2);
		Intent section = next(home);
		assertEquals(MenuMovieView.class.getName(), section.getComponent().getClassName());
		assertEquals("coming", section.getStringExtra("type"));

		// a tap on the pager's page opens the listing that it shows
		home.pager.setCurrentItem(1);
		// The second page's views may not exist right after setCurrentItem, so the test waits for
		// its title to appear. The click goes to the title's parent, the page view that opens the
		// listing.
		await(() -> find(home.pager, "Kayıp Şehir") != null);
		((View) find(home.pager, "Kayıp Şehir").getParent()).performClick();
		assertEquals("Kayıp Şehir", new Listing(next(home).getStringExtra("listing")).title);
	}

	@Test
	public void pushDataOpensItsUrl() {
		// The launch intent carries JSON under com.parse.Data; a url field in it makes the screen
		// open that address with ACTION_VIEW at start.
		Intent push = new Intent().putExtra("com.parse.Data", "{\"url\": \"https://videos.example/kampanya\"}");
		HomeActivity home = start(HomeActivity.class, push);
		Intent opened = next(home);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://videos.example/kampanya", opened.getDataString());

		// bad JSON is only logged: nothing opens and the screen loads as usual
		HomeActivity plain = loadedHome(new Intent().putExtra("com.parse.Data", "{url"));
		assertNull(next(plain));
		assertEquals(5, plain.adapter.getCount());
	}
}
