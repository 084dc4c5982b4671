/*
 * Reacts to an instance ID token refresh by starting RegistrationIntentService, which fetches the
 * new token and passes it to Unity.
 */
package com.dralalin.plugins;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class DralalinInstanceIDListenerService extends InstanceIDListenerService {
	@Override
	public void onTokenRefresh() {
		PushUtil.Debug("onTokenRefresh");

		Intent intent = new Intent(this, RegistrationIntentService.class);
		startService(intent);
	}
}
