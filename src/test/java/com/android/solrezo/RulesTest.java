/*
 * Checks the model and adapter rules without any screen. It covers parsing of listings, sections,
 * details and comments from JSON, and the position and section arithmetic of
 * ListingSectionAdapter. It also covers PersistObject saving listings and restoring them by class
 * name. The helpers build the JSON by hand, so each field the tests read is either set to a known
 * value or deliberately left out.
 */
package com.android.solrezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cf.android.jsonserialization.PersistObject;

import com.android.solrezo.model.Comment;
import com.android.solrezo.model.Listing;
import com.android.solrezo.model.ListingDetail;
import com.android.solrezo.model.ListingSection;
import com.android.solrezo.model.ListingType;
import com.android.solrezo.model.adapter.ListingSectionAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTest {

	/**
	 * Builds a listing with a given id and type, count 7, the title "Film " plus the id, and a
	 * video URL whose scheme and file name both contain https.
	 */
	static Listing listing(String id, String type) throws Exception {
		return new Listing(new JSONObject().put("genelid", id).put("sayfatur", type).put("cnt", 7)
				.put("baslikgenel", "Film " + id).put("videourl", "https://v.example/https.mp4"));
	}

	/**
	 * Builds a section whose rows are film listings with ids of title plus index; for example,
	 * section("C", 2) has rows C0 and C1. Each row is the listing's raw JSON.
	 */
	static ListingSection section(String title, int rows) throws Exception {
		JSONObject json = new JSONObject().put("title", title).put("data", new org.json.JSONArray());
		for (int i = 0; i < rows; i++)
			json.getJSONArray("data").put(listing(title + i, "film").getRawObject());
		return new ListingSection(json);
	}

	@Test
	public void listingParsing() throws Exception {
		Listing film = listing("5", "film");
		assertEquals("5", film.id);
		assertEquals("Film 5", film.title);
		assertEquals(7, film.viewCount);
		// A missing optional string field reads as an empty string, not null.
		assertEquals("", film.subtitle);
		assertEquals(ListingType.MOVIE, film.listingType);
		// Every https in the video URL is rewritten to http, including the one inside the file
		// name.
		assertEquals("http://v.example/http.mp4", film.videoUrl);
		// toJson gives back the raw object as parsed.
		assertEquals(film.getRawObject().toString(), film.toJson());
		assertEquals(ListingType.SERIE, listing("1", "dizi").listingType);
		assertEquals(ListingType.OTHER, listing("9", "icerik").listingType);
		// A type the parser does not know gives a null listingType rather than an error.
		assertNull(listing("2", "haber").listingType);

		// without "cnt" the count is 0 and the fields after it are still read
		Listing noCount = new Listing("{\"genelid\": \"3\", \"baslikgenel\": \"Dizi\", \"sayfatur\": \"dizi\", \"posterbig\": \"b\"}");
		assertEquals("Dizi", noCount.title);
		assertEquals(0, noCount.viewCount);
		assertEquals("b", noCount.bigImageUrl);
		assertEquals(ListingType.SERIE, noCount.listingType);
	}

	@Test
	public void sectionDetailAndCommentParsing() throws Exception {
		// Known type keys map to display titles; any other title, such as "Bu Hafta", passes
		// through unchanged.
		assertEquals("Güncel Diziler", section("dizi", 1).title);
		assertEquals("Güncel Filmler", section("film", 1).title);
		assertEquals("Diğer Videolar", section("icerik", 0).title);
		assertEquals("Bu Hafta", section("Bu Hafta", 2).title);
		assertEquals(2, section("Bu Hafta", 2).rows.size());
		// a bad row stops the section: earlier rows stay, the title is not mapped
		ListingSection bad = new ListingSection(new JSONObject(
				"{\"title\": \"dizi\", \"data\": [{\"genelid\": \"1\", \"cnt\": 1, \"sayfatur\": \"dizi\"}, 5]}"));
		// The 5 is not an object, so parsing stops there: the one good row stays, and the title
		// keeps its raw key "dizi".
		assertEquals(1, bad.rows.size());
		assertEquals("dizi", bad.title);

		ListingDetail detail = new ListingDetail(new JSONObject("{\"aciklama\": \"A\", \"cnt\": 12}"));
		assertEquals("A", detail.description);
		// An absent string field becomes an empty string, and an absent number becomes 0.
		assertEquals("", detail.vastUrl);
		assertEquals(12, detail.count);
		assertEquals(0, detail.comments);

		Comment comment = new Comment(new JSONObject("{\"yorum\": \"Güzel\", \"kuladi\": \"Can\"}"));
		assertEquals("Güzel", comment.text);
		assertEquals("Can", comment.owner);
		assertEquals("", comment.time);
	}

	@Test
	public void sectionAdapterMapsPositionsAcrossSections() throws Exception {
		ArrayList<ListingSection> sections = new ArrayList<ListingSection>(
				List.of(section("A", 3), section("B", 0), section("C", 2)));
		// Rows are numbered across sections: A takes positions 0 to 2, B is empty, and C takes 3
		// and 4.
		ListingSectionAdapter adapter = new ListingSectionAdapter(sections, null);
		assertEquals(5, adapter.getCount());
		assertArrayEquals(new String[] { "A", "B", "C" }, adapter.getSections());
		assertEquals("C1", adapter.getItem(4).id);
		// Past the last row, getItem gives null and getSectionForPosition gives -1 instead of
		// throwing.
		assertNull(adapter.getItem(5));
		assertEquals(0, adapter.getSectionForPosition(2));
		// Position 3 maps to C, not to B, because B has no rows.
		assertEquals(2, adapter.getSectionForPosition(3));
		assertEquals(-1, adapter.getSectionForPosition(5));
		// An empty section starts where the next one does, so both B and C start at 3. An index
		// past the end gives the last start, 3, and a negative index gives 0.
		assertEquals(3, adapter.getPositionForSection(1));
		assertEquals(3, adapter.getPositionForSection(9));
		assertEquals(0, adapter.getPositionForSection(-1));
	}

	@Test
	public void persistObjectRoundTrip() throws Exception {
		PersistObject store = new PersistObject();
		ArrayList<Object> saved = new ArrayList<Object>(List.of(listing("1", "dizi"), listing("5", "film")));
		// Listings are saved under a key, and restoreArray is told by class name which type to
		// rebuild. The last restore uses getName, which equals getCanonicalName for this top-level
		// class.
		store.saveArray(saved, "listings", RuntimeEnvironment.getApplication());
		ArrayList<Object> restored = store.restoreArray("listings", RuntimeEnvironment.getApplication(),
				Listing.class.getCanonicalName());
		assertEquals(2, restored.size());
		assertEquals(((Listing) saved.get(1)).toJson(), ((Listing) restored.get(1)).toJson());
		// The restored listing comes back with derived fields such as listingType, not just its
		// raw JSON.
		assertEquals(ListingType.MOVIE, ((Listing) restored.get(1)).listingType);
		// A key that was never saved restores as an empty list, not null.
		assertEquals(0, store.restoreArray("other", RuntimeEnvironment.getApplication(), Listing.class.getName()).size());
	}
}
