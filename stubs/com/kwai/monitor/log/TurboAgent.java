/* Stand-in for Kuaishou's Turbo attribution SDK (an ad service, not rebuilt): each report is logged
 * with its value under one tag, so a run sees which event arrived with what. */
package com.kwai.monitor.log;

import android.util.Log;

/**
 * Reports reach no ad service here, unlike the real SDK, which sends them to its server: init
 * keeps the config only to log it, and no report checks that init ran first.
 */
public class TurboAgent {
    public static final String TAG = "TurboAgent";
    private static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " debug=" + config.enableDebug);
    }

    private static void report(String event) {
        Log.i(TAG, event);
    }

    public static void onRegister() { report("onRegister"); }

    public static void onGameCreateRole(String roleId) { report("onGameCreateRole " + roleId); }

    public static void onAppActive() { report("onAppActive"); }

    public static void onGameUpgradeRole(int level) { report("onGameUpgradeRole " + level); }

    public static void onPay(double amount) { report("onPay " + amount); }

    public static void onPassKeyGameCard() { report("onPassKeyGameCard"); }

    public static void onVipLevelUp(int level) { report("onVipLevelUp " + level); }

    public static void reportInsufficientGoldCoins() { report("reportInsufficientGoldCoins"); }

    public static void reportUsersReceiveRedEnvelopes() { report("reportUsersReceiveRedEnvelopes"); }

    public static void on2dayStay() { report("on2dayStay"); }

    public static void on3dayStay() { report("on3dayStay"); }

    public static void on4dayStay() { report("on4dayStay"); }

    public static void on5dayStay() { report("on5dayStay"); }

    public static void on6dayStay() { report("on6dayStay"); }

    public static void on14dayStay() { report("on14dayStay"); }

    public static void on30dayStay() { report("on30dayStay"); }

    public static void reportGameServer(ServerType serverType) { report("reportGameServer " + serverType); }
}
