/*
 * Holds the data for one tip view item. Ordering and equality both use only position, so sorting
 * ranks holders by ascending position.
 */
package com.fenlenor.yueju.util;

import android.graphics.Point;
import android.view.View;

public class MovementTipViewHolder implements Comparable<MovementTipViewHolder>{
	public int position;
	public int inTopPosition;
	public Point viewPosition;
	public int type;
	public String id;
	public String name;
	public View innerView;

	@Override
	public int compareTo(MovementTipViewHolder another) {
		 return this.position < another.position ? -1 : (this.position > another.position ? 1 : 0);
	}

	@Override
	public boolean equals(Object obj) {
		MovementTipViewHolder mvh = (MovementTipViewHolder)obj;
		// Two holders with the same position are equal, whatever their other fields hold.
		if(this.position == mvh.position){
			return true;
		}else{
			return false;
		}
	}


}
