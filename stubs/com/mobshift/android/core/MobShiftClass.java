// Stand-in for the MobShift SDK (com.mobshift.android.core: remote config, gift wall, rate prompt), which no registry here serves.
package com.mobshift.android.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

public class MobShiftClass {
    private static final String STATE_PREFS = "mobshift_state";

    static SharedPreferences state(Context context) {
        return context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE);
    }

    static void openStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void count(Context context, String key) {
        SharedPreferences prefs = state(context);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /**
     * One promoted app; whether it was clicked is kept per package.
     */
    public static class GiftItem {
        private final Context context;
        private final String name;
        private final String packageName;
        private final List<GiftItem> items;
        private final MobShiftListener.GiftAdListener listener;
        Bitmap iconBitmap;

        GiftItem(Context context, String name, String packageName, List<GiftItem> items,
                MobShiftListener.GiftAdListener listener) {
            this.context = context.getApplicationContext();
            this.name = name;
            this.packageName = packageName;
            this.items = items;
            this.listener = listener;
        }

        static int newCount(List<GiftItem> items) {
            int count = 0;
            for (GiftItem item : items) {
                if (!item.isClick()) {
                    count++;
                }
            }
            return count;
        }

        public String getName() {
            return name;
        }

        public Bitmap getIconBitmap() {
            return iconBitmap;
        }

        public boolean isClick() {
            return state(context).getBoolean("click_" + packageName, false);
        }

        public void click(Context c) {
            state(c).edit().putBoolean("click_" + packageName, true).apply();
            openStore(c, packageName);
            listener.onNewNumChange(newCount(items));
        }

        public void showGift(Context c) {
            count(c, "show_" + packageName);
        }
    }

    /**
     * The rate prompt's state; the service's rate switch is on.
     */
    public class RateItem {
        public boolean hasRate() {
            return true;
        }

        public boolean hasClickRate(Context c) {
            return state(c).getBoolean("rate_clicked", false);
        }

        public void clickRateButton(Context c) {
            state(c).edit().putBoolean("rate_clicked", true).apply();
            openStore(c, c.getPackageName());
        }

        public void showRate(Context c) {
            count(c, "rate_shows");
        }
    }
}
