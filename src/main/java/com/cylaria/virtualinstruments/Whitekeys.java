/*
 * Draws each white key, numbered 0 to 14, as a 0.9 by 0.4 by 4 box, placed by the Keyboard array
 * that keys holds for that number.
 */
package com.cylaria.virtualinstruments;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The white keys, one unit apart, each at its position in keyboard.
 */
public class Whitekeys extends Mesh
{
	public Keyboard keyboard=new Keyboard();
	/**
	 * Holds the Keyboard arrays themselves, not copies, so an angle written into
	 * keyboard.positionN[3] tips that key on the next draw.
	 */
	private float[][] keys={keyboard.position0,keyboard.position1,keyboard.position2,keyboard.position3,
			keyboard.position4,keyboard.position5,keyboard.position6,keyboard.position7,keyboard.position8,
			keyboard.position9,keyboard.position10,keyboard.position11,keyboard.position12,keyboard.position13,
			keyboard.position14};

	public Whitekeys(Context context)
	{
		super(context,R.drawable.whitekeys,0.9f,0.4f,4f);
	}

	public void draw(GL10 gl, int n, int texture)
	{
		draw(gl,keys[n],texture);
	}
}
