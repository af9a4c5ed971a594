/*
 * Lists the three listing kinds that Listing derives from its page-type value.
 */
package com.android.solrezo.model;

public enum ListingType {
	SERIE,
	MOVIE,
	OTHER
}
