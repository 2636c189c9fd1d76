/* Stand-in for the customer-service chat SDK (not served): how bindVip answers. */
package cn.kuaishang.callback;

public interface SdkVipCallback {
    void onResult(String userInfo);

    void onFail(String msg);
}
