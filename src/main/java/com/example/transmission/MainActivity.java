/*
 * Launcher screen that binds BleService, publishes it in the static mService and shows live
 * channel and voltage data. Connect starts DeviceListActivity with request 1, and its chosen
 * address goes to mService.connect. The service's broadcasts arrive in UARTStatusChangeReceiver,
 * which updates the shared mState, turns on TX notifications once services are found, and decodes
 * FE 18 frames into CH_Value and Volt_Data. A runnable repeating every TIME ms redraws the voltage
 * and, while Link_Flag is set, re-enables the buttons after about 20 ticks if no connect or
 * disconnect broadcast has come. The statics mService, mState, mBtAdapter and mDevice are read by
 * the other screens.
 */
package com.example.transmission;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * The launcher and Servo screen: shows the eight live channel values of the 0x18 frames on a pair
 * of bars each and the battery voltage. Its statics are the link that every screen shares.
 */
public class MainActivity extends Activity {
    public static final String TAG = "sinoUART";
    /**
     * The two values mState takes.
     */
    public static final int UART_PROFILE_CONNECTED = 20;
    public static final int UART_PROFILE_DISCONNECTED = 21;
    /** Channel values are centred on 1000 and run 0 to 2000, as ValueFromInitialData takes them. */
    private static final int CHANNEL_CENTRE = 1000;
    /**
     * Each bar covers one side of the centre, so 1500 fills the up bar halfway.
     */
    private static final int CHANNEL_SPAN = 1000;

    /**
     * Shared by every screen; set when the binding completes and cleared if the service goes away.
     */
    public static BleService mService = null;
    public static int mState = UART_PROFILE_DISCONNECTED;
    public static BluetoothAdapter mBtAdapter = null;
    public static BluetoothDevice mDevice = null;

    private Button btnConnectDisconnect, ServoBT, BasicBT, AdvanceBT, SystemBT, ExitBT;
    private EditText Volt_EditText;
    private final ProgressBar[] upBars = new ProgressBar[8];
    private final ProgressBar[] downBars = new ProgressBar[8];
    private final int[] CH_Value = new int[8];
    /**
     * Raw voltage word from the last frame; reset to 0 on disconnect.
     */
    double Volt_Data = 0;
    /**
     * Link_Flag is 1 while a connect or disconnect waits for its broadcast; Link_Cnt counts the
     * ticks spent waiting, and TIME is the tick in milliseconds.
     */
    private int Link_Flag = 0;
    private int Link_Cnt = 0;
    private int TIME = 100;

    /**
     * The whole number typed in a settings box, or Integer.MIN_VALUE where the text is none (empty,
     * a lone sign or point, a decimal), so that every range check of the screens takes it as out
     * of range.
     */
    static int typedValue(CharSequence text) {
        try {
            return Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // The cast holds because the service runs in this process and returns its LocalBinder.
            mService = ((BleService.LocalBinder) rawBinder).getService();
            // Without a Bluetooth adapter, this screen closes.
            if (!mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
        }

        public void onServiceDisconnected(ComponentName classname) {
            mService = null;
        }
    };

    private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These literals equal PREFIX plus the action name that BleService uses.
            if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
                btnConnectDisconnect.setText(getResources().getString(R.string.DISCONNECT));
                // A new connection starts the packet counter from zero.
                BleService.sendPacketsIndex = 0;
                mState = UART_PROFILE_CONNECTED;
                Button_True();
                // The broadcast answered the pending connect, so the timeout stops.
                Link_Flag = 0;
            }
            if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {
                btnConnectDisconnect.setText(getResources().getString(R.string.CONNECT));
                BleService.isSendingFlag = false;
                mState = UART_PROFILE_DISCONNECTED;
                // Cache refresh and close make the next connection open a fresh client and
                // discover services again.
                mService.refreshDeviceCache();
                mService.close();
                Button_True();
                Link_Flag = 0;
                Volt_Data = 0;
            }
            if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
                // Notifications can only be set up after discovery, because the TX characteristic
                // is looked up among the discovered services.
                mService.enableTXNotification();
            }
            if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {
                byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");
                // FE 18, then eight channels and the voltage, two bytes each.
                if (rxValue != null && rxValue.length >= 20 && rxValue[0] == (byte) 0xFE && rxValue[1] == (byte) 0x18) {
                    for (int i = 0; i < 8; i++) {
                        // Channel i starts at byte 2+2i, e.g. the third channel (i=2) at byte 6
                        // and the eighth at 16.
                        CH_Value[i] = BasicActivity.byteArrayToInt(rxValue, 2 + 2 * i);
                    }
                    Volt_Data = BasicActivity.byteArrayToInt(rxValue, 18);
                    showChannels();
                }
            }
            if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")) {
                Toast.makeText(MainActivity.this, "Device doesn't support UART. Disconnecting", Toast.LENGTH_SHORT).show();
                // The disconnect broadcast that follows closes the client.
                mService.disconnect();
            }
        }
    };

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first keeps the loop going on every tick; onDestroy removes it.
            handler.postDelayed(this, TIME);
            // Twenty ticks of 100 ms give about two seconds before the buttons come back without
            // an answer.
            if (Link_Flag == 1 && ++Link_Cnt >= 20) {
                Button_True();
                Link_Flag = 0;
                Link_Cnt = 0;
            }
            // Same format as the other screens: Volt_Data is in hundredths of a volt.
            int S_volt = (int) Volt_Data / 10;
            // For example, Volt_Data 1234 gives S_volt 123 and "12.3 V", while 840 gives 84 and "
            // 8.4 V", padded with a space to the same width.
            if (S_volt >= 100) {
                Volt_EditText.setText(Integer.toString(S_volt / 100 % 10) + Integer.toString(S_volt / 10 % 10) + "." + Integer.toString(S_volt % 10) + " V");
            } else {
                Volt_EditText.setText(" " + Integer.toString(S_volt / 10 % 10) + "." + Integer.toString(S_volt % 10) + " V");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SysApplication.getInstance().addActivity(this);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Starts the tick loop that refreshes the voltage and handles the link timeout.
        handler.postDelayed(runnable, TIME);
        btnConnectDisconnect = (Button) findViewById(R.id.btn_select);
        ServoBT = (Button) findViewById(R.id.ServoMenuBotton);
        BasicBT = (Button) findViewById(R.id.BasicMenuBotten);
        AdvanceBT = (Button) findViewById(R.id.AdvanceMenuBotton);
        SystemBT = (Button) findViewById(R.id.SystemMenuBotton);
        ExitBT = (Button) findViewById(R.id.ExitBotton);
        Volt_EditText = (EditText) findViewById(R.id.editText);
        int[] upIds = {R.id.progressBar1_up, R.id.progressBar2_up, R.id.progressBar3_up, R.id.progressBar4_up,
                R.id.progressBar5_up, R.id.progressBar6_up, R.id.progressBar7_up, R.id.progressBar8_up};
        int[] downIds = {R.id.progressBar1_down, R.id.progressBar2_down, R.id.progressBar3_down, R.id.progressBar4_down,
                R.id.progressBar5_down, R.id.progressBar6_down, R.id.progressBar7_down, R.id.progressBar8_down};
        for (int i = 0; i < 8; i++) {
            upBars[i] = (ProgressBar) findViewById(upIds[i]);
            downBars[i] = (ProgressBar) findViewById(downIds[i]);
            upBars[i].setMax(CHANNEL_SPAN);
            downBars[i].setMax(CHANNEL_SPAN);
            // Channels start at centre, so both bars begin empty.
            CH_Value[i] = CHANNEL_CENTRE;
        }
        showChannels();
        // This is the Servo screen.
        ServoBT.setEnabled(false);

        Intent bindIntent = new Intent(this, BleService.class);
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());
        // The label comes from the shared mState, because the link may already be up from an
        // earlier instance of this screen.
        btnConnectDisconnect.setText(getResources().getString(mState == UART_PROFILE_CONNECTED ? R.string.DISCONNECT : R.string.CONNECT));

        btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With Bluetooth off, the user is asked to turn it on (request 2) instead.
                if (!mBtAdapter.isEnabled()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
                } else if (btnConnectDisconnect.getText().equals(getResources().getString(R.string.CONNECT))) {
                    startActivityForResult(new Intent(MainActivity.this, DeviceListActivity.class), 1);
                    // Buttons stay disabled until a link broadcast or the timeout in runnable.
                    Button_False();
                    Link_Flag = 1;
                    Link_Cnt = 0;
                } else if (mDevice != null) {
                    Button_False();
                    Link_Flag = 1;
                    Link_Cnt = 0;
                    mService.disconnect();
                }
            }
        });
        BasicBT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, BasicActivity.class));
            }
        });
        AdvanceBT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AdvanceActivity.class));
            }
        });
        SystemBT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SystemActivity.class));
            }
        });
        ExitBT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mService != null) {
                    mService.disconnect();
                }
                SysApplication.getInstance().exit();
            }
        });
    }

    /** Each channel fills its up bar above centre and its down bar below it. */
    private void showChannels() {
        for (int i = 0; i < 8; i++) {
            // A value of 1300 sets the up bar to 300 and the down bar to 0; 700 sets the up bar to
            // 0 and the down bar to 300.
            int offset = CH_Value[i] - CHANNEL_CENTRE;
            upBars[i].setProgress(Math.max(0, offset));
            downBars[i].setProgress(Math.max(0, -offset));
        }
    }

    /**
     * Battery, RSSI and write broadcasts are not in this filter, so this screen never receives
     * them.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.blebox.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.blebox.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.blebox.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE");
        return intentFilter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every return to the screen, so turning Bluetooth off elsewhere brings the
        // request back.
        if (!mBtAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tick loop and the receiver stop before unbinding, so neither touches this screen
        // afterwards.
        handler.removeCallbacks(runnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
        unbindService(mServiceConnection);
        // The service ends once no screen is bound to it; mService stays set for the others.
        mService.stopSelf();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1:
            // The picked address is stored as mDevice and connected; the outcome comes later as a
            // broadcast.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
                mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
                mService.connect(deviceAddress);
            }
            break;
        case 2:
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
                // The screen closes when the user refuses to turn Bluetooth on.
                finish();
            }
            break;
        default:
            Log.e(TAG, "wrong request code");
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem mnu2 = menu.add(0, 0, 0, "System Setting");
        mnu2.setIcon(R.drawable.ic_launcher);
        mnu2.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is the only menu entry, with id 0; it opens only while connected.
        if (item.getItemId() == 0) {
            if (mState == UART_PROFILE_CONNECTED) {
                startActivity(new Intent("com.example.transmission.SettingActivity"));
            } else {
                new AlertDialog.Builder(this).setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("请先连接蓝牙设备!").setPositiveButton("OK", null).create().show();
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // While connected, Back sends the user to the home screen and keeps the link up; otherwise
        // the user confirms before the screen closes.
        if (mState == UART_PROFILE_CONNECTED) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            Toast.makeText(this, "Transmission's running in background.\n             Disconnect to exit", Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.popup_title)
                    .setMessage(R.string.popup_message)
                    .setPositiveButton(R.string.popup_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.popup_no, null)
                    .show();
        }
    }

    /**
     * The Servo button is left alone because it stays disabled on this screen.
     */
    private void Button_False() {
        btnConnectDisconnect.setEnabled(false);
        BasicBT.setEnabled(false);
        AdvanceBT.setEnabled(false);
        SystemBT.setEnabled(false);
        ExitBT.setEnabled(false);
    }

    private void Button_True() {
        btnConnectDisconnect.setEnabled(true);
        BasicBT.setEnabled(true);
        AdvanceBT.setEnabled(true);
        SystemBT.setEnabled(true);
        ExitBT.setEnabled(true);
    }
}
