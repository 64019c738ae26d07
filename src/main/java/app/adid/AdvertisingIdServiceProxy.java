/*
 * Client side of the advertising-ID binder interface. Each method builds a request parcel tagged
 * with the interface token through RemoteProxy, sends it with its own fixed transaction code (1, 2
 * or 6), reads one value from the reply and recycles the reply. The codes must match what the
 * remote side expects for each call.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteProxy implements AdvertisingIdService {


    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel response = transactAndRead(6, obtainRequestParcel());
        boolean param = ParcelUtils.readBoolean(response);
        response.recycle();
        return param;
    }

    @Override
    public final boolean setAdTrackingLimited(boolean enabled) throws RemoteException {
        Parcel request = this.obtainRequestParcel();
        ParcelUtils.writeBoolean(request, enabled);
        // transactAndRead recycles the request parcel itself, so it must not be used after this
        // call.
        Parcel response = this.transactAndRead(2, request);
        boolean param = ParcelUtils.readBoolean(response);
        response.recycle();
        return param;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel response = transactAndRead(1, obtainRequestParcel());
        // The reply is recycled only after the string has been read out of it.
        String id = response.readString();
        response.recycle();
        return id;
    }
}
