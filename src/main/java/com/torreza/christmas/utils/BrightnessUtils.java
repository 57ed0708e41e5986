/*
 * Reads and writes the system screen brightness settings through the content resolver, and sets a
 * brightness override for a single activity window. The read methods swallow lookup failures and
 * return a default, so callers cannot tell a missing setting from a real value.
 */
package com.torreza.christmas.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.view.WindowManager;

import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;

public class BrightnessUtils {
    public static boolean isAutoBrightness(Context context) {
        boolean autoBrightness = false;
        ContentResolver resolver = context.getContentResolver();
        try {
            // A missing mode setting leaves the result false, so it reads as manual.
            autoBrightness = Settings.System.getInt(resolver, SCREEN_BRIGHTNESS_MODE) == SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }

    public static int getScreenBrightness(Context context) {
        ContentResolver resolver = context.getContentResolver();
        int screenBrightness = 0;
        try {
            // Any failure, including a missing setting, yields 0.
            screenBrightness = Settings.System.getInt(resolver, SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    public static void setBrightness(Activity act, float brightness) {
        WindowManager.LayoutParams layoutParams = act.getWindow().getAttributes();
        // Scales a 0–255 level to the window's 0.0–1.0 range: 255 gives 1.0, and 128 gives about
        // 0.502. Only this activity's window changes; the system setting is left as it is.
        layoutParams.screenBrightness = (brightness * (1.0F / 255.0F));
        act.getWindow().setAttributes(layoutParams);
    }

    public static boolean autoBrightness(Context context, boolean autoBrightness) {
        ContentResolver resolver = context.getContentResolver();
        int mode = autoBrightness ? SCREEN_BRIGHTNESS_MODE_AUTOMATIC : SCREEN_BRIGHTNESS_MODE_MANUAL;
        // Returns the success flag from putInt; the mode is stored system-wide, not per window.
        return Settings.System.putInt(resolver, SCREEN_BRIGHTNESS_MODE, mode);
    }

    public static void saveBrightness(Context context, int brightness) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Settings.System.getUriFor(SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, SCREEN_BRIGHTNESS, brightness);
        // Observers registered on the brightness URI are notified only after the value is written,
        // so they read the new value.
        resolver.notifyChange(uri, null);
    }
}
