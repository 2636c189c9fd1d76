/* Stand-in for the customer-service chat SDK (not served): the Intent of the SDK's chat screen. */
package cn.kuaishang.kssdk.util;

import android.content.Context;
import android.content.Intent;

public class KSIntentBuilder {
    public static final String ACTION_CHAT = "cn.kuaishang.kssdk.CHAT";
    private final Context context;

    public KSIntentBuilder(Context context, boolean flag) {
        this.context = context;
    }

    public Intent build() {
        return new Intent(ACTION_CHAT).setPackage(context.getPackageName());
    }
}
