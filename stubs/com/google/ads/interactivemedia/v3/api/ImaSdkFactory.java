/*
 * Stand-in for the Google IMA ads SDK: it keeps the ads request that the app builds; nothing is
 * fetched.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {

	public static ImaSdkFactory getInstance() {
		return new ImaSdkFactory();
	}

	public AdDisplayContainer createAdDisplayContainer() {
		return new AdDisplayContainer();
	}

	public AdsRequest createAdsRequest() {
		return new AdsRequest();
	}
}
