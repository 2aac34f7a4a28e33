/*
 * Base for binder client proxies. newRequestParcel starts a request with the interface token, a
 * subclass writes its arguments, and transact sends it under the given code and returns the reply
 * once any remote exception has been rethrown.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteProxy(IBinder remote, String descriptor, int i) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    // Sends the request parcel (always recycled) and returns the reply; the caller recycles the reply.
    public final Parcel transact(Parcel parcel, int transactionCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, parcel, reply, 0);
            // readException throws if the remote side wrote an exception, so a returned reply
            // holds only result data.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The caller never receives the reply on this path, so it is recycled here before
            // rethrowing.
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        // The token lets the receiving side check that the request targets this descriptor's
        // interface.
        request.writeInterfaceToken(this.descriptor);
        return request;
    }
}
