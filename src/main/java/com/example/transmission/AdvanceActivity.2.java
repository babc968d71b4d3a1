package com.example.transmission;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Button;

import com.sinowealth.aesencryptlib.AesHandler;
import java.text.DateFormat;
import java.util.Date;

/**
 * Mirrors the receiver's radio settings on the phone side. Each group of fields starts from a
 * default and is overwritten only when a frame of the matching type arrives on
 * ACTION_DATA_AVAILABLE.
 */
public class AdvanceActivity extends Activity  {
	
	/**
	 * These static indices and delays are written straight from broadcasts, not from frames. They
	 * are shared by every instance of the activity.
	 */
	public static int advCycleItemIndex;
	public static int comPortItemIndex;
	public static int connectIntervalItemIndex;
	public static int io6FirstDelayValue;
	public static int io6SecondDelayValue;
	public static int io7FirstDelayValue;
	public static int io7SecondDelayValue;
	public static int txPowerItemIndex;
	/**
	 * One shared handler for every instance. It is used on incoming frames only while
	 * AesTransFromDev is set.
	 */
	public static AesHandler aesHandlerToPhone = new AesHandler();
	public static boolean AesTransEnable = false;
	public static boolean AesTransFromDev = false;
	
	private int Link_Flag=0;  //断开连接
	
	double Volt_Data=0;  //电压
	
	/**
	 * Raw channel readings stay at 1000 until the first 0x18 live frame replaces all eight
	 * together.
	 */
	public int CH1_Value=1000;
	public int CH2_Value=1000;
	public int CH3_Value=1000;
	public int CH4_Value=1000;
	public int CH5_Value=1000;
	public int CH6_Value=1000;
	public int CH7_Value=1000;
	public int CH8_Value=1000;
	
	
	//通道正反接码头数据
	public int CH1_REVData=0;  
	public int CH2_REVData=0;
	public int CH3_REVData=1;
	public int CH4_REVData=0;
	public int CH5_REVData=0;
	public int CH6_REVData=0;
	public int CH7_REVData=0;
	public int CH8_REVData=0;
	
	//关于RUDDER码头数据
	public int SUBTRIM_Value01=0;  //RUDDAER CH1 行程值
	public int SUBTRIM_Value02=0;
	
	public int SUBTRIM_Value03=0;   //THROTTLE CH3 行程值
	public int SUBTRIM_Value04=0;
	
	public int SUBTRIM_Value05=0;   //CH5---SW1  CH6---SWEITCH
	public int SUBTRIM_Value06=0;
	
	public int SUBTRIM_Value07=0;   //CH7---V1  CH8---V2
	public int SUBTRIM_Value08=0;
	
	
	
	
	//#########################################
	public int EPAL_Value01=96;  //RUDDAER CH1  L
	public int EPAL_Value02=96;
	
	public int EPAL_Value03=96;   //THROTTLE CH3 L
	public int EPAL_Value04=96;
	
	public int EPAL_Value05=96;   //CH5---SW1L
	public int EPAL_Value06=96;
	
	public int EPAL_Value07=96;   //CH7---V1
	public int EPAL_Value08=96;   //CH8---V2
	//#########################################
	
	//#########################################
	public int EPAR_Value01=96;  //RUDDAER CH1  R
	public int EPAR_Value02=96;
	
	public int EPAR_Value03=96;   //THROTTLE CH3 R
	public int EPAR_Value04=96;
	
	public int EPAR_Value05=96;   //CH5---SW1R
	public int EPAR_Value06=96;
	
	public int EPAR_Value07=96;   //CH7---V1
	public int EPAR_Value08=96;   //CH8---V2
	//#########################################
	
	//#########################################
	public int FS_Value01=50;  //RUDDAER CHFS
	public int FS_Value02=50;
	
	public int FS_Value03=0;   //THROTTLE CH3 FS
	public int FS_Value04=50;
	
	public int FS_Value05=50;   //CH5---FS
	public int FS_Value06=50;
	
	public int FS_Value07=50;   //CH7---FS
	public int FS_Value08=50;
	//#########################################
	
	//#########################################
	public int DELAY_Value01=100;  //RUDDAER DELAY1
	public int DELAY_Value02=100;
	
	public int DELAY_Value03=100;   //THROTTLE DELAY1
	public int DELAY_Value04=100;
	
	public int DELAY_Value05=100;   //CH5---DELAY1
	public int DELAY_Value06=100;
	
	public int DELAY_Value07=100;   //CH7---DELAY
	public int DELAY_Value08=100;
	//#########################################
	
	
	//混控
	//#########################################
	public int DRMIX_Data=0;  //两个差动
	//开关f f或者f t
	public int DRUP_Data1=100;
	public int DRUP_Data2=100;
	public int DRUP_Data3=100;
	public int DRUP_Data4=100;
	public int DRDOWN_Data1=100;
	public int DRDOWN_Data2=100;
	public int DRDOWN_Data3=100;
	public int DRDOWN_Data4=100;
	//#########################################ATTICH_Data
		public int ATTICH_Data=0;  //差动输出开关
	//开关f f或者f t
	public int ATTI_Data1=14;   //C 差速MAX 
	public int ATTI_Data2=29;
	public int ATTI_Data3=44;
	public int ATTI_Data4=56;
	
	public int ATTI_Data5=69;   //V   差速MAX
	public int ATTI_Data6=88;
	//#########################################
	public int ELEMIX_Data=0;   //蝶翼差动
	
	public int ELE_Data1=100;    //ELEVATOR INTERLINK
	public int ELE_Data5=100;      // ELEVATOR INTERLINK
	public int ELE_Data2=100;    //FLAP INTERLINK
	public int ELE_Data6=100;
	public int ELE_Data3=100;    //AILERON INTERLINK
	public int ELE_Data4=-100;
	//#########################################
	
	//#############V-TAIL#########
	public int VMIX_Data=0;
	public int V_Data1=50;
	public int V_Data2=-50;
	public int V_Data3=50;
	public int V_Data4=50;
	//#############################
	
	//#############KEY#########
	public int AUXCH5_Data=1;
	public int AUXCH6_Data=3;
	public int AUXCH7_Data=0;
	public int AUXCH8_Data=2;
	//#############################
	
	public double Valarm_Data=0;  //电压报警
	 /**
	  * VoltAlarm holds the device's raw value. Valarm_Data stays 0 until a 0x99 frame derives it
	  * as VoltAlarm / 10, even though VoltAlarm starts at 37.
	  */
	 public int VoltAlarm=37;
	 /**
	  * Stored as the device value minus one. A result below zero is forced to 1 when parsed.
	  */
	 public int STKMODE_Data=1;  //吃哪个摇杆
	 public int Version_Data=500;   //版本号
	//######
	 
	 
	public int PRMMIX01_Data=0;  //混控开关
	public int PRMMAS01_Data=0;
	public int PRMSLA01_Data=3;   //滑杆选择
    public int PRM01_Data1=0;
	public int PRM01_Data2=0;
	public int PRM01_Data3=0;
	///////////////////////////////////////////////////////////////////
	  //混2////////
	public int PRMMIX02_Data=0;
	public int PRMMAS02_Data=1;
	public int PRMSLA02_Data=5;
    public int PRM02_Data1=0;
	public int PRM02_Data2=0;
	public int PRM02_Data3=0;
	private Button btnConnectDisconnect;
	/**
	 * endTime comes from SystemClock.elapsedRealtime, so startTime must be taken from the same
	 * clock or the elapsed seconds are meaningless.
	 */
	private long endTime,startTime,selectedFileSize;
	
	/**
	 * Each action is tested with its own if rather than else-if. Exactly one branch matches a
	 * given action string, but every test runs for every intent.
	 */
	private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Every intent delivered here must carry an action, because equals is called on it
			// directly.
			String action = intent.getAction();

			 if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
				 AdvanceActivity.this.runOnUiThread(new Runnable() {
                	    public void run() {
                	    	DateFormat.getTimeInstance().format(new Date());
                	    	Log.d("sinoUART", "UART_CONNECT_MSG");
                	    	btnConnectDisconnect.setText(getResources().getString(R.string.DISCONNECT));
                	    	 // The packet index starts from zero again on each new connection.
                	    	 BleService.sendPacketsIndex=0;
							MainActivity.mState = 20;
                	    	   Button_Ture(); 
                	    	   Link_Flag=0;  //断开连接
                	    }
				 });
            }
          
          //*********************//
			 if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {
				 // Built outside the Runnable so the posted code can capture it as a final local.
				 // It is sent only after the cache refresh and close below.
				 final Intent telephoneActivity = new Intent("ACTION_UART_DISCONNECT_MSG_RECEIVED");
				 AdvanceActivity.this.runOnUiThread(new Runnable() {
                	    public void run() {
                	    	DateFormat.getTimeInstance().format(new Date());
                	    	Log.d("sinoUART", "UART_DISCONNECT_MSG");
                	    	btnConnectDisconnect.setText(getResources().getString(R.string.CONNECT));
                	    	BleService.isSendingFlag = false;
							MainActivity.mState = 21;
                	    	MainActivity.mService.refreshDeviceCache();
                	    	MainActivity.mService.close();
                	    	LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                	    	 Button_Ture();
                	    	 Link_Flag=0;  //断开连接
                	    	 // Clearing the voltage means a stale reading is not kept after the
                	    	 // link drops. It is set again only by the next 0x18 frame.
                	    	 Volt_Data=0;  //电压
                	    	 
                	    	
                	    }
				 });
            }
			
			//*********************//
			 if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
            	 // Runs on the receiver's thread without posting to the UI thread, unlike most
            	 // branches here.
            	 MainActivity.mService.enableTXNotification();
            }
            
          
            //*********************//
			 if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {	
                 // If the extra is missing, rxValue is null and the first use inside the try
                 // throws. The catch then logs it, and no field changes.
                 final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");
                 
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                	  
                    	   // Runs before any frame check, so every parse below sees rxValue as it
                    	   // is after this call.
                    	   if(AesTransFromDev)
                    	   {
	                    	   	
	                    	   	aesHandlerToPhone.aesEncoder(90, rxValue);
	                    	   	
                    	   }
                    	   
                    	   
				         	 String str = "";  
                        	 for(int i=0;i<rxValue.length;i++)  
				             {  
				             		str += String.format("%02X ", rxValue[i]);   
				             }     
				   					    	   
				   		  // Bytes are signed in Java, so the 0xFE start byte compares as -2. This
				   		  // 24-byte live frame is the only type identified by byte 1 = 0x18; every
				   		  // other type uses 0x0C plus a tag in byte 2. Because of that, at most
				   		  // one block below matches a frame.
				   		  if(rxValue[0]==-2
    					   &&rxValue[1]==0x18   //24
    					  )	 
    					  { 
    						  // ReadFlag records which frame type was parsed last: 0 for the live
    						  // frame, 1..14 for the setting frames in the order below.
    						  ReadFlag=0;   
    						  // Values are read at even offsets 2..18, so the frame must reach at
    						  // least offset 19. If it is shorter, the read throws, the catch logs
    						  // it, and the channels already assigned keep their new values.
    						  CH1_Value=byteArrayToInt(rxValue,2);   //2,3  
    						  CH2_Value=byteArrayToInt(rxValue,4);   //4,5  
    						  CH3_Value=byteArrayToInt(rxValue,6);    
    						  CH4_Value=byteArrayToInt(rxValue,8);    
    						  CH5_Value=byteArrayToInt(rxValue,10);    
    						  CH6_Value=byteArrayToInt(rxValue,12);    
    						  CH7_Value=byteArrayToInt(rxValue,14);    
    						  CH8_Value=byteArrayToInt(rxValue,16);   
    						  Volt_Data=byteArrayToInt(rxValue,18);  
    					  }    						  
    					  
    			             //极性码头读取回来的数据
    					  
								if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c   //12
        					   &&rxValue[2]==0x44  //D
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=1;             
								  // Masking with 0xff reads each byte as 0..255. Without it, bytes
								  // of 0x80 and above would become negative.
								  CH1_REVData=(rxValue[3]&0xff);  
								  CH2_REVData=(rxValue[4]&0xff);
								  CH3_REVData=(rxValue[5]&0xff);
								  CH4_REVData=(rxValue[6]&0xff);
								  CH5_REVData=(rxValue[7]&0xff);
								  CH6_REVData=(rxValue[8]&0xff);
								  CH7_REVData=(rxValue[9]&0xff);
								  CH8_REVData=(rxValue[10]&0xff);
								
						        }
					
								 //RUDDER码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==0x55   //U
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=2;            
								  SUBTRIM_Value01=(rxValue[3]&0xff)-120;  
								  SUBTRIM_Value02=(rxValue[4]&0xff)-120;
								  SUBTRIM_Value03=(rxValue[5]&0xff)-120;
								  SUBTRIM_Value04=(rxValue[6]&0xff)-120;
								  SUBTRIM_Value05=(rxValue[7]&0xff)-120;
								  SUBTRIM_Value06=(rxValue[8]&0xff)-120;
								  SUBTRIM_Value07=(rxValue[9]&0xff)-120;
								  SUBTRIM_Value08=(rxValue[10]&0xff)-120;
						        }
							
							//EPAL码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==0x66   //f
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=3;            
								 EPAL_Value01=rxValue[3]&0xff;  
								 EPAL_Value02=rxValue[4]&0xff;
								 EPAL_Value03=rxValue[5]&0xff;
								 EPAL_Value04=rxValue[6]&0xff;
								 EPAL_Value05=rxValue[7]&0xff;
								 EPAL_Value06=rxValue[8]&0xff;
								 EPAL_Value07=rxValue[9]&0xff;
								 EPAL_Value08=rxValue[10]&0xff;
						        }
							
							//EAPR码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==0x77   //w
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=4;             
								 EPAR_Value01=rxValue[3]&0xff;  
								 EPAR_Value02=rxValue[4]&0xff;
								 EPAR_Value03=rxValue[5]&0xff;
								 EPAR_Value04=rxValue[6]&0xff;
								 EPAR_Value05=rxValue[7]&0xff;
								 EPAR_Value06=rxValue[8]&0xff;
								 EPAR_Value07=rxValue[9]&0xff;
								 EPAR_Value08=rxValue[10]&0xff;
						        }
								
								//FS码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0x88
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=5;             
								 FS_Value01=rxValue[3]&0xff;  
								 FS_Value02=rxValue[4]&0xff;
								 FS_Value03=rxValue[5]&0xff;
								 FS_Value04=rxValue[6]&0xff;
								 FS_Value05=rxValue[7]&0xff;
								 FS_Value06=rxValue[8]&0xff;
								 FS_Value07=rxValue[9]&0xff;
								 FS_Value08=rxValue[10]&0xff;
						        }
							//报警电压，STKMODE，Version
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0x99
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=6;             
								 // Alarm, stick mode and version are read at offsets 3, 5 and 7,
								 // two bytes apart.
								 VoltAlarm=byteArrayToInt(rxValue,3);  
						
								 // Assigning to the double before dividing keeps the fraction: 37
								 // gives 3.7. Dividing VoltAlarm by 10 directly would give the int
								 // 3.
								 Valarm_Data=VoltAlarm;
								 Valarm_Data=Valarm_Data/10;
								
								 STKMODE_Data=byteArrayToInt(rxValue,5);
								 // The device value 2 becomes 1 and 1 becomes 0. A device value of
								 // 0 would give -1, which the check below turns into 1.
								 STKMODE_Data=STKMODE_Data-1;
								 if(STKMODE_Data<0)
								 {
									 STKMODE_Data=1;
								 }
								 Version_Data=byteArrayToInt(rxValue,7);
						        }	
								
								//KEY码头读取回来的数据    //键目标通道
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xaa
        					   &&rxValue[7]==-2
        					   )	 
        					  {   
        						  ReadFlag=7;            
										 AUXCH5_Data=rxValue[3]&0xff;  
										 AUXCH6_Data=rxValue[4]&0xff;
										 AUXCH7_Data=rxValue[5]&0xff;
										 AUXCH8_Data=rxValue[6]&0xff;	
						        }	
    					   
								//ATTICH,ATTI码头读
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xa1
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=8;             
								 // Only bytes 3..9 are read; byte 10 is ignored for this tag.
								 ATTICH_Data=rxValue[3]&0xff;  //开关
								 ATTI_Data1=rxValue[4]&0xff;
								 ATTI_Data2=rxValue[5]&0xff;
								 ATTI_Data3=rxValue[6]&0xff;
								 ATTI_Data4=rxValue[7]&0xff;
								 ATTI_Data5=rxValue[8]&0xff;
								 ATTI_Data6=rxValue[9]&0xff;
								
						        }
								
								//ELEMIX,ELE码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xa2
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=9;             
						 		ELEMIX_Data=rxValue[3]&0xff;
								// The byte order does not follow the field numbering: bytes 4,5 go
								// to Data1 and Data5, bytes 6,7 to Data2 and Data6, and bytes 8,9
								// to Data3 and Data4.
								ELE_Data1=(rxValue[4]&0xff)-120;
								ELE_Data5=(rxValue[5]&0xff)-120;
								ELE_Data2=(rxValue[6]&0xff)-120;
								ELE_Data6=(rxValue[7]&0xff)-120;	
								ELE_Data3=(rxValue[8]&0xff)-120;
								ELE_Data4=(rxValue[9]&0xff)-120;
						        }
								
			            //VMIX,DRMIX码头读取回来的数据
								if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xa3
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=10;             
						 		VMIX_Data=rxValue[3]&0xff;
								// The V-tail values use an offset of 100, not 120: a byte of 0x64
								// gives 0, and the range is -100..155.
								V_Data1=(rxValue[4]&0xff)-100;
								V_Data2=(rxValue[5]&0xff)-100;
								V_Data3=(rxValue[6]&0xff)-100;
								V_Data4=(rxValue[7]&0xff)-100;
								
								// DRMIX travels in the same frame as the V-tail settings, at byte
								// 8. Bytes 9 and 10 are not read.
								DRMIX_Data=rxValue[8]&0xff;
						        }
								
								//DELAY码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA4
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=11;             
								 DELAY_Value01=rxValue[3]&0xff;
								 DELAY_Value02=rxValue[4]&0xff;
								 DELAY_Value03=rxValue[5]&0xff;
								 DELAY_Value04=rxValue[6]&0xff;
								 DELAY_Value05=rxValue[7]&0xff;
								 DELAY_Value06=rxValue[8]&0xff;
								 DELAY_Value07=rxValue[9]&0xff;
								 DELAY_Value08=rxValue[10]&0xff;
						        }
								
								//DRUPDRDOWN码头读取回来的数据
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA5
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=12;             
										 DRUP_Data1=rxValue[3]&0xff;
										 DRUP_Data2=rxValue[4]&0xff;
										 DRUP_Data3=rxValue[5]&0xff;
										 DRUP_Data4=rxValue[6]&0xff;
										 
										 DRDOWN_Data1=rxValue[7]&0xff;  //下
										 DRDOWN_Data2=rxValue[8]&0xff;
										 DRDOWN_Data3=rxValue[9]&0xff;
										 DRDOWN_Data4=rxValue[10]&0xff;
						        }
								
							//PRM读出来的数据	
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA6
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=13;             			  
						
										 // The two mixes are interleaved by pairs: bytes 3,4 are
										 // Data2 for mix 1 and mix 2, bytes 5,6 are Data3, bytes
										 // 7,8 are Data1, and bytes 9,10 are the master
										 // selections, which are stored without an offset.
										 PRM01_Data2=(rxValue[3]&0xff)-100;
										 PRM02_Data2=(rxValue[4]&0xff)-100;
										 
										 PRM01_Data3=(rxValue[5]&0xff)-100;
										 PRM02_Data3=(rxValue[6]&0xff)-100;
										 
										 PRM01_Data1=(rxValue[7]&0xff)-100;  
										 PRM02_Data1=(rxValue[8]&0xff)-100;
										 	
										 PRMMAS01_Data=rxValue[9]&0xff;
										 PRMMAS02_Data=rxValue[10]&0xff;
						        }
								
								//PRM读出来的数据1
							if(rxValue[0]==-2
        					   &&rxValue[1]==0x0c
        					   &&rxValue[2]==(byte)0xA7
        					   &&rxValue[11]==-2
        					   )	 
        					  {   
        						  ReadFlag=14;             		  
							
										 // Only bytes 3..6 carry data for this tag. Bytes 7..10
										 // are ignored.
										 PRMSLA01_Data=rxValue[3]&0xff;   
										 PRMSLA02_Data=rxValue[4]&0xff;
										 PRMMIX01_Data=rxValue[5]&0xff;
										 PRMMIX02_Data=rxValue[6]&0xff;
										 
						        }
								
							
								  
                        } catch (Exception e) {
                            // Only logs the error. Any field assigned before the throw keeps its
                            // new value, so a frame that fails partway can leave one group half
                            // updated.
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }

            //*********************//
			 if (action.equals("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE")) {
            		 // Defaults to 0 when the extra is absent. It is forwarded as a decimal
            		 // string, not as an int.
            		 final int BatteryValue = intent.getIntExtra("com.example.blebox.EXTRA_BATTERY_LEVEL", 0);
            		 final Intent telephoneActivity = new Intent("ACTION_BATTERY_LEVEL_VALUE_RECEIVED");
            	
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
                    	          String BatteryLevel = String.valueOf(BatteryValue);
            			          telephoneActivity.putExtra("EXTRA_BATTERY_LEVEL_VALUE", BatteryLevel);
            			          LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }      
			 
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_ID_CODE_AVAILABLE")) {	
                 final byte[] IdCodeValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ID_CODE1");
                 final Intent telephoneActivity = new Intent("ACTION_ID_CODE_VALUE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                  	
				           String text = "";  
                        	for(int i=0;i<IdCodeValue.length;i++)  
				             {  
				             		// Formatter adds 2^8 to a negative Byte for %X, so each byte
				             		// prints as two hex digits. {0x01, (byte)0xAB} becomes "01 AB
				             		// ", with a trailing space.
				             		text += String.format("%02X ", IdCodeValue[i]);   
				             }    
                        	
                        	
				   					telephoneActivity.putExtra("EXTRA_ID_CODE_VALUE", text);
				   					LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE")) 
			 {
            		 final int  ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA",0);
            	
            		 final Intent telephoneActivity = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
            	
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {    
                    	   	  // Converts the interval count to milliseconds in steps of 1.25: 24
                    	   	  // becomes 30.0. String.valueOf(double) always keeps a decimal part,
                    	   	  // as in "30.0".
                    	   	  double tmpValue = ConntParaValue * 1.25;  //change to ms
                    	   	  String ConnectParaIntervalStr = String.valueOf(tmpValue);
            			          telephoneActivity.putExtra("EXTRA_CONNT_PARA_VALUE", ConnectParaIntervalStr);
            			          LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			
				 if (action.equals("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE")) 
				 {
								// These four delays are only stored. No UI update or forwarding
								// broadcast follows.
								io6FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_FIRST_DELAY_VALUE",0);
				 }
				
				 if (action.equals("com.example.blebox.ACTION_IO6_SECOND_SETTING_AVAILABLE")) 
				 {
		                 io6SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_SECOND_DELAY_VALUE",0);

				 }
			
				 if (action.equals("com.example.blebox.ACTION_IO7_FIRST_SETTING_AVAILABLE")) 
				 {
				 				io7FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_FIRST_DELAY_VALUE",0);
           
				 }
				
				 if (action.equals("com.example.blebox.ACTION_IO7_SECOND_SETTING_AVAILABLE")) 
				 {
		                 io7SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_SECOND_DELAY_VALUE",0);

				 }
			
			 if (action.equals("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE")) 
				{
							 // Defaults to 0xff rather than 0, so a missing extra can be told
							 // apart from an event value of 0.
							 final int keyNotifyEventCheck = intent.getIntExtra("com.example.blebox.EXTRA_KEY_NOTIFY_EVENT",0xff);
							 final Intent telephoneActivity = new Intent("ACTION_KEY_EVENT_VALUE_RECEIVED");
					
					AdvanceActivity.this.runOnUiThread(new Runnable() {
						public void run() {
						   try {				 
									telephoneActivity.putExtra("EXTRA_KEY_EVENT_VALUE", keyNotifyEventCheck);
									LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
							} catch (Exception e) {
								Log.e("sinoUART", e.toString());
							}
						}
					});
				}
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE")) {	
                 final byte[] devNameValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DEVICE_NAME");
                 final Intent telephoneActivity = new Intent("ACTION_DEVICE_NAME_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   // Decoded with the platform default charset. The firmware version
				   			   // branch names US-ASCII explicitly instead.
				   			   String text = new String(devNameValue);
				   			   telephoneActivity.putExtra("EXTRA_DEVICE_NAME_VALUE", text);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADV_CONTENT_AVAILABLE")) {	
                 final byte[] advContentValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ADV_CONTENT");
                 final Intent telephoneActivity = new Intent("ACTION_ADV_CONTENT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   String text = new String(advContentValue);
				   			   telephoneActivity.putExtra("EXTRA_ADV_CONTENT_VALUE", text);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_RSSI_VALUE_AVAILABLE")) {	
                 final int getValue = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_VALUE",0);
                 // The complement is taken here so the Runnable can capture it as final.
                 final int takeBackValue = ~getValue;
                 final Intent telephoneActivity = new Intent("ACTION_RSSI_VALUE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   int plusOrMinus;
				   			   int RssiValue;
				   			   String rssiValueStr = "";
				   			   // The value is treated as one byte with the sign in bit 7. Only
				   			   // 0..255 produce text: a larger or negative int makes plusOrMinus
				   			   // neither 0 nor 1, and an empty string is sent.
				   			   plusOrMinus = getValue>>7;
				   			   RssiValue = getValue&0x7f;
				   			   if(plusOrMinus == 0x00)
				   			   {
				   					// Bit 7 clear: the low seven bits are sent as they are, so
				   					// 0x32 gives "50".
				   					rssiValueStr = String.valueOf(RssiValue);
				   			   }
				   			   else if(plusOrMinus == 0x01)
				   			   {
				   			   		// Bit 7 set: a minus sign followed by the low seven bits of
				   			   		// the complement.
				   			   		rssiValueStr = "-" + String.valueOf(takeBackValue&0x7f);
				   			   }
				   			   telephoneActivity.putExtra("EXTRA_GET_RSSI_VALUE", rssiValueStr);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			   //*********************//
			 if (action.equals("com.example.blebox.ACTION_RSSI_CYCLE_AVAILABLE")) {	
                 final int RssiCycle = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_CYCLE",0);
                 
                 final Intent telephoneActivity = new Intent("ACTION_RSSI_CYCLE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String RssiCycleValue = String.valueOf(RssiCycle);
				   			   telephoneActivity.putExtra("EXTRA_GET_RSSI_CYCLE", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			 
			 if (action.equals("com.example.blebox.ACTION_CONNECT_INTERVAL_AVAILABLE")) {	
                 // The connect interval, COM port, advertising cycle and TX power are stored as
                 // indices and default to 0 when their extra is missing.
                 connectIntervalItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_CONNECT_INTERVAL",0);
            }
			 
			 if (action.equals("com.example.blebox.ACTION_COM_PORT_AVAILABLE")) {	
                 comPortItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_COM_PORT",0);
            }
			 
			  if (action.equals("com.example.blebox.ACTION_ADV_CYCLE_AVAILABLE")) {	
                 advCycleItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_ADV_CYCLE",0);
            }
			  
			  if (action.equals("com.example.blebox.ACTION_TX_POWER_AVAILABLE")) {	
                 txPowerItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_TX_POWER",0);
            }
              //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADC_CYCLE_AVAILABLE")) {	
                 final int AdcCycle = intent.getIntExtra("com.example.blebox.EXTRA_ADC_CYCLE",0);
                 final Intent telephoneActivity = new Intent("ACTION_ADC_CYCLE_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String RssiCycleValue = String.valueOf(AdcCycle);
				   			   telephoneActivity.putExtra("EXTRA_GET_ADC_CYCLE", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADC0_RESULT_AVAILABLE"))
			 {	
                 final int Adc0Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC0_RESULT",0);
                 final Intent telephoneActivity = new Intent("ACTION_ADC0_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   // The hex is not padded and is lowercase: 255 gives "0xff" and 10
				   			   // gives "0xa". A negative int prints all eight digits.
				   			   String RssiCycleValue ="0x" + Integer.toHexString(Adc0Result);
				   			   telephoneActivity.putExtra("EXTRA_GET_ADC0_RESULT", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 //*********************//
			 if (action.equals("com.example.blebox.ACTION_ADC1_RESULT_AVAILABLE")) {	
                 final int Adc1Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC1_RESULT",0);
                 final Intent telephoneActivity = new Intent("ACTION_ADC1_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String RssiCycleValue ="0x" + Integer.toHexString(Adc1Result);
				   			   telephoneActivity.putExtra("EXTRA_GET_ADC1_RESULT", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_PWM_OUTPUT_AVAILABLE")) {	
                 final int PwmOutputResult = intent.getIntExtra("com.example.blebox.EXTRA_PWM_OUTPUT_PULSE_WIDTH",0);
                 final Intent telephoneActivity = new Intent("ACTION_PWM_OUTPUT_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
							telephoneActivity.putExtra("EXTRA_GET_PWM_OUTPUT_RESULT", PwmOutputResult);
							LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE")) {	
                 // The int extra is widened to long, so the value always stays within the int
                 // range.
                 final long IO4VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO4_VOLTAGE_WIDTH",0);
                 final Intent telephoneActivity = new Intent("ACTION_IO4_VOL_WIDTH_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String RssiCycleValue = String.valueOf(IO4VoltageWidthResult);
				   			   telephoneActivity.putExtra("EXTRA_GET_IO4_VOL_RESULT", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_IO5_VOLTAGE_WIDTH_AVAILABLE")) {	
                 final long IO5VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO5_VOLTAGE_WIDTH",0);
                 final Intent telephoneActivity = new Intent("ACTION_IO5_VOL_WIDTH_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String RssiCycleValue = String.valueOf(IO5VoltageWidthResult);
				   			   telephoneActivity.putExtra("EXTRA_GET_IO5_VOL_RESULT", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			  //*********************//
			 if (action.equals("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE")) {	
                 // getIntExtra returns an int that is sign-extended into the long. Bytes 4..7 are
                 // therefore always all 0 or all 0xff.
                 final long SystemIDResult = intent.getIntExtra("com.example.blebox.EXTRA_SYSTEM_ID",0);
                 final Intent telephoneActivity = new Intent("ACTION_SYSTEM_ID_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {                
				   			   
				   			   String tmpStr = "";
				   			   // Bytes are emitted least significant first, each without zero
				   			   // padding. 0x0A0B0C01 gives "0x1cba0000", and byte boundaries
				   			   // cannot be recovered from the text.
				   			   tmpStr =  tmpStr + "0x" + Integer.toHexString((int) (SystemIDResult & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>8) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>16) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>24) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>32) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>40) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>48) & 0x00000000000000ff));
				   			   tmpStr =  tmpStr + Integer.toHexString((int) ((SystemIDResult>>56) & 0x00000000000000ff));
				   			   
				   			   String RssiCycleValue =tmpStr;
				   			   telephoneActivity.putExtra("EXTRA_GET_SYSTEM_ID_RESULT", RssiCycleValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 
			   //*********************//
			 if (action.equals("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE")) {	
                 final byte[] versionValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_FIRMWARE_VERSION");
                 final Intent telephoneActivity = new Intent("ACTION_FIRMWARE_VER_RESULT_RECEIVED"); 
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {  
				   			   // The charset name is spelled out, so UnsupportedEncodingException
				   			   // is possible at compile level. The shared catch covers it.
				   			   String text = new String(versionValue,"US-ASCII");
				   			   telephoneActivity.putExtra("EXTRA_GET_FIRMWARE_VER_RESULT", text);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 //*********************//
			 if (action.equals("com.example.blebox.ACTION_IO_INPUT_STATUS_AVAILABLE")) {	
                 final int statusValue = intent.getIntExtra("com.example.blebox.EXTRA_IO_INPUT_STATUS",0);
                 final Intent telephoneActivity = new Intent("ACTION_IO_STATUS_RESULT_RECEIVED");
            AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {  
				   			   telephoneActivity.putExtra("EXTRA_IO_STATUS_RESULT", statusValue);
				   			   LocalBroadcastManager.getInstance(AdvanceActivity.this).sendBroadcast(telephoneActivity);
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
			 //*********************//
            if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")){
            	
         		showMessage("Device doesn't support UART. Disconnecting");
         		MainActivity.mService.disconnect();
            }
            
            
          //*********************//
            if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN"))
            {
         	  	String messString;
         	  	// The intent must carry extras, because getExtras is dereferenced outside any try
         	  	// block here.
         	  	messString = intent.getExtras().getString("com.example.blebox.EXTRA_HAS_WRITTEN");
         	  
         	  	putDataToTxBytesTextView(messString);
         	  	
		   		intent.getExtras().getString("com.example.blebox.EXTRA_WRITTEN_STRING");
		   		
		   		AdvanceActivity.this.runOnUiThread(new Runnable() {
					public void run() {
		   	}
		   	});
            }
            
            if(action.equals("com.example.blebox.ACTION_ENABLE_AES")){
            	MainActivity.mService.enableAESService();
            }
            
            if(action.equals("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE")){
            	// Both values arrive as strings and are passed on without parsing.
            	String DataLength = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_LENGTH");
            	String DataPackets = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_PACKETS");
            	putDataToRxCountTextView(DataLength,DataPackets);
            }
            
            //*********************//
            if(action.equals("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED")){
            	endTime = SystemClock.elapsedRealtime();
				// The division is done on longs before conversion to float, so the result is whole
				// seconds: 2500 ms becomes 2.0.
				final float transElapsedSecond = (endTime - startTime)/1000;
				// %d takes the long size as it is. The seconds are cast to int because %d does not
				// accept a float.
				final String MessageStr = String.format("Success! %d bytes transfered in %d seconds!", selectedFileSize,(int)transElapsedSecond);
            	AdvanceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       try {               
                    	   // The sending flags are cleared before AES is switched off and the
                    	   // message is shown, so both already see the transfer as finished.
                    	   BleService.isSendingFlag = false;
                    	   BleService.SendFileFlag = false;

                    	      if(AesTransEnable)
								sendAesOff();
                    	      showResultMessage(MessageStr);
                            	
                        } catch (Exception e) {
                            Log.e("sinoUART", e.toString());
                        }
                    }
				});
            }
		}
	};
}
