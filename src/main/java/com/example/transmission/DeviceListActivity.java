/*
 * Scans for Bluetooth LE devices and lets the user pick one. onCreate starts a scan right away.
 * Each result is posted to the UI thread and passed to addDevice, which stores the latest RSSI per
 * address and appends addresses not seen before to deviceList, the list that DeviceAdapter shows.
 * A scan ends after SCAN_PERIOD through stopScan, when a row is picked, or in onDestroy. The one
 * button cancels while scanning and starts a new scan when idle.
 */
package com.example.transmission;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans for Bluetooth LE devices and lists each one once. A choice returns its address as a
 * String in BluetoothDevice.EXTRA_DEVICE with RESULT_OK; Cancel returns RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {
    /** A scan ends by itself after this many milliseconds. */
    private static final long SCAN_PERIOD = 10000;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Devices in order of first sighting, one per address; rows index into it by position.
     */
    private final List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
    /**
     * Latest RSSI per address, refreshed on every sighting, including for devices already listed.
     */
    private final Map<String, Integer> devRssiValues = new HashMap<String, Integer>();
    private DeviceAdapter deviceAdapter;
    private TextView mEmptyList;
    private Button cancelButton;
    /**
     * Decides whether the button cancels and closes the screen or starts a new scan.
     */
    private boolean mScanning;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
            return;
        }
        mEmptyList = (TextView) findViewById(R.id.empty);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mScanning) {
                    scanLeDevice(false);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                } else {
                    scanLeDevice(true);
                }
            }
        });
        deviceAdapter = new DeviceAdapter();
        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(deviceAdapter);
        newDevicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = deviceList.get(position);
                // The scan is stopped before the result is returned, so it does not outlive the
                // screen.
                scanLeDevice(false);
                Intent result = new Intent();
                result.putExtra(BluetoothDevice.EXTRA_DEVICE, device.getAddress());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
        scanLeDevice(true);
    }

    private final Runnable stopScan = new Runnable() {
        public void run() {
            scanLeDevice(false);
        }
    };

    private void scanLeDevice(boolean enable) {
        if (enable) {
            // The stop timer is posted before the scan starts; the stop path removes it, so an old
            // timer cannot end a later scan early.
            mHandler.postDelayed(stopScan, SCAN_PERIOD);
            mScanning = true;
            mEmptyList.setText(R.string.scanning);
            cancelButton.setText(R.string.cancel);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mHandler.removeCallbacks(stopScan);
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            // After a scan, the hint depends on whether anything was found.
            mEmptyList.setText(deviceList.isEmpty() ? R.string.no_device : R.string.select_device);
            cancelButton.setText(R.string.scan);
        }
    }

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // Scan callbacks can arrive off the UI thread, so the list and the adapter are changed
            // only on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    addDevice(device, rssi);
                }
            });
        }
    };

    /**
     * Runs on every sighting. Duplicates are found by comparing addresses one by one, and the
     * adapter is told to redraw even when no row is added, so that new RSSI values appear.
     */
    private void addDevice(BluetoothDevice device, int rssi) {
        devRssiValues.put(device.getAddress(), rssi);
        boolean found = false;
        for (BluetoothDevice listed : deviceList) {
            if (listed.getAddress().equals(device.getAddress())) {
                found = true;
                break;
            }
        }
        if (!found) {
            deviceList.add(device);
            mEmptyList.setText(R.string.select_device);
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBluetoothAdapter != null) {
            // Stops the timer and the scan so that no callback reaches a destroyed screen.
            mHandler.removeCallbacks(stopScan);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    class DeviceAdapter extends BaseAdapter {
        public int getCount() {
            return deviceList.size();
        }

        public Object getItem(int position) {
            return deviceList.get(position);
        }

        public long getItemId(int position) {
            // Row ids are just positions, which stay stable because devices are only ever
            // appended.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the list offers one.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(DeviceListActivity.this).inflate(R.layout.device_element, parent, false);
            BluetoothDevice device = deviceList.get(position);
            // A device that reports no name shows as "?".
            String name = device.getName();
            ((TextView) view.findViewById(R.id.name)).setText(name != null ? name : "?");
            ((TextView) view.findViewById(R.id.address)).setText(device.getAddress());
            ((TextView) view.findViewById(R.id.rssi)).setText("RSSI " + devRssiValues.get(device.getAddress()) + " dBm");
            // The RSSI line reads, for example, "RSSI -67 dBm".
            return view;
        }
    }
}
