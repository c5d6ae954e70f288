/*
 * Holds the app's process-wide state as static fields: references to the running activities,
 * cloud-save buffers, build feature switches, payment and DRM results, settings for the usage
 * counter, and three signal slots. There are no methods. Other classes read and write these fields
 * directly, so all of them share one copy. MGJ_NativeSignalThread polls the signal slots and the
 * counter fields and acts on them through the two activity references.
 */
package air.net.machinarium.Machinarium.GP;

import android.content.Context;

import java.nio.ByteBuffer;

public final class MGJ_Config 
{
    
        // global vars
        public static ActivityMain MGJ_ActivityMain_Instance;
        /**
         * MGJ_NativeSignalThread posts its work through MGJ_ActivityMain_Instance and calls exit,
         * purchase and sign-out on this instance, so both must be set before any signal is raised.
         */
        public static ActivityBase MGJ_Activity_Instance;
        public static Context MGJ_Activity_Context;
        public static byte[] MGJ_CloudSave_CloudBytes;
        public static ByteBuffer MGJ_CloudSave_SharedBuffer;
        public static byte[] MGJ_CloudSave_TempBytes; 
    	public static int MGJ_Counter_DatagramUDP_Type_LastN;   // set this var from native
    	public static String MGJ_DialogInfo_Message; 
    	public static int MGJ_UserID_Integer;
    	public static String MGJ_UserID_String;
    	public static String MGJ_WLink_String;  
    	
    	public static String MGJ_Toast_Message;
    	public static boolean MGJ_GameController_ConnectedB;   // read from native
    	
    
        // Build Feature Set One
        public static final int MGJ_Cloud_Save_OUR_STATE_KEY = 0;
        /**
         * Not final, unlike most of its neighbours, so this switch can be turned off at run time
         * rather than only at build time.
         */
        public static boolean MGJ_GOOGLE_PLAY_CloudSave_EnabledB = true;
        /**
         * Final boolean switches are compile-time constants, so a branch guarded by a false one is
         * never taken and changing one needs a rebuild.
         */
        public static final boolean MGJ_CHINA_TELECOM_EnabledB = false;
	public static final boolean MGJ_OUYA_EnabledB = false;
        public static final boolean MGJ_AMAZON_FIRETV_EnabledB = false;
        public static final boolean MGJ_AMAZON_GC_EnabledB = false;
        public static final boolean MGJ_EXPANSION_FILES_EnabledB = true; // check zips and downloads
        public static final boolean MGJ_CHINA_BAIDU_EnabledB = false;
 	public static final boolean MGJ_JAPAN_AU_MARKET_KDDI_EnabledB = false;
        public static final boolean MGJ_AMAZON_EnabledB = false;
        public static final boolean MGJ_GOOGLE_PLAY_EnabledB = true;
        public static final boolean MGJ_CHINA_Tencent_QQ_EnabledB = false;
        public static final boolean MGJ_CHINA_MOBILE_EnabledB = false;
        public static final boolean MGJ_CHINA_UNICOM_EnabledB = false;
        public static final boolean MGJ_CHINA_E2WUNI_EnabledB = false;
        public static final boolean MGJ_CHINA_E2WSDK_EnabledB = false;
        public static final boolean MGJ_CHINA_XIAOMI_EnabledB = false;
        public static final int     MGJ_CHINA_XIAOMI_ModeN = 1; // 0-old, 1-new
        public static final boolean MGJ_CHINA_360_EnabledB = false;
        public static final boolean MGJ_CHINA_UC_EnabledB = false;
        public static final boolean MGJ_CHINA_MULTIPLE_EnabledB = false;
        public static int           MGJ_CHINA_MULTIPLE_TEST_OPERATOR_MOD_CurrentN = 0; // 0 - runtime selected
        public static int           MGJ_CHINA_MULTIPLE_OPERATOR_CurrentN = 0;
        public static int           MGJ_CHINA_FAILSAFE_OPERATOR_UsedN = 0;
        public static final boolean MGJ_CHINA_Tencent_QQ_ReleaseEnvB = false;   // if you deploy using release env
		public static final boolean MGJ_RUSSIA_GS_EnabledB = false;
		public static final boolean MGJ_RUSSIA_GS_DRM_EnabledB = false;
		
        // Standalone / Freemium  
        public static boolean MGJ_STANDALONE_FULL_BUILD_EnabledB = false;
        public static final boolean MGJ_GP_2018Alter_EnabledB = false;
        public static boolean MGJ_Freemium_EnabledB = false;
        public static boolean MGJ_Freemium_UserBasedB = false;
        
        // IAP Mode
    	public static final int MGJ_IAP_Test_BuyDialog_Fake_MOD = 0;  // 0-normal
        
        public static boolean MGJ_CHINA_Language_RegionB = false;
        public static int MGJ_PAY_ItemIdentifierN = 0;
        public static int MGJ_PAY_ResultN = 0;
        public static int MGJ_DRM_PassedAuthenticationN = 0;
        public static int MGJ_Device_ID_Unique32BitN = 0;
      
        // FEATURES
      
        public static final boolean MGJ_Java_Log_EnabledB = false;
        
        public static int MGJ_UnlockPriceN = 0;
        public static int MGJ_PDRM_Support = 0;
      
       
        // Freemium    
        public static String MGJ_StoreID_String = "----";
        /**
         * Stays at the initial "----" literal until it is assigned; the startup counter datagram
         * waits until both this and MGJ_StoreID_String have been replaced.
         */
        public static String MGJ_Counter_NativeParam_String = "----";
        /**
         * Goes from 0 to 1 when MGJ_NativeSignalThread starts the startup send, so that datagram
         * is attempted at most once per process.
         */
        public static int MGJ_Counter_Startup_DatagramUDP_SentN = 0;
        /**
         * Only the value 1 enables the startup datagram; 0 or any other value leaves it unsent.
         */
        public static int MGJ_Counter_Enabled = 0;
        /**
         * When set, the counter's datagrams go to this host instead of the built-in server.
         */
        public static String MGJ_Counter_Server_String = null;
      
       
  	
  	// Native Signaler
  	public static int MGJ_NativeSignalA = 0;
        /**
         * The poller reads the signal first, clears it and only then reads this parameter, so the
         * parameter must be written before MGJ_NativeSignalA or a stale value may be used. The
         * same order applies to slots B and C.
         */
        public static int MGJ_NativeSignalAParam1 = 0;
  	public static int MGJ_NativeSignalB = 0;
        public static int MGJ_NativeSignalBParam1 = 0;
  	/**
  	 * Slot C is the only slot that forwards a second parameter; slots A and B always pass 0 in its
  	 * place. A signal in a slot is pending only while its value is above zero.
  	 */
  	public static int MGJ_NativeSignalC = 0;
        public static int MGJ_NativeSignalCParam1 = 0;
        public static int MGJ_NativeSignalCParam2 = 0;
  	
  	// Check
	public static final int MGJ_JAVA_VS_CPP_CONSISTENCY_NUMBER = 878719;
    
    
    
  	
    /**
     * A constant false, like MGJ_Java_Log_EnabledB, so any counter logging guarded by it never
     * runs.
     */
    public static final boolean MGJ_Counter_LogEnabled = false;
      

}
