/*
 * Unity calls this to set up push messaging. initialize sets the debug flag, then checks Google
 * Play services on the current Unity activity. Only when they are available does it start the
 * service that fetches a registration token.
 */
package com.dralalin.plugins;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.unity3d.player.UnityPlayer;

public class PushHelper {
	/**
	 * Request code passed to the Play services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1972;
    /**
     * Created eagerly, so getInstance never returns null; the class keeps no state of its own.
     */
    private static PushHelper instance = new PushHelper();

    public static PushHelper getInstance() {
        return instance;
    }

    public void initialize(boolean debug) {
    	
		// Must come first so that the Debug calls below follow the caller's debug flag.
		PushUtil.init(debug);
    	PushUtil.Debug("Push:initialize");

    	if (checkPlayServices(true)) {
			PushUtil.Debug("Start GCM");
			Intent intent = new Intent(UnityPlayer.currentActivity, RegistrationIntentService.class);
			UnityPlayer.currentActivity.startService(intent);
		}
	}
    
	/**
	 * Returns true only when Play services report SUCCESS. On an error the user can fix, it shows
	 * the resolution dialog if showDialog is set; on any other error it reports the device as
	 * unsupported.
	 */
	public boolean checkPlayServices(boolean showDialog) {
		final Activity activity = UnityPlayer.currentActivity;
	    
		final GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        final int resultCode = api.isGooglePlayServicesAvailable(activity);

        if (resultCode != ConnectionResult.SUCCESS) {

            PushUtil.Debug("resultCode != ConnectionResult.SUCCESS");

            if (api.isUserResolvableError(resultCode)) {
            	if (showDialog) {
                    PushUtil.Debug("GooglePlayServicesUtil.getErrorDialog");
                    
                    // Dialogs must be created and shown on the UI thread, so the work is posted to
                    // the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        	api.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    	}
                    });
            	}
            } else {
            	PushUtil.Error("This device is not supported.");
            }

            return false;
        }
        return true;
    }
}
