/*
 * Stand-in for the Mads ad view: the app only names its type.
 */
package com.MadsAdView;

public class MadsAdView {
}
