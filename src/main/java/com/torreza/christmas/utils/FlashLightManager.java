/*
 * Switches the device torch on and off and reports whether a flash exists, keeping the on/off
 * state in one process-wide instance. On Android 6.0 and later it drives the torch through
 * CameraManager.setTorchMode on camera id "0". On older versions it opens the legacy Camera,
 * starts a preview and sets the torch flash mode, then releases the camera when turning off. On
 * Lollipop and later, init must run before turnOn, turnOff or isSupportFlash, because it creates
 * cameraManager and fills flashAvailable. Unmet preconditions and failures are shown to the user
 * as toasts.
 */
package com.torreza.christmas.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.torreza.christmas.App;

import java.util.List;

/**
 * 闪光灯管理
 */
public class FlashLightManager {
    private Context context;
    /**
     * Tracks whether this instance switched the torch on; turnOn and turnOff use it to skip
     * redundant calls, and nothing here updates it when the torch changes elsewhere.
     */
    private boolean torchOn = false;
    /**
     * Legacy camera opened by turnLightOnCamera and released by turnLightOffCamera; the camera2
     * path does not use it.
     */
    private Camera camera = null;
    /**
     * Held for the life of the process, so the torch state and the open camera outlive each caller.
     */
    private static volatile FlashLightManager instance;

    public static FlashLightManager getInstance() {
        if (instance == null) {
            instance = new FlashLightManager();
        }
        return instance;
    }

    private FlashLightManager() {
        this.context = App.getContext();
    }

    /**
     * Null until init runs; the camera2 helpers dereference it.
     */
    private CameraManager cameraManager = null;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void init() {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // On API 21 and 22 the flash check still uses camera2, even though switching goes through
        // the legacy Camera.
        if (isLollipopOrLater()) {
            detectFlashAvailability();
        }
    }

    // 开灯
    public void turnOn() {
        if(!isSupportFlash()){
            ToastUtils.showToast("设备不支持闪光灯！");
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("应用未开启访问相机权限！");
            return;
        }
        // A second turnOn while the torch is on does nothing.
        if (torchOn == false) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                turnOnTorchCamera2();
            } else {
                turnLightOnCamera();
            }
        }
    }

    // 关灯
    public void turnOff() {
        if(!isSupportFlash()){
            ToastUtils.showToast("设备不支持闪光灯！");
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("应用未开启访问相机权限！");
            return;
        }
        if (torchOn == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                turnOffTorchCamera2();
            } else {
                turnLightOffCamera();
            }
            // Cleared even if the camera2 call failed, because turnOffTorchCamera2 catches its own
            // exception.
            torchOn = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void turnOnTorchCamera2() {
        if (!isLollipopOrLater()) return;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("应用未开启访问相机权限！");
            return;
        }
        try {
            // torchOn is set only after setTorchMode returns, so a failure leaves it false and the
            // error is shown as a toast.
            cameraManager.setTorchMode("0", true);
            torchOn = true;
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            ToastUtils.showToast("开启失败："+e.getMessage());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void turnOffTorchCamera2() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        try {
            cameraManager.setTorchMode("0", false);
            torchOn = false;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public boolean isSupportFlash(){
        // Below API 21 the answer comes from the system feature list. From 21 on it is the flag
        // computed by detectFlashAvailability, which stays false if init never ran.
        if (!isLollipopOrLater()) {
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            for (FeatureInfo f : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                    return true;
                }
            }
        } else {
            return flashAvailable;
        }
        return false;
    }

    public boolean isTurnOnFlash() {
        return torchOn;
    }

    private boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public void turnLightOnCamera() {
        // The preview starts before the flash mode changes. Torch mode is applied only when the
        // device supports it and it is not already set, yet torchOn becomes true either way.
        camera = Camera.open();
        camera.startPreview();
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            }
        }
        torchOn = true;
    }

    public void turnLightOffCamera() {
        // Assumes camera holds the instance opened by turnLightOnCamera; releasing it lets the
        // next turnOn open the camera again.
        camera.stopPreview();
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        }
        camera.release();
        torchOn = false;
    }

    /**
     * Only ever set to true by detectFlashAvailability, so a later init never clears it.
     */
    private boolean flashAvailable = false;
    private void detectFlashAvailability() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        // Any failure while listing or querying cameras ends the scan, keeps whatever flag value
        // was reached, and shows a toast.
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    continue;
                }
                // Any non-front camera with a stream map and a flash makes the flag true.
                flashAvailable = flashAvailable || characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            ToastUtils.showToast("初始化失败："+e.getMessage());
        }
    }
}
