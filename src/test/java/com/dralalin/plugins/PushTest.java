/*
 * Drives the push plugin through UnityHost under three device setups and checks the Unity log
 * lines it leaves.
 */
package com.dralalin.plugins;

import static com.dralalin.plugins.UnityHost.host;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void withPlayServicesTheTokenIsSentAndRefreshed() throws Exception {
		// The backreference makes the refreshed token equal the first one sent.
		assertTrue(host(true, true, true).matches("""
				Main Camera: Push_DebugMessage Push:initialize
				Main Camera: Push_DebugMessage Start GCM
				Main Camera: Push_ExternId (\\S+)
				Main Camera: Push_DebugMessage onTokenRefresh
				Main Camera: Push_ExternId \\1"""));
	}

	@Test
	public void withoutPlayServicesOrNetworkNoTokenIsSent() throws Exception {
		assertEquals("", host(false, false, true));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// Expects the same error line twice; trim drops the newline that repeat leaves at the end.
		assertEquals("Main Camera: Push_ErrorMessage SERVICE_NOT_AVAILABLE\n".repeat(2).trim(), host(false, true, false));
	}
}
