/*
 * Stand-in for the Aliyun OSS SDK client (com.alibaba.sdk.android.oss.OSSClient, image and voice
 * upload to cloud storage): a small local replacement, not the vendor's code, and with a plainer
 * API than the vendor's. Nothing leaves the device: a put copies the file into
 * <files dir>/oss/<bucket>/<objectKey> and calls back on the main looper.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient {

	public interface PutCallback {
		void onProgress(String objectKey, long currentSize, long totalSize);

		void onSuccess(String objectKey, File storedFile);

		void onFailure(String objectKey, Exception e);
	}

	private final File rootDir;

	/** The endpoint is not called: the stand-in stores locally. */
	public OSSClient(Context context, String endpoint) {
		rootDir = new File(context.getApplicationContext().getFilesDir(), "oss");
	}

	/** Where a put of objectKey into bucketName is stored. */
	public File getObjectFile(String bucketName, String objectKey) {
		return new File(new File(rootDir, bucketName), objectKey);
	}

	public OSSAsyncTask asyncPutObject(final String bucketName, final String objectKey,
			final String uploadFilePath, final PutCallback callback) {
		final OSSAsyncTask task = new OSSAsyncTask();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (task.isCanceled()) {
					return;
				}
				File source = new File(uploadFilePath);
				File target = getObjectFile(bucketName, objectKey);
				try {
					copy(source, target, objectKey, callback);
				} catch (IOException e) {
					task.setCompleted();
					if (callback != null) {
						callback.onFailure(objectKey, e);
					}
					return;
				}
				task.setCompleted();
				if (callback != null) {
					callback.onSuccess(objectKey, target);
				}
			}
		});
		return task;
	}

	private static void copy(File source, File target, String objectKey, PutCallback callback) throws IOException {
		target.getParentFile().mkdirs();
		long total = source.length();
		long done = 0;
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[64 * 1024];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					if (callback != null) {
						callback.onProgress(objectKey, done, total);
					}
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
