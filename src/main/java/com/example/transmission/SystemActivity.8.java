package com.example.transmission;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

// ShareData reads the settings entered in the edit fields, checks each stored value
// against its allowed range and resets out-of-range values to defaults, then saves
// every value to shared preferences.
public class SystemActivity extends Activity {

	/**
	 * Each initial value here is also the fallback ShareData assigns when a stored value is out of
	 * range. ATTICH_Data is the one field whose fallback differs from its initial value.
	 */
	public int CH1_REVData = 0;
	public int CH2_REVData = 0;
	public int CH3_REVData = 1;
	public int CH4_REVData = 0;
	public int CH5_REVData = 0;
	public int CH6_REVData = 0;
	public int CH7_REVData = 0;
	public int CH8_REVData = 0;

	public int SUBTRIM_Value01 = 0;
	public int SUBTRIM_Value02 = 0;
	public int SUBTRIM_Value03 = 0;
	public int SUBTRIM_Value04 = 0;
	public int SUBTRIM_Value05 = 0;
	public int SUBTRIM_Value06 = 0;
	public int SUBTRIM_Value07 = 0;
	public int SUBTRIM_Value08 = 0;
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
	public int FS_Value01 = 50;
	public int FS_Value02 = 50;
	public int FS_Value03 = 0;
	public int FS_Value04 = 50;
	public int FS_Value05 = 50;
	public int FS_Value06 = 50;
	public int FS_Value07 = 50;
	public int FS_Value08 = 50;
	
	public int DELAY_Value01 = 100;
	public int DELAY_Value02 = 100;
	public int DELAY_Value03 = 100;
	public int DELAY_Value04 = 100;
	public int DELAY_Value05 = 100;
	public int DELAY_Value06 = 100;
	public int DELAY_Value07 = 100;
	public int DELAY_Value08 = 100;
	
	public int DRMIX_Data = 0;
	public int DRCH_Data = 0;
	public int DRSW_Data = 0;
	public int DRUP_Data = 100;
	public int DRUP_Data1 = 100;
	public int DRUP_Data2 = 100;
	public int DRUP_Data3 = 100;
	public int DRUP_Data4 = 100;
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
	
	public int AUXCH5_Data = 1;
	public int AUXCH6_Data = 3;
	public int AUXCH7_Data = 0;
	public int AUXCH8_Data = 2;
	public double Valarm_Data = 0;
	public int VoltAlarm = 37;
	public int STKMODE_Data = 1;
	public int Version_Data = 500 ;
	
	public int PRMMIX01_Data = 0;
	public int PRMMAS01_Data = 0;
	public int PRMSLA01_Data = 3;
	public int PRM01_Data1 = 0;
	public int PRM01_Data2 = 0;
	public int PRM01_Data3 = 0;
	
	public int PRMMIX02_Data = 0;
	public int PRMMAS02_Data = 1;
	public int PRMSLA02_Data = 5;
	public int PRM02_Data1 = 0;
	public int PRM02_Data2 = 0;
	public int PRM02_Data3 = 0; 
	
	/**
	 * These must be bound to views before ShareData runs.
	 */
	EditText PRM01_EditText01;
	EditText PRM01_EditText02;
	EditText PRM01_EditText03;
	EditText PRM02_EditText01;
	EditText PRM02_EditText02;
	EditText PRM02_EditText03;
	
	EditText Valarm_EditText;
	
	/**
	 * Parses the six mix edit fields and the alarm field, range-checks every setting, and writes
	 * them all to the "sp_demo" preferences. The edit fields must be assigned first, or the first
	 * getText() throws NullPointerException. Any parse failure throws before the editor is
	 * created, so nothing is saved for that call.
	 */
	private void ShareData(){		
		// Integer.parseInt throws NumberFormatException on empty text or on input like "3.5". A
		// leading sign is accepted, e.g. "-40" gives -40.
		PRM01_Data1 = Integer.parseInt(PRM01_EditText01.getText().toString());
		PRM01_Data2 = Integer.parseInt(PRM01_EditText02.getText().toString());
		PRM01_Data3 = Integer.parseInt(PRM01_EditText03.getText().toString());
		
		PRM02_Data1 = Integer.parseInt(PRM02_EditText01.getText().toString());
		PRM02_Data2 = Integer.parseInt(PRM02_EditText02.getText().toString());
		PRM02_Data3 = Integer.parseInt(PRM02_EditText03.getText().toString());
		
		// Double.parseDouble also throws on empty text. It accepts "NaN" and "Infinity", which
		// pass through the checks below unchanged for Valarm_Data.
		Valarm_Data = Double.parseDouble(Valarm_EditText.getText().toString());
		// The value is derived from the raw parsed number, before the range check on Valarm_Data,
		// so resetting Valarm_Data later never changes it. The cast truncates toward zero: 4.25
		// gives 42 and -0.05 gives 0. NaN gives 0, and Infinity gives Integer.MAX_VALUE, which the
		// check on VoltAlarm then resets to 37.
		VoltAlarm = (int)(Valarm_Data * 10);
		
		// Reverse flags allow only 0 or 1. CH3 falls back to 1, matching its initial value, while
		// all other channels fall back to 0.
		if(CH1_REVData > 1 || CH1_REVData < 0 ) CH1_REVData = 0;
		if(CH2_REVData > 1 || CH2_REVData < 0 ) CH2_REVData = 0;
		if(CH3_REVData > 1 || CH3_REVData < 0 ) CH3_REVData = 1;
		if(CH4_REVData > 1 || CH4_REVData < 0 ) CH4_REVData = 0;
		if(CH5_REVData > 1 || CH5_REVData < 0 ) CH5_REVData = 0;
		if(CH6_REVData > 1 || CH6_REVData < 0 ) CH6_REVData = 0;
		if(CH7_REVData > 1 || CH7_REVData < 0 ) CH7_REVData = 0;
		if(CH8_REVData > 1 || CH8_REVData < 0 ) CH8_REVData = 0;
		
		
		// Subtrim is symmetric, -100..100. Out-of-range values return to the centre value 0.
		if(SUBTRIM_Value01 > 100 || SUBTRIM_Value01 < -100 ) SUBTRIM_Value01 = 0;
		if(SUBTRIM_Value02 > 100 || SUBTRIM_Value02 < -100 ) SUBTRIM_Value02 = 0;
		if(SUBTRIM_Value03 > 100 || SUBTRIM_Value03 < -100 ) SUBTRIM_Value03 = 0;
		if(SUBTRIM_Value04 > 100 || SUBTRIM_Value04 < -100 ) SUBTRIM_Value04 = 0;
		if(SUBTRIM_Value05 > 100 || SUBTRIM_Value05 < -100 ) SUBTRIM_Value05 = 0;
		if(SUBTRIM_Value06 > 100 || SUBTRIM_Value06 < -100 ) SUBTRIM_Value06 = 0;
		if(SUBTRIM_Value07 > 100 || SUBTRIM_Value07 < -100 ) SUBTRIM_Value07 = 0;
		if(SUBTRIM_Value08 > 100 || SUBTRIM_Value08 < -100 ) SUBTRIM_Value08 = 0;
		
		// End points allow 0..120 and fall back to 96. The same rule applies to EPAR below.
		if(EPAL_Value01 > 120 || EPAL_Value01 < 0 ) EPAL_Value01 = 96;
		if(EPAL_Value02 > 120 || EPAL_Value02 < 0 ) EPAL_Value02 = 96;
		if(EPAL_Value03 > 120 || EPAL_Value03 < 0 ) EPAL_Value03 = 96;
		if(EPAL_Value04 > 120 || EPAL_Value04 < 0 ) EPAL_Value04 = 96;
		if(EPAL_Value05 > 120 || EPAL_Value05 < 0 ) EPAL_Value05 = 96;
		if(EPAL_Value06 > 120 || EPAL_Value06 < 0 ) EPAL_Value06 = 96;
		if(EPAL_Value07 > 120 || EPAL_Value07 < 0 ) EPAL_Value07 = 96;
		if(EPAL_Value08 > 120 || EPAL_Value08 < 0 ) EPAL_Value08 = 96;
		
		if(EPAR_Value01 > 120 || EPAR_Value01 < 0 ) EPAR_Value01 = 96;
		if(EPAR_Value02 > 120 || EPAR_Value02 < 0 ) EPAR_Value02 = 96;
		if(EPAR_Value03 > 120 || EPAR_Value03 < 0 ) EPAR_Value03 = 96;
		if(EPAR_Value04 > 120 || EPAR_Value04 < 0 ) EPAR_Value04 = 96;
		if(EPAR_Value05 > 120 || EPAR_Value05 < 0 ) EPAR_Value05 = 96;
		if(EPAR_Value06 > 120 || EPAR_Value06 < 0 ) EPAR_Value06 = 96;
		if(EPAR_Value07 > 120 || EPAR_Value07 < 0 ) EPAR_Value07 = 96;
		if(EPAR_Value08 > 120 || EPAR_Value08 < 0 ) EPAR_Value08 = 96;
		
		// Failsafe allows 0..100. CH3 falls back to 0 and the other channels to 50, as in their
		// initial values.
		if(FS_Value01 > 100 || FS_Value01 < 0 ) FS_Value01 = 50;
		if(FS_Value02 > 100 || FS_Value02 < 0 ) FS_Value02 = 50;
		if(FS_Value03 > 100 || FS_Value03 < 0 ) FS_Value03 = 0;
		if(FS_Value04 > 100 || FS_Value04 < 0 ) FS_Value04 = 50;
		if(FS_Value05 > 100 || FS_Value05 < 0 ) FS_Value05 = 50;
		if(FS_Value06 > 100 || FS_Value06 < 0 ) FS_Value06 = 50;
		if(FS_Value07 > 100 || FS_Value07 < 0 ) FS_Value07 = 50;
		if(FS_Value08 > 100 || FS_Value08 < 0 ) FS_Value08 = 50;
				
		if(DELAY_Value01 > 100 || DELAY_Value01 < 0 ) DELAY_Value01 = 100;
		if(DELAY_Value02 > 100 || DELAY_Value02 < 0 ) DELAY_Value02 = 100;
		if(DELAY_Value03 > 100 || DELAY_Value03 < 0 ) DELAY_Value03 = 100;
		if(DELAY_Value04 > 100 || DELAY_Value04 < 0 ) DELAY_Value04 = 100;
		if(DELAY_Value05 > 100 || DELAY_Value05 < 0 ) DELAY_Value05 = 100;
		if(DELAY_Value06 > 100 || DELAY_Value06 < 0 ) DELAY_Value06 = 100;
		if(DELAY_Value07 > 100 || DELAY_Value07 < 0 ) DELAY_Value07 = 100;
		if(DELAY_Value08 > 100 || DELAY_Value08 < 0 ) DELAY_Value08 = 100;
		
		if(DRMIX_Data > 1 || DRMIX_Data < 0 ) DRMIX_Data = 0;
		// DRCH allows 0..4, unlike the 0/1 switches around it.
		if(DRCH_Data > 4 || DRCH_Data < 0 ) DRCH_Data = 0;
		if(DRSW_Data > 1 || DRSW_Data < 0 ) DRSW_Data = 0;
		
		if(DRUP_Data > 100 || DRUP_Data < 0 ) DRUP_Data = 100;
		if(DRUP_Data1 > 100|| DRUP_Data1 < 0 ) DRUP_Data1 = 100;
		if(DRUP_Data2 > 100|| DRUP_Data2 < 0 ) DRUP_Data2 = 100;
		if(DRUP_Data3 > 100|| DRUP_Data3 < 0 ) DRUP_Data3 = 100;
		if(DRUP_Data4 > 100|| DRUP_Data4 < 0 ) DRUP_Data4 = 100;
		
		if(DRDOWN_Data > 100 || DRDOWN_Data < 0 ) DRDOWN_Data = 100;
		if(DRDOWN_Data1> 100 || DRDOWN_Data1 < 0 ) DRDOWN_Data1 = 100;
		if(DRDOWN_Data2 > 100 || DRDOWN_Data2 < 0 ) DRDOWN_Data2 = 100;
		if(DRDOWN_Data3 > 100|| DRDOWN_Data3 < 0 ) DRDOWN_Data3 = 100;
		if(DRDOWN_Data4 > 100 || DRDOWN_Data4 < 0 ) DRDOWN_Data4 = 100;
		
		// The allowed range is 0..5, and out-of-range values are set to 4, while the field starts
		// at 0.
		if(ATTICH_Data > 5 || ATTICH_Data < 0 ) ATTICH_Data = 4;
		
		if(ATTI_Data1 > 100 || ATTI_Data1 < 0 ) ATTI_Data1 = 14;
		if(ATTI_Data2 > 100 || ATTI_Data2 < 0 )ATTI_Data2 = 29;
		if(ATTI_Data3 > 100 || ATTI_Data3 < 0 )ATTI_Data3 = 44;
		if(ATTI_Data4 > 100 || ATTI_Data4 < 0 )ATTI_Data4 = 56;
		if(ATTI_Data5 > 100 || ATTI_Data5 < 0 ) ATTI_Data5 = 69;
		if(ATTI_Data6 > 100 || ATTI_Data6 < 0 ) ATTI_Data6 = 88;
		
		if(ELEMIX_Data > 1 || ELEMIX_Data < 0 ) ELEMIX_Data = 0;
		// ELE values allow -100..100. ELE_Data4 falls back to -100 and the rest to 100.
		if(ELE_Data1 > 100 || ELE_Data1 < -100 ) ELE_Data1 = 100;
		if(ELE_Data2 > 100 || ELE_Data2 < -100 ) ELE_Data2 = 100;
		if(ELE_Data3 > 100 || ELE_Data3 < -100 ) ELE_Data3 = 100;
		if(ELE_Data4 > 100 || ELE_Data4 < -100 ) ELE_Data4 = -100;
		if(ELE_Data5 > 100 || ELE_Data5 < -100 ) ELE_Data5 = 100;
		if(ELE_Data6 > 100 || ELE_Data6 < -100 ) ELE_Data6 = 100;
		
		if(VMIX_Data > 1 || VMIX_Data < 0 ) VMIX_Data = 0;
		if(V_Data1 > 100 || V_Data1 < -100 ) V_Data1 = 50;
		if(V_Data2 > 100 || V_Data2 < -100 ) V_Data2 = -50;
		if(V_Data3 > 100 || V_Data3 < -100 ) V_Data3 = 50;
		if(V_Data4 > 100 || V_Data4 < -100 ) V_Data4 = 50;
		
		if(AUXCH5_Data > 5 || AUXCH5_Data < 0 ) AUXCH5_Data = 1;
		if(AUXCH6_Data > 5 || AUXCH6_Data < 0 )AUXCH6_Data = 3;
		if(AUXCH7_Data > 5 || AUXCH7_Data < 0 )AUXCH7_Data = 0;
		if(AUXCH8_Data > 5 || AUXCH8_Data < 0 )AUXCH8_Data = 2;
		
		// This only adjusts Valarm_Data itself, which is never stored. Only VoltAlarm is written,
		// checked against 0..500, i.e. 0..50.0 in tenths.
		if(Valarm_Data > 50 || Valarm_Data < 0 ) Valarm_Data = 0;
		if(VoltAlarm > 500 || VoltAlarm < 0 ) VoltAlarm = 37;
		if(STKMODE_Data > 4 || STKMODE_Data < 0 ) STKMODE_Data = 1;
		
		if(PRMMIX01_Data > 2 || PRMMIX01_Data < 0 ) PRMMIX01_Data = 0;
		// The non-short-circuit | evaluates both comparisons and gives the same result as || for
		// these int tests. MAS and SLA allow 0..10.
		if(PRMMAS01_Data > 10 | PRMMAS01_Data < 0 ) PRMMAS01_Data = 0;
		if(PRMSLA01_Data > 10 | PRMSLA01_Data < 0) PRMSLA01_Data = 3;
		if(PRM01_Data1 > 100 || PRM01_Data1 < -100 ) PRM01_Data1 = 0;
		if(PRM01_Data2 > 100 || PRM01_Data2 < -100 ) PRM01_Data2 = 0;
		if(PRM01_Data3 > 100 || PRM01_Data3 < -100 ) PRM01_Data3 = 0;
		
		if(PRMMIX02_Data > 2 || PRMMIX02_Data < 0 ) PRMMIX02_Data = 0;
		if(PRMMAS02_Data > 10 | PRMMAS02_Data < 0) PRMMAS02_Data = 1;
		if(PRMSLA02_Data > 10 | PRMSLA02_Data < 0) PRMSLA02_Data = 5;
		if(PRM02_Data1 > 100 || PRM02_Data1 < -100 ) PRM02_Data1 = 0;
		if(PRM02_Data2 > 100 || PRM02_Data2 < -100 ) PRM02_Data2 = 0;
		if(PRM02_Data3 > 100 || PRM02_Data3 < -100 ) PRM02_Data3 = 0;
		
		// Readers must open the same file name, "sp_demo", in MODE_PRIVATE and use the exact key
		// strings below. Renaming a key leaves the old value orphaned and makes readers see their
		// default.
		SharedPreferences preferences = getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		// A fixed 11 is written on every save, independent of any field.
		editor.putInt("age", 11);
		
		// Keys are numbered per channel from 1, matching the 01..08 field suffixes.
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
		
		// The alarm is stored as an int in tenths, e.g. 37 for 3.7, not as the double that was
		// entered.
		editor.putInt("VoltAlarm",VoltAlarm);
		// Version_Data is never changed in this method, so 500 is written each time.
		editor.putInt("Version",Version_Data);
		// commit() writes all puts together and synchronously on the calling thread, then returns
		// whether the write succeeded.
		editor.commit();
	}

}
