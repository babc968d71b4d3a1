package com.example.transmission;
import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Holds the channel and mixing settings as public int fields whose initializers act as the reset
 * values. ShareData validates them and stores them in the "sp_demo" preferences.
 */
public class BasicActivity extends Activity {
    /**
     * Reversal flags are limited to 0 or 1. Channel 3 starts at 1, every other channel at 0.
     */
    public int CH1_REVData=0,CH2_REVData=0,CH3_REVData=1,CH4_REVData=0,CH5_REVData=0,CH6_REVData=0,CH7_REVData=0,CH8_REVData=0;
    public int SUBTRIM_Value01=0,SUBTRIM_Value02=0,SUBTRIM_Value03=0,SUBTRIM_Value04=0,SUBTRIM_Value05=0,SUBTRIM_Value06=0,SUBTRIM_Value07=0,SUBTRIM_Value08=0;
    public int EPAL_Value01=96,EPAL_Value02=96,EPAL_Value03=96,EPAL_Value04=96,EPAL_Value05=96,EPAL_Value06=96,EPAL_Value07=96,EPAL_Value08=96;
    public int EPAR_Value01=96,EPAR_Value02=96,EPAR_Value03=96,EPAR_Value04=96,EPAR_Value05=96,EPAR_Value06=96,EPAR_Value07=96,EPAR_Value08=96;
    public int FS_Value01=50,FS_Value02=50,FS_Value03=0,FS_Value04=50,FS_Value05=50,FS_Value06=50,FS_Value07=50,FS_Value08=50;
    public int DELAY_Value01=100,DELAY_Value02=100,DELAY_Value03=100,DELAY_Value04=100,DELAY_Value05=100,DELAY_Value06=100,DELAY_Value07=100,DELAY_Value08=100;
    public int DRMIX_Data=0,DRCH_Data=0,DRSW_Data=0;
    public int DRUP_Data=100,DRUP_Data1=100,DRUP_Data2=100,DRUP_Data3=100,DRUP_Data4=100;
    public int DRDOWN_Data=100,DRDOWN_Data1=100,DRDOWN_Data2=100,DRDOWN_Data3=100,DRDOWN_Data4=100;
    public int ATTICH_Data=0,ATTI_Data1=14,ATTI_Data2=29,ATTI_Data3=44,ATTI_Data4=56,ATTI_Data5=69,ATTI_Data6=88;
    public int ELEMIX_Data=0,ELE_Data1=100,ELE_Data2=100,ELE_Data3=100,ELE_Data4=-100,ELE_Data5=100,ELE_Data6=100;
    public int VMIX_Data=0,V_Data1=50,V_Data2=-50,V_Data3=50,V_Data4=50;
    public int AUXCH5_Data=1,AUXCH6_Data=3,AUXCH7_Data=0,AUXCH8_Data=2;
    public double Valarm_Data = 0;
    /**
     * These fields must be bound to views before ShareData runs. A null one throws before anything
     * is stored.
     */
    EditText SUB_EditText01, SUB_EditText02, SUB_EditText03, SUB_EditText04, SUB_EditText05, SUB_EditText06, SUB_EditText07, SUB_EditText08;
    EditText EPAL_EditText01, EPAL_EditText02, EPAL_EditText03, EPAL_EditText04, EPAL_EditText05, EPAL_EditText06, EPAL_EditText07, EPAL_EditText08;
    EditText EPAR_EditText01, EPAR_EditText02, EPAR_EditText03, EPAR_EditText04, EPAR_EditText05, EPAR_EditText06, EPAR_EditText07, EPAR_EditText08;
    EditText FS_EditText01, FS_EditText02, FS_EditText03, FS_EditText04, FS_EditText05, FS_EditText06, FS_EditText07, FS_EditText08;
    EditText DELAY_EditText01, DELAY_EditText02, DELAY_EditText03, DELAY_EditText04, DELAY_EditText05, DELAY_EditText06, DELAY_EditText07, DELAY_EditText08;

    // Reads the edit fields, resets out-of-range values to their defaults and saves all settings.
    private void ShareData(){
        // Parsing comes before any range check, so empty or non-numeric text in any field makes
        // Integer.parseInt throw NumberFormatException. The method then stops before commit and
        // nothing is saved, though fields parsed before the failing one are already overwritten in
        // memory.
        SUBTRIM_Value01 = Integer.parseInt(SUB_EditText01.getText().toString());
        SUBTRIM_Value02 = Integer.parseInt(SUB_EditText02.getText().toString());
        SUBTRIM_Value03 = Integer.parseInt(SUB_EditText03.getText().toString());
        SUBTRIM_Value04 = Integer.parseInt(SUB_EditText04.getText().toString());
        SUBTRIM_Value05 = Integer.parseInt(SUB_EditText05.getText().toString());
        SUBTRIM_Value06 = Integer.parseInt(SUB_EditText06.getText().toString());
        SUBTRIM_Value07 = Integer.parseInt(SUB_EditText07.getText().toString());
        SUBTRIM_Value08 = Integer.parseInt(SUB_EditText08.getText().toString());
        EPAL_Value01 = Integer.parseInt(EPAL_EditText01.getText().toString());
        EPAL_Value02 = Integer.parseInt(EPAL_EditText02.getText().toString());
        EPAL_Value03 = Integer.parseInt(EPAL_EditText03.getText().toString());
        EPAL_Value04 = Integer.parseInt(EPAL_EditText04.getText().toString());
        EPAL_Value05 = Integer.parseInt(EPAL_EditText05.getText().toString());
        EPAL_Value06 = Integer.parseInt(EPAL_EditText06.getText().toString());
        EPAL_Value07 = Integer.parseInt(EPAL_EditText07.getText().toString());
        EPAL_Value08 = Integer.parseInt(EPAL_EditText08.getText().toString());
        EPAR_Value01 = Integer.parseInt(EPAR_EditText01.getText().toString());
        EPAR_Value02 = Integer.parseInt(EPAR_EditText02.getText().toString());
        EPAR_Value03 = Integer.parseInt(EPAR_EditText03.getText().toString());
        EPAR_Value04 = Integer.parseInt(EPAR_EditText04.getText().toString());
        EPAR_Value05 = Integer.parseInt(EPAR_EditText05.getText().toString());
        EPAR_Value06 = Integer.parseInt(EPAR_EditText06.getText().toString());
        EPAR_Value07 = Integer.parseInt(EPAR_EditText07.getText().toString());
        EPAR_Value08 = Integer.parseInt(EPAR_EditText08.getText().toString());
        FS_Value01 = Integer.parseInt(FS_EditText01.getText().toString());
        FS_Value02 = Integer.parseInt(FS_EditText02.getText().toString());
        FS_Value03 = Integer.parseInt(FS_EditText03.getText().toString());
        FS_Value04 = Integer.parseInt(FS_EditText04.getText().toString());
        FS_Value05 = Integer.parseInt(FS_EditText05.getText().toString());
        FS_Value06 = Integer.parseInt(FS_EditText06.getText().toString());
        FS_Value07 = Integer.parseInt(FS_EditText07.getText().toString());
        FS_Value08 = Integer.parseInt(FS_EditText08.getText().toString());
        DELAY_Value01 = Integer.parseInt(DELAY_EditText01.getText().toString());
        DELAY_Value02 = Integer.parseInt(DELAY_EditText02.getText().toString());
        DELAY_Value03 = Integer.parseInt(DELAY_EditText03.getText().toString());
        DELAY_Value04 = Integer.parseInt(DELAY_EditText04.getText().toString());
        DELAY_Value05 = Integer.parseInt(DELAY_EditText05.getText().toString());
        DELAY_Value06 = Integer.parseInt(DELAY_EditText06.getText().toString());
        DELAY_Value07 = Integer.parseInt(DELAY_EditText07.getText().toString());
        DELAY_Value08 = Integer.parseInt(DELAY_EditText08.getText().toString());
        // From here each value is range-checked. An out-of-range value is replaced by its reset
        // value, not clamped to the nearest limit: a subtrim of 150 becomes 0, not 100. `|`
        // evaluates both comparisons, which for plain ints gives the same result as `||`.
        if(CH1_REVData>1 | CH1_REVData < 0)CH1_REVData = 0;
        if(CH2_REVData>1 | CH2_REVData < 0)CH2_REVData = 0;
        if(CH3_REVData>1 | CH3_REVData < 0)CH3_REVData = 1;
        if(CH4_REVData>1 | CH4_REVData < 0)CH4_REVData = 0;
        if(CH5_REVData>1 | CH5_REVData < 0)CH5_REVData = 0;
        if(CH6_REVData>1 | CH6_REVData < 0)CH6_REVData = 0;
        if(CH7_REVData>1 | CH7_REVData < 0)CH7_REVData = 0;
        if(CH8_REVData>1 | CH8_REVData < 0)CH8_REVData = 0;
        // Through the delay block, every reset value equals the field's initializer, so a bad
        // entry restores the value the activity starts with. Keep the two in step when changing a
        // default.
        if(SUBTRIM_Value01>100 | SUBTRIM_Value01 < -100)SUBTRIM_Value01 = 0;
        if(SUBTRIM_Value02>100 | SUBTRIM_Value02 < -100)SUBTRIM_Value02 = 0;
        if(SUBTRIM_Value03>100 | SUBTRIM_Value03 < -100)SUBTRIM_Value03 = 0;
        if(SUBTRIM_Value04>100 | SUBTRIM_Value04 < -100)SUBTRIM_Value04 = 0;
        if(SUBTRIM_Value05>100 | SUBTRIM_Value05 < -100)SUBTRIM_Value05 = 0;
        if(SUBTRIM_Value06>100 | SUBTRIM_Value06 < -100)SUBTRIM_Value06 = 0;
        if(SUBTRIM_Value07>100 | SUBTRIM_Value07 < -100)SUBTRIM_Value07 = 0;
        if(SUBTRIM_Value08>100 | SUBTRIM_Value08 < -100)SUBTRIM_Value08 = 0;
        // End points accept 0 to 120, above the 100 limit used by most other settings, and reset
        // to 96.
        if(EPAL_Value01>120 | EPAL_Value01 < 0)EPAL_Value01 = 96;
        if(EPAL_Value02>120 | EPAL_Value02 < 0)EPAL_Value02 = 96;
        if(EPAL_Value03>120 | EPAL_Value03 < 0)EPAL_Value03 = 96;
        if(EPAL_Value04>120 | EPAL_Value04 < 0)EPAL_Value04 = 96;
        if(EPAL_Value05>120 | EPAL_Value05 < 0)EPAL_Value05 = 96;
        if(EPAL_Value06>120 | EPAL_Value06 < 0)EPAL_Value06 = 96;
        if(EPAL_Value07>120 | EPAL_Value07 < 0)EPAL_Value07 = 96;
        if(EPAL_Value08>120 | EPAL_Value08 < 0)EPAL_Value08 = 96;
        if(EPAR_Value01>120 | EPAR_Value01 < 0)EPAR_Value01 = 96;
        if(EPAR_Value02>120 | EPAR_Value02 < 0)EPAR_Value02 = 96;
        if(EPAR_Value03>120 | EPAR_Value03 < 0)EPAR_Value03 = 96;
        if(EPAR_Value04>120 | EPAR_Value04 < 0)EPAR_Value04 = 96;
        if(EPAR_Value05>120 | EPAR_Value05 < 0)EPAR_Value05 = 96;
        if(EPAR_Value06>120 | EPAR_Value06 < 0)EPAR_Value06 = 96;
        if(EPAR_Value07>120 | EPAR_Value07 < 0)EPAR_Value07 = 96;
        if(EPAR_Value08>120 | EPAR_Value08 < 0)EPAR_Value08 = 96;
        if(FS_Value01>100 | FS_Value01 < 0)FS_Value01 = 50;
        if(FS_Value02>100 | FS_Value02 < 0)FS_Value02 = 50;
        // Channel 3 failsafe resets to 0 rather than 50, matching its initializer. This is the
        // same channel whose reversal flag starts at 1.
        if(FS_Value03>100 | FS_Value03 < 0)FS_Value03 = 0;
        if(FS_Value04>100 | FS_Value04 < 0)FS_Value04 = 50;
        if(FS_Value05>100 | FS_Value05 < 0)FS_Value05 = 50;
        if(FS_Value06>100 | FS_Value06 < 0)FS_Value06 = 50;
        if(FS_Value07>100 | FS_Value07 < 0)FS_Value07 = 50;
        if(FS_Value08>100 | FS_Value08 < 0)FS_Value08 = 50;
        if(DELAY_Value01>100 | DELAY_Value01 < 0)DELAY_Value01 = 100;
        if(DELAY_Value02>100 | DELAY_Value02 < 0)DELAY_Value02 = 100;
        if(DELAY_Value03>100 | DELAY_Value03 < 0)DELAY_Value03 = 100;
        if(DELAY_Value04>100 | DELAY_Value04 < 0)DELAY_Value04 = 100;
        if(DELAY_Value05>100 | DELAY_Value05 < 0)DELAY_Value05 = 100;
        if(DELAY_Value06>100 | DELAY_Value06 < 0)DELAY_Value06 = 100;
        if(DELAY_Value07>100 | DELAY_Value07 < 0)DELAY_Value07 = 100;
        if(DELAY_Value08>100 | DELAY_Value08 < 0)DELAY_Value08 = 100;
        // The remaining values are not read from the edit fields in this method. They are only
        // checked as they currently stand, then saved.
        if(DRMIX_Data >1 | DRMIX_Data < 0)DRMIX_Data = 0;
        // DRCH accepts 0 to 4, while the DR mix and switch flags accept only 0 or 1.
        if(DRCH_Data >4 | DRCH_Data < 0)DRCH_Data = 0;
        if(DRSW_Data >1 | DRSW_Data < 0)DRSW_Data = 0;
        if(DRUP_Data >100 | DRUP_Data < 0)DRUP_Data = 100;
        if(DRUP_Data1 >100 | DRUP_Data1 < 0)DRUP_Data1 = 100;
        if(DRUP_Data2 >100 | DRUP_Data2 < 0)DRUP_Data2 = 100;
        if(DRUP_Data3 >100 | DRUP_Data3 < 0)DRUP_Data3 = 100;
        if(DRUP_Data4 >100 | DRUP_Data4 < 0)DRUP_Data4 = 100;
        if(DRDOWN_Data >100 | DRDOWN_Data < 0)DRDOWN_Data = 100;
        if(DRDOWN_Data1 >100 | DRDOWN_Data1 < 0)DRDOWN_Data1 = 100;
        if(DRDOWN_Data2 >100 | DRDOWN_Data2 < 0)DRDOWN_Data2 = 100;
        if(DRDOWN_Data3 >100 | DRDOWN_Data3 < 0)DRDOWN_Data3 = 100;
        if(DRDOWN_Data4 >100 | DRDOWN_Data4 < 0)DRDOWN_Data4 = 100;
        if(ATTICH_Data >5 | ATTICH_Data < 0)ATTICH_Data = 4;
        if(ATTI_Data1 >100 | ATTI_Data1 < 0)ATTI_Data1 = 14;
        if(ATTI_Data2 >100 | ATTI_Data2 < 0)ATTI_Data2 = 29;
        if(ATTI_Data3 >100 | ATTI_Data3 < 0)ATTI_Data3 = 44;
        if(ATTI_Data4 >100 | ATTI_Data4 < 0)ATTI_Data4 = 56;
        if(ATTI_Data5 >100 | ATTI_Data5 < 0)ATTI_Data5 = 69;
        if(ATTI_Data6 >100 | ATTI_Data6 < 0)ATTI_Data6 = 88;
        if(ELEMIX_Data >1 | ELEMIX_Data < 0)ELEMIX_Data = 0;
        // These mix values are signed, -100 to 100. ELE_Data4 and V_Data2 fall back to negative
        // defaults, matching their initializers.
        if(ELE_Data1 >100 | ELE_Data1 < -100)ELE_Data1 = 100;
        if(ELE_Data2 >100 | ELE_Data2 < -100)ELE_Data2 = 100;
        if(ELE_Data3 >100 | ELE_Data3 < -100)ELE_Data3 = 100;
        if(ELE_Data4 >100 | ELE_Data4 < -100)ELE_Data4 = -100;
        if(ELE_Data5 >100 | ELE_Data5 < -100)ELE_Data5 = 100;
        if(ELE_Data6 >100 | ELE_Data6 < -100)ELE_Data6 = 100;
        if(VMIX_Data >1 | VMIX_Data < 0)VMIX_Data = 0;
        if(V_Data1 >100 | V_Data1 < -100)V_Data1 = 50;
        if(V_Data2 >100 | V_Data2 < -100)V_Data2 = -50;
        if(V_Data3 >100 | V_Data3 < -100)V_Data3 = 50;
        if(V_Data4 >100 | V_Data4 < -100)V_Data4 = 50;
        if(AUXCH5_Data >5 | AUXCH5_Data < 0)AUXCH5_Data = 1;
        if(AUXCH6_Data >5 | AUXCH6_Data < 0)AUXCH6_Data = 3;
        if(AUXCH7_Data >5 | AUXCH7_Data < 0)AUXCH7_Data = 0;
        if(AUXCH8_Data >5 | AUXCH8_Data < 0)AUXCH8_Data = 2;
        // Valarm_Data is a double, so fractional values between 0 and 50 pass unchanged.
        if(Valarm_Data >50 | Valarm_Data < 0)Valarm_Data = 0;
        if(VoltAlarm >500 | VoltAlarm < 0)VoltAlarm = 37;
        if(STKMODE_Data >4 | STKMODE_Data < 0)STKMODE_Data = 1;
        if(PRMMIX01_Data >2 | PRMMIX01_Data < 0)PRMMIX01_Data = 0;
        if(PRMMAS01_Data >10 | PRMMAS01_Data < 0)PRMMAS01_Data = 0;
        if(PRMSLA01_Data >10 | PRMSLA01_Data < 0)PRMSLA01_Data = 3;
        if(PRM01_Data1 >100 | PRM01_Data1 < -100)PRM01_Data1 = 0;
        if(PRM01_Data2 >100 | PRM01_Data2 < -100)PRM01_Data2 = 0;
        if(PRM01_Data3 >100 | PRM01_Data3 < -100)PRM01_Data3 = 0;
        if(PRMMIX02_Data >2 | PRMMIX02_Data < 0)PRMMIX02_Data = 0;
        if(PRMMAS02_Data >10 | PRMMAS02_Data < 0)PRMMAS02_Data = 1;
        if(PRMSLA02_Data >10 | PRMSLA02_Data < 0)PRMSLA02_Data = 5;
        if(PRM02_Data1 >100 | PRM02_Data1 < -100)PRM02_Data1 = 0;
        if(PRM02_Data2 >100 | PRM02_Data2 < -100)PRM02_Data2 = 0;
        if(PRM02_Data3 >100 | PRM02_Data3 < -100)PRM02_Data3 = 0;
        // Mode 0 is Context.MODE_PRIVATE. The file name "sp_demo" and every key below make up the
        // stored format. Code that loads these settings must use the same names, and renaming a
        // key leaves values saved under the old name unread.
        SharedPreferences sp = getSharedPreferences("sp_demo",0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("age",11);
        editor.putInt("CH1_SUB",SUBTRIM_Value01);
        editor.putInt("CH2_SUB",SUBTRIM_Value02);
        editor.putInt("CH3_SUB",SUBTRIM_Value03);
        editor.putInt("CH4_SUB",SUBTRIM_Value04);
        editor.putInt("CH5_SUB",SUBTRIM_Value05);
        editor.putInt("CH6_SUB",SUBTRIM_Value06);
        editor.putInt("CH7_SUB",SUBTRIM_Value07);
        editor.putInt("CH8_SUB",SUBTRIM_Value08);
        editor.putInt("CH1_REV",CH1_REVData);
        editor.putInt("CH2_REV",CH2_REVData);
        editor.putInt("CH3_REV",CH3_REVData);
        editor.putInt("CH4_REV",CH4_REVData);
        editor.putInt("CH5_REV",CH5_REVData);
        editor.putInt("CH6_REV",CH6_REVData);
        editor.putInt("CH7_REV",CH7_REVData);
        editor.putInt("CH8_REV",CH8_REVData);
        editor.putInt("CH1_EPAL",EPAL_Value01);
        editor.putInt("CH2_EPAL",EPAL_Value02);
        editor.putInt("CH3_EPAL",EPAL_Value03);
        editor.putInt("CH4_EPAL",EPAL_Value04);
        editor.putInt("CH5_EPAL",EPAL_Value05);
        editor.putInt("CH6_EPAL",EPAL_Value06);
        editor.putInt("CH7_EPAL",EPAL_Value07);
        editor.putInt("CH8_EPAL",EPAL_Value08);
        editor.putInt("CH1_EPAR",EPAR_Value01);
        editor.putInt("CH2_EPAR",EPAR_Value02);
        editor.putInt("CH3_EPAR",EPAR_Value03);
        editor.putInt("CH4_EPAR",EPAR_Value04);
        editor.putInt("CH5_EPAR",EPAR_Value05);
        editor.putInt("CH6_EPAR",EPAR_Value06);
        editor.putInt("CH7_EPAR",EPAR_Value07);
        editor.putInt("CH8_EPAR",EPAR_Value08);
        editor.putInt("CH1_FS",FS_Value01);
        editor.putInt("CH2_FS",FS_Value02);
        editor.putInt("CH3_FS",FS_Value03);
        editor.putInt("CH4_FS",FS_Value04);
        editor.putInt("CH5_FS",FS_Value05);
        editor.putInt("CH6_FS",FS_Value06);
        editor.putInt("CH7_FS",FS_Value07);
        editor.putInt("CH8_FS",FS_Value08);
        editor.putInt("CH1_DELAY",DELAY_Value01);
        editor.putInt("CH2_DELAY",DELAY_Value02);
        editor.putInt("CH3_DELAY",DELAY_Value03);
        editor.putInt("CH4_DELAY",DELAY_Value04);
        editor.putInt("CH5_DELAY",DELAY_Value05);
        editor.putInt("CH6_DELAY",DELAY_Value06);
        editor.putInt("CH7_DELAY",DELAY_Value07);
        editor.putInt("CH8_DELAY",DELAY_Value08);
        editor.putInt("DRMIX",DRMIX_Data);
        editor.putInt("DRCH",DRCH_Data);
        editor.putInt("DRSW",DRSW_Data);
        editor.putInt("DRUP",DRUP_Data);
        editor.putInt("DRUP01",DRUP_Data1);
        editor.putInt("DRUP02",DRUP_Data2);
        editor.putInt("DRUP03",DRUP_Data3);
        editor.putInt("DRUP04",DRUP_Data4);
        editor.putInt("DRDOWN",DRDOWN_Data);
        editor.putInt("DRDOWN01",DRDOWN_Data1);
        editor.putInt("DRDOWN02",DRDOWN_Data2);
        editor.putInt("DRDOWN03",DRDOWN_Data3);
        editor.putInt("DRDOWN04",DRDOWN_Data4);
        editor.putInt("ATTICH",ATTICH_Data);
        editor.putInt("ATTID1",ATTI_Data1);
        editor.putInt("ATTID2",ATTI_Data2);
        editor.putInt("ATTID3",ATTI_Data3);
        editor.putInt("ATTID4",ATTI_Data4);
        editor.putInt("ATTID5",ATTI_Data5);
        editor.putInt("ATTID6",ATTI_Data6);
        editor.putInt("ELEMIX",ELEMIX_Data);
        editor.putInt("ELED1",ELE_Data1);
        editor.putInt("ELED2",ELE_Data2);
        editor.putInt("ELED3",ELE_Data3);
        editor.putInt("ELED4",ELE_Data4);
        editor.putInt("ELED5",ELE_Data5);
        editor.putInt("ELED6",ELE_Data6);
        editor.putInt("VMIX",VMIX_Data);
        editor.putInt("VD1",V_Data1);
        editor.putInt("VD2",V_Data2);
        editor.putInt("VD3",V_Data3);
        editor.putInt("VD4",V_Data4);
        editor.putInt("AUXCH5",AUXCH5_Data);
        editor.putInt("AUXCH6",AUXCH6_Data);
        editor.putInt("AUXCH7",AUXCH7_Data);
        editor.putInt("AUXCH8",AUXCH8_Data);
        // STKMODE and the programmable-mix values were range-checked above, but Version_Data is
        // written without any check.
        editor.putInt("STKMODE",STKMODE_Data);
        editor.putInt("PRMMIX01",PRMMIX01_Data);
        editor.putInt("PRMMAS01",PRMMAS01_Data);
        editor.putInt("PRMSLA01",PRMSLA01_Data);
        editor.putInt("PRM01D1",PRM01_Data1);
        editor.putInt("PRM01D2",PRM01_Data2);
        editor.putInt("PRM01D3",PRM01_Data3);
        editor.putInt("PRMMIX02",PRMMIX02_Data);
        editor.putInt("PRMMAS02",PRMMAS02_Data);
        editor.putInt("PRMSLA02",PRMSLA02_Data);
        editor.putInt("PRM02D1",PRM02_Data1);
        editor.putInt("PRM02D2",PRM02_Data2);
        editor.putInt("PRM02D3",PRM02_Data3);
        editor.putInt("VoltAlarm",VoltAlarm);
        editor.putInt("Version",Version_Data);
        // commit() stores all the puts in one write and blocks the calling thread until it
        // finishes. No value reaches storage before this line, so an exception anywhere above
        // leaves the saved settings unchanged.
        editor.commit();
    }
}
