/*
 * Static entry points that forward to BridgeImp: jsCall to JsCall, and both callJs forms to the
 * int-code CallJsOnGL, the string form with code 0.
 */
package mg.bridge.Imp;

public class GameBridge {
    public static String jsCall(String action, String jsonString){
        return BridgeImp.JsCall(action, jsonString);
    }

    public static void callJs(String action, int code, Object jsonObject){
        BridgeImp.CallJsOnGL(action, code, jsonObject);
    }

    public static void callJs(String action, String jsonObject){
        BridgeImp.CallJsOnGL(action, 0, jsonObject);
    }

}
