/*
 * Covers the list screens that extend MenuOthersView, plus the vizyon screen. Each test starts a
 * screen, waits for its adapter, then compares the screen title and row titles with the loaded
 * data. The series and film screens pick their list from the type extra of the launch intent, and
 * the others screen reloads from a menu item. The search screen checks keyword length before it
 * builds any list.
 */
package com.android.solrezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.solrezo.model.Listing;
import com.android.solrezo.model.adapter.BaseListAdapter;
import com.solrezo.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListScreensTest extends AppTest {

	/**
	 * baseAdapter is set only once the screen's data has loaded; reading titles or clicking items
	 * before that would find no adapter.
	 */
	static <T extends MenuOthersView> T loaded(Class<T> type, Intent intent) {
		T screen = start(type, intent);
		await(() -> screen.baseAdapter != null);
		return screen;
	}

	/**
	 * Collects every row title in adapter order, so list assertions check both the content and the
	 * order.
	 */
	static List<String> titles(MenuOthersView screen) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < screen.baseAdapter.getCount(); i++)
			titles.add(screen.baseAdapter.getItem(i).title);
		return titles;
	}

	@Test
	public void vizyonShowsSectionTitlesInHeaderDetail() {
		VizyonView vizyon = start(VizyonView.class);
		await(() -> vizyon.adapter != null);
		assertEquals("Vizyondakiler", vizyon.titleView.getText().toString());
		// Unlike the home screen, vizyon keeps its pager container hidden and shows its sections
		// only as a list.
		assertEquals(View.GONE, vizyon.pagerContainer.getVisibility());
		assertArrayEquals(new String[] { "Bu Hafta", "Gelecek Hafta", "Yakında" }, vizyon.adapter.getSections());
		// Position 2 lies in the second section, so the row's header_detail shows that section's
		// title while the row's own title shows the listing.
		View row = vizyon.adapter.getView(2, null, vizyon.sectionList);
		assertEquals("Gelecek Hafta", ((TextView) row.findViewById(R.id.header_detail)).getText().toString());
		assertEquals("Yıldız Tozu", ((TextView) row.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void othersListsRowsOpensDetailAndRefreshes() {
		MenuOthersView others = loaded(MenuOthersView.class, new Intent());
		assertEquals(List.of("Set Arkası: Kuzey Rüzgarı", "Haftanın Kamera Arkası"), titles(others));
		others.listview.performItemClick(null, 1, 1);
		assertEquals("Haftanın Kamera Arkası", new Listing(next(others).getStringExtra("listing")).title);

		BaseListAdapter before = others.baseAdapter;
		// Menu item 31 triggers the reload; as on the home screen, a new adapter instance signals
		// that the reload is done.
		shadowOf(others).clickMenuItem(31);
		await(() -> others.baseAdapter != before);
		assertEquals(2, others.baseAdapter.getCount());
	}

	@Test
	public void seriesOfATypeListThatType() {
		MenuSerieView series = loaded(MenuSerieView.class, new Intent().putExtra("type", "tv"));
		assertEquals("Bugün TV'de", series.titleView.getText().toString());
		assertEquals(List.of("Kuzey Rüzgarı", "Gece Nöbeti"), titles(series));
	}

	@Test
	public void filmsOfATypeListThatType() {
		MenuMovieView films = loaded(MenuMovieView.class, new Intent().putExtra("type", "coming"));
		assertEquals("Yakında Vizyonda", films.titleView.getText().toString());
		assertEquals(List.of("Yıldız Tozu", "Mavi Liman"), titles(films));
	}

	@Test
	public void searchListsMatchesAndRefusesShortKeywords() {
		MenuSearchView search = start(MenuSearchView.class);
		assertEquals(View.VISIBLE, search.searchBar.getVisibility());
		// Two letters are too short: the screen shows a toast, and baseAdapter stays null.
		search.searchField.setText("ab");
		click(search, "Ara");
		assertEquals("Kelime çok kısa", ShadowToast.getTextOfLatestToast());
		assertNull(search.baseAdapter);

		// A four-letter keyword passes the length check, and the list holds only the matching
		// title.
		search.searchField.setText("gece");
		click(search, "Ara");
		await(() -> search.baseAdapter != null);
		assertEquals(List.of("Gece Nöbeti"), titles(search));
	}
}
