/*
 * Edits and transfers a set of int settings for eight channels and two mix blocks, shows part of
 * them in spinners and number boxes, and exchanges them with a BLE device through the static
 * MainActivity.mService and BleService fields. The service's local broadcasts reach one receiver;
 * data packets that begin with byte 0xFE are parsed into the fields, and ReadFlag marks which
 * block arrived. A handler loop every 100 ms copies those fields into the controls, shows the
 * supply voltage, and re-enables buttons after a two-second timeout. Write checks the boxes in
 * ShareData, saves everything to the "sp_demo" preferences, then sends the S packet, the G packet
 * and the W command in that order from a worker thread; Read sends R. Save and Load keep the same
 * text layout in model01.txt under a model folder on external storage. With AesTransEnable set, a
 * fresh random key is written before each outgoing packet.
 */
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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import java.text.DateFormat;
import java.util.Date;
import android.os.Handler;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import java.io.UnsupportedEncodingException;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import android.content.SharedPreferences;
import android.widget.AdapterView;

import static com.example.transmission.MainActivity.typedValue;

/**
 * Holds the transmitter settings as int fields and sends them as ASCII packets. "S" and "G" carry
 * settings, while "WWWWWWW" and "RRRR" are fixed commands. Every send writes through
 * MainActivity.mService, which must be non-null by then.
 */
// Settings screen: holds the settings fields and the routine that reads the entered values,
// resets out-of-range settings to their defaults, and saves every setting to the shared preferences.

public class AdvanceActivity extends Activity {

	/**
	 * Log tag constant; the receiver and the lifecycle methods pass the same text as a literal
	 * instead of this constant, so changing the constant alone does not move those messages.
	 */
	public static final String TAG = "sinoUART";
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the values
	 * 1, 2 and 3 must stay distinct or a result would be routed to the wrong case of the switch.
	 */
	private static final int REQUEST_SELECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Values stored in the shared MainActivity.mState on GATT connect and disconnect; the menu,
     * service_init and onBackPressed compare it with UART_PROFILE_CONNECTED to decide whether a
     * device is linked.
     */
    public static final int UART_PROFILE_CONNECTED = 20;
    public static final int UART_PROFILE_DISCONNECTED = 21;
    /**
     * Request code for a file pick; onActivityResult then reads the whole chosen file into
     * inputBuffers and records its size in selectedFileSize.
     */
    private static final int SELECT_FILE_REQ = 3;
    /**
     * Read, Write, Save and Load are disabled together while a command or file action runs, and
     * the periodic runnable enables them again about two seconds later through the Link_Flag
     * watchdog.
     */
    private Button LoadButton;
    private Button SaveButton;
    private Button ReadButton;
    private Button WriteButton;
    private Button BasicBT;
    private Button AdvanceBT;
    private Button SystemBT;
    private Button ExitBT;
    private Button ServoBT;
	/**
	 * Its label doubles as state: the click handler compares the text with R.string.CONNECT to
	 * choose between opening the device list and disconnecting, so the receiver and service_init
	 * set the label on every state change.
	 */
	private Button btnConnectDisconnect;

	/**
	 * Static indexes filled from the connect-interval, COM-port and TX-power broadcasts; being
	 * static, they keep the last broadcast value across instances of this screen, and 0 is stored
	 * when an extra is missing.
	 */
	public static int comPortItemIndex;
	public static int connectIntervalItemIndex;
	public static int txPowerItemIndex;

	/**
	 * Set from the file picked through SELECT_FILE_REQ; selectedFileSize also supplies the byte
	 * count shown in the transfer-finished message.
	 */
	private long selectedFileSize;
	private String selectedFileURL;
	private boolean didSelectedFile;

	public static int advCycleItemIndex;
	
	/**
	 * AesTransEnable makes every Send method write a fresh key first and pass the packet bytes to
	 * aesHandlerToDevice; AesTransFromDev makes the data branch of the receiver pass incoming
	 * bytes to aesHandlerToPhone before parsing.
	 */
	public static boolean AesTransEnable = false;
	public static boolean AesTransFromDev = false;	
    /**
     * Static handlers shared by every instance; sendAesKey replaces aesHandlerToDevice's key
     * buffer and resets its counter before each outgoing packet.
     */
    public static AesHandler aesHandlerToDevice = new AesHandler();
    public static AesHandler aesHandlerToPhone = new AesHandler();
    public static boolean hasAesEnableChar = false;
    /**
     * Plain text of the last packet built by any Send method, set before the key is sent or the
     * bytes are passed to the AES handler.
     */
    public static String origSendString = "";
	/**
	 * Last delays from the IO6 and IO7 setting broadcasts, 0 when the extra is missing.
	 */
	public static int io6FirstDelayValue;
	public static int io6SecondDelayValue;
	public static int io7FirstDelayValue;
	public static int io7SecondDelayValue;

    //断开连接
	private int Link_Flag = 0;
	/**
	 * Link_Flag set to 1 arms a watchdog: each runnable tick adds 1 to Link_Cnt, and at 20 ticks
	 * of TIME (100 ms), about two seconds, every button is enabled again and both fields are
	 * cleared.
	 */
	private int Link_Cnt = 0;
	/**
	 * Period of the runnable in milliseconds, used both for the first post in onCreate and for
	 * each re-post at the top of run.
	 */
	private int TIME = 100;
    //电压
	double Volt_Data = 0.0;

	/**
	 * Live channel values taken from 0xFE 0x18 packets as 16-bit big-endian numbers; 1000 is the
	 * starting value, and ValueFromInitialData treats 1000 as the centre.
	 */
	public int CH1_Value = 1000;
	public int CH2_Value = 1000;
	public int CH3_Value = 1000;
	public int CH4_Value = 1000;
	public int CH5_Value = 1000;
	public int CH6_Value = 1000;
	public int CH7_Value = 1000;
	public int CH8_Value = 1000;
    //通道正反接码头数据
    /**
	 * Per-channel flags, accepted only as 0 or 1. Channel 3 is the only one whose default is 1.
	 */
    // 参数设定
    //CH1反向 0,1
	public int CH1_REVData = 0;
    /**
			 * ShareData replaces any value other than 0 or 1 with the field's declared value.
			 */
    //CH2反向 0,1
	public int CH2_REVData = 0;		
	/**
	 * Channel 3 starts with 1 here, while every other channel starts with 0.
	 */
    //CH3反向 0,1
	public int CH3_REVData = 1;
    //CH4反向 0,1
	public int CH4_REVData = 0;
    //CH5反向 0,1
	public int CH5_REVData = 0;
    //CH6反向 0,1
	public int CH6_REVData = 0;
    //CH7反向 0,1
	public int CH7_REVData = 0;
    //CH8反向 0,1
	public int CH8_REVData = 0;

    //关于RUDDER码头数据
    //RUDDAER CH1 行程值
    /**
			 * Subtrim is signed; ShareData keeps -100 to 100 inclusive and replaces anything else
			 * with 0.
			 */
    //CH1微调 -100~100
	public int SUBTRIM_Value01 = 0;
    //CH2微调 -100~100
	public int SUBTRIM_Value02 = 0;
    //THROTTLE CH3 行程值
    //CH3微调 -100~100
	public int SUBTRIM_Value03 = 0;
    //CH4微调 -100~100
	public int SUBTRIM_Value04 = 0;
    //CH5---SW1  CH6---SWEITCH
    //CH5微调 -100~100
	public int SUBTRIM_Value05 = 0;
    //CH6微调 -100~100
	public int SUBTRIM_Value06 = 0;
    //CH7---V1  CH8---V2
    //CH7微调 -100~100
	public int SUBTRIM_Value07 = 0;
    //CH8微调 -100~100
	public int SUBTRIM_Value08 = 0;
    //#########################################
    //RUDDAER CH1  L
    /**
			 * ShareData keeps 0 to 120 inclusive and replaces anything else with 96.
			 */
    //CH1舵角比例  0~120
	public int EPAL_Value01 = 96;
    //CH2舵角比例  0~120
	public int EPAL_Value02 = 96;
    //THROTTLE CH3 L
    //CH3舵角比例  0~120
	public int EPAL_Value03 = 96;
    //CH4舵角比例  0~120
	public int EPAL_Value04 = 96;
    //CH5---SW1L
    //CH5舵角比例  0~120
	public int EPAL_Value05 = 96;
    //CH6舵角比例  0~120
	public int EPAL_Value06 = 96;
    //CH7---V1
    //CH7舵角比例  0~120
	public int EPAL_Value07 = 96;
    //CH8---V2
    //CH8舵角比例  0~120
	public int EPAL_Value08 = 96;

    //#########################################
    //RUDDAER CH1  R
    //CH1舵角比例  0~120
	public int EPAR_Value01 = 96;
    //CH2舵角比例  0~120
	public int EPAR_Value02 = 96;
    //THROTTLE CH3 R
    //CH3舵角比例  0~120
	public int EPAR_Value03 = 96;
    //CH4舵角比例  0~120
	public int EPAR_Value04 = 96;
    //CH5---SW1R
    //CH5舵角比例  0~120
	public int EPAR_Value05 = 96;
    //CH6舵角比例  0~120
	public int EPAR_Value06 = 96;
    //CH7---V1
    //CH7舵角比例  0~120
	public int EPAR_Value07 = 96;
    //CH8---V2
    //CH8舵角比例  0~120
	public int EPAR_Value08 = 96;
    //#########################################
    //RUDDAER CHFS
    /**
			 * CH3 starts at 0 while the other channels start at 50; ShareData restores these same
			 * values when a setting leaves 0 to 100.
			 */
    //CH1失控设置  0~100
	public int FS_Value01 = 50;
    //CH2失控设置  0~100
	public int FS_Value02 = 50;		
	/**
	 * Channel 3 starts at 0 here, while every other channel starts at 50.
	 */
    //THROTTLE CH3 FS
    //CH3失控设置  0~100
	public int FS_Value03 = 0;
    //CH4失控设置  0~100
	public int FS_Value04 = 50;
    //CH5---FS
    //CH5失控设置  0~100
	public int FS_Value05 = 50;
    //CH6失控设置  0~100
	public int FS_Value06 = 50;
    //CH7---FS
    //CH7失控设置  0~100
	public int FS_Value07 = 50;
    //CH8失控设置  0~100
	public int FS_Value08 = 50;
    //#########################################
    //RUDDAER DELAY1
    /**
			 * Delay starts at 100, the top of its range.
			 */
    //CH1延时  0~100
	public int DELAY_Value01 = 100;
    //CH2延时  0~100
	public int DELAY_Value02 = 100;
    //THROTTLE DELAY1
    //CH3延时  0~100
	public int DELAY_Value03 = 100;
    //CH4延时  0~100
	public int DELAY_Value04 = 100;
    //CH5---DELAY1
    //CH5延时  0~100
	public int DELAY_Value05 = 100;
    //CH6延时  0~100
	public int DELAY_Value06 = 100;
    //CH7---DELAY
    //CH7延时  0~100
	public int DELAY_Value07 = 100;
    //CH8延时  0~100
	public int DELAY_Value08 = 100;
    //#########################################
    //混控
    //两个差动
    /**
	 * DRMIX and DRSW are 0 or 1, and DRCH is accepted from 0 to 4. The DRUP and DRDOWN values are
	 * 0 to 100, defaulting to 100.
	 */
    //襟翼混控  0~1
	public int DRMIX_Data = 0;
    //襟翼通道  0~4
	public int DRCH_Data = 0;
    //襟翼开关通道  0~1
	public int DRSW_Data = 0;
    /**
			 * Only DRUP_Data is filled from an input; the numbered variants keep whatever was last
			 * assigned to them.
			 */
    //襟翼上扬  0~100
	public int DRUP_Data = 100;
    //开关f f或者f t
    //襟翼上扬  0~100
	public int DRUP_Data1 = 100;
    //襟翼上扬  0~100
	public int DRUP_Data2 = 100;
    //襟翼上扬  0~100
	public int DRUP_Data3 = 100;
    //襟翼上扬  0~100
	public int DRUP_Data4 = 100;
    //襟翼下压  0~100
	public int DRDOWN_Data = 100;
    //襟翼下压  0~100
	public int DRDOWN_Data1 = 100;
    //襟翼下压  0~100
	public int DRDOWN_Data2 = 100;
    //襟翼下压  0~100
	public int DRDOWN_Data3 = 100;
    //襟翼下压  0~100
	public int DRDOWN_Data4 = 100;
    //#########################################ATTICH_Data
    //差动输出开关
    /**
     * Accepted from 0 to 5. An out-of-range value is reset to 4, not to the declared 0.
     */
    //差动通道  0~5
	public int ATTICH_Data = 0;
    //开关f f或者f t
    //C 差速MAX
    /**
			 * Each ATTI value has its own default, which ShareData also uses as its replacement.
			 */
    //差动副翼1  0~100
	public int ATTI_Data1 = 14;
    //差动副翼2  0~100
	public int ATTI_Data2 = 29;
    //差动副翼3  0~100
	public int ATTI_Data3 = 44;
    //差动副翼4  0~100
	public int ATTI_Data4 = 56;
    //V   差速MAX
    //差动副翼5  0~100
	public int ATTI_Data5 = 69;
    //差动副翼6  0~100
	public int ATTI_Data6 = 88;
    //#########################################
    //蝶翼差动
    /**
     * ELEMIX is 0 or 1. The six ELE values are -100 to 100, and only the fourth defaults to -100.
     */
    //升降舵混控  0~1
	public int ELEMIX_Data = 0;
    //ELEVATOR INTERLINK
    /**
			 * ELE_Data4 is the only negative default in this group.
			 */
    //升降舵比例  -100~100
	public int ELE_Data1 = 100;
    //FLAP INTERLINK
    //升降舵比例  -100~100
	public int ELE_Data2 = 100;
    //AILERON INTERLINK
    //升降舵比例  -100~100
	public int ELE_Data3 = 100;
    //升降舵比例  -100~100
	public int ELE_Data4 = -100;
    // ELEVATOR INTERLINK
    //升降舵比例  -100~100
	public int ELE_Data5 = 100;
    //升降舵比例  -100~100
	public int ELE_Data6 = 100;
    //#########################################
    //#############V-TAIL#########
    /**
     * VMIX is 0 or 1. The four V values are -100 to 100, and only the second defaults to -50.
     */
    //V尾混控  0~1
	public int VMIX_Data = 0;
    //V尾上输出  -100~100
	public int V_Data1 = 50;
    //V尾上输出  -100~100
	public int V_Data2 = -50;
    //V尾上输出  -100~100
	public int V_Data3 = 50;
    //V尾上输出  -100~100
	public int V_Data4 = 50;
    //#############################
    //#############KEY#########
    /**
			 * ShareData checks these against 0 to 5 inclusive.
			 */
    //CH5辅助通道  0~5
	public int AUXCH5_Data = 1;
    //CH6辅助通道  0~5
	public int AUXCH6_Data = 3;
    //CH7辅助通道  0~5
	public int AUXCH7_Data = 0;
    //CH8辅助通道  0~5
	public int AUXCH8_Data = 2;
    //#############################
    //#############################
    //电压报警
    /**
     * Derived from VoltAlarm divided by 10, so it spans 0 to 50 when VoltAlarm is in range.
     */
    //0~50
    public double Valarm_Data=0;  //电压报警
    /**
			 * ShareData keeps 0 to 500 inclusive; this field is saved under the key VoltAlarm.
			 */
    //电池报警电压  0~500
	public int VoltAlarm = 37;
    /**
	  * Stored as the device value minus one. A result below zero is forced to 1 when parsed.
	  */
    //吃哪个摇杆
    /**
	 * Accepted from 0 to 4, with 1 restored when out of range.
	 */
    //拨杆模式  0~4
	public int STKMODE_Data = 1;
    //版本号
    /**
     * Replaced by the stored "Version" value on load, which keeps 500 when the key is absent.
     */
	public int Version_Data = 500;
    //######
    //混控开关
    /**
     * Mix block 1: the selectors are 0 to 10 and the three values are -100 to 100, defaulting to
     * 0.
     */
    // 可编程混控
    //1可编程混控
	public int PRMMIX01_Data = 0;
    /**
			 * ShareData checks master and slave channels against 0 to 10 inclusive, and PRMMIX
			 * against 0 to 2.
			 */
    //1主通道
	public int PRMMAS01_Data = 0;
    //滑杆选择
    //1从通道
	public int PRMSLA01_Data = 3;
    //1可编程混控输出1
	public int PRM01_Data1 = 0;
    //1可编程混控输出2
	public int PRM01_Data2 = 0;
    //1可编程混控输出3
	public int PRM01_Data3 = 0;

    ///////////////////////////////////////////////////////////////////
    //混2////////
    /**
     * Mix block 2: the mix flag is 0 to 2 and the selectors are 0 to 10, defaulting to 1 and 5.
     * The three values are -100 to 100.
     */
    //2可编程混控
	public int PRMMIX02_Data = 0;
    //2主通道
	public int PRMMAS02_Data = 1;
    //2从通道
	public int PRMSLA02_Data = 5;
    //2可编程混控输出1
	public int PRM02_Data1 = 0;
    //2可编程混控输出2
	public int PRM02_Data2 = 0;
    //2可编程混控输出3
	public int PRM02_Data3 = 0;	

	/**
	 * Each string holds the box content last captured by that box's TextWatcher; the editor-action
	 * handler checks it when the user confirms input, and the initial strings equal the field
	 * defaults.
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
	
	public CharSequence Vtail_Str01 ="50";
	public CharSequence Vtail_Str02 ="-50";
	public CharSequence Vtail_Str03 ="50";
	public CharSequence Vtail_Str04 ="50";
    /**
     * Spinner positions equal the setting values: the selection listeners store pos directly, and
     * the runnable and AdvanceUI_Init call setSelection with the stored value.
     */
    Spinner DRMIX_Spinner;
    Spinner DRCH_Spinner;
    Spinner DRSW_Spinner;
    Spinner ATTICH_Spinner;
    Spinner ELEMIX_Spinner;
    Spinner VMIX_Spinner;
    /**
     * Number boxes that ShareData reads back with typedValue; the DRUP and DRDOWN boxes show the
     * pair for the channel chosen in DRCH_Spinner.
     */
    EditText DRUP_EditText;
    EditText DRDOWN_EditText;
    EditText ATTI_EditText01;
    EditText ATTI_EditText02;
    EditText ATTI_EditText03;
    EditText ATTI_EditText04;
    EditText ATTI_EditText05;
    EditText ATTI_EditText06;
    EditText ELE_EditText01;
    EditText ELE_EditText02;
    EditText ELE_EditText03;
    EditText ELE_EditText04;
    EditText ELE_EditText05;
    EditText ELE_EditText06;
    EditText V_EditText01;
    EditText V_EditText02;
    EditText V_EditText03;
    EditText V_EditText04;
	/**
	 * Shows the supply voltage text built by the runnable while ReadFlag is 0.
	 */
	EditText  Volt_EditText;
	/**
	 * File name under the external-storage model folder, used by both Save and Load.
	 */
	private String fileName = "model01.txt";
	/**
	 * getfileStr holds the raw text read by Load; savefileStr holds the S record built by Save
	 * before the G record is appended.
	 */
	public String getfileStr;
	public String savefileStr;
	public int FileFlag = 0;
	public int ReadTwo = 0;
	public int ReadCounter = 0;
	public int TIMER_Counter = 0;
	/**
	 * Set by readTxtFromFile; Load parses getfileStr only when it is 1.
	 */
	public int FileExistFlag = 0;
	/**
	 * 0 means no settings block is waiting; the receiver sets 1 to 14 by block type, and the
	 * runnable copies the fields to the controls on its next tick while it is nonzero, then resets
	 * it to 0.
	 */
	public int ReadFlag=0;

	/**
	 * Set when Read or Write starts; endTime is set on write notices or when a file transfer
	 * finishes, and the difference gives the elapsed time for the speed and result messages.
	 */
	private long startTime ;
	private long endTime ;

	/**
	 * BleService.txBytesCount captured just before each write, so showSpeedMessage can count the
	 * bytes sent since then.
	 */
	private long lastTxBytesCount = 0;	
	
	/**
	 * Eight random key bytes followed by their checksum at index 8; sendAesKey refills it and
	 * hands the same array to aesHandlerToDevice.
	 */
	public byte[] transKeyBuff = new byte[9];
	/**
	 * Whole content of the file picked through SELECT_FILE_REQ, sized from
	 * FileInputStream.available.
	 */
	private byte[] inputBuffers;
	/**
	 * Binding callback: stores the service in the static MainActivity.mService that every send,
	 * connect and disconnect here goes through; a failed initialize closes the screen.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
        	MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
            Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);
            if (!MainActivity.mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
        }

        // Clears the shared reference when the binding to the service is lost.
        public void onServiceDisconnected(ComponentName classname) {
        		MainActivity.mService = null;
        }
    };
	
	/**
	 * Receives the BLE service's local broadcasts registered through makeGattUpdateIntentFilter.
	 * Each action is tested by its own if, so an intent matching none is simply ignored. Work that
	 * touches views, or fields the runnable reads, is posted with runOnUiThread, while extras are
	 * read on the receiving thread first.
	 */
	private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			 if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
				 // Connected: resets the service's packet index, records the connected state and
				 // clears Link_Flag so the watchdog stops; Button_True enables the connect and
				 // navigation buttons only, and Read, Write, Save and Load are not touched here.
				 AdvanceActivity.this.runOnUiThread(new Runnable() {
                	    public void run() {
                	    	DateFormat.getTimeInstance().format(new Date());
                	    	Log.d("sinoUART", "UART_CONNECT_MSG");
                	    	btnConnectDisconnect.setText(getResources().getString(R.string.DISCONNECT));
                	    	 BleService.sendPacketsIndex=0;
							MainActivity.mState = UART_PROFILE_CONNECTED;
                	    	   Button_True(); 
                	    	   Link_Flag=0;  //断开连接
                	    }
				 });
            }
          
          //*********************//
			 if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {
				 // Built before the runnable and sent as a local broadcast so other in-process
				 // receivers learn of the disconnect.
				 final Intent broadcast = new Intent("ACTION_UART_DISCONNECT_MSG_RECEIVED");
				 AdvanceActivity.this.runOnUiThread(new Runnable() {
                	    public void run() {
                	    	DateFormat.getTimeInstance().format(new Date());
                	    	Log.d("sinoUART", "UART_DISCONNECT_MSG");
                	    	btnConnectDisconnect.setText(getResources().getString(R.string.CONNECT));
                	    	// On disconnect the service's device cache is refreshed and the GATT
                	    	// closed before the broadcast; Volt_Data is zeroed, so the runnable
                	    	// shows " 0.0 V" on its next tick.
                	    	BleService.isSendingFlag = false;
							MainActivity.mState = UART_PROFILE_DISCONNECTED;
                	    	MainActivity.mService.refreshDeviceCache();
                	    	MainActivity.mService.close();
                	    	LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                	    	 Button_True();
                	    	 Link_Flag=0;  //断开连接
                	    	 Volt_Data=0;  //电压
                	    	 
                	    	
                	    }
				 });
            }
			
			//*********************//
			 if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
            	 // Enables TX notifications as soon as the service list is known; this call runs
            	 // on the receiving thread, without runOnUiThread.
            	 MainActivity.mService.enableTXNotification();
            }
            
          
            //*********************//
			 if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {	
                 // The array is captured final so the runnable can parse it later; parsing on the
                 // UI thread keeps these field writes on the same thread as the runnable that
                 // reads them.
                 final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");
                 
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                	  
                    	   // With AesTransFromDev set, the array is passed to aesHandlerToPhone
                    	   // before any byte is tested, so the checks below see whatever that call
                    	   // leaves in it.
                    	   if(AesTransFromDev)
                    	   {
	                    	   	
	                    	   	aesHandlerToPhone.aesEncoder(90, rxValue);
	                    	   	
                    	   }
                    	   
                    	   
				         	 // Builds a spaced upper-case hex dump of the packet, for example
				         	 // bytes 0xFE 0x18 give "FE 18 ".
				         	 String str = "";  
                        	 for(int i=0;i<rxValue.length;i++)  
				             {  
				             		str += String.format("%02X ", rxValue[i]);   
				             }     
				   					    	   
				   		  // Live-data packet: the first byte is -2 (0xFE) and the second 0x18
				   		  // (24). It carries eight channel values and then the voltage as 16-bit
				   		  // big-endian pairs at offsets 2 to 19, and setting ReadFlag to 0 makes
				   		  // the runnable refresh only the voltage.
				   		  if(rxValue[0]==-2
    					   &&rxValue[1]==0x18   //24
    					  )	 
    					  { 
    						  ReadFlag=0;   
    						  // Offsets 2 and 3 hold the high and low byte; for example 0x03 then
    						  // 0xE8 gives 1000.
    						  CH1_Value=byteArrayToInt(rxValue,2);   //2,3  
    						  CH2_Value=byteArrayToInt(rxValue,4);   //4,5  
    						  CH3_Value=byteArrayToInt(rxValue,6);    
    						  CH4_Value=byteArrayToInt(rxValue,8);    
    						  CH5_Value=byteArrayToInt(rxValue,10);    
    						  CH6_Value=byteArrayToInt(rxValue,12);    
    						  CH7_Value=byteArrayToInt(rxValue,14);    
    						  CH8_Value=byteArrayToInt(rxValue,16);   
    						  // Volt_Data takes the raw 16-bit value; the runnable divides it by
    						  // 10 and prints one decimal, so 1234 shows as 12.3 V.
    						  Volt_Data=byteArrayToInt(rxValue,18);  
    					  }    						  
    					  
    			             //极性码头读取回来的数据
    					  
								if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c   //12
        					   &&rxValue[2]==0x44  //D
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Settings blocks share one frame: 0xFE, the byte 0x0C, a type
        						  // byte, eight data bytes at indexes 3 to 10, and 0xFE again at
        						  // index 11. Type 0x44 carries the eight reverse flags, each
        						  // masked to 0 to 255, and the nonzero ReadFlag makes the
        						  // runnable refresh the controls.
        						  ReadFlag=1;             
								  CH1_REVData=(rxValue[3]&0xff);  
								  CH2_REVData=(rxValue[4]&0xff);
								  CH3_REVData=(rxValue[5]&0xff);
								  CH4_REVData=(rxValue[6]&0xff);
								  CH5_REVData=(rxValue[7]&0xff);
								  CH6_REVData=(rxValue[8]&0xff);
								  CH7_REVData=(rxValue[9]&0xff);
								  CH8_REVData=(rxValue[10]&0xff);
								
						        }
					
								 //RUDDER码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==0x55   //U
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=2;            
								  // Subtrim bytes carry an offset of 120, so byte 120 reads as 0,
								  // byte 20 as -100 and byte 220 as 100; SendData adds the same
								  // 120 back.
								  SUBTRIM_Value01=(rxValue[3]&0xff)-120;  
								  SUBTRIM_Value02=(rxValue[4]&0xff)-120;
								  SUBTRIM_Value03=(rxValue[5]&0xff)-120;
								  SUBTRIM_Value04=(rxValue[6]&0xff)-120;
								  SUBTRIM_Value05=(rxValue[7]&0xff)-120;
								  SUBTRIM_Value06=(rxValue[8]&0xff)-120;
								  SUBTRIM_Value07=(rxValue[9]&0xff)-120;
								  SUBTRIM_Value08=(rxValue[10]&0xff)-120;
						        }
							
							//EPAL码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==0x66   //f
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=3;            
								 // Type 0x66 carries the eight left endpoints, stored unchanged
								 // after masking to 0 to 255.
								 EPAL_Value01=rxValue[3]&0xff;  
								 EPAL_Value02=rxValue[4]&0xff;
								 EPAL_Value03=rxValue[5]&0xff;
								 EPAL_Value04=rxValue[6]&0xff;
								 EPAL_Value05=rxValue[7]&0xff;
								 EPAL_Value06=rxValue[8]&0xff;
								 EPAL_Value07=rxValue[9]&0xff;
								 EPAL_Value08=rxValue[10]&0xff;
						        }
							
							//EAPR码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==0x77   //w
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0x77 fills the eight right endpoints in the same way that
        						  // 0x66 fills the left ones.
        						  ReadFlag=4;             
								 EPAR_Value01=rxValue[3]&0xff;  
								 EPAR_Value02=rxValue[4]&0xff;
								 EPAR_Value03=rxValue[5]&0xff;
								 EPAR_Value04=rxValue[6]&0xff;
								 EPAR_Value05=rxValue[7]&0xff;
								 EPAR_Value06=rxValue[8]&0xff;
								 EPAR_Value07=rxValue[9]&0xff;
								 EPAR_Value08=rxValue[10]&0xff;
						        }
								
								//FS码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0x88
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0x88 carries the eight FS values, stored unchanged after
        						  // masking.
        						  ReadFlag=5;             
								 FS_Value01=rxValue[3]&0xff;  
								 FS_Value02=rxValue[4]&0xff;
								 FS_Value03=rxValue[5]&0xff;
								 FS_Value04=rxValue[6]&0xff;
								 FS_Value05=rxValue[7]&0xff;
								 FS_Value06=rxValue[8]&0xff;
								 FS_Value07=rxValue[9]&0xff;
								 FS_Value08=rxValue[10]&0xff;
						        }
							//报警电压，STKMODE，Version
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0x99
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=6;             
								 // VoltAlarm is the 16-bit value at bytes 3 and 4; Valarm_Data is
								 // that value divided by 10 in double arithmetic, so 37 gives 3.7.
								 VoltAlarm=byteArrayToInt(rxValue,3);  
						
								 Valarm_Data=VoltAlarm;
								 Valarm_Data=Valarm_Data/10;
								
								 // Bytes 5 and 6 hold STKMODE; for example 0x00 0x02 gives 2 and
								 // is stored as 1, while 0x00 0x00 gives -1 and is replaced by 1.
								 // Version_Data takes bytes 7 and 8 with no adjustment.
								 STKMODE_Data=byteArrayToInt(rxValue,5);
								 STKMODE_Data=STKMODE_Data-1;
								 if(STKMODE_Data<0)
								 {
									 STKMODE_Data=1;
								 }
								 Version_Data=byteArrayToInt(rxValue,7);
						        }	
								
								//KEY码头读取回来的数据    //键目标通道
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xaa
        					   &&rxValue[7]==-2
        					   )	 
        					  {   
        						  // The 0xAA block is shorter: four AUX bytes at indexes 3 to 6
        						  // and the closing 0xFE at index 7 instead of 11.
        						  ReadFlag=7;            
										 AUXCH5_Data=rxValue[3]&0xff;  
										 AUXCH6_Data=rxValue[4]&0xff;
										 AUXCH7_Data=rxValue[5]&0xff;
										 AUXCH8_Data=rxValue[6]&0xff;	
						        }	
    					   
								//ATTICH,ATTI码头读
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xa1
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0xA1 carries ATTICH at byte 3 and the six ATTI values at
        						  // bytes 4 to 9, unadjusted; byte 10 is not read.
        						  ReadFlag=8;             
								 ATTICH_Data=rxValue[3]&0xff;  //开关
								 ATTI_Data1=rxValue[4]&0xff;
								 ATTI_Data2=rxValue[5]&0xff;
								 ATTI_Data3=rxValue[6]&0xff;
								 ATTI_Data4=rxValue[7]&0xff;
								 ATTI_Data5=rxValue[8]&0xff;
								 ATTI_Data6=rxValue[9]&0xff;
								
						        }
								
								//ELEMIX,ELE码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xa2
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0xA2 carries ELEMIX and then the six ELE values in the
        						  // order 1, 5, 2, 6, 3, 4, each offset by 120, the same order
        						  // SendData2 writes them.
        						  ReadFlag=9;             
						 		ELEMIX_Data=rxValue[3]&0xff;
								ELE_Data1=(rxValue[4]&0xff)-120;
								ELE_Data5=(rxValue[5]&0xff)-120;
								ELE_Data2=(rxValue[6]&0xff)-120;
								ELE_Data6=(rxValue[7]&0xff)-120;	
								ELE_Data3=(rxValue[8]&0xff)-120;
								ELE_Data4=(rxValue[9]&0xff)-120;
						        }
								
			            //VMIX,DRMIX码头读取回来的数据
								if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xa3
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0xA3 carries VMIX, four V values offset by 100 (byte 150
        						  // gives 50, byte 50 gives -50) and DRMIX at byte 8.
        						  ReadFlag=10;             
						 		VMIX_Data=rxValue[3]&0xff;
								V_Data1=(rxValue[4]&0xff)-100;
								V_Data2=(rxValue[5]&0xff)-100;
								V_Data3=(rxValue[6]&0xff)-100;
								V_Data4=(rxValue[7]&0xff)-100;
								
								DRMIX_Data=rxValue[8]&0xff;
						        }
								
								//DELAY码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA4
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0xA4 carries the eight DELAY values, unadjusted.
        						  ReadFlag=11;             
								 DELAY_Value01=rxValue[3]&0xff;
								 DELAY_Value02=rxValue[4]&0xff;
								 DELAY_Value03=rxValue[5]&0xff;
								 DELAY_Value04=rxValue[6]&0xff;
								 DELAY_Value05=rxValue[7]&0xff;
								 DELAY_Value06=rxValue[8]&0xff;
								 DELAY_Value07=rxValue[9]&0xff;
								 DELAY_Value08=rxValue[10]&0xff;
						        }
								
								//DRUPDRDOWN码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA5
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0xA5 fills the four per-channel DRUP slots and then the
        						  // four DRDOWN slots; the runnable then copies the slot chosen by
        						  // DRCH_Data into DRUP_Data and DRDOWN_Data.
        						  ReadFlag=12;             
										 DRUP_Data1=rxValue[3]&0xff;
										 DRUP_Data2=rxValue[4]&0xff;
										 DRUP_Data3=rxValue[5]&0xff;
										 DRUP_Data4=rxValue[6]&0xff;
										 
										 DRDOWN_Data1=rxValue[7]&0xff;  //下
										 DRDOWN_Data2=rxValue[8]&0xff;
										 DRDOWN_Data3=rxValue[9]&0xff;
										 DRDOWN_Data4=rxValue[10]&0xff;
						        }
								
							//PRM读出来的数据	
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA6
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0xA6 carries the PRM values of both mix blocks in pairs
        						  // (block 1, then block 2) for Data2, Data3 and then Data1, each
        						  // offset by 100, followed by the two PRMMAS selectors.
        						  ReadFlag=13;             			  
						
										 PRM01_Data2=(rxValue[3]&0xff)-100;
										 PRM02_Data2=(rxValue[4]&0xff)-100;
										 
										 PRM01_Data3=(rxValue[5]&0xff)-100;
										 PRM02_Data3=(rxValue[6]&0xff)-100;
										 
										 PRM01_Data1=(rxValue[7]&0xff)-100;  
										 PRM02_Data1=(rxValue[8]&0xff)-100;
										 	
										 PRMMAS01_Data=rxValue[9]&0xff;
										 PRMMAS02_Data=rxValue[10]&0xff;
						        }
								
								//PRM读出来的数据1
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA7
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  // Type 0xA7 carries the PRMSLA and PRMMIX values of both mix
        						  // blocks; its flag 14 makes the runnable send the W command
        						  // after refreshing the controls.
        						  ReadFlag=14;             		  
							
										 PRMSLA01_Data=rxValue[3]&0xff;   
										 PRMSLA02_Data=rxValue[4]&0xff;
										 PRMMIX01_Data=rxValue[5]&0xff;
										 PRMMIX02_Data=rxValue[6]&0xff;
										 
						        }
								
							
								  
                        } catch (Exception e) {
                            // A packet shorter than an index it tests throws
                            // ArrayIndexOutOfBoundsException; it is logged here, and fields
                            // already written from earlier blocks keep their new values.
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }

            //*********************//
			 if (action.equals("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE")) {
            		 // The level is read on the receiving thread and forwarded inside
            		 // runOnUiThread as a decimal string, "0" when the extra is missing.
            		 final int BatteryValue = intent.getIntExtra("com.example.blebox.EXTRA_BATTERY_LEVEL", 0);
            		 final Intent broadcast = new Intent("ACTION_BATTERY_LEVEL_VALUE_RECEIVED");
            	
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
                    	          String BatteryLevel = String.valueOf(BatteryValue);
            			          broadcast.putExtra("EXTRA_BATTERY_LEVEL_VALUE", BatteryLevel);
            			          LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }      
			 
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_ID_CODE_AVAILABLE")) {	
                 // The ID code is forwarded as a spaced upper-case hex dump; %02X on a byte adds
                 // 256 to negative values, so bytes 0x0A and -1 give "0A FF ".
                 final byte[] IdCodeValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ID_CODE1");
                 final Intent broadcast = new Intent("ACTION_ID_CODE_VALUE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                  	
				           String text = "";  
                        	for(int i=0;i<IdCodeValue.length;i++)  
				             {  
				             		text += String.format("%02X ", IdCodeValue[i]);   
				             }    
                        	
                        	
				   					broadcast.putExtra("EXTRA_ID_CODE_VALUE", text);
				   					LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE")) 
			 {
            		 final int  ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA",0);
            	
            		 final Intent broadcast = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
            	
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {    
                    	   	  // The raw interval count is multiplied by 1.25, so 24 becomes "30.0"
                    	   	  // and 6 becomes "7.5".
                    	   	  double tmpValue = ConntParaValue * 1.25;  //change to ms
                    	   	  String ConnectParaIntervalStr = String.valueOf(tmpValue);
            			          broadcast.putExtra("EXTRA_CONNT_PARA_VALUE", ConnectParaIntervalStr);
            			          LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			
				 // The four IO delay actions only store the extra in static fields, 0 when it is
				 // missing, and post no UI work.
				 if (action.equals("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE")) 
				 {
								io6FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_FIRST_DELAY_VALUE",0);
				 }
				
				 if (action.equals("com.example.blebox.ACTION_IO6_SECOND_SETTING_AVAILABLE")) 
				 {
		                 io6SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_SECOND_DELAY_VALUE",0);

				 }
			
				 if (action.equals("com.example.blebox.ACTION_IO7_FIRST_SETTING_AVAILABLE")) 
				 {
				 				io7FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_FIRST_DELAY_VALUE",0);
           
				 }
				
				 if (action.equals("com.example.blebox.ACTION_IO7_SECOND_SETTING_AVAILABLE")) 
				 {
		                 io7SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_SECOND_DELAY_VALUE",0);

				 }
			
			 if (action.equals("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE")) 
				{
							 // 0xff is the value forwarded when the key-event extra is missing.
							 final int keyNotifyEventCheck = intent.getIntExtra("com.example.blebox.EXTRA_KEY_NOTIFY_EVENT",0xff);
							 final Intent broadcast = new Intent("ACTION_KEY_EVENT_VALUE_RECEIVED");
					
					AdvanceActivity.this.runOnUiThread(new Runnable() {
						public void run() {
						   try {				 
									broadcast.putExtra("EXTRA_KEY_EVENT_VALUE", keyNotifyEventCheck);
									LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
							} catch (Exception e) {
								Log.e("sinoUART", e.toString());
							}
						}
					});
				}
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE")) {	
                 // Device name and advertising content are decoded with the platform default
                 // charset before being forwarded.
                 final byte[] devNameValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DEVICE_NAME");
                 final Intent broadcast = new Intent("ACTION_DEVICE_NAME_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   String text = new String(devNameValue);
				   			   broadcast.putExtra("EXTRA_DEVICE_NAME_VALUE", text);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADV_CONTENT_AVAILABLE")) {	
                 final byte[] advContentValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ADV_CONTENT");
                 final Intent broadcast = new Intent("ACTION_ADV_CONTENT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   String text = new String(advContentValue);
				   			   broadcast.putExtra("EXTRA_ADV_CONTENT_VALUE", text);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_RSSI_VALUE_AVAILABLE")) {	
                 // The RSSI arrives as a byte-sized int; its complement is taken here for the
                 // negative branch below.
                 final int getValue = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_VALUE",0);
                 final int takeBackValue = ~getValue;
                 final Intent broadcast = new Intent("ACTION_RSSI_VALUE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   int plusOrMinus;
				   			   int RssiValue;
				   			   String rssiValueStr = "";
				   			   // Bit 7 chooses the sign and the low seven bits give the value.
				   			   // Example: 0x3C (60) gives "60" and 0xC4 (196) gives "-60". A value
				   			   // of 256 or more makes plusOrMinus greater than 1 and leaves the
				   			   // string empty.
				   			   plusOrMinus = getValue>>7;
				   			   RssiValue = getValue&0x7f;
				   			   if(plusOrMinus == 0x00)
				   			   {
				   					rssiValueStr = String.valueOf(RssiValue);
				   			   }
				   			   else if(plusOrMinus == 0x01)
				   			   {
				   			   		// Bit 7 set: a minus sign followed by the low seven bits of
				   			   		// the complement plus one, the two's complement magnitude.
				   			   		rssiValueStr = "-" + String.valueOf((takeBackValue&0x7f) + 1);
				   			   }
				   			   broadcast.putExtra("EXTRA_GET_RSSI_VALUE", rssiValueStr);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			   //*********************//
			 if (action.equals("com.example.blebox.ACTION_RSSI_CYCLE_AVAILABLE")) {	
                 // The RSSI cycle is forwarded as a decimal string, "0" when the extra is missing.
                 final int RssiCycle = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_CYCLE",0);
                 
                 final Intent broadcast = new Intent("ACTION_RSSI_CYCLE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String RssiCycleValue = String.valueOf(RssiCycle);
				   			   broadcast.putExtra("EXTRA_GET_RSSI_CYCLE", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			 
			 // These four actions only update the static indexes and post no UI work; 0 is stored
			 // when an extra is missing.
			 if (action.equals("com.example.blebox.ACTION_CONNECT_INTERVAL_AVAILABLE")) {	
                 connectIntervalItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_CONNECT_INTERVAL",0);
            }
			 
			 if (action.equals("com.example.blebox.ACTION_COM_PORT_AVAILABLE")) {	
                 comPortItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_COM_PORT",0);
            }
			 
			  if (action.equals("com.example.blebox.ACTION_ADV_CYCLE_AVAILABLE")) {	
                 advCycleItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_ADV_CYCLE",0);
            }
			  
			  if (action.equals("com.example.blebox.ACTION_TX_POWER_AVAILABLE")) {	
                 txPowerItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_TX_POWER",0);
            }
              //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADC_CYCLE_AVAILABLE")) {	
                 // The ADC cycle is forwarded as a decimal string.
                 final int AdcCycle = intent.getIntExtra("com.example.blebox.EXTRA_ADC_CYCLE",0);
                 final Intent broadcast = new Intent("ACTION_ADC_CYCLE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String adcCycle = String.valueOf(AdcCycle);
				   			   broadcast.putExtra("EXTRA_GET_ADC_CYCLE", adcCycle);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADC0_RESULT_AVAILABLE"))
			 {	
                 final int Adc0Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC0_RESULT",0);
                 final Intent broadcast = new Intent("ACTION_ADC0_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   // ADC results are forwarded as lower-case hex with a 0x prefix and
				   			   // no padding, so 255 gives "0xff" and 10 gives "0xa".
				   			   String adc0Result ="0x" + Integer.toHexString(Adc0Result);
				   			   broadcast.putExtra("EXTRA_GET_ADC0_RESULT", adc0Result);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADC1_RESULT_AVAILABLE")) {	
                 final int Adc1Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC1_RESULT",0);
                 final Intent broadcast = new Intent("ACTION_ADC1_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String adc1Result ="0x" + Integer.toHexString(Adc1Result);
				   			   broadcast.putExtra("EXTRA_GET_ADC1_RESULT", adc1Result);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_PWM_OUTPUT_AVAILABLE")) {	
                 // The PWM width is forwarded as an int extra, not as a string like most values
                 // here.
                 final int PwmOutputResult = intent.getIntExtra("com.example.blebox.EXTRA_PWM_OUTPUT_PULSE_WIDTH",0);
                 final Intent broadcast = new Intent("ACTION_PWM_OUTPUT_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
							broadcast.putExtra("EXTRA_GET_PWM_OUTPUT_RESULT", PwmOutputResult);
							LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE")) {	
                 // The IO4 and IO5 widths come from getIntExtra, are widened to long and forwarded
                 // as decimal strings.
                 final long IO4VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO4_VOLTAGE_WIDTH",0);
                 final Intent broadcast = new Intent("ACTION_IO4_VOL_WIDTH_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String io4VolWidth = String.valueOf(IO4VoltageWidthResult);
				   			   broadcast.putExtra("EXTRA_GET_IO4_VOL_RESULT", io4VolWidth);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_IO5_VOLTAGE_WIDTH_AVAILABLE")) {	
                 final long IO5VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO5_VOLTAGE_WIDTH",0);
                 final Intent broadcast = new Intent("ACTION_IO5_VOL_WIDTH_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String io5VolWidth = String.valueOf(IO5VoltageWidthResult);
				   			   broadcast.putExtra("EXTRA_GET_IO5_VOL_RESULT", io5VolWidth);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE")) {	
                 final long SystemIDResult = intent.getIntExtra("com.example.blebox.EXTRA_SYSTEM_ID",0);
                 final Intent broadcast = new Intent("ACTION_SYSTEM_ID_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String tmpStr = "";
				   			   // Bytes are written least significant first, each without a leading
				   			   // zero, so 0x0102 gives "0x21000000". Because the value comes from
				   			   // getIntExtra, bytes 4 to 7 repeat the sign: 0 for a non-negative
				   			   // int and ff for a negative one.
				   			   tmpStr =  tmpStr + "0x" + Integer.toHexString((int) (SystemIDResult & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>8) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>16) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>24) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>32) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>40) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>48) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>56) & 0x00000000000000ff));
				   			   
				   			   broadcast.putExtra("EXTRA_GET_SYSTEM_ID_RESULT", tmpStr);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			   //*********************//
			 if (action.equals("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE")) {	
                 final byte[] versionValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_FIRMWARE_VERSION");
                 final Intent broadcast = new Intent("ACTION_FIRMWARE_VER_RESULT_RECEIVED"); 
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {  
				   			   // US-ASCII is one of the charsets every Java platform must support;
				   			   // any failure here is only logged.
				   			   String text = new String(versionValue,"US-ASCII");
				   			   broadcast.putExtra("EXTRA_GET_FIRMWARE_VER_RESULT", text);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 //*********************//
			 if (action.equals("com.example.blebox.ACTION_IO_INPUT_STATUS_AVAILABLE")) {	
                 // The IO input status is forwarded as an int extra.
                 final int statusValue = intent.getIntExtra("com.example.blebox.EXTRA_IO_INPUT_STATUS",0);
                 final Intent broadcast = new Intent("ACTION_IO_STATUS_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {  
				   			   broadcast.putExtra("EXTRA_IO_STATUS_RESULT", statusValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 //*********************//
            if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")){
            	
         		// Tells the user and drops the link; the buttons are not changed in this branch.
         		showMessage("Device doesn't support UART. Disconnecting");
         		MainActivity.mService.disconnect();
            }
            
            
          //*********************//
            if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN"))
            {
         	  	// putDataToTxBytesTextView does not use the text; it only stops the clock and
         	  	// computes the speed when BleService.withStreamNotifyFlag is true.
         	  	String messString;
         	  	messString = intent.getExtras().getString("com.example.blebox.EXTRA_HAS_WRITTEN");
         	  
         	  	putDataToTxBytesTextView(messString);
         	  	
		   		intent.getExtras().getString("com.example.blebox.EXTRA_WRITTEN_STRING");
		   		
		   		AdvanceActivity.this.runOnUiThread(new Runnable() {
					public void run() {
		   	}
		   	});
            }
            
            // AES enabling is passed straight to the service, on the receiving thread.
            if(action.equals("com.example.blebox.ACTION_ENABLE_AES")){
            	MainActivity.mService.enableAESService();
            }
            
            // Data length and packet count arrive as strings and go to putDataToRxCountTextView.
            if(action.equals("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE")){
            	String DataLength = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_LENGTH");
            	String DataPackets = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_PACKETS");
            	putDataToRxCountTextView(DataLength,DataPackets);
            }
            
            //*********************//
            if(action.equals("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED")){
            	// endTime is taken when the broadcast arrives; (endTime - startTime) / 1000 is
            	// long division before the float conversion, so 2500 ms counts as 2 seconds.
            	endTime = SystemClock.elapsedRealtime();
				final float transElapsedSecond = (endTime - startTime)/1000;
				final String MessageStr = String.format("Success! %d bytes transfered in %d seconds!", selectedFileSize,(int)transElapsedSecond);
            	AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {               
                    	   // Clears both BleService transfer flags before the dialog; sendAesOff
                    	   // runs only when AES was on.
                    	   BleService.isSendingFlag = false;
                    	   BleService.SendFileFlag = false;

                    	      if(AesTransEnable)
								sendAesOff();
                    	      showResultMessage(MessageStr);
                            	
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
		}
	};

	/**
	 * A Handler made without a Looper binds to the thread that creates the activity, the main
	 * thread, so the runnable below runs there and may touch views.
	 */
	Handler handler = new Handler();
	// Periodic task: re-enables the buttons after the link timeout, shows the
	// voltage, or copies freshly read values into the controls.
	Runnable runnable = new Runnable() {
		public void run() {
			try {
				// Re-posting first keeps the 100 ms loop alive even when a later line throws into
				// the catch below.
				handler.postDelayed(this, TIME);

				if (Link_Flag == 1) {
					Link_Cnt++;
					// 20 ticks of 100 ms: about two seconds after a Read, Write, Save, Load,
					// connect or disconnect click, every button is usable again even if no reply
					// came.
					if (Link_Cnt >= 20) {
						Button_True();
						ReadButton.setEnabled(true);
						WriteButton.setEnabled(true);
						LoadButton.setEnabled(true);
						SaveButton.setEnabled(true);

						Link_Flag = 0;
						Link_Cnt = 0;
					}
				}
				// ReadFlag 0 means only live data came in, so just the voltage is refreshed; any
				// settings block refreshes every control once instead.
				if (ReadFlag == 0) {
					// The cast applies to Volt_Data before the division, giving tenths of a volt.
					// Example: 1234 gives 123, shown as "12.3 V"; 845 gives 84, shown with a
					// leading space as " 8.4 V".
					int tmp1 = (int) Volt_Data / 10;
					// tmp1 from 100 to 999 prints two integer digits; from 1000 up only the last
					// three digits appear, for example 1000 prints "00.0 V".
					if (tmp1 >= 100) {
						String str1;
						str1 = Integer.toString(tmp1 / 100 % 10)
								+ Integer.toString(tmp1 / 10 % 10) + "."
								+ Integer.toString(tmp1 % 10) + " V";
						Volt_EditText.setText(str1);
					} else {

						String str1;
						str1 = " " + Integer.toString(tmp1 / 10 % 10) + "."
								+ Integer.toString(tmp1 % 10) + " V";
						Volt_EditText.setText(str1);
					}

				}

				else {
					// Spinners are selected by stored value, since positions equal setting values;
					// the boxes show the values as plain decimal text.
					ATTICH_Spinner.setSelection(ATTICH_Data);
					ATTI_EditText01.setText(String.valueOf(ATTI_Data1));
					ATTI_EditText02.setText(String.valueOf(ATTI_Data2));
					ATTI_EditText03.setText(String.valueOf(ATTI_Data3));
					ATTI_EditText04.setText(String.valueOf(ATTI_Data4));
					ATTI_EditText05.setText(String.valueOf(ATTI_Data5));
					ATTI_EditText06.setText(String.valueOf(ATTI_Data6));

					ELEMIX_Spinner.setSelection(ELEMIX_Data);
					ELE_EditText01.setText(String.valueOf(ELE_Data1));
					ELE_EditText02.setText(String.valueOf(ELE_Data2));
					ELE_EditText03.setText(String.valueOf(ELE_Data3));
					ELE_EditText04.setText(String.valueOf(ELE_Data4));
					ELE_EditText05.setText(String.valueOf(ELE_Data5));
					ELE_EditText06.setText(String.valueOf(ELE_Data6));

					VMIX_Spinner.setSelection(VMIX_Data);
					V_EditText01.setText(String.valueOf(V_Data1));
					V_EditText02.setText(String.valueOf(V_Data2));
					V_EditText03.setText(String.valueOf(V_Data3));
					V_EditText04.setText(String.valueOf(V_Data4));

					DRMIX_Spinner.setSelection(DRMIX_Data);

					DRCH_Spinner.setSelection(DRCH_Data);

					DRSW_Spinner.setSelection(DRSW_Data);

					// Copies the slot chosen by DRCH_Data into DRUP_Data and DRDOWN_Data before
					// showing them; DRCH_Data 4 matches no branch and keeps the previous pair.
					if (DRCH_Data == 0) {
						DRUP_Data = DRUP_Data1;
						DRDOWN_Data = DRDOWN_Data1;
					}

					if (DRCH_Data == 1) {
						DRUP_Data = DRUP_Data2;
						DRDOWN_Data = DRDOWN_Data2;
					}

					if (DRCH_Data == 2) {
						DRUP_Data = DRUP_Data3;
						DRDOWN_Data = DRDOWN_Data3;
					}

					if (DRCH_Data == 3) {
						DRUP_Data = DRUP_Data4;
						DRDOWN_Data = DRDOWN_Data4;
					}

					DRUP_EditText.setText(String.valueOf(DRUP_Data));
					DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data));
					// After the last block (0xA7, flag 14) the W command is sent from this tick,
					// so SendData3, with its 500 ms pause, runs on the main thread.
					if (ReadFlag == 14) {
						ReadFlag = 0;
						SendData3();
					}
					// Reset after each refresh, so the controls are rewritten once per received
					// block and not on every tick, which would overwrite what the user types.
					ReadFlag = 0;
				}
			} catch (Exception e) {
				// Exceptions are only printed; the next tick was already queued at the top.
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Order matters here: the views are looked up before GetAllData and AdvanceUI_Init fill them,
	 * and service_init runs after the buttons exist because it sets their text and enabled state.
	 */
	@Override
	@TargetApi(5)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_advance);
		
		// The default adapter goes into the shared MainActivity field; without Bluetooth it is
		// null, and the screen closes before any view, loop or listener is set up.
		MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (MainActivity.mBtAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        
		// Starts the 100 ms loop before the views are found; the first tick cannot run until
		// onCreate returns, because both run on the main thread.
		handler.postDelayed(runnable, TIME);
		
		// UI
		btnConnectDisconnect = (Button) findViewById(R.id.btn_select);
		ServoBT = (Button) findViewById(R.id.ServoMenuBotton);
		BasicBT = (Button) findViewById(R.id.BasicMenuBotten);
		AdvanceBT = (Button) findViewById(R.id.AdvanceMenuBotton);
		SystemBT = (Button) findViewById(R.id.SystemMenuBotton);
		
		ReadButton = (Button) findViewById(R.id.ReadDataBotton);
		WriteButton = (Button) findViewById(R.id.WriteDataBotton);
		SaveButton = (Button) findViewById(R.id.SaveDataBotton);
		LoadButton = (Button) findViewById(R.id.LoadDataBotton);
		
		ExitBT = (Button) findViewById(R.id.ExitBotton);
		
		// The button that leads to this screen stays disabled while the screen is shown.
		AdvanceBT.setEnabled(false);
		
		Volt_EditText = (EditText) findViewById (R.id.editText);
		
		DRMIX_Spinner = (Spinner) findViewById (R.id.DRSpinner1);	
		DRCH_Spinner = (Spinner) findViewById (R.id.DRSpinner2);
		DRSW_Spinner = (Spinner) findViewById (R.id.DRSpinner3);
		DRUP_EditText = (EditText) findViewById (R.id.DReditText1);	
		DRDOWN_EditText = (EditText) findViewById (R.id.DReditText2);
		// The DRUP, DRDOWN and ATTI boxes use plain number input for their 0 to 100 ranges; the
		// ELE and V boxes below add TYPE_NUMBER_FLAG_SIGNED because their ranges reach -100.
		DRUP_EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		DRDOWN_EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		ATTICH_Spinner = (Spinner) findViewById (R.id.ATTISpinner1);
		ATTI_EditText01 = (EditText) findViewById (R.id.ATTIeditText1);	
		ATTI_EditText02 = (EditText) findViewById (R.id.ATTIeditText2);
		ATTI_EditText03 = (EditText) findViewById (R.id.ATTIeditText3);	
		ATTI_EditText04 = (EditText) findViewById (R.id.ATTIeditText4);
		ATTI_EditText05 = (EditText) findViewById (R.id.ATTIeditText5);	
		ATTI_EditText06 = (EditText) findViewById (R.id.ATTIeditText6);
		ATTI_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER);
		ATTI_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER);
		ATTI_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER);
		ATTI_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER);
		ATTI_EditText05.setInputType(InputType.TYPE_CLASS_NUMBER);
		ATTI_EditText06.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		ELEMIX_Spinner = (Spinner) findViewById (R.id.ELESpinner1);
		ELE_EditText01 = (EditText) findViewById (R.id.ELEeditText1);	
		ELE_EditText02 = (EditText) findViewById (R.id.ELEeditText2);
		ELE_EditText03 = (EditText) findViewById (R.id.ELEeditText3);	
		ELE_EditText04 = (EditText) findViewById (R.id.ELEeditText4);
		ELE_EditText05 = (EditText) findViewById (R.id.ELEeditText5);	
		ELE_EditText06 = (EditText) findViewById (R.id.ELEeditText6);
		ELE_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		ELE_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		ELE_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		ELE_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		ELE_EditText05.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		ELE_EditText06.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		
		VMIX_Spinner = (Spinner) findViewById (R.id.VSpinner1);
		V_EditText01 = (EditText) findViewById (R.id.VeditText1);	
		V_EditText02 = (EditText) findViewById (R.id.VeditText2);
		V_EditText03 = (EditText) findViewById (R.id.VeditText3);	
		V_EditText04 = (EditText) findViewById (R.id.VeditText4);
		V_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		V_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		V_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		V_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED); 

	    // Each listener writes the chosen position straight into its setting field.
	    DRMIX_Spinner.setOnItemSelectedListener(new DRMIXSelectedListener());
		DRCH_Spinner.setOnItemSelectedListener(new DRCHSelectedListener());
		DRSW_Spinner.setOnItemSelectedListener(new DRSWSelectedListener());
		ATTICH_Spinner.setOnItemSelectedListener(new ATTIMIXSelectedListener());
		ELEMIX_Spinner.setOnItemSelectedListener(new ELEMIXSelectedListener());
		VMIX_Spinner.setOnItemSelectedListener(new VMIXSelectedListener());
		
		// Loads the saved preferences before AdvanceUI_Init shows those values in the controls.
		this.GetAllData();
	    
		AdvanceUI_Init();
		
		// Binds the BLE service and registers the receiver; until onServiceConnected runs, the
		// static MainActivity.mService keeps whatever value it already held.
		service_init();
		
	    // Handler for Connect Button
		btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
            @TargetApi(5)
			@Override
            public void onClick(View v) {
                // Bluetooth off: asks the system to enable it, and the answer comes back in
                // onActivityResult under REQUEST_ENABLE_BT.
                if (!MainActivity.mBtAdapter.isEnabled()) {
                    Log.i("sinoUART", "onClick - BT not enabled yet");
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    				startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    String linkText = getResources().getString(R.string.CONNECT);
					// The label decides the action, so it must stay in step with
					// MainActivity.mState; the receiver and service_init keep it so.
					if (btnConnectDisconnect.getText().equals(linkText)) {
						Intent newIntent = new Intent(
								AdvanceActivity.this,
								DeviceListActivity.class);
						startActivityForResult(newIntent, REQUEST_SELECT_DEVICE);
						// All buttons are locked and the watchdog armed; the connect broadcast or
						// the two-second timeout enables them again.
						Button_False();
						ReadButton.setEnabled(false);
						WriteButton.setEnabled(false);
						SaveButton.setEnabled(false);
						LoadButton.setEnabled(false);
						Link_Flag = 1;
						Link_Cnt = 0;
					} else {
						// With no device chosen yet, a click while the label reads Disconnect does
						// nothing.
						if (MainActivity.mDevice != null) {
							Button_False();
							ReadButton.setEnabled(false);
							WriteButton.setEnabled(false);
							SaveButton.setEnabled(false);
							LoadButton.setEnabled(false);
							Link_Flag = 1;
							Link_Cnt = 0;
							MainActivity.mService.disconnect();
						}
					}
                }
            }
        });

		 // Handler for Read Button
		ReadButton.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
			    // Read locks the buttons and sends the R command from a worker thread, because
			    // SendData4 pauses 500 ms before writing.
			    Button_False();
				ReadButton.setEnabled(false);
				WriteButton.setEnabled(false);
				SaveButton.setEnabled(false);
				LoadButton.setEnabled(false);
				Link_Flag = 1;
				Link_Cnt = 0;
			
			// sendOnceFlag is set before the worker starts, and the start time is recorded for the
			// elapsed-time messages.
			BleService.sendOnceFlag = true;
			startTime = SystemClock.elapsedRealtime();
			new Thread(new Runnable() {
				@Override
				public void run() {
					SendData4();
				}
			}).start();
		  }
		});
        
        // Handler for Write Button
		WriteButton.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
			// ShareData runs first on the UI thread, reading and checking the boxes and saving
			// preferences, so the worker sends only values already checked.
			ShareData();
			Button_False();
			ReadButton.setEnabled(false);
			WriteButton.setEnabled(false);
			SaveButton.setEnabled(false);
			LoadButton.setEnabled(false);
			Link_Flag = 1;
			Link_Cnt = 0;
			BleService.sendOnceFlag = true;
			startTime = SystemClock.elapsedRealtime();
			
		  // The three sends run one after another on one thread: each writes BleService.sendValue
		  // and origSendString, so running them in parallel would mix packets. Their pauses add up
		  // to two seconds.
		  new Thread(new Runnable() {
           @Override
           public void run() {
			  SendData();
			  SendData2();
			  SendData3();
          }		
		  }).start();
		  }
		});
        
       // Handler for Basic Button
		BasicBT.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
			// Each navigation button first saves the inputs with ShareData and then starts the
			// target screen.
			ShareData();
			Intent newIntent = new Intent(AdvanceActivity.this,BasicActivity.class);
			startActivity(newIntent);
		  }
		});

        // Handler for Servo Button
		ServoBT.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
			ShareData();
			Intent newIntent = new Intent(AdvanceActivity.this,MainActivity.class);
			startActivity(newIntent);
		  }
		});
		
        // Handler for System Button
		SystemBT.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
			ShareData();
			Intent newIntent = new Intent(AdvanceActivity.this,SystemActivity.class);
			startActivity(newIntent);
		  }
		});
        
		// Handler for Exit Button
		ExitBT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit saves the inputs, disconnects through MainActivity.mService, which must be
				// set by then, and asks SysApplication to exit.
				ShareData();
				MainActivity.mService.disconnect();
				SysApplication.getInstance().exit();
		  }
		});
		
        // Handler for Load Button
		LoadButton.setOnClickListener(new View.OnClickListener() {
					// Load reads model01.txt from the model folder and parses fixed positions; the
					// text must hold at least 158 characters in the layout Save writes, otherwise
					// substring or parsing throws.
					public void onClick(View v) {
						ReadButton.setEnabled(false);
						WriteButton.setEnabled(false);
						SaveButton.setEnabled(false);
						LoadButton.setEnabled(false);
						Link_Flag = 1;
						Link_Cnt = 0;
						//////////////////// Load Data //////////////////////
						Toast.makeText(AdvanceActivity.this, R.string.LoadFile,
								Toast.LENGTH_SHORT).show();
						String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/";
						// readTxtFromFile also sets FileExistFlag; getfileStr holds "no01" or
						// "no02" when nothing was read.
						getfileStr = readTxtFromFile(folderPath, fileName);
						if (FileExistFlag == 1) {
							getfileStr.getBytes();
							//////////////////// Servo /////////////////////
							String CH1_REVData_file = getfileStr.substring(1, 2);
							// Index 0 holds the S marker; the eight reverse flags are single
							// decimal digits at indexes 1 to 8.
							CH1_REVData = Integer.parseInt(CH1_REVData_file);
							String CH2_REVData_file = getfileStr.substring(2, 3);
							CH2_REVData = Integer.parseInt(CH2_REVData_file);
							String CH3_REVData_file = getfileStr.substring(3, 4);
							CH3_REVData = Integer.parseInt(CH3_REVData_file);
							String CH4_REVData_file = getfileStr.substring(4, 5);
							CH4_REVData = Integer.parseInt(CH4_REVData_file);
							String CH5_REVData_file = getfileStr.substring(5, 6);
							CH5_REVData = Integer.parseInt(CH5_REVData_file);
							String CH6_REVData_file = getfileStr.substring(6, 7);
							CH6_REVData = Integer.parseInt(CH6_REVData_file);
							String CH7_REVData_file = getfileStr.substring(7, 8);
							CH7_REVData = Integer.parseInt(CH7_REVData_file);
							String CH8_REVData_file = getfileStr.substring(8, 9);
							CH8_REVData = Integer.parseInt(CH8_REVData_file);
							
							String SUBTRIM_Value01_file = getfileStr.substring(9, 11);
							// Two hex digits per subtrim, minus 120: "14" is 20 and gives -100,
							// "78" gives 0.
							SUBTRIM_Value01 = (Integer.valueOf(SUBTRIM_Value01_file,16))-120;
							String SUBTRIM_Value02_file = getfileStr.substring(11, 13);
							SUBTRIM_Value02 = (Integer.valueOf(SUBTRIM_Value02_file,16))-120;
							String SUBTRIM_Value03_file = getfileStr.substring(13, 15);
							SUBTRIM_Value03 = (Integer.valueOf(SUBTRIM_Value03_file,16))-120;
							String SUBTRIM_Value04_file = getfileStr.substring(15, 17);
							SUBTRIM_Value04 = (Integer.valueOf(SUBTRIM_Value04_file,16))-120;
							String SUBTRIM_Value05_file = getfileStr.substring(17, 19);
							SUBTRIM_Value05 = (Integer.valueOf(SUBTRIM_Value05_file,16))-120;
							String SUBTRIM_Value06_file = getfileStr.substring(19, 21);
							SUBTRIM_Value06 = (Integer.valueOf(SUBTRIM_Value06_file,16))-120;
							String SUBTRIM_Value07_file = getfileStr.substring(21, 23);
							SUBTRIM_Value07 = (Integer.valueOf(SUBTRIM_Value07_file,16))-120;
							String SUBTRIM_Value08_file = getfileStr.substring(23, 25);
							SUBTRIM_Value08 = (Integer.valueOf(SUBTRIM_Value08_file,16))-120;
							///////////////// EPA /////////////////////
							String EPAL_Value01_file = getfileStr.substring(25, 27);
							// Endpoint, FS, ATTI, DELAY, DRUP and DRDOWN values are stored plus
							// 16, so "70" (112) loads as 96.
							EPAL_Value01 = (Integer.valueOf(EPAL_Value01_file,16)) -16;
							String EPAL_Value02_file = getfileStr.substring(27, 29);
							EPAL_Value02 = (Integer.valueOf(EPAL_Value02_file,16)) -16;
							String EPAL_Value03_file = getfileStr.substring(29, 31);
							EPAL_Value03 = (Integer.valueOf(EPAL_Value03_file,16)) -16;
							String EPAL_Value04_file = getfileStr.substring(31, 33);
							EPAL_Value04 = (Integer.valueOf(EPAL_Value04_file,16)) -16;
							String EPAL_Value05_file = getfileStr.substring(33, 35);
							EPAL_Value05 = (Integer.valueOf(EPAL_Value05_file,16)) -16;
							String EPAL_Value06_file = getfileStr.substring(35, 37);
							EPAL_Value06 = (Integer.valueOf(EPAL_Value06_file,16)) -16;
							String EPAL_Value07_file = getfileStr.substring(37, 39);
							EPAL_Value07 = (Integer.valueOf(EPAL_Value07_file,16)) -16;
							String EPAL_Value08_file = getfileStr.substring(39, 41);
							EPAL_Value08 = (Integer.valueOf(EPAL_Value08_file,16)) -16;
							
							String EPAR_Value01_file = getfileStr.substring(41, 43);
							EPAR_Value01 = (Integer.valueOf(EPAR_Value01_file,16)) -16;
							String EPAR_Value02_file = getfileStr.substring(43, 45);
							EPAR_Value02 = (Integer.valueOf(EPAR_Value02_file,16)) -16;
							String EPAR_Value03_file = getfileStr.substring(45, 47);
							EPAR_Value03 = (Integer.valueOf(EPAR_Value03_file,16)) -16;
							String EPAR_Value04_file = getfileStr.substring(47, 49);
							EPAR_Value04 = (Integer.valueOf(EPAR_Value04_file,16)) -16;
							String EPAR_Value05_file = getfileStr.substring(49, 51);
							EPAR_Value05 = (Integer.valueOf(EPAR_Value05_file,16)) -16;
							String EPAR_Value06_file = getfileStr.substring(51, 53);
							EPAR_Value06 = (Integer.valueOf(EPAR_Value06_file,16)) -16;
							String EPAR_Value07_file = getfileStr.substring(53, 55);
							EPAR_Value07 = (Integer.valueOf(EPAR_Value07_file,16)) -16;
							String EPAR_Value08_file = getfileStr.substring(55, 57);
							EPAR_Value08 = (Integer.valueOf(EPAR_Value08_file,16)) -16;
							
							String FS_Value01_file = getfileStr.substring(57, 59);
							FS_Value01 = (Integer.valueOf(FS_Value01_file,16)) -16;
							String FS_Value02_file = getfileStr.substring(59, 61);
							FS_Value02 = (Integer.valueOf(FS_Value02_file,16)) -16;
							String FS_Value03_file = getfileStr.substring(61, 63);
							FS_Value03 = (Integer.valueOf(FS_Value03_file,16)) -16;
							String FS_Value04_file = getfileStr.substring(63, 65);
							FS_Value04 = (Integer.valueOf(FS_Value04_file,16)) -16;
							String FS_Value05_file = getfileStr.substring(65, 67);
							FS_Value05 = (Integer.valueOf(FS_Value05_file,16)) -16;
							String FS_Value06_file = getfileStr.substring(67, 69);
							FS_Value06 = (Integer.valueOf(FS_Value06_file,16)) -16;
							String FS_Value07_file = getfileStr.substring(69, 71);
							FS_Value07 = (Integer.valueOf(FS_Value07_file,16)) -16;
							String FS_Value08_file = getfileStr.substring(71, 73);
							FS_Value08 = (Integer.valueOf(FS_Value08_file,16)) -16;
							
							// AUX digits sit at 73 to 76, the alarm hex at 77 and 78 and the
							// STKMODE digit at 79; index 80 holds the S template's last character
							// and is skipped.
							String AUXCH5_Data_file = getfileStr.substring(73, 74);
							AUXCH5_Data = Integer.parseInt(AUXCH5_Data_file);
							String AUXCH6_Data_file = getfileStr.substring(74, 75);
							AUXCH6_Data = Integer.parseInt(AUXCH6_Data_file);
							String AUXCH7_Data_file = getfileStr.substring(75, 76);
							AUXCH7_Data = Integer.parseInt(AUXCH7_Data_file);
							String AUXCH8_Data_file = getfileStr.substring(76, 77);
							AUXCH8_Data = Integer.parseInt(AUXCH8_Data_file);
							String Valarm_Data_file = getfileStr.substring(77, 79);
							// The alarm is stored plus 16: "35" is 53 and loads as 37, which gives
							// Valarm_Data 3.7.
							VoltAlarm = Integer.valueOf(Valarm_Data_file,16) -16;
							Valarm_Data = VoltAlarm;
							Valarm_Data /= 10;
							String STKMODE_Data_file = getfileStr.substring(79, 80);
							// The file keeps STKMODE one higher, since Save adds 1; a stored 0
							// becomes -1 and is forced to 1.
							STKMODE_Data = Integer.parseInt(STKMODE_Data_file);
							STKMODE_Data -=1;
							if(STKMODE_Data <0) STKMODE_Data =1;
							//////////////////// Advance /////////////////////
							String ATTICH_Data_file = getfileStr.substring(82, 83);
							// The G record starts at index 81 with its marker, so ATTICH is the
							// digit at 82.
							ATTICH_Data = Integer.parseInt(ATTICH_Data_file);
							
							String ATTI_Data1_file = getfileStr.substring(83, 85);
							ATTI_Data1 = (Integer.valueOf(ATTI_Data1_file,16)) - 16;
							String ATTI_Data2_file = getfileStr.substring(85, 87);
							ATTI_Data2 = (Integer.valueOf(ATTI_Data2_file,16)) - 16;
							String ATTI_Data3_file = getfileStr.substring(87, 89);
							ATTI_Data3 = (Integer.valueOf(ATTI_Data3_file,16)) - 16;
							String ATTI_Data4_file = getfileStr.substring(89, 91);
							ATTI_Data4 = (Integer.valueOf(ATTI_Data4_file,16)) - 16;
							String ATTI_Data5_file = getfileStr.substring(91, 93);
							ATTI_Data5 = (Integer.valueOf(ATTI_Data5_file,16)) - 16;
							String ATTI_Data6_file = getfileStr.substring(93, 95);
							ATTI_Data6 = (Integer.valueOf(ATTI_Data6_file,16)) - 16;
							
							String ELEMIX_Data_file = getfileStr.substring(95, 96);
							ELEMIX_Data = Integer.parseInt(ELEMIX_Data_file);
							String ELE_Data1_file = getfileStr.substring(96, 98);
							// ELE values use the same minus-120 offset as subtrim and follow the
							// send order 1, 5, 2, 6, 3, 4.
							ELE_Data1 = (Integer.valueOf(ELE_Data1_file,16)) - 120;
							String ELE_Data5_file = getfileStr.substring(98, 100);
							ELE_Data5 = (Integer.valueOf(ELE_Data5_file,16)) - 120;
							String ELE_Data2_file = getfileStr.substring(100, 102);
							ELE_Data2 = (Integer.valueOf(ELE_Data2_file,16)) - 120;
							String ELE_Data6_file = getfileStr.substring(102, 104);
							ELE_Data6 = (Integer.valueOf(ELE_Data6_file,16)) - 120;
							String ELE_Data3_file = getfileStr.substring(104, 106);
							ELE_Data3 = (Integer.valueOf(ELE_Data3_file,16)) - 120;
							String ELE_Data4_file = getfileStr.substring(106, 108);
							ELE_Data4 = (Integer.valueOf(ELE_Data4_file,16)) - 120;
							
							String VMIX_Data_file = getfileStr.substring(108, 109);
							VMIX_Data = Integer.parseInt(VMIX_Data_file);
							String V_Data1_file = getfileStr.substring(109, 111);
							// V values are stored plus 116, so "10" (16) loads as -100 and "a6"
							// (166) as 50.
							V_Data1 = (Integer.valueOf(V_Data1_file,16)) - 116;
							String V_Data2_file = getfileStr.substring(111, 113);
							V_Data2 = (Integer.valueOf(V_Data2_file,16)) - 116;
							String V_Data3_file = getfileStr.substring(113, 115);
							V_Data3 = (Integer.valueOf(V_Data3_file,16)) - 116;
							String V_Data4_file = getfileStr.substring(115, 117);
							V_Data4 = (Integer.valueOf(V_Data4_file,16)) - 116;
							
							// Index 117 holds the fixed digit 6 written by Save and is skipped;
							// the eight delays follow at 118 to 133.
							String DELAY_Value01_file = getfileStr.substring(118, 120);
							DELAY_Value01 = (Integer.valueOf(DELAY_Value01_file,16)) -16;
							String DELAY_Value02_file = getfileStr.substring(120, 122);
							DELAY_Value02 = (Integer.valueOf(DELAY_Value02_file,16)) -16;
							String DELAY_Value03_file = getfileStr.substring(122, 124);
							DELAY_Value03 = (Integer.valueOf(DELAY_Value03_file,16)) -16;
							String DELAY_Value04_file = getfileStr.substring(124, 126);
							DELAY_Value04 = (Integer.valueOf(DELAY_Value04_file,16)) -16;
							String DELAY_Value05_file = getfileStr.substring(126, 128);
							DELAY_Value05 = (Integer.valueOf(DELAY_Value05_file,16)) -16;
							String DELAY_Value06_file = getfileStr.substring(128, 130);
							DELAY_Value06 = (Integer.valueOf(DELAY_Value06_file,16)) -16;
							String DELAY_Value07_file = getfileStr.substring(130, 132);
							DELAY_Value07 = (Integer.valueOf(DELAY_Value07_file,16)) -16;
							String DELAY_Value08_file = getfileStr.substring(132, 134);
							DELAY_Value08 = (Integer.valueOf(DELAY_Value08_file,16)) -16;
							
							String DRMIX_Data_file = getfileStr.substring(134, 135);
							// DRMIX and DRCH are single digits at 134 and 135, followed by the
							// DRUP and DRDOWN pair for that channel.
							DRMIX_Data = Integer.parseInt(DRMIX_Data_file);
							String DRCH_Data_file = getfileStr.substring(135, 136);
							DRCH_Data = Integer.parseInt(DRCH_Data_file);
							String DRUP_Data_file = getfileStr.substring(136, 138);
							DRUP_Data = (Integer.valueOf(DRUP_Data_file,16)) -16;
							String DRDOWN_Data_file = getfileStr.substring(138, 140);
							DRDOWN_Data = (Integer.valueOf(DRDOWN_Data_file,16)) -16;
							// The loaded pair goes into the slot for DRCH_Data; any value other
							// than 0, 1 or 2 fills slot 4.
							if(DRCH_Data==0) {
								DRUP_Data1 = DRUP_Data;
								DRDOWN_Data1 = DRDOWN_Data;
							}
							else if (DRCH_Data==1) {
								DRUP_Data2 = DRUP_Data;
								DRDOWN_Data2 = DRDOWN_Data;
							}
							else if (DRCH_Data==2) {
								DRUP_Data3 = DRUP_Data;
								DRDOWN_Data3 = DRDOWN_Data;
							}
							else {
								DRUP_Data4 = DRUP_Data;
								DRDOWN_Data4 = DRDOWN_Data;
							}
							
							String PRM01_Data2_file = getfileStr.substring(140, 142);
							// PRM values are stored plus 116, in pairs (block 1, then block 2) for
							// Data2, Data3 and then Data1, the order SendData2 uses.
							PRM01_Data2 = (Integer.valueOf(PRM01_Data2_file,16)) -116;
							String PRM02_Data2_file = getfileStr.substring(142, 144);
							PRM02_Data2 = (Integer.valueOf(PRM02_Data2_file,16)) -116;
							String PRM01_Data3_file = getfileStr.substring(144, 146);
							PRM01_Data3 = (Integer.valueOf(PRM01_Data3_file,16)) -116;
							String PRM02_Data3_file = getfileStr.substring(146, 148);
							PRM02_Data3 = (Integer.valueOf(PRM02_Data3_file,16)) -116;
							String PRM01_Data1_file = getfileStr.substring(148, 150);
							PRM01_Data1 = (Integer.valueOf(PRM01_Data1_file,16)) -116;
							String PRM02_Data1_file = getfileStr.substring(150, 152);
							PRM02_Data1 = (Integer.valueOf(PRM02_Data1_file,16)) -116;
							
							String PRMMAS01_Data_file = getfileStr.substring(152, 153);
							// The six selector digits close the record at indexes 152 to 157.
							PRMMAS01_Data = Integer.parseInt(PRMMAS01_Data_file);
							String PRMMAS02_Data_file = getfileStr.substring(153, 154);
							PRMMAS02_Data = Integer.parseInt(PRMMAS02_Data_file);
							String PRMSLA01_Data_file = getfileStr.substring(154, 155);
							PRMSLA01_Data = Integer.parseInt(PRMSLA01_Data_file);
							String PRMSLA02_Data_file = getfileStr.substring(155, 156);
							PRMSLA02_Data = Integer.parseInt(PRMSLA02_Data_file);
							String PRMMIX01_Data_file = getfileStr.substring(156, 157);
							PRMMIX01_Data = Integer.parseInt(PRMMIX01_Data_file);
							String PRMMIX02_Data_file = getfileStr.substring(157, 158);
							PRMMIX02_Data = Integer.parseInt(PRMMIX02_Data_file);
							
							// Pushes the loaded values into the spinners and boxes; the reverse,
							// subtrim, endpoint, FS and AUX values have no control here and are
							// saved the next time ShareData runs.
							AdvanceUI_Init();
						}
					}
				});
		
		 // Handler for Save Button
		SaveButton.setOnClickListener(new View.OnClickListener() {
					// Save locks the buttons, runs ShareData so the fields hold checked box
					// values, and writes the S and G records as one line.
					public void onClick(View v) {
						ReadButton.setEnabled(false);
						WriteButton.setEnabled(false);
						SaveButton.setEnabled(false);
						LoadButton.setEnabled(false);
						Link_Flag = 1;
						Link_Cnt = 0;
						Toast.makeText(AdvanceActivity.this, R.string.SaveFile,
								Toast.LENGTH_SHORT).show();
						String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/";
						ShareData();
						
				        // STKMODE is written one higher, matching what Load subtracts.
				        int stk_mode = STKMODE_Data+1;

						// Builds the same 80-character S record as SendData when every hex field
						// has two digits; the +16 and +120 offsets keep in-range values at 16 or
						// more, so toHexString gives two digits, for example 96 + 16 = 112 gives
						// "70".
						String servo1 = "S" + Integer.toString(CH1_REVData)+ Integer.toString(CH2_REVData)+ Integer.toString(CH3_REVData)+ Integer.toString(CH4_REVData)+ Integer.toString(CH5_REVData)+ Integer.toString(CH6_REVData)
								+Integer.toString(CH7_REVData)+ Integer.toString(CH8_REVData)+ Integer.toHexString(SUBTRIM_Value01+120)+ Integer.toHexString(SUBTRIM_Value02+120)+ Integer.toHexString(SUBTRIM_Value03+120)+ Integer.toHexString(SUBTRIM_Value04+120)
								+Integer.toHexString(SUBTRIM_Value05+120)+ Integer.toHexString(SUBTRIM_Value06+120)+ Integer.toHexString(SUBTRIM_Value07+120)+ Integer.toHexString(SUBTRIM_Value08+120)+ 
								Integer.toHexString(EPAL_Value01+16)+ Integer.toHexString(EPAL_Value02+16)+ Integer.toHexString(EPAL_Value03+16)+ Integer.toHexString(EPAL_Value04+16)+ Integer.toHexString(EPAL_Value05+16)+ Integer.toHexString(EPAL_Value06+16)
								+Integer.toHexString(EPAL_Value07+16)+ Integer.toHexString(EPAL_Value08+16)+ 
								
								Integer.toHexString(EPAR_Value01+16)+ Integer.toHexString(EPAR_Value02+16)+ Integer.toHexString(EPAR_Value03+16)+ Integer.toHexString(EPAR_Value04+16)+ Integer.toHexString(EPAR_Value05+16)+ Integer.toHexString(EPAR_Value06+16)+
								Integer.toHexString(EPAR_Value07+16)+ Integer.toHexString(EPAR_Value08+16)+ 
								
								Integer.toHexString(FS_Value01+16)+ Integer.toHexString(FS_Value02+16)+ Integer.toHexString(FS_Value03+16)+ Integer.toHexString(FS_Value04+16)+ Integer.toHexString(FS_Value05+16)+ Integer.toHexString(FS_Value06+16)+ 
								Integer.toHexString(FS_Value07+16)+Integer.toHexString(FS_Value08+16)+  
								
								Integer.toString(AUXCH5_Data)+ Integer.toString(AUXCH6_Data)+ Integer.toString(AUXCH7_Data)+ Integer.toString(AUXCH8_Data)+ Integer.toHexString(VoltAlarm+16)+ Integer.toString(stk_mode);
                        // The template's first 80 characters are swapped for the built record, so
                        // only its 81st character stays after the record.
                        savefileStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
                        String getfileStr = savefileStr;
                        int getfileStrlength_Servo = 80;
                        savefileStr = getfileStr.replace(getfileStr.substring(0, getfileStrlength_Servo),servo1);
						
						// The G record is 77 characters when every hex field has two digits;
						// Integer.toString(6) puts a 6 at record index 36, which is file index 117
						// that Load skips.
						String advacne1 = "G" + Integer.toString(ATTICH_Data) +  Integer.toHexString(ATTI_Data1+16)+ Integer.toHexString(ATTI_Data2+16)+ Integer.toHexString(ATTI_Data3+16)+ Integer.toHexString(ATTI_Data4+16)+ Integer.toHexString(ATTI_Data5+16)+Integer.toHexString(ATTI_Data6+16)
								+ Integer.toString(ELEMIX_Data)+ Integer.toHexString(ELE_Data1+120) +Integer.toHexString(ELE_Data5+120) +Integer.toHexString(ELE_Data2+120) +Integer.toHexString(ELE_Data6+120) +Integer.toHexString(ELE_Data3+120) +Integer.toHexString(ELE_Data4+120)
								+ Integer.toString(VMIX_Data)+Integer.toHexString(V_Data1+116) +Integer.toHexString(V_Data2+116) +Integer.toHexString(V_Data3+116) +Integer.toHexString(V_Data4+116) 
								+Integer.toString(6)+ Integer.toHexString(DELAY_Value01+16)+Integer.toHexString(DELAY_Value02+16)+Integer.toHexString(DELAY_Value03+16)+Integer.toHexString(DELAY_Value04+16)+Integer.toHexString(DELAY_Value05+16)+Integer.toHexString(DELAY_Value06+16)+Integer.toHexString(DELAY_Value07+16)+Integer.toHexString(DELAY_Value08+16)+
								Integer.toString(DRMIX_Data)+Integer.toString(DRCH_Data)+Integer.toHexString(DRUP_Data+16) +Integer.toHexString(DRDOWN_Data+16)
								+Integer.toHexString(PRM01_Data2+116) +Integer.toHexString(PRM02_Data2+116) 
								+Integer.toHexString(PRM01_Data3+116) +Integer.toHexString(PRM02_Data3+116)
								+Integer.toHexString(PRM01_Data1+116) +Integer.toHexString(PRM02_Data1+116)
								+Integer.toString(PRMMAS01_Data)+Integer.toString(PRMMAS02_Data)+Integer.toString(PRMSLA01_Data)+Integer.toString(PRMSLA02_Data)+Integer.toString(PRMMIX01_Data)+Integer.toString(PRMMIX02_Data);

						// The advance template's first 77 characters are replaced in the same way,
						// and the result is appended after the S part.
						getfileStr = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
                        int getfileStrlength_Advance = 77;
						getfileStr = getfileStr.replace(getfileStr.substring(0, getfileStrlength_Advance),advacne1);
						savefileStr = savefileStr+getfileStr;
						// writeTxtToFile adds CRLF and replaces any earlier contents of the file.
						writeTxtToFile(savefileStr, folderPath, fileName);
		    	    }
		    	});
		
		// Handler for DRUP Text Box
		DRUP_EditText.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				// Captures the box text for the editor-action check below.
				DRUP_Str = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		DRUP_EditText.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						// On the keyboard action an empty box goes back to 100, and a parsed value
						// outside 0 to 100 is replaced by 100; returning false lets the keyboard
						// action go on as usual.
						if(DRUP_Str.length()==0) {
							DRUP_EditText.setText("100");
						}
						else {
						Volume = typedValue(DRUP_Str);
							if((Volume>100)||(Volume<0)) DRUP_EditText.setText("100");
						}
						return false;
					}
				});
		
		// Handler for DRDOWN Text Box
		DRDOWN_EditText.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				DRDOWN_Str = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		DRDOWN_EditText.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(DRDOWN_Str.length()==0) {
							DRDOWN_EditText.setText("100");
						}
						else {
							Volume = typedValue(DRDOWN_Str);
							if((Volume>100)||(Volume<0)) DRDOWN_EditText.setText("100");
						}
						return false;
					}
				});
		
		// Handlers for ATTI Text Boxes
		ATTI_EditText01.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ATTI_Str01 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ATTI_EditText01.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ATTI_Str01.length()==0) {
							ATTI_EditText01.setText("14");
						}
						else {
							Volume = typedValue(ATTI_Str01);
							// ATTI boxes go back to their own defaults, 14 for this one, when
							// empty or outside 0 to 100.
							if((Volume>100)||(Volume<0)) ATTI_EditText01.setText("14");
						}
						return false;
					}
				});
		ATTI_EditText02.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ATTI_Str02 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ATTI_EditText02.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ATTI_Str02.length()==0) {
							ATTI_EditText02.setText("29");
						}
						else {
							Volume = typedValue(ATTI_Str02);
							if((Volume>100)||(Volume<0)) ATTI_EditText02.setText("29");
						}
						return false;
					}
				});
		ATTI_EditText03.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ATTI_Str03 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ATTI_EditText03.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ATTI_Str03.length()==0) {
							ATTI_EditText03.setText("44");
						}
						else {
							Volume = typedValue(ATTI_Str03);
							if((Volume>100)||(Volume<0)) ATTI_EditText03.setText("44");
						}
						return false;
					}
				});
		ATTI_EditText04.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ATTI_Str04 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ATTI_EditText04.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ATTI_Str04.length()==0) {
							ATTI_EditText04.setText("56");
						}
						else {
							Volume = typedValue(ATTI_Str04);
							if((Volume>100)||(Volume<0)) ATTI_EditText04.setText("56");
						}
						return false;
					}
				});
		ATTI_EditText05.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ATTI_Str05 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ATTI_EditText05.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ATTI_Str05.length()==0) {
							ATTI_EditText05.setText("69");
						}
						else {
							Volume = typedValue(ATTI_Str05);
							if((Volume>100)||(Volume<0)) ATTI_EditText05.setText("69");
						}
						return false;
					}
				});
		ATTI_EditText06.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ATTI_Str06 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ATTI_EditText06.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ATTI_Str06.length()==0) {
							ATTI_EditText06.setText("88");
						}
						else {
							Volume = typedValue(ATTI_Str06);
							if((Volume>100)||(Volume<0)) ATTI_EditText06.setText("88");
						}
						return false;
					}
				});
		// Handlers for ELE Text Boxes
		ELE_EditText01.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ELE_Str01 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ELE_EditText01.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ELE_Str01.length()==0) {
							ELE_EditText01.setText("100");
						}
						else {
							Volume = typedValue(ELE_Str01);
							// ELE boxes accept -100 to 100; outside that range, or when empty,
							// they show 100.
							if((Volume>100)||(Volume<-100)) ELE_EditText01.setText("100");
						}
						return false;
					}
				});
		ELE_EditText02.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ELE_Str02 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ELE_EditText02.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ELE_Str02.length()==0) {
							ELE_EditText02.setText("100");
						}
						else {
							Volume = typedValue(ELE_Str02);
							if((Volume>100)||(Volume<-100)) ELE_EditText02.setText("100");
						}
						return false;
					}
				});
		ELE_EditText03.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ELE_Str03 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ELE_EditText03.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ELE_Str03.length()==0) {
							ELE_EditText03.setText("100");
						}
						else {
							Volume = typedValue(ELE_Str03);
							if((Volume>100)||(Volume<-100)) ELE_EditText03.setText("100");
						}
						return false;
					}
				});
		ELE_EditText04.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ELE_Str04 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ELE_EditText04.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ELE_Str04.length()==0) {
							// Only ELE box 4 falls back to -100, matching its field's default.
							ELE_EditText04.setText("-100");
						}
						else {
							Volume = typedValue(ELE_Str04);
							if((Volume>100)||(Volume<-100)) ELE_EditText04.setText("-100");
						}
						return false;
					}
				});
		ELE_EditText05.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ELE_Str05 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ELE_EditText05.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ELE_Str05.length()==0) {
							ELE_EditText05.setText("100");
						}
						else {
							Volume = typedValue(ELE_Str05);
							if((Volume>100)||(Volume<-100)) ELE_EditText05.setText("100");
						}
						return false;
					}
				});
		ELE_EditText06.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				ELE_Str06 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		ELE_EditText06.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(ELE_Str06.length()==0) {
							ELE_EditText06.setText("100");
						}
						else {
							Volume = typedValue(ELE_Str06);
							if((Volume>100)||(Volume<-100)) ELE_EditText06.setText("100");
						}
						return false;
					}
				});
		// Handlers for V-tail Text Boxes
		V_EditText01.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				Vtail_Str01 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		V_EditText01.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(Vtail_Str01.length()==0) {
							V_EditText01.setText("50");
						}
						else {
							Volume = typedValue(Vtail_Str01);
							// V boxes accept -100 to 100 and fall back to 50, except box 2, which
							// falls back to -50.
							if((Volume>100)||(Volume<-100)) V_EditText01.setText("50");
						}
						return false;
					}
				});
		V_EditText02.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				Vtail_Str02 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		V_EditText02.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(Vtail_Str02.length()==0) {
							V_EditText02.setText("-50");
						}
						else {
							Volume = typedValue(Vtail_Str02);
							if((Volume>100)||(Volume<-100)) V_EditText02.setText("-50");
						}
						return false;
					}
				});
		V_EditText03.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				Vtail_Str03 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		V_EditText03.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(Vtail_Str03.length()==0) {
							V_EditText03.setText("50");
						}
						else {
							Volume = typedValue(Vtail_Str03);
							if((Volume>100)||(Volume<-100)) V_EditText03.setText("50");
						}
						return false;
					}
				});
		V_EditText04.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				Vtail_Str04 = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		    
		V_EditText04.setOnEditorActionListener(
				new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						int Volume;
						if(Vtail_Str04.length()==0) {
							V_EditText04.setText("50");
						}
						else {
							Volume = typedValue(Vtail_Str04);
							if((Volume>100)||(Volume<-100)) V_EditText04.setText("50");
						}
						return false;
					}
				});
		
		// Keeps the screen on while this activity is visible, and opens it with the soft keyboard
		// hidden despite the many number boxes.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow()
				  .setSoftInputMode(
						  WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

    /**
     * Builds the S packet from the fields and writes it through MainActivity.mService; it is
     * called from a worker thread because of its 500 ms pause, and only the values ShareData
     * already read from the boxes are used.
     */
    public void SendData(){

		////////   S   /////////////////////////////////////////////////////////////////////////////
        String SendString = "S";
        String TemplateString = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
        // The service's packet index is reset before each packet; SendData2 to SendData4 do the
        // same.
        BleService.sendPacketsIndex = 0L;

		// Reverse flags go in as single digits, so each must be 0 or 1 to keep the record at 80
		// characters.
		SendString += Integer.toString(CH1_REVData);
		SendString += Integer.toString(CH2_REVData);
		SendString += Integer.toString(CH3_REVData);
		SendString += Integer.toString(CH4_REVData);
		SendString += Integer.toString(CH5_REVData);
		SendString += Integer.toString(CH6_REVData);
		SendString += Integer.toString(CH7_REVData);
		SendString += Integer.toString(CH8_REVData);

		// Subtrim plus 120 in hex: -100 gives "14", 0 gives "78", 100 gives "dc".
		SendString += Integer.toHexString(SUBTRIM_Value01 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value02 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value03 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value04 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value05 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value06 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value07 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value08 + 120);

		// Endpoints plus 16: 0 gives "10", 96 gives "70", 120 gives "88".
		SendString += Integer.toHexString(EPAL_Value01 + 16);
		SendString += Integer.toHexString(EPAL_Value02 + 16);
		SendString += Integer.toHexString(EPAL_Value03 + 16);
		SendString += Integer.toHexString(EPAL_Value04 + 16);
		SendString += Integer.toHexString(EPAL_Value05 + 16);
		SendString += Integer.toHexString(EPAL_Value06 + 16);
		SendString += Integer.toHexString(EPAL_Value07 + 16);
		SendString += Integer.toHexString(EPAL_Value08 + 16);

		SendString += Integer.toHexString(EPAR_Value01 + 16);
		SendString += Integer.toHexString(EPAR_Value02 + 16);
		SendString += Integer.toHexString(EPAR_Value03 + 16);
		SendString += Integer.toHexString(EPAR_Value04 + 16);
		SendString += Integer.toHexString(EPAR_Value05 + 16);
		SendString += Integer.toHexString(EPAR_Value06 + 16);
		SendString += Integer.toHexString(EPAR_Value07 + 16);
		SendString += Integer.toHexString(EPAR_Value08 + 16);

		SendString += Integer.toHexString(FS_Value01 + 16);
		SendString += Integer.toHexString(FS_Value02 + 16);
		SendString += Integer.toHexString(FS_Value03 + 16);
		SendString += Integer.toHexString(FS_Value04 + 16);
		SendString += Integer.toHexString(FS_Value05 + 16);
		SendString += Integer.toHexString(FS_Value06 + 16);
		SendString += Integer.toHexString(FS_Value07 + 16);
		SendString += Integer.toHexString(FS_Value08 + 16);

        // AUX values go in as single digits, each 0 to 5 by ShareData's rule.
        SendString += Integer.toString(AUXCH5_Data);
        SendString += Integer.toString(AUXCH6_Data);
        SendString += Integer.toString(AUXCH7_Data);
        SendString += Integer.toString(AUXCH8_Data);
        // VoltAlarm plus 16: 37 becomes 53, written "35".
        SendString += Integer.toHexString(VoltAlarm + 16);
        // STKMODE goes out one higher, so a stored 1 is sent as 2.
        SendString += Integer.toString(STKMODE_Data + 1);

        // Put the built data in place of the template's first 80 characters, keeping its tail
        SendString = TemplateString.replace(TemplateString.substring(0, 80), SendString);

        // Keeps the plain text of the packet before any encoding.
        origSendString = SendString;

		// With AES on, the new key is written before the pause, so the key write always comes
		// before the packet write.
		if(AesTransEnable) {
            sendAesKey();
        }

        try {
        	// The pause separates this write from the key write or from the previous packet.
        	Thread.sleep(500);
        } catch (InterruptedException e) {
        	e.printStackTrace();
        }

		try {
			// UTF-8 gives one byte per character for this ASCII text; the bytes stay in
			// BleService.sendValue and go to aesEncoder before writing when AES is on.
			BleService.sendValue = SendString.getBytes("UTF-8");
			if(AesTransEnable) {
				aesHandlerToDevice.aesEncoder(0xA5, BleService.sendValue);
			}
			// txBytesCount is captured before the write so showSpeedMessage can count what was
			// sent.
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

    /**
     * Builds the 77-character G packet in the same way as SendData and writes it after a 1000 ms
     * pause, twice the pause of the other sends.
     */
    public void SendData2() {
    	
        ////////   G   /////////////////////////////////////////////////////////////////////////

        //////////////////////////////////////////////////////////////////////
        String SendString2 = "G";
        String TemplateString2 = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
        BleService.sendPacketsIndex = 0L;

        SendString2 += Integer.toString(ATTICH_Data);
        // ATTI plus 16, for example 14 gives "1e".
        SendString2 += Integer.toHexString(ATTI_Data1 + 16);
        SendString2 += Integer.toHexString(ATTI_Data2 + 16);
        SendString2 += Integer.toHexString(ATTI_Data3 + 16);
        SendString2 += Integer.toHexString(ATTI_Data4 + 16);
        SendString2 += Integer.toHexString(ATTI_Data5 + 16);
        SendString2 += Integer.toHexString(ATTI_Data6 + 16);

        SendString2 += Integer.toString(ELEMIX_Data);
        // ELE plus 120 in the order 1, 5, 2, 6, 3, 4; -100 gives "14" and 100 gives "dc".
        SendString2 += Integer.toHexString(ELE_Data1 + 120);
        SendString2 += Integer.toHexString(ELE_Data5 + 120);
        SendString2 += Integer.toHexString(ELE_Data2 + 120);
        SendString2 += Integer.toHexString(ELE_Data6 + 120);
        SendString2 += Integer.toHexString(ELE_Data3 + 120);
        SendString2 += Integer.toHexString(ELE_Data4 + 120);

        SendString2 += Integer.toString(VMIX_Data);
        // V plus 116: -50 gives "42" and 50 gives "a6".
        SendString2 += Integer.toHexString(V_Data1 + 116);
        SendString2 += Integer.toHexString(V_Data2 + 116);
        SendString2 += Integer.toHexString(V_Data3 + 116);
        SendString2 += Integer.toHexString(V_Data4 + 116);
        SendString2 += Integer.toString(6);

        SendString2 += Integer.toHexString(DELAY_Value01 + 16);
        SendString2 += Integer.toHexString(DELAY_Value02 + 16);
        SendString2 += Integer.toHexString(DELAY_Value03 + 16);
        SendString2 += Integer.toHexString(DELAY_Value04 + 16);
        SendString2 += Integer.toHexString(DELAY_Value05 + 16);
        SendString2 += Integer.toHexString(DELAY_Value06 + 16);
        SendString2 += Integer.toHexString(DELAY_Value07 + 16);
        SendString2 += Integer.toHexString(DELAY_Value08 + 16);

        SendString2 += Integer.toString(DRMIX_Data);
        SendString2 += Integer.toString(DRCH_Data);
        // Only the DRUP and DRDOWN pair currently in the fields is sent, not the four per-channel
        // slots.
        SendString2 += Integer.toHexString(DRUP_Data + 16);
        SendString2 += Integer.toHexString(DRDOWN_Data + 16);

        // PRM values plus 116, in pairs (block 1, block 2) for Data2, Data3 and then Data1; 0
        // gives "74".
        SendString2 += Integer.toHexString(PRM01_Data2 + 116);
        SendString2 += Integer.toHexString(PRM02_Data2 + 116);
        SendString2 += Integer.toHexString(PRM01_Data3 + 116);
        SendString2 += Integer.toHexString(PRM02_Data3 + 116);
        SendString2 += Integer.toHexString(PRM01_Data1 + 116);
        SendString2 += Integer.toHexString(PRM02_Data1 + 116);

        // The six selectors go in as decimal text after the PRM pairs.
        SendString2 += Integer.toString(PRMMAS01_Data);
        SendString2 += Integer.toString(PRMMAS02_Data);
        SendString2 += Integer.toString(PRMSLA01_Data);
        SendString2 += Integer.toString(PRMSLA02_Data);
        SendString2 += Integer.toString(PRMMIX01_Data);
        SendString2 += Integer.toString(PRMMIX02_Data);

        // Put the built data in place of the template's first 77 characters, keeping its tail
        SendString2 = TemplateString2.replace(TemplateString2.substring(0, 77), SendString2);

        origSendString = SendString2;

        if(AesTransEnable) {
            sendAesKey();
        }

        try {
        	Thread.sleep(1000);
        } catch (InterruptedException e) {
        	e.printStackTrace();
        }

		try {
			BleService.sendValue = SendString2.getBytes("UTF-8");
			if(AesTransEnable) {
				aesHandlerToDevice.aesEncoder(0xA5, BleService.sendValue);
			}
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Sends the fixed "WWWWWWW" command with the same key, pause and write steps as SendData.
     */
    public void SendData3() {
        ////////   W   /////////////////////////////////////////////////////////////////////////

        //////////////////////////////////////////////////////////////////////
        BleService.sendPacketsIndex = 0L;
        String SendString3 = "WWWWWWW";

        origSendString = SendString3;

        if(AesTransEnable) {
            sendAesKey();
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
			BleService.sendValue = SendString3.getBytes("UTF-8");
            if(AesTransEnable) {
                aesHandlerToDevice.aesEncoder(0xA5, BleService.sendValue);
            }
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Sends the fixed "RRRR" command used by the Read button, with the same key, pause and write
     * steps.
     */
    public void SendData4() {
        ////////   R   /////////////////////////////////////////////////////////////////////////

        //////////////////////////////////////////////////////////////////////
        BleService.sendPacketsIndex = 0L;
        String SendString4 = "RRRR";

        origSendString = SendString4;

        if(AesTransEnable) {
            sendAesKey();
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
			BleService.sendValue = SendString4.getBytes("UTF-8");
            if(AesTransEnable) {
                aesHandlerToDevice.aesEncoder(0xA5, BleService.sendValue);
            }
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    }

    
    // 创建菜单
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		// Adds the single menu item and returns true so the menu is shown.
  		super.onCreateOptionsMenu(menu);

  		// 创建菜单操作
  		CreateMenu(menu);
  		return true;
  	}

  	// 选择菜单项时触发
  	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  		return MenuChoice(item);
  	}

  	// 创建菜单的函数
  	@TargetApi(11)
  	private void CreateMenu(Menu menu) {
  		// Item id 0 is the id MenuChoice switches on.
  		MenuItem mSetting = menu.add(0, 0, 0, "System Setting");
  		{
  			mSetting.setIcon(R.drawable.ic_launcher);
  			mSetting.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
  		}
  	}

  	// 选择菜单的响应函数
  	private boolean MenuChoice(MenuItem item) {
  		// Item 0 opens the settings screen through its action string only when MainActivity.mState
  		// is connected; otherwise a dialog asks for a connection first. Every item returns true,
  		// marking the selection handled.
  		switch (item.getItemId()) {
  			case 0:
				// 20: connected state
				if(MainActivity.mState == UART_PROFILE_CONNECTED) {
					//参数设置
					Intent intent = new Intent();
					intent.setAction("com.example.transmission.SettingActivity");
					startActivity(intent);
				} else {
					//提示窗口
					showDialog();
				}
				return true;
  		}
  		return true;
  	}

    //提示窗口
    protected void showDialog() {
        // The dialog's OK button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("请先连接蓝牙设备!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		
        	}
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //传输速度
    protected void showSpeedMessage() {
        float speedFloat;
        float realKbps;
        // Division by 1000f keeps fractions, so 500 ms gives 0.5; 2500 bytes over 0.5 s then gives
        // 5000 bytes per second and "5.00KB/s".
        float intervalSecond = (endTime - startTime) / 1000f;
        long bytesValue = BleService.txBytesCount - lastTxBytesCount;

        realKbps = bytesValue / intervalSecond;
        // The byte count is tested after the division, so a zero interval only yields Infinity or
        // NaN in realKbps; float division does not throw.
        if (bytesValue > 0) {
        	speedFloat = realKbps / 1000;
        	String x = String.format("%.2fKB/s", speedFloat);
        };
    }

    //传输速度提示窗口
    protected void showResultMessage(String arg) {
        // Shows the transfer result text in a dialog with a single OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Speed of Transmission").setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(arg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		
        	}
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showText(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    public void putDataToTxBytesTextView(String data) {
        // Only with stream notifications on does a write notice stop the clock and compute the
        // speed.
        if(BleService.withStreamNotifyFlag == true){
            endTime = SystemClock.elapsedRealtime();
            showSpeedMessage();
        }
    }

  	//Service初始化
  	private void service_init() {
		// BIND_AUTO_CREATE creates the service if needed; the receiver is registered with
		// LocalBroadcastManager, so only in-process broadcasts reach it.
		Intent bindIntent = new Intent(this, BleService.class);
		bindService(bindIntent,mServiceConnection, Context.BIND_AUTO_CREATE);

		LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver,
				makeGattUpdateIntentFilter());
		//修改文字信息
        // 20: connected state
        if (MainActivity.mState == UART_PROFILE_CONNECTED) {
        	// Label and buttons follow the shared MainActivity.mState, since a link may exist from
        	// another screen; when not connected, Read, Write, Save and Load start disabled.
        	String btn = getResources().getString(R.string.DISCONNECT);
        	btnConnectDisconnect.setText(btn );
		}
        else {
        	String btn = getResources().getString(R.string.CONNECT);
        	btnConnectDisconnect.setText(btn );
			ReadButton.setEnabled(false);
			WriteButton.setEnabled(false);
			SaveButton.setEnabled(false);
			LoadButton.setEnabled(false);
		}
	}

	/**
	 * Lists every action the receiver handles; an action missing from this list never reaches
	 * onReceive, even when a branch for it exists.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.blebox.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.blebox.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.blebox.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE");
		intentFilter.addAction("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_IO6_SECOND_SETTING_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_IO7_FIRST_SETTING_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_IO7_SECOND_SETTING_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_RSSI_VALUE_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_RSSI_CYCLE_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_CONNECT_INTERVAL_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_COM_PORT_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_ADV_CYCLE_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_TX_POWER_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_ID_CODE_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_ADC0_RESULT_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_ADC1_RESULT_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_ADC_CYCLE_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_PWM_OUTPUT_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_IO5_VOLTAGE_WIDTH_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_IO_INPUT_STATUS_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_GATT_HAS_WRITTEN");
		intentFilter.addAction("com.example.blebox.ACTION_GATT_STREAM_CONTROL_DATA_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_ADV_CONTENT_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED");
		intentFilter.addAction("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE");
		intentFilter.addAction("com.example.blebox.ACTION_ENABLE_AES");
		return intentFilter;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered with any failure only logged, then the service is unbound.
		super.onDestroy();
		Log.d("sinoUART", "onDestroy()");

		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
		} catch (Exception ignore) {
			Log.e("sinoUART", ignore.toString());
		}
		unbindService(mServiceConnection);
		// The service ends once no screen is bound to it, so MainActivity.mService stays set
		// for the screens still open.
		MainActivity.mService.stopSelf();

	}

	@Override
	protected void onStop() {
		Log.d("sinoUART", "onStop");
		super.onStop();
	}

	@Override
	protected void onPause() {
		Log.d("sinoUART", "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("sinoUART", "onRestart");
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public void onResume() {
		super.onResume();
		Log.d("sinoUART", "onResume");
		// Every resume checks again that Bluetooth is on and asks to enable it otherwise.
		if (!MainActivity.mBtAdapter.isEnabled()) {
			Log.i("sinoUART", "onResume - BT not enabled yet");
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

			// request code 2: enable Bluetooth
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		// transfer data file selected
		case SELECT_FILE_REQ:
			// Without result data the selection state stays unchanged.
			if(data!=null)
			{
				String filePath = data.getExtras().getString("fileName");
				Log.d("sinoUART", "File selected: " + filePath);
				Toast.makeText(this, "File selected: " + filePath, Toast.LENGTH_SHORT).show();
				didSelectedFile = true;
				selectedFileURL=data.getExtras().getString("path");
				FileInputStream fileInputStream=null;
		        selectedFileSize=0;
		        // A missing file leaves fileInputStream null, the size at 0 and inputBuffers
		        // unchanged.
		        try { fileInputStream = new FileInputStream(selectedFileURL); } catch (FileNotFoundException e) {e.printStackTrace();}
		        if (fileInputStream != null) {
					// The size comes from available() and the content from a single read call into
					// a buffer of exactly that size.
					try { selectedFileSize=fileInputStream.available(); } catch (IOException e) { e.printStackTrace(); }
					inputBuffers=new byte[(int)selectedFileSize];
					try { fileInputStream.read(inputBuffers); fileInputStream.close(); } catch (IOException e) { e.printStackTrace(); }
		        }
			}		 
			break;

		// device to connect selected
		case REQUEST_SELECT_DEVICE:

			// Only an OK result with data starts a connection; the address is resolved into
			// MainActivity.mDevice, which the Disconnect branch checks, and connect is called on
			// the shared service.
			if (resultCode == Activity.RESULT_OK && data != null) {	
				
				String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
				MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
				Log.d("sinoUART", "... onActivityResultdevice.address==" + MainActivity.mDevice + "mserviceValue" + MainActivity.mService);
				
				MainActivity.mService.connect(deviceAddress);
			}
			break;

		// enable Bluetooth
		case REQUEST_ENABLE_BT:

			// Refusing to turn Bluetooth on closes this screen.
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

			} else {

				Log.d("sinoUART", "BT not enabled");
				Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		default:
			// Any other request code is only logged.
			Log.e("sinoUART", "wrong request code");
			break;
		}
	}

	private void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		
		// state 20: connected
		if (MainActivity.mState == UART_PROFILE_CONNECTED) {
			
			// When connected, Back sends the user to the home screen instead of finishing, so this
			// activity and its link stay alive; when not connected, a dialog asks before finish.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			showMessage("Transmission's running in background.\n             Disconnect to exit");

		}
		else {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.popup_title)
					.setMessage(R.string.popup_message)
					.setPositiveButton(R.string.popup_yes,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}

							}).setNegativeButton(R.string.popup_no, null).show();
		}
		
	}
	
	
	/**
	 * Creates a 9-byte key message of eight random bytes and a checksum, writes it through the
	 * service, then gives the same array to aesHandlerToDevice with its counter at 0, so each
	 * packet is encoded under a fresh key.
	 */
	private void sendAesKey()
	{
		try{ 
			
		for(int i=0;i<8;i++)
		{
			// Two random hex digits parse to 0 to 255; the cast to byte maps 128 to 255 onto -128
			// to -1.
			int byteValueTemp = Integer.valueOf(getRandomValue(2),16);
			transKeyBuff[i] = (byte)byteValueTemp;
		}
		
		// last byte holds the checksum of the eight key bytes
		int checkSum = 0;
		for(int j=0;j<8;j++)
		{
			// The sum adds signed byte values and only its low 8 bits are kept; for example 0x10
			// and 0xF0 with the other six bytes 0 give 16 + (-16) = 0.
			checkSum += transKeyBuff[j];
		}
		transKeyBuff[8]= (byte)checkSum;
		
			
		    // Any exception, including a missing service, is printed, and the caller still sends
		    // its packet.
		    MainActivity.mService.writeTransKeyForAes(transKeyBuff);
	    	// The handler receives the same array reference, so the next refill of transKeyBuff
	    	// also changes the handler's key buffer.
	    	aesHandlerToDevice.userKeyBuffer = transKeyBuff;
			aesHandlerToDevice.counter=0;
			
		}catch(Exception e){e.printStackTrace();}
		
	}
	/**
	 * Static, so it needs no instance, but it writes through MainActivity.mService, which must be
	 * set.
	 */
	public static void sendAesOff()
	{
		// "OFF"
		byte sendBuf[] = {(byte)0x4f,(byte)0x46,(byte)0x46};
		MainActivity.mService.writeTransKeyForAes(sendBuf);
	}
	
	// random string of lowercase hex digits
	public static String getRandomValue(int length)
    {
        // Each character first picks digit or letter with equal chance, then a digit 0 to 9 (codes
        // 48 to 57) or a letter a to f (codes 97 to 102). So each digit comes up with chance 1/20
        // and each letter 1/12; a length of 0 returns an empty string.
        SecureRandom random = new SecureRandom();
        String val="";
        for(int i=0;i<length;i++)
        {
            int type = random.nextInt(2);
            switch (type)
            {
            case 0:
                val += (char)(random.nextInt(10)+48);
                break;
            case 1:
                val += (char)(random.nextInt(6)+97);
                break;
            }
        }
        return val;
    }

	/**
	 * Attaches adapters built from string-array resources to the six spinners, selects the stored
	 * values and fills every box; ELEMIX and VMIX reuse the Mixsion array that DRMIX uses.
	 */
	public void AdvanceUI_Init() {
		ArrayAdapter<CharSequence> MixAdapter = ArrayAdapter.createFromResource(
				this, R.array.Mixsion, R.layout.my_spinner_textview);
		MixAdapter.setDropDownViewResource(R.layout.my_spinner_textview);
		DRMIX_Spinner.setAdapter(MixAdapter);
		DRMIX_Spinner.setGravity(Gravity.CENTER_VERTICAL);
		DRMIX_Spinner.setSelection(DRMIX_Data);

		ArrayAdapter<CharSequence> DRCHAdapter = ArrayAdapter.createFromResource(
				this, R.array.DRCH, R.layout.my_spinner_textview);
		DRCHAdapter.setDropDownViewResource(R.layout.my_spinner_textview);
		DRCH_Spinner.setAdapter(DRCHAdapter);
		DRCH_Spinner.setGravity(Gravity.CENTER_VERTICAL);
		DRCH_Spinner.setSelection(DRCH_Data);
		
		ArrayAdapter<CharSequence> DRSWAdapter = ArrayAdapter.createFromResource(
				this, R.array.SWA, R.layout.my_spinner_textview);
		DRSWAdapter.setDropDownViewResource(R.layout.my_spinner_textview);
		DRSW_Spinner.setAdapter(DRSWAdapter);
		DRSW_Spinner.setGravity(Gravity.CENTER_VERTICAL);
		DRSW_Spinner.setSelection(DRSW_Data);

		ArrayAdapter<CharSequence> ATTICHAdapter = ArrayAdapter.createFromResource(
				this, R.array.ATTICH, R.layout.my_spinner_textview);
		ATTICHAdapter.setDropDownViewResource(R.layout.my_spinner_textview);
		ATTICH_Spinner.setAdapter(ATTICHAdapter);
		ATTICH_Spinner.setGravity(Gravity.CENTER_VERTICAL);
		ATTICH_Spinner.setSelection(ATTICH_Data);

		ArrayAdapter<CharSequence> ELEMIXAdapter = ArrayAdapter.createFromResource(
				this, R.array.Mixsion, R.layout.my_spinner_textview);
		ELEMIXAdapter.setDropDownViewResource(R.layout.my_spinner_textview);
		ELEMIX_Spinner.setAdapter(ELEMIXAdapter);
		ELEMIX_Spinner.setGravity(Gravity.CENTER_VERTICAL);
		ELEMIX_Spinner.setSelection(ELEMIX_Data);

		ArrayAdapter<CharSequence> VMIXAdapter = ArrayAdapter.createFromResource(
				this, R.array.Mixsion, R.layout.my_spinner_textview);
		VMIXAdapter.setDropDownViewResource(R.layout.my_spinner_textview);
		VMIX_Spinner.setAdapter(VMIXAdapter);
		VMIX_Spinner.setGravity(Gravity.CENTER_VERTICAL);
		VMIX_Spinner.setSelection(VMIX_Data);
		
		// Picks the DRUP and DRDOWN slot by DRCH_Data; 3, 4 and any other value use slot 4.
		if(DRCH_Data==0x00) 
		{
			DRUP_Data=DRUP_Data1;
			DRDOWN_Data=DRDOWN_Data1;
		}
		else if(DRCH_Data==0x01)
		{
			DRUP_Data=DRUP_Data2;
			DRDOWN_Data=DRDOWN_Data2;
		}
		else if(DRCH_Data==0x02)
		{
			DRUP_Data=DRUP_Data3;
			DRDOWN_Data=DRDOWN_Data3;
		}
		else 
		{
			DRUP_Data=DRUP_Data4;
			DRDOWN_Data=DRDOWN_Data4;
		}	
		DRUP_EditText.setText(String.valueOf(DRUP_Data));
		DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data));
		ATTI_EditText01.setText(String.valueOf(ATTI_Data1));
		ATTI_EditText02.setText(String.valueOf(ATTI_Data2));
		ATTI_EditText03.setText(String.valueOf(ATTI_Data3));
		ATTI_EditText04.setText(String.valueOf(ATTI_Data4));
		ATTI_EditText05.setText(String.valueOf(ATTI_Data5));
		ATTI_EditText06.setText(String.valueOf(ATTI_Data6));
		ELE_EditText01.setText(String.valueOf(ELE_Data1));
		ELE_EditText02.setText(String.valueOf(ELE_Data2));
		ELE_EditText03.setText(String.valueOf(ELE_Data3));
		ELE_EditText04.setText(String.valueOf(ELE_Data4));
		ELE_EditText05.setText(String.valueOf(ELE_Data5));
		ELE_EditText06.setText(String.valueOf(ELE_Data6));
		V_EditText01.setText(String.valueOf(V_Data1));
		V_EditText02.setText(String.valueOf(V_Data2));
		V_EditText03.setText(String.valueOf(V_Data3));
		V_EditText04.setText(String.valueOf(V_Data4));
	}
	
	/**
	 * Reads two bytes as a big-endian unsigned 16-bit value, 0 to 65535; for example 0x01 then
	 * 0x2C gives 300. offset + 1 must lie inside the array.
	 */
	public static int byteArrayToInt(byte[] b, int offset) {
	    return b[offset+1] & 0xFF |
	           (b[offset] & 0xFF) << 8;
	}
	
	/**
	 * Converts a raw channel value centred on 1000 to a scaled offset: within 3 of the centre it
	 * returns 0, otherwise the offset times 125 divided by 1000, with integer division truncating
	 * toward zero.
	 */
	public int ValueFromInitialData(int OriginalData)
	{
		int TempData=OriginalData-1000;
		int RealData;
		if(TempData<=3&&TempData>=-3)
		{
			RealData=0;
		}
		else 
		{
			// Example: 1500 gives 500 * 125 / 1000 = 62, 900 gives -12, and 1003 gives 0 through
			// the dead band.
			RealData=(TempData*125)/1000;			
		}
		return RealData;
		
	}

		/**
		 * Writes the text plus CRLF as the whole file, creating the folder and file first; errors
		 * are only logged, and Save's toast has already been shown by then.
		 */
		private void writeTxtToFile(String strcontent, String filePath, String fileName) {  
		    makeFilePath(filePath, fileName);  
		    String strFilePath = filePath+fileName;  
		    // The CRLF ends the record; Load reads by fixed positions and never reaches it.
		    String strContent = strcontent + "\r\n";  
		    try {  
		        File file = new File(strFilePath);  
		        // makeFilePath has normally created the file already; this branch also creates
		        // every missing parent folder.
		        if (!file.exists()) {  
		            Log.d("TestFile", "Create the file:" + strFilePath);  
		            file.getParentFile().mkdirs();  
		            file.createNewFile();  
		        }  
		        // "rwd" forces each write to the device. Writing starts at offset 0 after
		        // truncating, so no bytes of a longer earlier record stay behind.
		        RandomAccessFile raf = new RandomAccessFile(file, "rwd");  
		        raf.seek(0);  
		        raf.setLength(0);
		        raf.write(strContent.getBytes());  
		        raf.close();  
		    } catch (Exception e) {  
		        Log.e("TestFile", "Error on write File:" + e);  
		    }  
		}  

	    /**
	     * Makes sure the folder and an empty file exist and returns the File; creation errors are
	     * printed and the object is still returned.
	     */
	    public File makeFilePath(String filePath, String fileName) {  
	        File file = null;  
	        makeRootDirectory(filePath);  
	        try {  
	            file = new File(filePath +fileName);  
	            if(!file.exists()){  
	                file.createNewFile();  
	            }  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        }  
	        return file;  
	    }
	    /**
	     * mkdir creates only the last folder of the path, so it needs the parent folder to exist
	     * already.
	     */
	    public static void makeRootDirectory(String filePath) {  
	        File file = null;  
	        try {  
	            file = new File(filePath);  
	            if (!file.exists()) {  
	                file.mkdir();  
	            }  
	        } catch (Exception e) {  
	          Log.i("error:", e+"");  
	        }  
	    }  
	
	    /**
	     * Reads at most 1024 bytes in a single call and decodes them with the platform default
	     * charset. Returns "no01" when the file is missing and "no02" when it is empty or after an
	     * I/O error.
	     * FileExistFlag records whether the file existed with content.
	     */
	    public String readTxtFromFile(String filePath,String fileName)
	    {
	   
	        int readBytes;
	        byte[] buffer = new byte[1024];
	        File file = new File(filePath+fileName);
	        	
		        // FileExistFlag is set to 1 before reading and is cleared only for the
		        // missing-file and empty-file cases.
		        if (file.exists()) 
		        {

		        	FileExistFlag=1;
		        	try {
			        	FileInputStream fileInputStream = new FileInputStream(file);
						readBytes = fileInputStream.read(buffer);
						fileInputStream.close();
						// An empty file reads as -1: there is nothing to load.
						if (readBytes < 0) {
							FileExistFlag = 0;
							return "no02";
						}
					    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

						// Only the bytes actually read are copied, so the string holds none of the
						// buffer's unused zero bytes.
						byteArrayOutputStream.write(buffer, 0, readBytes);
						return new String (byteArrayOutputStream.toByteArray());
							
					} catch (FileNotFoundException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
					
						e.printStackTrace();
					}
		        } 
		        else{
		        	FileExistFlag=0;
		        	// The toast names the fixed path, while the lookup uses the folderPath and
		        	// fileName passed in.
		        	Toast.makeText(this, "/model/model01.txt File does not exist", Toast.LENGTH_SHORT).show();
		        	return "no01";}
            return "no02";

	    	}

	// Resets out-of-range settings to their defaults, then loads all saved settings.
	private void GetAllData() {
        // These checks run on the field initial values, which are already in range, before the
        // preferences are read; the values read below are checked the next time ShareData runs.
        if((CH1_REVData>1)||(CH1_REVData<0)) CH1_REVData=0;
        if((CH2_REVData>1)||(CH2_REVData<0)) CH2_REVData=0;
        if((CH3_REVData>1)||(CH3_REVData<0)) CH3_REVData=1;
        if((CH4_REVData>1)||(CH4_REVData<0)) CH4_REVData=0;
        if((CH5_REVData>1)||(CH5_REVData<0)) CH5_REVData=0;
        if((CH6_REVData>1)||(CH6_REVData<0)) CH6_REVData=0;
        if((CH7_REVData>1)||(CH7_REVData<0)) CH7_REVData=0;
        if((CH8_REVData>1)||(CH8_REVData<0)) CH8_REVData=0;
        if((SUBTRIM_Value01>100)||(SUBTRIM_Value01<-100)) SUBTRIM_Value01=0;
        if((SUBTRIM_Value02>100)||(SUBTRIM_Value02<-100)) SUBTRIM_Value02=0;
        if((SUBTRIM_Value03>100)||(SUBTRIM_Value03<-100)) SUBTRIM_Value03=0;
        if((SUBTRIM_Value04>100)||(SUBTRIM_Value04<-100)) SUBTRIM_Value04=0;
        if((SUBTRIM_Value05>100)||(SUBTRIM_Value05<-100)) SUBTRIM_Value05=0;
        if((SUBTRIM_Value06>100)||(SUBTRIM_Value06<-100)) SUBTRIM_Value06=0;
        if((SUBTRIM_Value07>100)||(SUBTRIM_Value07<-100)) SUBTRIM_Value07=0;
        if((SUBTRIM_Value08>100)||(SUBTRIM_Value08<-100)) SUBTRIM_Value08=0;
        if((EPAL_Value01>120)||(EPAL_Value01<0)) EPAL_Value01=96;
        if((EPAL_Value02>120)||(EPAL_Value02<0)) EPAL_Value02=96;
        if((EPAL_Value03>120)||(EPAL_Value03<0)) EPAL_Value03=96;
        if((EPAL_Value04>120)||(EPAL_Value04<0)) EPAL_Value04=96;
        if((EPAL_Value05>120)||(EPAL_Value05<0)) EPAL_Value05=96;
        if((EPAL_Value06>120)||(EPAL_Value06<0)) EPAL_Value06=96;
        if((EPAL_Value07>120)||(EPAL_Value07<0)) EPAL_Value07=96;
        if((EPAL_Value08>120)||(EPAL_Value08<0)) EPAL_Value08=96;
        if((EPAR_Value01>120)||(EPAR_Value01<0)) EPAR_Value01=96;
        if((EPAR_Value02>120)||(EPAR_Value02<0)) EPAR_Value02=96;
        if((EPAR_Value03>120)||(EPAR_Value03<0)) EPAR_Value03=96;
        if((EPAR_Value04>120)||(EPAR_Value04<0)) EPAR_Value04=96;
        if((EPAR_Value05>120)||(EPAR_Value05<0)) EPAR_Value05=96;
        if((EPAR_Value06>120)||(EPAR_Value06<0)) EPAR_Value06=96;
        if((EPAR_Value07>120)||(EPAR_Value07<0)) EPAR_Value07=96;
        if((EPAR_Value08>120)||(EPAR_Value08<0)) EPAR_Value08=96;
        if((FS_Value01>100)||(FS_Value01<0)) FS_Value01=50;
        if((FS_Value02>100)||(FS_Value02<0)) FS_Value02=50;
        if((FS_Value03>100)||(FS_Value03<0)) FS_Value03=0;
        if((FS_Value04>100)||(FS_Value04<0)) FS_Value04=50;
        if((FS_Value05>100)||(FS_Value05<0)) FS_Value05=50;
        if((FS_Value06>100)||(FS_Value06<0)) FS_Value06=50;
        if((FS_Value07>100)||(FS_Value07<0)) FS_Value07=50;
        if((FS_Value08>100)||(FS_Value08<0)) FS_Value08=50;
        if((DELAY_Value01>100)||(DELAY_Value01<0)) DELAY_Value01=100;
        if((DELAY_Value01>100)||(DELAY_Value02<0)) DELAY_Value02=100;
        if((DELAY_Value01>100)||(DELAY_Value03<0)) DELAY_Value03=100;
        if((DELAY_Value01>100)||(DELAY_Value04<0)) DELAY_Value04=100;
        if((DELAY_Value01>100)||(DELAY_Value05<0)) DELAY_Value05=100;
        if((DELAY_Value01>100)||(DELAY_Value06<0)) DELAY_Value06=100;
        if((DELAY_Value01>100)||(DELAY_Value07<0)) DELAY_Value07=100;
        if((DELAY_Value01>100)||(DELAY_Value08<0)) DELAY_Value08=100;

        if((DRMIX_Data>1)||(DRMIX_Data<0)) DRMIX_Data=0;
        if((DRCH_Data>4)||(DRCH_Data<0)) DRCH_Data=0;
        if((DRSW_Data>1)||(DRSW_Data<0)) DRSW_Data=0;
        if((DRUP_Data>100)||(DRUP_Data<0)) DRUP_Data=100;
        if((DRUP_Data1>100)||(DRUP_Data1<0)) DRUP_Data1=100;
        if((DRUP_Data2>100)||(DRUP_Data2<0)) DRUP_Data2=100;
        if((DRUP_Data3>100)||(DRUP_Data3<0)) DRUP_Data3=100;
        if((DRUP_Data4>100)||(DRUP_Data4<0)) DRUP_Data4=100;
        if((DRDOWN_Data>100)||(DRDOWN_Data<0)) DRDOWN_Data=100;
        if((DRDOWN_Data1>100)||(DRDOWN_Data1<0)) DRDOWN_Data1=100;
        if((DRDOWN_Data2>100)||(DRDOWN_Data2<0)) DRDOWN_Data2=100;
        if((DRDOWN_Data3>100)||(DRDOWN_Data3<0)) DRDOWN_Data3=100;
        if((DRDOWN_Data4>100)||(DRDOWN_Data4<0)) DRDOWN_Data4=100;

        if((ATTICH_Data>5)||(ATTICH_Data<0)) ATTICH_Data=4;
        if((ATTI_Data1>100)||(ATTI_Data1<0)) ATTI_Data1=14;
        if((ATTI_Data2>100)||(ATTI_Data2<0)) ATTI_Data2=29;
        if((ATTI_Data3>100)||(ATTI_Data3<0)) ATTI_Data3=44;
        if((ATTI_Data4>100)||(ATTI_Data4<0)) ATTI_Data4=56;
        if((ATTI_Data5>100)||(ATTI_Data5<0)) ATTI_Data5=69;
        if((ATTI_Data6>100)||(ATTI_Data6<0)) ATTI_Data6=88;

        if((ELEMIX_Data>1)||(ELEMIX_Data<0)) ELEMIX_Data=0;
        if((ELE_Data1>100)||(ELE_Data1<-100)) ELE_Data1=100;
        if((ELE_Data2>100)||(ELE_Data2<-100)) ELE_Data2=100;
        if((ELE_Data3>100)||(ELE_Data3<-100)) ELE_Data3=100;
        if((ELE_Data4>100)||(ELE_Data4<-100)) ELE_Data4=-100;
        if((ELE_Data5>100)||(ELE_Data5<-100)) ELE_Data5=100;
        if((ELE_Data6>100)||(ELE_Data6<-100)) ELE_Data6=100;

        if((VMIX_Data>1)||(VMIX_Data<0)) VMIX_Data=0;
        if((V_Data1>100)||(V_Data1<-100)) V_Data1=50;
        if((V_Data2>100)||(V_Data2<-100)) V_Data2=-50;
        if((V_Data3>100)||(V_Data3<-100)) V_Data3=50;
        if((V_Data4>100)||(V_Data4<-100)) V_Data4=50;

        if((AUXCH5_Data>5)||(AUXCH5_Data<0)) AUXCH5_Data=1;
        if((AUXCH6_Data>5)||(AUXCH6_Data<0)) AUXCH6_Data=3;
        if((AUXCH7_Data>5)||(AUXCH7_Data<0)) AUXCH7_Data=0;
        if((AUXCH8_Data>5)||(AUXCH8_Data<0)) AUXCH8_Data=2;

        if((Valarm_Data>50)||(Valarm_Data<0)) Valarm_Data=0;
        if((VoltAlarm>500)||(VoltAlarm<0)) VoltAlarm=37;
        if((STKMODE_Data>4)||(STKMODE_Data<0)) STKMODE_Data=1;

        if((PRMMIX01_Data>2)||(PRMMAS01_Data<0)) PRMMIX01_Data=0;
        if((PRMMAS01_Data>10)||(DELAY_Value08<0)) PRMMAS01_Data=0;
        if((PRMSLA01_Data>10)||(PRMSLA01_Data<0)) PRMSLA01_Data=3;
        if((PRM01_Data1>100)||(PRM01_Data1<-100)) PRM01_Data1=0;
        if((PRM01_Data2>100)||(PRM01_Data2<-100)) PRM01_Data2=0;
        if((PRM01_Data3>100)||(PRM01_Data3<-100)) PRM01_Data3=0;

        if((PRMMIX02_Data>2)||(PRMMIX02_Data<0)) PRMMIX02_Data=0;
        if((PRMMAS02_Data>10)||(PRMMAS02_Data<0)) PRMMAS02_Data=1;
        if((PRMSLA02_Data>10)||(PRMSLA02_Data<0)) PRMSLA02_Data=5;
        if((PRM02_Data1>100)||(PRM02_Data1<-100)) PRM02_Data1=0;
        if((PRM02_Data2>100)||(PRM02_Data2<-100)) PRM02_Data2=0;
        if((PRM02_Data3>100)||(PRM02_Data3<-100)) PRM02_Data3=0;
        // All settings are read from the private preferences file "sp_demo". The key strings below
        // must match the ones used when the values are written, or the fallback is read instead.
        SharedPreferences sharedPreferences = getSharedPreferences(
				"sp_demo", Context.MODE_PRIVATE);
		sharedPreferences.getString("name", null);
		sharedPreferences.getString("name2", null);
		sharedPreferences.getInt("age", 0);
        // A getInt whose field has a nonzero initial value falls back to that field, the rest to
        // 0. So a store with no saved settings keeps the initial values declared on the fields.
        SUBTRIM_Value01 = sharedPreferences.getInt("CH1_SUB", 0);
        SUBTRIM_Value02 = sharedPreferences.getInt("CH2_SUB", 0);
        SUBTRIM_Value03 = sharedPreferences.getInt("CH3_SUB", 0);
        SUBTRIM_Value04 = sharedPreferences.getInt("CH4_SUB", 0);
        SUBTRIM_Value05 = sharedPreferences.getInt("CH5_SUB", 0);
        SUBTRIM_Value06 = sharedPreferences.getInt("CH6_SUB", 0);
        SUBTRIM_Value07 = sharedPreferences.getInt("CH7_SUB", 0);
        SUBTRIM_Value08 = sharedPreferences.getInt("CH8_SUB", 0);
        CH1_REVData = sharedPreferences.getInt("CH1_REV", 0);
        CH2_REVData = sharedPreferences.getInt("CH2_REV", 0);
        CH3_REVData = sharedPreferences.getInt("CH3_REV", CH3_REVData);
        CH4_REVData = sharedPreferences.getInt("CH4_REV", 0);
        CH5_REVData = sharedPreferences.getInt("CH5_REV", 0);
        CH6_REVData = sharedPreferences.getInt("CH6_REV", 0);
        CH7_REVData = sharedPreferences.getInt("CH7_REV", 0);
        CH8_REVData = sharedPreferences.getInt("CH8_REV", 0);
        EPAL_Value01 = sharedPreferences.getInt("CH1_EPAL", EPAL_Value01);
        EPAL_Value02 = sharedPreferences.getInt("CH2_EPAL", EPAL_Value02);
        EPAL_Value03 = sharedPreferences.getInt("CH3_EPAL", EPAL_Value03);
        EPAL_Value04 = sharedPreferences.getInt("CH4_EPAL", EPAL_Value04);
        EPAL_Value05 = sharedPreferences.getInt("CH5_EPAL", EPAL_Value05);
        EPAL_Value06 = sharedPreferences.getInt("CH6_EPAL", EPAL_Value06);
        EPAL_Value07 = sharedPreferences.getInt("CH7_EPAL", EPAL_Value07);
        EPAL_Value08 = sharedPreferences.getInt("CH8_EPAL", EPAL_Value08);
        EPAR_Value01 = sharedPreferences.getInt("CH1_EPAR", EPAR_Value01);
        EPAR_Value02 = sharedPreferences.getInt("CH2_EPAR", EPAR_Value02);
        EPAR_Value03 = sharedPreferences.getInt("CH3_EPAR", EPAR_Value03);
        EPAR_Value04 = sharedPreferences.getInt("CH4_EPAR", EPAR_Value04);
        EPAR_Value05 = sharedPreferences.getInt("CH5_EPAR", EPAR_Value05);
        EPAR_Value06 = sharedPreferences.getInt("CH6_EPAR", EPAR_Value06);
        EPAR_Value07 = sharedPreferences.getInt("CH7_EPAR", EPAR_Value07);
        EPAR_Value08 = sharedPreferences.getInt("CH8_EPAR", EPAR_Value08);
        FS_Value01 = sharedPreferences.getInt("CH1_FS", FS_Value01);
        FS_Value02 = sharedPreferences.getInt("CH2_FS", FS_Value02);
        FS_Value03 = sharedPreferences.getInt("CH3_FS", 0);
        FS_Value04 = sharedPreferences.getInt("CH4_FS", FS_Value04);
        FS_Value05 = sharedPreferences.getInt("CH5_FS", FS_Value05);
        FS_Value06 = sharedPreferences.getInt("CH6_FS", FS_Value06);
        FS_Value07 = sharedPreferences.getInt("CH7_FS", FS_Value07);
        FS_Value08 = sharedPreferences.getInt("CH8_FS", FS_Value08);
        DELAY_Value01 = sharedPreferences.getInt("CH1_DELAY", DELAY_Value01);
        DELAY_Value02 = sharedPreferences.getInt("CH2_DELAY", DELAY_Value02);
        DELAY_Value03 = sharedPreferences.getInt("CH3_DELAY", DELAY_Value03);
        DELAY_Value04 = sharedPreferences.getInt("CH4_DELAY", DELAY_Value04);
        DELAY_Value05 = sharedPreferences.getInt("CH5_DELAY", DELAY_Value05);
        DELAY_Value06 = sharedPreferences.getInt("CH6_DELAY", DELAY_Value06);
        DELAY_Value07 = sharedPreferences.getInt("CH7_DELAY", DELAY_Value07);
        DELAY_Value08 = sharedPreferences.getInt("CH8_DELAY", DELAY_Value08);

        // DRCH is read here, but AdvanceUI_Init decides which slot fills DRUP_Data and
        // DRDOWN_Data.
        DRMIX_Data = sharedPreferences.getInt("DRMIX", 0);
        DRCH_Data = sharedPreferences.getInt("DRCH", 0);
        DRSW_Data = sharedPreferences.getInt("DRSW", 0);
        DRUP_Data= sharedPreferences.getInt("DRUP", DRUP_Data);
        DRDOWN_Data = sharedPreferences.getInt("DRDOWN", DRDOWN_Data);
        DRUP_Data1= sharedPreferences.getInt("DRUP01", DRUP_Data1);
        DRUP_Data2= sharedPreferences.getInt("DRUP02", DRUP_Data2);
        DRUP_Data3= sharedPreferences.getInt("DRUP03", DRUP_Data3);
        DRUP_Data4= sharedPreferences.getInt("DRUP04", DRUP_Data4);
        DRDOWN_Data1 = sharedPreferences.getInt("DRDOWN01", DRDOWN_Data1);
        DRDOWN_Data2 = sharedPreferences.getInt("DRDOWN02", DRDOWN_Data2);
        DRDOWN_Data3 = sharedPreferences.getInt("DRDOWN03", DRDOWN_Data3);
        DRDOWN_Data4 = sharedPreferences.getInt("DRDOWN04", DRDOWN_Data4);

        ATTICH_Data = sharedPreferences.getInt("ATTICH", 0);
        ATTI_Data1 = sharedPreferences.getInt("ATTID1", ATTI_Data1);
        ATTI_Data2 = sharedPreferences.getInt("ATTID2", ATTI_Data2);
        ATTI_Data3 = sharedPreferences.getInt("ATTID3", ATTI_Data3);
        ATTI_Data4 = sharedPreferences.getInt("ATTID4", ATTI_Data4);
        ATTI_Data5 = sharedPreferences.getInt("ATTID5", ATTI_Data5);
        ATTI_Data6 = sharedPreferences.getInt("ATTID6", ATTI_Data6);
        ELEMIX_Data = sharedPreferences.getInt("ELEMIX", 0);
        ELE_Data1 = sharedPreferences.getInt("ELED1", ELE_Data1);
        ELE_Data2 = sharedPreferences.getInt("ELED2", ELE_Data2);
        ELE_Data3 = sharedPreferences.getInt("ELED3", ELE_Data3);
        ELE_Data4 = sharedPreferences.getInt("ELED4", ELE_Data4);
        ELE_Data5 = sharedPreferences.getInt("ELED5", ELE_Data5);
        ELE_Data6 = sharedPreferences.getInt("ELED6", ELE_Data6);
        VMIX_Data = sharedPreferences.getInt("VMIX", 0);
        V_Data1 = sharedPreferences.getInt("VD1", V_Data1);
        V_Data2 = sharedPreferences.getInt("VD2", V_Data2);
        V_Data3 = sharedPreferences.getInt("VD3", V_Data3);
        V_Data4 = sharedPreferences.getInt("VD4", V_Data4);

        AUXCH5_Data = sharedPreferences.getInt("AUXCH5", AUXCH5_Data);
        AUXCH6_Data = sharedPreferences.getInt("AUXCH6", AUXCH6_Data);
        AUXCH7_Data = sharedPreferences.getInt("AUXCH7", 0);
        AUXCH8_Data = sharedPreferences.getInt("AUXCH8", AUXCH8_Data);
        // STKMODE is kept as stored in memory, without the +1 used on the wire and in the file.
        STKMODE_Data = sharedPreferences.getInt("STKMODE", STKMODE_Data);

        PRMMIX01_Data = sharedPreferences.getInt("PRMMIX01", 0);
        PRMMAS01_Data = sharedPreferences.getInt("PRMMAS01", 0);
        PRMSLA01_Data = sharedPreferences.getInt("PRMSLA01", PRMSLA01_Data);
        PRM01_Data1 = sharedPreferences.getInt("PRM01D1", 0);
        PRM01_Data2 = sharedPreferences.getInt("PRM01D2", 0);
        PRM01_Data3 = sharedPreferences.getInt("PRM01D3", 0);

        PRMMIX02_Data = sharedPreferences.getInt("PRMMIX02", 0);
        PRMMAS02_Data = sharedPreferences.getInt("PRMMAS02", PRMMAS02_Data);
        PRMSLA02_Data = sharedPreferences.getInt("PRMSLA02", PRMSLA02_Data);
        PRM02_Data1 = sharedPreferences.getInt("PRM02D1", 0);
        PRM02_Data2 = sharedPreferences.getInt("PRM02D2", 0);
        PRM02_Data3 = sharedPreferences.getInt("PRM02D3", 0);

        // The voltage alarm is stored in tenths of a volt.
        VoltAlarm = sharedPreferences.getInt("VoltAlarm", VoltAlarm);
        // Valarm_Data is recomputed from the loaded alarm rather than stored itself.
        Valarm_Data=VoltAlarm;
        Valarm_Data=Valarm_Data/10;

        // Version_Data comes from no box; it changes only through a 0x99 packet or this load, and
        // ShareData saves it back.
        Version_Data=sharedPreferences.getInt("Version", Version_Data);
	}  
	
	
	/**
	 * Reads the number boxes into their fields, resets any out-of-range setting to its default and
	 * commits every setting to "sp_demo"; Write, Save and the navigation and Exit buttons call it
	 * before they send or leave.
	 */
	private void ShareData() {
			// 读取输入框值
		int temp;
		    // Text that is no whole number (empty, a lone sign, a number outside int range) gives
		    // Integer.MIN_VALUE, which the range checks below reset to the default. Only DRUP_Data and
		    // DRDOWN_Data come from inputs; DRUP_Data1 to 4 and DRDOWN_Data1 to 4 are only
		    // range-checked and saved.
		    DRUP_Data=typedValue(DRUP_EditText.getText());
			DRDOWN_Data=typedValue(DRDOWN_EditText.getText());
			ATTI_Data1=typedValue(ATTI_EditText01.getText());
			ATTI_Data2=typedValue(ATTI_EditText02.getText());
			ATTI_Data3=typedValue(ATTI_EditText03.getText());
			ATTI_Data4=typedValue(ATTI_EditText04.getText());
			ATTI_Data5=typedValue(ATTI_EditText05.getText());
			ATTI_Data6=typedValue(ATTI_EditText06.getText());
			ELE_Data1=typedValue(ELE_EditText01.getText());
			ELE_Data2=typedValue(ELE_EditText02.getText());
			ELE_Data3=typedValue(ELE_EditText03.getText());
			ELE_Data4=typedValue(ELE_EditText04.getText());
			ELE_Data5=typedValue(ELE_EditText05.getText());
			ELE_Data6=typedValue(ELE_EditText06.getText());
			V_Data1=typedValue(V_EditText01.getText());
			V_Data2=typedValue(V_EditText02.getText());
			V_Data3=typedValue(V_EditText03.getText());
			V_Data4=typedValue(V_EditText04.getText());
			
			 // 刷新值
			// 反向	
			temp=CH1_REVData;
			// Fields without a box, such as the reverse flags, are checked as they stand; their
			// values come from preferences, received packets or Load.
			if(temp>1||temp<0) {CH1_REVData=0;}	
			 
			temp=CH2_REVData;
			if(temp>1||temp<0) {CH2_REVData=0;}	
			
			temp=CH3_REVData;
			// CH3 resets to 1, its initial value, while the other reverse flags reset to 0.
			if(temp>1||temp<0) {CH3_REVData=1;}	
			 
			temp=CH4_REVData;
			if(temp>1||temp<0) {CH4_REVData=0;}	
			
			temp=CH5_REVData;
			if(temp>1||temp<0) {CH5_REVData=0;}	
			
			temp=CH6_REVData;
			if(temp>1||temp<0) {CH6_REVData=0;}	
			
			temp=CH7_REVData;
			if(temp>1||temp<0) {CH7_REVData=0;}	
			
			temp=CH8_REVData;
			if(temp>1||temp<0) {CH8_REVData=0;}	
			
			 //微调	
			temp=SUBTRIM_Value01 ;
			if(temp>100||temp<-100) {SUBTRIM_Value01=0;}	
			
			temp=SUBTRIM_Value02;
			if(temp>100||temp<-100) {SUBTRIM_Value02=0;}	
			 
			temp=SUBTRIM_Value03;
			if(temp>100||temp<-100) {SUBTRIM_Value03=0;}	
			
			temp=SUBTRIM_Value04;
			if(temp>100||temp<-100) {SUBTRIM_Value04=0;}	
			 
			temp=SUBTRIM_Value05 ;
			if(temp>100||temp<-100) {SUBTRIM_Value05=0;}	
			
			temp=SUBTRIM_Value06;
			if(temp>100||temp<-100) {SUBTRIM_Value06=0;}	
			 
			temp=SUBTRIM_Value07;
			if(temp>100||temp<-100) {SUBTRIM_Value07=0;}	
			
			temp=SUBTRIM_Value08 ;
			if(temp>100||temp<-100) {SUBTRIM_Value08=0;}	
						 
			//EPAL 舵角比例
			temp=EPAL_Value01 ;
			if(temp>120||temp<0) {EPAL_Value01=96;}	
			 	 
			temp=EPAL_Value02 ;
			if(temp>120||temp<0) {EPAL_Value02=96;}	
			 
			temp=EPAL_Value03 ;
			if(temp>120||temp<0) {EPAL_Value03=96;}	
			 
			temp=EPAL_Value04 ;
			if(temp>120||temp<0) {EPAL_Value04=96;}	
			
			temp=EPAL_Value05 ;
			if(temp>120||temp<0) {EPAL_Value05=96;}	 
			
			temp=EPAL_Value06 ;
			if(temp>120||temp<0) {EPAL_Value06=96;}
			 
			temp=EPAL_Value07 ;
			if(temp>120||temp<0) {EPAL_Value07=96;}	
			 
			temp=EPAL_Value08 ;
			if(temp>120||temp<0) {EPAL_Value08=96;}	
			
			//EPAR 舵角比例
			temp=EPAR_Value01 ;
			if(temp>120||temp<0) {EPAR_Value01=96;}	
			 	 
			temp=EPAR_Value02 ;
			if(temp>120||temp<0) {EPAR_Value02=96;}	
			 	 
			temp=EPAR_Value03 ;
			if(temp>120||temp<0) {EPAR_Value03=96;}
			
			temp=EPAR_Value04 ;
			if(temp>120||temp<0) {EPAR_Value04=96;}	
			
			temp=EPAR_Value05 ;
			if(temp>120||temp<0) {EPAR_Value05=96;}	
			
			temp=EPAR_Value06 ;
			if(temp>120||temp<0) {EPAR_Value06=96;}	
			
			temp=EPAR_Value07 ;
			if(temp>120||temp<0) {EPAR_Value07=96;}	 
			 
			temp=EPAR_Value08 ;
			if(temp>120||temp<0) {EPAR_Value08=96;}	 
			 
			 //FS 失控设置	
			temp=FS_Value01 ;
			if(temp>100||temp<0) {FS_Value01=50;}	
			 
			temp=FS_Value02;
			if(temp>100||temp<0) {FS_Value02=50;}	
			 
			// FS channel 3 resets to 0; the other FS channels reset to 50.
			temp=FS_Value03;
			if(temp>100||temp<0) {FS_Value03=0;}	
			
			temp=FS_Value04;
			if(temp>100||temp<0) {FS_Value04=50;}	
			 
			temp=FS_Value05 ;
			if(temp>100||temp<0) {FS_Value05=50;}	
			
			temp=FS_Value06;
			if(temp>100||temp<0) {FS_Value06=50;}	
			 
			temp=FS_Value07;
			if(temp>100||temp<0) {FS_Value07=50;}	
			
			temp=FS_Value08 ;
			if(temp>100||temp<0) {FS_Value08=50;}	
			 
		    //DELAY_Value 延时  
			 
			temp=DELAY_Value01 ;
			// DELAY_Value01 goes through temp like the others, while DELAY_Value02 to 08 are
			// tested directly with the same 0 to 100 rule.
			if(temp>100||temp<0) {DELAY_Value01=100;}
			if(DELAY_Value02>100||DELAY_Value02<0){DELAY_Value02=100;}
			if(DELAY_Value03>100||DELAY_Value03<0){DELAY_Value03=100;}
			if(DELAY_Value04>100||DELAY_Value04<0){DELAY_Value04=100;}
			if(DELAY_Value05>100||DELAY_Value05<0){DELAY_Value05=100;}
			if(DELAY_Value06>100||DELAY_Value06<0){DELAY_Value06=100;}
			if(DELAY_Value07>100||DELAY_Value07<0){DELAY_Value07=100;}
			if(DELAY_Value08>100||DELAY_Value08<0){DELAY_Value08=100;}
			 
			//DRMIX  
			
			temp=DRMIX_Data;
			if(temp>1||temp<0) {DRMIX_Data=0;}	
			
			//DRCH 
			temp=DRCH_Data;
			if(temp>4||temp<0) {DRCH_Data=0;}	
			 
			//DRSW 
			temp=DRSW_Data;
			if(temp>1||temp<0) {DRSW_Data=0;}	
			//DRUP
			temp=DRUP_Data;
			if(temp>100||temp<0) {DRUP_Data=100;}	
			
			temp=DRUP_Data1;
			if(temp>100||temp<0) {DRUP_Data1=100;}	
			
			temp=DRUP_Data2;
			if(temp>100||temp<0) {DRUP_Data2=100;}	
			
			temp=DRUP_Data3;
			if(temp>100||temp<0) {DRUP_Data3=100;}	
			
			temp=DRUP_Data4;
			if(temp>100||temp<0) {DRUP_Data4=100;}	
			
			//DRDOWN
			temp=DRDOWN_Data;
			if(temp>100||temp<0) {DRDOWN_Data=100;}
			
			temp=DRDOWN_Data1;
			if(temp>100||temp<0) {DRDOWN_Data1=100;}
			
			temp=DRDOWN_Data2;
			if(temp>100||temp<0) {DRDOWN_Data2=100;}
			
			temp=DRDOWN_Data3;
			if(temp>100||temp<0) {DRDOWN_Data3=100;}
			
			temp=DRDOWN_Data4;
			if(temp>100||temp<0) {DRDOWN_Data4=100;}
			
			
			//ATTICH 差动通道
			temp=ATTICH_Data;
			if(temp>5||temp<0) {ATTICH_Data=4;}	
			 
			 //ATTI_Data差动量
			 
			temp=ATTI_Data1 ;
			if(temp>100||temp<0) {ATTI_Data1=14;}	
			 
			temp=ATTI_Data2;
			if(temp>100||temp<0) {ATTI_Data2=29;}	
			 
			temp=ATTI_Data3;
			if(temp>100||temp<0) {ATTI_Data3=44;}	
			
			temp=ATTI_Data4;
			if(temp>100||temp<0) {ATTI_Data4=56;}	
			 
			temp=ATTI_Data5 ;
			if(temp>100||temp<0) {ATTI_Data5=69;}	
			
			temp=ATTI_Data6;
			if(temp>100||temp<0) {ATTI_Data6=88;}	
			
			//ELEMIX 混控设置
			temp=ELEMIX_Data;
			if(temp>1||temp<0) {ELEMIX_Data=0;}	
			 
			
			//ELE_Data 升降舵比例
			temp=ELE_Data1;
			if(temp>100||temp<-100) {ELE_Data1=100;}	
			 
			temp=ELE_Data2;
			if(temp>100||temp<-100) {ELE_Data2=100;}	
			 
			temp=ELE_Data3;
			if(temp>100||temp<-100) {ELE_Data3=100;}	
			
			temp=ELE_Data4;
			if(temp>100||temp<-100) {ELE_Data4=-100;}	
			 
			temp=ELE_Data5 ;
			if(temp>100||temp<-100) {ELE_Data5=100;}	
			
			temp=ELE_Data6;
			if(temp>100||temp<-100) {ELE_Data6=100;}
			
			// V尾混控设置
			temp=VMIX_Data;
			if(temp>1||temp<0) {VMIX_Data=0;}	
			  
			
			//V_Data V尾输出
			temp=V_Data1;
			if(temp>100||temp<-100) {V_Data1=50;}	
				 
			temp=V_Data2;
			if(temp>100||temp<-100) {V_Data2=-50;}	
			 	 
			temp=V_Data3;
			if(temp>100||temp<-100) {V_Data3=50;}	
			
			temp=V_Data4;
			if(temp>100||temp<-100) {V_Data4=50;}	
			 
			
			
			//AUXCH 辅助通道
			 
			temp=AUXCH5_Data;
			if(temp>5||temp<0) {AUXCH5_Data=1;}	
			 
			temp=AUXCH6_Data;
			if(temp>5||temp<0) {AUXCH6_Data=3;}	
			 	 
			temp=AUXCH7_Data;
			if(temp>5||temp<0) {AUXCH7_Data=0;}	
			
			temp=AUXCH8_Data;
			if(temp>5||temp<0) {AUXCH8_Data=2;}	
			 
			// voltAlarm 电池报警
			if(Valarm_Data>50||Valarm_Data<0) {Valarm_Data=0;}
			 
			temp=VoltAlarm;
			// The alarm must be 0 to 500 tenths, with 37 restored otherwise; Valarm_Data above is
			// checked on its own and not recomputed here.
			if(temp>500||temp<0) {VoltAlarm=37;}	
			 
			
			//STKMODE 拨杆模式
			temp=STKMODE_Data;
			// STKMODE must be 0 to 4, with 1 restored otherwise.
			if(temp>4||temp<0) {STKMODE_Data=1;}
			
			// 混控
			if(PRMMIX01_Data>2|PRMMIX01_Data<0) {PRMMIX01_Data=0;}
			 
			// These mix checks use the non-short-circuit |, which gives the same result here
			// because both sides are plain comparisons.
			if(PRMMAS01_Data>10|PRMMAS01_Data<0) {PRMMAS01_Data=0;}
			 
			if(PRMSLA01_Data>10|PRMSLA01_Data<0) {PRMSLA01_Data=3;}
			
			temp=PRM01_Data1;
			if(temp>100||temp<-100) {PRM01_Data1=0;}	
			
			temp=PRM01_Data2;
			if(temp>100||temp<-100) {PRM01_Data2=0;}	
			
			temp=PRM01_Data3;
			if(temp>100||temp<-100) {PRM01_Data3=0;}	
			
			if(PRMMIX02_Data>2|PRMMIX02_Data<0) {PRMMIX02_Data=0;}
			
			if(PRMMAS02_Data>10|PRMMAS02_Data<0) {PRMMAS02_Data=1;}
			
			if(PRMSLA02_Data>10|PRMSLA02_Data<0) {PRMSLA02_Data=5;}
			
			temp=PRM02_Data1;
			if(temp>100||temp<-100) {PRM02_Data1=0;}	
			
			temp=PRM02_Data2;
			if(temp>100||temp<-100) {PRM02_Data2=0;}	
			
			temp=PRM02_Data3;
			if(temp>100||temp<-100) {PRM02_Data3=0;}	
			
			
			  
			// 保存
			SharedPreferences.Editor editor = this.getSharedPreferences("sp_demo",   
		                Activity.MODE_PRIVATE).edit();
		        editor.putInt("age", 11);
		        
		        //微调
		        editor.putInt("CH1_SUB", SUBTRIM_Value01);
		        editor.putInt("CH2_SUB", SUBTRIM_Value02);
		        editor.putInt("CH3_SUB", SUBTRIM_Value03);
		        editor.putInt("CH4_SUB", SUBTRIM_Value04);
		        editor.putInt("CH5_SUB", SUBTRIM_Value05);
		        editor.putInt("CH6_SUB", SUBTRIM_Value06);
		        editor.putInt("CH7_SUB", SUBTRIM_Value07);
		        editor.putInt("CH8_SUB", SUBTRIM_Value08); 
		        // 反向
		        editor.putInt("CH1_REV",CH1_REVData);        
		        editor.putInt("CH2_REV",CH2_REVData);
		        editor.putInt("CH3_REV",CH3_REVData);
		        editor.putInt("CH4_REV",CH4_REVData);
		        editor.putInt("CH5_REV",CH5_REVData);
		        editor.putInt("CH6_REV",CH6_REVData);
		        editor.putInt("CH7_REV",CH7_REVData);
		        editor.putInt("CH8_REV",CH8_REVData);
		        // EPAL
		        editor.putInt("CH1_EPAL",EPAL_Value01);
		        editor.putInt("CH2_EPAL",EPAL_Value02);
		        editor.putInt("CH3_EPAL",EPAL_Value03);
		        editor.putInt("CH4_EPAL",EPAL_Value04);
		        editor.putInt("CH5_EPAL",EPAL_Value05);
		        editor.putInt("CH6_EPAL",EPAL_Value06);
		        editor.putInt("CH7_EPAL",EPAL_Value07);
		        editor.putInt("CH8_EPAL",EPAL_Value08);
		        // EPAR
		        editor.putInt("CH1_EPAR",EPAR_Value01);
		        editor.putInt("CH2_EPAR",EPAR_Value02);
		        editor.putInt("CH3_EPAR",EPAR_Value03);
		        editor.putInt("CH4_EPAR",EPAR_Value04);
		        editor.putInt("CH5_EPAR",EPAR_Value05);
		        editor.putInt("CH6_EPAR",EPAR_Value06);
		        editor.putInt("CH7_EPAR",EPAR_Value07);
		        editor.putInt("CH8_EPAR",EPAR_Value08); 
		        //FS
		        editor.putInt("CH1_FS",FS_Value01);
		        editor.putInt("CH2_FS",FS_Value02);
		        editor.putInt("CH3_FS",FS_Value03);
		        editor.putInt("CH4_FS",FS_Value04);
		        editor.putInt("CH5_FS",FS_Value05);
		        editor.putInt("CH6_FS",FS_Value06);
		        editor.putInt("CH7_FS",FS_Value07);
		        editor.putInt("CH8_FS",FS_Value08);
		        //DELAY
		        
		        editor.putInt("CH1_DELAY",DELAY_Value01);
		        editor.putInt("CH2_DELAY",DELAY_Value02);
		        editor.putInt("CH3_DELAY",DELAY_Value03);
		        editor.putInt("CH4_DELAY",DELAY_Value04);
		        editor.putInt("CH5_DELAY",DELAY_Value05);
		        editor.putInt("CH6_DELAY",DELAY_Value06);
		        editor.putInt("CH7_DELAY",DELAY_Value07);
		        editor.putInt("CH8_DELAY",DELAY_Value08);
		        
		        
		        editor.putInt("DRMIX",DRMIX_Data);
		        editor.putInt("DRCH",DRCH_Data);
		        editor.putInt("DRSW",DRSW_Data);
		        editor.putInt("DRUP",DRUP_Data);
		        editor.putInt("DRUP01",DRUP_Data1);
		        editor.putInt("DRUP02",DRUP_Data2);
		        editor.putInt("DRUP03",DRUP_Data3);
		        editor.putInt("DRUP04",DRUP_Data4);
		        editor.putInt("DRDOWN",DRDOWN_Data);
		        editor.putInt("DRDOWN01",DRDOWN_Data1);
		        editor.putInt("DRDOWN02",DRDOWN_Data2);
		        editor.putInt("DRDOWN03",DRDOWN_Data3);
		        editor.putInt("DRDOWN04",DRDOWN_Data4);
		        editor.putInt("ATTICH",ATTICH_Data);
		        editor.putInt("ATTID1",ATTI_Data1);
		        editor.putInt("ATTID2",ATTI_Data2);
		        editor.putInt("ATTID3",ATTI_Data3);
		        editor.putInt("ATTID4",ATTI_Data4);
		        editor.putInt("ATTID5",ATTI_Data5);
		        editor.putInt("ATTID6",ATTI_Data6); 
		        editor.putInt("ELEMIX",ELEMIX_Data);
		        editor.putInt("ELED1",ELE_Data1);
		        editor.putInt("ELED2",ELE_Data2);
		        editor.putInt("ELED3",ELE_Data3);
		        editor.putInt("ELED4",ELE_Data4);
		        editor.putInt("ELED5",ELE_Data5);
		        editor.putInt("ELED6",ELE_Data6); 
		        editor.putInt("VMIX",VMIX_Data);
		        editor.putInt("VD1",V_Data1);
		        editor.putInt("VD2",V_Data2);
		        editor.putInt("VD3",V_Data3);
		        editor.putInt("VD4",V_Data4);
		        editor.putInt("AUXCH5",AUXCH5_Data);
		        editor.putInt("AUXCH6",AUXCH6_Data);
		        editor.putInt("AUXCH7",AUXCH7_Data);
		        editor.putInt("AUXCH8",AUXCH8_Data);
		        editor.putInt("STKMODE",STKMODE_Data);
		        // 混控
		        editor.putInt("PRMMIX01",PRMMIX01_Data);
		        editor.putInt("PRMMAS01",PRMMAS01_Data);
		        editor.putInt("PRMSLA01",PRMSLA01_Data);
		        editor.putInt("PRM01D1",PRM01_Data1);
		        editor.putInt("PRM01D2",PRM01_Data2);
		        editor.putInt("PRM01D3",PRM01_Data3);
		        
		        editor.putInt("PRMMIX02",PRMMIX02_Data);
		        editor.putInt("PRMMAS02",PRMMAS02_Data);
		        editor.putInt("PRMSLA02",PRMSLA02_Data);
		        editor.putInt("PRM02D1",PRM02_Data1);
		        editor.putInt("PRM02D2",PRM02_Data2);
		        editor.putInt("PRM02D3",PRM02_Data3);
		        editor.putInt("VoltAlarm", VoltAlarm);
		        
		        // Version_Data is saved back unchanged, so a loaded or received version persists.
		        editor.putInt("Version",Version_Data);
		        
		        // commit writes the whole edit synchronously on the calling thread, here the UI
		        // thread.
		        editor.commit();
			}

    /**
     * Disables the connect and navigation buttons; the callers toggle Read, Write, Save and Load
     * on their own.
     */
    private void Button_False() {
        btnConnectDisconnect.setEnabled(false);
        ServoBT.setEnabled(false);
        BasicBT.setEnabled(false);
        SystemBT.setEnabled(false);
        ExitBT.setEnabled(false);
    }

    /**
     * Enables the same five buttons again; the watchdog in the runnable calls this too.
     */
    private void Button_True() {
        btnConnectDisconnect.setEnabled(true);
        ServoBT.setEnabled(true);
        BasicBT.setEnabled(true);
        SystemBT.setEnabled(true);
        ExitBT.setEnabled(true);
    }

    /**
     * Receives the data length and packet count strings; the body does nothing with them.
     */
    public void putDataToRxCountTextView(String str, String color) {
    }

    /**
     * Stores the chosen ATTICH position directly as the setting, which ShareData keeps within 0 to
     * 5.
     */
    public class ATTIMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            ATTICH_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Stores the chosen position as ELEMIX_Data, which ShareData keeps within 0 and 1.
     */
    public class ELEMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {

            ELEMIX_Data = pos;

        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Stores the chosen position as VMIX_Data, which ShareData keeps within 0 and 1.
     */
    public class VMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {

            VMIX_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Stores the chosen position as DRMIX_Data, which ShareData keeps within 0 and 1.
     */
    public class DRMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {

            DRMIX_Data = pos;

        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Stores the chosen position as DRSW_Data, which ShareData keeps within 0 and 1.
     */
    public class DRSWSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            DRSW_Data = pos;

        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Only the boxes change here: DRUP_Data and DRDOWN_Data follow when ShareData next reads the
     * boxes, and position 4 leaves the boxes as they are.
     */
    public class DRCHSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            // Show the stored up/down values of the selected channel.

            DRCH_Data = pos;

            if (DRCH_Data == 0) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data1));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data1));
            }

            if (DRCH_Data == 1) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data2));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data2));
            }
            if (DRCH_Data == 2) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data3));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data3));
            }

            if (DRCH_Data == 3) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data4));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data4));
            }
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }
}
