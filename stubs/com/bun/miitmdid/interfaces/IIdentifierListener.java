/* Stand-in for the MSA OAID SDK (a device id service, not served): how InitSdk hands over the ids. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
