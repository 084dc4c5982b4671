/*
 * On an IntentService worker thread, gets an instance ID token for the sender ID and sends it to
 * Unity as Push_ExternId. On an IOException it sends the exception message as Push_ErrorMessage
 * instead.
 */
package com.dralalin.plugins;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

	private final String SenderID = "YOUR_GCM_SENDER_ID";
	
	public RegistrationIntentService() {
		super("RegistrationIntentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// getToken may block on network I/O, which is allowed here because onHandleIntent runs
			// off the main thread.
			String token = InstanceID.getInstance(this).getToken(SenderID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null); 

			UnityPlayer.UnitySendMessage("Main Camera", "Push_ExternId", token);

		} catch (IOException e) {
			UnityPlayer.UnitySendMessage("Main Camera", "Push_ErrorMessage", e.getMessage());
		}
	}
}
