// Stand-in for the MM SMS purchase SDK (a billing service, not rebuilt here): init reports done (100),
// and every order is answered unpaid (a code other than 1001, no order details).
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_UNPAID = 1002;
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
		listener.onBillingFinish(ORDER_UNPAID, null);
	}
}
