/*
 * Logs under the Push tag and forwards each message to the Main Camera object in Unity. Debug
 * messages go out only after init enables them; errors always do.
 */
package com.dralalin.plugins;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PushUtil {
    private static Boolean _debug = false;

	public static void init(boolean debug) {
        _debug = debug;
    }
    
    public static void Debug(String message) {
    	if (_debug) {
	    	Log.d("Push", message);
	    	UnityPlayer.UnitySendMessage("Main Camera", "Push_DebugMessage", message);
    	}
    }
    
    public static void Error(String error) {
    	Log.e("Push", error);
    	UnityPlayer.UnitySendMessage("Main Camera", "Push_ErrorMessage", error);
    }
}
