/*
 * Draws the background once, a 60 by 30 by 0.1 box centred at x 3.5, y 0 and z -15, unturned, with
 * texture 0.
 */
package com.cylaria.virtualinstruments;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The background, a flat panel behind the keys that spans every scroll offset.
 */
public class Plane extends Mesh
{
	public Plane(Context context)
	{
		super(context,R.drawable.background,60f,30f,0.1f);
	}

	public void draw(GL10 gl)
	{
		draw(gl,3.5f,0f,-15f,0f,0);
	}
}
