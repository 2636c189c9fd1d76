/*
 * Constants shared by the Java side and the JS game code over the bridge. They cover result codes,
 * share and login types, JSON keys for bridge payloads, action names and UploadEvent event names.
 * BridgeImp matches incoming action strings against Consts.Action in a switch, so each value must
 * equal the string the JS side sends, including case.
 */
package mg.bridge.Consts;

public interface Consts {

    /* 对应JS Api code */
    interface ResultCode{
        /**
         * Sent to JS under the ParamKey.Result key, which is "code".
         */
        int Fail = -1;
        int OK = 0;
    }

    /* 对应JS Api model */
    interface ShareType{
        /**
         * Share content types sent in the shareType field.
         */
        int Url = 1;
        int Text = 2;
        int Image = 3;
        int Game = 4;
    }

    /* 对应JS Api shareScene */
    interface ShareScene {
        /**
         * Target scene for a share: zero is a chat session, one is the timeline.
         */
        int SESSION = 0;    /* 聊天界面 */
        int TIMELINE = 1;   /* 朋友圈 */
    }

    /* 对应JS shareInfo参数 */
    interface ShareParam{
        /**
         * JSON keys read from the share request JSON; the Java names differ from some keys, e.g.
         * ShareImgUrl is "shareImageUrl".
         */
        String ShareType = "shareType";
        String ShareMode = "shareMode";
        String ShareScene = "shareScene";
        String ShareTitle = "shareTitle";
        String ShareDesc = "shareDesc";
        String ShareWebUrl = "shareWebUrl";     /* 分享完整游戏链接 */
        String ShareAndroidUrl = "shareAndroidUrl"; /* 安卓拉起APP链接 */
        String ShareIosUrl = "shareIosUrl";     /* 苹果拉起APP链接 */
        String ShareImgUrl = "shareImageUrl";
        String ShareRoomId = "shareRoomId";
        String ShareRoomParam = "shareParam";
    }

    /* 对应JS loginType */
    interface LoginType{
        /**
         * Login kinds carried under the loginType key.
         */
        int Guest = 1;
        int Account = 2;
        int WeChat = 3;
        int Third = 4;      /* 对接三方登录 */
    }

    /* 对应JS Event Api body */
    interface LoginParam{
        String LoginType = "loginType";
        /**
         * UserId is sent under "session" and UserId2 under "key", not under names matching the
         * constants.
         */
        String UserId = "session";
        String UserId2 = "key";
        String Nickname = "nickname";
        String AccessToken = "access_token";
        String Gender = "gender";
        String Avatar = "face_id";
    }

    /* JS 与 Java 参数key */
    interface ParamKey{
        String Action = "action";
        String Event = "event";

        String Msg = "msg";
        /**
         * Result is the JSON key "code", which carries a ResultCode value.
         */
        String Result = "code";
        String Url = "url";
        String Desc = "desc";
        String Error = "err";
        /**
         * Key of the text inside a Copy request.
         */
        String CopyData = "copyData";
        String Version = "version";
        String AppId = "appId";
        String SourceId = "sourceId";
        String OsVersion = "osVersion";
        String Model = "model";
        /**
         * Paste replies carry the clipboard text, Base64-encoded, under this key.
         */
        String Content = "content";
        String Value = "value";
        /**
         * Device id field filled from BridgeImp's stored oaid.
         */
        String OAID = "oaid";
        String Reg = "reg";
        String Phone = "phone";
        String Name = "name";
        String Id = "id";
    }

    /* 对应JS Api action */
    interface Action{
        /**
         * JsCall returns Succ for every action, including unknown ones.
         */
        String Succ = "0";
        String Fail = "-1";

        /**
         * Action names compared against the func string in BridgeImp.JsCall and JsGet.
         */
        String HideSplash = "HideSplash";

        String GetDeviceInfo = "GetDeviceInfo";
        String Share = "share";
        String LOGIN = "login";
        String Paste = "Paste";
        String Copy = "Copy";
        String Pay = "Pay";
        String UploadEvent = "UploadEvent";
        String Service = "Service";

        String AliGrant = "AliGrant";
        /**
         * Sent once JS is ready; until then BridgeImp drops some of its pushes to JS.
         */
        String JsInited = "JsInited";
    }

    /* 对应js UploadEvent action */
    interface UploadEvent{
        /**
         * Event names the JS side passes inside UploadEvent requests to SdkMgr.
         */
        String Active = "Active";

        String VIP = "VIP";
        String Upgrade = "Upgrade";

        String RedEnvelopes = "RedEnvelopes";
        String NoCoin = "NoCoin";

        String Gaming = "Gaming";

        /**
         * Retention milestones, one per day count.
         */
        String On14DayStay = "On14DayStay";
        String On2DayStay = "On2DayStay";
        String On3DayStay = "On3DayStay";
        String On4DayStay = "On4DayStay";
        String On5DayStay = "On5DayStay";
        String On6DayStay = "On6DayStay";
        String On30DayStay = "On30DayStay";

        String Register = "Register";
        String Create = "Create";
        String Pay = "Pay";
    }
}
