/*
 * Hosts the instrument. It builds a mainView, sizes it to the display, loads sixteen samples into
 * a two-stream SoundPool and restores the saved instrument index, then first shows an ad layout.
 * Ten seconds later a timer reveals a button and hides the progress bar, and startHandler swaps in
 * the mainView only once that time has passed. The options menu opens InstrumentListView, and
 * onActivityResult stores the chosen index in the view and in shared preferences. Lifecycle
 * callbacks forward pause and resume to the view and release the sound pool on exit.
 */
package com.cylaria.virtualinstruments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;
import com.admob.android.ads.SimpleAdListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the ad listener interface with empty methods; the listener actually attached to the
 * ad view is myadlistener.
 */
public class main extends Activity implements AdListener
{
     /**
      * Created in onCreate before any layout is set. It reaches the renderer through
      * myview.myrenderer and holds the sound pool and the sample ids.
      */
     private mainView myview;
     private TextView adtextmessage;
     private AdView adview;
     private Timer timer1;
     public int changed=0;
     public int scaletype;
     public int soundindex;
     public int lastnote=0;
     public int width;
     public int height;
     Button button;
     ProgressBar bar;
     /**
      * Wall-clock milliseconds taken in onCreate; startHandler compares the current time against
      * this value plus 10000.
      */
     private long systemtime;
     private int seconds=0;
     static public int Select=1;
        /**
         * Passes first-ad success and failure on to the base listener and ignores refreshed-ad
         * events.
         */
        private class myadlistener extends SimpleAdListener
     {
        @Override
         public void onFailedToReceiveAd(AdView adView) {
                super.onFailedToReceiveAd(adView);
            }       
          @Override
         public void onFailedToReceiveRefreshedAd(AdView adView) {} 
          @Override
        public void onReceiveAd(AdView adView) {  
            super.onReceiveAd(adView);
          }  
          @Override
        public void onReceiveRefreshedAd(AdView adView) {}
                                
        }
         
   
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        // The view exists before setContentView, so the ad layout shows first and the GL view is
        // swapped in later by startHandler.
        myview=new mainView(this);
        width=this.getWindowManager().getDefaultDisplay().getWidth();
        height=this.getWindowManager().getDefaultDisplay().getHeight();
        myview.screenwidth=width;
        myview.screenheight=height;
        // Camera height and depth scale with the aspect ratio. For example, 800 high by 480 wide
        // gives (800/480)*4.5 = 7.5, which the renderer uses as both eye y and eye z.
        myview.myrenderer.cameraoffset=((float)height/width)*4.5f;
        // At most two samples play at the same time from this pool.
        myview.soundPool=new SoundPool(2,AudioManager.STREAM_MUSIC,0);
        // Slots 0 to 15 line up one-to-one with the sixteen rows of InstrumentListView, whose row
        // position becomes soundindex.
        myview.mysound[0] = myview.soundPool.load(getBaseContext(),R.raw.piano1,1);
        myview.mysound[1] = myview.soundPool.load(getBaseContext(),R.raw.violin,1);
        myview.mysound[2] = myview.soundPool.load(getBaseContext(),R.raw.epiano,1);
        myview.mysound[3] = myview.soundPool.load(getBaseContext(),R.raw.obeo,1);
        myview.mysound[4] = myview.soundPool.load(getBaseContext(),R.raw.eguitar,1);
        myview.mysound[5] = myview.soundPool.load(getBaseContext(),R.raw.bassoon,1);
        myview.mysound[6] = myview.soundPool.load(getBaseContext(),R.raw.clarinet,1);
        myview.mysound[7] = myview.soundPool.load(getBaseContext(),R.raw.viola,1);
        myview.mysound[8] = myview.soundPool.load(getBaseContext(),R.raw.flute,1);
        myview.mysound[9] = myview.soundPool.load(getBaseContext(),R.raw.trumpet,1);
        myview.mysound[10] = myview.soundPool.load(getBaseContext(),R.raw.base,1);
        myview.mysound[11] = myview.soundPool.load(getBaseContext(),R.raw.cello,1);
        myview.mysound[12] = myview.soundPool.load(getBaseContext(),R.raw.frenchhorn,1);
        myview.mysound[13] = myview.soundPool.load(getBaseContext(),R.raw.trombone,1);
        myview.mysound[14] = myview.soundPool.load(getBaseContext(),R.raw.electricguitar2,1);
        myview.mysound[15] = myview.soundPool.load(getBaseContext(),R.raw.phasebase,1);
        SharedPreferences settings = getSharedPreferences("user_settings", MODE_PRIVATE);
        // Slot 0 is used when nothing is saved yet; onActivityResult writes this same key.
        myview.soundindex=settings.getInt("instrument",0);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.main);
        adtextmessage=(TextView)findViewById(R.id.text);
        adview=(AdView)findViewById(R.id.ad);
        adview.setAdListener(new myadlistener());
         adview.setVisibility(View.VISIBLE);
        adtextmessage.setVisibility(View.VISIBLE);
        systemtime=new java.util.Date().getTime();
        button= ( Button ) findViewById(R.id.Button01);
        bar = (ProgressBar) findViewById(R.id.ProgressBar01);
        button.setVisibility(View.INVISIBLE);
        button.setClickable(true);
        timer1=new Timer();      
        // The task fires once after 10000 ms on the timer's own thread, which is why TimerMethod
        // posts its changes instead of touching the views directly.
        timer1.schedule(new TimerTask(){ @Override
        public void run(){ TimerMethod();}}, 10000);       
}
    /**
     * Called from the timer thread; each visibility change is posted to the view's handler so it
     * runs on the UI thread.
     */
    public void TimerMethod()
    {
    	button.getHandler().post(new Runnable() {
            public void run() {
                    button.setVisibility(View.VISIBLE);      
            }
    	});
    	bar.getHandler().post(new Runnable() {
            public void run() {
                    bar.setVisibility(View.INVISIBLE);
            }
    	});
    }	
	
 
	@Override
	public void onRestart()
	{
		super.onRestart();
		// Forwards the restart to the GL view so rendering continues.
		myview.onResume();
	}
	@Override
	public void onStop()
	{
		super.onStop();
	    // Pauses the GL view when the activity is no longer visible.
	    myview.onPause();
	}
	 @Override
    protected void onResume() {
        super.onResume();
        if (myview!=null)
        {myview.onResume();}
    }
   /**
    * Switches from the ad layout to the GL view, but only once more than ten seconds have passed
    * since onCreate. A click 9500 ms in fails the time > systemtime + 10000 test and does nothing.
    */
   public void startHandler(View view)
    {
	   if (myview!=null)
	   {
		   long time=new java.util.Date().getTime();
		   if (time>(systemtime+10000))
		   {    	
			   setContentView(myview);  
		   }
	  }
    }
	 @Override
   protected void onPause() {
       super.onPause();
       if (myview!=null)
       {myview.onPause();}
   }
	 @Override
		protected void onDestroy() 
		{
		    super.onDestroy();
		    // Stops the pending timer and frees all loaded samples; the pool is then nulled so the
		    // null checks elsewhere skip it.
		    timer1.cancel();
		    myview.soundPool.release();
		    myview.soundPool=null;
            finish();
		  }
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {

	        // On Back, the timer and sound pool are stopped before the default handling closes the
	        // activity.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	if (timer1!=null)
	        	{timer1.cancel();}
	        	if (myview.soundPool!=null)
	        	{myview.soundPool.release();}
	        }

	        return super.onKeyDown(keyCode, event);
	    }
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.options, menu);
	        return true;
	    }
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) { 
	         // handled records whether one of the two menu ids matched; any other id falls through
	         // to the superclass.
	         boolean handled = false; switch (item.getItemId()) {

	            case R.id.select:   
	                Intent serverIntent = new Intent(this, InstrumentListView.class);
	                // Request code 1 is the code that onActivityResult checks for.
	                startActivityForResult(serverIntent, 1);
	                handled = true;
	                break;
	            case R.id.exit:
	            	 finish();
	                handled = true;
	                break;

	        }
	        if (!handled) {
	            handled = super.onOptionsItemSelected(item);
	        }
	        return handled;
	    }
	    /**
	     * These four callbacks satisfy the interface on the activity itself and do nothing.
	     */
	    public void onFailedToReceiveAd(AdView view) {
	    }

	    public void onReceiveAd(AdView arg0) {
	    }

	    public void onFailedToReceiveRefreshedAd(AdView view) {
	    }

	    public void onReceiveRefreshedAd(AdView arg0) {
	    }
     @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Only an OK result for request 1 changes the instrument; a cancelled list leaves it
	        // as it was.
	        if(resultCode != RESULT_CANCELED){  
	        	if(resultCode == RESULT_OK){
	        		if (requestCode == 1)
	        		{	
	        			// The extra holds the list row position, and 0 (the first slot) is used if
	        			// it is absent.
	        			long id = data.getLongExtra("Instrument",0);
	        			if (myview!=null)
	        			{
	        				// Stops the current stream before switching, so the old instrument
	        				// stops sounding.
	        				myview.soundPool.stop(myview.mystream); 
	        				myview.soundindex=(int) id ;
	        				SharedPreferences settings = getSharedPreferences("user_settings", MODE_PRIVATE);
	        				SharedPreferences.Editor editor = settings.edit();
	        				editor.putInt("instrument",myview.soundindex );       			           
	        			    // commit writes synchronously, so the next onCreate reads the new
	        			    // index.
	        			    editor.commit();    
	        			}	
	        		}
	    			
	        	}
	        }
	    }
}
