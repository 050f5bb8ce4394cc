/*
 * Checks what CustomUnityPlayerActivity sets up on launch and what the two pay wrappers report
 * about the SIM. Each test launches a new activity and keeps the shadow of its TelephonyManager. A
 * test can then change the SIM state or subscriber ID before calling a wrapper and read the
 * results back as Unity messages from the log.
 */
package com.evtetec.maleficentchina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CustomUnityPlayerActivityTest {
	CustomUnityPlayerActivity activity;
	ShadowTelephonyManager telephony;

	/** Every UnitySendMessage so far, as the Unity stand-in logs it. */
	static List<String> unityMessages() {
		// Idling the main looper first runs whatever the wrappers posted to it, so their messages
		// are in the log before it is read; the other test classes reuse this helper for that
		// reason.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
		telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void launchSetsCurrentActivityAndWrappersRunOnMainLooper() {
		assertSame(activity, UnityPlayer.currentActivity);
		assertSame(Looper.getMainLooper(), CustomUnityPlayerActivity.payWrapperMDO.handler.getLooper());
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Get_Sim_State();
		// Nothing is logged before the looper idles, which shows that Unity_Get_Sim_State posts
		// its answer to the handler instead of sending it at once.
		assertEquals(0, ShadowLog.getLogsForTag("Unity").size());
		assertEquals(List.of("SDKGO.Handler_GetSimState(true)"), unityMessages());
	}

	@Test
	public void simNotReadyGivesFalseInBothWrappers() {
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Get_Sim_State();
		CustomUnityPlayerActivity.payWrapperMM.Unity_Get_Sim_State();
		// With the SIM absent, the MDO wrapper sends only the state, while the MM wrapper also
		// sends a SIM type, here 0.
		assertEquals(List.of("SDKGO.Handler_GetSimState(false)", "SDKGO.Handler_GetSimState(false)",
				"SDKGO.Handler_GetSimType(0)"), unityMessages());
	}

	@Test
	public void simTypeFollowsTheOperatorOfTheImsi() {
		// IMSIs starting 46000 and 46002 are expected to give type 1, while 46001 and a null
		// subscriber ID give 0.
		String[][] cases = {{"460001234567890", "1"}, {"460021234567890", "1"}, {"460011234567890", "0"}, {null, "0"}};
		for (String[] imsiAndType : cases) {
			// Clearing the log for each case limits every check to that case's own two messages.
			ShadowLog.clear();
			telephony.setSubscriberId(imsiAndType[0]);
			CustomUnityPlayerActivity.payWrapperMM.Unity_Get_Sim_State();
			assertEquals(imsiAndType[0], List.of("SDKGO.Handler_GetSimState(true)",
					"SDKGO.Handler_GetSimType(" + imsiAndType[1] + ")"), unityMessages());
		}
	}
}
