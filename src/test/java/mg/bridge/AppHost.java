package mg.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

import mg.bridge.Imp.BridgeImp;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as Android does, with the game's scripts not yet inited, and reads what the game got. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        // BridgeImp's state is static and outlives each test's activity
        Field jsInited = BridgeImp.class.getDeclaredField("jsInited");
        jsInited.setAccessible(true);
        jsInited.set(null, false);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** The last call that reached the game with this action, or null. */
    protected static JSONObject lastCall(String action) {
        JSONObject last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            String json = item.msg.substring("GameBridge.CallJs('".length(), item.msg.length() - "')".length());
            JSONObject call = JSON.parseObject(json.replace("\\'", "'").replace("\\\\", "\\"));
            if (action.equals(call.getString("action"))) {
                last = call;
            }
        }
        return last;
    }
}
