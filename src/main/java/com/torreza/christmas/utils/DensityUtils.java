/*
 * Returns the display metrics of the context's resources, giving screen size and density.
 */
package com.torreza.christmas.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
