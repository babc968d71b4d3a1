package com.example.transmission;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class AdvanceActivity extends Activity {

	private Button SaveButton;
	private Button LoadButton;
	private Button ReadButton;
	private Button WriteButton;
	private int Link_Flag = 0;
	private int Link_Cnt = 0;
	/**
	 * Tick period in milliseconds for the handler loop below.
	 */
	private int TIME = 100;
	double Volt_Data = 0;

	public int DRDOWN_Data = 100;
	public int DRDOWN_Data1 = 100;
	public int DRDOWN_Data2 = 100;
	public int DRDOWN_Data3 = 100;
	public int DRDOWN_Data4 = 100;

	public int ATTICH_Data = 0;
	public int ATTI_Data1 = 14;
	public int ATTI_Data2 = 29;
	public int ATTI_Data3 = 44;
	public int ATTI_Data4 = 56;
	public int ATTI_Data5 = 69;
	public int ATTI_Data6 = 88;

	public int ELEMIX_Data = 0;
	public int ELE_Data1 = 100;
	public int ELE_Data2 = 100;
	public int ELE_Data3 = 100;
	public int ELE_Data4 = -100;
	public int ELE_Data5 = 100;
	public int ELE_Data6 = 100;

	public int VMIX_Data = 0;
	public int V_Data1 = 50;
	public int V_Data2 = -50;
	public int V_Data3 = 50;
	public int V_Data4 = 50;

	public int ReadFlag = 0;

	Handler handler = new Handler();
	// Periodic task: re-enables the buttons after the link timeout, shows the
	// voltage, or copies freshly read values into the controls.
	Runnable runnable = new Runnable() {
		public void run() {
			try {
				// Rescheduled before any work so the loop keeps running even when a later step
				// throws and is caught below.
				handler.postDelayed(this, TIME);

				if (Link_Flag == 1) {
					Link_Cnt++;
					// With TIME at 100 ms, 20 ticks re-enable the buttons about 2 seconds after
					// Link_Flag is set to 1.
					if (Link_Cnt >= 20) {
						Button_Ture();
						ReadButton.setEnabled(true);
						WriteButton.setEnabled(true);
						LoadButton.setEnabled(true);
						SaveButton.setEnabled(true);

						Link_Flag = 0;
						Link_Cnt = 0;
					}
				}
				if (ReadFlag == 0) {
					// The cast applies before the division, so the fraction is dropped first; for
					// example, Volt_Data 1234.0 gives tmp1 123, shown as "12.3 V".
					int tmp1 = (int) Volt_Data / 10;
					if (tmp1 >= 100) {
						String str1;
						str1 = Integer.toString(tmp1 / 100 % 10)
								+ Integer.toString(tmp1 / 10 % 10) + "."
								+ Integer.toString(tmp1 % 10) + " V";
						Volt_EdiText.setText(str1);
					} else {

						String str1;
						// The leading space keeps the width of the three-digit form; tmp1 87 shows
						// " 8.7 V".
						str1 = " " + Integer.toString(tmp1 / 10 % 10) + "."
								+ Integer.toString(tmp1 % 10) + " V";
						Volt_EdiText.setText(str1);
					}

				}

				else {
					// Stored values are used directly as spinner positions.
					ATTICH_Spinner.setSelection(ATTICH_Data);
					ATTI_EditText01.setText(String.valueOf(ATTI_Data1));
					ATTI_EditText02.setText(String.valueOf(ATTI_Data2));
					ATTI_EditText03.setText(String.valueOf(ATTI_Data3));
					ATTI_EditText04.setText(String.valueOf(ATTI_Data4));
					ATTI_EditText05.setText(String.valueOf(ATTI_Data5));
					ATTI_EditText06.setText(String.valueOf(ATTI_Data6));

					ELEMIX_Spinner.setSelection(ELEMIX_Data);
					ELE_EditText01.setText(String.valueOf(ELE_Data1));
					ELE_EditText02.setText(String.valueOf(ELE_Data2));
					ELE_EditText03.setText(String.valueOf(ELE_Data3));
					ELE_EditText04.setText(String.valueOf(ELE_Data4));
					ELE_EditText05.setText(String.valueOf(ELE_Data5));
					ELE_EditText06.setText(String.valueOf(ELE_Data6));

					VMIX_Spinner.setSelection(VMIX_Data);
					V_EditText01.setText(String.valueOf(V_Data1));
					V_EditText02.setText(String.valueOf(V_Data2));
					V_EditText03.setText(String.valueOf(V_Data3));
					V_EditText04.setText(String.valueOf(V_Data4));

					DRMIX_Spinner.setSelection(DRMIX_Data);

					DRCH_Spinner.setSelection(DRCH_Data);

					DRSW_Spinner.setSelection(DRSW_Data);

					// Only DRCH_Data 0 to 3 selects a stored pair; any other value keeps the
					// previous DRUP_Data and DRDOWN_Data.
					if (DRCH_Data == 0) {
						DRUP_Data = DRUP_Data1;
						DRDOWN_Data = DRDOWN_Data1;
					}

					if (DRCH_Data == 1) {
						DRUP_Data = DRUP_Data2;
						DRDOWN_Data = DRDOWN_Data2;
					}

					if (DRCH_Data == 2) {
						DRUP_Data = DRUP_Data3;
						DRDOWN_Data = DRDOWN_Data3;
					}

					if (DRCH_Data == 3) {
						DRUP_Data = DRUP_Data4;
						DRDOWN_Data = DRDOWN_Data4;
					}

					DRUP_EditText.setText(String.valueOf(DRUP_Data));
					DRDOWN_EditText.setText(String.valueOf(DRDOWN_Data));
					// ReadFlag is cleared before SendData3 runs and again below, so the controls
					// are filled once per read; only the value 14 also triggers SendData3.
					if (ReadFlag == 14) {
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

	Spinner DRCH_Spinner;
	public int DRCH_Data = 0;

	Spinner DRSW_Spinner;
	public int DRSW_Data = 0;

	EditText DRUP_EditText;
	public int DRUP_Data = 100;
	public int DRUP_Data1 = 100;
	public int DRUP_Data2 = 100;
	public int DRUP_Data3 = 100;
	public int DRUP_Data4 = 100;

	EditText DRDOWN_EditText;

	Spinner ATTICH_Spinner;

	EditText ATTI_EditText01;
	EditText ATTI_EditText02;
	EditText ATTI_EditText03;
	EditText ATTI_EditText04;
	EditText ATTI_EditText05;
	EditText ATTI_EditText06;

	Spinner ELEMIX_Spinner;

	EditText ELE_EditText01;
	EditText ELE_EditText02;
	EditText ELE_EditText03;
	EditText ELE_EditText04;
	EditText ELE_EditText05;
	EditText ELE_EditText06;

	Spinner VMIX_Spinner;

	EditText V_EditText01;
	EditText V_EditText02;
	EditText V_EditText03;
	EditText V_EditText04;

	Spinner DRMIX_Spinner;
	public int DRMIX_Data = 0;

	EditText Volt_EdiText;

}
