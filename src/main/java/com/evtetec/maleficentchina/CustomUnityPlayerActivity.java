/*
 * A Unity activity that stores itself in mContext when created and holds single static instances
 * of both payment wrappers and the HTTP helper, for code without an activity reference.
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class CustomUnityPlayerActivity extends UnityPlayerActivity {
    static Context mContext = null;  
    public static PayWrapper_mm payWrapperMM = new PayWrapper_mm();
    public static PayWrapper_MDO payWrapperMDO = new PayWrapper_MDO();
    public static ChangeCodeHTTP CChttppost = new ChangeCodeHTTP();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}
	
}
