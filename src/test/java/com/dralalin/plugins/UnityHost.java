/*
 * Sets up a Robolectric device, with Play Services and network either present or absent. It then
 * starts the push plugin and runs every service it starts. It returns what reached Unity.
 * Everything runs on the test thread, and the loopers are idled by hand.
 */
package com.dralalin.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.net.ConnectivityManager;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The start, in the Unity game's and the device's place. */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		// Unset system properties read as false, so a plain run has debug, play and network all
		// off.
		ShadowLog.stream = System.out;
		host(Boolean.getBoolean("debug"), Boolean.getBoolean("play"), Boolean.getBoolean("network"));
		var dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("Dialog: " + shadowOf(dialog).getMessage());
		}
	}

	static String host(boolean debug, boolean play, boolean network) throws Exception {
		var app = RuntimeEnvironment.getApplication();
		// Unity's static activity field gets a real created activity before the plugin starts.
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		if (play) {
			// The static array and the method are read by reflection. This way the fake packages
			// carry signature bytes that the Play Services library itself holds.
			var certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
			var bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
			certificates.setAccessible(true);
			bytes.setAccessible(true);
			for (var name : new String[] {"com.google.android.gms", "com.android.vending"}) {
				var info = new PackageInfo();
				info.packageName = name;
				// The highest possible version code, so no minimum version can exceed it.
				info.versionCode = Integer.MAX_VALUE;
				info.signatures = new Signature[] {new Signature((byte[]) bytes.invoke(((Object[]) certificates.get(null))[0]))};
				shadowOf(app.getPackageManager()).installPackage(info);
			}
		}
		if (!network) {
			// With no active network the InstanceID stub throws SERVICE_NOT_AVAILABLE.
			shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		}
		PushHelper.getInstance().initialize(debug);
		if (play) {
			// This action makes the listener service call onTokenRefresh.
			app.startService(new Intent("com.google.android.gms.iid.InstanceID").setPackage(app.getPackageName()));
		}
		// Drains the queue of started services, including any that a run starts in turn. Idling
		// every looper after each one lets worker threads and posted work finish before the next.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			var name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
			Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
			ShadowLooper.getAllLoopers().forEach(looper -> shadowOf(looper).idle());
		}
		// Joined without a trailing newline, so the result is empty when nothing was logged.
		return String.join("\n", ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).toList());
	}
}
