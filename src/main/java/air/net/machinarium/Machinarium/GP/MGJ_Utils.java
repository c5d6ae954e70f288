/*
 * Collects the static helpers the app uses for IDs kept in private shared preferences, a
 * background UDP counter datagram, toasts, links and dialogs on the UI thread, device hashes, and
 * purchase and licence checks. The methods share static fields on MGJ_Config, so
 * MGJ_Activity_Context and MGJ_Activity_Instance must be set before any of them runs. A payment
 * result enters through MGJ_Freemium_PayResult, which records it in MGJ_Config and moves to the UI
 * thread. There the unlock is saved, the native side is told, a counter datagram is sent on a new
 * thread and a toast is shown. The DRM path uses timers that check authentication later and, on
 * failure, schedule an exit.
 */
package air.net.machinarium.Machinarium.GP;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public final class MGJ_Utils 
{
	// MARK: O/S Shared Storage Access
	
	static int MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(int nIDToStore)
	{
		// A non-zero argument is stored under "AppDevID" and 0 is returned. A zero argument loads
		// instead, returning the saved value or 0 when none exists. So 0 can never be stored, and
		// a load result of 0 means "nothing saved".
		int nReturned = 0;
		
		SharedPreferences Setting = MGJ_Config.MGJ_Activity_Context.getSharedPreferences("RF_APP_PREFS", Context.MODE_PRIVATE);
		
		if(nIDToStore != 0)
		{
			// want to store
			SharedPreferences.Editor Editor = Setting.edit();
			Editor.putInt("AppDevID", nIDToStore);
			// commit() writes synchronously, so a load made right after this sees the new value.
			Editor.commit();
		}
		else
		{
			// want to load
			nReturned = Setting.getInt("AppDevID", 0);
		}		
		
		return(nReturned);
	}
	
    static int MGJ_SettingShared_StoreLoad_FreemiumUserUniqueID(int nUserIDToStore)
    {
        int nReturned = 0;
        SharedPreferences Setting = MGJ_Config.MGJ_Activity_Context.getSharedPreferences("RF_APP_PREFS", Context.MODE_PRIVATE);
        
        // The key is the ID's own decimal text, so storing 1234 writes key "1234" = 1234. A load
        // passes 0 and so reads key "0".
        String PrefName = Integer.toString(nUserIDToStore);
        
        if(nUserIDToStore != 0)
        {
            // want to store
            SharedPreferences.Editor Editor = Setting.edit();
            Editor.putInt(PrefName, nUserIDToStore);
            Editor.commit();
        }
        else
        {
            // want to load
            nReturned = Setting.getInt(PrefName, 0);
        }       
        
        return(nReturned);
    }
    
    static int MGJ_SettingShared_StoreLoad_StandaloneAppWarningDialogShown(int nValue)
    {
        int nReturned = 0;
        SharedPreferences Setting = MGJ_Config.MGJ_Activity_Context.getSharedPreferences("RF_APP_PREFS", Context.MODE_PRIVATE);
        
        // The key is the current user ID as decimal text. That is the same key the user-ID store
        // above writes when given that user ID.
        String PrefName = Integer.toString(MGJ_Config.MGJ_UserID_Integer);
        
        if(nValue != 0)
        {
            // want to store
            SharedPreferences.Editor Editor = Setting.edit();
            Editor.putInt(PrefName, nValue);
            Editor.commit();
        }
        else
        {
            // want to load
            nReturned = Setting.getInt(PrefName, 0);
        }       
        
        return(nReturned);
    }
	
	// MARK: Machinarium Counter
    public static void MGJ_Counter_Log(String message)
    {
    }
	
	/**
	 * Resolves the host (a name or a literal IP), encodes the string with the platform default
	 * charset, and sends one packet from a new socket that try-with-resources closes. Any
	 * IOException, including an unknown host, gives false so the caller can retry. True only means
	 * send() returned, not that the packet arrived.
	 */
	public static boolean MGJ_Counter_DatagramUDP_Send_Ex(String AddressString, int nPort, String DatagramString)
	{
		MGJ_Counter_Log("<COUNTER> MGJ_Counter_DatagramUDP_Send_Ex");
		MGJ_Counter_Log("<COUNTER> Address: " + AddressString + ", Port: " + nPort + ", Datagram: " + DatagramString);
		
		try
		{
			byte[] ByteBuffer = DatagramString.getBytes();
			InetAddress SysAddress = InetAddress.getByName(AddressString);
			DatagramPacket Packet = new DatagramPacket(ByteBuffer, ByteBuffer.length, SysAddress, nPort);
			try (DatagramSocket Socket = new DatagramSocket())
			{
				Socket.send(Packet);
			}
		}
		catch (IOException e) 
		{
			MGJ_Counter_Log("<COUNTER> MGJ_Counter_DatagramUDP_Send_Ex finished FAILED");
			return(false);
		}
		
		MGJ_Counter_Log("<COUNTER> MGJ_Counter_DatagramUDP_Send_Ex finished OK");
		return(true);
	}
	
	public static void MGJ_Counter_DatagramUDP_Send_Safe(int nDatagramType)
	{		
		// Nothing happens unless the counter is enabled with exactly 1.
		if(MGJ_Config.MGJ_Counter_Enabled == 1)
		{
			MGJ_Counter_Log("<COUNTER> MGJ_Counter_DatagramUDP_Send_Safe started");
			
			MGJ_Config.MGJ_Counter_DatagramUDP_Type_LastN = nDatagramType;
			
			// The build and send run on a new thread because they do DNS and socket I/O. Android
			// forbids that on the UI thread, and the payment-result handler calls this method from
			// the UI thread.
			Thread counterThread = new Thread() 
			{
				@Override
				public void run() 
				{
					MGJ_Log.p("<COUNTER> Send_Safe Runnable started");
					
					MGJ_Counter_DatagramUDP_Send(nDatagramType);
					
					MGJ_Log.p("<COUNTER> Send_Safe Runnable finished");
				}
			};
			counterThread.start();
			
			MGJ_Counter_Log("<COUNTER> MGJ_Counter_DatagramUDP_Send_Safe finished");
		}
	}
	
	public static void MGJ_Counter_DatagramUDP_Send(final int nDatagramType)
	{
		// Builds an ASCII datagram, uppercases it and sends it, trying the fallback address only
		// after a failure. The datagram holds "M", one type digit, two hex price digits, one
		// unlock digit, the native param from its second character with the store ID inserted, and
		// 16 hex device-ID digits. This must run off the UI thread.
		MGJ_Counter_Log("<COUNTER> MGJ_Counter_DatagramUDP_Send( " + nDatagramType + " ) started");
		
		// Datagram: "M", type, hex price, unlock state, native param with store ID, device ID
		
		String DatagramString = "M";
		
		// Purchase Type
		switch(nDatagramType)
		{
        // purchase
        case 1:
        {
            DatagramString = DatagramString + "1";
        }
        break;
        
        // cancel
        case 2:
        {
            DatagramString = DatagramString + "2";
        }
        break;
        
        // purchase failed
        case 3:
        {
            DatagramString = DatagramString + "3";
        }
        break;
        
        case 4:
        {
            DatagramString = DatagramString + "4";
        }
        break;
        
        // Any type outside 1..4 is encoded as "0".
        default:
        {
            DatagramString = DatagramString + "0";
        }
        break;
		}
		
		// Price
		int nUnlockPrice;		
		
		// auto fallback price
		if(MGJ_Config.MGJ_UnlockPriceN == 0)
		{
			// A price of 0 means none is set, so 30 is used.
			nUnlockPrice = 30;
		}
		else
		{
			nUnlockPrice = MGJ_Config.MGJ_UnlockPriceN;
		}
		
		// Two uppercase hex digits hold prices 0..255, for example 30 becomes "1E".
		String HexPrice = String.format("%02X", nUnlockPrice);
		DatagramString = DatagramString + HexPrice;
		
		// Unlock state
		int nPurchasedParam = MGJ_DRM_Purchase_Check();

		// The purchase check becomes one digit, and any value other than 1 or 2 is sent as "0".
		switch(nPurchasedParam)
		{
        case 1:
        {
            DatagramString = DatagramString + "1";
        }
        break;
        
        case 2:
        {
            DatagramString = DatagramString + "2";
        }
        break;
        
        // not unlocked
        default:
        {
            DatagramString = DatagramString + "0";
        }
        break;		
		}
		
		//-----------------------
		// NativeParam with SID
		MGJ_Counter_Log("<COUNTER> Native param started");
		
		String strNativeParam = MGJ_Config.MGJ_Counter_NativeParam_String;
		// The native param must be at least 6 characters long, or setCharAt throws
		// StringIndexOutOfBoundsException.
		StringBuilder sb = new StringBuilder(strNativeParam);
		
		// overwrite characters 2..5 with the store ID, padded with '-'
		for(int irp = 0; irp < 4; irp++)
		{			
			if(irp < MGJ_Config.MGJ_StoreID_String.length())
			{
				// Positions 2..5 take the first four store-ID characters and pad with '-'. For
				// example, "ABCDEFGH" with store "GP" becomes "ABGP--GH".
				sb.setCharAt(irp + 2, MGJ_Config.MGJ_StoreID_String.charAt(irp));
			}
			else
			{
				sb.setCharAt(irp + 2, '-');
			}				
		}
		
		// Dropping the first character turns the example into "BGP--GH".
		strNativeParam = sb.substring(1);

		DatagramString += strNativeParam;
		
		MGJ_Counter_Log("<COUNTER> Native Param =" + MGJ_Config.MGJ_Counter_NativeParam_String);
		MGJ_Counter_Log("<COUNTER> Modified Native Param =" + strNativeParam);
		
		//-----------------------
		// Device signature
		long DeviceID_64bit = MGJ_Device_ID_Unique64Bit();
		// toHexString treats the value as unsigned and gives 1 to 16 lowercase digits.
		String strDeviceID = Long.toHexString(DeviceID_64bit);
		
		// Left-padding to 16 digits keeps the device field at a fixed width. For example, "1f"
		// becomes fourteen zeros followed by "1f".
		while(strDeviceID.length() < 16)
		{
			strDeviceID = "0" + strDeviceID;
		}
		
		MGJ_Counter_Log("<COUNTER> Datagram X=" + DatagramString + " Y=" + strDeviceID);
		
		DatagramString += strDeviceID;
		
		MGJ_Counter_Log("<COUNTER> Datagram Len=" + DatagramString.length());
		
		// Uppercasing covers the whole datagram, including the native param and store ID, not only
		// the hex fields.
		DatagramString = DatagramString.toUpperCase();
		
		MGJ_Counter_Log("<COUNTER> Datagram == " + DatagramString);
		
		//--------------------
		// ROT47
		boolean bSendResult;
		
		// The primary destination is a host name and the fallback a literal IP. Both are held as
		// ROT47 text and decoded here at runtime.
		String AddressString = MGJ_String_Rot47("4@F?E6C]2>2?:E2") + "-" + MGJ_String_Rot47("56D:8?]?6E");
		String AddressIP = MGJ_String_Rot47("hd]gd]d`]``g");
		int nPort = 9905;
		
		if(MGJ_Config.MGJ_Counter_Server_String != null)
		{
			// A configured server replaces both destinations, so both attempts go to the same
			// place.
			AddressString = AddressIP = MGJ_Config.MGJ_Counter_Server_String;
		}
		
		// Try DNS
		MGJ_Counter_Log("<COUNTER> Send attempt 1");
		// The port is fixed at 9905 for both attempts.
		bSendResult = MGJ_Counter_DatagramUDP_Send_Ex(AddressString, nPort, DatagramString);
		
		// Try IP, when failed only
		if(!bSendResult)
		{
			MGJ_Counter_Log("<COUNTER> Send attempt 2");
			AddressString = AddressIP;
			
			// This second attempt's result is ignored, so a double failure passes silently.
			MGJ_Counter_DatagramUDP_Send_Ex(AddressString, nPort, DatagramString);
		}
	}	
	
	//------------------------------------------------------------------------------------------
	// MARK: Toast

	public static void MGJ_Toast_Safe(String strMessage)
	{
		MGJ_Log.p("<JAVA-UTIL> MGJ_Toast_Safe: " + strMessage);
		
		// The message is kept in MGJ_Config, and the toast itself is posted to the UI thread, so
		// callers may use this from any thread.
		MGJ_Config.MGJ_Toast_Message = strMessage;
		
		MGJ_Config.MGJ_Activity_Instance.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				Toast.makeText(MGJ_Config.MGJ_Activity_Instance, strMessage, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	// MARK: URL Calls
	
	public static void MGJ_WLink_Safe(String strMessage)
	{
	    MGJ_Log.p("<JAVA-UTIL> MGJ_Toast_Safe: " + strMessage);
	    
	    MGJ_Config.MGJ_WLink_String = strMessage;
	    
	    // The string is parsed as a URI and opened with ACTION_VIEW on the UI thread.
	    // startActivity throws ActivityNotFoundException when no app handles it.
	    MGJ_Config.MGJ_Activity_Instance.runOnUiThread(new Runnable() 
	    {
	        public void run() 
	        {
	            Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setData(Uri.parse(strMessage));
	            MGJ_Config.MGJ_Activity_Instance.startActivity(i);
	        }
	    });
	}
	
	// MARK: Checkpoint dialog
    public static void MGJ_Dialog_AskExitToStartScreen_Safe()
    {
        MGJ_Log.p("<JAVA-UTIL> MGJ_Dialog_AskExitToStartScreen_Safe");
    
        // The dialog is only posted, so the "ended" log line can appear before the dialog is
        // shown.
        MGJ_Config.MGJ_Activity_Instance.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
                MGJ_Dialog_AskExitToStartScreen();
            }
        });
        
        MGJ_Log.p("<JAVA-UTIL> MGJ_Dialog_AskExitToStartScreen_Safe ended");
    }
    
    public static void MGJ_Dialog_AskExitToStartScreen()
    {
        MGJ_Log.p("<JAVA-UTIL> MGJ_DialogInfo_Safe");
        
        // This must run on the UI thread. The text is fixed and does not follow
        // MGJ_CHINA_Language_RegionB.
        AlertDialog.Builder builder = new AlertDialog.Builder(MGJ_Config.MGJ_Activity_Context);
        
        builder.setTitle("退出提示");
        builder.setMessage("是否返回到登陆界面");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                // command return to main menu
                MGJ_Native.native_CommandJVM(13, 0, 0, 0);
                
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                dialog.dismiss();
            }
        });
        
        AlertDialog alert = builder.create();
        alert.show();
        
        MGJ_Log.p("<JAVA-UTIL> MGJ_DialogInfo_Safe ended");
    }
	
	// MARK: Android Task thread launches
	
	public static void MGJ_DialogInfo_Safe(String strMessage)
	{
		MGJ_Log.p("<JAVA-UTIL> MGJ_DialogInfo_Safe: " + strMessage);
		
		MGJ_Config.MGJ_DialogInfo_Message = strMessage;
		
		// The dialog is built on the UI thread. The OK button's null listener just closes it.
		MGJ_Config.MGJ_Activity_Instance.runOnUiThread(new Runnable()
        {
            public void run() 
            {
                MGJ_Log.p("<JAVA> MGJ_DialogInfo_Safe starting");
                
                Dialog infoDialog = new AlertDialog.Builder(MGJ_Config.MGJ_Activity_Context).setMessage(strMessage).setNeutralButton(android.R.string.ok, null).create();
                infoDialog.show();
                
                MGJ_Log.p("<JAVA> MGJ_DialogInfo_Safe shown");
                
            };
		});
	
		MGJ_Log.p("<JAVA-UTIL> MGJ_DialogInfo_Safe ended");
	}
	
	// MARK: Utilities
	
    public static String MGJ_String_Rot47(String value) 
    {
        String returnValue = null;
        
        // ROT47 covers the 94 printable characters '!'..'~' and shifts each one by 47 with
        // wraparound, so applying it twice restores the text. For example, 'a' (97) + 47 = 144,
        // which is past '~', so 144 - 94 = 50 gives '2'.
        final int RANGE = 94;
        final int HALF = RANGE / 2;
        
        // A null input returns null.
        if (value != null)
        {
            int length = value.length();
            StringBuilder newValue = new StringBuilder();
            for (int i = 0; i < length; i++) 
            {
                char c = value.charAt(i);
                // Spaces pass through unchanged. Other characters outside '!'..'~' are shifted but
                // not wrapped, so they do not round-trip.
                if (c != ' ')
                {
                    c += HALF;
                    if (c > '~')
                    {
                        c -= RANGE;
                    }
                }
                newValue.append(c);
            }
            returnValue = newValue.toString();
        }
        
        return returnValue;        
    }
	
	static long MGJ_Device_ID_Unique64Bit()
	{		
		MGJ_Log.p("<DEVICE_ID> MGJ_Device_ID_Unique64Bit");
		
	    // The build fields plus the package name give an ID that is the same on every device of
	    // the same model running this app.
	    String DevStr = Build.BOARD +
	    				Build.BRAND +
	    				Build.DEVICE +
	    				Build.MANUFACTURER;	    	    	
	    
		DevStr += MGJ_Config.MGJ_Activity_Context.getPackageName();
		
		// ANDROID_ID is parsed as hex. A null value or non-hex text makes the BigInteger
		// constructor throw.
		String AndroidID = Settings.Secure.getString(MGJ_Config.MGJ_Activity_Context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		long nHashA = DevStr.hashCode();
		long nHashB = new BigInteger(AndroidID, 16).longValue();
		
		// Shifting the sign-extended string hash left by 32 leaves its low 32 bits as zero. So the
		// high half mixes both hashes and the low half comes from ANDROID_ID alone. longValue()
		// keeps the low 64 bits of a longer ID.
		long nReturned64bitID = (nHashA << 32) ^ nHashB; 			
		
		return(nReturned64bitID);
	}
	
	static int MGJ_Device_ID_Unique32Bit()
	{
	    // The 32-bit ID has no ANDROID_ID, so same-model devices running this app get equal
	    // values.
	    String DevStr = Build.BOARD +
	    				Build.BRAND +
	    				Build.DEVICE +
	    				Build.MANUFACTURER;	    		
	    
		DevStr += MGJ_Config.MGJ_Activity_Context.getPackageName();

		int nHash = DevStr.hashCode();
		
		// A hash of 0 is replaced because the store/load helpers treat 0 as "load" or "nothing
		// saved".
		if(nHash == 0) { nHash = 777; }
		
		return(nHash);
	}
	// MARK: Freemium
	static void MGJ_UnlockPrice_Determine()
	{
	}

	
	static void MGJ_Freemium_PayResult_OnUIThread()
	{
		// This runs on the UI thread and reads the item and result that MGJ_Freemium_PayResult put
		// into MGJ_Config. Result 1 is success, 2 is cancel and anything else is failure. Each
		// branch sends native command 8, a counter datagram of type 1, 2 or 3, and a toast.
		MGJ_Log.p("<JAVA-UTIL>  MGJ_Freemium_PayResult_OnUIThread\n");
	
		int nDeviceBoundID = MGJ_Utils.MGJ_Device_ID_Unique32Bit();
		
		MGJ_Log.p("<JAVA-UTIL>  MGJ_Freemium_PayResult called. Stored ID= " + nDeviceBoundID +
				" User ID= " + MGJ_Config.MGJ_UserID_Integer + " Item ID= " + MGJ_Config.MGJ_PAY_ItemIdentifierN +
				" Result= " + MGJ_Config.MGJ_PAY_ResultN);
	
		String strSuccess;
		String strCancel;
		String strFail;
	
        // Only the toast text depends on the region flag.
        if(MGJ_Config.MGJ_CHINA_Language_RegionB)
        {
            strSuccess = "支付成功";
            strCancel = "支付取消";
            strFail = "支付失败";
        }
        else
        {
            strSuccess = "Success";
            strCancel = "Cancel";
            strFail = "Fail";
        }
    
		
		
		String strAndroidToast;
	
		if(MGJ_Config.MGJ_PAY_ResultN==1)
		{
			// <PAY> SUCCESS
		    
			// Freemium support - user means user, device means device (iap bound.)
		    if(MGJ_Config.MGJ_Freemium_UserBasedB)
		    {
		        // In user-based mode the unlock is saved and sent under the user ID. A user ID of
		        // 0 would make this call a load, so nothing would be saved.
		        MGJ_SettingShared_StoreLoad_FreemiumUserUniqueID(MGJ_Config.MGJ_UserID_Integer);
		        int nID = MGJ_Config.MGJ_UserID_Integer;
		        // <DRM> Unlocked based on User ID identifier
	            MGJ_Native.native_CommandJVM(8, nID, 0, nID);		        
		    }
		    else
		    {
	            // In device mode the 32-bit device hash is saved. It is never 0, so this always
	            // stores.
	            MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(nDeviceBoundID);
                // <DRM> Unlocked based on Device ID identifier
            	MGJ_Native.native_CommandJVM(8, nDeviceBoundID, 0, nDeviceBoundID);            	
		    }			
			
			strAndroidToast = strSuccess;			
		
			MGJ_Counter_DatagramUDP_Send_Safe(1);
		}
		else
			if(MGJ_Config.MGJ_PAY_ResultN==2)
			{
				// <PAY> CANCEL
			    // unlock false
			    MGJ_Native.native_CommandJVM(8, 0, 0, 0);	
			    
				strAndroidToast = strCancel;
						
				MGJ_Counter_DatagramUDP_Send_Safe(2);
			}
			else
			{
				// <PAY> FAIL
	            // unlock false
	            MGJ_Native.native_CommandJVM(8, 0, 0, 0);	
				
				strAndroidToast = strFail;	
			
				MGJ_Counter_DatagramUDP_Send_Safe(3);
			}
							
		Toast.makeText(MGJ_Config.MGJ_ActivityMain_Instance, strAndroidToast, 1300).show();
	
	
		MGJ_Log.p("<JAVA-UTIL> MGJ_Freemium_PayResult finished.");
	}


	// This method will be invoked when a payment has completed. Throw up a
	// Toast to tell the user the result of the purchase.
	static void MGJ_Freemium_PayResult(int nPayItemID, int nResult)
	{
		MGJ_Log.p("<JAVA-UTIL>  MGJ_Freemium_PayResult nPayItemID: " + nPayItemID + " result: " + nResult);
	
		// Both values are written before the runnable is posted, so the UI-thread handler reads
		// this call's result.
		MGJ_Config.MGJ_PAY_ItemIdentifierN = nPayItemID;
		MGJ_Config.MGJ_PAY_ResultN = nResult;
	
		MGJ_Config.MGJ_Activity_Instance.runOnUiThread(new Runnable()
        {
            public void run()
            {
                MGJ_Log.p("<JAVA-UTIL>  MGJ_Freemium: UI thread launch");
                MGJ_Utils.MGJ_Freemium_PayResult_OnUIThread();
            }
        });
	}

	
	// MARK: DRM
	static int MGJ_DRM_Purchase_Check()
	{
		boolean bReturn;
		
		MGJ_Log.p("<DRM> AP\n");	
		
		// Only device-based mode can pass. It compares the saved device ID with
		// MGJ_Config.MGJ_Device_ID_Unique32BitN, while user-based mode always returns 0.
		if(!MGJ_Config.MGJ_Freemium_UserBasedB)
		{
	        int nStoredID = MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(0);
	        
	        MGJ_Log.p("<DRM> Stored Hardware ID= " + nStoredID);
	        
	        bReturn = (nStoredID == MGJ_Config.MGJ_Device_ID_Unique32BitN);	
		}
		else
		{
		    bReturn = false;
		}
		
		return(bReturn ? 1 : 0);
	}
	
	
	static void MGJ_DRM_App_Exit_Delayed_Launcher(int nSeconds)
	{
		MGJ_Log.p("<DRM> MGJ_DRM_App_Exit_Delayed_Launcher() started");
	
		// A one-shot java.util.Timer runs MGJ_Exit_Quick on its own background thread, nSeconds
		// after this call.
		Timer timer = new Timer();
		
		TimerTask FadeOutTask = new TimerTask() 
		{
			@Override
			public void run()
			{
				MGJ_Log.p("<DRM> Exit called");
				MGJ_Config.MGJ_Activity_Instance.MGJ_Exit_Quick();
			}
		};
		timer.schedule(FadeOutTask, new Date(System.currentTimeMillis() + nSeconds * 1000));
		
		MGJ_Log.p("<DRM> MGJ_DRM_App_Exit_Delayed_Launcher ended");
	}
	
	static void MGJ_DRM_Handshake_WaitForResut(int nSeconds)
	{
		MGJ_Log.p("<DRM> Handshake_WaitForResut() started");
	
		// After nSeconds, the timer thread decides from MGJ_DRM_PassedAuthenticationN whether the
		// app may keep running.
		Timer timer = new Timer();
		
		TimerTask DRM_WaitForResult = new TimerTask() 
		{
			@Override
			public void run()
			{
				boolean bAuthOK = false;

				if(MGJ_Config.MGJ_DRM_PassedAuthenticationN == 1)
				{
					MGJ_Log.p("<DRM> passed auth.");
					
					bAuthOK = true;
					
					final int nDeviceID_Stored = MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(0);
					
					MGJ_Log.p("<DRM> stored ID value: " + nDeviceID_Stored);
					
					final int nHardwareID = MGJ_Device_ID_Unique32Bit();
					
					MGJ_Log.p("<DRM> HardwareID: " + nHardwareID);
					
					// Store the first time successfull ID...
					if(nDeviceID_Stored == 0)
					{
						MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(nHardwareID);
					}
				}
				else
				{
					MGJ_Log.p("<DRM> not response, looking at save state");
					
					final int nHardwareID = MGJ_Device_ID_Unique32Bit();
					
					MGJ_Log.p("<DRM> HardwareID: " + nHardwareID);
					
					final int nDeviceID_Stored = MGJ_SettingShared_StoreLoad_FreemiumDeviceUniqueID(0);
					
					MGJ_Log.p("<DRM> stored ID value: " + nDeviceID_Stored);
					
					// Without a positive response, the check passes only if this device passed
					// before. The saved ID must equal the current 32-bit hardware ID.
					if(nHardwareID == nDeviceID_Stored)
					{
						MGJ_Log.p("<GS> Authorized via saved state.");
						
						bAuthOK = true;
					}
					else
					{
						MGJ_Log.p("<GS> Authorization failed.");
					}
				}
								
				if(!bAuthOK)
				{
					// <DRM> Dialog build
					
					MGJ_DRM_App_Exit_Delayed_Launcher(6);
					
					MGJ_Log.p("<DRM> Dialog auth. fail launch start");
			
					MGJ_Config.MGJ_Activity_Instance.runOnUiThread(new Runnable()
					{
						public void run()
						{
							Toast.makeText(MGJ_Config.MGJ_Activity_Instance, "AUTHENTICATION FAILED", Toast.LENGTH_LONG).show();
			
						}
					});
	
					MGJ_Log.p("<DRM> Dialog auth. fail launch ended");
				}				
			}
		};
		timer.schedule(DRM_WaitForResult, new Date(System.currentTimeMillis() + nSeconds * 1000));
		
		MGJ_Log.p("<DRM> Handshake wait lanched");
	}
	

}
