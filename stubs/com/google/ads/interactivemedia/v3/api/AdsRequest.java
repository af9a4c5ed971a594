/*
 * Stand-in for the Google IMA ads SDK: it keeps the ads request that the app builds; nothing is
 * fetched.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {

	private String adTagUrl;
	private AdDisplayContainer container;

	public void setAdTagUrl(String adTagUrl) {
		this.adTagUrl = adTagUrl;
	}

	public String getAdTagUrl() {
		return adTagUrl;
	}

	public void setAdDisplayContainer(AdDisplayContainer container) {
		this.container = container;
	}
}
