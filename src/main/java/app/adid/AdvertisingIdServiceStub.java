/*
 * Turns a raw binder into an AdvertisingIdService. It prefers an in-process implementation and
 * otherwise wraps the binder in a proxy that makes remote calls.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends AdvertisingIdServiceBase implements AdvertisingIdService {

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // When the binder lives in this process, this returns its own implementation and no proxy
        // is made. A null binder yields null.
        IInterface localInterface = binder.queryLocalInterface(
                "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return localInterface instanceof AdvertisingIdService
                ? (AdvertisingIdService) localInterface
                : new AdvertisingIdServiceProxy(binder);
    }
}
