// Stand-in for the MDO billing SDK (a billing service, not rebuilt here): init keeps one manager,
// and every order is answered unpaid through onBillingFail.
package com.enorbus.android.mdosdk.service;

import android.content.Context;

public class BillingManager {
	private static BillingManager instance = new BillingManager();

	public static void init(Context context, String developer, String phone, String gameName) {
		instance = new BillingManager();
	}

	public static BillingManager getInstance() {
		return instance;
	}

	public void doBilling(String code, BillingCallBack callBack) {
		callBack.onBillingFail(code + " not paid");
	}
}
