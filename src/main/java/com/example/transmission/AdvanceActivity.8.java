package com.example.transmission;
import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

// Settings screen: holds the settings fields and the routine that reads the entered values,
// resets out-of-range settings to their defaults, and saves every setting to the shared preferences.
public class AdvanceActivity extends Activity {
	
	// 参数设定
			public int CH1_REVData = 0;       //CH1反向 0,1
			/**
			 * ShareData replaces any value other than 0 or 1 with the field's declared value.
			 */
			public int CH2_REVData = 0;       //CH2反向 0,1
			public int CH3_REVData = 1;       //CH3反向 0,1
			public int CH4_REVData = 0;       //CH4反向 0,1
			public int CH5_REVData = 0;       //CH5反向 0,1
			public int CH6_REVData = 0;       //CH6反向 0,1
			public int CH7_REVData = 0;       //CH7反向 0,1
			public int CH8_REVData = 0;       //CH8反向 0,1
			
			/**
			 * Subtrim is signed; ShareData keeps -100 to 100 inclusive and replaces anything else
			 * with 0.
			 */
			public int SUBTRIM_Value01 = 0;   //CH1微调 -100~100
			public int SUBTRIM_Value02 = 0;   //CH2微调 -100~100
			public int SUBTRIM_Value03 = 0;   //CH3微调 -100~100
			public int SUBTRIM_Value04 = 0;   //CH4微调 -100~100
			public int SUBTRIM_Value05 = 0;   //CH5微调 -100~100
			public int SUBTRIM_Value06 = 0;   //CH6微调 -100~100
			public int SUBTRIM_Value07 = 0;   //CH7微调 -100~100
			public int SUBTRIM_Value08 = 0;   //CH8微调 -100~100
			
			/**
			 * ShareData keeps 0 to 120 inclusive and replaces anything else with 96.
			 */
			public int EPAL_Value01 = 96;     //CH1舵角比例  0~120
			public int EPAL_Value02 = 96;     //CH2舵角比例  0~120
			public int EPAL_Value03 = 96;     //CH3舵角比例  0~120
			public int EPAL_Value04 = 96;     //CH4舵角比例  0~120
			public int EPAL_Value05 = 96;     //CH5舵角比例  0~120
			public int EPAL_Value06 = 96;     //CH6舵角比例  0~120
			public int EPAL_Value07 = 96;     //CH7舵角比例  0~120
			public int EPAL_Value08 = 96;     //CH8舵角比例  0~120
			
			public int EPAR_Value01 = 96;     //CH1舵角比例  0~120
			public int EPAR_Value02 = 96;     //CH2舵角比例  0~120
			public int EPAR_Value03 = 96;     //CH3舵角比例  0~120
			public int EPAR_Value04 = 96;     //CH4舵角比例  0~120
			public int EPAR_Value05 = 96;     //CH5舵角比例  0~120
			public int EPAR_Value06 = 96;     //CH6舵角比例  0~120
			public int EPAR_Value07 = 96;     //CH7舵角比例  0~120
			public int EPAR_Value08 = 96;     //CH8舵角比例  0~120
			
			/**
			 * CH3 starts at 0 while the other channels start at 50; ShareData restores these same
			 * values when a setting leaves 0 to 100.
			 */
			public int FS_Value01 = 50;     //CH1失控设置  0~100
			public int FS_Value02 = 50;     //CH2失控设置  0~100
			public int FS_Value03 = 0;      //CH3失控设置  0~100
			public int FS_Value04 = 50;     //CH4失控设置  0~100
			public int FS_Value05 = 50;     //CH5失控设置  0~100
			public int FS_Value06 = 50;     //CH6失控设置  0~100
			public int FS_Value07 = 50;     //CH7失控设置  0~100
			public int FS_Value08 = 50;     //CH8失控设置  0~100
			 
			/**
			 * Delay starts at 100, the top of its range.
			 */
			public int DELAY_Value01 = 100;     //CH1延时  0~100
			public int DELAY_Value02 = 100;     //CH2延时  0~100
			public int DELAY_Value03 = 100;     //CH3延时  0~100
			public int DELAY_Value04 = 100;     //CH4延时  0~100
			public int DELAY_Value05 = 100;     //CH5延时  0~100
			public int DELAY_Value06 = 100;     //CH6延时  0~100
			public int DELAY_Value07 = 100;     //CH7延时  0~100
			public int DELAY_Value08 = 100;     //CH8延时  0~100
			 
			public int DRMIX_Data = 0;     //襟翼混控  0~1
			public int DRCH_Data = 0;      //襟翼通道  0~4
			public int DRSW_Data = 0;      //襟翼开关通道  0~1
			/**
			 * Only DRUP_Data is filled from an input; the numbered variants keep whatever was last
			 * assigned to them.
			 */
			public int DRUP_Data = 100;     //襟翼上扬  0~100
			public int DRUP_Data1 = 100;     //襟翼上扬  0~100
			public int DRUP_Data2 = 100;     //襟翼上扬  0~100
			public int DRUP_Data3 = 100;     //襟翼上扬  0~100
			public int DRUP_Data4 = 100;     //襟翼上扬  0~100
			public int DRDOWN_Data = 100;   //襟翼下压  0~100
			public int DRDOWN_Data1 = 100;   //襟翼下压  0~100
			public int DRDOWN_Data2 = 100;   //襟翼下压  0~100
			public int DRDOWN_Data3 = 100;   //襟翼下压  0~100
			public int DRDOWN_Data4 = 100;   //襟翼下压  0~100
			public int ATTICH_Data = 0;    //差动通道  0~5
			/**
			 * Each ATTI value has its own default, which ShareData also uses as its replacement.
			 */
			public int ATTI_Data1 = 14;     //差动副翼1  0~100
			public int ATTI_Data2 = 29;     //差动副翼2  0~100
			public int ATTI_Data3 = 44;     //差动副翼3  0~100
			public int ATTI_Data4 = 56;     //差动副翼4  0~100
			public int ATTI_Data5 = 69;     //差动副翼5  0~100
			public int ATTI_Data6 = 88;     //差动副翼6  0~100
			public int ELEMIX_Data = 0;    //升降舵混控  0~1
			/**
			 * ELE_Data4 is the only negative default in this group.
			 */
			public int ELE_Data1 = 100;      //升降舵比例  -100~100
			public int ELE_Data2 = 100;     //升降舵比例  -100~100
			public int ELE_Data3 = 100;      //升降舵比例  -100~100
			public int ELE_Data4 = -100;     //升降舵比例  -100~100
			public int ELE_Data5 = 100;     //升降舵比例  -100~100
			public int ELE_Data6 = 100;     //升降舵比例  -100~100
			public int VMIX_Data = 0;    //V尾混控  0~1
			public int V_Data1 = 50;      //V尾上输出  -100~100
			public int V_Data2 = -50;     //V尾上输出  -100~100
			public int V_Data3 = 50;      //V尾上输出  -100~100
			public int V_Data4 = 50;      //V尾上输出  -100~100
			
			  
			/**
			 * ShareData checks these against 0 to 5 inclusive.
			 */
			public int AUXCH5_Data = 1;     //CH5辅助通道  0~5
			public int AUXCH6_Data = 3;     //CH6辅助通道  0~5
			public int AUXCH7_Data = 0;     //CH7辅助通道  0~5
			public int AUXCH8_Data = 2;     //CH8辅助通道  0~5
			
			public double Valarm_Data = 0;   //0~50
			/**
			 * ShareData keeps 0 to 500 inclusive; this field is saved under the key VoltAlarm.
			 */
			public int VoltAlarm = 37;     //电池报警电压  0~500
			public int STKMODE_Data = 1;     //拨杆模式  0~4
			public int Version_Data = 500;
			
			// 可编程混控
			
			public int PRMMIX01_Data = 0;       //1可编程混控
			/**
			 * ShareData checks master and slave channels against 0 to 10 inclusive, and PRMMIX
			 * against 0 to 2.
			 */
			public int PRMMAS01_Data = 0;       //1主通道
			public int PRMSLA01_Data = 3;       //1从通道
			
			public int PRM01_Data1 = 0;       //1可编程混控输出1
			public int PRM01_Data2 = 0;       //1可编程混控输出2
			public int PRM01_Data3 = 0;       //1可编程混控输出3
			
			public int PRMMIX02_Data = 0;     //2可编程混控
			public int PRMMAS02_Data = 1;     //2主通道
			public int PRMSLA02_Data = 5;     //2从通道
			
			public int PRM02_Data1 = 0;       //2可编程混控输出1    
			public int PRM02_Data2 = 0;       //2可编程混控输出2
			public int PRM02_Data3 = 0;       //2可编程混控输出3
	
	/**
	 * ShareData reads these inputs and needs all of them bound before it runs.
	 */
	EditText DRUP_EditText; 
	EditText DRDOWN_EditText; 
	EditText ATTI_EditText01; 
	EditText ATTI_EditText02; 
	EditText ATTI_EditText03; 
	EditText ATTI_EditText04; 
	EditText ATTI_EditText05; 
	EditText ATTI_EditText06; 
	EditText ELE_EditText01;  
	EditText ELE_EditText02;  
	EditText ELE_EditText03;  
	EditText ELE_EditText04;  
	EditText ELE_EditText05;  
	EditText ELE_EditText06;  
	EditText V_EditText01;    
	EditText V_EditText02;   
	EditText V_EditText03;    
	EditText V_EditText04;  
	
	
	/**
	 * Reads the edited values, puts every stored setting back into its range, then writes all of
	 * them in one commit. Every EditText field must be bound before this runs, or the first null
	 * one throws NullPointerException.
	 */
	private void ShareData() {
			// 读取输入框值
		int temp;
		    // Integer.parseInt throws NumberFormatException on empty text, a lone sign, or a
		    // number outside int range. The method then stops here: fields parsed before the bad
		    // one keep their new values in memory, and nothing is saved. Only DRUP_Data and
		    // DRDOWN_Data come from inputs; DRUP_Data1 to 4 and DRDOWN_Data1 to 4 are only
		    // range-checked and saved.
		    DRUP_Data=Integer.parseInt(DRUP_EditText.getText().toString());
			DRDOWN_Data=Integer.parseInt(DRDOWN_EditText.getText().toString());
			// Typed values are range-checked only further down, so an entry of 150 here is quietly
			// replaced by 14 before saving, with no message.
			ATTI_Data1=Integer.parseInt(ATTI_EditText01.getText().toString());
			ATTI_Data2=Integer.parseInt(ATTI_EditText02.getText().toString());
			ATTI_Data3=Integer.parseInt(ATTI_EditText03.getText().toString());
			ATTI_Data4=Integer.parseInt(ATTI_EditText04.getText().toString());
			ATTI_Data5=Integer.parseInt(ATTI_EditText05.getText().toString());
			ATTI_Data6=Integer.parseInt(ATTI_EditText06.getText().toString());
			ELE_Data1=Integer.parseInt(ELE_EditText01.getText().toString());
			ELE_Data2=Integer.parseInt(ELE_EditText02.getText().toString());
			ELE_Data3=Integer.parseInt(ELE_EditText03.getText().toString());
			ELE_Data4=Integer.parseInt(ELE_EditText04.getText().toString());
			ELE_Data5=Integer.parseInt(ELE_EditText05.getText().toString());
			ELE_Data6=Integer.parseInt(ELE_EditText06.getText().toString());
			V_Data1=Integer.parseInt(V_EditText01.getText().toString());
			V_Data2=Integer.parseInt(V_EditText02.getText().toString());
			V_Data3=Integer.parseInt(V_EditText03.getText().toString());
			V_Data4=Integer.parseInt(V_EditText04.getText().toString());
			
			 // 刷新值
			// 反向	
			temp=CH1_REVData;
			// Bounds are inclusive: 0 and 1 are kept, anything else is replaced. The same pattern
			// repeats for every group below, each field getting its own replacement value.
			if(temp>1||temp<0) {CH1_REVData=0;}	
			 
			temp=CH2_REVData;
			if(temp>1||temp<0) {CH2_REVData=0;}	
			
			temp=CH3_REVData;
			// CH3 alone resets to 1, matching its declared default.
			if(temp>1||temp<0) {CH3_REVData=1;}	
			 
			temp=CH4_REVData;
			if(temp>1||temp<0) {CH4_REVData=0;}	
			
			temp=CH5_REVData;
			if(temp>1||temp<0) {CH5_REVData=0;}	
			
			temp=CH6_REVData;
			if(temp>1||temp<0) {CH6_REVData=0;}	
			
			temp=CH7_REVData;
			if(temp>1||temp<0) {CH7_REVData=0;}	
			
			temp=CH8_REVData;
			if(temp>1||temp<0) {CH8_REVData=0;}	
			
			 //微调	
			temp=SUBTRIM_Value01 ;
			if(temp>100||temp<-100) {SUBTRIM_Value01=0;}	
			
			temp=SUBTRIM_Value02;
			if(temp>100||temp<-100) {SUBTRIM_Value02=0;}	
			 
			temp=SUBTRIM_Value03;
			if(temp>100||temp<-100) {SUBTRIM_Value03=0;}	
			
			temp=SUBTRIM_Value04;
			if(temp>100||temp<-100) {SUBTRIM_Value04=0;}	
			 
			temp=SUBTRIM_Value05 ;
			if(temp>100||temp<-100) {SUBTRIM_Value05=0;}	
			
			temp=SUBTRIM_Value06;
			if(temp>100||temp<-100) {SUBTRIM_Value06=0;}	
			 
			temp=SUBTRIM_Value07;
			if(temp>100||temp<-100) {SUBTRIM_Value07=0;}	
			
			temp=SUBTRIM_Value08 ;
			if(temp>100||temp<-100) {SUBTRIM_Value08=0;}	
						 
			//EPAL 舵角比例
			temp=EPAL_Value01 ;
			// 120 is still accepted; 121 becomes 96.
			if(temp>120||temp<0) {EPAL_Value01=96;}	
			 	 
			temp=EPAL_Value02 ;
			if(temp>120||temp<0) {EPAL_Value02=96;}	
			 
			temp=EPAL_Value03 ;
			if(temp>120||temp<0) {EPAL_Value03=96;}	
			 
			temp=EPAL_Value04 ;
			if(temp>120||temp<0) {EPAL_Value04=96;}	
			
			temp=EPAL_Value05 ;
			if(temp>120||temp<0) {EPAL_Value05=96;}	 
			
			temp=EPAL_Value06 ;
			if(temp>120||temp<0) {EPAL_Value06=96;}
			 
			temp=EPAL_Value07 ;
			if(temp>120||temp<0) {EPAL_Value07=96;}	
			 
			temp=EPAL_Value08 ;
			if(temp>120||temp<0) {EPAL_Value08=96;}	
			
			//EPAR 舵角比例
			temp=EPAR_Value01 ;
			if(temp>120||temp<0) {EPAR_Value01=96;}	
			 	 
			temp=EPAR_Value02 ;
			if(temp>120||temp<0) {EPAR_Value02=96;}	
			 	 
			temp=EPAR_Value03 ;
			if(temp>120||temp<0) {EPAR_Value03=96;}
			
			temp=EPAR_Value04 ;
			if(temp>120||temp<0) {EPAR_Value04=96;}	
			
			temp=EPAR_Value05 ;
			if(temp>120||temp<0) {EPAR_Value05=96;}	
			
			temp=EPAR_Value06 ;
			if(temp>120||temp<0) {EPAR_Value06=96;}	
			
			temp=EPAR_Value07 ;
			if(temp>120||temp<0) {EPAR_Value07=96;}	 
			 
			temp=EPAR_Value08 ;
			if(temp>120||temp<0) {EPAR_Value08=96;}	 
			 
			 //FS 失控设置	
			temp=FS_Value01 ;
			if(temp>100||temp<0) {FS_Value01=50;}	
			 
			temp=FS_Value02;
			if(temp>100||temp<0) {FS_Value02=50;}	
			 
			temp=FS_Value03;
			// CH3 resets to 0, while the other channels reset to 50, matching the declared
			// defaults.
			if(temp>100||temp<0) {FS_Value03=0;}	
			
			temp=FS_Value04;
			if(temp>100||temp<0) {FS_Value04=50;}	
			 
			temp=FS_Value05 ;
			if(temp>100||temp<0) {FS_Value05=50;}	
			
			temp=FS_Value06;
			if(temp>100||temp<0) {FS_Value06=50;}	
			 
			temp=FS_Value07;
			if(temp>100||temp<0) {FS_Value07=50;}	
			
			temp=FS_Value08 ;
			if(temp>100||temp<0) {FS_Value08=50;}	
			 
		    //DELAY_Value 延时  
			 
			temp=DELAY_Value01 ;
			if(temp>100||temp<0) {DELAY_Value01=100;}
			// Same inclusive check as the groups above, written without the temp copy.
			if(DELAY_Value02>100||DELAY_Value02<0){DELAY_Value02=100;}
			if(DELAY_Value03>100||DELAY_Value03<0){DELAY_Value03=100;}
			if(DELAY_Value04>100||DELAY_Value04<0){DELAY_Value04=100;}
			if(DELAY_Value05>100||DELAY_Value05<0){DELAY_Value05=100;}
			if(DELAY_Value06>100||DELAY_Value06<0){DELAY_Value06=100;}
			if(DELAY_Value07>100||DELAY_Value07<0){DELAY_Value07=100;}
			if(DELAY_Value08>100||DELAY_Value08<0){DELAY_Value08=100;}
			 
			//DRMIX  
			
			temp=DRMIX_Data;
			if(temp>1||temp<0) {DRMIX_Data=0;}	
			
			//DRCH 
			temp=DRCH_Data;
			// DRCH accepts 0 to 4, wider than the two-state flags next to it.
			if(temp>4||temp<0) {DRCH_Data=0;}	
			 
			//DRSW 
			temp=DRSW_Data;
			if(temp>1||temp<0) {DRSW_Data=0;}	
			//DRUP
			temp=DRUP_Data;
			if(temp>100||temp<0) {DRUP_Data=100;}	
			
			temp=DRUP_Data1;
			if(temp>100||temp<0) {DRUP_Data1=100;}	
			
			temp=DRUP_Data2;
			if(temp>100||temp<0) {DRUP_Data2=100;}	
			
			temp=DRUP_Data3;
			if(temp>100||temp<0) {DRUP_Data3=100;}	
			
			temp=DRUP_Data4;
			if(temp>100||temp<0) {DRUP_Data4=100;}	
			
			//DRDOWN
			temp=DRDOWN_Data;
			if(temp>100||temp<0) {DRDOWN_Data=100;}
			
			temp=DRDOWN_Data1;
			if(temp>100||temp<0) {DRDOWN_Data1=100;}
			
			temp=DRDOWN_Data2;
			if(temp>100||temp<0) {DRDOWN_Data2=100;}
			
			temp=DRDOWN_Data3;
			if(temp>100||temp<0) {DRDOWN_Data3=100;}
			
			temp=DRDOWN_Data4;
			if(temp>100||temp<0) {DRDOWN_Data4=100;}
			
			
			//ATTICH 差动通道
			temp=ATTICH_Data;
			if(temp>5||temp<0) {ATTICH_Data=4;}	
			 
			 //ATTI_Data差动量
			 
			temp=ATTI_Data1 ;
			if(temp>100||temp<0) {ATTI_Data1=14;}	
			 
			temp=ATTI_Data2;
			if(temp>100||temp<0) {ATTI_Data2=29;}	
			 
			temp=ATTI_Data3;
			if(temp>100||temp<0) {ATTI_Data3=44;}	
			
			temp=ATTI_Data4;
			if(temp>100||temp<0) {ATTI_Data4=56;}	
			 
			temp=ATTI_Data5 ;
			if(temp>100||temp<0) {ATTI_Data5=69;}	
			
			temp=ATTI_Data6;
			if(temp>100||temp<0) {ATTI_Data6=88;}	
			
			//ELEMIX 混控设置
			temp=ELEMIX_Data;
			if(temp>1||temp<0) {ELEMIX_Data=0;}	
			 
			
			//ELE_Data 升降舵比例
			temp=ELE_Data1;
			if(temp>100||temp<-100) {ELE_Data1=100;}	
			 
			temp=ELE_Data2;
			if(temp>100||temp<-100) {ELE_Data2=100;}	
			 
			temp=ELE_Data3;
			if(temp>100||temp<-100) {ELE_Data3=100;}	
			
			temp=ELE_Data4;
			// ELE_Data4 resets to -100, keeping the sign of its declared default.
			if(temp>100||temp<-100) {ELE_Data4=-100;}	
			 
			temp=ELE_Data5 ;
			if(temp>100||temp<-100) {ELE_Data5=100;}	
			
			temp=ELE_Data6;
			if(temp>100||temp<-100) {ELE_Data6=100;}
			
			// V尾混控设置
			temp=VMIX_Data;
			if(temp>1||temp<0) {VMIX_Data=0;}	
			  
			
			//V_Data V尾输出
			temp=V_Data1;
			if(temp>100||temp<-100) {V_Data1=50;}	
				 
			temp=V_Data2;
			// V_Data2 resets to -50, keeping the sign of its declared default.
			if(temp>100||temp<-100) {V_Data2=-50;}	
			 	 
			temp=V_Data3;
			if(temp>100||temp<-100) {V_Data3=50;}	
			
			temp=V_Data4;
			if(temp>100||temp<-100) {V_Data4=50;}	
			 
			
			
			//AUXCH 辅助通道
			 
			temp=AUXCH5_Data;
			// Each aux channel has its own replacement value (1, 3, 0, 2), equal to its declared
			// default.
			if(temp>5||temp<0) {AUXCH5_Data=1;}	
			 
			temp=AUXCH6_Data;
			if(temp>5||temp<0) {AUXCH6_Data=3;}	
			 	 
			temp=AUXCH7_Data;
			if(temp>5||temp<0) {AUXCH7_Data=0;}	
			
			temp=AUXCH8_Data;
			if(temp>5||temp<0) {AUXCH8_Data=2;}	
			 
			// voltAlarm 电池报警
			if(Valarm_Data>50||Valarm_Data<0) {Valarm_Data=0;}
			 
			temp=VoltAlarm;
			// 500 is still accepted; 501 or any negative value becomes 37.
			if(temp>500||temp<0) {VoltAlarm=37;}	
			 
			
			//STKMODE 拨杆模式
			temp=STKMODE_Data;
			// Out-of-range stick mode becomes 1, not 0, matching the declared default.
			if(temp>4||temp<0) {STKMODE_Data=1;}
			
			// 混控
			if(PRMMIX01_Data>2|PRMMIX01_Data<0) {PRMMIX01_Data=0;}
			 
			// The single | evaluates both comparisons; for plain int comparisons that gives the
			// same result as ||.
			if(PRMMAS01_Data>10|PRMMAS01_Data<0) {PRMMAS01_Data=0;}
			 
			if(PRMSLA01_Data>10|PRMSLA01_Data<0) {PRMSLA01_Data=3;}
			
			temp=PRM01_Data1;
			// Mix outputs may be negative; -100 and 100 are both kept.
			if(temp>100||temp<-100) {PRM01_Data1=0;}	
			
			temp=PRM01_Data2;
			if(temp>100||temp<-100) {PRM01_Data2=0;}	
			
			temp=PRM01_Data3;
			if(temp>100||temp<-100) {PRM01_Data3=0;}	
			
			if(PRMMIX02_Data>2|PRMMIX02_Data<0) {PRMMIX02_Data=0;}
			
			if(PRMMAS02_Data>10|PRMMAS02_Data<0) {PRMMAS02_Data=1;}
			
			if(PRMSLA02_Data>10|PRMSLA02_Data<0) {PRMSLA02_Data=5;}
			
			temp=PRM02_Data1;
			if(temp>100||temp<-100) {PRM02_Data1=0;}	
			
			temp=PRM02_Data2;
			if(temp>100||temp<-100) {PRM02_Data2=0;}	
			
			temp=PRM02_Data3;
			if(temp>100||temp<-100) {PRM02_Data3=0;}	
			
			
			  
			// 保存
			SharedPreferences.Editor editor = this.getSharedPreferences("sp_demo",   
		                Activity.MODE_PRIVATE).edit();
		        editor.putInt("age", 11);
		        
		        //微调
		        editor.putInt("CH1_SUB", SUBTRIM_Value01);
		        // The key strings are the stored format. Renaming one leaves the earlier value
		        // under the old key, and a reader of the new key finds nothing.
		        editor.putInt("CH2_SUB", SUBTRIM_Value02);
		        editor.putInt("CH3_SUB", SUBTRIM_Value03);
		        editor.putInt("CH4_SUB", SUBTRIM_Value04);
		        editor.putInt("CH5_SUB", SUBTRIM_Value05);
		        editor.putInt("CH6_SUB", SUBTRIM_Value06);
		        editor.putInt("CH7_SUB", SUBTRIM_Value07);
		        editor.putInt("CH8_SUB", SUBTRIM_Value08); 
		        // 反向
		        editor.putInt("CH1_REV",CH1_REVData);        
		        editor.putInt("CH2_REV",CH2_REVData);
		        editor.putInt("CH3_REV",CH3_REVData);
		        editor.putInt("CH4_REV",CH4_REVData);
		        editor.putInt("CH5_REV",CH5_REVData);
		        editor.putInt("CH6_REV",CH6_REVData);
		        editor.putInt("CH7_REV",CH7_REVData);
		        editor.putInt("CH8_REV",CH8_REVData);
		        // EPAL
		        editor.putInt("CH1_EPAL",EPAL_Value01);
		        editor.putInt("CH2_EPAL",EPAL_Value02);
		        editor.putInt("CH3_EPAL",EPAL_Value03);
		        editor.putInt("CH4_EPAL",EPAL_Value04);
		        editor.putInt("CH5_EPAL",EPAL_Value05);
		        editor.putInt("CH6_EPAL",EPAL_Value06);
		        editor.putInt("CH7_EPAL",EPAL_Value07);
		        editor.putInt("CH8_EPAL",EPAL_Value08);
		        // EPAR
		        editor.putInt("CH1_EPAR",EPAR_Value01);
		        editor.putInt("CH2_EPAR",EPAR_Value02);
		        editor.putInt("CH3_EPAR",EPAR_Value03);
		        editor.putInt("CH4_EPAR",EPAR_Value04);
		        editor.putInt("CH5_EPAR",EPAR_Value05);
		        editor.putInt("CH6_EPAR",EPAR_Value06);
		        editor.putInt("CH7_EPAR",EPAR_Value07);
		        editor.putInt("CH8_EPAR",EPAR_Value08); 
		        //FS
		        editor.putInt("CH1_FS",FS_Value01);
		        editor.putInt("CH2_FS",FS_Value02);
		        editor.putInt("CH3_FS",FS_Value03);
		        editor.putInt("CH4_FS",FS_Value04);
		        editor.putInt("CH5_FS",FS_Value05);
		        editor.putInt("CH6_FS",FS_Value06);
		        editor.putInt("CH7_FS",FS_Value07);
		        editor.putInt("CH8_FS",FS_Value08);
		        //DELAY
		        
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
		        // 混控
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
		        editor.putInt("VoltAlarm", VoltAlarm);
		        
		        // Version_Data is written as it is, with no range check.
		        editor.putInt("Version",Version_Data);
		        
		        // commit writes synchronously on the calling thread, and all the puts above land
		        // together. An exception earlier in ShareData means the editor is never created,
		        // so the stored settings stay as they were.
		        editor.commit();
			}

}
