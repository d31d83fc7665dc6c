/*
 * Fills one ad slot with the first listed sister app that has no launch intent on this device,
 * which it takes as not installed. It sets a generic icon, a label from the package name, and a
 * tap that opens that app's store page. When every listed app can be launched, the slot is hidden.
 * One shared instance serves all callers.
 */
package galdevio.camera.com.adslib.locads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.PackageNames;

/**
 * The local ad slot: it offers one of the sister apps that is not installed yet and opens its
 * store page when tapped; with none to offer the slot is hidden.
 */
public class LocalConfig {
    private static final LocalConfig INSTANCE = new LocalConfig();
    private static final String[] SISTER_APPS = {
            PackageNames.PACKAGE_B, PackageNames.PACKAGE_C, PackageNames.PACKAGE_D, PackageNames.PACKAGE_E,
            PackageNames.PACKAGE_F, PackageNames.PACKAGE_G, PackageNames.PACKAGE_H, PackageNames.PACKAGE_I,
            PackageNames.PACKAGE_J, PackageNames.PACKAGE_K, PackageNames.PACKAGE_L, PackageNames.PACKAGE_M,
            PackageNames.PACKAGE_N, PackageNames.PACKAGE_O};

    public static LocalConfig instance() {
        return INSTANCE;
    }

    public void handleConfigView2(final ViewGroup container, ImageView imageView, TextView textView) {
        PackageManager pm = container.getContext().getPackageManager();
        for (final String app : SISTER_APPS) {
            // An installed app with no launcher activity also has no launch intent, so it is
            // offered too.
            if (pm.getLaunchIntentForPackage(app) == null) {
                imageView.setImageResource(android.R.drawable.sym_def_app_icon);
                // The label is the last package segment in upper case; com.example.photo gives
                // PHOTO.
                textView.setText(app.substring(app.lastIndexOf('.') + 1).toUpperCase());
                container.setVisibility(View.VISIBLE);
                // The listener captures this app, so each call replaces the earlier tap target.
                container.setOnClickListener(v -> v.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app))));
                return;
            }
        }
        // Reached only when every listed app resolves, so the slot disappears.
        container.setVisibility(View.GONE);
    }
}
