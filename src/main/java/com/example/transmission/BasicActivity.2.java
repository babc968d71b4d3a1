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

// 基类Activity, 集中处理Service的回调函数
public class BasicActivity extends Activity{

    /**
     * Set to 0 on both connect and disconnect.
     */
    private int Link_Flag=0;
    /**
     * Written by 0x18 frames and reset to 0 on disconnect.
     */
    double Volt_Data = 0;

    private long selectedFileSize = 0;
    private long endTime;
    private long startTime;

    private Button btnConnectDisconnect;
    /**
     * These defaults stay in place until the first matching frame from the device overwrites them.
     */
    public int CH1_Value=1000,CH2_Value=1000,CH3_Value=1000,CH4_Value=1000,CH5_Value=1000,CH6_Value=1000,CH7_Value=1000,CH8_Value=1000;
    public int CH1_REVData=0,CH2_REVData=0,CH3_REVData=1,CH4_REVData=0,CH5_REVData=0,CH6_REVData=0,CH7_REVData=0,CH8_REVData=0;
    public int SUBTRIM_Value01=0,SUBTRIM_Value02=0,SUBTRIM_Value03=0,SUBTRIM_Value04=0,SUBTRIM_Value05=0,SUBTRIM_Value06=0,SUBTRIM_Value07=0,SUBTRIM_Value08=0;
    public int EPAL_Value01=96,EPAL_Value02=96,EPAL_Value03=96,EPAL_Value04=96,EPAL_Value05=96,EPAL_Value06=96,EPAL_Value07=96,EPAL_Value08=96;
    public int EPAR_Value01=96,EPAR_Value02=96,EPAR_Value03=96,EPAR_Value04=96,EPAR_Value05=96,EPAR_Value06=96,EPAR_Value07=96,EPAR_Value08=96;
    public int FS_Value01=50,FS_Value02=50,FS_Value03=0,FS_Value04=50,FS_Value05=50,FS_Value06=50,FS_Value07=50,FS_Value08=50;
    public int DELAY_Value01=100,DELAY_Value02=100,DELAY_Value03=100,DELAY_Value04=100,DELAY_Value05=100,DELAY_Value06=100,DELAY_Value07=100,DELAY_Value08=100;
    public int DRMIX_Data=0,DRUP_Data1=100,DRUP_Data2=100,DRUP_Data3=100,DRUP_Data4=100,DRDOWN_Data1=100,DRDOWN_Data2=100,DRDOWN_Data3=100,DRDOWN_Data4=100;
    public int ATTICH_Data=0,ATTI_Data1=14,ATTI_Data2=29,ATTI_Data3=44,ATTI_Data4=56,ATTI_Data5=69,ATTI_Data6=88;
    public int ELEMIX_Data=0,ELE_Data1=100,ELE_Data2=100,ELE_Data3=100,ELE_Data4=-100,ELE_Data5=100,ELE_Data6=100;
    public int VMIX_Data=0,V_Data1=50,V_Data2=-50,V_Data3=50,V_Data4=50;
    public int AUXCH5_Data=1,AUXCH6_Data=3,AUXCH7_Data=0,AUXCH8_Data=2;
    public double Valarm_Data=0;
    public int VoltAlarm=37,STKMODE_Data=1,Version_Data=500;


    public int PRMMIX01_Data =0,PRMMAS01_Data =0,PRMSLA01_Data =3,PRM01_Data1 =0,PRM01_Data2 =0,PRM01_Data3 =0;
    public int PRMMIX02_Data =0,PRMMAS02_Data =1,PRMSLA02_Data =5,PRM02_Data1 =0,PRM02_Data2 =0,PRM02_Data3 =0;
    /**
     * Static, so one handler and the flags below are shared by every BasicActivity subclass
     * instance. They outlive any single activity.
     */
    public static AesHandler aesHandlerToPhone = new AesHandler();

    public static boolean AesTransEnable = false;  // 控制AES加密开关,default为关
    public static boolean AesTransFromDev = false; // 控制蓝牙转发AES加密开关,default为关

    public static int io6FirstDelayValue = 0;
    public static int io6SecondDelayValue = 0;
    public static int io7FirstDelayValue = 0;
    public static int io7SecondDelayValue = 0;

    public static int connectIntervalItemIndex = 0;
    public static int comPortItemIndex = 0;
    public static int advCycleItemIndex = 0;
    public static int txPowerItemIndex = 0;

    /*
    Service的回调函数集中于此
     */
    private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
        // One branch per action string, each checked as a separate if. The action strings are
        // distinct, so at most one branch runs for an intent. An intent with no action makes
        // action.equals throw before any branch runs.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            // The button text, packet index, mState and Link_Flag are touched only inside
            // runOnUiThread, so the view is updated on the UI thread.
            if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
                        Log.d("sinoUART", "UART_CONNECT_MSG");
                        String buttonText = getResources()
                                .getString(R.string.DISCONNECT);
                        btnConnectDisconnect.setText(buttonText);
                        // Restarts packet numbering for the new connection.
                        BleService.sendPacketsIndex = 0;
                        MainActivity.mState = 20;
                        Button_Ture();
                        Link_Flag=0;
                    }
                });
            }
            
            if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {
                // The intent is built here and sent from the UI thread after the service is
                // closed.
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
                        MainActivity.mState = 21;
                        // The device cache is refreshed before close; after close the service
                        // connection is released.
                        MainActivity.mService.refreshDeviceCache();
                        MainActivity.mService.close();
                        // 通过广播通知连接已断开
                        LocalBroadcastManager.getInstance(BasicActivity.this).sendBroadcast(broadcast);
                        Button_Ture();
                        Link_Flag=0;
                        // Clears the last voltage so a stale reading is not shown after
                        // disconnect.
                        Volt_Data=0;
                    }
                });
            }

            // Runs directly in onReceive rather than through runOnUiThread.
            if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
                MainActivity.mService.enableTXNotification();
            }

            if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {
                // A missing extra leaves rxValue null. The NullPointerException is raised inside
                // the runnable, where the catch logs it.
                final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            
                            // 蓝牙事件转发
                            if(AesTransFromDev == true)
                                aesHandlerToPhone.aesEncoder(0x5A, rxValue);
                            
                            String text = "";
                            for (int i = 0; i < rxValue.length; i++) {
                                text += String.format("%02X ", rxValue[i]);
                            }

                            // A 0x18 frame carries eight channel values and the voltage, read at
                            // offsets 2 through 18 in steps of two. Reads past the end of a short
                            // frame throw, and the catch logs the error. Fields assigned before
                            // the throw keep their new values.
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
                            // Every 0x0C frame has 0xFE at index 0, a type byte at index 2 and
                            // 0xFE again at index 11. All three must match before any field is
                            // overwritten. The type byte alone decides which group of settings is
                            // filled and which ReadFlag value is set.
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
                            // Each byte is offset by 120: 120 gives 0, 0 gives -120 and 255 gives
                            // 135.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x55)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 2;
                                SUBTRIM_Value01=(rxValue[3]&0xFF)-120;
                                SUBTRIM_Value02=(rxValue[4]&0xFF)-120;
                                SUBTRIM_Value03=(rxValue[5]&0xFF)-120;
                                SUBTRIM_Value04=(rxValue[6]&0xFF)-120;
                                SUBTRIM_Value05=(rxValue[7]&0xFF)-120;
                                SUBTRIM_Value06=(rxValue[8]&0xFF)-120;
                                SUBTRIM_Value07=(rxValue[9]&0xFF)-120;
                                SUBTRIM_Value08=(rxValue[10]&0xFF)-120;
                            }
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

                            // Three fields start at offsets 3, 5 and 7: the alarm voltage, the
                            // stick mode and the version.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0x99)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 6;
                                VoltAlarm=byteArrayToInt(rxValue,3);
                                Valarm_Data=VoltAlarm;
                                // Dividing by 10.0 keeps the fraction, so the default 37 becomes
                                // 3.7.
                                Valarm_Data=Valarm_Data/10.0;
                                // The raw mode is shifted down by one. A raw 0 gives -1, which is
                                // replaced by 1, so the raw values 0 and 2 both end up as 1.
                                STKMODE_Data=byteArrayToInt(rxValue,5)-1;
                                if(STKMODE_Data<0) STKMODE_Data=1;
                                Version_Data=byteArrayToInt(rxValue,7);
                            }

                            // This frame is shorter than the others: its trailing 0xFE is at index
                            // 7, and only bytes 3–6 carry data.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xAA)&& (rxValue[7] == (byte)0xFE)) {
                                ReadFlag = 7;
                                AUXCH5_Data= rxValue[3]&0xFF;
                                AUXCH6_Data= rxValue[4]&0xFF;
                                AUXCH7_Data= rxValue[5]&0xFF;
                                AUXCH8_Data= rxValue[6]&0xFF;
                            }

                            // Only bytes 3–9 are read; byte 10 is not used by this frame type.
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

                            // Bytes go to the ELE fields in wire order 1, 5, 2, 6, 3, 4, not in
                            // numeric order. Keep this mapping when editing, or values land in the
                            // wrong field.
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
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA3)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 10;
                                VMIX_Data=rxValue[3]&0xFF;
                                // The V fields are offset by 100, so a byte of 100 gives 0 and a
                                // byte of 50 gives -50.
                                V_Data1=(rxValue[4]&0xFF)-100;
                                V_Data2=(rxValue[5]&0xFF)-100;
                                V_Data3=(rxValue[6]&0xFF)-100;
                                V_Data4=(rxValue[7]&0xFF)-100;
                                DRMIX_Data=rxValue[8]&0xFF;
                            }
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
                            // Both PRM groups are interleaved byte by byte, and the order is
                            // Data2, Data3 and then Data1, each offset by 100. The master fields
                            // come last and are not offset.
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
                            // Only bytes 3–6 are read, and the trailer at index 11 is still
                            // required.
                            if ((rxValue[0] == (byte)0xFE)&&(rxValue[1] == (byte)0x0C) &&(rxValue[2] == (byte)0xA7)&& (rxValue[11] == (byte)0xFE)) {
                                ReadFlag = 14;
                                PRMSLA01_Data=rxValue[3]&0xFF;
                                PRMSLA02_Data=rxValue[4]&0xFF;
                                PRMMIX01_Data=rxValue[5]&0xFF;
                                PRMMIX02_Data=rxValue[6]&0xFF;
                            }


                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
                });
            }

            // 获取Battery值
            if (action.equals("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE")) {
                // A missing extra gives 0, which is forwarded as the text "0".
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
                final byte[] idCodeValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ID_CODE1");
                final Intent broadcast = new Intent("ACTION_ID_CODE_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Each byte becomes two upper-case hex digits and a trailing space, so
                            // {0x01, 0xAB} becomes "01 AB ".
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
                final int ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA", 0);
                final Intent broadcast = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // ConntParaValue乘以1.25后转换
                            double conntParaStr = ConntParaValue * 1.25;
                            // 获取到值后通过广播发给对Interface有监视的Activity
                            String text = String.valueOf(conntParaStr);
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
                // These four delay values are stored in statics with no broadcast; readers must
                // poll the fields. A missing extra stores 0.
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
                // 0xFF is the default when the extra is missing, so a missing value is not
                // confused with a key value of 0.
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
                // Bitwise complement of the raw reading, taken once outside the runnable and
                // masked to 7 bits only when the sign bit is set.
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
                            // For 0xF6, flagValue is 1 and ~0xF6 & 0x7F is 0x09, so the text is
                            // "-9". A value above 0xFF or below zero gives a flagValue other than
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
                                rssiStr = "-" + String.valueOf(takeBackValue & 0x7F);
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
                // Only the list index is stored, with no broadcast, and 0 is stored when the extra
                // is missing.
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
                // The int extra is widened to long; the value range stays that of an int.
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
                // getIntExtra returns an int; widening to long does not add range, so the upper
                // four bytes only repeat the sign.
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


            if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")) {
                // After the message is shown, the link is dropped through the service.
                showMessage("Device doesn't support UART. Disconnecting");
                MainActivity.mService.disconnect();
            }

            // 成功向BLE写入Data, 在此回传并更新至UI上
            if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN")) {
                // getExtras() returns null when the intent has no extras, and this branch has no
                // catch around it.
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
                MainActivity.mService.enableAESService();
            }

            // 收到发送包的长度与总数据包的个数, 在此处回传汇报进度
            if (action.equals("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE")) {
                // Both values arrive as strings and are passed on unchanged to the progress
                // display.
                final String data_length = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_LENGTH");
                final String data_packets = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_PACKETS");
                putDataToRxCountTextView(data_length, data_packets);
            }
            // 收到File传送结束, 在此处回传汇报传输的结果
            if (action.equals("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED")) {

                endTime = SystemClock.elapsedRealtime();
                // Whole seconds from startTime to this moment. elapsedRealtime is monotonic, so
                // wall-clock changes do not affect it. startTime must be set when the transfer
                // begins.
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
}
