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

/**
 * Keeps its settings in public fields with their starting values, and binds to the Bluetooth
 * service.
 */
public class SystemActivity extends Activity {

    private static final int REQUEST_SELECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    public static final int UART_PROFILE_CONNECTED = 20;
    public static final int UART_PROFILE_DISCONNECTED = 21;
    private static final int SELECT_FILE_REQ = 3;
    public static final String TAG = "sinoUART";

    /**
     * These static selections are shared across instances. As ints they hold 0 until assigned.
     */
    public static int advCycleItemIndex;
    public static int comPortItemIndex;
    public static int connectIntervalItemIndex;
    public static int io6FirstDelayValue;
    public static int io6SecondDelayValue;
    public static int io7FirstDelayValue;
    public static int io7SecondDelayValue;
    public static int txPowerItemIndex;

    private Button LoadButton, WriteButton, ReadButton, SaveButton;

    private Button BasicBT, AdvanceBT, SystemBT, ResetBT, ExitBT, ServoBT;
    EditText Valarm_EditText, PRM01_EditText01, PRM01_EditText02,
            PRM01_EditText03, PRM02_EditText01, PRM02_EditText02,
            PRM02_EditText03, Version_EditText,Volt_EdiText;
    private Button btnConnectDisconnect;

    private byte[] inputBuffers;
    private String selectedFileURL;
    private boolean didSelectedFile;
    private long selectedFileSize;

    private long startTime;
    private long endTime;

    private long lastTxBytesCount = 0;

    public String getfileStr,savefileStr;

    /**
     * These are static, so one handler per direction is shared by all instances and outlives
     * recreation of this activity within the process.
     */
    public static AesHandler aesHandlerToPhone=new AesHandler();
    public static AesHandler aesHandlerToDevice=new AesHandler();
    public byte[] transKeyBuff=new byte[9];

    /**
     * Both flags start false, so AES transfer stays off until something sets them. Being static,
     * the setting applies process-wide.
     */
    public static boolean AesTransEnable=false;
    public static boolean AesTransFromDev=false;

    public static String origSendString="";
    public static boolean hasAesEnableChar=false;
    private int Link_Flag = 0;
    private int Link_Cnt = 0;
    private int TIME = 100;
    Spinner AUXCH5_Spinner, AUXCH6_Spinner, AUXCH7_Spinner, AUXCH8_Spinner,
            PRMMIX01_Spinner, PRMMAS01_Spinner, PRMSLA01_Spinner,
            PRMMIX02_Spinner, PRMMAS02_Spinner, PRMSLA02_Spinner,
            STKMODE_Spinner;

    double Volt_Data = 0;

    /**
     * Per-channel defaults. Channel 3 starts with a reverse value of 1 and an FS value of 0,
     * unlike the other channels.
     */
    public int CH1_Value = 1000, CH2_Value = 1000, CH3_Value = 1000, CH4_Value = 1000,
            CH5_Value = 1000, CH6_Value = 1000, CH7_Value = 1000, CH8_Value = 1000;
    public int CH1_REVData = 0, CH2_REVData = 0, CH3_REVData = 1, CH4_REVData = 0,
            CH5_REVData = 0, CH6_REVData = 0, CH7_REVData = 0, CH8_REVData = 0;
    public int SUBTRIM_Value01 = 0, SUBTRIM_Value02 = 0, SUBTRIM_Value03 = 0,
            SUBTRIM_Value04 = 0, SUBTRIM_Value05 = 0, SUBTRIM_Value06 = 0,
            SUBTRIM_Value07 = 0, SUBTRIM_Value08 = 0;
    public int EPAL_Value01 = 96, EPAL_Value02 = 96, EPAL_Value03 = 96, EPAL_Value04 = 96,
            EPAL_Value05 = 96, EPAL_Value06 = 96, EPAL_Value07 = 96, EPAL_Value08 = 96;
    public int EPAR_Value01 = 96, EPAR_Value02 = 96, EPAR_Value03 = 96, EPAR_Value04 = 96,
            EPAR_Value05 = 96, EPAR_Value06 = 96, EPAR_Value07 = 96, EPAR_Value08 = 96;
    public int FS_Value01 = 50, FS_Value02 = 50, FS_Value03 = 0, FS_Value04 = 50,
            FS_Value05 = 50, FS_Value06 = 50, FS_Value07 = 50, FS_Value08 = 50;
    public int DELAY_Value01 = 100, DELAY_Value02 = 100, DELAY_Value03 = 100,
            DELAY_Value04 = 100, DELAY_Value05 = 100, DELAY_Value06 = 100,
            DELAY_Value07 = 100, DELAY_Value08 = 100;
    public int DRMIX_Data = 0, DRCH_Data = 0, DRSW_Data = 0,
            DRUP_Data = 100, DRUP_Data1 = 100, DRUP_Data2 = 100,
            DRUP_Data3 = 100, DRUP_Data4 = 100,
            DRDOWN_Data = 100, DRDOWN_Data1 = 100, DRDOWN_Data2 = 100,
            DRDOWN_Data3 = 100, DRDOWN_Data4 = 100;
    public int ATTICH_Data = 0, ATTI_Data1 = 14, ATTI_Data2 = 29,
            ATTI_Data3 = 44, ATTI_Data4 = 56, ATTI_Data5 = 69, ATTI_Data6 = 88;
    public int ELEMIX_Data = 0, ELE_Data1 = 100, ELE_Data2 = 100,
            ELE_Data3 = 100, ELE_Data4 = -100, ELE_Data5 = 100, ELE_Data6 = 100;
    public int VMIX_Data = 0, V_Data1 = 50, V_Data2 = -50, V_Data3 = 50, V_Data4 = 50;
    public int AUXCH5_Data = 1, AUXCH6_Data = 3, AUXCH7_Data = 0, AUXCH8_Data = 2;
    public double Valarm_Data = 0;
    public int VoltAlarm = 37;
    public int STKMODE_Data = 1;
    public int Version_Data = 500;
    public int PRMMIX01_Data = 0, PRMMAS01_Data = 0, PRMSLA01_Data = 3;
    public int PRM01_Data1 = 0, PRM01_Data2 = 0, PRM01_Data3 = 0;
    public int PRMMIX02_Data = 0, PRMMAS02_Data = 1, PRMSLA02_Data = 5;
    public int PRM02_Data1 = 0, PRM02_Data2 = 0, PRM02_Data3 = 0;
    public CharSequence Valarm_Str = "11.0", PRM01_Str01 = "0", PRM01_Str02 = "0",
            PRM01_Str03 = "0", PRM02_Str01 = "0", PRM02_Str02 = "0", PRM02_Str03 = "0";

    private String fileName = "model01.txt";
    public int FileFlag = 0,ReadTwo = 0,ReadCounter=0,TIMER_Counter = 0,FileExitFlag = 0,ReadFlag = 0;

    //UART service connected/disconnected
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // The cast holds only when the bound service is the in-process BleService. The
            // instance goes into MainActivity's static field, so every screen shares it.
            MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
            Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);
            // If Bluetooth cannot be initialized, this screen closes itself rather than running
            // without a usable service.
            if (!MainActivity.mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
        }

        public void onServiceDisconnected(ComponentName classname) {
            // Clears the shared reference, so any code reading MainActivity.mService after a
            // disconnect sees null.
            MainActivity.mService = null;
        }
    };

}
