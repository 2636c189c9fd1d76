/*
 * Starts the app's one READ_PHONE_STATE request and finishes it on any of three paths that share
 * one static callback. Request stores the callback and asks. The activity must pass its
 * onRequestPermissionsResult and onActivityResult calls on to the two static forwarders here.
 * Request must come first, since both forwarders call the stored callback.
 */
package mg.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks for READ_PHONE_STATE, which mg.sdk.oaid.DeviceUtil reads, and calls Success once it is
 * granted: at once, after the system dialog, or on coming back from the app's settings page, where
 * a denial sends the player.
 */
public class PermissionTool {
    public interface PermissionCallBack {
        void Success();
    }

    private static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;
    private static final int REQUEST_CODE = 1001;
    private static final int SETTINGS_CODE = 1002;

    /**
     * Each Request replaces this, so only the most recent caller is told of a grant.
     */
    private static PermissionCallBack callBack;

    public static void Request(Activity activity, PermissionCallBack permissionCallBack){
        callBack = permissionCallBack;
        // If the permission is already held, Success runs before Request returns and no dialog is
        // shown.
        if (activity.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            callBack.Success();
            return;
        }
        activity.requestPermissions(new String[]{PERMISSION}, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        // Results for the activity's other request codes are not ours and are left alone.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty grantResults means the request was cancelled; it counts as a denial and also
        // leads to the settings page.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callBack.Success();
            return;
        }
        // 拒绝后跳转到应用设置页
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, SETTINGS_CODE);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        // The result code is ignored, so backing out of settings with RESULT_CANCELED after
        // granting still calls Success. If nothing was granted, nothing happens and no new request
        // is made.
        if (requestCode == SETTINGS_CODE && activity.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            callBack.Success();
        }
    }
}
