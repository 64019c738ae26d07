package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    /**
     * Gets the advertising ID.
     */
    String getId() throws RemoteException;

    /**
     * Checks whether the user has limited ad tracking.
     */
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setAdTrackingLimited(boolean enabled) throws RemoteException;
}
