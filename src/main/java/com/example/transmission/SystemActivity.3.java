package com.example.transmission;
import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class SystemActivity extends Activity
{
	Spinner AUXCH5_Spinner;
	Spinner AUXCH6_Spinner;
	Spinner AUXCH7_Spinner;
	Spinner AUXCH8_Spinner;
	
	Spinner STKMODE_Spinner;
	
	Spinner PRMMIX01_Spinner;
	Spinner PRMMAS01_Spinner;
	Spinner PRMSLA01_Spinner;
	
	Spinner PRMMIX02_Spinner;
	Spinner PRMMAS02_Spinner;
	Spinner PRMSLA02_Spinner;
	
	
	EditText Valarm_EditText;
	EditText Version_EditText;
	
	EditText PRM01_EditText01;
	EditText PRM01_EditText02;
	EditText PRM01_EditText03;
	
	EditText PRM02_EditText01;
	EditText PRM02_EditText02;
	EditText PRM02_EditText03;
	
	EditText Volt_EdiText;
	
	private Button ReadButton;
	private Button WriteButton;
	private Button ResetBT;
	private Button SaveButton;
	private Button LoadButton;
	
	
	private int Link_Flag = 0;
	private int Link_Cnt = 0;
	
	
	private int TIME = 100;
	
	double Volt_Data = 0;
	
	public int AUXCH5_Data = 1;
	public int AUXCH6_Data = 3;
	public int AUXCH7_Data = 0;
	public int AUXCH8_Data = 2;
	
	public double Valarm_Data = 0;
	
	public int STKMODE_Data = 1;
	
	public int Version_Data = 500;
	
	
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
	

	public int ReadFlag = 0;
	
	/**
	 * Handler() binds to the creating thread's Looper, so the runnable can update views.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				// Rescheduling comes first so the 100 ms loop keeps running even when a later step
				// throws and the catch below swallows the exception.
				handler.postDelayed(this,TIME);    
				
				if(Link_Flag == 1)
				{
					Link_Cnt++;
					// At 100 ms per tick, 20 ticks is about 2 seconds after Link_Flag is set
					// before the buttons come back.
					if(Link_Cnt >= 20)
					{
						Button_Ture();
						
						ReadButton.setEnabled(true);
						ResetBT.setEnabled(true);
						WriteButton.setEnabled(true);
						SaveButton.setEnabled(true);
						LoadButton.setEnabled(true);
						
						Link_Flag = 0;
						Link_Cnt = 0;
					}
				}
				
				//No read pending: show the voltage
				if(ReadFlag == 0)
				{
					// The cast applies before the division, so 1234.7 becomes 1234 and then 123,
					// shown as "12.3 V".
					int V = (int)Volt_Data/10;
					
					if(V>=100)
					{
				        String UI = Integer.toString(V/100%10)+Integer.toString(V/10%10)+"."+Integer.toString(V%10)+" V";
				        Volt_EdiText.setText(UI);
					}
					else
					{
						// The leading space keeps values under 10.0 V the same width, so 85 shows
						// as " 8.5 V".
						String UI = " "+Integer.toString(V/10%10)+"."+Integer.toString(V%10)+" V";
				        Volt_EdiText.setText(UI);
					}
				}
				//Data was read in: refresh the fields
				else
				{
					Valarm_EditText.setText(String.valueOf(Valarm_Data));
					Version_EditText.setText(String.valueOf(Version_Data));
					
					STKMODE_Spinner.setSelection(STKMODE_Data);
					
					AUXCH5_Spinner.setSelection(AUXCH5_Data);
					AUXCH6_Spinner.setSelection(AUXCH6_Data);
					AUXCH7_Spinner.setSelection(AUXCH7_Data);
					AUXCH8_Spinner.setSelection(AUXCH8_Data);
					
					//Page 01		
					PRMMIX01_Spinner.setSelection(PRMMIX01_Data);
					PRMMAS01_Spinner.setSelection(PRMMAS01_Data);
					PRMSLA01_Spinner.setSelection(PRMSLA01_Data);
					
					PRM01_EditText01.setText(String.valueOf(PRM01_Data1));
					PRM01_EditText02.setText(String.valueOf(PRM01_Data2));
					PRM01_EditText03.setText(String.valueOf(PRM01_Data3));
					
					//Page 02				
					PRMMIX02_Spinner.setSelection(PRMMIX02_Data);
					PRMMAS02_Spinner.setSelection(PRMMAS02_Data);
					PRMSLA02_Spinner.setSelection(PRMSLA02_Data);
							
					PRM02_EditText01.setText(String.valueOf(PRM02_Data1));
					PRM02_EditText02.setText(String.valueOf(PRM02_Data2));
					PRM02_EditText03.setText(String.valueOf(PRM02_Data3));
					
					
				
					// Value 14 also sends SendData3 after the refresh. Any other nonzero value
					// only refreshes the fields once.
					if(ReadFlag == 14)
					{
						ReadFlag = 0;
						SendData3();
					}
					
					ReadFlag = 0;
				}	
				
				
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};
	
	
	
}
