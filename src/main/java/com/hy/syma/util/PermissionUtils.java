/*
 * Checks runtime permissions and, if any is missing, asks for the whole array at once.
 */
package com.hy.syma.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class PermissionUtils {
    /**
     * 判断该权限数组是否有未通过权限，如有，向系统发起授权申请
     */
    public static boolean requestPermissionsIfNeeded(Activity activity, String[] permissions) {
        // Below API 23 permissions are granted at install, so true comes back with no check; false
        // means a request with code 1 is pending, and its result arrives in the activity's
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && anyPermissionDenied(activity, permissions)) {
            activity.requestPermissions(permissions, 1);
            return false;
        }
        return true;
    }

    /**
     * 判断该权限是否未授权
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean isPermissionDenied(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 遍历权限数组，判断是否有权限未授权
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean anyPermissionDenied(Context context, String... permissions) {
        // An empty array yields false.
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
