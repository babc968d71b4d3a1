/*
 * Drives the screens end to end under Robolectric against the Transmitter class: tests start
 * activities, click buttons, hand back activity results and device frames, then check views,
 * sp_demo preferences, the model file and the transmitter's kept settings. setUp clears the static
 * connection state that outlives any one screen, and prepares the host before any screen binds.
 * The connect, read and write helpers run the full flows that other tests build on. Replies reach
 * the app through posts to the paused main looper, so idle advances that looper's clock and await
 * polls a condition while advancing it.
 */
package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
    /**
     * A new Transmitter per test; its commands list grows by one for every whole command the app
     * writes, and read() and write() count against it.
     */
    private Transmitter transmitter;

    @Before
    public void setUp() {
        // These statics live longer than a screen, so each test resets them to start disconnected,
        // with no device and the sending flag cleared.
        MainActivity.mState = MainActivity.UART_PROFILE_DISCONNECTED;
        MainActivity.mDevice = null;
        BleService.isSendingFlag = false;
        Host.start();
        transmitter = new Transmitter();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then, delayed posts
        // included; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms real sleep plus 100 ms of looper time: about 10 s of wall time
        // and 20 s of looper time before "timed out". The sleep lets work on other threads land,
        // and the idle then runs what they posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start, resume and visible; idle(0) then runs
        // what those steps posted.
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
        // Robolectric records the request but does not start DeviceListActivity, so the test
        // builds that screen itself from the same intent.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DeviceListActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class, request).setup();
        // advertise() answers only the scan callbacks registered at this moment, so it must follow
        // the list screen's setup; exactly one row is expected afterwards.
        transmitter.advertise();
        // The user takes a moment to pick; the screen unlocks its buttons meanwhile.
        idle(2100);
        ListView devices = view(list.get(), R.id.new_devices);
        assertEquals(1, devices.getAdapter().getCount());
        shadowOf(devices).performItemClick(0);
        assertTrue(list.get().isFinishing());
        // The result is handed back to the calling screen by hand. The connection then arrives
        // through a post from Transmitter.accept, which is why connect waits for mState with
        // await.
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
        // The count is taken before the click so that earlier commands cannot satisfy the wait: a
        // read is complete once two more commands have arrived and the newest is WWWWWWW. The idle
        // afterwards lets the screen handle the fourteen answer frames.
        int before = transmitter.commands.size();
        view(screen, R.id.ReadDataBotton).performClick();
        await(() -> transmitter.commands.size() >= before + 2 && transmitter.commands.get(transmitter.commands.size() - 1).equals("WWWWWWW"));
        idle(200);
    }

    void write(Activity screen) throws InterruptedException {
        // Three more commands must arrive; the transmitter parses each one as soon as it is whole,
        // so its fields are up to date once the wait ends.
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
        // Before any connection, the Servo button on the servo screen itself is expected to be
        // disabled, and so are Basic's four data buttons.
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
        // The expected bars fit a centre of 1000: channel 1 at 2000 gives 1000 on its up bar,
        // channel 2 at 0 gives 1000 on its down bar, and channel 4 at 1500 gives 500. The voltage
        // is in hundredths: 1234 shows as "12.3 V".
        transmitter.sendLiveValues(new int[] {2000, 0, 1000, 1500, 500, 1000, 1000, 1000}, 1234);
        idle(200);
        assertEquals(1000, ((android.widget.ProgressBar) view(servo, R.id.progressBar1_up)).getProgress());
        assertEquals(1000, ((android.widget.ProgressBar) view(servo, R.id.progressBar2_down)).getProgress());
        assertEquals(500, ((android.widget.ProgressBar) view(servo, R.id.progressBar4_up)).getProgress());
        assertEquals("12.3 V", text(servo, R.id.editText));
        BasicActivity basic = start(BasicActivity.class);
        // 850 shows as " 8.5 V", padded to the width of "12.3". This checks that a second screen
        // started later also shows the voltage.
        transmitter.sendLiveValues(new int[8], 850);
        idle(200);
        assertEquals(" 8.5 V", text(basic, R.id.editText));
    }

    @Test
    public void readFillsEachScreen() throws Exception {
        // Array indexes are zero-based and view ids one-based, so subTrim[2] appears in
        // SUBTRIMeditText3. It travels as -33+120 = 87.
        transmitter.subTrim[2] = -33;
        transmitter.rev[5] = 1;
        transmitter.atti[3] = 61;
        transmitter.elevon[4] = -20;
        transmitter.vTail[1] = 30;
        transmitter.drUp[0] = 80;
        transmitter.aux[2] = 4;
        transmitter.voltAlarm = 42;
        // stickMode travels one higher than the screen's value, so 3 shows as AUXSpinner5 position
        // 2; voltAlarm 42 is in tenths and shows as "4.2".
        transmitter.stickMode = 3;
        transmitter.prog[1][0] = -25;
        transmitter.prog[0][4] = 7;
        BasicActivity basic = start(BasicActivity.class);
        connect(basic);
        assertTrue(view(basic, R.id.ReadDataBotton).isEnabled());
        read(basic);
        assertEquals("-33", text(basic, R.id.SUBTRIMeditText3));
        assertEquals(1, position(basic, R.id.REVSpinner6));
        // The later screens read without calling connect(): the connection made from basic serves
        // them too.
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
        // -40 from SUBTRIMeditText2 lands in subTrim[1]. keepS reads two hex digits and subtracts
        // 120, so -40 has to travel as 80, which is "50" in hex.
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
        // The alarm box takes volts and the transmitter keeps tenths: 3.9 becomes 39.
        type(system, R.id.AUXtextView1, "3.9");
        write(system);
        assertEquals(-70, transmitter.prog[0][1]);
        assertEquals(39, transmitter.voltAlarm);
        // A read after the writes must bring back the value that was written.
        BasicActivity again = start(BasicActivity.class);
        read(again);
        assertEquals("-40", text(again, R.id.SUBTRIMeditText2));
    }

    @Test
    public void saveThenLoad() throws Exception {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "model/model01.txt");
        // Deleting the file first makes the missing-file toast certain; the failed load must leave
        // the typed 77 alone.
        file.delete();
        BasicActivity basic = start(BasicActivity.class);
        type(basic, R.id.EPALeditText1, "77");
        view(basic, R.id.LoadDataBotton).performClick();
        assertEquals("/model/model01.txt File does not exist", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("77", text(basic, R.id.EPALeditText1));
        type(basic, R.id.SUBTRIMeditText4, "-12");
        ((Spinner) view(basic, R.id.REVSpinner2)).setSelection(1);
        view(basic, R.id.SaveDataBotton).performClick();
        assertTrue(file.exists());
        String saved = new String(java.nio.file.Files.readAllBytes(file.toPath()));
        assertTrue(saved, saved.startsWith("S0"));
        basic.finish();
        idle(0);
        // The old screen finishes and the looper runs before sp_demo is cleared. The fresh screen
        // then shows the default 0, so the -12, 77 and REV position loaded afterwards can only
        // come from the file.
        getPrefs().edit().clear().commit();
        BasicActivity fresh = start(BasicActivity.class);
        assertEquals("0", text(fresh, R.id.SUBTRIMeditText4));
        view(fresh, R.id.LoadDataBotton).performClick();
        idle(200);
        assertEquals("-12", text(fresh, R.id.SUBTRIMeditText4));
        assertEquals("77", text(fresh, R.id.EPALeditText1));
        assertEquals(1, position(fresh, R.id.REVSpinner2));
    }

    static android.content.SharedPreferences getPrefs() {
        // The app's preference file, opened in private mode; the tests read the keys that screens
        // store when they navigate away.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("sp_demo", 0);
    }

    @Test
    public void fieldChecksAndSharedValues() throws Exception {
        BasicActivity basic = start(BasicActivity.class);
        EditText sub = view(basic, R.id.SUBTRIMeditText1);
        // Unlike type(), which only sets the text, this edits the Editable in place and fires
        // Done, the action the range check answers. 150 is out of range, so the box falls back to
        // 0.
        sub.getText().replace(0, sub.length(), "150");
        sub.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("0", sub.getText().toString());
        type(basic, R.id.FSeditText5, "33");
        // Navigating away is expected to store FSeditText5 as CH5_FS. A BasicActivity built later
        // from SystemActivity's intent must show the stored 33.
        view(basic, R.id.AdvanceMenuBotton).performClick();
        Intent next = shadowOf(basic).getNextStartedActivity();
        assertEquals(AdvanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(33, getPrefs().getInt("CH5_FS", 0));
        SystemActivity system = start(SystemActivity.class);
        view(system, R.id.BasicMenuBotten).performClick();
        BasicActivity other = Robolectric.buildActivity(BasicActivity.class, shadowOf(system).getNextStartedActivity()).setup().get();
        assertEquals("33", text(other, R.id.FSeditText5));
    }

    @Test
    public void screenButtonsAndExit() {
        // Each menu click is followed by building the started screen from its intent, so four
        // screens are live at once. open and controllers keep the same order, with the servo
        // screen at index 0.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity servo = main.get();
        int[] buttons = {R.id.BasicMenuBotten, R.id.AdvanceMenuBotton, R.id.SystemMenuBotton};
        Class<?>[] screens = {BasicActivity.class, AdvanceActivity.class, SystemActivity.class};
        java.util.List<Activity> open = new java.util.ArrayList<Activity>();
        java.util.List<ActivityController<? extends Activity>> controllers = new java.util.ArrayList<>();
        open.add(servo);
        controllers.add(main);
        for (int i = 0; i < 3; i++) {
            view(servo, buttons[i]).performClick();
            Intent next = shadowOf(servo).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            controllers.add(Robolectric.buildActivity((Class<? extends Activity>) screens[i], next).setup());
            open.add(controllers.get(i + 1).get());
        }
        // open.get(2) is AdvanceActivity; its Servo button must start MainActivity.
        view(open.get(2), R.id.ServoMenuBotton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(open.get(2)).getNextStartedActivity().getComponent().getClassName());
        // Exit on SystemActivity, open.get(3), must leave all four screens finishing. Each
        // controller is then destroyed to end its lifecycle.
        view(open.get(3), R.id.ExitBotton).performClick();
        idle(0);
        for (int i = 0; i < open.size(); i++) {
            assertTrue(open.get(i).isFinishing());
            controllers.get(i).destroy();
        }
    }

    @Test
    public void resetRestoresDefaults() throws Exception {
        SystemActivity system = start(SystemActivity.class);
        connect(system);
        type(system, R.id.PROMtextView3, "-45");
        ((Spinner) view(system, R.id.AUXSpinner1)).setSelection(5);
        // Reset must send at least three commands and put AUXSpinner1 back to 1 and PROMtextView3
        // back to 0; aux[0] on the transmitter must then read 1.
        view(system, R.id.ResetBotton).performClick();
        await(() -> transmitter.commands.size() >= 3);
        assertEquals(1, position(system, R.id.AUXSpinner1));
        assertEquals("0", text(system, R.id.PROMtextView3));
        assertEquals(1, transmitter.aux[0]);
    }

    @Test
    public void systemSettingMenu() throws Exception {
        BasicActivity basic = start(BasicActivity.class);
        // Without a connection, menu item 0 is expected to show an alert. After connecting, the
        // same item starts the SettingActivity action, which the package manager resolves to
        // SystemActivity.
        shadowOf(basic).clickMenuItem(0);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        connect(basic);
        shadowOf(basic).clickMenuItem(0);
        Intent next = shadowOf(basic).getNextStartedActivity();
        assertEquals("com.example.transmission.SettingActivity", next.getAction());
        android.content.pm.ResolveInfo info = basic.getPackageManager().resolveActivity(next, 0);
        assertEquals(SystemActivity.class.getName(), info.activityInfo.name);
    }

    @Test
    public void backAndBluetoothOff() throws Exception {
        MainActivity servo = start(MainActivity.class);
        ActivityController<AdvanceActivity> screen = Robolectric.buildActivity(AdvanceActivity.class).setup();
        AdvanceActivity advance = screen.get();
        // Back raises a dialog, and its positive button must finish the screen.
        advance.onBackPressed();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(advance.isFinishing());
        screen.destroy();
        connect(servo);
        // The adapter is switched off after connecting. A SystemActivity started then must ask for
        // ACTION_REQUEST_ENABLE, and a cancelled answer must finish it.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SystemActivity system = start(SystemActivity.class);
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(system).getNextStartedActivityForResult();
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(system).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(system.isFinishing());
    }

    @Test
    public void serviceNoticesAreRelayed() throws Exception {
        BasicActivity basic = start(BasicActivity.class);
        final java.util.Map<String, Intent> heard = new java.util.HashMap<String, Intent>();
        android.content.IntentFilter filter = new android.content.IntentFilter("ACTION_BATTERY_LEVEL_VALUE_RECEIVED");
        filter.addAction("ACTION_RSSI_VALUE_RECEIVED");
        // The receiver listens on LocalBroadcastManager for the two notice actions and keeps the
        // latest intent of each.
        android.support.v4.content.LocalBroadcastManager.getInstance(basic).registerReceiver(new android.content.BroadcastReceiver() {
            public void onReceive(android.content.Context c, Intent i) {
                heard.put(i.getAction(), i);
            }
        }, filter);
        connect(basic);
        // sendBatteryLevel calls the app's GATT callback directly, and 87 must come back as a
        // string extra. The RSSI notice must also have arrived, carrying the -60 that Transmitter
        // gave the connection.
        transmitter.sendBatteryLevel(87);
        idle(100);
        assertEquals("87", heard.get("ACTION_BATTERY_LEVEL_VALUE_RECEIVED").getStringExtra("EXTRA_BATTERY_LEVEL_VALUE"));
        assertEquals("-60", heard.get("ACTION_RSSI_VALUE_RECEIVED").getStringExtra("EXTRA_GET_RSSI_VALUE"));
    }
}
