// Small replacement of Google's Instance ID listener.
package com.google.android.gms.iid;

import android.app.IntentService;
import android.content.Intent;

public class InstanceIDListenerService extends IntentService {
	public InstanceIDListenerService() {
		super("InstanceIDListenerService");
	}

	public void onTokenRefresh() {
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if ("com.google.android.gms.iid.InstanceID".equals(intent.getAction())) {
			onTokenRefresh();
		}
	}
}
