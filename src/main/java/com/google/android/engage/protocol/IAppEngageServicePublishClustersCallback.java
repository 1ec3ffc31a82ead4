/*
 * Carries a Bundle for the onPublishClusters callback from one process to another through a
 * binder. A holder of an IBinder calls Stub.asInterface and gets either the in-process
 * implementation or a Proxy. The Proxy writes the Bundle into a parcel and sends it as transaction
 * code 1. The receiving Stub's dispatchTransaction reads the Bundle back and calls
 * onPublishClusters on the concrete subclass.
 */
package com.google.android.engage.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import core.BinderProxy;
import app.core.BinderStub;
import app.core.ParcelHelper;

public interface IAppEngageServicePublishClustersCallback extends IInterface {
    abstract class Stub extends BinderStub implements IAppEngageServicePublishClustersCallback {
        /**
         * Both sides must use this same string, because asInterface looks up local implementations
         * by it.
         */
        private static final String DESCRIPTOR = "com.google.android.engage.protocol.IAppEngageServicePublishClustersCallback";

        public Stub() {
            super(DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process returns its own object, so no
         * parceling happens. Any other binder is wrapped in a new Proxy.
         */
        public static IAppEngageServicePublishClustersCallback asInterface(IBinder b) {
            if (b == null) return null;
            var iin = b.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAppEngageServicePublishClustersCallback) return ((IAppEngageServicePublishClustersCallback)iin);
            return new Proxy(b);
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 must match the code the Proxy sends; any other code returns false and is left
            // unhandled.
            switch (code) {
                case 1: {
                    Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                    var _arg0 = (Bundle) ParcelHelper.readNullableParcelable(data);
                    ParcelHelper.enforceNoDataAvail(data);
                    onPublishClusters(_arg0);
                    // Nothing is written to reply, so the caller gets no result back.
                    return true;
                }
                default:
                    return false;
            }
        }

        public static class Proxy extends BinderProxy implements IAppEngageServicePublishClustersCallback {
            public Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public void onPublishClusters(Bundle arg0) throws RemoteException {
                final var _data = obtainParcel();
                // Writing the Bundle first keeps the parcel layout that dispatchTransaction reads.
                ParcelHelper.writeParcelable(_data, arg0);
                transact(1, _data);
            }
        }
    }

    void onPublishClusters(Bundle arg0) throws RemoteException;
}
