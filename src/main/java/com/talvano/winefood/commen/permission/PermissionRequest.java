/*
 * Maps each feature to a fixed group of manifest permissions and a PermissionConst request code,
 * and hands both to PermissionUtils.checkPermissionArray. Each request method returns true when
 * its whole group is already granted. Otherwise it starts a request for the missing entries and
 * returns false, and the answer arrives later in the requester's permission callback. checkResult
 * then takes those grant results and, on any denial, shows the tips dialog that leads to app
 * settings.
 */
package com.talvano.winefood.commen.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionRequest {

    /**
     * 定位权限组
     */
    public static final String[] LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 存储读权限组
     */
    private static final String[] STORAGE_READ = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * 存储读写权限组
     */
    public static final String[] STORAGE_WR = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 相机存储权限组
     */
    private static final String[] CAMERA_STORAGE = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 相机权限组
     */
    private static final String[] CAMERA_ONLY = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * 录制视频权限组
     */
    private static final String[] RECORD_AUDIO = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 拨打电话权限组
     */
    private static final String[] CALL_PHONE = new String[]{
            Manifest.permission.CALL_PHONE
    };

    private PermissionRequest() {
    }

    /**
     * 申请 存储卡组
     */
    public static boolean requestStorageRead(Context context) {
        // Declared as Context, but from API 23 on PermissionUtils accepts only an Activity or a
        // Fragment, and a Fragment is not a Context, so in practice an Activity must be passed.
        // Any other Context throws RuntimeException.
        int code = PermissionConst.REQUEST_STORAGE_READ;
        return PermissionUtils.checkPermissionArray(context, STORAGE_READ, code);
    }


    /**
     * 申请 定位组
     */
    public static boolean requestLocation(Context context) {
        int code = PermissionConst.REQUEST_LOCATION;
        return PermissionUtils.checkPermissionArray(context, LOCATION, code);
    }


    /**
     * 申请 摄像头
     */
    public static boolean requestCameraOnly(Context context) {
        // Asks for the camera alone, unlike requestCamera, which also asks for storage read and
        // write.
        int code = PermissionConst.REQUEST_CAMERA_ONLY;
        return PermissionUtils.checkPermissionArray(context, CAMERA_ONLY, code);
    }

    /**
     * 申请 存储卡读写
     */
    public static boolean requestWrStorage(Context context) {
        int code = PermissionConst.REQUEST_STORAGE;
        return PermissionUtils.checkPermissionArray(context, STORAGE_WR, code);
    }

    /**
     * 申请 摄像机
     */
    public static boolean requestCamera(Context context) {
        int code = PermissionConst.REQUEST_CAMERA;
        // The CAMERA_STORAGE group has three entries, so true means camera and both storage
        // permissions are granted.
        return PermissionUtils.checkPermissionArray(context, CAMERA_STORAGE, code);
    }

    /**
     * 申请录像组
     */
    public static boolean requestAudio(Context context) {
        int code = PermissionConst.REQUEST_RECORD_AUDIO;
        // Besides the microphone, this group also needs camera and storage, so all four must be
        // granted for true.
        return PermissionUtils.checkPermissionArray(context, RECORD_AUDIO, code);
    }


    /**
     * 申请电话组
     */
    public static boolean requestPhone(Context context) {
        int code = PermissionConst.REQUEST_PHONE;
        // Only CALL_PHONE is requested; it is paired with REQUEST_PHONE.
        return PermissionUtils.checkPermissionArray(context, CALL_PHONE, code);
    }


    /**
     * 统一授权处理
     */
    public static boolean checkResult(Context context, int[] grantResults, int requestCode, String msg) {
        // Stays false for a null or empty array and for any entry other than granted or denied.
        boolean hasPermission = false;

        if (grantResults != null && grantResults.length >= 1) {
            int first = grantResults[0];
            // The group counts as granted only when every entry is: any denial decides.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    first = result;
                }
            }

            if (first == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else if (first == PackageManager.PERMISSION_DENIED) {
                // Example: results {GRANTED, DENIED} make first DENIED, so the dialog opens with
                // requestCode and false is returned, while {GRANTED, GRANTED} returns true with no
                // dialog. The context must be an Activity here, because showTipsDialog throws for
                // any other type.
                PermissionUtils.showTipsDialog(context, requestCode, msg);
            }
        }

        return hasPermission;
    }
}
