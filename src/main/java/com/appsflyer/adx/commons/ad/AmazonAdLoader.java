/*
 * Loads one product ad and hands it to a listener. An id is picked from a comma-separated list,
 * and its raw JSON is fetched through AmazonApi on an IO thread. On the main thread one random
 * entry of the "results" array becomes an AmazonAd. The Builder supplies the context, placement id
 * and listener; loadAd reports through the listener's success or fail method.
 */
package com.appsflyer.adx.commons.ad;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.adx.commons.LogUtils;

import java.util.Random;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AmazonAdLoader {

    private Context mContext;
    private OnLoadAmazonAdListener mAmazonAdListener;
    private String placementId;

    private AmazonAdLoader(Builder builder) {
        mContext = builder.context;
        placementId = builder.placementId;
        mAmazonAdListener = builder.onLoadAmazonAdListener;
    }

    public void loadAd(String adIds) {


        // A list such as "a,b,c" becomes three ids, and nextInt(3) picks index 0 to 2 with equal
        // chance. Split drops trailing empty entries, so "a,b," gives only "a" and "b". A single
        // id without a comma is used unchanged.
        if(adIds.contains(","))
        {
            String[] lAdIds = adIds.split(",");

            int rand = new Random().nextInt(lAdIds.length);
            adIds = lAdIds[rand];

        }


        // The fetch runs on Schedulers.io(), and observeOn moves the callback to the Android main
        // thread, so listener methods run there.
        AmazonApi.getAdData(adIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);

                        LogUtils.log(result);
                        // The fail callback is used when "NumRecords" is absent, zero or negative.
                        if (jsonObject.has("NumRecords") && jsonObject.getInt("NumRecords") > 0) {

                            AmazonAd amazonAd = new AmazonAd();
                            // The random index comes from the length of "results", not from
                            // NumRecords. If "results" is empty, nextInt(0) throws, and the catch
                            // below turns that into a fail callback.
                            int index = new Random().nextInt(jsonObject.getJSONArray("results").length());
                            JSONObject ads = jsonObject.getJSONArray("results").getJSONObject(index);
                            // Every field is optional, and a missing key leaves that AmazonAd
                            // field unset. The "category" key is lowercase, unlike the others.
                            if (ads.has("Title")) {
                                amazonAd.setTitle(ads.getString("Title"));
                            }
                            if (ads.has("Price")) {
                                amazonAd.setPrice(ads.getString("Price"));
                            }

                            if (ads.has("Subtitle")) {
                                amazonAd.setSubTitle(ads.getString("Subtitle"));
                            }

                            if (ads.has("ImageUrl")) {
                                amazonAd.setImageUrl(ads.getString("ImageUrl"));
                            }

                            if (ads.has("LargeImageUrl")) {
                                amazonAd.setLargeImageUrl(ads.getString("LargeImageUrl"));
                            }

                            if (ads.has("ThumbImageUrl")) {
                                amazonAd.setThumbImageUrl(ads.getString("ThumbImageUrl"));
                            }

                            if (ads.has("Rating")) {
                                amazonAd.setRating(ads.getString("Rating"));
                            }

                            if (ads.has("TotalReviews")) {
                                amazonAd.setTotalReviews(ads.getString("TotalReviews"));
                            }

                            if (ads.has("category")) {
                                amazonAd.setCategory(ads.getString("category"));
                            }

                            if (ads.has("DetailPageURL")) {
                                amazonAd.setUrl(ads.getString("DetailPageURL"));
                            }


                            mAmazonAdListener.onLoadMonsterAdSuccess(amazonAd);
                        } else {
                            mAmazonAdListener.onLoadMonsterAdFail();
                        }


                    } else {
                        LogUtils.log("#AMZ DATA NULL");
                        mAmazonAdListener.onLoadMonsterAdFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mAmazonAdListener.onLoadMonsterAdFail();
                }

            }
        });
    }

    /**
     * Only the context is required, through the constructor; the placement id and listener are set
     * through chained setters.
     */
    public static class Builder {
        private Context context;
        private String placementId;
        private OnLoadAmazonAdListener onLoadAmazonAdListener;

        public Builder(Context mContext) {
            this.context = mContext;
        }

        public Builder setPlacementId(String adUnitID) {
            placementId = adUnitID;
            return this;
        }

        public Builder setOnLoadAmazonAdListener(OnLoadAmazonAdListener listener) {
            this.onLoadAmazonAdListener = listener;
            return this;
        }

        public AmazonAdLoader build() {
            return new AmazonAdLoader(this);
        }
    }

    public interface OnLoadAmazonAdListener {

        void onLoadMonsterAdSuccess(AmazonAd amazonAd);

        void onLoadMonsterAdFail();
    }
}
