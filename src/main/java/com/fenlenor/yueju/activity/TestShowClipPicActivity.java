/*
 * Shows the picture held in ClipPictureActivity.selectedPicByteArr as a 200 by 200 preview, and
 * finishes immediately when no bytes are present.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenlenor.yueju.R;

public class TestShowClipPicActivity extends Activity {
	ImageView preview;
	private int length=100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_show_clip_rlt);
		if (ClipPictureActivity.selectedPicByteArr == null) {
			finish();
			return;
		}

		Bitmap selectedPic = BitmapFactory.decodeByteArray(ClipPictureActivity.selectedPicByteArr, 0, ClipPictureActivity.selectedPicByteArr.length);
		Bitmap newBit=Bitmap.createScaledBitmap(selectedPic, 200, 200, false);
		// createScaledBitmap can return the source bitmap itself, so the source is recycled only
		// when it is a separate object and the displayed bitmap stays usable.
		if (newBit != selectedPic)
			selectedPic.recycle();
		 preview = (ImageView) findViewById(R.id.src_pic);
		if(newBit !=null)
			preview.setImageBitmap(newBit);
	}
}
