package com.dorneria.telugubible.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Keeps the screen in its current orientation while a long task (a search) runs, and frees it again.
 */
public class OrientationUtil {

    public void lockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public void unlockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
