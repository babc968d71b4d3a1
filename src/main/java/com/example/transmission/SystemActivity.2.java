package com.example.transmission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Button;

import com.sinowealth.aesencryptlib.AesHandler;
import java.text.DateFormat;
import java.util.Date;

/**
 * This activity mirrors transmitter parameters that arrive in framed BLE notifications. It also
 * relays other device readings as local broadcasts.
 */
public class SystemActivity extends Activity {
	
	private Button btnConnectDisconnect;

	/**
	 * Link_Flag is reset to 0 on both connect and disconnect.
	 */
	private int Link_Flag = 0;

	 /**
	  * Volt_Data is filled from offset 18 of the 0x18 frame and reset to 0 on disconnect.
	  */
	 double Volt_Data = 0 ;	
	 /**
	  * These defaults hold only until the matching frame arrives. The channel values come from the
	  * 0x18 frame.
	  */
	 public int CH1_Value = 1000 ;
	 public int CH2_Value = 1000 ;
	 public int CH3_Value = 1000 ;
	 public int CH4_Value = 1000 ;
	 public int CH5_Value = 1000 ;
	 public int CH6_Value = 1000 ;
	 public int CH7_Value = 1000 ;
	 public int CH8_Value = 1000 ;
	 public int CH1_REVData = 0 ;
	 public int CH2_REVData = 0 ;
	 public int CH3_REVData = 1 ;
	 public int CH4_REVData = 0 ;
	 public int CH5_REVData = 0 ;
	 public int CH6_REVData = 0 ;
	 public int CH7_REVData = 0 ;
	 public int CH8_REVData = 0 ;
	 /**
	  * Subtrim values are stored 120 below the wire byte.
	  */
	 public int SUBTRIM_Value01 = 0 ;
	 public int SUBTRIM_Value02 = 0 ;
	 public int SUBTRIM_Value03 = 0 ;
	 public int SUBTRIM_Value04 = 0 ;
	 public int SUBTRIM_Value05 = 0 ;
	 public int SUBTRIM_Value06 = 0 ;
	 public int SUBTRIM_Value07 = 0 ;
	 public int SUBTRIM_Value08 = 0 ;
	 /**
	  * The EPA values are the raw wire byte, 0..255.
	  */
	 public int EPAL_Value01 = 96 ;
	 public int EPAL_Value02 = 96 ;
	 public int EPAL_Value03 = 96 ;
	 public int EPAL_Value04 = 96 ;
	 public int EPAL_Value05 = 96 ;
	 public int EPAL_Value06 = 96 ;
	 public int EPAL_Value07 = 96 ;
	 public int EPAL_Value08 = 96 ;
	 public int EPAR_Value01 = 96 ;
	 public int EPAR_Value02 = 96 ;
	 public int EPAR_Value03 = 96 ;
	 public int EPAR_Value04 = 96 ;
	 public int EPAR_Value05 = 96 ;
	 public int EPAR_Value06 = 96 ;
	 public int EPAR_Value07 = 96 ;
	 public int EPAR_Value08 = 96 ;
	 /**
	  * The FS values are the raw wire byte. Channel 3 defaults to 0; the others default to 50.
	  */
	 public int FS_Value01 = 50 ;
	 public int FS_Value02 = 50 ;
	 public int FS_Value03 = 0 ;
	 public int FS_Value04 = 50 ;
	 public int FS_Value05 = 50 ;
	 public int FS_Value06 = 50 ;
	 public int FS_Value07 = 50 ;
	 public int FS_Value08 = 50 ;	  
	 public int DELAY_Value01 = 100 ;	
	 public int DELAY_Value02 = 100 ;
	 public int DELAY_Value03 = 100 ;
	 public int DELAY_Value04 = 100 ;	
	 public int DELAY_Value05 = 100 ;	
	 public int DELAY_Value06 = 100 ;	
	 public int DELAY_Value07 = 100 ;	
	 public int DELAY_Value08 = 100 ;		   
	 public int DRMIX_Data = 0 ;
	 public int DRUP_Data1 = 100 ;
	 public int DRUP_Data2 = 100 ;
	 public int DRUP_Data3 = 100 ;
	 public int DRUP_Data4 = 100 ;
	 public int DRDOWN_Data1 = 100 ;
	 public int DRDOWN_Data2 = 100 ;
	 public int DRDOWN_Data3 = 100 ;
	 public int DRDOWN_Data4 = 100 ;		 
	 public int ATTICH_Data = 0 ;
	 public int ATTI_Data1 = 14 ;	
	 public int ATTI_Data2 = 29 ;
	 public int ATTI_Data3 = 44 ;
	 public int ATTI_Data4 = 56 ;	
	 public int ATTI_Data5 = 69 ;	
	 public int ATTI_Data6 = 88 ;		 
	 /**
	  * The ELE values are stored 120 below the wire byte.
	  */
	 public int ELEMIX_Data = 0 ;
	 public int ELE_Data1 = 100 ;
	 public int ELE_Data2 = 100 ;
	 public int ELE_Data3 = 100 ;
	 public int ELE_Data4 = -100 ;
	 public int ELE_Data5 = 100 ;
	 public int ELE_Data6 = 100 ;	 
	 /**
	  * The V values are stored 100 below the wire byte.
	  */
	 public int VMIX_Data = 0 ;
	 public int V_Data1 = 50 ;
	 public int V_Data2 = -50 ;
	 public int V_Data3 = 50 ;
	 public int V_Data4 = 50 ;		
	 public int AUXCH5_Data = 1 ;
	 public int AUXCH6_Data = 3 ;
	 public int AUXCH7_Data = 0 ;
	 public int AUXCH8_Data = 2 ;	 
	 /**
	  * This is VoltAlarm divided by 10. It stays 0 until a 0x99 frame arrives, even though
	  * VoltAlarm starts at 37.
	  */
	 public double Valarm_Data = 0 ;
	 public int VoltAlarm  = 37 ;
	 /**
	  * This is stored one below the wire value, with negatives mapped to 1.
	  */
	 public int STKMODE_Data  = 1 ;
	 public int Version_Data  = 500 ;  
	 public int PRMMIX01_Data = 0 ;
	 public int PRMMAS01_Data = 0 ;
	 public int PRMSLA01_Data = 3 ;	 
	 /**
	  * The PRM Data values are stored 100 below the wire byte.
	  */
	 public int PRM01_Data1 = 0 ;
	 public int PRM01_Data2 = 0 ;
	 public int PRM01_Data3 = 0 ;
	 public int PRMMIX02_Data = 0 ;
	 public int PRMMAS02_Data = 1 ;
	 public int PRMSLA02_Data = 5 ;	 
	 public int PRM02_Data1 = 0 ;
	 public int PRM02_Data2 = 0 ;
	 public int PRM02_Data3 = 0 ;	 
	
	private long startTime;
	private long endTime;
	private long selectedFileSize;	
	/**
	 * This is static, so one handler is shared by every instance of this activity.
	 */
	public static AesHandler aesHandlerToPhone = new AesHandler();
	
	public static boolean AesTransEnable = false;
	/**
	 * When true, incoming data frames pass through the AES handler before they are parsed.
	 */
	public static boolean AesTransFromDev = false;

	/**
	 * These are static, so they outlive this instance. Each is set from an intent extra, with 0
	 * when the extra is missing.
	 */
	public static int connectIntervalItemIndex = 0;
	public static int comPortItemIndex = 0;
	public static int advCycleItemIndex = 0;
	public static int txPowerItemIndex = 0;
	
	// IO6&IO7 Setting
	public static int io6FirstDelayValue = 0;
	/**
	 * These are static and set from intent extras, with 0 when the extra is missing.
	 */
	public static int io6SecondDelayValue = 0;
	public static int io7FirstDelayValue = 0;
	public static int io7SecondDelayValue = 0;	

	/**
	 * One receiver handles every action. Each action is tested with its own if, and a given intent
	 * matches only one. View updates and local rebroadcasts are posted to the UI thread.
	 */
	private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			// Notifications can only be enabled once the service's characteristics have been
			// discovered. Incoming data actions depend on this step.
			if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
				MainActivity.mService.enableTXNotification();
			}	
			// On connect, the send index restarts at 0 so a new transfer starts from the first
			// packet. mState becomes 20 and Link_Flag is cleared.
			if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
				runOnUiThread(new Runnable() {
					public void run() {
						DateFormat.getTimeInstance().format(new Date());
						Log.d("sinoUART", "UART_CONNECT_MSG");
						String currentDateTimeString =getResources().getString(R.string.DISCONNECT);
						btnConnectDisconnect.setText(currentDateTimeString);
						BleService.sendPacketsIndex = 0;
						MainActivity.mState = 20;
						Button_Ture();
						Link_Flag = 0;	
					}
				});
			}

			// On disconnect, the sending flag is cleared and the device cache is refreshed before
			// the service is closed. Volt_Data is cleared. The other mirrored parameters keep
			// their last values.
			if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {

				// The intent is built here and captured as final so the UI runnable can send it.
				final Intent disconnectMessage = new Intent("ACTION_UART_DISCONNECT_MSG_RECEIVED");
				runOnUiThread(new Runnable() {
					public void run() {
						DateFormat.getTimeInstance().format(new Date());
						Log.d("sinoUART", "UART_DISCONNECT_MSG");
						String currentDateTimeString =getResources().getString(R.string.CONNECT);
						btnConnectDisconnect.setText(currentDateTimeString);
						BleService.isSendingFlag = false;
						MainActivity.mState = 21;
						MainActivity.mService.refreshDeviceCache();
						MainActivity.mService.close();
						LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(disconnectMessage);
						Button_Ture();
						Link_Flag = 0;
						Volt_Data = 0 ;
					}
				});
			}

			// 接收数据
			if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {

				final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");

				runOnUiThread(new Runnable() {
					public void run() {
						try {
							StringBuilder sb = new StringBuilder();
							if(AesTransFromDev) {
								// This runs only when AesTransFromDev is set. Its return value is
								// not used, so the hex dump and every frame check below read
								// whatever rxValue holds after this call. It must stay ahead of
								// them.
								aesHandlerToPhone.aesEncoder(0x5A, rxValue);	
							}
							for (int i = 0; i < rxValue.length; i++) {
								sb.append(String.format("%02X ", rxValue[i]));
							}
							
							// This is the 0x18 frame. Eight channel values and the voltage are
							// read at offsets 2 to 18, stepping by two. If the array is too short,
							// the exception is caught below, and the fields already assigned keep
							// their new values.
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
							
							// The 0x0C frames share a layout: 0xFE, 0x0C, a type byte at [2],
							// eight payload bytes at [3..10], and 0xFE at [11]. Short-circuit
							// evaluation reads [11] only after the header matches. These checks
							// are not else-if, but the type bytes differ, so at most one matches a
							// frame.
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == 0x44 && rxValue[11] == (byte)0xFE)
							{
								// ReadFlag records which frame type was parsed last, 0 to 14 in
								// the order of these checks.
								ReadFlag = 1;
								// Java bytes are signed, so & 0xff gives 0..255. Byte 0xC8 is
								// stored as 200, not -56.
								CH1_REVData = (rxValue[3] & 0xff);
								CH2_REVData = (rxValue[4] & 0xff) ;
								CH3_REVData = (rxValue[5] & 0xff) ;
								CH4_REVData = (rxValue[6] & 0xff) ;	
								CH5_REVData = (rxValue[7] & 0xff) ;
								CH6_REVData = (rxValue[8] & 0xff) ;	
								CH7_REVData = (rxValue[9] & 0xff) ;
								CH8_REVData = (rxValue[10] & 0xff) ;									
							}
							
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == 0x55 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 2;
								// Subtrim is stored 120 below the wire byte, giving -120..135. Raw
								// 120 is 0 and raw 100 is -20.
								SUBTRIM_Value01 = (rxValue[3] & 0xff) - 120;
								SUBTRIM_Value02 = (rxValue[4] & 0xff) - 120 ;
								SUBTRIM_Value03 = (rxValue[5] & 0xff) - 120 ;
								SUBTRIM_Value04 = (rxValue[6] & 0xff) - 120 ;	
								SUBTRIM_Value05 = (rxValue[7] & 0xff) - 120 ;
								SUBTRIM_Value06 = (rxValue[8] & 0xff) - 120 ;	
								SUBTRIM_Value07 = (rxValue[9] & 0xff) - 120 ;
								SUBTRIM_Value08 = (rxValue[10] & 0xff) - 120;									
							}
							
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
							
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0x99 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 6;
								// VoltAlarm keeps the wire value. It is copied into the double
								// before dividing so the division is not integer division: 37
								// gives 3.7.
								VoltAlarm = byteArrayToInt(rxValue, 3) ;								
								Valarm_Data = VoltAlarm ;
								Valarm_Data = Valarm_Data / 10 ;
								
								STKMODE_Data = byteArrayToInt(rxValue, 5) ;								
								// The wire value is stored one lower. A result below zero is set
								// to 1, not 0. Raw 0 gives 1, raw 1 gives 0, raw 2 gives 1.
								STKMODE_Data = STKMODE_Data - 1 ;
								if(STKMODE_Data < 0)  STKMODE_Data = 1;
								
								Version_Data = byteArrayToInt(rxValue, 7) ;								
							}
							
							// The 0xAA frame carries only four payload bytes, so its end marker is
							// checked at [7], not [11].
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xAA && rxValue[7] == (byte)0xFE)
							{
								ReadFlag = 7;
								AUXCH5_Data = (rxValue[3] & 0xff);
								AUXCH6_Data = (rxValue[4] & 0xff) ;
								AUXCH7_Data = (rxValue[5] & 0xff) ;
								AUXCH8_Data = (rxValue[6] & 0xff) ;									
							}
							
							// The payload is read only up to [9]. Byte [10] is not stored.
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
							
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA2 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 9;
								ELEMIX_Data = (rxValue[3] & 0xff);
								// The wire order is 1, 5, 2, 6, 3, 4, not 1 to 6. Keep this
								// mapping when editing. Each value is stored 120 lower, so raw 220
								// becomes 100.
								ELE_Data1   = (rxValue[4] & 0xff) - 120 ;
								ELE_Data5   = (rxValue[5] & 0xff) - 120 ;
								ELE_Data2   = (rxValue[6] & 0xff) - 120 ;	
								ELE_Data6   = (rxValue[7] & 0xff) - 120 ;
								ELE_Data3   = (rxValue[8] & 0xff) - 120   ;	
								ELE_Data4   = (rxValue[9] & 0xff) - 120  ;	
							}
							
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA3 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 10;
								VMIX_Data = (rxValue[3] & 0xff);
								// This frame uses an offset of 100, not 120. Raw 150 is stored as
								// 50. DRMIX at [8] is stored raw.
								V_Data1   = (rxValue[4] & 0xff) - 100  ;
								V_Data2   = (rxValue[5] & 0xff) - 100  ;
								V_Data3   = (rxValue[6] & 0xff) - 100  ;	
								V_Data4   = (rxValue[7] & 0xff) - 100  ;
								DRMIX_Data   = (rxValue[8] & 0xff)   ;																
							}
							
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
				
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA6 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 13;
								// The wire order is Data2, Data2, Data3, Data3, Data1, Data1,
								// alternating 01 and 02. These six are stored 100 lower (raw 100
								// becomes 0). The two master bytes at 9 and 10 are stored raw.
								PRM01_Data2 = (rxValue[3] & 0xff) -100;
								PRM02_Data2 = (rxValue[4] & 0xff) -100;
								PRM01_Data3 = (rxValue[5] & 0xff) -100;
								PRM02_Data3 = (rxValue[6] & 0xff) -100;	
								PRM01_Data1 = (rxValue[7] & 0xff) -100;
								PRM02_Data1 = (rxValue[8] & 0xff) -100;	
								PRMMAS01_Data = (rxValue[9] & 0xff);
								PRMMAS02_Data = (rxValue[10] & 0xff);								
							}
							
							if(rxValue[0] == (byte)0xFE && rxValue[1] == 0x0C && rxValue[2] == (byte)0xA7 && rxValue[11] == (byte)0xFE)
							{
								ReadFlag = 14;
								PRMSLA01_Data = (rxValue[3] & 0xff);
								PRMSLA02_Data = (rxValue[4] & 0xff);
								PRMMIX01_Data = (rxValue[5] & 0xff);
								PRMMIX02_Data = (rxValue[6] & 0xff);									
							}

							
						} catch (Exception e) {
							// Any failure here, such as a short frame or a null array, is only
							// logged. Fields set before the failure stay changed.
							Log.e("sinoUART", e.toString());
						}
					}
				});
			}

			// 接收电池电量值
			if (action.equals("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE")) {

				// A missing extra gives 0, which is sent on as "0".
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

				final int ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA", 0);
				
				final Intent ConntParaMessage = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// A BLE connection interval is counted in 1.25 ms units. A raw 24
							// sends "30.0".
							double trueDoubleValue = (double)ConntParaValue*1.25;
							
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

				// A missing extra gives 0xFF rather than 0.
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

				final byte[] devNameValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DEVICE_NAME");
				
				final Intent DevNameMessage = new Intent("ACTION_DEVICE_NAME_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// This uses the platform default charset. A null array throws here and
							// is only logged.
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

				final int getValue = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_VALUE", 0);
				
				// This is worked out before the runnable so the UI thread gets it as a final
				// value. It is only used when bit 7 of getValue is set.
				final int takeBackValue = ~getValue;
				
				final Intent RssiMessage = new Intent("ACTION_RSSI_VALUE_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							String GetRssi = "";
							
							// Only bit7 values of 0 and 1 are handled. Any value outside 0..255
							// gives some other bit7, and an empty string is sent. Raw 0x3F sends
							// "63".
							int bit7 = getValue >> 7;
							int finalValue = getValue & 0x7F;			
					
							if (bit7 == 0)
							{
								GetRssi = String.valueOf(finalValue);
								
							}
							else if(bit7 == 1)
							{
								// When bit 7 is set, the magnitude is taken from the inverted
								// value's low seven bits. Raw 0xC0 gives 0x3F and sends "-63".
								finalValue = takeBackValue & 0x7F;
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

				final int Adc0Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC0_RESULT", 0);
				
				final Intent Adc0ResultMessage = new Intent("ACTION_ADC0_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
						
							// This is hex with no padding or leading zeros: 10 is sent as "0xa".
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

				// getIntExtra returns an int, so this long only ever holds int-range values. 0 is
				// used if the extra is missing.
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

				final long SystemIDResult = intent.getIntExtra("com.example.blebox.EXTRA_SYSTEM_ID", 0);
				
				final Intent SystemIDResultMessage = new Intent("ACTION_SYSTEM_ID_RESULT_RECEIVED");
				
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// The bytes are appended lowest first, each with no zero padding.
							// 0x0102 gives "0x21000000". The int extra is sign-extended into a
							// long, so the four upper bytes are "0" each for non-negative values
							// and "ff" each for negative ones.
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
							// Naming the charset requires the checked exception that the catch
							// below handles.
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
				showMessage("Device doesn't support UART. Disconnecting");
				MainActivity.mService.disconnect();
			}
			
			if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN")) {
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

				// The division is done in long before it becomes a float, so only whole seconds
				// are kept. 2500 ms reports 2 seconds.
				endTime = SystemClock.elapsedRealtime();
				float transDuration = (endTime - startTime)/1000;
				modelString = String.format("Success! %d bytes transfered in %d seconds!", selectedFileSize, (int)transDuration);
				final String MessageStr = modelString;

				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Both send flags are cleared before AES is switched off and the
							// result is shown.
							BleService.isSendingFlag = false;	
							BleService.SendFileFlag = false;
							// AES is turned off only if it was on for this transfer.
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



}
