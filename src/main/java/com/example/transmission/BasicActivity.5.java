package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.sinowealth.aesencryptlib.AesHandler;
import java.io.UnsupportedEncodingException;

public class BasicActivity extends Activity {

    private Button btnConnectDisconnect;
    private Button ReadButton;
    private Button WriteButton;
    private Button SaveButton;
    private Button LoadButton;
    /**
     * These are static, so one handler and one AES flag serve every screen that extends this
     * class.
     */
    public static AesHandler aesHandlerToDevice = new AesHandler();
    public static boolean AesTransEnable = false;
    public static String origSendString = "";
    private String selectedFileURL;
    private long selectedFileSize = 0;
    private long startTime;
    private long endTime;
    private long lastTxBytesCount = 0;
    // Audio Mode Page1
    public int CH1_REVData = 0;
    public int CH2_REVData = 0;
    public int CH3_REVData = 1;
    public int CH4_REVData = 0;
    public int CH5_REVData = 0;
    public int CH6_REVData = 0;
    public int CH7_REVData = 0;
    public int CH8_REVData = 0;

    // Audio Mode Page2
    //SUB-TRIM
    //CH1
    public int SUBTRIM_Value01 = 0;
    public int SUBTRIM_Value02 = 0;
    public int SUBTRIM_Value03 = 0;
    public int SUBTRIM_Value04 = 0;
    public int SUBTRIM_Value05 = 0;
    public int SUBTRIM_Value06 = 0;
    public int SUBTRIM_Value07 = 0;

    //CH8
    public int SUBTRIM_Value08 = 0;

    //EPAL
    public int EPAL_Value01 = 96;
    public int EPAL_Value02 = 96;
    public int EPAL_Value03 = 96;
    public int EPAL_Value04 = 96;
    public int EPAL_Value05 = 96;
    public int EPAL_Value06 = 96;
    public int EPAL_Value07 = 96;
    public int EPAL_Value08 = 96;

    //EPAR
    public int EPAR_Value01 = 96;
    public int EPAR_Value02 = 96;
    public int EPAR_Value03 = 96;
    public int EPAR_Value04 = 96;
    public int EPAR_Value05 = 96;
    public int EPAR_Value06 = 96;
    public int EPAR_Value07 = 96;
    public int EPAR_Value08 = 96;

    //Failsafe
    public int FS_Value01 = 50;
    public int FS_Value02 = 50;
    public int FS_Value03 = 0;
    public int FS_Value04 = 50;
    public int FS_Value05 = 50;
    public int FS_Value06 = 50;
    public int FS_Value07 = 50;
    public int FS_Value08 = 50;

    //Delay
    public int DELAY_Value01 = 100;
    public int DELAY_Value02 = 100;
    public int DELAY_Value03 = 100;
    public int DELAY_Value04 = 100;
    public int DELAY_Value05 = 100;
    public int DELAY_Value06 = 100;
    public int DELAY_Value07 = 100;
    public int DELAY_Value08 = 100;

    //Audio Mode Page3
    //D/R Mix
    public int DRMIX_Data = 0;
    public int DRCH_Data = 0;
    //D/R RATE
    public int DRUP_Data = 100;
    public int DRDOWN_Data = 100;

    //Audio Mode Page4
    //ATTI MIX
    //CH
    public int ATTICH_Data = 0;
    //Rate1 ~ Rate6
    public int ATTI_Data1 = 14;
    public int ATTI_Data2 = 29;
    public int ATTI_Data3 = 44;
    public int ATTI_Data4 = 56;
    public int ATTI_Data5 = 69;
    public int ATTI_Data6 = 88;
    //Audio Mode Page5
    public int ELEMIX_Data = 0;
    public int ELE_Data1 = 100;
    public int ELE_Data2 = 100;
    public int ELE_Data3 = 100;
    public int ELE_Data4 = -100;
    public int ELE_Data5 = 100;
    public int ELE_Data6 = 100;
    //Audio Mode Page6
    public int VMIX_Data = 0;
    public int V_Data1 = 50;
    public int V_Data2 = -50;
    public int V_Data3 = 50;
    public int V_Data4 = 50;
    //Audio Mode Page 7
    public int AUXCH5_Data = 1;
    public int AUXCH6_Data = 3;
    public int AUXCH7_Data = 0;
    public int AUXCH8_Data = 2;
    public int VoltAlarm = 37; // 3.7v

    //Stick Mode
    public int STKMODE_Data = 1; //Mode 2
    //Powerful Mode Page2~4
    public int PRMMIX01_Data=0;
    public int PRMMAS01_Data=0; //CH1
    public int PRMSLA01_Data=3; //CH4
    public int PRM01_Data1=0; //PRMMIX01 SEL_PRMCH1 Rate
    public int PRM01_Data2=0; //PRMMIX01 RATE1
    public int PRM01_Data3=0; //PRMMIX01 RATE2

    public int PRMMIX02_Data=0;
    public int PRMMAS02_Data=1;
    public int PRMSLA02_Data=5;
    public int PRM02_Data1=0;
    public int PRM02_Data2=0;
    public int PRM02_Data3=0;

    /**
     * Builds the "S" settings frame from the page 1, 2 and 7 fields and the stick mode, and writes
     * it to the device. The built part is 80 characters, followed by the template's "Y", 81 in
     * all. With the defaults: reverse flags "00100000", sub-trim 0+120=120 sent as "78", end
     * points 96+16=112 as "70", failsafe 50+16=66 as "42" and 0+16 as "10", and volt alarm
     * 37+16=53 as "35".
     */
    public void SendData(){
        BleService.sendPacketsIndex = 0L;
        StringBuilder sbTemp = new StringBuilder();
        String value="";
        String temp = "";
        //Idx 0
        sbTemp.append("S");
        // Each reverse flag takes one character, so it must stay in 0..9 or every later field
        // shifts.
        sbTemp.append(Integer.toString(CH1_REVData)).append(Integer.toString(CH2_REVData))
                .append(Integer.toString(CH3_REVData)).append(Integer.toString(CH4_REVData))
                .append(Integer.toString(CH5_REVData)).append(Integer.toString(CH6_REVData))
                .append(Integer.toString(CH7_REVData)).append(Integer.toString(CH8_REVData));

        // Every hex field must end up in 16..255 so that toHexString gives exactly two digits. For
        // sub-trim that means -104..135. A negative sum gives eight digits and a sum under 16
        // gives one, and either breaks the 80-character frame.
        sbTemp.append((Integer.toHexString(SUBTRIM_Value01+120))).append((Integer.toHexString(SUBTRIM_Value02+120))).
                append((Integer.toHexString(SUBTRIM_Value03+120))).append((Integer.toHexString(SUBTRIM_Value04+120))).
                append((Integer.toHexString(SUBTRIM_Value05+120))).append((Integer.toHexString(SUBTRIM_Value06+120))).
                append(Integer.toHexString(SUBTRIM_Value07+120)).append(Integer.toHexString(SUBTRIM_Value08+120));

        // End points, failsafe and volt alarm use an offset of 16, so each must be in 0..239.
        sbTemp.append(Integer.toHexString(EPAL_Value01+16)).append(Integer.toHexString(EPAL_Value02+16)).
                append(Integer.toHexString(EPAL_Value03+16)).append(Integer.toHexString(EPAL_Value04+16)).
                append(Integer.toHexString(EPAL_Value05+16)).append(Integer.toHexString(EPAL_Value06+16)).
                append(Integer.toHexString(EPAL_Value07+16)).append(Integer.toHexString(EPAL_Value08+16));

        sbTemp.append((Integer.toHexString(EPAR_Value01+16))).append((Integer.toHexString(EPAR_Value02+16))).
                append((Integer.toHexString(EPAR_Value03+16))).append((Integer.toHexString(EPAR_Value04+16))).
                append((Integer.toHexString(EPAR_Value05+16))).append((Integer.toHexString(EPAR_Value06+16))).
                append(Integer.toHexString(EPAR_Value07+16)).append(Integer.toHexString(EPAR_Value08+16));

        sbTemp.append((Integer.toHexString(FS_Value01+16))).append((Integer.toHexString(FS_Value02+16))).
                append((Integer.toHexString(FS_Value03+16))).append((Integer.toHexString(FS_Value04+16))).
                append((Integer.toHexString(FS_Value05+16))).append((Integer.toHexString(FS_Value06+16))).
                append(Integer.toHexString(FS_Value07+16)).append(Integer.toHexString(FS_Value08+16));
        // The four AUX assignments go out as single digits, followed by the volt alarm as two hex
        // digits.
        sbTemp.append(Integer.toString(AUXCH5_Data)).append(Integer.toString(AUXCH6_Data)).
                append(Integer.toString(AUXCH7_Data)).append(Integer.toString(AUXCH8_Data)).
                append(Integer.toHexString(VoltAlarm+16));

        // The default STKMODE_Data of 1 is sent as "2", the same character the template carries at
        // index 79.
        int stepNumber = STKMODE_Data+1;
        sbTemp.append(Integer.toString(stepNumber));
        // The template's 79 characters plus the "2" appended next form the part that gets
        // replaced, so only the trailing "Y" reaches the device.
        value = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E";
        value = value + "2Y";
        temp = sbTemp.toString();

        // the first 80 characters of the template are replaced by the built frame, the tail stays
        temp = value.replace(value.substring(0,80), temp);
        // Holds the plain text before any encryption. It is static, so every instance shares it
        // and each send overwrites it.
        origSendString= temp;
        // When AES is on, the key goes out before the frame.
        if (AesTransEnable){
            sendAesKey();
        }

        // Blocks the calling thread for 500 ms between the key and the frame, whether or not AES
        // is on.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            // The byte count is snapshotted just before the write, so a later speed reading counts
            // only bytes sent after this point.
            lastTxBytesCount = BleService.txBytesCount;
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the "G" mix frame from pages 3 to 6, the delays and both programmable mixes. The
     * built part is 77 characters and replaces the template's first 77, leaving "6D2Z", 81
     * characters in all.
     */
    public void SendData2(){
        BleService.sendPacketsIndex = 0L;
        StringBuilder sbTemp = new StringBuilder();
        sbTemp.append("G");
        String value;
        String temp;

        // The wire order is not the declaration order. Elevon rates go 1,5,2,6,3,4. The
        // programmable mix values interleave mix 1 and mix 2 as Data2, Data3, Data1, then masters,
        // slaves and mix switches. A literal "6" sits between the V-mix and the delays. Offsets
        // are 16 for ATTI, delay and D/R (0..239), 120 for elevon (-104..135), and 116 for V-mix
        // and programmable mix (-100..139). Examples: ATTI 14 gives "1e", elevon 100 gives "dc",
        // elevon -100 gives "14", V-mix -50 gives "42" and delay 100 gives "74". toHexString emits
        // lowercase digits, while the template uses uppercase.
        sbTemp.append(Integer.toString(ATTICH_Data))
                .append(Integer.toHexString(ATTI_Data1+16)).append(Integer.toHexString(ATTI_Data2+16))
                .append(Integer.toHexString(ATTI_Data3+16)).append(Integer.toHexString(ATTI_Data4+16))
                .append(Integer.toHexString(ATTI_Data5+16)).append(Integer.toHexString(ATTI_Data6+16))

                .append(Integer.toString(ELEMIX_Data))
                .append(Integer.toHexString(ELE_Data1+120)).append(Integer.toHexString(ELE_Data5+120))
                .append(Integer.toHexString(ELE_Data2+120)).append(Integer.toHexString(ELE_Data6+120))
                .append(Integer.toHexString(ELE_Data3+120)).append(Integer.toHexString(ELE_Data4+120))

                .append(Integer.toString(VMIX_Data))
                .append(Integer.toHexString(V_Data1+116)).append(Integer.toHexString(V_Data2+116))
                .append(Integer.toHexString(V_Data3+116)).append(Integer.toHexString(V_Data4+116))
                .append(Integer.toString(6)).

                append(Integer.toHexString(DELAY_Value01+16)).append(Integer.toHexString(DELAY_Value02+16)).
                append((Integer.toHexString(DELAY_Value03+16))).append((Integer.toHexString(DELAY_Value04+16))).
                append((Integer.toHexString(DELAY_Value05+16))).append((Integer.toHexString(DELAY_Value06+16))).
                append(Integer.toHexString(DELAY_Value07+16)).append(Integer.toHexString(DELAY_Value08+16))

                .append(Integer.toString(DRMIX_Data))
                .append(Integer.toString(DRCH_Data))
                .append(Integer.toHexString(DRUP_Data+16)).append(Integer.toHexString(DRDOWN_Data+16))

                .append(Integer.toHexString(PRM01_Data2+116)).append(Integer.toHexString(PRM02_Data2+116))
                .append(Integer.toHexString(PRM01_Data3+116)).append(Integer.toHexString(PRM02_Data3+116))
                .append(Integer.toHexString(PRM01_Data1+116)).append(Integer.toHexString(PRM02_Data1+116))
                .append(Integer.toString(PRMMAS01_Data)).append(Integer.toString(PRMMAS02_Data))
                .append(Integer.toString(PRMSLA01_Data)).append(Integer.toString(PRMSLA02_Data))
                .append(Integer.toString(PRMMIX01_Data)).append(Integer.toString(PRMMIX02_Data));

        // Template for the G frame; only its last four characters reach the device.
        value = "G41E2D3C4855680DCDCDCDCDC1409632A69";
        value += "6674747474747474740074746474647464640135";
        value += "006D2Z";
        temp = sbTemp.toString();
        // the first 77 characters of the template are replaced by the built frame, the tail stays
        temp = value.replace(value.substring(0,77), temp);
        origSendString = temp;
        if (AesTransEnable){
            sendAesKey();
        }

        try {
            // Waits 1000 ms here, twice as long as the other sends, and also whether or not AES is
            // on.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            lastTxBytesCount = BleService.txBytesCount;
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fixed seven-character command "WWWWWWW" with the same key, delay and write steps
     * as SendData.
     */
    public void SendData3(){
        BleService.sendPacketsIndex = 0L;
        String temp = "";
        origSendString = "WWWWWWW";
        temp = "WWWWWWW";
        if (AesTransEnable){
            sendAesKey();
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            lastTxBytesCount = BleService.txBytesCount;
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fixed four-character command "RRRR" with the same key, delay and write steps.
     */
    public void SendData4(){
        BleService.sendPacketsIndex = 0L;
        String temp = "";
        origSendString = "RRRR";
        temp = "RRRR";
        if (AesTransEnable){
            sendAesKey();
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            BleService.sendValue = temp.getBytes("UTF-8");
            if (AesTransEnable){
                aesHandlerToDevice.aesEncoder(0xa5, BleService.sendValue);
            }
            lastTxBytesCount = BleService.txBytesCount;
            MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        CreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return MenuChoice(item);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void CreateMenu(Menu menu){
        MenuItem mnu2 = menu.add(0, 0, 0, "System Setting");
        mnu2.setIcon(R.drawable.ic_launcher);
        mnu2.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    private boolean MenuChoice(MenuItem item){
        // Id 0 is the only item, the "System Setting" entry added in CreateMenu. Every selection
        // returns true as handled.
        switch (item.getItemId()) {
            case 0:
                // 20: connected
                if (MainActivity.mState == 20) {
                    Intent gattServiceIntent = new Intent("com.example.transmission.SettingActivity");
                    startActivity(gattServiceIntent);
                } else
                    showDialog();
                break;
        }
        return true;
    }

    protected void showDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);

        builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("请先连接蓝牙设备!");
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
            }
        });
        builder.create().show();
    }

    /**
     * KB here means 1000 bytes. The elapsed milliseconds are divided as longs before becoming a
     * float, so seconds are whole: 6000 bytes over 3000 ms gives "2.00KB/s". Nothing is formatted
     * when no bytes went out since the last snapshot.
     */
    protected void showSpeedMessage() {
        String result = "";
        long endTime1 = endTime - startTime;
        float seconds = endTime1 / 1000;
        long transedBytesDuringPeriod = BleService.txBytesCount - lastTxBytesCount;
        if (transedBytesDuringPeriod > 0) {
            float speed = transedBytesDuringPeriod / seconds / 1000;
            result = String.format("%.2fKB/s", speed);
        }
    }

    protected void showResultMessage(String result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BasicActivity.this);
        builder.setTitle("Speed of Transmission")
                .setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(result);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Snapshots the byte count and start time before handing the file to the service, so the speed
     * covers this upload only.
     */
    private void TransDataPacket(){
        lastTxBytesCount = BleService.txBytesCount;
        startTime = SystemClock.elapsedRealtime();
        MainActivity.mService.uploadFirmwareImage(selectedFileURL, selectedFileSize, 0);
    }

    /**
     * Takes the end time only when BleService.withStreamNotifyFlag is set; the Data argument is
     * not read.
     */
    public void putDataToTxBytesTextView(String Data){

        if(BleService.withStreamNotifyFlag){
            endTime = SystemClock.elapsedRealtime();
            showSpeedMessage();
        }

    }

    /**
     * btnConnectDisconnect and the four action buttons must already be assigned, since both
     * branches touch them. Read, Write, Save and Load are only disabled here, never enabled.
     */
    private void service_init() {
        Intent bindIntent = new Intent(this, BleService.class);
        bindService(bindIntent, mServiceConnection,
                Context.BIND_AUTO_CREATE);

        LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());

        // 20: connected
        if (MainActivity.mState == 20) {
            String currentText = getResources().getString(R.string.DISCONNECT);
            btnConnectDisconnect.setText(currentText);
        } else {
            String currentText =
                    getResources().getString(R.string.CONNECT);
            btnConnectDisconnect.setText(currentText);
            ReadButton.setEnabled(false);
            WriteButton.setEnabled(false);
            SaveButton.setEnabled(false);
            LoadButton.setEnabled(false);
        }
    }

    /**
     * These action strings must match, character for character, the ones the service broadcasts
     * through LocalBroadcastManager. An action missing here never reaches
     * UARTStatusChangeReceiver.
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

        // add 'file transmission finished' action
        intentFilter.addAction("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED");

        //add 'read current connect parameter' action

        intentFilter.addAction("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE");

        //add 'enable aes' action
        intentFilter.addAction("com.example.blebox.ACTION_ENABLE_AES");


        return intentFilter;
    }

}
