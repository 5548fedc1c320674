package com.fenlenor.yueju.net.beans;

/**
 * A user can be keyed by either voipId or yueJuId. Both start as empty strings but are public and
 * can be set to null.
 */
public class UserHolder {
	public String voipId = "";
	public String yueJuId = "";

	@Override
	public int hashCode() {
		// The hash uses voipId first and yueJuId only when voipId is empty. With both empty it is
		// the fixed -1.
		if(voipId != null && !voipId.equals("")){
			return voipId.hashCode();
		}else if(yueJuId != null && !yueJuId.equals("")){
			return yueJuId.hashCode();
		}else{
			return -1;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Casts without a type check, so passing an object of another type throws
		// ClassCastException. Passing null throws NullPointerException.
		UserHolder oHolder = (UserHolder) o;
		// Two holders are equal when their voipIds match, or, when both voipIds are empty, when
		// their yueJuIds match. This follows the same key that hashCode uses.
		if(!isEmpty(voipId) || !isEmpty(oHolder.voipId)){
			return voipId != null && voipId.equals(oHolder.voipId);
		}
		return isEmpty(yueJuId) ? isEmpty(oHolder.yueJuId) : yueJuId.equals(oHolder.yueJuId);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}

	@Override
	public String toString() {
		return "[voipId=" + this.voipId + ", yueJuId=" + this.yueJuId + "]";
	}
}
