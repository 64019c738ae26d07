/*
 * Shared plumbing for the binder proxies. obtainRequestParcel starts each request with the
 * interface token, and transactAndRead sends it and returns a reply that has already been checked
 * for a remote exception. Callers own that reply and must recycle it.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder proxies.
 */
public class RemoteProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel obtainRequestParcel() {
        final Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * The request is recycled in every case. If a RuntimeException is thrown, including one
     * rethrown by readException for a remote failure, the reply is recycled before the exception
     * propagates.
     */
    protected final Parcel transactAndRead(int command, Parcel request) throws RemoteException {
        final Parcel response = Parcel.obtain();
        try {
            this.binder.transact(command, request, response, 0);
            response.readException();
        } catch (RuntimeException ex) {
            response.recycle();
            throw ex;
        } finally {
            request.recycle();
        }
        return response;
    }
}
