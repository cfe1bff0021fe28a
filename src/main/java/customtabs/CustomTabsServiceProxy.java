/*
 * Client-side proxy that turns each call into a synchronous Binder transaction on remote. Every
 * method follows one pattern. It obtains request and reply parcels and writes the service
 * descriptor token. It then writes the arguments in the order the receiver reads them and
 * transacts with a fixed code. It rethrows any remote exception through readException, decodes the
 * reply, and recycles both parcels in finally. remote must be set before any call.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.events.Utils;


public final class CustomTabsServiceProxy implements CustomTabsService {
    /**
     * Target binder; while it is null, each call throws NullPointerException at transact and
     * asBinder returns null.
     */
    public IBinder remote;

    public boolean sendUrlEvent(CustomTabsCallback callbackBinder, Uri uri, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            // The token must come first; the receiving side checks it before reading any
            // arguments.
            parcel.writeInterfaceToken(CustomTabsService.SERVICE_DESCRIPTOR);
            // Written as the callback's binder, or as null when callbackBinder is null.
            parcel.writeStrongInterface(callbackBinder);
            Utils.writeNullableParcelable(parcel, uri);
            Utils.writeNullableParcelable(parcel, bundle);
            // Code 11 selects this operation; flags 0 make the call wait until the reply parcel is
            // filled.
            this.remote.transact(11, parcel, parcel2, 0);
            // Rethrows an exception raised by the service before the result is read.
            parcel2.readException();
            // The reply is an int; any nonzero value means true.
            return parcel2.readInt() != 0;
        } finally {
            // Recycled in finally so both parcels go back to the pool even when transact or
            // readException throws.
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.remote;
    }

    public boolean newSessionWithUrl(CustomTabsCallback callbackBinder, Uri uri, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(CustomTabsService.SERVICE_DESCRIPTOR);
            parcel.writeStrongInterface(callbackBinder);
            Utils.writeNullableParcelable(parcel, uri);
            Utils.writeNullableParcelable(parcel, bundle);
            // An extra int argument after the bundle, always -1 here; the receiver must expect it
            // in this position.
            parcel.writeInt(-1);
            this.remote.transact(4, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    public boolean warmup() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(CustomTabsService.SERVICE_DESCRIPTOR);
            // A single long argument, always 0, follows the token.
            parcel.writeLong(0L);
            this.remote.transact(2, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    public boolean newSession(CustomTabsCallback callbackBinder) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(CustomTabsService.SERVICE_DESCRIPTOR);
            parcel.writeStrongInterface(callbackBinder);
            this.remote.transact(3, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    public int postMessage(CustomTabsCallback callbackBinder, String str, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(CustomTabsService.SERVICE_DESCRIPTOR);
            parcel.writeStrongInterface(callbackBinder);
            // writeString also accepts null, so str may be null.
            parcel.writeString(str);
            Utils.writeNullableParcelable(parcel, bundle);
            this.remote.transact(8, parcel, parcel2, 0);
            parcel2.readException();
            // Returns the reply int unchanged rather than converting it to a boolean.
            return parcel2.readInt();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    public boolean mayLaunchUrl(CustomTabsCallback callbackBinder, Uri uri) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(CustomTabsService.SERVICE_DESCRIPTOR);
            parcel.writeStrongInterface(callbackBinder);
            Utils.writeNullableParcelable(parcel, uri);
            this.remote.transact(7, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt() != 0;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
