package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
 * Settings screen for the transmitter model. Its public fields hold channel values that are saved
 * to and loaded from one fixed-width text record, and are sent out by the Write and Reset buttons.
 */
public class SystemActivity extends Activity  {	

	private Button SystemBT,BasicBT,AdvanceBT,ResetBT,ExitBT,btnConnectDisconnect,ServoBT,ReadButton,WriteButton,SaveButton,LoadButton;
	
    private long startTime;	
    private int Link_Flag=0,Link_Cnt=0;
    /**
     * Delay in milliseconds before the runnable posted in onCreate first runs.
     */
    private int TIME=100;
    
 	Spinner AUXCH5_Spinner,AUXCH6_Spinner,AUXCH7_Spinner,AUXCH8_Spinner;
 	EditText Valarm_EditText,Version_EditText;
 	
 	Spinner STKMODE_Spinner;
  	
 	Spinner PRMMIX01_Spinner,PRMMAS01_Spinner,PRMSLA01_Spinner;	 	
 	EditText	PRM01_EditText01,PRM01_EditText02,PRM01_EditText03;
 	
 	Spinner PRMMIX02_Spinner,PRMMAS02_Spinner,PRMSLA02_Spinner;	 	
 	EditText	PRM02_EditText01,PRM02_EditText02,PRM02_EditText03;

 	EditText Volt_EdiText;

    public int CH1_REVData=0,CH2_REVData=0,CH3_REVData=1,CH4_REVData=0,
    		    CH5_REVData=0,CH6_REVData=0,CH7_REVData=0,CH8_REVData=0;
	
	/**
	 * Sub-trim, end-point, fail-safe and delay values are stored in the record as two hex digits
	 * after adding a fixed offset. Every value plus its offset must stay within 16..255, so that
	 * toHexString returns exactly two characters and the later fields keep their positions.
	 */
	public int SUBTRIM_Value01=0,SUBTRIM_Value02=0,SUBTRIM_Value03=0,SUBTRIM_Value04=0,
			    SUBTRIM_Value05=0,SUBTRIM_Value06=0,SUBTRIM_Value07=0,SUBTRIM_Value08=0;
	
	public int EPAL_Value01=96,EPAL_Value02=96,EPAL_Value03=96,EPAL_Value04=96,
		       EPAL_Value05=96,EPAL_Value06=96,EPAL_Value07=96,EPAL_Value08=96;
	
	public int EPAR_Value01=96,EPAR_Value02=96,EPAR_Value03=96,EPAR_Value04=96,
		       EPAR_Value05=96,EPAR_Value06=96,EPAR_Value07=96,EPAR_Value08=96;
	
	public int FS_Value01=50,FS_Value02=50,FS_Value03=0,FS_Value04=50, //CH1 CH2 CH3 CH4
		       FS_Value05=50,FS_Value06=50,FS_Value07=50,FS_Value08=50;	//CH5 CH6 CH7 CH8
	
	public int DELAY_Value01=100,DELAY_Value02=100,DELAY_Value03=100,DELAY_Value04=100,
		       DELAY_Value05=100,DELAY_Value06=100,DELAY_Value07=100,DELAY_Value08=100;	

	
	public int DRMIX_Data=0,DRCH_Data=0;
	public int DRUP_Data=100,DRUP_Data1=100,DRUP_Data2=100,DRUP_Data3=100,DRUP_Data4=100;
	public int DRDOWN_Data=100,DRDOWN_Data1=100,DRDOWN_Data2=100,DRDOWN_Data3=100,DRDOWN_Data4=100;
	
	public int ATTICH_Data=0;
	public int ATTI_Data1=14,ATTI_Data2=29,ATTI_Data3=44,ATTI_Data4=56,ATTI_Data5=69,ATTI_Data6=88;
	public int ELEMIX_Data=0;
	public int ELE_Data1=100,ELE_Data2=100,ELE_Data3=100,ELE_Data4=-100,ELE_Data5=100,ELE_Data6=100;
	
	public int VMIX_Data=0;
	public int V_Data1=50,V_Data2=-50,V_Data3=50,V_Data4=50;
	
	public int AUXCH5_Data=1,AUXCH6_Data=3,AUXCH7_Data=0,AUXCH8_Data=2;

	public double Valarm_Data=0.0;
			
	public int VoltAlarm=37;
	
	public int STKMODE_Data=1;
	
	public int PRMMIX01_Data=0;
	
	public String getfileStr;
	public String savefileStr;
	
	Handler handler = new Handler();
	
	

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_system);
		
		// Without an adapter the activity finishes before any view is bound or the runnable is
		// posted, so none of the code below runs.
		MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    	if (MainActivity.mBtAdapter == null) {
    		Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
    	}
    	
    	// The handler is built on this thread's looper, so the runnable cannot fire until onCreate
    	// has returned and the views below are bound.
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
		SystemBT.setEnabled(false);

		Volt_EdiText=(EditText) findViewById(R.id.editText); //EditText
		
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
		
		GetAllData();
		SystemUI_Init();
		service_init();
		
		btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.ECLAIR)
			public void onClick(View v) {
            	// 检查手机蓝牙是否打开。
                if (!MainActivity.mBtAdapter.isEnabled()) {
                    Log.i("sinoUART", "onClick - BT not enabled yet");
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request codes 2 (enable Bluetooth) and 1 (device list) let the two results
                    // be told apart when they return.
                    startActivityForResult(enableIntent, 2);
                }
                else {
                    // The button's current label decides the action. The CONNECT text means no
                    // link yet, so the device list opens; any other text means a disconnect.
                    String buttonText = getResources().getString(R.string.CONNECT);
                    //判断蓝牙是否被连接。  
                    if (btnConnectDisconnect.getText().equals(buttonText)) {
                    	// 列出可配对的蓝牙设备。
                        Intent newIntent = new Intent(SystemActivity.this, DeviceListActivity.class);
                        startActivityForResult(newIntent, 1);	
                        Button_False();
                		ReadButton.setEnabled(false);
                		ResetBT.setEnabled(false);
                		WriteButton.setEnabled(false);
                		SaveButton.setEnabled(false);
                		LoadButton.setEnabled(false);
                        // Every action that disables the data buttons also sets Link_Flag to 1 and
                        // zeroes Link_Cnt. New actions should keep that pairing.
                        Link_Flag=1;
                		Link_Cnt=0;

                    }
                    else {
                    	// 断开连接到设备。
                    	if (MainActivity.mDevice!=null){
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

				// The send runs on a worker thread so the UI thread is not blocked. startTime is
				// taken just before the send starts.
				new Thread(new Runnable() { public void run() { SendData4();}}).start();
				
			}
		});		
		WriteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ShareData runs before every write, save, screen change and exit, so each of
				// those works from the current field values.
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

				// The three sends run in this order on one thread, so each one finishes before the
				// next starts.
				new Thread(new Runnable() { public void run() { SendData();SendData2();SendData3();}}).start();							
				
			}
		});		
		
		BasicBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				ShareData();
				
				Intent intent=new Intent(SystemActivity.this,BasicActivity.class);
				startActivity(intent);	
			}
		});		
		
		AdvanceBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShareData();
				
				Intent intent=new Intent(SystemActivity.this,AdvanceActivity.class);
				startActivity(intent);	
			}
		});
		
		ServoBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShareData();				
				Intent intent=new Intent(SystemActivity.this,MainActivity.class);
				startActivity(intent);	
			}
		});

		ExitBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShareData();		    		
                MainActivity.mService.disconnect(); 
                SysApplication.getInstance().exit();				
			}
		});	
		
		ResetBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The fields are reset and the UI is refreshed before the send, so the screen
				// shows what is being written.
				RestData();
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

				new Thread(new Runnable() { public void run() { SendData();SendData2();SendData3();}}).start();							
			}
		});				
		
		LoadButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ReadButton.setEnabled(false);
        		ResetBT.setEnabled(false);
        		WriteButton.setEnabled(false);
        		SaveButton.setEnabled(false);
        		LoadButton.setEnabled(false);
                Link_Flag=1;
        		Link_Cnt=0;
        		Toast.makeText(SystemActivity.this, R.string.LoadFile, Toast.LENGTH_SHORT).show();
				// Saving and loading both use the same "model" folder and fileName, so a saved
				// record can be loaded back.
				String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/model/";//filePath为存放文件的路径	
				getfileStr=readPhoneNumber(filePath,fileName);
				
				// Parsing only happens when FileExitFlag is 1. A record shorter than 158
				// characters, or with a bad digit in any field, throws from substring, parseInt or
				// valueOf.
				if(FileExitFlag==1){	
					getfileStr.getBytes();
					// Index 0 is the 'S' marker, so the eight one-digit reverse flags start at
					// index 1.
					CH1_REVData=Integer.parseInt(getfileStr.substring(1,2));
					CH2_REVData=Integer.parseInt(getfileStr.substring(2,3));
					CH3_REVData=Integer.parseInt(getfileStr.substring(3,4));
					CH4_REVData=Integer.parseInt(getfileStr.substring(4,5));
					CH5_REVData=Integer.parseInt(getfileStr.substring(5,6));
					CH6_REVData=Integer.parseInt(getfileStr.substring(6,7));
					CH7_REVData=Integer.parseInt(getfileStr.substring(7,8));
					CH8_REVData=Integer.parseInt(getfileStr.substring(8,9));
					
					// The offsets undo those added by the save, for example "78" is 120, and 120 -
					// 120 gives a sub-trim of 0.
					SUBTRIM_Value01=Integer.valueOf(getfileStr.substring(9,11),16)-120;
					SUBTRIM_Value02=Integer.valueOf(getfileStr.substring(11,13),16)-120;
					SUBTRIM_Value03=Integer.valueOf(getfileStr.substring(13,15),16)-120;
					SUBTRIM_Value04=Integer.valueOf(getfileStr.substring(15,17),16)-120;
					SUBTRIM_Value05=Integer.valueOf(getfileStr.substring(17,19),16)-120;
					SUBTRIM_Value06=Integer.valueOf(getfileStr.substring(19,21),16)-120;
					SUBTRIM_Value07=Integer.valueOf(getfileStr.substring(21,23),16)-120;
					SUBTRIM_Value08=Integer.valueOf(getfileStr.substring(23,25),16)-120;
					
					// End points and fail-safe values use offset 16, for example "70" is 112, and
					// 112 - 16 gives 96.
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
										
					FS_Value01=Integer.valueOf(getfileStr.substring(57,59),16)-16;
					FS_Value02=Integer.valueOf(getfileStr.substring(59,61),16)-16;				
					FS_Value03=Integer.valueOf(getfileStr.substring(61,63),16)-16;
					FS_Value04=Integer.valueOf(getfileStr.substring(63,65),16)-16;		
					FS_Value05=Integer.valueOf(getfileStr.substring(65,67),16)-16;
					FS_Value06=Integer.valueOf(getfileStr.substring(67,69),16)-16;
					FS_Value07=Integer.valueOf(getfileStr.substring(69,71),16)-16;
					FS_Value08=Integer.valueOf(getfileStr.substring(71,73),16)-16;
					
					AUXCH5_Data=Integer.parseInt(getfileStr.substring(73,74));
					AUXCH6_Data=Integer.parseInt(getfileStr.substring(74,75));
					AUXCH7_Data=Integer.parseInt(getfileStr.substring(75,76));
					AUXCH8_Data=Integer.parseInt(getfileStr.substring(76,77));
					
					// The voltage alarm is kept in tenths, for example 37 is stored as "35" (53),
					// and 37 becomes a Valarm_Data of 3.7.
					VoltAlarm=Integer.valueOf(getfileStr.substring(77,79),16)-16;
					Valarm_Data=(double)(VoltAlarm);
					Valarm_Data=Valarm_Data/10;
					
					// The save writes STKMODE_Data + 1, so a stored 0 would give -1 here; that
					// case falls back to 1.
					STKMODE_Data=Integer.parseInt(getfileStr.substring(79,80))-1;
					if(STKMODE_Data<0)STKMODE_Data=1;

                    // Index 80 is the tail character left by the first template and index 81 is
                    // the 'G' marker, so the second part starts at 82.
                    ATTICH_Data=Integer.parseInt(getfileStr.substring(82,83));
					
					ATTI_Data1=Integer.valueOf(getfileStr.substring(83,85),16)-16;
					ATTI_Data2=Integer.valueOf(getfileStr.substring(85,87),16)-16;
					ATTI_Data3=Integer.valueOf(getfileStr.substring(87,89),16)-16;
					ATTI_Data4=Integer.valueOf(getfileStr.substring(89,91),16)-16;
					ATTI_Data5=Integer.valueOf(getfileStr.substring(91,93),16)-16;	
					ATTI_Data6=Integer.valueOf(getfileStr.substring(93,95),16)-16;
					
					ELEMIX_Data=Integer.parseInt(getfileStr.substring(95,96));
					// ELE fields are stored in the order 1, 5, 2, 6, 3, 4. This order must match
					// the one used by the save.
					ELE_Data1=Integer.valueOf(getfileStr.substring(96,98),16)-120;
					ELE_Data5=Integer.valueOf(getfileStr.substring(98,100),16)-120;					
					ELE_Data2=Integer.valueOf(getfileStr.substring(100,102),16)-120;
					ELE_Data6=Integer.valueOf(getfileStr.substring(102,104),16)-120;
					ELE_Data3=Integer.valueOf(getfileStr.substring(104,106),16)-120;	
					ELE_Data4=Integer.valueOf(getfileStr.substring(106,108),16)-120;
					
		            VMIX_Data=Integer.parseInt(getfileStr.substring(108,109));
		            
		            // V and PRM values use offset 116, for example -50 is stored as "42" (66).
		            V_Data1=Integer.valueOf(getfileStr.substring(109,111),16)-116;
		            V_Data2=Integer.valueOf(getfileStr.substring(111,113),16)-116;
		            V_Data3=Integer.valueOf(getfileStr.substring(113,115),16)-116;
		            V_Data4=Integer.valueOf(getfileStr.substring(115,117),16)-116;
		            
		            // Index 117 holds the constant 6 that the save writes, and the load skips it.
		            DELAY_Value01=Integer.valueOf(getfileStr.substring(118,120),16)-16; //DELAY起始值118 nocode=6
		            DELAY_Value02=Integer.valueOf(getfileStr.substring(120,122),16)-16;
		            DELAY_Value03=Integer.valueOf(getfileStr.substring(122,124),16)-16;
		            DELAY_Value04=Integer.valueOf(getfileStr.substring(124,126),16)-16;
		            DELAY_Value05=Integer.valueOf(getfileStr.substring(126,128),16)-16;
		            DELAY_Value06=Integer.valueOf(getfileStr.substring(128,130),16)-16;
		            DELAY_Value07=Integer.valueOf(getfileStr.substring(130,132),16)-16;
		            DELAY_Value08=Integer.valueOf(getfileStr.substring(132,134),16)-16;
		                            
		            DRMIX_Data=Integer.parseInt(getfileStr.substring(134,135));
		            DRCH_Data=Integer.parseInt(getfileStr.substring(135,136));
		            
		            DRUP_Data=Integer.valueOf(getfileStr.substring(136,138),16)-16;
		            DRDOWN_Data=Integer.valueOf(getfileStr.substring(138,140),16)-16;
	                 
	                // The record holds a single up/down pair, which goes to the slot chosen by
	                // DRCH_Data. Values 0, 1 and 2 pick slots 1 to 3, and any other value picks
	                // slot 4.
	                if(DRCH_Data==0){ DRUP_Data1=DRUP_Data;DRDOWN_Data1=DRDOWN_Data;}
	                else if(DRCH_Data==1){ DRUP_Data2=DRUP_Data;DRDOWN_Data2=DRDOWN_Data;}
	                else if(DRCH_Data==2){ DRUP_Data3=DRUP_Data;DRDOWN_Data3=DRDOWN_Data;}
	                else { DRUP_Data4=DRUP_Data;DRDOWN_Data4=DRDOWN_Data;}
	                
	                // PRM fields are stored in the order Data2, Data2, Data3, Data3, Data1, Data1
	                // (channel 1 before 2 in each pair). The save uses the same order.
	                PRM01_Data2=Integer.valueOf(getfileStr.substring(140,142),16)-116; 
	                PRM02_Data2=Integer.valueOf(getfileStr.substring(142,144),16)-116; 
	                
	                PRM01_Data3=Integer.valueOf(getfileStr.substring(144,146),16)-116; 
	                PRM02_Data3=Integer.valueOf(getfileStr.substring(146,148),16)-116; 
	                
	                PRM01_Data1=Integer.valueOf(getfileStr.substring(148,150),16)-116; 
	                PRM02_Data1=Integer.valueOf(getfileStr.substring(150,152),16)-116; 
	                
		            PRMMAS01_Data=Integer.parseInt(getfileStr.substring(152,153)); 
		            PRMMAS02_Data=Integer.parseInt(getfileStr.substring(153,154)); 
		            
		            PRMSLA01_Data=Integer.parseInt(getfileStr.substring(154,155)); 
		            PRMSLA02_Data=Integer.parseInt(getfileStr.substring(155,156)); 
		            
					PRMMIX01_Data=Integer.parseInt(getfileStr.substring(156,157));
					PRMMIX02_Data=Integer.parseInt(getfileStr.substring(157,158));
		            // The UI is refreshed only after every field is parsed, so it never shows a
		            // half-loaded record.
		            SystemUI_Init();

				} 
			}
		});
		
		SaveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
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
			
                ShareData();
				// This first part must come out at exactly 80 characters to match nochannelcode
				// below. That length needs every one-digit field to be 0..9 and every hex field to
				// be two digits. Note that toHexString emits lowercase, which valueOf(…, 16)
				// accepts on load.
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
				    
				// The template is 81 characters long. Its 80-character prefix can only match at
				// the start, so the result is str01 followed by the template's last character.
				String strr="S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";//nochannelcode=80
                nochannelcode=80;
					
				String str011=strr.substring(0,nochannelcode);		
				
				// the first nochannelcode characters of the template are replaced by the built data
				String newstr=strr.replace(str011,str01);
				str011=newstr;
				
				// This second part must be exactly 77 characters: 1 + 1 + 12 + 1 + 12 + 1 + 8 + 1
				// + 16 + 2 + 4 + 12 + 6. In the file it starts at index 81, which is the position
				// the load expects.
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
					
				String str021=strx.substring(0,nochannelcode);
					
				// As with the first part, the built string replaces the template's first 77
				// characters and the characters after them are kept.
				String newstrx=strx.replace(str021,str02);
				    
				str02=newstrx;    		
				
				savefileStr=str011+str02;
												
				writeTxtToFile(savefileStr,filePath,fileName);
												
			}
		});
		
		Valarm_EditText.addTextChangedListener(new TextWatcher(){
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	// The text is captured before each change, and the editor action below checks this
		    	// captured value.
		    	Valarm_Str=s;
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }
		});
		
		Valarm_EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	double x;
		    	// Empty input, or a value outside 0..500, resets the field to 11.0. Input that is
		    	// not a number makes parseDouble throw.
		    	if(Valarm_Str.length()==0)Valarm_EditText.setText("11.0");
		    	else{
			      	 x=Double.parseDouble(Valarm_Str.toString());
			      	 if(x>500||x<0)Valarm_EditText.setText("11.0");
		    	}
		    	// Returning false lets the default editor action go ahead as well.
		    	return false;
		    }
		});
		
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
		
		PRM01_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	// An empty value, or one outside -100..100, resets the field to "0". The same rule
		    	// applies to all six PRM fields.
		    	if(PRM01_Str01.length()==0)PRM01_EditText01.setText("0");
		    	else{
			      	 x=Integer.parseInt(PRM01_Str01.toString());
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
		
		PRM01_EditText02.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM01_Str02.length()==0)PRM01_EditText02.setText("0");
		    	else{
			      	 x=Integer.parseInt(PRM01_Str02.toString());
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
		
		PRM01_EditText03.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM01_Str03.length()==0)PRM01_EditText03.setText("0");
		    	else{
			      	 x=Integer.parseInt(PRM01_Str03.toString());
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
		
		PRM02_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	int x;
		    	if(PRM02_Str01.length()==0)PRM02_EditText01.setText("0");
		    	else{
			      	 x=Integer.parseInt(PRM02_Str01.toString());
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
			      	 x=Integer.parseInt(PRM02_Str02.toString());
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
			      	 x=Integer.parseInt(PRM02_Str03.toString());
			      	 if(x>100||x<-100)PRM02_EditText03.setText("0");
		    	}
		    	return false;
		    }
		});
		// The screen stays on while this activity is visible, and the soft keyboard is not shown
		// on entry.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);	
	}

}
