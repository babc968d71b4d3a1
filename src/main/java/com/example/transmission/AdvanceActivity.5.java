package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.sinowealth.aesencryptlib.AesHandler;
import java.io.UnsupportedEncodingException;

/**
 * Holds the transmitter settings as int fields and sends them as ASCII packets. "S" and "G" carry
 * settings, while "WWWWWWW" and "RRRR" are fixed commands. Every send writes through
 * MainActivity.mService, which must be non-null by then.
 */
public class AdvanceActivity extends Activity {
    private Button btnConnectDisconnect;
    private Button ReadButton;
    private Button WriteButton;
    private Button SaveButton;
    private Button LoadButton;

    private long startTime,endTime;
    /**
     * Static, so the key handler and the AES switch are shared by every instance of this activity.
     */
    public static AesHandler aesHandlerToDevice = new AesHandler();
    public static boolean AesTransEnable = false;
    /**
     * Holds the unencrypted text of the latest packet. Each send method overwrites it before any
     * key is sent.
     */
    public static String origSendString = "";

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

    public void SendData(){

		////////   S   /////////////////////////////////////////////////////////////////////////////
        String SendString = "S";
        // The built string must be exactly 80 characters so the template tail lands after it
        // unchanged. The count is 1 + 8 + 16 + 16 + 16 + 16 + 4 + 2 + 1 = 80, which holds only
        // while every field keeps its width.
        String TemplateString = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
        // Each send starts again from packet index zero.
        BleService.sendPacketsIndex = 0L;

		// Decimal single-digit fields. Values 0..9 keep one character, while 10 or a negative
		// value adds a character.
		SendString += Integer.toString(CH1_REVData);
		SendString += Integer.toString(CH2_REVData);
		SendString += Integer.toString(CH3_REVData);
		SendString += Integer.toString(CH4_REVData);
		SendString += Integer.toString(CH5_REVData);
		SendString += Integer.toString(CH6_REVData);
		SendString += Integer.toString(CH7_REVData);
		SendString += Integer.toString(CH8_REVData);

		// toHexString writes lowercase letters with no leading zero. The +120 offset keeps
		// subtrims from -104 to 135 at two characters, e.g. 0 + 120 = 120 = "78". A value outside
		// that range shortens or lengthens the packet and shifts every later field.
		SendString += Integer.toHexString(SUBTRIM_Value01 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value02 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value03 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value04 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value05 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value06 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value07 + 120);
		SendString += Integer.toHexString(SUBTRIM_Value08 + 120);

		// +16 lifts 0..239 into 16..255, the range that prints as exactly two hex digits, e.g. 96
		// + 16 = 112 = "70" and FS 0 + 16 = 16 = "10".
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

        SendString += Integer.toString(AUXCH5_Data);
        SendString += Integer.toString(AUXCH6_Data);
        SendString += Integer.toString(AUXCH7_Data);
        SendString += Integer.toString(AUXCH8_Data);
        SendString += Integer.toHexString(VoltAlarm + 16);
        // STKMODE is sent one higher than stored, so the default 1 is written as "2".
        SendString += Integer.toString(STKMODE_Data + 1);

        // Put the built data in place of the template's first 80 characters, keeping its tail
        SendString = TemplateString.replace(TemplateString.substring(0, 80), SendString);

        origSendString = SendString;

		// The key is sent before the packet bytes are built, and only when AesTransEnable is set.
		if(AesTransEnable) {
            sendAesKey();
        }

        // This pause runs whether or not a key was sent, so each call blocks its thread for at
        // least 500 ms.
        try {
        	Thread.sleep(500);
        } catch (InterruptedException e) {
        	e.printStackTrace();
        }

		try {
			// The packets are ASCII, so UTF-8 gives one byte per character.
			BleService.sendValue = SendString.getBytes("UTF-8");
			if(AesTransEnable) {
				aesHandlerToDevice.aesEncoder((int)0xA5, BleService.sendValue);
			}
			// Taken just before the write so showSpeedMessage counts only bytes sent from this
			// point on.
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

    /**
     * Builds the "G" packet. The built part is 77 characters: 1 + 1 + 12 + 1 + 12 + 1 + 8 + 1 + 16
     * + 2 + 4 + 12 + 6, with the same width rules as the "S" packet.
     */
    public void SendData2() {
    	
        ////////   G   /////////////////////////////////////////////////////////////////////////

        //////////////////////////////////////////////////////////////////////
        String SendString2 = "G";
        String TemplateString2 = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
        BleService.sendPacketsIndex = 0L;

        SendString2 += Integer.toString(ATTICH_Data);
        SendString2 += Integer.toHexString(ATTI_Data1 + 16);
        SendString2 += Integer.toHexString(ATTI_Data2 + 16);
        SendString2 += Integer.toHexString(ATTI_Data3 + 16);
        SendString2 += Integer.toHexString(ATTI_Data4 + 16);
        SendString2 += Integer.toHexString(ATTI_Data5 + 16);
        SendString2 += Integer.toHexString(ATTI_Data6 + 16);

        SendString2 += Integer.toString(ELEMIX_Data);
        // Fields are positional and written as ELE 1, 5, 2, 6, 3, 4, not in numeric order.
        // Reordering these lines changes what each position carries. E.g. ELE_Data4 -100 + 120 =
        // 20 = "14".
        SendString2 += Integer.toHexString(ELE_Data1 + 120);
        SendString2 += Integer.toHexString(ELE_Data5 + 120);
        SendString2 += Integer.toHexString(ELE_Data2 + 120);
        SendString2 += Integer.toHexString(ELE_Data6 + 120);
        SendString2 += Integer.toHexString(ELE_Data3 + 120);
        SendString2 += Integer.toHexString(ELE_Data4 + 120);

        SendString2 += Integer.toString(VMIX_Data);
        // +116 keeps values from -100 to 139 at two hex digits, e.g. V_Data2 -50 + 116 = 66 =
        // "42".
        SendString2 += Integer.toHexString(V_Data1 + 116);
        SendString2 += Integer.toHexString(V_Data2 + 116);
        SendString2 += Integer.toHexString(V_Data3 + 116);
        SendString2 += Integer.toHexString(V_Data4 + 116);
        // A fixed digit written between the V fields and the delays, independent of any setting.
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
        SendString2 += Integer.toHexString(DRUP_Data + 16);
        SendString2 += Integer.toHexString(DRDOWN_Data + 16);

        // The two PRM sets are interleaved: Data2 of 01 then 02, then Data3, then Data1.
        SendString2 += Integer.toHexString(PRM01_Data2 + 116);
        SendString2 += Integer.toHexString(PRM02_Data2 + 116);
        SendString2 += Integer.toHexString(PRM01_Data3 + 116);
        SendString2 += Integer.toHexString(PRM02_Data3 + 116);
        SendString2 += Integer.toHexString(PRM01_Data1 + 116);
        SendString2 += Integer.toHexString(PRM02_Data1 + 116);

        // Single-digit fields; a value of 10 or more, or a negative one, widens the packet.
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

        // The "G" packet waits 1000 ms here instead of 500.
        try {
        	Thread.sleep(1000);
        } catch (InterruptedException e) {
        	e.printStackTrace();
        }

		try {
			BleService.sendValue = SendString2.getBytes("UTF-8");
			if(AesTransEnable) {
				aesHandlerToDevice.aesEncoder((int)0xA5, BleService.sendValue);
			}
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * A fixed command with no settings fields; it still follows the key, pause and write order.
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
                aesHandlerToDevice.aesEncoder((int)0xA5, BleService.sendValue);
            }
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * A fixed command with no settings fields; it still follows the key, pause and write order.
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
                aesHandlerToDevice.aesEncoder((int)0xA5, BleService.sendValue);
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
  		MenuItem mSetting = menu.add(0, 0, 0, "System Setting");
  		{
  			mSetting.setIcon(R.drawable.ic_launcher);
  			// setShowAsAction needs API 11, hence @TargetApi(11) on this method.
  			mSetting.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
  		}
  	}

  	// 选择菜单的响应函数
  	private boolean MenuChoice(MenuItem item) {
  		switch (item.getItemId()) {
  			// Id 0 is the only item added in CreateMenu.
  			case 0:
				// 20: connected state
				if(MainActivity.mState == 20) {
					//参数设置
					Intent intent = new Intent();
					// Started by action string, so SettingActivity must declare this action in an
					// intent filter.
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
        float intervalSecond = (endTime - startTime) / 1000;
        long bytesValue = BleService.txBytesCount - lastTxBytesCount;

        realKbps = bytesValue / intervalSecond;
        if (bytesValue > 0) {
        	speedFloat = realKbps / 1000;
        	String x = String.format("%.2fKB/s", speedFloat);
        };
    }

    //传输速度提示窗口
    protected void showResultMessage(String arg) {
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
        if(BleService.withStreamNotifyFlag == true){
            endTime = SystemClock.elapsedRealtime();
            showSpeedMessage();
        }
    }

  	//Service初始化
  	private void service_init() {
		// BIND_AUTO_CREATE creates the service if it is not running yet.
		Intent bindIntent = new Intent(this, BleService.class);
		bindService(bindIntent,mServiceConnection, Context.BIND_AUTO_CREATE);

		LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver,
				makeGattUpdateIntentFilter());
		//修改文字信息
        // 20: connected state
        if (MainActivity.mState == 20) {
        	// All five buttons must be assigned before service_init runs, or setText and
        	// setEnabled throw NullPointerException.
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

}
