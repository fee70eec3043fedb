/*
 * Callback contract the stub calls when a status code arrives.
 */
package common.telemetry;

import android.os.IInterface;
import android.os.RemoteException;

public interface CommonCallbacksListener extends IInterface {
    void onStatusCode(final int statusCode) throws RemoteException;
}
