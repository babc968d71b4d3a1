package com.example.transmission;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

public class AdvanceActivity extends Activity {
    private Button btnConnectDisconnect, SystemBT, BasicBT, ServoBT, ExitBT;
    /**
     * Each holds its spinner's last position. 0 is the first entry, so an untouched spinner reads
     * as its first item.
     */
    public int DRMIX_Data = 0, DRCH_Data = 0, DRSW_Data = 0, ATTICH_Data = 0, VMIX_Data = 0, ELEMIX_Data = 0;
    /**
     * Per-channel up and down values, suffix 1 to 4, shown by DRCHSelectedListener. Each starts at
     * 100.
     */
    public int DRUP_Data1 = 100, DRUP_Data2 = 100, DRUP_Data3 = 100, DRUP_Data4 = 100, DRDOWN_Data1 = 100, DRDOWN_Data2 = 100, DRDOWN_Data3 = 100, DRDOWN_Data4 = 100;
    /**
     * These must be assigned before the DRCH listener first fires, or setText throws
     * NullPointerException.
     */
    EditText DRUP_EditText, DRDOWN_EditText;

    /**
     * Disables all five buttons together. Every button field must be assigned first, or this
     * throws NullPointerException.
     */
    private void Button_False() {
        btnConnectDisconnect.setEnabled(false);
        ServoBT.setEnabled(false);
        BasicBT.setEnabled(false);
        SystemBT.setEnabled(false);
        ExitBT.setEnabled(false);
    }

    /**
     * Re-enables the same five buttons that Button_False disables.
     */
    private void Button_Ture() {
        btnConnectDisconnect.setEnabled(true);
        ServoBT.setEnabled(true);
        BasicBT.setEnabled(true);
        SystemBT.setEnabled(true);
        ExitBT.setEnabled(true);
    }

    public void putDataToRxCountTextView(String str, String color) {
    }

    /**
     * onNothingSelected keeps the previous value rather than resetting it.
     */
    public class ATTIMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            ATTICH_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class ELEMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {

            ELEMIX_Data = pos;

        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class VMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {

            VMIX_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class DRMIXSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {

            DRMIX_Data = pos;

        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class DRSWSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            DRSW_Data = pos;

        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class DRCHSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            // Show the stored up/down values of the selected channel.

            DRCH_Data = pos;

            // Positions 0 to 3 map to suffixes 1 to 4. Any other position still updates DRCH_Data
            // but leaves both fields showing the previous channel.
            if (DRCH_Data == 0) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data1));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data1));
            }

            if (DRCH_Data == 1) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data2));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data2));
            }
            if (DRCH_Data == 2) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data3));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data3));
            }

            if (DRCH_Data == 3) {
                DRUP_EditText.setText(String.valueOf(DRUP_Data4));
                DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data4));
            }
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }
}
