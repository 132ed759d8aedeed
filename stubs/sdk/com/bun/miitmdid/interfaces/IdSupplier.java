/* Stand-in for the MSA device-id SDK (com.bun.miitmdid): the ids of this device. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    /** True when the user has turned ad tracking off. */
    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
