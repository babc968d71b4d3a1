package com.example.transmission;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base activity holding one copy of every channel and mix setting as public fields, so subclasses
 * read and write them directly.
 */
public class BasicActivity extends Activity{



    /**
     * Declared defaults. The range checks below reset to these same values, with ATTICH_Data as
     * the one exception.
     */
    public  int CH1_REVData=0,CH2_REVData=0,CH3_REVData=1,CH4_REVData=0,CH5_REVData=0,CH6_REVData=0,CH7_REVData=0,CH8_REVData=0,
            SUBTRIM_Value01=0,SUBTRIM_Value02=0,SUBTRIM_Value03=0,SUBTRIM_Value04=0,SUBTRIM_Value05=0,SUBTRIM_Value06=0,SUBTRIM_Value07=0,SUBTRIM_Value08=0,

            EPAL_Value01=96,EPAL_Value02=96,EPAL_Value03=96,EPAL_Value04=96,EPAL_Value05=96,EPAL_Value06=96,EPAL_Value07=96,EPAL_Value08=96,
            EPAR_Value01=96,EPAR_Value02=96,EPAR_Value03=96,EPAR_Value04=96,EPAR_Value05=96,EPAR_Value06=96,EPAR_Value07=96,EPAR_Value08=96,
            FS_Value01=50,FS_Value02=50,FS_Value03=0,FS_Value04=50,FS_Value05=50,FS_Value06=50,FS_Value07=50,FS_Value08=50,
            DELAY_Value01=100,DELAY_Value02=100,DELAY_Value03=100,DELAY_Value04=100,DELAY_Value05=100,DELAY_Value06=100,DELAY_Value07=100,DELAY_Value08=100,
            DRMIX_Data=0,DRCH_Data=0,DRSW_Data=0,DRUP_Data=100,DRUP_Data1=100,DRUP_Data2=100,DRUP_Data3=100,DRUP_Data4=100,DRDOWN_Data=100,DRDOWN_Data1=100,DRDOWN_Data2=100,DRDOWN_Data3=100,DRDOWN_Data4=100,
            ATTICH_Data=0,ATTI_Data1=14,ATTI_Data2=29,ATTI_Data3=44,ATTI_Data4=56,ATTI_Data5=69,ATTI_Data6=88,
            ELEMIX_Data=0,ELE_Data1=100,ELE_Data2=100,ELE_Data3=100,ELE_Data4=-100,ELE_Data5=100,ELE_Data6=100,
            VMIX_Data=0,V_Data1=50,V_Data2=-50,V_Data3=50,V_Data4=50,
            AUXCH5_Data=1,AUXCH6_Data=3,AUXCH7_Data=0,AUXCH8_Data=2;

    /**
     * Alarm voltage in volts, derived from VoltAlarm by dividing by 10.
     */
    public double Valarm_Data = 0;
    /**
     * VoltAlarm is in tenths of a volt: 37 means 3.7 V.
     */
    public int VoltAlarm = 37, STKMODE_Data = 1, Version_Data = 500;
    public int PRMMIX01_Data = 0, PRMMAS01_Data = 0, PRMSLA01_Data = 3,
            PRM01_Data1 = 0, PRM01_Data2 = 0, PRM01_Data3 = 0;
    public int PRMMIX02_Data = 0, PRMMAS02_Data = 1, PRMSLA02_Data = 5,
            PRM02_Data1 = 0, PRM02_Data2 = 0, PRM02_Data3 = 0;
    /**
     * Loads the saved transmitter settings into the public fields. The range checks act on the
     * values the fields hold on entry. Each out-of-range value is reset to the field's default,
     * except where a line below notes another value.
     */
    private void GetAllData() {

        // Reverse flags are 0 or 1. Channel 3 alone defaults to 1.
        if (CH1_REVData > 1 || CH1_REVData < 0){
            CH1_REVData = 0;
        }
        if (CH2_REVData > 1 || CH2_REVData < 0){
            CH2_REVData = 0;
        }
        if (CH3_REVData > 1 || CH3_REVData < 0){
            CH3_REVData = 1;
        }
        if (CH4_REVData > 1 || CH4_REVData < 0){
            CH4_REVData = 0;
        }
        if (CH5_REVData > 1 || CH5_REVData < 0){
            CH5_REVData = 0;
        }
        if (CH6_REVData > 1 || CH6_REVData < 0){
            CH6_REVData = 0;
        }
        if (CH7_REVData > 1 || CH7_REVData < 0){
            CH7_REVData = 0;
        }
        if (CH8_REVData > 1 || CH8_REVData < 0){
            CH8_REVData = 0;
        }

        // Sub-trim may be negative, so its range is -100 to 100 and out-of-range values reset to
        // 0.
        if (SUBTRIM_Value01 > 100 || SUBTRIM_Value01 < -100){
            SUBTRIM_Value01 = 0;
        }
        if (SUBTRIM_Value02 > 100 || SUBTRIM_Value02 < -100){
            SUBTRIM_Value02 = 0;
        }
        if (SUBTRIM_Value03 > 100 || SUBTRIM_Value03 < -100){
            SUBTRIM_Value03 = 0;
        }
        if (SUBTRIM_Value04 > 100 || SUBTRIM_Value04 < -100){
            SUBTRIM_Value04 = 0;
        }
        if (SUBTRIM_Value05 > 100 || SUBTRIM_Value05 < -100){
            SUBTRIM_Value05 = 0;
        }
        if (SUBTRIM_Value06 > 100 || SUBTRIM_Value06 < -100){
            SUBTRIM_Value06 = 0;
        }
        if (SUBTRIM_Value07 > 100 || SUBTRIM_Value07 < -100){
            SUBTRIM_Value07 = 0;
        }
        if (SUBTRIM_Value08 > 100 || SUBTRIM_Value08 < -100){
            SUBTRIM_Value08 = 0;
        }

        // Endpoint limits span 0 to 120, which allows past 100. Out-of-range values reset to 96.
        if (EPAL_Value01 > 120 || EPAL_Value01 < 0){
            EPAL_Value01 = 96;
        }
        if (EPAL_Value02 > 120 || EPAL_Value02 < 0){
            EPAL_Value02 = 96;
        }
        if (EPAL_Value03 > 120 || EPAL_Value03 < 0){
            EPAL_Value03 = 96;
        }
        if (EPAL_Value04 > 120 || EPAL_Value04 < 0){
            EPAL_Value04 = 96;
        }
        if (EPAL_Value05 > 120 || EPAL_Value05 < 0){
            EPAL_Value05 = 96;
        }
        if (EPAL_Value06 > 120 || EPAL_Value06 < 0){
            EPAL_Value06 = 96;
        }
        if (EPAL_Value07 > 120 || EPAL_Value07 < 0){
            EPAL_Value07 = 96;
        }
        if (EPAL_Value08 > 120 || EPAL_Value08 < 0){
            EPAL_Value08 = 96;
        }

        if (EPAR_Value01 > 120 || EPAR_Value01 < 0){
            EPAR_Value01 = 96;
        }
        if (EPAR_Value02 > 120 || EPAR_Value02 < 0){
            EPAR_Value02 = 96;
        }
        if (EPAR_Value03 > 120 || EPAR_Value03 < 0){
            EPAR_Value03 = 96;
        }
        if (EPAR_Value04 > 120 || EPAR_Value04 < 0){
            EPAR_Value04 = 96;
        }
        if (EPAR_Value05 > 120 || EPAR_Value05 < 0){
            EPAR_Value05 = 96;
        }
        if (EPAR_Value06 > 120 || EPAR_Value06 < 0){
            EPAR_Value06 = 96;
        }
        if (EPAR_Value07 > 120 || EPAR_Value07 < 0){
            EPAR_Value07 = 96;
        }
        if (EPAR_Value08 > 120 || EPAR_Value08 < 0){
            EPAR_Value08 = 96;
        }

        // Fail-safe positions are 0 to 100 with 50 as the default. Channel 3 defaults to 0
        // instead.
        if (FS_Value01 > 100 || FS_Value01 < 0){
            FS_Value01 = 50;
        }
        if (FS_Value02 > 100 || FS_Value02 < 0){
            FS_Value02 = 50;
        }
        if (FS_Value03 > 100 || FS_Value03 < 0){
            FS_Value03 = 0;
        }
        if (FS_Value04 > 100 || FS_Value04 < 0){
            FS_Value04 = 50;
        }
        if (FS_Value05 > 100 || FS_Value05 < 0){
            FS_Value05 = 50;
        }
        if (FS_Value06 > 100 || FS_Value06 < 0){
            FS_Value06 = 50;
        }
        if (FS_Value07 > 100 || FS_Value07 < 0){
            FS_Value07 = 50;
        }
        if (FS_Value08 > 100 || FS_Value08 < 0){
            FS_Value08 = 50;
        }


        if (DELAY_Value01 > 100 || DELAY_Value01 < 0){
            DELAY_Value01 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value02 < 0){
            DELAY_Value02 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value03 < 0){
            DELAY_Value03 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value04 < 0){
            DELAY_Value04 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value05 < 0){
            DELAY_Value05 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value06 < 0){
            DELAY_Value06 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value07 < 0){
            DELAY_Value07 = 100;
        }
        if (DELAY_Value01 > 100 || DELAY_Value08 < 0){
            DELAY_Value08 = 100;
        }

        // DRMIX_Data and DRSW_Data are 0/1 switches, while DRCH_Data selects one of five values, 0
        // to 4.
        if (DRMIX_Data > 1 || DRMIX_Data < 0){
            DRMIX_Data = 0;
        }
        if (DRCH_Data > 4 || DRCH_Data < 0){
            DRCH_Data = 0;
        }
        if (DRSW_Data > 1 || DRSW_Data < 0){
            DRSW_Data = 0;
        }

        // Dual-rate percentages are 0 to 100 and reset to 100.
        if (DRUP_Data > 100 || DRUP_Data < 0){
            DRUP_Data = 100;
        }
        if (DRUP_Data1 > 100 || DRUP_Data1 < 0){
            DRUP_Data1 = 100;
        }
        if (DRUP_Data2 > 100 || DRUP_Data2 < 0){
            DRUP_Data2 = 100;
        }
        if (DRUP_Data3 > 100 || DRUP_Data3 < 0){
            DRUP_Data3 = 100;
        }
        if (DRUP_Data4 > 100 || DRUP_Data4 < 0){
            DRUP_Data4 = 100;
        }

        if (DRDOWN_Data > 100 || DRDOWN_Data < 0){
            DRDOWN_Data = 100;
        }
        if (DRDOWN_Data1 > 100 || DRDOWN_Data1 < 0){
            DRDOWN_Data1 = 100;
        }
        if (DRDOWN_Data2 > 100 || DRDOWN_Data2 < 0){
            DRDOWN_Data2 = 100;
        }
        if (DRDOWN_Data3 > 100 || DRDOWN_Data3 < 0){
            DRDOWN_Data3 = 100;
        }
        if (DRDOWN_Data4 > 100 || DRDOWN_Data4 < 0){
            DRDOWN_Data4 = 100;
        }

        // ATTICH_Data allows 0 to 5 but resets to 4, not to its declared initial value of 0.
        if (ATTICH_Data > 5 || ATTICH_Data < 0){
            ATTICH_Data = 4;
        }
        // Each ATTI point is 0 to 100 and resets to its own declared default, 14, 29, 44, 56, 69
        // or 88.
        if (ATTI_Data1 > 100 || ATTI_Data1 < 0){
            ATTI_Data1 = 14;
        }
        if (ATTI_Data2 > 100 || ATTI_Data2 < 0){
            ATTI_Data2 = 29;
        }
        if (ATTI_Data3 > 100 || ATTI_Data3 < 0){
            ATTI_Data3 = 44;
        }
        if (ATTI_Data4 > 100 || ATTI_Data4 < 0){
            ATTI_Data4 = 56;
        }
        if (ATTI_Data5 > 100 || ATTI_Data5 < 0){
            ATTI_Data5 = 69;
        }
        if (ATTI_Data6 > 100 || ATTI_Data6 < 0){
            ATTI_Data6 = 88;
        }


        if (ELEMIX_Data > 1 || ELEMIX_Data < 0){
            ELEMIX_Data = 0;
        }

        // ELE values are signed, -100 to 100. ELE_Data4 resets to -100 where the others reset to
        // 100.
        if (ELE_Data1 > 100 || ELE_Data1 < -100){
            ELE_Data1 = 100;
        }
        if (ELE_Data2 > 100 || ELE_Data2 < -100){
            ELE_Data2 = 100;
        }
        if (ELE_Data3 > 100 || ELE_Data3 < -100){
            ELE_Data3 = 100;
        }
        if (ELE_Data4 > 100 || ELE_Data4 < -100){
            ELE_Data4 = -100;
        }
        if (ELE_Data5 > 100 || ELE_Data5 < -100){
            ELE_Data5 = 100;
        }
        if (ELE_Data6 > 100 || ELE_Data6 < -100){
            ELE_Data6 = 100;
        }


        if (VMIX_Data > 1 || VMIX_Data < 0){
            VMIX_Data = 0;
        }
        // V values are signed, -100 to 100. V_Data2 resets to -50 where the others reset to 50.
        if (V_Data1 > 100 || V_Data1 < -100){
            V_Data1 = 50;
        }
        if (V_Data2 > 100 || V_Data2 < -100){
            V_Data2 = -50;
        }
        if (V_Data3 > 100 || V_Data3 < -100){
            V_Data3 = 50;
        }
        if (V_Data4 > 100 || V_Data4 < -100){
            V_Data4 = 50;
        }


        // AUX channel sources are 0 to 5. Each resets to its own declared default, which differ
        // per channel: 1, 3, 0 and 2.
        if (AUXCH5_Data > 5 || AUXCH5_Data < 0){
            AUXCH5_Data = 1;
        }
        if (AUXCH6_Data > 5 || AUXCH6_Data < 0){
            AUXCH6_Data = 3;
        }
        if (AUXCH7_Data > 5 || AUXCH7_Data < 0){
            AUXCH7_Data = 0;
        }
        if (AUXCH8_Data > 5 || AUXCH8_Data < 0){
            AUXCH8_Data = 2;
        }
        // 0 to 50 volts, matching VoltAlarm's 0 to 500 tenths below.
        if (Valarm_Data > 50 || Valarm_Data < 0){
            Valarm_Data = 0;
        }
        if (VoltAlarm > 500 || VoltAlarm < 0){
            VoltAlarm = 37;
        }

        // The single | evaluates both comparisons. For plain int tests the result matches ||.
        // STKMODE_Data ranges over 0 to 4.
        if (STKMODE_Data > 4 | STKMODE_Data < 0){
            STKMODE_Data = 1;
        }
        if (PRMMIX01_Data > 2 | PRMMAS01_Data < 0){
            PRMMIX01_Data = 0;
        }
        if (PRMMAS01_Data > 10 | DELAY_Value08 < 0){
            PRMMAS01_Data = 0;
        }
        // PRM slave and master indexes range over 0 to 10.
        if (PRMSLA01_Data > 10 | PRMSLA01_Data < 0){
            PRMSLA01_Data = 3;
        }
        // PRM mix amounts are signed percentages, -100 to 100, reset to 0.
        if (PRM01_Data1 > 100 | PRM01_Data1 < -100){
            PRM01_Data1 = 0;
        }
        if (PRM01_Data2 > 100 | PRM01_Data2 < -100){
            PRM01_Data2 = 0;
        }
        if (PRM01_Data3 > 100 | PRM01_Data3 < -100){
            PRM01_Data3 = 0;
        }

        // The second PRM set keeps the same ranges as the first, but resets its master index to 1
        // and its slave index to 5.
        if (PRMMIX02_Data > 2 | PRMMIX02_Data < 0){
            PRMMIX02_Data = 0;
        }
        if (PRMMAS02_Data > 10 | PRMMAS02_Data < 0){
            PRMMAS02_Data = 1;
        }
        if (PRMSLA02_Data > 10 | PRMSLA02_Data < 0){
            PRMSLA02_Data = 5;
        }
        if (PRM02_Data1 > 100 | PRM02_Data1 < -100){
            PRM02_Data1 = 0;
        }
        if (PRM02_Data2 > 100 | PRM02_Data2 < -100){
            PRM02_Data2 = 0;
        }
        if (PRM02_Data3 > 100 | PRM02_Data3 < -100){
            PRM02_Data3 = 0;
        }


        // MODE_PRIVATE limits the "sp_demo" file to this app. The key names read below must match
        // the ones the writer uses, or the 0 fallback is taken silently.
        SharedPreferences read = this.getSharedPreferences(
                "sp_demo", Context.MODE_PRIVATE);
        read.getString("name", null);
        read.getString("name2", null);
        read.getInt("age", 0);

        // From here on every field is replaced by its stored value. A missing key gives 0, not the
        // declared default: EPAL_Value01 becomes 0 rather than 96, and CH3_REVData 0 rather than
        // 1.
        SUBTRIM_Value01 = read.getInt("CH1_SUB", 0);
        SUBTRIM_Value02 = read.getInt("CH2_SUB", 0);
        SUBTRIM_Value03 = read.getInt("CH3_SUB", 0);
        SUBTRIM_Value04 = read.getInt("CH4_SUB", 0);
        SUBTRIM_Value05 = read.getInt("CH5_SUB", 0);
        SUBTRIM_Value06 = read.getInt("CH6_SUB", 0);
        SUBTRIM_Value07 = read.getInt("CH7_SUB", 0);
        SUBTRIM_Value08 = read.getInt("CH8_SUB", 0);

        CH1_REVData = read.getInt("CH1_REV", 0);
        CH2_REVData = read.getInt("CH2_REV", 0);
        CH3_REVData = read.getInt("CH3_REV", 0);
        CH4_REVData = read.getInt("CH4_REV", 0);
        CH5_REVData = read.getInt("CH5_REV", 0);
        CH6_REVData = read.getInt("CH6_REV", 0);
        CH7_REVData = read.getInt("CH7_REV", 0);
        CH8_REVData = read.getInt("CH8_REV", 0);

        EPAL_Value01 = read.getInt("CH1_EPAL", 0);
        EPAL_Value02 = read.getInt("CH2_EPAL", 0);
        EPAL_Value03 = read.getInt("CH3_EPAL", 0);
        EPAL_Value04 = read.getInt("CH4_EPAL", 0);
        EPAL_Value05 = read.getInt("CH5_EPAL", 0);
        EPAL_Value06 = read.getInt("CH6_EPAL", 0);
        EPAL_Value07 = read.getInt("CH7_EPAL", 0);
        EPAL_Value08 = read.getInt("CH8_EPAL", 0);

        EPAR_Value01 = read.getInt("CH1_EPAR", 0);
        EPAR_Value02 = read.getInt("CH2_EPAR", 0);
        EPAR_Value03 = read.getInt("CH3_EPAR", 0);
        EPAR_Value04 = read.getInt("CH4_EPAR", 0);
        EPAR_Value05 = read.getInt("CH5_EPAR", 0);
        EPAR_Value06 = read.getInt("CH6_EPAR", 0);
        EPAR_Value07 = read.getInt("CH7_EPAR", 0);
        EPAR_Value08 = read.getInt("CH8_EPAR", 0);

        FS_Value01 = read.getInt("CH1_FS", 0);
        FS_Value02 = read.getInt("CH2_FS", 0);
        FS_Value03 = read.getInt("CH3_FS", 0);
        FS_Value04 = read.getInt("CH4_FS", 0);
        FS_Value05 = read.getInt("CH5_FS", 0);
        FS_Value06 = read.getInt("CH6_FS", 0);
        FS_Value07 = read.getInt("CH7_FS", 0);
        FS_Value08 = read.getInt("CH8_FS", 0);

        DELAY_Value01 = read.getInt("CH1_DELAY", 0);
        DELAY_Value02 = read.getInt("CH2_DELAY", 0);
        DELAY_Value03 = read.getInt("CH3_DELAY", 0);
        DELAY_Value04 = read.getInt("CH4_DELAY", 0);
        DELAY_Value05 = read.getInt("CH5_DELAY", 0);
        DELAY_Value06 = read.getInt("CH6_DELAY", 0);
        DELAY_Value07 = read.getInt("CH7_DELAY", 0);
        DELAY_Value08 = read.getInt("CH8_DELAY", 0);

        DRMIX_Data = read.getInt("DRMIX", 0);
        DRCH_Data = read.getInt("DRCH", 0);
        DRSW_Data = read.getInt("DRSW", 0);

        DRUP_Data = read.getInt("DRUP", 0);
        DRDOWN_Data = read.getInt("DRDOWN", 0);

        DRUP_Data1 = read.getInt("DRUP01", 0);
        DRUP_Data2 = read.getInt("DRUP02", 0);
        DRUP_Data3 = read.getInt("DRUP03", 0);
        DRUP_Data4 = read.getInt("DRUP04", 0);

        DRDOWN_Data1 = read.getInt("DRDOWN01", 0);
        DRDOWN_Data2 = read.getInt("DRDOWN02", 0);
        DRDOWN_Data3 = read.getInt("DRDOWN03", 0);
        DRDOWN_Data4 = read.getInt("DRDOWN04", 0);

        ATTICH_Data = read.getInt("ATTICH", 0);

        ATTI_Data1 = read.getInt("ATTID1", 0);
        ATTI_Data2 = read.getInt("ATTID2", 0);
        ATTI_Data3 = read.getInt("ATTID3", 0);
        ATTI_Data4 = read.getInt("ATTID4", 0);
        ATTI_Data5 = read.getInt("ATTID5", 0);
        ATTI_Data6 = read.getInt("ATTID6", 0);

        ELEMIX_Data = read.getInt("ELEMIX", 0);

        ELE_Data1 = read.getInt("ELED1", 0);
        ELE_Data2 = read.getInt("ELED2", 0);
        ELE_Data3 = read.getInt("ELED3", 0);
        ELE_Data4 = read.getInt("ELED4", 0);
        ELE_Data5 = read.getInt("ELED5", 0);
        ELE_Data6 = read.getInt("ELED6", 0);

        VMIX_Data = read.getInt("VMIX", 0);

        V_Data1 = read.getInt("VD1", 0);
        V_Data2 = read.getInt("VD2", 0);
        V_Data3 = read.getInt("VD3", 0);
        V_Data4 = read.getInt("VD4", 0);

        AUXCH5_Data = read.getInt("AUXCH5", 0);
        AUXCH6_Data = read.getInt("AUXCH6", 0);
        AUXCH7_Data = read.getInt("AUXCH7", 0);
        AUXCH8_Data = read.getInt("AUXCH8", 0);
        STKMODE_Data = read.getInt("STKMODE", 0);


        PRMMIX01_Data = read.getInt("PRMMIX01", 0);
        PRMMAS01_Data = read.getInt("PRMMAS01", 0);
        PRMSLA01_Data = read.getInt("PRMSLA01", 0);
        PRM01_Data1 = read.getInt("PRM01D1", 0);
        PRM01_Data2 = read.getInt("PRM01D2", 0);
        PRM01_Data3 = read.getInt("PRM01D3", 0);

        PRMMIX02_Data = read.getInt("PRMMIX02", 0);
        PRMMAS02_Data = read.getInt("PRMMAS02", 0);
        PRMSLA02_Data = read.getInt("PRMSLA02", 0);
        PRM02_Data1 = read.getInt("PRM02D1", 0);
        PRM02_Data2 = read.getInt("PRM02D2", 0);
        PRM02_Data3 = read.getInt("PRM02D3", 0);

        // stored in tenths of a volt
        VoltAlarm = read.getInt("VoltAlarm", 0);
        // Valarm_Data is a double, so this division keeps the fraction: a stored 37 becomes 3.7
        // volts. A missing key gives 0 and so 0.0.
        Valarm_Data = VoltAlarm;
        Valarm_Data /= 10;

        // A missing "Version" key gives 0, not the initial 500.
        Version_Data = read.getInt("Version", 0);
    }



}
