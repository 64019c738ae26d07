package app.adid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder base of AdvertisingIdServiceStub: a service in this process is its own binder, so
 * queryLocalInterface finds it.
 */
public class AdvertisingIdServiceBase extends Binder implements IInterface {

    public AdvertisingIdServiceBase() {
        attachInterface(this, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
