/*
 * Server-side binder base that registers itself under a descriptor and passes incoming calls to
 * x1, which subclasses override to handle each transaction code.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    public zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION: user codes must carry the matching interface
        // token, while higher system codes go to Binder first and reach x1 only if unhandled.
        if (what <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(what, data, reply, flags)) {
            return true;
        }
        return x1(what, data, reply, flags);
    }

    public boolean x1(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
