/*
 * Lists the callbacks an SDK plugin receives. The Android activity lifecycle and result hooks each
 * take the Context, and the game events each carry a single message string. SDKWrapper forwards
 * each call to every loaded plugin in the order given by the config.
 */
package mg.bridge.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

public interface SDKInterface
{
    void onCreate(Context context, FrameLayout mFrameLayout);
    
    void onGameExit(Context context);
    
    /**
     * Same arrays as the activity's permission result, matched index by index, so grantResults[0]
     * is the result for permissions[0].
     */
    void onRequestPermissionsResult(Context context,
                                    int requestCode,
                                    String[] permissions,
                                    int[] grantResults);
    
    void setGLSurfaceView(Context context, GLSurfaceView view);
    
    void onResume(Context context);
    
    void onPause(Context context);
    
    void onDestroy(Context context);
    
    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);
    
    void onNewIntent(Context context, Intent intent);
    
    void onRestart(Context context);
    
    void onStop(Context context);
    
    void onBackPressed(Context context);
    
    void onConfigurationChanged(Context context, Configuration newConfig);
    
    void onRestoreInstanceState(Context context, Bundle savedInstanceState);
    
    void onSaveInstanceState(Context context, Bundle outState);
    
    void onStart(Context context);
    
    /**
     * Game-event hooks get a single string whose format is chosen by the caller; nothing at this
     * layer parses it.
     */
    void onLogin(String message);
    
    void onPay(String message);
    
    void onLogout(String message);
    
    void onExit(String message);
    
    void onRoleCreate(String message);
    
    void onEnterGame(String message);
    
    void onLevelUp(String message);
    
    void onGameShare(String message);
    
    void onOpenUrl(String message);
    
    void onExtra(String message);
    
    void onHideSplashView(String message);
}
