/*
 * Stand-in for Google mobile ads: there is no ad server here, so every load answers that no ad
 * was found.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
