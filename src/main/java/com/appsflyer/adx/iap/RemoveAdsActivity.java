/*
 * Screen made of a single button whose tap starts the remove-ads subscription through IapHelper,
 * passing this activity. The button is the whole content view.
 */
package com.appsflyer.adx.iap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Offers the remove-ads subscription.
 */
public class RemoveAdsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Remove ads");
        button.setOnClickListener(v -> IapHelper.getInstance(this).onAutoSubscription(this));
        setContentView(button);
    }
}
