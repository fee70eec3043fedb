/*
 * Rebuilds EmoneyReadiness objects from a Parcel. It walks the fields up to the end position that
 * SafeParcelReader.C returns, keeps the int from field 1, passes every other header to B, and
 * calls k with the same end once the loop is done.
 */
package pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.pay.EmoneyReadiness;

public final class EmoneyReadinessCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.C(parcel);
        // This stays 0 when field 1 is absent; if field 1 appears twice, the last value wins.
        int value = 0;
        // Field 1 holds the readiness value; all other fields are skipped.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.t(parcel);
            if (SafeParcelReader.l(header) != 1) {
                SafeParcelReader.B(parcel, header);
            }
            else {
                value = SafeParcelReader.v(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new EmoneyReadiness(value);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        // The elements start as null.
        return new EmoneyReadiness[size];
    }
}
