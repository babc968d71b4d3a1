package com.example.transmission;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

public class BasicActivity extends Activity {


	private Button btnConnectDisconnect,ServoBT,AdvanceBT,SystemBT,ExitBT;


	public int CH1_REVData = 0;//servo reverse control
	public int CH2_REVData = 0;
	/**
	 * Channel 3 starts at position 1, unlike the other channels, which start at 0.
	 */
	public int CH3_REVData = 1;
	public int CH4_REVData = 0;
	public int CH5_REVData = 0;
	public int CH6_REVData = 0;
	public int CH7_REVData = 0;
	public int CH8_REVData = 0;

	/**
	 * This is an inner (non-static) class, so each instance writes the field of the activity that
	 * created it. The same pattern repeats for CH2 to CH8.
	 */
	public class CH1REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) {
			// The spinner position is stored as it is, so the order of the spinner items decides
			// what each value means.
			CH1_REVData = pos;
        }

		/**
		 * Leaving this empty keeps the last selected value when the selection is cleared.
		 */
		public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
		}
    }
	
	public class CH2REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH2_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}
	
	public class CH3REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH3_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

	public class CH4REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH4_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

public class CH5REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) {
			CH5_REVData = pos;
        }

		public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
		}
    }
	
	public class CH6REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH6_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}
	
	public class CH7REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH7_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

	public class CH8REVSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent,
            	View view, int pos, long id) {
			CH8_REVData = pos;
        	}

		public void onNothingSelected(AdapterView<?> parent) {
        	// Do nothing.
		     }
    	}

	
	
    public void putDataToRxCountTextView(String str, String strReal) {
    }
    
    /**
     * All five buttons must be assigned before this runs, or setEnabled throws a
     * NullPointerException. Button_Ture has the same precondition.
     */
    private void Button_False(){
		btnConnectDisconnect.setEnabled(false);
		ServoBT.setEnabled(false);
		AdvanceBT.setEnabled(false);
		SystemBT.setEnabled(false);
		ExitBT.setEnabled(false);
	}
	
    private void Button_Ture(){
		btnConnectDisconnect.setEnabled(true);
		ServoBT.setEnabled(true);
		AdvanceBT.setEnabled(true);
		SystemBT.setEnabled(true);
		ExitBT.setEnabled(true);
	}   

}
