package com.fenlenor.yueju.downloadutil;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.fenlenor.yueju.util.AppContent;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads one file at a time into DOWNLOAD_PATH, under its FileInfo file name.
 * Started with action "ACTION_START" or "ACTION_STOP" and the "fileInfo" extra. Broadcasts
 * "ACTION_UPDATE" (extras finished = percent, id, downLoadUrl) while downloading, "ACTION_FINISHED"
 * (fileInfo, id) when done and "ACTION_STOP" (downLoadUrl, id) once a stop has taken effect. A
 * stopped file resumes from the bytes already written.
 */
public class DownloadService extends Service {

	private static final String ACTION_START = "ACTION_START";
	private static final String ACTION_STOP = "ACTION_STOP";
	private static final String ACTION_UPDATE = "ACTION_UPDATE";
	private static final String ACTION_FINISHED = "ACTION_FINISHED";

	private static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/YueJu/";

	/** Progress of each file by url, kept while the process lives so a stop can be resumed. */
	private static ConcurrentHashMap<String, ThreadInfo> threadInfoMap = new ConcurrentHashMap<String, ThreadInfo>();

	/** Running downloads by url. */
	private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<String, DownloadTask>();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_NOT_STICKY;
		}
		FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
		if (fileInfo == null) {
			return START_NOT_STICKY;
		}
		if (ACTION_START.equals(intent.getAction())) {
			System.out.println("DownloadService START : " + fileInfo.getUrl());
			DownloadTask task = taskMap.get(fileInfo.getUrl());
			if (task == null || !task.isAlive()) {
				task = new DownloadTask(fileInfo);
				taskMap.put(fileInfo.getUrl(), task);
				task.start();
			}
		} else if (ACTION_STOP.equals(intent.getAction())) {
			System.out.println("DownloadService STOP : " + fileInfo.getUrl());
			DownloadTask task = taskMap.get(fileInfo.getUrl());
			if (task != null && task.isAlive()) {
				// The task reports the stop itself once it has left its read loop.
				task.isPause = true;
			} else {
				sendStop(fileInfo);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void sendStop(FileInfo fileInfo) {
		Intent intent = new Intent(ACTION_STOP);
		intent.putExtra("downLoadUrl", fileInfo.getUrl());
		intent.putExtra("id", fileInfo.getId());
		sendBroadcast(intent);
	}

	private class DownloadTask extends Thread {
		private FileInfo fileInfo;
		volatile boolean isPause = false;

		DownloadTask(FileInfo fileInfo) {
			this.fileInfo = fileInfo;
		}

		@Override
		public void run() {
			String url = fileInfo.getUrl();
			ThreadInfo threadInfo = threadInfoMap.get(url);
			if (threadInfo == null) {
				threadInfo = new ThreadInfo(0, url, 0, -1, 0);
				threadInfoMap.put(url, threadInfo);
			}
			HttpURLConnection conn = null;
			RandomAccessFile raf = null;
			InputStream input = null;
			try {
				File dir = new File(DOWNLOAD_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir, fileInfo.getFileName());
				int start = threadInfo.getStart() + threadInfo.getFinished();
				if (!file.exists() || file.length() < start) {
					start = 0;
					threadInfo.setFinished(0);
				}
				conn = (HttpURLConnection) new URL(AppContent.getImageUrlHeader("test", url)).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(20000);
				conn.setRequestMethod("GET");
				if (start > 0) {
					conn.setRequestProperty("Range", "bytes=" + start + "-");
				}
				int code = conn.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK) {
					// The server sent the whole file: start over.
					start = 0;
					threadInfo.setFinished(0);
					threadInfo.setEnd(conn.getContentLength() - 1);
				} else if (code == HttpURLConnection.HTTP_PARTIAL) {
					if (threadInfo.getEnd() < 0) {
						threadInfo.setEnd(start + conn.getContentLength() - 1);
					}
				} else {
					throw new Exception("download failed, HTTP " + code);
				}
				int length = threadInfo.getEnd() + 1;
				fileInfo.setLength(length);
				raf = new RandomAccessFile(file, "rwd");
				raf.setLength(Math.max(length, start));
				raf.seek(start);
				input = conn.getInputStream();
				byte[] buffer = new byte[1024 * 4];
				int len;
				int finished = start;
				long time = System.currentTimeMillis();
				while ((len = input.read(buffer)) != -1) {
					raf.write(buffer, 0, len);
					finished += len;
					threadInfo.setFinished(finished);
					fileInfo.setFinished(finished);
					if (System.currentTimeMillis() - time > 500) {
						time = System.currentTimeMillis();
						sendUpdate(finished, length);
					}
					if (isPause) {
						sendStop(fileInfo);
						return;
					}
				}
				if (length <= 0) {
					raf.setLength(finished);
				}
				sendUpdate(finished, finished);
				threadInfoMap.remove(url);
				Intent intent = new Intent(ACTION_FINISHED);
				intent.putExtra("fileInfo", fileInfo);
				intent.putExtra("id", fileInfo.getId());
				sendBroadcast(intent);
				System.out.println("DownloadService FINISHED : " + url);
			} catch (Exception e) {
				e.printStackTrace();
				sendStop(fileInfo);
			} finally {
				try {
					if (input != null)
						input.close();
					if (raf != null)
						raf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (conn != null)
					conn.disconnect();
				taskMap.remove(url, this);
			}
		}

		private void sendUpdate(int finished, int length) {
			Intent intent = new Intent(ACTION_UPDATE);
			intent.putExtra("finished", length > 0 ? (int) (finished * 100L / length) : 0);
			intent.putExtra("id", fileInfo.getId());
			intent.putExtra("downLoadUrl", fileInfo.getUrl());
			sendBroadcast(intent);
		}
	}
}
