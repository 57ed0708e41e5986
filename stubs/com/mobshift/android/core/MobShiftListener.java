// Stand-in for the MobShift SDK (com.mobshift.android.core: remote config, gift wall, rate prompt), which no registry here serves.
package com.mobshift.android.core;

import java.util.List;

public interface MobShiftListener {

    interface GiftAdListener {
        void onListChange(String title, String notifyTitle, List<MobShiftClass.GiftItem> items);

        void onNewNumChange(int newNum);

        void onAppIconLoaded();
    }
}
