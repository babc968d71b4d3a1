package com.example.transmission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.sinowealth.aesencryptlib.AesHandler;

public class AdvanceActivity extends Activity {
	public static final String TAG = "sinoUART";
	
	private static final int REQUEST_SELECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;
    public static final int UART_PROFILE_CONNECTED = 20;
    public static final int UART_PROFILE_DISCONNECTED = 21;
    private static final int SELECT_FILE_REQ = 3;

	private Button LoadButton, SaveButton,ReadButton,WriteButton;
	private Button BasicBT, AdvanceBT, SystemBT, ExitBT,ServoBT;
	private Button btnConnectDisconnect;

	/**
	 * The selected item indexes are static for the same reason and keep their values across
	 * activity instances.
	 */
	public static int comPortItemIndex;
	public static int connectIntervalItemIndex;
	public static int txPowerItemIndex;

	private long selectedFileSize;
	private String selectedFileURL;
	private boolean didSelectedFile;

	public static int advCycleItemIndex;
	
	/**
	 * These flags are static and shared by every instance of this activity, so a recreated
	 * activity sees the values left by the previous one.
	 */
	public static boolean AesTransEnable = false;
	public static boolean AesTransFromDev = false;	
    /**
     * Each direction has its own handler, keeping state for data sent to the device apart from
     * data received. Both are static, so they outlive any single instance of this activity.
     */
    public static AesHandler aesHandlerToDevice = new AesHandler();
    public static AesHandler aesHandlerToPhone = new AesHandler();
    public static boolean hasAesEnableChar = false;
    public static String origSendString = "";
    
	public static int io6FirstDelayValue;
	public static int io6SecondDelayValue;
	public static int io7FirstDelayValue;
	public static int io7SecondDelayValue;

	private int Link_Flag = 0;
	private int Link_Cnt = 0;
	private int TIME = 100;
	double Volt_Data = 0.0;

	public int CH1_Value = 1000;		
	public int CH2_Value = 1000;		
	public int CH3_Value = 1000;		
	public int CH4_Value = 1000;		
	public int CH5_Value = 1000;		
	public int CH6_Value = 1000;		
	public int CH7_Value = 1000;		
	public int CH8_Value = 1000;		
	
	public int CH1_REVData = 0;		
	public int CH2_REVData = 0;		
	/**
	 * Channel 3 starts with 1 here, while every other channel starts with 0.
	 */
	public int CH3_REVData = 1;		
	public int CH4_REVData = 0;		
	public int CH5_REVData = 0;		
	public int CH6_REVData = 0;		
	public int CH7_REVData = 0;		
	public int CH8_REVData = 0;		

	public int SUBTRIM_Value01 = 0;		
	public int SUBTRIM_Value02 = 0;		
	public int SUBTRIM_Value03 = 0;		
	public int SUBTRIM_Value04 = 0;		
	public int SUBTRIM_Value05 = 0;		
	public int SUBTRIM_Value06 = 0;		
	public int SUBTRIM_Value07 = 0;		
	public int SUBTRIM_Value08 = 0;		
	
	public int EPAL_Value01 = 96;		
	public int EPAL_Value02 = 96;		
	public int EPAL_Value03 = 96;		
	public int EPAL_Value04 = 96;
	public int EPAL_Value05 = 96;		
	public int EPAL_Value06 = 96;		
	public int EPAL_Value07 = 96;		
	public int EPAL_Value08 = 96;	

	public int EPAR_Value01 = 96;		
	public int EPAR_Value02 = 96;		
	public int EPAR_Value03 = 96;		
	public int EPAR_Value04 = 96;
	public int EPAR_Value05 = 96;		
	public int EPAR_Value06 = 96;		
	public int EPAR_Value07 = 96;		
	public int EPAR_Value08 = 96;		
	
	public int FS_Value01 = 50;		
	public int FS_Value02 = 50;		
	/**
	 * Channel 3 starts at 0 here, while every other channel starts at 50.
	 */
	public int FS_Value03 = 0;		
	public int FS_Value04 = 50;
	public int FS_Value05 = 50;		
	public int FS_Value06 = 50;		
	public int FS_Value07 = 50;		
	public int FS_Value08 = 50;
	
	public int DELAY_Value01 = 100;		
	public int DELAY_Value02 = 100;		
	public int DELAY_Value03 = 100;		
	public int DELAY_Value04 = 100;
	public int DELAY_Value05 = 100;		
	public int DELAY_Value06 = 100;		
	public int DELAY_Value07 = 100;		
	public int DELAY_Value08 = 100;	
	 
	public int DRMIX_Data = 0;		
	public int DRCH_Data = 0;		
	public int DRSW_Data = 0;		
	public int DRUP_Data = 100;		
	public int DRUP_Data1 = 100;		
	public int DRUP_Data2 = 100;		
	public int DRUP_Data3 = 100;		
	public int DRUP_Data4 = 100;			
	public int DRDOWN_Data = 100;		
	public int DRDOWN_Data1 = 100;		
	public int DRDOWN_Data2 = 100;		
	public int DRDOWN_Data3 = 100;		
	public int DRDOWN_Data4 = 100;		
	public int ATTICH_Data = 0;
	public int ATTI_Data1 = 14;
	public int ATTI_Data2 = 29;
	public int ATTI_Data3 = 44;
	public int ATTI_Data4 = 56;
	public int ATTI_Data5 = 69;
	public int ATTI_Data6 = 88;
	public int ELEMIX_Data = 0;
	public int ELE_Data1 = 100;		
	public int ELE_Data2 = 100;		
	public int ELE_Data3 = 100;		
	public int ELE_Data4 = -100;		
	public int ELE_Data5 = 100;		
	public int ELE_Data6 = 100;		
	public int VMIX_Data = 0;
	public int V_Data1 = 50;		
	public int V_Data2 = -50;		
	public int V_Data3 = 50;		
	public int V_Data4 = 50;		
	
	public int AUXCH5_Data = 1;		
	public int AUXCH6_Data = 3;		
	public int AUXCH7_Data = 0;		
	public int AUXCH8_Data = 2;		
	
	public double Valarm_Data = 0.0;
	public int VoltAlarm = 37;
	public int STKMODE_Data = 1;
	public int Version_Data = 500;
	
	public int PRMMIX01_Data = 0;
	public int PRMMAS01_Data = 0;
	public int PRMSLA01_Data = 3;
	
	public int PRM01_Data1 = 0;
	public int PRM01_Data2 = 0;
	public int PRM01_Data3 = 0;

	public int PRMMIX02_Data = 0;
	public int PRMMAS02_Data = 1;
	public int PRMSLA02_Data = 5;
	
	public int PRM02_Data1 = 0;
	public int PRM02_Data2 = 0;
	public int PRM02_Data3 = 0;	

	/**
	 * These string defaults mirror the int defaults above. For example, ATTI_Str01 "14" matches
	 * ATTI_Data1 = 14 and ELE_Str04 "-100" matches ELE_Data4 = -100. Change each pair together so
	 * they stay equal.
	 */
	public CharSequence DRUP_Str = "100";	
	public CharSequence DRDOWN_Str = "100";
	public CharSequence ATTI_Str01 ="14";	
	public CharSequence ATTI_Str02 ="29";	
	public CharSequence ATTI_Str03 ="44";	
	public CharSequence ATTI_Str04 ="56";
	public CharSequence ATTI_Str05 ="69";	
	public CharSequence ATTI_Str06 ="88";	
	public CharSequence ELE_Str01 ="100";	
	public CharSequence ELE_Str02 ="100";	
	public CharSequence ELE_Str03 ="100";	
	public CharSequence ELE_Str04 ="-100";	
	public CharSequence ELE_Str05 ="100";	
	public CharSequence ELE_Str06 ="100";
	
	/**
	 * These mirror V_Data1 to V_Data4 (50, -50, 50, 50) in the same way.
	 */
	public CharSequence Vtail_Str01 ="50";	
	public CharSequence Vtail_Str02 ="-50";	
	public CharSequence Vtail_Str03 ="50";	
	public CharSequence Vtail_Str04 ="50";
	
	Spinner DRMIX_Spinner, DRCH_Spinner, DRSW_Spinner, ATTICH_Spinner, ELEMIX_Spinner, VMIX_Spinner;
	EditText DRUP_EditText, DRDOWN_EditText;
	EditText  ATTI_EditText01, ATTI_EditText02, ATTI_EditText03, ATTI_EditText04, ATTI_EditText05, ATTI_EditText06;
	EditText  ELE_EditText01, ELE_EditText02, ELE_EditText03, ELE_EditText04, ELE_EditText05, ELE_EditText06;
	EditText  V_EditText01, V_EditText02, V_EditText03, V_EditText04;
	EditText  Volt_EdiText;
	
	private String fileName = "model01.txt";
	public String getfileStr;
	public String savefileStr;
	public int FileFlag = 0;
	public int ReadTwo = 0;
	public int ReadCounter = 0;
	public int TIMER_Counter = 0;
	public int FileExitFlag = 0;
	public int ReadFlag=0;

	private long startTime ;
	private long endTime ;

	private long lastTxBytesCount = 0;	
	
	/**
	 * The buffer is fixed at nine bytes when the object is created and is never resized.
	 */
	public byte[] transKeyBuff = new byte[9];
	
	private byte[] inputBuffers;
	
	private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
        	// The raw binder is cast to BleService.LocalBinder, so this only works when the
        	// service runs in the same process. The instance goes into MainActivity's static
        	// field, where other screens share it.
        	MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
            Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);
            // If initialize() fails, the activity finishes itself. MainActivity.mService still
            // holds the instance assigned just above.
            if (!MainActivity.mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
        }

        public void onServiceDisconnected(ComponentName classname) {
        		// This clears the shared reference when the service connection is lost, so any
        		// code using MainActivity.mService must handle null.
        		MainActivity.mService = null;
        }
    };		
}
