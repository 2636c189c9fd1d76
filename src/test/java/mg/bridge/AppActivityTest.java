/*
 * Tests AppActivity as AppHost launches it: the view tree it builds, its key and lifecycle
 * handling, and both routes from the READ_PHONE_STATE permission to the device id reaching the
 * game. Replies are read with lastCall from what GameBridge sent to the script bridge. Tests that
 * expect a reply send JsInited first, since replies sent before it are dropped.
 */
package mg.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mg.bridge.Consts.Consts;
import mg.bridge.Imp.BridgeImp;
import mg.bridge.Imp.GameBridge;
import mg.bridge.wrapper.SDKClass;
import mg.bridge.wrapper.SDKWrapper;
import mg.sdk.ali.AliGamesSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class AppActivityTest extends AppHost {

    /**
     * The content view's only child is the FrameLayout that Cocos2dxActivity passes to
     * setContentView. The GL view and the splash are children of that layout.
     */
    private FrameLayout frame() {
        return (FrameLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchShowsTheGlViewUnderTheSplashAndAsksForThePhoneState() {
        FrameLayout frame = frame();
        // The order matters: a later FrameLayout child draws on top, so the splash at index 1
        // covers the GL view.
        assertEquals(2, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ImageView splash = (ImageView) frame.getChildAt(1);
        assertNotNull(splash.getDrawable());
        // Launching is enough to request the permission; no JsInited is needed.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void hideSplashTakesTheSplashOffTheFrame() {
        GameBridge.jsCall(Consts.Action.HideSplash, "");
        assertEquals(1, frame().getChildCount());
        assertTrue(frame().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void backKeyIsSwallowed() {
        // Back returns true, which means it is consumed. Other keys, such as MENU, return false
        // and fall through.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lifecycleReachesThePluginsNamedInPluginConfig() throws Exception {
        // sdkClasses is private, so it is read by reflection. Adding to the live list lets an
        // extra plugin receive the same lifecycle calls.
        Field field = SDKWrapper.class.getDeclaredField("sdkClasses");
        field.setAccessible(true);
        List<SDKClass> plugins = (List<SDKClass>) field.get(SDKWrapper.getInstance());
        assertEquals(1, plugins.size());
        assertTrue(plugins.get(0) instanceof AliGamesSDK);

        final List<String> seen = new ArrayList<>();
        // Only the two overridden calls are recorded. The order in seen shows that the pause
        // reached the plugin before back did.
        plugins.add(new AliGamesSDK() {
            @Override
            public void onPause(Context context) {
                seen.add("onPause");
            }

            @Override
            public void onBackPressed(Context context) {
                seen.add("onBackPressed");
            }
        });
        // controller.pause drives the activity's onPause, which has to reach every plugin in the
        // list.
        controller.pause();
        activity.onBackPressed();
        assertEquals(List.of("onPause", "onBackPressed"), seen);
    }

    @Test
    public void grantInTheDialogGivesTheGameTheDeviceId() {
        GameBridge.jsCall(Consts.Action.JsInited, "");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant is set in the shadow app before the result is delivered, so that
        // checkSelfPermission agrees with the dialog's answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The device id is pushed to the game without being asked for. Result 0 is ResultCode.OK.
        JSONObject info = lastCall(Consts.Action.GetDeviceInfo);
        String oaid = info.getString(Consts.ParamKey.OAID);
        assertFalse(oaid.isEmpty());
        assertEquals(0, info.getIntValue(Consts.ParamKey.Result));
        // JsGet returns the same OAID synchronously, together with version 1.0.1 and source id
        // 10001.
        JSONObject got = JSONObject.parseObject(BridgeImp.JsGet(Consts.Action.GetDeviceInfo, ""));
        assertEquals(oaid, got.getString(Consts.ParamKey.OAID));
        assertEquals("1.0.1", got.getString(Consts.ParamKey.Version));
        assertEquals(10001, got.getIntValue(Consts.ParamKey.SourceId));
    }

    @Test
    public void denialOpensTheSettingsPageAndAGrantThereGivesTheDeviceId() {
        GameBridge.jsCall(Consts.Action.JsInited, "");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Nothing is granted in the shadow app, so a denial must open the settings page instead of
        // giving an id.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // PermissionTool builds the URI with Uri.fromParts, giving package:<name>.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertNull(lastCall(Consts.Action.GetDeviceInfo));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The settings page answers RESULT_CANCELED here. The id still arrives, because the grant
        // is found by checking the permission.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotNull(lastCall(Consts.Action.GetDeviceInfo).getString(Consts.ParamKey.OAID));
    }
}
