package com.fenlenor.yueju.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.CreateMeetingRlt;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.ImgInfo;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.request.CreateMeetingRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.UpLoadImgView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * In "normal" mode the description is also stored as a draft on stop; in "modify" mode only the
 * description and pictures are sent, and leaving asks for confirmation first.
 */
public class PublishMeetingAdditionalPageActivity extends BaseActivity{
	
	/** 当前选择的会议图片集合 **/
	public static ArrayList<String> CUR_SELECTED_FILE_PATH_LIST = new ArrayList<String>();
	/** 当前上传的会议图片路径和result key对应集合 **/
	public static HashMap<String, String> curUploadPathAndKeyMap = new HashMap<String,String>();
	
	//会议描述
	private TextView describeTv;
	private EditText meetingTitleDescripeEt;
	/**
	 * Last character of the description as seen by the previous text change; the watcher uses it
	 * to detect a "/" followed by r, n or t.
	 */
	private String preInputStr = "";
	/**
	 * Static copy of the description, updated on every text change and written back into the field
	 * by initContentView, so a new instance of this page starts with the last text.
	 */
	public static String CUR_MEETING_DESC_STR = "";

	private Gson gson;
	/**
	 * Set by responseCreateMeeting to the server's reply for the meeting just created or changed.
	 */
	public static CreateMeetingRlt CUR_PUBLISH_MEETING_RLT;

	/**
	 * Request code for the contacts screen; its result is read from
	 * ContactsPageActivity.SELECTED_HOLDER_LIST in onActivityResult.
	 */
	public static final int GET_MEETING_ADIT_PERSON = 100;
	/**
	 * Chosen auditors' names joined with " ; ", shown in the audit row; empty or null means the
	 * hint text is shown instead.
	 */
	public static String meetingAuditTvStr;
	/**
	 * Phone numbers of the chosen auditors with spaces and dashes stripped, sent as the request's
	 * auditeds.
	 */
	public static ArrayList<Long> meetingAuditNumberList = new ArrayList<Long>();

	/**
	 * The "add picture" tile; every insertion removes and re-adds it so it stays the grid's last
	 * child, and it is hidden once nine picture tiles exist.
	 */
	private RelativeLayout addPicBlockLayout;

	private GridLayout meetingPicContentLayout;
	
	private LinearLayout meetingPicLineLayout1;
	private LinearLayout meetingPicLineLayout2;
	private LinearLayout meetingPicLineLayout3;

	/**
	 * Built anew on each tap of the add tile, so it is null until the first tap; the outside-tap
	 * and cancel handlers check for that.
	 */
	private PhonePickUtil popWindowUtil;
	private RelativeLayout popLayout;
	/**
	 * Chooser content with camera, gallery and cancel entries, placed inside popLayout and shown
	 * through popWindowUtil.
	 */
	private View loadingView;
	private Button publishMeetingBtn;// 发布会议按钮
	private Button saveModifyBtn;// 保存修改按钮
	
	private RelativeLayout bigImageLayout;
	private ImageView bigImageView;

	/** 页面类型. normal: 正常发布会议过程; modify: 修改会议 **/
	private String pageType = "normal";

	/**
	 * In "modify" mode exactly one of these two is set, depending on which type the
	 * "GatheringDetail" extra casts to.
	 */
	private GatheringDetail gatheringDetail;
	private ShareGatheringDetail shareGatheringDetail;
	/**
	 * Picture keys by tile position ("0", "1", ...), filled from the grid's children when
	 * publishing.
	 */
	private Map<String, String> imgMap = new HashMap<String, String>();

	private DisplayImageOptions imageLoaderOpts;

	/**
	 * Non-empty when the page is reached from the publishing flow; it decides whether the meeting
	 * type is read from PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN or from the meeting
	 * detail.
	 */
	private String currentSelectedPublishMeetingType;

	public static int OLD_FILE_COUNT = 0;
	private TextView meetingAduidTv;
	/**
	 * Crop target returned by ImageUtil.cropPic for the gallery result and read again when the
	 * crop result arrives.
	 */
	private Uri curPicUri;
	/**
	 * Description the meeting had before editing; the save button turns gray while the text equals
	 * it and blue once it differs.
	 */
	private String beforeModifyDesc;
	/**
	 * Picture tiles currently in the grid, in insertion order; its size is the count checked
	 * against the nine-picture limit.
	 */
	public static ArrayList<View> uploadPicViewList = new ArrayList<View>();
	/**
	 * Picture tiles that existed when the page was built; deleted tiles are removed from it as
	 * well.
	 */
	public static ArrayList<View> oldUploadPicViewList = new ArrayList<View>();

	/**
	 * Grid cell side: a quarter of the screen width after two 12.98dp margins. For a 1080-pixel
	 * screen where dip2px(12.98) returns 39 this is (1080 - 78) / 4 = 250 with integer division;
	 * the inner square then removes twice dip2px(4.80), e.g. 250 - 2 * 14 = 222.
	 */
	private int picLayoutLength;
	private int picLayoutInnerRectLength;
	private int picLayoutInnerRectBtnLength;
	private int cancelBtnLength;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this instance to PublishMeetingPageActivity's shared activity list.
		PublishMeetingPageActivity.PUBLISH_MEETING_ACTIVITY_LIST.add(this);
		// The tile list is static, so tiles built for an earlier instance are dropped before this
		// instance rebuilds the grid.
		this.uploadPicViewList.clear();
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setContentView(R.layout.activity_publish_meeting_additional_page);

		// Placeholder shown while loading, for an empty URI and on failure is the same default
		// background; images are cached in memory and on disc.
		imageLoaderOpts = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
				.cacheOnDisc(true).build();

		// Reset here and set again below to the number of tiles rebuilt, so the selector counts
		// pictures already on the page.
		ImageSelectorActivity.SELECT_PIC_COUNT = 0;


		Bundle bundle = this.getIntent().getExtras();
		currentSelectedPublishMeetingType = this.getIntent().getStringExtra(
				"currentSelectedPublishMeetingType");
		if (bundle != null) {
			// The extra may hold either detail type under the same key; if the cast to
			// GatheringDetail throws, the same object is read as a ShareGatheringDetail.
			try {
				gatheringDetail = (GatheringDetail) bundle
						.getSerializable("GatheringDetail");
			} catch (Exception e) {
				shareGatheringDetail = (ShareGatheringDetail) bundle
						.getSerializable("GatheringDetail");
			}

			if (gatheringDetail != null || shareGatheringDetail != null)
				pageType = "modify";
		}

		// Must run before the draft is read, because it looks up meetingTitleDescripeEt and
		// attaches the text watcher.
		initViews();

		gson = new Gson();
		// The draft is a JSON string stored under a key that ends with the user's uid, so each
		// user keeps a separate draft; when nothing is stored Gson returns null for a null string.
		String createMeetingStr = SharedUtil.getShareData(this,
				"create_meeting_request_bean_"
						+ AppContent.USER_DETIALS_INFO.getUserInfo().getUid());

		PublishMeetingPageActivity.savedCreateMeetingRequestBean = gson
				.fromJson(createMeetingStr, CreateMeetingRequestBean.class);
		// Only a non-empty draft description replaces the text set from CUR_MEETING_DESC_STR; the
		// watcher is attached by now, so this updates the counter and button colours.
		if (pageType.equals("normal")
				&& PublishMeetingPageActivity.savedCreateMeetingRequestBean != null
				&& PublishMeetingPageActivity.savedCreateMeetingRequestBean
						.getDesc() != null
				&& !PublishMeetingPageActivity.savedCreateMeetingRequestBean
						.getDesc().equals("")) {
			meetingTitleDescripeEt
					.setText(PublishMeetingPageActivity.savedCreateMeetingRequestBean
							.getDesc());
		}

		if (pageType.equals("modify")) {// 修改会议
			// Editing starts from the meeting's own pictures, so paths and keys left from any
			// earlier publishing session are cleared first.
			CUR_SELECTED_FILE_PATH_LIST.clear();
			uploadImgObjKeyList.clear();
			if (gatheringDetail != null) {
				if (gatheringDetail.getImgList() != null
						&& gatheringDetail.getImgList().size() > 0) {
					for (int i = 0; i < gatheringDetail.getImgList().size(); i++) {
						ImgInfo imgData = gatheringDetail.getImgList().get(i);

						View picView = createOneUploadImageView();
						uploadPicViewList.add(picView);
						
						// The image view inside each tile is given id 1 by
						// createOneUploadImageView, which is how every part of this page finds it.
						UpLoadImgView uploadImgView = (UpLoadImgView) picView
								.findViewById(1);
						AppContent.IMAGE_LOADER.displayImage(
								AppContent.getImageUrlHeader("test",
										imgData.getImgPath()), uploadImgView,
								imageLoaderOpts, null);
						// The tag holds the picture's path; the viewer click, the deletion handler
						// and the publish loop all read it back.
						picView.setTag(imgData.getImgPath());

						uploadImgView.setDownLoadImg(imgData.getImgPath());

						// Removing the add tile before adding the picture and re-adding it
						// afterwards keeps the add tile as the grid's last child.
						meetingPicContentLayout.removeView(addPicBlockLayout);

						meetingPicContentLayout.addView(picView);
						meetingPicContentLayout.addView(addPicBlockLayout);
						
						picView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Opens the viewer at this picture's index in
								// CUR_SELECTED_FILE_PATH_LIST, or at 0 if the path is not there;
								// the list is copied so the viewer gets its own snapshot.
								String picPath =(String) v.getTag();
								int pos = 0;
								
								if(CUR_SELECTED_FILE_PATH_LIST.contains(picPath))
								{
									pos = CUR_SELECTED_FILE_PATH_LIST.indexOf(picPath);
								}
								
								Intent intent = new Intent(PublishMeetingAdditionalPageActivity.this , SeeBigPicPageActivity.class);
								ArrayList<String> imgList = new ArrayList<String>();
								imgList.addAll(CUR_SELECTED_FILE_PATH_LIST);
								intent.putExtra("pos", pos);
								intent.putExtra("from_type", "oss");
								intent.putExtra("img_list", imgList);
								startActivity(intent);
							}
						});

						picView.setTag(imgData.getImgPath());
						// An existing picture counts as already uploaded: its path is used as its
						// key, and the map sends the path back as its own key.
						uploadImgObjKeyList.add(imgData.getImgPath());
						
						curUploadPathAndKeyMap.put(imgData.getImgPath(), imgData.getImgPath());
						CUR_SELECTED_FILE_PATH_LIST.add(imgData.getImgPath());
					}

					// The selector is told how many pictures the page already holds, so it can
					// limit further picks.
					ImageSelectorActivity.SELECT_PIC_COUNT = uploadPicViewList
							.size();
					this.oldUploadPicViewList.addAll(uploadPicViewList);
				}
			} else if (shareGatheringDetail.getImgList() != null
					&& shareGatheringDetail.getImgList().size() > 0) {
				for (int i = 0; i < shareGatheringDetail.getImgList().size(); i++) {
					ImgInfo imgData = shareGatheringDetail.getImgList().get(i);

					View picView = createOneUploadImageView();
					uploadPicViewList.add(picView);

					UpLoadImgView uploadImgView = (UpLoadImgView) picView
							.findViewById(1);
					AppContent.IMAGE_LOADER.displayImage(
							AppContent.getImageUrlHeader("test",
									imgData.getImgPath()), uploadImgView,
							imageLoaderOpts, null);
					picView.setTag(imgData.getImgPath());

					uploadImgView.setDownLoadImg(imgData.getImgPath());

					meetingPicContentLayout.removeView(addPicBlockLayout);

					meetingPicContentLayout.addView(picView);
					meetingPicContentLayout.addView(addPicBlockLayout);
					picView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String picPath =(String) v.getTag();
							int pos = 0;
							
							if(CUR_SELECTED_FILE_PATH_LIST.contains(picPath))
							{
								pos = CUR_SELECTED_FILE_PATH_LIST.indexOf(picPath);
							}
							
							Intent intent = new Intent(PublishMeetingAdditionalPageActivity.this , SeeBigPicPageActivity.class);
							ArrayList<String> imgList = new ArrayList<String>();
							imgList.addAll(CUR_SELECTED_FILE_PATH_LIST);
							intent.putExtra("pos", pos);
							intent.putExtra("from_type", "oss");
							intent.putExtra("img_list", imgList);
							startActivity(intent);
						}
					});

					picView.setTag(imgData.getImgPath());
					uploadImgObjKeyList.add(imgData.getImgPath());
					
					curUploadPathAndKeyMap.put(imgData.getImgPath(), imgData.getImgPath());
					CUR_SELECTED_FILE_PATH_LIST.add(imgData.getImgPath());
				}

				ImageSelectorActivity.SELECT_PIC_COUNT = uploadPicViewList
						.size();
				this.oldUploadPicViewList.addAll(uploadPicViewList);
			}
			
			// With nine or more tiles the add tile is hidden; below that it is shown.
			if (uploadPicViewList.size() >= 9) {
				addPicBlockLayout.setVisibility(View.GONE);
			} else {
				addPicBlockLayout.setVisibility(View.VISIBLE);
			}
		} else {// 正常发布会议过程.
			if (CUR_SELECTED_FILE_PATH_LIST.size() > 0) {
				for (int i = 0; i < CUR_SELECTED_FILE_PATH_LIST.size(); i++) {

					String imgPath = CUR_SELECTED_FILE_PATH_LIST.get(i);

					View picView = createOneUploadImageView();

					uploadPicViewList.add(picView);
					UpLoadImgView uploadImgView = (UpLoadImgView) picView
							.findViewById(1);

					AppContent.IMAGE_LOADER.displayImage("file://" + imgPath,
							uploadImgView, imageLoaderOpts, null);
					picView.setTag(imgPath);

					uploadImgView.setDownLoadImg(imgPath);

					meetingPicContentLayout.removeView(addPicBlockLayout);

					meetingPicContentLayout.addView(picView);
					meetingPicContentLayout.addView(addPicBlockLayout);
					picView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String picPath =(String) v.getTag();
							int pos = 0;
							
							if(CUR_SELECTED_FILE_PATH_LIST.contains(picPath))
							{
								pos = CUR_SELECTED_FILE_PATH_LIST.indexOf(picPath);
							}
							
							Intent intent = new Intent(PublishMeetingAdditionalPageActivity.this , SeeBigPicPageActivity.class);
							ArrayList<String> imgList = new ArrayList<String>();
							imgList.addAll(CUR_SELECTED_FILE_PATH_LIST);
							intent.putExtra("pos", pos);
							intent.putExtra("from_type", "oss");
							intent.putExtra("img_list", imgList);
							startActivity(intent);
						}
					});
					picView.setTag(imgPath);
				}

				ImageSelectorActivity.SELECT_PIC_COUNT = uploadPicViewList
						.size();
				this.oldUploadPicViewList.addAll(uploadPicViewList);
			}
			if (uploadPicViewList.size() >= 9) {
				addPicBlockLayout.setVisibility(View.GONE);
			} else {
				addPicBlockLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	private void initViews() {
		
		// Tapping the dimmed area around the chooser dismisses it when one has been created.
		popLayout = (RelativeLayout) findViewById(R.id.pop_layout);
		loadingView = LayoutInflater.from(this).inflate(
				R.layout.avatar_select, null);

		popLayout.addView(loadingView);
		popLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popWindowUtil != null) {
					popWindowUtil.cencelWindow();
				}
			}
		});
		
		this.bigImageLayout = (RelativeLayout)this.findViewById(R.id.big_img_iv_layout);
		// The full-size image overlay closes on any tap.
		this.bigImageLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bigImageLayout.setVisibility(View.GONE);
			}
		});
		bigImageView = (ImageView)this.findViewById(R.id.big_img_iv);

		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When editing, back asks whether to abandon the changes and finishes only on
				// confirm; in normal mode it finishes at once.
				if(pageType.equals("modify"))
				{
					new AlertDialogNoTitleDoubleBtnUtil(PublishMeetingAdditionalPageActivity.this)
					.setConfirmBtnText("放弃编辑").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
						
						@Override
						public void click() {
							finish();
						}
					}).
					setCancelText("继续编辑")
					.seContent("是否放弃编辑？").show();
					
				}
				else
				{
					finish();
				}
			}
		});

		TextView pickPicByCamera = (TextView) loadingView
				.findViewById(R.id.avatar_photograph);
		pickPicByCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// popWindowUtil is used without a null check; these entries are only reachable
				// after the add tile has created and shown it. The camera result arrives in
				// onActivityResult.
				ImageUtil.pickLocalPic("camera",
						PublishMeetingAdditionalPageActivity.this);
				popWindowUtil.setBackgroundAlpha(
						PublishMeetingAdditionalPageActivity.this, 1f);
				popWindowUtil.cencelWindow();
			}
		});

		TextView pickPicByLocal = (TextView) loadingView
				.findViewById(R.id.avatar_pick_photo);
		pickPicByLocal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageUtil.pickLocalPic("gallery-multi",
						PublishMeetingAdditionalPageActivity.this);
				popWindowUtil.setBackgroundAlpha(
						PublishMeetingAdditionalPageActivity.this, 1f);
				popWindowUtil.cencelWindow();
			}
		});

		TextView cancelPop = (TextView) loadingView
				.findViewById(R.id.popupwindow_cancel);
		cancelPop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popWindowUtil != null) {
					popWindowUtil.cencelWindow();
				}
			}
		});

		// The grid is built first, because initContentView and onCreate add tiles to
		// meetingPicContentLayout and addPicBlockLayout.
		this.initPicViewLayout();

		this.initContentView();
	}

	public void initContentView() {
		publishMeetingBtn = (Button) this
				.findViewById(R.id.meeting_publish_btn);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.input_meeting_audit_layout);
		// The audit row is shown for type "1" and hidden for type "2", reading the type from the
		// first step's bean when the page comes from the publishing flow, otherwise from whichever
		// detail is set.
		if (!TextUtils.isEmpty(currentSelectedPublishMeetingType)) {
			if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
					.getGtype().equals("1")) {
				rl.setVisibility(View.VISIBLE);
				
			} else if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
					.getGtype().equals("2")) {
				rl.setVisibility(View.GONE);
			}
		} else {
			if (gatheringDetail != null) {
				if (gatheringDetail.getGtype().equals("1")) {
					rl.setVisibility(View.VISIBLE);
					
				} else if (gatheringDetail.getGtype().equals("2")) {
					rl.setVisibility(View.GONE);
				}
			}
			if (shareGatheringDetail != null) {
				if (shareGatheringDetail.getGtype().equals("1")) {
					rl.setVisibility(View.VISIBLE);
					
				} else if (shareGatheringDetail.getGtype().equals("2")) {
					rl.setVisibility(View.GONE);
				}
			}
		}
		// Runs after the type checks above, so the audit row ends up hidden in every mode.
		rl.setVisibility(View.GONE);
		meetingTitleDescripeEt = (EditText) this
				.findViewById(R.id.meeting_title_descripe_et);

		if (pageType.equals("normal")) {
			TextView pageTitleTv = (TextView) this
					.findViewById(R.id.page_name_txt);

			TextView meetingDescTvTag = (TextView) this
					.findViewById(R.id.meeting_descrtipe_tv_tag);
			// Type "1" and type "2" get different titles, labels and hints; any other type leaves
			// the layout's defaults.
			if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
					.getGtype().equals("1")) {
				pageTitleTv.setText("我想探讨");
				meetingDescTvTag.setText("议题描述");
				meetingTitleDescripeEt
						.setHint("产生这个问题的背景是......\n我为这个议题已经做过......\n我希望大家能够在.......方面给予我建议和启发");
			} else if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
					.getGtype().equals("2")) {
				pageTitleTv.setText("我要分享");
				meetingDescTvTag.setText("主题描述");
				meetingTitleDescripeEt
						.setHint("例\n我要分享的内容是......\n我在该领域的经验和案例......");
			}

			// Opens the contacts screen with the meeting type; its answer comes back to
			// onActivityResult under GET_MEETING_ADIT_PERSON.
			rl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							PublishMeetingAdditionalPageActivity.this,
							ContactsPageActivity.class);
					intent.putExtra("gtype",
							PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
									.getGtype());
					startActivityForResult(intent, GET_MEETING_ADIT_PERSON);
					
				}
			});
			
			// Price and rate are parsed from the dictionary's strings, so non-numeric values throw
			// here. For price 100 and rate 20, rate becomes 0.2 and totalPrice 20.0; the formatted
			// string is built from price, giving "100.00" and a Float of 100.0.
			int price = Integer.valueOf(PublishMeetingPageActivity.MEETING_DICTIONARY.getPrice());
			Integer rateValue = Integer.valueOf(PublishMeetingPageActivity.MEETING_DICTIONARY.getRate());
			float rate = rateValue /100f;
			
			float totalPrice = (price)*rate;
			DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
			String totalPriceStr=decimalFormat.format(price);//format 返回的是字符串
			
			Float totalPriceValue = Float.valueOf(totalPriceStr);

			publishMeetingBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(PublishMeetingAdditionalPageActivity.this, "013");
					System.out.println("meetingTitleDescripeEt:"+meetingTitleDescripeEt.getText().toString());
					// Publishing waits until every tile's image view reports "finished"; the first
					// unfinished one shows a toast and ends the click.
					for (View uploadView : PublishMeetingAdditionalPageActivity.this.uploadPicViewList) {
						UpLoadImgView upImgView = (UpLoadImgView)uploadView.findViewById(1);
						String uploadStatus = upImgView.getUpLoadStatus();
						if (!uploadStatus.equals("finished")) {
							ToastUtil.show(PublishMeetingAdditionalPageActivity.this, "正在上传图片,请耐心等待...");
							return;
						}
					}
					
					final String meetingDescribeStr = meetingTitleDescripeEt
							.getText().toString();
					// An empty description ends the click without a message.
					if (meetingDescribeStr == null || meetingDescribeStr.equals(""))
						return;

					if (AppContent.USER_DETIALS_INFO != null) {
						// A new request is filled from the first step's bean plus this page's
						// description, pictures and auditors; type id 1, type rate 0, gid 0 and a
						// member limit of 6 are fixed values.
						CreateMeetingRequestBean requestBean = new CreateMeetingRequestBean();
						requestBean.setGtype(
								PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
										.getGtype());
						requestBean.setTheme(
								PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
										.getTheme());
						requestBean.setStartTime(
								PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
										.getStartTime());
						requestBean
								.setDurationTime(PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
										.getDurationTime());
						requestBean
								.setFieldsIds(PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
										.getFieldsIds());
						requestBean
								.setIndustryIds(PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
										.getIndustryIds());
						requestBean.setUid(Long.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()));
						requestBean.setDesc(meetingDescribeStr);
						requestBean.setImgMap(imgMap);
						System.out.println("AUDIT MEM LIST = "
								+ meetingAuditNumberList);
						requestBean.setAuditeds(meetingAuditNumberList);
						requestBean.setTypeId(1);
						requestBean.setTypeRate(0);
						requestBean.setGid(0L);
						requestBean.setMemberLimit(6);
						System.out.println("uploadImgObjKeyList : "+uploadImgObjKeyList.size());
						
						System.out.println("==============keys============");
						// Keys are numbered by the child's position in the grid; the add tile is
						// skipped and is always last, so three pictures give keys "0", "1" and "2"
						// in display order. imgMap is a field, so each publish overwrites entries
						// by index.
						for(int i=0;i<meetingPicContentLayout.getChildCount();i++)
						{
							View picView = meetingPicContentLayout.getChildAt(i);
							
							if (!picView
									.equals(addPicBlockLayout)) {
								String objPath = (String) picView
										.getTag();
								
								System.out.println(objPath);
								String objKey = curUploadPathAndKeyMap
										.get(objPath);
								
								imgMap.put(i + "", objKey);
							}
						}
						System.out.println("==============keys============");

						requestBean.setImgMap(imgMap);
						
						// When the time type is "TEST", the start time is moved to 15 minutes from
						// now (15 * 60 * 1000 ms) and the duration set to 60 * 60 = 3600.
						if ((AppContent.YUE_JU_TIME_TYPE != null)) {
							if (AppContent.YUE_JU_TIME_TYPE.equals("TEST")) {
								requestBean
										.setStartTime(System
												.currentTimeMillis()
												+ 15 * 60 * 1000);
								requestBean.setDurationTime(60*60L);
							}
						}
						
						// Type "1" and type "2" use different create calls; any other type sends
						// nothing.
						if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
								.getGtype().equals("1")) {
							httpClient.createV110Meeting(requestBean);
						} else if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
								.getGtype().equals("2")) {
							httpClient.createV200Meeting(requestBean);
						}
					}

				}
			});
		} else {
			// Editing hides the publish button and the audit row and shows the save button in
			// their place.
			RelativeLayout publishBtnLayout = (RelativeLayout) this
					.findViewById(R.id.meeting_publish_btn_layout);
			publishBtnLayout.setVisibility(View.GONE);
			
			rl.setVisibility(View.GONE);

			saveModifyBtn = (Button) this.findViewById(R.id.save_modify_btn);
			saveModifyBtn.setVisibility(View.VISIBLE);
			saveModifyBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same rule as publishing: nothing is saved while any tile is still uploading.
					for (View uploadView : PublishMeetingAdditionalPageActivity.this.uploadPicViewList) {
						UpLoadImgView upImgView = (UpLoadImgView)uploadView.findViewById(1);
						String uploadStatus = upImgView.getUpLoadStatus();
						if (!uploadStatus.equals("finished")) {
							ToastUtil.show(PublishMeetingAdditionalPageActivity.this, "正在上传图片,请耐心等待...");
							return;
						}
					}
					
					String meetingDescribeStr = meetingTitleDescripeEt
							.getText().toString();
					if (meetingDescribeStr != null
							&& !meetingDescribeStr.equals("")) {

						CreateMeetingRequestBean modifyMeetingRequest = new CreateMeetingRequestBean();

						// The gid comes from whichever detail object was passed in.
						if (pageType.equals("modify")) {
							if (gatheringDetail != null) {
								modifyMeetingRequest
										.setGid(Long.valueOf(gatheringDetail
												.getGatheringId()));
							} else {
								modifyMeetingRequest
										.setGid(Long.valueOf(shareGatheringDetail
												.getGatheringId()));
							}
						} else {
							modifyMeetingRequest
									.setGid(Long.valueOf(shareGatheringDetail
											.getGatheringId()));
						}

						modifyMeetingRequest.setDesc(meetingDescribeStr);
						// The field map set here is replaced below by a local map built from
						// uploadImgObjKeyList.
						modifyMeetingRequest.setImgMap(imgMap);
						
						Map<String ,String> imgMap = new HashMap<String, String>();
						
						System.out.println("uploadImgObjKeyList : "+uploadImgObjKeyList.size());
						// Each key keeps only the text after its last "/" with the final character
						// dropped; a key without "/" is sent whole. Entries are numbered "0", "1",
						// ... in upload order.
						for(int i=0;i<uploadImgObjKeyList.size();i++)
						{
							String uploadImgObjStr = uploadImgObjKeyList.get(i);
							int index = uploadImgObjStr.lastIndexOf("/");
							if (index != -1) {
								uploadImgObjStr = uploadImgObjStr.substring(index + 1,
										uploadImgObjStr.length() - 1);
							}
							imgMap.put(i+"", uploadImgObjStr);
						}
						modifyMeetingRequest.setImgMap(imgMap);

						httpClient.modifyMeeting(modifyMeetingRequest);
					} else {
						ToastUtil.show(PublishMeetingAdditionalPageActivity.this,
								"描述不能为空");
					}
				}
			});
			TextView pageTitleTv = (TextView) this
					.findViewById(R.id.page_name_txt);
			pageTitleTv.setText("编辑相关资料");
		}

		this.describeTv = (TextView) this
				.findViewById(R.id.meeting_descripe_counter_val_tv);
		// Restores the static description; the watcher is not yet attached, so this does not
		// update the counter.
		if (PublishMeetingAdditionalPageActivity.CUR_MEETING_DESC_STR != null) {
			meetingTitleDescripeEt
					.setText(PublishMeetingAdditionalPageActivity.CUR_MEETING_DESC_STR);
		}
		meetingTitleDescripeEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// While editing, the save button is gray when the text equals the original
				// description and blue otherwise, or always blue when there is no original.
				if (pageType.equals("modify")) {
					if (beforeModifyDesc != null) {
						if (beforeModifyDesc.equals(s.toString()))
							saveModifyBtn.setTextColor(getResources().getColor(
									R.color.text_gray_next));
						else
							saveModifyBtn.setTextColor(getResources().getColor(
									R.color.meeting_list_blue_tag));
					} else {
						saveModifyBtn.setTextColor(getResources().getColor(
								R.color.meeting_list_blue_tag));
					}

				}
				String text = s.toString();

				// 输入 "/" 后紧跟 r、n、t 时删除这两个字符
				if (preInputStr.equals("/") && text.length() > 1) {
					String curInputStr = text.substring(text.length() - 1);
					if (curInputStr.equalsIgnoreCase("r")
							|| curInputStr.equalsIgnoreCase("n")
							|| curInputStr.equalsIgnoreCase("t")) {
						meetingTitleDescripeEt.setText(text.subSequence(0,
								text.length() - 2));
						preInputStr = "";
						return;
					}
				}

				PublishMeetingAdditionalPageActivity.CUR_MEETING_DESC_STR = text;
				int sLength = text.length();
				// Text over 500 characters loses its last character; each setText re-enters this
				// method, so pasting up to 503 characters trims 503, 502, 501 down to 500 and ends
				// with the counter at "500/500".
				if (sLength <= 500) {
					describeTv.setText(sLength + "/500");
				} else {
					meetingTitleDescripeEt.setText(text.subSequence(0,
							text.length() - 1));
				}
				if (text.length() > 0) {
					preInputStr = text.substring(text.length() - 1);
				} else {
					preInputStr = "";
				}
				
				// The publish button looks active only while the field holds text.
				if (meetingTitleDescripeEt.getText().toString().length() > 0) {
					publishMeetingBtn
							.setTextColor(AppParams.COLOR_TEXT_BLACK);
					
					publishMeetingBtn
							.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				} else {
					publishMeetingBtn
							.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
					
					publishMeetingBtn
							.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// beforeModifyDesc is set before the text, so the watcher sees them equal and colours the
		// save button gray.
		if (pageType.equals("modify")) {
			if (gatheringDetail != null) {
				this.beforeModifyDesc = gatheringDetail.getGatheringDesc();
			} else {
				this.beforeModifyDesc = shareGatheringDetail.getGatheringDesc();
			}
			meetingTitleDescripeEt.setText(beforeModifyDesc);
		}

		this.meetingAduidTv = (TextView)this.findViewById(R.id.input_meeting_audit_tv);
		// Shows the chosen auditors' names if any, otherwise a hint whose limit depends on the
		// meeting type.
		if (meetingAuditTvStr != null && !meetingAuditTvStr.equals("")) {
			this.meetingAduidTv.setText(meetingAuditTvStr);
		} else
		{
			if(!TextUtils.isEmpty(currentSelectedPublishMeetingType))
			{
				if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
						.getGtype().equals("1")) {
					meetingAduidTv.setText("选填 最多2人");
				}else if(PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
						.getGtype().equals("2")) {
					meetingAduidTv.setText("选填 最多10人");
				}
			}else
			{
				if (gatheringDetail != null) {
					if (gatheringDetail.getGtype().equals("1")) {
						meetingAduidTv.setText("选填 最多2人");
					}else if(gatheringDetail.getGtype().equals("2")) {
						meetingAduidTv.setText("选填 最多10人");
					}
				}
				if (shareGatheringDetail != null) {
					if (shareGatheringDetail.getGtype().equals("1")) {
						meetingAduidTv.setText("选填 最多2人");
					}else if(shareGatheringDetail.getGtype().equals("2")) {
						meetingAduidTv.setText("选填 最多10人");
					}
				}
			}
		}
		
		// Sets the initial button colours, since the watcher only runs on later changes.
		if (meetingTitleDescripeEt.getText().toString().length() > 0) {
			publishMeetingBtn
					.setTextColor(AppParams.COLOR_TEXT_BLACK);
			
			publishMeetingBtn
					.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
		} else {
			publishMeetingBtn
					.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
			
			publishMeetingBtn
					.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
		}
	}

	public void initPicViewLayout() {
		this.meetingPicContentLayout = (GridLayout) this
				.findViewById(R.id.meeting_pic_content_layout);

		picLayoutLength = (AppParams.SCREEN_WIDTH - (DensityUtil
				.dip2px(this, 12.98f) * 2)) / 4;

		picLayoutInnerRectLength = picLayoutLength
				- (DensityUtil.dip2px(this, 4.80f) * 2);

		this.picLayoutInnerRectBtnLength = DensityUtil.dip2px(this, 34.6f);
		System.out.println("#######VVV########");
		System.out.println(this.picLayoutLength);
		System.out.println(this.picLayoutInnerRectBtnLength);
		System.out.println("#######VVV########");

		// The add tile is a cell-sized square holding a gray inner square with a 34.6dp plus icon
		// centred in it; it is the grid's first child until pictures are inserted before it.
		this.addPicBlockLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams addPicBlockLayoutParams = new RelativeLayout.LayoutParams(
				this.picLayoutLength, this.picLayoutLength);
		addPicBlockLayout.setLayoutParams(addPicBlockLayoutParams);

		RelativeLayout addPicBlockBtnLayout = new RelativeLayout(this);
		addPicBlockBtnLayout.setBackgroundColor(getResources().getColor(
				R.color.gray_bg));
		RelativeLayout.LayoutParams addPicBlockBtnLayoutParams = new RelativeLayout.LayoutParams(
				this.picLayoutInnerRectLength, this.picLayoutInnerRectLength);
		addPicBlockBtnLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addPicBlockBtnLayout.setLayoutParams(addPicBlockBtnLayoutParams);

		ImageView addPicBlockIv = new ImageView(this);

		RelativeLayout.LayoutParams addPicBlockBtnParams = new RelativeLayout.LayoutParams(
				picLayoutInnerRectBtnLength, picLayoutInnerRectBtnLength);
		addPicBlockBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addPicBlockIv.setLayoutParams(addPicBlockBtnParams);
		addPicBlockIv
				.setBackgroundResource(R.drawable.publish_meeting_additional_page_add_pic_btn_bg);

		addPicBlockBtnLayout.addView(addPicBlockIv);
		addPicBlockLayout.addView(addPicBlockBtnLayout);
		meetingPicContentLayout.addView(addPicBlockLayout);

		addPicBlockBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Below nine pictures a tap hides the keyboard, tells the selector how many
				// pictures exist and shows the chooser; at nine it shows a toast.
				if (uploadPicViewList.size() < 9) {

					SoftKeyBoardUtil
							.hideKeyBoard(PublishMeetingAdditionalPageActivity.this);

					ImageSelectorActivity.SELECT_PIC_COUNT = PublishMeetingAdditionalPageActivity.this.uploadPicViewList
							.size();

					popWindowUtil = new PhonePickUtil(
							PublishMeetingAdditionalPageActivity.this,
							popLayout, loadingView);

					popWindowUtil.showWindow();
				} else {
					ToastUtil.show(
							PublishMeetingAdditionalPageActivity.this,
							"最多添加9张图片");
				}
			}
		});
	}

	/**
	 * Keys of uploaded pictures in the order uploads finished; in edit mode it starts with the
	 * existing image paths and is what the save button sends.
	 */
	public static ArrayList<String> uploadImgObjKeyList = new ArrayList<String>();

	/**
	 * Every tile's image view gets this handler in createOneUploadImageView; messages carry an
	 * UploadImgHolder whose parentView is the tile.
	 */
	private Handler uploadImgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:// 上传完成
				// Upload finished: the key is appended to uploadImgObjKeyList and mapped from the
				// tile's tag, which is the file path, for the publish loop.
				UpLoadImgView.UploadImgHolder holder = (UpLoadImgView.UploadImgHolder) msg.obj;
				System.out.println("PublishMeetingAdditionalPageActivity OSS_UPLOAD_FINISHED: "+holder.uploadFileObjectKey );
				RelativeLayout parentLayout = (RelativeLayout) holder.parentView;
				
				PublishMeetingAdditionalPageActivity.this.uploadImgObjKeyList.add(holder.uploadFileObjectKey);
				PublishMeetingAdditionalPageActivity.curUploadPathAndKeyMap.put(parentLayout
						.getTag().toString(), holder.uploadFileObjectKey);
				
				break;
			case 0:// 删除图片
				System.out.println("DDDDDDDDDDDDDDDDDDDDD");
				// Deletion: the path, tile and key are dropped from every list and the tile from
				// the grid; remove(Object) removes only the first equal path.
				holder = (UpLoadImgView.UploadImgHolder) msg.obj;
				parentLayout = (RelativeLayout) holder.parentView;

				String filePath = (String) parentLayout.getTag();
				
				System.out.println("===================");
				System.out.println(filePath);
				System.out.println("---");
				for(String s : CUR_SELECTED_FILE_PATH_LIST)
				{
					System.out.println(s);
				}
				System.out.println("===================");
				
				CUR_SELECTED_FILE_PATH_LIST.remove(filePath);
				uploadPicViewList.remove(parentLayout);
				oldUploadPicViewList.remove(parentLayout);

				meetingPicContentLayout.removeView(parentLayout);
				
				UpLoadImgView uploadImgV = (UpLoadImgView) parentLayout
						.findViewById(1);

				uploadImgV.destroyView();
				
				if (holder.uploadFileObjectKey != null) {
					PublishMeetingAdditionalPageActivity.this.uploadImgObjKeyList
							.remove(holder.uploadFileObjectKey);
				}

				// Deleting a tile below nine brings the add tile back.
				if (uploadPicViewList.size() >= 9) {
					PublishMeetingAdditionalPageActivity.this.addPicBlockLayout
							.setVisibility(View.GONE);
				} else {
					PublishMeetingAdditionalPageActivity.this.addPicBlockLayout
							.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};

	public View createOneUploadImageView() {
		// Each tile is a cell-sized square holding the image view, given id 1 and sized to the
		// inner square, and a 19.3dp delete button, given id 2, in its top right corner; callers
		// set the tile's tag and click listener.
		RelativeLayout picBlockLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams addPicBlockLayoutParams = new RelativeLayout.LayoutParams(
				this.picLayoutLength, this.picLayoutLength);
		picBlockLayout.setLayoutParams(addPicBlockLayoutParams);

		UpLoadImgView uploadImgView = new UpLoadImgView(this);
		uploadImgView.setId(1);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				this.picLayoutInnerRectLength, this.picLayoutInnerRectLength);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		uploadImgView.setLayoutParams(params);

		uploadImgView.setParentView(picBlockLayout);
		uploadImgView.setPageHandler(this.uploadImgHandler);
		uploadImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		picBlockLayout.addView(uploadImgView);

		Button cancelUploadBtn = new Button(this);
		cancelUploadBtn.setId(2);
		// The delete button carries its own image view as tag, so the click handler needs no
		// lookup.
		cancelUploadBtn.setTag(uploadImgView);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(this, 19.3f),
				DensityUtil.dip2px(this, 19.3f));
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cancelUploadBtn.setLayoutParams(params1);
		cancelUploadBtn
				.setBackgroundResource(R.drawable.trade_page_delete_selection_imageview_bg);
		picBlockLayout.addView(cancelUploadBtn);

		cancelUploadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("CCCCCCCCCCCCCCCCCCCCCCCCCCCCCC");
				UpLoadImgView uploadImgView = (UpLoadImgView) v.getTag();
				// Stops the upload on this tile; while editing, any deletion counts as a change
				// and turns the save button blue.
				uploadImgView.stopUpload();

				if(pageType.equals("modify"))
				{
					saveModifyBtn.setTextColor(getResources().getColor(
							R.color.meeting_list_blue_tag));
				}
				
			}
		});
		return picBlockLayout;
	}


	private void startUpLoadPic(String filePath) {
		// The path is added to CUR_SELECTED_FILE_PATH_LIST before the tile, so the viewer click
		// can find its index; callers update the add tile's visibility afterwards.
		CUR_SELECTED_FILE_PATH_LIST.add(filePath);
		File uploadFile = new File(filePath);
		View picView = createOneUploadImageView();
		uploadPicViewList.add(picView);
		picView.setTag(filePath);

		UpLoadImgView uploadImgView = (UpLoadImgView) picView
				.findViewById(1);

		uploadImgView.startUpload(uploadFile);

		meetingPicContentLayout.removeView(addPicBlockLayout);

		
		meetingPicContentLayout.addView(picView);
		meetingPicContentLayout.addView(addPicBlockLayout);
		picView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String picPath =(String) v.getTag();
				int pos = 0;
				
				if(CUR_SELECTED_FILE_PATH_LIST.contains(picPath))
				{
					pos = CUR_SELECTED_FILE_PATH_LIST.indexOf(picPath);
				}
				
				Intent intent = new Intent(PublishMeetingAdditionalPageActivity.this , SeeBigPicPageActivity.class);
				ArrayList<String> imgList = new ArrayList<String>();
				imgList.addAll(CUR_SELECTED_FILE_PATH_LIST);
				intent.putExtra("pos", pos);
				// Pictures picked in this session open in the viewer with "oss-local" instead of
				// "oss".
				intent.putExtra("from_type", "oss-local");
				intent.putExtra("img_list", imgList);
				startActivity(intent);
			}
		});
		
		if(pageType.equals("modify"))
		{
			saveModifyBtn.setTextColor(getResources().getColor(R.color.meeting_list_blue_tag));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {

		case GET_MEETING_ADIT_PERSON:
			// A non-empty selection replaces the auditors: numbers have spaces and dashes removed,
			// so "12 34-56" becomes 123456 (a non-digit left over throws), and names are joined as
			// "A ; B".
			if (ContactsPageActivity.SELECTED_HOLDER_LIST != null
					&& ContactsPageActivity.SELECTED_HOLDER_LIST
							.size() > 0) {

				meetingAuditNumberList.clear();

				this.meetingAduidTv.setText("");

				String text = "";
				for (ContactsPageActivity.ListAdapter.ViewHolder holder : ContactsPageActivity.SELECTED_HOLDER_LIST) {
					ContentValues cv = holder.contentValue;
					
					PublishMeetingAdditionalPageActivity.meetingAuditNumberList
							.add(Long.valueOf(cv
									.getAsString("number")
									.replaceAll(" ", "")
									.replaceAll(
											"-", "")));
					
					if (text.equals("")) {
						text += cv
								.getAsString("name");
					} else {
						text = text + " ; "
								+ cv.getAsString("name");
					}
				}

				PublishMeetingAdditionalPageActivity.meetingAuditTvStr = text;
				// If every chosen name was empty, the type-based hint is shown instead of the
				// names.
				if (text.equals("")) {
					if (!TextUtils.isEmpty(currentSelectedPublishMeetingType)) {
						if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
								.getGtype().equals("1")) {
							meetingAduidTv.setText("选填 最多2人");
						} else if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
								.getGtype().equals("2")) {
							meetingAduidTv.setText("选填 最多10人");
						}
					} else {
						if (gatheringDetail != null) {
							if (gatheringDetail.getGtype().equals("1")) {
								meetingAduidTv.setText("选填 最多2人");
							} else if (gatheringDetail.getGtype()
									.equals("2")) {
								meetingAduidTv.setText("选填 最多10人");
							}
						}
						if (shareGatheringDetail != null) {
							if (shareGatheringDetail.getGtype().equals(
									"1")) {
								meetingAduidTv.setText("选填 最多2人");
							} else if (shareGatheringDetail.getGtype()
									.equals("2")) {
								meetingAduidTv.setText("选填 最多10人");
							}
						}
					}
				} else {
					meetingAduidTv.setText(meetingAuditTvStr);
				}
				break;
			} else {
				// An empty or missing selection leaves meetingAuditNumberList unchanged and
				// restores the hint text.
				if (!TextUtils.isEmpty(currentSelectedPublishMeetingType)) {
					if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
							.getGtype().equals("1")) {
						meetingAduidTv.setText("选填 最多2人");
					} else if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN
							.getGtype().equals("2")) {
						meetingAduidTv.setText("选填 最多10人");
					}
				} else {
					if (gatheringDetail != null) {
						if (gatheringDetail.getGtype().equals("1")) {
							meetingAduidTv.setText("选填 最多2人");
						} else if (gatheringDetail.getGtype().equals(
								"2")) {
							meetingAduidTv.setText("选填 最多10人");
						}
					}
					if (shareGatheringDetail != null) {
						if (shareGatheringDetail.getGtype().equals("1")) {
							meetingAduidTv.setText("选填 最多2人");
						} else if (shareGatheringDetail.getGtype()
								.equals("2")) {
							meetingAduidTv.setText("选填 最多10人");
						}
					}
				}
			}

			break;
		case 11111:// 拍照返回
			if (ImageUtil.hasSdcard()) {
				File temp = ImageUtil.getTempFile();
				if (temp != null && temp.exists()) {
					// The camera picture is decoded, rotated by the angle ImageUtil reads from the
					// file, and written back over the same file before upload, so the uploaded
					// file is upright.
					Bitmap cameraBit = BitmapFactory.decodeFile(temp
							.getAbsolutePath());
					if (cameraBit != null) {
						int degree = ImageUtil.getBitmapDegree(temp
								.getAbsolutePath());
						cameraBit = ImageUtil.rotateBitmapByDegree(
								cameraBit, degree);

						if (cameraBit != null) {
							temp.delete();
							ImageUtil.saveBitmapFile(cameraBit,
									temp.getAbsolutePath());

							cameraBit.recycle();

							startUpLoadPic(temp.getAbsolutePath());

							if (uploadPicViewList.size() >= 9) {
								addPicBlockLayout.setVisibility(View.GONE);
							} else {
								addPicBlockLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			} else {
				ToastUtil.show(
						PublishMeetingAdditionalPageActivity.this,
						"未找到存储卡，无法存储照片！");
			}

			break;
		case 22222:// 相册返回
			System.out.println("PHOTO_REQUEST_GALLERY");
			if (intent != null) {
				Uri uri = intent.getData();
				// The gallery result is not uploaded yet; it is sent to cropping and the crop
				// target is kept for the crop result.
				curPicUri = ImageUtil.cropPic(uri,
						PublishMeetingAdditionalPageActivity.this);
			}
			break;
		case 33333:// 裁剪完成
			if (intent != null) {
				if (curPicUri != null) {
					Bitmap bitmap = ImageUtil.decodeUriAsBitmap(curPicUri,
							PublishMeetingAdditionalPageActivity.this);
					if (bitmap != null) {
						// The counter is increased before use, so each crop gets a new file name:
						// from 4 it becomes 5 and the file ends in "5.png".
						AppContent.TEMP_FILE_COUNTER++;
						String filePath = AppContent.TEMP_FILE_PATH
								+ AppContent.TEMP_FILE_COUNTER + ".png";
						ImageUtil.saveBitmapFileToSdCard(filePath, bitmap);
						startUpLoadPic(filePath);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onEvent(PublishMeetingAdditionalPageActivity.this, "532");
		// The flag is cleared before uploading so a batch from the selector is added once, even if
		// the page resumes again.
		if (ImageSelectorActivity.SELECT_OK) {
			ImageSelectorActivity.SELECT_OK = false;
			
			for (String path : ImageSelectorActivity.FILE_PATH_LIST) {
				startUpLoadPic(path);
			}
			
			if (uploadPicViewList.size() >= 9) {
				addPicBlockLayout.setVisibility(View.GONE);
			} else {
				addPicBlockLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void responseCreateMeeting(CreateMeetingRlt createMeetingRlt) {
		super.responseCreateMeeting(createMeetingRlt);
		// A null reply leaves the page open; otherwise the reply is kept in
		// CUR_PUBLISH_MEETING_RLT.
		if (createMeetingRlt != null) {
			PublishMeetingAdditionalPageActivity.CUR_PUBLISH_MEETING_RLT = createMeetingRlt;
			if (pageType.equals("normal")) {
				// Setting this flag stops onStop from writing the draft back after a successful
				// publish.
				PublishMeetingSucessPageActivity.IS_CLEAR_SAVE_MEETING = true;

				Intent intent = new Intent(
						PublishMeetingAdditionalPageActivity.this,
						PublishMeetingSucessPageActivity.class);
				intent.putExtra("currentSelectedPublishMeetingType",
						currentSelectedPublishMeetingType);
				// The success page gets the meeting type, the release flag and the reason from the
				// reply.
				intent.putExtra("isRelease", createMeetingRlt.getIsRelease());
				intent.putExtra("reason", createMeetingRlt.getReason());

				startActivity(intent);

				PublishMeetingAdditionalPageActivity.this.finish();
			} else {
				PublishMeetingAdditionalPageActivity.this.finish();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		try {
			// While the meeting has not been published, the current description is written into
			// the saved draft under the per-user key; an edited meeting's description is not a
			// draft and is not written. Any failure here is only logged.
			if (PublishMeetingSucessPageActivity.IS_CLEAR_SAVE_MEETING == false
					&& pageType.equals("normal")) {
				if (PublishMeetingPageActivity.savedCreateMeetingRequestBean != null) {
					PublishMeetingPageActivity.savedCreateMeetingRequestBean
							.setDesc(meetingTitleDescripeEt
									.getText().toString());

					HashMap<String, String> saveMap = new HashMap<String, String>();
					saveMap.put(
							"create_meeting_request_bean_"
									+ AppContent.USER_DETIALS_INFO
											.getUserInfo().getUid(),
							gson.toJson(PublishMeetingPageActivity.savedCreateMeetingRequestBean));
					SharedUtil.saveSharedData(
							PublishMeetingAdditionalPageActivity.this,
							saveMap);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// While editing, back shows the abandon dialog and returns false without calling
			// super.onKeyDown, so the page closes only when the user confirms.
			if(pageType.equals("modify"))
			{
				new AlertDialogNoTitleDoubleBtnUtil(PublishMeetingAdditionalPageActivity.this)
				.setConfirmBtnText("放弃编辑").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
					
					@Override
					public void click() {
						finish();
					}
				}).
				setCancelText("继续编辑")
				.seContent("是否放弃编辑？").show();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
