package com.fenlenor.yueju.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Picking, cropping, rotating, scaling and saving pictures. Request codes given to
 * startActivityForResult: 11111 camera, 22222 gallery, 33333 crop.
 */
public class ImageUtil {

	private static final int PHOTO_REQUEST_CAMERA = 11111;
	private static final int PHOTO_REQUEST_GALLERY = 22222;
	private static final int PHOTO_REQUEST_CUT = 33333;

	private static final String CAMERA_TEMP_FILE_NAME = "yueju_camera_temp.jpg";
	private static final String CROP_TEMP_FILE_NAME = "yueju_crop_temp.png";

	/**
	 * Files written by saveBitmapFile / saveBitmapFileToSdCard, removed by clearTempFileList.
	 */
	private static ArrayList<File> tempFileList = new ArrayList<File>();

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The file the camera writes its photo to.
	 */
	public static File getTempFile() {
		File dir = new File(AppContent.TEMP_FILE_PATH_AHEAD);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, CAMERA_TEMP_FILE_NAME);
	}

	private static File getCropTempFile() {
		File dir = new File(AppContent.TEMP_FILE_PATH_AHEAD);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, CROP_TEMP_FILE_NAME);
	}

	/**
	 * type "camera" takes a photo into getTempFile() (request 11111); "gallery" picks one image
	 * (request 22222); "gallery-multi" opens the app's multi-image selector, which reports back
	 * through its static fields.
	 */
	public static void pickLocalPic(String type, Context context) {
		Activity activity = (Activity) context;
		if ("camera".equals(type)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (hasSdcard()) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
			}
			activity.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
		} else if ("gallery".equals(type)) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		} else if ("gallery-multi".equals(type)) {
			Intent intent = new Intent();
			intent.setClassName(context, "com.fenlenor.yueju.activity.ImageSelectorActivity");
			activity.startActivity(intent);
		}
	}

	/**
	 * Starts the system crop on uri (square, 300x300) writing to a temp file; returns that file's
	 * Uri, to be decoded when request 33333 returns.
	 */
	public static Uri cropPic(Uri uri, Context context) {
		Uri outUri = Uri.fromFile(getCropTempFile());
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		((Activity) context).startActivityForResult(intent, PHOTO_REQUEST_CUT);
		return outUri;
	}

	public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Rotation (0, 90, 180 or 270) recorded in the picture's EXIF orientation.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns bm turned by degree; the source is recycled when a new bitmap was made.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		if (bm == null || degree % 360 == 0) {
			return bm;
		}
		Bitmap returnBm = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * Writes bitmap as PNG to filePath (folders made as needed) and returns the file.
	 */
	public static File saveBitmapFileToSdCard(String filePath, Bitmap bitmap) {
		File file = new File(filePath);
		saveBitmapFile(bitmap, filePath);
		return file;
	}

	public static void saveBitmapFile(Bitmap bitmap, String filePath) {
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			if (!tempFileList.contains(file)) {
				tempFileList.add(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void recyclePageBitList(ArrayList<Bitmap> bitList) {
		if (bitList == null)
			return;
		for (Bitmap bit : bitList) {
			if (bit != null && !bit.isRecycled()) {
				bit.recycle();
			}
		}
		bitList.clear();
	}

	/**
	 * Deletes the camera and crop temp files.
	 */
	public static void clearTempFile() {
		File camera = getTempFile();
		if (camera.exists()) {
			camera.delete();
		}
		File crop = getCropTempFile();
		if (crop.exists()) {
			crop.delete();
		}
	}

	/**
	 * Deletes every picture saved through this class.
	 */
	public static void clearTempFileList() {
		for (File file : tempFileList) {
			if (file.exists()) {
				file.delete();
			}
		}
		tempFileList.clear();
	}

	/**
	 * Decodes file scaled so that its shorter side fits the box: the result covers width x height
	 * and is centred by the caller. A box with no size gives the picture at most 1024 px wide.
	 */
	public Bitmap zoomImgFileByMinBorder(File file, int width, int height) {
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		int srcW = opts.outWidth;
		int srcH = opts.outHeight;
		if (srcW <= 0 || srcH <= 0) {
			return null;
		}
		if (width <= 0 || height <= 0) {
			width = Math.min(srcW, 1024);
			height = srcH * width / srcW;
		}
		float scale = Math.max((float) width / srcW, (float) height / srcH);
		int sample = 1;
		// The largest power of two that still decodes at least the final size.
		while (scale * sample * 2 <= 1f) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap src = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		if (src == null) {
			return null;
		}
		int dstW = Math.max(1, Math.round(srcW * scale));
		int dstH = Math.max(1, Math.round(srcH * scale));
		Bitmap dst = Bitmap.createScaledBitmap(src, dstW, dstH, true);
		if (dst != src) {
			src.recycle();
		}
		return dst;
	}
}
