/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members this app
 * calls, and no ad is ever shown.
 */
package com.google.android.gms.ads;

/** Why no ad loaded: here always that there are no ads. */
public class LoadAdError {
}
