/*
 * Sends form-encoded POST requests to a caller-given server path and passes each whole response
 * body to the Unity object "Code" through UnitySendMessage. Both methods follow the same steps:
 * build a URL with the parameters in its query, set 10-second connect and read timeouts, connect,
 * write the same parameters as the body, then read the reply line by line. Calls block until the
 * reply ends or a timeout fires. An I/O error reaches the caller as an exception, and then Unity
 * gets no message.
 */
package com.evtetec.maleficentchina;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ChangeCodeHTTP {
	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 10000;//超时设置10秒

	public void sendPostRequest(String path, String keycode, String roleid, String packageid) throws Exception {
		//指定向服务器端提交的中文参数以UTF-8编码为主
		byte[] data = keycode.getBytes("utf-8");
		// Encoding to UTF-8 and decoding again gives a string equal to keycode. A null keycode
		// throws NullPointerException here, before any request is made.
		String the_arg = new String(data, "utf-8");		
		//向服务器端提交的默认连接		
		Log.d("keycode=", the_arg);	
		Log.d("roleid=", roleid);
		Log.d("packageid", packageid);
		// Each parameter is percent-encoded into the query here and written again as the request
		// body below, so the server gets it both ways.
		URL url = new URL(path+"?"+"keycode="+URLEncoder.encode(the_arg, "utf-8")+"&"+"roleid="+URLEncoder.encode(roleid, "utf-8")+"&"+"packageid="+URLEncoder.encode(packageid, "utf-8") );

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");//提交方式
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);

		//从服务器的返回读取数据
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setRequestProperty("Charset", "utf-8");

		// Every setRequestProperty call must come before connect, because request properties can
		// no longer be changed once the connection is open.
		conn.connect();  

		//Post请求的参数 		
		DataOutputStream dop=new DataOutputStream(conn.getOutputStream());
		// writeBytes keeps only the low byte of each char, which works here because URLEncoder
		// output is plain ASCII.
		dop.writeBytes("keycode="+java.net.URLEncoder.encode(the_arg, "utf-8"));
		dop.writeBytes("&roleid="+java.net.URLEncoder.encode(roleid, "utf-8"));
		dop.writeBytes("&packageid="+java.net.URLEncoder.encode(packageid,"utf-8"));
		dop.flush();
		dop.close();
		BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));				
		String retdataString = null ;
		String ResultResponse = "" ;
		// readLine drops line terminators, so the lines are joined without separators: a reply of
		// "ok\n1" arrives as "ok1".
		while ((retdataString = in.readLine()) != null) {  
			ResultResponse += retdataString ;     
		}
		in.close();
		conn.disconnect();
		Log.d("ResultResponse== ", ResultResponse);
		UnityPlayer.UnitySendMessage("Code", "Handler_POST_CHANGECODE", ResultResponse);            
		return;
	}
	
	/**
	 * platform goes into the URL without encoding but is encoded in the body. The reply goes to
	 * Handler_Platform_Check.
	 */
	void issupport(String path, String platform) throws Exception { 
		URL url = new URL(path+"?"+"platform="+platform );
		Log.d("platform=", platform);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");//提交方式
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		//从服务器的返回读取数据
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setRequestProperty("Charset", "utf-8");
		conn.connect();  

		//Post请求的参数 		
		DataOutputStream dop=new DataOutputStream(conn.getOutputStream());
		dop.writeBytes("platform="+java.net.URLEncoder.encode(platform,"utf-8"));
		dop.flush();
		dop.close();
		BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));				
		String retdataString = null ;
		String PlatformResult = "" ;
		while ((retdataString = in.readLine()) != null) {  
			PlatformResult += retdataString ;     
		}
		in.close();
		conn.disconnect();
		UnityPlayer.UnitySendMessage("Code", "Handler_Platform_Check", PlatformResult);            
		return;
	}
}
