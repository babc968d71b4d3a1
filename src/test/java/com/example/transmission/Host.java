/*
 * Robolectric setup shared by every test class, and it must run before any screen binds. It
 * switches the shadow adapter on, builds a BleService through create(), and registers that
 * service's onBind binder for the BleService component. Every bindService from a screen then
 * reaches this one service instance.
 */
package com.example.transmission;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What Android itself does for the app here: Bluetooth on, BleService there to bind, and, as on a
 * device, no onServiceDisconnected for a screen that unbinds.
 */
final class Host {
    private Host() {
    }

    static BleService start() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleService service = Robolectric.buildService(BleService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(null));
        return service;
    }
}
