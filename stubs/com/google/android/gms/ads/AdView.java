// Stand-in for the Google Mobile Ads SDK (an ad service): a load fills a blank banner for a
// non-empty unit id and reports an error otherwise; a click reports through the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdOpened();
                listener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Answers at once; the real AdView throws if the size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && adUnitId.length() > 0;
        setText(loaded ? "Ad" : "");
        if (listener != null) {
            if (loaded) {
                listener.onAdLoaded();
                listener.onAdImpression();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    }

    public void destroy() {
        loaded = false;
    }
}
