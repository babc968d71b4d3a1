package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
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

public class BasicActivity extends Activity {
	
	/**
	 * Static, so one handler and its key state are shared by every instance of this activity.
	 */
	public static AesHandler aesHandlerToDevice = new AesHandler();

	Spinner CH1_REVSpinner;
	Spinner CH2_REVSpinner;
	Spinner CH3_REVSpinner;
	Spinner CH4_REVSpinner;
	Spinner CH5_REVSpinner;
	Spinner CH6_REVSpinner;
	Spinner CH7_REVSpinner;
	Spinner CH8_REVSpinner;
	EditText DELAY_EditText01;
	EditText DELAY_EditText02;
	EditText DELAY_EditText03;
	EditText DELAY_EditText04;
	EditText DELAY_EditText05;
	EditText DELAY_EditText06;
	EditText DELAY_EditText07;
	EditText DELAY_EditText08;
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
	EditText SUB_EditText01;
	EditText SUB_EditText02;
	EditText SUB_EditText03;
	EditText SUB_EditText04;
	EditText SUB_EditText05;
	EditText SUB_EditText06;
	EditText SUB_EditText07;
	EditText SUB_EditText08;

	/**
	 * Eight random key bytes in [0..7] plus their checksum in [8]; written by sendAesKey.
	 */
	public byte[] transKeyBuff = new byte[9];

	
	/**
	 * REV values are spinner positions in R.array.Revsion and must be valid indexes into it.
	 */
	public int CH1_REVData=0;
	public int CH2_REVData=0;
	public int CH3_REVData=1;
	public int CH4_REVData=0;
	public int CH5_REVData=0;
	public int CH6_REVData=0;
	public int CH7_REVData=0;
	public int CH8_REVData=0;
	public int SUBTRIM_Value01=0;
	public int SUBTRIM_Value02=0;
	public int SUBTRIM_Value03=0;
	public int SUBTRIM_Value04=0;
	public int SUBTRIM_Value05=0;
	public int SUBTRIM_Value06=0;
	public int SUBTRIM_Value07=0;
	public int SUBTRIM_Value08=0;
	public int EPAL_Value01=96;
	public int EPAL_Value02=96;
	public int EPAL_Value03=96;
	public int EPAL_Value04=96;
	public int EPAL_Value05=96;
	public int EPAL_Value06=96;
	public int EPAL_Value07=96;
	public int EPAL_Value08=96;
	public int EPAR_Value01=96;
	public int EPAR_Value02=96;
	public int EPAR_Value03=96;
	public int EPAR_Value04=96;
	public int EPAR_Value05=96;
	public int EPAR_Value06=96;
	public int EPAR_Value07=96;
	public int EPAR_Value08=96;	
	public int FS_Value01=50;
	public int FS_Value02=50;
	public int FS_Value03=0;
	public int FS_Value04=50;
	public int FS_Value05=50;
	public int FS_Value06=50;
	public int FS_Value07=50;
	public int FS_Value08=50;
	public int DELAY_Value01=100;
	public int DELAY_Value02=100;
	public int DELAY_Value03=100;
	public int DELAY_Value04=100;
	public int DELAY_Value05=100;
	public int DELAY_Value06=100;
	public int DELAY_Value07=100;
	public int DELAY_Value08=100;	

	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("sinoUART", "onDestroy()");
		// Errors here are only logged so that the service is still unbound and stopped below.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
		} catch (Exception e) {
			Log.e("sinoUART", e.toString());
		}
		unbindService(mServiceConnection);
		MainActivity.mService.stopSelf();
		// After this the shared service reference is null; code reached later through MainActivity
		// must not call it without a check.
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

	
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void onResume() {
		super.onResume();
		Log.d("sinoUART", "onResume");
		if (!MainActivity.mBtAdapter.isEnabled()) {
			Log.i("sinoUART", "onResume - BT not enabled yet");
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Request code 2 is handled in onActivityResult; declining closes this activity.
			startActivityForResult(enableIntent, 2);
		}
	}
		
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// Expects the device address as a String in EXTRA_DEVICE and connects through the
				// shared service.
				String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
				MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);

				Log.d("sinoUART", "... onActivityResultdevice.address==" + MainActivity.mDevice + "mserviceValue" + MainActivity.mService);
				
				MainActivity.mService.connect(deviceAddress);
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

			} else {
				// User did not enable Bluetooth or an error occurred
				Log.d("sinoUART", "BT not enabled");				
				Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;   
		case 3:
			if(null != data) {
	            String fileName = data.getExtras().getString("fileName");//得到新Activity 关闭后返回的数据  
	            Log.d("sinoUART", "File selected: " + fileName);
				Toast.makeText(this, "File selected: " + fileName, Toast.LENGTH_SHORT).show();
				didSelectedFile = true;
				// The picker returns the full path under "path" and the display name under
				// "fileName".
				selectedFileURL = data.getExtras().getString("path");
				FileInputStream input = null;
				selectedFileSize = 0;
				try {
					input = new FileInputStream(selectedFileURL);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				try {
					// The buffer size comes from available(), and a single read fills it.
					selectedFileSize = input.available();
				} catch (IOException e) {
					e.printStackTrace();
				}
	     
				// The long size is cast to int, so the whole file must fit in one array.
				inputBuffers = new byte[(int) selectedFileSize];

				try {
					input.read(inputBuffers);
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
	
	private void showMessage(String msg) {
	    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();	
	}

	
	@Override
    public void onBackPressed() {
		// While connected, go to the home screen and keep running instead of exiting
		if (MainActivity.mState == 20) {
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
			.setPositiveButton(R.string.popup_yes, new DialogInterface.OnClickListener()
		    {
		        // Only the positive button closes the activity; the negative button has no
		        // listener and just dismisses the dialog.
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

    private void sendAesKey() {

        try {

            int sum = 0;

            //put random number into transKeyBuff[0..7], checksum into transKeyBuff[8]

            for(int i = 0; i < 8; i++) {
            	int value;
                // Two hex characters parse to 0..255; the cast below keeps the same bit pattern,
                // so values above 127 become negative Java bytes.
                value = Integer.valueOf(getRandomValue(2), 16);//random hex
                transKeyBuff[i] = (byte) value;
                sum = sum + value;
            }
            // Checksum is the low 8 bits of the sum of the eight key bytes, e.g. 1+2+3+4+5+6+7+250
            // = 278, stored as 278 & 0xFF = 22 (0x16).
            transKeyBuff[8] = (byte) sum;


            // The key goes to the device before the local handler switches to it, so both sides
            // start from the same key.
            MainActivity.mService.writeTransKeyForAes(transKeyBuff);

            // This stores a reference, not a copy: the next call to sendAesKey rewrites the same
            // array in place and the handler sees the new bytes at once.
            aesHandlerToDevice.userKeyBuffer = transKeyBuff;

            // The counter restarts at zero with every new key; keep this reset next to the key
            // change.
            aesHandlerToDevice.counter = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void sendAesOff() {
	    // Sent as the three ASCII bytes of "OFF" through the same channel used for the key.
	    byte[] buf = {'O','F','F'};
	    MainActivity.mService.writeTransKeyForAes(buf);
    }

    /**
     * Builds width lowercase hex characters (0-9, a-f); each position first picks digit or letter,
     * then a value within that group.
     */
    public static String getRandomValue(int width) {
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
                default:
                    break;
            }
            result += thischar;
        }
        return result;
    }
	 /**
	  * Copies the field values into the views; all spinners and edit texts must be bound before
	  * this runs.
	  */
	 private void BasicUI_Init() {

        // Each spinner gets its own adapter built from the same array resource.
        ArrayAdapter<CharSequence> adapterREV01 = ArrayAdapter.createFromResource(this, R.array.Revsion , R.layout.my_spinner_textview);
	    adapterREV01.setDropDownViewResource(R.layout.my_spinner_textview);
	    CH1_REVSpinner.setAdapter(adapterREV01);
	    CH1_REVSpinner.setGravity(android.view.Gravity.CENTER_VERTICAL);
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
     * Reads two bytes big-endian as an unsigned 16-bit value, e.g. {0x03, 0xE8} gives 1000; ofs+1
     * must be inside the array.
     */
    public static int byteArrayToInt(byte[] b,int ofs) {  
    	return ((b[ofs] & 0xff)<<8)	|
                (b[ofs+1] & 0xff);  
    	} 

    public int ValueFromInitialData(int rawInitData) {
        int result = rawInitData - 1000;
        // Raw values within 3 of 1000 (997..1003) are treated as zero.
        if(result <= 3 && result >= -3)
            return 0;
        else {
            // Integer division truncates toward zero, e.g. 1400 gives 400*125/1000 = 50, 1008
            // gives 1, and 996 gives -4*125/1000 = 0.
            return result * 125 /1000;
        }
    }
    private void writeTxtToFile(String strcontent, String filePath, String fileName) {
        File file;
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        // Path and name are joined directly, so filePath must end with a separator.
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // "rwd" makes each write reach the file before returning; seek(0) writes from the
            // start of the file.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(0L);
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }
    public File makeFilePath( String filePath,  String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                // Failures are only printed; the returned File may still point to a file that does
                // not exist.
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
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir makes only the last directory level; the parent must already exist.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e+"");
        }
    }
    public String readPhoneNumber(String filePath, String fileName) {
        byte[] buffer = new byte[1024]; //缓冲区
        File file = new File(filePath + fileName);
        if(!file.exists())
        {
            FileExitFlag=0;
            Toast.makeText(this, "/model/model01.txt File does not exist", Toast.LENGTH_SHORT).show();
            // "no01" means the file is missing (FileExitFlag 0); "no02" below means reading
            // failed.
            return "no01";
        }
        FileExitFlag=1;
        try {
            // Reads once into a 1024-byte buffer, so only the first 1024 bytes of the file are
            // returned.
            int n = new FileInputStream(file).read(buffer);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            output.write(buffer, 0, n);
            byte[] datas = output.toByteArray();
            // Decodes with the platform default charset.
            return new String(datas);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "no02";
    }
	/**
	 * Set to 1 only when readPhoneNumber finds the file, 0 when it does not.
	 */
	public int FileExitFlag = 0;

    private byte[] inputBuffers;
    private long selectedFileSize;
    private String selectedFileURL;
    private boolean didSelectedFile;
}
