package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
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
 * Model settings screen. It keeps every channel value in public fields, loads and saves them
 * through one fixed-width text record, and sends them over Bluetooth. Every action that disables
 * the Read, Write, Save and Load buttons also sets Link_Flag to 1 and resets Link_Cnt to 0.
 */
public class AdvanceActivity extends Activity {
	private int Link_Flag = 0;
	private int Link_Cnt = 0;
	/**
	 * Delay in milliseconds before the first run of the posted runnable.
	 */
	private int TIME = 100;
	private Button ServoBT;
	private Button BasicBT;
	private Button AdvanceBT;
	private Button SystemBT;
	private Button btnConnectDisconnect;
	private Button ReadButton;
	private Button WriteButton;
	private Button SaveButton;
	private Button LoadButton;
	private Button ExitBT;
	
    Spinner DRMIX_Spinner;
    Spinner DRCH_Spinner;
    Spinner DRSW_Spinner;
    Spinner ATTICH_Spinner;
    Spinner ELEMIX_Spinner;
    Spinner VMIX_Spinner;
    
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
    EditText Volt_EdiText;
    
    private long startTime;
    
	/**
	 * Reverse flags are saved and loaded as one decimal digit each, so they must stay between 0
	 * and 9.
	 */
	public int CH1_REVData = 0;
	public int CH2_REVData = 0;
	public int CH3_REVData = 1;
	public int CH4_REVData = 0;
	public int CH5_REVData = 0;
	public int CH6_REVData = 0;
	public int CH7_REVData = 0;
	public int CH8_REVData = 0;
	
	public int SUBTRIM_Value01 =0;
	public int SUBTRIM_Value02 =0;
	public int SUBTRIM_Value03 =0;
	public int SUBTRIM_Value04 =0;
	public int SUBTRIM_Value05 =0;
	public int SUBTRIM_Value06 =0;
	public int SUBTRIM_Value07 =0;
	public int SUBTRIM_Value08 =0;
	
	/**
	 * The EPA default 96 is encoded as 112 ("70").
	 */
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
	
	/**
	 * Failsafe defaults are 50, except channel 3, which is 0.
	 */
	public int FS_Value01 =50;
	public int FS_Value02 =50;
	public int FS_Value03 =0;
	public int FS_Value04 =50;
	public int FS_Value05 =50;
	public int FS_Value06 =50;
	public int FS_Value07 =50;
	public int FS_Value08 =50;
	
	public int DELAY_Value01 =100;
	public int DELAY_Value02 =100;
	public int DELAY_Value03 =100;
	public int DELAY_Value04 =100;
	public int DELAY_Value05 =100;
	public int DELAY_Value06 =100;
	public int DELAY_Value07 =100;
	public int DELAY_Value08 =100;
	
	public int DRMIX_Data = 0;
	public int DRCH_Data = 0;
	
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
	
	/**
	 * Defaults that are reused as reset values when an ATTI box is cleared or out of range.
	 */
	public int ATTI_Data1 = 14;
	public int ATTI_Data2 = 29;
	public int ATTI_Data3 = 44;
	public int ATTI_Data4 = 56;
	public int ATTI_Data5 = 69;
	public int ATTI_Data6 = 88;
	
	public int ELEMIX_Data = 0;
	
	/**
	 * ELE_Data4 defaults to -100, and the others default to 100.
	 */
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
	
	/**
	 * AUX assignments are saved as one decimal digit each.
	 */
	public int AUXCH5_Data = 1;
	public int AUXCH6_Data = 3;
	public int AUXCH7_Data = 0;
	public int AUXCH8_Data = 2;
	
	/**
	 * Alarm in volts, always VoltAlarm divided by 10 after a load.
	 */
	public double Valarm_Data = 0;
	public int VoltAlarm = 37;
	/**
	 * Saved as STKMODE_Data+1.
	 */
	public int STKMODE_Data = 1;
	
	public String getfileStr;
	public String savefileStr;
	
	/**
	 * Sets up the screen: checks Bluetooth, binds the widgets, loads the field values into them
	 * and wires every button and text box.
	 */
	@Override
	@TargetApi(5)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application object that exit() is later called on.
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_advance);
		
		// Without a Bluetooth adapter the activity finishes before the runnable is posted or any
		// view is bound, so nothing else in onCreate runs.
		MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (MainActivity.mBtAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        
		// The first run comes after TIME milliseconds.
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
		
		// This screen's own menu button stays disabled while it is shown.
		AdvanceBT.setEnabled(false);
		
		Volt_EdiText = (EditText) findViewById (R.id.editText);
		
		DRMIX_Spinner = (Spinner) findViewById (R.id.DRSpinner1);	
		DRCH_Spinner = (Spinner) findViewById (R.id.DRSpinner2);
		DRSW_Spinner = (Spinner) findViewById (R.id.DRSpinner3);
		DRUP_EditText = (EditText) findViewById (R.id.DReditText1);	
		DRDOWN_EditText = (EditText) findViewById (R.id.DReditText2);
		// Rate and ATTI boxes take unsigned numbers only, and the ELE and V-tail boxes below also
		// allow a sign.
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

	    DRMIX_Spinner.setOnItemSelectedListener(new DRMIXSelectedListener());
		DRCH_Spinner.setOnItemSelectedListener(new DRCHSelectedListener());
		DRSW_Spinner.setOnItemSelectedListener(new DRSWSelectedListener());
		ATTICH_Spinner.setOnItemSelectedListener(new ATTIMIXSelectedListener());
		ELEMIX_Spinner.setOnItemSelectedListener(new ELEMIXSelectedListener());
		VMIX_Spinner.setOnItemSelectedListener(new VMIXSelectedListener());
		
		// The fields must be filled before AdvanceUI_Init copies them into the widgets.
		this.GetAllData();
	    
		AdvanceUI_Init();
		
		service_init();
		
	    // Handler for Connect Button
		btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
            @TargetApi(5)
			@Override
            public void onClick(View v) {
                // If Bluetooth is off, the user is asked to enable it (request code 2) instead of
                // connecting.
                if (!MainActivity.mBtAdapter.isEnabled()) {
                    Log.i("sinoUART", "onClick - BT not enabled yet");
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    				startActivityForResult(enableIntent, 2);
                } else {
                    String linkText = getResources().getString(R.string.CONNECT);
					// The button label decides the action. While it reads CONNECT, a click opens
					// the device picker (request code 1). Otherwise the click disconnects.
					if (btnConnectDisconnect.getText().equals(linkText)) {
						Intent newIntent = new Intent(
								AdvanceActivity.this,
								DeviceListActivity.class);
						startActivityForResult(newIntent, 1);
						Button_False();
						ReadButton.setEnabled(false);
						WriteButton.setEnabled(false);
						SaveButton.setEnabled(false);
						LoadButton.setEnabled(false);
						Link_Flag = 1;
						Link_Cnt = 0;
					} else {
						// A disconnect is only issued when a device is known. Otherwise the click
						// does nothing.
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
			    Button_False();
				ReadButton.setEnabled(false);
				WriteButton.setEnabled(false);
				SaveButton.setEnabled(false);
				LoadButton.setEnabled(false);
				Link_Flag = 1;
				Link_Cnt = 0;
			
			// The send flag and start time are set before the thread starts, so they are in place
			// when SendData4 runs.
			BleService.sendOnceFlag = true;
			startTime = SystemClock.elapsedRealtime();
			// The transfer runs off the UI thread.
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
			// Values are shared before sending, as on every screen switch.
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
			
		  new Thread(new Runnable() {
           @Override
           public void run() {
			  // The three sends run one after another on the same thread, in this order.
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
			// ShareData runs before each screen switch and before exit.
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
				ShareData();
				// Disconnects before the application exits.
				MainActivity.mService.disconnect();
				SysApplication.getInstance().exit();
		  }
		});
		
        // Handler for Load Button
		LoadButton.setOnClickListener(new View.OnClickListener() {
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
						// Same folder and fileName as Save, so a Load reads back the last Save.
						String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/";
						getfileStr = readPhoneNumber(folderPath, fileName);
						// Fields are only overwritten when the read reported the file as found.
						// Otherwise the values are left unchanged.
						if (FileExitFlag == 1) {
							getfileStr.getBytes();
							//////////////////// Servo /////////////////////
							String CH1_REVData_file = getfileStr.substring(1, 2);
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
							// Two hex digits minus 120 give the signed subtrim, so "78" (120)
							// loads as 0. Save adds 120 back, so the offsets on both sides must
							// change together.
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
							// EPA, FS, DELAY, ATTI, DR and the alarm all use an offset of 16. "70"
							// is 112, which loads as the default 96.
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
							
							// AUX assignments are single decimal digits at 73 to 76.
							String AUXCH5_Data_file = getfileStr.substring(73, 74);
							AUXCH5_Data = Integer.parseInt(AUXCH5_Data_file);
							String AUXCH6_Data_file = getfileStr.substring(74, 75);
							AUXCH6_Data = Integer.parseInt(AUXCH6_Data_file);
							String AUXCH7_Data_file = getfileStr.substring(75, 76);
							AUXCH7_Data = Integer.parseInt(AUXCH7_Data_file);
							String AUXCH8_Data_file = getfileStr.substring(76, 77);
							AUXCH8_Data = Integer.parseInt(AUXCH8_Data_file);
							// Volt alarm is stored as tenths plus 16 in two hex digits. 37 tenths
							// gives Valarm_Data 3.7.
							String Valarm_Data_file = getfileStr.substring(77, 79);
							VoltAlarm = Integer.valueOf(Valarm_Data_file,16) -16;
							Valarm_Data = VoltAlarm;
							Valarm_Data /= 10;
							// The stick mode is saved one higher than the field. A stored 0 would
							// give -1, and that is replaced by 1.
							String STKMODE_Data_file = getfileStr.substring(79, 80);
							STKMODE_Data = Integer.parseInt(STKMODE_Data_file);
							STKMODE_Data -=1;
							if(STKMODE_Data <0) STKMODE_Data =1;
							//////////////////// Advance /////////////////////
							String ATTICH_Data_file = getfileStr.substring(82, 83);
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
							// ELE pairs are read in the order 1,5,2,6,3,4 to mirror save. The
							// offset is 120, so the default -100 is stored as 20 ("14").
							String ELE_Data1_file = getfileStr.substring(96, 98);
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
							// V-tail values use an offset of 116, so -50 is stored as 66 ("42")
							// and 50 as 166 ("a6"). Integer.valueOf with radix 16 accepts
							// lower-case digits, which is what toHexString writes.
							String V_Data1_file = getfileStr.substring(109, 111);
							V_Data1 = (Integer.valueOf(V_Data1_file,16)) - 116;
							String V_Data2_file = getfileStr.substring(111, 113);
							V_Data2 = (Integer.valueOf(V_Data2_file,16)) - 116;
							String V_Data3_file = getfileStr.substring(113, 115);
							V_Data3 = (Integer.valueOf(V_Data3_file,16)) - 116;
							String V_Data4_file = getfileStr.substring(115, 117);
							V_Data4 = (Integer.valueOf(V_Data4_file,16)) - 116;
							
							// Index 117 holds the constant digit written by save and is not read.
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
							DRMIX_Data = Integer.parseInt(DRMIX_Data_file);
							String DRCH_Data_file = getfileStr.substring(135, 136);
							DRCH_Data = Integer.parseInt(DRCH_Data_file);
							String DRUP_Data_file = getfileStr.substring(136, 138);
							DRUP_Data = (Integer.valueOf(DRUP_Data_file,16)) -16;
							String DRDOWN_Data_file = getfileStr.substring(138, 140);
							DRDOWN_Data = (Integer.valueOf(DRDOWN_Data_file,16)) -16;
							// Only the rate slot picked by DRCH_Data receives the loaded up/down
							// values, and the other three keep their current values. Any value
							// other than 0, 1 or 2 goes to slot 4.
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
							
							// PRM pairs come in the order 2,3,1 with an offset of 116, mirroring
							// the save string.
							String PRM01_Data2_file = getfileStr.substring(140, 142);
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
							
							// Six single digits at 152 to 157 end the record, so a loaded string
							// must be at least 158 characters or substring throws.
							String PRMMAS01_Data_file = getfileStr.substring(152, 153);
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
							
							// Refills the widgets from the freshly loaded fields.
							AdvanceUI_Init();
						}
					}
				});
		
		 // Handler for Save Button
		SaveButton.setOnClickListener(new View.OnClickListener() {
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
						// Values are shared before the record is built, as on Write and on every
						// screen switch.
						ShareData();
						
				        // Saved one higher. Load subtracts 1, so both sides must keep this offset.
				        int stk_mode = STKMODE_Data+1;

						// Builds the 80-character servo section: marker "S", 8 reverse digits, 32
						// two-digit hex fields, 4 AUX digits, the two-digit alarm and the mode
						// digit (1+8+64+4+2+1). Integer.toHexString does not pad, so a field stays
						// two characters only while its encoded value is between 16 and 255. For
						// example, EPA 96+16=112 gives "70". Values outside that range change the
						// field width and move every later offset the loader reads.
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
                        savefileStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
                        String getfileStr = savefileStr;
                        int getfileStrlength_Servo = 80;
                        // The template's first 80 characters are swapped for servo1, and whatever
                        // follows index 80 in the template is kept in front of the advance
                        // section. The loader expects the advance marker at index 81.
                        savefileStr = getfileStr.replace(getfileStr.substring(0, getfileStrlength_Servo),servo1);
						
						// Advance section in the order the loader reads it. The literal digit "6"
						// lands at index 117, which the loader skips. ELE pairs go in the order
						// 1,5,2,6,3,4 and PRM pairs in the order 2,3,1. Reordering either side
						// moves values between fields.
						String advacne1 = "G" + Integer.toString(ATTICH_Data) +  Integer.toHexString(ATTI_Data1+16)+ Integer.toHexString(ATTI_Data2+16)+ Integer.toHexString(ATTI_Data3+16)+ Integer.toHexString(ATTI_Data4+16)+ Integer.toHexString(ATTI_Data5+16)+Integer.toHexString(ATTI_Data6+16)
								+ Integer.toString(ELEMIX_Data)+ Integer.toHexString(ELE_Data1+120) +Integer.toHexString(ELE_Data5+120) +Integer.toHexString(ELE_Data2+120) +Integer.toHexString(ELE_Data6+120) +Integer.toHexString(ELE_Data3+120) +Integer.toHexString(ELE_Data4+120)
								+ Integer.toString(VMIX_Data)+Integer.toHexString(V_Data1+116) +Integer.toHexString(V_Data2+116) +Integer.toHexString(V_Data3+116) +Integer.toHexString(V_Data4+116) 
								+Integer.toString(6)+ Integer.toHexString(DELAY_Value01+16)+Integer.toHexString(DELAY_Value02+16)+Integer.toHexString(DELAY_Value03+16)+Integer.toHexString(DELAY_Value04+16)+Integer.toHexString(DELAY_Value05+16)+Integer.toHexString(DELAY_Value06+16)+Integer.toHexString(DELAY_Value07+16)+Integer.toHexString(DELAY_Value08+16)+
								Integer.toString(DRMIX_Data)+Integer.toString(DRCH_Data)+Integer.toHexString(DRUP_Data+16) +Integer.toHexString(DRDOWN_Data+16)
								+Integer.toHexString(PRM01_Data2+116) +Integer.toHexString(PRM02_Data2+116) 
								+Integer.toHexString(PRM01_Data3+116) +Integer.toHexString(PRM02_Data3+116)
								+Integer.toHexString(PRM01_Data1+116) +Integer.toHexString(PRM02_Data1+116)
								+Integer.toString(PRMMAS01_Data)+Integer.toString(PRMMAS02_Data)+Integer.toString(PRMSLA01_Data)+Integer.toString(PRMSLA02_Data)+Integer.toString(PRMMIX01_Data)+Integer.toString(PRMMIX02_Data);

						getfileStr = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
                        // 77 = 1 marker + 1 + 12 + 1 + 12 + 1 + 8 + 1 digit + 16 + 2 + 4 + 12 + 6,
                        // which is the exact length of advacne1 when every hex field is two
                        // characters.
                        int getfileStrlength_Advance = 77;
						getfileStr = getfileStr.replace(getfileStr.substring(0, getfileStrlength_Advance),advacne1);
						// The servo part comes first, then the advance part, and the loader's
						// offsets assume this order.
						savefileStr = savefileStr+getfileStr;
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
				// Keeps the box's text for the editor action check below.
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
						// On any editor action, an empty box or a value outside 0 to 100 is reset
						// to 100. Returning false leaves the action to the default handling.
						if(DRUP_Str.length()==0) {
							DRUP_EditText.setText("100");
						}
						else {
						Volume = Integer.parseInt(DRUP_Str.toString());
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
							Volume = Integer.parseInt(DRDOWN_Str.toString());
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
							// Reset values for the ATTI boxes are the same as the field defaults,
							// 14, 29, 44, 56, 69 and 88. The allowed range is 0 to 100.
							ATTI_EditText01.setText("14");
						}
						else {
							Volume = Integer.parseInt(ATTI_Str01.toString());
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
							Volume = Integer.parseInt(ATTI_Str02.toString());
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
							Volume = Integer.parseInt(ATTI_Str03.toString());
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
							Volume = Integer.parseInt(ATTI_Str04.toString());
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
							Volume = Integer.parseInt(ATTI_Str05.toString());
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
							Volume = Integer.parseInt(ATTI_Str06.toString());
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
							Volume = Integer.parseInt(ELE_Str01.toString());
							// ELE boxes accept -100 to 100. Empty or out-of-range input resets to
							// the default.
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
							Volume = Integer.parseInt(ELE_Str02.toString());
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
							Volume = Integer.parseInt(ELE_Str03.toString());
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
							// The reset value -100 matches the default of ELE_Data4.
							ELE_EditText04.setText("-100");
						}
						else {
							Volume = Integer.parseInt(ELE_Str04.toString());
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
							Volume = Integer.parseInt(ELE_Str05.toString());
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
							Volume = Integer.parseInt(ELE_Str06.toString());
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
						// V-tail boxes accept -100 to 100 and reset to their defaults of 50, -50,
						// 50 and 50.
						if(Vtail_Str01.length()==0) {
							V_EditText01.setText("50");
						}
						else {
							Volume = Integer.parseInt(Vtail_Str01.toString());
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
							// The reset value -50 matches the default of V_Data2.
							V_EditText02.setText("-50");
						}
						else {
							Volume = Integer.parseInt(Vtail_Str02.toString());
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
							Volume = Integer.parseInt(Vtail_Str03.toString());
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
							Volume = Integer.parseInt(Vtail_Str04.toString());
							if((Volume>100)||(Volume<-100)) V_EditText04.setText("50");
						}
						return false;
					}
				});
		
		// Keeps the screen on while this screen is open and starts with the soft keyboard hidden.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow()
				  .setSoftInputMode(
						  WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
}
