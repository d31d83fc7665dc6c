/*
 * Fetches the ad server's raw answer for an ad id. loadAdAmazon wraps the work in an Observable
 * that runs only when subscribed: it reads the server base from AppConfig, builds the query and
 * turns any error into an empty string. get does the blocking HTTP GET.
 */
package com.appsflyer.adx.commons;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import galdevio.camera.com.commonlib.BaseApplication;
import rx.Observable;

/**
 * Calls the ad server whose base URL is the "ad_server" setting. A failed call gives an empty
 * body.
 */
public class ApiCaller {
    public static final String AD_SERVER = "ad_server";

    public static Observable<String> loadAdAmazon(final String adId) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String base = AppConfig.getInstance(BaseApplication.appContext).getString(AD_SERVER, "");
                // The id is URL-encoded, so spaces or & stay inside the query value.
                return get(base + "/amazon?id=" + URLEncoder.encode(adId, "UTF-8"));
            }
        }).onErrorReturn(error -> "");
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for every read, so a stalled server ends in an
        // exception and then in the empty result.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; the loop stops on any count that is not above
            // zero.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server names.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
