/*
 * Runs one whole session as the game would. It sets the IMSI, initialises both pay wrappers and
 * asks each one for the SIM state. It then places the same order through each wrapper, makes the
 * platform check and the code redemption against the given URL, and prints every Unity message.
 */
package com.evtetec.maleficentchina;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays Unity's part under Robolectric, launching the game's activity and making the calls
 * that the game's scripts make, with the inputs given as -D properties (see README). Not run by a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {
	@Test
	public void start() throws Exception {
		CustomUnityPlayerActivity activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(System.getProperty("imsi"));
		// A missing or non-numeric order property makes parseInt throw before any wrapper is
		// called.
		int order = Integer.parseInt(System.getProperty("order"));
		CustomUnityPlayerActivity.payWrapperMM.Unity_Init();
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Init();
		CustomUnityPlayerActivity.payWrapperMM.Unity_Get_Sim_State();
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Get_Sim_State();
		CustomUnityPlayerActivity.payWrapperMM.Unity_Order(order);
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Order(order);
		// Idling here runs what the wrappers posted to the main looper, so their messages are
		// logged before the HTTP calls run.
		shadowOf(activity.getMainLooper()).idle();
		String url = System.getProperty("url");
		CustomUnityPlayerActivity.CChttppost.issupport(url, System.getProperty("platform"));
		CustomUnityPlayerActivity.CChttppost.sendPostRequest(url, System.getProperty("keycode"), System.getProperty("roleid"), System.getProperty("packageid"));
		CustomUnityPlayerActivityTest.unityMessages().forEach(System.out::println);
	}
}
