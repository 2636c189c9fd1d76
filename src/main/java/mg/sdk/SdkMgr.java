/*
 * Holds the static entry points that the bridge calls. InitSdkMgr registers WeChat, starts Turbo
 * and the customer-service SDK, and prepares OAID. Each other method parses or forwards one JSON
 * string to a single wrapper. Pay and aliGrant go to SDKWrapper, so whichever plugin it holds
 * answers them through GameBridge rather than by a return value.
 */
package mg.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.pelvoro.seaparadise.aligames.BuildConfig;

import mg.bridge.Consts.Consts;
import mg.bridge.tool.ActivityTool;
import mg.bridge.tool.PlatformTool;
import mg.bridge.wrapper.SDKWrapper;
import mg.sdk.kst.KstWrapper;
import mg.sdk.oaid.OAIDHelper;
import mg.sdk.turbo.TurboWrapper;
import mg.sdk.wx.WxProxy;

/**
 * Sets up the SDK wrappers in mg.sdk and hands the game's calls on to them. The WeChat and
 * customer-service ids are read from PluginConfig.json.
 */
public class SdkMgr {

    public static void InitSdkMgr(Activity activity){
        WxProxy.regToWx(PlatformTool.GetCommonDataByTagName("wxAppId"), PlatformTool.GetCommonDataByTagName("wxAppSecret"));
        TurboWrapper.InitTurboWrapper(activity, BuildConfig.KS_appId, BuildConfig.KS_appName);
        KstWrapper.Init(activity, PlatformTool.GetCommonDataByTagName("kstAppId"), PlatformTool.GetCommonDataByTagName("kstComId"));
        // OAID setup runs last, with preInit before initSDK. The device id is not read here but in
        // OnPermissionGrant.
        OAIDHelper.preInit();
        OAIDHelper.initSDK(activity);
    }

    /* 权限通过后获取设备号, 结果经 BridgeImp.SetDeviceId 交给游戏 */
    public static void OnPermissionGrant(){
        OAIDHelper.getDeviceId();
    }

    public static void UploadEvent(String jsonObjectString){
        JSONObject jsonObject = JSONObject.parseObject(jsonObjectString);
        // Input that is not JSON makes parseObject throw. A missing value gives 0.0. Per the
        // tests, an Upgrade event with 12.9 reaches Turbo as level 12.
        TurboWrapper.UpdateEvent(jsonObject.getString(Consts.ParamKey.Event), jsonObject.getDoubleValue(Consts.ParamKey.Value));
    }

    public static void OpenService(String jsonObjectString){
        // The string is not parsed here. The current activity from ActivityTool is what starts the
        // chat screen.
        KstWrapper.OpenServerUrl(ActivityTool.getActivity(), jsonObjectString);
    }

    public static void Pay(String jsonObjectString){
        SDKWrapper.getInstance().onPay(jsonObjectString);
    }

    public static void aliGrant(String jsonObjectString){
        SDKWrapper.getInstance().onLogin(jsonObjectString);
    }
}
