package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Basic settings screen for eight channels: reverse, subtrim, end points left and right, FS and
 * delay. It also loads and saves the whole model file, so it reads and writes fields that belong
 * to other screens.
 */
public class BasicActivity extends Activity {
	/**
	 * Delay in milliseconds before runnable first runs on handler.
	 */
	private int TIME = 100;

	private Button btnConnectDisconnect, ReadButton, WriteButton, SaveButton,
			LoadButton, ExitBT, ServoBT, BasicBT, AdvanceBT, SystemBT;

	Spinner CH1_REVSpinner, CH2_REVSpinner, CH3_REVSpinner, CH4_REVSpinner,
			CH5_REVSpinner, CH6_REVSpinner, CH7_REVSpinner, CH8_REVSpinner;

	EditText Volt_EdiText, SUB_EditText01, SUB_EditText02, SUB_EditText03,
			SUB_EditText04, SUB_EditText05, SUB_EditText06, SUB_EditText07,
			SUB_EditText08, EPAL_EditText01, EPAL_EditText02, EPAL_EditText03,
			EPAL_EditText04, EPAL_EditText05, EPAL_EditText06, EPAL_EditText07,
			EPAL_EditText08, EPAR_EditText01, EPAR_EditText02, EPAR_EditText03,
			EPAR_EditText04, EPAR_EditText05, EPAR_EditText06, EPAR_EditText07,
			EPAR_EditText08, FS_EditText01, FS_EditText02, FS_EditText03,
			FS_EditText04, FS_EditText05, FS_EditText06, FS_EditText07,
			FS_EditText08, DELAY_EditText01, DELAY_EditText02, DELAY_EditText03,
			DELAY_EditText04, DELAY_EditText05, DELAY_EditText06,
			DELAY_EditText07, DELAY_EditText08;

	/**
	 * One digit per channel. Load and save write each as a single decimal character, so a value
	 * above 9 would shift every later file offset. Channel 3 starts at 1 and the others at 0.
	 */
	public int CH1_REVData = 0, CH2_REVData = 0, CH3_REVData = 1,
			CH4_REVData = 0, CH5_REVData = 0, CH6_REVData = 0, CH7_REVData = 0,
			CH8_REVData = 0;

	/**
	 * Subtrim per channel, allowed range -100 to 100. Saved as two hex digits of value + 120, so
	 * -100 becomes "14", 0 becomes "78" and 100 becomes "dc".
	 */
	public int SUBTRIM_Value01 = 0, SUBTRIM_Value02 = 0, SUBTRIM_Value03 = 0,
			SUBTRIM_Value04 = 0, SUBTRIM_Value05 = 0, SUBTRIM_Value06 = 0,
			SUBTRIM_Value07 = 0, SUBTRIM_Value08 = 0;

	/**
	 * Left end point per channel, allowed range 0 to 120, default 96. Saved as two hex digits of
	 * value + 16, so 96 becomes "70" and 120 becomes "88".
	 */
	public int EPAL_Value01 = 96, EPAL_Value02 = 96, EPAL_Value03 = 96,
			EPAL_Value04 = 96, EPAL_Value05 = 96, EPAL_Value06 = 96,
			EPAL_Value07 = 96, EPAL_Value08 = 96;

	/**
	 * Right end point per channel. It uses the same range, default and + 16 file encoding as the
	 * left end point.
	 */
	public int EPAR_Value01 = 96, EPAR_Value02 = 96, EPAR_Value03 = 96,
			EPAR_Value04 = 96, EPAR_Value05 = 96, EPAR_Value06 = 96,
			EPAR_Value07 = 96, EPAR_Value08 = 96;

	/**
	 * FS per channel, allowed range 0 to 100, default 50 except channel 3, which defaults to 0.
	 * Saved as value + 16 in hex, so 50 becomes "42".
	 */
	public int FS_Value01 = 50, FS_Value02 = 50, FS_Value03 = 0,
			FS_Value04 = 50, FS_Value05 = 50, FS_Value06 = 50, FS_Value07 = 50,
			FS_Value08 = 50;

	/**
	 * Delay per channel, allowed range 0 to 100, default 100. Saved as value + 16 in hex, so 100
	 * becomes "74".
	 */
	public int DELAY_Value01 = 100, DELAY_Value02 = 100, DELAY_Value03 = 100,
			DELAY_Value04 = 100, DELAY_Value05 = 100, DELAY_Value06 = 100,
			DELAY_Value07 = 100, DELAY_Value08 = 100;

	/**
	 * DRCH_Data picks which of the four DRUP/DRDOWN slots the loaded pair goes into. The file
	 * holds only one DRUP/DRDOWN pair.
	 */
	public int DRMIX_Data = 0, DRCH_Data = 0;
	/**
	 * DRUP_Data and DRDOWN_Data hold the pair that is written to the file. The numbered copies
	 * keep one pair per DRCH_Data value.
	 */
	public int DRUP_Data = 100, DRUP_Data1 = 100, DRUP_Data2 = 100,
			DRUP_Data3 = 100, DRUP_Data4 = 100;
	public int DRDOWN_Data = 100, DRDOWN_Data1 = 100, DRDOWN_Data2 = 100,
			DRDOWN_Data3 = 100, DRDOWN_Data4 = 100;

	public int ATTICH_Data = 0;
	/**
	 * Saved as value + 16 in hex, so 14 becomes "1e", 29 becomes "2d" and 44 becomes "3c".
	 */
	public int ATTI_Data1 = 14, ATTI_Data2 = 29, ATTI_Data3 = 44;

	/**
	 * getfileStr is the raw text read by Load. savefileStr is the full text built by Save.
	 */
	public String getfileStr, savefileStr;
	/**
	 * Taken from SystemClock.elapsedRealtime, which keeps counting through wall-clock changes,
	 * when a read or write transfer starts.
	 */
	private long startTime;

	/**
	 * Set to 1 and 0 every time the action buttons are locked for a connect, transfer, load or
	 * save.
	 */
	private int Link_Flag = 0, Link_Cnt = 0;

	/**
	 * Registers with SysApplication so that Exit can close it along with the others, finds the
	 * views, and loads the stored values into them. Then it wires every button and every field
	 * check. If the device has no Bluetooth adapter, it shows a message and finishes before any
	 * view or listener is set up.
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered first, so SysApplication.exit reaches this activity even when it finishes
		// early below.
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_basic);

		// Stored in the shared MainActivity field, so every screen works with the same adapter.
		MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		if (MainActivity.mBtAdapter == null) {
			Toast.makeText(this,
					"Bluetooth is not available",
					Toast.LENGTH_LONG).show();
			// The return is required. Without it the code below would look up views and call
			// methods on a null adapter.
			finish();
			return;
		}
		// Posted before the views exist. runnable runs on handler only after TIME ms, by which
		// time onCreate has finished.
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
		// This is the Basic screen, so its own menu button stays disabled.
		BasicBT.setEnabled(false);

		// EditText initialization------------------------------------------------------------
		Volt_EdiText = (EditText) findViewById(R.id.editText);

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
		// Subtrim fields accept a sign because their range runs from -100 to 100.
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
		// End point, FS and delay fields are unsigned number input, so no minus sign can be typed.
		// Their checks below still reject values over the limit.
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

		// Each reverse spinner gets its own listener class, one per CHn_REVData field.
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
		// GetAllData must run first so that BasicUI_Init shows the stored values rather than the
		// field defaults.
		BasicUI_Init();
		// Load Value End--------------------------------------------------------------------
		// End Button initialization---------------------------------------

		service_init();

		// The button label also stands for the link state. If the text equals the CONNECT string
		// it connects, and any other label means disconnect.
		btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.ECLAIR)
			@Override
			public void onClick(View v) {
				// With Bluetooth off, only the enable request is made. The user has to press the
				// button again after turning it on.
				if (!MainActivity.mBtAdapter.isEnabled()) {
					Log.i("sinoUART", "onClick - BT not enabled yet");
					Intent enableIntent = new Intent(
							BluetoothAdapter.ACTION_REQUEST_ENABLE);
					// Request code 2 tells the enable result apart from the device list result,
					// which uses 1.
					startActivityForResult(enableIntent, 2);
				} else {
					String stringConnect = getResources().getString(
							R.string.CONNECT);
					// Compared against the localized resource string, so the label set elsewhere
					// has to come from the same R.string.CONNECT.
					if (btnConnectDisconnect.getText().equals(stringConnect)) {
						// Connect button pressed, open DeviceListActivity
						Intent newIntent = new Intent(BasicActivity.this,
								DeviceListActivity.class);
						// Buttons are locked right after the device list opens, so nothing can be
						// sent while no device is chosen.
						startActivityForResult(newIntent, 1);
						Button_False();
						ReadButton.setEnabled(false);
						WriteButton.setEnabled(false);
						SaveButton.setEnabled(false);
						LoadButton.setEnabled(false);
						// Marks the link as busy and starts Link_Cnt again from 0.
						Link_Flag = 1;
						Link_Cnt = 0;
					} else {
						// Disconnect button pressed
						if (MainActivity.mDevice != null) {
							// Disconnect does nothing when MainActivity.mDevice is null. Buttons
							// are locked only when a device is actually held.
							Button_False();
							ReadButton.setEnabled(false);
							WriteButton.setEnabled(false);
							SaveButton.setEnabled(false);
							LoadButton.setEnabled(false);
							Link_Flag = 1;
							Link_Cnt = 0;
							// Called after the buttons are locked, so no send can start while the
							// link goes down.
							MainActivity.mService.disconnect();
						}
					}
				}
			}
		});

		// Reads the settings from the device. All buttons are locked and the send runs off the UI
		// thread.
		ReadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Button_False();
				ReadButton.setEnabled(false);
				WriteButton.setEnabled(false);
				SaveButton.setEnabled(false);
				LoadButton.setEnabled(false);
				Link_Flag = 1;
				Link_Cnt = 0;
				// Set before the thread starts so the first frame SendData4 sends sees it.
				BleService.sendOnceFlag = true;
				// Start time of this transfer, using the same clock base as the connect and write
				// paths.
				startTime = SystemClock.elapsedRealtime();

				// SendData4 runs on a new worker thread each press so the UI thread is not blocked
				// by the send.
				new Thread(new Runnable() {
					public void run() {
						SendData4();
					}
				}).start();
			}
		});

		// Writes the settings to the device.
		WriteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ShareData runs on the UI thread before the buttons lock and before the worker
				// starts, so the three sends go out after it has finished.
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

				// SendData, SendData2 and SendData3 run in this order on one thread, never in
				// parallel.
				new Thread(new Runnable() {
					public void run() {
						SendData();
						SendData2();
						SendData3();
					}
				}).start();
			}
		});

		// Every screen change, Exit and Save call ShareData first.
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
		ExitBT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareData();
				// Disconnects before the activities close through SysApplication.exit.
				MainActivity.mService.disconnect();
				SysApplication.getInstance().exit();
			}
		});

		// 'Load File' button click event listener
		LoadButton.setOnClickListener(new View.OnClickListener() {
			// Loads the model file from external storage into the fields and refreshes the UI.
			// Nothing is sent to the device.
			public void onClick(View v) {
				ReadButton.setEnabled(false);
				WriteButton.setEnabled(false);
				SaveButton.setEnabled(false);
				LoadButton.setEnabled(false);
				Link_Flag = 1;
				Link_Cnt = 0;
				Toast.makeText(BasicActivity.this, R.string.LoadFile,
						Toast.LENGTH_SHORT).show();
				// Same folder as Save, so a saved file can be loaded back.
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/model/";
				// readPhoneNumber sets FileExitFlag. The text is parsed only when that flag is 1.
				getfileStr = readPhoneNumber(path, fileName);
				if (FileExitFlag == 1) {
					getfileStr.getBytes();

					// Layout of the S block: index 0 is the "S" header and is skipped. Indexes 1
					// to 8 hold one reverse digit per channel in decimal. The hex pairs start at
					// 9.
					CH1_REVData = Integer.parseInt(getfileStr.substring(1, 2));
					CH2_REVData = Integer.parseInt(getfileStr.substring(2, 3));
					CH3_REVData = Integer.parseInt(getfileStr.substring(3, 4));
					CH4_REVData = Integer.parseInt(getfileStr.substring(4, 5));
					CH5_REVData = Integer.parseInt(getfileStr.substring(5, 6));
					CH6_REVData = Integer.parseInt(getfileStr.substring(6, 7));
					CH7_REVData = Integer.parseInt(getfileStr.substring(7, 8));
					CH8_REVData = Integer.parseInt(getfileStr.substring(8, 9));

					// Each two-character slice is parsed as hex, then the save offset is taken
					// off. For example "78" is 120, and 120 - 120 gives subtrim 0.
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

					// End points use the + 16 offset. For example "70" is 112, and 112 - 16 gives
					// 96.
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

					// FS pairs occupy indexes 57 to 72. For example "42" is 66, and 66 - 16 gives
					// 50.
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
					// Indexes 73 to 76 hold one decimal digit each for AUXCH5 to AUXCH8.
					AUXCH6_Data = Integer.parseInt(getfileStr.substring(74,
							75));
					AUXCH7_Data = Integer.parseInt(getfileStr.substring(75,
							76));
					AUXCH8_Data = Integer.parseInt(getfileStr.substring(76,
							77));
					VoltAlarm = Integer.valueOf(
							getfileStr.substring(77, 79), 16) - 16;
					// VoltAlarm is kept as the stored number. Valarm_Data is the same number
					// divided by ten.
					Valarm_Data = VoltAlarm;
					Valarm_Data /= 10.0;

					// Save writes STKMODE_Data + 1 at index 79, and this undoes that offset. A
					// stored 0 would give -1, so it is forced to 1.
					STKMODE_Data = Integer.parseInt(getfileStr.substring(79,
							80)) - 1;
					if (STKMODE_Data < 0)
						STKMODE_Data = 1;
					// Index 80 is the last character of the S block and index 81 is the "G"
					// header. Both are skipped, so the G fields start at 82.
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
					// ELE values are stored in the order 1, 5, 2, 6, 3, 4 with the + 120 offset.
					// Save uses the same order, so both sides must change together.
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
					// V values use a + 116 offset. For example "74" is 116, and 116 - 116 gives 0.
					V_Data1 = Integer.valueOf(
							getfileStr.substring(109, 111), 16) - 116;
					V_Data2 = Integer.valueOf(
							getfileStr.substring(111, 113), 16) - 116;
					V_Data3 = Integer.valueOf(
							getfileStr.substring(113, 115), 16) - 116;
					V_Data4 = Integer.valueOf(
							getfileStr.substring(115, 117), 16) - 116;

					// Index 117 holds the fixed digit 6 that Save writes and is skipped. Delay
					// pairs run from 118 to 133.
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

					DRMIX_Data = Integer.parseInt(getfileStr
							.substring(134, 135));
					DRCH_Data = Integer.parseInt(getfileStr
							.substring(135, 136));
					// The file holds one DRUP/DRDOWN pair with its DRCH_Data. Below it is copied
					// into the slot for that channel.
					DRUP_Data = Integer.valueOf(
							getfileStr.substring(136, 138), 16) - 16;
					DRDOWN_Data = Integer.valueOf(
							getfileStr.substring(138, 140), 16) - 16;
					// DRCH_Data 0, 1 and 2 pick slots 1 to 3. Any other digit lands in slot 4.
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

					// PRM pairs are stored as Data2, then Data3, then Data1, each with the + 116
					// offset. Save writes them in the same order.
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
					// Indexes 152 to 157 hold six single decimal digits. The G block ends at 158.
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
					// Pushes the loaded values back into the views.
					BasicUI_Init();
				}
			}
		});

		// 'Save File' button click event listener
		SaveButton.setOnClickListener(new View.OnClickListener() {
			// Builds the model text from the current values and writes it to the model folder.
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
				// ShareData runs before the string is built, so its effect on the fields is
				// included in what gets saved.
				ShareData();
				// Stored as one digit, one above STKMODE_Data. Load subtracts it again.
				int i = STKMODE_Data + 1;
				// The S block must stay exactly 80 characters: "S", 8 reverse digits, 32 hex
				// pairs, 4 AUX digits, the VoltAlarm pair and the stick mode digit. Load reads at
				// fixed offsets, so every field must keep its width. toHexString gives only one
				// digit below 16 and three above 255, and the + 120 and + 16 offsets keep the
				// allowed ranges inside two digits.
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
				// The template's first 80 characters are swapped for tmpstr, and the rest of the
				// template is kept as the tail. Because the replace matches the whole 80-character
				// prefix, tmpstr has to replace it in full.
				savefileStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y"
						.replace(
								"S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y"
										.substring(0, 80), tmpstr);
				// The G block must be exactly 77 characters, from index 81 up to 157 in the file.
				// The lone digit 6 sits between the V and delay fields, which is where Load skips
				// index 117.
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
				// Same method as the S block: the template's first 77 characters are replaced by
				// tmpstr and its tail is appended after the S block.
				savefileStr += "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z"
						.replace(
								"G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z"
										.substring(0, 77), tmpstr);
				// Written to the same path and file name that Load reads back.
				writeTxtToFile(savefileStr, path, fileName);
			}
		});

		// Basic Menu UI
		SUB_EditText01.addTextChangedListener(new TextWatcher() {
			// The text watchers only keep the latest text in SUB_S01 and the like. Range checks
			// run when the editor action fires.
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			// Stores the sequence passed in just before the change for the editor check below.
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				SUB_S01 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Subtrim check: empty text resets to 0, and a value outside -100 to 100 also resets to 0.
		SUB_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S01.length() == 0) {
							SUB_EditText01.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S01
									.toString());
							if (SUB_value > 100 || SUB_value < -100) {
								SUB_EditText01.setText("0");
							}
						}
						// Returning false lets the default handling of the editor action continue
						// after the check.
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
				SUB_S02 = arg0;
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		SUB_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S02.length() == 0) {
							SUB_EditText02.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S02
									.toString());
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
		SUB_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S03.length() == 0) {
							SUB_EditText03.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S03
									.toString());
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
		SUB_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S04.length() == 0) {
							SUB_EditText04.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S04
									.toString());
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
		SUB_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S05.length() == 0) {
							SUB_EditText05.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S05
									.toString());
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
		SUB_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S06.length() == 0) {
							SUB_EditText06.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S06
									.toString());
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
		SUB_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S07.length() == 0) {
							SUB_EditText07.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S07
									.toString());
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
		SUB_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (SUB_S08.length() == 0) {
							SUB_EditText08.setText("0");
						} else {
							int SUB_value = Integer.parseInt((String) SUB_S08
									.toString());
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
		// End point check: empty text resets to 96, and a value outside 0 to 120 also resets to
		// 96.
		EPAL_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {

						if (EPAL_S01.length() == 0) {
							EPAL_EditText01.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S01.toString());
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
		EPAL_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S02.length() == 0) {
							EPAL_EditText02.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S02.toString());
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
		EPAL_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S03.length() == 0) {
							EPAL_EditText03.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S03.toString());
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
		EPAL_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S04.length() == 0) {
							EPAL_EditText04.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S04.toString());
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
		EPAL_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S05.length() == 0) {
							EPAL_EditText05.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S05.toString());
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
		EPAL_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S06.length() == 0) {
							EPAL_EditText06.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S06.toString());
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
		EPAL_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S07.length() == 0) {
							EPAL_EditText07.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S07.toString());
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
		EPAL_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAL_S08.length() == 0) {
							EPAL_EditText08.setText("96");
						} else {
							int EPAL_value = Integer
									.parseInt((String) EPAL_S08.toString());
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
		// Right end point check, with the same 96 default and 0 to 120 range as the left side.
		EPAR_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S01.length() == 0) {
							EPAR_EditText01.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S01.toString());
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
		EPAR_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S02.length() == 0) {
							EPAR_EditText02.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S02.toString());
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
		EPAR_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S03.length() == 0) {
							EPAR_EditText03.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S03.toString());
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
		EPAR_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S04.length() == 0) {
							EPAR_EditText04.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S04.toString());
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
		EPAR_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S05.length() == 0) {
							EPAR_EditText05.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S05.toString());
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
		EPAR_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S06.length() == 0) {
							EPAR_EditText06.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S06.toString());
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
		EPAR_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S07.length() == 0) {
							EPAR_EditText07.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S07.toString());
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
		EPAR_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EPAR_S08.length() == 0) {
							EPAR_EditText08.setText("96");
						} else {
							int EPAR_value = Integer
									.parseInt((String) EPAR_S08.toString());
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
		// FS check: empty text resets to 50, and a value outside 0 to 100 also resets to 50.
		FS_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S01.length() == 0) {
							FS_EditText01.setText("50");
						} else {
							int FS_value = Integer.parseInt((String) FS_S01
									.toString());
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
		FS_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S02.length() == 0) {
							FS_EditText02.setText("50");
						} else {
							int FS_value = Integer.parseInt((String) FS_S02
									.toString());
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
		FS_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Channel 3 falls back to 0 instead of 50, matching the FS_Value03
						// default.
						if (FS_S03.length() == 0) {
							FS_EditText03.setText("0");
						} else {
							int FS_value = Integer.parseInt((String) FS_S03
									.toString());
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
		FS_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S04.length() == 0) {
							FS_EditText04.setText("50");
						} else {
							int FS_value = Integer.parseInt((String) FS_S04
									.toString());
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
		FS_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S05.length() == 0) {
							FS_EditText05.setText("50");
						} else {
							int FS_value = Integer.parseInt((String) FS_S05
									.toString());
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
		FS_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S06.length() == 0) {
							FS_EditText06.setText("50");
						} else {
							int FS_value = Integer.parseInt((String) FS_S06
									.toString());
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
		FS_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S07.length() == 0) {
							FS_EditText07.setText("50");
						} else {
							int FS_value = Integer.parseInt((String) FS_S07
									.toString());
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
		FS_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (FS_S08.length() == 0) {
							FS_EditText08.setText("50");
						} else {
							int FS_value = Integer.parseInt((String) FS_S08
									.toString());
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
		// Delay check: empty text resets to 100, and a value outside 0 to 100 also resets to 100.
		DELAY_EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S01.length() == 0) {
							DELAY_EditText01.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S01.toString());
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
		DELAY_EditText02
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S02.length() == 0) {
							DELAY_EditText02.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S02.toString());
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
		DELAY_EditText03
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S03.length() == 0) {
							DELAY_EditText03.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S03.toString());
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
		DELAY_EditText04
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S04.length() == 0) {
							DELAY_EditText04.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S04.toString());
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
		DELAY_EditText05
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S05.length() == 0) {
							DELAY_EditText05.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S05.toString());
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
		DELAY_EditText06
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S06.length() == 0) {
							DELAY_EditText06.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S06.toString());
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
		DELAY_EditText07
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S07.length() == 0) {
							DELAY_EditText07.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S07.toString());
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
		DELAY_EditText08
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (DELAY_S08.length() == 0) {
							DELAY_EditText08.setText("100");
						} else {
							int DELAY_value = Integer
									.parseInt((String) DELAY_S08.toString());
							if (DELAY_value > 100 || DELAY_value < 0) {
								DELAY_EditText08.setText("100");
							}
						}
						return false;
					}
				});
		// Basic Menu UI

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The screen stays on while this activity is shown, and the soft keyboard is hidden until
		// a field is tapped.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

}
