/*
 * Callback contract a remote pay service uses to send results back to this process.
 * PayServiceCallbacksStub decodes each incoming transaction code and calls exactly one of these
 * methods. Most methods receive a Status plus one typed result. onZzbmResult and onZziResult
 * receive only a result, and onBareStatus and onStatus receive only a Status.
 */
package pay.internal;

import android.app.PendingIntent;
import android.os.IInterface;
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

public interface PayServiceCallbacks extends IInterface {
    /**
     * Called for transaction code 2. onStatus takes the same single Status argument but is reached
     * by code 18, so only the code tells them apart.
     */
    void onBareStatus(Status status) throws RemoteException;

    /**
     * The flag arrives as an int on the wire; 0 becomes false and any other value becomes true.
     */
    void onBooleanResult(Status status, boolean value) throws RemoteException;

    /**
     * bytes is null when the sender wrote a null array.
     */
    void onByteArrayResult(Status status, byte[] bytes) throws RemoteException;

    void onEmoneyReadiness(Status status, EmoneyReadiness emoneyReadiness) throws RemoteException;

    /**
     * Called for code 17 with a 64-bit value.
     */
    void onLongResult(Status status, long value) throws RemoteException;

    void onPendingIntentResult(Status status, PendingIntent pendingIntent) throws RemoteException;

    void onStatus(Status status) throws RemoteException;

    /**
     * Called for code 20. ReadinessResultCallback overrides this method to complete its task with
     * the code.
     */
    void onStatusCode(Status status, int code) throws RemoteException;

    void onZzaaResult(Status status, zzaa result) throws RemoteException;

    void onZzacResult(Status status, zzac result) throws RemoteException;

    void onZzaiResult(Status status, zzai result) throws RemoteException;

    void onZzakResult(Status status, zzak result) throws RemoteException;

    void onZzamResult(Status status, zzam result) throws RemoteException;

    void onZzaoResult(Status status, zzao result) throws RemoteException;

    void onZzaqResult(Status status, zzaq result) throws RemoteException;

    void onZzauResult(Status status, zzau result) throws RemoteException;

    /**
     * Code 10; no Status comes with this result.
     */
    void onZzbmResult(zzbm result) throws RemoteException;

    void onZzbvResult(Status status, zzbv result) throws RemoteException;

    void onZzcrResult(Status status, zzcr result) throws RemoteException;

    void onZzctResult(Status status, zzct result) throws RemoteException;

    /**
     * Code 6; no Status comes with this result.
     */
    void onZziResult(zzi result) throws RemoteException;

    void onZzoResult(Status status, zzo result) throws RemoteException;

    void onZzqResult(Status status, zzq result) throws RemoteException;

    void onZzsResult(Status status, zzs result) throws RemoteException;

    void onZzuResult(Status status, zzu result) throws RemoteException;
}
