/*
 * Wraps the WeChat Open SDK for login and sharing. regToWx creates the shared IWXAPI from the
 * current activity and registers the app id. login and share do nothing until regToWx has run, and
 * show a message if WeChat is not installed. login only sends an auth request. The profile comes
 * back as JSON in loginRsp, which renames fields and passes them to the game through
 * GameBridge.callJs("login"). share builds a text, webpage or image message from JSON, reports any
 * validation or image failure through callJs("share"), and otherwise sends the request.
 * urlbmpToByteArray compresses the thumbnails.
 */
package mg.sdk.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import mg.bridge.Consts.Consts;
import mg.bridge.Imp.GameBridge;
import mg.bridge.tool.ActivityTool;

public class WxProxy {
    /**
     * This stays null until regToWx runs, and login and share check it before any other step.
     */
    public static IWXAPI wx_api = null;

    private static String TAG = "WxProxy";
    /**
     * This is the thumbnail edge length in pixels; the image share uses it for width and
     * THUMB_SIZE*9/16 for height.
     */
    private static int THUMB_SIZE = 150;
    public static String appId = "";
    public static String appSecret = "";
    static boolean inited = false;

    public static void regToWx(String _appId, String _appSecret){
        appId = _appId;
        appSecret = _appSecret;
        wx_api = WXAPIFactory.createWXAPI(ActivityTool.getActivity(), _appId, true);
        wx_api.registerApp(_appId);
    }

    public static void login(){
        if (wx_api == null) {
            return;
        }

        if (!wx_api.isWXAppInstalled()) {
            ActivityTool.ShowMsg("","请先安装微信");
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for profile access. The fixed state string is sent with
        // the request and is echoed back in the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_mugua";
        wx_api.sendReq(req);
    }

    public static void loginRsp(final String loginStr){
        // A null or empty response reports Fail with no payload.
        if (TextUtils.isEmpty(loginStr)) {
            GameBridge.callJs("login", Consts.ResultCode.Fail,null);
            return;
        }
        JSONObject paramsObj = JSONObject.parseObject(loginStr);
        JSONObject retObj = new JSONObject();
        // unionid is sent to the game as "session" and openid as "key".
        retObj.put("session",paramsObj.getString("unionid"));
        retObj.put("key",paramsObj.getString("openid"));
        String nickName = paramsObj.getString("nickname");
        // The nickname bytes use the platform charset and are Base64-encoded without line breaks,
        // so "Ab" becomes "QWI=".
        retObj.put("nickname", android.util.Base64.encodeToString(nickName.getBytes(), android.util.Base64.NO_WRAP));
        retObj.put("face_id",paramsObj.getString("headimgurl"));
        retObj.put("gender",paramsObj.getString("sex"));
        retObj.put("loginType", Consts.LoginType.WeChat);
        Log.i(TAG,retObj.toString());
        GameBridge.callJs("login", Consts.ResultCode.OK,retObj);
    }

    public static void share(final String shareJson){
        if (wx_api == null) {
            return;
        }

        if (!wx_api.isWXAppInstalled()) {
            ActivityTool.ShowMsg("","请先安装微信");
            return;
        }

        JSONObject shareObj = JSONObject.parseObject(shareJson);
        // getIntValue returns 0 when the key is absent, so a missing shareType goes to whichever
        // case matches 0, or to default.
        int shareType = shareObj.getIntValue("shareType");
        String shareTitle = shareObj.getString("shareTitle");
        String shareDesc = shareObj.getString("shareDesc");
        String shareWebUrl = shareObj.getString("shareWebUrl");
        String shareImageUrl = shareObj.getString("shareImageUrl");
        int shareScene = shareObj.getIntValue("shareScene"); // 0好友, 其他朋友圈

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg = null;

        switch (shareType){
            case Consts.ShareType.Text:{ // 分享文本
                if (TextUtils.isEmpty(shareDesc)){
                    Log.e(TAG, "weixin share failed: desc is null");
                    GameBridge.callJs("share", Consts.ResultCode.Fail,null);
                    return;
                }
                WXTextObject textObject = new WXTextObject();
                textObject.text = shareDesc;
                msg = new WXMediaMessage(textObject);
                msg.description = shareTitle;
                // The type prefix plus the current milliseconds makes each request's transaction
                // string distinct.
                req.transaction = "text"+System.currentTimeMillis();
            }break;
            case Consts.ShareType.Url:{ // 分享链接
                // A link share needs all four fields, because the image is downloaded to make the
                // thumbnail.
                if (TextUtils.isEmpty(shareTitle)||TextUtils.isEmpty(shareDesc)||TextUtils.isEmpty(shareWebUrl)||TextUtils.isEmpty(shareImageUrl)){
                    Log.e(TAG, "weixin share failed: invalid params: title="+shareTitle+", desc="+shareDesc+", webUrl="+shareWebUrl+", imageUrl="+shareImageUrl);
                    GameBridge.callJs("share", Consts.ResultCode.Fail,null);
                    return;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareWebUrl;
                msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = shareDesc;
                Bitmap bmp = null;
                // The image is downloaded on the calling thread, so share blocks until the
                // download finishes or fails.
                try (InputStream imageIs = new URL(shareImageUrl).openStream()) {
                    bmp = BitmapFactory.decodeStream(imageIs);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bmp == null){
                    Log.e(TAG, "weixin share failed: image not found");
                    GameBridge.callJs("share", Consts.ResultCode.Fail,null);
                    return;
                }
                // The image is scaled to 150x150 regardless of its aspect ratio, and the full-size
                // bitmap is then recycled.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                // The thumbnail is cropped, JPEG-compressed to at most 32 KB, and recycled inside
                // urlbmpToByteArray.
                msg.thumbData = urlbmpToByteArray(thumbBmp, true, 32);
                req.transaction = "webpage"+System.currentTimeMillis();
            }break;
            case Consts.ShareType.Image:{ // 分享图片
                if (TextUtils.isEmpty(shareImageUrl)){
                    Log.e(TAG, "weixin share failed: imageUrl is null");
                    GameBridge.callJs("share", Consts.ResultCode.Fail,null);
                    return;
                }
                Bitmap bmp = null;
                // The string picks the source: an http(s) URL is downloaded, a path starting with
                // "/" is read from the file system, and anything else is opened as an asset name.
                if (shareImageUrl.startsWith("http") || shareImageUrl.startsWith("https")){
                    try (InputStream imageIs = new URL(shareImageUrl).openStream()) {
                        bmp = BitmapFactory.decodeStream(imageIs);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if (shareImageUrl.startsWith("/")){
                    bmp = BitmapFactory.decodeFile(shareImageUrl);
                }else {
                    Context ctx = ActivityTool.getActivity();
                    try (InputStream bgIs = ctx.getApplicationContext().getResources().getAssets().open(shareImageUrl)) {
                        bmp = BitmapFactory.decodeStream(bgIs);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bmp == null){
                    Log.e(TAG, "weixin share failed: image not found");
                    GameBridge.callJs("share", Consts.ResultCode.Fail,null);
                    return;
                }
                WXImageObject imageObject = new WXImageObject(bmp);
                msg = new WXMediaMessage(imageObject);
                // 150*9/16 is integer division, so the thumbnail is 150x84 before cropping.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE*9/16, true);
                bmp.recycle();
                msg.thumbData = urlbmpToByteArray(thumbBmp, true, 32);
                req.transaction = "img"+System.currentTimeMillis();
            }break;
            default:{
                Log.e(TAG, "weixin share failed: invalid share type="+shareType);
                GameBridge.callJs("share", Consts.ResultCode.Fail,null);
                return;
            }
        }
        // 正式调用分享的接口
        req.message = msg;
        // WXSceneSession为微信会话(即聊天界面)
        req.scene = shareScene==Consts.ShareScene.SESSION?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        // Only shareScene equal to Consts.ShareScene.SESSION selects the chat scene; any other
        // value selects the timeline. sendReq just hands the request to WeChat, and no result is
        // reported to the game here.
        wx_api.sendReq(req);

    }

    /**
     * Produces JPEG bytes for a thumbnail. It copies the top-left square of side min(width,
     * height) into an RGB_565 bitmap, then lowers the JPEG quality until the output fits in limit
     * KB. For example, a 150x84 thumbnail gives an 84x84 crop, and with limit 32 the bytes must be
     * at most 32768.
     */
    public static byte[] urlbmpToByteArray(final Bitmap bmp, final boolean needRecycle, final int limit){
        int i = bmp.getHeight()>bmp.getWidth()?bmp.getWidth():bmp.getHeight();
        int j = bmp.getHeight()>bmp.getWidth()?bmp.getWidth():bmp.getHeight();
        Bitmap bmpRet = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmpRet);
        while (true) {
            // The source and destination rectangles are the same size, so pixels outside the
            // square are cropped rather than scaled.
            canvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            // Only the caller's bitmap is recycled here; bmpRet is a separate bitmap that is still
            // compressed below.
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmpRet.compress(Bitmap.CompressFormat.JPEG, 100, output);
            int options = 90;
            // Quality steps from 100 to 90, 80 and so on until the size is at most limit KB.
            while (output.toByteArray().length > limit * 1024) {

                output.reset(); // 清空output
                bmpRet.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到output中
                options -= 10; // 每次都减少10

            }

            bmpRet.recycle();
            // The bytes are copied out after bmpRet is recycled, which is fine because the
            // compressed data already sits in output.
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }
    }

}
