/*
 * Runtime-permission helpers that take the requester as a plain Object and use instanceof to treat
 * it as an Activity or an androidx Fragment. Other types reach a RuntimeException branch unless an
 * API-level check returns first. Permission checks collect the denied entries and request only
 * those, returning false so that the caller waits for its permission callback. A denial can be
 * followed by showTipsDialog, whose confirm button calls openAppSettings. The write-settings and
 * overlay checks open their system screens for a result and record the request code in
 * PermissionConst.REQUEST_CODE_PERMISSION.
 */
package com.talvano.winefood.commen.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 6.0及以上版本的运行时权限处理
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * 私有化构造
     */
    private PermissionUtils() {
    }

    /**
     * 单个权限判断申请
     *
     * @param cxt         请求者
     * @param perm        请求权限
     * @param requestCode 请求识别码
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermission(Object cxt, String perm, int requestCode) {

        // Before API 23, permissions are granted at install time, so there is nothing to request
        // at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (!checkSelfPermissionWrapper(cxt, perm)) {
            // False here does not mean refusal: the request is in flight, and the answer arrives
            // later with requestCode in the requester's permission callback.
            requestPermissionsWrapper(cxt, new String[]{perm}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * 多权限判断申请-----只要有一个不允许就返回false
     *
     * @param cxt         请求者
     * @param perms       请求权限
     * @param requestCode 请求识别码
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermissionArray(Object cxt, String[] perms, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Only the missing entries are requested. For example, with READ granted and WRITE missing
        // from a two-entry group, the system prompt asks for WRITE alone and false is returned.
        String[] denied_permiss = checkSelfPermissionArray(cxt, perms);
        if (denied_permiss.length > 0) {
            requestPermissionsWrapper(cxt, denied_permiss, requestCode);
            return false;
        }
        return true;
    }


    /**
     * The Fragment branch calls the fragment's own requestPermissions, so the result is delivered
     * to that fragment under the same code rather than only to its activity.
     */
    private static void requestPermissionsWrapper(Object cxt, String[] perm, int requestCode) {
        if (cxt instanceof Activity) {
            ActivityCompat.requestPermissions(((Activity) cxt), perm, requestCode);
        } else if (cxt instanceof Fragment) {
            ((Fragment) cxt).requestPermissions(perm, requestCode);
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }
    }

    /**
     * Reports whether the system advises explaining perm before asking again, using the same
     * Activity/Fragment dispatch as the other wrappers.
     */
    @Deprecated
    private static boolean shouldShowRequestPermissionRationaleWrapper(Object cxt, String perm) {
        boolean show = false;
        if (cxt instanceof Activity) {
            show = ActivityCompat.shouldShowRequestPermissionRationale(((Activity) cxt), perm);
        } else if (cxt instanceof Fragment) {
            show = ((Fragment) cxt).shouldShowRequestPermissionRationale(perm);
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }

        return show;
    }


    /**
     * Returns true only when perm is granted. The Fragment branch goes through getActivity(), so
     * the fragment must be attached to an activity when this runs.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean checkSelfPermissionWrapper(Object cxt, String perm) {
        boolean checkPermiss = true;
        if (cxt instanceof Activity) {
            checkPermiss = ContextCompat.checkSelfPermission(((Activity) cxt), perm) == PackageManager.PERMISSION_GRANTED;
        } else if (cxt instanceof Fragment) {
            checkPermiss = ((Fragment) cxt).getActivity().checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }

        return checkPermiss;
    }

    /**
     * Keeps the order of perms and returns an empty array when every entry is granted. It has no
     * API-level check of its own.
     */
    public static String[] checkSelfPermissionArray(Object cxt, String[] perms) {
        ArrayList<String> denied_permiss = new ArrayList<>();

        for (String perm : perms) {
            if (!checkSelfPermissionWrapper(cxt, perm)) {
                denied_permiss.add(perm);
            }
        }
        return denied_permiss.toArray(new String[denied_permiss.size()]);
    }

    /**
     * 验证权限是否都已经通过
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array counts as not granted, which is what a cancelled request delivers;
        // otherwise a single non-granted entry is enough to return false.
        if (grantResults.length < 1) {
            return false;
        } else {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 显示缺失权限提示框
     *
     * @param msg 提示消息
     */
    public static void showTipsDialog(final Object cxt, final int requestCode, String msg) {

        Context context;
        if (cxt instanceof Activity) {
            context = ((Activity) cxt);

        } else if (cxt instanceof Fragment) {
            context = ((Fragment) cxt).getContext();

        } else {
            throw new RuntimeException("cxt is not a activity or fragment");
        }

        // A null or empty msg falls back to the default text asking the user to grant the
        // permission in settings.
        if (TextUtils.isEmpty(msg)) {

            msg = "当前应用缺少必要权限，要使用此功能，请单击【确定】按钮前往设置中心进行权限授权。";
        }

        // 构建提示框
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog; no callback reaches the caller.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes requestCode on, so the return from settings reaches
                        // onActivityResult under the same code and the caller can check again.
                        openAppSettings(cxt, requestCode);
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    public static void openAppSettings(Object cxt, int requestCode) {
        if (cxt instanceof Activity) {
            Activity activity = (Activity) cxt;
            // Opens this app's details page in system settings; the package: URI picks the app by
            // its package name.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // Started for a result, so the same Activity receives requestCode when the user comes
            // back.
            activity.startActivityForResult(intent, requestCode);
        } else if (cxt instanceof Fragment) {
            Fragment fragment = (Fragment) cxt;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + fragment.getContext().getPackageName()));
            fragment.startActivityForResult(intent, requestCode);
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }
    }


    /**
     * 检查手机设置的权限
     *
     * @param cxt         请求方
     * @param requestCode 标识符
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkSettingSystemPermission(Object cxt, int requestCode) {
        // Written before the API check, so the code is recorded even when the method returns true
        // at once.
        PermissionConst.REQUEST_CODE_PERMISSION = requestCode;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        if (cxt instanceof Activity) {

            Activity activity = (Activity) cxt;

            // WRITE_SETTINGS cannot be granted through requestPermissions: only the user's toggle
            // on this settings screen grants it, and canWrite reports its current state.
            if (!Settings.System.canWrite(activity)) {
                Log.d(TAG, "Setting not permission");
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // No new-task flag, so the result returns when the user leaves settings; recheck
                // canWrite on return.
                activity.startActivityForResult(intent, requestCode);
                return false;
            }
        } else if (cxt instanceof Fragment) {

            Fragment fragment = (Fragment) cxt;

            if (!Settings.System.canWrite(fragment.getContext())) {
                Log.d(TAG, "Setting not permission");
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + fragment.getContext().getPackageName()));
                // Same flow as the Activity branch, but the fragment receives the result.
                fragment.startActivityForResult(intent, requestCode);
                return false;
            }
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }

        return true;
    }


    /**
     * 6.0检查设置悬浮框权限
     *
     * @param cxt         请求方
     * @param requestCode 标识符
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkSettingAlertPermission(Object cxt, int requestCode) {
        // As in checkSettingSystemPermission, the code is stored before any early return.
        PermissionConst.REQUEST_CODE_PERMISSION = requestCode;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        if (cxt instanceof Activity) {

            Activity activity = (Activity) cxt;

            // The Activity branch checks through its base context and the Fragment branch through
            // its host activity; both return at once when overlays are already allowed.
            if (Settings.canDrawOverlays(activity.getBaseContext())) {
                return true;
            }

            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);

            // Returns without waiting: whether the user enabled overlays is known only by calling
            // canDrawOverlays again when requestCode comes back.
            return false;

        } else if (cxt instanceof Fragment) {

            Fragment fragment = (Fragment) cxt;

            if (Settings.canDrawOverlays(fragment.getActivity())) {
                return true;
            }

            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
            fragment.startActivityForResult(intent, requestCode);

            return false;

        } else {
            throw new RuntimeException("cxt is not a activity or fragment");
        }
    }
}
