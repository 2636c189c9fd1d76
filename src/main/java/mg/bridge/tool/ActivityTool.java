/*
 * Keeps one static Context, set by init, and hands it out cast to the Cocos2dx activity or to
 * AppActivity. It uses that activity to post work to the UI thread or the GL thread, and to show a
 * toast along with a log line. init must run before any other call, and the casts assume the
 * stored context is that activity.
 */
package mg.bridge.tool;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import mg.bridge.AppActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ActivityTool
{
    /**
     * Shared by every method here; it stays null until init runs.
     */
    private static Context context;
    
    public static void init(Context context)
    {
        ActivityTool.context = context;
    }
    
    public static Cocos2dxActivity getCocos2dxActivity()
    {
        // When init has not run, this logs an error and returns null, and RunOnUiThread and
        // RunOnGLThread call straight through that result.
        if (context == null)
        {
            Log.e("ActivityTool", "context is null");
            return null;
        }
        return (Cocos2dxActivity) context;
    }
    
    public static AppActivity getActivity()
    {
        return (AppActivity) context;
    }
    
    public static void RunOnUiThread(Runnable runnable)
    {
        getCocos2dxActivity().runOnUiThread(runnable);
    }
    
    public static void RunOnGLThread(Runnable runnable)
    {
        getCocos2dxActivity().runOnGLThread(runnable);
    }
    
    public static void ShowMsg(final String TAG, final String msg)
    {
        RunOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A Toast must be shown from the UI thread, which is why this code is posted there
                // instead of running on the caller's thread.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Log.i(TAG, msg);
            }
        });
    }
}
