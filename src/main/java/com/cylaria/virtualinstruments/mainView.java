/*
 * A GLSurfaceView that draws a scrollable piano keyboard through mainRenderer and turns touches
 * into pitched SoundPool playback. Each touch is copied and handled on the GL thread, and the
 * screen is split into bands: the bottom third holds white keys, the middle third holds black
 * keys, and the top third is a scroll area. A key press adds the renderer's whole-number offset to
 * the on-screen key slot, plays the sample at that key's rate, and sets element 3 of the key's
 * position array to 10 so the renderer draws it pressed. This class never assigns soundPool,
 * mysound, soundindex, screenwidth or screenheight, so they must be set before the first touch
 * arrives.
 */
package com.cylaria.virtualinstruments;

import android.content.Context;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class mainView extends GLSurfaceView {
    public mainRenderer myrenderer; //renderer drawing the keyboard
    private float offsetsave; //offset saved at finger down
    private float offsetfinger;	//offset dragged by finger
    /**
     * Playback rates for SoundPool.play, indexed by keyboard slot 0 to 14. A rate of 1.0 plays the
     * sample at its own pitch, and the values run from 0.5 to 2.0, which is SoundPool's allowed
     * range.
     */
    public static final float [] WhiteKeys={0.5f,0.5612f,0.6298f,0.6673f,0.7491f,0.8408f,0.9438f,1.0f,1.1225f,1.2599f,1.3348f,1.4983f,1.6818f,1.8897f,2.0f};
    /**
     * Only 10 rates for 13 slots: playBlackKey skips slots 2, 6 and 9, so slot 3 uses index 2 and
     * slot 12 uses index 9.
     */
    public static final float [] BlackKeys={0.5297f,0.5945f,0.7071f,0.7936f,0.8909f,1.0595f,1.1892f,1.4142f,1.5874f,1.7818f};
    public int screenwidth;
    public int screenheight;
    /**
     * Sample IDs from SoundPool. Every note plays mysound[soundindex] and changes only the rate.
     */
    public int[] mysound = new int[20];
    public int soundindex;
    public SoundPool soundPool;
    public int note;
    public int mystream; //stream of the last note played
    private float xpointer;
    private float ypointer;
    /**
     * Set to 1 when a touch starts in the top band, so ACTION_UP knows to set the renderer's
     * offsetlock.
     */
    private int newoffset;
    /**
     * Screen key under the first pointer, kept so ACTION_MOVE can tell when the finger crosses
     * into another key.
     */
    private int noteindex1;
    /**
     * X at finger-down in the top band, used as the origin for the drag distance.
     */
    private float xsave;
    
    public mainView(Context context) {
        super(context);	
        myrenderer= new mainRenderer();
        myrenderer.mywhite=new Whitekeys(context);
        myrenderer.myblack= new Blackkeys(context);
        myrenderer.buttonleft=new Buttons(context);
        myrenderer.buttonright=new Buttonright(context);
        // All drawable parts are attached before setRenderer, because setRenderer starts the GL
        // thread that draws them.
        myrenderer.background=new Plane(context);
        setRenderer(myrenderer);
    }
    
    /**
     * Keyboard slot = screenkey + truncated renderer offset; for example, screenkey 2 with offset
     * 3.0 gives slot 5, which plays BlackKeys[4] and tilts Sposition5. A slot that is negative,
     * above 12, or 2, 6 or 9 matches no branch, so nothing sounds or moves.
     */
    private void playBlackKey(final int screenkey, final float angle) {
    	int temp1=screenkey+(int)myrenderer.offset;
    	if (temp1==0)
    	{
    		playSound(BlackKeys[0]);
    		myrenderer.myblack.keyboard.Sposition0[3]=angle;
    	}
    	else if (temp1==1)
    	{
    		playSound(BlackKeys[1]);
    		myrenderer.myblack.keyboard.Sposition1[3]=angle;
    	}
    	else if (temp1==3)
    	{
    		playSound(BlackKeys[2]);
    		myrenderer.myblack.keyboard.Sposition3[3]=angle;
    	}
    	else if (temp1==4)
    	{
    		playSound(BlackKeys[3]);
    		myrenderer.myblack.keyboard.Sposition4[3]=angle;
    	}
    	else if (temp1==5)
    	{
    		playSound(BlackKeys[4]);
    		myrenderer.myblack.keyboard.Sposition5[3]=angle;
    	}
    	else if (temp1==7)
    	{
    		playSound(BlackKeys[5]);
    		myrenderer.myblack.keyboard.Sposition7[3]=angle;
    	}
    	else if (temp1==8)
    	{
    		playSound(BlackKeys[6]);
    		myrenderer.myblack.keyboard.Sposition8[3]=angle;
    	}
    	else if (temp1==10)
    	{
    		playSound(BlackKeys[7]);
    		myrenderer.myblack.keyboard.Sposition10[3]=angle;
    	}
    	else if (temp1==11)
    	{
    		playSound(BlackKeys[8]);
    		myrenderer.myblack.keyboard.Sposition11[3]=angle;
    	}
    	else if (temp1==12)
    	{
    		playSound(BlackKeys[9]);
    		myrenderer.myblack.keyboard.Sposition12[3]=angle;
    	}
    }
    
    /**
     * Same slot mapping as playBlackKey over 15 slots; for example, screenkey 3 with offset 2.0
     * gives slot 5, which plays WhiteKeys[5]. Slots outside 0 to 14 do nothing.
     */
    private void playWhiteKey(final int screenkey, final float angle) {
    	int temp1=screenkey+(int)myrenderer.offset;
    	if (temp1==0)
    	{
    		playSound(WhiteKeys[0]);
    		myrenderer.mywhite.keyboard.position0[3]=angle;
    	}
    	else if (temp1==1)
    	{
    		playSound(WhiteKeys[1]);
    		myrenderer.mywhite.keyboard.position1[3]=angle;
    	}
    	else if (temp1==2)
    	{
    		playSound(WhiteKeys[2]);
    		myrenderer.mywhite.keyboard.position2[3]=angle;
    	}
    	else if (temp1==3)
    	{
    		playSound(WhiteKeys[3]);
    		myrenderer.mywhite.keyboard.position3[3]=angle;
    	}
    	else if (temp1==4)
    	{
    		playSound(WhiteKeys[4]);
    		myrenderer.mywhite.keyboard.position4[3]=angle;
    	}
    	else if (temp1==5)
    	{
    		playSound(WhiteKeys[5]);
    		myrenderer.mywhite.keyboard.position5[3]=angle;
    	}
    	else if (temp1==6)
    	{
    		playSound(WhiteKeys[6]);
    		myrenderer.mywhite.keyboard.position6[3]=angle;
    	}
    	else if (temp1==7)
    	{
    		playSound(WhiteKeys[7]);
    		myrenderer.mywhite.keyboard.position7[3]=angle;
    	}
    	else if (temp1==8)
    	{
    		playSound(WhiteKeys[8]);
    		myrenderer.mywhite.keyboard.position8[3]=angle;
    	}
    	else if (temp1==9)
    	{
    		playSound(WhiteKeys[9]);
    		myrenderer.mywhite.keyboard.position9[3]=angle;
    	}
    	else if (temp1==10)
    	{
    		playSound(WhiteKeys[10]);
    		myrenderer.mywhite.keyboard.position10[3]=angle;
    	}
    	else if (temp1==11)
    	{
    		playSound(WhiteKeys[11]);
    		myrenderer.mywhite.keyboard.position11[3]=angle;
    	}
    	else if (temp1==12)
    	{
    		playSound(WhiteKeys[12]);
    		myrenderer.mywhite.keyboard.position12[3]=angle;
    	}
    	else if (temp1==13)
    	{
    		playSound(WhiteKeys[13]);
    		myrenderer.mywhite.keyboard.position13[3]=angle;
    	}
    	else if (temp1==14)
    	{
    		playSound(WhiteKeys[14]);
    		myrenderer.mywhite.keyboard.position14[3]=angle;
    	}
    }
    
    public void playSound(float rate) {
    	// Both channels at volume 0.8, priority 1, loop 0 (play once). The returned stream ID
    	// replaces the previous one.
    	mystream=soundPool.play(mysound[soundindex], 0.8f, 0.8f, 1, 0, rate);
    }
    
    public boolean onTouchEvent(final MotionEvent touch) {
        // Touch handling runs on the GL thread through queueEvent, so all key and offset state is
        // changed on the same thread that draws it. The framework recycles the event once this
        // returns, so the GL thread reads a copy.
        final MotionEvent event = MotionEvent.obtain(touch);
        queueEvent(new Runnable(){
            public void run() {
                int action = event.getAction();
        		// Masking drops the pointer index bits so multi-touch actions match the cases.
        		switch (action & MotionEvent.ACTION_MASK) {
        		case MotionEvent.ACTION_DOWN:
        			xpointer=event.getX();
        			ypointer=event.getY();
        			// Y grows downward, so this is the bottom third of the view.
        			if(ypointer>2*screenheight/3) {	
        				soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
        				soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
        				// The cast applies to xpointer before the integer division, splitting the
        				// width into 8 white keys; for example, width 800 and x 450 give 3600/800
        				// = 4.
        				final int screenkey= ((int)xpointer*8)/screenwidth;
        				noteindex1=screenkey;
            			playWhiteKey(screenkey, 10.0f);
        			}
        			else if(ypointer>screenheight/3) {
        				soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
        				soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
        				// Black keys are shifted half a white key (width/16) to the right, and the
        				// cast truncates toward zero. With width 800 and x 130, (130-50)*8/800 =
        				// 0.8 gives key 0; x below 50 also truncates to 0.
        				final int screenkey=(int)((((xpointer-screenwidth/16)*8)/screenwidth));
        				noteindex1=screenkey;
        				playBlackKey(screenkey, 10.0f);
        			}
        			else{
        				xsave=xpointer;
        				// The half of the screen touched picks which scroll button the renderer
        				// shows as held down.
        				if (xpointer<screenwidth/2) {
        					myrenderer.keydownleft=1;
        					newoffset=1;
        				}
        				else{
        					myrenderer.keydownright=1;
        					newoffset=1;
        				}
        				offsetsave=myrenderer.offset;
        			}
        			
                	break;
        		case MotionEvent.ACTION_POINTER_DOWN:
        			// The action encodes which pointer went down, and its coordinates are read at
        			// that index. Secondary pointers play keys but leave noteindex1 unchanged, and
        			// they ignore the top band.
        			final int pointerindex2 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        			xpointer=event.getX(pointerindex2);
        			ypointer=event.getY(pointerindex2);
        			if(ypointer>2*screenheight/3) {	
        				final int screenkey= ((int)xpointer*8)/screenwidth;
            			playWhiteKey(screenkey, 10.0f);
        			}
        			else if(ypointer>screenheight/3) {
        				final int screenkey=(int)((((xpointer-screenwidth/16)*8)/screenwidth));
        				playBlackKey(screenkey, 10.0f);
        			}
        			break;
                case MotionEvent.ACTION_MOVE:
                	// getX() without an index reads pointer 0 only, so sliding follows the first
                	// finger.
                	xpointer=event.getX();
        			ypointer=event.getY();
        			if(ypointer>2*screenheight/3) {	
        				final int screenkey= ((int)xpointer*8)/screenwidth;
        				// A note is retriggered only on crossing into a new key; the previous key
        				// is drawn back to angle 0 first.
        				if (screenkey!=noteindex1){
        					soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
            				soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
        					playWhiteKey(noteindex1, 0.0f);
        					playWhiteKey(screenkey, 10.0f);
        					noteindex1=screenkey;
        				}
        			}
        			else if(ypointer>screenheight/3) {
        				final int screenkey=(int)((((xpointer-screenwidth/16)*8)/screenwidth));
        				if (screenkey!=noteindex1){
        					soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
            				soundPool.play(mysound[soundindex], 0f, 0f, 1, 0, 1.0f);
        					playBlackKey(noteindex1, 0.0f);
        					playBlackKey(screenkey, 10.0f);
        					noteindex1=screenkey;
        				}
            		}
        			else {
        				// 75 pixels of drag equal one offset unit, and dragging left gives a
        				// positive value; for example, xsave 400 and x 250 give 2.0.
        				offsetfinger=(xsave-xpointer)/75f;
        			}
                    break;
        		// Keys are reset here, when the last finger lifts; ACTION_POINTER_UP has no case,
        		// so a secondary finger lifting changes nothing.
        		case MotionEvent.ACTION_UP:
        			myrenderer.keydownleft=0;
					myrenderer.keydownright=0;
        			// offsetlock is set only after a touch that began in the top band, and
        			// newoffset is cleared so the next touch starts fresh.
        			if (newoffset==1) {
        				newoffset=0;
        				myrenderer.offsetlock=1;
        			}
            		// Every white slot (15) and every black slot (10) goes back to angle 0.
            		myrenderer.mywhite.keyboard.position0[3]=0f;
            		myrenderer.mywhite.keyboard.position1[3]=0f;
            		myrenderer.mywhite.keyboard.position2[3]=0f;
            		myrenderer.mywhite.keyboard.position3[3]=0f;
            		myrenderer.mywhite.keyboard.position4[3]=0f;
            		myrenderer.mywhite.keyboard.position5[3]=0f;
            		myrenderer.mywhite.keyboard.position6[3]=0f;
            		myrenderer.mywhite.keyboard.position7[3]=0f;
            		myrenderer.mywhite.keyboard.position8[3]=0f;
            		myrenderer.mywhite.keyboard.position9[3]=0f;
            		myrenderer.mywhite.keyboard.position10[3]=0f;
            		myrenderer.mywhite.keyboard.position11[3]=0f;
            		myrenderer.mywhite.keyboard.position12[3]=0f;
            		myrenderer.mywhite.keyboard.position13[3]=0f;
            		myrenderer.mywhite.keyboard.position14[3]=0f;
            		myrenderer.myblack.keyboard.Sposition0[3]=0f;
            		myrenderer.myblack.keyboard.Sposition1[3]=0f;
            		myrenderer.myblack.keyboard.Sposition3[3]=0f;
            		myrenderer.myblack.keyboard.Sposition4[3]=0f;
            		myrenderer.myblack.keyboard.Sposition5[3]=0f;
            		myrenderer.myblack.keyboard.Sposition7[3]=0f;
            		myrenderer.myblack.keyboard.Sposition8[3]=0f;
            		myrenderer.myblack.keyboard.Sposition10[3]=0f;
            		myrenderer.myblack.keyboard.Sposition11[3]=0f;
            		myrenderer.myblack.keyboard.Sposition12[3]=0f;
            		break;                    		
                }
                // Recycles the copy obtained before queueEvent, after the switch has finished
                // reading it.
                event.recycle();
            }});
        // Returning true consumes the gesture, so MOVE and UP events keep arriving at this view.
        return true;
    }
    
}
