/*
 * Forwards named game events to the TurboAgent analytics SDK. InitTurboWrapper configures the
 * agent with the app id, the app name, and debug output. UpdateEvent ignores every event until
 * that has run, then maps the event name to one TurboAgent call. Role and level events cast the
 * double payload to int, and Pay passes it unchanged. Unknown names fall through the switch and
 * report nothing.
 */
package mg.sdk.turbo;

import android.content.Context;

import com.kwai.monitor.log.ServerType;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class TurboWrapper {
    /**
     * The flag is set before TurboAgent.init, so it is true even if init throws.
     */
    private static boolean inited = false;

    public static void InitTurboWrapper(final Context context, String appId, String appName){
        inited = true;
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                .setAppId(appId)
                .setAppName(appName)
                .setEnableDebug(true)
                .build());
    }

    public static void UpdateEvent(String event,double data){
        if (!inited)
            return;
        // The match is exact and case-sensitive, and a null event throws NullPointerException
        // because the switch is on a String.
        switch (event){
            case "Register":
                TurboAgent.onRegister();
                break;
            case "Create":
                // The cast truncates, so data 12.9 becomes the role id string "12".
                TurboAgent.onGameCreateRole("" + (int)data);
                break;
            case "Active":
                TurboAgent.onAppActive();
                break;
            case "Upgrade":
                TurboAgent.onGameUpgradeRole((int)data);
                break;
            case "Pay":
                TurboAgent.onPay(data);
                break;
            case "VIP":
                // "VIP" sends two reports, the pass-card event followed by the level-up with (int)
                // data.
                TurboAgent.onPassKeyGameCard();
                TurboAgent.onVipLevelUp((int)data);
                break;
            case "NoCoin":
                TurboAgent.reportInsufficientGoldCoins();
                break;
            case "RedEnvelopes":
                TurboAgent.reportUsersReceiveRedEnvelopes();
                break;
            case "On2DayStay":
                TurboAgent.on2dayStay();
                break;
            case "On3DayStay":
                TurboAgent.on3dayStay();
                break;
            case "On4DayStay":
                TurboAgent.on4dayStay();
                break;
            case "On5DayStay":
                TurboAgent.on5dayStay();
                break;
            case "On6DayStay":
                TurboAgent.on6dayStay();
                break;
            case "On14DayStay":
                TurboAgent.on14dayStay();
                break;
            case "On30DayStay":
                TurboAgent.on30dayStay();
                break;
            case "Gaming":
                // This reports a fixed server type and ignores data.
                TurboAgent.reportGameServer(ServerType.DedicatedServer);
                break;
        }
    }
}
