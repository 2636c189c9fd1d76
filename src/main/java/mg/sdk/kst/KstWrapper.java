/*
 * Initializes the customer-service SDK and opens its chat screen for a player whose profile
 * arrives as a JSON string. Init passes the app and company ids to KSConfig.init. OpenServerUrl
 * reads the player fields, binds them through KSConfig.bindVip, and starts the chat activity only
 * from the onResult callback. The onError and onFail callbacks take no action.
 */
package mg.sdk.kst;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.kuaishang.callback.SdkVipCallback;
import cn.kuaishang.kssdk.KSConfig;
import cn.kuaishang.kssdk.util.KSIntentBuilder;
import cn.kuaishang.listener.KsInitListener;
import cn.kuaishang.model.KsEcv;

import com.alibaba.fastjson.JSONObject;

public class KstWrapper {

    public static void Init(Context context,String appId,final String comid){
        KSConfig.init(context, appId,comid, new KsInitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }
/*
    {
        "id": "gUserId",
            "name": "gUserNick",
            "reg": "reg",
            "phone": "phone",
            "version": "1",
            "desc": ""
    }
  */

    public static void OpenServerUrl(final Context context, String paramStr){
        Log.i("KSSDK", paramStr);
        // getString returns null for any key that is absent, so missing fields reach KsEcv as
        // null.
        JSONObject paramObj = JSONObject.parseObject(paramStr);
        String gUserId = paramObj.getString("id");
        String gUserNick = paramObj.getString("name");
        String reg = paramObj.getString("reg");
        String phone = paramObj.getString("phone");
        String version = paramObj.getString("version");
        String desc = paramObj.getString("desc");

        // The fourth and fifth KsEcv arguments are fixed literals, not values read from the JSON.
        KSConfig.bindVip(context, new KsEcv(gUserId, gUserNick, reg, "1970-01-01", "-", version, phone, desc), new SdkVipCallback() {
            @Override
            public void onResult(String userInfo) {
                // This runs only after bindVip reports a result, so the chat screen opens with the
                // player already bound.
                Intent mIntent = new KSIntentBuilder(context, false).build();
                context.startActivity(mIntent);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
