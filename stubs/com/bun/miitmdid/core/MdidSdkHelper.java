/* Stand-in for the MSA OAID SDK (a device id service, not served). There is no device id service
 * here: the OAID is a random UUID made once per app install and kept in its preferences. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20220420;

    public static boolean InitCert(Context context, String pem) {
        return pem != null && pem.contains("-----BEGIN CERTIFICATE-----");
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static void InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID, IIdentifierListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String stored = preferences.getString("oaid", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            preferences.edit().putString("oaid", stored).apply();
        }
        final String oaid = stored;
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
    }
}
