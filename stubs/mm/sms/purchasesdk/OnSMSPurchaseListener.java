// Stand-in for the MM SMS purchase SDK's listener: the two callbacks the wrapper receives.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap info);
}
