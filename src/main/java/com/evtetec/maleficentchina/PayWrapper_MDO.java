/*
 * Connects Unity to BillingManager payments. Unity calls the public Unity_* methods, and each one
 * posts a message to handler, which then runs Init, Order or Get_State on the handler's thread.
 * Results go back to the Unity object "SDKGO" through UnitySendMessage.
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.enorbus.android.mdosdk.service.BillingCallBack;
import com.enorbus.android.mdosdk.service.BillingManager;
import com.unity3d.player.UnityPlayer;

public class PayWrapper_MDO{
	
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	static final int MsgType_Instance = 1000;
	static final int MsgType_Init = 1001;
	static final int MsgType_Order = 1002;
	static final int MsgType_SIMSTATE = 1003;


	static String TAG = "PAYMDO";
	Context mContext;
	boolean mOrderable = false;
	public int orderlist;
	public boolean issupport = true; 

	//各付费点的计费代码
	private static final String[] MDOpayArrayList={
		"MAL001","MAL002","MAL003","MAL004","MAL005","MAL006"
		};
		
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this wrapper, and
	 * all three actions run there. MsgType_Instance has no case, so such a message is ignored.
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
	
	void Order(int orderIdx){

		// The success callback reads this field when it fires, so it reports the code of the most
		// recent order.
		orderlist=orderIdx;
		// An orderIdx outside 0..5 throws ArrayIndexOutOfBoundsException on the handler thread.
		// Each callback outcome becomes a Unity message, except onCanntSupport, which sends
		// nothing.
		BillingManager.getInstance().doBilling(MDOpayArrayList[orderlist], new BillingCallBack() {
			@Override 
			public void onBillingFail(String param) { 
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayFailed","");
				} 
			@Override 
			public void onBillingSuccess() { 
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_PaySucceed",MDOpayArrayList[orderlist]);
				} 
			@Override 
			public void onUserOperCancel() {
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayCancel","");
				} 
			@Override 
			public void onCanntSupport() {						
				} 
			});
 		
	}
	
	public void Unity_Get_Sim_State()
	{
		  Message msg = new Message();
		  msg.what = MsgType_SIMSTATE; 
		  handler.sendMessage(msg); 		   
	}

	void Get_State(){
		TelephonyManager tm = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// Any state other than SIM_STATE_READY reports "false", including an absent or locked SIM.
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState","false"); 						
			}
		else
		{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState","true"); 
		}
	}
	public void Unity_Init()
	{
		Message msg = new Message();
		msg.what = MsgType_Init; 
		handler.sendMessage(msg);		
		
	}
	/**
	 * orderIdx travels in arg1 and is used later as an index into MDOpayArrayList.
	 */
	public void Unity_Order(int orderIdx){

		Message msg = new Message();
		msg.what = MsgType_Order;
		msg.arg1 = orderIdx;
		handler.sendMessage(msg);
	}
	

	void Init(){
		try {
				// An exception from init is printed and swallowed, so Unity receives no sign that
				// init failed.
				BillingManager.init(UnityPlayer.currentActivity, "示例工作室", "4000000000", "沉睡魔咒：缤纷乐");
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
		
	} 
	
}
