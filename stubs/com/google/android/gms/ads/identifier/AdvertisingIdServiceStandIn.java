package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;

import java.util.UUID;

/**
 * Stand-in for Play services' advertising-id service binder (a device service, not rebuilt here):
 * the first call answers this device's advertising id. The host registers it for the service's
 * intent.
 */
public final class AdvertisingIdServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public final String id = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        reply.writeString(id);
        return true;
    }
}
