/*
 * Handles WeChat SDK callbacks for this activity and turns a successful sign-in into a user-info
 * JSON string for WxProxy. onCreate passes the launching intent to WxProxy.wx_api, which calls
 * back onReq or onResp. A successful SendAuth response starts a chain of two asynchronous OkHttp
 * requests: the auth code is exchanged for an access token and openid, and these are then used to
 * fetch user info. The raw user-info reply goes to WxProxy.loginRsp, followed by a switch to
 * AppActivity. A failed request, or a token reply without access_token, reports loginRsp(null),
 * while a non-zero errCode only closes the activity.
 */
package com.pelvoro.seaparadise.aligames.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import mg.bridge.AppActivity;
import mg.sdk.wx.WxProxy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private final static String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Holds the latest auth code; it is only written in onResp.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler dispatches the intent's request or response to onReq or onResp on this
        // object.
        WxProxy.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // The type is read and discarded, so incoming requests cause no action.
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "weixin resp errCode = " + resp.errCode);
        // Zero is the SDK's success code; any other value skips the token exchange entirely, and
        // JS gets no loginRsp call from here.
        if (resp.errCode == 0) {
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                code = sendAuthResp.code;
                getAccessToken(code);
            }
        }
        // This runs right after the request is enqueued, so the network callbacks below run after
        // finish() has been called on this activity.
        finish();
    }

    public void callGame(String event, int code, Object msg){

    }

    private void getAccessToken(String code) {
        // Builds the OAuth token exchange GET URL from WxProxy's app credentials and the one-time
        // code with grant_type authorization_code.
        StringBuffer sb = new StringBuffer()
                .append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(WxProxy.appId)
                .append("&secret=").append(WxProxy.appSecret)
                .append("&code=").append(code)
                .append("&grant_type=").append("authorization_code");
        Request tokenReq = new Request.Builder()
                .url(sb.toString())
                .get()
                .build();
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once; the callbacks run later on an OkHttp worker thread, not the UI
        // thread.
        client.newCall(tokenReq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WxProxy.loginRsp(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                String openid = null;
                String access_token = null;
                // A parse failure is swallowed, which leaves access_token null so the check below
                // reports failure.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                }
                catch (JSONException e){
                }
                // A reply that is valid JSON but has no access_token field, such as an error
                // object, takes the same path as a network failure.
                if (access_token == null) {
                    WxProxy.loginRsp(null);
                    return;
                }
                // openid is passed on as read, and may be null if the reply lacked it.
                getUserInfo(access_token, openid);
            }
        });
    }

    private void getUserInfo(String access_token, String openId){
        // The token and openid are joined into the query string as they are.
        String info = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        Request userInfoReq = new Request.Builder()
                .url(info)
                .get()
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(userInfoReq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WxProxy.loginRsp(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("=======info:", result);
                // The body is handed over unparsed, so an error reply from this endpoint still
                // reaches loginRsp as a non-null string.
                WxProxy.loginRsp(result);
                Intent intent = new Intent(WXEntryActivity.this, AppActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Cuts the URL before its last slash, e.g. "a/b/132" gives "a/b"; with no slash, lastIndexOf
     * returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    private String handleHeadUrl(String url){
        int end = url.lastIndexOf("/");
        String ret = url.substring(0, end);
        return ret;
    }
}
