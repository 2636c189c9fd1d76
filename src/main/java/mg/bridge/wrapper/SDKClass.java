/*
 * Gives every Android lifecycle hook of SDKInterface an empty body, so a concrete SDK class
 * overrides only the hooks it needs. loadSDKClass casts each instance it builds by reflection to
 * this type, and SDKWrapper calls into it. The game-event methods of SDKInterface get no body
 * here, so a concrete subclass has to supply all of them.
 */
package mg.bridge.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class SDKClass implements SDKInterface
{
    /**
     * SDKWrapper.onCreate calls this with the activity and the same FrameLayout it was given.
     */
    @Override
    public void onCreate(Context context, FrameLayout mFrameLayout)
    {
    }
    
    @Override
    public void onGameExit(Context context)
    {
    }
    
    @Override
    public void onRequestPermissionsResult(Context context,
                                           int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
    }
    
    @Override
    public void setGLSurfaceView(Context context, GLSurfaceView view)
    {
    }
    
    @Override
    public void onResume(Context context)
    {
    }
    
    @Override
    public void onPause(Context context)
    {
    }
    
    @Override
    public void onDestroy(Context context)
    {
    }
    
    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data)
    {
    }
    
    @Override
    public void onNewIntent(Context context, Intent intent)
    {
    }
    
    @Override
    public void onRestart(Context context)
    {
    }
    
    @Override
    public void onStop(Context context)
    {
    }
    
    @Override
    public void onBackPressed(Context context)
    {
    }
    
    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig)
    {
    }
    
    @Override
    public void onRestoreInstanceState(Context context, Bundle savedInstanceState)
    {
    }
    
    @Override
    public void onSaveInstanceState(Context context, Bundle outState)
    {
    }
    
    @Override
    public void onStart(Context context)
    {
    }
}
