package com.velretix.project.util;

import android.hardware.Camera;

public class MediaUsableHelper {

    /**
     * True when the back camera can be opened now: false without one, without the permission, or
     * while another app holds it.
     */
    public boolean isCameraUsable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
