/*
 * Binder interface for an open device identifier service, in the shape AIDL produces.
 * Stub.asInterface turns an IBinder into an IdentifierService, and Proxy holds a binder that has
 * no local implementation.
 */
package opendevice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdentifierService extends IInterface {

    public static abstract class Stub extends Binder implements IdentifierService {
        public static IdentifierService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A matching local result means the binder lives in this process and already
            // implements the interface, so it is returned directly; otherwise the binder is
            // wrapped in a Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IdentifierService)) ? new Proxy(iBinder) : (IdentifierService) queryLocalInterface;
        }

        public static class Proxy implements IdentifierService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
