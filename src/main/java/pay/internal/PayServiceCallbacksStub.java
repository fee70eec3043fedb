/*
 * Turns incoming callback transactions into calls on the PayServiceCallbacks methods, which a
 * concrete subclass implements. InterfaceStub.onTransact checks the token and passes codes here.
 * Each case reads its arguments in the order the sender wrote them, calls ParcelHelper.finishRead,
 * invokes one callback method and returns true. Codes 2 through 26 are handled. Any other code
 * returns false, so onTransact reports it as unhandled.
 */
package pay.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.pay.EmoneyReadiness;
import com.google.android.gms.pay.zzaa;
import com.google.android.gms.pay.zzac;
import com.google.android.gms.pay.zzai;
import com.google.android.gms.pay.zzak;
import com.google.android.gms.pay.zzam;
import com.google.android.gms.pay.zzao;
import com.google.android.gms.pay.zzaq;
import com.google.android.gms.pay.zzau;
import com.google.android.gms.pay.zzbm;
import com.google.android.gms.pay.zzbv;
import com.google.android.gms.pay.zzcr;
import com.google.android.gms.pay.zzct;
import com.google.android.gms.pay.zzi;
import com.google.android.gms.pay.zzo;
import com.google.android.gms.pay.zzq;
import com.google.android.gms.pay.zzs;
import com.google.android.gms.pay.zzu;

public abstract class PayServiceCallbacksStub extends InterfaceStub implements PayServiceCallbacks {
    public PayServiceCallbacksStub() {
        // Senders must write the IPayServiceCallbacks token, because onTransact enforces the
        // descriptor that InterfaceStub attaches.
        super("com.google.android.gms.pay.internal.IPayServiceCallbacks");
    }

    @Override // pay.internal.InterfaceStub
    protected final boolean dispatch(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // No case writes into reply, so callers get no result data back from this side.
        switch (i) {
            // Code 2 carries a lone Status, delivered to onBareStatus.
            case 2: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ParcelHelper.finishRead(parcel);
                onBareStatus(status);
                return true;
            }
            // Code 3: a Status followed by a zzac. The Status is read first because the sender
            // writes it first.
            case 3: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzac result = (zzac) ParcelHelper.readParcelable(parcel, zzac.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzacResult(status, result);
                return true;
            }
            // Code 4: a Status plus a PendingIntent, rebuilt with the platform's own creator.
            case 4: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                PendingIntent pendingIntent = (PendingIntent) ParcelHelper.readParcelable(parcel, PendingIntent.CREATOR);
                ParcelHelper.finishRead(parcel);
                onPendingIntentResult(status, pendingIntent);
                return true;
            }
            // Code 5: a Status and a zzbv.
            case 5: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzbv result = (zzbv) ParcelHelper.readParcelable(parcel, zzbv.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzbvResult(status, result);
                return true;
            }
            // Code 6: no Status comes first, so the parcel starts directly with the zzi.
            case 6: {
                zzi result = (zzi) ParcelHelper.readParcelable(parcel, zzi.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZziResult(result);
                return true;
            }
            // Code 7: a Status and a zzak.
            case 7: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzak result = (zzak) ParcelHelper.readParcelable(parcel, zzak.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzakResult(status, result);
                return true;
            }
            case 8: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                // Code 8: the boolean travels as an int. For example, 0 gives false, and 1 or -1
                // gives true.
                boolean value = parcel.readInt() != 0;
                ParcelHelper.finishRead(parcel);
                onBooleanResult(status, value);
                return true;
            }
            // Code 9: a Status and a zzam.
            case 9: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzam result = (zzam) ParcelHelper.readParcelable(parcel, zzam.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzamResult(status, result);
                return true;
            }
            // Code 10: like code 6, a lone zzbm with no Status before it.
            case 10: {
                zzbm result = (zzbm) ParcelHelper.readParcelable(parcel, zzbm.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzbmResult(result);
                return true;
            }
            // Code 11: a Status and a zzs.
            case 11: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzs result = (zzs) ParcelHelper.readParcelable(parcel, zzs.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzsResult(status, result);
                return true;
            }
            // Code 12: a Status and a zzo.
            case 12: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzo result = (zzo) ParcelHelper.readParcelable(parcel, zzo.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzoResult(status, result);
                return true;
            }
            // Code 13: a Status and a zzaa.
            case 13: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzaa result = (zzaa) ParcelHelper.readParcelable(parcel, zzaa.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzaaResult(status, result);
                return true;
            }
            // Code 14: a Status and a zzct.
            case 14: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzct result = (zzct) ParcelHelper.readParcelable(parcel, zzct.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzctResult(status, result);
                return true;
            }
            case 15: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                // Code 15: createByteArray reads a length and then the bytes. A length of -1,
                // written for a null array, yields null, which is passed on unchanged.
                byte[] bytes = parcel.createByteArray();
                ParcelHelper.finishRead(parcel);
                onByteArrayResult(status, bytes);
                return true;
            }
            // Code 16: a Status and a zzu.
            case 16: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzu result = (zzu) ParcelHelper.readParcelable(parcel, zzu.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzuResult(status, result);
                return true;
            }
            case 17: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                // Code 17: readLong takes the next 8 bytes after the Status.
                long value = parcel.readLong();
                ParcelHelper.finishRead(parcel);
                onLongResult(status, value);
                return true;
            }
            // Code 18 has the same payload as code 2 but goes to onStatus instead of onBareStatus.
            case 18: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ParcelHelper.finishRead(parcel);
                onStatus(status);
                return true;
            }
            // Code 19: a Status and a zzau.
            case 19: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzau result = (zzau) ParcelHelper.readParcelable(parcel, zzau.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzauResult(status, result);
                return true;
            }
            case 20: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                // Code 20: ReadinessResultCallback overrides onStatusCode, so this is the case
                // that can complete its readiness task.
                int code = parcel.readInt();
                ParcelHelper.finishRead(parcel);
                onStatusCode(status, code);
                return true;
            }
            // Code 21: a Status and a zzao.
            case 21: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzao result = (zzao) ParcelHelper.readParcelable(parcel, zzao.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzaoResult(status, result);
                return true;
            }
            // Code 22: a Status and a zzaq.
            case 22: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzaq result = (zzaq) ParcelHelper.readParcelable(parcel, zzaq.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzaqResult(status, result);
                return true;
            }
            // Code 23: a Status and a zzai.
            case 23: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzai result = (zzai) ParcelHelper.readParcelable(parcel, zzai.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzaiResult(status, result);
                return true;
            }
            // Code 24: a Status and a zzcr.
            case 24: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzcr result = (zzcr) ParcelHelper.readParcelable(parcel, zzcr.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzcrResult(status, result);
                return true;
            }
            // Code 25: a Status and a zzq.
            case 25: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                zzq result = (zzq) ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                ParcelHelper.finishRead(parcel);
                onZzqResult(status, result);
                return true;
            }
            // Code 26: a Status and an EmoneyReadiness, passed to onEmoneyReadiness.
            case 26: {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                EmoneyReadiness emoneyReadiness = (EmoneyReadiness) ParcelHelper.readParcelable(parcel, EmoneyReadiness.CREATOR);
                ParcelHelper.finishRead(parcel);
                onEmoneyReadiness(status, emoneyReadiness);
                return true;
            }
            // Any unlisted code, negative ones included, returns false without reading further
            // from the parcel.
            default:
                return false;
        }
    }
}
