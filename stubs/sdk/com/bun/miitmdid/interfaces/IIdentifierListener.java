/* Stand-in for the MSA device-id SDK (com.bun.miitmdid): receives the ids once they are known. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
