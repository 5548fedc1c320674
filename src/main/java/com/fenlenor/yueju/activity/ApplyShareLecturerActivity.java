/*
 * Runs the screen where a user applies to become a share lecturer. It shows the avatar, trade tags
 * and field tags from the user's details. It lets the user replace the avatar through camera or
 * gallery, then a 200x200 crop, a save to storage and an upload whose completion posts the new
 * head image path. Trades and fields are edited in TradeActivity and FieldActivity, and onResume
 * reloads the details only while isFromMinePageCome is true. The protocol checkbox enables submit,
 * which calls applyForLecturer, and a successful reply opens ApplyLecturerSuccessActivity.
 * isOnKeyDown, cropFileUri and cropData carry state from the crop request through onActivityResult
 * to cropPicHandler.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.HeadImgPath;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.Trade;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.OssImageUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.widget.FlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ApplyShareLecturerActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * back_btn返回
     */
    private RelativeLayout back_btn;

    /**
     * 用户头像显示文字
     */
    private TextView avatarTipsTextView;
    /**
     * 存放用户头像的布局
     */
    private RelativeLayout avatarLayout;
    /**
     * 用户头像显示图像
     */
    private ImageView userAvatarImage;

    /**
     * 用户行业显示文字
     */
    private TextView tradeTipsTextView;
    /**
     * 存放用户行业的布局
     */
    private RelativeLayout tradeLayout;

    /**
     * 用户领域显示文字
     */
    private TextView fieldTipsTextView;
    /**
     * 存放用户领域布局
     */
    private RelativeLayout fieldLayout;
    /**
     * 同意约局主讲大咖协议
     */
    private TextView txtProtocol;
    /**
     * 约局主讲大咖
     */
    private Button submitShareLectureApply;
    /**
     * Submit is enabled or disabled only when this box changes state, using the avatar and tag
     * conditions in its listener.
     */
    private CheckBox agreeProtocol;
    /**
     * Server path of the current avatar; the checkbox listener compares its last path segment with
     * the default head image name.
     */
    private String headerUrl;
    /**
     * 显示用户行业的流布局
     */
    private FlowLayout tradeFlowLayout;
    /**
     * 显示用户领域的流布局
     */
    private FlowLayout fieldsFlowLayout;
    /**
     * Circular display options shared by the server avatar and a freshly cropped avatar.
     */
    private DisplayImageOptions circlePicOptions;
    /**
     * 播放动画使用
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * 从个人信息传过来的id
     */
    private String uid;
    /**
     * Last user details received; null until the first successful load, which also leaves the
     * first checkbox branch unreachable.
     */
    private User400BaseInfoVo userDetialsInfo;
    /**决定是发送还是获取用户详细对象**/
    private int flag_post_put = 1;
    /**
     * Trades from the last details load; their ids are sent to TradeActivity under "industryIds".
     */
    private List<Trade> industryList;
    /**
     * Fields from the last details load; their ids are sent to FieldActivity under "fieldIds".
     */
    private List<FieldInfo> fieldList;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout.LayoutParams tradelayoutParams;
    /**
     * Created each time the avatar row is tapped, so it stays null until then; onKeyDown checks
     * for null, while the picker buttons can only be tapped after it exists.
     */
    private PhonePickUtil windowUtil;
    private RelativeLayout phonePickLayout;
    private View loadingView;
    private TextView popupCencle;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Camera output file in external storage root, set only when storage is mounted at capture
     * time.
     */
    private File tempFile;
    /* 用来标识请求照相功能的activity */
    private static final int PHOTO_REQUEST_CAREMA = 11111;
    /* 用来标识请求gallery的activity */
    private static final int PHOTO_REQUEST_GALLERY = 22222;
    /* 裁剪要用 */
    private static final int PHOTO_REQUEST_CUT = 33333;
    /**
     * Last image URI sent to the cropper, from the gallery or from the camera file.
     */
    private Uri uri;
    /**
     * Set by any key press and reset just before a crop starts; when true, the crop result is
     * ignored.
     */
    private Boolean isOnKeyDown = false;
    /**
     * Starts true so the first onResume loads details; onActivityResult sets it false so returning
     * from camera, gallery or crop does not reload, and opening trades, fields or submitting sets
     * it true again.
     */
    private Boolean isFromMinePageCome = true;
    /**
     * File the cropped bitmap is saved to; its path is what gets uploaded.
     */
    private File cropImageFile;
    /**
     * Points at /sdcard/yueju/croppic.jpg once any crop has started; cropPicHandler decodes from
     * it first.
     */
    private Uri cropFileUri;
    /**
     * The crop activity's result intent, used as a fallback source via its "data" extra.
     */
    private Intent cropData;
    /**
     * Bitmap decoded from the crop result; photoSetting saves and displays this field.
     */
    private Bitmap cutedBitmap;

    /**
     * Sets the layout, adds this activity to CloseActivityClass.activityList and reads the "uid"
     * extra used for loading details; the first load happens in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_apply_share_lecturer);
        CloseActivityClass.activityList.add(this);
        uid = getIntent().getStringExtra("uid");
        initView();
    }

    private void initView() {
        /**
         * 圆形图片设置
         */
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0.5f)))
                .build();

        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        txtProtocol = (TextView) findViewById(R.id.txtProtocol);
        txtProtocol.setOnClickListener(this);
        // Underlines the protocol title via HTML so it reads as a link to
        // LecturerProtocolActivity.
        String line = "<u>" + "《约局主讲大咖协议》" + "</u>";
        txtProtocol.setText(Html.fromHtml(line));

        avatarTipsTextView = (TextView) findViewById(R.id.usetinfo_avatar_tv);
        userAvatarImage = (ImageView) findViewById(R.id.usetinfo_avadar_tv);
        tradeTipsTextView = (TextView) findViewById(R.id.usetinfo_trade_tv);
        fieldTipsTextView = (TextView) findViewById(R.id.usetinfo_field_tv);
        tradeFlowLayout = (FlowLayout) findViewById(R.id.usetinfo_user_trade_fl);
        fieldsFlowLayout = (FlowLayout) findViewById(R.id.usetinfo_field_fl);

        avatarLayout = (RelativeLayout) findViewById(R.id.userinfo_avadar_layout);
        avatarLayout.setOnClickListener(this);
        fieldLayout = (RelativeLayout) findViewById(R.id.userinfo_company_field_layout);
        tradeLayout = (RelativeLayout) findViewById(R.id.userinfo_user_trade_layouy);
        tradeLayout.setOnClickListener(this);
        fieldLayout.setOnClickListener(this);
        submitShareLectureApply = (Button) findViewById(R.id.apply_share_lecturer_submit_btn);
        submitShareLectureApply.setOnClickListener(this);

        agreeProtocol = (CheckBox) findViewById(R.id.agree_share_lecturer);
        agreeProtocol
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Enabled when checked and the loaded avatar is not the default image and
                        // both trades and fields have at least one tag; for example a header URL
                        // ending in "/yueju_default_head.png" fails this branch.
                        if (isChecked
                                && userDetialsInfo != null
                                && !TextUtils.isEmpty(userDetialsInfo
                                .getHeaderUrl())
                                && !"yueju_default_head.png"
                                .equals(headerUrl.substring(headerUrl.lastIndexOf("/")+1,headerUrl.length() )) &&tradeFlowLayout.getChildCount() > 0
                                && fieldsFlowLayout.getChildCount() > 0) {
                            submitShareLectureApply.setEnabled(true);
                        } else if (isChecked && uploadAvatar &&tradeFlowLayout.getChildCount() > 0
                                && fieldsFlowLayout.getChildCount() > 0) {
                            submitShareLectureApply.setEnabled(true);
                        } else {
                            submitShareLectureApply.setEnabled(false);
                        }
                    }
                });

        // The empty listener makes the picker background consume taps so they do not reach the
        // views underneath.
        phonePickLayout = (RelativeLayout) findViewById(R.id.userinfo_phone_pick_bg_layout);
        phonePickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });
        // The avatar choice panel (camera, gallery, cancel) lives inside phonePickLayout, and
        // PhonePickUtil shows and hides both.
        loadingView = LayoutInflater.from(this).inflate(
                R.layout.avatar_select, null);
        phonePickLayout.addView(loadingView);

        TextView photograph = (TextView) loadingView
                .findViewById(R.id.avatar_photograph);
        TextView pickPhoto = (TextView) loadingView
                .findViewById(R.id.avatar_pick_photo);
        popupCencle = (TextView) loadingView
                .findViewById(R.id.popupwindow_cancel);
        photograph.setOnClickListener(this);
        pickPhoto.setOnClickListener(this);
        popupCencle.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records analytics event "503" on every resume, then reloads user details only when
        // coming back from somewhere other than the photo flow.
        MobclickAgent.onEvent(this, "503");
        if(isFromMinePageCome)
        httpClient.getUserDetailsInfo(uid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.userinfo_avadar_layout:
                // Opens the camera/gallery chooser and dims the window to half alpha; each closing
                // path below restores alpha to 1.
                windowUtil = new PhonePickUtil(this, phonePickLayout,
                        loadingView);
                windowUtil.showWindow();
                windowUtil.setBackgroundAlpha(this, 0.5f);
                break;

            case R.id.userinfo_user_trade_layouy:
                // Setting the flag makes onResume reload details, so trades chosen in
                // TradeActivity show up on return.
                isFromMinePageCome = true;
                Intent intent = new Intent();
                intent.setClass(ApplyShareLecturerActivity.this,
                        TradeActivity.class);
                intent.putExtra("fromPage", "confirm");
                Bundle bundle = new Bundle();
                ArrayList<Integer> industryIds = new ArrayList<Integer>();
                if (industryList != null && industryList.size() > 0) {
                    for (Trade trade : industryList) {
                        industryIds.add(trade.getId());
                    }
                }
                // Passes the current trade ids; an empty list is sent when none are loaded.
                bundle.putIntegerArrayList("industryIds", industryIds);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.userinfo_company_field_layout:
                isFromMinePageCome = true;
                Intent fieldintent = new Intent();
                fieldintent.setClass(ApplyShareLecturerActivity.this, FieldActivity.class);
                fieldintent.putExtra("fromPage", "confirm");

                Bundle fieldBundle = new Bundle();
                ArrayList<Integer> fieldIds = new ArrayList<Integer>();
                if (fieldList != null && fieldList.size() > 0) {
                    for (FieldInfo fieldInfo : fieldList) {
                        // Field ids are passed as Integers via Integer.valueOf, matching the
                        // integer array list extra.
                        fieldIds.add(Integer.valueOf(fieldInfo.getId()));
                    }
                }
                fieldBundle.putIntegerArrayList("fieldIds", fieldIds);
                fieldintent.putExtras(fieldBundle);
                startActivity(fieldintent);
                break;
            case R.id.apply_share_lecturer_submit_btn:
                // Setting the flag means returning to this screen after the success page reloads
                // details.
                isFromMinePageCome = true;
                httpClient.applyForLecturer();
                break;

            case R.id.txtProtocol:
                Intent i = new Intent(ApplyShareLecturerActivity.this,
                        LecturerProtocolActivity.class);
                startActivity(i);
                break;
            case R.id.avatar_photograph:
                camera();
                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(this, 1f);
                break;
            case R.id.avatar_pick_photo:
                gallery();
                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(this, 1f);
                break;
            case R.id.popupwindow_cancel:
                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(this, 1f);
                break;

            default:
                break;
        }

    }

    /**
     * State 0 counts as success and opens the success page; any other state shows the server
     * message in a toast.
     */
    @Override
    public void responseMeplusLecturerRlt(Meta meta) {
        super.responseMeplusLecturerRlt(meta);
        if (meta.getState() == 0) {

            Intent intent = new Intent(this, ApplyLecturerSuccessActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.show(this, meta.getMessage());
        }
    }

    /**
     * When storage is mounted, the camera writes the full photo to tempFile; without storage no
     * output is set and onActivityResult shows a no-storage toast instead of cropping.
     */
    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            tempFile = new File(Environment.getExternalStorageDirectory(),
                    PHOTO_FILE_NAME);
            // 从文件中创建uri
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        windowUtil.cencelWindow();
    }

    /**
     * Opens the system picker for any image type; the chosen URI comes back in onActivityResult
     * and goes straight to cropping.
     */
    private void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        windowUtil.cencelWindow();
    }

    /**
     * Back closes the chooser when it is showing and consumes the event; any key, handled or not,
     * sets isOnKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        isOnKeyDown = true;

        if (windowUtil != null && keyCode == KeyEvent.KEYCODE_BACK
                && windowUtil.getIsShow()) {
            windowUtil.cencelWindow();
            windowUtil.setBackgroundAlpha(this, 1f);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches by request code: camera result is cropped from tempFile, gallery result is
     * cropped from its data URI, and the crop result is decoded through cropPicHandler; resultCode
     * is not checked.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFromMinePageCome = false;
        if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {

                // Only crops when the camera actually wrote the file, so a cancelled capture with
                // no file does nothing.
                if (tempFile != null && tempFile.exists()) {
                    crop(Uri.fromFile(tempFile));
                }
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {

            // The crop result is only used while isOnKeyDown is still false. onKeyDown sets it to
            // true on any key press, and cropImageUri resets it before each crop starts. So a key
            // pressed on this screen after the crop starts makes that crop result ignored.
            if (isOnKeyDown == false) {
                // Scans the crop file so the media store knows it, then posts message 0 so
                // decoding runs later on the handler's queue.
                if (data != null) {
                    cropData = data;
                    final String[] files = {
                            "/sdcard/yueju/croppic.jpg"
                    };
                    MediaScannerConnection.scanFile(this, files,
                            null, null);
                    cropPicHandler.sendEmptyMessage(0);
                }

                // The camera temp file is deleted only when this screen was opened with a "uid"
                // extra.
                if (getIntent().hasExtra("uid")) {
                    try {
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == PHOTO_REQUEST_GALLERY) {

            // A gallery result without data (for example a cancelled pick) is ignored.
            if (data != null) {
                uri = data.getData();
                crop(uri);

            }
        }
    }

    /**
     * Handles message 0 from the crop result: decodes the crop file first, falls back to the
     * "data" bitmap extra, and shows the avatar tip text when neither source exists.
     */
    private Handler cropPicHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // The file name uses the shared counter, which photoSetting increments, so
                    // each saved crop gets a new name.
                    String fileName = AppContent.TEMP_FILE_PATH
                            + AppContent.TEMP_FILE_COUNTER + ".png";

                    if (cropFileUri != null) {
                        // A null bitmap here (empty or unreadable file) ends the message without a
                        // change and without trying the cropData fallback.
                        cutedBitmap = decodeUriAsBitmap(cropFileUri);
                        if (cutedBitmap != null) {

                            photoSetting(fileName, cutedBitmap);
                        }
                    } else if (cropData != null) {
                        cutedBitmap = cropData.getParcelableExtra("data");
                        if (cutedBitmap != null) {

                            photoSetting(fileName, cutedBitmap);
                        }
                    } else {
                        avatarTipsTextView.setVisibility(View.VISIBLE);

                    }

                    break;

                default:
                    break;
            }

        }

        ;
    };

    /**
     * 开始裁剪
     */
    private void crop(Uri uri) {
        // Fixes the crop output at 200x200 pixels.
        cropImageUri(uri, 200, 200, PHOTO_REQUEST_CUT);
    }

    /*裁剪*/
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // Prepares /sdcard/yueju/croppic.jpg as an empty file before each crop, so decoding never
        // picks up the previous crop's pixels.
        this.uri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");

        File floder = new File(
                "/sdcard/yueju");
        if (!floder.exists()) {
            floder.mkdirs();
        }
        File croppedFile = new File("/sdcard/yueju/croppic.jpg");
        if (croppedFile.exists()) {

            croppedFile.delete();
        }
        try {
            croppedFile.createNewFile();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // The cropper writes to this URI because return-data is false; cropPicHandler reads the
        // same file.
        cropFileUri = Uri.fromFile(croppedFile);

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 gives a square crop with scaling to outputX by outputY.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropFileUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        // Reset right before starting so only key presses after this point cancel use of the
        // result.
        isOnKeyDown = false;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestNetWorkErr(int errRequestCode) {
        // The overridden hook from the base activity receives the failed request's code, which is
        // not used here.
        super.requestNetWorkErr(errRequestCode);
        // After a network error the checkbox can no longer be clicked until user details load
        // again, so submit cannot be enabled by toggling it.
        agreeProtocol.setClickable(false);
    }

    @Override
    public void responseGetUsetDetialsInfo(final User400BaseInfoVo userDetialsInfo) {
        super.responseGetUsetDetialsInfo(userDetialsInfo);
        if (userDetialsInfo != null) {
            this.userDetialsInfo = userDetialsInfo;
            agreeProtocol.setClickable(true);

            // An empty header path leaves headerUrl and the avatar image as they were.
            if (!TextUtils.isEmpty(userDetialsInfo.getHeaderUrl())) {
                headerUrl = userDetialsInfo.getHeaderUrl();
                AppContent.IMAGE_LOADER.displayImage(
                        AppContent.getImageUrlHeader(
                                "test",
                                userDetialsInfo.getHeaderUrl()),
                        userAvatarImage, circlePicOptions,
                        animateFirstListener);
            }

            industryList = userDetialsInfo.getIndustryList();
            // A non-null but empty list hides the tip, clears the tags and leaves the row height
            // unchanged.
            if (industryList != null) {
                tradeTipsTextView.setVisibility(View.GONE);
                tradeFlowLayout.removeAllViews();
                // Each pass adds one tag, then re-measures all tags so the last pass sets the row
                // height from the full set.
                for (int i = 0; i < industryList.size(); i++) {
                    int fieldLayoutHeight = DensityUtil.dip2px(this, 46.7f);
                    int spaceWidth = DensityUtil.dip2px(this, 7.2f);
                    int moreFieldLayoutHeight = DensityUtil
                            .dip2px(this, 85.6f);
                    int fieldLayoutWidth = AppParams.SCREEN_WIDTH
                            - DensityUtil.dip2px(this, 122.6f);

                    View view = LayoutInflater.from(this).inflate(
                            R.layout.check_show, null);
                    CheckBox tradeCheckBox = (CheckBox) view
                            .findViewById(R.id.chexk_show_show);
                    tradeCheckBox.setTextSize(12.5f);
                    tradeCheckBox
                            .setTextColor(this.getResources().getColor(R.color.text_w));
                    tradeCheckBox.setText(industryList.get(i).getName());
                    tradeFlowLayout.addView(view);
                    int tradeWidth = 0;
                    // Sums unconstrained widths with one gap between neighbours; for tags of 100,
                    // 120 and 90 px with a 14 px gap the total is 100+14+120+14+90 = 338 px.
                    for (int j = 0; j < tradeFlowLayout.getChildCount(); j++) {
                        int width = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int height = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        tradeFlowLayout.getChildAt(j).measure(width, height);
                        tradeFlowLayout.getChildAt(j)
                                .getMeasuredHeight();
                        int viewwidth = tradeFlowLayout.getChildAt(j)
                                .getMeasuredWidth();
                        if (j == tradeFlowLayout.getChildCount() - 1) {
                            tradeWidth += viewwidth;
                        } else {
                            tradeWidth += viewwidth + spaceWidth;
                        }
                    }

                    // Available width is screen width minus 122.6dp; reaching or exceeding it
                    // makes the trade row 85.6dp tall, otherwise 46.7dp.
                    if (tradeWidth >= fieldLayoutWidth) {
                        tradelayoutParams = (RelativeLayout.LayoutParams) tradeLayout
                                .getLayoutParams();
                        tradelayoutParams.height = moreFieldLayoutHeight;
                        tradeLayout.setLayoutParams(tradelayoutParams);
                    } else {
                        tradelayoutParams = (RelativeLayout.LayoutParams) tradeLayout
                                .getLayoutParams();
                        tradelayoutParams.height = fieldLayoutHeight;
                        tradeLayout.setLayoutParams(tradelayoutParams);
                    }
                }
            } else {
                tradeTipsTextView.setVisibility(View.VISIBLE);
            }

            fieldList = userDetialsInfo.getFieldList();
            if (fieldList != null) {
                fieldTipsTextView.setVisibility(View.GONE);
                fieldsFlowLayout.removeAllViews();

                // Same measuring as the trade row, but the field row only grows when the total
                // strictly exceeds the available width.
                for (int i = 0; i < fieldList.size(); i++) {
                    int fieldLayoutHeight = DensityUtil.dip2px(this, 46.7f);
                    int moreFieldLayoutHeight = DensityUtil
                            .dip2px(this, 85.6f);
                    int fieldLayoutWidth = AppParams.SCREEN_WIDTH
                            - DensityUtil.dip2px(this, 122.6f);
                    int spaceWidth = DensityUtil.dip2px(this, 7.2f);
                    int filedWidth = 0;
                    View view = LayoutInflater.from(this).inflate(
                            R.layout.check_show, null);
                    CheckBox fieldsCheckBox = (CheckBox) view
                            .findViewById(R.id.chexk_show_show);
                    fieldsCheckBox.setTextSize(12.5f);
                    fieldsCheckBox.setTextColor(this.getResources().getColor(
                            R.color.text_w));
                    fieldsCheckBox.setText(fieldList.get(i).getName());
                    fieldsFlowLayout.addView(view);

                    for (int j = 0; j < fieldsFlowLayout.getChildCount(); j++) {
                        int width = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int height = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        fieldsFlowLayout.getChildAt(j).measure(width, height);
                        fieldsFlowLayout.getChildAt(j)
                                .getMeasuredHeight();
                        int viewwidth = fieldsFlowLayout.getChildAt(j)
                                .getMeasuredWidth();
                        if (j == fieldsFlowLayout.getChildCount() - 1) {
                            filedWidth += viewwidth;
                        } else {
                            filedWidth += viewwidth + spaceWidth;
                        }
                    }
                    if (filedWidth > fieldLayoutWidth) {
                        layoutParams = (RelativeLayout.LayoutParams) fieldLayout
                                .getLayoutParams();
                        layoutParams.height = moreFieldLayoutHeight;
                        fieldLayout.setLayoutParams(layoutParams);
                    } else {
                        layoutParams = (RelativeLayout.LayoutParams) fieldLayout
                                .getLayoutParams();
                        layoutParams.height = fieldLayoutHeight;
                        fieldLayout.setLayoutParams(layoutParams);
                    }
                }
            } else {
                fieldTipsTextView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Receives message 101 from OssImageUtil (initialised with this handler) when the avatar
     * upload finishes, with the uploaded path in msg.obj, and posts it as a HeadImgPath with type
     * 6 and flag_post_put.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //头像异步上传完毕
                case 101:
                    String headerPath = (String) msg.obj;
                    HeadImgPath obj = new HeadImgPath();
                    obj.setHeadImgPath(headerPath);
                    httpClient2.postPositionOrCompanyName(
                            obj, 6, flag_post_put);
                    break;
            }
        }

        ;
    };
    /**
     * Set once a cropped avatar has been saved and shown; lets the checkbox enable submit without
     * a non-default server avatar.
     */
    private boolean uploadAvatar = false;

    /**
     * Saves cutedBitmap (both callers pass that same bitmap), inserts it into the system gallery,
     * shows it in the avatar view and starts the upload.
     */
    private void photoSetting(String fileName, Bitmap bitmap) {
        cropImageFile = ImageUtil.saveBitmapFileToSdCard(
                fileName, cutedBitmap);
        AppContent.TEMP_FILE_COUNTER++;

        // 把bitmap插入系统图库，得到其uri
        String insertedImage = MediaStore.Images.Media.insertImage(
                getContentResolver(), cutedBitmap, null,
                null);
        // If the gallery insert returns null, the saved file's URI is displayed instead.
        Uri selectedImage = insertedImage != null ? Uri.parse(insertedImage)
                : Uri.fromFile(cropImageFile);

        AppContent.IMAGE_LOADER.displayImage(selectedImage.toString(),
                userAvatarImage, circlePicOptions, null);
        uploadAvatar = true;
        startUpLoadPic(cropImageFile.getAbsolutePath());
    }

    /**
     * Uploads only a non-empty file; a missing file has length 0 and is skipped, so no message 101
     * follows.
     */
    private void startUpLoadPic(String str) {
        OssImageUtil ossImageUtil = new OssImageUtil();
        ossImageUtil.init(this, handler);

        File file = new File(str);
        if (file.getAbsolutePath() != null && file.length() > 0
                && file.getName() != null)
            ossImageUtil.uploadImg(file.getAbsolutePath(),
                    file.length(), file.getName());
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Tries the content resolver stream first and falls back to decoding the URI path as a file;
     * returns null when the stream cannot be opened.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Fades an image in over 500 ms only the first time its URI loads; the list is static and
     * never cleared, so each URI fades at most once per process.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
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

}
