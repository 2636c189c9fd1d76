/* Stand-in for the customer-service chat SDK (not served): how init answers. */
package cn.kuaishang.listener;

public interface KsInitListener {
    void onSuccess();

    void onError(int errorCode, String msg);
}
