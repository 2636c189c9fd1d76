/*
 * One shared dispatcher that passes each lifecycle call and game event on to the SDK plugin
 * objects listed under "sdkClasses" in PluginConfig.json. onCreate loads that list, so it has to
 * come first: until then sdkClasses is null and every other forwarder returns without doing
 * anything. Plugins are called one after another on the caller's thread, in config-array order. If
 * one plugin throws, the plugins after it are skipped for that event.
 */
package mg.bridge.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.List;

import mg.bridge.tool.PlatformTool;

public class SDKWrapper
{
    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static SDKWrapper mInstance = null;
    private Context mainActive = null;
    /**
     * Null until onCreate runs; after that it holds whatever loadSDKClass returned, which may be
     * empty or cut short when the config could not be read.
     */
    private List<SDKClass> sdkClasses;
    
    public static SDKWrapper getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }
    
    public void onCreate(Context activity, FrameLayout mFrameLayout)
    {
        this.mainActive = activity;
        // The config is read again on every onCreate and fresh instances replace the old list. For
        // example, {"sdkClasses":["x.Y"]} gives one plugin, and each later onResume then calls
        // x.Y's onResume once.
        sdkClasses = PlatformTool.loadSDKClass("sdkClasses");
        if (sdkClasses == null)
        {
            return;
        }
        // Plugins are called in the order of the config array, so an earlier plugin has finished
        // onCreate before the next one starts.
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onCreate(activity, mFrameLayout);
        }
    }
    
    /**
     * Returns the activity stored most recently by onCreate or setGLSurfaceView, or null before
     * either has run.
     */
    public Context getContext()
    {
        return mainActive;
    }
    
    /**
     * Like every forwarder below, this returns quietly until onCreate has loaded plugins, and
     * otherwise calls each plugin in list order.
     */
    public void onGameExit(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onGameExit(activity);
        }
    }
    
    public void onRequestPermissionsResult(Context activity,
                                           int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            // The same array objects reach every plugin, so a plugin that changes them affects the
            // plugins after it.
            sdkClass.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
    
    /**
     * Takes the view first, which is the reverse of SDKInterface's order, and only records the
     * activity in mainActive.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context activity)
    {
        this.mainActive = activity;
    }
    
    public void onResume(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onResume(activity);
        }
    }
    
    public void onPause(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onPause(activity);
        }
    }
    
    /**
     * The list stays set after onDestroy; a later onCreate reloads it and replaces it with new
     * instances.
     */
    public void onDestroy(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onDestroy(activity);
        }
    }
    
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
    
    public void onNewIntent(Context activity, Intent intent)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onNewIntent(activity, intent);
        }
    }
    
    public void onRestart(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onRestart(activity);
        }
    }
    
    public void onStop(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onStop(activity);
        }
    }
    
    /**
     * Returns nothing, so whether the press is consumed cannot come back from the plugins through
     * this call.
     */
    public void onBackPressed(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onBackPressed(activity);
        }
    }
    
    public void onConfigurationChanged(Context activity, Configuration newConfig)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onConfigurationChanged(activity, newConfig);
        }
    }
    
    public void onRestoreInstanceState(Context activity, Bundle savedInstanceState)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onRestoreInstanceState(activity, savedInstanceState);
        }
    }
    
    public void onSaveInstanceState(Context activity, Bundle outState)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onSaveInstanceState(activity, outState);
        }
    }
    
    public void onStart(Context activity)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onStart(activity);
        }
    }
    
    /**
     * From here on, each game-event forwarder hands the same message string unchanged to each
     * plugin, and any parsing is left to the plugin.
     */
    public void onLogin(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onLogin(message);
        }
    }
    
    public void onPay(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onPay(message);
        }
    }
    
    
    public void onLogout(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onLogout(message);
        }
    }
    
    public void onExit(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onExit(message);
        }
    }
    
    public void onRoleCreate(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onRoleCreate(message);
        }
    }
    
    public void onEnterGame(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onEnterGame(message);
        }
    }
    
    public void onLevelUp(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onLevelUp(message);
        }
    }
    
    public void onGameShare(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onGameShare(message);
        }
    }
    
    public void onOpenUrl(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onOpenUrl(message);
        }
    }
    
    public void onExtra(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onExtra(message);
        }
    }
    
    public void onHideSplashView(String message)
    {
        if (sdkClasses == null)
        {
            return;
        }
        // A plugin that throws here keeps the plugins after it from receiving this message.
        for (SDKClass sdkClass: sdkClasses)
        {
            sdkClass.onHideSplashView(message);
        }
    }
}
