/*
 * Builds a fixed list of five text and background color pairs for each instance and hands out one
 * at random on request.
 */
package com.fenlenor.yueju.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Random;

public class IndexPageTipColorProvider {
	public class TipColor{
		public int textColor;
		public int bgColor;
	}
	private ArrayList<TipColor> tipColorList = new ArrayList<TipColor>();
	
	public IndexPageTipColorProvider()
	{
		TipColor tc2 = new TipColor();
		Color c21 = new Color();
		// Each pair uses one opaque RGB color for the text and the same RGB with alpha 25 of 255
		// as a faint background.
		tc2.textColor = c21.rgb(0, 179, 136);
		Color c22 = new Color();
		tc2.bgColor = c22.argb(25,0, 179, 136);
		tipColorList.add(tc2);
		
		TipColor tc3 = new TipColor(); 
		Color c31 = new Color();
		tc3.textColor = c31.rgb(187, 75, 237);
		Color c32 = new Color(); 
		tc3.bgColor = c32.argb(25, 187, 75, 237);
		tipColorList.add(tc3);
		
		TipColor tc4 = new TipColor(); 
		Color c41 = new Color(); 
		tc4.textColor = c41.rgb(47, 155, 194);
		Color c42 = new Color(); 
		tc4.bgColor = c42.argb(25, 47, 155, 194);
		tipColorList.add(tc4);
		
		TipColor tc5 = new TipColor(); 
		Color c51 = new Color(); 
		tc5.textColor = c51.rgb(235, 81, 33);
		Color c52 = new Color(); 
		tc5.bgColor = c52.argb(25, 235, 81, 33);
		tipColorList.add(tc5);
		
		TipColor tc6 = new TipColor(); 
		Color c61 = new Color(); 
		tc6.textColor = c61.rgb(245, 124, 0);
		Color c62 = new Color(); 
		tc6.bgColor = c62.argb(25, 245, 124, 0);
		tipColorList.add(tc6);
	}

	 
	public TipColor getColor()
	{
		if(tipColorList!=null)
		{
			Random r = new Random();
			// A new Random is created on each call and picks an index from 0 through 3 of the
			// list.
			return tipColorList.get(r.nextInt(4));
		}
		else {
			return null;
		}
	}
}
