/*
 * Holds one product ad from the ad server as plain text fields with getters and setters, and opens
 * its product page. MonsterAd.from copies the title, subtitle, price, thumbnail, large image,
 * rating and review count into a card. goShop sends a VIEW intent for url, with NEW_TASK so that
 * any context can start it.
 */
package com.appsflyer.adx.commons.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A product ad from the ad server.
 */
public class AmazonAd {
    private String title;
    /**
     * Kept as received text; MonsterAd.from uses it as the card's call-to-action label.
     */
    private String price;
    /**
     * Becomes the card's description.
     */
    private String subTitle;
    private String imageUrl;
    /**
     * Becomes the card's banner image.
     */
    private String largeImageUrl;
    /**
     * Becomes the card's icon.
     */
    private String thumbImageUrl;
    /**
     * Rating and review count stay strings; nothing here parses them.
     */
    private String rating;
    private String totalReviews;
    private String category;
    /**
     * The product page that goShop opens.
     */
    private String url;

    /** Opens the product page. */
    public void goShop(Context context) {
        // NEW_TASK lets an application context start the browser or store app.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(String totalReviews) {
        this.totalReviews = totalReviews;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
