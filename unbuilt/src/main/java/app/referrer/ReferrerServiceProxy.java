package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import parcels.Codecs;

public final class ReferrerServiceProxy implements ReferrerService, IInterface {

	public final IBinder remote;

	public ReferrerServiceProxy(IBinder iBinder) {
		this.remote = iBinder;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	/**
	 * Sends the bundle as transaction 1 and returns the reply bundle, or null when the service
	 * marks it absent.
	 */
	public final Bundle sendRequest(Bundle bundle) throws RemoteException {
		Parcel parcelObtain = Parcel.obtain();
		// Must match the descriptor the service checks.
		parcelObtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
		int codecState = Codecs.INIT;
		// 1 marks that a non-null bundle follows, as in the AIDL parcelable convention.
		parcelObtain.writeInt(1);
		bundle.writeToParcel(parcelObtain, 0);
		Parcel parcelObtain2 = Parcel.obtain();
		try {
			remote.transact(1, parcelObtain, parcelObtain2, 0);
			// Rethrows any exception the service wrote into the reply.
			parcelObtain2.readException();
		} catch (RuntimeException | RemoteException e) {
			parcelObtain2.recycle();
			throw e;
		} finally {
			parcelObtain.recycle();
		}
		Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
		// A leading 0 means the service returned no bundle.
		Bundle result = parcelObtain2.readInt() == 0 ? null : creator.createFromParcel(parcelObtain2);
		parcelObtain2.recycle();
		return result;
	}
}
