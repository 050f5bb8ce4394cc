/*
 * Checks how the MM and MDO pay wrappers turn billing answers into Unity messages. SMSPurchase and
 * BillingManager as built here answer every order unpaid. The paid cases are therefore driven by
 * calling the MM listener directly or by swapping the BillingManager instance.
 */
package com.evtetec.maleficentchina;

import static com.evtetec.maleficentchina.CustomUnityPlayerActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.enorbus.android.mdosdk.service.BillingCallBack;
import com.enorbus.android.mdosdk.service.BillingManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayWrapperTest {
	@Before
	public void launch() {
		Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
	}

	@Test
	public void mmInitMakesOrderableAndOrderIsAnsweredUnpaid() {
		CustomUnityPlayerActivity.payWrapperMM.Unity_Init();
		CustomUnityPlayerActivity.payWrapperMM.Unity_Order(2);
		// SMSPurchase answers the order with 1002 and no info, which is expected to become
		// PayFailed, and its init answer of 100 is expected to leave mOrderable true.
		assertEquals(List.of("SDKGO.Handler_PayFailed()"), unityMessages());
		assertTrue(CustomUnityPlayerActivity.payWrapperMM.mOrderable);
	}

	@Test
	public void mmPaidOrderSendsItsPayCode() {
		HashMap<String, String> info = new HashMap<>();
		info.put("Paycode", "30000829358303");
		// Code 1001 with a Paycode entry imitates a paid order, and the expected message carries
		// that code back.
		CustomUnityPlayerActivity.payWrapperMM.onBillingFinish(1001, info);
		assertEquals(List.of("SDKGO.Handler_PaySucceed(30000829358303)"), unityMessages());
	}

	@Test
	public void mdoOrderIsAnsweredUnpaid() {
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Init();
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Order(0);
		assertEquals(List.of("SDKGO.Handler_PayFailed()"), unityMessages());
	}

	@Test
	public void mdoPaidOrderSendsThePayCodeOfItsIndex() throws Exception {
		// getInstance returns this private static field, so a subclass whose doBilling always
		// succeeds is set into it by reflection. BillingManager.init replaces the field, so init
		// must not run after this point.
		Field instance = BillingManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, new BillingManager() {
			@Override
			public void doBilling(String code, BillingCallBack callBack) {
				callBack.onBillingSuccess();
			}
		});
		CustomUnityPlayerActivity.payWrapperMDO.Unity_Order(1);
		// Order index 1 is expected to bill with the pay code MAL002.
		assertEquals(List.of("SDKGO.Handler_PaySucceed(MAL002)"), unityMessages());
	}
}
