/*
 * Tests the home-screen widget's torch toggle: widget taps and the provider's broadcast turn the
 * flash on and off, change the widget picture, and show toasts when there is no usable flash or no
 * camera permission. A shadow of AppWidgetManager passes provider-wide updates on to each widget
 * so their views can be read back. The last test lowers SDK_INT to run the older Camera path and
 * restores it in finally.
 */
package com.torreza.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.torreza.christmas.utils.FlashLightManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetProviderTest.WidgetHost.class)
public class WidgetProviderTest {

    /**
     * The launcher's part: an update for the provider reaches each of its widgets, which
     * ShadowAppWidgetManager records only for ids.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up the provider's widget ids and reuses the per-id update, so getViewFor
            // returns the new views.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private WidgetHost widgets;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        widgets = Shadow.extract(AppWidgetManager.getInstance(Host.app()));
    }

    private void tapWidget() {
        // The same action the widget's tap sends; idling lets the receiver run.
        Host.app().sendBroadcast(new Intent(WidgetProvider.ACTION));
        Host.idle();
    }

    @Test
    public void widgetTapTogglesTorchAndPicture() {
        CameraManager cameras = Host.camera(true, CameraCharacteristics.LENS_FACING_BACK);
        Host.grantCamera();
        // createWidget inflates the layout and runs the provider's update for the new id.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.appwidget);

        // The first tap turns the torch on and the widget's picture becomes widget_pre.
        widgets.getViewFor(id).findViewById(R.id.imageView).performClick();
        Host.idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Looked up again, since each update replaces the widget's view.
        ImageView picture = widgets.getViewFor(id).findViewById(R.id.imageView);
        assertEquals(R.drawable.widget_pre, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // As on a device: the launcher rebuilds the widget from its last views, and the
        // collector runs between taps.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        System.gc();
        // A tap on the rebuilt view must still reach the provider and turn the torch off.
        picture = widgets.getViewFor(id).findViewById(R.id.imageView);
        picture.performClick();
        Host.idle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        picture = widgets.getViewFor(id).findViewById(R.id.imageView);
        assertEquals(R.drawable.widget_nor, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutFlashOrPermissionNothingToggles() {
        // With no camera at all, the toast is the no-flash message.
        tapWidget();
        assertEquals("设备不支持闪光灯！", ShadowToast.getTextOfLatestToast());

        Host.camera(true, CameraCharacteristics.LENS_FACING_BACK);
        // With a flash camera but no permission, the permission toast shows instead.
        tapWidget();
        assertEquals("应用未开启访问相机权限！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frontCameraFlashIsNotUsed() {
        // A flash on a front camera counts as no flash.
        Host.camera(true, CameraCharacteristics.LENS_FACING_FRONT);
        Host.grantCamera();

        tapWidget();

        assertEquals("设备不支持闪光灯！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flashOfCameraZeroCountsWhateverLaterCamerasHave() {
        CameraManager cameras = Host.camera(true, CameraCharacteristics.LENS_FACING_BACK);
        // A second camera without flash does not stop camera "0"'s flash from being used.
        Host.camera("1", false, CameraCharacteristics.LENS_FACING_BACK);
        Host.grantCamera();

        tapWidget();

        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void beforeApi23TheTorchGoesThroughCameraWhichOffReleases() throws Exception {
        Host.camera(true, CameraCharacteristics.LENS_FACING_BACK);
        Host.grantCamera();
        // The shadow Camera's parameters are set to list torch as a supported flash mode before
        // the manager opens a camera.
        Camera probe = Camera.open();
        shadowOf(probe.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH);
        probe.release();
        // Keeps the real SDK_INT and sets 22, so the code takes the pre-23 Camera path; finally
        // restores it even if an assertion fails, so later tests see the real value.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            tapWidget();
            // The manager's private camera field, read to check the flash mode it set.
            Camera camera = ReflectionHelpers.getField(FlashLightManager.getInstance(), "camera");
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

            tapWidget();
            // The second tap turns the torch off by releasing the camera.
            assertTrue(shadowOf(camera).isReleased());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
