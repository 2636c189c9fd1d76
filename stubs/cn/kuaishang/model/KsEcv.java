/* Stand-in for the customer-service chat SDK (not served): the visitor that bindVip binds. */
package cn.kuaishang.model;

import org.json.JSONException;
import org.json.JSONObject;

public class KsEcv {
    private final String[] values;
    private static final String[] KEYS = {"id", "name", "reg", "birthday", "sex", "version", "phone", "desc"};

    public KsEcv(String id, String name, String reg, String birthday, String sex, String version, String phone, String desc) {
        values = new String[]{id, name, reg, birthday, sex, version, phone, desc};
    }

    /** The visitor's data as a JSON object; a null value leaves its key out. */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                object.putOpt(KEYS[i], values[i]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
