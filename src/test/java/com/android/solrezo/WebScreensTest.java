/*
 * Checks each web screen by reading back what its WebView was given: the about screen loads its
 * HTML as data from an asset, while the Twitter and Facebook screens load their pages by URL.
 */
package com.android.solrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class WebScreensTest extends AppTest {

	@Test
	public void aboutShowsItsAsset() {
		AboutView about = start(AboutView.class);
		assertTrue(shadowOf(about.webview).getLastLoadDataWithBaseURL().data.contains("Solrezo ile en güncel"));
	}

	@Test
	public void twitterAndFacebookShowTheirPages() {
		TwitterView twitter = start(TwitterView.class);
		assertEquals("https://videos.example/iphone/tweet.html", shadowOf(twitter.webview).getLastLoadedUrl());
		// The Twitter page is requested with a Cache-Control no-cache header.
		assertEquals("no-cache", shadowOf(twitter.webview).getLastAdditionalHttpHeaders().get("Cache-Control"));
		FacebookView facebook = start(FacebookView.class);
		assertEquals("https://videos.example/iphone/facebook.html", shadowOf(facebook.webview).getLastLoadedUrl());
	}
}
