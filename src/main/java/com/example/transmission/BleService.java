/*
 * Keeps one GATT client connection and turns its callbacks into local broadcasts that the screens
 * listen for. The path is: connect opens the link, onConnectionStateChange starts service
 * discovery, and onServicesDiscovered reports it so that a screen can call enableTXNotification.
 * After that, incoming TX notifications arrive as ACTION_DATA_AVAILABLE. Outgoing data is cut into
 * PACKET_SIZE packets in mPackets, and only one packet is in flight at a time: each RX write
 * callback counts the packet just written and starts the next. The public statics carry send state
 * and counters that the screens read and reset, and uploadFirmwareImage sets SendFileFlag and the
 * packet total so that every packet also produces a progress broadcast.
 */
package com.example.transmission;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

/**
 * Bound service that holds the one GATT link to the transmitter. Every screen binds it, keeps it
 * in MainActivity.mService and hears from it through LocalBroadcastManager.
 */
public class BleService extends Service {
    public static final String TAG = "sinoUART";
    private static final String PREFIX = "com.example.blebox.";

    public static final UUID UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID AES_SERVICE_UUID = UUID.fromString("6e400010-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID AES_KEY_CHAR_UUID = UUID.fromString("6e400011-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID AES_ENABLE_CHAR_UUID = UUID.fromString("6e400012-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID BATTERY_LEVEL_CHAR_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Bytes in one write with the default ATT MTU. */
    private static final int PACKET_SIZE = 20;

    /**
     * Statics shared with the screens; MainActivity resets sendPacketsIndex on connect and clears
     * isSendingFlag on disconnect.
     */
    public static byte[] sendValue;
    public static long txBytesCount = 0;
    public static long sendPacketsIndex = 0;
    public static boolean sendOnceFlag = false;
    public static boolean isSendingFlag = false;
    public static boolean withStreamNotifyFlag = false;
    public static boolean SendFileFlag = false;

    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Packets not yet written, oldest first; its monitor also guards the check and set of
     * isSendingFlag in writeRXCharacteristic.
     */
    private final ArrayDeque<byte[]> mPackets = new ArrayDeque<byte[]>();
    /**
     * Packet whose write is in flight, or null when idle; onCharacteristicWrite reads it to count
     * bytes and to echo the text.
     */
    private byte[] mWriting;
    /**
     * Packet total of the current file send, shown as the denominator of the "sent/total" progress
     * text.
     */
    private long mFilePackets;

    /**
     * Hands in-process clients the service object itself, so they call its methods directly.
     */
    public class LocalBinder extends Binder {
        BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Local broadcasts are delivered only inside this app's process.
     */
    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcast(String action) {
        // The action gets PREFIX, so "ACTION_GATT_CONNECTED" goes out as
        // "com.example.blebox.ACTION_GATT_CONNECTED", the literal MainActivity filters on.
        broadcast(new Intent(PREFIX + action));
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast("ACTION_GATT_CONNECTED");
                // Discovery needs a live link; its outcome arrives in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Drops unsent packets so that a later connection does not send leftovers from
                // this one.
                synchronized (mPackets) {
                    mPackets.clear();
                }
                broadcast("ACTION_GATT_DISCONNECTED");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "onServicesDiscovered received: " + status);
                return;
            }
            broadcast("ACTION_GATT_SERVICES_DISCOVERED");
            // ACTION_ENABLE_AES goes out only when the peer exposes the AES service.
            if (gatt.getService(AES_SERVICE_UUID) != null) {
                broadcast("ACTION_ENABLE_AES");
            }
            // RSSI is read once per discovery; the value arrives in onReadRemoteRssi.
            gatt.readRemoteRssi();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (TX_CHAR_UUID.equals(characteristic.getUuid())) {
                Intent intent = new Intent(PREFIX + "ACTION_DATA_AVAILABLE");
                intent.putExtra(PREFIX + "EXTRA_DATA", characteristic.getValue());
                broadcast(intent);
            } else if (BATTERY_LEVEL_CHAR_UUID.equals(characteristic.getUuid())) {
                Intent intent = new Intent(PREFIX + "ACTION_BATTERY_LEVEL_AVAILABLE");
                // Sends the first byte as unsigned, so a byte of -1 arrives as 255.
                intent.putExtra(PREFIX + "EXTRA_BATTERY_LEVEL", characteristic.getValue()[0] & 0xFF);
                broadcast(intent);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // The screens take the reading as one two's complement byte.
            Intent intent = new Intent(PREFIX + "ACTION_RSSI_VALUE_AVAILABLE");
            // Keeps only the low byte: -60 becomes 196, and casting it back to byte gives -60
            // again.
            intent.putExtra(PREFIX + "EXTRA_RSSI_VALUE", rssi & 0xFF);
            broadcast(intent);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // AES key and enable writes also land here and are ignored; only RX writes drive the
            // packet queue.
            if (!RX_CHAR_UUID.equals(characteristic.getUuid())) {
                return;
            }
            byte[] written = mWriting;
            // Only a successful write of a tracked packet adds to the byte and packet counters.
            if (written != null && status == BluetoothGatt.GATT_SUCCESS) {
                txBytesCount += written.length;
                sendPacketsIndex++;
            }
            // During a file send, every packet reports progress, e.g. "3/50" after the third of 50
            // packets, together with the running byte count.
            if (SendFileFlag) {
                Intent intent = new Intent(PREFIX + "ACTION_DATA_LENGTH_PACKETS_AVAILABLE");
                intent.putExtra(PREFIX + "EXTRA_DATA_LENGTH", String.valueOf(txBytesCount));
                intent.putExtra(PREFIX + "EXTRA_DATA_PACKETS", sendPacketsIndex + "/" + mFilePackets);
                broadcast(intent);
            }
            // True means another packet is in flight, and this callback will run again when it
            // finishes.
            if (writeNextPacket()) {
                return;
            }
            // The queue is empty or the next write failed, so the send chain ends here.
            isSendingFlag = false;
            if (SendFileFlag) {
                broadcast("ACTION_GATT_TRANS_FILE_FINISHED");
            } else {
                Intent intent = new Intent(PREFIX + "ACTION_GATT_HAS_WRITTEN");
                intent.putExtra(PREFIX + "EXTRA_HAS_WRITTEN", String.valueOf(txBytesCount));
                // Holds only the last packet, so for a 45-byte message this is bytes 40 to 44,
                // decoded with the platform charset.
                intent.putExtra(PREFIX + "EXTRA_WRITTEN_STRING", written == null ? "" : new String(written));
                broadcast(intent);
            }
        }
    };

    /**
     * Looks up the adapter only once and reuses it; returns false when the system has no Bluetooth
     * service or adapter.
     */
    public boolean initialize() {
        if (mBluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                mBluetoothAdapter = manager.getAdapter();
            }
        }
        return mBluetoothAdapter != null;
    }

    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Any earlier client is closed first, so that only one GATT object holds callbacks.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // autoConnect false makes a direct connection attempt; a non-null return only means the
        // attempt started, and the outcome comes as a broadcast.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    /**
     * Leaves the GATT object open; close releases it, and MainActivity calls close when the
     * disconnect broadcast arrives.
     */
    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /** Asks the stack to forget the services it cached for this device (a hidden method). */
    public boolean refreshDeviceCache() {
        if (mBluetoothGatt == null) {
            return false;
        }
        try {
            // Called by reflection; any failure, such as a missing method, is logged and reported
            // as false.
            return (Boolean) BluetoothGatt.class.getMethod("refresh").invoke(mBluetoothGatt);
        } catch (Exception e) {
            Log.e(TAG, "refreshDeviceCache: " + e);
            return false;
        }
    }

    /**
     * Null when there is no client, or when the service or characteristic is absent or not yet
     * discovered; callers treat null as unsupported.
     */
    private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
        BluetoothGattService gattService = mBluetoothGatt == null ? null : mBluetoothGatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(characteristic);
    }

    public void enableTXNotification() {
        BluetoothGattCharacteristic tx = characteristic(UART_SERVICE_UUID, TX_CHAR_UUID);
        if (tx == null) {
            // MainActivity answers this broadcast by disconnecting.
            broadcast("DEVICE_DOES_NOT_SUPPORT_BLE");
            return;
        }
        // Both steps are needed: the local flag routes notifications to onCharacteristicChanged,
        // and the descriptor write tells the peer to send them.
        mBluetoothGatt.setCharacteristicNotification(tx, true);
        BluetoothGattDescriptor descriptor = tx.getDescriptor(CCCD_UUID);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /** Sends value to the RX characteristic in packets of PACKET_SIZE bytes, one after another. */
    public void writeRXCharacteristic(byte[] value) {
        // Checked up front so that nothing is queued for a link that cannot carry it.
        if (characteristic(UART_SERVICE_UUID, RX_CHAR_UUID) == null) {
            broadcast("DEVICE_DOES_NOT_SUPPORT_BLE");
            return;
        }
        synchronized (mPackets) {
            // Splits into PACKET_SIZE slices, e.g. 45 bytes become 20, 20 and 5.
            for (int i = 0; i < value.length; i += PACKET_SIZE) {
                mPackets.add(Arrays.copyOfRange(value, i, Math.min(value.length, i + PACKET_SIZE)));
            }
            // A send already running picks up the new packets through its own callbacks, so only
            // the first caller starts the chain.
            if (isSendingFlag) {
                return;
            }
            isSendingFlag = true;
        }
        writeNextPacket();
    }

    /**
     * Takes the next packet under the lock but writes outside it. Returns true if a write was
     * issued. Returns false when nothing is left or RX is gone, and then the caller decides what
     * ends.
     */
    private boolean writeNextPacket() {
        byte[] packet;
        synchronized (mPackets) {
            packet = mPackets.poll();
        }
        BluetoothGattCharacteristic rx = characteristic(UART_SERVICE_UUID, RX_CHAR_UUID);
        if (packet == null || rx == null) {
            mWriting = null;
            return false;
        }
        // Set before the write, so the callback finds the packet it reports on.
        mWriting = packet;
        rx.setValue(packet);
        // If the stack refuses the write, no callback will follow, so the queue is dropped and the
        // flag cleared here, or later sends would wait forever.
        if (!mBluetoothGatt.writeCharacteristic(rx)) {
            Log.e(TAG, "writeCharacteristic failed");
            synchronized (mPackets) {
                mPackets.clear();
            }
            mWriting = null;
            isSendingFlag = false;
            return false;
        }
        return true;
    }

    /**
     * A single write outside the packet queue; nothing is sent if the peer lacks the
     * characteristic.
     */
    public void writeTransKeyForAes(byte[] key) {
        BluetoothGattCharacteristic keyChar = characteristic(AES_SERVICE_UUID, AES_KEY_CHAR_UUID);
        if (keyChar != null) {
            keyChar.setValue(key);
            mBluetoothGatt.writeCharacteristic(keyChar);
        }
    }

    public void enableAESService() {
        BluetoothGattCharacteristic enable = characteristic(AES_SERVICE_UUID, AES_ENABLE_CHAR_UUID);
        if (enable != null) {
            // One byte of 1 is written to the enable characteristic.
            enable.setValue(new byte[] {1});
            mBluetoothGatt.writeCharacteristic(enable);
        }
    }

    /** Sends the first fileSize bytes of the file at path, starting at byte offset. */
    public void uploadFirmwareImage(String path, long fileSize, int offset) {
        // Reads up to fileSize bytes after skipping offset, stopping early at end of file, and
        // then trims the array. For example, fileSize 100 with 70 bytes left gives 70 bytes and
        // mFilePackets (70+19)/20 = 4.
        byte[] data = new byte[(int) fileSize];
        try (FileInputStream in = new FileInputStream(path)) {
            in.skip(offset);
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            data = Arrays.copyOf(data, read);
        } catch (IOException e) {
            Log.e(TAG, "uploadFirmwareImage: " + e);
            return;
        }
        // Set before the first write so that its callback already reports file progress.
        SendFileFlag = true;
        sendPacketsIndex = 0;
        mFilePackets = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        writeRXCharacteristic(data);
    }
}
