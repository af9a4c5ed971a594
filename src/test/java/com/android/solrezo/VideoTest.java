/*
 * Follows a movie from its detail screen to playback. The watch button starts BrightcoveActivity
 * with the video URL and an ad tag. BrightcoveActivity and SolrezoVideoActivity are then each
 * started with that intent. Each must show the ad with its skip button, start the content once the
 * ad is skipped, and finish when the content completes.
 */
package com.android.solrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import java.util.List;

import org.junit.Test;

public class VideoTest extends AppTest {

	@Test
	public void videoButtonPlaysTheAdThenTheContentAndClosesAtItsEnd() {
		ListingDetailView movie = DetailTest.detail(DetailTest.MOVIE);
		click(movie, "İzle");
		Intent play = next(movie);
		assertEquals(BrightcoveActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://videos.example/5.mp4", play.getStringExtra("video"));
		assertTrue(play.getStringExtra("tag").endsWith("/vast/5.xml"));

		for (Class<? extends BrightcoveActivity> type : List.of(BrightcoveActivity.class, SolrezoVideoActivity.class)) {
			BrightcoveActivity video = start(type, play);
			// The player view's first child is the VideoView that plays the content, so the
			// playing state and the completion listener are read from it.
			VideoView content = (VideoView) video.bcVideoView.getChildAt(0);
			// the ad plays first, with its skip button
			assertEquals(View.VISIBLE, video.skipAd.getVisibility());
			assertFalse(content.isPlaying());
			video.skipAd.performClick();
			assertEquals(View.GONE, video.skipAd.getVisibility());
			assertTrue(content.isPlaying());
			assertEquals(View.GONE, video.coverAd.getVisibility());
			assertFalse(video.isFinishing());
			// Calling the completion listener directly acts as the video reaching its end, after
			// which the screen must be finishing.
			shadowOf(content).getOnCompletionListener().onCompletion(null);
			assertTrue(video.isFinishing());
		}
	}
}
