/*
 * Draws a 2 by 1 by 0.2 scroll button, with buttonleft unless a subclass passes another drawable,
 * and lowers it while it is held.
 */
package com.cylaria.virtualinstruments;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The left scroll button. A held button sinks so that it is seen pressed.
 */
public class Buttons extends Mesh
{
	public Buttons(Context context)
	{
		this(context,R.drawable.buttonleft);
	}

	Buttons(Context context, int drawable)
	{
		super(context,drawable,2f,1f,0.2f);
	}

	/**
	 * keydown is 1 while the button is held.
	 */
	public void draw(GL10 gl, float y, float angle, float x, int keydown, float z)
	{
		// Passes the arguments on in x, y, z, angle order, not the order taken here; keydown 1
		// lowers the button by 0.3.
		draw(gl,x,y-0.3f*keydown,z,angle,0);
	}
}
