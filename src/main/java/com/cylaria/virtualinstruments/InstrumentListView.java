/*
 * Shows a filterable list of sixteen instrument labels and hands the tapped row back to the
 * calling activity. The adapter's item id, which an ArrayAdapter sets to the row position, is
 * returned under the "Instrument" extra with RESULT_OK, and then the activity closes.
 */
package com.cylaria.virtualinstruments;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class InstrumentListView extends ListActivity {
   
	/**
	 * main stores the returned row position as the instrument index. It loads exactly sixteen
	 * samples into slots 0 to 15, so row order must match slot order.
	 */
	static final String[] INSTRUMENTS = 
		new String[] {
		"钢琴","小提琴","电子琴","双簧管","电吉他","巴松管","单簧管","中提琴","长笛","喇叭","贝司吉他","大提琴","圆号","长号","电吉他 2","基础阶段"
		};	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView lv = getListView();
        lv.setTextFilterEnabled(true);
        setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item, INSTRUMENTS));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(
        			AdapterView<?> parent,
        			View view,
        			int position,
        			long id) {
        		Intent i = new Intent();
        		// The id is a long, and main reads it back with getLongExtra and casts it to int.
        		i.putExtra("Instrument", id);
        		setResult(RESULT_OK,i);
        		finish();
        	}
        	});
    }
}
