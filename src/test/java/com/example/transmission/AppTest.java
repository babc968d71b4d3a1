package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Transmitter transmitter;

    @Before
    public void setUp() {
        MainActivity.mState = MainActivity.UART_PROFILE_DISCONNECTED;
        MainActivity.mDevice = null;
        BleService.isSendingFlag = false;
        Host.start();
        transmitter = new Transmitter();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle(0);
        return activity;
    }

    static <T extends android.view.View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Connect, pick the transmitter in the device list, and let the link come up. */
    void connect(Activity screen) throws InterruptedException {
        view(screen, R.id.btn_select).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DeviceListActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class, request).setup();
        transmitter.advertise();
        idle(0);
        ListView devices = view(list.get(), R.id.new_devices);
        assertEquals(1, devices.getAdapter().getCount());
        shadowOf(devices).performItemClick(0);
        assertTrue(list.get().isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        await(() -> MainActivity.mState == MainActivity.UART_PROFILE_CONNECTED);
        idle(100);
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) view(a, id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((EditText) view(a, id)).setText(value);
    }

    static int position(Activity a, int id) {
        return ((Spinner) view(a, id)).getSelectedItemPosition();
    }

    /** Read on a connected screen and wait until the screen has taken the answer. */
    void read(Activity screen) throws InterruptedException {
        int before = transmitter.commands.size();
        view(screen, R.id.ReadDataBotton).performClick();
        await(() -> transmitter.commands.size() >= before + 2 && transmitter.commands.get(transmitter.commands.size() - 1).equals("WWWWWWW"));
        idle(200);
    }

    void write(Activity screen) throws InterruptedException {
        int before = transmitter.commands.size();
        view(screen, R.id.WriteDataBotton).performClick();
        await(() -> transmitter.commands.size() >= before + 3);
        idle(200);
    }

    @Test
    public void startShowsServoScreen() {
        MainActivity servo = start(MainActivity.class);
        for (int id : new int[] {R.id.progressBar1_up, R.id.progressBar8_down, R.id.editText, R.id.btn_select,
                R.id.BasicMenuBotten, R.id.AdvanceMenuBotton, R.id.SystemMenuBotton, R.id.ExitBotton}) {
            assertTrue(view(servo, id).isShown());
        }
        assertEquals("Connect", text(servo, R.id.btn_select));
        assertFalse(view(servo, R.id.ServoMenuBotton).isEnabled());
        BasicActivity basic = start(BasicActivity.class);
        for (int id : new int[] {R.id.ReadDataBotton, R.id.WriteDataBotton, R.id.SaveDataBotton, R.id.LoadDataBotton}) {
            assertFalse(view(basic, id).isEnabled());
        }
    }

    @Test
    public void connectThenDisconnect() throws Exception {
        MainActivity servo = start(MainActivity.class);
        connect(servo);
        assertTrue(transmitter.isConnected());
        assertEquals("Disconnect", text(servo, R.id.btn_select));
        assertTrue(view(servo, R.id.BasicMenuBotten).isEnabled());
        view(servo, R.id.btn_select).performClick();
        await(() -> MainActivity.mState == MainActivity.UART_PROFILE_DISCONNECTED);
        assertEquals("Connect", text(servo, R.id.btn_select));
        assertFalse(transmitter.isConnected());
    }

    @Test
    public void liveValuesMoveBarsAndVoltage() throws Exception {
        MainActivity servo = start(MainActivity.class);
        connect(servo);
        transmitter.sendLiveValues(new int[] {2000, 0, 1000, 1500, 500, 1000, 1000, 1000}, 1234);
        idle(200);
        assertEquals(1000, ((android.widget.ProgressBar) view(servo, R.id.progressBar1_up)).getProgress());
        assertEquals(1000, ((android.widget.ProgressBar) view(servo, R.id.progressBar2_down)).getProgress());
        assertEquals(500, ((android.widget.ProgressBar) view(servo, R.id.progressBar4_up)).getProgress());
        assertEquals("12.3 V", text(servo, R.id.editText));
        BasicActivity basic = start(BasicActivity.class);
        transmitter.sendLiveValues(new int[8], 850);
        idle(200);
        assertEquals(" 8.5 V", text(basic, R.id.editText));
    }

    @Test
    public void readFillsEachScreen() throws Exception {
        transmitter.subTrim[2] = -33;
        transmitter.rev[5] = 1;
        transmitter.atti[3] = 61;
        transmitter.elevon[4] = -20;
        transmitter.vTail[1] = 30;
        transmitter.drUp[0] = 80;
        transmitter.aux[2] = 4;
        transmitter.voltAlarm = 42;
        transmitter.stickMode = 3;
        transmitter.prog[1][0] = -25;
        transmitter.prog[0][4] = 7;
        BasicActivity basic = start(BasicActivity.class);
        connect(basic);
        idle(2100);
        read(basic);
        assertEquals("-33", text(basic, R.id.SUBTRIMeditText3));
        assertEquals(1, position(basic, R.id.REVSpinner6));
        AdvanceActivity advance = start(AdvanceActivity.class);
        read(advance);
        assertEquals("61", text(advance, R.id.ATTIeditText4));
        assertEquals("-20", text(advance, R.id.ELEeditText5));
        assertEquals("30", text(advance, R.id.VeditText2));
        assertEquals("80", text(advance, R.id.DReditText1));
        SystemActivity system = start(SystemActivity.class);
        read(system);
        assertEquals(4, position(system, R.id.AUXSpinner3));
        assertEquals("4.2", text(system, R.id.AUXtextView1));
        assertEquals(2, position(system, R.id.AUXSpinner5));
        assertEquals("-25", text(system, R.id.PROMtextView9));
        assertEquals(7, position(system, R.id.PROMSpinner3));
    }

    @Test
    public void writeReachesTransmitter() throws Exception {
        BasicActivity basic = start(BasicActivity.class);
        connect(basic);
        idle(2100);
        type(basic, R.id.SUBTRIMeditText2, "-40");
        type(basic, R.id.EPAReditText7, "110");
        type(basic, R.id.FSeditText1, "20");
        type(basic, R.id.DELAYeditText8, "55");
        write(basic);
        assertEquals(-40, transmitter.subTrim[1]);
        assertEquals(110, transmitter.epaR[6]);
        assertEquals(20, transmitter.failSafe[0]);
        assertEquals(55, transmitter.delay[7]);
        AdvanceActivity advance = start(AdvanceActivity.class);
        type(advance, R.id.ELEeditText2, "-60");
        type(advance, R.id.VeditText4, "-10");
        type(advance, R.id.ATTIeditText1, "20");
        write(advance);
        assertEquals(-60, transmitter.elevon[1]);
        assertEquals(-10, transmitter.vTail[3]);
        assertEquals(20, transmitter.atti[0]);
        SystemActivity system = start(SystemActivity.class);
        type(system, R.id.PROMtextView2, "-70");
        type(system, R.id.AUXtextView1, "3.9");
        write(system);
        assertEquals(-70, transmitter.prog[0][1]);
        assertEquals(39, transmitter.voltAlarm);
        BasicActivity again = start(BasicActivity.class);
        read(again);
        assertEquals("-40", text(again, R.id.SUBTRIMeditText2));
    }
}
