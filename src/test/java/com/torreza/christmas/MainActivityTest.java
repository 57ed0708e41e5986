/*
 * Drives MainActivity through real taps with a back camera that has a flash and a granted camera
 * permission, checking torch, brightness, sound, skins, ads, the rate and exit dialogs, the gift
 * entry and analytics. setUp resets statics, adds the camera and permission, then builds the
 * activity through setup, so each test starts from a resumed, visible screen. Assertions read the
 * shadow camera's torch mode, the window's brightness, the resources pictures came from and the
 * intents started.
 */
package com.torreza.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept to read the torch mode of camera "0" after taps.
     */
    private CameraManager cameras;
    /**
     * Kept so tests can drive later lifecycle steps such as pause and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        cameras = Host.camera(true, CameraCharacteristics.LENS_FACING_BACK);
        Host.grantCamera();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id the view's drawable was created from.
     */
    private static int picture(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void back() {
        // Calls onKeyDown directly, so only the activity's own key handling runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void lightTapPlaysTipTogglesTorchAndFadesLitPicture() throws Exception {
        Host.click(activity.findViewById(R.id.iv_light));

        // The tip sound is recognised by data source, which Host makes equal by asset offset.
        assertEquals(Host.asset("tip_01.mp3"), shadowOf(Host.mediaPlayer()).getDataSource());
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // This host runs the manifest receiver (WidgetProvider) first, so MainActivity already
        // sees the torch on: the lit layer fades out at brightness 100.
        assertEquals(100f / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // 600 ms later the lit layer has faded out to alpha 0.
        Host.idleFor(600);
        assertEquals(0f, activity.ivLightTop.getAlpha(), 0f);

        // A second tap turns the torch off, sets brightness back to 1 and brings the lit layer
        // back to opaque within 300 ms.
        Host.click(activity.findViewById(R.id.iv_light));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        Host.idleFor(300);
        assertEquals(1f, activity.ivLightTop.getAlpha(), 0f);
    }

    @Test
    public void soundSwitchFlipsStoresAndPauses() throws Exception {
        // Start playback first, so the switch has something to pause.
        Host.click(activity.findViewById(R.id.iv_light));
        assertTrue(Host.mediaPlayer().isPlaying());

        Host.click(activity.ivSound);

        // Selected means sound off: sound_open is stored as false and playback stops.
        assertTrue(activity.ivSound.isSelected());
        assertFalse(Host.app().getSharedPreferences("light_config", Context.MODE_PRIVATE).getBoolean("sound_open", true));
        assertFalse(Host.mediaPlayer().isPlaying());
    }

    @Test
    public void skinPickerOpensAfterAdAndSwapsBothPictures() {
        // The test expects the ad step before the picker to end within the click's own idle.
        Host.click(activity.findViewById(R.id.iv_skin));
        assertEquals(View.VISIBLE, activity.mFrameLayout.getVisibility());

        // Item 2 is the third skin; its off and on pictures replace both layers, and the lit layer
        // starts transparent.
        Host.clickItem(activity.mRecyclerView, 2);

        assertEquals(View.GONE, activity.mFrameLayout.getVisibility());
        assertEquals(R.drawable.jesus03_off, picture(activity.ivLightBottom));
        assertEquals(R.drawable.jesus03_on, picture(activity.ivLightTop));
        assertEquals(0f, activity.ivLightTop.getAlpha(), 0f);
    }

    @Test
    public void screenLightOpensAfterAd() {
        Host.click(activity.findViewById(R.id.iv_screen_light));

        // The screen-light activity is also reached through the ad step; the started intent names
        // it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void lotteryShowsThreeSecondsThenToastsWithoutAd() {
        // With admob switched off, the lottery has no ad to show.
        Host.config("admob", "off");
        Host.click(activity.findViewById(R.id.iv_ad));
        assertEquals(View.VISIBLE, activity.mLotteryLayout.getVisibility());

        // After the three-second lottery the layout is hidden and a toast reports no resource.
        Host.idleFor(3000);

        assertEquals(View.GONE, activity.mLotteryLayout.getVisibility());
        assertEquals("No Resource, try later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lotteryAskedOnlyWhileTheScreenLives() {
        Host.config("admob", "off");
        Host.click(activity.findViewById(R.id.iv_ad));

        // Destroying the activity before the three seconds are up means no toast appears at all.
        controller.pause().stop().destroy();
        Host.idleFor(3000);

        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsRatePromptWhoseCloseLeaves() {
        // Before any rating, back opens the rate prompt instead of leaving; closing it finishes
        // the activity.
        back();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Rate Us", text(prompt.getWindow().getDecorView(), R.id.ratedialog_title));
        Host.click(prompt.findViewById(R.id.ratedialog_btn_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceRatedBackShowsExitDialogWithNativeAd() {
        back();
        // OK starts the store intent and keeps the activity; the next back then gets the exit
        // dialog instead.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ratedialog_btn_ok));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.torreza.christmas", store.getDataString());
        assertFalse(activity.isFinishing());

        back();

        Dialog exit = ShadowDialog.getLatestDialog();
        View content = exit.getWindow().getDecorView();
        // The native ad is already bound when the dialog first shows, before any idle.
        assertEquals("Ad ca-app-pub-0000000000000000/0000000001", text(content, R.id.native_ad_title));
        // After a frame the title has been laid out wider than half the dialog.
        Host.idle();
        assertTrue(content.findViewById(R.id.native_ad_title).getWidth() > content.getWidth() / 2);
        assertEquals("Install", text(content, R.id.native_ad_action));
        // The exit button both dismisses the dialog and finishes the activity.
        Host.click(exit.findViewById(R.id.exit_btn));
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceRatedBackWithoutNativeAdLeaves() throws Exception {
        back();
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ratedialog_btn_ok));

        // With no native ad, back after rating skips the exit dialog and finishes straight away.
        Host.dropNativeAds();
        back();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void giftEntryShowsBadgeAndOpensGiftWall() {
        View entry = GiftAd.getGiftView();
        // The entry sits in the activity's root layout with a badge reading 3.
        assertSame(activity.findViewById(R.id.layout), entry.getParent());
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertEquals("3", text(entry, R.id.newnum));
        // The entry leaves the controls free to a finger.
        Host.click(activity.findViewById(R.id.iv_light));
        // No gift wall started and the torch came on, so the tap reached the light button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        Host.click(entry);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The wall is built from the started intent, as the system would build it.
        GiftActivity wall = Robolectric.buildActivity(GiftActivity.class, started).setup().get();

        assertEquals("Gifts", text(wall.getWindow().getDecorView(), R.id.gridtitle));
        assertEquals("Free apps for you", text(wall.getWindow().getDecorView(), R.id.gift_tips));
        GridView grid = wall.findViewById(R.id.gridview);
        // Three gifts in the grid, the first flagged new.
        assertEquals(3, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals("Gift App One", text(item, R.id.appname));
        assertEquals(View.VISIBLE, item.findViewById(R.id.newflag).getVisibility());

        // Clicking a gift starts its store intent, clears its new flag and lowers the entry's
        // badge from 3 to 2, so both screens share the gift state.
        grid.performItemClick(item, 0, 0);

        assertEquals("market://details?id=com.example.gift.one", shadowOf(wall).getNextStartedActivity().getDataString());
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.newflag).getVisibility());
        assertEquals("2", text(entry, R.id.newnum));
    }

    @Test
    public void pauseReportsThePageToAnalytics() throws Exception {
        controller.pause();

        SharedPreferences analytics = Host.app().getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        // The analytics record is written off the main thread, so the test polls its preferences
        // for up to 50 × 100 ms = 5 s before asserting.
        for (int i = 0; i < 50 && !analytics.contains("activities"); i++) {
            Thread.sleep(100);
        }
        assertTrue(analytics.getString("activities", "").contains(MainActivity.class.getName()));
    }
}
