/*
 * Client-side Binder proxy that sends a Bundle request to the install-referrer service and unpacks
 * the Bundle it returns.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReferrerServiceProxy implements ReferrerService, IInterface {

	public final IBinder remote;

	public ReferrerServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	public final Bundle sendRequest(Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
		// The 1 marks that a non-null Bundle follows, matching the reply side, where a 0 int means
		// null.
		data.writeInt(1);
		bundle.writeToParcel(data, 0);
		Parcel reply = Parcel.obtain();
		try {
			// Code 1 with flags 0 is a blocking two-way call, and readException rethrows any
			// exception the service wrote; on failure the reply is recycled before rethrowing,
			// while data is recycled in every case.
			remote.transact(1, data, reply, 0);
			reply.readException();
		} catch (RuntimeException | RemoteException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		Bundle result = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
		reply.recycle();
		return result;
	}
}
