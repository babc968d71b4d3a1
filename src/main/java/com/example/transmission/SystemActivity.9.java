package com.example.transmission;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

/**
 * Activity holding the settings for eight channels and the mixes as public int fields. The spinner
 * listeners below edit these fields, and RestData resets them and writes them to
 * SharedPreferences. The fields start from the initializers here for each new instance.
 */
public class SystemActivity extends Activity {

    private Button BasicBT;
    private Button ServoBT;
    private Button AdvanceBT;
    private Button ExitBT;
    private Button btnConnectDisconnect;

    public int CH1_REVData = 0;//遥控逆向
    public int CH2_REVData = 0;//遥控逆向
    /**
     * Channel 3 is the only channel whose reverse flag defaults to 1. RestData restores the same
     * value.
     */
    public int CH3_REVData = 1;//遥控逆向
    public int CH4_REVData = 0;//遥控逆向
    public int CH5_REVData = 0;//遥控逆向
    public int CH6_REVData = 0;//遥控逆向
    public int CH7_REVData = 0;//遥控逆向
    public int CH8_REVData = 0;//遥控逆向
    public int SUBTRIM_Value01 = 0;//通道中立位置值
    public int SUBTRIM_Value02 = 0;//通道中立位置值
    public int SUBTRIM_Value03 = 0;//通道中立位置值
    public int SUBTRIM_Value04 = 0;//通道中立位置值
    public int SUBTRIM_Value05 = 0;//通道中立位置值
    public int SUBTRIM_Value06 = 0;//通道中立位置值
    public int SUBTRIM_Value07 = 0;//通道中立位置值
    public int SUBTRIM_Value08 = 0;//通道中立位置值

    public int EPAL_Value01 = 96;//通道舵量值 左
    public int EPAL_Value02 = 96;//通道舵量值 左
    public int EPAL_Value03 = 96;//通道舵量值 左
    public int EPAL_Value04 = 96;//通道舵量值 左
    public int EPAL_Value05 = 96;//通道舵量值 左
    public int EPAL_Value06 = 96;//通道舵量值 左
    public int EPAL_Value07 = 96;//通道舵量值 左
    public int EPAL_Value08 = 96;//通道舵量值 左
    public int EPAR_Value01 = 96;//通道舵量值 右
    public int EPAR_Value02 = 96;//通道舵量值 右
    public int EPAR_Value03 = 96;//通道舵量值 右
    public int EPAR_Value04 = 96;//通道舵量值 右
    public int EPAR_Value05 = 96;//通道舵量值 右
    public int EPAR_Value06 = 96;//通道舵量值 右
    public int EPAR_Value07 = 96;//通道舵量值 右
    public int EPAR_Value08 = 96;//通道舵量值 右

    public int FS_Value01 = 50;//FAIL SAFE 数值
    public int FS_Value02 = 50;//FAIL SAFE 数值
    /**
     * FS_Value03 defaults to 0, while every other channel defaults to 50. RestData keeps the same
     * split.
     */
    public int FS_Value03 = 0;//FAIL SAFE 数值
    public int FS_Value04 = 50;//FAIL SAFE 数值
    public int FS_Value05 = 50;//FAIL SAFE 数值
    public int FS_Value06 = 50;//FAIL SAFE 数值
    public int FS_Value07 = 50;//FAIL SAFE 数值
    public int FS_Value08 = 50;//FAIL SAFE 数值

    public int DELAY_Value01 = 100;//输出延迟值
    public int DELAY_Value02 = 100;//输出延迟值
    public int DELAY_Value03 = 100;//输出延迟值
    public int DELAY_Value04 = 100;//输出延迟值
    public int DELAY_Value05 = 100;//输出延迟值
    public int DELAY_Value06 = 100;//输出延迟值
    public int DELAY_Value07 = 100;//输出延迟值
    public int DELAY_Value08 = 100;//输出延迟值

    public int DRMIX_Data = 0;//DRMIX
    public int DRCH_Data = 0;//DRCH
    public int DRSW_Data = 0;//DRSW
    /**
     * DRUP_Data and DRDOWN_Data are saved under the bare keys "DRUP" and "DRDOWN". This is
     * separate from the four numbered values each, which use keys ending 01 to 04.
     */
    public int DRUP_Data = 100;//DRUP
    public int DRUP_Data1 = 100;//DRUP
    public int DRUP_Data2 = 100;//DRUP
    public int DRUP_Data3 = 100;//DRUP
    public int DRUP_Data4 = 100;//DRUP
    public int DRDOWN_Data = 100;//DRDOWN
    public int DRDOWN_Data1 = 100;//DRDOWN
    public int DRDOWN_Data2 = 100;//DRDOWN
    public int DRDOWN_Data3 = 100;//DRDOWN
    public int DRDOWN_Data4 = 100;//DRDOWN

    public int ATTICH_Data = 0;//ATTICH
    public int ATTI_Data1 = 14;//ATT1
    public int ATTI_Data2 = 29;//ATT2
    public int ATTI_Data3 = 44;//ATT3
    public int ATTI_Data4 = 56;///ATT4
    public int ATTI_Data5 = 69;///ATT5
    public int ATTI_Data6 = 88;///ATT6

    public int ELEMIX_Data = 0;//ELEMIX
    public int ELE_Data1 = 100;//ELEMIX
    public int ELE_Data2 = 100;//ELEMIX
    public int ELE_Data3 = 100;//ELEMIX
    public int ELE_Data4 = -100;//ELEMIX
    public int ELE_Data5 = 100;//ELEMIX
    public int ELE_Data6 = 100;//ELEMIX

    public int VMIX_Data = 0;//V-TAIL MIX
    public int V_Data1 = 50;//V-TAIL MIX
    public int V_Data2 = -50;//V-TAIL MIX
    public int V_Data3 = 50;//V-TAIL MIX
    public int V_Data4 = 50;//V-TAIL MIX

    public int AUXCH5_Data = 1;//AUXCH5
    public int AUXCH6_Data = 3;//AUXCH6
    public int AUXCH7_Data = 0;//AUXCH7
    public int AUXCH8_Data = 2;//AUXCH8
    public double Valarm_Data = 0;//电压报警值
    /**
     * VoltAlarm is kept as a whole number in tenths. RestData divides it by 10 into Valarm_Data,
     * so 37 gives 3.7. Until RestData runs, Valarm_Data stays at its initial 0 and does not
     * reflect this value.
     */
    public int VoltAlarm = 37;


    public int STKMODE_Data = 1;//STKMODE

    public int PRMMIX01_Data = 0;//PRMMIX01
    public int PRMMAS01_Data = 0;//PRMMAS01
    public int PRMSLA01_Data = 3;//PRMSLA01
    public int PRM01_Data1 = 0;//PRM01
    public int PRM01_Data2 = 0;//PRM01
    public int PRM01_Data3 = 0;//PRM01

    public int PRMMIX02_Data = 0;//PRMMIX02
    public int PRMMAS02_Data = 1;//PRMMAS02
    public int PRMSLA02_Data = 5;//PRMSLA02
    public int PRM02_Data1 = 0;//PRM02
    public int PRM02_Data2 = 0;//PRM02
    public int PRM02_Data3 = 0;//PRM02
    public int Version_Data = 500;//发射端版本


    /**
     * Puts every setting back to a default and then persists the whole set to SharedPreferences,
     * overwriting any values saved before under these keys. Most defaults repeat the field
     * initializers, but ATTICH_Data gets 4 here against 0 and Version_Data gets 501 against 500. A
     * default changed in one place is therefore not changed in the other. A new setting field
     * needs its own reset line and its own put call here to be saved.
     */
    private void RestData(){
        CH1_REVData = 0;//遥控逆向
        CH2_REVData = 0;//遥控逆向
        CH3_REVData = 1;//遥控逆向
        CH4_REVData = 0;//遥控逆向
        CH5_REVData = 0;//遥控逆向
        CH6_REVData = 0;//遥控逆向
        CH7_REVData = 0;//遥控逆向
        CH8_REVData = 0;//遥控逆向
        SUBTRIM_Value01 = 0;//通道中立位置值
        SUBTRIM_Value02 = 0;//通道中立位置值
        SUBTRIM_Value03 = 0;//通道中立位置值
        SUBTRIM_Value04 = 0;//通道中立位置值
        SUBTRIM_Value05 = 0;//通道中立位置值
        SUBTRIM_Value06 = 0;//通道中立位置值
        SUBTRIM_Value07 = 0;//通道中立位置值
        SUBTRIM_Value08 = 0;//通道中立位置值

        EPAL_Value01 = 96;//通道舵量值 左
        EPAL_Value02 = 96;//通道舵量值 左
        EPAL_Value03 = 96;//通道舵量值 左
        EPAL_Value04 = 96;//通道舵量值 左
        EPAL_Value05 = 96;//通道舵量值 左
        EPAL_Value06 = 96;//通道舵量值 左
        EPAL_Value07 = 96;//通道舵量值 左
        EPAL_Value08 = 96;//通道舵量值 左
        EPAR_Value01 = 96;//通道舵量值 右
        EPAR_Value02 = 96;//通道舵量值 右
        EPAR_Value03 = 96;//通道舵量值 右
        EPAR_Value04 = 96;//通道舵量值 右
        EPAR_Value05 = 96;//通道舵量值 右
        EPAR_Value06 = 96;//通道舵量值 右
        EPAR_Value07 = 96;//通道舵量值 右
        EPAR_Value08 = 96;//通道舵量值 右

        FS_Value01 = 50;//FAIL SAFE 数值
        FS_Value02 = 50;//FAIL SAFE 数值
        FS_Value03 = 0;//FAIL SAFE 数值
        FS_Value04 = 50;//FAIL SAFE 数值
        FS_Value05 = 50;//FAIL SAFE 数值
        FS_Value06 = 50;//FAIL SAFE 数值
        FS_Value07 = 50;//FAIL SAFE 数值
        FS_Value08 = 50;//FAIL SAFE 数值

        DELAY_Value01 = 100;//输出延迟值
        DELAY_Value02 = 100;//输出延迟值
        DELAY_Value03 = 100;//输出延迟值
        DELAY_Value04 = 100;//输出延迟值
        DELAY_Value05 = 100;//输出延迟值
        DELAY_Value06 = 100;//输出延迟值
        DELAY_Value07 = 100;//输出延迟值
        DELAY_Value08 = 100;//输出延迟值

        DRMIX_Data = 0;//DRMIX
        DRCH_Data = 0;//DRCH
        DRSW_Data = 0;//DRSW
        DRUP_Data = 100;//DRUP
        DRUP_Data1 = 100;//DRUP
        DRUP_Data2 = 100;//DRUP
        DRUP_Data3 = 100;//DRUP
        DRUP_Data4 = 100;//DRUP
        DRDOWN_Data = 100;//DRDOWN
        DRDOWN_Data1 = 100;//DRDOWN
        DRDOWN_Data2 = 100;//DRDOWN
        DRDOWN_Data3 = 100;//DRDOWN
        DRDOWN_Data4 = 100;//DRDOWN

        ATTICH_Data = 4;//ATTICH
        ATTI_Data1 = 14;//ATT1
        ATTI_Data2 = 29;//ATT2
        ATTI_Data3 = 44;//ATT3
        ATTI_Data4 = 56;///ATT4
        ATTI_Data5 = 69;///ATT5
        ATTI_Data6 = 88;///ATT6

        ELEMIX_Data = 0;//ELEMIX
        ELE_Data1 = 100;//ELEMIX
        ELE_Data2 = 100;//ELEMIX
        ELE_Data3 = 100;//ELEMIX
        ELE_Data4 = -100;//ELEMIX
        ELE_Data5 = 100;//ELEMIX
        ELE_Data6 = 100;//ELEMIX

        VMIX_Data = 0;//V-TAIL MIX
        V_Data1 = 50;//V-TAIL MIX
        V_Data2 = -50;//V-TAIL MIX
        V_Data3 = 50;//V-TAIL MIX
        V_Data4 = 50;//V-TAIL MIX

        AUXCH5_Data = 1;//AUXCH5
        AUXCH6_Data = 3;//AUXCH6
        AUXCH7_Data = 0;//AUXCH7
        AUXCH8_Data = 2;//AUXCH8
        Valarm_Data = 0.0;//电压报警值
        VoltAlarm = 37;
        // Valarm_Data is a double, so this division by 10 keeps the fraction: VoltAlarm 37 gives
        // 3.7, not 3. The zero assigned two lines up never survives. Valarm_Data always ends up as
        // VoltAlarm / 10.
        Valarm_Data = VoltAlarm;
        Valarm_Data = Valarm_Data / 10;


        STKMODE_Data = 1;//STKMODE

        PRMMIX01_Data = 0;//PRMMIX01
        PRMMAS01_Data = 0;//PRMMAS01
        PRMSLA01_Data = 3;//PRMSLA01
        PRM01_Data1 = 0;//PRM01
        PRM01_Data2 = 0;//PRM01
        PRM01_Data3 = 0;//PRM01

        PRMMIX02_Data = 0;//PRMMIX02
        PRMMAS02_Data = 1;//PRMMAS02
        PRMSLA02_Data = 5;//PRMSLA02
        PRM02_Data1 = 0;//PRM02
        PRM02_Data2 = 0;//PRM02
        PRM02_Data3 = 0;//PRM02
        Version_Data = 501;//发射端版本

        //存储信息
        SharedPreferences sp = getSharedPreferences("sp_demo", MODE_PRIVATE);
        // Settings go to the private "sp_demo" preferences file. Code that reads them back must
        // use the same file name and the exact key strings below. These do not always follow the
        // field names: DRUP_Data1 is saved as "DRUP01", ATTI_Data1 as "ATTID1", ELE_Data1 as
        // "ELED1", V_Data1 as "VD1" and PRM01_Data1 as "PRM01D1".
        SharedPreferences.Editor edit = sp.edit();

        edit.putInt("age",11);
        edit.putInt("CH1_SUB",SUBTRIM_Value01);
        edit.putInt("CH2_SUB",SUBTRIM_Value02);
        edit.putInt("CH3_SUB",SUBTRIM_Value03);
        edit.putInt("CH4_SUB",SUBTRIM_Value04);
        edit.putInt("CH5_SUB",SUBTRIM_Value05);
        edit.putInt("CH6_SUB",SUBTRIM_Value06);
        edit.putInt("CH7_SUB",SUBTRIM_Value07);
        edit.putInt("CH8_SUB",SUBTRIM_Value08);
        //存储
        edit.putInt("CH1_REV",CH1_REVData);
        edit.putInt("CH2_REV",CH2_REVData);
        edit.putInt("CH3_REV",CH3_REVData);
        edit.putInt("CH4_REV",CH4_REVData);
        edit.putInt("CH5_REV",CH5_REVData);
        edit.putInt("CH6_REV",CH6_REVData);
        edit.putInt("CH7_REV",CH7_REVData);
        edit.putInt("CH8_REV",CH8_REVData);
        //存储
        edit.putInt("CH1_EPAL",EPAL_Value01);
        edit.putInt("CH2_EPAL",EPAL_Value02);
        edit.putInt("CH3_EPAL",EPAL_Value03);
        edit.putInt("CH4_EPAL",EPAL_Value04);
        edit.putInt("CH5_EPAL",EPAL_Value05);
        edit.putInt("CH6_EPAL",EPAL_Value06);
        edit.putInt("CH7_EPAL",EPAL_Value07);
        edit.putInt("CH8_EPAL",EPAL_Value08);
        //存储
        edit.putInt("CH1_EPAR",EPAR_Value01);
        edit.putInt("CH2_EPAR",EPAR_Value02);
        edit.putInt("CH3_EPAR",EPAR_Value03);
        edit.putInt("CH4_EPAR",EPAR_Value04);
        edit.putInt("CH5_EPAR",EPAR_Value05);
        edit.putInt("CH6_EPAR",EPAR_Value06);
        edit.putInt("CH7_EPAR",EPAR_Value07);
        edit.putInt("CH8_EPAR",EPAR_Value08);
        //存储
        edit.putInt("CH1_FS",FS_Value01);
        edit.putInt("CH2_FS",FS_Value02);
        edit.putInt("CH3_FS",FS_Value03);
        edit.putInt("CH4_FS",FS_Value04);
        edit.putInt("CH5_FS",FS_Value05);
        edit.putInt("CH6_FS",FS_Value06);
        edit.putInt("CH7_FS",FS_Value07);
        edit.putInt("CH8_FS",FS_Value08);
        //存储
        edit.putInt("CH1_DELAY",DELAY_Value01);
        edit.putInt("CH2_DELAY",DELAY_Value02);
        edit.putInt("CH3_DELAY",DELAY_Value03);
        edit.putInt("CH4_DELAY",DELAY_Value04);
        edit.putInt("CH5_DELAY",DELAY_Value05);
        edit.putInt("CH6_DELAY",DELAY_Value06);
        edit.putInt("CH7_DELAY",DELAY_Value07);
        edit.putInt("CH8_DELAY",DELAY_Value08);
        //存储
        edit.putInt("DRMIX",DRMIX_Data);
        edit.putInt("DRCH",DRCH_Data);
        edit.putInt("DRSW",DRSW_Data);
        edit.putInt("DRUP",DRUP_Data);
        edit.putInt("DRUP01",DRUP_Data1);
        edit.putInt("DRUP02",DRUP_Data2);
        edit.putInt("DRUP03",DRUP_Data3);
        edit.putInt("DRUP04",DRUP_Data4);
        //存储
        edit.putInt("DRDOWN",DRDOWN_Data);
        edit.putInt("DRDOWN01",DRDOWN_Data1);
        edit.putInt("DRDOWN02",DRDOWN_Data2);
        edit.putInt("DRDOWN03",DRDOWN_Data3);
        edit.putInt("DRDOWN04",DRDOWN_Data4);
        //存储
        edit.putInt("ATTICH",ATTICH_Data);
        edit.putInt("ATTID1",ATTI_Data1);
        edit.putInt("ATTID2",ATTI_Data2);
        edit.putInt("ATTID3",ATTI_Data3);
        edit.putInt("ATTID4",ATTI_Data4);
        edit.putInt("ATTID5",ATTI_Data5);
        edit.putInt("ATTID6",ATTI_Data6);
        //存储
        edit.putInt("ELEMIX",ELEMIX_Data);
        edit.putInt("ELED1",ELE_Data1);
        edit.putInt("ELED2",ELE_Data2);
        edit.putInt("ELED3",ELE_Data3);
        edit.putInt("ELED4",ELE_Data4);
        edit.putInt("ELED5",ELE_Data5);
        edit.putInt("ELED6",ELE_Data6);
        //存储
        edit.putInt("VMIX",VMIX_Data);
        edit.putInt("VD1",V_Data1);
        edit.putInt("VD2",V_Data2);
        edit.putInt("VD3",V_Data3);
        edit.putInt("VD4",V_Data4);
        //存储
        edit.putInt("AUXCH5",AUXCH5_Data);
        edit.putInt("AUXCH6",AUXCH6_Data);
        edit.putInt("AUXCH7",AUXCH7_Data);
        edit.putInt("AUXCH8",AUXCH8_Data);
        //存储
        edit.putInt("STKMODE",STKMODE_Data);
        //存储
        edit.putInt("PRMMIX01",PRMMIX01_Data);
        edit.putInt("PRMMAS01",PRMMAS01_Data);
        edit.putInt("PRMSLA01",PRMSLA01_Data);
        edit.putInt("PRM01D1",PRM01_Data1);
        edit.putInt("PRM01D2",PRM01_Data2);
        edit.putInt("PRM01D3",PRM01_Data3);

        edit.putInt("PRMMIX02",PRMMIX02_Data);
        edit.putInt("PRMMAS02",PRMMAS02_Data);
        edit.putInt("PRMSLA02",PRMSLA02_Data);
        edit.putInt("PRM02D1",PRM02_Data1);
        edit.putInt("PRM02D2",PRM02_Data2);
        edit.putInt("PRM02D3",PRM02_Data3);

        // Only the integer VoltAlarm is saved, in tenths. Valarm_Data itself is not written to
        // storage.
        edit.putInt("VoltAlarm",VoltAlarm);
        edit.putInt("Version",Version_Data);

        // commit() writes every put above in one synchronous write on the calling thread and
        // returns whether it succeeded. That boolean is not checked here.
        edit.commit();
    }

    /**
     * Disables all five buttons together, and Button_Ture enables the same five. Every button
     * field must already be assigned, because a null one throws NullPointerException here.
     */
    private void Button_False(){
        btnConnectDisconnect.setEnabled(false);
        ServoBT.setEnabled(false);
        BasicBT.setEnabled(false);
        AdvanceBT.setEnabled(false);
        ExitBT.setEnabled(false);
    }

    private void Button_Ture(){
        btnConnectDisconnect.setEnabled(true);
        ServoBT.setEnabled(true);
        BasicBT.setEnabled(true);
        AdvanceBT.setEnabled(true);
        ExitBT.setEnabled(true);
    }

    //数据处理
    public void StartProcessTransData(){

    }

    /**
     * Each listener class stores the selected spinner position as the setting value unchanged. The
     * order of the spinner's items therefore decides the saved code, and reordering them changes
     * what a position means. These are inner, non-static classes so they can write the Activity's
     * fields, and they must be created from a SystemActivity instance. onNothingSelected leaves
     * the previous value in place.
     */
    public class AUXCH5SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH5_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class AUXCH6SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH6_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class AUXCH7SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH7_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class AUXCH8SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            AUXCH8_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class STKMODESelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            STKMODE_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMIX01SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMIX01_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMAS01SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMAS01_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMSLA01SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMSLA01_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMIX02SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMIX02_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMAS02SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMMAS02_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMSLA02SelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            PRMSLA02_Data = position;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

}
