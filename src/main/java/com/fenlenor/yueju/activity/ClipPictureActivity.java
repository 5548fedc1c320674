package com.fenlenor.yueju.activity;

/**
 * The picture-clipping screen: only the clipped picture it hands on is called
 * (TestShowClipPicActivity shows it).
 */
public class ClipPictureActivity {

	/** The clipped picture, as compressed image bytes; null until a picture is clipped. */
	public static byte[] selectedPicByteArr;
}
