/*
 * Delegates the fetch of raw ad JSON for one ad id to ApiCaller.
 */
package com.appsflyer.adx.commons.ad;

import com.appsflyer.adx.commons.ApiCaller;

import rx.Observable;

public class AmazonApi {
    public static Observable<String> getAdData(String adId) {
        return ApiCaller.loadAdAmazon(adId);
    }
}
