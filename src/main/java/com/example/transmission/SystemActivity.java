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
import android.os.Build;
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
 * Settings screen for the transmitter model. Its public fields hold channel values that are saved
 * to and loaded from one fixed-width text record, and are sent out by the Write and Reset buttons.
 */
// ShareData reads the settings entered in the edit fields, checks each stored value
// against its allowed range and resets out-of-range values to defaults, then saves
// every value to shared preferences.
/**
 * Activity holding the settings for eight channels and the mixes as public int fields. The spinner
 * listeners below edit these fields, and ResetData resets them and writes them to
 * SharedPreferences. The fields start from the initializers here for each new instance.
 */
public class SystemActivity extends Activity {


    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so the three
     * values must stay distinct: 1 for the device list, 2 for the Bluetooth enable prompt and 3
     * for a file pick.
     */
    private static final int REQUEST_SELECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * The two values this screen writes into the shared MainActivity.mState on GATT connect and
     * disconnect. service_init, the menu and the back key all test for the connected value, so any
     * screen that reads the same static field sees the same state.
     */
    public static final int UART_PROFILE_CONNECTED = 20;
    public static final int UART_PROFILE_DISCONNECTED = 21;
    private static final int SELECT_FILE_REQ = 3;
    /**
     * Log tag for the service connection callbacks. The other log calls in this class pass the
     * same text as a literal, so a filter on this tag catches all of them.
     */
    public static final String TAG = "sinoUART";

    /**
     * These are static, so every instance and any other class reads the value the receiver stored
     * last. The receiver writes them from the matching ACTION_*_AVAILABLE extras, and an extra
     * missing from the intent stores 0 rather than keeping the earlier index.
     */
    public static int advCycleItemIndex;
    public static int comPortItemIndex;
    public static int connectIntervalItemIndex;
    // IO6&IO7 Setting
    public static int io6FirstDelayValue;
    /**
     * The IO6 and IO7 delay values are written directly in onReceive from their broadcasts,
     * without runOnUiThread. A missing extra gives 0.
     */
    public static int io6SecondDelayValue;
    public static int io7FirstDelayValue;
    public static int io7SecondDelayValue;
    public static int txPowerItemIndex;
    /**
     * The five data buttons (Load, Write, Read, Save, Reset) are switched as a group by each click
     * handler and by the handler tick. This group is separate from the navigation group that
     * Button_False and Button_True switch.
     */
    private Button LoadButton;
    private Button WriteButton;
    private Button ReadButton;
    private Button SaveButton;
    private Button BasicBT;
    private Button AdvanceBT;
    private Button SystemBT;
    private Button ResetBT;
    private Button ExitBT;
    private Button ServoBT;
    /**
     * Valarm_EditText and the six PRM edit fields work both ways: SystemUI_Init and the tick write
     * field values into them, and ShareData parses them back. Version_EditText and Volt_EditText
     * are only ever written here.
     */
    EditText Valarm_EditText;
    EditText PRM01_EditText01;
    EditText PRM01_EditText02;
    EditText PRM01_EditText03;
    EditText PRM02_EditText01;
    EditText PRM02_EditText02;
    EditText PRM02_EditText03;
    EditText Version_EditText;
    EditText Volt_EditText;
    /**
     * The label doubles as connection state for the button's own click handler, which compares it
     * with the CONNECT string to choose between opening the device list and disconnecting. The
     * GATT connect and disconnect events and service_init set the label.
     */
    private Button btnConnectDisconnect;

    /**
     * Holds the whole file picked through SELECT_FILE_REQ, with its size taken from
     * FileInputStream.available(). selectedFileSize keeps that length for the transfer-finished
     * message.
     */
    private byte[] inputBuffers;
    private String selectedFileURL;
    private boolean didSelectedFile;
    private long selectedFileSize;

    /**
     * These are milliseconds from SystemClock.elapsedRealtime, so changes to the wall clock do not
     * affect the durations. Read, Write and Reset set startTime, and the write-complete and
     * transfer-finished events set endTime.
     */
    private long startTime;
    private long endTime;

    /**
     * The value of BleService.txBytesCount just before the latest write. showSpeedMessage
     * subtracts it, so only bytes sent since that write are counted.
     */
    private long lastTxBytesCount = 0;
    /**
     * getfileStr is the text Load read, or the "no01"/"no02" marker that readTxtFromFile returns.
     * savefileStr is the pair of records Save wrote last.
     */
    public String getfileStr;
    public String savefileStr;

    /**
     * Both handlers are static, so all instances share them. aesHandlerToPhone is applied with
     * 0x5A to incoming frames when AesTransFromDev is set. aesHandlerToDevice is applied with 165
     * to outgoing payloads after sendAesKey has given it a key and a zero counter.
     */
    public static AesHandler aesHandlerToPhone=new AesHandler();
    public static AesHandler aesHandlerToDevice = new AesHandler();
    /**
     * Nine bytes: eight random key bytes, then their 8-bit sum at index 8. sendAesKey hands this
     * same array to aesHandlerToDevice, so each later call overwrites the key that handler holds.
     */
    public byte[] transKeyBuff=new byte[9];
    /**
     * When this is set, each Send* method first sends a fresh key and passes its payload through
     * aesHandlerToDevice, and the transfer-finished event sends the "OFF" command. It is static,
     * so it applies to every instance.
     */
    public static boolean AesTransEnable = false;
    public static boolean AesTransFromDev=false;

    /**
     * The plain text of the latest payload, stored by every Send* method before any encoding is
     * applied.
     */
    public static String origSendString="";
    public static boolean hasAesEnableChar=false;
    /**
     * Link_Flag is 1 while a button-started operation is pending. On each tick while it is 1,
     * Link_Cnt goes up by one; at 20 ticks the tick re-enables every button and clears both
     * values. With TIME at 100, the buttons therefore return after about 2 s whatever the outcome
     * of the operation.
     */
    private int Link_Flag = 0;
    private int Link_Cnt = 0;
    /**
     * The handler period in milliseconds, also used as the first delay in onCreate. The 20-tick
     * count is fixed, so changing this also changes the button timeout; for example, 50 gives
     * about 1 s.
     */
    private int TIME = 100;
    /**
     * Each spinner's listener copies the chosen position into its _Data field. SystemUI_Init and
     * the tick push the fields back with setSelection, so each field holds the spinner's item
     * index.
     */
    Spinner AUXCH5_Spinner;
    Spinner AUXCH6_Spinner;
    Spinner AUXCH7_Spinner;
    Spinner AUXCH8_Spinner;
    Spinner PRMMIX01_Spinner;
    Spinner PRMMAS01_Spinner;
    Spinner PRMSLA01_Spinner;
    Spinner PRMMIX02_Spinner;
    Spinner PRMMAS02_Spinner;
    Spinner PRMSLA02_Spinner;
    Spinner STKMODE_Spinner;

    /**
     * The raw two-byte value from bytes 18 and 19 of a 0x18 reply. The tick shows it divided by 10
     * with one decimal, and a disconnect sets it to zero.
     */
    double Volt_Data = 0;
    /**
     * Each channel value is overwritten with a two-byte big-endian value from bytes 2 to 17 of a
     * 0x18 reply; 1000 is only the starting value.
     */
    public int CH1_Value = 1000 ;
    public int CH2_Value = 1000 ;
    public int CH3_Value = 1000 ;
    public int CH4_Value = 1000 ;
    public int CH5_Value = 1000 ;
    public int CH6_Value = 1000 ;
    public int CH7_Value = 1000 ;
    public int CH8_Value = 1000 ;
    /**
	 * Each initial value here is also the fallback ShareData assigns when a stored value is out of
	 * range. ATTICH_Data is the one field whose fallback differs from its initial value.
	 */
    //遥控逆向
    public int CH1_REVData = 0 ;
    //遥控逆向
    public int CH2_REVData = 0 ;
    /**
     * Channel 3 is the only channel whose reverse flag defaults to 1. ResetData restores the same
     * value.
     */
    //遥控逆向
    public int CH3_REVData = 1 ;
    //遥控逆向
    public int CH4_REVData = 0 ;
    //遥控逆向
    public int CH5_REVData = 0 ;
    //遥控逆向
    public int CH6_REVData = 0 ;
    //遥控逆向
    public int CH7_REVData = 0 ;
    //遥控逆向
    public int CH8_REVData = 0 ;
    /**
     * Sub-trim per channel is accepted from -100 to 100 and is reset to 0.
     */
    //通道中立位置值
    public int SUBTRIM_Value01 = 0 ;
    //通道中立位置值
    public int SUBTRIM_Value02 = 0 ;
    //通道中立位置值
    public int SUBTRIM_Value03 = 0 ;
    //通道中立位置值
    public int SUBTRIM_Value04 = 0 ;
    //通道中立位置值
    public int SUBTRIM_Value05 = 0 ;
    //通道中立位置值
    public int SUBTRIM_Value06 = 0 ;
    //通道中立位置值
    public int SUBTRIM_Value07 = 0 ;
    //通道中立位置值
    public int SUBTRIM_Value08 = 0 ;
    /**
     * Left and right endpoints per channel are accepted from 0 to 120 and are reset to 96.
     */
    //通道舵量值 左
    public int EPAL_Value01 = 96 ;
    //通道舵量值 左
    public int EPAL_Value02 = 96 ;
    //通道舵量值 左
    public int EPAL_Value03 = 96 ;
    //通道舵量值 左
    public int EPAL_Value04 = 96 ;
    //通道舵量值 左
    public int EPAL_Value05 = 96 ;
    //通道舵量值 左
    public int EPAL_Value06 = 96 ;
    //通道舵量值 左
    public int EPAL_Value07 = 96 ;
    //通道舵量值 左
    public int EPAL_Value08 = 96 ;
    //通道舵量值 右
    public int EPAR_Value01 = 96 ;
    //通道舵量值 右
    public int EPAR_Value02 = 96 ;
    //通道舵量值 右
    public int EPAR_Value03 = 96 ;
    //通道舵量值 右
    public int EPAR_Value04 = 96 ;
    //通道舵量值 右
    public int EPAR_Value05 = 96 ;
    //通道舵量值 右
    public int EPAR_Value06 = 96 ;
    //通道舵量值 右
    public int EPAR_Value07 = 96 ;
    //通道舵量值 右
    public int EPAR_Value08 = 96 ;
    /**
	  * The FS values are the raw wire byte. Channel 3 defaults to 0; the others default to 50.
	  */
    //CH1 CH2 CH3 CH4
    //CH5 CH6 CH7 CH8
    /**
     * Failsafe positions are accepted from 0 to 100. CH3 starts at and resets to 0, the other
     * channels to 50.
     */
    //FAIL SAFE 数值
    public int FS_Value01 = 50 ;
    //FAIL SAFE 数值
    public int FS_Value02 = 50 ;
    /**
     * FS_Value03 defaults to 0, while every other channel defaults to 50. ResetData keeps the same
     * split.
     */
    //FAIL SAFE 数值
    public int FS_Value03 = 0 ;
    //FAIL SAFE 数值
    public int FS_Value04 = 50 ;
    //FAIL SAFE 数值
    public int FS_Value05 = 50 ;
    //FAIL SAFE 数值
    public int FS_Value06 = 50 ;
    //FAIL SAFE 数值
    public int FS_Value07 = 50 ;
    //FAIL SAFE 数值
    public int FS_Value08 = 50 ;
    //输出延迟值
    public int DELAY_Value01 = 100 ;
    //输出延迟值
    public int DELAY_Value02 = 100 ;
    //输出延迟值
    public int DELAY_Value03 = 100 ;
    //输出延迟值
    public int DELAY_Value04 = 100 ;
    //输出延迟值
    public int DELAY_Value05 = 100 ;
    //输出延迟值
    public int DELAY_Value06 = 100 ;
    //输出延迟值
    public int DELAY_Value07 = 100 ;
    //输出延迟值
    public int DELAY_Value08 = 100 ;
    //DRMIX
    public int DRMIX_Data = 0 ;
    //DRCH
    public int DRCH_Data = 0;
    //DRSW
    public int DRSW_Data = 0;
    /**
     * DRUP_Data and DRDOWN_Data are saved under the bare keys "DRUP" and "DRDOWN". This is
     * separate from the four numbered values each, which use keys ending 01 to 04.
     */
    //DRUP
    public int DRUP_Data = 100;
    //DRUP
    public int DRUP_Data1 = 100 ;
    //DRUP
    public int DRUP_Data2 = 100 ;
    //DRUP
    public int DRUP_Data3 = 100 ;
    //DRUP
    public int DRUP_Data4 = 100 ;
    //DRDOWN
    public int DRDOWN_Data = 100;
    //DRDOWN
    public int DRDOWN_Data1 = 100 ;
    //DRDOWN
    public int DRDOWN_Data2 = 100 ;
    //DRDOWN
    public int DRDOWN_Data3 = 100 ;
    //DRDOWN
    public int DRDOWN_Data4 = 100 ;
    //ATTICH
    public int ATTICH_Data = 0 ;
    //ATT1
    public int ATTI_Data1 = 14 ;
    //ATT2
    public int ATTI_Data2 = 29 ;
    //ATT3
    public int ATTI_Data3 = 44 ;
    ///ATT4
    public int ATTI_Data4 = 56 ;
    ///ATT5
    public int ATTI_Data5 = 69 ;
    ///ATT6
    public int ATTI_Data6 = 88 ;
    /**
	  * The ELE values are stored 120 below the wire byte.
	  */
    //ELEMIX
    public int ELEMIX_Data = 0 ;
    //ELEMIX
    public int ELE_Data1 = 100 ;
    //ELEMIX
    public int ELE_Data2 = 100 ;
    //ELEMIX
    public int ELE_Data3 = 100 ;
    //ELEMIX
    public int ELE_Data4 = -100 ;
    //ELEMIX
    public int ELE_Data5 = 100 ;
    //ELEMIX
    public int ELE_Data6 = 100 ;
    /**
	  * The V values are stored 100 below the wire byte.
	  */
    //V-TAIL MIX
    public int VMIX_Data = 0 ;
    //V-TAIL MIX
    public int V_Data1 = 50 ;
    //V-TAIL MIX
    public int V_Data2 = -50 ;
    //V-TAIL MIX
    public int V_Data3 = 50 ;
    //V-TAIL MIX
    public int V_Data4 = 50 ;
    /**
     * These defaults are the initial spinner positions and field values applied in SystemUI_Init.
     * Each spinner value must be a valid index into that spinner's string-array.
     */
    //AUXCH5
    public int AUXCH5_Data = 1 ;
    //AUXCH6
    public int AUXCH6_Data = 3 ;
    //AUXCH7
    public int AUXCH7_Data = 0 ;
    //AUXCH8
    public int AUXCH8_Data = 2 ;
    /**
     * Derived value: VoltAlarm divided by 10, kept as a double so it can carry one decimal place.
     */
    //电压报警值
    public double Valarm_Data = 0;
    /**
     * VoltAlarm is kept as a whole number in tenths. ResetData divides it by 10 into Valarm_Data,
     * so 37 gives 3.7. Until ResetData runs, Valarm_Data stays at its initial 0 and does not
     * reflect this value.
     */
    public int VoltAlarm = 37;
    /**
	  * This is stored one below the wire value, with negatives mapped to 1.
	  */
    //STKMODE
    public int STKMODE_Data = 1;
    //发射端版本
    public int Version_Data = 500;
    //PRMMIX01
    public int PRMMIX01_Data = 0 ;
    //PRMMAS01
    public int PRMMAS01_Data = 0 ;
    //PRMSLA01
    public int PRMSLA01_Data = 3 ;
    /**
	  * The PRM Data values are stored 100 below the wire byte.
	  */
    //PRM01
    public int PRM01_Data1 = 0 ;
    //PRM01
    public int PRM01_Data2 = 0 ;
    //PRM01
    public int PRM01_Data3 = 0 ;
    //PRMMIX02
    public int PRMMIX02_Data = 0 ;
    //PRMMAS02
    public int PRMMAS02_Data = 1 ;
    //PRMSLA02
    public int PRMSLA02_Data = 5 ;
    //PRM02
    public int PRM02_Data1 = 0 ;
    //PRM02
    public int PRM02_Data2 = 0 ;
    //PRM02
    public int PRM02_Data3 = 0 ;
    /**
     * Each variable holds the sequence its field last passed to beforeTextChanged, and that
     * field's editor-action check reads it. The starting texts match the reset texts those checks
     * write: "11.0" for the alarm and "0" for the mixes.
     */
    public CharSequence Valarm_Str = "11.0", PRM01_Str01 = "0", PRM01_Str02 = "0",
            PRM01_Str03 = "0", PRM02_Str01 = "0", PRM02_Str02 = "0", PRM02_Str03 = "0";

    /**
     * Name of the record file in the "model" folder of external storage; Load reads it and Save
     * writes it. onActivityResult declares a local variable of the same name for the picked file.
     */
    private String fileName = "model01.txt";
    public int FileFlag = 0;
    public int ReadTwo = 0;
    public int ReadCounter=0;
    public int TIMER_Counter = 0;
    /**
     * Set by readTxtFromFile: 1 when the file was found and read, 0 when it is missing or empty.
     * Load parses the text only when it is 1.
     */
    public int       FileExistFlag = 0;
    /**
     * 0 means there is no fresh reply data. The receiver sets a value from 1 to 14 for the frame
     * type it parsed last. While the value is non-zero, each tick copies the fields into the views
     * and then clears it. The value 14, set by the 0xA7 reply, also makes the tick call SendData3.
     */
    public int ReadFlag = 0;

    //UART service connected/disconnected
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        // Stores the bound service in the static MainActivity.mService, so every screen talks to
        // the same service object. If initialize() returns false, this screen finishes.
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
            Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);
            if (!MainActivity.mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
        }

        // Clears the shared reference for all screens, not only for this one.
        public void onServiceDisconnected(ComponentName classname) {
            MainActivity.mService = null;
        }
    };	

	/**
	 * Routes each broadcast by comparing its action against a chain of independent if blocks. The
	 * action strings differ, so only one branch runs per broadcast. Branches that touch views, or
	 * fields the tick reads, post their work with runOnUiThread; a few branches store plain values
	 * directly.
	 */
	private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			// Notifications are enabled on the services-discovered event, because GATT
			// characteristics are only available once discovery has finished.
			if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
				MainActivity.mService.enableTXNotification();
			}	
			if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
				runOnUiThread(new Runnable() {
					public void run() {
						DateFormat.getTimeInstance().format(new Date());
						Log.d("sinoUART", "UART_CONNECT_MSG");
						// On connect, the label changes to DISCONNECT, the packet index restarts
						// at 0 and the shared state becomes connected. Link_Flag is cleared, which
						// stops the countdown that the connect click started.
						String buttonText = getResources().getString(R.string.DISCONNECT);
						btnConnectDisconnect.setText(buttonText);
						BleService.sendPacketsIndex = 0;
						MainActivity.mState = UART_PROFILE_CONNECTED;
						Button_True();
						Link_Flag = 0;	
					}
				});
			}

			if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {

				// The intent is built outside the runnable so that the final local can be
				// captured. The disconnect is announced to other screens with a local broadcast
				// only after the service has been closed.
				final Intent disconnectMessage = new Intent("ACTION_UART_DISCONNECT_MSG_RECEIVED");
				runOnUiThread(new Runnable() {
					public void run() {
						DateFormat.getTimeInstance().format(new Date());
						Log.d("sinoUART", "UART_DISCONNECT_MSG");
						String buttonText = getResources().getString(R.string.CONNECT);
						btnConnectDisconnect.setText(buttonText);
						// The steps run in this order: clear the sending flag, mark the shared
						// state disconnected, refresh the device cache and close the service's
						// connection, then notify other screens. Setting Volt_Data to zero makes
						// the next tick show " 0.0 V".
						BleService.isSendingFlag = false;
						MainActivity.mState = UART_PROFILE_DISCONNECTED;
						MainActivity.mService.refreshDeviceCache();
						MainActivity.mService.close();
						LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(disconnectMessage);
						Button_True();
						Link_Flag = 0;
						Volt_Data = 0 ;
					}
				});
			}

			// 接收数据
			if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {

				// A missing extra leaves rxValue null. The first use of it inside the try then
				// throws, and the packet is only logged.
				final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");

				runOnUiThread(new Runnable() {
					public void run() {
						try {
							StringBuilder sb = new StringBuilder();
							// When AesTransFromDev is set, rxValue is passed to
							// aesHandlerToPhone.aesEncoder with 0x5A before any header check, and
							// all the checks below read that same array.
							if(AesTransFromDev) {
								aesHandlerToPhone.aesEncoder(0x5A, rxValue);	
							}
							// Builds a hex dump with a space after each byte; the %02X format
							// prints a byte as unsigned, so {0xFE, 0x18} gives "FE 18 ".
							for (int i = 0; i < rxValue.length; i++) {
								sb.append(String.format("%02X ", rxValue[i]));
							}
							
							// Live-value reply: two-byte big-endian fields starting at byte 2,
							// first the eight channels and then the voltage, so the packet needs
							// at least 20 bytes. A shorter packet throws an index exception that
							// ends parsing of this packet. This reply clears ReadFlag, so the tick
							// keeps showing the voltage.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x18)
							{
								ReadFlag = 0;
								CH1_Value = byteArrayToInt(rxValue, 2) ;
								CH2_Value = byteArrayToInt(rxValue, 4) ;
								CH3_Value = byteArrayToInt(rxValue, 6) ;
								CH4_Value = byteArrayToInt(rxValue, 8) ;	
								CH5_Value = byteArrayToInt(rxValue, 10) ;
								CH6_Value = byteArrayToInt(rxValue, 12) ;	
								CH7_Value = byteArrayToInt(rxValue, 14) ;
								CH8_Value = byteArrayToInt(rxValue, 16) ;									
								Volt_Data = byteArrayToInt(rxValue, 18) ;								
							}
							
							// Settings replies share one layout: 0xFE, 0x0C, a type byte, eight
							// values at bytes 3 to 10, and 0xFE at byte 11. Because of the &&
							// chain, byte 11 is read only after the type byte has matched.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == 0x44 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 1;
								CH1_REVData = (rxValue[3] & 0xff);
								CH2_REVData = (rxValue[4] & 0xff) ;
								CH3_REVData = (rxValue[5] & 0xff) ;
								CH4_REVData = (rxValue[6] & 0xff) ;	
								CH5_REVData = (rxValue[7] & 0xff) ;
								CH6_REVData = (rxValue[8] & 0xff) ;	
								CH7_REVData = (rxValue[9] & 0xff) ;
								CH8_REVData = (rxValue[10] & 0xff) ;									
							}
							
							// Sub-trim is sent 120 above its value: byte 120 gives 0, byte 20
							// gives -100 and byte 220 gives 100.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == 0x55 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 2;
								SUBTRIM_Value01 = (rxValue[3] & 0xff) - 120;
								SUBTRIM_Value02 = (rxValue[4] & 0xff) - 120 ;
								SUBTRIM_Value03 = (rxValue[5] & 0xff) - 120 ;
								SUBTRIM_Value04 = (rxValue[6] & 0xff) - 120 ;	
								SUBTRIM_Value05 = (rxValue[7] & 0xff) - 120 ;
								SUBTRIM_Value06 = (rxValue[8] & 0xff) - 120 ;	
								SUBTRIM_Value07 = (rxValue[9] & 0xff) - 120 ;
								SUBTRIM_Value08 = (rxValue[10] & 0xff) - 120;									
							}
							
							// Left endpoints arrive as the raw unsigned byte, 0 to 255, with no
							// offset removed.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == 0x66 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 3;
								EPAL_Value01 = (rxValue[3] & 0xff);
								EPAL_Value02 = (rxValue[4] & 0xff) ;
								EPAL_Value03 = (rxValue[5] & 0xff) ;
								EPAL_Value04 = (rxValue[6] & 0xff) ;	
								EPAL_Value05 = (rxValue[7] & 0xff) ;
								EPAL_Value06 = (rxValue[8] & 0xff) ;	
								EPAL_Value07 = (rxValue[9] & 0xff) ;
								EPAL_Value08 = (rxValue[10] & 0xff);									
							}
							
							// Right endpoints are taken raw in the same way, channel 1 at byte 3
							// through channel 8 at byte 10.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == 0x77 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 4;
								EPAR_Value01 = (rxValue[3] & 0xff);
								EPAR_Value02 = (rxValue[4] & 0xff) ;
								EPAR_Value03 = (rxValue[5] & 0xff) ;
								EPAR_Value04 = (rxValue[6] & 0xff) ;	
								EPAR_Value05 = (rxValue[7] & 0xff) ;
								EPAR_Value06 = (rxValue[8] & 0xff) ;	
								EPAR_Value07 = (rxValue[9] & 0xff) ;
								EPAR_Value08 = (rxValue[10] & 0xff) ;									
							}
							
							// Java bytes are signed, so type codes of 0x80 and above need the
							// (byte) cast. (byte)0x88 is -120, while the int 0x88 (136) would
							// never equal any byte.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0x88 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 5;
								FS_Value01 = (rxValue[3] & 0xff);
								FS_Value02 = (rxValue[4] & 0xff) ;
								FS_Value03 = (rxValue[5] & 0xff) ;
								FS_Value04 = (rxValue[6] & 0xff) ;	
								FS_Value05 = (rxValue[7] & 0xff) ;
								FS_Value06 = (rxValue[8] & 0xff) ;	
								FS_Value07 = (rxValue[9] & 0xff) ;
								FS_Value08 = (rxValue[10] & 0xff) ;									
							}
							
							// Alarm, stick mode and version are two-byte big-endian pairs at bytes
							// 3-4, 5-6 and 7-8. Bytes 0x00 0x25 give VoltAlarm 37 and Valarm_Data
							// 3.7; bytes 0x01 0xF4 give version 500.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0x99 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 6;
								VoltAlarm = byteArrayToInt(rxValue, 3) ;								
								Valarm_Data = VoltAlarm ;
								Valarm_Data = Valarm_Data / 10 ;
								
								// The mode is sent one above its spinner index: wire value 2 gives
								// 1, and wire value 0 gives -1, which is then forced to 1.
								STKMODE_Data = byteArrayToInt(rxValue, 5) ;								
								STKMODE_Data = STKMODE_Data - 1 ;
								if(STKMODE_Data < 0)  STKMODE_Data = 1;
								
								Version_Data = byteArrayToInt(rxValue, 7) ;								
							}
							
							// This reply is eight bytes long, with its end marker at byte 7. The
							// earlier checks read byte 11 only after their own type byte has
							// matched, so an eight-byte 0xAA packet reaches this check without an
							// index exception.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xAA && rxValue[7] == (byte)0xFE)
							{
								ReadFlag = 7;
								AUXCH5_Data = (rxValue[3] & 0xff);
								AUXCH6_Data = (rxValue[4] & 0xff) ;
								AUXCH7_Data = (rxValue[5] & 0xff) ;
								AUXCH8_Data = (rxValue[6] & 0xff) ;									
							}
							
							// ATTICH and the six ATTI values come raw from bytes 3 to 9; byte 10
							// is not read.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA1 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 8;
								ATTICH_Data = (rxValue[3] & 0xff);
								ATTI_Data1 = (rxValue[4] & 0xff)  ;
								ATTI_Data2 = (rxValue[5] & 0xff)  ;
								ATTI_Data3 = (rxValue[6] & 0xff)  ;	
								ATTI_Data4 = (rxValue[7] & 0xff)  ;
								ATTI_Data5 = (rxValue[8] & 0xff)  ;	
								ATTI_Data6 = (rxValue[9] & 0xff)  ;
							
							}
							
							// The mix values are sent 120 above their value, in the order 1, 5, 2,
							// 6, 3, 4, which is the same order SendData2 and Save write them in.
							// Byte 0x78 gives 0.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA2 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 9;
								ELEMIX_Data = (rxValue[3] & 0xff);
								ELE_Data1   = (rxValue[4] & 0xff) - 120 ;
								ELE_Data5   = (rxValue[5] & 0xff) - 120 ;
								ELE_Data2   = (rxValue[6] & 0xff) - 120 ;	
								ELE_Data6   = (rxValue[7] & 0xff) - 120 ;
								ELE_Data3   = (rxValue[8] & 0xff) - 120   ;	
								ELE_Data4   = (rxValue[9] & 0xff) - 120  ;	
							}
							
							// Four values sent 100 above their value (byte 150 gives 50), followed
							// by DRMIX taken raw from byte 8. Bytes 9 and 10 are not read.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA3 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 10;
								VMIX_Data = (rxValue[3] & 0xff);
								V_Data1   = (rxValue[4] & 0xff) - 100  ;
								V_Data2   = (rxValue[5] & 0xff) - 100  ;
								V_Data3   = (rxValue[6] & 0xff) - 100  ;	
								V_Data4   = (rxValue[7] & 0xff) - 100  ;
								DRMIX_Data   = (rxValue[8] & 0xff)   ;																
							}
							
							// The eight output delays arrive as raw bytes, channel 1 first.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA4 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 11;
								DELAY_Value01 = (rxValue[3] & 0xff) ;
								DELAY_Value02 = (rxValue[4] & 0xff) ;
								DELAY_Value03 = (rxValue[5] & 0xff) ;
								DELAY_Value04 = (rxValue[6] & 0xff) ;	
								DELAY_Value05 = (rxValue[7] & 0xff) ;
								DELAY_Value06 = (rxValue[8] & 0xff) ;	
								DELAY_Value07 = (rxValue[9] & 0xff) ;
								DELAY_Value08 = (rxValue[10] & 0xff);								
							}

							
							// Bytes 3 to 6 fill the four DRUP slots and bytes 7 to 10 fill the
							// four DRDOWN slots. The single DRUP_Data and DRDOWN_Data pair is not
							// touched by this reply.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA5 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 12;
								DRUP_Data1 = (rxValue[3] & 0xff);
								DRUP_Data2 = (rxValue[4] & 0xff) ;
								DRUP_Data3 = (rxValue[5] & 0xff) ;
								DRUP_Data4 = (rxValue[6] & 0xff) ;	
								DRDOWN_Data1 = (rxValue[7] & 0xff) ;
								DRDOWN_Data2 = (rxValue[8] & 0xff) ;	
								DRDOWN_Data3 = (rxValue[9] & 0xff) ;
								DRDOWN_Data4 = (rxValue[10] & 0xff) ;								
							}
				
							// The values are 100 above their value, paired as mix 1 then mix 2 in
							// the order Data2, Data3, Data1, followed by the two MAS indexes. This
							// is the same order SendData2 writes them in. Byte 100 gives 0.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA6 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 13;
								PRM01_Data2 = (rxValue[3] & 0xff) -100;
								PRM02_Data2 = (rxValue[4] & 0xff) -100;
								PRM01_Data3 = (rxValue[5] & 0xff) -100;
								PRM02_Data3 = (rxValue[6] & 0xff) -100;	
								PRM01_Data1 = (rxValue[7] & 0xff) -100;
								PRM02_Data1 = (rxValue[8] & 0xff) -100;	
								PRMMAS01_Data = (rxValue[9] & 0xff);
								PRMMAS02_Data = (rxValue[10] & 0xff);								
							}
							
							// The two SLA indexes and the two MIX indexes, taken raw. ReadFlag 14
							// makes the next tick refresh the views and then call SendData3.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA7 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 14;
								PRMSLA01_Data = (rxValue[3] & 0xff);
								PRMSLA02_Data = (rxValue[4] & 0xff);
								PRMMIX01_Data = (rxValue[5] & 0xff);
								PRMMIX02_Data = (rxValue[6] & 0xff);									
							}

							
						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}

			// 接收电池电量值
			if (action.equals("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE")) {

				// A missing extra gives 0. The level is forwarded to other screens as a decimal
				// string.
				final int BatteryValue = intent.getIntExtra("com.example.blebox.EXTRA_BATTERY_LEVEL", 0);
				final Intent BatteryLevelMessage = new Intent("ACTION_BATTERY_LEVEL_VALUE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {

							String batteryLevelstring = String.valueOf(BatteryValue);
							BatteryLevelMessage.putExtra("EXTRA_BATTERY_LEVEL_VALUE", batteryLevelstring);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(BatteryLevelMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收ID Code
			if (action.equals("com.example.blebox.ACTION_ID_CODE_AVAILABLE")) {

				// The ID bytes are forwarded as upper-case hex, each followed by a space: {0x01,
				// 0xAB} becomes "01 AB ".
				final byte[] idCodeValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ID_CODE1");
				
				final Intent IdCodeMessage = new Intent("ACTION_ID_CODE_VALUE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							StringBuilder sb = new StringBuilder();
							for (int i = 0; i < idCodeValue.length; i++) {
								sb.append(String.format("%02X ", idCodeValue[i]));
							}

							String idCodestring = sb.toString();
							IdCodeMessage.putExtra("EXTRA_ID_CODE_VALUE", idCodestring);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(IdCodeMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收当前连接参数
			if (action.equals("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE")) {

				// The raw parameter is multiplied by 1.25 and sent on as a decimal string: 24
				// gives "30.0" and 6 gives "7.5".
				final int ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA", 0);
				
				final Intent ConntParaMessage = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							double trueDoubleValue = ConntParaValue*1.25;
							
							String connectIntervalString = String.valueOf(trueDoubleValue);
							ConntParaMessage.putExtra("EXTRA_CONNT_PARA_VALUE", connectIntervalString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(ConntParaMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}

			// 接收IO6 Setting信息
			if (action.equals("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE")) {

				io6FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_FIRST_DELAY_VALUE" , 0);
			}

			if (action.equals("com.example.blebox.ACTION_IO6_SECOND_SETTING_AVAILABLE")) {

				io6SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_SECOND_DELAY_VALUE" , 0);
			}
			
			// 接收IO7 Setting信息
			if (action.equals("com.example.blebox.ACTION_IO7_FIRST_SETTING_AVAILABLE")) {

				io7FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_FIRST_DELAY_VALUE" , 0);
			}

			if (action.equals("com.example.blebox.ACTION_IO7_SECOND_SETTING_AVAILABLE")) {

				io7SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_SECOND_DELAY_VALUE" , 0);
			}

			// 接收按键通知信息
			if (action.equals("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE")) {

				// 0xFF is the value forwarded when the extra is absent. The key code is passed on
				// as an int extra, not as a string.
				final int keyNotifyEventCheck = intent.getIntExtra("com.example.blebox.EXTRA_KEY_NOTIFY_EVENT", 0xFF);
				
				final Intent KeyNotifyEventMessage = new Intent("ACTION_KEY_EVENT_VALUE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							KeyNotifyEventMessage.putExtra("EXTRA_KEY_EVENT_VALUE", keyNotifyEventCheck);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(KeyNotifyEventMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收设备名称信息
			if (action.equals("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE")) {

				// Decoded with the platform's default charset, unlike the firmware version further
				// down, which is decoded as US-ASCII.
				final byte[] devNameValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DEVICE_NAME");
				
				final Intent DevNameMessage = new Intent("ACTION_DEVICE_NAME_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							String DevNamestring = new String(devNameValue);
							DevNameMessage.putExtra("EXTRA_DEVICE_NAME_VALUE", DevNamestring);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(DevNameMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}

			// 接收广播Payload内容信息
			if (action.equals("com.example.blebox.ACTION_ADV_CONTENT_AVAILABLE")) {

				// Decoded the same way as the device name. A missing extra makes new String throw,
				// and the catch only logs it.
				final byte[] advContentValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ADV_CONTENT");
				
				final Intent AdvContentMessage = new Intent("ACTION_ADV_CONTENT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							String AdvContentstring = new String(advContentValue);
							AdvContentMessage.putExtra("EXTRA_ADV_CONTENT_VALUE", AdvContentstring);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(AdvContentMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}

			// 接收RSSI值
			if (action.equals("com.example.blebox.ACTION_RSSI_VALUE_AVAILABLE")) {

				// The bitwise complement is taken here, before the work is posted, and is only
				// used in the negative branch below.
				final int getValue = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_VALUE", 0);
				
				final int takeBackValue = ~getValue;
				
				final Intent RssiMessage = new Intent("ACTION_RSSI_VALUE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							String GetRssi = "";
							
							// For a raw value from 0 to 255, bit7 is 0 or 1; raw 0x45 has bit7 0
							// and is sent as "69". A raw value of 256 or more, or a negative one,
							// gives a bit7 outside 0 and 1, so the empty string is sent.
							int bit7 = getValue >> 7;
							int finalValue = getValue & 0x7F;			
					
							if (bit7 == 0)
							{
								GetRssi = String.valueOf(finalValue);
								
							}
							else if(bit7 == 1)
							{
								// When bit 7 is set, the magnitude is the inverted value's low
								// seven bits plus one. Raw 0xC0 gives 0x3F + 1 and sends "-64".
								finalValue = (takeBackValue & 0x7F) + 1;
								GetRssi = "-" + String.valueOf(finalValue);						
							}
						
							RssiMessage.putExtra("EXTRA_GET_RSSI_VALUE", GetRssi);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(RssiMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收读取RSSI Cycle
			if (action.equals("com.example.blebox.ACTION_RSSI_CYCLE_AVAILABLE")) {

				// The cycle is forwarded as a decimal string under EXTRA_GET_RSSI_CYCLE; a missing
				// extra gives "0".
				final int RssiCycle = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_CYCLE", 0);
				
				final Intent RssiCycleMessage = new Intent("ACTION_RSSI_CYCLE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							String RssiCycleString = String.valueOf(RssiCycle);
						
							RssiCycleMessage.putExtra("EXTRA_GET_RSSI_CYCLE", RssiCycleString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(RssiCycleMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收连接间隔
			if (action.equals("com.example.blebox.ACTION_CONNECT_INTERVAL_AVAILABLE")) {

				// This index, and the port, cycle and TX power indexes below, are stored directly
				// in onReceive with no view update; the broadcast only changes the static field.
				connectIntervalItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_CONNECT_INTERVAL" , 0);
			}
			
			// 接收串口速率
			if (action.equals("com.example.blebox.ACTION_COM_PORT_AVAILABLE")) {

				comPortItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_COM_PORT" , 0);
			}
			
			// 接收广播周期
			if (action.equals("com.example.blebox.ACTION_ADV_CYCLE_AVAILABLE")) {

				advCycleItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_ADV_CYCLE" , 0);
			}
			
			// 接收发射功率
			if (action.equals("com.example.blebox.ACTION_TX_POWER_AVAILABLE")) {

				txPowerItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_TX_POWER" , 0);
			}			
								
			// 接收读取ADC Cycle
			if (action.equals("com.example.blebox.ACTION_ADC_CYCLE_AVAILABLE")) {

				// Follows the same pattern as the RSSI cycle: a decimal string, or "0" when the
				// extra is absent.
				final int AdcCycle = intent.getIntExtra("com.example.blebox.EXTRA_ADC_CYCLE", 0);
				
				final Intent AdcCycleMessage = new Intent("ACTION_ADC_CYCLE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							String AdcCycleString = String.valueOf(AdcCycle);
						
							AdcCycleMessage.putExtra("EXTRA_GET_ADC_CYCLE", AdcCycleString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(AdcCycleMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收读取ADC0值
			if (action.equals("com.example.blebox.ACTION_ADC0_RESULT_AVAILABLE")) {

				// Printed as hex without zero padding and in lower case: 0x3FF gives "0x3ff", and
				// 0 gives "0x0".
				final int Adc0Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC0_RESULT", 0);
				
				final Intent Adc0ResultMessage = new Intent("ACTION_ADC0_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							String Adc0ResultString = "0x" + Integer.toHexString(Adc0Result);
						
							Adc0ResultMessage.putExtra("EXTRA_GET_ADC0_RESULT", Adc0ResultString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(Adc0ResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}

			// 接收读取ADC1值
			if (action.equals("com.example.blebox.ACTION_ADC1_RESULT_AVAILABLE")) {

				// Handled the same way as ADC0, under its own action and extra names.
				final int Adc1Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC1_RESULT", 0);
				
				final Intent Adc1ResultMessage = new Intent("ACTION_ADC1_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							String Adc1ResultString = "0x" + Integer.toHexString(Adc1Result);
						
							Adc1ResultMessage.putExtra("EXTRA_GET_ADC1_RESULT", Adc1ResultString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(Adc1ResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收读取PWM输出值
			if (action.equals("com.example.blebox.ACTION_PWM_OUTPUT_AVAILABLE")) {

				// The pulse width is forwarded as an int extra, not as a string.
				final int PwmOutputResult = intent.getIntExtra("com.example.blebox.EXTRA_PWM_OUTPUT_PULSE_WIDTH", 0);
				
				final Intent PwmOutputResultMessage = new Intent("ACTION_PWM_OUTPUT_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							PwmOutputResultMessage.putExtra("EXTRA_GET_PWM_OUTPUT_RESULT", PwmOutputResult);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(PwmOutputResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收读取IO4的电压脉冲宽度值
			if (action.equals("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE")) {

				// getIntExtra returns an int, which is widened to long here. The decimal string is
				// the same as the int's, sign included.
				final long IO4VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO4_VOLTAGE_WIDTH", 0);
				
				final Intent IO4VoltageWidthResultMessage = new Intent("ACTION_IO4_VOL_WIDTH_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							String IO4VoltageWidthResultString = String.valueOf(IO4VoltageWidthResult);
						
							IO4VoltageWidthResultMessage.putExtra("EXTRA_GET_IO4_VOL_RESULT", IO4VoltageWidthResultString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(IO4VoltageWidthResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}

			// 接收读取IO5的电压脉冲宽度值
			if (action.equals("com.example.blebox.ACTION_IO5_VOLTAGE_WIDTH_AVAILABLE")) {

				final long IO5VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO5_VOLTAGE_WIDTH", 0);
				
				final Intent IO5VoltageWidthResultMessage = new Intent("ACTION_IO5_VOL_WIDTH_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							String IO5VoltageWidthResultString = String.valueOf(IO5VoltageWidthResult);
						
							IO5VoltageWidthResultMessage.putExtra("EXTRA_GET_IO5_VOL_RESULT", IO5VoltageWidthResultString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(IO5VoltageWidthResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}			
						
			// 接收读取系统ID
			if (action.equals("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE")) {

				// The int extra is widened to long with sign extension, so the upper four bytes
				// are all 0 for a non-negative value and all 0xFF for a negative one.
				final long SystemIDResult = intent.getIntExtra("com.example.blebox.EXTRA_SYSTEM_ID", 0);
				
				final Intent SystemIDResultMessage = new Intent("ACTION_SYSTEM_ID_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Bytes are appended lowest first and without zero padding: 0x12345678
							// gives "0x78563412" followed by "0000" for the four upper bytes. A
							// byte of 0x05 prints as "5", so the length of the string varies.
							String SystemIDResultString = "0x" + Integer.toHexString((int)SystemIDResult & 0xFF);
							SystemIDResultString = SystemIDResultString + Integer.toHexString((int)(SystemIDResult>>8) & 0xFF) ;
							SystemIDResultString = SystemIDResultString + Integer.toHexString((int)(SystemIDResult>>16) & 0xFF) ;
							SystemIDResultString = SystemIDResultString + Integer.toHexString((int)(SystemIDResult>>24) & 0xFF) ;
											
							SystemIDResultString = SystemIDResultString + Integer.toHexString((int)(SystemIDResult>>32) & 0xFF) ;
							SystemIDResultString = SystemIDResultString + Integer.toHexString((int)(SystemIDResult>>40) & 0xFF) ;
							SystemIDResultString = SystemIDResultString + Integer.toHexString((int)(SystemIDResult>>48) & 0xFF) ;
							SystemIDResultString = SystemIDResultString + Integer.toHexString((int)(SystemIDResult>>56) & 0xFF) ;								
													
							SystemIDResultMessage.putExtra("EXTRA_GET_SYSTEM_ID_RESULT", SystemIDResultString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(SystemIDResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收读取固件版本
			if (action.equals("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE")) {

				final byte[] FirmwareVersionResult = intent.getByteArrayExtra("com.example.blebox.EXTRA_FIRMWARE_VERSION");

				final Intent FirmwareVersionResultMessage = new Intent("ACTION_FIRMWARE_VER_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Decoded as US-ASCII; the catch covers both
							// UnsupportedEncodingException and a null extra.
							String FirmwareVersionResultString = new String(FirmwareVersionResult, "US-ASCII");
	
							FirmwareVersionResultMessage.putExtra("EXTRA_GET_FIRMWARE_VER_RESULT", FirmwareVersionResultString);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(FirmwareVersionResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
			
			// 接收读取IO输入状态
			if (action.equals("com.example.blebox.ACTION_IO_INPUT_STATUS_AVAILABLE")) {

				// The input status is forwarded as an int extra under EXTRA_IO_STATUS_RESULT.
				final int IO_StatusResult = intent.getIntExtra("com.example.blebox.EXTRA_IO_INPUT_STATUS", 0);
				
				final Intent IO_StatusResultMessage = new Intent("ACTION_IO_STATUS_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							IO_StatusResultMessage.putExtra("EXTRA_IO_STATUS_RESULT", IO_StatusResult);
							LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(IO_StatusResultMessage);

						} catch (Exception e) {
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}
						
			if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")) {
				// On this event a toast is shown and the service is told to disconnect; the
				// disconnect event that follows then updates the label and state.
				showMessage("Device doesn't support UART. Disconnecting");
				MainActivity.mService.disconnect();
			}
			
			if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN")) {
				// getExtras() must not be null here. The written text goes to
				// putDataToTxBytesTextView, which does not read it and only stamps the end time
				// when streaming notification is on.
				final String writtenString = intent.getExtras().getString(
						"com.example.blebox.EXTRA_HAS_WRITTEN");
				putDataToTxBytesTextView(writtenString);

				intent.getExtras().getString(
						"com.example.blebox.EXTRA_WRITTEN_STRING");

				runOnUiThread(new Runnable() {
					public void run() {
					}	
				});
			}
			
			// AES开关控制
			if (action.equals("com.example.blebox.ACTION_ENABLE_AES")) {
	
				// Passes the request straight on to the service.
				MainActivity.mService.enableAESService();
			}
			
			// 接收Data length or data packets setting
			if (action.equals("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE")) {

				intent.getExtras().getString(
						"com.example.blebox.EXTRA_DATA_LENGTH");
				
				intent.getExtras().getString(
						"com.example.blebox.EXTRA_DATA_PACKETS");
			}
			
			// 文件传输结束
			if (action.equals("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED")) {
	
				String modelString;

				// endTime - startTime is divided as a long before the conversion to float, so
				// 2,500 ms is reported as 2 seconds and anything under 1,000 ms as 0.
				endTime = SystemClock.elapsedRealtime();
				float transDuration = (endTime - startTime)/1000;
				modelString = String.format("Success! %d bytes transfered in %d seconds!", selectedFileSize, (int)transDuration);
				final String MessageStr = modelString;

				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Both sending flags are cleared before the optional "OFF" command and
							// the result dialog.
							BleService.isSendingFlag = false;	
							BleService.SendFileFlag = false;
							if(AesTransEnable) {
								sendAesOff();
							}						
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
	 * Created without a Looper argument while the activity is being constructed on the main
	 * thread, so the runnables it posts run on the main thread.
	 */
	Handler handler = new Handler();
	/**
	 * The 100 ms tick. It reposts itself first, so the chain continues even when a later step
	 * throws. It then runs the button countdown and either shows the voltage or refreshes the
	 * views.
	 */
	Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				handler.postDelayed(this,TIME);    
				
				// Only a pending operation counts down. The GATT connect and disconnect events
				// clear Link_Flag, which cancels the countdown.
				if(Link_Flag == 1)
				{
					Link_Cnt++;
					if(Link_Cnt >= 20)
					{
						Button_True();
						
						ReadButton.setEnabled(true);
						ResetBT.setEnabled(true);
						WriteButton.setEnabled(true);
						SaveButton.setEnabled(true);
						LoadButton.setEnabled(true);
						
						Link_Flag = 0;
						Link_Cnt = 0;
					}
				}
				
				//No read pending: show the voltage
				if(ReadFlag == 0)
				{
					// The cast applies to Volt_Data before the integer division: 1234 gives V =
					// 123 and "12.3 V", and 845 gives 84 and " 8.4 V", where the leading space
					// keeps the width. From V = 1000 up only the last three digits show, so 1000
					// reads "00.0 V".
					int V = (int)Volt_Data/10;
					
					if(V>=100)
					{
				        String UI = Integer.toString(V/100%10)+Integer.toString(V/10%10)+"."+Integer.toString(V%10)+" V";
				        Volt_EditText.setText(UI);
					}
					else
					{
						String UI = " "+Integer.toString(V/10%10)+"."+Integer.toString(V%10)+" V";
				        Volt_EditText.setText(UI);
					}
				}
				//Data was read in: refresh the fields
				else
				{
					// While ReadFlag is non-zero, each tick copies every view-backed field into
					// its view, so values that arrive across several replies appear as each reply
					// is parsed.
					Valarm_EditText.setText(String.valueOf(Valarm_Data));
					Version_EditText.setText(String.valueOf(Version_Data));
					
					// STKMODE_Data is already one below the wire value, so it is used directly as
					// the spinner index.
					STKMODE_Spinner.setSelection(STKMODE_Data);
					
					AUXCH5_Spinner.setSelection(AUXCH5_Data);
					AUXCH6_Spinner.setSelection(AUXCH6_Data);
					AUXCH7_Spinner.setSelection(AUXCH7_Data);
					AUXCH8_Spinner.setSelection(AUXCH8_Data);
					
					//Page 01		
					PRMMIX01_Spinner.setSelection(PRMMIX01_Data);
					PRMMAS01_Spinner.setSelection(PRMMAS01_Data);
					PRMSLA01_Spinner.setSelection(PRMSLA01_Data);
					
					PRM01_EditText01.setText(String.valueOf(PRM01_Data1));
					PRM01_EditText02.setText(String.valueOf(PRM01_Data2));
					PRM01_EditText03.setText(String.valueOf(PRM01_Data3));
					
					//Page 02				
					PRMMIX02_Spinner.setSelection(PRMMIX02_Data);
					PRMMAS02_Spinner.setSelection(PRMMAS02_Data);
					PRMSLA02_Spinner.setSelection(PRMSLA02_Data);
							
					PRM02_EditText01.setText(String.valueOf(PRM02_Data1));
					PRM02_EditText02.setText(String.valueOf(PRM02_Data2));
					PRM02_EditText03.setText(String.valueOf(PRM02_Data3));
					
					
				
					// After the 0xA7 reply the tick calls SendData3 here on the main thread, so
					// SendData3's 500 ms sleep holds up both the tick and the UI for that time.
					if(ReadFlag == 14)
					{
						ReadFlag = 0;
						SendData3();
					}
					
					// Cleared after every refresh, so the views are rewritten once per parsed
					// reply rather than on every tick.
					ReadFlag = 0;
				}	
				
				
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sets up the screen in a fixed order: check for an adapter, start the tick, find the views,
	 * attach the spinner listeners, load and show the stored values, bind the service, then wire
	 * up the buttons and the edit-field checks.
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_system);
		
		// Stored in the static MainActivity field, so every screen uses the same adapter. Without
		// an adapter the screen finishes before any view or listener is set up, and the tick is
		// never started.
		MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    	if (MainActivity.mBtAdapter == null) {
    		Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
    	}
    	
    	// The first tick runs 100 ms later on the main thread, after onCreate has returned, so the
    	// views the tick uses are assigned by then.
    	handler.postDelayed(runnable, TIME);
		
		btnConnectDisconnect=(Button) findViewById(R.id.btn_select);	
		ServoBT=(Button) findViewById(R.id.ServoMenuBotton);	
		BasicBT=(Button) findViewById(R.id.BasicMenuBotten);
		AdvanceBT=(Button) findViewById(R.id.AdvanceMenuBotton);
		SystemBT=(Button) findViewById(R.id.SystemMenuBotton);
		ReadButton=(Button) findViewById(R.id.ReadDataBotton);
		WriteButton=(Button) findViewById(R.id.WriteDataBotton);
		SaveButton=(Button) findViewById(R.id.SaveDataBotton);
		LoadButton=(Button) findViewById(R.id.LoadDataBotton);
		
		ExitBT=(Button) findViewById(R.id.ExitBotton);	
		ResetBT=(Button) findViewById(R.id.ResetBotton);
		// SystemBT is disabled here, and no click handler is attached to it.
		SystemBT.setEnabled(false);

		Volt_EditText=(EditText) findViewById(R.id.editText); //EditText
		
		AUXCH5_Spinner=(Spinner)findViewById(R.id.AUXSpinner1);	 	
	 	AUXCH6_Spinner=(Spinner)findViewById(R.id.AUXSpinner2);	 	
	 	AUXCH7_Spinner=(Spinner)findViewById(R.id.AUXSpinner3);	 	
	 	AUXCH8_Spinner=(Spinner)findViewById(R.id.AUXSpinner4);	
	 	
	 	Valarm_EditText=(EditText) findViewById(R.id.AUXtextView1); //EditText
	 	
	 	STKMODE_Spinner=(Spinner)findViewById(R.id.AUXSpinner5);	
	 	
	 	Version_EditText=(EditText) findViewById(R.id.AUXtextView2); //EditText
	 	
	 	
	 	PRMMIX01_Spinner=(Spinner)findViewById(R.id.PROMSpinner1);	 	
	 	PRMMAS01_Spinner=(Spinner)findViewById(R.id.PROMSpinner2);	 	
	 	PRMSLA01_Spinner=(Spinner)findViewById(R.id.PROMSpinner3);	
	 	
	 	PRM01_EditText01=(EditText) findViewById(R.id.PROMtextView1);
	 	PRM01_EditText02=(EditText) findViewById(R.id.PROMtextView2);
	 	PRM01_EditText03=(EditText) findViewById(R.id.PROMtextView3);
	 	
	 	// Signed number input lets the keyboard accept a leading minus, which the -100 to 100
	 	// range of these fields needs.
	 	PRM01_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
	 	PRM01_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
	 	PRM01_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);	
	 	
	 	PRMMIX02_Spinner=(Spinner)findViewById(R.id.PROMSpinner5);	 	
	 	PRMMAS02_Spinner=(Spinner)findViewById(R.id.PROMSpinner6);	 	
	 	PRMSLA02_Spinner=(Spinner)findViewById(R.id.PROMSpinner7);	
	 	
	 	PRM02_EditText01=(EditText) findViewById(R.id.PROMtextView9);
	 	PRM02_EditText02=(EditText) findViewById(R.id.PROMtextView10);
	 	PRM02_EditText03=(EditText) findViewById(R.id.PROMtextView11);	 	
	 	
	 	PRM02_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
	 	PRM02_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
	 	PRM02_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);	 	
	 	
		// Each listener writes its spinner's position into the matching field. They are attached
		// before SystemUI_Init gives the spinners their adapters and selections.
		AUXCH5_Spinner.setOnItemSelectedListener(new AUXCH5SelectedListener());
		AUXCH6_Spinner.setOnItemSelectedListener(new AUXCH6SelectedListener());
		AUXCH7_Spinner.setOnItemSelectedListener(new AUXCH7SelectedListener());
		AUXCH8_Spinner.setOnItemSelectedListener(new AUXCH8SelectedListener());
		
		STKMODE_Spinner.setOnItemSelectedListener(new STKMODESelectedListener());		
		
		PRMMIX01_Spinner.setOnItemSelectedListener(new PROMMIX01SelectedListener());
		PRMMAS01_Spinner.setOnItemSelectedListener(new PROMMAS01SelectedListener());
		PRMSLA01_Spinner.setOnItemSelectedListener(new PROMSLA01SelectedListener());	
		PRMMIX02_Spinner.setOnItemSelectedListener(new PROMMIX02SelectedListener());
		PRMMAS02_Spinner.setOnItemSelectedListener(new PROMMAS02SelectedListener());
		PRMSLA02_Spinner.setOnItemSelectedListener(new PROMSLA02SelectedListener());		
		
		// The order matters: GetAllData fills the fields before SystemUI_Init shows them, and
		// service_init sets the button states only after every button has been found.
		GetAllData();
		SystemUI_Init();
		service_init();
		
		btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.ECLAIR)
			public void onClick(View v) {
            	// 检查手机蓝牙是否打开。
                if (!MainActivity.mBtAdapter.isEnabled()) {
                    // When Bluetooth is off, the click only asks for it to be enabled; the user
                    // has to click again to connect.
                    Log.i("sinoUART", "onClick - BT not enabled yet");
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                }
                else {
                    // The button's current label decides the action: a label equal to the CONNECT
                    // text means the screen is not connected.
                    String buttonText = getResources().getString(R.string.CONNECT);
                    //判断蓝牙是否被连接。  
                    if (btnConnectDisconnect.getText().equals(buttonText)) {
                    	// 列出可配对的蓝牙设备。
                        Intent newIntent = new Intent(SystemActivity.this, DeviceListActivity.class);
                        // The picked device comes back to onActivityResult under
                        // REQUEST_SELECT_DEVICE. The buttons are disabled and the countdown is
                        // started, so they return about 2 s later, even if the list is cancelled,
                        // unless a GATT connect or disconnect event clears the countdown first.
                        startActivityForResult(newIntent, REQUEST_SELECT_DEVICE);	
                        Button_False();
                		ReadButton.setEnabled(false);
                		ResetBT.setEnabled(false);
                		WriteButton.setEnabled(false);
                		SaveButton.setEnabled(false);
                		LoadButton.setEnabled(false);
                        Link_Flag=1;
                		Link_Cnt=0;

                    }
                    else {
                    	// 断开连接到设备。
                    	if (MainActivity.mDevice!=null){
                    		// Without a chosen device the click does nothing. Otherwise the
                    		// service disconnects, and the disconnect event then updates the label
                    		// and the state.
                    		Button_False();
                    		ReadButton.setEnabled(false);
                    		ResetBT.setEnabled(false);
                    		WriteButton.setEnabled(false);
                    		SaveButton.setEnabled(false);
                    		LoadButton.setEnabled(false);
                            Link_Flag=1;
                    		Link_Cnt=0;
                        	MainActivity.mService.disconnect();}
                    }
            	}
            }
        });   
		
		
		ReadButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Read disables the buttons, starts the countdown and sends "RRRR" through
				// SendData4 on a new thread, because SendData4 sleeps 500 ms before writing. The
				// replies then come in through the receiver.
				Button_False();
        		ReadButton.setEnabled(false);
        		ResetBT.setEnabled(false);
        		WriteButton.setEnabled(false);
        		SaveButton.setEnabled(false);
        		LoadButton.setEnabled(false);
        		
                Link_Flag=1;
        		Link_Cnt=0;
        		
                BleService.sendOnceFlag=true;
				// Marks the start for the timing used by the speed and transfer messages.
				startTime = SystemClock.elapsedRealtime();

				new Thread(new Runnable() { public void run() { SendData4();}}).start();
				
			}
		});		
		WriteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ShareData runs first, so the typed mix and alarm values reach the fields and are
				// clamped and saved before they are sent.
				ShareData();
				
				Button_False();
        		ReadButton.setEnabled(false);
        		ResetBT.setEnabled(false);
        		WriteButton.setEnabled(false);
        		SaveButton.setEnabled(false);
        		LoadButton.setEnabled(false);
        		
                Link_Flag=1;
        		Link_Cnt=0;
        		
        		
                BleService.sendOnceFlag=true;
				startTime = SystemClock.elapsedRealtime();

				// The three sends run one after another on a single thread, so their sleeps add up
				// to 500 + 1000 + 500 = 2,000 ms before the last write, about the length of the
				// 20-tick countdown.
				new Thread(new Runnable() { public void run() { SendData();SendData2();SendData3();}}).start();							
				
			}
		});		
		
		BasicBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Saves first, so the preferences hold this screen's values before another screen
				// opens.
				ShareData();
				
				Intent intent=new Intent(SystemActivity.this,BasicActivity.class);
				startActivity(intent);	
			}
		});		
		
		AdvanceBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same save-then-open pattern as the Basic button, for the advanced screen.
				ShareData();
				
				Intent intent=new Intent(SystemActivity.this,AdvanceActivity.class);
				startActivity(intent);	
			}
		});
		
		ServoBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same pattern again, returning to MainActivity.
				ShareData();				
				Intent intent=new Intent(SystemActivity.this,MainActivity.class);
				startActivity(intent);	
			}
		});

		ExitBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Saves, then drops the link and calls SysApplication's exit.
				ShareData();		    		
                MainActivity.mService.disconnect(); 
                SysApplication.getInstance().exit();				
			}
		});	
		
		ResetBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ResetData restores and saves the defaults, and SystemUI_Init puts them into the
				// views, so a later ShareData reads the defaults back rather than stale text.
				ResetData();
				SystemUI_Init();
				
				Button_False();
        		ReadButton.setEnabled(false);
        		ResetBT.setEnabled(false);
        		WriteButton.setEnabled(false);
        		SaveButton.setEnabled(false);
        		LoadButton.setEnabled(false);
        		
                Link_Flag=1;
        		Link_Cnt=0;
                BleService.sendOnceFlag=true;
				startTime = SystemClock.elapsedRealtime();

				// Sends the two records and the command, the same as Write, but now carrying the
				// restored defaults.
				new Thread(new Runnable() { public void run() { SendData();SendData2();SendData3();}}).start();							
			}
		});				
		
		LoadButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Load disables only the data buttons, not the navigation group; the countdown
				// re-enables them about 2 s later.
				ReadButton.setEnabled(false);
        		ResetBT.setEnabled(false);
        		WriteButton.setEnabled(false);
        		SaveButton.setEnabled(false);
        		LoadButton.setEnabled(false);
                Link_Flag=1;
        		Link_Cnt=0;
        		Toast.makeText(SystemActivity.this, R.string.LoadFile, Toast.LENGTH_SHORT).show();
				// The external storage root plus "/model/", the same folder Save writes to; the
				// file name comes from fileName.
				String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/model/";//filePath为存放文件的路径	
				getfileStr=readTxtFromFile(filePath,fileName);
				
				// Parsing only happens when FileExistFlag is 1. A record shorter than 158
				// characters, or with a bad digit in any field, throws from substring, parseInt or
				// valueOf.
				if(FileExistFlag==1){	
					getfileStr.getBytes();
					// The record is read at fixed offsets. Index 0 holds the record letter and is
					// skipped, and indexes 1 to 8 are one decimal digit each.
					CH1_REVData=Integer.parseInt(getfileStr.substring(1,2));
					CH2_REVData=Integer.parseInt(getfileStr.substring(2,3));
					CH3_REVData=Integer.parseInt(getfileStr.substring(3,4));
					CH4_REVData=Integer.parseInt(getfileStr.substring(4,5));
					CH5_REVData=Integer.parseInt(getfileStr.substring(5,6));
					CH6_REVData=Integer.parseInt(getfileStr.substring(6,7));
					CH7_REVData=Integer.parseInt(getfileStr.substring(7,8));
					CH8_REVData=Integer.parseInt(getfileStr.substring(8,9));
					
					// Two hex digits each, minus 120: "78" is 120 and gives 0, and "14" is 20 and
					// gives -100.
					SUBTRIM_Value01=Integer.valueOf(getfileStr.substring(9,11),16)-120;
					SUBTRIM_Value02=Integer.valueOf(getfileStr.substring(11,13),16)-120;
					SUBTRIM_Value03=Integer.valueOf(getfileStr.substring(13,15),16)-120;
					SUBTRIM_Value04=Integer.valueOf(getfileStr.substring(15,17),16)-120;
					SUBTRIM_Value05=Integer.valueOf(getfileStr.substring(17,19),16)-120;
					SUBTRIM_Value06=Integer.valueOf(getfileStr.substring(19,21),16)-120;
					SUBTRIM_Value07=Integer.valueOf(getfileStr.substring(21,23),16)-120;
					SUBTRIM_Value08=Integer.valueOf(getfileStr.substring(23,25),16)-120;
					
					// Endpoints are stored 16 above their value: "70" is 112 and gives 96.
					EPAL_Value01=Integer.valueOf(getfileStr.substring(25,27),16)-16;
					EPAL_Value02=Integer.valueOf(getfileStr.substring(27,29),16)-16;
					EPAL_Value03=Integer.valueOf(getfileStr.substring(29,31),16)-16;
					EPAL_Value04=Integer.valueOf(getfileStr.substring(31,33),16)-16;					

					EPAL_Value05=Integer.valueOf(getfileStr.substring(33,35),16)-16;
					EPAL_Value06=Integer.valueOf(getfileStr.substring(35,37),16)-16;
					EPAL_Value07=Integer.valueOf(getfileStr.substring(37,39),16)-16;
					EPAL_Value08=Integer.valueOf(getfileStr.substring(39,41),16)-16;			
					
					EPAR_Value01=Integer.valueOf(getfileStr.substring(41,43),16)-16;
					EPAR_Value02=Integer.valueOf(getfileStr.substring(43,45),16)-16;
					EPAR_Value03=Integer.valueOf(getfileStr.substring(45,47),16)-16;
					EPAR_Value04=Integer.valueOf(getfileStr.substring(47,49),16)-16;
					EPAR_Value05=Integer.valueOf(getfileStr.substring(49,51),16)-16;
					EPAR_Value06=Integer.valueOf(getfileStr.substring(51,53),16)-16;
					EPAR_Value07=Integer.valueOf(getfileStr.substring(53,55),16)-16;
					EPAR_Value08=Integer.valueOf(getfileStr.substring(55,57),16)-16;
										
					// Failsafe values use the same offset of 16: "3a" is 58 and gives 42.
					FS_Value01=Integer.valueOf(getfileStr.substring(57,59),16)-16;
					FS_Value02=Integer.valueOf(getfileStr.substring(59,61),16)-16;				
					FS_Value03=Integer.valueOf(getfileStr.substring(61,63),16)-16;
					FS_Value04=Integer.valueOf(getfileStr.substring(63,65),16)-16;		
					FS_Value05=Integer.valueOf(getfileStr.substring(65,67),16)-16;
					FS_Value06=Integer.valueOf(getfileStr.substring(67,69),16)-16;
					FS_Value07=Integer.valueOf(getfileStr.substring(69,71),16)-16;
					FS_Value08=Integer.valueOf(getfileStr.substring(71,73),16)-16;
					
					// One decimal digit for each auxiliary index, at offsets 73 to 76.
					AUXCH5_Data=Integer.parseInt(getfileStr.substring(73,74));
					AUXCH6_Data=Integer.parseInt(getfileStr.substring(74,75));
					AUXCH7_Data=Integer.parseInt(getfileStr.substring(75,76));
					AUXCH8_Data=Integer.parseInt(getfileStr.substring(76,77));
					
					// The alarm is two hex digits minus 16, at offsets 77 and 78: "35" is 53,
					// which gives 37 and a Valarm_Data of 3.7.
					VoltAlarm=Integer.valueOf(getfileStr.substring(77,79),16)-16;
					Valarm_Data=(double)(VoltAlarm);
					Valarm_Data=Valarm_Data/10;
					
					// The mode digit is one above the spinner index; a "0" gives -1, which is
					// forced to 1.
					STKMODE_Data=Integer.parseInt(getfileStr.substring(79,80))-1;
					if(STKMODE_Data<0)STKMODE_Data=1;

                    // The second record starts at index 81, one past the first record's 80
                    // generated characters. Indexes 80 and 81 are not parsed, and each later field
                    // sits at its SendData2 position plus 81.
                    ATTICH_Data=Integer.parseInt(getfileStr.substring(82,83));
					
					// Each ATTI value is two hex digits minus 16, at offsets 83 to 94.
					ATTI_Data1=Integer.valueOf(getfileStr.substring(83,85),16)-16;
					ATTI_Data2=Integer.valueOf(getfileStr.substring(85,87),16)-16;
					ATTI_Data3=Integer.valueOf(getfileStr.substring(87,89),16)-16;
					ATTI_Data4=Integer.valueOf(getfileStr.substring(89,91),16)-16;
					ATTI_Data5=Integer.valueOf(getfileStr.substring(91,93),16)-16;	
					ATTI_Data6=Integer.valueOf(getfileStr.substring(93,95),16)-16;
					
					// One mix digit, then six hex pairs minus 120, in the wire order 1, 5, 2, 6,
					// 3, 4.
					ELEMIX_Data=Integer.parseInt(getfileStr.substring(95,96));
					ELE_Data1=Integer.valueOf(getfileStr.substring(96,98),16)-120;
					ELE_Data5=Integer.valueOf(getfileStr.substring(98,100),16)-120;					
					ELE_Data2=Integer.valueOf(getfileStr.substring(100,102),16)-120;
					ELE_Data6=Integer.valueOf(getfileStr.substring(102,104),16)-120;
					ELE_Data3=Integer.valueOf(getfileStr.substring(104,106),16)-120;	
					ELE_Data4=Integer.valueOf(getfileStr.substring(106,108),16)-120;
					
		            VMIX_Data=Integer.parseInt(getfileStr.substring(108,109));
		            
		            // These pairs are 116 above their value: "76" is 118 and gives 2, and "a6" is
		            // 166 and gives 50.
		            V_Data1=Integer.valueOf(getfileStr.substring(109,111),16)-116;
		            V_Data2=Integer.valueOf(getfileStr.substring(111,113),16)-116;
		            V_Data3=Integer.valueOf(getfileStr.substring(113,115),16)-116;
		            V_Data4=Integer.valueOf(getfileStr.substring(115,117),16)-116;
		            
		            // Delays use the same offset of 16 as the endpoints: "74" is 116 and gives
		            // 100.
		            DELAY_Value01=Integer.valueOf(getfileStr.substring(118,120),16)-16; //DELAY起始值118 nocode=6
		            DELAY_Value02=Integer.valueOf(getfileStr.substring(120,122),16)-16;
		            DELAY_Value03=Integer.valueOf(getfileStr.substring(122,124),16)-16;
		            DELAY_Value04=Integer.valueOf(getfileStr.substring(124,126),16)-16;
		            DELAY_Value05=Integer.valueOf(getfileStr.substring(126,128),16)-16;
		            DELAY_Value06=Integer.valueOf(getfileStr.substring(128,130),16)-16;
		            DELAY_Value07=Integer.valueOf(getfileStr.substring(130,132),16)-16;
		            DELAY_Value08=Integer.valueOf(getfileStr.substring(132,134),16)-16;
		                            
		            // DRMIX and DRCH are one decimal digit each.
		            DRMIX_Data=Integer.parseInt(getfileStr.substring(134,135));
		            DRCH_Data=Integer.parseInt(getfileStr.substring(135,136));
		            
		            // The file holds one DRUP/DRDOWN pair, each a hex pair minus 16.
		            DRUP_Data=Integer.valueOf(getfileStr.substring(136,138),16)-16;
		            DRDOWN_Data=Integer.valueOf(getfileStr.substring(138,140),16)-16;
	                 
	                // DRCH decides which numbered slot receives the loaded pair: 0 fills slot 1, 1
	                // fills slot 2, 2 fills slot 3, and any other value fills slot 4. The other
	                // slots keep their current values.
	                if(DRCH_Data==0){ DRUP_Data1=DRUP_Data;DRDOWN_Data1=DRDOWN_Data;}
	                else if(DRCH_Data==1){ DRUP_Data2=DRUP_Data;DRDOWN_Data2=DRDOWN_Data;}
	                else if(DRCH_Data==2){ DRUP_Data3=DRUP_Data;DRDOWN_Data3=DRDOWN_Data;}
	                else { DRUP_Data4=DRUP_Data;DRDOWN_Data4=DRDOWN_Data;}
	                
	                // Same offset of 116 as the V pairs, in the wire order Data2, Data3, Data1 for
	                // mix 1 and mix 2; "74" gives 0.
	                PRM01_Data2=Integer.valueOf(getfileStr.substring(140,142),16)-116; 
	                PRM02_Data2=Integer.valueOf(getfileStr.substring(142,144),16)-116; 
	                
	                PRM01_Data3=Integer.valueOf(getfileStr.substring(144,146),16)-116; 
	                PRM02_Data3=Integer.valueOf(getfileStr.substring(146,148),16)-116; 
	                
	                PRM01_Data1=Integer.valueOf(getfileStr.substring(148,150),16)-116; 
	                PRM02_Data1=Integer.valueOf(getfileStr.substring(150,152),16)-116; 
	                
		            // Six single digits close the record: the two MAS, two SLA and two MIX indexes
		            // at offsets 152 to 157.
		            PRMMAS01_Data=Integer.parseInt(getfileStr.substring(152,153)); 
		            PRMMAS02_Data=Integer.parseInt(getfileStr.substring(153,154)); 
		            
		            PRMSLA01_Data=Integer.parseInt(getfileStr.substring(154,155)); 
		            PRMSLA02_Data=Integer.parseInt(getfileStr.substring(155,156)); 
		            
					PRMMIX01_Data=Integer.parseInt(getfileStr.substring(156,157));
					PRMMIX02_Data=Integer.parseInt(getfileStr.substring(157,158));
		            // Pushes the loaded values into the views. The fields are not range-checked
		            // here; the next ShareData clamps them.
		            SystemUI_Init();

				} 
			}
		});
		
		SaveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Save disables only the data buttons and leaves the countdown to restore them.
				ReadButton.setEnabled(false);
        		ResetBT.setEnabled(false);
        		WriteButton.setEnabled(false);
        		SaveButton.setEnabled(false);
        		LoadButton.setEnabled(false);
                Link_Flag=1;
        		Link_Cnt=0;
        		Toast.makeText(SystemActivity.this, R.string.SaveFile, Toast.LENGTH_SHORT).show();
        		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/model/";//filePath为存放文件的路径					
		        String str01,str02;
		        int nochannelcode;
			
                // Runs first, so the typed values are in the fields, clamped and stored before the
                // record is built.
                ShareData();
				// Builds the same first record as SendData. It is 80 characters long only while
				// each REV is one digit, each hex sum lies between 16 and 255 (so toHexString
				// gives two lower-case digits), and STKMODE_Data+1 is one digit. A VoltAlarm of
				// 240 or more gives three hex digits and shifts every later offset that Load
				// reads.
				str01="S"+Integer.toString(CH1_REVData)+Integer.toString(CH2_REVData)+Integer.toString(CH3_REVData)+Integer.toString(CH4_REVData)+ 
	    			  Integer.toString(CH5_REVData)+Integer.toString(CH6_REVData)+Integer.toString(CH7_REVData)+Integer.toString(CH8_REVData)+
	    			  Integer.toHexString(SUBTRIM_Value01+120)+Integer.toHexString(SUBTRIM_Value02+120)+Integer.toHexString(SUBTRIM_Value03+120)+Integer.toHexString(SUBTRIM_Value04+120)+ 
	    			  Integer.toHexString(SUBTRIM_Value05+120)+Integer.toHexString(SUBTRIM_Value06+120)+Integer.toHexString(SUBTRIM_Value07+120)+Integer.toHexString(SUBTRIM_Value08+120)+	    			  
	    			  Integer.toHexString(EPAL_Value01+16)+Integer.toHexString(EPAL_Value02+16)+Integer.toHexString(EPAL_Value03+16)+Integer.toHexString(EPAL_Value04+16)+ 
	    			  Integer.toHexString(EPAL_Value05+16)+Integer.toHexString(EPAL_Value06+16)+Integer.toHexString(EPAL_Value07+16)+Integer.toHexString(EPAL_Value08+16)+	
	    			  
	    			  Integer.toHexString(EPAR_Value01+16)+Integer.toHexString(EPAR_Value02+16)+Integer.toHexString(EPAR_Value03+16)+Integer.toHexString(EPAR_Value04+16)+ 
	    			  Integer.toHexString(EPAR_Value05+16)+Integer.toHexString(EPAR_Value06+16)+Integer.toHexString(EPAR_Value07+16)+Integer.toHexString(EPAR_Value08+16)+	
	    			  
	    			  Integer.toHexString(FS_Value01+16)+Integer.toHexString(FS_Value02+16)+Integer.toHexString(FS_Value03+16)+Integer.toHexString(FS_Value04+16)+ 
	    			  Integer.toHexString(FS_Value05+16)+Integer.toHexString(FS_Value06+16)+Integer.toHexString(FS_Value07+16)+Integer.toHexString(FS_Value08+16)+
					  
	    			  Integer.toString(AUXCH5_Data)+Integer.toString(AUXCH6_Data)+Integer.toString(AUXCH7_Data)+Integer.toString(AUXCH8_Data)+Integer.toHexString(VoltAlarm+16)+			    			
	    			  Integer.toString(STKMODE_Data+1);
				    
				// A template whose tail after index 80 is kept behind the generated text.
				String strr="S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";//nochannelcode=80
                nochannelcode=80;
					
				// The prefix is the template's first 80 characters, which replace then swaps for
				// str01.
				String str011=strr.substring(0,nochannelcode);		
				
				// the first nochannelcode characters of the template are replaced by the built data
				String newstr=strr.replace(str011,str01);
				// str011 now holds the complete first record, template tail included.
				str011=newstr;
				
				// The 77-character second record, laid out the same way as SendData2's.
				str02="G"+Integer.toString(ATTICH_Data)+Integer.toHexString(ATTI_Data1+16)+Integer.toHexString(ATTI_Data2+16)+Integer.toHexString(ATTI_Data3+16)+Integer.toHexString(ATTI_Data4+16)+
					  Integer.toHexString(ATTI_Data5+16)+Integer.toHexString(ATTI_Data6+16)+Integer.toString(ELEMIX_Data)+Integer.toHexString(ELE_Data1+120)+Integer.toHexString(ELE_Data5+120)+
					  Integer.toHexString(ELE_Data2+120)+Integer.toHexString(ELE_Data6+120)+Integer.toHexString(ELE_Data3+120)+Integer.toHexString(ELE_Data4+120)+Integer.toString(VMIX_Data)+
					  Integer.toHexString(V_Data1+116)+Integer.toHexString(V_Data2+116)+Integer.toHexString(V_Data3+116)+Integer.toHexString(V_Data4+116)+Integer.toString(6)+
	    			  Integer.toHexString(DELAY_Value01+16)+Integer.toHexString(DELAY_Value02+16)+Integer.toHexString(DELAY_Value03+16)+Integer.toHexString(DELAY_Value04+16)+ 
	    			  Integer.toHexString(DELAY_Value05+16)+Integer.toHexString(DELAY_Value06+16)+Integer.toHexString(DELAY_Value07+16)+Integer.toHexString(DELAY_Value08+16)+	
	    			  Integer.toString(DRMIX_Data)+Integer.toString(DRCH_Data)+Integer.toHexString(DRUP_Data+16)+Integer.toHexString(DRDOWN_Data+16)+Integer.toHexString(PRM01_Data2+116)+ 
	    			  Integer.toHexString(PRM02_Data2+116)+Integer.toHexString(PRM01_Data3+116)+Integer.toHexString(PRM02_Data3+116)+Integer.toHexString(PRM01_Data1+116)+ 
	    			  Integer.toHexString(PRM02_Data1+116)+Integer.toString(PRMMAS01_Data)+Integer.toString(PRMMAS02_Data)+Integer.toString(PRMSLA01_Data)+Integer.toString(PRMSLA02_Data)+
	    			  Integer.toString(PRMMIX01_Data)+Integer.toString(PRMMIX02_Data);
					
				String strx="G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
				nochannelcode=77;
					
				// Same replacement as for the first record, using a 77-character prefix.
				String str021=strx.substring(0,nochannelcode);
					
				String newstrx=strx.replace(str021,str02);
				    
				str02=newstrx;    		
				
				// The first record is followed directly by the second, with no separator; Load
				// looks for the second record's fields from index 82.
				savefileStr=str011+str02;
												
				// writeTxtToFile adds CRLF and replaces the whole content of the file.
				writeTxtToFile(savefileStr,filePath,fileName);
												
			}
		});
		
		// Only beforeTextChanged does any work: it stores the field's sequence in Valarm_Str for
		// the editor-action check.
		Valarm_EditText.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	Valarm_Str=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		// Runs when the keyboard's action key is pressed. Values from 0 to 500 are kept, for
		// example "12.6"; "600" or "-1" resets the field to "11.0". Returning false leaves the
		// default action handling in place.
		Valarm_EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	double x;
		    	// Empty input, input that is not a number, or a value outside 0..500, resets the
		    	// field to 11.0.
		    	if(Valarm_Str.length()==0)Valarm_EditText.setText("11.0");
		    	else{
			      	 x=typedVolts(Valarm_Str);
			      	 if(x>500||x<0)Valarm_EditText.setText("11.0");
		    	}
		    	return false;
		    }
		});
		
		// Each mix field follows the same pattern: the watcher stores the sequence and the editor
		// action checks it.
		PRM01_EditText01.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	PRM01_Str01=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		// Accepts -100 to 100 inclusive: "100" stays, while "101" or "-150" resets the field to
		// "0". Only the field is reset; PRM01_Data1 changes at the next ShareData.
		PRM01_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM01_Str01.length()==0)PRM01_EditText01.setText("0");
		    	else{
			      	 x=typedValue(PRM01_Str01);
			      	 if(x>100||x<-100)PRM01_EditText01.setText("0");
		    	}
		    	return false;
		    }
		});
				
		PRM01_EditText02.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	PRM01_Str02=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		// Same check for the second value of mix 1.
		PRM01_EditText02.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM01_Str02.length()==0)PRM01_EditText02.setText("0");
		    	else{
			      	 x=typedValue(PRM01_Str02);
			      	 if(x>100||x<-100)PRM01_EditText02.setText("0");
		    	}
		    	return false;
		    }
		});
		
		PRM01_EditText03.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	PRM01_Str03=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		// Same check for the third value of mix 1.
		PRM01_EditText03.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM01_Str03.length()==0)PRM01_EditText03.setText("0");
		    	else{
			      	 x=typedValue(PRM01_Str03);
			      	 if(x>100||x<-100)PRM01_EditText03.setText("0");
		    	}
		    	return false;
		    }
		});
		
		PRM02_EditText01.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	PRM02_Str01=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		// The mix 2 fields repeat the checks above for their own strings and views.
		PRM02_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM02_Str01.length()==0)PRM02_EditText01.setText("0");
		    	else{
			      	 x=typedValue(PRM02_Str01);
			      	 if(x>100||x<-100)PRM02_EditText01.setText("0");
		    	}
		    	return false;
		    }
		});
		
		PRM02_EditText02.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	PRM02_Str02=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		PRM02_EditText02.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM02_Str02.length()==0)PRM02_EditText02.setText("0");
		    	else{
			      	 x=typedValue(PRM02_Str02);
			      	 if(x>100||x<-100)PRM02_EditText02.setText("0");
		    	}
		    	return false;
		    }
		});
		
		PRM02_EditText03.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	PRM02_Str03=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		PRM02_EditText03.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM02_Str03.length()==0)PRM02_EditText03.setText("0");
		    	else{
			      	 x=typedValue(PRM02_Str03);
			      	 if(x>100||x<-100)PRM02_EditText03.setText("0");
		    	}
		    	return false;
		    }
		});
		// Keeps the screen on while this window is visible, and starts with the soft keyboard
		// hidden.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);	
	}
	/**
	 * Sends the first settings record built from the fields, preceded by a fresh key when AES is
	 * on. It sleeps, so callers run it off the main thread.
	 */
	public void SendData() {
		// Restarts the service's packet index for this payload.
		BleService.sendPacketsIndex = 0;
		// Same layout as Save's first record: one digit per reversal, two lower-case hex digits
		// per offset value, four auxiliary digits, then the alarm and the mode.
		String strOut = "S" + Integer.toString(CH1_REVData) + Integer.toString(CH2_REVData) + Integer.toString(CH3_REVData) + Integer.toString(CH4_REVData) + Integer.toString(CH5_REVData) + Integer.toString(CH6_REVData) + Integer.toString(CH7_REVData) + Integer.toString(CH8_REVData);
		strOut += Integer.toHexString(SUBTRIM_Value01 + 120) + Integer.toHexString(SUBTRIM_Value02 + 120) + Integer.toHexString(SUBTRIM_Value03 + 120) + Integer.toHexString(SUBTRIM_Value04 + 120) ;
		strOut += Integer.toHexString(SUBTRIM_Value05 + 120) + Integer.toHexString(SUBTRIM_Value06 + 120) + Integer.toHexString(SUBTRIM_Value07 + 120) + Integer.toHexString(SUBTRIM_Value08 + 120) ;

		strOut += Integer.toHexString(EPAL_Value01 + 16) + Integer.toHexString(EPAL_Value02 + 16) + Integer.toHexString(EPAL_Value03 + 16) + Integer.toHexString(EPAL_Value04 + 16) ;
		strOut += Integer.toHexString(EPAL_Value05 + 16) + Integer.toHexString(EPAL_Value06 + 16) + Integer.toHexString(EPAL_Value07 + 16) + Integer.toHexString(EPAL_Value08 + 16) ;

		strOut += Integer.toHexString(EPAR_Value01 + 16) + Integer.toHexString(EPAR_Value02 + 16) + Integer.toHexString(EPAR_Value03 + 16) + Integer.toHexString(EPAR_Value04 + 16) ;
		strOut += Integer.toHexString(EPAR_Value05 + 16) + Integer.toHexString(EPAR_Value06 + 16) + Integer.toHexString(EPAR_Value07 + 16) + Integer.toHexString(EPAR_Value08 + 16) ;

		strOut += Integer.toHexString(FS_Value01 + 16) + Integer.toHexString(FS_Value02 + 16) + Integer.toHexString(FS_Value03 + 16) + Integer.toHexString(FS_Value04 + 16) ;
		strOut += Integer.toHexString(FS_Value05 + 16) + Integer.toHexString(FS_Value06 + 16) + Integer.toHexString(FS_Value07 + 16) + Integer.toHexString(FS_Value08 + 16) ;

		strOut += Integer.toString(AUXCH5_Data) + Integer.toString(AUXCH6_Data) + Integer.toString(AUXCH7_Data) + Integer.toString(AUXCH8_Data) ;
		strOut += Integer.toHexString(VoltAlarm + 16) + Integer.toString(STKMODE_Data + 1);
		
		// The first 80 characters of the template are replaced by the generated data
		String compareStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
		// replace swaps the template's first 80 characters for strOut, so strOut is followed by
		// the template's remaining tail.
		compareStr = compareStr.replace(compareStr.substring(0, 80), strOut);
		origSendString = compareStr;
		// The key goes out first, so the device has it before the encoded payload.
		if(AesTransEnable){
			sendAesKey();
		}
		try {
			// The 500 ms pause happens whether or not a key was sent.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			// The record is plain ASCII, so UTF-8 gives one byte per character. When AES is on,
			// sendValue is passed to aesEncoder with 165, and that same array is then written.
			BleService.sendValue = compareStr.getBytes("UTF-8");
			if(AesTransEnable){
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
		    // The snapshot is taken right before the write, so showSpeedMessage counts bytes from
		    // this payload onward.
		    lastTxBytesCount=BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the second record, with the same steps as SendData but a 1,000 ms pause.
	 */
	public void SendData2() {
		BleService.sendPacketsIndex = 0;
		String strOut = "G";
		// The offsets are: ATTI +16, ELE +120, V +116, delays +16, DR +16, PRM +116. Each value
		// stays at two hex digits only while its sum lies between 16 and 255.
		strOut += Integer.toString(ATTICH_Data) + Integer.toHexString(ATTI_Data1 + 16) + Integer.toHexString(ATTI_Data2 + 16) + Integer.toHexString(ATTI_Data3 + 16) ;
		strOut += Integer.toHexString(ATTI_Data4 + 16) + Integer.toHexString(ATTI_Data5 + 16) + Integer.toHexString(ATTI_Data6 + 16);

		strOut += Integer.toString(ELEMIX_Data) + Integer.toHexString(ELE_Data1 + 120) + Integer.toHexString(ELE_Data5 + 120) + Integer.toHexString(ELE_Data2 + 120) ;
		strOut += Integer.toHexString(ELE_Data6 + 120) + Integer.toHexString(ELE_Data3 + 120) + Integer.toHexString(ELE_Data4 + 120) ;
		strOut += Integer.toString(VMIX_Data) + Integer.toHexString(V_Data1 + 116) + Integer.toHexString(V_Data2 + 116) + Integer.toHexString(V_Data3 + 116) + Integer.toHexString(V_Data4 + 116) ;
		// A constant digit "6" placed between the V values and the delays; Load skips it at index
		// 117.
		strOut += Integer.toString(6);
		strOut += Integer.toHexString(DELAY_Value01 + 16) + Integer.toHexString(DELAY_Value02 + 16) + Integer.toHexString(DELAY_Value03 + 16) + Integer.toHexString(DELAY_Value04 + 16) ;
		strOut += Integer.toHexString(DELAY_Value05 + 16) + Integer.toHexString(DELAY_Value06 + 16) + Integer.toHexString(DELAY_Value07 + 16) + Integer.toHexString(DELAY_Value08 + 16) ;
		
		strOut += Integer.toString(DRMIX_Data) + Integer.toString(DRCH_Data) + Integer.toHexString(DRUP_Data + 16) + Integer.toHexString(DRDOWN_Data + 16);
		strOut += Integer.toHexString(PRM01_Data2 + 116) + Integer.toHexString(PRM02_Data2 + 116) + Integer.toHexString(PRM01_Data3 + 116) + Integer.toHexString(PRM02_Data3 + 116);
		strOut += Integer.toHexString(PRM01_Data1 + 116) + Integer.toHexString(PRM02_Data1 + 116) + Integer.toString(PRMMAS01_Data) + Integer.toString(PRMMAS02_Data) + Integer.toString(PRMSLA01_Data);
		strOut += Integer.toString(PRMSLA02_Data) + Integer.toString(PRMMIX01_Data) + Integer.toString(PRMMIX02_Data);
		
		// The first 77 characters of the template are replaced by the generated data
		String compareStr = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
		// The template's first 77 characters are replaced, and its tail is kept.
		compareStr = compareStr.replace(compareStr.substring(0, 77), strOut);
		origSendString = compareStr;
		if(AesTransEnable){
			sendAesKey();
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			BleService.sendValue = compareStr.getBytes("UTF-8");
		    if(AesTransEnable){
		    	aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
		    lastTxBytesCount=BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the seven-character command "WWWWWWW" using the same key, pause and encoding steps.
	 * Write and Reset send it after the two records, and the tick sends it after the 0xA7 reply.
	 */
	public void SendData3() {
		BleService.sendPacketsIndex = 0;
		String strOut = "WWWWWWW";
		origSendString = strOut;
		if(AesTransEnable){
			sendAesKey();
		}
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			BleService.sendValue = strOut.getBytes("UTF-8");
			if(AesTransEnable){
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
		    lastTxBytesCount=BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the Read button's "RRRR" command using the same key, pause and encoding steps.
	 */
	public void SendData4() {
		BleService.sendPacketsIndex = 0;
		String strOut = "RRRR";
		origSendString = strOut;
		if(AesTransEnable){
			sendAesKey();
		}
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			BleService.sendValue = strOut.getBytes("UTF-8");
			if(AesTransEnable){
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
		    lastTxBytesCount=BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

    //Creates an options menu
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Builds the menu through CreateMenu; returning true lets it be shown.
    	super.onCreateOptionsMenu(menu); 	 
    	CreateMenu(menu);   	 
    	return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
    	// All selection handling is in MenuChoice.
    	return MenuChoice(item);
    }

    /**
     * Adds one item with id 0, which MenuChoice's case 0 matches. SHOW_AS_ACTION_NEVER keeps the
     * item in the overflow menu, and setShowAsAction needs API 11, which the TargetApi annotation
     * covers.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void CreateMenu(Menu menu) {  	 
    	MenuItem shareItem=null;
 	 
    	shareItem = menu.add(0, 0, 0, "System Setting");
    	shareItem.setIcon(R.drawable.ic_launcher);
    	shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }
    private boolean MenuChoice(MenuItem item) {  	
    	// Handle item selection
	    switch (item.getItemId()) {
	        // Opens the settings screen by action name only when connected; otherwise a dialog
	        // asks for a connection first. Any other id is also reported as handled.
	        case 0:
	        	if(MainActivity.mState == UART_PROFILE_CONNECTED){
	        		Intent Myintent = new Intent("com.example.transmission.SettingActivity");
	        		startActivity(Myintent);
				} else {
					showDialog();
				}
	        	return true;
	        default:
	            return true;
	    }
    }
	/**
	 * A one-button alert. The OK listener is empty because a dialog button dismisses the dialog on
	 * its own.
	 */
	protected void showDialog() {
		//第1步：初始化AlertDialog.Builder
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		//第2步：设置标题和提示信息
		dialog.setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert);
		dialog.setMessage("请先连接蓝牙设备!");
		//第3步，设置确认按钮
		dialog.setPositiveButton("OK", 
		
		new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		//第4步，创建并显示对话框
		dialog.create().show();
	}
    /**
     * Example: 5,000 bytes over 2.0 s gives 5000 / 2.0 / 1000 = 2.50KB/s. A byte count of 0 or
     * less skips the calculation.
     */
    protected void showSpeedMessage() {
        // Float division keeps the fraction, so a transfer under one second has a speed too.
        final float timeInterval = (endTime - startTime)/1000f; // in s
        long bytesTxed = BleService.txBytesCount - lastTxBytesCount;

        if(bytesTxed > 0) {
        	// bytes per second expressed in KB/s
        	final float speed = (float)bytesTxed / (float)timeInterval / 1000.0F;
        	String msg = String.format("%.2fKB/s",speed);
        }
    }
    /**
     * Shows the transfer-finished text in a one-button alert, with the same empty OK listener.
     */
    protected void showResultMessage(String result) {
        //第1步：初始化AlertDialog.Builder
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        //第2步：设置标题和提示信息
        dialog.setTitle("Speed of Transmission").setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setMessage(result);
        //第3步，设置确认按钮
        dialog.setPositiveButton("OK",

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        //第4步，创建并显示对话框
        dialog.create().show();
    }
    /**
     * The Text argument is not read. Only when streaming notification is on does this stamp
     * endTime and compute the speed.
     */
    public void putDataToTxBytesTextView(String Text){
        if(BleService.withStreamNotifyFlag == true) {
            endTime= SystemClock.elapsedRealtime();
            showSpeedMessage();
        }
    }
    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if needed, then registers the
     * receiver with LocalBroadcastManager. Only broadcasts sent through LocalBroadcastManager in
     * this process reach that receiver.
     */
    private void service_init() {
	    Intent bindIntent = new Intent(this, BleService.class);
	    bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
	
	    LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());
	    // The label and the data buttons follow the shared state: when not connected, the data
	    // buttons start disabled.
	    if(MainActivity.mState == UART_PROFILE_CONNECTED)
	    {
   		 btnConnectDisconnect.setText(getResources().getString(R.string.DISCONNECT));    
			} else {			
    		String CONNECT = getResources().getString(R.string.CONNECT);
            btnConnectDisconnect.setText(CONNECT);
    		ReadButton.setEnabled(false);
    		ResetBT.setEnabled(false);
    		WriteButton.setEnabled(false);
    		SaveButton.setEnabled(false);
    		LoadButton.setEnabled(false);
		}
    }

    /**
     * Every action that onReceive handles must be listed here; an action missing from this filter
     * never reaches the receiver.
     */
    private static IntentFilter makeGattUpdateIntentFilter(){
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
	public void onStart(){
	    super.onStart();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("sinoUART", "onDestroy()");
        
        try {
        	// Unregistering sits in a try, so a failure is only logged and the unbind below still
        	// runs.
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
        // The pause, stop and restart callbacks only log and call their super methods.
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
    @TargetApi(android.os.Build.VERSION_CODES.ECLAIR)
	public void onResume() {
        super.onResume();
        Log.d("sinoUART", "onResume");

        // Each resume with Bluetooth off asks again, and a refusal finishes the screen in
        // onActivityResult.
        if (!MainActivity.mBtAdapter.isEnabled()) {
            Log.i("sinoUART", "onResume - BT not enabled yet");
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }

	 }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @TargetApi(android.os.Build.VERSION_CODES.ECLAIR)
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code that started the returning activity.
        switch (requestCode) {
        
		case SELECT_FILE_REQ:
                //When a file is picked
                if (data != null) {

                    // This local variable shadows the fileName field, so the Load/Save file name
                    // is not affected.
                    String fileName = data.getExtras().getString("fileName");
                    Log.d("sinoUART", "File selected: "+fileName);
                    Toast.makeText(this, "File selected: "+fileName, Toast.LENGTH_SHORT).show();

                    didSelectedFile = true;
                    selectedFileURL = data.getExtras().getString("path");
        	    	    
        	    	    FileInputStream tempInputStream = null;
        	    	    // The size is reset before opening, so a failed open leaves it at 0.
        	    	    selectedFileSize = 0;
        	    	    try {
        	    	    	tempInputStream = new FileInputStream(selectedFileURL);
        	    	    	
        	    	    } catch (FileNotFoundException e) {
        	    	    	e.printStackTrace();
        	    	    	// Nothing to read: the size stays 0 and the buffer as it was.
        	    	    	break;
        	    	    } 
        	    	    try {
        	    	    	// available() gives the byte count the stream reports as readable
        	    	    	// without blocking, and that is used as the file size. An IOException
        	    	    	// leaves 0 and an empty buffer.
        	    	    	selectedFileSize = tempInputStream.available();
        	    	    } catch (IOException e) {
        					e.printStackTrace();
        				} 
        	    	   
        	    	    // The size is cast to int for the array length, and the file is read with
        	    	    // a single read call.
        	    	    inputBuffers  = new byte[(int) selectedFileSize];
        	    	    try {
        	    	    	tempInputStream.read(inputBuffers);
        	    	    	tempInputStream.close();
        				} catch (IOException e) {
        					e.printStackTrace();
        				}
                }
                break;
		
	    case REQUEST_ENABLE_BT:
            if (resultCode == Activity.RESULT_OK) {             
                Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

            } else {
                // User did not enable Bluetooth or an error occurred
                Log.d("sinoUART", "BT not enabled");
                Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
                // Without Bluetooth the screen finishes.
                finish();
            }
            break;
        
        case REQUEST_SELECT_DEVICE:
        	//A device was selected: connect to the returned address
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the address string under EXTRA_DEVICE. The device is kept in
                // the shared MainActivity.mDevice, which the disconnect click checks, and the
                // service connects by address.
                String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
    			MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
    			    			
    	        Log.d("sinoUART", "... onActivityResultdevice.address==" + MainActivity.mDevice+"mserviceValue" +MainActivity.mService);
    	        MainActivity.mService.connect(deviceAddress);	
            }	
            break;

        default:
            // Any other request code is only logged.
            Log.e("sinoUART", "wrong request code");
            break;
        }
    }

    private void showMessage(String msg) {
        // A short toast on the calling screen.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
         	
    }

    @Override 
    public void onBackPressed() {
       
    	//If connected, move to background instead of exiting
    	if (MainActivity.mState == UART_PROFILE_CONNECTED) {
			
    		// While connected, Back sends the app to the home screen with a HOME intent instead of
    		// finishing, so the link stays up. When disconnected, a dialog asks for confirmation
    		// before finishing.
    		Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            showMessage("Transmission's running in background.\n             Disconnect to exit");
    		
		} else{
			new AlertDialog.Builder(this)
	         .setIcon(android.R.drawable.ic_dialog_alert)
	         .setTitle(R.string.popup_title)
	         .setMessage(R.string.popup_message)
	         .setPositiveButton(R.string.popup_yes, new DialogInterface.OnClickListener()

	         {         	
	             @Override
	             public void onClick(DialogInterface dialog, int which) {
	            	 SystemActivity.this.finish(); 
	             }

				
	         })
	         .setNegativeButton(R.string.popup_no, null)
	         .show();  
		}
         
		
	}
	/**
	 *
	 *  send a random AES key (8 bytes plus checksum) to the device
	 *
	 */
    private void sendAesKey()
    {
        // Builds a fresh key on every call.
        int i=0;
        byte key_xor = 0;
        try {
            for (i = 0; i < 8; i++) {
                // getRandomValue(2) returns two characters from 0-9 and a-f, so parsing them as
                // hex gives 0 to 255, which the cast stores as a signed byte.
                int d = Integer.valueOf(getRandomValue(2), 16);
                transKeyBuff[i]=(byte)d;
                // key_xor accumulates the arithmetic sum of the bytes, wrapping at 8 bits: bytes
                // that sum to 300 leave 44.
                key_xor += transKeyBuff[i];
            }
            transKeyBuff[8] = key_xor;

            // The key is sent to the device first; then the local handler gets the same array and
            // its counter is reset to 0.
            MainActivity.mService.writeTransKeyForAes(transKeyBuff);
            aesHandlerToDevice.userKeyBuffer = transKeyBuff;
            aesHandlerToDevice.counter = 0L;
        }
        catch(Exception e)
        {
            // Any failure is printed, and the caller still sends its payload afterwards.
            e.printStackTrace();
        }
    }

	public static void sendAesOff()
    {
        // Three ASCII bytes, sent through the same call that writes the key.
        byte[] cmdAesOff = {'O', 'F', 'F'};
        MainActivity.mService.writeTransKeyForAes(cmdAesOff);
    }

	/**
	 * Each character is a digit or a letter from a to f with equal chance, and is then uniform
	 * within its group, so each digit has a 1/20 chance and each letter a 1/12 chance. A length of
	 * 0 gives "".
	 */
	public static String getRandomValue(int length) {
        String val = "";
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            String charOrNum = (random.nextInt(2) == 0) ? "num" : "char";
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 小写字母 a-f
                val += (char) (97 + random.nextInt(6));
            } else if ("num".equalsIgnoreCase(charOrNum)) {// 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

	/**
	 * Gives each spinner a new adapter built from its string-array, selects the index held in its
	 * field, then writes the alarm, version and mix values into the edit fields. It only reads
	 * fields, so call it after they have been set.
	 */
	public void SystemUI_Init()
	{
		//Select value of AUXCH5 Spinner
		ArrayAdapter aA = ArrayAdapter.createFromResource(this, R.array.Switch, R.layout.my_spinner_textview);		
		aA.setDropDownViewResource(R.layout.my_spinner_textview);		
		AUXCH5_Spinner.setAdapter(aA);	
		AUXCH5_Spinner.setGravity(Gravity.CENTER_VERTICAL);	
		AUXCH5_Spinner.setSelection(AUXCH5_Data);
		
		//Select value of AUXCH6 Spinner
		ArrayAdapter aA1 = ArrayAdapter.createFromResource(this, R.array.Switch, R.layout.my_spinner_textview);		
		aA1.setDropDownViewResource(R.layout.my_spinner_textview);		
		AUXCH6_Spinner.setAdapter(aA1);	
		AUXCH6_Spinner.setGravity(Gravity.CENTER_VERTICAL);	
		AUXCH6_Spinner.setSelection(AUXCH6_Data);	
		
		//Select value of AUXCH7 Spinner
		ArrayAdapter aA2 = ArrayAdapter.createFromResource(this, R.array.Switch, R.layout.my_spinner_textview);		
		aA2.setDropDownViewResource(R.layout.my_spinner_textview);		
		AUXCH7_Spinner.setAdapter(aA2);	
		AUXCH7_Spinner.setGravity(Gravity.CENTER_VERTICAL);	
		AUXCH7_Spinner.setSelection(AUXCH7_Data);	

		//Select value of AUXCH8 Spinner
		ArrayAdapter aA3 = ArrayAdapter.createFromResource(this, R.array.Switch, R.layout.my_spinner_textview);		
		aA3.setDropDownViewResource(R.layout.my_spinner_textview);		
		AUXCH8_Spinner.setAdapter(aA3);	
		AUXCH8_Spinner.setGravity(Gravity.CENTER_VERTICAL);	
		AUXCH8_Spinner.setSelection(AUXCH8_Data);	
		//Select value of STKMODE_Spinner 		
		ArrayAdapter aA4 = ArrayAdapter.createFromResource(this, R.array.STMODE, R.layout.my_spinner_textview);		
		aA4.setDropDownViewResource(R.layout.my_spinner_textview);		
        STKMODE_Spinner.setAdapter(aA4);
        STKMODE_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        STKMODE_Spinner.setSelection(STKMODE_Data);

 		ArrayAdapter aA5 = ArrayAdapter.createFromResource(this, R.array.PROMIX, R.layout.my_spinner_textview);		
		aA5.setDropDownViewResource(R.layout.my_spinner_textview);		
        PRMMIX01_Spinner.setAdapter(aA5);
        PRMMIX01_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMIX01_Spinner.setSelection(PRMMIX01_Data);

 		ArrayAdapter aA6 = ArrayAdapter.createFromResource(this, R.array.PROMIX, R.layout.my_spinner_textview);		
		aA6.setDropDownViewResource(R.layout.my_spinner_textview);		
        PRMMIX02_Spinner.setAdapter(aA6);
        PRMMIX02_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMIX02_Spinner.setSelection(PRMMIX02_Data);

 		ArrayAdapter aA7 = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);		
		aA7.setDropDownViewResource(R.layout.my_spinner_textview);		
        PRMMAS01_Spinner.setAdapter(aA7);
        PRMMAS01_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMAS01_Spinner.setSelection(PRMMAS01_Data);

 		ArrayAdapter aA8 = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);		
		aA8.setDropDownViewResource(R.layout.my_spinner_textview);		
        PRMMAS02_Spinner.setAdapter(aA8);
        PRMMAS02_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMAS02_Spinner.setSelection(PRMMAS02_Data);

 		ArrayAdapter aA9 = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);		
		aA9.setDropDownViewResource(R.layout.my_spinner_textview);		
        PRMSLA01_Spinner.setAdapter(aA9);
        PRMSLA01_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMSLA01_Spinner.setSelection(PRMSLA01_Data);

 		ArrayAdapter aA10 = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);		
		aA10.setDropDownViewResource(R.layout.my_spinner_textview);		
        PRMSLA02_Spinner.setAdapter(aA10);
        PRMSLA02_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMSLA02_Spinner.setSelection(PRMSLA02_Data);

		Valarm_EditText.setText(String.valueOf(Valarm_Data));
		Version_EditText.setText(String.valueOf(Version_Data));
		PRM01_EditText01.setText(String.valueOf(PRM01_Data1));
		PRM01_EditText02.setText(String.valueOf(PRM01_Data2));
		PRM01_EditText03.setText(String.valueOf(PRM01_Data3));
		PRM02_EditText01.setText(String.valueOf(PRM02_Data1));
		PRM02_EditText02.setText(String.valueOf(PRM02_Data2));
		PRM02_EditText03.setText(String.valueOf(PRM02_Data3));
	}
	
	// Two bytes at offset, big-endian, unsigned
	public static int byteArrayToInt(byte[] b, int offset) {
		// Adds each byte masked to 0..255, shifted by 8 and then by 0: {0x01, 0x2C} gives 256 + 44
		// = 300. offset + 1 must lie inside the array.
		int value= 0;
		for (int i = 0; i < 2; i++) {
			int shift= (2 - 1 - i) * 8;
		    value +=(b[i + offset] & 0x000000FF) << shift;
		}
		return value;
	}

	//Calculate key value
	public int ValueFromInitialData( int InitialData)
	{
		int Value;
		int TempData; 
		// Values within 3 of 1000 give 0. Other values have their offset scaled by 125/1000 using
		// integer division toward zero: 1800 gives 100, 1200 gives 25, 1004 still gives 0, and 990
		// gives -1.
		TempData= InitialData-1000;
		if((TempData>3)||(TempData<(0-3))){
			Value= (TempData*125)/1000;
		} else Value=0;
		return Value;	
	}
	
	/**
	 * 写入txt文本文件 （Write the content at the start of the file）
	 */
	private void writeTxtToFile(String strcontent, String filePath, String fileName) {
	            //生成文件夹之后，再生成文件，不然会出错
	            makeFilePath(filePath, fileName);

	            // If the file is still missing here, mkdirs creates any missing parent folders
	            // before createNewFile.
	            String strFilePath = filePath + fileName;
	            // 每次写入时，都换行写
	            String strContent = strcontent + "\r\n";
	            try {
	                File file = new File(strFilePath);
	                if (!file.exists()) {
	                    Log.d("TestFile", "Create the file:" + strFilePath);
	                    file.getParentFile().mkdirs();
	                    file.createNewFile();
	                }
	                // "rwd" mode writes updates to the file's content to storage synchronously.
	                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
	                // Writing starts at offset 0 and the file is truncated first, so no bytes of a
	                // longer earlier record stay behind.
	                raf.seek(0);
	                raf.setLength(0);
	                // getBytes uses the platform's default charset; the records are ASCII, so the
	                // byte count equals their length plus the two line-end bytes.
	                raf.write(strContent.getBytes());
	                raf.close();
	            } catch (Exception e) {
	                // Failures are only logged, and Save is not told about them.
	                Log.e("TestFile", "Error on write File:" + e);
	            }
    }
	//生成文件
	public File makeFilePath(String filePath, String fileName) {
	            File file = null;
	            // The folder is created first, because createNewFile fails when its folder is
	            // missing.
	            makeRootDirectory(filePath);
	            try {
	                file = new File(filePath + fileName);
	                if (!file.exists()) {
	                    file.createNewFile();
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            // A failure to create the file is printed, and the File object is returned anyway.
	            return file;
	        }
	//生成文件夹
	public static void makeRootDirectory(String filePath) {
	            File file = null;
	            try {
	                file = new File(filePath);
	                if (!file.exists()) {
	                    // mkdir creates one level only and its result is ignored, so the parent
	                    // folder must already exist.
	                    file.mkdir();
	                }
	            } catch (Exception e) {
	                Log.i("error:", e+"");
	            }
	        }
    //读取指定文件的内容（最多1024字节）
	public String readTxtFromFile(String filePath, String fileName) {
	            // Reads at most 1024 bytes in one call and decodes them with the default charset;
	            // any longer content is cut off.
	            String filepath = filePath + fileName;
	            byte[] buffer = new byte[1024]; 
	            File file = new File(filepath);
	            if(file.exists())
	            {
	                // FileExistFlag is 1 when the file exists and 0 otherwise. It is set before any
	                // read is attempted, and cleared again when the file is empty.
	                FileExistFlag=1;
					FileInputStream tempInputStream = null;
	                int byteReaded =0;
					try {
						tempInputStream = new FileInputStream(file);
						// A single read may return fewer than 1024 bytes, and only that count is
						// used.
						byteReaded =tempInputStream.read(buffer);
						tempInputStream.close();
						// An empty file reads as -1: there is nothing to load.
						if (byteReaded < 0) {
							FileExistFlag = 0;
							return "no02";
						}
						
						ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			            arrayOutputStream.write(buffer,0,byteReaded);

						return new String(arrayOutputStream.toByteArray());
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
	            } else
	            {
	            	FileExistFlag =0;
	            	Toast.makeText(SystemActivity.this, "/model/model01.txt File does not exist",
	                Toast.LENGTH_SHORT).show();				
	            	// "no01" means the file was missing, and "no02" means the file was empty or a
	            	// read error was caught.
	            	return "no01";  
	            }
	        	// Reached after a caught exception, with FileExistFlag still set to 1.
	        	return "no02";  
	    }

    /**
     * The range checks come first and apply to the values the fields hold before loading. The
     * values then read from "sp_demo" replace them as stored, with the alarm and the version read
     * last.
     */
    private void GetAllData()
    {

        //通道反向
        if(CH1_REVData>1||CH1_REVData<0)
        {
            CH1_REVData=0;
        }
        if(CH2_REVData>1||CH2_REVData<0)
        {
            CH2_REVData=0;
        }
        if(CH3_REVData>1||CH3_REVData<0)
        {
            CH3_REVData=1;
        }
        if(CH4_REVData>1||CH4_REVData<0)
        {
            CH4_REVData=0;
        }
        if(CH5_REVData>1||CH5_REVData<0)
        {
            CH5_REVData=0;
        }
        if(CH6_REVData>1||CH6_REVData<0)
        {
            CH6_REVData=0;
        }
        if(CH7_REVData>1||CH7_REVData<0)
        {
            CH7_REVData=0;
        }
        if(CH8_REVData>1||CH8_REVData<0)
        {
            CH8_REVData=0;
        }
        //子微调
        if(SUBTRIM_Value01>100||SUBTRIM_Value01<-100)
        {
            SUBTRIM_Value01=0;
        }
        if(SUBTRIM_Value02>100||SUBTRIM_Value02<-100)
        {
            SUBTRIM_Value02=0;
        }
        if(SUBTRIM_Value03>100||SUBTRIM_Value03<-100)
        {
            SUBTRIM_Value03=0;
        }
        if(SUBTRIM_Value04>100||SUBTRIM_Value04<-100)
        {
            SUBTRIM_Value04=0;
        }
        if(SUBTRIM_Value05>100||SUBTRIM_Value05<-100)
        {
            SUBTRIM_Value05=0;
        }
        if(SUBTRIM_Value06>100||SUBTRIM_Value06<-100)
        {
            SUBTRIM_Value06=0;
        }
        if(SUBTRIM_Value07>100||SUBTRIM_Value07<-100)
        {
            SUBTRIM_Value07=0;
        }
        if(SUBTRIM_Value08>100||SUBTRIM_Value08<-100)
        {
            SUBTRIM_Value08=0;
        }

        //端点
        if(EPAL_Value01>120||EPAL_Value01<0)
        {
            EPAL_Value01=96;
        }
        if(EPAL_Value02>120||EPAL_Value02<0)
        {
            EPAL_Value02=96;
        }
        if(EPAL_Value03>120||EPAL_Value03<0)
        {
            EPAL_Value03=96;
        }
        if(EPAL_Value04>120||EPAL_Value04<0)
        {
            EPAL_Value04=96;
        }
        if(EPAL_Value05>120||EPAL_Value05<0)
        {
            EPAL_Value05=96;
        }
        if(EPAL_Value06>120||EPAL_Value06<0)
        {
            EPAL_Value06=96;
        }
        if(EPAL_Value07>120||EPAL_Value07<0)
        {
            EPAL_Value07=96;
        }
        if(EPAL_Value08>120||EPAL_Value08<0)
        {
            EPAL_Value08=96;
        }

        if(EPAR_Value01>120||EPAR_Value01<0)
        {
            EPAR_Value01=96;
        }
        if(EPAR_Value02>120||EPAR_Value02<0)
        {
            EPAR_Value02=96;
        }
        if(EPAR_Value03>120||EPAR_Value03<0)
        {
            EPAR_Value03=96;
        }
        if(EPAR_Value04>120||EPAR_Value04<0)
        {
            EPAR_Value04=96;
        }
        if(EPAR_Value05>120||EPAR_Value05<0)
        {
            EPAR_Value05=96;
        }
        if(EPAR_Value06>120||EPAR_Value06<0)
        {
            EPAR_Value06=96;
        }
        if(EPAR_Value07>120|EPAR_Value07<0)
        {
            EPAR_Value07=96;
        }
        if(EPAR_Value08>120|EPAR_Value08<0)
        {
            EPAR_Value08=96;
        }
        //失控保护
        if(FS_Value01>100||FS_Value01<0)
        {
            FS_Value01=50;
        }
        if(FS_Value02>100|FS_Value02<0)
        {
            FS_Value02=50;
        }
        if(FS_Value03>100||FS_Value03<0)
        {
            FS_Value03=0;
        }
        if(FS_Value04>100|FS_Value04<0)
        {
            FS_Value04=50;
        }
        if(FS_Value05>100||FS_Value05<0)
        {
            FS_Value05=50;
        }
        if(FS_Value06>100|FS_Value06<0)
        {
            FS_Value06=50;
        }
        if(FS_Value07>100||FS_Value07<0)
        {
            FS_Value07=50;
        }
        if(FS_Value08>100|FS_Value08<0)
        {
            FS_Value08=50;
        }


        //延迟
        if(DELAY_Value01>100|DELAY_Value01<0)
        {
            DELAY_Value01=100;
        }
        if(DELAY_Value01>100|DELAY_Value02<0)
        {
            DELAY_Value02=100;
        }
        if(DELAY_Value01>100|DELAY_Value03<0){
            DELAY_Value03=100;
        }
        if(DELAY_Value01>100|DELAY_Value04<0){
            DELAY_Value04=100;
        }
        if(DELAY_Value01>100|DELAY_Value05<0){
            DELAY_Value05=100;
        }
        if(DELAY_Value01>100|DELAY_Value06<0){
            DELAY_Value06=100;
        }
        if(DELAY_Value01>100|DELAY_Value07<0){
            DELAY_Value07=100;
        }
        if(DELAY_Value01>100|DELAY_Value08<0){
            DELAY_Value08=100;
        }
        //DR
        if(DRMIX_Data>1||DRMIX_Data<0)
        {
            DRMIX_Data=0;
        }
        if(DRCH_Data>4||DRCH_Data<0)
        {
            DRCH_Data=0;
        }
        if(DRSW_Data>1||DRSW_Data<0)
        {
            DRSW_Data=0;
        }
        if(DRUP_Data>100||DRUP_Data<0)
        {
            DRUP_Data=100;
        }
        if(DRUP_Data1>100||DRUP_Data1<0)
        {
            DRUP_Data1=100;
        }
        if(DRUP_Data2>100||DRUP_Data2<0)
        {
            DRUP_Data2=100;
        }
        if(DRUP_Data3>100||DRUP_Data3<0)
        {
            DRUP_Data3=100;
        }
        if(DRUP_Data4>100||DRUP_Data4<0)
        {
            DRUP_Data4=100;
        }




        if(DRDOWN_Data>100||DRDOWN_Data<0)
        {
            DRDOWN_Data=100;
        }
        if(DRDOWN_Data1>100||DRDOWN_Data1<0)
        {
            DRDOWN_Data1=100;
        }
        if(DRDOWN_Data2>100||DRDOWN_Data2<0)
        {
            DRDOWN_Data2=100;
        }
        if(DRDOWN_Data3>100||DRDOWN_Data3<0)
        {
            DRDOWN_Data3=100;
        }
        if(DRDOWN_Data4>100||DRDOWN_Data4<0)
        {
            DRDOWN_Data4=100;
        }
        //ATTI
        if(ATTICH_Data>5||ATTICH_Data<0)
        {
            ATTICH_Data=4;
        }
        if(ATTI_Data1>100||ATTI_Data1<0)
        {
            ATTI_Data1=14;
        }
        if(ATTI_Data2>100||ATTI_Data2<0)
        {
            ATTI_Data2=29;
        }
        if(ATTI_Data3>100||ATTI_Data3<0)
        {
            ATTI_Data3=44;
        }
        if(ATTI_Data4>100||ATTI_Data4<0)
        {
            ATTI_Data4=56;
        }
        if(ATTI_Data5>100||ATTI_Data5<0)
        {
            ATTI_Data5=69;
        }
        if(ATTI_Data6>100||ATTI_Data6<0)
        {
            ATTI_Data6=88;
        }
        //升降舵

        if(ELEMIX_Data>1||ELEMIX_Data<0)
        {
            ELEMIX_Data=0;
        }
        if(ELE_Data1>100||ELE_Data1<-100)
        {
            ELE_Data1=100;
        }
        if(ELE_Data2>100||ELE_Data2<-100)
        {
            ELE_Data2=100;
        }
        if(ELE_Data3>100||ELE_Data3<-100)
        {
            ELE_Data3=100;
        }
        if(ELE_Data4>100||ELE_Data4<-100)
        {
            ELE_Data4=-100;
        }
        if(ELE_Data5>100||ELE_Data5<-100)
        {
            ELE_Data5=100;
        }
        if(ELE_Data6>100||ELE_Data6<-100)
        {
            ELE_Data6=100;
        }
        //V尾翼

        if(VMIX_Data>1||VMIX_Data<0)
        {
            VMIX_Data=0;
        }
        if(V_Data1>100||V_Data1<-100)
        {
            V_Data1=50;
        }
        if(V_Data2>100||V_Data2<-100)
        {
            V_Data2=-50;
        }
        if(V_Data3>100||V_Data3<-100)
        {
            V_Data3=50;
        }
        if(V_Data4>100||V_Data4<-100)
        {
            V_Data4=50;
        }

        //AUX CH

        if(AUXCH5_Data>5||AUXCH5_Data<0){
            AUXCH5_Data=1;
        }
        if(AUXCH6_Data>5||AUXCH6_Data<0){
            AUXCH6_Data=3;
        }
        if(AUXCH7_Data>5||AUXCH7_Data<0){
            AUXCH7_Data=0;
        }
        if(AUXCH8_Data>5||AUXCH8_Data<0){
            AUXCH8_Data=2;
        }
        if(Valarm_Data>50||Valarm_Data<0)
        {
            Valarm_Data=0;
        }
        if(VoltAlarm>500||VoltAlarm<0)
        {
            VoltAlarm=37;
        }
        if(STKMODE_Data>4||STKMODE_Data<0)
        {
            STKMODE_Data=1;

        }

        //program mix1
        if(PRMMIX01_Data>2||PRMMAS01_Data<0)
        {
            PRMMIX01_Data=0;
        }
        //PRMMAS01_Data
        if(PRMMAS01_Data>10|DELAY_Value08<0)
        {
            PRMMAS01_Data=0;
        }
        if(PRMSLA01_Data>10|PRMSLA01_Data<0)
        {
            PRMSLA01_Data=3;
        }
        if(PRM01_Data1>100|PRM01_Data1<-100)
        {
            PRM01_Data1=0;
        }
        if(PRM01_Data2>100|PRM01_Data2<-100)
        {
            PRM01_Data2=0;
        }
        if(PRM01_Data3>100|PRM01_Data3<-100)
        {
            PRM01_Data3=0;
        }
        //program mix2
        if(PRMMIX02_Data>2|PRMMIX02_Data<0)
        {
            PRMMIX02_Data=0;
        }

        if(PRMMAS02_Data>10|PRMMAS02_Data<0){
            PRMMAS02_Data=1;
        }

        if(PRMSLA02_Data>10|PRMSLA02_Data<0){
            PRMSLA02_Data=5;
        }
        if(PRM02_Data1>100|PRM02_Data1<-100)
        {
            PRM02_Data1=0;
        }
        if(PRM02_Data2>100|PRM02_Data2<-100)
        {
            PRM02_Data2=0;
        }
        if(PRM02_Data3>100|PRM02_Data3<-100)
        {
            PRM02_Data3=0;
        }


        // The same preferences file and keys that ShareData and ResetData write.
        SharedPreferences sp=getSharedPreferences("sp_demo",MODE_PRIVATE);//获取配置

        sp.getString("name",null);//获取
        sp.getString("name2",null);//获取
        sp.getInt("age",0);//获取
        // When a key is absent, getInt returns the field's own initial value, where that is not 0.
        // On first run the endpoints therefore read as 96, the delays as 100, and CH3 reversal as
        // 1. A key stored under another type makes getInt throw ClassCastException.
        SUBTRIM_Value01= sp.getInt("CH1_SUB", 0);
        SUBTRIM_Value02= sp.getInt("CH2_SUB", 0);
        SUBTRIM_Value03= sp.getInt("CH3_SUB", 0);
        SUBTRIM_Value04= sp.getInt("CH4_SUB", 0);
        SUBTRIM_Value05= sp.getInt("CH5_SUB", 0);
        SUBTRIM_Value06= sp.getInt("CH6_SUB", 0);
        SUBTRIM_Value07= sp.getInt("CH7_SUB", 0);
        SUBTRIM_Value08= sp.getInt("CH8_SUB", 0);

        CH1_REVData= sp.getInt("CH1_REV", 0);
        CH2_REVData= sp.getInt("CH2_REV", 0);
        CH3_REVData= sp.getInt("CH3_REV", CH3_REVData);
        CH4_REVData= sp.getInt("CH4_REV", 0);
        CH5_REVData= sp.getInt("CH5_REV", 0);
        CH6_REVData= sp.getInt("CH6_REV", 0);
        CH7_REVData= sp.getInt("CH7_REV", 0);
        CH8_REVData= sp.getInt("CH8_REV", 0);


        //端点数据
        EPAL_Value01= sp.getInt("CH1_EPAL", EPAL_Value01);
        EPAL_Value02= sp.getInt("CH2_EPAL", EPAL_Value02);
        EPAL_Value03= sp.getInt("CH3_EPAL", EPAL_Value03);
        EPAL_Value04= sp.getInt("CH4_EPAL", EPAL_Value04);
        EPAL_Value05= sp.getInt("CH5_EPAL", EPAL_Value05);
        EPAL_Value06= sp.getInt("CH6_EPAL", EPAL_Value06);
        EPAL_Value07= sp.getInt("CH7_EPAL", EPAL_Value07);
        EPAL_Value08= sp.getInt("CH8_EPAL", EPAL_Value08);

        //端点
        EPAR_Value01= sp.getInt("CH1_EPAR", EPAR_Value01);
        EPAR_Value02= sp.getInt("CH2_EPAR", EPAR_Value02);
        EPAR_Value03= sp.getInt("CH3_EPAR", EPAR_Value03);
        EPAR_Value04= sp.getInt("CH4_EPAR", EPAR_Value04);
        EPAR_Value05= sp.getInt("CH5_EPAR", EPAR_Value05);
        EPAR_Value06= sp.getInt("CH6_EPAR", EPAR_Value06);
        EPAR_Value07= sp.getInt("CH7_EPAR", EPAR_Value07);
        EPAR_Value08= sp.getInt("CH8_EPAR", EPAR_Value08);


        FS_Value01= sp.getInt("CH1_FS", FS_Value01);
        FS_Value02= sp.getInt("CH2_FS", FS_Value02);
        FS_Value03= sp.getInt("CH3_FS", 0);
        FS_Value04= sp.getInt("CH4_FS", FS_Value04);
        FS_Value05= sp.getInt("CH5_FS", FS_Value05);
        FS_Value06= sp.getInt("CH6_FS", FS_Value06);
        FS_Value07= sp.getInt("CH7_FS", FS_Value07);
        FS_Value08= sp.getInt("CH8_FS", FS_Value08);

        DELAY_Value01= sp.getInt("CH1_DELAY", DELAY_Value01);
        DELAY_Value02= sp.getInt("CH2_DELAY", DELAY_Value02);
        DELAY_Value03= sp.getInt("CH3_DELAY", DELAY_Value03);
        DELAY_Value04= sp.getInt("CH4_DELAY", DELAY_Value04);
        DELAY_Value05= sp.getInt("CH5_DELAY", DELAY_Value05);
        DELAY_Value06= sp.getInt("CH6_DELAY", DELAY_Value06);
        DELAY_Value07= sp.getInt("CH7_DELAY", DELAY_Value07);
        DELAY_Value08= sp.getInt("CH8_DELAY", DELAY_Value08);

        // DRMIX, DRCH and DRSW fall back to 0, the same as their initializers.
        DRMIX_Data= sp.getInt("DRMIX", 0);
        DRCH_Data= sp.getInt("DRCH", 0);
        DRSW_Data= sp.getInt("DRSW", 0);
        DRUP_Data= sp.getInt("DRUP", DRUP_Data);
        DRDOWN_Data=sp.getInt("DRDOWN",DRDOWN_Data);

        DRUP_Data1= sp.getInt("DRUP01", DRUP_Data1);
        DRUP_Data2= sp.getInt("DRUP02", DRUP_Data2);
        DRUP_Data3= sp.getInt("DRUP03", DRUP_Data3);
        DRUP_Data4= sp.getInt("DRUP04", DRUP_Data4);

        DRDOWN_Data1=sp.getInt("DRDOWN01",DRDOWN_Data1);
        DRDOWN_Data2=sp.getInt("DRDOWN02",DRDOWN_Data2);
        DRDOWN_Data3=sp.getInt("DRDOWN03",DRDOWN_Data3);
        DRDOWN_Data4=sp.getInt("DRDOWN04",DRDOWN_Data4);


        // ATTICH falls back to 0 when absent, not to the 4 that the range checks and ResetData
        // use.
        ATTICH_Data=sp.getInt("ATTICH",0);
        ATTI_Data1= sp.getInt("ATTID1", ATTI_Data1);
        ATTI_Data2= sp.getInt("ATTID2", ATTI_Data2);
        ATTI_Data3= sp.getInt("ATTID3", ATTI_Data3);
        ATTI_Data4= sp.getInt("ATTID4", ATTI_Data4);
        ATTI_Data5= sp.getInt("ATTID5", ATTI_Data5);
        ATTI_Data6= sp.getInt("ATTID6", ATTI_Data6);


        ELEMIX_Data=sp.getInt("ELEMIX", 0);

        ELE_Data1=sp.getInt("ELED1", ELE_Data1);
        ELE_Data2=sp.getInt("ELED2", ELE_Data2);
        ELE_Data3=sp.getInt("ELED3", ELE_Data3);
        ELE_Data4=sp.getInt("ELED4", ELE_Data4);
        ELE_Data5=sp.getInt("ELED5", ELE_Data5);
        ELE_Data6=sp.getInt("ELED6", ELE_Data6);


        VMIX_Data=sp.getInt("VMIX", 0);
        V_Data1= sp.getInt("VD1", V_Data1);
        V_Data2= sp.getInt("VD2", V_Data2);
        V_Data3= sp.getInt("VD3", V_Data3);
        V_Data4= sp.getInt("VD4", V_Data4);

        // The auxiliary fallbacks equal the initializers: 1, 3, 0 and 2.
        AUXCH5_Data=sp.getInt("AUXCH5", AUXCH5_Data);
        AUXCH6_Data=sp.getInt("AUXCH6", AUXCH6_Data);
        AUXCH7_Data=sp.getInt("AUXCH7", 0);
        AUXCH8_Data=sp.getInt("AUXCH8", AUXCH8_Data);


        STKMODE_Data=sp.getInt("STKMODE", STKMODE_Data);



        PRMMIX01_Data=sp.getInt("PRMMIX01", 0);
        PRMMAS01_Data=sp.getInt("PRMMAS01", 0);
        PRMSLA01_Data=sp.getInt("PRMSLA01", PRMSLA01_Data);

        // The mix values fall back to 0.
        PRM01_Data1=sp.getInt("PRM01D1", 0);
        PRM01_Data2=sp.getInt("PRM01D2", 0);
        PRM01_Data3=sp.getInt("PRM01D3", 0);


        PRMMIX02_Data=sp.getInt("PRMMIX02", 0);
        PRMMAS02_Data=sp.getInt("PRMMAS02", PRMMAS02_Data);
        PRMSLA02_Data=sp.getInt("PRMSLA02", PRMSLA02_Data);

        PRM02_Data1=sp.getInt("PRM02D1", 0);
        PRM02_Data2=sp.getInt("PRM02D2", 0);
        PRM02_Data3=sp.getInt("PRM02D3", 0);
        // VoltAlarm falls back to its current value, 37 at creation.
        VoltAlarm=sp.getInt("VoltAlarm", VoltAlarm);
        // Valarm_Data holds VoltAlarm in tenths. The int is widened to double before the divide,
        // so a stored 37 gives 3.7 rather than the 3 an int division would give, as does a missing
        // key.
        Valarm_Data=VoltAlarm ;
        Valarm_Data/=10;
        // Version_Data keeps the initial 500 when no version was stored.
        Version_Data=sp.getInt("Version", Version_Data);

    }
	
	/**
	 * The volts typed in the alarm box, or Double.NEGATIVE_INFINITY where the text is no number
	 * (empty, a lone point), so that the range checks take it as out of range.
	 */
	static double typedVolts(CharSequence text) {
		// parseDouble also accepts forms such as "1e1", surrounding spaces, "NaN" and "Infinity";
		// "12.5" gives 12.5.
		try {
			return Double.parseDouble(text.toString());
		} catch (NumberFormatException e) {
			return Double.NEGATIVE_INFINITY;
		}
	}

	/**
	 * Parses the six mix edit fields and the alarm field, range-checks every setting, and writes
	 * them all to the "sp_demo" preferences. The edit fields must be assigned first, or the first
	 * getText() throws NullPointerException. Text that is no number is taken as out of range
	 * and reset to its default.
	 */
	private void ShareData(){		
		// Empty text or input like "3.5" gives Integer.MIN_VALUE, which the checks below reset to
		// 0. A leading sign is accepted, e.g. "-40" gives -40.
		PRM01_Data1 = typedValue(PRM01_EditText01.getText());
		PRM01_Data2 = typedValue(PRM01_EditText02.getText());
		PRM01_Data3 = typedValue(PRM01_EditText03.getText());
		
		// The mix 2 fields are parsed in the same way as mix 1.
		PRM02_Data1 = typedValue(PRM02_EditText01.getText());
		PRM02_Data2 = typedValue(PRM02_EditText02.getText());
		PRM02_Data3 = typedValue(PRM02_EditText03.getText());
		
		// Empty text or a lone point gives negative infinity, which the checks below reset.
		// "NaN" and "Infinity" pass through the checks below unchanged for Valarm_Data.
		Valarm_Data = typedVolts(Valarm_EditText.getText());
		// The value is derived from the raw parsed number, before the range check on Valarm_Data,
		// so resetting Valarm_Data later never changes it. The cast truncates toward zero: 4.25
		// gives 42 and -0.05 gives 0. NaN gives 0, and an infinity gives Integer.MAX_VALUE or
		// MIN_VALUE, which the check on VoltAlarm then resets to 37.
		VoltAlarm = (int)(Valarm_Data * 10);
		
		// The checks run after parsing, so typed values and values received from the device are
		// clamped alike before saving.
		if(CH1_REVData > 1 || CH1_REVData < 0 ) CH1_REVData = 0;
		if(CH2_REVData > 1 || CH2_REVData < 0 ) CH2_REVData = 0;
		if(CH3_REVData > 1 || CH3_REVData < 0 ) CH3_REVData = 1;
		if(CH4_REVData > 1 || CH4_REVData < 0 ) CH4_REVData = 0;
		if(CH5_REVData > 1 || CH5_REVData < 0 ) CH5_REVData = 0;
		if(CH6_REVData > 1 || CH6_REVData < 0 ) CH6_REVData = 0;
		if(CH7_REVData > 1 || CH7_REVData < 0 ) CH7_REVData = 0;
		if(CH8_REVData > 1 || CH8_REVData < 0 ) CH8_REVData = 0;
		
		
		if(SUBTRIM_Value01 > 100 || SUBTRIM_Value01 < -100 ) SUBTRIM_Value01 = 0;
		if(SUBTRIM_Value02 > 100 || SUBTRIM_Value02 < -100 ) SUBTRIM_Value02 = 0;
		if(SUBTRIM_Value03 > 100 || SUBTRIM_Value03 < -100 ) SUBTRIM_Value03 = 0;
		if(SUBTRIM_Value04 > 100 || SUBTRIM_Value04 < -100 ) SUBTRIM_Value04 = 0;
		if(SUBTRIM_Value05 > 100 || SUBTRIM_Value05 < -100 ) SUBTRIM_Value05 = 0;
		if(SUBTRIM_Value06 > 100 || SUBTRIM_Value06 < -100 ) SUBTRIM_Value06 = 0;
		if(SUBTRIM_Value07 > 100 || SUBTRIM_Value07 < -100 ) SUBTRIM_Value07 = 0;
		if(SUBTRIM_Value08 > 100 || SUBTRIM_Value08 < -100 ) SUBTRIM_Value08 = 0;
		
		if(EPAL_Value01 > 120 || EPAL_Value01 < 0 ) EPAL_Value01 = 96;
		if(EPAL_Value02 > 120 || EPAL_Value02 < 0 ) EPAL_Value02 = 96;
		if(EPAL_Value03 > 120 || EPAL_Value03 < 0 ) EPAL_Value03 = 96;
		if(EPAL_Value04 > 120 || EPAL_Value04 < 0 ) EPAL_Value04 = 96;
		if(EPAL_Value05 > 120 || EPAL_Value05 < 0 ) EPAL_Value05 = 96;
		if(EPAL_Value06 > 120 || EPAL_Value06 < 0 ) EPAL_Value06 = 96;
		if(EPAL_Value07 > 120 || EPAL_Value07 < 0 ) EPAL_Value07 = 96;
		if(EPAL_Value08 > 120 || EPAL_Value08 < 0 ) EPAL_Value08 = 96;
		
		if(EPAR_Value01 > 120 || EPAR_Value01 < 0 ) EPAR_Value01 = 96;
		if(EPAR_Value02 > 120 || EPAR_Value02 < 0 ) EPAR_Value02 = 96;
		if(EPAR_Value03 > 120 || EPAR_Value03 < 0 ) EPAR_Value03 = 96;
		if(EPAR_Value04 > 120 || EPAR_Value04 < 0 ) EPAR_Value04 = 96;
		if(EPAR_Value05 > 120 || EPAR_Value05 < 0 ) EPAR_Value05 = 96;
		if(EPAR_Value06 > 120 || EPAR_Value06 < 0 ) EPAR_Value06 = 96;
		if(EPAR_Value07 > 120 || EPAR_Value07 < 0 ) EPAR_Value07 = 96;
		if(EPAR_Value08 > 120 || EPAR_Value08 < 0 ) EPAR_Value08 = 96;
		
		if(FS_Value01 > 100 || FS_Value01 < 0 ) FS_Value01 = 50;
		if(FS_Value02 > 100 || FS_Value02 < 0 ) FS_Value02 = 50;
		if(FS_Value03 > 100 || FS_Value03 < 0 ) FS_Value03 = 0;
		if(FS_Value04 > 100 || FS_Value04 < 0 ) FS_Value04 = 50;
		if(FS_Value05 > 100 || FS_Value05 < 0 ) FS_Value05 = 50;
		if(FS_Value06 > 100 || FS_Value06 < 0 ) FS_Value06 = 50;
		if(FS_Value07 > 100 || FS_Value07 < 0 ) FS_Value07 = 50;
		if(FS_Value08 > 100 || FS_Value08 < 0 ) FS_Value08 = 50;
				
		if(DELAY_Value01 > 100 || DELAY_Value01 < 0 ) DELAY_Value01 = 100;
		if(DELAY_Value02 > 100 || DELAY_Value02 < 0 ) DELAY_Value02 = 100;
		if(DELAY_Value03 > 100 || DELAY_Value03 < 0 ) DELAY_Value03 = 100;
		if(DELAY_Value04 > 100 || DELAY_Value04 < 0 ) DELAY_Value04 = 100;
		if(DELAY_Value05 > 100 || DELAY_Value05 < 0 ) DELAY_Value05 = 100;
		if(DELAY_Value06 > 100 || DELAY_Value06 < 0 ) DELAY_Value06 = 100;
		if(DELAY_Value07 > 100 || DELAY_Value07 < 0 ) DELAY_Value07 = 100;
		if(DELAY_Value08 > 100 || DELAY_Value08 < 0 ) DELAY_Value08 = 100;
		
		if(DRMIX_Data > 1 || DRMIX_Data < 0 ) DRMIX_Data = 0;
		if(DRCH_Data > 4 || DRCH_Data < 0 ) DRCH_Data = 0;
		if(DRSW_Data > 1 || DRSW_Data < 0 ) DRSW_Data = 0;
		
		if(DRUP_Data > 100 || DRUP_Data < 0 ) DRUP_Data = 100;
		if(DRUP_Data1 > 100|| DRUP_Data1 < 0 ) DRUP_Data1 = 100;
		if(DRUP_Data2 > 100|| DRUP_Data2 < 0 ) DRUP_Data2 = 100;
		if(DRUP_Data3 > 100|| DRUP_Data3 < 0 ) DRUP_Data3 = 100;
		if(DRUP_Data4 > 100|| DRUP_Data4 < 0 ) DRUP_Data4 = 100;
		
		if(DRDOWN_Data > 100 || DRDOWN_Data < 0 ) DRDOWN_Data = 100;
		if(DRDOWN_Data1> 100 || DRDOWN_Data1 < 0 ) DRDOWN_Data1 = 100;
		if(DRDOWN_Data2 > 100 || DRDOWN_Data2 < 0 ) DRDOWN_Data2 = 100;
		if(DRDOWN_Data3 > 100|| DRDOWN_Data3 < 0 ) DRDOWN_Data3 = 100;
		if(DRDOWN_Data4 > 100 || DRDOWN_Data4 < 0 ) DRDOWN_Data4 = 100;
		
		if(ATTICH_Data > 5 || ATTICH_Data < 0 ) ATTICH_Data = 4;
		
		if(ATTI_Data1 > 100 || ATTI_Data1 < 0 ) ATTI_Data1 = 14;
		if(ATTI_Data2 > 100 || ATTI_Data2 < 0 )ATTI_Data2 = 29;
		if(ATTI_Data3 > 100 || ATTI_Data3 < 0 )ATTI_Data3 = 44;
		if(ATTI_Data4 > 100 || ATTI_Data4 < 0 )ATTI_Data4 = 56;
		if(ATTI_Data5 > 100 || ATTI_Data5 < 0 ) ATTI_Data5 = 69;
		if(ATTI_Data6 > 100 || ATTI_Data6 < 0 ) ATTI_Data6 = 88;
		
		if(ELEMIX_Data > 1 || ELEMIX_Data < 0 ) ELEMIX_Data = 0;
		if(ELE_Data1 > 100 || ELE_Data1 < -100 ) ELE_Data1 = 100;
		if(ELE_Data2 > 100 || ELE_Data2 < -100 ) ELE_Data2 = 100;
		if(ELE_Data3 > 100 || ELE_Data3 < -100 ) ELE_Data3 = 100;
		if(ELE_Data4 > 100 || ELE_Data4 < -100 ) ELE_Data4 = -100;
		if(ELE_Data5 > 100 || ELE_Data5 < -100 ) ELE_Data5 = 100;
		if(ELE_Data6 > 100 || ELE_Data6 < -100 ) ELE_Data6 = 100;
		
		if(VMIX_Data > 1 || VMIX_Data < 0 ) VMIX_Data = 0;
		if(V_Data1 > 100 || V_Data1 < -100 ) V_Data1 = 50;
		if(V_Data2 > 100 || V_Data2 < -100 ) V_Data2 = -50;
		if(V_Data3 > 100 || V_Data3 < -100 ) V_Data3 = 50;
		if(V_Data4 > 100 || V_Data4 < -100 ) V_Data4 = 50;
		
		if(AUXCH5_Data > 5 || AUXCH5_Data < 0 ) AUXCH5_Data = 1;
		if(AUXCH6_Data > 5 || AUXCH6_Data < 0 )AUXCH6_Data = 3;
		if(AUXCH7_Data > 5 || AUXCH7_Data < 0 )AUXCH7_Data = 0;
		if(AUXCH8_Data > 5 || AUXCH8_Data < 0 )AUXCH8_Data = 2;
		
		// Example: typing "60" gives Valarm_Data 60, reset to 0, and VoltAlarm 600, reset to 37.
		// Typing "4.5" keeps 4.5 and 45.
		if(Valarm_Data > 50 || Valarm_Data < 0 ) Valarm_Data = 0;
		if(VoltAlarm > 500 || VoltAlarm < 0 ) VoltAlarm = 37;
		if(STKMODE_Data > 4 || STKMODE_Data < 0 ) STKMODE_Data = 1;
		
		if(PRMMIX01_Data > 2 || PRMMIX01_Data < 0 ) PRMMIX01_Data = 0;
		if(PRMMAS01_Data > 10 | PRMMAS01_Data < 0 ) PRMMAS01_Data = 0;
		if(PRMSLA01_Data > 10 | PRMSLA01_Data < 0) PRMSLA01_Data = 3;
		if(PRM01_Data1 > 100 || PRM01_Data1 < -100 ) PRM01_Data1 = 0;
		if(PRM01_Data2 > 100 || PRM01_Data2 < -100 ) PRM01_Data2 = 0;
		if(PRM01_Data3 > 100 || PRM01_Data3 < -100 ) PRM01_Data3 = 0;
		
		if(PRMMIX02_Data > 2 || PRMMIX02_Data < 0 ) PRMMIX02_Data = 0;
		if(PRMMAS02_Data > 10 | PRMMAS02_Data < 0) PRMMAS02_Data = 1;
		if(PRMSLA02_Data > 10 | PRMSLA02_Data < 0) PRMSLA02_Data = 5;
		if(PRM02_Data1 > 100 || PRM02_Data1 < -100 ) PRM02_Data1 = 0;
		if(PRM02_Data2 > 100 || PRM02_Data2 < -100 ) PRM02_Data2 = 0;
		if(PRM02_Data3 > 100 || PRM02_Data3 < -100 ) PRM02_Data3 = 0;
		
		// The private preferences file "sp_demo", shared with GetAllData and ResetData.
		SharedPreferences preferences = getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		// A fixed value of 11 is written under "age".
		editor.putInt("age", 11);
		
		editor.putInt("CH1_SUB",SUBTRIM_Value01);
		editor.putInt("CH2_SUB",SUBTRIM_Value02);
		editor.putInt("CH3_SUB",SUBTRIM_Value03);
		editor.putInt("CH4_SUB",SUBTRIM_Value04);
		editor.putInt("CH5_SUB",SUBTRIM_Value05);
		editor.putInt("CH6_SUB",SUBTRIM_Value06);
		editor.putInt("CH7_SUB",SUBTRIM_Value07);
		editor.putInt("CH8_SUB",SUBTRIM_Value08);
		

		editor.putInt("CH1_REV",CH1_REVData);
		editor.putInt("CH2_REV",CH2_REVData);
		editor.putInt("CH3_REV",CH3_REVData);
		editor.putInt("CH4_REV",CH4_REVData);
		editor.putInt("CH5_REV",CH5_REVData);
		editor.putInt("CH6_REV",CH6_REVData);
		editor.putInt("CH7_REV",CH7_REVData);
		editor.putInt("CH8_REV",CH8_REVData);
		
		
		editor.putInt("CH1_EPAL",EPAL_Value01);
		editor.putInt("CH2_EPAL",EPAL_Value02);
		editor.putInt("CH3_EPAL",EPAL_Value03);
		editor.putInt("CH4_EPAL",EPAL_Value04);
		editor.putInt("CH5_EPAL",EPAL_Value05);
		editor.putInt("CH6_EPAL",EPAL_Value06);
		editor.putInt("CH7_EPAL",EPAL_Value07);
		editor.putInt("CH8_EPAL",EPAL_Value08);
		

		editor.putInt("CH1_EPAR",EPAR_Value01);
		editor.putInt("CH2_EPAR",EPAR_Value02);
		editor.putInt("CH3_EPAR",EPAR_Value03);
		editor.putInt("CH4_EPAR",EPAR_Value04);
		editor.putInt("CH5_EPAR",EPAR_Value05);
		editor.putInt("CH6_EPAR",EPAR_Value06);
		editor.putInt("CH7_EPAR",EPAR_Value07);
		editor.putInt("CH8_EPAR",EPAR_Value08);
		
		editor.putInt("CH1_FS",FS_Value01);
		editor.putInt("CH2_FS",FS_Value02);
		editor.putInt("CH3_FS",FS_Value03);
		editor.putInt("CH4_FS",FS_Value04);
		editor.putInt("CH5_FS",FS_Value05);
		editor.putInt("CH6_FS",FS_Value06);
		editor.putInt("CH7_FS",FS_Value07);
		editor.putInt("CH8_FS",FS_Value08);
		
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
		
		editor.putInt("VoltAlarm",VoltAlarm);
		editor.putInt("Version",Version_Data);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}


    /**
     * Sets every field to its default and saves all of them to "sp_demo" under the same keys
     * ShareData uses. The views are not touched, so SystemUI_Init must follow, as it does in the
     * Reset button's handler.
     */
    private void ResetData(){
        CH1_REVData = 0;//遥控逆向
        CH2_REVData = 0;//遥控逆向
        CH3_REVData = 1;//遥控逆向
        CH4_REVData = 0;//遥控逆向
        CH5_REVData = 0;//遥控逆向
        CH6_REVData = 0;//遥控逆向
        CH7_REVData = 0;//遥控逆向
        CH8_REVData = 0;//遥控逆向
        SUBTRIM_Value01 = 0;//通道中立位置值
        SUBTRIM_Value02 = 0;//通道中立位置值
        SUBTRIM_Value03 = 0;//通道中立位置值
        SUBTRIM_Value04 = 0;//通道中立位置值
        SUBTRIM_Value05 = 0;//通道中立位置值
        SUBTRIM_Value06 = 0;//通道中立位置值
        SUBTRIM_Value07 = 0;//通道中立位置值
        SUBTRIM_Value08 = 0;//通道中立位置值

        EPAL_Value01 = 96;//通道舵量值 左
        EPAL_Value02 = 96;//通道舵量值 左
        EPAL_Value03 = 96;//通道舵量值 左
        EPAL_Value04 = 96;//通道舵量值 左
        EPAL_Value05 = 96;//通道舵量值 左
        EPAL_Value06 = 96;//通道舵量值 左
        EPAL_Value07 = 96;//通道舵量值 左
        EPAL_Value08 = 96;//通道舵量值 左
        EPAR_Value01 = 96;//通道舵量值 右
        EPAR_Value02 = 96;//通道舵量值 右
        EPAR_Value03 = 96;//通道舵量值 右
        EPAR_Value04 = 96;//通道舵量值 右
        EPAR_Value05 = 96;//通道舵量值 右
        EPAR_Value06 = 96;//通道舵量值 右
        EPAR_Value07 = 96;//通道舵量值 右
        EPAR_Value08 = 96;//通道舵量值 右

        FS_Value01 = 50;//FAIL SAFE 数值
        FS_Value02 = 50;//FAIL SAFE 数值
        FS_Value03 = 0;//FAIL SAFE 数值
        FS_Value04 = 50;//FAIL SAFE 数值
        FS_Value05 = 50;//FAIL SAFE 数值
        FS_Value06 = 50;//FAIL SAFE 数值
        FS_Value07 = 50;//FAIL SAFE 数值
        FS_Value08 = 50;//FAIL SAFE 数值

        DELAY_Value01 = 100;//输出延迟值
        DELAY_Value02 = 100;//输出延迟值
        DELAY_Value03 = 100;//输出延迟值
        DELAY_Value04 = 100;//输出延迟值
        DELAY_Value05 = 100;//输出延迟值
        DELAY_Value06 = 100;//输出延迟值
        DELAY_Value07 = 100;//输出延迟值
        DELAY_Value08 = 100;//输出延迟值

        DRMIX_Data = 0;//DRMIX
        DRCH_Data = 0;//DRCH
        DRSW_Data = 0;//DRSW
        DRUP_Data = 100;//DRUP
        DRUP_Data1 = 100;//DRUP
        DRUP_Data2 = 100;//DRUP
        DRUP_Data3 = 100;//DRUP
        DRUP_Data4 = 100;//DRUP
        DRDOWN_Data = 100;//DRDOWN
        DRDOWN_Data1 = 100;//DRDOWN
        DRDOWN_Data2 = 100;//DRDOWN
        DRDOWN_Data3 = 100;//DRDOWN
        DRDOWN_Data4 = 100;//DRDOWN

        ATTICH_Data = 4;//ATTICH
        ATTI_Data1 = 14;//ATT1
        ATTI_Data2 = 29;//ATT2
        ATTI_Data3 = 44;//ATT3
        ATTI_Data4 = 56;///ATT4
        ATTI_Data5 = 69;///ATT5
        ATTI_Data6 = 88;///ATT6

        ELEMIX_Data = 0;//ELEMIX
        ELE_Data1 = 100;//ELEMIX
        ELE_Data2 = 100;//ELEMIX
        ELE_Data3 = 100;//ELEMIX
        ELE_Data4 = -100;//ELEMIX
        ELE_Data5 = 100;//ELEMIX
        ELE_Data6 = 100;//ELEMIX

        VMIX_Data = 0;//V-TAIL MIX
        V_Data1 = 50;//V-TAIL MIX
        V_Data2 = -50;//V-TAIL MIX
        V_Data3 = 50;//V-TAIL MIX
        V_Data4 = 50;//V-TAIL MIX

        AUXCH5_Data = 1;//AUXCH5
        AUXCH6_Data = 3;//AUXCH6
        AUXCH7_Data = 0;//AUXCH7
        AUXCH8_Data = 2;//AUXCH8
        // Ends with VoltAlarm 37 and Valarm_Data 3.7; the 0.0 assigned first is overwritten.
        Valarm_Data = 0.0;//电压报警值
        VoltAlarm = 37;
        Valarm_Data = VoltAlarm;
        Valarm_Data = Valarm_Data / 10;


        STKMODE_Data = 1;//STKMODE

        PRMMIX01_Data = 0;//PRMMIX01
        PRMMAS01_Data = 0;//PRMMAS01
        PRMSLA01_Data = 3;//PRMSLA01
        PRM01_Data1 = 0;//PRM01
        PRM01_Data2 = 0;//PRM01
        PRM01_Data3 = 0;//PRM01

        PRMMIX02_Data = 0;//PRMMIX02
        PRMMAS02_Data = 1;//PRMMAS02
        PRMSLA02_Data = 5;//PRMSLA02
        PRM02_Data1 = 0;//PRM02
        PRM02_Data2 = 0;//PRM02
        PRM02_Data3 = 0;//PRM02
        // Version_Data becomes 501 here, while its initializer and the GetAllData fallback are
        // 500.
        Version_Data = 501;//发射端版本

        //存储信息
        SharedPreferences sp = getSharedPreferences("sp_demo", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        edit.putInt("age",11);
        edit.putInt("CH1_SUB",SUBTRIM_Value01);
        edit.putInt("CH2_SUB",SUBTRIM_Value02);
        edit.putInt("CH3_SUB",SUBTRIM_Value03);
        edit.putInt("CH4_SUB",SUBTRIM_Value04);
        edit.putInt("CH5_SUB",SUBTRIM_Value05);
        edit.putInt("CH6_SUB",SUBTRIM_Value06);
        edit.putInt("CH7_SUB",SUBTRIM_Value07);
        edit.putInt("CH8_SUB",SUBTRIM_Value08);
        //存储
        edit.putInt("CH1_REV",CH1_REVData);
        edit.putInt("CH2_REV",CH2_REVData);
        edit.putInt("CH3_REV",CH3_REVData);
        edit.putInt("CH4_REV",CH4_REVData);
        edit.putInt("CH5_REV",CH5_REVData);
        edit.putInt("CH6_REV",CH6_REVData);
        edit.putInt("CH7_REV",CH7_REVData);
        edit.putInt("CH8_REV",CH8_REVData);
        //存储
        edit.putInt("CH1_EPAL",EPAL_Value01);
        edit.putInt("CH2_EPAL",EPAL_Value02);
        edit.putInt("CH3_EPAL",EPAL_Value03);
        edit.putInt("CH4_EPAL",EPAL_Value04);
        edit.putInt("CH5_EPAL",EPAL_Value05);
        edit.putInt("CH6_EPAL",EPAL_Value06);
        edit.putInt("CH7_EPAL",EPAL_Value07);
        edit.putInt("CH8_EPAL",EPAL_Value08);
        //存储
        edit.putInt("CH1_EPAR",EPAR_Value01);
        edit.putInt("CH2_EPAR",EPAR_Value02);
        edit.putInt("CH3_EPAR",EPAR_Value03);
        edit.putInt("CH4_EPAR",EPAR_Value04);
        edit.putInt("CH5_EPAR",EPAR_Value05);
        edit.putInt("CH6_EPAR",EPAR_Value06);
        edit.putInt("CH7_EPAR",EPAR_Value07);
        edit.putInt("CH8_EPAR",EPAR_Value08);
        //存储
        edit.putInt("CH1_FS",FS_Value01);
        edit.putInt("CH2_FS",FS_Value02);
        edit.putInt("CH3_FS",FS_Value03);
        edit.putInt("CH4_FS",FS_Value04);
        edit.putInt("CH5_FS",FS_Value05);
        edit.putInt("CH6_FS",FS_Value06);
        edit.putInt("CH7_FS",FS_Value07);
        edit.putInt("CH8_FS",FS_Value08);
        //存储
        edit.putInt("CH1_DELAY",DELAY_Value01);
        edit.putInt("CH2_DELAY",DELAY_Value02);
        edit.putInt("CH3_DELAY",DELAY_Value03);
        edit.putInt("CH4_DELAY",DELAY_Value04);
        edit.putInt("CH5_DELAY",DELAY_Value05);
        edit.putInt("CH6_DELAY",DELAY_Value06);
        edit.putInt("CH7_DELAY",DELAY_Value07);
        edit.putInt("CH8_DELAY",DELAY_Value08);
        //存储
        edit.putInt("DRMIX",DRMIX_Data);
        edit.putInt("DRCH",DRCH_Data);
        edit.putInt("DRSW",DRSW_Data);
        edit.putInt("DRUP",DRUP_Data);
        edit.putInt("DRUP01",DRUP_Data1);
        edit.putInt("DRUP02",DRUP_Data2);
        edit.putInt("DRUP03",DRUP_Data3);
        edit.putInt("DRUP04",DRUP_Data4);
        //存储
        edit.putInt("DRDOWN",DRDOWN_Data);
        edit.putInt("DRDOWN01",DRDOWN_Data1);
        edit.putInt("DRDOWN02",DRDOWN_Data2);
        edit.putInt("DRDOWN03",DRDOWN_Data3);
        edit.putInt("DRDOWN04",DRDOWN_Data4);
        //存储
        edit.putInt("ATTICH",ATTICH_Data);
        edit.putInt("ATTID1",ATTI_Data1);
        edit.putInt("ATTID2",ATTI_Data2);
        edit.putInt("ATTID3",ATTI_Data3);
        edit.putInt("ATTID4",ATTI_Data4);
        edit.putInt("ATTID5",ATTI_Data5);
        edit.putInt("ATTID6",ATTI_Data6);
        //存储
        edit.putInt("ELEMIX",ELEMIX_Data);
        edit.putInt("ELED1",ELE_Data1);
        edit.putInt("ELED2",ELE_Data2);
        edit.putInt("ELED3",ELE_Data3);
        edit.putInt("ELED4",ELE_Data4);
        edit.putInt("ELED5",ELE_Data5);
        edit.putInt("ELED6",ELE_Data6);
        //存储
        edit.putInt("VMIX",VMIX_Data);
        edit.putInt("VD1",V_Data1);
        edit.putInt("VD2",V_Data2);
        edit.putInt("VD3",V_Data3);
        edit.putInt("VD4",V_Data4);
        //存储
        edit.putInt("AUXCH5",AUXCH5_Data);
        edit.putInt("AUXCH6",AUXCH6_Data);
        edit.putInt("AUXCH7",AUXCH7_Data);
        edit.putInt("AUXCH8",AUXCH8_Data);
        //存储
        edit.putInt("STKMODE",STKMODE_Data);
        //存储
        edit.putInt("PRMMIX01",PRMMIX01_Data);
        edit.putInt("PRMMAS01",PRMMAS01_Data);
        edit.putInt("PRMSLA01",PRMSLA01_Data);
        edit.putInt("PRM01D1",PRM01_Data1);
        edit.putInt("PRM01D2",PRM01_Data2);
        edit.putInt("PRM01D3",PRM01_Data3);

        edit.putInt("PRMMIX02",PRMMIX02_Data);
        edit.putInt("PRMMAS02",PRMMAS02_Data);
        edit.putInt("PRMSLA02",PRMSLA02_Data);
        edit.putInt("PRM02D1",PRM02_Data1);
        edit.putInt("PRM02D2",PRM02_Data2);
        edit.putInt("PRM02D3",PRM02_Data3);

        edit.putInt("VoltAlarm",VoltAlarm);
        edit.putInt("Version",Version_Data);

        // Saves all the defaults in one synchronous commit.
        edit.commit();
    }

    /**
     * Disables all five buttons together, and Button_True enables the same five. Every button
     * field must already be assigned, because a null one throws NullPointerException here.
     */
    private void Button_False(){
        btnConnectDisconnect.setEnabled(false);
        ServoBT.setEnabled(false);
        BasicBT.setEnabled(false);
        AdvanceBT.setEnabled(false);
        ExitBT.setEnabled(false);
    }

    private void Button_True(){
        btnConnectDisconnect.setEnabled(true);
        ServoBT.setEnabled(true);
        BasicBT.setEnabled(true);
        AdvanceBT.setEnabled(true);
        ExitBT.setEnabled(true);
    }

    //数据处理
    public void StartProcessTransData(){

    }

    /**
     * Copies the position into AUXCH5_Data. SendData and Save write it as a single decimal digit,
     * and ShareData resets any position above 5 to 1.
     */
    public class AUXCH5SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH5_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Same for AUXCH6_Data, which ShareData resets to 3 when it is out of range.
     */
    public class AUXCH6SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH6_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Same for AUXCH7_Data, which is reset to 0 when it is out of range.
     */
    public class AUXCH7SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH7_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Same for AUXCH8_Data, which is reset to 2 when it is out of range.
     */
    public class AUXCH8SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH8_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * The position is stored as it is; the records send position + 1 as one digit, and ShareData
     * accepts 0 to 4.
     */
    public class STKMODESelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            STKMODE_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * The mix type index for mix 1, which ShareData accepts from 0 to 2.
     */
    public class PROMMIX01SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMIX01_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * The MAS index for mix 1, written as one decimal digit; ShareData resets it to 0 above 10.
     */
    public class PROMMAS01SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMAS01_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * The SLA index for mix 1; ShareData resets it to 3 when it is out of range.
     */
    public class PROMSLA01SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMSLA01_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * The mix type index for mix 2, accepted from 0 to 2.
     */
    public class PROMMIX02SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMIX02_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * The MAS index for mix 2; ShareData resets it to 1 when it is out of range.
     */
    public class PROMMAS02SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMAS02_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * The SLA index for mix 2; ShareData resets it to 5 when it is out of range.
     */
    public class PROMSLA02SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMSLA02_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }
}
