/*
 * Builds a full-screen interstitial entirely in code: a round countdown badge at the top right,
 * and below it a white card holding a 9:16 cover image, an icon, a title, a rating line, a
 * description and a call-to-action button pinned to the bottom. initView creates the badge before
 * the card, because the card is positioned below the badge's id. showAd fills the views from a
 * MonsterAd; an AmazonAd is converted to one first. Before the images load, it swaps the icon and
 * cover views for square and 9:16 image views, then paints a random dark gradient and starts a
 * six-second countdown. When the countdown finishes, the badge turns into an X that finishes the
 * hosting Activity.
 */
package com.appsflyer.adx.ads.monster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.ads.ImageView9x16;
import com.appsflyer.adx.commons.Convert;
import com.appsflyer.adx.commons.ViewUtils;
import com.appsflyer.adx.commons.ad.AmazonAd;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.appsflyer.adx.store.SquareImageView;

import java.util.Random;

public class InterstitialAdViewLayout extends BaseAdView implements Countdown, GradientBackground {

    private ImageView cover;

    private ImageView icon;

    private Button action;

    private TextView title;

    private TextView description;

    private TextView cancel;

    private TextView advertiser;

    /**
     * Six-second timer ticking once a second; it drives the badge text, and in this class the
     * badge gets a click listener only when the timer finishes, so the ad cannot be closed before
     * then.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 4300 ms left shows "4"; below 1000 ms the value is
            // 0, so "X" can appear just before onFinish makes the badge clickable.
            long awaitTime = millisUntilFinished / 1000;
            if(awaitTime > 0){
                cancel.setText(Long.toString(awaitTime));
            }else{
                cancel.setText("X");
            }
        }

        public void onFinish() {
            cancel.setText("X");
            // The context is cast to Activity, so the layout must be built with an Activity
            // context or this click throws ClassCastException.
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.wtf("InterstitialAdViewLayout", "click finish");
                    ((Activity) getContext()).finish();
                }
            });
        }
    };

    public InterstitialAdViewLayout(Context context) {
        super(context);
    }


    /**
     * Order matters: initAdsLayout anchors the card BELOW the badge's id, so initCancel must run
     * first. The black background stays only until showAd replaces it with the gradient.
     */
    @Override
    protected void initView() {
        initCancel();
        initAdsLayout();
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void showAd(MonsterAd monsterAd) {
        //init view
        getAdTitleView().setText(monsterAd.getTitle());
        // Each swap puts a new image view at the old view's index, with the same id and layout
        // params, and returns it; the loader writes into that returned view.
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), replaceWithAdIconView(getAdIconView()));
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getBanner(), replaceWithMediaView(getAdCoverView()));
        getAdDescriptionView().setText(monsterAd.getDescription());
        getAdActionView().setText(monsterAd.getCallAction());
        // For example, rate 4.5 and count 1200 give "4.5 ★ ( 1200+ )".
        getAdvertiserView().setText(monsterAd.getRate() + " \u2605 " + String.format("( %s+ )", monsterAd.getRateCount()));

        // The coordinates are not read by setBackgroundGradient; each call picks two new random
        // colours.
        setBackgroundGradient(0, 0);
        startCountdown();
    }

    @Override
    public void showAd(AmazonAd amazonAd) {
        // Converting lets both ad sources share one rendering path, including the gradient and the
        // countdown.
        showAd(MonsterAd.from(amazonAd));
    }

    private void initCancel(){
        cancel = new TextView(getContext());
        cancel.setId(ViewUtils.createIdView());
        cancel.setTypeface(null, Typeface.BOLD);
        cancel.setTextColor(Color.WHITE);
        cancel.setBackground(createBgCancel());
        // Placeholder text, shown until the timer's ticks overwrite it.
        cancel.setText("5");
        // A 36 dp square inset 16 dp from the top and right; with the oval background from
        // createBgCancel it draws as a circle.
        LayoutParams lp = new LayoutParams(Convert.dpToPx(getContext(), 36), Convert.dpToPx(getContext(), 36));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.topMargin = Convert.dpToPx(getContext(), 16);
        lp.rightMargin = Convert.dpToPx(getContext(), 16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setLayoutParams(lp);
        addView(cancel);
    }

    private void initAdsLayout() {
        RelativeLayout layoutAds = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The card fills the space below the badge, with 16 dp margins on every side.
        layoutParams.addRule(RelativeLayout.BELOW, cancel.getId());
        layoutParams.topMargin = Convert.dpToPx(getContext(), 16);
        layoutParams.leftMargin = Convert.dpToPx(getContext(), 16);
        layoutParams.rightMargin = Convert.dpToPx(getContext(), 16);
        layoutParams.bottomMargin = Convert.dpToPx(getContext(), 16);
        layoutAds.setLayoutParams(layoutParams);
        layoutAds.setBackgroundColor(Color.WHITE);
        addView(layoutAds);

        // The cover is added first, and the icon and title anchor BELOW its id, so it must have an
        // id before they are laid out.
        cover = new com.appsflyer.adx.ads.ImageView9x16(getContext());
        cover.setId(ViewUtils.createIdView());
        cover.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layoutAds.addView(cover);

        icon = new ImageView(getContext());
        icon.setId(ViewUtils.createIdView());
        // 80 dp icon with 32 dp margins, so the column beside it starts at 144 dp from the card's
        // left edge.
        LayoutParams lp = new LayoutParams(Convert.dpToPx(getContext(), 80), Convert.dpToPx(getContext(), 80));
        lp.addRule(RelativeLayout.BELOW, cover.getId());
        lp.leftMargin = Convert.dpToPx(getContext(), 32);
        lp.rightMargin = Convert.dpToPx(getContext(), 32);
        lp.topMargin = Convert.dpToPx(getContext(), 32);
        lp.bottomMargin = Convert.dpToPx(getContext(), 32);
        icon.setLayoutParams(lp);
        layoutAds.addView(icon);

        title = new TextView(getContext());
        title.setId(ViewUtils.createIdView());
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = Convert.dpToPx(getContext(), 32);
        lp.rightMargin = Convert.dpToPx(getContext(), 32);
        // Title and advertiser both sit RIGHT_OF the icon, forming a text column beside it.
        lp.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        lp.addRule(RelativeLayout.BELOW, cover.getId());
        title.setLayoutParams(lp);
        layoutAds.addView(title);

        action = new Button(getContext());
        action.setId(ViewUtils.createIdView());
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = Convert.dpToPx(getContext(), 16);
        lp.leftMargin = Convert.dpToPx(getContext(), 16);
        lp.bottomMargin = Convert.dpToPx(getContext(), 16);
        lp.topMargin = Convert.dpToPx(getContext(), 16);
        // Pinned to the card's bottom edge whatever height the content above it takes.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        action.setLayoutParams(lp);
        action.setTextColor(Color.WHITE);
        action.setTypeface(null, Typeface.BOLD);
        action.setAllCaps(true);
        action.setBackgroundColor(Color.parseColor("#2466b7"));
        layoutAds.addView(action);

        description = new TextView(getContext());
        description.setId(ViewUtils.createIdView());
        description.setTextColor(Color.BLACK);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Convert.dpToPx(getContext(), 32);
        lp.rightMargin = Convert.dpToPx(getContext(), 32);
        // Anchored below the icon, not the title, so it spans the full card width under the icon
        // row.
        lp.addRule(RelativeLayout.BELOW, icon.getId());
        description.setLayoutParams(lp);
        layoutAds.addView(description);

        advertiser = new TextView(getContext());
        advertiser.setId(ViewUtils.createIdView());
        advertiser.setTextColor(Color.BLACK);
        advertiser.setMaxLines(1);
        advertiser.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Stacks the rating line under the title, 8 dp down, in the same column.
        lp.addRule(RelativeLayout.BELOW, title.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        lp.topMargin = Convert.dpToPx(getContext(), 8);
        advertiser.setLayoutParams(lp);
        layoutAds.addView(advertiser);
    }

    private Drawable createBgCancel(){
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#333333"));
        return bg;
    }

    @Override
    public View getAdIconView() {
        return icon;
    }

    @Override
    public View getAdCoverView() {
        return cover;
    }

    @Override
    public Button getAdActionView() {
        return action;
    }

    @Override
    public TextView getAdTitleView() {
        return title;
    }

    @Override
    public TextView getAdDescriptionView() {
        return description;
    }

    @Override
    public TextView getAdvertiserView() {
        return advertiser;
    }

    @Override
    public void startCountdown() {
        countDownTimer.start();
    }

    @Override
    public void setBackgroundGradient(int x, int y) {
        // Two independent random dark colours are blended from top to bottom.
        GradientDrawable bgGradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{randomDarkColor(), randomDarkColor()});
        setBackground(bgGradient);
    }

    private int randomDarkColor(){
        Random rn = new Random();
        // Each channel is limited to 0–99 out of 0–255, which keeps the colour dark, e.g. rgb(37,
        // 82, 10). A new Random is created on each call.
        return Color.rgb(rn.nextInt(100), rn.nextInt(100), rn.nextInt(100));
    }

    /**
     * There is no null-parent check here, so a view that is not attached to a parent throws
     * NullPointerException on indexOfChild.
     */
    private ImageView replaceWithAdIconView(View view) {
        // fetch the parent of the component that we want to replace
        ViewGroup parent = (ViewGroup) view.getParent();
        // fetch the position of the component that we want to replace
        int index = parent.indexOfChild(view);
        // create the replacement with the same id and layout params, then remove the old component
        SquareImageView customView = new SquareImageView(getContext());
        customView.setId(view.getId());
        // Reusing the same LayoutParams keeps the RelativeLayout rules, and keeping the id keeps
        // siblings that refer to it, such as the title RIGHT_OF and the description BELOW, in
        // place.
        customView.setLayoutParams(view.getLayoutParams());
        parent.removeView(view);
        // add the custom component in it's place; all other properties like RelativeLayout.ABOVE and
        // RelativeLayout.TO_LEFT_OF will be restored.
        parent.addView(customView, index );
        return customView;
    }


    private ImageView replaceWithMediaView(View view) {
        // fetch the parent of the component that we want to replace
        ViewGroup parent =  (ViewGroup) view.getParent();
        // A view with no parent, for example one already removed by an earlier swap, yields null
        // instead of a replacement.
        if(parent == null)
            return null;
        // fetch the position of the component that we want to replace
        int index = parent.indexOfChild(view);
        // create the replacement with the same id and layout params, then remove the old component
        ImageView customView = new com.appsflyer.adx.ads.ImageView9x16(getContext());
        customView.setId(view.getId());
        customView.setLayoutParams(view.getLayoutParams());
        // CENTER_CROP fills the 9:16 area and crops whatever overflows.
        customView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parent.removeView(view);
        // add the custom component in it's place; all other properties like RelativeLayout.ABOVE and
        // RelativeLayout.TO_LEFT_OF will be restored.
        parent.addView(customView, index );
        return customView;
    }
}
