package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sinowealth.aesencryptlib.AesHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;

public class SystemActivity extends Activity {

    public static AesHandler aesHandlerToDevice = new AesHandler();

    Spinner AUXCH5_Spinner ;
    Spinner AUXCH6_Spinner ;
    Spinner AUXCH7_Spinner ;
    Spinner AUXCH8_Spinner ;

    EditText Valarm_EditText ;
    EditText Version_EditText;
    Spinner STKMODE_Spinner;

    Spinner PRMMIX01_Spinner;  
    Spinner PRMMAS01_Spinner;
    Spinner PRMSLA01_Spinner;
    EditText PRM01_EditText01;
    EditText PRM01_EditText02;
    EditText PRM01_EditText03;

    Spinner PRMMIX02_Spinner;  
    Spinner PRMMAS02_Spinner;
    Spinner PRMSLA02_Spinner;
    EditText PRM02_EditText01;
    EditText PRM02_EditText02;
    EditText PRM02_EditText03;

    private boolean didSelectedFile;
    private byte[] inputBuffers;
    private long selectedFileSize;
    private String selectedFileURL;
    /**
     * The buffer holds 8 key bytes plus 1 check byte at index 8.
     */
    public byte[] transKeyBuff = new byte[9];

    /**
     * These defaults are the initial spinner positions and field values applied in SystemUI_Init.
     * Each spinner value must be a valid index into that spinner's string-array.
     */
    public int       AUXCH5_Data = 1 ;
    public int       AUXCH6_Data = 3 ;
    public int       AUXCH7_Data = 0 ;
    public int 		 AUXCH8_Data = 2 ;
    public double    Valarm_Data = 0;
    public int 		 STKMODE_Data = 1;
    public int 		 Version_Data = 500;
    public int       PRMMIX01_Data = 0 ; 
    public int       PRMMAS01_Data= 0 ;
    public int       PRMSLA01_Data= 3 ;

    public int       PRM01_Data1= 0 ;
    public int       PRM01_Data2= 0 ;
    public int       PRM01_Data3= 0 ;

    public int       PRMMIX02_Data = 0 ; 
    public int       PRMMAS02_Data= 1 ;
    public int       PRMSLA02_Data= 5 ;

    public int       PRM02_Data1= 0 ;
    public int       PRM02_Data2= 0 ;
    public int       PRM02_Data3= 0 ;

    public int       FileExitFlag = 0;

    private static IntentFilter makeGattUpdateIntentFilter(){
        final IntentFilter intentFilter = new IntentFilter();

        // These strings must match exactly the actions the service broadcasts. An action missing
        // from this list never reaches the receiver.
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
        	// A failure here is only logged, so the unbind and service shutdown below still run.
        	LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
        } catch (Exception ignore) {
            Log.e("sinoUART", ignore.toString());
        } 
        unbindService(mServiceConnection);
        // This stops the shared service and clears the static reference. Afterwards, static
        // callers such as sendAesOff must not run.
        MainActivity.mService.stopSelf();
        MainActivity.mService= null;
       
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
    @TargetApi(android.os.Build.VERSION_CODES.ECLAIR)
	public void onResume() {
        super.onResume();
        Log.d("sinoUART", "onResume");

        // This runs on every resume, so the enable prompt reappears each time while Bluetooth is
        // off.
        if (!MainActivity.mBtAdapter.isEnabled()) {
            Log.i("sinoUART", "onResume - BT not enabled yet");
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 2);
        }

	 }
	 
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Request codes: 1 is device selection, 2 is the Bluetooth enable prompt started in onResume,
     * and 3 is the file picker. A new code must also be added here, or it falls into the default
     * branch and is only logged.
     */
    @TargetApi(android.os.Build.VERSION_CODES.ECLAIR)
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        
		case 3:
                //When a file is picked
                if (data != null) {

                    // The picker result is expected to carry the "fileName" and "path" extras.
                    String fileName = data.getExtras().getString("fileName");
                    Log.d("sinoUART", "File selected: "+fileName);
                    Toast.makeText(this, "File selected: "+fileName, Toast.LENGTH_SHORT).show();

                    didSelectedFile = true;
                    selectedFileURL = data.getExtras().getString("path");
        	    	    
        	    	    FileInputStream tempInputStream = null;
        	    	    selectedFileSize = 0;
        	    	    try {
        	    	    	tempInputStream = new FileInputStream(selectedFileURL);
        	    	    	
        	    	    } catch (FileNotFoundException e) {
        	    	    	e.printStackTrace();
        	    	    } 
        	    	    try {
        	    	    	selectedFileSize = tempInputStream.available();
        	    	    } catch (IOException e) {
        					e.printStackTrace();
        				} 
        	    	   
        	    	    // The whole file is read into memory, sized by what available() reported.
        	    	    inputBuffers  = new byte[(int) selectedFileSize];
        	    	    try {
        	    	    	tempInputStream.read(inputBuffers);
        				} catch (IOException e) {
        					e.printStackTrace();
        				}
                }
                break;
		
	    case 2:
            if (resultCode == Activity.RESULT_OK) {             
                Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

            } else {
                // User did not enable Bluetooth or an error occurred
                Log.d("sinoUART", "BT not enabled");
                Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
                // Declining or failing to turn Bluetooth on closes this screen.
                finish();
            }
            break;
        
        case 1:
        	//A device was selected: connect to the returned address
            if (resultCode == Activity.RESULT_OK && data != null) {
                String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
    			// The selected device is stored before connect, so it is already set when
    			// connection broadcasts arrive.
    			MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
    			    			
    	        Log.d("sinoUART", "... onActivityResultdevice.address==" + MainActivity.mDevice+"mserviceValue" +MainActivity.mService);
    	        MainActivity.mService.connect(deviceAddress);	
            }	
            break;

        default:
            Log.e("sinoUART", "wrong request code");
            break;
        }
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
         	
    }

    /**
     * In state 20 the activity is not finished. The home screen is brought forward instead, so the
     * activity and its service binding stay alive.
     */
    @Override 
    public void onBackPressed() {
       
    	//If connected, move to background instead of exiting
    	if (MainActivity.mState == 20) {
			
    		Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            showMessage("Transmission's running in background.\n             Disconnect to exit");
    		
		} else{
			// Only the positive button finishes the activity. The negative button has no listener
			// and just dismisses the dialog.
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
        int i=0;
        byte key_xor = 0;
        try {
            // Each key byte comes from two random hex characters, parsed as 0..255 and then cast
            // to byte, so "ff" becomes -1.
            for (i = 0; i < 8; i++) {
                int d = Integer.valueOf(getRandomValue(2), 16);
                transKeyBuff[i]=(byte)d;
                // This is byte addition that wraps modulo 256, not an XOR. Byte 8 therefore holds
                // the low 8 bits of the sum of bytes 0..7. For example, 0x80 + 0x90 leaves 0x10.
                key_xor += transKeyBuff[i];
            }
            transKeyBuff[8] = key_xor;

            // The key is written to the device before the local handler is switched to it. If the
            // write throws, the catch skips the two lines below and the handler keeps its previous
            // key and counter.
            MainActivity.mService.writeTransKeyForAes(transKeyBuff);
            // This assigns the array itself, so the handler and transKeyBuff share one buffer. A
            // later sendAesKey refills the handler's key in place.
            aesHandlerToDevice.userKeyBuffer = transKeyBuff;
            // The counter restarts at 0 whenever a new key is installed.
            aesHandlerToDevice.counter = 0L;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

	public static void sendAesOff()
    {
        // The three ASCII bytes 'O','F','F' go out through the same channel as the 9-byte key.
        // This method needs MainActivity.mService to be non-null.
        byte[] cmdAesOff = {'O', 'F', 'F'};
        MainActivity.mService.writeTransKeyForAes(cmdAesOff);
    }

	public static String getRandomValue(int length) {
        String val = "";
        SecureRandom random = new SecureRandom();
        // Every character is either a decimal digit or a lowercase a-f, so the result always
        // parses as hexadecimal.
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

	public void SystemUI_Init()
	{
		//Select value of AUXCH5 Spinner
		ArrayAdapter aA = ArrayAdapter.createFromResource(this, R.array.Switch, R.layout.my_spinner_textview);		
		// The views must be bound before this method runs. Each adapter is set before
		// setSelection, and every spinner gets its own adapter instance even when spinners share a
		// resource array.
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
		int value= 0;
		for (int i = 0; i < 2; i++) {
			int shift= (2 - 1 - i) * 8;
		    // The byte at offset is the high byte and the one at offset+1 is the low byte, each
		    // masked to 0..255. For example, 0x12 0x34 gives 0x1234 = 4660, so the result is
		    // always 0..65535. offset+1 must be a valid index into b.
		    value +=(b[i + offset] & 0x000000FF) << shift;
		}
		return value;
	}

	//Calculate key value
	public int ValueFromInitialData( int InitialData)
	{
		int Value;
		int TempData; 
		// TempData is the offset from 1000, and offsets within ±3 are a dead band that gives 0.
		// Outside it the offset is scaled by 125/1000 (one eighth), truncating toward zero. For
		// example, 1500 gives 500*125/1000 = 62, 1004 gives 500/1000 = 0, 1008 gives 1, and 992
		// gives -1. The product TempData*125 overflows int once |TempData| passes about 17
		// million.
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

	            // The path is joined by plain concatenation, so filePath must end with a
	            // separator.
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
	                // "rwd" mode writes file content through to storage on each write.
	                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
	                // Writing starts at offset 0 and the file is not truncated. Any bytes past the
	                // new content's length stay as they were.
	                raf.seek(0);
	                // getBytes() uses the platform default charset.
	                raf.write(strContent.getBytes());
	                raf.close();
	            } catch (Exception e) {
	                Log.e("TestFile", "Error on write File:" + e);
	            }
    }
	//生成文件
	public File makeFilePath(String filePath, String fileName) {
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
	//生成文件夹
	public static void makeRootDirectory(String filePath) {
	            File file = null;
	            try {
	                file = new File(filePath);
	                if (!file.exists()) {
	                    // mkdir creates only the last directory level, so its parent must already
	                    // exist.
	                    file.mkdir();
	                }
	            } catch (Exception e) {
	                Log.i("error:", e+"");
	            }
	        }
    //读取指定文件的内容（最多1024字节）
	public String readPhoneNumber(String filePath, String fileName) {
	            String filepath = filePath + fileName;
	            // A single read fills at most 1024 bytes, and anything beyond that is not
	            // returned.
	            byte[] buffer = new byte[1024]; 
	            File file = new File(filepath);
	            if(file.exists())
	            {
	                // FileExitFlag is 1 when the file exists and 0 otherwise. It is set before any
	                // read is attempted.
	                FileExitFlag=1;
					FileInputStream tempInputStream = null;
	                int byteReaded =0;
					try {
						tempInputStream = new FileInputStream(file);
						byteReaded =tempInputStream.read(buffer);
						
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
	            	FileExitFlag =0;
	            	Toast.makeText(SystemActivity.this, "/model/model01.txt File does not exist",
	                Toast.LENGTH_SHORT).show();				
	            	// "no01" means the file was missing, and "no02" below means a read error was
	            	// caught.
	            	return "no01";  
	            }
	        	return "no02";  
	    }

}
