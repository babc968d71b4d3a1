package com.example.transmission;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Activity whose widgets are refreshed by a timer that runs every TIME milliseconds on the handler
 * below.
 */
public class BasicActivity extends Activity {
    private Button ReadButton;
    private Button WriteButton;
    private Button SaveButton;
    private Button LoadButton;

    /**
     * Set to 1 elsewhere to start a countdown. The timer clears it and Link_Cnt when the countdown
     * ends.
     */
    private int Link_Flag = 0;
    private int Link_Cnt = 0;

    /**
     * Timer period in milliseconds, passed to postDelayed.
     */
    private int TIME = 100;

    double Volt_Data = 0;

    /**
     * Each spinner gets its index on the next tick where ReadFlag is nonzero.
     */
    public int CH1_REVData = 0;//下拉框索引值
    public int CH2_REVData = 0;
    public int CH3_REVData = 1;
    public int CH4_REVData = 0;
    public int CH5_REVData = 0;
    public int CH6_REVData = 0;
    public int CH7_REVData = 0;
    public int CH8_REVData = 0;

    EditText Volt_EdiText;

    Spinner CH1_REVSpinner;
    Spinner CH2_REVSpinner;
    Spinner CH3_REVSpinner;
    Spinner CH4_REVSpinner;
    Spinner CH5_REVSpinner;
    Spinner CH6_REVSpinner;
    Spinner CH7_REVSpinner;
    Spinner CH8_REVSpinner;

    /**
     * These initial values are shown only on a tick where ReadFlag is nonzero.
     */
    public int SUBTRIM_Value01 = 0;
    public int SUBTRIM_Value02 = 0;
    public int SUBTRIM_Value03 = 0;
    public int SUBTRIM_Value04 = 0;
    public int SUBTRIM_Value05 = 0;
    public int SUBTRIM_Value06 = 0;
    public int SUBTRIM_Value07 = 0;
    public int SUBTRIM_Value08 = 0;

    EditText SUB_EditText01;
    EditText SUB_EditText02;
    EditText SUB_EditText03;
    EditText SUB_EditText04;
    EditText SUB_EditText05;
    EditText SUB_EditText06;
    EditText SUB_EditText07;
    EditText SUB_EditText08;

    public int EPAL_Value01 = 96;
    public int EPAL_Value02 = 96;
    public int EPAL_Value03 = 96;
    public int EPAL_Value04 = 96;
    public int EPAL_Value05 = 96;
    public int EPAL_Value06 = 96;
    public int EPAL_Value07 = 96;
    public int EPAL_Value08 = 96;

    public int EPAR_Value01 = 96;
    public int EPAR_Value02 = 96;
    public int EPAR_Value03 = 96;
    public int EPAR_Value04 = 96;
    public int EPAR_Value05 = 96;
    public int EPAR_Value06 = 96;
    public int EPAR_Value07 = 96;
    public int EPAR_Value08 = 96;

    EditText EPAL_EditText01;
    EditText EPAL_EditText02;
    EditText EPAL_EditText03;
    EditText EPAL_EditText04;
    EditText EPAL_EditText05;
    EditText EPAL_EditText06;
    EditText EPAL_EditText07;
    EditText EPAL_EditText08;

    EditText EPAR_EditText01;
    EditText EPAR_EditText02;
    EditText EPAR_EditText03;
    EditText EPAR_EditText04;
    EditText EPAR_EditText05;
    EditText EPAR_EditText06;
    EditText EPAR_EditText07;
    EditText EPAR_EditText08;

    public int FS_Value01 = 50;
    public int FS_Value02 = 50;
    public int FS_Value03 = 0;
    public int FS_Value04 = 50;
    public int FS_Value05 = 50;
    public int FS_Value06 = 50;
    public int FS_Value07 = 50;
    public int FS_Value08 = 50;

    EditText FS_EditText01;
    EditText FS_EditText02;
    EditText FS_EditText03;
    EditText FS_EditText04;
    EditText FS_EditText05;
    EditText FS_EditText06;
    EditText FS_EditText07;
    EditText FS_EditText08;

    public int DELAY_Value01 = 100;
    public int DELAY_Value02 = 100;
    public int DELAY_Value03 = 100;
    public int DELAY_Value04 = 100;
    public int DELAY_Value05 = 100;
    public int DELAY_Value06 = 100;
    public int DELAY_Value07 = 100;
    public int DELAY_Value08 = 100;

    EditText DELAY_EditText01;
    EditText DELAY_EditText02;
    EditText DELAY_EditText03;
    EditText DELAY_EditText04;
    EditText DELAY_EditText05;
    EditText DELAY_EditText06;
    EditText DELAY_EditText07;
    EditText DELAY_EditText08;

    /**
     * Nonzero makes the next tick copy every channel field into its widget once. The value 14 also
     * triggers SendData3.
     */
    public int ReadFlag = 0;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread building the
     * activity, normally the main thread, where view updates are allowed.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            try {
                // Rescheduled first so the timer keeps running even if the rest of this tick
                // throws, because the catch below only prints.
                handler.postDelayed(this, TIME);

                if (Link_Flag == 1) {
                    Link_Cnt++;
                    // 20 ticks of 100 ms means about 2 s pass after Link_Flag is set before the
                    // buttons are enabled again.
                    if (Link_Cnt >= 20) {
                        Button_Ture();
                        ReadButton.setEnabled(true);
                        WriteButton.setEnabled(true);
                        SaveButton.setEnabled(true);
                        LoadButton.setEnabled(true);
                        Link_Flag = 0;
                        Link_Cnt = 0;
                    }
                }

                // The voltage text is updated only on ticks with no pending read refresh.
                if (ReadFlag == 0) {
                    // The cast applies before the division, so this is integer division: Volt_Data
                    // 1234.5 gives 123, shown as "12.3 V".
                    int S_volt = (int) Volt_Data / 10;
                    // Only three digits are formatted, so an S_volt of 1234 shows as "23.4 V".
                    // Below 100 a leading space keeps the width, so 85 shows as " 8.5 V".
                    if (S_volt >= 100) {
                        String str = Integer.toString(S_volt / 100 % 10) + Integer.toString(S_volt / 10 % 10) + "." + Integer.toString(S_volt % 10) + " V";
                        Volt_EdiText.setText(str);
                    } else {
                        String str = " " + Integer.toString(S_volt / 10 % 10) + "." + Integer.toString(S_volt % 10) + " V";
                        Volt_EdiText.setText(str);
                    }
                } else {
                    CH1_REVSpinner.setSelection(CH1_REVData);//刷新下拉框
                    CH2_REVSpinner.setSelection(CH2_REVData);//刷新下拉框
                    CH3_REVSpinner.setSelection(CH3_REVData);//刷新下拉框
                    CH4_REVSpinner.setSelection(CH4_REVData);//刷新下拉框
                    CH5_REVSpinner.setSelection(CH5_REVData);//刷新下拉框
                    CH6_REVSpinner.setSelection(CH6_REVData);//刷新下拉框
                    CH7_REVSpinner.setSelection(CH7_REVData);//刷新下拉框
                    CH8_REVSpinner.setSelection(CH8_REVData);//刷新下拉框

                    SUB_EditText01.setText(String.valueOf(SUBTRIM_Value01));
                    SUB_EditText02.setText(String.valueOf(SUBTRIM_Value02));
                    SUB_EditText03.setText(String.valueOf(SUBTRIM_Value03));
                    SUB_EditText04.setText(String.valueOf(SUBTRIM_Value04));
                    SUB_EditText05.setText(String.valueOf(SUBTRIM_Value05));
                    SUB_EditText06.setText(String.valueOf(SUBTRIM_Value06));
                    SUB_EditText07.setText(String.valueOf(SUBTRIM_Value07));
                    SUB_EditText08.setText(String.valueOf(SUBTRIM_Value08));

                    EPAL_EditText01.setText(String.valueOf(EPAL_Value01));
                    EPAL_EditText02.setText(String.valueOf(EPAL_Value02));
                    EPAL_EditText03.setText(String.valueOf(EPAL_Value03));
                    EPAL_EditText04.setText(String.valueOf(EPAL_Value04));
                    EPAL_EditText05.setText(String.valueOf(EPAL_Value05));
                    EPAL_EditText06.setText(String.valueOf(EPAL_Value06));
                    EPAL_EditText07.setText(String.valueOf(EPAL_Value07));
                    EPAL_EditText08.setText(String.valueOf(EPAL_Value08));

                    EPAR_EditText01.setText(String.valueOf(EPAR_Value01));
                    EPAR_EditText02.setText(String.valueOf(EPAR_Value02));
                    EPAR_EditText03.setText(String.valueOf(EPAR_Value03));
                    EPAR_EditText04.setText(String.valueOf(EPAR_Value04));
                    EPAR_EditText05.setText(String.valueOf(EPAR_Value05));
                    EPAR_EditText06.setText(String.valueOf(EPAR_Value06));
                    EPAR_EditText07.setText(String.valueOf(EPAR_Value07));
                    EPAR_EditText08.setText(String.valueOf(EPAR_Value08));

                    FS_EditText01.setText(String.valueOf(FS_Value01));
                    FS_EditText02.setText(String.valueOf(FS_Value02));
                    FS_EditText03.setText(String.valueOf(FS_Value03));
                    FS_EditText04.setText(String.valueOf(FS_Value04));
                    FS_EditText05.setText(String.valueOf(FS_Value05));
                    FS_EditText06.setText(String.valueOf(FS_Value06));
                    FS_EditText07.setText(String.valueOf(FS_Value07));
                    FS_EditText08.setText(String.valueOf(FS_Value08));

                    DELAY_EditText01.setText(String.valueOf(DELAY_Value01));
                    DELAY_EditText02.setText(String.valueOf(DELAY_Value02));
                    DELAY_EditText03.setText(String.valueOf(DELAY_Value03));
                    DELAY_EditText04.setText(String.valueOf(DELAY_Value04));
                    DELAY_EditText05.setText(String.valueOf(DELAY_Value05));
                    DELAY_EditText06.setText(String.valueOf(DELAY_Value06));
                    DELAY_EditText07.setText(String.valueOf(DELAY_Value07));
                    DELAY_EditText08.setText(String.valueOf(DELAY_Value08));

                    // The check must come before the reset below. ReadFlag is cleared on every
                    // refresh tick, so each read is copied to the widgets only once.
                    if(ReadFlag == 14){
                        ReadFlag = 0;
                        SendData3();
                    }
                    ReadFlag = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
