// Stand-in for the MDO billing SDK's callback: the four answers to an order.
package com.enorbus.android.mdosdk.service;

public interface BillingCallBack {
	void onBillingSuccess();

	void onBillingFail(String reason);

	void onUserOperCancel();

	void onCanntSupport();
}
