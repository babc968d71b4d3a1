package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.sinowealth.aesencryptlib.AesHandler;
import java.io.UnsupportedEncodingException;

public class SystemActivity extends Activity{
    private Button btnConnectDisconnect;
    private Button ReadButton,ResetBT,WriteButton,SaveButton,LoadButton;

    private long startTime;
    private long endTime;
    private long lastTxBytesCount = 0;

    public int CH1_REVData = 0;
    public int CH2_REVData = 0;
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
    public int DRUP_Data = 100;
    public int DRDOWN_Data = 100;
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
    public int ELE_Data4 = -100;
    public int ELE_Data5 = 100;
    public int ELE_Data6 = 100;
    public int VMIX_Data = 0;
    public int V_Data1 = 50;
    public int V_Data2 = -50;
    public int V_Data3 = 50;
    public int V_Data4 = 50;
    public int AUXCH5_Data = 1;
    public int AUXCH6_Data = 3;
    public int AUXCH7_Data = 0;
    public int AUXCH8_Data = 2;
    public int VoltAlarm = 37;
    public int STKMODE_Data = 1;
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

    /**
     * These are static, so one handler and one AES flag are shared by every instance and every
     * sender.
     */
    public static AesHandler aesHandlerToDevice = new AesHandler();
    public static boolean AesTransEnable = false;
    public static String origSendString = "";
	
	public void SendData() {
		BleService.sendPacketsIndex = 0;
		// Each reverse flag is written as one decimal digit, so each must be 0 to 9.
		String strOut = "S" + Integer.toString(CH1_REVData) + Integer.toString(CH2_REVData) + Integer.toString(CH3_REVData) + Integer.toString(CH4_REVData) + Integer.toString(CH5_REVData) + Integer.toString(CH6_REVData) + Integer.toString(CH7_REVData) + Integer.toString(CH8_REVData);
		// Subtrim is sent as value+120 in hex, e.g. 0 -> 120 -> "78". It stays two digits only for
		// values -104 to 135.
		strOut += Integer.toHexString(SUBTRIM_Value01 + 120) + Integer.toHexString(SUBTRIM_Value02 + 120) + Integer.toHexString(SUBTRIM_Value03 + 120) + Integer.toHexString(SUBTRIM_Value04 + 120) ;
		strOut += Integer.toHexString(SUBTRIM_Value05 + 120) + Integer.toHexString(SUBTRIM_Value06 + 120) + Integer.toHexString(SUBTRIM_Value07 + 120) + Integer.toHexString(SUBTRIM_Value08 + 120) ;

		// Offset 16 keeps two hex digits for values 0 to 239, e.g. 96 -> 112 -> "70".
		// Integer.toHexString writes lowercase letters, unlike the template.
		strOut += Integer.toHexString(EPAL_Value01 + 16) + Integer.toHexString(EPAL_Value02 + 16) + Integer.toHexString(EPAL_Value03 + 16) + Integer.toHexString(EPAL_Value04 + 16) ;
		strOut += Integer.toHexString(EPAL_Value05 + 16) + Integer.toHexString(EPAL_Value06 + 16) + Integer.toHexString(EPAL_Value07 + 16) + Integer.toHexString(EPAL_Value08 + 16) ;

		strOut += Integer.toHexString(EPAR_Value01 + 16) + Integer.toHexString(EPAR_Value02 + 16) + Integer.toHexString(EPAR_Value03 + 16) + Integer.toHexString(EPAR_Value04 + 16) ;
		strOut += Integer.toHexString(EPAR_Value05 + 16) + Integer.toHexString(EPAR_Value06 + 16) + Integer.toHexString(EPAR_Value07 + 16) + Integer.toHexString(EPAR_Value08 + 16) ;

		strOut += Integer.toHexString(FS_Value01 + 16) + Integer.toHexString(FS_Value02 + 16) + Integer.toHexString(FS_Value03 + 16) + Integer.toHexString(FS_Value04 + 16) ;
		strOut += Integer.toHexString(FS_Value05 + 16) + Integer.toHexString(FS_Value06 + 16) + Integer.toHexString(FS_Value07 + 16) + Integer.toHexString(FS_Value08 + 16) ;

		strOut += Integer.toString(AUXCH5_Data) + Integer.toString(AUXCH6_Data) + Integer.toString(AUXCH7_Data) + Integer.toString(AUXCH8_Data) ;
		// VoltAlarm takes two hex digits. The stick mode is one decimal digit, one above its
		// stored value.
		strOut += Integer.toHexString(VoltAlarm + 16) + Integer.toString(STKMODE_Data + 1);
		
		// The first 80 characters of the template are replaced by the generated data
		String compareStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
		// Only the 80-character prefix is swapped, so the frame becomes strOut followed by the
		// template's last character "Y". Every field must keep its width, or the fields after it
		// shift.
		compareStr = compareStr.replace(compareStr.substring(0, 80), strOut);
		origSendString = compareStr;
		if(AesTransEnable){
			sendAesKey();
		}
		// This pause runs on the calling thread, and it happens even when AES is off. On the main
		// thread it blocks the UI for its full length.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			BleService.sendValue = compareStr.getBytes("UTF-8");
			if(AesTransEnable){
				// The return value is ignored, so encryption reaches the write only through
				// changes made to sendValue itself.
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
		    // The snapshot is taken before the write, so showSpeedMessage counts only the bytes
		    // sent after this point.
		    lastTxBytesCount=BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public void SendData2() {
		BleService.sendPacketsIndex = 0;
		String strOut = "G";
		strOut += Integer.toString(ATTICH_Data) + Integer.toHexString(ATTI_Data1 + 16) + Integer.toHexString(ATTI_Data2 + 16) + Integer.toHexString(ATTI_Data3 + 16) ;
		strOut += Integer.toHexString(ATTI_Data4 + 16) + Integer.toHexString(ATTI_Data5 + 16) + Integer.toHexString(ATTI_Data6 + 16);

		// ELE values go out in the order 1,5,2,6,3,4, each +120, e.g. -100 -> 20 -> "14" and 100
		// -> 220 -> "dc".
		strOut += Integer.toString(ELEMIX_Data) + Integer.toHexString(ELE_Data1 + 120) + Integer.toHexString(ELE_Data5 + 120) + Integer.toHexString(ELE_Data2 + 120) ;
		strOut += Integer.toHexString(ELE_Data6 + 120) + Integer.toHexString(ELE_Data3 + 120) + Integer.toHexString(ELE_Data4 + 120) ;
		// V and PRM values use offset 116, which gives two digits for -100 to 139, e.g. -50 -> 66
		// -> "42".
		strOut += Integer.toString(VMIX_Data) + Integer.toHexString(V_Data1 + 116) + Integer.toHexString(V_Data2 + 116) + Integer.toHexString(V_Data3 + 116) + Integer.toHexString(V_Data4 + 116) ;
		// A fixed "6" sits between the V block and the delays.
		strOut += Integer.toString(6);
		strOut += Integer.toHexString(DELAY_Value01 + 16) + Integer.toHexString(DELAY_Value02 + 16) + Integer.toHexString(DELAY_Value03 + 16) + Integer.toHexString(DELAY_Value04 + 16) ;
		strOut += Integer.toHexString(DELAY_Value05 + 16) + Integer.toHexString(DELAY_Value06 + 16) + Integer.toHexString(DELAY_Value07 + 16) + Integer.toHexString(DELAY_Value08 + 16) ;
		
		strOut += Integer.toString(DRMIX_Data) + Integer.toString(DRCH_Data) + Integer.toHexString(DRUP_Data + 16) + Integer.toHexString(DRDOWN_Data + 16);
		// PRM fields are interleaved by index: Data2 of both mixes, then Data3, then Data1.
		strOut += Integer.toHexString(PRM01_Data2 + 116) + Integer.toHexString(PRM02_Data2 + 116) + Integer.toHexString(PRM01_Data3 + 116) + Integer.toHexString(PRM02_Data3 + 116);
		strOut += Integer.toHexString(PRM01_Data1 + 116) + Integer.toHexString(PRM02_Data1 + 116) + Integer.toString(PRMMAS01_Data) + Integer.toString(PRMMAS02_Data) + Integer.toString(PRMSLA01_Data);
		strOut += Integer.toString(PRMSLA02_Data) + Integer.toString(PRMMIX01_Data) + Integer.toString(PRMMIX02_Data);
		
		// The first 77 characters of the template are replaced by the generated data
		String compareStr = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
		// The widths add up as 1+7+13+9+1+16+6+12+5 = 77, so the template's last four characters
		// "6D2Z" stay as the tail.
		compareStr = compareStr.replace(compareStr.substring(0, 77), strOut);
		origSendString = compareStr;
		if(AesTransEnable){
			sendAesKey();
		}
		try {
			// This sender waits one second, twice as long as the others.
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
	
	public void SendData3() {
		BleService.sendPacketsIndex = 0;
		// A fixed command with no template or fields.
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
	
	public void SendData4() {
		BleService.sendPacketsIndex = 0;
		// A fixed command with no template or fields.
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
    	super.onCreateOptionsMenu(menu); 	 
    	CreateMenu(menu);   	 
    	return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
    	return MenuChoice(item);
    }

    /**
     * setShowAsAction needs API 11.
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
	        case 0:
	        	// Settings open only in state 20. Any other state shows the dialog asking to
	        	// connect the Bluetooth device first.
	        	if(MainActivity.mState == 20){
	        		Intent Myintent = new Intent("com.example.transmission.SettingActivity");
	        		startActivity(Myintent);
				} else {
					showDialog();
				}
	        	return true;
	        default:
	            // Unknown items are also reported as handled.
	            return true;
	    }
    }
    
	protected void showDialog() {
		//第1步：初始化AlertDialog.Builder
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		//第2步：设置标题和提示信息
		dialog.setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert);
		dialog.setMessage("请先连接蓝牙设备!");
		//第3步，设置确认按钮
		dialog.setPositiveButton("OK", 
		
		new DialogInterface.OnClickListener() {
		
			// The listener is empty, so the button only closes the dialog.
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		//第4步，创建并显示对话框
		dialog.create().show();
	}  
  
    protected void showSpeedMessage() {
        // Integer division drops the fraction. Under one second this is 0, and the float division
        // below then gives Infinity.
        final long timeInterval = (endTime - startTime)/1000; // in s
        long bytesTxed = BleService.txBytesCount - lastTxBytesCount;

        if(bytesTxed > 0) {
        	// bytes per second expressed in KB/s
        	final float speed = (float)bytesTxed / (float)timeInterval / 1000.0F;
        	String msg = String.format("%.2fKB/s",speed);
        }
    }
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
    public void putDataToTxBytesTextView(String Text){
        if(BleService.withStreamNotifyFlag == true) {
            endTime= SystemClock.elapsedRealtime();
            showSpeedMessage();
        }
    }  
    
    private void service_init() {
	    Intent bindIntent = new Intent(this, BleService.class);
	    // BIND_AUTO_CREATE starts the service if it is not already running.
	    bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
	
	    LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());
	    // The buttons must be assigned before this runs. Outside state 20, all five action buttons
	    // are disabled.
	    if(MainActivity.mState == 20)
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
}
