/*
 * Checks GiftAd's static entry view and the gift wall when there is nothing to show. No
 * Host.newProcess runs here, so each test sets GiftAd's data itself before reading it.
 */
package com.torreza.christmas;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.mobshift.android.core.MobShiftClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftAdTest {

    @Test
    public void emptyListHidesEntryAndZeroHidesBadge() {
        // getGiftView is read only after init has built the entry for an activity.
        GiftAd.init(Robolectric.buildActivity(Activity.class).setup().get());
        View entry = GiftAd.getGiftView();

        GiftAd.setNum(2);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.newnumlayout).getVisibility());
        // A zero count hides the badge with INVISIBLE, keeping its space, while an empty list
        // removes the whole entry with GONE.
        GiftAd.setNum(0);
        assertEquals(View.INVISIBLE, entry.findViewById(R.id.newnumlayout).getVisibility());

        GiftAd.setData("", "Gifts", Collections.<MobShiftClass.GiftItem>emptyList());
        assertEquals(View.GONE, entry.getVisibility());
    }

    @Test
    public void giftWallHidesEmptyTips() {
        List<MobShiftClass.GiftItem> none = new ArrayList<>();
        // The wall reads the static list when it is created, so setData must come before the
        // activity is built.
        GiftAd.setData("", "Gifts", none);

        GiftActivity wall = Robolectric.buildActivity(GiftActivity.class).setup().get();

        assertEquals(View.GONE, wall.findViewById(R.id.gift_tips).getVisibility());
    }
}
