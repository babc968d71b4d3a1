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
import android.os.Build;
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

public class AdvanceActivity extends Activity {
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

	private boolean didSelectedFile;
	private String selectedFileURL;
	private long selectedFileSize;
	private byte[] inputBuffers;
	/**
	 * Eight key bytes followed by one checksum byte; filled by sendAesKey.
	 */
	public byte[] transKeyBuff  = new byte[9];
	/**
	 * Static, so every instance of this activity shares one handler and its key and counter.
	 */
	public static AesHandler aesHandlerToDevice = new AesHandler();

	public int DRMIX_Data=0,DRCH_Data=0,DRSW_Data=0;
	public int DRUP_Data=100,DRUP_Data1=100,DRUP_Data2=100,DRUP_Data3=100,DRUP_Data4=100;
	public int DRDOWN_Data=100,DRDOWN_Data1=100,DRDOWN_Data2=100,DRDOWN_Data3=100,DRDOWN_Data4=100;
	public int ATTICH_Data=0,ATTI_Data1=14,ATTI_Data2=29,ATTI_Data3=44,ATTI_Data4=56,ATTI_Data5=69,ATTI_Data6=88;
	public int ELEMIX_Data=0,ELE_Data1=100,ELE_Data2=100,ELE_Data3=100,ELE_Data4=-100,ELE_Data5=100,ELE_Data6=100;
	public int VMIX_Data=0,V_Data1=50,V_Data2=-50,V_Data3=50,V_Data4=50;	
    public int FileExitFlag=0;

	/**
	 * Each action string must match the one the service broadcasts exactly; an action left out
	 * here is never delivered to the receiver.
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
		super.onDestroy();
		Log.d("sinoUART", "onDestroy()");

		try {
			// A failure here is only logged, so the unbind and service stop below still run.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
		} catch (Exception ignore) {
			Log.e("sinoUART", ignore.toString());
		}
		unbindService(mServiceConnection);
		// Stops the service before clearing the static reference. Other code reading
		// MainActivity.mService afterwards sees null.
		MainActivity.mService.stopSelf();
		MainActivity.mService = null;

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
		// Asks again on every resume while Bluetooth is off; the answer comes back under request
		// code 2.
		if (!MainActivity.mBtAdapter.isEnabled()) {
			Log.i("sinoUART", "onResume - BT not enabled yet");
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

			// request code 2: enable Bluetooth
			startActivityForResult(enableIntent, 2);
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
		case 3:
			if(data!=null)
			{
				String filePath = data.getExtras().getString("fileName");
				Log.d("sinoUART", "File selected: " + filePath);
				Toast.makeText(this, "File selected: " + filePath, Toast.LENGTH_SHORT).show();
				// The flag is set before the file is opened. If opening fails, selectedFileSize
				// stays 0 and inputBuffers keeps its earlier contents.
				didSelectedFile = true;
				selectedFileURL=data.getExtras().getString("path");
				FileInputStream fileInputStream=null;
		        selectedFileSize=0;
		        try { fileInputStream = new FileInputStream(selectedFileURL); } catch (FileNotFoundException e) {e.printStackTrace();}
		        if (fileInputStream != null) {
					// The buffer size comes from available(), and the file is taken in one read
					// call.
					try { selectedFileSize=fileInputStream.available(); } catch (IOException e) { e.printStackTrace(); }
					inputBuffers=new byte[(int)selectedFileSize];
					try { fileInputStream.read(inputBuffers); } catch (IOException e) { e.printStackTrace(); }
		        }
			}		 
			break;

		// device to connect selected
		case 1:

			if (resultCode == Activity.RESULT_OK && data != null) {	
				
				String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
				// getRemoteDevice throws IllegalArgumentException for a malformed address.
				// mService must be non-null here.
				MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
				Log.d("sinoUART", "... onActivityResultdevice.address==" + MainActivity.mDevice + "mserviceValue" + MainActivity.mService);
				
				MainActivity.mService.connect(deviceAddress);
			}
			break;

		// enable Bluetooth
		case 2:

			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

			} else {

				Log.d("sinoUART", "BT not enabled");
				Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
				// Declining to turn Bluetooth on closes this screen.
				finish();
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

	@Override
	public void onBackPressed() {
		
		// state 20: connected
		if (MainActivity.mState == 20) {
			
			// While connected, this goes to the home screen instead of finishing, so the activity
			// and link stay alive.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			showMessage("Transmission's running in background.\n             Disconnect to exit");

		}
		else {
			// When not connected, exit needs confirmation; the negative button only closes the
			// dialog.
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
	 * Builds a nine-byte key frame (eight random bytes plus a checksum), sends it to the device,
	 * then gives the same frame to the shared AES handler with its counter reset. If anything
	 * throws, the exception is only printed, and the handler keeps its previous key when the write
	 * itself fails.
	 */
	private void sendAesKey()
	{
		try{ 
			
		for(int i=0;i<8;i++)
		{
			// Two hex digits parse to 0..255; the byte cast stores 128..255 as negative values,
			// e.g. "c8" becomes -56.
			int byteValueTemp = Integer.valueOf(getRandomValue(2),16);
			transKeyBuff[i] = (byte)byteValueTemp;
		}
		
		// last byte holds the checksum of the eight key bytes
		int checkSum = 0;
		for(int j=0;j<8;j++)
		{
			// The sum uses signed byte values, and only its low eight bits are kept. For example,
			// bytes 0xff (-1) and 0x02 add to 1, stored as 0x01.
			checkSum += transKeyBuff[j];
		}
		transKeyBuff[8]= (byte)checkSum;
		
			
		    MainActivity.mService.writeTransKeyForAes(transKeyBuff);
	    	// The handler gets a reference to transKeyBuff, not a copy, so the next sendAesKey
	    	// call rewrites the key the handler holds.
	    	aesHandlerToDevice.userKeyBuffer = transKeyBuff;
			aesHandlerToDevice.counter=0;
			
		}catch(Exception e){e.printStackTrace();}
		
	}
	
	public static void sendAesOff()
	{
		// "OFF"
		byte sendBuf[] = {(byte)0x4f,(byte)0x46,(byte)0x46};
		MainActivity.mService.writeTransKeyForAes(sendBuf);
	}
	
	// random string of lowercase hex digits
	public static String getRandomValue(int length)
    {
        SecureRandom random = new SecureRandom();
        String val="";
        for(int i=0;i<length;i++)
        {
            // Each character is a digit or a letter with equal odds, so each digit appears with
            // chance 1/20 and each of a-f with chance 1/12.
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
	 * The spinner and text fields must already be bound before this runs. Each stored selection
	 * must be a valid index into its array resource.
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
		
		// DRCH_Data 0, 1 and 2 pick sets 1 to 3; any other value falls through to set 4.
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
	 * Reads two bytes as a big-endian unsigned value from 0 to 65535. For example, {0x03, 0xE8}
	 * gives 1000. Needs offset+1 inside the array.
	 */
	public static int byteArrayToInt(byte[] b, int offset) {
	    return b[offset+1] & 0xFF |
	           (b[offset] & 0xFF) << 8;
	}
	
	/**
	 * Centres the value on 1000, maps a dead band of ±3 to 0, and scales the rest by 1/8,
	 * truncating toward zero. For example, 2000 gives 125, 1008 gives 1, and 992 gives -1.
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
			RealData=(TempData*125)/1000;			
		}
		return RealData;
		
	}

	
		private void writeTxtToFile(String strcontent, String filePath, String fileName) {  
		    makeFilePath(filePath, fileName);  
		    // The path and name are joined directly, so filePath must end with a separator.
		    String strFilePath = filePath+fileName;  
		    String strContent = strcontent + "\r\n";  
		    try {  
		        File file = new File(strFilePath);  
		        if (!file.exists()) {  
		            Log.d("TestFile", "Create the file:" + strFilePath);  
		            file.getParentFile().mkdirs();  
		            file.createNewFile();  
		        }  
		        // "rwd" forces each write to the device. Writing starts at offset 0 without
		        // truncating, so bytes past the new content keep their old values.
		        RandomAccessFile raf = new RandomAccessFile(file, "rwd");  
		        raf.seek(0);  
		        raf.write(strContent.getBytes());  
		        raf.close();  
		    } catch (Exception e) {  
		        Log.e("TestFile", "Error on write File:" + e);  
		    }  
		}  

	    /**
	     * Returns the File even when creation failed; it is null only if the constructor throws.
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
	    public static void makeRootDirectory(String filePath) {  
	        File file = null;  
	        try {  
	            file = new File(filePath);  
	            if (!file.exists()) {  
	                // mkdir creates only the last directory level, so the parent must already
	                // exist.
	                file.mkdir();  
	            }  
	        } catch (Exception e) {  
	          Log.i("error:", e+"");  
	        }  
	    }  
	
	    /**
	     * Reads at most 1024 bytes in a single call and decodes them with the platform default
	     * charset. Returns "no01" when the file is missing and "no02" after an I/O error.
	     * FileExitFlag records whether the file existed.
	     */
	    public String readPhoneNumber(String filePath,String fileName)
	    {
	   
	        int readBytes;
	        byte[] buffer = new byte[1024];
	        File file = new File(filePath+fileName);
	        	
		        if (file.exists()) 
		        {

		        	FileExitFlag=1;
		        	try {
			        	FileInputStream fileInputStream = new FileInputStream(file);
						readBytes = fileInputStream.read(buffer);
					    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

						byteArrayOutputStream.write(buffer, 0, readBytes);
						return new String (byteArrayOutputStream.toByteArray());
							
					} catch (FileNotFoundException e) {
						
						e.printStackTrace();
					} catch (IOException e) {
					
						e.printStackTrace();
					}
		        } 
		        else{
		        	FileExitFlag=0;
		        	Toast.makeText(this, "/model/model01.txt File does not exist", Toast.LENGTH_SHORT).show();
		        	return "no01";}
            return "no02";

	    	}


}
