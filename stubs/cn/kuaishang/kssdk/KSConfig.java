/* Stand-in for the customer-service chat SDK and its server (not served, not rebuilt): init checks
 * the ids it is given, and bindVip answers with the bound visitor's data once init has succeeded. */
package cn.kuaishang.kssdk;

import android.content.Context;
import android.text.TextUtils;

import cn.kuaishang.callback.SdkVipCallback;
import cn.kuaishang.listener.KsInitListener;
import cn.kuaishang.model.KsEcv;

public class KSConfig {
    private static boolean inited = false;

    public static void init(Context context, String appId, String comId, KsInitListener listener) {
        inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(comId);
        if (inited) {
            listener.onSuccess();
        } else {
            listener.onError(-1, "appId and comId must not be empty");
        }
    }

    public static void bindVip(Context context, KsEcv ecv, SdkVipCallback callback) {
        if (inited) {
            callback.onResult(ecv.toString());
        } else {
            callback.onFail("KSConfig.init has not succeeded");
        }
    }
}
