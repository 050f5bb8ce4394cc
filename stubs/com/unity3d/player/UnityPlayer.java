// Stand-in for the Unity engine's UnityPlayer: only what the plug-in uses.
// Each message to the game shows as one log line "GameObject.Method(argument)" under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String argument) {
		// Unity calls the GameObject's method; this only logs.
		Log.i("Unity", gameObject + "." + method + "(" + argument + ")");
	}
}
