package com.fenlenor.yueju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.downloadutil.DownLoadFileInfo;
import com.fenlenor.yueju.downloadutil.DownloadService;
import com.fenlenor.yueju.downloadutil.FileInfo;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardGetRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.RoundProgressBar;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class OrganizationProductDetailPageActivity extends BaseActivity {


	protected DownLoadFileInfo currentDownLoadFileInfo; // 当前下载的文件
	public static final String DownloadFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YueJu/";


	private ArrayList<String> downFilePath = new ArrayList<>();// 存储已下载文件路径；

	/**
	 * These maps are static, so their entries and views outlive any one instance of this page. The
	 * receiver only updates rows whose URL was put into them.
	 */
	private static HashMap<String, Double> fileSizeMap = new HashMap<>(); // 文件size集合
	private static HashMap<String, TextView> viewSizeMap = new HashMap<>(); // 文件size界面集合
	private static HashMap<String, TextView> downStateMap = new HashMap<>(); // 文件下载状态界面集合
	private static HashMap<String, RoundProgressBar> downProgressMap = new HashMap<>();// 文件下载进度界面集合
	private static HashMap<String, RelativeLayout> viewMap = new HashMap<>(); // 文件下载状态界面
	private static HashMap<String, String> fileFormatMap = new HashMap<>();// 文件格式集合
	private static HashMap<String, String> filePathMap = new HashMap<>();// 文件路径集合

	private static boolean isOpenFile = false;
	private DownLoadFileInfo previousDownFileInfo; // 上一个下载的文件
	private boolean isDownLoading = false;// 判断当前是否有文件正在下载
	private RelativeLayout contentLayout;
	private static LoadingDialogUtil loadingDialogUtil;
	public static boolean isBindWX = false;
	private Intent curImIntent;
	private String wechatName;
	private String shareWechatName;
	private RelativeLayout rlWelfareComingLayout;
	private RelativeLayout rlReceiveRedEnvelopeBgLayout;
	private ImageView ivRedEnvelopes;
	private OrganizationProductDetailResponseBean productDetailResponseBean;
	private boolean isEvaluationFinish = false;

	/**
	 * 不能领取红包提示框
	 */
	public void showCanNotReceiveRedEnvelopDialog(String checkState) {
		// If checkState is none of the three known values, content stays null and the dialog opens
		// with no text. A null checkState throws on equals.
		String content = null;
		if (checkState.equals("unfinished_type")) {
			// 还没有提交评价
			content = "您尚未发布产品评价，请发布后领取红包。";
		} else if (checkState.equals("auditing_type")) {
			// 后台的评论正在审核中
			content = "您发布的评价正在审核中，请耐心等待，关注我们发给您的信息。";
		} else if (checkState.equals("audit_failed_type")) {
			// 后台审核未通过
			content = "很抱歉，您发布的评价未通过审核。您可以在“我的评价”里修改后重新发布，或发布其他产品评价来领取红包。有任何疑问请拨打客服电话：10000000000。";
		}


		new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent(content).setCancelText("发布评价").show().dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {


			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				// Choosing "发布评价" hides the red-envelope layer and asks the server whether this
				// product has been commented. isEvaluationFinish is set before that reply arrives.
				isEvaluationFinish = true;
				if (productDetailResponseBean != null) {
					httpClient.isCommentProduct(productDetailResponseBean.getProductId() + "");
				}
			}
		});
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// Each response code is paired with a required meta state. Code 289 is a reward claim, 147
		// a binding and 290 a share. Each of these refreshes the reward info. Code 275 with state
		// 1 hides the content and the red-envelope icon. Code 506 only starts the intent kept in
		// curImIntent.
		if (responseCode == 289 && meta.getState() == 0) {
			ToastUtil.show(OrganizationProductDetailPageActivity.this, "红包已发出，请前往微信查收");
			httpClient.organizationProductRewardInfo();
		} else if (responseCode == 147 && meta.getState() == 0) {
			ToastUtil.show(OrganizationProductDetailPageActivity.this, "绑定成功");
			httpClient.organizationProductRewardInfo();
		} else if (responseCode == 290 && meta.getState() == 0) {
			System.out.println("TEST FENXIANG ");
			httpClient.organizationProductRewardInfo();
		} else if (responseCode == 275 && meta.getState() == 1) {
			contentLayout.setVisibility(View.GONE);
			ivRedEnvelopes.setVisibility(View.GONE);
		} else if (responseCode == 506 && curImIntent != null) {
			startActivity(curImIntent);
		}
	}

	@Override
	protected void responsegetHasBindWx(Meta meta) {
		super.responsegetHasBindWx(meta);
		// State 202 shows the server's own message, and any other state shows a fixed binding
		// failure text.
		if (meta.getState() == 202) {
			String content = meta.getMessage();
			new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent(content).setCancelText("知道了").show().cencalBtnOnclickListener();
		} else {
			String content = "绑定失败，请联系易选型小秘书 400-000-0000";
			new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent(content).setCancelText("知道了").show().cencalBtnOnclickListener();
		}
	}

	// 显示绑定微信号提示框
	public void showBindWxDialog() {
		new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent("请您绑定微信号，此微信号将用于接收易选型发来的红包。").setCancelText("去绑定").show().dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {

				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				if (!SocialStageUtil.isWXAppInstalledAndSupported(OrganizationProductDetailPageActivity.this)) {
					ToastUtil.show(OrganizationProductDetailPageActivity.this, "您尚未安装微信");
				} else {
					// The loading dialog is held in a static field, so it can be reached after the
					// WeChat round trip. It is replaced each time binding starts.
					loadingDialogUtil = new LoadingDialogUtil(OrganizationProductDetailPageActivity.this);
					loadingDialogUtil.show();
					// Only this page's isBindWX flag is raised, and the other pages' flags are
					// cleared first. This marks this page as the one that started the WeChat
					// OpenId request, so it handles the result.
					isBindWX = true;
					LoginPage300Activity.isBindWX = false;
					SafetyActivity.isBindWX = false;
					MineOrOtherEvaluationList440Activity.isBindWX = false;
					EvaluationDetail440Activity.isBindWX = false;
					SocialStageUtil.getWxOpenId(OrganizationProductDetailPageActivity.this);
				}
			}
		});
	}

	// 微信号显示是确认更改的dialog
	public void showChangeBindWxDialog(final int rewardType) {

		String wxName;
		// rewardType 1 confirms with wechatName, and any other type uses shareWechatName. The same
		// rewardType is sent with the claim request.
		if (rewardType == 1) {
			wxName = wechatName;
		} else {
			wxName = shareWechatName;
		}
		// Confirming sends the claim, and "去更改" opens SafetyActivity to change the bound account.
		// Both choices hide the red-envelope layer first.
		new AlertDialogNoTitleDoubleBtnUtil(OrganizationProductDetailPageActivity.this).setConfirmBtnText("领红包").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				OrganizationProductRewardGetRequestBean organizationProductRewardGetRequestBean = new OrganizationProductRewardGetRequestBean();
				organizationProductRewardGetRequestBean.setRewardType(rewardType);
				httpClient.organizationProductRewardGet(organizationProductRewardGetRequestBean);
			}
		}).setCancelText("去更改").seContent("请确定" + wxName + "是您的微信号，此微信号将用于接收易选型发来的红包，如不是，请点击去更改。").show().dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				startActivity(new Intent(OrganizationProductDetailPageActivity.this, SafetyActivity.class));
			}
		});
	}

	// 分享获取红包提示框
	public void showShareRedEnvelopDialog() {

		new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent("快去分享一篇自己写的评价到朋友圈，领取红包吧。\n评价审核通过才有效哦。").setCancelText("去分享").dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				Intent intent2 = new Intent(OrganizationProductDetailPageActivity.this, MineOrOtherEvaluationList440Activity.class);
				// The "type" extra is passed as the string "0", not as an int.
				intent2.putExtra("type", "0");
				startActivity(intent2);
			}
		});
	}

	/**
	 * 点击返回按钮时，如果领取红包或福利的layout正在显示，就先隐藏它
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the red-envelope layer first, then the welfare layer, and returning
		// false means the activity is not closed yet. The layouts must be set before any key
		// press, or this throws.
		if (this.rlReceiveRedEnvelopeBgLayout.getVisibility() == View.VISIBLE) {
			rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
			return false;
		} else if (this.rlWelfareComingLayout.getVisibility() == View.VISIBLE) {
			rlWelfareComingLayout.setVisibility(View.GONE);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * This list is static and synchronized, so each image URI fades in only the first time it
		 * loads in the process. Later loads of the same URI, including on new pages, show without
		 * the 500 ms fade.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * 广播接收
	 */
	class UIRecive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_UPDATE".equals(intent.getAction())) {
				int finished = intent.getIntExtra("finished", 0);
				int id = intent.getIntExtra("id", 0);
				String downLoadUrl = intent.getStringExtra("downLoadUrl");
				System.out.println("download::::　　" + finished + "   " + id);

				// Every view map is keyed by download URL, and each lookup is checked separately.
				// An unregistered URL, or a null one from a missing extra, just skips that view
				// update.
				if (fileSizeMap.containsKey(downLoadUrl)) {
					Double double1 = fileSizeMap.get(downLoadUrl);
					if (double1 != null) {
						// finished is read as a percentage of the known total size in MB. For
						// example, a 12.5M file at finished 40 gives 12.5 * 0.40 = 5.00, which
						// shows as "5.00M/12.5M".
						Double currentSize = double1 * (finished * 1.0 / 100);
						DecimalFormat df = new DecimalFormat("#0.00");
						String currentFileSize = df.format(currentSize);

						if (viewSizeMap.containsKey(downLoadUrl)) {
							TextView textView = viewSizeMap.get(downLoadUrl);
							if (textView != null) {
								textView.setText(currentFileSize + "M" + "/" + double1 + "M");
							}
						}
					}
				}

				if (downProgressMap.containsKey(downLoadUrl)) {

					RoundProgressBar roundProgressBar = downProgressMap.get(downLoadUrl);
					if (roundProgressBar != null) {
						roundProgressBar.setVisibility(View.VISIBLE);
						roundProgressBar.setProgress(finished); // 设置进度
					}

				}
				if (downStateMap.containsKey(downLoadUrl)) {
					TextView textView = downStateMap.get(downLoadUrl);
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}

				if (viewMap.containsKey(downLoadUrl)) {
					RelativeLayout relativeLayout = viewMap.get(downLoadUrl);
					if (relativeLayout != null) {
						// Progress broadcasts mark the row's tag status as -2 (downloading); the
						// finished branch sets -1 and the stop branch -3. The tag object is
						// updated in place, so click handlers reading the tag see the latest
						// state. A row whose tag is null would throw here.
						DownLoadFileInfo downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(-2);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}

				// Each branch of this receiver clears isDownLoading, including progress updates,
				// so the flag is false even while a download is still sending progress.
				isDownLoading = false;

			} else if ("ACTION_FINISHED".equals(intent.getAction())) {
				// 如果下载完成
				FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");

				// A finished download is recorded in shared preferences under its file name with
				// the marker value "isDownFinish". Two files with the same name share one entry.
				SharedUtil.putString(OrganizationProductDetailPageActivity.this, fileInfo.getFileName(), "isDownFinish");
				intent.getIntExtra("id", 0);

				if (downProgressMap.containsKey(fileInfo.getUrl())) {
					RoundProgressBar roundProgressBar = downProgressMap.get(fileInfo.getUrl());
					if (roundProgressBar != null) {
						roundProgressBar.setVisibility(View.GONE);
					}
				}

				if (viewMap.containsKey(fileInfo.getUrl())) {
					RelativeLayout relativeLayout = viewMap.get(fileInfo.getUrl());
					if (relativeLayout != null) {
						DownLoadFileInfo downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(-1);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}

				isDownLoading = false;

				if (downStateMap.containsKey(fileInfo.getUrl())) {
					TextView textView = downStateMap.get(fileInfo.getUrl());
					if (textView != null) {
						textView.setVisibility(View.VISIBLE);
						textView.setText("已下载");
						textView.setTextColor(getResources().getColor(R.color.yxx_text_gray_2));
						textView.setBackgroundResource(R.drawable.shape_pdf_bg);
					}
				}

				if (fileSizeMap.containsKey(fileInfo.getUrl())) {
					Double double1 = fileSizeMap.get(fileInfo.getUrl());

					if (viewSizeMap.containsKey(fileInfo.getUrl())) {
						TextView textView = viewSizeMap.get(fileInfo.getUrl());
						if (textView != null) {
							textView.setText(double1 + "M");
						}
					}
				}

				if (fileFormatMap.containsKey(fileInfo.getUrl()) && filePathMap.containsKey(fileInfo.getUrl())) {
					String fileFormat = fileFormatMap.get(fileInfo.getUrl());
					String filePath = filePathMap.get(fileInfo.getUrl());

					// The file opens by itself only when isOpenFile is set and its path is in
					// downFilePath. The opened path is rebuilt from DownloadFilePath plus the bare
					// file name, not the stored path. Formats other than "PDF" and "PPT" are never
					// opened.
					if (isOpenFile && downFilePath != null) {
						if (downFilePath.contains(filePath)) {
							if (!TextUtils.isEmpty(fileFormat) && fileFormat.equals("PDF")) {
								startActivity(getPdfFileIntent(DownloadFilePath + getfileName(filePath)));
							} else if (!TextUtils.isEmpty(fileFormat) && fileFormat.equals("PPT")) {
								startActivity(getPPTFileIntent(DownloadFilePath + getfileName(filePath)));
							}
						}
					}
				}

			} else if ("ACTION_STOP".equals(intent.getAction())) {
				// 如果下载停止
				String downLoadUrl = intent.getStringExtra("downLoadUrl");
				int id = intent.getIntExtra("id", 0);
				if (viewMap.containsKey(downLoadUrl)) {
					RelativeLayout relativeLayout = viewMap.get(downLoadUrl);
					if (relativeLayout != null) {
						DownLoadFileInfo downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(-3);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}

				isDownLoading = false;

				System.out.println("asasasasasas   " + id);
				// After a stop, if currentDownLoadFileInfo is set, that file is started on
				// DownloadService. Then previousDownFileInfo is pointed at it, which lets a stop
				// be followed by the next queued file.
				if (currentDownLoadFileInfo != null) {
					FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
					Intent intent1 = new Intent(OrganizationProductDetailPageActivity.this, DownloadService.class);
					intent1.setAction("ACTION_START");
					intent1.putExtra("fileInfo", fileInfo);
					startService(intent1);
					previousDownFileInfo = currentDownLoadFileInfo;
				}

			}

		}

	}

}
