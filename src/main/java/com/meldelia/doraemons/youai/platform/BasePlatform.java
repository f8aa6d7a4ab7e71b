/*
 * Adapts the game's SDK abstraction to payment and analytics libraries, choosing one payment path
 * by the static s_sdkIndex. initSDK stores the activity, initializes DnPayServer with appHandler,
 * and starts a thread that asks a switch server for the index; it then posts to indexHandler,
 * where initByIndex falls back to 1 if no index arrived. showPayScene builds an order id,
 * remembers the Lua callback in func_map, notifies Lua, records the payment with
 * DCVirtualCurrency, and maps payId to a charge point for AOYAgent, DnPayServer or
 * YMBillingInterface. uploadData turns game events into DCLevels or DCEvent calls, and the
 * lifecycle methods forward to DCAgent and DnPayServer.
 */
package com.meldelia.doraemons.youai.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.aoy.AOYAgent;
import com.dataeye.DCAgent;
import com.dataeye.DCEvent;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;
import com.door.frame.DnPayServer;
import com.meldelia.doraemonqipa.R;
import com.meldelia.wuhujiang.platform.SDKAbstract;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.SimCardInfo;
import org.wellatro.lib.YMBillingCallback;
import org.wellatro.lib.YMBillingInterface;

public class BasePlatform extends SDKAbstract {
	/**
	 * Static, so the value is shared by all instances; 0 means not yet resolved, and only 1, 5 and
	 * 7 select a payment path in showPayScene.
	 */
	public static int s_sdkIndex = 0;
	
	/**
	 * Set only in initSDK; getSdkIndex, showPayScene, handlePayCallBack and the DCAgent calls all
	 * read it, so initSDK must run first.
	 */
	private Activity activity = null;
	/**
	 * Maps each order id to the Lua callback handle stored by showPayScene; handlePayCallBack
	 * consumes and removes the entry.
	 */
	private HashMap<String,Integer> func_map= new HashMap<String, Integer>();
	
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, which is
	 * the main thread when MainActivity.onCreate creates it. As a result, initByIndex runs there
	 * after the lookup thread ends.
	 */
	Handler indexHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			initByIndex();
		}
	};
	
	/**
	 * Given to DnPayServer in initSDK; every branch reads an int "errcode" from the message data
	 * and only logs it, with what 100 and 200 getting their own log text.
	 */
	private Handler appHandler = new Handler( )  
    {  
        @Override  
        public void handleMessage(Message msg) 
        {  
            if(msg.what==100)
            {  
                //话费支付  
                int errcode=msg.getData().getInt("errcode");  
                Log.d("doreamon", "qipa话费支付：" + errcode);  
            }else if(msg.what==200)
            {  
                // 支付宝支付  
                int errcode=msg.getData().getInt("errcode");  
                Log.d("doreamon", "qipa支付宝支付：" + errcode);  
            }else
            {  
                //其他提示  
                int errcode=msg.getData().getInt("errcode"); 
                Log.d("doreamon", "qipaerrcode提示：" + errcode);
            }  
        }  
    };
	
	/**
	 * Runs on the background thread from initSDK and does nothing once the index is non-zero; an
	 * IOException propagates to that thread, which prints it.
	 */
	public void getSdkIndex() throws IOException
	{
		if(s_sdkIndex == 0)
		{
			//获取运营商类型和省份
			SimCardInfo cardInfo = new SimCardInfo(activity);
			
			int mProviderType = cardInfo.getProviderType();
			String mProvince = cardInfo.getProvinceCode();

			// The host comes from the switch.server system property, with a built-in default when
			// it is unset; channel, carrier type and province are appended as query parameters.
			String switchUrl = "http://" + System.getProperty("switch.server", "203.0.113.15:8080") + "/longzhu/switchsdk/sdkswitchpp.jsp?channel=" + activity.getResources().getString(R.string.channel_name) + "&provider=" + mProviderType + "&province=" + mProvince;
			
			Log.d("doreamon",switchUrl);
			
			URL url = new URL(switchUrl);
			
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			
			connection.setRequestMethod("POST");
			
			connection.connect();
			
			BufferedReader reader = new BufferedReader( new InputStreamReader (connection.getInputStream(),"utf-8"));
			
			String line = "";
			String result ="";
			
			// Only the first response line is read. A one-character line is parsed as the index,
			// so "5" gives 5 and selects the DnPayServer path, while a longer line such as "12"
			// leaves the index at 0.
			line = reader.readLine();
			
			if(line != null){
				
				result += line ;
				
				if(line.length() == 1){
					
					s_sdkIndex = Integer.parseInt(line);
					
				}
			}
			
			// result holds that first line, or stays empty when the response had none.
			Log.d("doraemon", "sdkinit=" + result);
			reader.close();
			connection.disconnect();
		}
	}
	
	public void uploadData(String strtitle,String key,String value,int nType) {
		// nType 2 begins the level named by key, 3 completes it, and any other value fails it with
		// value as the reason.
		if(strtitle.equals("chapterFight")) {
			if(nType == 2) {
				DCLevels.begin(key);
			}else if(nType == 3) {//完成
				DCLevels.complete(key);
			}else {//失败
				DCLevels.fail(key,value);
			}
		}else if(strtitle.equals("showGift")) {
			// Sends two events: one named by value carrying key and nType, for example key "open",
			// value "g", nType 3 giving event "g" with {event=open, giftId=3}. The second is the
			// generic key/value event.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("event",key);
			map.put("giftId",""+nType);
			DCEvent.onEvent(value,map);
			
			DCEvent.onEvent(key,value);
		}else {
			DCEvent.onEvent(key,value);
		}
	}

	@Override
	public int getSDKType() {
		// Always 0, independent of s_sdkIndex.
		return 0;
	}

	@Override
	public void initSDK(Context _activity) {
		// A null context only prints a message; execution continues below.
		if(_activity == null)
		{
			System.out.print("activity empty");
		}
		
		activity = (Activity)_activity;
		
		Log.d("doraemon","initSDK");
		
		// The parameters are set before init, so the server is configured before it starts;
		// appHandler receives its messages.
		DnPayServer.getInstance().setParams(100347, 1026, "C01IS");
        DnPayServer.getInstance().init(_activity,appHandler);  	//支付的初始化

		new Thread(new Runnable()
		{
			@Override
			public void run() {
				Log.d("doraemon","run");
				try {
					getSdkIndex();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// Sent after the try block, so indexHandler fires even when getSdkIndex threw.
				indexHandler.sendMessage(new Message());
			}
		}).start();
	}
	
	private void initByIndex()
	{
		// An unresolved lookup uses path 1; a non-zero index from the server is kept as is.
		if(s_sdkIndex == 0)
		{
			s_sdkIndex = 1;
		}
	}

	@Override
	public void showLoginScene(Bundle bundleInfo) {
		
	}

	@Override
	public void showPayScene(Bundle bundleInfo) {
		String userId = bundleInfo.getString("userId");
		// "Dora-" is followed by userId and the current millis with no separator; for example,
		// userId "42" at millis 1000 gives "Dora-421000".
		String orderId = "Dora-" + userId + System.currentTimeMillis();
		
		// A missing luaCallbackFunction defaults to 0.
		int payCallbackFunction = bundleInfo.getInt("luaCallbackFunction",0);
		func_map.put(orderId, payCallbackFunction);
		
		// amount must be a decimal integer string, otherwise Integer.valueOf throws
		// NumberFormatException before any SDK call.
		int amount = Integer.valueOf(bundleInfo.getString("amount")) ;
		String payId = bundleInfo.getString("payId");
		String goodName = bundleInfo.getString("goodName");
		
		Log.d("doreamon","payId = "+ payId +" amount = " +amount +" goodName = " +goodName);
		
		HashMap<String, String> data = new HashMap<String, String>();
		// Lua is called back at once with an empty map, before any payment result and whichever
		// branch runs below.
		sendDataToLua((Cocos2dxActivity)activity,payCallbackFunction, data);

		// Only indexes 1, 5 and 7 start a payment; any other index ends after the Lua callback.
		if(s_sdkIndex == 1)
		{
			// The payment is recorded before payId is mapped, so an unknown payId is still
			// recorded and then returns without an order.
			DCVirtualCurrency.paymentSuccess(orderId, payId, 1.00 * amount, "CNY", "JuLe");
			
			String mChargePointString = "";
			
			// payId "1" to "12" map to this path's charge points, so for example "4" gives "9";
			// any other payId returns.
			if (payId.equals("1")) {
				mChargePointString = "1";
	        } else if (payId.equals("2")) {
	        	mChargePointString = "2";
	        } else if (payId.equals("3")) {
	        	mChargePointString = "3";
	        } else if (payId.equals("4")) {
	        	mChargePointString = "9";
	        } else if (payId.equals("5")) {
	        	mChargePointString = "4";
	        } else if (payId.equals("6")) {
	        	mChargePointString = "13";
	        } else if (payId.equals("7")) {
	        	mChargePointString = "8";
	        } else if (payId.equals("8")) {
	        	mChargePointString = "12";
	        } else if (payId.equals("9")) {
	        	mChargePointString = "14";
	        } else if (payId.equals("10")) {
	        	mChargePointString = "16";
	        } else if (payId.equals("11")) {
	        	mChargePointString = "15";
	        } else if (payId.equals("12")) {
	        	mChargePointString = "11";
	        }else
	        {
	        	return;
	        }
		
			// The amount is multiplied by 100, so 6 becomes 600; the handler reads the result
			// Bundle from msg.obj and only logs its fields.
			AOYAgent.order(activity, orderId, mChargePointString, goodName, amount * 100, null, null, null, new Handler(){
				@Override
				public void handleMessage(Message msg) {
					Bundle result = (Bundle) msg.obj;
					String app_orderid = result.getString("app_order_id");

					Log.d("doreamon","app_orderid="+app_orderid);
					
					String pay_amount = result.getString("pay_amount");
					
					Log.d("doreamon",	"pay_amount="+pay_amount);
					
					String result_msg = result.getString("result_msg");
					
					Log.d("doreamon", "result_msg="+result_msg);
					
					String result_code = result.getString("result_code");
					
					Log.d("doreamon", "result_code="+result_code);
					}
				});
		}else if(s_sdkIndex == 5)
		{
			// Index 5 follows the same pattern with its own charge point table, and then hands off
			// to DnPayServer.
			DCVirtualCurrency.paymentSuccess(orderId, payId, 1.00 * amount, "CNY", "QiPa");
			String mChargePointString = "";
			
			if (payId.equals("1")) {
				mChargePointString = "01AA";
	        } else if (payId.equals("2")) {
	        	mChargePointString = "01AB";
	        } else if (payId.equals("3")) {
	        	mChargePointString = "01AC";
	        } else if (payId.equals("4")) {
	        	mChargePointString = "01AD";
	        } else if (payId.equals("5")) {
	        	mChargePointString = "01AE";
	        } else if (payId.equals("6")) {
	        	mChargePointString = "029U";
	        } else if (payId.equals("7")) {
	        	mChargePointString = "01AH";
	        } else if (payId.equals("8")) {
	        	mChargePointString = "029T";
	        } else if (payId.equals("9")) {
	        	mChargePointString = "029V";
	        } else if (payId.equals("10")) {
	        	mChargePointString = "029X";
	        } else if (payId.equals("11")) {
	        	mChargePointString = "029W";
	        } else if (payId.equals("12")) {
	        	mChargePointString = "029S";
	        }else
	        {
	        	return;
	        }
			
			Log.d("doreamon", "mChargePointString="+mChargePointString);
			// The channel name resource is passed with the charge point; results go to the
			// appHandler given in initSDK.
			DnPayServer.getInstance().startPayservice(activity, mChargePointString,activity.getResources().getString(R.string.channel_name));
		}else if(s_sdkIndex == 7)
		{
			// Index 7 uses YMBillingInterface, again with the amount times 100, and every callback
			// body is empty, so no outcome is acted on.
			DCVirtualCurrency.paymentSuccess(orderId, payId, 1.00 * amount, "CNY", "MiFu");
			String mChargePointString = "";
			
			if (payId.equals("1")) {
				mChargePointString = "AA";
	        } else if (payId.equals("2")) {
	        	mChargePointString = "AC";
	        } else if (payId.equals("3")) {
	        	mChargePointString = "AD";
	        } else if (payId.equals("4")) {
	        	mChargePointString = "AF";
	        } else if (payId.equals("5")) {
	        	mChargePointString = "AJ";
	        } else if (payId.equals("6")) {
	        	mChargePointString = "AB";
	        } else if (payId.equals("7")) {
	        	mChargePointString = "AE";
	        } else if (payId.equals("8")) {
	        	mChargePointString = "AH";
	        } else if (payId.equals("9")) {
	        	mChargePointString = "AK";
	        } else if (payId.equals("10")) {
	        	mChargePointString = "AL";
	        } else if (payId.equals("11")) {
	        	mChargePointString = "AI";
	        } else if (payId.equals("12")) {
	        	mChargePointString = "AG";
	        }else
	        {
	        	return;
	        }
			
			Log.d("doreamon", "mChargePointString="+mChargePointString);
			
			YMBillingInterface.makePayment(activity,  mChargePointString, goodName, amount * 100, activity.getResources().getString(R.string.channel_name), 0, new YMBillingCallback() {
				
				@Override
				public void onSuccess(String chargepoint) {				
				}
				
				@Override
				public void onInitSuccess(String extra) {							
				}
				
				@Override
				public void onInitFail(String extra, int code) {				
				}
				
				@Override
				public void onFail(String chargepoint, int code) {				
				}
				
				@Override
				public void onCancel(String chargepoint) {				
				}
			});
		}
	}

	@Override
	public void loginGame(Bundle bundleInfo) {
		
	}
	
	public void handlePayCallBack(String key){
		// A key not in func_map makes get return null, and unboxing it to int throws
		// NullPointerException.
		int payCallbackFunction = func_map.get(key);
		func_map.remove(key);	
		HashMap<String, String> data = new HashMap<String, String>();
		// As in showPayScene, Lua receives an empty map, keyed only by the callback handle.
		sendDataToLua((Cocos2dxActivity)activity,payCallbackFunction, data);
	}

	@Override
	public void destroy() {
		// DnPayServer is closed, then DCAgent is told the process is exiting.
		DnPayServer.getInstance().exit();
		
		DCAgent.onKillProcessOrExit();
	}

	@Override
	public void pause() {
		// pause and resume pass DCAgent the activity stored by initSDK.
		DCAgent.onPause(activity);
	}

	@Override
	public void resume() {
		DCAgent.onResume(activity);
	}

	@Override
	public void stop() {
		
	}

	@Override
	public void start() {
	}

}
