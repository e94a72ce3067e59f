// Stand-in for the Google Mobile Ads AdView, which is not served here: an empty view that
// takes ad requests and shows nothing. It calls no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub; the Google Mobile Ads AdView loads and shows an ad here.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
