/*
 * Draws the keyboard scene with OpenGL ES and scrolls the camera along x. Each frame, a held left
 * or right button moves offset by 0.25, and offset is clamped to 0..7. With offsetlock set, the
 * camera keeps gliding in the last direction until it stops at 0, 3 or 7. The camera then looks
 * from (offset, cameraoffset, cameraoffset) toward (offset, 1, 0), and the background, fifteen
 * white keys, ten black keys and two buttons are drawn.
 */
package com.cylaria.virtualinstruments;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class mainRenderer implements GLSurfaceView.Renderer
{
	public Plane		background;
	public Whitekeys	mywhite;
	public Blackkeys	myblack;
	public Buttons buttonleft;
	public Buttonright buttonright;
	public float 	angle;
	/**
	 * Camera x position, kept between 0 and 7 by onDrawFrame and reset to 0 whenever the surface
	 * changes.
	 */
	public float    offset;
	public float	cameraoffset;
    public int      width;
    public int 		height;
    /**
     * When 1, the camera moves 0.25 per frame in the stored direction until it reaches a stop, and
     * then this is cleared to 0.
     */
    public int 		offsetlock;
    /**
     * 1 while the left button is held; it moves offset and is passed to the button's draw call.
     */
    public int 		keydownleft;
    public int 		keydownright;
    public int 		touchindex;
    /**
     * The last direction held, -1 or 1, which the glide continues in.
     */
    public int direction;
	public void onDrawFrame(GL10 gl)
	{
	    
        gl.glLoadIdentity();
        
        // If both buttons are held, the two steps cancel out and direction ends as 1.
        if (keydownleft==1)
        {
        	offset-=0.25f;
        	direction=-1;
        }
        if (keydownright==1)
        {
        	offset+=0.25f;
        	direction=1;
        }
        
        // The clamp applies before the glide, so held buttons alone can never push past either
        // end.
        if (offset<0.0f)
        {offset=0.0f;}
        else if (offset>7f)
        {offset=7f;}
        
        
        // Keep sliding in the last direction until an end or the middle stop is reached
        if (offsetlock==1)
        
        {
        	// For example, gliding right from 2.5 reaches 2.75 and then 3.0. That value falls in
        	// the open range (2.75, 3.25), so it snaps to 3 and the lock clears.
        	if (direction==1)
        	{offset+=0.25f;}
        	else if (direction==-1)
        	{offset-=0.25f;}
        	
        	if (offset<0.0f)
        	{offset=0f;
        	offsetlock=0;
        	}
        	else if ((offset<3.25)&&(offset>2.75))
        	{offset=3f;
            offsetlock=0;     	
        	}
        	else if (offset>7f)
        	{offset=7f;
            offsetlock=0;
        	}
        }	
        
        
		// The eye is at (offset, c, c), where c is cameraoffset, looking at (offset, 1, 0) with +y
		// up. Only x changes, so the viewing angle stays fixed while scrolling.
		GLU.gluLookAt 
		( 
				gl,  // we're talking about open gl
				offset, cameraoffset, cameraoffset, offset, 1, 0, 0, 1, 0
				
		);
		
	    //Clear the color and depth buffers
	    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	    // This sets the colour for the next frame's clear, since this frame has already been
	    // cleared.
	    gl.glClearColor(0.0f, 0.0f,0.0f, 0.0f);  
	    
	    // Draw the Plane
	    background.draw(gl);
	    
	    // White
	    mywhite.draw(gl,0,0);
		mywhite.draw(gl,1,0);
		mywhite.draw(gl,2,0);
		mywhite.draw(gl,3,0);
		mywhite.draw(gl,4,0);
		mywhite.draw(gl,5,0);
		mywhite.draw(gl,6,0);
		mywhite.draw(gl,7,0);
		mywhite.draw(gl,8,0);
		mywhite.draw(gl,9,0);
		mywhite.draw(gl,10,0);
		mywhite.draw(gl,11,0);
		mywhite.draw(gl,12,0);
		mywhite.draw(gl,13,0);
		mywhite.draw(gl,14,0);
		
		
	    // Black      0,1,3,4,5,7,8,10,11,12
	    myblack.draw(gl,0,0);
		myblack.draw(gl,1,0);		
		myblack.draw(gl,3,0);
		myblack.draw(gl,4,0);
		myblack.draw(gl,5,0);
		myblack.draw(gl,7,0);
		myblack.draw(gl,8,0);
		myblack.draw(gl,10,0);
		myblack.draw(gl,11,0);
		myblack.draw(gl,12,0);
				
	    // Buttons
		buttonleft.draw(gl,0,-25f,offset-5f,keydownleft,-10f);
		buttonright.draw(gl,0,-25f,offset+5f,keydownright,-10f);
	}
	
	mainRenderer()
	{ 
	}
    
	// Called when Graphics Change ( we set the view port here)
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
			// Any surface change resets scrolling to the left end.
			offset=0.0f;			
			
			gl.glDisable(GL10.GL_DITHER);
			
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			
			gl.glShadeModel(GL10.GL_SMOOTH);
	        gl.glClearDepthf(1.0f);
	        gl.glEnable(GL10.GL_DEPTH_TEST);
	        gl.glDepthFunc(GL10.GL_LEQUAL);
	        gl.glEnable(GL10.GL_LIGHTING);
	        gl.glEnable(GL10.GL_LIGHT0);
	        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	        // Load the textures
			mywhite.loadtex(gl);
			myblack.loadtex(gl);
			buttonleft.loadtex(gl);
			buttonright.loadtex(gl);
			background.loadtex(gl);
			
	    	gl.glViewport(0, 0, width, height);
	    	gl.glMatrixMode(GL10.GL_PROJECTION);
	    	gl.glLoadIdentity();
	    	// Uses a 45-degree vertical field of view at the surface's aspect ratio, with near
	    	// plane 0.1 and far plane 100.
	    	GLU.gluPerspective(gl, 45f, (float)width/height, 0.1f, 100.0f);
	    	// select the modelview matrix
	    	gl.glMatrixMode(GL10.GL_MODELVIEW);
	    	// reset 
	    	gl.glLoadIdentity();
	 	    
	    	// Enable textures
	        gl.glEnable(GL10.GL_TEXTURE_2D);
	        
	        // And some lighting
	    	final float[] lightAmbient = {0.9f, 0.9f, 0.9f, 1.0f};//ambient light
	        final float[] lightDiffuse = {1.0f, 1.0f, 1.0f, 1.0f};//set diffuse light white
	        final float[] lightSpecular = {1.0f, 1.0f, 1.0f, 1.0f};//set specular light white
	        final float[] lightPosition = {0.0f, 10.0f, 0.0f, 1.0f}; //above

	        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffuse, 0);
	        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, lightSpecular, 0);
	        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition, 0);
	        // Light 0 is positional (w = 1) and sits at y 10, with its spot direction pointing
	        // straight down.
	        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPOT_DIRECTION, new float[] {0.0f, -10.0f, 0.0f}, 0); //down
	        
	        gl.glLoadIdentity(); // Reset The View
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {		
	}

    public void onSurfaceDestroyed(GL10 gl, EGLConfig config)
    {
    }
}
