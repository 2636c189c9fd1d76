/* Stand-in for the MSA OAID SDK (a device id service, not served): the ids of this device. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
