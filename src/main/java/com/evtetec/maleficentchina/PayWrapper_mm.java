/*
 * Gives Unity the same message-driven interface over SMSPurchase. The public Unity_* methods post
 * to handler, which runs Init, Order or Get_State. SMSPurchase reports back through the
 * OnSMSPurchaseListener callbacks that this class implements, because both smsInit and smsOrder
 * are passed this. Init registers APPID and APPKEY before smsInit, and Order looks up a pay code
 * in m_strPayCodeArray. Every outcome reaches the Unity object "SDKGO".
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class PayWrapper_mm implements OnSMSPurchaseListener{
	
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	static final int MsgType_Instance = 1000;
	static final int MsgType_Init = 1001;
	static final int MsgType_Order = 1002;
	static final int MsgType_SIMSTATE = 1003;


	static String TAG = "PAYMM";
	
	Context mContext;
	SMSPurchase mPur;
	boolean mOrderable = false;

	private static final String[] m_strPayCodeArray ={
	 "30000829358301",//No.1   付费点1
	 "30000829358302",//No.2   付费点2
	 "30000829358303",//No.3   付费点3
	 "30000829358304",//No.4   付费点4
	 "30000829358305",//No.5   付费点5
	 "30000829358306",//No.6   付费点6
	 "30000829358307",//No.7   付费点7
	 "30000829358308",//No.8   付费点8
	 "30000829358309",//No.9   付费点9
	 };

	/**
	 * MsgType_Instance has no case, so such a message does nothing.
	 */
	Handler handler = new Handler()
	{
        @Override
        public void handleMessage(Message msg){
                switch (msg.what)
                {
                	case MsgType_Init:
                		Init();
                		break;

                	case MsgType_Order:
                		Order(msg.arg1);
                		break;

                	case MsgType_SIMSTATE:
                		Get_State();
                		break;
                }
                super.handleMessage(msg);
        }

	};
	
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.v(TAG, "onBillingFinish_Begin");
		// Only code 1001 counts as success, and Unity then gets the map's "Paycode" entry. If the
		// map is null on success, no message is sent at all. Every other code sends
		// Handler_PayFailed with an empty string.
		if(code == 1001){			
			if(arg1 != null){
				String order = (String)arg1.get("Paycode");
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_PaySucceed", order);
			}		
		}
		else
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayFailed","");
		Log.v(TAG, "onBillingFinish_End");			
	}  
		
	void Order(int orderIdx){
		Log.v(TAG, "Order_Begin");		
		// The current activity is fetched again on every order, so the order always uses the
		// activity that is live at that moment.
		mContext = UnityPlayer.currentActivity;	
		mPur = SMSPurchase.getInstance();
		
		try {  
			// Indexes 0..8 select a pay code. Any other index throws
			// ArrayIndexOutOfBoundsException inside the try, which the catch prints, and Unity
			// gets no reply.
			mPur.smsOrder(mContext, m_strPayCodeArray[orderIdx], this, "test");  
		} catch (Exception e) {
			e.printStackTrace();
		} 
		Log.v(TAG, "Order_End");
	}
	
	public void Unity_Get_Sim_State()
	{
		  Message msg = new Message();
		  msg.what = MsgType_SIMSTATE; 
		  handler.sendMessage(msg); 		   
	}

	void Get_State(){
		// Get_State sends two messages: SIM readiness first, then a SIM type taken from the IMSI
		// prefix.
		TelephonyManager tm = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState","false"); 						
			}
		else
		{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState","true"); 
		}

		// A null IMSI reports type "0". A non-null IMSI that matches none of the listed prefixes
		// sends no Handler_GetSimType message.
		String imsi = tm.getSubscriberId();
		if( imsi != null ) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) //中国移动(China Mobile) 
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType","1");
			else if (imsi.startsWith("46001"))  //中国联通(China Unicom) 
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType","0");
			else  if (imsi.startsWith("46003")) //中国电信(China Telecom) 
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType","0");
		}
		else
		{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType","0");
		}
	}
	public void Unity_Init()
	{
		// obtainMessage takes a Message whose target is already handler, so sendToTarget delivers
		// it there.
		Message msg = handler.obtainMessage();
		msg.what = MsgType_Init;
		msg.sendToTarget();
		
	}
	public void Unity_Order(int orderIdx){

		Message msg = handler.obtainMessage();		
		msg.arg1 = orderIdx;
		msg.what = MsgType_Order;		
		msg.sendToTarget();
	}
	
	/**
	 * setAppInfo and smsInit are caught separately, so smsInit still runs even if setAppInfo
	 * throws.
	 */
	void Init(){
		Log.v(TAG, "Order_InitBegin");
		mContext = UnityPlayer.currentActivity;
		mPur = SMSPurchase.getInstance();		
		try {  
			mPur.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    	try {
     		mPur.smsInit(mContext, this);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	Log.v(TAG, "Order_InitEnd");
	}
	
	@Override
	public void onInitFinish(int code) {
		// Any other code leaves mOrderable false.
		if (code == 100) {
			mOrderable = true; 
		}
	} 
	
}
