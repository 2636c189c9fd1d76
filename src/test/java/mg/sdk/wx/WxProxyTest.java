/*
 * Tests the WeChat side. Login and share with no WeChat app installed show a toast asking the
 * player to install it. A cancelled auth closes the entry activity. loginRsp turns WeChat's user
 * JSON into the LOGIN reply the game gets, and null into a Fail reply.
 */
package mg.sdk.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.pelvoro.seaparadise.aligames.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import mg.bridge.AppHost;
import mg.bridge.Consts.Consts;
import mg.bridge.Imp.GameBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WxProxyTest extends AppHost {

    @Test
    public void loginWithoutTheWeChatAppAsksToInstallIt() {
        GameBridge.jsCall(Consts.Action.LOGIN, "");
        // The toast text is compared exactly, so any change to the message breaks this test.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledAuthFinishesWithoutARequest() {
        // create() is enough for onResp to work. Only finishing is checked.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginRspGivesTheGameTheUserOrAFailure() {
        GameBridge.jsCall(Consts.Action.JsInited, "");
        // unionid maps to UserId and openid to UserId2. The nickname goes out Base64-encoded,
        // headimgurl becomes Avatar, sex 1 comes back as the string "1", and the login type is
        // WeChat.
        WxProxy.loginRsp("{\"unionid\":\"U\",\"openid\":\"O\",\"nickname\":\"小明\",\"headimgurl\":\"http://img/1\",\"sex\":1}");
        JSONObject msg = lastCall(Consts.Action.LOGIN).getJSONObject(Consts.ParamKey.Msg);
        assertEquals(0, lastCall(Consts.Action.LOGIN).getIntValue(Consts.ParamKey.Result));
        assertEquals("U", msg.getString(Consts.LoginParam.UserId));
        assertEquals("O", msg.getString(Consts.LoginParam.UserId2));
        assertEquals("小明", new String(Base64.decode(msg.getString(Consts.LoginParam.Nickname), Base64.NO_WRAP)));
        assertEquals("http://img/1", msg.getString(Consts.LoginParam.Avatar));
        assertEquals("1", msg.getString(Consts.LoginParam.Gender));
        assertEquals(Consts.LoginType.WeChat, msg.getIntValue(Consts.LoginParam.LoginType));

        // A null response gives a Fail reply instead of an exception.
        WxProxy.loginRsp(null);
        assertEquals(Consts.ResultCode.Fail, lastCall(Consts.Action.LOGIN).getIntValue(Consts.ParamKey.Result));
    }

    @Test
    public void shareWithoutTheWeChatAppAsksToInstallIt() {
        GameBridge.jsCall(Consts.Action.Share, "{\"shareType\":2,\"shareDesc\":\"hi\"}");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
