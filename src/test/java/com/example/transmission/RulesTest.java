/*
 * Checks single rules by sending raw 0x0C frames through LocalBroadcastManager, with no
 * Transmitter and no connection, and by reading sp_demo preferences and the shared model file.
 * setUp resets the static connection state and prepares the host. The screen helpers are reused
 * from AppTest.
 */
package com.example.transmission;

import static com.example.transmission.AppTest.idle;
import static com.example.transmission.AppTest.position;
import static com.example.transmission.AppTest.start;
import static com.example.transmission.AppTest.text;
import static com.example.transmission.AppTest.type;
import static com.example.transmission.AppTest.view;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Spinner;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: frame decoding, the model file's layout, range checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Before
    public void setUp() {
        MainActivity.mState = MainActivity.UART_PROFILE_DISCONNECTED;
        Host.start();
    }

    static void receive(int... frame) {
        // Each int is cast to a byte, so 0xFE travels as -2 and 220 as -36. The intent carries the
        // action and extra names the screens' receivers are expected to use, and the 200 ms idle
        // lets them run.
        byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = (byte) frame[i];
        }
        Intent intent = new Intent("com.example.blebox.ACTION_DATA_AVAILABLE");
        intent.putExtra("com.example.blebox.EXTRA_DATA", bytes);
        LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        idle(200);
    }

    @Test
    public void frameDecoding() {
        SystemActivity system = start(SystemActivity.class);
        // The short AUX frame ends at index 7.
        receive(0xFE, 0x0C, 0xAA, 2, 3, 4, 5, 0xFE);
        // Bytes 3 to 6 map to AUXSpinner1 to 4, so 2 gives position 2 and 5 gives position 5.
        assertEquals(2, position(system, R.id.AUXSpinner1));
        assertEquals(5, position(system, R.id.AUXSpinner4));
        // Alarm 45 tenths, raw stick mode 0 (taken as 1), version 0x0203.
        receive(0xFE, 0x0C, 0x99, 0, 45, 0, 0, 2, 3, 0, 0, 0xFE);
        assertEquals("4.5", text(system, R.id.AUXtextView1));
        assertEquals(1, position(system, R.id.AUXSpinner5));
        // The version is read high byte first: 2*256+3 = 515.
        assertEquals("515", text(system, R.id.AUXtextView2));
        BasicActivity basic = start(BasicActivity.class);
        // Sub-trim bytes are offset by 120; a frame without its trailing FE is ignored.
        receive(0xFE, 0x0C, 0x55, 100, 120, 220, 120, 120, 120, 120, 120, 0xFE);
        receive(0xFE, 0x0C, 0x55, 1, 1, 1, 1, 1, 1, 1, 1, 0x00);
        // The first frame gives 100-120 = -20 in box 1 and 220-120 = 100 in box 3. The second
        // frame ends in 0x00 and must change neither box.
        assertEquals("-20", text(basic, R.id.SUBTRIMeditText1));
        assertEquals("100", text(basic, R.id.SUBTRIMeditText3));
        AdvanceActivity advance = start(AdvanceActivity.class);
        // Elevon rates travel in the order 1, 5, 2, 6, 3, 4.
        receive(0xFE, 0x0C, 0xA2, 1, 121, 125, 122, 126, 123, 124, 0, 0xFE);
        // Byte 3 is the mix flag, and 1 selects ELESpinner1 position 1. The rate bytes less 120
        // give 1 to 6: 122 in the third slot lands in box 2, and 125 in the second slot lands in
        // box 5.
        assertEquals("1", text(advance, R.id.ELEeditText1));
        assertEquals("2", text(advance, R.id.ELEeditText2));
        assertEquals("5", text(advance, R.id.ELEeditText5));
        assertEquals(1, position(advance, R.id.ELESpinner1));
    }

    @Test
    public void modelFileIsSharedByEveryScreen() {
        // Both screens save into the same model01.txt, starting from no file. With preferences
        // cleared, each screen's load must pick its own values back out of it.
        new File(Environment.getExternalStorageDirectory(), "model/model01.txt").delete();
        AdvanceActivity advance = start(AdvanceActivity.class);
        type(advance, R.id.ATTIeditText6, "70");
        type(advance, R.id.VeditText3, "-30");
        view(advance, R.id.SaveDataBotton).performClick();
        SystemActivity system = start(SystemActivity.class);
        type(system, R.id.PROMtextView11, "25");
        ((Spinner) view(system, R.id.AUXSpinner2)).setSelection(4);
        view(system, R.id.SaveDataBotton).performClick();
        AppTest.getPrefs().edit().clear().commit();
        AdvanceActivity advanceAgain = start(AdvanceActivity.class);
        view(advanceAgain, R.id.LoadDataBotton).performClick();
        idle(200);
        assertEquals("70", text(advanceAgain, R.id.ATTIeditText6));
        assertEquals("-30", text(advanceAgain, R.id.VeditText3));
        SystemActivity systemAgain = start(SystemActivity.class);
        view(systemAgain, R.id.LoadDataBotton).performClick();
        idle(200);
        assertEquals("25", text(systemAgain, R.id.PROMtextView11));
        assertEquals(4, position(systemAgain, R.id.AUXSpinner2));
    }

    @Test
    public void rangeRules() {
        BasicActivity basic = start(BasicActivity.class);
        // Out-of-range input falls back to the default rather than the nearest limit: 150 for EPA
        // is stored as 96 and -5 for delay as 100. -100 is at the sub-trim limit and is kept.
        type(basic, R.id.EPALeditText2, "150");
        type(basic, R.id.DELAYeditText3, "-5");
        type(basic, R.id.SUBTRIMeditText5, "-100");
        view(basic, R.id.SystemMenuBotton).performClick();
        assertEquals(96, AppTest.getPrefs().getInt("CH2_EPAL", 0));
        assertEquals(100, AppTest.getPrefs().getInt("CH3_DELAY", 0));
        assertEquals(-100, AppTest.getPrefs().getInt("CH5_SUB", 0));
        // The D/R boxes show the pair of the chosen channel.
        AdvanceActivity advance = start(AdvanceActivity.class);
        // 0xA5 carries four up values, then four down values. Choosing position 2 shows up[2] = 30
        // and down[2] = 70.
        receive(0xFE, 0x0C, 0xA5, 10, 20, 30, 40, 50, 60, 70, 80, 0xFE);
        ((Spinner) view(advance, R.id.DRSpinner2)).setSelection(2);
        idle(100);
        assertEquals("30", text(advance, R.id.DReditText1));
        assertEquals("70", text(advance, R.id.DReditText2));
    }

    static void confirm(android.app.Activity a, int id, String value) {
        android.widget.EditText box = view(a, id);
        // Replaces the text in place and fires Done, the action that triggers each box's check.
        box.getText().replace(0, box.length(), value);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void textThatIsNoNumberTakesTheDefault() {
        BasicActivity basic = start(BasicActivity.class);
        // Text that is not a number falls back to each kind of box's own default: 0 for sub-trim,
        // 96 for an empty EPA box, 100 for elevon rate 1, -50 for V-tail 2 and 0 for a
        // programmable rate.
        confirm(basic, R.id.SUBTRIMeditText2, "-");
        assertEquals("0", text(basic, R.id.SUBTRIMeditText2));
        type(basic, R.id.EPAReditText3, "");
        type(basic, R.id.FSeditText4, "42");
        view(basic, R.id.AdvanceMenuBotton).performClick();
        assertEquals(96, AppTest.getPrefs().getInt("CH3_EPAR", 0));
        assertEquals(42, AppTest.getPrefs().getInt("CH4_FS", 0));
        AdvanceActivity advance = start(AdvanceActivity.class);
        confirm(advance, R.id.ELEeditText1, "-");
        assertEquals("100", text(advance, R.id.ELEeditText1));
        type(advance, R.id.VeditText2, "-");
        view(advance, R.id.SystemMenuBotton).performClick();
        assertEquals(-50, AppTest.getPrefs().getInt("VD2", 0));
        SystemActivity system = start(SystemActivity.class);
        confirm(system, R.id.PROMtextView2, "-");
        assertEquals("0", text(system, R.id.PROMtextView2));
        // The alarm box confirmed with "." shows 11.0, while an empty alarm box is stored as 37
        // when the screen is left.
        confirm(system, R.id.AUXtextView1, ".");
        assertEquals("11.0", text(system, R.id.AUXtextView1));
        type(system, R.id.PROMtextView3, "1.5");
        type(system, R.id.AUXtextView1, "");
        view(system, R.id.BasicMenuBotten).performClick();
        assertEquals(37, AppTest.getPrefs().getInt("VoltAlarm", 0));
        // The fallback of 9 shows that PRM01D3 was written as 0 from "1.5", not merely absent.
        assertEquals(0, AppTest.getPrefs().getInt("PRM01D3", 9));
    }

    @Test
    public void firstRunTakesDeclaredDefaults() {
        BasicActivity basic = start(BasicActivity.class);
        // With no preferences yet, boxes show their declared defaults. Navigating away from
        // SystemActivity must store the defaults for Basic's keys too, such as CH1_EPAL 96 and
        // CH3_REV 1.
        assertEquals("96", text(basic, R.id.EPALeditText1));
        assertEquals("100", text(basic, R.id.DELAYeditText2));
        AdvanceActivity advance = start(AdvanceActivity.class);
        assertEquals("14", text(advance, R.id.ATTIeditText1));
        SystemActivity system = start(SystemActivity.class);
        view(system, R.id.BasicMenuBotten).performClick();
        assertEquals(96, AppTest.getPrefs().getInt("CH1_EPAL", 0));
        assertEquals(1, AppTest.getPrefs().getInt("CH3_REV", 0));
    }

    @Test
    public void emptyModelFileOrUnreadablePickLoadsNothing() throws Exception {
        // An empty model01.txt must leave the typed 77 alone, and the other two screens' loads
        // must not throw. The result with request code 3 points at a file that does not exist;
        // those last calls pass by not throwing.
        File file = new File(Environment.getExternalStorageDirectory(), "model/model01.txt");
        file.getParentFile().mkdirs();
        new java.io.FileOutputStream(file).close();
        BasicActivity basic = start(BasicActivity.class);
        type(basic, R.id.EPALeditText1, "77");
        view(basic, R.id.LoadDataBotton).performClick();
        assertEquals("77", text(basic, R.id.EPALeditText1));
        AdvanceActivity advance = start(AdvanceActivity.class);
        view(advance, R.id.LoadDataBotton).performClick();
        SystemActivity system = start(SystemActivity.class);
        view(system, R.id.LoadDataBotton).performClick();
        Intent picked = new Intent().putExtra("fileName", "none").putExtra("path", file.getParent() + "/none.bin");
        basic.onActivityResult(3, android.app.Activity.RESULT_OK, picked);
        system.onActivityResult(3, android.app.Activity.RESULT_OK, picked);
    }
}
