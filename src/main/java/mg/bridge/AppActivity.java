/*
 * Cocos2d-x host activity that forwards nearly every lifecycle and system callback to SDKWrapper
 * and sets up the game's helper objects. onCreate registers this activity with ActivityTool and
 * SdkMgr. If this is the task root, it then attaches SDKWrapper to mFrameLayout, covers the screen
 * with a splash image and requests permissions through PermissionTool, telling SdkMgr once they
 * are granted. The splash stays until hideSplashView is called, which BridgeImp does for the JS
 * HideSplash action. onDestroy uses the same task-root check to decide whether to tear SDKWrapper
 * down.
 */
package mg.bridge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelvoro.seaparadise.aligames.R;

import mg.bridge.tool.ActivityTool;
import mg.bridge.wrapper.SDKWrapper;
import mg.sdk.SdkMgr;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    private long mExitTime = 0;
    /**
     * The splash view; it is null before addSplashView and after hideSplashView removes it.
     */
    private ImageView imageView = null;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to SDKWrapper first, then the base class, then PermissionTool.
        SDKWrapper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same two registrations are repeated in onCreateView, so both entry points register
        // this activity.
        ActivityTool.init(this);

        SdkMgr.InitSdkMgr(this);

        // DO NOT REMOVE THIS IF STATEMENT!
        if (!isTaskRoot()) {
            // A non-root instance (started on top of an existing task) leaves here without SDK
            // setup, splash or permission request, and onDestroy skips teardown for it in the same
            // way.
            return;
        }

        // mFrameLayout is the container created by Cocos2dxActivity during super.onCreate.
        SDKWrapper.getInstance().onCreate(this, mFrameLayout);

        // Added after the GL view, so the image is drawn above the game until it is removed.
        addSplashView();

        // Only a success callback is supplied here, so SdkMgr is notified on grant and nothing
        // here reacts to a denial.
        PermissionTool.Request(this, new PermissionTool.PermissionCallBack() {
            @Override
            public void Success() {
                SdkMgr.OnPermissionGrant();
            }
        });
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        ActivityTool.init(this);

        SdkMgr.InitSdkMgr(this);
        // Builds the GL view the base activity will show; the EGL config below asks for RGB565
        // colour, a 16-bit depth buffer and an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper receives the GL view before it is returned to the base class.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The base teardown always runs; the check below only gates SDKWrapper.
        super.onDestroy();

        // DO NOT REMOVE THIS IF STATEMENT!
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(this, requestCode, resultCode, data);

        PermissionTool.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop(this);
    }

    // Swallows the back key; other keys are not handled here
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // super.onKeyDown is never called, so the base class's default key handling is bypassed
        // for every key, not only back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before the default handling runs.
        SDKWrapper.getInstance().onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(this, savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Unlike onResume and onPause, SDKWrapper is notified here before the base class.
        SDKWrapper.getInstance().onStart(this);
        super.onStart();
    }

    /* 这里加载闪屏 */
    @SuppressLint("WrongConstant")
    protected void addSplashView() {
        imageView = new ImageView(this);
        // FIT_XY stretches the image to the full screen without keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.mipmap.splash);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mFrameLayout.addView(imageView);
    }

    /**
     * Removal is posted to the UI thread, so this can be called from the GL thread. After removal
     * imageView is null, so later calls post nothing.
     */
    public void hideSplashView(){
        if (mFrameLayout != null && imageView != null){
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    mFrameLayout.removeView(imageView);
                    imageView = null;
                }});
        }
    }

}
