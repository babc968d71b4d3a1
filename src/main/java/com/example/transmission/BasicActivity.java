/*
 * Runs one settings screen for a connected BLE device. It reaches BleService only through
 * MainActivity's shared static fields, and a local broadcast receiver turns service events into
 * field updates or into new local broadcasts. Per-channel settings are int fields loaded from
 * SharedPreferences at start, and are updated from reply frames, edit fields and a text file;
 * ShareData saves them back. A 100 ms handler tick unlocks buttons after an operation and copies
 * received values into the views. Write sends two ASCII setting frames and then "WWWWWWW" on a
 * worker thread; Read sends "RRRR".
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
import android.content.IntentFilter;
import android.view.Menu;
import android.view.MenuItem;
import java.io.UnsupportedEncodingException;
import android.bluetooth.BluetoothDevice;
import android.content.res.Configuration;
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

// 基类Activity, 集中处理Service的回调函数
public class BasicActivity extends Activity {

    /**
     * Request code for DeviceListActivity. onActivityResult reads the chosen address from that
     * result, keeps the device in MainActivity.mDevice and asks the shared service to connect to
     * it.
     */
    private static final int REQUEST_SELECT_DEVICE = 1;
    /**
     * Request code for the system prompt that turns Bluetooth on. The connect button and onResume
     * both raise it. A result other than RESULT_OK closes this screen.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Request code whose result carries "fileName" and "path" extras. onActivityResult then
     * measures that file and reads it whole into inputBuffers for TransDataPacket.
     */
    private static final int SELECT_FILE_REQ = 3;
    /**
     * Log tag used by the service connection. The other log calls in this class pass the same text
     * "sinoUART" as a literal, so renaming this constant alone would split the log output across
     * two tags.
     */
    public static final String TAG = "sinoUART";
    /**
     * Connection states kept in the shared MainActivity.mState. The receiver stores 20 on GATT
     * connect and 21 on disconnect. service_init, MenuChoice and onBackPressed only compare
     * against 20, so any other value counts as disconnected.
     */
    public static final int UART_PROFILE_CONNECTED = 20;
    public static final int UART_PROFILE_DISCONNECTED = 21;
    /**
     * Static item indexes that the receiver overwrites from the TX power, advertising cycle,
     * connect interval and COM port broadcasts; a missing extra stores 0. Being static, one copy
     * is shared by every instance of this class.
     */
    public static int txPowerItemIndex;
    public static int advCycleItemIndex;
    public static int connectIntervalItemIndex;
    public static int comPortItemIndex;
    /**
     * Encoder for outgoing frames. sendAesKey gives it the fresh nine-byte key and resets its
     * counter to 0, then each Send method passes BleService.sendValue to it with 0xa5 before the
     * write, but only while AesTransEnable is set.
     */
    public static AesHandler aesHandlerToDevice = new AesHandler();
    /**
     * Handler that each received data frame is passed to, with 0x5A, before its bytes are parsed,
     * but only while AesTransFromDev is set.
     */
    public static AesHandler aesHandlerToPhone = new AesHandler();
    /**
     * These static flags persist across screens until something resets them.
     */
    // 控制AES加密开关,default为关
    public static boolean AesTransEnable = false;
    // 控制蓝牙转发AES加密开关,default为关
    public static boolean AesTransFromDev = false;
    /**
     * Plain-text copy of the last frame a Send method built. It is stored before the key exchange
     * and before the bytes reach the encoder, so it never holds encoded output from this class.
     */
    public static String origSendString = "";
    /**
     * Static flag shared across instances; nothing in this class reads or writes it after its
     * declaration.
     */
    public static boolean hasAesEnableChar = false;

    /**
     * The connect button's label decides what a press does: the CONNECT string opens the device
     * list, any other label disconnects. service_init and the GATT events set that label.
     */
    private Button btnConnectDisconnect;
    /**
     * Set to true when the file picker returns data. This class never sets it back to false.
     */
    private boolean didSelectedFile = false;
    /**
     * Path from the picker's "path" extra, passed to the service by TransDataPacket.
     */
    private String selectedFileURL;
    /**
     * Byte count taken from FileInputStream.available() for the picked file. The transfer-finished
     * message reports it and TransDataPacket hands it to the service. It stays 0 when the file
     * cannot be opened.
     */
    private long selectedFileSize;
    /**
     * Whole content of the picked file. It is sized to selectedFileSize and filled by a single
     * read call.
     */
    private byte[] inputBuffers;
    /**
     * Millisecond stamps from SystemClock.elapsedRealtime(), which wall-clock changes do not move.
     * Read, Write and TransDataPacket set startTime. The transfer-finished and has-written events
     * set endTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Snapshot of BleService.txBytesCount taken just before each write. showSpeedMessage subtracts
     * it from the current count to get the bytes sent since then.
     */
    private long lastTxBytesCount = 0;
    /**
     * Nine-byte key packet. sendAesKey fills bytes 0 to 7 with random values and byte 8 with the
     * low eight bits of their sum, then shares this same array with aesHandlerToDevice.
     */
    public byte[] transKeyBuff = new byte[9];
    /**
     * Buttons found in onCreate. Read, Write, Save and Load are enabled and disabled one by one,
     * while the connect, Servo, Advance, System and Exit buttons change together through
     * Button_False and Button_True.
     */
    private Button SaveButton;
    private Button ReadButton;
    private Button WriteButton;
    private Button SystemBT;
    private Button BasicBT;
    private Button AdvanceBT;
    private Button ServoBT;
    private Button ExitBT;
    private Button LoadButton;
    /**
     * savefileStr is the text Save writes to the file. getfileStr is the text readTxtFromFile
     * returned for Load. After a failed read it holds "no01" or "no02", which Load leaves alone
     * because FileExistFlag is then 0.
     */
    public String savefileStr;
    public String getfileStr;

    /**
     * Button lock for the timer. 1 means an operation has disabled the buttons, and each tick
     * counts Link_Cnt up until it reaches 20, when the buttons come back. With TIME at 100 ms that
     * is about two seconds. The connect and disconnect events clear the flag sooner.
     */
    private int Link_Flag = 0;
    private int Link_Cnt = 0;
    /**
     * Timer period in milliseconds, used for the first post in onCreate and for every repost.
     */
    private int TIME = 100;
    /**
     * Raw voltage word from bytes 18 and 19 of an FE 18 frame. The tick shows it divided by 100
     * with one decimal place: 1234 shows as "12.3 V". A disconnect resets it to 0.
     */
    double Volt_Data = 0;

    /**
     * Live channel words from an FE 18 frame, bytes 2 to 17, two bytes each with the high byte
     * first. They start at 1000, the value ValueFromInitialData treats as the centre.
     */
    public int CH1_Value = 1000;
    public int CH2_Value = 1000;
    public int CH3_Value = 1000;
    public int CH4_Value = 1000;
    public int CH5_Value = 1000;
    public int CH6_Value = 1000;
    public int CH7_Value = 1000;
    public int CH8_Value = 1000;
    /**
     * Each spinner gets its index on the next tick where ReadFlag is nonzero.
     */
    //下拉框索引值
    /**
	 * One digit per channel. Load and save write each as a single decimal character, so a value
	 * above 9 would shift every later file offset. Channel 3 starts at 1 and the others at 0.
	 */
    // Audio Mode Page1
    /**
     * Reversal flags are limited to 0 or 1. Channel 3 starts at 1, every other channel at 0.
     */
    //servo reverse control
    public int CH1_REVData = 0;
    /**
     * Like CH1_REVData, these flags are set by bytes 3 to 10 of a 0x44 frame, by the spinner
     * listeners, by Load and by the "CHn_REV" preference keys. A spinner's selected position is
     * stored as the flag.
     */
    public int CH2_REVData = 0;
    public int CH3_REVData = 1;
    public int CH4_REVData = 0;
    public int CH5_REVData = 0;
    public int CH6_REVData = 0;
    public int CH7_REVData = 0;
    public int CH8_REVData = 0;
    /**
	 * Subtrim per channel, allowed range -100 to 100. Saved as two hex digits of value + 120, so
	 * -100 becomes "14", 0 becomes "78" and 100 becomes "dc".
	 */
    // Audio Mode Page2
    //SUB-TRIM
    //CH1
    public int SUBTRIM_Value01 = 0;
    /**
     * Subtrims also arrive in bytes 3 to 10 of a 0x55 frame as value + 120, so a received 0x78
     * gives 0 and 0x6E (110) gives -10.
     */
    public int SUBTRIM_Value02 = 0;
    public int SUBTRIM_Value03 = 0;
    public int SUBTRIM_Value04 = 0;
    public int SUBTRIM_Value05 = 0;
    public int SUBTRIM_Value06 = 0;
    public int SUBTRIM_Value07 = 0;
    //CH8
    public int SUBTRIM_Value08 = 0;
    /**
	 * Left end point per channel, allowed range 0 to 120, default 96. Saved as two hex digits of
	 * value + 16, so 96 becomes "70" and 120 becomes "88".
	 */
    //EPAL
    public int EPAL_Value01 = 96;
    /**
     * The 0x66 frame fills the left end points from bytes 3 to 10 as raw unsigned bytes, without
     * the + 16 used in the file and in SendData, so a received 0x60 arrives as 96.
     */
    public int EPAL_Value02 = 96;
    public int EPAL_Value03 = 96;
    public int EPAL_Value04 = 96;
    public int EPAL_Value05 = 96;
    public int EPAL_Value06 = 96;
    public int EPAL_Value07 = 96;
    public int EPAL_Value08 = 96;

    /**
	 * Right end point per channel. It uses the same range, default and + 16 file encoding as the
	 * left end point.
	 */
    //EPAR
    public int EPAR_Value01 = 96;
    /**
     * The 0x77 frame fills these from bytes 3 to 10 as raw unsigned bytes.
     */
    public int EPAR_Value02 = 96;
    public int EPAR_Value03 = 96;
    public int EPAR_Value04 = 96;
    public int EPAR_Value05 = 96;
    public int EPAR_Value06 = 96;
    public int EPAR_Value07 = 96;
    public int EPAR_Value08 = 96;

    /**
	 * FS per channel, allowed range 0 to 100, default 50 except channel 3, which defaults to 0.
	 * Saved as value + 16 in hex, so 50 becomes "42".
	 */
    //Failsafe
    public int FS_Value01 = 50;
    /**
     * Bytes 3 to 10 of a 0x88 frame arrive as raw values. Channel 3 is the only one that starts at
     * 0, and its edit field also falls back to "0" instead of "50".
     */
    public int FS_Value02 = 50;
    public int FS_Value03 = 0;
    public int FS_Value04 = 50;
    public int FS_Value05 = 50;
    public int FS_Value06 = 50;
    public int FS_Value07 = 50;
    public int FS_Value08 = 50;

    /**
	 * Delay per channel, allowed range 0 to 100, default 100. Saved as value + 16 in hex, so 100
	 * becomes "74".
	 */
    //Delay
    public int DELAY_Value01 = 100;
    /**
     * Bytes 3 to 10 of a 0xA4 frame arrive as raw values. The edit fields fall back to "100" when
     * they are empty or out of range.
     */
    public int DELAY_Value02 = 100;
    public int DELAY_Value03 = 100;
    public int DELAY_Value04 = 100;
    public int DELAY_Value05 = 100;
    public int DELAY_Value06 = 100;
    public int DELAY_Value07 = 100;
    public int DELAY_Value08 = 100;

    /**
	 * DRCH_Data picks which of the four DRUP/DRDOWN slots the loaded pair goes into. The file
	 * holds only one DRUP/DRDOWN pair.
	 */
    //Audio Mode Page3
    //D/R Mix
    public int DRMIX_Data = 0;
    /**
     * Range checks accept 0 to 4. Load puts the file's pair into slot 1, 2 or 3 for a value of 0,
     * 1 or 2, and into slot 4 for any other value, so 3 and 4 both land in slot 4.
     */
    public int DRCH_Data = 0;
    /**
     * Only range-checked to 0 or 1 and kept under the "DRSW" preference key. No frame or file
     * field carries it.
     */
    public int DRSW_Data=0;
    /**
	 * DRUP_Data and DRDOWN_Data hold the pair that is written to the file. The numbered copies
	 * keep one pair per DRCH_Data value.
	 */
    //D/R RATE
    public int DRUP_Data = 100;
    /**
     * The numbered up rates come from bytes 3 to 6 of a 0xA5 frame as raw values. Preferences keep
     * them under "DRUP01" to "DRUP04".
     */
    public int DRUP_Data1=100;
    public int DRUP_Data2=100;
    public int DRUP_Data3=100;
    public int DRUP_Data4=100;
    /**
     * DRDOWN_Data is written only by Load and preferences. The numbered down rates come from bytes
     * 7 to 10 of a 0xA5 frame.
     */
    public int DRDOWN_Data = 100;
    public int DRDOWN_Data1=100;
    public int DRDOWN_Data2=100;
    public int DRDOWN_Data3=100;
    public int DRDOWN_Data4=100;

    //Audio Mode Page4
    //ATTI MIX
    //CH
    public int ATTICH_Data = 0;
    /**
	 * Saved as value + 16 in hex, so 14 becomes "1e", 29 becomes "2d" and 44 becomes "3c".
	 */
    //Rate1 ~ Rate6
    public int ATTI_Data1 = 14;
    public int ATTI_Data2 = 29;
    public int ATTI_Data3 = 44;
    /**
     * All six rates come from bytes 4 to 9 of a 0xA1 frame as raw values, with the channel from
     * byte 3. Range checks allow 0 to 100 and reset each rate to its own declared default.
     */
    public int ATTI_Data4=56;
    public int ATTI_Data5=69;
    public int ATTI_Data6=88;
    //Audio Mode Page5
    public int ELEMIX_Data=0;
    /**
     * ELE values arrive in a 0xA2 frame as byte minus 120, bytes 4 to 9, in the order 1, 5, 2, 6,
     * 3, 4. SendData2 and Save write them in that same order with + 120. Valid range is -100 to
     * 100; ELE_Data4 resets to -100 and the others to 100.
     */
    public int ELE_Data1=100;
    public int ELE_Data2=100;
    public int ELE_Data3=100;
    public int ELE_Data4=-100;
    public int ELE_Data5=100;
    public int ELE_Data6=100;
    //Audio Mode Page6
    public int VMIX_Data=0;
    /**
     * V values arrive in bytes 4 to 7 of a 0xA3 frame as byte minus 100. SendData2, Save and Load
     * use an offset of 116 in two hex digits instead: 50 is written as "a6", which is 166. The
     * same frame carries DRMIX_Data in byte 8.
     */
    public int V_Data1=50;
    public int V_Data2=-50;
    public int V_Data3=50;
    public int V_Data4=50;
    //Audio Mode Page 7
    public int AUXCH5_Data=1;
    public int AUXCH6_Data=3;
    public int AUXCH7_Data=0;
    public int AUXCH8_Data=2;

    /**
     * Alarm voltage in volts. The receiver, Load and GetAllData derive it as VoltAlarm divided by
     * ten: 37 gives 3.7. The range checks reset it to 0 when it falls outside 0 to 50.
     */
    public double Valarm_Data = 0;
    // 3.7v
    public int VoltAlarm = 37;

    //Stick Mode
    //Mode 2
    public int STKMODE_Data = 1;
    /**
     * Version word from bytes 7 and 8 of a 0x99 frame, high byte first, so 0x01 0xF4 reads as 500.
     * Preferences store it under "Version", but the frames and the file do not carry it.
     */
    public int Version_Data = 500;

    //Powerful Mode Page2~4
    public int PRMMIX01_Data = 0;
    //CH1
    public int PRMMAS01_Data = 0;
    //CH4
    public int PRMSLA01_Data = 3;
    //PRMMIX01 SEL_PRMCH1 Rate
    public int PRM01_Data1 = 0;
    //PRMMIX01 RATE1
    public int PRM01_Data2 = 0;
    //PRMMIX01 RATE2
    public int PRM01_Data3 = 0;

    /**
     * The second mix set. A 0xA6 frame carries all six rates as byte minus 100 plus both masters
     * as raw bytes. A 0xA7 frame carries both slaves and both mix flags. The file and SendData2
     * store each rate with + 116 as two hex digits.
     */
    public int PRMMIX02_Data = 0;
    public int PRMMAS02_Data = 1;
    public int PRMSLA02_Data = 5;
    public int PRM02_Data1 = 0;
    public int PRM02_Data2 = 0;
    public int PRM02_Data3 = 0;

    /**
     * Shows the received voltage while ReadFlag is 0. The tick rewrites it every 100 ms, so text
     * typed into it does not stay.
     */
    EditText Volt_EditText;
    /**
     * Edit fields for the five per-channel groups, bound in onCreate. ShareData parses them back
     * into the int fields, so typed values only reach the frames, the file and the preferences
     * through ShareData.
     */
    EditText SUB_EditText01;
    EditText SUB_EditText02;
    EditText SUB_EditText03;
    EditText SUB_EditText04;
    EditText SUB_EditText05;
    EditText SUB_EditText06;
    EditText SUB_EditText07;
    EditText SUB_EditText08;
    EditText EPAL_EditText01;
    EditText EPAL_EditText02;
    EditText EPAL_EditText03;
    EditText EPAL_EditText04;
    EditText EPAL_EditText05;
    EditText EPAL_EditText06;
    EditText EPAL_EditText07;
    EditText EPAL_EditText08;
    EditText EPAR_EditText01;
    EditText EPAR_EditText02;
    EditText EPAR_EditText03;
    EditText EPAR_EditText04;
    EditText EPAR_EditText05;
    EditText EPAR_EditText06;
    EditText EPAR_EditText07;
    EditText EPAR_EditText08;
    EditText FS_EditText01;
    EditText FS_EditText02;
    EditText FS_EditText03;
    EditText FS_EditText04;
    EditText FS_EditText05;
    EditText FS_EditText06;
    EditText FS_EditText07;
    EditText FS_EditText08;
    EditText DELAY_EditText01;
    EditText DELAY_EditText02;
    EditText DELAY_EditText03;
    EditText DELAY_EditText04;
    EditText DELAY_EditText05;
    EditText DELAY_EditText06;
    EditText DELAY_EditText07;
    EditText DELAY_EditText08;
    /**
     * Reversal spinners. Each has a listener that copies the selected position into its
     * CHn_REVData field, so a setSelection from the timer or from BasicUI_Init that changes the
     * position also keeps the field in step.
     */
    Spinner CH1_REVSpinner;
    Spinner CH2_REVSpinner;
    Spinner CH3_REVSpinner;
    Spinner CH4_REVSpinner;
    Spinner CH5_REVSpinner;
    Spinner CH6_REVSpinner;
    Spinner CH7_REVSpinner;
    Spinner CH8_REVSpinner;

    /**
     * Text each field's TextWatcher last passed in. The editor-action checks test these sequences,
     * not getText(). The starting text matches each field's declared default, with FS_S03 at "0".
     */
    public CharSequence SUB_S01 = "0", SUB_S02 = "0", SUB_S03 = "0", SUB_S04 = "0", SUB_S05 = "0", SUB_S06 = "0", SUB_S07 = "0", SUB_S08 = "0";
    public CharSequence EPAL_S01 = "96", EPAL_S02 = "96", EPAL_S03 = "96", EPAL_S04 = "96", EPAL_S05 = "96", EPAL_S06 = "96", EPAL_S07 = "96", EPAL_S08 = "96";
    public CharSequence EPAR_S01 = "96", EPAR_S02 = "96", EPAR_S03 = "96", EPAR_S04 = "96", EPAR_S05 = "96", EPAR_S06 = "96", EPAR_S07 = "96", EPAR_S08 = "96";
    public CharSequence FS_S01 = "50", FS_S02 = "50", FS_S03 = "0", FS_S04 = "50", FS_S05 = "50", FS_S06 = "50", FS_S07 = "50", FS_S08 = "50";
    public CharSequence DELAY_S01 = "100", DELAY_S02 = "100", DELAY_S03 = "100", DELAY_S04 = "100", DELAY_S05 = "100", DELAY_S06 = "100", DELAY_S07 = "100", DELAY_S08 = "100";

    /**
     * File name inside the "/model/" folder of external storage, shared by Load and Save.
     * readTxtFromFile and writeTxtToFile append it directly to the folder path.
     */
    private String fileName = "model01.txt";
    public int FileFlag = 0;
    public int ReadTwo = 0;

    public int ReadCounter = 0;
    public int TIMER_Counter = 0;
    /**
	 * Set to 1 only when readTxtFromFile finds the file with content, 0 when it does not.
	 */
    public int FileExistFlag = 0;
    /**
     * 0 makes the tick show the voltage. Values 1 to 14 name the last configuration frame kind
     * parsed, 0x44 up to 0xA7. They make the next tick copy the fields into the views and then
     * reset the flag to 0.
     */
    public int ReadFlag = 0;
    /**
     * IO6 and IO7 delay values taken straight from their broadcasts; a missing extra stores 0.
     * Being static, they are shared by every instance.
     */
    public static int io6FirstDelayValue = 0;
    public static int io6SecondDelayValue = 0;
    public static int io7FirstDelayValue = 0;
    public static int io7SecondDelayValue = 0;

    // Binds the shared BLE service held by MainActivity; closes this screen if Bluetooth cannot be initialized
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        // Takes the service instance from the local binder and publishes it in
        // MainActivity.mService, where every other method here reaches it. If initialize() returns
        // false, the screen closes instead of running without Bluetooth.
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
            Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);
            if (!MainActivity.mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
        }

        // Clears the shared reference when the binding is lost.
        public void onServiceDisconnected(ComponentName classname) {
            MainActivity.mService = null;
        }
    };

    /*
    Service的回调函数集中于此
     */
    private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
        // Dispatches on the action string. Every block below is a separate if, and an action left
        // out of makeGattUpdateIntentFilter never arrives here. Blocks that touch views or send
        // local broadcasts run their work inside runOnUiThread.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            // On connect the button becomes Disconnect, the service's packet index restarts at 0,
            // the shared state becomes 20, the navigation buttons come back and the timer's button
            // lock is dropped before it runs out.
            if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
                        Log.d("sinoUART", "UART_CONNECT_MSG");
                        String buttonText = getResources()
                                .getString(R.string.DISCONNECT);
                        btnConnectDisconnect.setText(buttonText);
                        BleService.sendPacketsIndex = 0;
                        MainActivity.mState = UART_PROFILE_CONNECTED;
                        Button_True();
                        Link_Flag=0;
                    }
                });
            }
            
            // The disconnect notice is built first and sent only after the label, the flags, the
            // state, the cache refresh and close() are done, so a listener that checks
            // MainActivity.mState already sees 21.
            if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {
                Intent broadcast = new Intent("ACTION_UART_DISCONNECT_MSG_RECEIVED");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
                        Log.d("sinoUART", "UART_DISCONNECT_MSG");
                        String buttonText = getResources()
                                .getString(R.string.CONNECT);
                        btnConnectDisconnect.setText(buttonText);
                        BleService.isSendingFlag = false;
                        MainActivity.mState = UART_PROFILE_DISCONNECTED;
                        MainActivity.mService.refreshDeviceCache();
                        MainActivity.mService.close();
                        // 通过广播通知连接已断开
                        LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        Button_True();
                        Link_Flag=0;
                        // Zeroing the voltage makes the next tick show " 0.0 V" until a new FE 18
                        // frame arrives.
                        Volt_Data=0;
                    }
                });
            }

            // Turns on TX notifications once the service list is known. The notified data then
            // comes in through ACTION_DATA_AVAILABLE below.
            if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
                MainActivity.mService.enableTXNotification();
            }

            if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {
                // The frame bytes. The patterns below index them without a length check, so a
                // frame too short for the bytes a pattern tests throws, and the catch below logs
                // it.
                final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            
                            // 蓝牙事件转发
                            if(AesTransFromDev == true)
                                aesHandlerToPhone.aesEncoder(0x5A, rxValue);
                            
                            // Hex dump of the frame, two upper-case digits and a space per byte;
                            // the bytes FE 18 give "FE 18 ".
                            String text = "";
                            for (int i = 0; i < rxValue.length; i++) {
                                text += String.format("%02X ", rxValue[i]);
                            }

                            // An FE 18 frame is the live frame: eight channel words and the
                            // voltage word, two bytes each with the high byte first. With 03 E8 at
                            // bytes 2 and 3, CH1_Value becomes 1000. It also sets ReadFlag to 0,
                            // so the next tick shows the voltage.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x18)) {
                                ReadFlag = 0;
                                CH1_Value=byteArrayToInt(rxValue,2);
                                CH2_Value=byteArrayToInt(rxValue,4);
                                CH3_Value=byteArrayToInt(rxValue,6);
                                CH4_Value=byteArrayToInt(rxValue,8);
                                CH5_Value=byteArrayToInt(rxValue,10);
                                CH6_Value=byteArrayToInt(rxValue,12);
                                CH7_Value=byteArrayToInt(rxValue,14);
                                CH8_Value=byteArrayToInt(rxValue,16);
                                Volt_Data=byteArrayToInt(rxValue,18);
                            }
                            // Configuration frames start with FE 0C, carry a kind byte at byte 2
                            // and an FE end marker at byte 11. Kind 0x44 holds the eight reversal
                            // flags in bytes 3 to 10, masked with 0xFF so that they read as
                            // unsigned.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x44)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 1;
                                CH1_REVData=rxValue[3]&0xFF;
                                CH2_REVData=rxValue[4]&0xFF;
                                CH3_REVData=rxValue[5]&0xFF;
                                CH4_REVData=rxValue[6]&0xFF;
                                CH5_REVData=rxValue[7]&0xFF;
                                CH6_REVData=rxValue[8]&0xFF;
                                CH7_REVData=rxValue[9]&0xFF;
                                CH8_REVData=rxValue[10]&0xFF;
                            }
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x55)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 2;
                                // Each byte carries subtrim + 120, so 0x14 (20) becomes -100 and
                                // 0xDC (220) becomes 100.
                                SUBTRIM_Value01=(rxValue[3]&0xFF)-120;
                                SUBTRIM_Value02=(rxValue[4]&0xFF)-120;
                                SUBTRIM_Value03=(rxValue[5]&0xFF)-120;
                                SUBTRIM_Value04=(rxValue[6]&0xFF)-120;
                                SUBTRIM_Value05=(rxValue[7]&0xFF)-120;
                                SUBTRIM_Value06=(rxValue[8]&0xFF)-120;
                                SUBTRIM_Value07=(rxValue[9]&0xFF)-120;
                                SUBTRIM_Value08=(rxValue[10]&0xFF)-120;
                            }
                            // Kind 0x66: left end points as raw unsigned bytes, ReadFlag 3.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x66)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 3;
                                EPAL_Value01=rxValue[3]&0xFF;
                                EPAL_Value02=rxValue[4]&0xFF;
                                EPAL_Value03=rxValue[5]&0xFF;
                                EPAL_Value04=rxValue[6]&0xFF;
                                EPAL_Value05=rxValue[7]&0xFF;
                                EPAL_Value06=rxValue[8]&0xFF;
                                EPAL_Value07=rxValue[9]&0xFF;
                                EPAL_Value08=rxValue[10]&0xFF;
                            }
                            // Kind 0x77: right end points as raw unsigned bytes, ReadFlag 4.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x77)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 4;
                                EPAR_Value01=rxValue[3]&0xFF;
                                EPAR_Value02=rxValue[4]&0xFF;
                                EPAR_Value03=rxValue[5]&0xFF;
                                EPAR_Value04=rxValue[6]&0xFF;
                                EPAR_Value05=rxValue[7]&0xFF;
                                EPAR_Value06=rxValue[8]&0xFF;
                                EPAR_Value07=rxValue[9]&0xFF;
                                EPAR_Value08=rxValue[10]&0xFF;
                            }
                            // Kind 0x88: failsafes as raw unsigned bytes, ReadFlag 5.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x88)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 5;
                                FS_Value01=rxValue[3]&0xFF;
                                FS_Value02=rxValue[4]&0xFF;
                                FS_Value03=rxValue[5]&0xFF;
                                FS_Value04=rxValue[6]&0xFF;
                                FS_Value05=rxValue[7]&0xFF;
                                FS_Value06=rxValue[8]&0xFF;
                                FS_Value07=rxValue[9]&0xFF;
                                FS_Value08=rxValue[10]&0xFF;
                            }

                            // Kind 0x99: alarm, stick mode and version as two-byte words starting
                            // at bytes 3, 5 and 7. The bytes 00 25 give VoltAlarm 37 and 3.7 V.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x99)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 6;
                                VoltAlarm=byteArrayToInt(rxValue,3);
                                Valarm_Data=VoltAlarm;
                                Valarm_Data=Valarm_Data/10.0;
                                // The stick word arrives one higher than the stored mode, matching
                                // the + 1 that SendData adds. A received 0 would give -1 and is
                                // replaced by 1, and a received 2 gives mode 1.
                                STKMODE_Data=byteArrayToInt(rxValue,5)-1;
                                if(STKMODE_Data<0) STKMODE_Data=1;
                                Version_Data=byteArrayToInt(rxValue,7);
                            }

                            // Kind 0xAA is shorter: four channel bytes, then its end marker at
                            // byte 7 instead of byte 11.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xAA)&& (rxValue[7] == (byte)0xFE)) {
                                ReadFlag = 7;
                                AUXCH5_Data= rxValue[3]&0xFF;
                                AUXCH6_Data= rxValue[4]&0xFF;
                                AUXCH7_Data= rxValue[5]&0xFF;
                                AUXCH8_Data= rxValue[6]&0xFF;
                            }

                            // Kind 0xA1: the attitude channel in byte 3 and six raw rates in bytes
                            // 4 to 9.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA1)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 8;
                                ATTICH_Data=rxValue[3]&0xFF;
                                ATTI_Data1=rxValue[4]&0xFF;
                                ATTI_Data2=rxValue[5]&0xFF;
                                ATTI_Data3=rxValue[6]&0xFF;
                                ATTI_Data4=rxValue[7]&0xFF;
                                ATTI_Data5=rxValue[8]&0xFF;
                                ATTI_Data6=rxValue[9]&0xFF;
                            }

                            // Kind 0xA2: the mix flag in byte 3 and six ELE values in bytes 4 to
                            // 9, each minus 120, so 0x14 gives -100.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA2)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 9;
                                ELEMIX_Data=rxValue[3]&0xFF;
                                ELE_Data1=(rxValue[4]&0xFF)-120;
                                ELE_Data5=(rxValue[5]&0xFF)-120;
                                ELE_Data2=(rxValue[6]&0xFF)-120;
                                ELE_Data6=(rxValue[7]&0xFF)-120;
                                ELE_Data3=(rxValue[8]&0xFF)-120;
                                ELE_Data4=(rxValue[9]&0xFF)-120;
                            }
                            // Kind 0xA3: V values are the byte minus 100, so 0x96 (150) gives 50.
                            // Byte 8 carries the D/R mix flag.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA3)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 10;
                                VMIX_Data=rxValue[3]&0xFF;
                                V_Data1=(rxValue[4]&0xFF)-100;
                                V_Data2=(rxValue[5]&0xFF)-100;
                                V_Data3=(rxValue[6]&0xFF)-100;
                                V_Data4=(rxValue[7]&0xFF)-100;
                                DRMIX_Data=rxValue[8]&0xFF;
                            }
                            // Kind 0xA4: eight raw delays in bytes 3 to 10, ReadFlag 11.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA4)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 11;
                                DELAY_Value01=rxValue[3]&0xFF;
                                DELAY_Value02=rxValue[4]&0xFF;
                                DELAY_Value03=rxValue[5]&0xFF;
                                DELAY_Value04=rxValue[6]&0xFF;
                                DELAY_Value05=rxValue[7]&0xFF;
                                DELAY_Value06=rxValue[8]&0xFF;
                                DELAY_Value07=rxValue[9]&0xFF;
                                DELAY_Value08=rxValue[10]&0xFF;
                            }

                            // Kind 0xA5 fills the four numbered up and down slots directly.
                            // DRUP_Data and DRDOWN_Data, the pair that the file and SendData2 use,
                            // keep their values.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA5)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 12;
                                DRUP_Data1=rxValue[3]&0xFF;
                                DRUP_Data2=rxValue[4]&0xFF;
                                DRUP_Data3=rxValue[5]&0xFF;
                                DRUP_Data4=rxValue[6]&0xFF;
                                DRDOWN_Data1=rxValue[7]&0xFF;
                                DRDOWN_Data2=rxValue[8]&0xFF;
                                DRDOWN_Data3=rxValue[9]&0xFF;
                                DRDOWN_Data4=rxValue[10]&0xFF;
                            }
                            // Kind 0xA6: the rates arrive as byte minus 100 in the order rate 2,
                            // rate 2, rate 3, rate 3, rate 1, rate 1, alternating mix 1 and mix 2,
                            // then both masters as raw bytes. 0x64 (100) gives 0.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA6)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 13;
                                PRM01_Data2=(rxValue[3]&0xFF)-100;
                                PRM02_Data2=(rxValue[4]&0xFF)-100;
                                PRM01_Data3=(rxValue[5]&0xFF)-100;
                                PRM02_Data3=(rxValue[6]&0xFF)-100;
                                PRM01_Data1=(rxValue[7]&0xFF)-100;
                                PRM02_Data1=(rxValue[8]&0xFF)-100;
                                PRMMAS01_Data=rxValue[9]&0xFF;
                                PRMMAS02_Data=rxValue[10]&0xFF;
                            }
                            // Kind 0xA7 is the last kind. Its ReadFlag of 14 makes the timer send
                            // "WWWWWWW" through SendData3 on the next tick.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA7)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 14;
                                PRMSLA01_Data=rxValue[3]&0xFF;
                                PRMSLA02_Data=rxValue[4]&0xFF;
                                PRMMIX01_Data=rxValue[5]&0xFF;
                                PRMMIX02_Data=rxValue[6]&0xFF;
                            }


                        } catch (Exception e) {
                            // Any failure while parsing, such as an index past the end of a short
                            // frame, is logged and the rest of that frame is skipped. Fields
                            // assigned before the failure keep their new values.
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取Battery值
            if (action.equals("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE")) {
                // Battery level as an int, 0 if the extra is missing. It is forwarded as decimal
                // text in ACTION_BATTERY_LEVEL_VALUE_RECEIVED.
                final int BatteryValue = intent.getIntExtra("com.example.blebox.EXTRA_BATTERY_LEVEL", 0);
                final Intent broadcast = new Intent("ACTION_BATTERY_LEVEL_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String battery_str = String.valueOf(BatteryValue);
                            broadcast.putExtra("EXTRA_BATTERY_LEVEL_VALUE", battery_str);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }
            
            // 获取ID-CODE
            if (action.equals("com.example.blebox.ACTION_ID_CODE_AVAILABLE")) {
                // The ID code bytes become upper-case hex with a trailing space, so {0x0A, 0xFF}
                // is forwarded as "0A FF ".
                final byte[] idCodeValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ID_CODE1");
                final Intent broadcast = new Intent("ACTION_ID_CODE_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = "";
                            for (int i = 0; i < idCodeValue.length; i++) {
                                text += String.format("%02X ", idCodeValue[i]);
                            }
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            broadcast.putExtra("EXTRA_ID_CODE_VALUE", text);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取CONNT_PARA
            if (action.equals("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE")) {
                // The connection parameter is counted in 1.25 steps, so 24 becomes 30.0.
                // String.valueOf(double) keeps a decimal point, so a whole value is forwarded as
                // "30.0", not "30".
                final int ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA", 0);
                final Intent broadcast = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // ConntParaValue乘以1.25后转换
                            double connectInterval = ConntParaValue * 1.25;
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String text = String.valueOf(connectInterval);
                            broadcast.putExtra("EXTRA_CONNT_PARA_VALUE", text);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取IO6的第一组IO delay
            if (action.equals("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE")) {
                // Stored directly without a UI hop, like the other IO delay values below; the
                // fallback is 0.
                io6FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_FIRST_DELAY_VALUE", 0);
            }
            // 获取IO6的第二组IO delay
            if (action.equals("com.example.blebox.ACTION_IO6_SECOND_SETTING_AVAILABLE")) {
                io6SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_SECOND_DELAY_VALUE", 0);
            }
            // 获取IO7的第一组IO delay
            if (action.equals("com.example.blebox.ACTION_IO7_FIRST_SETTING_AVAILABLE")) {
                io7FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_FIRST_DELAY_VALUE", 0);
            }
            // 获取IO7的第二组IO delay
            if (action.equals("com.example.blebox.ACTION_IO7_SECOND_SETTING_AVAILABLE")) {
                io7SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_SECOND_DELAY_VALUE", 0);
            }

            // 获取Key事件值
            if (action.equals("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE")) {
                final int keyNotifyEventCheck;
                // 0xFF is the fallback when the extra is missing. Unlike most forwards here, the
                // value goes out as an int, not as text.
                keyNotifyEventCheck = intent.getIntExtra("com.example.blebox.EXTRA_KEY_NOTIFY_EVENT", 0xFF);
                final Intent broadcast = new Intent("ACTION_KEY_EVENT_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            broadcast.putExtra("EXTRA_KEY_EVENT_VALUE", keyNotifyEventCheck);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取当前的设备名称
            if (action.equals("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE")) {
                // The name bytes are decoded with the platform default charset.
                final byte[] devNameValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DEVICE_NAME");
                final Intent broadcast = new Intent("ACTION_DEVICE_NAME_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String devName = new String(devNameValue);
                            broadcast.putExtra("EXTRA_DEVICE_NAME_VALUE", devName);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取当前的Adv内容
            if (action.equals("com.example.blebox.ACTION_ADV_CONTENT_AVAILABLE")) {
                // The advertising content is decoded with the platform default charset, like the
                // device name.
                final byte[] advContentValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ADV_CONTENT");
                final Intent broadcast = new Intent("ACTION_ADV_CONTENT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String advData = new String(advContentValue);
                            broadcast.putExtra("EXTRA_ADV_CONTENT_VALUE", advData);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取RSSI的值
            if (action.equals("com.example.blebox.ACTION_RSSI_VALUE_AVAILABLE")) {
                final int getValue = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_VALUE", 0);
                final int takeBackValue = ~getValue;
                final Intent broadcast = new Intent("ACTION_RSSI_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        int flagValue = 0;
                        int realValue = 0;
                        String rssiStr = "";
                        try {
                            // The reading is treated as one byte: bit 7 picks the sign and bits
                            // 0–6 hold the value. For 0x1E, flagValue is 0 and the text is "30".
                            // For 0xF6, flagValue is 1 and (~0xF6 & 0x7F) + 1 is 10, so the text is
                            // "-10". A value above 0xFF or below zero gives a flagValue other than
                            // 0 or 1, and an empty string is broadcast.
                            flagValue = getValue >> 7;
                            realValue = getValue & 0x7F;
                            // 返回的RSSI为补码形式，所以特别处理
                            if(flagValue == 0)
                            {
                                rssiStr = String.valueOf(realValue);
                            }
                            else if(flagValue == 1)
                            {
                                rssiStr = "-" + String.valueOf((takeBackValue & 0x7F) + 1);
                            }

                            // 获取到值后通过广播发给对Interface有监视的Activity
                            broadcast.putExtra("EXTRA_GET_RSSI_VALUE", rssiStr);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取RSSI的更新周期
            if (action.equals("com.example.blebox.ACTION_RSSI_CYCLE_AVAILABLE")) {
                // RSSI cycle forwarded as decimal text, 0 if the extra is missing.
                final int RssiCycle = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_CYCLE", 0);
                final Intent broadcast = new Intent("ACTION_RSSI_CYCLE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String rssiCycle = String.valueOf(RssiCycle);
                            broadcast.putExtra("EXTRA_GET_RSSI_CYCLE", rssiCycle);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取当前的Connect interval index
            if (action.equals("com.example.blebox.ACTION_CONNECT_INTERVAL_AVAILABLE")) {
                // These store item indexes, not the settings themselves; 0 is stored when the
                // extra is missing.
                connectIntervalItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_CONNECT_INTERVAL", 0);
            }
            // 获取当前的Com port index
            if (action.equals("com.example.blebox.ACTION_COM_PORT_AVAILABLE")) {
                comPortItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_COM_PORT", 0);
            }
            // 获取当前的ADV cycle index
            if (action.equals("com.example.blebox.ACTION_ADV_CYCLE_AVAILABLE")) {
                advCycleItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_ADV_CYCLE", 0);
            }
            // 获取当前的TX Power index
            if (action.equals("com.example.blebox.ACTION_TX_POWER_AVAILABLE")) {
                txPowerItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_TX_POWER", 0);
            }

            // 获取ADC的更新周期
            if (action.equals("com.example.blebox.ACTION_ADC_CYCLE_AVAILABLE")) {
                // ADC cycle forwarded as decimal text.
                final int AdcCycle = intent.getIntExtra("com.example.blebox.EXTRA_ADC_CYCLE", 0);
                final Intent broadcast = new Intent("ACTION_ADC_CYCLE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String adcCycle = String.valueOf(AdcCycle);
                            broadcast.putExtra("EXTRA_GET_ADC_CYCLE", adcCycle);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取ADC0的转换结果
            if (action.equals("com.example.blebox.ACTION_ADC0_RESULT_AVAILABLE")) {
                // The ADC0 result goes out as "0x" plus lower-case hex without padding: 4095 gives
                // "0xfff" and 10 gives "0xa".
                final int Adc0Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC0_RESULT", 0);
                final Intent broadcast = new Intent("ACTION_ADC0_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String adc0Result = "0x" + Integer.toHexString(Adc0Result);
                            broadcast.putExtra("EXTRA_GET_ADC0_RESULT", adc0Result);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取ADC1的转换结果
            if (action.equals("com.example.blebox.ACTION_ADC1_RESULT_AVAILABLE")) {
                // ADC1 uses the same "0x" hex text format as ADC0.
                final int Adc1Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC1_RESULT", 0);
                final Intent broadcast = new Intent("ACTION_ADC1_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String adc1Result = "0x" + Integer.toHexString(Adc1Result);
                            broadcast.putExtra("EXTRA_GET_ADC1_RESULT", adc1Result);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取PWM output之pulse width值
            if (action.equals("com.example.blebox.ACTION_PWM_OUTPUT_AVAILABLE")) {
                // The pulse width is forwarded as an int, 0 when the extra is missing.
                final int PwmOutputResult = intent.getIntExtra("com.example.blebox.EXTRA_PWM_OUTPUT_PULSE_WIDTH", 0);
                final Intent broadcast = new Intent("ACTION_PWM_OUTPUT_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            broadcast.putExtra("EXTRA_GET_PWM_OUTPUT_RESULT", PwmOutputResult);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取IO4电压脉冲宽度值
            if (action.equals("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE")) {
                // getIntExtra returns an int that is widened to long here. The forwarded text is
                // its decimal form, including a minus sign for negative values.
                final long IO4VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO4_VOLTAGE_WIDTH", 0);
                final Intent broadcast = new Intent("ACTION_IO4_VOL_WIDTH_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String io4VolWidth = String.valueOf(IO4VoltageWidthResult);
                            broadcast.putExtra("EXTRA_GET_IO4_VOL_RESULT", io4VolWidth);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取IO5电压脉冲宽度值
            if (action.equals("com.example.blebox.ACTION_IO5_VOLTAGE_WIDTH_AVAILABLE")) {
                // IO5 uses the same decimal text form as IO4.
                final long IO5VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO5_VOLTAGE_WIDTH", 0);
                final Intent broadcast = new Intent("ACTION_IO5_VOL_WIDTH_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String io5VolWidth = String.valueOf(IO5VoltageWidthResult);
                            broadcast.putExtra("EXTRA_GET_IO5_VOL_RESULT", io5VolWidth);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取System ID的值
            if (action.equals("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE")) {
                // The System ID extra is read as an int and widened to long, so bytes 4 to 7 of
                // the long copy the sign: 0 for a positive value, 0xFF for a negative one.
                final long SystemIDResult = intent.getIntExtra("com.example.blebox.EXTRA_SYSTEM_ID", 0);
                final Intent broadcast = new Intent("ACTION_SYSTEM_ID_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String systemId = "0x" + Integer.toHexString((int) (SystemIDResult & 0xFF));
                            systemId += Integer.toHexString((int) ((SystemIDResult>>8) & 0xFF));
                            systemId += Integer.toHexString((int) ((SystemIDResult>>16) & 0xFF));
                            systemId += Integer.toHexString((int) ((SystemIDResult>>24) & 0xFF));
                            systemId += Integer.toHexString((int) ((SystemIDResult>>32) & 0xFF));
                            systemId += Integer.toHexString((int) ((SystemIDResult>>40) & 0xFF));
                            systemId += Integer.toHexString((int) ((SystemIDResult>>48) & 0xFF));
                            systemId += Integer.toHexString((int) ((SystemIDResult>>56) & 0xFF));
                            broadcast.putExtra("EXTRA_GET_SYSTEM_ID_RESULT", systemId);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取Firmware version的值
            if (action.equals("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE")) {
                // The firmware version bytes are decoded as US-ASCII. The catch below also covers
                // UnsupportedEncodingException.
                final byte[] firmwareVer = intent.getByteArrayExtra("com.example.blebox.EXTRA_FIRMWARE_VERSION");
                final Intent broadcast = new Intent("ACTION_FIRMWARE_VER_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String firmwareVerNum = new String(firmwareVer, "US-ASCII");
                            broadcast.putExtra("EXTRA_GET_FIRMWARE_VER_RESULT", firmwareVerNum);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取IO input status的值
            if (action.equals("com.example.blebox.ACTION_IO_INPUT_STATUS_AVAILABLE")) {
                // The IO input status goes out as an int, 0 when the extra is missing.
                final int statusValue = intent.getIntExtra("com.example.blebox.EXTRA_IO_INPUT_STATUS", 0);
                final Intent broadcast = new Intent("ACTION_IO_STATUS_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            broadcast.putExtra("EXTRA_IO_STATUS_RESULT", statusValue);
                            LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }


            // Shows a toast and asks the service to disconnect. The GATT_DISCONNECTED branch above
            // does the UI reset when that event arrives.
            if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")) {
                showMessage("Device doesn't support UART. Disconnecting");
                MainActivity.mService.disconnect();
            }

            // 成功向BLE写入Data, 在此回传并更新至UI上
            if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN")) {
                // putDataToTxBytesTextView only stamps endTime and refreshes the speed figure
                // while stream notifications are on.
                final String hasWritten = intent.getExtras().getString("com.example.blebox.EXTRA_HAS_WRITTEN");
                putDataToTxBytesTextView(hasWritten);
                final String hasWrittenString = intent.getExtras().getString("com.example.blebox.EXTRA_WRITTEN_STRING");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });


            }

            // 使能AES service以启用AES功能
            if (action.equals("com.example.blebox.ACTION_ENABLE_AES")) {
                // This call runs directly on the receiver's thread, without runOnUiThread, like
                // the other service calls in this method.
                MainActivity.mService.enableAESService();
            }

            // 收到发送包的长度与总数据包的个数, 在此处回传汇报进度
            if (action.equals("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE")) {
                // The packet length and count arrive as strings and are passed on unchanged.
                final String data_length = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_LENGTH");
                final String data_packets = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_PACKETS");
                putDataToRxCountTextView(data_length, data_packets);
            }
            // 收到File传送结束, 在此处回传汇报传输的结果
            if (action.equals("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED")) {

                // The elapsed milliseconds are divided as longs before the result goes into a
                // float, so 2500 ms reports 2 seconds and 999 ms reports 0.
                endTime = SystemClock.elapsedRealtime();
                float tmpTime = (endTime - startTime) / 1000;
                final String MessageStr = String.format("Success! %d bytes transfered in %d seconds!", selectedFileSize, (int)tmpTime);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 在UI上显示传输结果
                            BleService.isSendingFlag = false; // 变量isSendingFlag置false
                            BleService.SendFileFlag = false;
                            // 停止AES的Encoder、Decoder功能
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
     * Created while the activity is being constructed on the main thread, so work posted to it
     * runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Timer body. It posts itself again before doing anything else, so an exception later in the
     * tick is only printed and the timer keeps running every TIME ms.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            try {
                handler.postDelayed(this, TIME);

                // While an operation holds the buttons, 20 ticks of 100 ms unlock them whether or
                // not a reply arrived.
                if (Link_Flag == 1) {
                    Link_Cnt++;
                    if (Link_Cnt >= 20) {
                        Button_True();
                        ReadButton.setEnabled(true);
                        WriteButton.setEnabled(true);
                        SaveButton.setEnabled(true);
                        LoadButton.setEnabled(true);
                        Link_Flag = 0;
                        Link_Cnt = 0;
                    }
                }

                // The cast applies before the division, so Volt_Data is cut to an int first. 1234
                // gives 123 and "12.3 V". 850 gives 85 and " 8.5 V" with a leading space.
                if (ReadFlag == 0) {
                    int S_volt = (int) Volt_Data / 10;
                    // Three or more digits of tenths keep only the last three digits: 1234 tenths
                    // would show "23.4 V".
                    if (S_volt >= 100) {
                        String str = Integer.toString(S_volt / 100 % 10) + Integer.toString(S_volt / 10 % 10) + "." + Integer.toString(S_volt % 10) + " V";
                        Volt_EditText.setText(str);
                    } else {
                        String str = " " + Integer.toString(S_volt / 10 % 10) + "." + Integer.toString(S_volt % 10) + " V";
                        Volt_EditText.setText(str);
                    }
                } else {
                    // Any nonzero ReadFlag copies every reversal, subtrim, end point, failsafe and
                    // delay field into its view, whichever frame set the flag. The mix fields have
                    // no view on this screen.
                    CH1_REVSpinner.setSelection(CH1_REVData);//刷新下拉框
                    CH2_REVSpinner.setSelection(CH2_REVData);//刷新下拉框
                    CH3_REVSpinner.setSelection(CH3_REVData);//刷新下拉框
                    CH4_REVSpinner.setSelection(CH4_REVData);//刷新下拉框
                    CH5_REVSpinner.setSelection(CH5_REVData);//刷新下拉框
                    CH6_REVSpinner.setSelection(CH6_REVData);//刷新下拉框
                    CH7_REVSpinner.setSelection(CH7_REVData);//刷新下拉框
                    CH8_REVSpinner.setSelection(CH8_REVData);//刷新下拉框

                    SUB_EditText01.setText(String.valueOf(SUBTRIM_Value01));
                    SUB_EditText02.setText(String.valueOf(SUBTRIM_Value02));
                    SUB_EditText03.setText(String.valueOf(SUBTRIM_Value03));
                    SUB_EditText04.setText(String.valueOf(SUBTRIM_Value04));
                    SUB_EditText05.setText(String.valueOf(SUBTRIM_Value05));
                    SUB_EditText06.setText(String.valueOf(SUBTRIM_Value06));
                    SUB_EditText07.setText(String.valueOf(SUBTRIM_Value07));
                    SUB_EditText08.setText(String.valueOf(SUBTRIM_Value08));

                    EPAL_EditText01.setText(String.valueOf(EPAL_Value01));
                    EPAL_EditText02.setText(String.valueOf(EPAL_Value02));
                    EPAL_EditText03.setText(String.valueOf(EPAL_Value03));
                    EPAL_EditText04.setText(String.valueOf(EPAL_Value04));
                    EPAL_EditText05.setText(String.valueOf(EPAL_Value05));
                    EPAL_EditText06.setText(String.valueOf(EPAL_Value06));
                    EPAL_EditText07.setText(String.valueOf(EPAL_Value07));
                    EPAL_EditText08.setText(String.valueOf(EPAL_Value08));

                    EPAR_EditText01.setText(String.valueOf(EPAR_Value01));
                    EPAR_EditText02.setText(String.valueOf(EPAR_Value02));
                    EPAR_EditText03.setText(String.valueOf(EPAR_Value03));
                    EPAR_EditText04.setText(String.valueOf(EPAR_Value04));
                    EPAR_EditText05.setText(String.valueOf(EPAR_Value05));
                    EPAR_EditText06.setText(String.valueOf(EPAR_Value06));
                    EPAR_EditText07.setText(String.valueOf(EPAR_Value07));
                    EPAR_EditText08.setText(String.valueOf(EPAR_Value08));

                    FS_EditText01.setText(String.valueOf(FS_Value01));
                    FS_EditText02.setText(String.valueOf(FS_Value02));
                    FS_EditText03.setText(String.valueOf(FS_Value03));
                    FS_EditText04.setText(String.valueOf(FS_Value04));
                    FS_EditText05.setText(String.valueOf(FS_Value05));
                    FS_EditText06.setText(String.valueOf(FS_Value06));
                    FS_EditText07.setText(String.valueOf(FS_Value07));
                    FS_EditText08.setText(String.valueOf(FS_Value08));

                    DELAY_EditText01.setText(String.valueOf(DELAY_Value01));
                    DELAY_EditText02.setText(String.valueOf(DELAY_Value02));
                    DELAY_EditText03.setText(String.valueOf(DELAY_Value03));
                    DELAY_EditText04.setText(String.valueOf(DELAY_Value04));
                    DELAY_EditText05.setText(String.valueOf(DELAY_Value05));
                    DELAY_EditText06.setText(String.valueOf(DELAY_Value06));
                    DELAY_EditText07.setText(String.valueOf(DELAY_Value07));
                    DELAY_EditText08.setText(String.valueOf(DELAY_Value08));

                    // After the last frame kind, 0xA7, the reply "WWWWWWW" goes out from here on
                    // the main thread. SendData3 sleeps 500 ms first, so this tick holds the UI
                    // for that long.
                    if(ReadFlag == 14){
                        ReadFlag = 0;
                        SendData3();
                    }
                    // Any other nonzero value is cleared after one refresh, and a new frame has to
                    // set it again. If an FE 18 frame resets it to 0 before the tick, no refresh
                    // happens.
                    ReadFlag = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the whole screen in order: adapter check, timer start, view lookup, preference
		// load, view fill, service binding and then the listeners. The fill and binding steps
		// depend on the views found before them.
		super.onCreate(savedInstanceState);
		// Registers this screen with SysApplication, whose exit() the Exit button calls later.
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_basic);

		// Without an adapter the screen closes here, before the timer, the views and the service
		// binding are set up.
		MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		if (MainActivity.mBtAdapter == null) {
			Toast.makeText(this,
					"Bluetooth is not available",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// The first tick cannot run before onCreate returns, because both run on the main looper,
		// so the views found below are assigned by then.
		handler.postDelayed(runnable, TIME);
		// Button
		// initialization--------------------------------------------------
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
		// BasicBT stays disabled, and this class gives it no click listener.
		BasicBT.setEnabled(false);

		// EditText initialization------------------------------------------------------------
		Volt_EditText = (EditText) findViewById(R.id.editText);

		// Spinner
		// initialization--------------------------------------------------
		CH1_REVSpinner = (Spinner) findViewById(R.id.REVSpinner1);
		CH2_REVSpinner = (Spinner) findViewById(R.id.REVSpinner2);
		CH3_REVSpinner = (Spinner) findViewById(R.id.REVSpinner3);
		CH4_REVSpinner = (Spinner) findViewById(R.id.REVSpinner4);
		CH5_REVSpinner = (Spinner) findViewById(R.id.REVSpinner5);
		CH6_REVSpinner = (Spinner) findViewById(R.id.REVSpinner6);
		CH7_REVSpinner = (Spinner) findViewById(R.id.REVSpinner7);
		CH8_REVSpinner = (Spinner) findViewById(R.id.REVSpinner8);

		// BASIC--------------------------------------------------------------------------
		// SUBTRIM
		SUB_EditText01 = (EditText) findViewById(R.id.SUBTRIMeditText1);
		SUB_EditText02 = (EditText) findViewById(R.id.SUBTRIMeditText2);
		SUB_EditText03 = (EditText) findViewById(R.id.SUBTRIMeditText3);
		SUB_EditText04 = (EditText) findViewById(R.id.SUBTRIMeditText4);
		SUB_EditText05 = (EditText) findViewById(R.id.SUBTRIMeditText5);
		SUB_EditText06 = (EditText) findViewById(R.id.SUBTRIMeditText6);
		SUB_EditText07 = (EditText) findViewById(R.id.SUBTRIMeditText7);
		SUB_EditText08 = (EditText) findViewById(R.id.SUBTRIMeditText8);
		// Only the subtrim fields allow a minus sign. The other groups take digits only, matching
		// ranges that start at 0.
		SUB_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		SUB_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		SUB_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		SUB_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		SUB_EditText05.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		SUB_EditText06.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		SUB_EditText07.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		SUB_EditText08.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		// EPAL
		EPAL_EditText01 = (EditText) findViewById(R.id.EPALeditText1);
		EPAL_EditText02 = (EditText) findViewById(R.id.EPALeditText2);
		EPAL_EditText03 = (EditText) findViewById(R.id.EPALeditText3);
		EPAL_EditText04 = (EditText) findViewById(R.id.EPALeditText4);
		EPAL_EditText05 = (EditText) findViewById(R.id.EPALeditText5);
		EPAL_EditText06 = (EditText) findViewById(R.id.EPALeditText6);
		EPAL_EditText07 = (EditText) findViewById(R.id.EPALeditText7);
		EPAL_EditText08 = (EditText) findViewById(R.id.EPALeditText8);
		EPAL_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAL_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAL_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAL_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAL_EditText05.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAL_EditText06.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAL_EditText07.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAL_EditText08.setInputType(InputType.TYPE_CLASS_NUMBER);
		// EPAR
		EPAR_EditText01 = (EditText) findViewById(R.id.EPAReditText1);
		EPAR_EditText02 = (EditText) findViewById(R.id.EPAReditText2);
		EPAR_EditText03 = (EditText) findViewById(R.id.EPAReditText3);
		EPAR_EditText04 = (EditText) findViewById(R.id.EPAReditText4);
		EPAR_EditText05 = (EditText) findViewById(R.id.EPAReditText5);
		EPAR_EditText06 = (EditText) findViewById(R.id.EPAReditText6);
		EPAR_EditText07 = (EditText) findViewById(R.id.EPAReditText7);
		EPAR_EditText08 = (EditText) findViewById(R.id.EPAReditText8);
		EPAR_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAR_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAR_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAR_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAR_EditText05.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAR_EditText06.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAR_EditText07.setInputType(InputType.TYPE_CLASS_NUMBER);
		EPAR_EditText08.setInputType(InputType.TYPE_CLASS_NUMBER);
		// FS
		FS_EditText01 = (EditText) findViewById(R.id.FSeditText1);
		FS_EditText02 = (EditText) findViewById(R.id.FSeditText2);
		FS_EditText03 = (EditText) findViewById(R.id.FSeditText3);
		FS_EditText04 = (EditText) findViewById(R.id.FSeditText4);
		FS_EditText05 = (EditText) findViewById(R.id.FSeditText5);
		FS_EditText06 = (EditText) findViewById(R.id.FSeditText6);
		FS_EditText07 = (EditText) findViewById(R.id.FSeditText7);
		FS_EditText08 = (EditText) findViewById(R.id.FSeditText8);
		FS_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER);
		FS_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER);
		FS_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER);
		FS_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER);
		FS_EditText05.setInputType(InputType.TYPE_CLASS_NUMBER);
		FS_EditText06.setInputType(InputType.TYPE_CLASS_NUMBER);
		FS_EditText07.setInputType(InputType.TYPE_CLASS_NUMBER);
		FS_EditText08.setInputType(InputType.TYPE_CLASS_NUMBER);
		// DELAY
		DELAY_EditText01 = (EditText) findViewById(R.id.DELAYeditText1);
		DELAY_EditText02 = (EditText) findViewById(R.id.DELAYeditText2);
		DELAY_EditText03 = (EditText) findViewById(R.id.DELAYeditText3);
		DELAY_EditText04 = (EditText) findViewById(R.id.DELAYeditText4);
		DELAY_EditText05 = (EditText) findViewById(R.id.DELAYeditText5);
		DELAY_EditText06 = (EditText) findViewById(R.id.DELAYeditText6);
		DELAY_EditText07 = (EditText) findViewById(R.id.DELAYeditText7);
		DELAY_EditText08 = (EditText) findViewById(R.id.DELAYeditText8);
		DELAY_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER);
		DELAY_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER);
		DELAY_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER);
		DELAY_EditText04.setInputType(InputType.TYPE_CLASS_NUMBER);
		DELAY_EditText05.setInputType(InputType.TYPE_CLASS_NUMBER);
		DELAY_EditText06.setInputType(InputType.TYPE_CLASS_NUMBER);
		DELAY_EditText07.setInputType(InputType.TYPE_CLASS_NUMBER);
		DELAY_EditText08.setInputType(InputType.TYPE_CLASS_NUMBER);

		// The listeners are attached before BasicUI_Init sets the adapters and selections, so
		// those first selections also reach the CHn_REVData fields.
		CH1_REVSpinner.setOnItemSelectedListener(new CH1REVSelectedListener());
		CH2_REVSpinner.setOnItemSelectedListener(new CH2REVSelectedListener());
		CH3_REVSpinner.setOnItemSelectedListener(new CH3REVSelectedListener());
		CH4_REVSpinner.setOnItemSelectedListener(new CH4REVSelectedListener());
		CH5_REVSpinner.setOnItemSelectedListener(new CH5REVSelectedListener());
		CH6_REVSpinner.setOnItemSelectedListener(new CH6REVSelectedListener());
		CH7_REVSpinner.setOnItemSelectedListener(new CH7REVSelectedListener());
		CH8_REVSpinner.setOnItemSelectedListener(new CH8REVSelectedListener());
		// Load Value--------------------------------------------------------------------
		GetAllData();
		// GetAllData, called just before this, has loaded the fields from preferences. This call
		// pushes them into the spinners and edit fields, and it needs the findViewById calls
		// above.
		BasicUI_Init();
		// Load Value End--------------------------------------------------------------------
		// End Button initialization---------------------------------------

		service_init();

		// service_init, called just before this, has already set this button's label from
		// MainActivity.mState and disabled the data buttons when not connected.
		btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.ECLAIR)
			@Override
			public void onClick(View v) {
				// With Bluetooth off, a press only opens the enable prompt. The user has to press
				// again once Bluetooth is on.
				if (!MainActivity.mBtAdapter.isEnabled()) {
					Log.i("sinoUART", "onClick - BT not enabled yet");
					Intent enableIntent = new Intent(
							BluetoothAdapter.ACTION_REQUEST_ENABLE);
					startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
				} else {
					String stringConnect = getResources().getString(
							R.string.CONNECT);
					if (btnConnectDisconnect.getText().equals(stringConnect)) {
						// Connect button pressed, open DeviceListActivity
						Intent newIntent = new Intent(BasicActivity.this,
								DeviceListActivity.class);
						// The picker opens for a result, and the buttons lock until the connect
						// event or the timer's two seconds frees them.
						startActivityForResult(newIntent, REQUEST_SELECT_DEVICE);
						Button_False();
						ReadButton.setEnabled(false);
						WriteButton.setEnabled(false);
						SaveButton.setEnabled(false);
						LoadButton.setEnabled(false);
						Link_Flag = 1;
						Link_Cnt = 0;
					} else {
						// Disconnect button pressed
						if (MainActivity.mDevice != null) {
							// A disconnect happens only if onActivityResult has stored a device;
							// otherwise the press does nothing.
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

		// Read locks the buttons and sends "RRRR" on a worker thread, so SendData4's 500 ms sleep
		// does not block the UI. Replies come back as frames of kind 0x44 to 0xA7 through the
		// receiver.
		ReadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Button_False();
				ReadButton.setEnabled(false);
				WriteButton.setEnabled(false);
				SaveButton.setEnabled(false);
				LoadButton.setEnabled(false);
				Link_Flag = 1;
				Link_Cnt = 0;
				BleService.sendOnceFlag = true;
				startTime = SystemClock.elapsedRealtime();

				new Thread(new Runnable() {
					public void run() {
						SendData4();
					}
				}).start();
			}
		});

		// Write runs ShareData first, so typed values are parsed, reset if out of range and saved
		// before the frames are built from the fields.
		WriteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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

				// The three frames go out in this order on one thread: the S frame after 500 ms,
				// the G frame after another 1000 ms, then "WWWWWWW" after a further 500 ms.
				new Thread(new Runnable() {
					public void run() {
						SendData();
						SendData2();
						SendData3();
					}
				}).start();
			}
		});

		// Each navigation button saves through ShareData before switching screens, so edits are in
		// "sp_demo" before this screen is left.
		ServoBT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareData();
				startActivity(new Intent(BasicActivity.this, MainActivity.class));
			}
		});

		AdvanceBT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareData();
				startActivity(new Intent(BasicActivity.this,
						AdvanceActivity.class));
			}
		});
		SystemBT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareData();
				startActivity(new Intent(BasicActivity.this,
						SystemActivity.class));
			}
		});
		// Exit saves, asks the service to disconnect and then calls SysApplication's exit(), in
		// that order.
		ExitBT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareData();
				MainActivity.mService.disconnect();
				SysApplication.getInstance().exit();
			}
		});

		// 'Load File' button click event listener
		LoadButton.setOnClickListener(new View.OnClickListener() {
			// Load does not call Button_False, so only the four data buttons lock. The timer's
			// unlock after two seconds calls Button_True anyway.
			public void onClick(View v) {
				ReadButton.setEnabled(false);
				WriteButton.setEnabled(false);
				SaveButton.setEnabled(false);
				LoadButton.setEnabled(false);
				Link_Flag = 1;
				Link_Cnt = 0;
				Toast.makeText(BasicActivity.this, R.string.LoadFile,
						Toast.LENGTH_SHORT).show();
				// The path ends with a slash because readTxtFromFile and writeTxtToFile append the
				// file name directly.
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/model/";
				// readTxtFromFile sets FileExistFlag. The text is parsed only when that flag is 1.
				getfileStr = readTxtFromFile(path, fileName);
				if (FileExistFlag == 1) {
					getfileStr.getBytes();

					// The offsets follow the layout Save writes: "S" at 0, the reversal digits at
					// 1 to 8, then two hex digits per value. Each hex pair is read with
					// Integer.valueOf(s, 16) and the file offset is taken off, so "73" is 115 and,
					// minus 120, gives -5.
					CH1_REVData = Integer.parseInt(getfileStr.substring(1, 2));
					CH2_REVData = Integer.parseInt(getfileStr.substring(2, 3));
					CH3_REVData = Integer.parseInt(getfileStr.substring(3, 4));
					CH4_REVData = Integer.parseInt(getfileStr.substring(4, 5));
					CH5_REVData = Integer.parseInt(getfileStr.substring(5, 6));
					CH6_REVData = Integer.parseInt(getfileStr.substring(6, 7));
					CH7_REVData = Integer.parseInt(getfileStr.substring(7, 8));
					CH8_REVData = Integer.parseInt(getfileStr.substring(8, 9));

					SUBTRIM_Value01 = Integer.valueOf(
							getfileStr.substring(9, 11), 16) - 120;
					SUBTRIM_Value02 = Integer.valueOf(
							getfileStr.substring(11, 13), 16) - 120;
					SUBTRIM_Value03 = Integer.valueOf(
							getfileStr.substring(13, 15), 16) - 120;
					SUBTRIM_Value04 = Integer.valueOf(
							getfileStr.substring(15, 17), 16) - 120;
					SUBTRIM_Value05 = Integer.valueOf(
							getfileStr.substring(17, 19), 16) - 120;
					SUBTRIM_Value06 = Integer.valueOf(
							getfileStr.substring(19, 21), 16) - 120;
					SUBTRIM_Value07 = Integer.valueOf(
							getfileStr.substring(21, 23), 16) - 120;
					SUBTRIM_Value08 = Integer.valueOf(
							getfileStr.substring(23, 25), 16) - 120;

					// End points and failsafes drop their + 16: "70" is 112, so 96, and "42" is
					// 66, so 50.
					EPAL_Value01 = Integer.valueOf(
							getfileStr.substring(25, 27), 16) - 16;
					EPAL_Value02 = Integer.valueOf(
							getfileStr.substring(27, 29), 16) - 16;
					EPAL_Value03 = Integer.valueOf(
							getfileStr.substring(29, 31), 16) - 16;
					EPAL_Value04 = Integer.valueOf(
							getfileStr.substring(31, 33), 16) - 16;
					EPAL_Value05 = Integer.valueOf(
							getfileStr.substring(33, 35), 16) - 16;
					EPAL_Value06 = Integer.valueOf(
							getfileStr.substring(35, 37), 16) - 16;
					EPAL_Value07 = Integer.valueOf(
							getfileStr.substring(37, 39), 16) - 16;
					EPAL_Value08 = Integer.valueOf(
							getfileStr.substring(39, 41), 16) - 16;

					EPAR_Value01 = Integer.valueOf(
							getfileStr.substring(41, 43), 16) - 16;
					EPAR_Value02 = Integer.valueOf(
							getfileStr.substring(43, 45), 16) - 16;
					EPAR_Value03 = Integer.valueOf(
							getfileStr.substring(45, 47), 16) - 16;
					EPAR_Value04 = Integer.valueOf(
							getfileStr.substring(47, 49), 16) - 16;
					EPAR_Value05 = Integer.valueOf(
							getfileStr.substring(49, 51), 16) - 16;
					EPAR_Value06 = Integer.valueOf(
							getfileStr.substring(51, 53), 16) - 16;
					EPAR_Value07 = Integer.valueOf(
							getfileStr.substring(53, 55), 16) - 16;
					EPAR_Value08 = Integer.valueOf(
							getfileStr.substring(55, 57), 16) - 16;

					FS_Value01 = Integer.valueOf(
							getfileStr.substring(57, 59), 16) - 16;
					FS_Value02 = Integer.valueOf(
							getfileStr.substring(59, 61), 16) - 16;
					FS_Value03 = Integer.valueOf(
							getfileStr.substring(61, 63), 16) - 16;
					FS_Value04 = Integer.valueOf(
							getfileStr.substring(63, 65), 16) - 16;
					FS_Value05 = Integer.valueOf(
							getfileStr.substring(65, 67), 16) - 16;
					FS_Value06 = Integer.valueOf(
							getfileStr.substring(67, 69), 16) - 16;
					FS_Value07 = Integer.valueOf(
							getfileStr.substring(69, 71), 16) - 16;
					FS_Value08 = Integer.valueOf(
							getfileStr.substring(71, 73), 16) - 16;
					// CH5-CH8 Value
					AUXCH5_Data = Integer.parseInt(getfileStr.substring(73,
							74));
					AUXCH6_Data = Integer.parseInt(getfileStr.substring(74,
							75));
					AUXCH7_Data = Integer.parseInt(getfileStr.substring(75,
							76));
					AUXCH8_Data = Integer.parseInt(getfileStr.substring(76,
							77));
					// The alarm is read as hex minus 16, and Valarm_Data is a tenth of it: "35" is
					// 53, so 37 and 3.7.
					VoltAlarm = Integer.valueOf(
							getfileStr.substring(77, 79), 16) - 16;
					Valarm_Data = VoltAlarm;
					Valarm_Data /= 10.0;

					// The stick digit is read minus one. A "0" would give -1 and is replaced by 1,
					// and a "2" gives 1.
					STKMODE_Data = Integer.parseInt(getfileStr.substring(79,
							80)) - 1;
					if (STKMODE_Data < 0)
						STKMODE_Data = 1;
					// Offset 80 holds one character carried over from the S template and 81 the
					// "G" marker, so the G part's fields begin at 82.
					ATTICH_Data = Integer.parseInt(getfileStr.substring(82,
							83));
					ATTI_Data1 = Integer.valueOf(
							getfileStr.substring(83, 85), 16) - 16;
					ATTI_Data2 = Integer.valueOf(
							getfileStr.substring(85, 87), 16) - 16;
					ATTI_Data3 = Integer.valueOf(
							getfileStr.substring(87, 89), 16) - 16;
					ATTI_Data4 = Integer.valueOf(
							getfileStr.substring(89, 91), 16) - 16;
					ATTI_Data5 = Integer.valueOf(
							getfileStr.substring(91, 93), 16) - 16;
					ATTI_Data6 = Integer.valueOf(
							getfileStr.substring(93, 95), 16) - 16;
					ELEMIX_Data = Integer.parseInt(getfileStr
							.substring(95, 96));
					ELE_Data1 = Integer.valueOf(
							getfileStr.substring(96, 98), 16) - 120;
					ELE_Data5 = Integer.valueOf(
							getfileStr.substring(98, 100), 16) - 120;
					ELE_Data2 = Integer.valueOf(
							getfileStr.substring(100, 102), 16) - 120;
					ELE_Data6 = Integer.valueOf(
							getfileStr.substring(102, 104), 16) - 120;
					ELE_Data3 = Integer.valueOf(
							getfileStr.substring(104, 106), 16) - 120;
					ELE_Data4 = Integer.valueOf(
							getfileStr.substring(106, 108), 16) - 120;
					VMIX_Data = Integer.parseInt(getfileStr
							.substring(108, 109));
					// V values use the 116 offset: "a6" is 166, so 50. Offset 117 holds the fixed
					// "6" that Save writes before the delays, and Load skips it.
					V_Data1 = Integer.valueOf(
							getfileStr.substring(109, 111), 16) - 116;
					V_Data2 = Integer.valueOf(
							getfileStr.substring(111, 113), 16) - 116;
					V_Data3 = Integer.valueOf(
							getfileStr.substring(113, 115), 16) - 116;
					V_Data4 = Integer.valueOf(
							getfileStr.substring(115, 117), 16) - 116;

					// Delays are read like the end points, hex minus 16, from offsets 118 to 133.
					DELAY_Value01 = Integer.valueOf(
							getfileStr.substring(118, 120), 16) - 16;
					DELAY_Value02 = Integer.valueOf(
							getfileStr.substring(120, 122), 16) - 16;
					DELAY_Value03 = Integer.valueOf(
							getfileStr.substring(122, 124), 16) - 16;
					DELAY_Value04 = Integer.valueOf(
							getfileStr.substring(124, 126), 16) - 16;
					DELAY_Value05 = Integer.valueOf(
							getfileStr.substring(126, 128), 16) - 16;
					DELAY_Value06 = Integer.valueOf(
							getfileStr.substring(128, 130), 16) - 16;
					DELAY_Value07 = Integer.valueOf(
							getfileStr.substring(130, 132), 16) - 16;
					DELAY_Value08 = Integer.valueOf(
							getfileStr.substring(132, 134), 16) - 16;

					// The file holds one D/R pair plus the channel digit that picks which numbered
					// slot receives it. A channel digit of 1 with "74" and "74" puts 100 and 100
					// into slot 2.
					DRMIX_Data = Integer.parseInt(getfileStr
							.substring(134, 135));
					DRCH_Data = Integer.parseInt(getfileStr
							.substring(135, 136));
					DRUP_Data = Integer.valueOf(
							getfileStr.substring(136, 138), 16) - 16;
					DRDOWN_Data = Integer.valueOf(
							getfileStr.substring(138, 140), 16) - 16;
					if (DRCH_Data == 0) {
						DRUP_Data1 = DRUP_Data;
						DRDOWN_Data1 = DRDOWN_Data;
					} else if (DRCH_Data == 1) {
						DRUP_Data2 = DRUP_Data;
						DRDOWN_Data2 = DRDOWN_Data;
					} else if (DRCH_Data == 2) {
						DRUP_Data3 = DRUP_Data;
						DRDOWN_Data3 = DRDOWN_Data;
					} else {
						DRUP_Data4 = DRUP_Data;
						DRDOWN_Data4 = DRDOWN_Data;
					}

					// Mix rates come in the file order rate 2, rate 2, rate 3, rate 3, rate 1,
					// rate 1, each hex minus 116, so "74" gives 0. The last six offsets are single
					// decimal digits.
					PRM01_Data2 = Integer.valueOf(
							getfileStr.substring(140, 142), 16) - 116;
					PRM02_Data2 = Integer.valueOf(
							getfileStr.substring(142, 144), 16) - 116;
					PRM01_Data3 = Integer.valueOf(
							getfileStr.substring(144, 146), 16) - 116;
					PRM02_Data3 = Integer.valueOf(
							getfileStr.substring(146, 148), 16) - 116;
					PRM01_Data1 = Integer.valueOf(
							getfileStr.substring(148, 150), 16) - 116;
					PRM02_Data1 = Integer.valueOf(
							getfileStr.substring(150, 152), 16) - 116;
					PRMMAS01_Data = Integer.parseInt(getfileStr
							.substring(152, 153));
					PRMMAS02_Data = Integer.parseInt(getfileStr
							.substring(153, 154));
					PRMSLA01_Data = Integer.parseInt(getfileStr
							.substring(154, 155));
					PRMSLA02_Data = Integer.parseInt(getfileStr
							.substring(155, 156));
					PRMMIX01_Data = Integer.parseInt(getfileStr
							.substring(156, 157));
					PRMMIX02_Data = Integer.parseInt(getfileStr
							.substring(157, 158));
					// The parsed values go to the views only. Nothing is written to preferences
					// until ShareData runs, for example on Write, Save or a screen change.
					BasicUI_Init();
				}
			}
		});

		// 'Save File' button click event listener
		SaveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ReadButton.setEnabled(false);
				WriteButton.setEnabled(false);
				SaveButton.setEnabled(false);
				LoadButton.setEnabled(false);
				Link_Flag = 1;
				Link_Cnt = 0;
				Toast.makeText(BasicActivity.this, R.string.SaveFile,
						Toast.LENGTH_SHORT).show();
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/model/";
				// ShareData runs first, so the file is built from the typed, range-checked values,
				// which are also saved to preferences.
				ShareData();
				// The stick mode is written plus one, so mode 1 becomes "2".
				int i = STKMODE_Data + 1;
				// The S part holds one digit per reversal flag, two hex digits per subtrim (+120),
				// end point and failsafe (+16), one digit per channel assignment, the alarm (+16)
				// and the stick digit. It is 80 characters only while every encoded hex value lies
				// between 16 and 255.
				String tmpstr = "S" + Integer.toString(CH1_REVData)
						+ Integer.toString(CH2_REVData)
						+ Integer.toString(CH3_REVData)
						+ Integer.toString(CH4_REVData)
						+ Integer.toString(CH5_REVData)
						+ Integer.toString(CH6_REVData)
						+ Integer.toString(CH7_REVData)
						+ Integer.toString(CH8_REVData)
						+ Integer.toHexString(SUBTRIM_Value01 + 120)
						+ Integer.toHexString(SUBTRIM_Value02 + 120)
						+ Integer.toHexString(SUBTRIM_Value03 + 120)
						+ Integer.toHexString(SUBTRIM_Value04 + 120)
						+ Integer.toHexString(SUBTRIM_Value05 + 120)
						+ Integer.toHexString(SUBTRIM_Value06 + 120)
						+ Integer.toHexString(SUBTRIM_Value07 + 120)
						+ Integer.toHexString(SUBTRIM_Value08 + 120)
						+ Integer.toHexString(EPAL_Value01 + 16)
						+ Integer.toHexString(EPAL_Value02 + 16)
						+ Integer.toHexString(EPAL_Value03 + 16)
						+ Integer.toHexString(EPAL_Value04 + 16)
						+ Integer.toHexString(EPAL_Value05 + 16)
						+ Integer.toHexString(EPAL_Value06 + 16)
						+ Integer.toHexString(EPAL_Value07 + 16)
						+ Integer.toHexString(EPAL_Value08 + 16)
						+ Integer.toHexString(EPAR_Value01 + 16)
						+ Integer.toHexString(EPAR_Value02 + 16)
						+ Integer.toHexString(EPAR_Value03 + 16)
						+ Integer.toHexString(EPAR_Value04 + 16)
						+ Integer.toHexString(EPAR_Value05 + 16)
						+ Integer.toHexString(EPAR_Value06 + 16)
						+ Integer.toHexString(EPAR_Value07 + 16)
						+ Integer.toHexString(EPAR_Value08 + 16)
						+ Integer.toHexString(FS_Value01 + 16)
						+ Integer.toHexString(FS_Value02 + 16)
						+ Integer.toHexString(FS_Value03 + 16)
						+ Integer.toHexString(FS_Value04 + 16)
						+ Integer.toHexString(FS_Value05 + 16)
						+ Integer.toHexString(FS_Value06 + 16)
						+ Integer.toHexString(FS_Value07 + 16)
						+ Integer.toHexString(FS_Value08 + 16)
						// CH5-CH8 Value
						+ Integer.toString(AUXCH5_Data)
						+ Integer.toString(AUXCH6_Data)
						+ Integer.toString(AUXCH7_Data)
						+ Integer.toString(AUXCH8_Data)
						+ Integer.toHexString(VoltAlarm + 16)
						+ Integer.toString(i);
				// Replacing the template's first 80 characters with the built part keeps the
				// template's remaining character right after it.
				savefileStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y"
						.replace(
								"S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y"
										.substring(0, 80), tmpstr);
				// The G part is built in the same order as SendData2, including the fixed "6"
				// after the V values.
				tmpstr = "G" + Integer.toString(ATTICH_Data)
						+ Integer.toHexString(ATTI_Data1 + 16)
						+ Integer.toHexString(ATTI_Data2 + 16)
						+ Integer.toHexString(ATTI_Data3 + 16)
						+ Integer.toHexString(ATTI_Data4 + 16)
						+ Integer.toHexString(ATTI_Data5 + 16)
						+ Integer.toHexString(ATTI_Data6 + 16)
						+ Integer.toString(ELEMIX_Data)
						+ Integer.toHexString(ELE_Data1 + 120)
						+ Integer.toHexString(ELE_Data5 + 120)
						+ Integer.toHexString(ELE_Data2 + 120)
						+ Integer.toHexString(ELE_Data6 + 120)
						+ Integer.toHexString(ELE_Data3 + 120)
						+ Integer.toHexString(ELE_Data4 + 120)
						+ Integer.toString(VMIX_Data)
						+ Integer.toHexString(V_Data1 + 116)
						+ Integer.toHexString(V_Data2 + 116)
						+ Integer.toHexString(V_Data3 + 116)
						+ Integer.toHexString(V_Data4 + 116) + Integer.toString(6)
						+ Integer.toHexString(DELAY_Value01 + 16)
						+ Integer.toHexString(DELAY_Value02 + 16)
						+ Integer.toHexString(DELAY_Value03 + 16)
						+ Integer.toHexString(DELAY_Value04 + 16)
						+ Integer.toHexString(DELAY_Value05 + 16)
						+ Integer.toHexString(DELAY_Value06 + 16)
						+ Integer.toHexString(DELAY_Value07 + 16)
						+ Integer.toHexString(DELAY_Value08 + 16)
						+ Integer.toString(DRMIX_Data)
						+ Integer.toString(DRCH_Data)
						+ Integer.toHexString(DRUP_Data + 16)
						+ Integer.toHexString(DRDOWN_Data + 16)
						+ Integer.toHexString(PRM01_Data2 + 116)
						+ Integer.toHexString(PRM02_Data2 + 116)
						+ Integer.toHexString(PRM01_Data3 + 116)
						+ Integer.toHexString(PRM02_Data3 + 116)
						+ Integer.toHexString(PRM01_Data1 + 116)
						+ Integer.toHexString(PRM02_Data1 + 116)
						+ Integer.toString(PRMMAS01_Data)
						+ Integer.toString(PRMMAS02_Data)
						+ Integer.toString(PRMSLA01_Data)
						+ Integer.toString(PRMSLA02_Data)
						+ Integer.toString(PRMMIX01_Data)
						+ Integer.toString(PRMMIX02_Data);
				// The template's first 77 characters are replaced in the same way, and its
				// remaining characters follow. Joined to the S part, this gives the layout that
				// Load reads, with the G marker at 81.
				savefileStr += "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z"
						.replace(
								"G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z"
										.substring(0, 77), tmpstr);
				// Each save replaces the whole file.
				writeTxtToFile(savefileStr, path, fileName);
			}
		});

		// Basic Menu UI
		SUB_EditText01.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				// Keeps the sequence the watcher passes in; the editor-action check below reads
				// this, not getText().
				SUB_S01 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// On an editor action, such as the keyboard's done key, an empty subtrim or one outside
		// -100 to 100 is replaced by "0", and valid text stays. Returning false leaves the action
		// to the default handling.
		SUB_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S01.length() == 0) {
							SUB_EditText01.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S01);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText01.setText("0");
							}
						}
						return false;
					}
				});

		SUB_EditText02.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				// Channel 2's subtrim sequence, read by its editor-action check.
				SUB_S02 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 2 follows the same rule: empty or outside -100 to 100 becomes "0" when the
		// keyboard action fires.
		SUB_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S02.length() == 0) {
							SUB_EditText02.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S02);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText02.setText("0");
							}
						}
						return false;
					}
				});

		SUB_EditText03.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				SUB_S03 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 3's subtrim check: empty text or a value past ±100 resets to "0".
		SUB_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S03.length() == 0) {
							SUB_EditText03.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S03);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText03.setText("0");
							}
						}
						return false;
					}
				});
		SUB_EditText04.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				SUB_S04 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 4's subtrim check, with the same -100 to 100 range and "0" fallback.
		SUB_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S04.length() == 0) {
							SUB_EditText04.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S04);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText04.setText("0");
							}
						}
						return false;
					}
				});
		SUB_EditText05.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				SUB_S05 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 5's subtrim check; only the keyboard action triggers it, so focus changes leave
		// invalid text until ShareData resets the field.
		SUB_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S05.length() == 0) {
							SUB_EditText05.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S05);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText05.setText("0");
							}
						}
						return false;
					}
				});
		SUB_EditText06.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				SUB_S06 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 6's subtrim check, same range and fallback.
		SUB_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S06.length() == 0) {
							SUB_EditText06.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S06);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText06.setText("0");
							}
						}
						return false;
					}
				});
		SUB_EditText07.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				SUB_S07 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 7's subtrim check, same range and fallback.
		SUB_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S07.length() == 0) {
							SUB_EditText07.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S07);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText07.setText("0");
							}
						}
						return false;
					}
				});
		SUB_EditText08.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				SUB_S08 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 8's subtrim check, same range and fallback.
		SUB_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S08.length() == 0) {
							SUB_EditText08.setText("0");
						} else {
							int SUB_value = typedValue(SUB_S08);
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText08.setText("0");
							}
						}
						return false;
					}
				});
		// EPAL
		EPAL_EditText01.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S01 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Left end point check: empty text or a value outside 0 to 120 is replaced by the default
		// "96" on the keyboard action; the action is not consumed.
		EPAL_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {

						if (EPAL_S01.length() == 0) {
							EPAL_EditText01.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S01);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText01.setText("96");
							}
						}
						return false;
					}
				});
		EPAL_EditText02.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S02 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 2's left end point check, range 0 to 120, fallback "96".
		EPAL_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S02.length() == 0) {
							EPAL_EditText02.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S02);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText02.setText("96");
							}
						}
						return false;
					}
				});
		EPAL_EditText03.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S03 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 3's left end point check, range 0 to 120, fallback "96".
		EPAL_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S03.length() == 0) {
							EPAL_EditText03.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S03);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText03.setText("96");
							}
						}
						return false;
					}
				});
		EPAL_EditText04.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S04 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 4's left end point check, same range and fallback.
		EPAL_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S04.length() == 0) {
							EPAL_EditText04.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S04);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText04.setText("96");
							}
						}
						return false;
					}
				});
		EPAL_EditText05.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S05 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 5's left end point check, same range and fallback.
		EPAL_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S05.length() == 0) {
							EPAL_EditText05.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S05);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText05.setText("96");
							}
						}
						return false;
					}
				});
		EPAL_EditText06.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S06 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 6's left end point check, same range and fallback.
		EPAL_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S06.length() == 0) {
							EPAL_EditText06.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S06);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText06.setText("96");
							}
						}
						return false;
					}
				});
		EPAL_EditText07.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S07 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 7's left end point check, same range and fallback.
		EPAL_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S07.length() == 0) {
							EPAL_EditText07.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S07);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText07.setText("96");
							}
						}
						return false;
					}
				});
		EPAL_EditText08.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAL_S08 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 8's left end point check, same range and fallback.
		EPAL_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S08.length() == 0) {
							EPAL_EditText08.setText("96");
						} else {
							int EPAL_value = typedValue(EPAL_S08);
							if (EPAL_value > 120 || EPAL_value < 0) {
								EPAL_EditText08.setText("96");
							}
						}
						return false;
					}
				});
		// EPAR
		EPAR_EditText01.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S01 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Right end points use the same rule as the left ones: outside 0 to 120, or empty, becomes
		// "96".
		EPAR_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S01.length() == 0) {
							EPAR_EditText01.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S01);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText01.setText("96");
							}
						}
						return false;
					}
				});
		EPAR_EditText02.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S02 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 2's right end point check, range 0 to 120, fallback "96".
		EPAR_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S02.length() == 0) {
							EPAR_EditText02.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S02);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText02.setText("96");
							}
						}
						return false;
					}
				});
		EPAR_EditText03.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S03 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 3's right end point check, same range and fallback.
		EPAR_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S03.length() == 0) {
							EPAR_EditText03.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S03);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText03.setText("96");
							}
						}
						return false;
					}
				});
		EPAR_EditText04.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S04 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 4's right end point check, same range and fallback.
		EPAR_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S04.length() == 0) {
							EPAR_EditText04.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S04);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText04.setText("96");
							}
						}
						return false;
					}
				});
		EPAR_EditText05.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S05 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 5's right end point check, same range and fallback.
		EPAR_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S05.length() == 0) {
							EPAR_EditText05.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S05);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText05.setText("96");
							}
						}
						return false;
					}
				});
		EPAR_EditText06.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S06 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 6's right end point check, same range and fallback.
		EPAR_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S06.length() == 0) {
							EPAR_EditText06.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S06);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText06.setText("96");
							}
						}
						return false;
					}
				});
		EPAR_EditText07.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S07 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 7's right end point check, same range and fallback.
		EPAR_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S07.length() == 0) {
							EPAR_EditText07.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S07);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText07.setText("96");
							}
						}
						return false;
					}
				});
		EPAR_EditText08.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				EPAR_S08 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 8's right end point check, same range and fallback.
		EPAR_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S08.length() == 0) {
							EPAR_EditText08.setText("96");
						} else {
							int EPAR_value = typedValue(EPAR_S08);
							if (EPAR_value > 120 || EPAR_value < 0) {
								EPAR_EditText08.setText("96");
							}
						}
						return false;
					}
				});
		// FS
		FS_EditText01.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S01 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Failsafe check: empty text or a value outside 0 to 100 becomes "50" on the keyboard
		// action.
		FS_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S01.length() == 0) {
							FS_EditText01.setText("50");
						} else {
							int FS_value = typedValue(FS_S01);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText01.setText("50");
							}
						}
						return false;
					}
				});
		FS_EditText02.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S02 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 2's failsafe check, range 0 to 100, fallback "50".
		FS_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S02.length() == 0) {
							FS_EditText02.setText("50");
						} else {
							int FS_value = typedValue(FS_S02);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText02.setText("50");
							}
						}
						return false;
					}
				});
		FS_EditText03.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S03 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 3's failsafe is the exception: empty or out of range becomes "0", matching its
		// declared default of 0.
		FS_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S03.length() == 0) {
							FS_EditText03.setText("0");
						} else {
							int FS_value = typedValue(FS_S03);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText03.setText("0");
							}
						}
						return false;
					}
				});
		FS_EditText04.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S04 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 4's failsafe check, back to the "50" fallback.
		FS_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S04.length() == 0) {
							FS_EditText04.setText("50");
						} else {
							int FS_value = typedValue(FS_S04);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText04.setText("50");
							}
						}
						return false;
					}
				});
		FS_EditText05.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S05 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 5's failsafe check, range 0 to 100, fallback "50".
		FS_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S05.length() == 0) {
							FS_EditText05.setText("50");
						} else {
							int FS_value = typedValue(FS_S05);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText05.setText("50");
							}
						}
						return false;
					}
				});
		FS_EditText06.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S06 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 6's failsafe check, same range and fallback.
		FS_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S06.length() == 0) {
							FS_EditText06.setText("50");
						} else {
							int FS_value = typedValue(FS_S06);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText06.setText("50");
							}
						}
						return false;
					}
				});
		FS_EditText07.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S07 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 7's failsafe check, same range and fallback.
		FS_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S07.length() == 0) {
							FS_EditText07.setText("50");
						} else {
							int FS_value = typedValue(FS_S07);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText07.setText("50");
							}
						}
						return false;
					}
				});
		FS_EditText08.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				FS_S08 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 8's failsafe check, same range and fallback.
		FS_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S08.length() == 0) {
							FS_EditText08.setText("50");
						} else {
							int FS_value = typedValue(FS_S08);
							if (FS_value > 100 || FS_value < 0) {
								FS_EditText08.setText("50");
							}
						}
						return false;
					}
				});
		// DELAY
		DELAY_EditText01.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S01 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Delay check: empty text or a value outside 0 to 100 becomes "100" on the keyboard
		// action.
		DELAY_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S01.length() == 0) {
							DELAY_EditText01.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S01);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText01.setText("100");
							}
						}
						return false;
					}
				});
		DELAY_EditText02.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S02 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 2's delay check, range 0 to 100, fallback "100".
		DELAY_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S02.length() == 0) {
							DELAY_EditText02.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S02);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText02.setText("100");
							}
						}
						return false;
					}
				});
		DELAY_EditText03.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S03 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 3's delay check, same range and fallback.
		DELAY_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S03.length() == 0) {
							DELAY_EditText03.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S03);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText03.setText("100");
							}
						}
						return false;
					}
				});
		DELAY_EditText04.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S04 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 4's delay check, same range and fallback.
		DELAY_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S04.length() == 0) {
							DELAY_EditText04.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S04);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText04.setText("100");
							}
						}
						return false;
					}
				});
		DELAY_EditText05.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S05 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 5's delay check, same range and fallback.
		DELAY_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S05.length() == 0) {
							DELAY_EditText05.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S05);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText05.setText("100");
							}
						}
						return false;
					}
				});
		DELAY_EditText06.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S06 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 6's delay check, same range and fallback.
		DELAY_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S06.length() == 0) {
							DELAY_EditText06.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S06);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText06.setText("100");
							}
						}
						return false;
					}
				});
		DELAY_EditText07.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S07 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 7's delay check, same range and fallback.
		DELAY_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S07.length() == 0) {
							DELAY_EditText07.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S07);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText07.setText("100");
							}
						}
						return false;
					}
				});
		DELAY_EditText08.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				DELAY_S08 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Channel 8's delay check, same range and fallback.
		DELAY_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S08.length() == 0) {
							DELAY_EditText08.setText("100");
						} else {
							int DELAY_value = typedValue(DELAY_S08);
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText08.setText("100");
							}
						}
						return false;
					}
				});
		// Basic Menu UI

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The screen stays on, and the keyboard stays hidden when the screen opens even though the
		// edit fields can take focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

    /**
     * Builds and writes the S settings frame from the current fields. It sleeps 500 ms, so callers
     * run it on a worker thread, as Write does.
     */
    public void SendData(){
        // Every send restarts the service's packet index at 0.
        BleService.sendPacketsIndex = 0L;
        StringBuilder sbTemp = new StringBuilder();
        String value="";
        String temp = "";
        //Idx 0
        sbTemp.append("S");
        sbTemp.append(Integer.toString(CH1_REVData)).append(Integer.toString(CH2_REVData))
                .append(Integer.toString(CH3_REVData)).append(Integer.toString(CH4_REVData))
                .append(Integer.toString(CH5_REVData)).append(Integer.toString(CH6_REVData))
                .append(Integer.toString(CH7_REVData)).append(Integer.toString(CH8_REVData));

        // Integer.toHexString gives lower-case hex without padding, so each sum here must lie
        // between 16 and 255 to take two digits. The ranges ShareData enforces keep subtrims from
        // 20 to 220 after the + 120.
        sbTemp.append((Integer.toHexString(SUBTRIM_Value01+120))).append((Integer.toHexString(SUBTRIM_Value02+120))).
                append((Integer.toHexString(SUBTRIM_Value03+120))).append((Integer.toHexString(SUBTRIM_Value04+120))).
                append((Integer.toHexString(SUBTRIM_Value05+120))).append((Integer.toHexString(SUBTRIM_Value06+120))).
                append(Integer.toHexString(SUBTRIM_Value07+120)).append(Integer.toHexString(SUBTRIM_Value08+120));

        // End points from 0 to 120 become 16 to 136, written "10" to "88".
        sbTemp.append(Integer.toHexString(EPAL_Value01+16)).append(Integer.toHexString(EPAL_Value02+16)).
                append(Integer.toHexString(EPAL_Value03+16)).append(Integer.toHexString(EPAL_Value04+16)).
                append(Integer.toHexString(EPAL_Value05+16)).append(Integer.toHexString(EPAL_Value06+16)).
                append(Integer.toHexString(EPAL_Value07+16)).append(Integer.toHexString(EPAL_Value08+16));

        sbTemp.append((Integer.toHexString(EPAR_Value01+16))).append((Integer.toHexString(EPAR_Value02+16))).
                append((Integer.toHexString(EPAR_Value03+16))).append((Integer.toHexString(EPAR_Value04+16))).
                append((Integer.toHexString(EPAR_Value05+16))).append((Integer.toHexString(EPAR_Value06+16))).
                append(Integer.toHexString(EPAR_Value07+16)).append(Integer.toHexString(EPAR_Value08+16));

        // Failsafes from 0 to 100 become "10" to "74".
        sbTemp.append((Integer.toHexString(FS_Value01+16))).append((Integer.toHexString(FS_Value02+16))).
                append((Integer.toHexString(FS_Value03+16))).append((Integer.toHexString(FS_Value04+16))).
                append((Integer.toHexString(FS_Value05+16))).append((Integer.toHexString(FS_Value06+16))).
                append(Integer.toHexString(FS_Value07+16)).append(Integer.toHexString(FS_Value08+16));
        // Channel assignments are single digits. The alarm 37 becomes 53, written "35".
        sbTemp.append(Integer.toString(AUXCH5_Data)).append(Integer.toString(AUXCH6_Data)).
                append(Integer.toString(AUXCH7_Data)).append(Integer.toString(AUXCH8_Data)).
                append(Integer.toHexString(VoltAlarm+16));

        // The stick mode plus one makes the frame's last built character "1" to "5" for modes 0 to
        // 4.
        int stepNumber = STKMODE_Data+1;
        sbTemp.append(Integer.toString(stepNumber));
        // Template whose first 80 characters are replaced, so with the two-character suffix only
        // its final character survives and the frame is 81 characters long.
        value = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E";
        value = value + "2Y";
        temp = sbTemp.toString();

        // the first 80 characters of the template are replaced by the built frame, the tail stays
        temp = value.replace(value.substring(0,80), temp);
        // Stored before the key exchange, so it holds the plain text of this frame.
        origSendString= temp;
        // With AES on, a fresh key goes out first, and the pause below follows that key write.
        if (AesTransEnable){
            sendAesKey();
        }

        try {
            // This pause runs on the calling thread.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            // The frame is ASCII, so UTF-8 gives one byte per character: 81 bytes for this frame.
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                // The encoder gets the same array stored in BleService.sendValue, and that array
                // is what the next line writes.
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            lastTxBytesCount = BleService.txBytesCount;
            // The byte count is captured just before the write, so a later speed figure counts
            // only the bytes sent from here.
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and writes the G settings frame after a 1000 ms pause. Write calls it right after
     * SendData on the same worker thread.
     */
    public void SendData2(){
        BleService.sendPacketsIndex = 0L;
        StringBuilder sbTemp = new StringBuilder();
        sbTemp.append("G");
        String value;
        String temp;

        // Built in the order Save writes and Load reads: channel digit, six rates (+16), mix flag,
        // six ELE values (+120) in the order 1, 5, 2, 6, 3, 4, mix flag, four V values (+116), the
        // digit 6, eight delays (+16), D/R flags and pair (+16), six mix rates (+116) and six
        // digits. That is 77 characters.
        sbTemp.append(Integer.toString(ATTICH_Data))
                .append(Integer.toHexString(ATTI_Data1+16)).append(Integer.toHexString(ATTI_Data2+16))
                .append(Integer.toHexString(ATTI_Data3+16)).append(Integer.toHexString(ATTI_Data4+16))
                .append(Integer.toHexString(ATTI_Data5+16)).append(Integer.toHexString(ATTI_Data6+16))

                .append(Integer.toString(ELEMIX_Data))
                .append(Integer.toHexString(ELE_Data1+120)).append(Integer.toHexString(ELE_Data5+120))
                .append(Integer.toHexString(ELE_Data2+120)).append(Integer.toHexString(ELE_Data6+120))
                .append(Integer.toHexString(ELE_Data3+120)).append(Integer.toHexString(ELE_Data4+120))

                .append(Integer.toString(VMIX_Data))
                .append(Integer.toHexString(V_Data1+116)).append(Integer.toHexString(V_Data2+116))
                .append(Integer.toHexString(V_Data3+116)).append(Integer.toHexString(V_Data4+116))
                .append(Integer.toString(6)).

                append(Integer.toHexString(DELAY_Value01+16)).append(Integer.toHexString(DELAY_Value02+16)).
                append((Integer.toHexString(DELAY_Value03+16))).append((Integer.toHexString(DELAY_Value04+16))).
                append((Integer.toHexString(DELAY_Value05+16))).append((Integer.toHexString(DELAY_Value06+16))).
                append(Integer.toHexString(DELAY_Value07+16)).append(Integer.toHexString(DELAY_Value08+16))

                .append(Integer.toString(DRMIX_Data))
                .append(Integer.toString(DRCH_Data))
                .append(Integer.toHexString(DRUP_Data+16)).append(Integer.toHexString(DRDOWN_Data+16))

                .append(Integer.toHexString(PRM01_Data2+116)).append(Integer.toHexString(PRM02_Data2+116))
                .append(Integer.toHexString(PRM01_Data3+116)).append(Integer.toHexString(PRM02_Data3+116))
                .append(Integer.toHexString(PRM01_Data1+116)).append(Integer.toHexString(PRM02_Data1+116))
                .append(Integer.toString(PRMMAS01_Data)).append(Integer.toString(PRMMAS02_Data))
                .append(Integer.toString(PRMSLA01_Data)).append(Integer.toString(PRMSLA02_Data))
                .append(Integer.toString(PRMMIX01_Data)).append(Integer.toString(PRMMIX02_Data));

        // Template assembled from three pieces. Its first 77 characters are replaced and its last
        // four remain, so the frame is 81 characters long.
        value = "G41E2D3C4855680DCDCDCDCDC1409632A69";
        value += "6674747474747474740074746474647464640135";
        value += "006D2Z";
        temp = sbTemp.toString();
        // the first 77 characters of the template are replaced by the built frame, the tail stays
        temp = value.replace(value.substring(0,77), temp);
        origSendString = temp;
        if (AesTransEnable){
            sendAesKey();
        }

        try {
            // A longer 1000 ms pause, between the S frame and this one.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            // Same encode-then-write path as SendData.
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            lastTxBytesCount = BleService.txBytesCount;
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fixed "WWWWWWW" frame, after the key exchange when AES is on. Write sends it last,
     * and the timer sends it after a 0xA7 reply.
     */
    public void SendData3(){
        BleService.sendPacketsIndex = 0L;
        String temp = "";
        // With no fields to build, the plain copy and the frame text are the same constant.
        origSendString = "WWWWWWW";
        temp = "WWWWWWW";
        if (AesTransEnable){
            sendAesKey();
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            // Seven ASCII characters give seven bytes.
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            lastTxBytesCount = BleService.txBytesCount;
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fixed "RRRR" frame for the Read button, with the same key exchange, 500 ms pause
     * and write steps as SendData3.
     */
    public void SendData4(){
        BleService.sendPacketsIndex = 0L;
        String temp = "";
        origSendString = "RRRR";
        temp = "RRRR";
        if (AesTransEnable){
            sendAesKey();
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            // Four ASCII characters give four bytes.
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            lastTxBytesCount = BleService.txBytesCount;
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the single entry through CreateMenu; returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        CreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // MenuChoice reports every item as handled, including unknown ones.
        return MenuChoice(item);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void CreateMenu(Menu menu){
        MenuItem mnu2 = menu.add(0, 0, 0, "System Setting");
        mnu2.setIcon(R.drawable.ic_launcher);
        // setShowAsAction needs API 11, which the TargetApi annotation declares. NEVER keeps the
        // entry in the overflow menu.
        mnu2.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    private boolean MenuChoice(MenuItem item){
        switch (item.getItemId()) {
            // Item 0 opens the settings screen by its action string only while connected;
            // otherwise a dialog asks for a connection first.
            case 0:
                // 20: connected
                if (MainActivity.mState == UART_PROFILE_CONNECTED) {
                    Intent gattServiceIntent = new Intent("com.example.transmission.SettingActivity");
                    startActivity(gattServiceIntent);
                } else
                    showDialog();
                break;
        }
        return true;
    }

    protected void showDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);

        // The title "提示" means "Notice", and the message asks the user to connect a Bluetooth
        // device first.
        builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("请先连接蓝牙设备!");
        // OK only closes the dialog.
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
            }
        });
        builder.create().show();
    }

    /**
     * KB here means 1000 bytes. The elapsed milliseconds are divided as a float, so seconds keep
     * their fraction: 6000 bytes over 2500 ms gives "2.40KB/s". Nothing is formatted
     * when no bytes went out since the last snapshot.
     */
    protected void showSpeedMessage() {
        String result = "";
        long endTime1 = endTime - startTime;
        float seconds = endTime1 / 1000f;
        long transedBytesDuringPeriod = BleService.txBytesCount - lastTxBytesCount;
        if (transedBytesDuringPeriod > 0) {
            float speed = transedBytesDuringPeriod / seconds / 1000;
            result = String.format("%.2fKB/s", speed);
        }
    }

    /**
     * Shows the transfer result in a dialog titled "Speed of Transmission" with a single OK that
     * only closes it.
     */
    protected void showResultMessage(String result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BasicActivity.this);
        builder.setTitle("Speed of Transmission")
                .setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(result);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Starts a file upload with the picked path and size, passing 0 as the last argument. It first
     * takes the byte count and start time that the speed figure and the finish message measure
     * from.
     */
    private void TransDataPacket(){
        lastTxBytesCount = BleService.txBytesCount;
        startTime = SystemClock.elapsedRealtime();
        MainActivity.mService.uploadFirmwareImage(selectedFileURL, selectedFileSize, 0);
    }

    /**
     * Called for each has-written event. Only while stream notifications are on does it stamp
     * endTime and recompute the speed.
     */
    public void putDataToTxBytesTextView(String Data){

        if(BleService.withStreamNotifyFlag){
            endTime = SystemClock.elapsedRealtime();
            showSpeedMessage();
        }

    }

    /**
     * Binds BleService with BIND_AUTO_CREATE, which creates the service if it is not running, and
     * registers the receiver with LocalBroadcastManager. The receiver therefore only gets
     * broadcasts sent through that manager.
     */
    private void service_init() {
        Intent bindIntent = new Intent(this, BleService.class);
        bindService(bindIntent, mServiceConnection,
                Context.BIND_AUTO_CREATE);

        LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());

        // 20: connected
        if (MainActivity.mState == UART_PROFILE_CONNECTED) {
            // A screen opened while already connected shows Disconnect and keeps the data buttons
            // enabled.
            String currentText = getResources().getString(R.string.DISCONNECT);
            btnConnectDisconnect.setText(currentText);
        } else {
            String currentText =
                    getResources().getString(R.string.CONNECT);
            btnConnectDisconnect.setText(currentText);
            // While disconnected, the data buttons start disabled.
            ReadButton.setEnabled(false);
            WriteButton.setEnabled(false);
            SaveButton.setEnabled(false);
            LoadButton.setEnabled(false);
        }
    }

    /**
     * Lists every action the receiver can get. An action left out here never reaches onReceive,
     * even when onReceive has a branch for it.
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

        // add 'file transmission finished' action
        intentFilter.addAction("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED");

        //add 'read current connect parameter' action

        intentFilter.addAction("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE");

        //add 'enable aes' action
        intentFilter.addAction("com.example.blebox.ACTION_ENABLE_AES");


        return intentFilter;
    }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("sinoUART", "onDestroy()");
		try {
			// Unregistering inside a try means a failure is only logged and the rest of the
			// teardown still runs.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
		} catch (Exception e) {
			Log.e("sinoUART", e.toString());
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

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void onResume() {
		super.onResume();
		Log.d("sinoUART", "onResume");
		// Each time the screen returns while Bluetooth is off, the enable prompt opens again.
		if (!MainActivity.mBtAdapter.isEnabled()) {
			Log.i("sinoUART", "onResume - BT not enabled yet");
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only calls the base class. The platform calls this only for configuration changes the
		// manifest declares as handled.
		super.onConfigurationChanged(newConfig);
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Dispatches on the request code. Every case ends with break, and an unknown code is only
		// logged.
		switch (requestCode) {
		case REQUEST_SELECT_DEVICE:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// The picker returns the address as a string under EXTRA_DEVICE. It is turned into
				// a BluetoothDevice kept in MainActivity.mDevice, which the disconnect branch
				// checks.
				String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
				MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);

				Log.d("sinoUART", "... onActivityResultdevice.address==" + MainActivity.mDevice + "mserviceValue" + MainActivity.mService);
				
				// Connects by address. The GATT_CONNECTED branch of the receiver handles the UI
				// once that event arrives.
				MainActivity.mService.connect(deviceAddress);
			}
			break;
		case REQUEST_ENABLE_BT:
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

			} else {
				// User did not enable Bluetooth or an error occurred
				Log.d("sinoUART", "BT not enabled");				
				Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
				// Bluetooth was refused or failed to turn on, so this screen closes.
				finish();
			}
			break;   
		case SELECT_FILE_REQ:
			if(null != data) {
	            // This local fileName hides the field of the same name; only the toast and the log
	            // use it.
	            String fileName = data.getExtras().getString("fileName");//得到新Activity 关闭后返回的数据  
	            Log.d("sinoUART", "File selected: " + fileName);
				Toast.makeText(this, "File selected: " + fileName, Toast.LENGTH_SHORT).show();
				didSelectedFile = true;
				selectedFileURL = data.getExtras().getString("path");
				FileInputStream input = null;
				// Reset before opening, so a failed open leaves the size at 0.
				selectedFileSize = 0;
				try {
					input = new FileInputStream(selectedFileURL);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// Nothing to read: the size stays 0 and the buffer as it was.
					break;
				}

				try {
					// available() on a freshly opened FileInputStream is taken as the file length.
					selectedFileSize = input.available();
				} catch (IOException e) {
					e.printStackTrace();
				}
	     
				// The cast to int limits the buffer to files under 2 GB.
				inputBuffers = new byte[(int) selectedFileSize];

				try {
					// A single read call fills the buffer, then the stream closes.
					input.read(inputBuffers);
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
			break;
		default:
			Log.e("sinoUART", "wrong request code");
			break;
		}

	}
	/**
	 * Short toast on this screen.
	 */
	private void showMessage(String msg) {
	    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();	
	}

	@Override
    public void onBackPressed() {
		// While connected, go to the home screen and keep running instead of exiting
		if (MainActivity.mState == UART_PROFILE_CONNECTED) {
		    Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
            showMessage("Transmission's running in background.\n             Disconnect to exit");
        }
		else {
			// While disconnected, a confirmation dialog closes the screen on yes; no only
			// dismisses the dialog.
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.popup_title)
			.setMessage(R.string.popup_message)
			.setPositiveButton(R.string.popup_yes, new DialogInterface.OnClickListener()
		    {
		        @Override
		        public void onClick(DialogInterface dialog, int which)
		        {
						finish();
		        }
		    })
		    .setNegativeButton(R.string.popup_no, null)
		    .show();
       }
	}

    /**
     * Builds and sends a fresh key packet, then makes it the device handler's key with the counter
     * at 0. Each Send method calls this before its pause when AES is on.
     */
    private void sendAesKey() {

        try {

            // Running sum of the eight values, for the checksum byte.
            int sum = 0;

            //put random number into transKeyBuff[0..7], checksum into transKeyBuff[8]

            for(int i = 0; i < 8; i++) {
            	int value;
                // Two random hex characters give a value from 0 to 255: "3f" becomes 63.
                value = Integer.valueOf(getRandomValue(2), 16);//random hex
                transKeyBuff[i] = (byte) value;
                sum = sum + value;
            }
            // Only the low eight bits of the sum are kept: a sum of 700 stores 188 (0xBC).
            transKeyBuff[8] = (byte) sum;


            // The packet goes to the device before the local handler adopts it. The handler then
            // holds this same array, not a copy.
            MainActivity.mService.writeTransKeyForAes(transKeyBuff);

            aesHandlerToDevice.userKeyBuffer = transKeyBuff;

            // The counter restarts at 0 with each new key.
            aesHandlerToDevice.counter = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Static, so it can be called without an instance. It writes the three ASCII bytes "OFF"
     * through the same key-write call.
     */
    public static void sendAesOff() {
	    byte[] buf = {'O','F','F'};
	    MainActivity.mService.writeTransKeyForAes(buf);
    }

    /**
     * Each character first picks digits or letters with equal chance, then one within that group,
     * so a given digit appears with chance 1/20 and a given letter from a to f with chance 1/12.
     * Width 2 gives results such as "a7".
     */
    public static String getRandomValue(int width) {
        // A new SecureRandom is made on every call.
        SecureRandom random = new SecureRandom();
        String result = "";
        for(int index = 0; index < width; index++) {
            int mycase = random.nextInt(2);
            char thischar = 0;
            switch (mycase) {
                case 0:
                    thischar = (char)(random.nextInt(10) + '0');
                    break;
                case 1:
                    thischar = (char)(random.nextInt(6) + 'a');
                    break;
                // nextInt(2) returns only 0 or 1, so this branch is not reached.
                default:
                    break;
            }
            result += thischar;
        }
        return result;
    }
	 /**
	  * Each spinner gets its own adapter over the Revsion array, and its selection comes from the
	  * field; then every edit field shows its int. onCreate calls this after the preference load,
	  * and Load calls it after parsing.
	  */
	 private void BasicUI_Init() {

        ArrayAdapter<CharSequence> adapterREV01 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV01.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH1_REVSpinner.setAdapter(adapterREV01);
	    CH1_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    // The selection index equals the flag value, so the array's first two entries stand for 0
	    // and 1.
	    CH1_REVSpinner.setSelection(CH1_REVData);



	    
    	ArrayAdapter<CharSequence> adapterREV02 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV02.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH2_REVSpinner.setAdapter(adapterREV02);
	    CH2_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    CH2_REVSpinner.setSelection(CH2_REVData);



        ArrayAdapter<CharSequence> adapterREV03 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV03.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH3_REVSpinner.setAdapter(adapterREV03);
	    CH3_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    CH3_REVSpinner.setSelection(CH3_REVData);



        ArrayAdapter<CharSequence> adapterREV04 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV04.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH4_REVSpinner.setAdapter(adapterREV04);
	    CH4_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    CH4_REVSpinner.setSelection(CH4_REVData);


        
        ArrayAdapter<CharSequence> adapterREV05 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV05.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH5_REVSpinner.setAdapter(adapterREV05);
	    CH5_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    CH5_REVSpinner.setSelection(CH5_REVData);


        ArrayAdapter<CharSequence> adapterREV06 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV06.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH6_REVSpinner.setAdapter(adapterREV06);
	    CH6_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    CH6_REVSpinner.setSelection(CH6_REVData);


        ArrayAdapter<CharSequence> adapterREV07 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV07.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH7_REVSpinner.setAdapter(adapterREV07);
	    CH7_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    CH7_REVSpinner.setSelection(CH7_REVData);


        ArrayAdapter<CharSequence> adapterREV08 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV08.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH8_REVSpinner.setAdapter(adapterREV08);
	    CH8_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
	    CH8_REVSpinner.setSelection(CH8_REVData);


        // Setting the text also goes through the text watchers, so the editor checks see these
        // values as the current text.
        SUB_EditText01.setText(String.valueOf(SUBTRIM_Value01));

        SUB_EditText02.setText(String.valueOf(SUBTRIM_Value02));

        SUB_EditText03.setText(String.valueOf(SUBTRIM_Value03));

        SUB_EditText04.setText(String.valueOf(SUBTRIM_Value04));

        SUB_EditText05.setText(String.valueOf(SUBTRIM_Value05));

        SUB_EditText06.setText(String.valueOf(SUBTRIM_Value06));

        SUB_EditText07.setText(String.valueOf(SUBTRIM_Value07));

        SUB_EditText08.setText(String.valueOf(SUBTRIM_Value08));

        EPAL_EditText01.setText(String.valueOf(EPAL_Value01));

        EPAL_EditText02.setText(String.valueOf(EPAL_Value02));

        EPAL_EditText03.setText(String.valueOf(EPAL_Value03));

        EPAL_EditText04.setText(String.valueOf(EPAL_Value04));

        EPAL_EditText05.setText(String.valueOf(EPAL_Value05));

        EPAL_EditText06.setText(String.valueOf(EPAL_Value06));

        EPAL_EditText07.setText(String.valueOf(EPAL_Value07));

        EPAL_EditText08.setText(String.valueOf(EPAL_Value08));

        EPAR_EditText01.setText(String.valueOf(EPAR_Value01));

        EPAR_EditText02.setText(String.valueOf(EPAR_Value02));

        EPAR_EditText03.setText(String.valueOf(EPAR_Value03));

        EPAR_EditText04.setText(String.valueOf(EPAR_Value04));

        EPAR_EditText05.setText(String.valueOf(EPAR_Value05));

        EPAR_EditText06.setText(String.valueOf(EPAR_Value06));

        EPAR_EditText07.setText(String.valueOf(EPAR_Value07));

        EPAR_EditText08.setText(String.valueOf(EPAR_Value08));

        FS_EditText01.setText(String.valueOf(FS_Value01));

        FS_EditText02.setText(String.valueOf(FS_Value02));

        FS_EditText03.setText(String.valueOf(FS_Value03));

        FS_EditText04.setText(String.valueOf(FS_Value04));

        FS_EditText05.setText(String.valueOf(FS_Value05));

        FS_EditText06.setText(String.valueOf(FS_Value06));

        FS_EditText07.setText(String.valueOf(FS_Value07));

        FS_EditText08.setText(String.valueOf(FS_Value08));

        DELAY_EditText01.setText(String.valueOf(DELAY_Value01));

        DELAY_EditText02.setText(String.valueOf(DELAY_Value02));

        DELAY_EditText03.setText(String.valueOf(DELAY_Value03));

        DELAY_EditText04.setText(String.valueOf(DELAY_Value04));

        DELAY_EditText05.setText(String.valueOf(DELAY_Value05));

        DELAY_EditText06.setText(String.valueOf(DELAY_Value06));

        DELAY_EditText07.setText(String.valueOf(DELAY_Value07));

        DELAY_EditText08.setText(String.valueOf(DELAY_Value08));

    }
    /**
     * Reads an unsigned 16-bit value from b[ofs] and b[ofs+1], high byte first: 0x03, 0xE8 gives
     * 1000 and 0xFF, 0xFF gives 65535. It throws ArrayIndexOutOfBoundsException when ofs + 1 is
     * past the end.
     */
    public static int byteArrayToInt(byte[] b,int ofs) {  
    	return ((b[ofs] & 0xff)<<8)	|
                (b[ofs+1] & 0xff);  
    	}

    /**
     * Maps a channel word centred on 1000. Within 3 of the centre it returns 0; otherwise it
     * returns the offset times 125 / 1000, cut toward zero. 1400 gives 50, 600 gives -50, 1004
     * gives 0 (500 / 1000) and 1008 gives 1.
     */
    public int ValueFromInitialData(int rawInitData) {
        int result = rawInitData - 1000;
        if(result <= 3 && result >= -3)
            return 0;
        else {
            return result * 125 /1000;
        }
    }
    /**
     * Creates the folder and file if needed, then replaces the file's content with the text plus
     * CR LF. Failures are only logged.
     */
    private void writeTxtToFile(String strcontent, String filePath, String fileName) {
        File file;
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        // filePath must end with a separator, as the callers' "/model/" does.
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                // Reached only if makeFilePath could not create the file; mkdirs creates every
                // missing parent folder.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // "rwd" makes each write reach the file before returning; seek(0) writes from the
            // start of the file, which is first emptied so no older tail stays behind.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(0L);
            raf.setLength(0);
            // getBytes uses the platform default charset, and the saved text is ASCII.
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }
    /**
     * Returns the File object even when creation failed; the exception is only printed.
     */
    public File makeFilePath( String filePath,  String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    // 生成文件夹
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            // mkdir creates only the last folder, so its parent must already exist.
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e+"");
        }
    }
    /**
     * Returns the file text, decoded with the default charset, and sets FileExistFlag to 1 only
     * when the file exists and the read returns bytes. At most 1024 bytes are read, in a single
     * call.
     */
    public String readTxtFromFile(String filePath, String fileName) {
        byte[] buffer = new byte[1024]; //缓冲区
        File file = new File(filePath + fileName);
        if(!file.exists())
        {
            FileExistFlag=0;
            Toast.makeText(this, "/model/model01.txt File does not exist", Toast.LENGTH_SHORT).show();
            // "no01" means the file is missing (FileExistFlag 0); "no02" below means the file
            // is empty or reading failed.
            return "no01";
        }
        FileExistFlag=1;
        try {
            FileInputStream input = new FileInputStream(file);
            int n = input.read(buffer);
            input.close();
            // An empty file reads as -1: there is nothing to load.
            if (n < 0) {
                FileExistFlag = 0;
                return "no02";
            }
            // Only the n bytes read are copied, so the string carries no trailing zeros from the
            // buffer.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            output.write(buffer, 0, n);
            byte[] datas = output.toByteArray();
            return new String(datas);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "no02";
    }
    /**
     * Range-checks the fields' current values, which on a new instance are their declared
     * defaults, then overwrites them from "sp_demo". Values read from preferences are used as
     * stored; ShareData checks them before every save.
     */
    private void GetAllData() {

        // Reversal flags hold 0 or 1; channel 3 falls back to 1 and the others to 0.
        if (CH1_REVData > 1 || CH1_REVData < 0){
            CH1_REVData = 0;
        }
        if (CH2_REVData > 1 || CH2_REVData < 0){
            CH2_REVData = 0;
        }
        if (CH3_REVData > 1 || CH3_REVData < 0){
            CH3_REVData = 1;
        }
        if (CH4_REVData > 1 || CH4_REVData < 0){
            CH4_REVData = 0;
        }
        if (CH5_REVData > 1 || CH5_REVData < 0){
            CH5_REVData = 0;
        }
        if (CH6_REVData > 1 || CH6_REVData < 0){
            CH6_REVData = 0;
        }
        if (CH7_REVData > 1 || CH7_REVData < 0){
            CH7_REVData = 0;
        }
        if (CH8_REVData > 1 || CH8_REVData < 0){
            CH8_REVData = 0;
        }

        // Subtrims outside -100 to 100 become 0.
        if (SUBTRIM_Value01 > 100 || SUBTRIM_Value01 < -100){
            SUBTRIM_Value01 = 0;
        }
        if (SUBTRIM_Value02 > 100 || SUBTRIM_Value02 < -100){
            SUBTRIM_Value02 = 0;
        }
        if (SUBTRIM_Value03 > 100 || SUBTRIM_Value03 < -100){
            SUBTRIM_Value03 = 0;
        }
        if (SUBTRIM_Value04 > 100 || SUBTRIM_Value04 < -100){
            SUBTRIM_Value04 = 0;
        }
        if (SUBTRIM_Value05 > 100 || SUBTRIM_Value05 < -100){
            SUBTRIM_Value05 = 0;
        }
        if (SUBTRIM_Value06 > 100 || SUBTRIM_Value06 < -100){
            SUBTRIM_Value06 = 0;
        }
        if (SUBTRIM_Value07 > 100 || SUBTRIM_Value07 < -100){
            SUBTRIM_Value07 = 0;
        }
        if (SUBTRIM_Value08 > 100 || SUBTRIM_Value08 < -100){
            SUBTRIM_Value08 = 0;
        }

        // Left end points outside 0 to 120 become 96.
        if (EPAL_Value01 > 120 || EPAL_Value01 < 0){
            EPAL_Value01 = 96;
        }
        if (EPAL_Value02 > 120 || EPAL_Value02 < 0){
            EPAL_Value02 = 96;
        }
        if (EPAL_Value03 > 120 || EPAL_Value03 < 0){
            EPAL_Value03 = 96;
        }
        if (EPAL_Value04 > 120 || EPAL_Value04 < 0){
            EPAL_Value04 = 96;
        }
        if (EPAL_Value05 > 120 || EPAL_Value05 < 0){
            EPAL_Value05 = 96;
        }
        if (EPAL_Value06 > 120 || EPAL_Value06 < 0){
            EPAL_Value06 = 96;
        }
        if (EPAL_Value07 > 120 || EPAL_Value07 < 0){
            EPAL_Value07 = 96;
        }
        if (EPAL_Value08 > 120 || EPAL_Value08 < 0){
            EPAL_Value08 = 96;
        }

        // Right end points outside 0 to 120 become 96.
        if (EPAR_Value01 > 120 || EPAR_Value01 < 0){
            EPAR_Value01 = 96;
        }
        if (EPAR_Value02 > 120 || EPAR_Value02 < 0){
            EPAR_Value02 = 96;
        }
        if (EPAR_Value03 > 120 || EPAR_Value03 < 0){
            EPAR_Value03 = 96;
        }
        if (EPAR_Value04 > 120 || EPAR_Value04 < 0){
            EPAR_Value04 = 96;
        }
        if (EPAR_Value05 > 120 || EPAR_Value05 < 0){
            EPAR_Value05 = 96;
        }
        if (EPAR_Value06 > 120 || EPAR_Value06 < 0){
            EPAR_Value06 = 96;
        }
        if (EPAR_Value07 > 120 || EPAR_Value07 < 0){
            EPAR_Value07 = 96;
        }
        if (EPAR_Value08 > 120 || EPAR_Value08 < 0){
            EPAR_Value08 = 96;
        }

        // Failsafes outside 0 to 100 fall back to 50, except channel 3, which falls back to 0.
        if (FS_Value01 > 100 || FS_Value01 < 0){
            FS_Value01 = 50;
        }
        if (FS_Value02 > 100 || FS_Value02 < 0){
            FS_Value02 = 50;
        }
        if (FS_Value03 > 100 || FS_Value03 < 0){
            FS_Value03 = 0;
        }
        if (FS_Value04 > 100 || FS_Value04 < 0){
            FS_Value04 = 50;
        }
        if (FS_Value05 > 100 || FS_Value05 < 0){
            FS_Value05 = 50;
        }
        if (FS_Value06 > 100 || FS_Value06 < 0){
            FS_Value06 = 50;
        }
        if (FS_Value07 > 100 || FS_Value07 < 0){
            FS_Value07 = 50;
        }
        if (FS_Value08 > 100 || FS_Value08 < 0){
            FS_Value08 = 50;
        }


        // DELAY_Value01 outside 0 to 100 becomes 100.
        if (DELAY_Value01 > 100 || DELAY_Value01 < 0){
            DELAY_Value01 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value02 < 0){
            DELAY_Value02 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value03 < 0){
            DELAY_Value03 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value04 < 0){
            DELAY_Value04 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value05 < 0){
            DELAY_Value05 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value06 < 0){
            DELAY_Value06 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value07 < 0){
            DELAY_Value07 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value08 < 0){
            DELAY_Value08 = 100;
        }

        // D/R flags: mix and switch 0 or 1, channel 0 to 4, each falling back to 0.
        if (DRMIX_Data > 1 || DRMIX_Data < 0){
            DRMIX_Data = 0;
        }
        if (DRCH_Data > 4 || DRCH_Data < 0){
            DRCH_Data = 0;
        }
        if (DRSW_Data > 1 || DRSW_Data < 0){
            DRSW_Data = 0;
        }

        // D/R rates outside 0 to 100 become 100.
        if (DRUP_Data > 100 || DRUP_Data < 0){
            DRUP_Data = 100;
        }
        if (DRUP_Data1 > 100 || DRUP_Data1 < 0){
            DRUP_Data1 = 100;
        }
        if (DRUP_Data2 > 100 || DRUP_Data2 < 0){
            DRUP_Data2 = 100;
        }
        if (DRUP_Data3 > 100 || DRUP_Data3 < 0){
            DRUP_Data3 = 100;
        }
        if (DRUP_Data4 > 100 || DRUP_Data4 < 0){
            DRUP_Data4 = 100;
        }

        if (DRDOWN_Data > 100 || DRDOWN_Data < 0){
            DRDOWN_Data = 100;
        }
        if (DRDOWN_Data1 > 100 || DRDOWN_Data1 < 0){
            DRDOWN_Data1 = 100;
        }
        if (DRDOWN_Data2 > 100 || DRDOWN_Data2 < 0){
            DRDOWN_Data2 = 100;
        }
        if (DRDOWN_Data3 > 100 || DRDOWN_Data3 < 0){
            DRDOWN_Data3 = 100;
        }
        if (DRDOWN_Data4 > 100 || DRDOWN_Data4 < 0){
            DRDOWN_Data4 = 100;
        }

        // The attitude channel outside 0 to 5 falls back to 4, which differs from its declared
        // start of 0.
        if (ATTICH_Data > 5 || ATTICH_Data < 0){
            ATTICH_Data = 4;
        }
        if (ATTI_Data1 > 100 || ATTI_Data1 < 0){
            ATTI_Data1 = 14;
        }
        if (ATTI_Data2 > 100 || ATTI_Data2 < 0){
            ATTI_Data2 = 29;
        }
        if (ATTI_Data3 > 100 || ATTI_Data3 < 0){
            ATTI_Data3 = 44;
        }
        if (ATTI_Data4 > 100 || ATTI_Data4 < 0){
            ATTI_Data4 = 56;
        }
        if (ATTI_Data5 > 100 || ATTI_Data5 < 0){
            ATTI_Data5 = 69;
        }
        if (ATTI_Data6 > 100 || ATTI_Data6 < 0){
            ATTI_Data6 = 88;
        }


        // The ELE mix flag is 0 or 1, and the six ELE values stay within -100 to 100.
        if (ELEMIX_Data > 1 || ELEMIX_Data < 0){
            ELEMIX_Data = 0;
        }

        if (ELE_Data1 > 100 || ELE_Data1 < -100){
            ELE_Data1 = 100;
        }
        if (ELE_Data2 > 100 || ELE_Data2 < -100){
            ELE_Data2 = 100;
        }
        if (ELE_Data3 > 100 || ELE_Data3 < -100){
            ELE_Data3 = 100;
        }
        if (ELE_Data4 > 100 || ELE_Data4 < -100){
            ELE_Data4 = -100;
        }
        if (ELE_Data5 > 100 || ELE_Data5 < -100){
            ELE_Data5 = 100;
        }
        if (ELE_Data6 > 100 || ELE_Data6 < -100){
            ELE_Data6 = 100;
        }


        // The V mix flag is 0 or 1. The V values stay within -100 to 100, and V_Data2 falls back
        // to -50.
        if (VMIX_Data > 1 || VMIX_Data < 0){
            VMIX_Data = 0;
        }
        if (V_Data1 > 100 || V_Data1 < -100){
            V_Data1 = 50;
        }
        if (V_Data2 > 100 || V_Data2 < -100){
            V_Data2 = -50;
        }
        if (V_Data3 > 100 || V_Data3 < -100){
            V_Data3 = 50;
        }
        if (V_Data4 > 100 || V_Data4 < -100){
            V_Data4 = 50;
        }


        // Each channel assignment stays within 0 to 5 and falls back to its own declared default.
        if (AUXCH5_Data > 5 || AUXCH5_Data < 0){
            AUXCH5_Data = 1;
        }
        if (AUXCH6_Data > 5 || AUXCH6_Data < 0){
            AUXCH6_Data = 3;
        }
        if (AUXCH7_Data > 5 || AUXCH7_Data < 0){
            AUXCH7_Data = 0;
        }
        if (AUXCH8_Data > 5 || AUXCH8_Data < 0){
            AUXCH8_Data = 2;
        }
        // The alarm stays within 0 to 50 volts and 0 to 500 tenths, with 37 tenths as the
        // fallback.
        if (Valarm_Data > 50 || Valarm_Data < 0){
            Valarm_Data = 0;
        }
        if (VoltAlarm > 500 || VoltAlarm < 0){
            VoltAlarm = 37;
        }

        // The non-short-circuit | gives the same result as || here, since both sides are plain
        // comparisons.
        if (STKMODE_Data > 4 | STKMODE_Data < 0){
            STKMODE_Data = 1;
        }
        if (PRMMIX01_Data > 2 | PRMMAS01_Data < 0){
            PRMMIX01_Data = 0;
        }
        if (PRMMAS01_Data > 10 | DELAY_Value08 < 0){
            PRMMAS01_Data = 0;
        }
        // Slave 1 stays within 0 to 10 and falls back to 3.
        if (PRMSLA01_Data > 10 | PRMSLA01_Data < 0){
            PRMSLA01_Data = 3;
        }
        // Mix 1 rates outside -100 to 100 become 0.
        if (PRM01_Data1 > 100 | PRM01_Data1 < -100){
            PRM01_Data1 = 0;
        }
        if (PRM01_Data2 > 100 | PRM01_Data2 < -100){
            PRM01_Data2 = 0;
        }
        if (PRM01_Data3 > 100 | PRM01_Data3 < -100){
            PRM01_Data3 = 0;
        }

        // The second set: mix 0 to 2, master and slave 0 to 10 with fallbacks 1 and 5, and rates
        // reset to 0.
        if (PRMMIX02_Data > 2 | PRMMIX02_Data < 0){
            PRMMIX02_Data = 0;
        }
        if (PRMMAS02_Data > 10 | PRMMAS02_Data < 0){
            PRMMAS02_Data = 1;
        }
        if (PRMSLA02_Data > 10 | PRMSLA02_Data < 0){
            PRMSLA02_Data = 5;
        }
        if (PRM02_Data1 > 100 | PRM02_Data1 < -100){
            PRM02_Data1 = 0;
        }
        if (PRM02_Data2 > 100 | PRM02_Data2 < -100){
            PRM02_Data2 = 0;
        }
        if (PRM02_Data3 > 100 | PRM02_Data3 < -100){
            PRM02_Data3 = 0;
        }


        // MODE_PRIVATE limits the "sp_demo" file to this app. The key names read below must match
        // the ones the writer uses, or the fallback is taken silently.
        SharedPreferences read = this.getSharedPreferences(
                "sp_demo", Context.MODE_PRIVATE);
        read.getString("name", null);
        read.getString("name2", null);
        read.getInt("age", 0);

        // From here on every field is replaced by its stored value. A missing key keeps the
        // field's value, so a first run shows the declared defaults: EPAL_Value01 96, CH3_REVData
        // 1.
        SUBTRIM_Value01 = read.getInt("CH1_SUB", 0);
        SUBTRIM_Value02 = read.getInt("CH2_SUB", 0);
        SUBTRIM_Value03 = read.getInt("CH3_SUB", 0);
        SUBTRIM_Value04 = read.getInt("CH4_SUB", 0);
        SUBTRIM_Value05 = read.getInt("CH5_SUB", 0);
        SUBTRIM_Value06 = read.getInt("CH6_SUB", 0);
        SUBTRIM_Value07 = read.getInt("CH7_SUB", 0);
        SUBTRIM_Value08 = read.getInt("CH8_SUB", 0);

        // Reversal flags fall back to 0, except channel 3, which keeps its current value.
        CH1_REVData = read.getInt("CH1_REV", 0);
        CH2_REVData = read.getInt("CH2_REV", 0);
        CH3_REVData = read.getInt("CH3_REV", CH3_REVData);
        CH4_REVData = read.getInt("CH4_REV", 0);
        CH5_REVData = read.getInt("CH5_REV", 0);
        CH6_REVData = read.getInt("CH6_REV", 0);
        CH7_REVData = read.getInt("CH7_REV", 0);
        CH8_REVData = read.getInt("CH8_REV", 0);

        EPAL_Value01 = read.getInt("CH1_EPAL", EPAL_Value01);
        EPAL_Value02 = read.getInt("CH2_EPAL", EPAL_Value02);
        EPAL_Value03 = read.getInt("CH3_EPAL", EPAL_Value03);
        EPAL_Value04 = read.getInt("CH4_EPAL", EPAL_Value04);
        EPAL_Value05 = read.getInt("CH5_EPAL", EPAL_Value05);
        EPAL_Value06 = read.getInt("CH6_EPAL", EPAL_Value06);
        EPAL_Value07 = read.getInt("CH7_EPAL", EPAL_Value07);
        EPAL_Value08 = read.getInt("CH8_EPAL", EPAL_Value08);

        EPAR_Value01 = read.getInt("CH1_EPAR", EPAR_Value01);
        EPAR_Value02 = read.getInt("CH2_EPAR", EPAR_Value02);
        EPAR_Value03 = read.getInt("CH3_EPAR", EPAR_Value03);
        EPAR_Value04 = read.getInt("CH4_EPAR", EPAR_Value04);
        EPAR_Value05 = read.getInt("CH5_EPAR", EPAR_Value05);
        EPAR_Value06 = read.getInt("CH6_EPAR", EPAR_Value06);
        EPAR_Value07 = read.getInt("CH7_EPAR", EPAR_Value07);
        EPAR_Value08 = read.getInt("CH8_EPAR", EPAR_Value08);

        FS_Value01 = read.getInt("CH1_FS", FS_Value01);
        FS_Value02 = read.getInt("CH2_FS", FS_Value02);
        // FS3 falls back to 0; the other failsafes keep their current values.
        FS_Value03 = read.getInt("CH3_FS", 0);
        FS_Value04 = read.getInt("CH4_FS", FS_Value04);
        FS_Value05 = read.getInt("CH5_FS", FS_Value05);
        FS_Value06 = read.getInt("CH6_FS", FS_Value06);
        FS_Value07 = read.getInt("CH7_FS", FS_Value07);
        FS_Value08 = read.getInt("CH8_FS", FS_Value08);

        DELAY_Value01 = read.getInt("CH1_DELAY", DELAY_Value01);
        DELAY_Value02 = read.getInt("CH2_DELAY", DELAY_Value02);
        DELAY_Value03 = read.getInt("CH3_DELAY", DELAY_Value03);
        DELAY_Value04 = read.getInt("CH4_DELAY", DELAY_Value04);
        DELAY_Value05 = read.getInt("CH5_DELAY", DELAY_Value05);
        DELAY_Value06 = read.getInt("CH6_DELAY", DELAY_Value06);
        DELAY_Value07 = read.getInt("CH7_DELAY", DELAY_Value07);
        DELAY_Value08 = read.getInt("CH8_DELAY", DELAY_Value08);

        // The D/R flags fall back to 0.
        DRMIX_Data = read.getInt("DRMIX", 0);
        DRCH_Data = read.getInt("DRCH", 0);
        DRSW_Data = read.getInt("DRSW", 0);

        DRUP_Data = read.getInt("DRUP", DRUP_Data);
        DRDOWN_Data = read.getInt("DRDOWN", DRDOWN_Data);

        DRUP_Data1 = read.getInt("DRUP01", DRUP_Data1);
        DRUP_Data2 = read.getInt("DRUP02", DRUP_Data2);
        DRUP_Data3 = read.getInt("DRUP03", DRUP_Data3);
        DRUP_Data4 = read.getInt("DRUP04", DRUP_Data4);

        DRDOWN_Data1 = read.getInt("DRDOWN01", DRDOWN_Data1);
        DRDOWN_Data2 = read.getInt("DRDOWN02", DRDOWN_Data2);
        DRDOWN_Data3 = read.getInt("DRDOWN03", DRDOWN_Data3);
        DRDOWN_Data4 = read.getInt("DRDOWN04", DRDOWN_Data4);

        // ATTICH, ELEMIX and VMIX fall back to 0.
        ATTICH_Data = read.getInt("ATTICH", 0);

        ATTI_Data1 = read.getInt("ATTID1", ATTI_Data1);
        ATTI_Data2 = read.getInt("ATTID2", ATTI_Data2);
        ATTI_Data3 = read.getInt("ATTID3", ATTI_Data3);
        ATTI_Data4 = read.getInt("ATTID4", ATTI_Data4);
        ATTI_Data5 = read.getInt("ATTID5", ATTI_Data5);
        ATTI_Data6 = read.getInt("ATTID6", ATTI_Data6);

        ELEMIX_Data = read.getInt("ELEMIX", 0);

        ELE_Data1 = read.getInt("ELED1", ELE_Data1);
        ELE_Data2 = read.getInt("ELED2", ELE_Data2);
        ELE_Data3 = read.getInt("ELED3", ELE_Data3);
        ELE_Data4 = read.getInt("ELED4", ELE_Data4);
        ELE_Data5 = read.getInt("ELED5", ELE_Data5);
        ELE_Data6 = read.getInt("ELED6", ELE_Data6);

        VMIX_Data = read.getInt("VMIX", 0);

        V_Data1 = read.getInt("VD1", V_Data1);
        V_Data2 = read.getInt("VD2", V_Data2);
        V_Data3 = read.getInt("VD3", V_Data3);
        V_Data4 = read.getInt("VD4", V_Data4);

        AUXCH5_Data = read.getInt("AUXCH5", AUXCH5_Data);
        AUXCH6_Data = read.getInt("AUXCH6", AUXCH6_Data);
        AUXCH7_Data = read.getInt("AUXCH7", 0);
        AUXCH8_Data = read.getInt("AUXCH8", AUXCH8_Data);
        // The stick mode keeps its current value, 1 on a new instance, when the key is missing.
        STKMODE_Data = read.getInt("STKMODE", STKMODE_Data);


        // Mix 1 values fall back to 0 except the slave, which keeps 3; mix 2 keeps master 1 and
        // slave 5 and sets the rest to 0.
        PRMMIX01_Data = read.getInt("PRMMIX01", 0);
        PRMMAS01_Data = read.getInt("PRMMAS01", 0);
        PRMSLA01_Data = read.getInt("PRMSLA01", PRMSLA01_Data);
        PRM01_Data1 = read.getInt("PRM01D1", 0);
        PRM01_Data2 = read.getInt("PRM01D2", 0);
        PRM01_Data3 = read.getInt("PRM01D3", 0);

        PRMMIX02_Data = read.getInt("PRMMIX02", 0);
        PRMMAS02_Data = read.getInt("PRMMAS02", PRMMAS02_Data);
        PRMSLA02_Data = read.getInt("PRMSLA02", PRMSLA02_Data);
        PRM02_Data1 = read.getInt("PRM02D1", 0);
        PRM02_Data2 = read.getInt("PRM02D2", 0);
        PRM02_Data3 = read.getInt("PRM02D3", 0);

        // stored in tenths of a volt
        VoltAlarm = read.getInt("VoltAlarm", VoltAlarm);
        // Valarm_Data is a double, so this division keeps the fraction: a stored 37 becomes 3.7
        // volts. A missing key keeps 37 and so 3.7.
        Valarm_Data = VoltAlarm;
        Valarm_Data /= 10;

        // A missing "Version" key keeps the initial 500.
        Version_Data = read.getInt("Version", Version_Data);
    }

    // Reads the edit fields, resets out-of-range values to their defaults and saves all settings.
    private void ShareData(){
        // Parsing comes before any range check. Empty or non-numeric text in a field gives
        // Integer.MIN_VALUE, which the range checks below reset to that field's default.
        SUBTRIM_Value01 = typedValue(SUB_EditText01.getText());
        SUBTRIM_Value02 = typedValue(SUB_EditText02.getText());
        SUBTRIM_Value03 = typedValue(SUB_EditText03.getText());
        SUBTRIM_Value04 = typedValue(SUB_EditText04.getText());
        SUBTRIM_Value05 = typedValue(SUB_EditText05.getText());
        SUBTRIM_Value06 = typedValue(SUB_EditText06.getText());
        SUBTRIM_Value07 = typedValue(SUB_EditText07.getText());
        SUBTRIM_Value08 = typedValue(SUB_EditText08.getText());
        EPAL_Value01 = typedValue(EPAL_EditText01.getText());
        EPAL_Value02 = typedValue(EPAL_EditText02.getText());
        EPAL_Value03 = typedValue(EPAL_EditText03.getText());
        EPAL_Value04 = typedValue(EPAL_EditText04.getText());
        EPAL_Value05 = typedValue(EPAL_EditText05.getText());
        EPAL_Value06 = typedValue(EPAL_EditText06.getText());
        EPAL_Value07 = typedValue(EPAL_EditText07.getText());
        EPAL_Value08 = typedValue(EPAL_EditText08.getText());
        EPAR_Value01 = typedValue(EPAR_EditText01.getText());
        EPAR_Value02 = typedValue(EPAR_EditText02.getText());
        EPAR_Value03 = typedValue(EPAR_EditText03.getText());
        EPAR_Value04 = typedValue(EPAR_EditText04.getText());
        EPAR_Value05 = typedValue(EPAR_EditText05.getText());
        EPAR_Value06 = typedValue(EPAR_EditText06.getText());
        EPAR_Value07 = typedValue(EPAR_EditText07.getText());
        EPAR_Value08 = typedValue(EPAR_EditText08.getText());
        FS_Value01 = typedValue(FS_EditText01.getText());
        FS_Value02 = typedValue(FS_EditText02.getText());
        FS_Value03 = typedValue(FS_EditText03.getText());
        FS_Value04 = typedValue(FS_EditText04.getText());
        FS_Value05 = typedValue(FS_EditText05.getText());
        FS_Value06 = typedValue(FS_EditText06.getText());
        FS_Value07 = typedValue(FS_EditText07.getText());
        FS_Value08 = typedValue(FS_EditText08.getText());
        DELAY_Value01 = typedValue(DELAY_EditText01.getText());
        DELAY_Value02 = typedValue(DELAY_EditText02.getText());
        DELAY_Value03 = typedValue(DELAY_EditText03.getText());
        DELAY_Value04 = typedValue(DELAY_EditText04.getText());
        DELAY_Value05 = typedValue(DELAY_EditText05.getText());
        DELAY_Value06 = typedValue(DELAY_EditText06.getText());
        DELAY_Value07 = typedValue(DELAY_EditText07.getText());
        DELAY_Value08 = typedValue(DELAY_EditText08.getText());
        // Reversal flags come from the spinner listeners, not from a text field, so here they are
        // only range-checked.
        if(CH1_REVData>1 | CH1_REVData < 0)CH1_REVData = 0;
        if(CH2_REVData>1 | CH2_REVData < 0)CH2_REVData = 0;
        if(CH3_REVData>1 | CH3_REVData < 0)CH3_REVData = 1;
        if(CH4_REVData>1 | CH4_REVData < 0)CH4_REVData = 0;
        if(CH5_REVData>1 | CH5_REVData < 0)CH5_REVData = 0;
        if(CH6_REVData>1 | CH6_REVData < 0)CH6_REVData = 0;
        if(CH7_REVData>1 | CH7_REVData < 0)CH7_REVData = 0;
        if(CH8_REVData>1 | CH8_REVData < 0)CH8_REVData = 0;
        // Each parsed subtrim outside -100 to 100 becomes 0.
        if(SUBTRIM_Value01>100 | SUBTRIM_Value01 < -100)SUBTRIM_Value01 = 0;
        if(SUBTRIM_Value02>100 | SUBTRIM_Value02 < -100)SUBTRIM_Value02 = 0;
        if(SUBTRIM_Value03>100 | SUBTRIM_Value03 < -100)SUBTRIM_Value03 = 0;
        if(SUBTRIM_Value04>100 | SUBTRIM_Value04 < -100)SUBTRIM_Value04 = 0;
        if(SUBTRIM_Value05>100 | SUBTRIM_Value05 < -100)SUBTRIM_Value05 = 0;
        if(SUBTRIM_Value06>100 | SUBTRIM_Value06 < -100)SUBTRIM_Value06 = 0;
        if(SUBTRIM_Value07>100 | SUBTRIM_Value07 < -100)SUBTRIM_Value07 = 0;
        if(SUBTRIM_Value08>100 | SUBTRIM_Value08 < -100)SUBTRIM_Value08 = 0;
        // End points outside 0 to 120 become 96.
        if(EPAL_Value01>120 | EPAL_Value01 < 0)EPAL_Value01 = 96;
        if(EPAL_Value02>120 | EPAL_Value02 < 0)EPAL_Value02 = 96;
        if(EPAL_Value03>120 | EPAL_Value03 < 0)EPAL_Value03 = 96;
        if(EPAL_Value04>120 | EPAL_Value04 < 0)EPAL_Value04 = 96;
        if(EPAL_Value05>120 | EPAL_Value05 < 0)EPAL_Value05 = 96;
        if(EPAL_Value06>120 | EPAL_Value06 < 0)EPAL_Value06 = 96;
        if(EPAL_Value07>120 | EPAL_Value07 < 0)EPAL_Value07 = 96;
        if(EPAL_Value08>120 | EPAL_Value08 < 0)EPAL_Value08 = 96;
        if(EPAR_Value01>120 | EPAR_Value01 < 0)EPAR_Value01 = 96;
        if(EPAR_Value02>120 | EPAR_Value02 < 0)EPAR_Value02 = 96;
        if(EPAR_Value03>120 | EPAR_Value03 < 0)EPAR_Value03 = 96;
        if(EPAR_Value04>120 | EPAR_Value04 < 0)EPAR_Value04 = 96;
        if(EPAR_Value05>120 | EPAR_Value05 < 0)EPAR_Value05 = 96;
        if(EPAR_Value06>120 | EPAR_Value06 < 0)EPAR_Value06 = 96;
        if(EPAR_Value07>120 | EPAR_Value07 < 0)EPAR_Value07 = 96;
        if(EPAR_Value08>120 | EPAR_Value08 < 0)EPAR_Value08 = 96;
        // Failsafes outside 0 to 100 become 50; FS3 becomes 0.
        if(FS_Value01>100 | FS_Value01 < 0)FS_Value01 = 50;
        if(FS_Value02>100 | FS_Value02 < 0)FS_Value02 = 50;
        if(FS_Value03>100 | FS_Value03 < 0)FS_Value03 = 0;
        if(FS_Value04>100 | FS_Value04 < 0)FS_Value04 = 50;
        if(FS_Value05>100 | FS_Value05 < 0)FS_Value05 = 50;
        if(FS_Value06>100 | FS_Value06 < 0)FS_Value06 = 50;
        if(FS_Value07>100 | FS_Value07 < 0)FS_Value07 = 50;
        if(FS_Value08>100 | FS_Value08 < 0)FS_Value08 = 50;
        // Delays outside 0 to 100 become 100.
        if(DELAY_Value01>100 | DELAY_Value01 < 0)DELAY_Value01 = 100;
        if(DELAY_Value02>100 | DELAY_Value02 < 0)DELAY_Value02 = 100;
        if(DELAY_Value03>100 | DELAY_Value03 < 0)DELAY_Value03 = 100;
        if(DELAY_Value04>100 | DELAY_Value04 < 0)DELAY_Value04 = 100;
        if(DELAY_Value05>100 | DELAY_Value05 < 0)DELAY_Value05 = 100;
        if(DELAY_Value06>100 | DELAY_Value06 < 0)DELAY_Value06 = 100;
        if(DELAY_Value07>100 | DELAY_Value07 < 0)DELAY_Value07 = 100;
        if(DELAY_Value08>100 | DELAY_Value08 < 0)DELAY_Value08 = 100;
        // Fields without an edit field on this screen are only range-checked before saving.
        if(DRMIX_Data >1 | DRMIX_Data < 0)DRMIX_Data = 0;
        if(DRCH_Data >4 | DRCH_Data < 0)DRCH_Data = 0;
        if(DRSW_Data >1 | DRSW_Data < 0)DRSW_Data = 0;
        if(DRUP_Data >100 | DRUP_Data < 0)DRUP_Data = 100;
        if(DRUP_Data1 >100 | DRUP_Data1 < 0)DRUP_Data1 = 100;
        if(DRUP_Data2 >100 | DRUP_Data2 < 0)DRUP_Data2 = 100;
        if(DRUP_Data3 >100 | DRUP_Data3 < 0)DRUP_Data3 = 100;
        if(DRUP_Data4 >100 | DRUP_Data4 < 0)DRUP_Data4 = 100;
        if(DRDOWN_Data >100 | DRDOWN_Data < 0)DRDOWN_Data = 100;
        if(DRDOWN_Data1 >100 | DRDOWN_Data1 < 0)DRDOWN_Data1 = 100;
        if(DRDOWN_Data2 >100 | DRDOWN_Data2 < 0)DRDOWN_Data2 = 100;
        if(DRDOWN_Data3 >100 | DRDOWN_Data3 < 0)DRDOWN_Data3 = 100;
        if(DRDOWN_Data4 >100 | DRDOWN_Data4 < 0)DRDOWN_Data4 = 100;
        if(ATTICH_Data >5 | ATTICH_Data < 0)ATTICH_Data = 4;
        if(ATTI_Data1 >100 | ATTI_Data1 < 0)ATTI_Data1 = 14;
        if(ATTI_Data2 >100 | ATTI_Data2 < 0)ATTI_Data2 = 29;
        if(ATTI_Data3 >100 | ATTI_Data3 < 0)ATTI_Data3 = 44;
        if(ATTI_Data4 >100 | ATTI_Data4 < 0)ATTI_Data4 = 56;
        if(ATTI_Data5 >100 | ATTI_Data5 < 0)ATTI_Data5 = 69;
        if(ATTI_Data6 >100 | ATTI_Data6 < 0)ATTI_Data6 = 88;
        if(ELEMIX_Data >1 | ELEMIX_Data < 0)ELEMIX_Data = 0;
        if(ELE_Data1 >100 | ELE_Data1 < -100)ELE_Data1 = 100;
        if(ELE_Data2 >100 | ELE_Data2 < -100)ELE_Data2 = 100;
        if(ELE_Data3 >100 | ELE_Data3 < -100)ELE_Data3 = 100;
        if(ELE_Data4 >100 | ELE_Data4 < -100)ELE_Data4 = -100;
        if(ELE_Data5 >100 | ELE_Data5 < -100)ELE_Data5 = 100;
        if(ELE_Data6 >100 | ELE_Data6 < -100)ELE_Data6 = 100;
        if(VMIX_Data >1 | VMIX_Data < 0)VMIX_Data = 0;
        if(V_Data1 >100 | V_Data1 < -100)V_Data1 = 50;
        if(V_Data2 >100 | V_Data2 < -100)V_Data2 = -50;
        if(V_Data3 >100 | V_Data3 < -100)V_Data3 = 50;
        if(V_Data4 >100 | V_Data4 < -100)V_Data4 = 50;
        if(AUXCH5_Data >5 | AUXCH5_Data < 0)AUXCH5_Data = 1;
        if(AUXCH6_Data >5 | AUXCH6_Data < 0)AUXCH6_Data = 3;
        if(AUXCH7_Data >5 | AUXCH7_Data < 0)AUXCH7_Data = 0;
        if(AUXCH8_Data >5 | AUXCH8_Data < 0)AUXCH8_Data = 2;
        if(Valarm_Data >50 | Valarm_Data < 0)Valarm_Data = 0;
        if(VoltAlarm >500 | VoltAlarm < 0)VoltAlarm = 37;
        if(STKMODE_Data >4 | STKMODE_Data < 0)STKMODE_Data = 1;
        if(PRMMIX01_Data >2 | PRMMIX01_Data < 0)PRMMIX01_Data = 0;
        if(PRMMAS01_Data >10 | PRMMAS01_Data < 0)PRMMAS01_Data = 0;
        if(PRMSLA01_Data >10 | PRMSLA01_Data < 0)PRMSLA01_Data = 3;
        if(PRM01_Data1 >100 | PRM01_Data1 < -100)PRM01_Data1 = 0;
        if(PRM01_Data2 >100 | PRM01_Data2 < -100)PRM01_Data2 = 0;
        if(PRM01_Data3 >100 | PRM01_Data3 < -100)PRM01_Data3 = 0;
        if(PRMMIX02_Data >2 | PRMMIX02_Data < 0)PRMMIX02_Data = 0;
        if(PRMMAS02_Data >10 | PRMMAS02_Data < 0)PRMMAS02_Data = 1;
        if(PRMSLA02_Data >10 | PRMSLA02_Data < 0)PRMSLA02_Data = 5;
        if(PRM02_Data1 >100 | PRM02_Data1 < -100)PRM02_Data1 = 0;
        if(PRM02_Data2 >100 | PRM02_Data2 < -100)PRM02_Data2 = 0;
        if(PRM02_Data3 >100 | PRM02_Data3 < -100)PRM02_Data3 = 0;
        // Mode 0 is Context.MODE_PRIVATE, the same "sp_demo" file that GetAllData reads.
        SharedPreferences sp = getSharedPreferences("sp_demo",0);
        SharedPreferences.Editor editor = sp.edit();
        // A constant 11 is stored under "age".
        editor.putInt("age",11);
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
        // VoltAlarm is stored in tenths. GetAllData derives Valarm_Data from it when it reads the
        // value back.
        editor.putInt("VoltAlarm",VoltAlarm);
        editor.putInt("Version",Version_Data);
        // commit() writes to storage before returning, on the calling thread, which is the UI
        // thread for every caller here.
        editor.commit();
    }

	/**
	 * Copies the spinner position into CH1_REVData. It runs for user picks and for setSelection
	 * calls that change the position.
	 */
	public class CH1REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) {
			CH1_REVData = pos;
        }

		/**
		 * Leaves the flag unchanged.
		 */
		public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
		}
    }
	/**
	 * Copies the position into CH2_REVData.
	 */
	public class CH2REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH2_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}
	/**
	 * Copies the position into CH3_REVData, which starts at 1.
	 */
	public class CH3REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH3_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

	/**
	 * Copies the position into CH4_REVData.
	 */
	public class CH4REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH4_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

/**
 * Copies the position into CH5_REVData.
 */
public class CH5REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) {
			CH5_REVData = pos;
        }

		public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
		}
    }
	/**
	 * Copies the position into CH6_REVData.
	 */
	public class CH6REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH6_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}
	/**
	 * Copies the position into CH7_REVData.
	 */
	public class CH7REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH7_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

	/**
	 * Copies the position into CH8_REVData.
	 */
	public class CH8REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH8_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

    public void putDataToRxCountTextView(String str, String strReal) {
    }
    
    /**
     * All five buttons must be assigned before this runs, or setEnabled throws a
     * NullPointerException. Button_True has the same precondition.
     */
    private void Button_False(){
		btnConnectDisconnect.setEnabled(false);
		ServoBT.setEnabled(false);
		AdvanceBT.setEnabled(false);
		SystemBT.setEnabled(false);
		ExitBT.setEnabled(false);
	}
    /**
     * Re-enables only the connect and navigation buttons. Callers enable Read, Write, Save and
     * Load themselves where they need them.
     */
    private void Button_True(){
		btnConnectDisconnect.setEnabled(true);
		ServoBT.setEnabled(true);
		AdvanceBT.setEnabled(true);
		SystemBT.setEnabled(true);
		ExitBT.setEnabled(true);
	}
}
