/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members this app
 * calls, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner's place in a layout; it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub, unlike the SDK's AdView, which fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
