// Stand-in for Google's GCM client.
package com.google.android.gms.gcm;

/**
 * Only the scope constant exists here, unlike the full GCM client class.
 */
public class GoogleCloudMessaging {
	public static final String INSTANCE_ID_SCOPE = "GCM";
}
