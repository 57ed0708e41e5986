/*
 * Tests BrightnessUtils on a bare activity and how Player handles an asset that does not exist,
 * each after resetting statics.
 */
package com.torreza.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torreza.christmas.utils.BrightnessUtils;
import com.torreza.christmas.utils.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    @Test
    public void brightnessMapsToWindowAndWritesSystemSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // 51 on the 0–255 scale maps to 51 / 255 = 0.2 in the window.
        BrightnessUtils.setBrightness(activity, 51f);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);

        // autoBrightness returns true once the setting is written, and the mode then reads back.
        assertTrue(BrightnessUtils.autoBrightness(activity, true));
        assertTrue(BrightnessUtils.isAutoBrightness(activity));
        BrightnessUtils.autoBrightness(activity, false);
        assertFalse(BrightnessUtils.isAutoBrightness(activity));

        // Writes the system brightness level, which reads back unchanged.
        BrightnessUtils.saveBrightness(activity, 120);
        assertEquals(120, BrightnessUtils.getScreenBrightness(activity));
    }

    @Test
    public void missingAssetIsLoggedNotThrown() {
        // Opening an asset that does not exist fails inside playMusic; the failure is logged under
        // the app's tag instead of thrown.
        Player.getInstance().playMusic("missing.mp3", false);

        assertEquals("play: ", ShadowLog.getLogsForTag("christmas").get(0).msg);
    }
}
