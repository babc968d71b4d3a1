package com.example.transmission;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AdvanceActivity extends Activity {

	/**
	 * Alarm threshold in tenths of a volt, accepted from 0 to 500. The default 37 is 3.7 volts
	 * once divided into Valarm_Data.
	 */
	public int VoltAlarm = 37;
	/**
	 * Accepted from 0 to 4, with 1 restored when out of range.
	 */
	public int STKMODE_Data = 1;

	/**
	 * Per-channel flags, accepted only as 0 or 1. Channel 3 is the only one whose default is 1.
	 */
	public int CH1_REVData = 0;
	public int CH2_REVData = 0;
	public int CH3_REVData = 1;
	public int CH4_REVData = 0;
	public int CH5_REVData = 0;
	public int CH6_REVData = 0;
	public int CH7_REVData = 0;
	public int CH8_REVData = 0;
	/**
	 * Per-channel offsets, accepted from -100 to 100, with 0 restored when out of range.
	 */
	public int SUBTRIM_Value01 = 0;
	public int SUBTRIM_Value02 = 0;
	public int SUBTRIM_Value03 = 0;
	public int SUBTRIM_Value04 = 0;
	public int SUBTRIM_Value05 = 0;
	public int SUBTRIM_Value06 = 0;
	public int SUBTRIM_Value07 = 0;
	public int SUBTRIM_Value08 = 0;
	/**
	 * Per-channel values, accepted from 0 to 120, with 96 restored when out of range. The EPAR set
	 * below uses the same range and default.
	 */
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
	/**
	 * Per-channel values, accepted from 0 to 100. Channel 3 defaults to 0, while every other
	 * channel defaults to 50.
	 */
	public int FS_Value01 = 50;
	public int FS_Value02 = 50;
	public int FS_Value03 = 0;
	public int FS_Value04 = 50;
	public int FS_Value05 = 50;
	public int FS_Value06 = 50;
	public int FS_Value07 = 50;
	public int FS_Value08 = 50;
	/**
	 * Per-channel values, accepted from 0 to 100, defaulting to 100.
	 */
	public int DELAY_Value01 = 100;
	public int DELAY_Value02 = 100;
	public int DELAY_Value03 = 100;
	public int DELAY_Value04 = 100;
	public int DELAY_Value05 = 100;
	public int DELAY_Value06 = 100;
	public int DELAY_Value07 = 100;
	public int DELAY_Value08 = 100;
	/**
	 * DRMIX and DRSW are 0 or 1, and DRCH is accepted from 0 to 4. The DRUP and DRDOWN values are
	 * 0 to 100, defaulting to 100.
	 */
	public int  DRMIX_Data = 0;
    public int  DRCH_Data = 0;
    public int  DRSW_Data = 0;
    public int  DRUP_Data = 100;
    public int  DRUP_Data1 = 100;
    public int  DRUP_Data2 = 100;
    public int  DRUP_Data3 = 100;
    public int  DRUP_Data4 = 100;
    public int  DRDOWN_Data = 100;
    public int  DRDOWN_Data1 = 100;
    public int  DRDOWN_Data2 = 100;
    public int  DRDOWN_Data3 = 100;
    public int  DRDOWN_Data4 = 100;
    /**
     * Accepted from 0 to 5. An out-of-range value is reset to 4, not to the declared 0.
     */
    public int  ATTICH_Data = 0;
    /**
     * Six points, each accepted from 0 to 100. Their defaults rise from 14 to 88.
     */
    public int  ATTI_Data1 = 14;
    public int  ATTI_Data2 = 29;
    public int  ATTI_Data3 = 44;
    public int  ATTI_Data4 = 56;
    public int  ATTI_Data5 = 69;
    public int  ATTI_Data6 = 88;
    /**
     * ELEMIX is 0 or 1. The six ELE values are -100 to 100, and only the fourth defaults to -100.
     */
    public int  ELEMIX_Data = 0;
    public int  ELE_Data1 = 100;
    public int  ELE_Data2 = 100;
    public int  ELE_Data3 = 100;
    public int  ELE_Data4 = -100;
    public int  ELE_Data5 = 100;
    public int  ELE_Data6 = 100;
    /**
     * VMIX is 0 or 1. The four V values are -100 to 100, and only the second defaults to -50.
     */
    public int  VMIX_Data = 0;
    public int  V_Data1 = 50;
    public int  V_Data2 = -50;
    public int  V_Data3 = 50;
    public int  V_Data4 = 50;
    /**
     * Each AUX selector is accepted from 0 to 5. The defaults 1, 3, 0 and 2 give each channel a
     * different selection.
     */
    public int AUXCH5_Data=1;
    public int  AUXCH6_Data = 3;
    public int  AUXCH7_Data = 0;
    public int  AUXCH8_Data = 2;

    /**
     * Derived from VoltAlarm divided by 10, so it spans 0 to 50 when VoltAlarm is in range.
     */
    public double Valarm_Data=0;
    /**
     * Replaced by the stored "Version" value on load, which is 0 when the key is absent.
     */
    public int Version_Data=500;

    /**
     * Mix block 1: the selectors are 0 to 10 and the three values are -100 to 100, defaulting to
     * 0.
     */
    public int  PRMMIX01_Data = 0;
    public int  PRMMAS01_Data = 0;
    public int  PRMSLA01_Data = 3;
    public int  PRM01_Data1 = 0;
    public int  PRM01_Data2 = 0;
    public int  PRM01_Data3 = 0;

    /**
     * Mix block 2: the mix flag is 0 to 2 and the selectors are 0 to 10, defaulting to 1 and 5.
     * The three values are -100 to 100.
     */
    public int  PRMMIX02_Data = 0;
    public int  PRMMAS02_Data = 1;
    public int  PRMSLA02_Data = 5;
    public int  PRM02_Data1 = 0;
    public int  PRM02_Data2 = 0;
    public int  PRM02_Data3 = 0;

	// Resets out-of-range settings to their defaults, then loads all saved settings.
	private void GetAllData() {
        // Each check tests one field against its allowed range and, when it is outside, restores a
        // fixed default. These checks run on the fields' current values, before the loads below
        // overwrite them.
        if((CH1_REVData>1)||(CH1_REVData<0)) CH1_REVData=0;
        if((CH2_REVData>1)||(CH2_REVData<0)) CH2_REVData=0;
        if((CH3_REVData>1)||(CH3_REVData<0)) CH3_REVData=1;
        if((CH4_REVData>1)||(CH4_REVData<0)) CH4_REVData=0;
        if((CH5_REVData>1)||(CH5_REVData<0)) CH5_REVData=0;
        if((CH6_REVData>1)||(CH6_REVData<0)) CH6_REVData=0;
        if((CH7_REVData>1)||(CH7_REVData<0)) CH7_REVData=0;
        if((CH8_REVData>1)||(CH8_REVData<0)) CH8_REVData=0;
        if((SUBTRIM_Value01>100)||(SUBTRIM_Value01<-100)) SUBTRIM_Value01=0;
        if((SUBTRIM_Value02>100)||(SUBTRIM_Value02<-100)) SUBTRIM_Value02=0;
        if((SUBTRIM_Value03>100)||(SUBTRIM_Value03<-100)) SUBTRIM_Value03=0;
        if((SUBTRIM_Value04>100)||(SUBTRIM_Value04<-100)) SUBTRIM_Value04=0;
        if((SUBTRIM_Value05>100)||(SUBTRIM_Value05<-100)) SUBTRIM_Value05=0;
        if((SUBTRIM_Value06>100)||(SUBTRIM_Value06<-100)) SUBTRIM_Value06=0;
        if((SUBTRIM_Value07>100)||(SUBTRIM_Value07<-100)) SUBTRIM_Value07=0;
        if((SUBTRIM_Value08>100)||(SUBTRIM_Value08<-100)) SUBTRIM_Value08=0;
        if((EPAL_Value01>120)||(EPAL_Value01<0)) EPAL_Value01=96;
        if((EPAL_Value02>120)||(EPAL_Value02<0)) EPAL_Value02=96;
        if((EPAL_Value03>120)||(EPAL_Value03<0)) EPAL_Value03=96;
        if((EPAL_Value04>120)||(EPAL_Value04<0)) EPAL_Value04=96;
        if((EPAL_Value05>120)||(EPAL_Value05<0)) EPAL_Value05=96;
        if((EPAL_Value06>120)||(EPAL_Value06<0)) EPAL_Value06=96;
        if((EPAL_Value07>120)||(EPAL_Value07<0)) EPAL_Value07=96;
        if((EPAL_Value08>120)||(EPAL_Value08<0)) EPAL_Value08=96;
        if((EPAR_Value01>120)||(EPAR_Value01<0)) EPAR_Value01=96;
        if((EPAR_Value02>120)||(EPAR_Value02<0)) EPAR_Value02=96;
        if((EPAR_Value03>120)||(EPAR_Value03<0)) EPAR_Value03=96;
        if((EPAR_Value04>120)||(EPAR_Value04<0)) EPAR_Value04=96;
        if((EPAR_Value05>120)||(EPAR_Value05<0)) EPAR_Value05=96;
        if((EPAR_Value06>120)||(EPAR_Value06<0)) EPAR_Value06=96;
        if((EPAR_Value07>120)||(EPAR_Value07<0)) EPAR_Value07=96;
        if((EPAR_Value08>120)||(EPAR_Value08<0)) EPAR_Value08=96;
        if((FS_Value01>100)||(FS_Value01<0)) FS_Value01=50;
        if((FS_Value02>100)||(FS_Value02<0)) FS_Value02=50;
        if((FS_Value03>100)||(FS_Value03<0)) FS_Value03=0;
        if((FS_Value04>100)||(FS_Value04<0)) FS_Value04=50;
        if((FS_Value05>100)||(FS_Value05<0)) FS_Value05=50;
        if((FS_Value06>100)||(FS_Value06<0)) FS_Value06=50;
        if((FS_Value07>100)||(FS_Value07<0)) FS_Value07=50;
        if((FS_Value08>100)||(FS_Value08<0)) FS_Value08=50;
        if((DELAY_Value01>100)||(DELAY_Value01<0)) DELAY_Value01=100;
        if((DELAY_Value01>100)||(DELAY_Value02<0)) DELAY_Value02=100;
        if((DELAY_Value01>100)||(DELAY_Value03<0)) DELAY_Value03=100;
        if((DELAY_Value01>100)||(DELAY_Value04<0)) DELAY_Value04=100;
        if((DELAY_Value01>100)||(DELAY_Value05<0)) DELAY_Value05=100;
        if((DELAY_Value01>100)||(DELAY_Value06<0)) DELAY_Value06=100;
        if((DELAY_Value01>100)||(DELAY_Value07<0)) DELAY_Value07=100;
        if((DELAY_Value01>100)||(DELAY_Value08<0)) DELAY_Value08=100;

        if((DRMIX_Data>1)||(DRMIX_Data<0)) DRMIX_Data=0;
        if((DRCH_Data>4)||(DRCH_Data<0)) DRCH_Data=0;
        if((DRSW_Data>1)||(DRSW_Data<0)) DRSW_Data=0;
        if((DRUP_Data>100)||(DRUP_Data<0)) DRUP_Data=100;
        if((DRUP_Data1>100)||(DRUP_Data1<0)) DRUP_Data1=100;
        if((DRUP_Data2>100)||(DRUP_Data2<0)) DRUP_Data2=100;
        if((DRUP_Data3>100)||(DRUP_Data3<0)) DRUP_Data3=100;
        if((DRUP_Data4>100)||(DRUP_Data4<0)) DRUP_Data4=100;
        if((DRDOWN_Data>100)||(DRDOWN_Data<0)) DRDOWN_Data=100;
        if((DRDOWN_Data1>100)||(DRDOWN_Data1<0)) DRDOWN_Data1=100;
        if((DRDOWN_Data2>100)||(DRDOWN_Data2<0)) DRDOWN_Data2=100;
        if((DRDOWN_Data3>100)||(DRDOWN_Data3<0)) DRDOWN_Data3=100;
        if((DRDOWN_Data4>100)||(DRDOWN_Data4<0)) DRDOWN_Data4=100;

        // Unlike the other fields, this reset value does not match the field's declared default.
        if((ATTICH_Data>5)||(ATTICH_Data<0)) ATTICH_Data=4;
        if((ATTI_Data1>100)||(ATTI_Data1<0)) ATTI_Data1=14;
        if((ATTI_Data2>100)||(ATTI_Data2<0)) ATTI_Data2=29;
        if((ATTI_Data3>100)||(ATTI_Data3<0)) ATTI_Data3=44;
        if((ATTI_Data4>100)||(ATTI_Data4<0)) ATTI_Data4=56;
        if((ATTI_Data5>100)||(ATTI_Data5<0)) ATTI_Data5=69;
        if((ATTI_Data6>100)||(ATTI_Data6<0)) ATTI_Data6=88;

        if((ELEMIX_Data>1)||(ELEMIX_Data<0)) ELEMIX_Data=0;
        if((ELE_Data1>100)||(ELE_Data1<-100)) ELE_Data1=100;
        if((ELE_Data2>100)||(ELE_Data2<-100)) ELE_Data2=100;
        if((ELE_Data3>100)||(ELE_Data3<-100)) ELE_Data3=100;
        if((ELE_Data4>100)||(ELE_Data4<-100)) ELE_Data4=-100;
        if((ELE_Data5>100)||(ELE_Data5<-100)) ELE_Data5=100;
        if((ELE_Data6>100)||(ELE_Data6<-100)) ELE_Data6=100;

        if((VMIX_Data>1)||(VMIX_Data<0)) VMIX_Data=0;
        if((V_Data1>100)||(V_Data1<-100)) V_Data1=50;
        if((V_Data2>100)||(V_Data2<-100)) V_Data2=-50;
        if((V_Data3>100)||(V_Data3<-100)) V_Data3=50;
        if((V_Data4>100)||(V_Data4<-100)) V_Data4=50;

        if((AUXCH5_Data>5)||(AUXCH5_Data<0)) AUXCH5_Data=1;
        if((AUXCH6_Data>5)||(AUXCH6_Data<0)) AUXCH6_Data=3;
        if((AUXCH7_Data>5)||(AUXCH7_Data<0)) AUXCH7_Data=0;
        if((AUXCH8_Data>5)||(AUXCH8_Data<0)) AUXCH8_Data=2;

        // Valarm_Data and VoltAlarm are checked separately here, even though Valarm_Data is
        // recomputed from VoltAlarm at the end of this method.
        if((Valarm_Data>50)||(Valarm_Data<0)) Valarm_Data=0;
        if((VoltAlarm>500)||(VoltAlarm<0)) VoltAlarm=37;
        if((STKMODE_Data>4)||(STKMODE_Data<0)) STKMODE_Data=1;

        if((PRMMIX01_Data>2)||(PRMMAS01_Data<0)) PRMMIX01_Data=0;
        if((PRMMAS01_Data>10)||(DELAY_Value08<0)) PRMMAS01_Data=0;
        if((PRMSLA01_Data>10)||(PRMSLA01_Data<0)) PRMSLA01_Data=3;
        if((PRM01_Data1>100)||(PRM01_Data1<-100)) PRM01_Data1=0;
        if((PRM01_Data2>100)||(PRM01_Data2<-100)) PRM01_Data2=0;
        if((PRM01_Data3>100)||(PRM01_Data3<-100)) PRM01_Data3=0;

        if((PRMMIX02_Data>2)||(PRMMIX02_Data<0)) PRMMIX02_Data=0;
        if((PRMMAS02_Data>10)||(PRMMAS02_Data<0)) PRMMAS02_Data=1;
        if((PRMSLA02_Data>10)||(PRMSLA02_Data<0)) PRMSLA02_Data=5;
        if((PRM02_Data1>100)||(PRM02_Data1<-100)) PRM02_Data1=0;
        if((PRM02_Data2>100)||(PRM02_Data2<-100)) PRM02_Data2=0;
        if((PRM02_Data3>100)||(PRM02_Data3<-100)) PRM02_Data3=0;
        // All settings are read from the private preferences file "sp_demo". The key strings below
        // must match the ones used when the values are written, or the 0 fallback is read instead.
        SharedPreferences sharedPreferences = getSharedPreferences(
				"sp_demo", Context.MODE_PRIVATE);
		sharedPreferences.getString("name", null);
		sharedPreferences.getString("name2", null);
		sharedPreferences.getInt("age", 0);
        // Every getInt here falls back to 0 when its key is absent. So a store with no saved
        // settings sets each field to 0, not to the initial value declared on the field.
        SUBTRIM_Value01 = sharedPreferences.getInt("CH1_SUB", 0);
        SUBTRIM_Value02 = sharedPreferences.getInt("CH2_SUB", 0);
        SUBTRIM_Value03 = sharedPreferences.getInt("CH3_SUB", 0);
        SUBTRIM_Value04 = sharedPreferences.getInt("CH4_SUB", 0);
        SUBTRIM_Value05 = sharedPreferences.getInt("CH5_SUB", 0);
        SUBTRIM_Value06 = sharedPreferences.getInt("CH6_SUB", 0);
        SUBTRIM_Value07 = sharedPreferences.getInt("CH7_SUB", 0);
        SUBTRIM_Value08 = sharedPreferences.getInt("CH8_SUB", 0);
        CH1_REVData = sharedPreferences.getInt("CH1_REV", 0);
        CH2_REVData = sharedPreferences.getInt("CH2_REV", 0);
        CH3_REVData = sharedPreferences.getInt("CH3_REV", 0);
        CH4_REVData = sharedPreferences.getInt("CH4_REV", 0);
        CH5_REVData = sharedPreferences.getInt("CH5_REV", 0);
        CH6_REVData = sharedPreferences.getInt("CH6_REV", 0);
        CH7_REVData = sharedPreferences.getInt("CH7_REV", 0);
        CH8_REVData = sharedPreferences.getInt("CH8_REV", 0);
        EPAL_Value01 = sharedPreferences.getInt("CH1_EPAL", 0);
        EPAL_Value02 = sharedPreferences.getInt("CH2_EPAL", 0);
        EPAL_Value03 = sharedPreferences.getInt("CH3_EPAL", 0);
        EPAL_Value04 = sharedPreferences.getInt("CH4_EPAL", 0);
        EPAL_Value05 = sharedPreferences.getInt("CH5_EPAL", 0);
        EPAL_Value06 = sharedPreferences.getInt("CH6_EPAL", 0);
        EPAL_Value07 = sharedPreferences.getInt("CH7_EPAL", 0);
        EPAL_Value08 = sharedPreferences.getInt("CH8_EPAL", 0);
        EPAR_Value01 = sharedPreferences.getInt("CH1_EPAR", 0);
        EPAR_Value02 = sharedPreferences.getInt("CH2_EPAR", 0);
        EPAR_Value03 = sharedPreferences.getInt("CH3_EPAR", 0);
        EPAR_Value04 = sharedPreferences.getInt("CH4_EPAR", 0);
        EPAR_Value05 = sharedPreferences.getInt("CH5_EPAR", 0);
        EPAR_Value06 = sharedPreferences.getInt("CH6_EPAR", 0);
        EPAR_Value07 = sharedPreferences.getInt("CH7_EPAR", 0);
        EPAR_Value08 = sharedPreferences.getInt("CH8_EPAR", 0);
        FS_Value01 = sharedPreferences.getInt("CH1_FS", 0);
        FS_Value02 = sharedPreferences.getInt("CH2_FS", 0);
        FS_Value03 = sharedPreferences.getInt("CH3_FS", 0);
        FS_Value04 = sharedPreferences.getInt("CH4_FS", 0);
        FS_Value05 = sharedPreferences.getInt("CH5_FS", 0);
        FS_Value06 = sharedPreferences.getInt("CH6_FS", 0);
        FS_Value07 = sharedPreferences.getInt("CH7_FS", 0);
        FS_Value08 = sharedPreferences.getInt("CH8_FS", 0);
        DELAY_Value01 = sharedPreferences.getInt("CH1_DELAY", 0);
        DELAY_Value02 = sharedPreferences.getInt("CH2_DELAY", 0);
        DELAY_Value03 = sharedPreferences.getInt("CH3_DELAY", 0);
        DELAY_Value04 = sharedPreferences.getInt("CH4_DELAY", 0);
        DELAY_Value05 = sharedPreferences.getInt("CH5_DELAY", 0);
        DELAY_Value06 = sharedPreferences.getInt("CH6_DELAY", 0);
        DELAY_Value07 = sharedPreferences.getInt("CH7_DELAY", 0);
        DELAY_Value08 = sharedPreferences.getInt("CH8_DELAY", 0);

        DRMIX_Data = sharedPreferences.getInt("DRMIX", 0);
        DRCH_Data = sharedPreferences.getInt("DRCH", 0);
        DRSW_Data = sharedPreferences.getInt("DRSW", 0);
        DRUP_Data= sharedPreferences.getInt("DRUP", 0);
        DRDOWN_Data = sharedPreferences.getInt("DRDOWN", 0);
        DRUP_Data1= sharedPreferences.getInt("DRUP01", 0);
        DRUP_Data2= sharedPreferences.getInt("DRUP02", 0);
        DRUP_Data3= sharedPreferences.getInt("DRUP03", 0);
        DRUP_Data4= sharedPreferences.getInt("DRUP04", 0);
        DRDOWN_Data1 = sharedPreferences.getInt("DRDOWN01", 0);
        DRDOWN_Data2 = sharedPreferences.getInt("DRDOWN02", 0);
        DRDOWN_Data3 = sharedPreferences.getInt("DRDOWN03", 0);
        DRDOWN_Data4 = sharedPreferences.getInt("DRDOWN04", 0);

        ATTICH_Data = sharedPreferences.getInt("ATTICH", 0);
        ATTI_Data1 = sharedPreferences.getInt("ATTID1", 0);
        ATTI_Data2 = sharedPreferences.getInt("ATTID2", 0);
        ATTI_Data3 = sharedPreferences.getInt("ATTID3", 0);
        ATTI_Data4 = sharedPreferences.getInt("ATTID4", 0);
        ATTI_Data5 = sharedPreferences.getInt("ATTID5", 0);
        ATTI_Data6 = sharedPreferences.getInt("ATTID6", 0);
        ELEMIX_Data = sharedPreferences.getInt("ELEMIX", 0);
        ELE_Data1 = sharedPreferences.getInt("ELED1", 0);
        ELE_Data2 = sharedPreferences.getInt("ELED2", 0);
        ELE_Data3 = sharedPreferences.getInt("ELED3", 0);
        ELE_Data4 = sharedPreferences.getInt("ELED4", 0);
        ELE_Data5 = sharedPreferences.getInt("ELED5", 0);
        ELE_Data6 = sharedPreferences.getInt("ELED6", 0);
        VMIX_Data = sharedPreferences.getInt("VMIX", 0);
        V_Data1 = sharedPreferences.getInt("VD1", 0);
        V_Data2 = sharedPreferences.getInt("VD2", 0);
        V_Data3 = sharedPreferences.getInt("VD3", 0);
        V_Data4 = sharedPreferences.getInt("VD4", 0);

        AUXCH5_Data = sharedPreferences.getInt("AUXCH5", 0);
        AUXCH6_Data = sharedPreferences.getInt("AUXCH6", 0);
        AUXCH7_Data = sharedPreferences.getInt("AUXCH7", 0);
        AUXCH8_Data = sharedPreferences.getInt("AUXCH8", 0);
        STKMODE_Data = sharedPreferences.getInt("STKMODE", 0);

        PRMMIX01_Data = sharedPreferences.getInt("PRMMIX01", 0);
        PRMMAS01_Data = sharedPreferences.getInt("PRMMAS01", 0);
        PRMSLA01_Data = sharedPreferences.getInt("PRMSLA01", 0);
        PRM01_Data1 = sharedPreferences.getInt("PRM01D1", 0);
        PRM01_Data2 = sharedPreferences.getInt("PRM01D2", 0);
        PRM01_Data3 = sharedPreferences.getInt("PRM01D3", 0);

        PRMMIX02_Data = sharedPreferences.getInt("PRMMIX02", 0);
        PRMMAS02_Data = sharedPreferences.getInt("PRMMAS02", 0);
        PRMSLA02_Data = sharedPreferences.getInt("PRMSLA02", 0);
        PRM02_Data1 = sharedPreferences.getInt("PRM02D1", 0);
        PRM02_Data2 = sharedPreferences.getInt("PRM02D2", 0);
        PRM02_Data3 = sharedPreferences.getInt("PRM02D3", 0);

        // The voltage alarm is stored in tenths of a volt.
        VoltAlarm = sharedPreferences.getInt("VoltAlarm", 0);
        // Valarm_Data is a double, so the division by 10 below is done in floating point. For
        // example, 37 becomes 3.7. Dividing the int VoltAlarm by 10 directly would truncate it to
        // 3.
        Valarm_Data=VoltAlarm;
        Valarm_Data=Valarm_Data/10;

        // Read last, with no range check in this method.
        Version_Data=sharedPreferences.getInt("Version", 0);
	}

}
