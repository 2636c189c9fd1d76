/*
 * Static bridge between the Cocos2d-x JS layer and Java. JsCall runs side-effect actions picked by
 * Consts.Action name and always returns "0", and JsGet returns a JSON string. Results are pushed
 * back by CallJsOnGL, which escapes JSON into GameBridge.CallJs('...') and evaluates it on the GL
 * thread. Static state links the calls: jsInited, set by the JsInited action, gates the int-code
 * push and SetDeviceId, and oaid, stored by SetDeviceId, is read by GetDeviceInfo. Copy and Paste
 * do their clipboard work on the UI thread and answer asynchronously through the JSONObject
 * overload.
 */
package mg.bridge.Imp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvoro.seaparadise.aligames.BuildConfig;

import mg.bridge.Consts.Consts;
import mg.bridge.tool.ActivityTool;
import mg.sdk.SdkMgr;
import mg.sdk.wx.WxProxy;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BridgeImp {
    public static String TAG = BridgeImp.class.getSimpleName();
    private static boolean splashHide;

    /**
     * Set to true once by the JsInited action and never reset here.
     */
    private static boolean jsInited = false;

    private static String uid = "";
    /**
     * Empty until SetDeviceId is called, so an earlier GetDeviceInfo reports an empty oaid.
     */
    private static String oaid = "";

    /**
     * Drops the message silently until JS has reported JsInited. msg is stored as is and
     * serialized by fastjson with the rest.
     */
    public static void CallJsOnGL(String func, final int code, Object msg){
        if (!jsInited){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Consts.ParamKey.Action, func);
        jsonObject.put(Consts.ParamKey.Result, code);
        jsonObject.put(Consts.ParamKey.Msg, msg);

        // Escape for embedding inside a single-quoted JS string literal
        final String json = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped; the other order would also double the
        // backslash added before each quote. Example: {"a":"it's"} becomes {"a":"it\'s"} inside
        // the literal, and JS reads back the original text.
        ActivityTool.RunOnGLThread(new Runnable(){
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("GameBridge.CallJs('%s')", json));
            }});
    }

    /**
     * Writes the action into the caller's object. There is no jsInited check here, and a null
     * object sends an empty string to CallJs.
     */
    public static void CallJsOnGL(String func, final JSONObject jsonObject){
        String json = "";
        if (jsonObject != null){
            jsonObject.put(Consts.ParamKey.Action, func);
            json = jsonObject.toString();
        }

        final String finalJson = json;
        // Escape for embedding inside a single-quoted JS string literal
        final String escapedJson = json.replace("\\", "\\\\").replace("'", "\\'");
        ActivityTool.RunOnGLThread(new Runnable(){
            @Override
            public void run() {
                Log.i("++++++++callJs:", func+": "+ finalJson);
                Cocos2dxJavascriptJavaBridge.evalString(String.format("GameBridge.CallJs('%s')", escapedJson));
            }});
    }

    /**
     * Unknown func values match no case and still return "0", so the return value never signals
     * failure.
     */
    public static String JsCall(String func, String jsonObjectString) {
        switch (func) {
            case Consts.Action.HideSplash:
                // Relies on the activity registered by ActivityTool being the AppActivity that
                // owns the splash.
                ActivityTool.getActivity().hideSplashView();
                break;
            case Consts.Action.UploadEvent:
                SdkMgr.UploadEvent(jsonObjectString);
                break;
            case Consts.Action.Service:
                SdkMgr.OpenService(jsonObjectString);
                break;
            case Consts.Action.Pay:
                SdkMgr.Pay(jsonObjectString);
                break;
            case Consts.Action.Copy:
                copy(jsonObjectString);
                break;
            case Consts.Action.Paste:
                paste();
                break;
            case Consts.Action.LOGIN:
                WxProxy.login();
                break;
            case Consts.Action.Share:
                WxProxy.share(jsonObjectString);
                break;
            case Consts.Action.JsInited:
                // From here on, pushes from CallJsOnGL(int) and SetDeviceId are delivered.
                jsInited = true;
                break;
            case Consts.Action.AliGrant:
                SdkMgr.aliGrant(jsonObjectString);
                break;
        }
        return Consts.Action.Succ;
    }

    /**
     * Only GetDeviceInfo is answered; any other func returns an empty string.
     */
    public static String JsGet(String func, String jsonObjectString) {
        switch (func){
            case Consts.Action.GetDeviceInfo:{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Consts.ParamKey.OAID, oaid);
                jsonObject.put(Consts.ParamKey.Version, BuildConfig.VERSION_NAME);
                jsonObject.put(Consts.ParamKey.AppId, BuildConfig.APPLICATION_ID);
                jsonObject.put(Consts.ParamKey.OsVersion, Build.VERSION.RELEASE);
                jsonObject.put(Consts.ParamKey.Model, Build.BRAND + "-" + Build.MODEL);
                jsonObject.put(Consts.ParamKey.SourceId, BuildConfig.sourceId);

                String info = jsonObject.toJSONString();
                Log.i("======info2", BuildConfig.VERSION_NAME+BuildConfig.APPLICATION_ID+BuildConfig.sourceId);
                return info;
            }
        }
        return "";
    }

    /**
     * Reads copyData from the request JSON, puts it on the clipboard from the UI thread, then
     * replies to JS with action Copy and code 0. A parse or clipboard error replies with -1 and an
     * err message instead.
     */
    static void copy(String jsonObjectString){
        Activity activity = ActivityTool.getCocos2dxActivity();
        activity.runOnUiThread(()->{
            try{
                JSONObject jsonObject = JSON.parseObject(jsonObjectString);
                String copyText = jsonObject.getString(Consts.ParamKey.CopyData);

                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip gets an empty label; only the text matters to the paste side.
                ClipData clipData = ClipData.newPlainText("", copyText);
                clipboardManager.setPrimaryClip(clipData);

                JSONObject res = new JSONObject();
                res.put(Consts.ParamKey.Result, Consts.ResultCode.OK);
                CallJsOnGL(Consts.Action.Copy, res);
            }
            catch (Exception e){
                e.printStackTrace();
                JSONObject res = new JSONObject();
                res.put(Consts.ParamKey.Result, Consts.ResultCode.Fail);
                res.put(Consts.ParamKey.Error, "copy failed:" + e.getMessage());
                CallJsOnGL(Consts.Action.Copy, res);
            }
        });
    }

    /**
     * Only the first clip item is read, and an empty clipboard sends "". The text is
     * Base64-encoded without line breaks, e.g. "ab" becomes "YWI=". A non-text item makes
     * getText() null, and the NullPointerException from toString is caught and reported as Fail.
     */
    static void paste(){
        Activity activity = ActivityTool.getCocos2dxActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    String copyData = "";
                    if (clipboardManager.hasPrimaryClip()){
                        copyData = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    }
                    String encodeCode = Base64.encodeToString(copyData.getBytes(), Base64.NO_WRAP);

                    JSONObject res = new JSONObject();
                    res.put(Consts.ParamKey.Result, Consts.ResultCode.OK);
                    res.put(Consts.ParamKey.Content, encodeCode);
                    CallJsOnGL(Consts.Action.Paste, res);
                }
                catch (Exception e){
                    e.printStackTrace();
                    JSONObject res = new JSONObject();
                    res.put(Consts.ParamKey.Result, Consts.ResultCode.Fail);
                    CallJsOnGL(Consts.Action.Paste, res);
                }
            }
        });
    }

    /**
     * The id is stored before the jsInited check, so JsGet can report it even if this push is
     * dropped. The push uses the GetDeviceInfo action with the same fields as JsGet plus code 0.
     */
    public static void SetDeviceId(String oaid){
        BridgeImp.oaid = oaid;
        if (!jsInited){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Consts.ParamKey.OAID, oaid);
        jsonObject.put(Consts.ParamKey.Version, BuildConfig.VERSION_NAME);
        jsonObject.put(Consts.ParamKey.AppId, BuildConfig.APPLICATION_ID);
        jsonObject.put(Consts.ParamKey.Result, Consts.ResultCode.OK);
        jsonObject.put(Consts.ParamKey.OsVersion, Build.VERSION.RELEASE);
        jsonObject.put(Consts.ParamKey.Model, Build.BRAND + "-" + Build.MODEL);
        jsonObject.put(Consts.ParamKey.SourceId, BuildConfig.sourceId);

        Log.i("======info", BuildConfig.VERSION_NAME+BuildConfig.APPLICATION_ID+BuildConfig.sourceId);
        BridgeImp.CallJsOnGL(Consts.Action.GetDeviceInfo, jsonObject);
    }
}
