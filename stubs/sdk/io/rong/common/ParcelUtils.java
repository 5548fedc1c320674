/*
 * Stand-in for the RongCloud SDK class io.rong.common.ParcelUtils: a small local replacement, not
 * the vendor's code. Writes and reads message fields on a Parcel; each value that may be null is
 * preceded by an int marker (1 present, 0 null), so reads must follow the order of the writes.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelUtils {

	public static void writeToParcel(Parcel out, String value) {
		out.writeInt(value == null ? 0 : 1);
		if (value != null) {
			out.writeString(value);
		}
	}

	public static String readFromParcel(Parcel in) {
		return in.readInt() == 1 ? in.readString() : null;
	}

	public static void writeToParcel(Parcel out, int value) {
		out.writeInt(value);
	}

	public static int readIntFromParcel(Parcel in) {
		return in.readInt();
	}

	public static void writeToParcel(Parcel out, Map<String, String> map) {
		out.writeInt(map == null ? 0 : 1);
		if (map != null) {
			out.writeMap(map);
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<String, String> readMapFromParcel(Parcel in) {
		if (in.readInt() != 1) {
			return null;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		in.readMap(map, ParcelUtils.class.getClassLoader());
		return map;
	}

	public static void writeToParcel(Parcel out, List<?> list) {
		out.writeInt(list == null ? 0 : 1);
		if (list != null) {
			out.writeList(list);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> ArrayList<T> readListFromParcel(Parcel in, Class<T> cls) {
		if (in.readInt() != 1) {
			return null;
		}
		ArrayList<T> list = new ArrayList<T>();
		in.readList(list, ParcelUtils.class.getClassLoader());
		return list;
	}

	public static void writeToParcel(Parcel out, Parcelable value) {
		out.writeInt(value == null ? 0 : 1);
		if (value != null) {
			value.writeToParcel(out, 0);
		}
	}

	/**
	 * Reads a value written by writeToParcel(Parcel, Parcelable) through the class's CREATOR.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
		if (in.readInt() != 1) {
			return null;
		}
		try {
			Field field = cls.getField("CREATOR");
			Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
			return creator.createFromParcel(in);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(cls.getName() + " has no CREATOR", e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(cls.getName() + " has no public CREATOR", e);
		}
	}
}
