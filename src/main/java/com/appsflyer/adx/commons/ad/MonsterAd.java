/*
 * Immutable content of a full-screen ad card: title, description, action label, icon and banner
 * image URLs, rating and rating count, all as strings. It is Serializable so that
 * MonsterInterstitialAd can pass it to MonsterInterstitialActivity as an intent extra. from builds
 * a card out of an AmazonAd.
 */
package com.appsflyer.adx.commons.ad;

import java.io.Serializable;

/**
 * The content of a full-screen ad card.
 */
public class MonsterAd implements Serializable {
    private final String title;
    private final String description;
    private final String callAction;
    private final String icon;
    private final String banner;
    private final String rate;
    private final String rateCount;

    public MonsterAd(String title, String description, String callAction, String icon, String banner,
                     String rate, String rateCount) {
        this.title = title;
        this.description = description;
        this.callAction = callAction;
        this.icon = icon;
        this.banner = banner;
        this.rate = rate;
        this.rateCount = rateCount;
    }

    /** The card of a product ad: its price is the call to action. */
    public static MonsterAd from(AmazonAd ad) {
        // The subtitle becomes the description, the thumbnail the icon and the large image the
        // banner; null fields pass through unchanged.
        return new MonsterAd(ad.getTitle(), ad.getSubTitle(), ad.getPrice(), ad.getThumbImageUrl(),
                ad.getLargeImageUrl(), ad.getRating(), ad.getTotalReviews());
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallAction() {
        return callAction;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getRate() {
        return rate;
    }

    public String getRateCount() {
        return rateCount;
    }
}
