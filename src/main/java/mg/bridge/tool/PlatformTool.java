/*
 * Answers lookups against the bundled PluginConfig.json asset: GetCommonDataByTagName reads one
 * string value, and loadSDKClass builds, by reflection, an object for each class named in an
 * array. getJson reads the asset again on every call through the activity that ActivityTool holds,
 * so ActivityTool.init must come first. The class also reports the device locale as
 * "language-country" and reads a key from JSON the caller supplies. Failures are caught and
 * printed, which leaves an empty or partial result.
 */
package mg.bridge.tool;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.LocaleList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mg.bridge.wrapper.SDKClass;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformTool
{
    public static String GetLanguage()
    {
        Locale lc;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // On API 24 and later, the first entry of the user's preferred-locale list wins; older
            // versions fall back to the single default locale.
            lc = LocaleList.getDefault().get(0);
        }
        else
        {
            lc = Locale.getDefault();
        }
        // For example, English with country US gives "en-US", and a locale with no country gives
        // "en-".
        return lc.getLanguage() + "-" + lc.getCountry();
    }
    
    /**
     * 根据key获取在 PluginConfig 的值
     *
     * @param tagName
     * @return value
     */
    public static String GetCommonDataByTagName(String tagName)
    {
        String valueStr = "";
        try
        {
            String json = getJson();
            JSONObject jsObj = new JSONObject(json);
            // A missing key makes getString throw, and the catch then leaves "", so callers cannot
            // tell an absent key from an empty value.
            valueStr = jsObj.getString(tagName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (valueStr == null)
        {
            valueStr = "";
        }
        return valueStr;
    }
    
    /**
     * 根据key从传入的json字符串获取值
     *
     * @param jsonStr 需要解析的数据
     * @param tagName 要获取的key
     * @return value
     */
    public static String GetJsonValue(String jsonStr, String tagName)
    {
        String valueStr = "";
        try
        {
            JSONObject jsObj = new JSONObject(jsonStr);
            // Invalid JSON or a missing key both end in the catch, which gives "".
            valueStr = jsObj.getString(tagName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (valueStr == null)
        {
            valueStr = "";
        }
        return valueStr;
    }
    
    public static String GetDeviceId()
    {
        return "";
    }
    
    /**
     * 根据key使用反射加载类
     *
     * @param tagName
     * @return 类列表
     */
    public static List<SDKClass> loadSDKClass(String tagName)
    {
        List<SDKClass> list = new ArrayList<>();
        try
        {
            String json = getJson();
            JSONObject jsObj = new JSONObject(json);
            // getJSONArray throws when the key is absent or is not an array, so that case reaches
            // the catch and returns an empty list.
            JSONArray sdkClasses = jsObj.getJSONArray(tagName);
            if (sdkClasses == null)
            {
                return null;
            }
            
            int count = sdkClasses.length();
            // Each entry must be a class name that loads, has a no-arg constructor and extends
            // SDKClass. The first entry that fails stops the loop and keeps the entries before it,
            // so ["a.B","c.D"] with c.D absent yields a list holding only the a.B instance.
            for (int i = 0; i < count; i++)
            {
                Class<?> clazz = Class.forName(sdkClasses.getString(i));
                Object instance = clazz.newInstance();
                list.add((SDKClass) instance);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }
    
    private static String getJson()
    {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = ActivityTool.getCocos2dxActivity().getAssets();
        try (BufferedReader bf = new BufferedReader(
                new InputStreamReader(assetManager.open("PluginConfig.json"))))
        {
            String line;
            while ((line = bf.readLine()) != null)
            {
                // Lines are joined with nothing between them, which is harmless for JSON because
                // line breaks are only whitespace there.
                stringBuilder.append(line);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // After a read error the partial text is dropped, so callers get "" instead of
            // truncated JSON, and "" then fails to parse in the callers.
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }
}
