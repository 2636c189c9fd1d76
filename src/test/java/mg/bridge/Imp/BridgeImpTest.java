/*
 * Drives the bridge's actions the way the game's script calls them, through GameBridge.jsCall:
 * clipboard copy and paste, the JsInited gate on replies, Turbo event upload, the customer-service
 * screen, and the channel plugin's replies to Pay and AliGrant. Replies are read with lastCall
 * from the script bridge's log. Every test that expects a reply sends JsInited first.
 */
package mg.bridge.Imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.kwai.monitor.log.TurboAgent;

import java.util.List;

import cn.kuaishang.kssdk.util.KSIntentBuilder;

import mg.bridge.AppHost;
import mg.bridge.Consts.Consts;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BridgeImpTest extends AppHost {

    @Test
    public void copyThenPasteRoundTripsThroughTheClipboard() {
        GameBridge.jsCall(Consts.Action.JsInited, "");
        GameBridge.jsCall(Consts.Action.Copy, "{\"copyData\":\"hello\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text lands in the system clipboard unchanged.
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0, lastCall(Consts.Action.Copy).getIntValue(Consts.ParamKey.Result));

        GameBridge.jsCall(Consts.Action.Paste, "");
        JSONObject paste = lastCall(Consts.Action.Paste);
        assertEquals(0, paste.getIntValue(Consts.ParamKey.Result));
        // Paste returns the clipboard text Base64-encoded with NO_WRAP, not as plain text.
        assertEquals(Base64.encodeToString("hello".getBytes(), Base64.NO_WRAP), paste.getString(Consts.ParamKey.Content));
    }

    @Test
    public void copyOfJsonThatDoesNotParseFails() {
        GameBridge.jsCall(Consts.Action.JsInited, "");
        // Malformed JSON does not throw out of jsCall. It gives Result -1 and an Error that starts
        // with "copy failed:".
        GameBridge.jsCall(Consts.Action.Copy, "{not json");
        JSONObject copy = lastCall(Consts.Action.Copy);
        assertEquals(-1, copy.getIntValue(Consts.ParamKey.Result));
        assertTrue(copy.getString(Consts.ParamKey.Error).startsWith("copy failed:"));
    }

    @Test
    public void callsBeforeJsInitedAreDropped() {
        // When sent before JsInited, the reply never reaches the script bridge's log.
        GameBridge.callJs(Consts.Action.Pay, Consts.ResultCode.OK, null);
        assertNull(lastCall(Consts.Action.Pay));
        GameBridge.jsCall(Consts.Action.JsInited, "");
        GameBridge.callJs(Consts.Action.Pay, Consts.ResultCode.OK, null);
        assertEquals(0, lastCall(Consts.Action.Pay).getIntValue(Consts.ParamKey.Result));
    }

    @Test
    public void uploadEventReachesTurboWithItsValue() {
        // No JsInited is needed, because the event goes to Turbo and not back to the game. The
        // value 12.9 arrives as level 12, so it is cut to an int.
        GameBridge.jsCall(Consts.Action.UploadEvent, "{\"event\":\"Upgrade\",\"value\":12.9}");
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag(TurboAgent.TAG);
        assertEquals("onGameUpgradeRole 12", reports.get(reports.size() - 1).msg);
    }

    @Test
    public void serviceBindsThePlayerAndStartsTheChatScreen() {
        // The raw payload goes to the customer-service SDK, and the chat screen starts without
        // JsInited.
        GameBridge.jsCall(Consts.Action.Service,
                "{\"id\":\"u1\",\"name\":\"Nick\",\"reg\":\"2026-01-01\",\"phone\":\"123\",\"version\":\"1\",\"desc\":\"\"}");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(KSIntentBuilder.ACTION_CHAT, chat.getAction());
    }

    @Test
    public void payIsAnsweredUnpaidByTheChannelPlugin() {
        GameBridge.jsCall(Consts.Action.JsInited, "");
        GameBridge.jsCall(Consts.Action.Pay, "{\"orderId\":\"o1\",\"amount\":6}");
        // Fail comes from the plugin that SDKWrapper holds, through GameBridge.
        assertEquals(Consts.ResultCode.Fail, lastCall(Consts.Action.Pay).getIntValue(Consts.ParamKey.Result));
    }

    @Test
    public void aliGrantIsAnsweredNotGrantedByTheChannelPlugin() {
        GameBridge.jsCall(Consts.Action.JsInited, "");
        GameBridge.jsCall(Consts.Action.AliGrant, "{}");
        assertEquals(Consts.ResultCode.Fail, lastCall(Consts.Action.AliGrant).getIntValue(Consts.ParamKey.Result));
    }
}
