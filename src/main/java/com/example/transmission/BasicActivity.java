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
 * Activity holding the editable channel settings as individual fields. Static members are shared
 * by every screen, so changes made here are seen elsewhere.
 */
public class BasicActivity extends Activity {
    /**
     * Request codes must stay distinct so results from different launched activities can be told
     * apart.
     */
    private static final int REQUEST_SELECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int SELECT_FILE_REQ = 3;
    public static final String TAG = "sinoUART";
    public static final int UART_PROFILE_CONNECTED = 20;
    public static final int UART_PROFILE_DISCONNECTED = 21;
    public static int txPowerItemIndex;
    public static int advCycleItemIndex;
    public static int connectIntervalItemIndex;
    public static int comPortItemIndex;
    /**
     * There is one handler per direction, so the state for data sent to the device is kept apart
     * from the state for data received from it.
     */
    public static AesHandler aesHandlerToDevice = new AesHandler();
    public static AesHandler aesHandlerToPhone = new AesHandler();
    /**
     * These static flags persist across screens until something resets them.
     */
    public static boolean AesTransEnable = false;
    public static boolean AesTransFromDev = false;
    public static String origSendString = "";
    public static boolean hasAesEnableChar = false;

    private Button btnConnectDisconnect;
    private boolean didSelectedFile = false;
    private String selectedFileURL;
    private long selectedFileSize;
    private byte[] inputBuffers;
    private long startTime;
    private long endTime;
    private long lastTxBytesCount = 0;
    public byte[] transKeyBuff = new byte[9];
    private Button SaveButton, ReadButton, WriteButton;
    private Button SystemBT, BasicBT, AdvanceBT, ServoBT, ExitBT, LoadButton;
    public String savefileStr;
    public String getfileStr;

    private int Link_Flag = 0;
    private int Link_Cnt = 0;
    private int TIME = 100;
    double Volt_Data = 0;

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
     * Channel 3 defaults to 1 here while the other channels default to 0. Its FS default below is
     * also 0 rather than 50.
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
    /**
     * This default is the only negative one in the ELE group.
     */
    public int ELE_Data4 = -100;
    public int ELE_Data5 = 100;
    public int ELE_Data6 = 100;

    public int VMIX_Data = 0;
    public int V_Data1 = 50;
    /**
     * V_Data2 defaults to the negated value of its neighbours.
     */
    public int V_Data2 = -50;
    public int V_Data3 = 50;
    public int V_Data4 = 50;

    public int AUXCH5_Data = 1;
    public int AUXCH6_Data = 3;
    public int AUXCH7_Data = 0;
    public int AUXCH8_Data = 2;

    public double Valarm_Data = 0;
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

    EditText Volt_EdiText;
    EditText SUB_EditText01, SUB_EditText02, SUB_EditText03, SUB_EditText04, SUB_EditText05, SUB_EditText06, SUB_EditText07, SUB_EditText08;
    EditText EPAL_EditText01, EPAL_EditText02, EPAL_EditText03, EPAL_EditText04, EPAL_EditText05, EPAL_EditText06, EPAL_EditText07, EPAL_EditText08;
    EditText EPAR_EditText01, EPAR_EditText02, EPAR_EditText03, EPAR_EditText04, EPAR_EditText05, EPAR_EditText06, EPAR_EditText07, EPAR_EditText08;
    EditText FS_EditText01, FS_EditText02, FS_EditText03, FS_EditText04, FS_EditText05, FS_EditText06, FS_EditText07, FS_EditText08;
    EditText DELAY_EditText01, DELAY_EditText02, DELAY_EditText03, DELAY_EditText04, DELAY_EditText05, DELAY_EditText06, DELAY_EditText07, DELAY_EditText08;

    Spinner CH1_REVSpinner, CH2_REVSpinner, CH3_REVSpinner, CH4_REVSpinner, CH5_REVSpinner, CH6_REVSpinner, CH7_REVSpinner, CH8_REVSpinner;

    /**
     * These strings duplicate the integer defaults above. Keep both sets in step when a default
     * changes.
     */
    public CharSequence SUB_S01 = "0", SUB_S02 = "0", SUB_S03 = "0", SUB_S04 = "0", SUB_S05 = "0", SUB_S06 = "0", SUB_S07 = "0", SUB_S08 = "0";
    public CharSequence EPAL_S01 = "96", EPAL_S02 = "96", EPAL_S03 = "96", EPAL_S04 = "96", EPAL_S05 = "96", EPAL_S06 = "96", EPAL_S07 = "96", EPAL_S08 = "96";
    public CharSequence EPAR_S01 = "96", EPAR_S02 = "96", EPAR_S03 = "96", EPAR_S04 = "96", EPAR_S05 = "96", EPAR_S06 = "96", EPAR_S07 = "96", EPAR_S08 = "96";
    public CharSequence FS_S01 = "50", FS_S02 = "50", FS_S03 = "0", FS_S04 = "50", FS_S05 = "50", FS_S06 = "50", FS_S07 = "50", FS_S08 = "50";
    public CharSequence DELAY_S01 = "100", DELAY_S02 = "100", DELAY_S03 = "100", DELAY_S04 = "100", DELAY_S05 = "100", DELAY_S06 = "100", DELAY_S07 = "100", DELAY_S08 = "100";


    private String fileName = "model01.txt";
    public int FileFlag = 0;
    public int ReadTwo = 0;

    public int ReadCounter = 0;
    public int TIMER_Counter = 0;
    public int FileExitFlag = 0;
    public int ReadFlag = 0;


    /**
     * Static fields, so their values outlive any single instance of this activity.
     */
    public static int io6FirstDelayValue, io6SecondDelayValue, io7FirstDelayValue, io7SecondDelayValue;

    // Binds the shared BLE service held by MainActivity; closes this screen if Bluetooth cannot be initialized
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // The cast assumes the bound service returns a BleService.LocalBinder. The instance
            // goes into the static MainActivity.mService so all screens use one BLE service.
            MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
            Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);
            // The service is stored before initialize() runs, so it stays assigned even when this
            // screen closes after a failed initialization.
            if (!MainActivity.mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
        }

        // Android calls this when the service connection is lost unexpectedly, not on a normal
        // unbind. Any code that reads MainActivity.mService must allow for null afterwards.
        public void onServiceDisconnected(ComponentName classname) {
            MainActivity.mService = null;
        }
    };


}
