package com.fenlenor.yueju.util;

import android.content.Context;
import android.os.Handler;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlenor.yueju.views.UpLoadImgView;

import java.io.File;

/**
 * Uploads a picture to the image bucket (AppContent.YUE_JU_IMAGE_UPLOAD_BUCKET_NAME) and reports to
 * the handler given to init: what 100 with the bytes sent so far (Long), what 101 when done (the
 * object key as a String, or the UploadImgHolder passed in), what 10 on failure.
 */
public class OssImageUtil {

	private static final int UPLOAD_PROGRESS = 100;
	private static final int UPLOAD_FINISHED = 101;
	private static final int UPLOAD_EXCEPTION = 10;

	private static final String OSS_ENDPOINT = "https://oss-endpoint.example";

	/** Folder of uploaded pictures inside the bucket. */
	private static final String IMAGE_OBJECT_PATH = "app_img/";

	private OSSClient ossClient;
	private Handler handler;

	public void init(Context context, Handler handler) {
		this.handler = handler;
		ossClient = new OSSClient(context, OSS_ENDPOINT);
	}

	/**
	 * The handler gets what 101 with the object key.
	 */
	public OSSAsyncTask uploadImg(String filePath, long fileSize, String fileName) {
		String objectKey = buildObjectKey(fileName);
		return put(objectKey, filePath, fileSize, null);
	}

	/**
	 * The holder gets the object key and path at once; the handler gets what 101 with the holder.
	 */
	public OSSAsyncTask uploadImg(String filePath, long fileSize, String fileName,
			UpLoadImgView.UploadImgHolder holder) {
		String objectKey = buildObjectKey(fileName);
		holder.uploadFileObjectKey = objectKey;
		holder.uploadFilePath = filePath;
		return put(objectKey, filePath, fileSize, holder);
	}

	private OSSAsyncTask put(final String objectKey, String filePath, long fileSize,
			final UpLoadImgView.UploadImgHolder holder) {
		System.out.println("OSS UPLOAD START : " + objectKey + " (" + fileSize + " bytes)");
		return ossClient.asyncPutObject(AppContent.YUE_JU_IMAGE_UPLOAD_BUCKET_NAME, objectKey, filePath,
				new OSSClient.PutCallback() {
					@Override
					public void onProgress(String key, long currentSize, long totalSize) {
						handler.sendMessage(handler.obtainMessage(UPLOAD_PROGRESS, Long.valueOf(currentSize)));
					}

					@Override
					public void onSuccess(String key, File storedFile) {
						System.out.println("OSS UPLOAD FINISHED : " + key);
						if (holder != null) {
							handler.sendMessage(handler.obtainMessage(UPLOAD_FINISHED, holder));
						} else {
							handler.sendMessage(handler.obtainMessage(UPLOAD_FINISHED, key));
						}
					}

					@Override
					public void onFailure(String key, Exception e) {
						e.printStackTrace();
						handler.sendMessage(handler.obtainMessage(UPLOAD_EXCEPTION, key));
					}
				});
	}

	/**
	 * For example "app_img/1500000000000_3.png".
	 */
	private String buildObjectKey(String fileName) {
		return IMAGE_OBJECT_PATH + System.currentTimeMillis() + "_" + fileName;
	}
}
