package app.adid;

import android.os.Parcel;

/** Booleans in a binder parcel, written as the ints 1 and 0. */
public final class ParcelUtils {

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
