/*
 * Builds a two-button dialog, shows it at once and returns it already visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Explains a permission the user has refused and leads to the app's settings to grant it.
 */
public class PermissionUtils {

    public static AlertDialog shouldShowRationale(final Activity activity) {
        // The Settings button opens the system details page for this app's own package. Cancel
        // only dismisses, and neither button reports back beyond the returned dialog.
        return new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("The app needs this permission to work. Grant it in the app's settings.")
                .setPositiveButton("Settings", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
