/*
 * Starts CommentView with a listing extra, sends a comment with the Gönder button and checks the
 * list after it reloads. It then checks that an empty comment only shows a toast.
 */
package com.android.solrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.android.solrezo.model.Comment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommentTest extends AppTest {

	static ListAdapter comments(CommentView screen) {
		// The list has a header, so its adapter is a HeaderViewListAdapter and the comments are in
		// the wrapped adapter.
		return ((HeaderViewListAdapter) screen.listview.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void sendPostsTheCommentAndReloadsTheList() {
		String listing = "{\"genelid\": \"2\", \"sayfatur\": \"dizi\", \"baslikgenel\": \"Saray Günleri\", \"cnt\": 980}";
		CommentView screen = start(CommentView.class, new Intent().putExtra("listing", listing));
		await(() -> screen.listview.getAdapter() != null);
		assertEquals(0, comments(screen).getCount());

		screen.nameEdit.setText("Deniz");
		screen.commentEdit.setText("Harika bir sezon olacak");
		click(screen, "Gönder");
		// The comment field is cleared at once, before the server answers.
		assertEquals("", screen.commentEdit.getText().toString());
		await(() -> comments(screen).getCount() == 1);
		Comment sent = (Comment) comments(screen).getItem(0);
		assertEquals("Deniz", sent.owner);
		assertEquals("Harika bir sezon olacak", sent.text);
		// The comment text is the second text shown in the row, after the owner.
		assertEquals(texts(comments(screen).getView(0, null, screen.listview)).get(1), "Harika bir sezon olacak");

		// an empty comment is refused and nothing is sent
		ListAdapter before = comments(screen);
		click(screen, "Gönder");
		assertEquals("Yorum boş bırakılamaz", ShadowToast.getTextOfLatestToast());
		// With a condition that is already true, await runs the main looper once, so any answer
		// already posted would have swapped the adapter.
		await(() -> true);
		// The same adapter object shows that no reload happened.
		assertSame(before, comments(screen));
	}
}
