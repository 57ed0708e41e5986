// Stand-in for the MobShift SDK (com.mobshift.android.core: remote config, gift wall, rate prompt), which no registry here serves.
package com.mobshift.android.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class MobShift {
    /**
     * The cached remote config; nothing here fetches one, so only what was stored in it is found.
     */
    private static final String CONFIG_PREFS = "mobshift_config";

    private static final String[][] GIFT_APPS = {
            {"Gift App One", "com.example.gift.one"},
            {"Gift App Two", "com.example.gift.two"},
            {"Gift App Three", "com.example.gift.three"},
    };
    private static final int[] ICON_COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    public static String getConfig(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Reports the promoted apps, how many of them are not yet clicked, then that their icons exist.
     */
    public static void loadGiftAd(Activity activity, MobShiftListener.GiftAdListener listener) {
        List<MobShiftClass.GiftItem> items = new ArrayList<MobShiftClass.GiftItem>();
        for (String[] app : GIFT_APPS) {
            items.add(new MobShiftClass.GiftItem(activity, app[0], app[1], items, listener));
        }
        listener.onListChange("Gifts", "Free apps for you", items);
        listener.onNewNumChange(MobShiftClass.GiftItem.newCount(items));
        for (int i = 0; i < items.size(); i++) {
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.eraseColor(ICON_COLORS[i % ICON_COLORS.length]);
            items.get(i).iconBitmap = icon;
        }
        listener.onAppIconLoaded();
    }
}
