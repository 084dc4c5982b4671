// Small replacement of Google's Instance ID service.
package com.google.android.gms.iid;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.*;
import java.io.IOException;
import java.util.UUID;

public class InstanceID {
	private final Context context;

	private InstanceID(Context context) {
		this.context = context;
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IOException("MAIN_THREAD");
		}
		if (context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() == null) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		}
		SharedPreferences prefs = context.getSharedPreferences("InstanceID", Context.MODE_PRIVATE);
		String id = prefs.getString("id", null);
		if (id == null) {
			prefs.edit().putString("id", id = UUID.randomUUID().toString()).commit();
		}
		// The token is built locally from a stored id, and extras are ignored. The real service
		// gets its token from Google's servers.
		return id + ":" + UUID.nameUUIDFromBytes((id + authorizedEntity + "/" + scope).getBytes());
	}
}
