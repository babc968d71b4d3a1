package com.example.transmission;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the RC transmitter, a device that is not rebuilt here. Under Robolectric it
 * advertises to a scan, accepts the GATT connection with the UART service, keeps the settings
 * that the S and G frames of a Write carry, answers "RRRR" with the fourteen 0x0C frames built
 * from what it keeps, and sends 0x18 frames with the channel values and voltage it is told.
 */
public class Transmitter {
    public static final String ADDRESS = "00:11:22:33:AA:BB";
    public static final String NAME = "T8FB";
    public static final int RSSI = -60;

    public final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic tx;
    private final BluetoothGattCharacteristic battery;
    private final BluetoothGattService uartService;
    private final BluetoothGattService batteryService;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    /** Every command the transmitter took whole, in order ("S…Y", "G…Z", "RRRR", "WWWWWWW"). */
    public final List<String> commands = new CopyOnWriteArrayList<String>();

    // The settings, in the units the screens use; these are the factory values.
    public int[] rev = {0, 0, 1, 0, 0, 0, 0, 0};
    public int[] subTrim = new int[8];
    public int[] epaL = {96, 96, 96, 96, 96, 96, 96, 96};
    public int[] epaR = {96, 96, 96, 96, 96, 96, 96, 96};
    public int[] failSafe = {50, 50, 0, 50, 50, 50, 50, 50};
    public int[] delay = {100, 100, 100, 100, 100, 100, 100, 100};
    public int[] aux = {1, 3, 0, 2};
    public int voltAlarm = 37;
    /** The stick mode as it travels: one above the screens' STKMODE_Data. */
    public int stickMode = 2;
    public int version = 500;
    public int attiChannel = 0;
    public int[] atti = {14, 29, 44, 56, 69, 88};
    public int elevonMix = 0;
    /** Elevon rates 1 to 6. */
    public int[] elevon = {100, 100, 100, -100, 100, 100};
    public int vMix = 0;
    public int[] vTail = {50, -50, 50, 50};
    public int drMix = 0;
    public int[] drUp = {100, 100, 100, 100};
    public int[] drDown = {100, 100, 100, 100};
    /** Per programmable mix: rates 1 to 3, master, slave, mix switch. */
    public int[][] prog = {{0, 0, 0, 0, 3, 0}, {0, 0, 0, 1, 5, 0}};

    public Transmitter() {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        uartService = new BluetoothGattService(BleService.UART_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(BleService.RX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        tx = new BluetoothGattCharacteristic(BleService.TX_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(BleService.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        uartService.addCharacteristic(rx);
        uartService.addCharacteristic(tx);
        batteryService = new BluetoothGattService(java.util.UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        battery = new BluetoothGattCharacteristic(BleService.BATTERY_LEVEL_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        batteryService.addCharacteristic(battery);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Answers every scan that is running, as an advertisement would. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            // onLeScan gets an empty scan record here, while a real advertisement delivers its
            // advertising bytes.
            callback.onLeScan(device, RSSI, new byte[0]);
        }
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        appCallback = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).addDiscoverableService(uartService);
        shadowOf(gatt).addDiscoverableService(batteryService);
        shadowOf(gatt).setRssi(RSSI);
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                appCallback.onReadRemoteRssi(g, rssi, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                if (BleService.RX_CHAR_UUID.equals(c.getUuid())) {
                    take(c.getValue());
                }
                appCallback.onCharacteristicWrite(g, c, status);
            }
        });
        main.post(() -> shadowOf(gatt).notifyConnection(ADDRESS));
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    private synchronized void take(byte[] packet) {
        received.write(packet, 0, packet.length);
        String text = received.toString();
        boolean whole = text.startsWith("S") ? text.endsWith("Y")
                : text.startsWith("G") ? text.endsWith("Z")
                : text.equals("RRRR") || text.equals("WWWWWWW");
        if (!whole) {
            return;
        }
        received.reset();
        commands.add(text);
        if (text.startsWith("S")) {
            keepS(text);
        } else if (text.startsWith("G")) {
            keepG(text);
        } else if (text.equals("RRRR")) {
            main.post(this::sendSettings);
        }
    }

    private static int hex(String s, int at, int offset) {
        return Integer.parseInt(s.substring(at, at + 2), 16) - offset;
    }

    private static int digit(String s, int at) {
        return s.charAt(at) - '0';
    }

    private void keepS(String s) {
        for (int i = 0; i < 8; i++) {
            rev[i] = digit(s, 1 + i);
            subTrim[i] = hex(s, 9 + 2 * i, 120);
            epaL[i] = hex(s, 25 + 2 * i, 16);
            epaR[i] = hex(s, 41 + 2 * i, 16);
            failSafe[i] = hex(s, 57 + 2 * i, 16);
        }
        for (int i = 0; i < 4; i++) {
            aux[i] = digit(s, 73 + i);
        }
        voltAlarm = hex(s, 77, 16);
        stickMode = digit(s, 79);
    }

    private void keepG(String g) {
        attiChannel = digit(g, 1);
        for (int i = 0; i < 6; i++) {
            atti[i] = hex(g, 2 + 2 * i, 16);
        }
        elevonMix = digit(g, 14);
        int[] elevonOrder = {0, 4, 1, 5, 2, 3};
        for (int i = 0; i < 6; i++) {
            elevon[elevonOrder[i]] = hex(g, 15 + 2 * i, 120);
        }
        vMix = digit(g, 27);
        for (int i = 0; i < 4; i++) {
            vTail[i] = hex(g, 28 + 2 * i, 116);
        }
        for (int i = 0; i < 8; i++) {
            delay[i] = hex(g, 37 + 2 * i, 16);
        }
        drMix = digit(g, 53);
        int drChannel = digit(g, 54);
        if (drChannel < 4) {
            drUp[drChannel] = hex(g, 55, 16);
            drDown[drChannel] = hex(g, 57, 16);
        }
        int[] rateOrder = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            prog[0][rateOrder[i]] = hex(g, 59 + 4 * i, 116);
            prog[1][rateOrder[i]] = hex(g, 61 + 4 * i, 116);
        }
        for (int m = 0; m < 2; m++) {
            prog[m][3] = digit(g, 71 + m);
            prog[m][4] = digit(g, 73 + m);
            prog[m][5] = digit(g, 75 + m);
        }
    }

    private static byte[] frame(int type, int... data) {
        byte[] f = new byte[data.length + 4];
        f[0] = (byte) 0xFE;
        f[1] = 0x0C;
        f[2] = (byte) type;
        for (int i = 0; i < data.length; i++) {
            f[3 + i] = (byte) data[i];
        }
        f[f.length - 1] = (byte) 0xFE;
        return f;
    }

    private static int[] plus(int[] values, int offset) {
        int[] out = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i] + offset;
        }
        return out;
    }

    /** The answer to "RRRR": fourteen 0x0C frames from the settings kept. */
    private void sendSettings() {
        notifyTx(frame(0x44, rev));
        notifyTx(frame(0x55, plus(subTrim, 120)));
        notifyTx(frame(0x66, epaL));
        notifyTx(frame(0x77, epaR));
        notifyTx(frame(0x88, failSafe));
        notifyTx(frame(0x99, voltAlarm >> 8, voltAlarm, stickMode >> 8, stickMode, version >> 8, version, 0, 0));
        notifyTx(frame(0xAA, aux));
        notifyTx(frame(0xA1, attiChannel, atti[0], atti[1], atti[2], atti[3], atti[4], atti[5], 0));
        notifyTx(frame(0xA2, elevonMix, elevon[0] + 120, elevon[4] + 120, elevon[1] + 120, elevon[5] + 120,
                elevon[2] + 120, elevon[3] + 120, 0));
        notifyTx(frame(0xA3, vMix, vTail[0] + 100, vTail[1] + 100, vTail[2] + 100, vTail[3] + 100, drMix, 0, 0));
        notifyTx(frame(0xA4, delay));
        notifyTx(frame(0xA5, drUp[0], drUp[1], drUp[2], drUp[3], drDown[0], drDown[1], drDown[2], drDown[3]));
        notifyTx(frame(0xA6, prog[0][1] + 100, prog[1][1] + 100, prog[0][2] + 100, prog[1][2] + 100,
                prog[0][0] + 100, prog[1][0] + 100, prog[0][3], prog[1][3]));
        notifyTx(frame(0xA7, prog[0][4], prog[1][4], prog[0][5], prog[1][5], 0, 0, 0, 0));
    }

    /** One 0x18 frame: the eight channel values and the voltage, two bytes each. */
    public void sendLiveValues(int[] channels, int volt) {
        byte[] f = new byte[20];
        f[0] = (byte) 0xFE;
        f[1] = 0x18;
        for (int i = 0; i < 8; i++) {
            f[2 + 2 * i] = (byte) (channels[i] >> 8);
            f[3 + 2 * i] = (byte) channels[i];
        }
        f[18] = (byte) (volt >> 8);
        f[19] = (byte) volt;
        notifyTx(f);
    }

    public void sendBatteryLevel(int percent) {
        battery.setValue(new byte[] {(byte) percent});
        appCallback.onCharacteristicChanged(gatt, battery);
    }

    private void notifyTx(byte[] value) {
        tx.setValue(value);
        // The notification reaches the app's callback at once, on the calling thread. On a device,
        // Android delivers onCharacteristicChanged from its Bluetooth binder thread.
        appCallback.onCharacteristicChanged(gatt, tx);
    }
}
