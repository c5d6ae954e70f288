/*
 * Runs on a background thread, waking every 200 ms to check the three signal slots in MGJ_Config.
 * A pending code is cleared and then turned into an action on the UI thread: exit, an in-app
 * purchase or sign-out. The same loop sends one startup counter datagram once the counter is
 * enabled and its two string values have been assigned. The loop ends only when the thread is
 * interrupted.
 */
package air.net.machinarium.Machinarium.GP;

public class MGJ_NativeSignalThread implements Runnable {
	
    /**
     * Each action is posted with runOnUiThread and runs later on the UI thread, so this method
     * returns before the action does. The parameters are only logged.
     */
    void Dispatch(int nSignal, int nParam1, int nParam2)
      {
         MGJ_Log.p("<NATIVE_SIGNALER> Dispatch signal="+nSignal+" param1="+nParam1+" param2="+nParam2);
	 switch(nSignal)
         {
            case 1:
               MGJ_Config.MGJ_ActivityMain_Instance.runOnUiThread(new Runnable() {
                  public void run()
                  {
                     MGJ_Log.p("<<EXIT>> MGJ_Activity_Exit_Runnable_Proc");
                     MGJ_Config.MGJ_Activity_Instance.MGJ_Activity_Exit_Runnable_Proc();
                  }});
               break;
            // Codes 5 and 4 post empty runnables, so apart from the log line they have no effect.
            case 5:
               MGJ_Config.MGJ_ActivityMain_Instance.runOnUiThread(new Runnable() {
                  public void run()
                  {
                  }});
               break;
             case 4:
               MGJ_Config.MGJ_ActivityMain_Instance.runOnUiThread(new Runnable() {
                   public void run()
                   {
                   }});
                 break;
			// Sends a counter datagram with code 4 before starting the purchase flow for item "1".
			case 2:
              MGJ_Config.MGJ_ActivityMain_Instance.runOnUiThread(new Runnable() {
                  public void run() 
                  {
						MGJ_Utils.MGJ_Counter_DatagramUDP_Send_Safe(4);
						MGJ_Log.p("<<IAP>> MGJ_Freemium_Buy");
						MGJ_Config.MGJ_Activity_Instance.MGJ_IAP_Buy_Launcher("1");
						MGJ_Log.p("<<IAP>> MGJ_Freemium_Buy ENDED");
                   }});
				break;
			 case 3:
               MGJ_Config.MGJ_ActivityMain_Instance.runOnUiThread(new Runnable() {
                  public void run()
                  {
                     MGJ_Log.p("<<SIGN-OUT>> MGJ_SignOut");
                     MGJ_Config.MGJ_Activity_Instance.MGJ_SignOut();
                     MGJ_Log.p("<<SIGN-OUT>> MGJ_SignOut ENDED");
                  }});
				break;
            // Dispatch only receives codes above zero, so this branch handles 6 and higher.
            default:
               MGJ_Log.p("<NATIVE_SIGNALER> Unknown signal.");
               break;
         }
      }
    
      public void run()
      {
          try 
          {
              MGJ_Log.p("<NATIVE_SIGNALER> Started.");
              int nTickCount = 0;
              // At most one slot is dispatched per tick, in the order A, B, C. If A and B are both
              // pending, B waits at least one more 200 ms tick.
              while (true) 
              {
                  // This is the only place that throws InterruptedException, and that exception
                  // ends the loop and the thread.
                  Thread.sleep(200);
                  
                  if(MGJ_Config.MGJ_NativeSignalA>0)
                  {
                     // The slot is zeroed right after it is read so the same code is not
                     // dispatched again on the next tick.
                     int nSignal = MGJ_Config.MGJ_NativeSignalA;
                     MGJ_Config.MGJ_NativeSignalA = 0;
                     Dispatch(nSignal,MGJ_Config.MGJ_NativeSignalAParam1,0);
                  }
                  else
                  if(MGJ_Config.MGJ_NativeSignalB>0)
                  {
                     int nSignal = MGJ_Config.MGJ_NativeSignalB;
                     MGJ_Config.MGJ_NativeSignalB = 0;
                     Dispatch(nSignal,MGJ_Config.MGJ_NativeSignalBParam1,0);
                  }
                  else
                  if(MGJ_Config.MGJ_NativeSignalC>0)
                  {
                     int nSignal = MGJ_Config.MGJ_NativeSignalC;
                     MGJ_Config.MGJ_NativeSignalC = 0;
                     Dispatch(nSignal,MGJ_Config.MGJ_NativeSignalCParam1,MGJ_Config.MGJ_NativeSignalCParam2);
                  }
                  
                  // "----" is the initial placeholder; send once both values have been set
                  if(MGJ_Config.MGJ_Counter_Enabled == 1 && MGJ_Config.MGJ_Counter_Startup_DatagramUDP_SentN == 0 
                		  && MGJ_Config.MGJ_Counter_NativeParam_String != "----" && MGJ_Config.MGJ_StoreID_String != "----")
                  {
                	  try {
                    	  MGJ_Log.p("<NATIVE_SIGNALER> Startup UDP message to be sent now");
                    	  // The flag is set before the send, so a send that throws is logged and
                    	  // not retried on later ticks.
                    	  MGJ_Config.MGJ_Counter_Startup_DatagramUDP_SentN = 1;
                    	  MGJ_Utils.MGJ_Counter_DatagramUDP_Send_Safe(0);
                	  } catch (Exception e) {
                    	  MGJ_Log.p("<NATIVE_SIGNALER> Startup UDP exception!");
                    	  e.printStackTrace();
                	  }
               	}
               	
                  nTickCount++;
            }
        } catch (InterruptedException e) 
        {    
            // Interruption is the normal way to stop the poller; once it is caught, no further
            // signals are handled.
            MGJ_Log.p("<NATIVE_SIGNALER> !Exception!");
        }        
      }
 
}
