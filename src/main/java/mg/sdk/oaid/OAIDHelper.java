/*
 * Obtains a device identifier and hands it to BridgeImp.SetDeviceId. It prefers the phone
 * identifier from DeviceUtil and otherwise asks the MSA identifier SDK for an OAID. Callers run
 * preInit to load the native library and initSDK to store the shared context and derive the
 * certificate asset name; getDeviceId then reads both. Certificate setup is retried on each call
 * until it succeeds. Each MdidSdkHelper call is wrapped to catch Error, so link failures are
 * logged rather than thrown. The OAID is delivered asynchronously through the listener, not
 * returned.
 */
package mg.sdk.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import mg.bridge.Imp.BridgeImp;

public class OAIDHelper {
    public static final String TAG = "=====OAIDHelper";
    public static Context context;
    public static boolean isSDKLogOn = true;
    /**
     * This becomes true only after InitCert succeeds, so a failed attempt is repeated on the next
     * getDeviceId call.
     */
    private static boolean isCertInit = false;
    // 证书在工程中的文件名，此处以assets文件夹下文件为例
    public static String ASSET_FILE_NAME_CERT = "com.mugua.plane1.cert.pem";

    /**
     * This is compared with MdidSdkHelper.SDK_VERSION_CODE in initSDK, and a mismatch only logs a
     * warning.
     */
    public static final int HELPER_VERSION_CODE = 20220420;

    public static void preInit(){
        // System.loadLibrary throws UnsatisfiedLinkError if the named native library is not
        // packaged.
        System.loadLibrary("msaoaidsec");
    }

    public static void initSDK(Context ctx) {
        OAIDHelper.context = ctx;
        // The default name is replaced; for example, package "a.b" gives the asset name
        // "a.b.cert.pem".
        ASSET_FILE_NAME_CERT = context.getPackageName() + ".cert.pem";
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }
    }

    public static void getDeviceId() {
        String imei = DeviceUtil.getUniqueID(context);
        Log.i("=============imei",imei);
        // A non-empty phone identifier ends the method here, so the OAID SDK is never initialized
        // in that case.
        if (!TextUtils.isEmpty(imei)){
            BridgeImp.SetDeviceId(imei);
            return;
        }
        if (!isCertInit) {
            try {

                // If the asset cannot be read, an empty PEM string is passed to InitCert, and
                // isCertInit keeps whatever InitCert returns.
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }

        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }
        try {
            // SetDeviceId for the OAID runs later, when the SDK calls onSupport, rather than
            // before InitSdk returns.
            MdidSdkHelper.InitSdk(context, isSDKLogOn, true, false, false, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier _supplier) {
                    if (_supplier == null) {
                        Log.w(TAG, "onSupport: supplier is null");
                        return;
                    }
                    // These two return values are not used; the OAID is forwarded whatever they
                    // report.
                    _supplier.isSupported();
                    _supplier.isLimited();
                    String OAID = _supplier.getOAID();
                    Log.i(TAG, OAID);
                    BridgeImp.SetDeviceId(OAID);
                }
            });
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line is read and then '\n' is appended, so the result ends with a newline; on
     * IOException the result is "".
     */
    public static String loadPemFromAssetFile(Context ctx, String assetName) {
        try (InputStream is = ctx.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }
}
