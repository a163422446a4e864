/*
 * Draws each black key as a 0.5 by 0.4 by 2 box, placed by the Keyboard array that keys holds for
 * that key's number.
 */
package com.cylaria.virtualinstruments;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The black keys, narrower, shorter and higher than the white ones. Numbers 2, 6 and 9 have no
 * key.
 */
public class Blackkeys extends Mesh
{
	public Keyboard keyboard=new Keyboard();
	/**
	 * Holds the Keyboard arrays themselves, so an angle written into keyboard shows on the next
	 * draw; the null entries must never be drawn.
	 */
	private float[][] keys={keyboard.Sposition0,keyboard.Sposition1,null,keyboard.Sposition3,
			keyboard.Sposition4,keyboard.Sposition5,null,keyboard.Sposition7,keyboard.Sposition8,null,
			keyboard.Sposition10,keyboard.Sposition11,keyboard.Sposition12};

	public Blackkeys(Context context)
	{
		super(context,R.drawable.blackkeys,0.5f,0.4f,2f);
	}

	public void draw(GL10 gl, int n, int texture)
	{
		draw(gl,keys[n],texture);
	}
}
