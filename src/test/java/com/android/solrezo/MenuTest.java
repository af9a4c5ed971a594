/*
 * Exercises the side menu on VizyonView and AboutView. The action bar home item shows the menu
 * frame, and the menu list shows sectioned rows with icons. A row click marks that row selected,
 * hides the menu and starts the screen the row leads to. The second test sends every menu key
 * through clicked and checks the screen class and type extra each key opens; an unknown key opens
 * nothing.
 */
package com.android.solrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cf.android.slidingmenu.SolrezoMenuAdapter;

import com.foound.widget.AmazingListView;
import com.solrezo.android.R;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void homeButtonShowsMenuWhoseRowsOpenTheirScreens() {
		VizyonView screen = start(VizyonView.class);
		View frame = screen.findViewById(R.id.menu_frame);
		// The menu frame starts hidden; the home item makes it visible.
		assertEquals(View.GONE, frame.getVisibility());
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, frame.getVisibility());

		List<String> shown = texts(frame);
		assertEquals("Ana Sayfa", shown.get(0));
		assertTrue(shown.contains("Diziler"));
		assertTrue(shown.contains("Yakında Vizyonda"));
		assertEquals("Hakkında", shown.get(shown.size() - 1));
		AmazingListView list = (AmazingListView) frame.findViewById(R.id.amazingList);
		SolrezoMenuAdapter adapter = (SolrezoMenuAdapter) list.getAdapter();
		// Four sections hold sixteen rows, and positions count rows only, so position 5 addresses
		// the sixth row directly.
		assertEquals(4, adapter.getSections().length);
		assertEquals(16, adapter.getCount());
		View row = adapter.getView(5, null, list);
		assertEquals("Yabancı Diziler", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// A non-null drawable shows that getView fills in the row's icon.
		assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());

		// Selection is kept in each row's HashMap as the string "1" or "0": after clicking row 5,
		// its flag reads "1" and row 0 reads "0".
		list.performItemClick(row, 5, 5);
		assertEquals("1", ((HashMap<?, ?>) adapter.getItem(5)).get("selected"));
		assertEquals("0", ((HashMap<?, ?>) adapter.getItem(0)).get("selected"));
		Intent opened = next(screen);
		assertEquals(MenuSerieView.class.getName(), opened.getComponent().getClassName());
		assertEquals("yabanci", opened.getStringExtra("type"));
		// The flags equal FLAG_ACTIVITY_CLEAR_TOP exactly. An existing instance of the target is
		// reused with the screens above it cleared, and no other flag is set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
		// Opening a screen also closes the menu.
		assertEquals(View.GONE, frame.getVisibility());

		// contact us: the e-mail chooser
		list.performItemClick(null, 14, 14);
		Intent chooser = next(screen);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the mail intent, so the type and address are read from its
		// EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void eachMenuTitleOpensItsScreenWithItsType() {
		// Each entry holds a menu key, the simple class name of the expected screen, and the
		// expected type extra; null means the screen opens without a type.
		String[][] targets = { { "menu_homepage", "HomeActivity", null }, { "menu_vizyon", "VizyonView", null },
				{ "menu_others", "MenuOthersView", null }, { "menu_search", "MenuSearchView", null },
				{ "menu_yerli", "MenuSerieView", "yerli" }, { "menu_yabanci", "MenuSerieView", "yabanci" },
				{ "menu_today", "MenuSerieView", "tv" }, { "menu_coming", "MenuSerieView", "coming" },
				{ "menu_yerli_film", "MenuMovieView", "yerli" }, { "menu_yabanci_film", "MenuMovieView", "yabanci" },
				{ "menu_coming_film", "MenuMovieView", "coming" }, { "menu_favourite", "FavoritesView", null },
				{ "menu_facebook", "FacebookView", null }, { "menu_twitter", "TwitterView", null },
				{ "menu_about", "AboutView", null } };
		AboutView screen = start(AboutView.class);
		for (String[] target : targets) {
			screen.clicked(target[0]);
			Intent opened = next(screen);
			// The key is passed as the assertion message, so a failure names the menu entry.
			assertEquals(target[0], "com.android.solrezo." + target[1], opened.getComponent().getClassName());
			assertEquals(target[0], target[2], opened.getStringExtra("type"));
		}
		// An unknown key starts nothing, so next returns null.
		screen.clicked("menu_unknown");
		assertNull(next(screen));
	}
}
