// Stand-in for the InMobi ad SDK (an ad service): a load fills a blank banner once the SDK is
// initialised and the placement id is positive, and reports a failure otherwise.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

public class InMobiBanner extends TextView {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this, new HashMap<Object, Object>());
            }
        });
    }

    public void setBannerSize(int widthDp, int heightDp) {
        setMinHeight((int) (heightDp * getResources().getDisplayMetrics().density));
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning; the real SDK calls back after a network load.
     */
    public void load() {
        boolean fill = InMobiSdk.isInitialized() && placementId > 0;
        setText(fill ? "Ad" : "");
        if (listener != null) {
            if (fill) {
                listener.onAdLoadSucceeded(this);
                listener.onAdDisplayed(this);
            } else {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
            }
        }
    }
}
