/*
 * Stand-in for the Google IMA ads SDK: it keeps the ads request that the app builds; nothing is
 * fetched.
 */
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
	public void stopAd();
}
