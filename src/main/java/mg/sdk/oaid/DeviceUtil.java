/*
 * Reads a hardware phone identifier and caches it for the life of the process. getIMEI computes
 * the value once through getUniqueID, using double-checked locking on the class. getUniqueID
 * returns an empty string on Android 10 and later, for a null context, or when READ_PHONE_STATE is
 * not granted on Android 6.0 and later. Otherwise it delegates to getDeviceId, which tries the
 * device id, then the IMEI, then the MEID, and turns any thrown Exception or Error into an empty
 * string.
 */
package mg.sdk.oaid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class DeviceUtil {

    /**
     * The field is volatile so the unlocked first check sees a fully published value, and null
     * means not yet computed.
     */
    private static volatile String imei = null;

    /**
     * get imei from local
     *
     * @param context the context
     * @return the device's imei
     */
    public static String getIMEI(Context context) {
        //首次获取后固定返回同一个值
        if (imei == null) {
            synchronized (DeviceUtil.class) {
                if (imei == null) {
                    imei = getUniqueID(context);
                }
            }
        }
        // getUniqueID can yield null when getMeid returns null, so null is replaced here. Once
        // cached, even an empty string is returned on later calls without a new lookup.
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    /**
     * 获取设备唯一标识符，优先使用IMEI，没有的情况下使用MEID。
     *
     * @param context 上下文
     * @return 设备唯一标识符
     */
    public static String getUniqueID(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.i("tag", "IMEI/MEID not allowed on Android 10+");
            return "";
        }
        if (context == null) return "";
        // 如果没有READ_PHONE_STATE权限则无法获取到唯一标识符，直接返回空字符串
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                Log.i("tag", Manifest.permission.READ_PHONE_STATE + " not granted");
                return "";
            }
        }

        return getDeviceId(context);
    }

    private static String getDeviceId(Context context) {
        if (context == null) return "";
        try {
            String deviceId;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                // getImei only exists from API 26, so on older devices this throws
                // NoSuchMethodError, which the Error branch below catches.
                deviceId = telephonyManager.getImei();
            }
            // For example, if the device id is empty and getImei also returns empty, the result is
            // whatever getMeid returns, which may be null.
            return TextUtils.isEmpty(deviceId) ? telephonyManager.getMeid() : deviceId;
        } catch (Exception | Error ignored) {
            return "";
        }
    }


}
