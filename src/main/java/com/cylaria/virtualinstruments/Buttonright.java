/*
 * The same scroll button as Buttons, built with the buttonright drawable instead of buttonleft.
 */
package com.cylaria.virtualinstruments;

import android.content.Context;

/**
 * The right scroll button.
 */
public class Buttonright extends Buttons
{
	public Buttonright(Context context)
	{
		super(context,R.drawable.buttonright);
	}
}
