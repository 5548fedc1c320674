/*
 * Shows a local image scaled to the view while it uploads through OssImageUtil, drawing a dark
 * shade and a progress line across the top until the upload finishes. OssImageUtil reports back
 * through handler messages; the handler updates progress and status, calls invalidate, and
 * forwards completion or removal to pageHandler with the UploadImgHolder or the parent view.
 * setLayoutParams, setPageHandler and setParentView supply the size and the targets that
 * startUpload and the handlers rely on. upLoadStatus moves through "init", "start", "finish" or
 * "finished", "stop" and "exception".
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.UploadImgRlt;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.OssImageUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.io.File;

public class UpLoadImgView extends ImageView implements View.OnClickListener{
	/**
	 * The what code sent to pageHandler when this view should be removed; the obj is either the
	 * parent view or the holder.
	 */
	public static final int DESTROY_UPLOAD_IMG_VIEW = 0;
	
	private String upLoadStatus = "init";
	private Context context;
	private Bitmap bgBit;
	private long sourceFileSize;
	private File curUploadFile;
	private View parentView;
	private int viewWidth,viewHeight,centerX,centerY,lineHeight;
	private float curUploadPercent = 0f;
	private Paint progressLinePaint,blackShadePaint,whiteTextPaint;
	private long curUploadFileSize;
	private OSSAsyncTask curTask;
	private OssImageUtil ossImgUtil;
	private UploadImgRlt uploadRlt;
	public UploadImgRlt getUploadImgRlt(){
		return uploadRlt;
	}
	private Handler pageHandler;
	
	
	/**
	 * Holder passed to the uploader and returned to pageHandler on completion; it carries the
	 * parent view and the object key.
	 */
	private UploadImgHolder holder;
	public class UploadImgHolder{
		public String uploadFileObjectKey;
		public String uploadFilePath;
		public int uploadServerPosition;
		public View parentView;
		
	}
	
	public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case 0:
				// What 0 carries a byte delta as an Integer, added to the running total: with a
				// 1000-byte file, deltas of 250 and 150 give a fraction of 0.4.
				curUploadFileSize += (Integer)msg.obj;
				curUploadPercent = (float)curUploadFileSize/sourceFileSize;
				System.out.println(curUploadPercent);
				System.out.println(curUploadFileSize + "/" + sourceFileSize);
				System.out.println("REFRESH_UPLOAD_MANY_IMG_PROCESS");
					invalidate();
				break;

			case 1:
				upLoadStatus = "finish";
				BaseBean baseBean = (BaseBean)(msg.obj);
				uploadRlt = (UploadImgRlt) baseBean.getData();
				System.out.println("THE RESULT NAME IS : " + uploadRlt.getResult());
				// Setting 100 rather than 1 pushes the value past the onDraw threshold, which
				// removes the shade and the progress line.
				curUploadPercent = 100f;
				System.out.println("UPLOAD_MANY_IMG_FINISHED");
				invalidate();
				
				break;
			case 9:
				upLoadStatus = "stop";
				invalidate();
				// This removal request goes to pageHandler with the parent view, not the holder.
				pageHandler.sendMessage(pageHandler.obtainMessage(DESTROY_UPLOAD_IMG_VIEW, UpLoadImgView.this.parentView));
				break;
			case 10:
				upLoadStatus = "exception";
				ToastUtil.show(context, "上传图片发生错误,请重试");
				break;
			
			case 100:
				// What 100 carries the absolute byte count as a Long, which replaces the total
				// instead of adding to it.
				curUploadFileSize = (Long)msg.obj;
				curUploadPercent = (float)curUploadFileSize/sourceFileSize;
				System.out.println(curUploadPercent);
				System.out.println(curUploadFileSize + "/" + sourceFileSize);
				System.out.println("REFRESH_UPLOAD_MANY_IMG_PROCESS");
				invalidate();
				break;
			case 101:
				curUploadPercent = 100f;
				upLoadStatus = "finished";
				invalidate();
				// A String obj means the result arrived without a holder, so this view's own
				// holder is forwarded instead.
				if (msg.obj instanceof String){
					pageHandler.sendMessage(pageHandler.obtainMessage(101, holder));
				}else{
					UploadImgHolder rltHolder = (UploadImgHolder)msg.obj;
					pageHandler.sendMessage(pageHandler.obtainMessage(101, rltHolder));
				}
				break;

			default:
				break;
			}	
        }
	};
	
	/**
	 * Alternate progress handler that reads "current" and "total" ints from the message Bundle;
	 * its stop message uses what 0 on pageHandler.
	 */
	public Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case 0:
				Bundle b = msg.getData();
				int currentSize = b.getInt("current");
				int totalSize = b.getInt("total");
				curUploadPercent = (float)currentSize/totalSize;
				System.out.println(curUploadPercent);
				System.out.println(curUploadFileSize + "/" + sourceFileSize);
				System.out.println("REFRESH_UPLOAD_MANY_IMG_PROCESS");
					invalidate();
				break;

			case 1:
				curUploadPercent = 100f;
				System.out.println("UPLOAD_MANY_IMG_FINISHED");
				invalidate();
				break;
			case 9:
				upLoadStatus = "stop";
				invalidate();
				pageHandler.sendMessage(pageHandler.obtainMessage(0, UpLoadImgView.this.parentView));
				break;
			case 10:
				upLoadStatus = "exception";
				ToastUtil.show(context, "上传图片发生错误,请重试");
				break;

			default:
				break;
			}	
        }
	};

	public UpLoadImgView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public UpLoadImgView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		init();
	}
	
	public UpLoadImgView(Context context,
			AttributeSet attrs,
			int defStyle) {
		super(context,attrs,defStyle);
		this.context = context;
		init();
	}
	
	@Override  
    public void setLayoutParams(ViewGroup.LayoutParams params) {  
        super.setLayoutParams(params);  
        // Stores the requested size, which can be the MATCH_PARENT or WRAP_CONTENT constant rather
        // than pixels; startUpload swaps in the measured size when both are -1.
        this.viewWidth = params.width;
        this.viewHeight = params.height;
    } 
	
	public void init(){
		progressLinePaint = new Paint();
		progressLinePaint.setColor(AppParams.COLOR_YELLOW_LINE);
		blackShadePaint = new Paint();
		blackShadePaint.setColor(AppParams.COLOR_BLACK_SHADE);
		whiteTextPaint = new Paint();
		whiteTextPaint.setColor(Color.WHITE);
		whiteTextPaint.setTextAlign(Paint.Align.CENTER);
		ossImgUtil = new OssImageUtil();
		// The uploader is bound to handler here so it has a callback target; startUpload makes a
		// fresh one bound the same way.
		ossImgUtil.init(context, handler);
	}
	
	public void setPageHandler(Handler handler){
		pageHandler = handler;
	}
	
	public void setParentView(View view){
		parentView = view;
	}
	
	public ImageUtil imgUtil = new ImageUtil();
	
	public void setBgBitByFile(File file){
		bgBit = imgUtil.zoomImgFileByMinBorder(file,
				viewWidth,viewHeight);
	}
	
	public void startUpload(File file){
		curUploadFile = file;
		sourceFileSize = file.length();
		if (viewWidth == -1 && viewHeight == -1){
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
		bgBit = imgUtil.zoomImgFileByMinBorder(file, viewWidth, viewHeight);
		centerX = viewWidth/2;
		centerY = viewHeight/2;
		// The progress stroke is 3% of the height and at least 1 px: a 20 px view gives 0.6, which
		// truncates to 0 and is raised to 1.
		lineHeight = (int) (viewHeight * 0.03);
		if (lineHeight < 1) lineHeight = 1;
		progressLinePaint.setStrokeWidth(lineHeight);
		// A new holder for each upload, so results from an earlier upload keep their own holder.
		holder = new UploadImgHolder();
		holder.parentView = parentView;
		upLoadStatus = "start";
		System.out.println("upload start!!!");
		ossImgUtil = new OssImageUtil();
		ossImgUtil.init(context, handler);
		curTask = ossImgUtil.uploadImg(file.getAbsolutePath(), file.length(), file.getName(),holder);
	}
	
	@SuppressWarnings("unused")
	private String getExtension(File file){  
        String suffix = "";  
        String name = file.getName();  
        final int idx = name.lastIndexOf(".");  
          if (idx > 0) {  
            suffix = name.substring(idx + 1);   
        }     
        return suffix;  
    }
	
	public void stopUpload(){
		// Acts only once the holder has an object key, such as the one setDownLoadImg sets;
		// otherwise the call does nothing.
		if (holder != null && holder.uploadFileObjectKey != null) {
			if (curTask != null){
				curTask.cancel();
				curTask = null;
			}
			pageHandler.sendMessage(pageHandler.obtainMessage(DESTROY_UPLOAD_IMG_VIEW, holder));
		}
	}
	
	public void destroyView(){
		if (bgBit != null){
			bgBit.recycle();
			bgBit = null;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		try {
			if (bgBit != null){
				// Centers the scaled bitmap; a bitmap larger than the view gets negative offsets
				// and is cropped evenly on both sides.
				int startX = (viewWidth - bgBit.getWidth()) / 2;
				int startY = (viewHeight - bgBit.getHeight()) / 2;
				canvas.drawBitmap(bgBit, null, new android.graphics.Rect(startX,startY,startX + bgBit.getWidth(),startY + bgBit.getHeight()), null);
			}
			if (curUploadPercent < 100f){
				canvas.drawRect(0, 0, viewWidth, viewHeight, blackShadePaint);
				// The line length is the uploaded fraction of the width: 0.4 on a 300 px view
				// draws 120 px.
				canvas.drawLine(0, 0, (int)(viewWidth * curUploadPercent), 0, progressLinePaint);
			}
			if (upLoadStatus.equals("exception")){
				canvas.drawRect(0, 0, viewWidth, viewHeight, blackShadePaint);
				canvas.drawText("", centerX, centerY, whiteTextPaint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		// Retries with the last file unless an upload is already marked "start".
		if (!upLoadStatus.equals("start"))
			startUpload(curUploadFile);
	}

	public String getUpLoadStatus() {
		return upLoadStatus;
	}

	/**
	 * Marks the view as showing an image that is already uploaded: full progress, no shade, and a
	 * holder carrying the given key so stopUpload can report it.
	 */
	public void setDownLoadImg(String objKeyStr) {
		this.curUploadPercent = 100f;
		this.upLoadStatus = "finished";
		invalidate();
		holder = new UploadImgHolder();
		holder.parentView = parentView;
		holder.uploadFileObjectKey = objKeyStr;
	}
}
