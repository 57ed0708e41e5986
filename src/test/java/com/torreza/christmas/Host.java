/*
 * Plays the device's part in the tests: it clears app statics between tests, fakes cameras,
 * permission, remote config and media, and drives the main looper and touches. Tests call
 * newProcess in setUp before building activities. With the choreographer paused, idle and idleFor
 * are the only way time and frames advance. click and clickItem send input the way a user's would,
 * so layout and overlapping views matter, while mediaPlayer and asset let tests compare what the
 * player was given with an asset's data source.
 */
package com.torreza.christmas;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.torreza.christmas.utils.FlashLightManager;
import com.torreza.christmas.utils.Player;
import com.torreza.christmas.utils.ToastUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The device's part in the tests: a new process for each test, its camera, media and clock.
 */
final class Host {

    /**
     * The application of the current test; camera, permission and preference fakes all hang off
     * it.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric keeps one process for all tests, so the statics that a new app start would
     * clear are cleared here.
     */
    static void newProcess() throws Exception {
        set(FlashLightManager.class, "instance", null);
        set(Player.class, "instance", null);
        set(ToastUtils.class, "toast", null);
        set(AdManager.class, "instance", null);
        // Empty native-ad maps, so no ad loaded in an earlier test carries over.
        dropNativeAds();
        set(DebouncingOnClickListener.class, "enabled", true);
        // Frames come only as the clock moves, so animations take their real time.
        ShadowChoreographer.setPaused(true);
        // Every media source reports a 1000 ms duration and no preparation delay, so any asset can
        // be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Two data sources made from the same offset get the same key and compare equal, so
        // asset(name) can be matched with what the player was given; the descriptor itself plays
        // no part.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
    }

    /**
     * As when the ad server has sent no native ad.
     */
    static void dropNativeAds() throws Exception {
        set(AdManager.class, "facebookNativeAds", new HashMap<String, Object>());
        set(AdManager.class, "admobNativeAds", new HashMap<String, Object>());
    }

    /**
     * Registers camera "0"; tests that need more cameras call the three-argument form with their
     * own ids.
     */
    static CameraManager camera(boolean flash, int facing) {
        return camera("0", flash, facing);
    }

    static CameraManager camera(String id, boolean flash, int facing) {
        CameraManager cameras = app().getSystemService(CameraManager.class);
        // Each call adds one camera with its facing and flash flag, plus an empty stream
        // configuration map so the characteristics carry that key too.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().build());
        shadowOf(cameras).addCamera(id, characteristics);
        return cameras;
    }

    static void grantCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    static void config(String key, String value) {
        // commit writes synchronously, so code that reads these preferences right after sees the
        // value.
        app().getSharedPreferences("mobshift_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Runs what is due and the next frame, which lifts a pending layout's barrier.
     */
    static void idle() {
        // Two 10 ms steps of idleFor.
        idleFor(20);
    }

    /**
     * Moves the clock a frame at a time, as a device's does, so each frame's work runs.
     */
    static void idleFor(long millis) {
        // Steps of at most 10 ms, the last one shortened so the total is exact: 25 runs as 10, 10,
        // 5; zero or a negative value runs nothing.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - step)));
        }
    }

    /**
     * Taps the centre of the laid-out view as a finger would: through its window, so whatever
     * covers that point gets the touch.
     */
    static void click(View view) {
        // Idles first so the view has been laid out and has a place in its window.
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Dividing by 2f keeps the half pixel: a 101-wide view at x 0 is tapped at 50.5.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and up share one timestamp, so the pair reads as an instant tap.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            // Sent to the root rather than to the view, so hit-testing picks whatever is on top at
            // that point.
            view.getRootView().dispatchTouchEvent(touch);
            // Returns the event to the pool once it has been dispatched.
            touch.recycle();
        }
        // Runs the click handler and whatever it posts.
        idle();
    }

    /**
     * Lays the list out, as a frame would, and taps the item at the position.
     */
    static void clickItem(RecyclerView list, int position) {
        // 1080 wide exactly and at most 1920 high, then laid out at its measured height, so only
        // positions within that area get holders; any other position finds none and the click
        // fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // performClick skips touch dispatch, so unlike click, views lying over the item make no
        // difference.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static MediaPlayer mediaPlayer() throws Exception {
        // The private player field of Player's shared instance, read by reflection.
        Field field = Player.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(Player.getInstance());
    }

    static DataSource asset(String name) throws Exception {
        AssetFileDescriptor fd = app().getAssets().openFd(name);
        // Built from the asset's descriptor, offset and length; under the transform set in
        // newProcess only the offset decides equality.
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    /**
     * Works on static fields only, since set is given a null target.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
