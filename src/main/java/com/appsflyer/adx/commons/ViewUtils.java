package com.appsflyer.adx.commons;

import android.view.View;

public class ViewUtils {
    /** A view id unique in this process. */
    public static int createIdView() {
        // Ids come from the framework's counter and do not clash with ids from resources.
        return View.generateViewId();
    }
}
