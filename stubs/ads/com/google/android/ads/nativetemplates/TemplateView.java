/*
 * Stand-in for the native-ads TemplateView, which no registry here serves: a view that would
 * show a native ad, and no ad is ever shown.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ad is ignored; the library's version displays it.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
