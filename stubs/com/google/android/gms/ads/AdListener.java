/*
 * Stand-in for Google mobile ads: there is no ad server here, so every load answers that no ad
 * was found.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
