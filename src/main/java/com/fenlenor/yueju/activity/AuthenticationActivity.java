/*
 * Shows the identity-verification screen, where a user attaches a business-card photo and submits
 * it for review. Each onResume asks the server for the user's details. The first response fills
 * the profile, the status label, the existing card image and the tips layout, and wires the submit
 * button according to the state code and the page extra. A photo comes back from the camera,
 * gallery or crop through onActivityResult; it is decoded, downscaled and saved to a numbered temp
 * file whose path is kept in filePath. Submitting either uploads that file, after which handler
 * message 101 posts the stored path, or reposts the card path already on the server; responseMeta
 * then dismisses the loading dialog and closes the page.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.fragment.AuthenticationImageHavaFragment;
import com.fenlenor.yueju.fragment.AuthenticationImageNoneFragment;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.inter_face.NextClick;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.BusinessCardPath;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfoFixCheck;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnCancelListenUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.OssImageUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * state holds the status code string from the first detail response and drives the labels and
 * button wiring; it stays empty until that response arrives. loadingDialogUtil is static, so every
 * instance shares the last dialog created. flag_post_put is the third argument of every card post;
 * the repost paths set it to 1, and the upload path does not change it.
 */
public class AuthenticationActivity extends BaseActivity2 implements View.OnClickListener { private final int TIME = 300; private FragmentManager fragmentManager; private FragmentTransaction transaction; private int tipsLayoutID = R.id.authentication_tips_fragment; private int imageLayoutID = R.id.authentication_image_layout; private static LoadingDialogUtil loadingDialogUtil; private RelativeLayout imageLayout; private String state = ""; private View loadingView; public static Boolean isFromUserInfoPage = false;
    // 提交按钮
    public TextView next; private RelativeLayout photoBgLayout;
    // 取消按钮
    private TextView popupCencle;
    // 弹出窗口
    private PhonePickUtil windowUtil; private RelativeLayout phonePickLayout; private String headUrl = ""; private String reason = ""; private Boolean isSelectImage = false;
    // 返回码
    private final int RESULT_CODE_TO_MINE = 8772;
    // 当前Uri
    private Uri curPicUri;
    // 当前图片的路径
    private String filePath;
    // 从相册 或者 相机获取到的图片
    private Bitmap bitmap;
    // 用于加载圆形压缩图片
    private DisplayImageOptions circlePicOptions; private File authenticationImageFile; private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener(); private Bundle bundle; private Boolean isLoaderavatar = false; private boolean isFirstLoadingPage = true; private User400BaseInfoVo userDetialsInfo; private static final int IMAGE_FLAG = 1000000; private int flag_post_put = 0;
    private View stickyPoint;
    private AlertDialog xiaoTieShiAlertDialog; private View xiaoTieShiDialogView;
    /**
     * Runs on the main thread. startUpLoadPic passes this handler to OssImageUtil.init, and
     * message 101 is read as a String path that is then posted as the card.
     */
    private AlertDialog.Builder xiaoTieShiBuilder; @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak") public void handleMessage(Message msg) {
            switch (msg.what) {
            // Case 101 casts msg.obj to String and posts it as the business card with type 7.
            case 101:
                String headUrl = (String) msg.obj;
                System.out.println("Authentication headUrl a" + headUrl); BusinessCardPath businessCardPath = new BusinessCardPath(); businessCardPath.setBusinessCardPath(headUrl); httpClient2.postPositionOrCompanyName(businessCardPath, 7, flag_post_put); try {
                    // Once the path is posted, the local saved copy is deleted; an exception from
                    // the delete is only printed.
                    authenticationImageFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                } break; case IMAGE_FLAG:
                if ("0".equals(state)) {
                    System.out.println("IMAGE_FLAG : 0"); AuthenticationImageNoneFragment.popupWindow.setImage(bitmap);
                } else {
                    System.out.println("IMAGE_FLAG : other"); AuthenticationImageHavaFragment.popupWindow.setImage(bitmap);
                }
            default:
                break;
            }
        };
    }; private TextView authenticationFailedReasonValTv; private RelativeLayout warningAuthenticatinoTipsLayout; private RelativeLayout normalAuthenticationTipsLayout; private ImageView authenticationBuissnessCardPlusTagIv; private ImageView authenticationBuissnessImageBg; private ImageView authenticationCancelImage; private RelativeLayout authenticationImageLayout; private TextView authenticationModifyImageTv; private String avatarPath = ""; private String companyName = ""; private String trade = ""; private String page = ""; private String username = ""; private TextView nameTextView; private TextView companyTextView; private TextView tradeTextView; private ImageView avatarImageView; private TextView stateTextView; private TextView tipsTextView; public static Boolean isShowHasImage = false; private RelativeLayout photoTipsBackgroundLayout;
    // 是否只关闭当前页
    private boolean isCloseSelf = false;
    // 是否有弹出框
    public Boolean isShowJumpDialog = false; private String applyShareMeeting; private ImageView ivGestute;

    @Override public void onCreate(Bundle savedInstanceState) {
        // After reading its extras, the activity adds itself to CloseActivityClass.activityList
        // and sets the static isShowHasImage. initView runs here, before any server response,
        // because the response handlers write to the views it looks up.
        super.onCreate(savedInstanceState);
        // Opening from a notification marks type-1 messages as read before the view is built.
        setContentView(R.layout.activity_authentication); if (getIntent().hasExtra("isfromnotification")) {
            // 清除信息提示
            httpClient2.getReadMsgForType(1);
        } if (getIntent().hasExtra("isCloseSelf")) {
            // isCloseSelf is read later by the title-bar cancel action in initView, which finishes
            // only this page when it is true and calls exitClient otherwise.
            isCloseSelf = getIntent().getBooleanExtra("isCloseSelf", false);
        } applyShareMeeting = getIntent().getStringExtra("applyShareMeeting"); CloseActivityClass.activityList.add(this); isShowHasImage = true; initView();
    }

    @Override protected void onResume() {
        // Details are requested on every resume, not only in onCreate, so coming back from
        // UserInfoActivity runs the required-field check again in the later branch of
        // responseGetUsetDetialsInfo.
        super.onResume(); MobclickAgent.onEvent(this, "504");
        // 请求获取信息
        httpClient2.getUserDetailsInfo("0");
    }

    /**
     * Only the first non-null response builds the page: it copies status, card path and reason
     * into fields, wires the submit button, then fills the views. Every later response, one per
     * resume, only re-checks the required fields. A null response does nothing.
     */
    @Override public void responseGetUsetDetialsInfo(User400BaseInfoVo data) {
        userDetialsInfo = data; if (userDetialsInfo != null) {
            if (isFirstLoadingPage) {
                // inToPage runs before the views are filled because its wiring reads state and
                // userDetialsInfo, which are set just before it.
                isFirstLoadingPage = false; state = userDetialsInfo.getStatus(); headUrl = userDetialsInfo.getBusinessCardPath(); reason = userDetialsInfo.getReason(); inToPage(); if (null != userDetialsInfo.getHeaderUrl()) {
                    avatarImageView.setBackgroundResource(R.drawable.default_avatar_has_url); // 图片加载
                    // The avatar is shown round through circlePicOptions, and animateFirstListener
                    // fades it in the first time that URL is displayed.
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", userDetialsInfo.getHeaderUrl()), avatarImageView, circlePicOptions, animateFirstListener);
                } if (null != userDetialsInfo.getUserName()) {
                    nameTextView.setText(userDetialsInfo.getUserName());
                } if (null != userDetialsInfo.getStatus()) {
                    setState(userDetialsInfo);
                } if (null != userDetialsInfo.getPosition()) {
                    tradeTextView.setText(userDetialsInfo.getPosition());
                } if (null != userDetialsInfo.getCompanyName()) {
                    companyTextView.setText(userDetialsInfo.getCompanyName());
                } if (headUrl != null && !headUrl.equals("")) {
                    // A card that already exists hides the plus button and the cancel cross and
                    // shows the modify label. The server image is then loaded into the preview.
                    // With the cross hidden, a submitted card can be replaced but not removed.
                    authenticationBuissnessCardPlusTagIv.setVisibility(View.GONE); authenticationImageLayout.setVisibility(View.VISIBLE); authenticationCancelImage.setVisibility(View.GONE); authenticationModifyImageTv.setVisibility(View.VISIBLE); AppContent.IMAGE_LOADER.loadImage(AppContent.getImageUrlHeader("test", headUrl), new SimpleImageLoadingListener() {
                        @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage); System.out.println("onLoadingComplete : " + imageUri); System.out.println("onLoadingComplete : " + loadedImage); authenticationBuissnessImageBg.setImageBitmap(loadedImage);
                        };
                    });
                } if ("3".equals(userDetialsInfo.getStatus())) {
                    // State 3 swaps in the warning tips layout and shows the failure reason when
                    // it is non-empty; every other state uses the normal tips layout.
                    normalAuthenticationTipsLayout.setVisibility(View.GONE); warningAuthenticatinoTipsLayout.setVisibility(View.VISIBLE); if (userDetialsInfo.getReason() != null && !userDetialsInfo.getReason().equals("")) {
                        authenticationFailedReasonValTv.setText(userDetialsInfo.getReason());
                    }
                } else {
                    warningAuthenticatinoTipsLayout.setVisibility(View.GONE); normalAuthenticationTipsLayout.setVisibility(View.VISIBLE);
                } // 如果没有头像、公司或职位就弹出警告框
                // On first load, only null avatar, company or position triggers the dialog, and
                // any state except 2 qualifies. Empty strings pass this check and are caught only
                // in the later-resume branch.
                if ((userDetialsInfo.getHeaderUrl() == null || userDetialsInfo.getCompanyName() == null || userDetialsInfo.getPosition() == null) && !"2".equals(userDetialsInfo.getStatus())) {
                    new AlertDialogNoTitleDoubleBtnCancelListenUtil(this).seContent("您尚未完成认证的必填信息，不能进行身份认证！").setCancelText("暂不认证").setConfirmBtnText("立即完善").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                        @Override public void click() { 
                            // When the page came from UserInfoActivity, finishing returns there.
                            // Otherwise a new UserInfoActivity is opened for uid 0 and this page
                            // stays underneath, so the next resume checks again.
                            if ("UserInfoActivity".equals(page)) {
                                finish();
                            } else {
                                Intent intent = new Intent(AuthenticationActivity.this, UserInfoActivity.class); intent.putExtra("uid", "0"); startActivity(intent);
                            }
                        }
                    }).cencalBtnOnclickListener(new DialogConfirmBtnClick() {
                        @Override public void click() {
                            // Cancel finishes only this page when the caller passed
                            // applyShareMeeting as the extra's value; otherwise
                            // CloseActivityClass.exitClient is called.
                            if (!TextUtils.isEmpty(applyShareMeeting) && applyShareMeeting.equals("applyShareMeeting")) {
                                finish();
                            } else {
                                CloseActivityClass.exitClient(AuthenticationActivity.this);
                            }
                        }
                    }).show();
                }
            } else {
                // 立即完善
                System.out.println("@@@@@@立即完善@@@@@@@"); if (null != userDetialsInfo.getStatus()) { 
                    // 已认证不走这里
                    if (!userDetialsInfo.getStatus().equals("2")) { 
                        // This check runs only when a status is present and is not 2. Unlike the
                        // first-load check, it also treats empty strings as missing.
                        if ((userDetialsInfo.getHeaderUrl() == null || userDetialsInfo.getHeaderUrl().equals("")) || (userDetialsInfo.getCompanyName() == null || userDetialsInfo.getCompanyName().equals("")) || (userDetialsInfo.getPosition() == null || userDetialsInfo.getPosition().equals(""))) {
                            new AlertDialogNoTitleDoubleBtnCancelListenUtil(this).seContent("您尚未完成认证的必填信息，不能进行身份认证！").setCancelText("暂不认证").setConfirmBtnText("立即完善").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override public void click() { 
                                    if ("UserInfoActivity".equals(page)) {
                                        finish();
                                    } else {
                                        Intent intent = new Intent(AuthenticationActivity.this, UserInfoActivity.class); intent.putExtra("uid", "0"); startActivity(intent);
                                    }
                                }
                            }).cencalBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override public void click() {
                                    // In this dialog, cancel always calls exitClient, without the
                                    // applyShareMeeting case of the first-load dialog.
                                    CloseActivityClass.exitClient(AuthenticationActivity.this);
                                }
                            }).show();
                        }
                    }
                }
            }
        }
    } private void setState(User400BaseInfoVo userDetialsInfo) {
        // Each known status string sets a label. Only 1 and 2 also change the text color, and 0
        // also shows the extra tip line. An unknown code leaves the label as it was.
        if ("-1".equals(state)) {
            stateTextView.setText("！永不审核");
        } if ("0".equals(state)) {
            stateTextView.setText("！未认证"); tipsTextView.setVisibility(View.VISIBLE);
        } if ("1".equals(state)) {
            stateTextView.setText("审核中"); stateTextView.setTextColor(getResources().getColor(R.color.blue_btn_2));
        } if ("2".equals(state)) {
            stateTextView.setText("已认证"); stateTextView.setTextColor(getResources().getColor(R.color.blue_btn_2));
        } if ("3".equals(state)) {
            stateTextView.setText("！审核未通过");
        } if ("4".equals(state)) {
            stateTextView.setText("请重新认证");
        } if ("5".equals(state)) {
            stateTextView.setText("！未认证");
        } if ("6".equals(state)) {
            stateTextView.setText("预认证");
        } if (state.equals("6")) {
            showIsLandUserDialog(); ivGestute.setVisibility(View.VISIBLE);
        }
    } @Override public void responseMeta(int statusCode, Meta meta) {
        // The dialog is dismissed whichever submit path created it.
        if (loadingDialogUtil != null) {
            loadingDialogUtil.dismiss();
        } System.out.println("checkingChageImage  state==" + state); if (isLoaderavatar) {
            // The page is closed first and the toast is shown afterwards, still using this
            // activity as its context.
            if (!TextUtils.isEmpty(applyShareMeeting) && applyShareMeeting.equals("applyShareMeeting")) {
                finish();
            } else {
                CloseActivityClass.exitClient(AuthenticationActivity.this);
            } if ("6".equals(state)) {
                ToastUtil.show(this, "您是云帆汇用户，我们已直接为您通过审核！");
            } else if ("0".equals(state) || "3".equals(state) || "4".equals(state)) {
                ToastUtil.showTitleToast(this, "提交审核成功！", "我们将尽快审核您的身份信息");
            }
        }
    } private void initView() {
        // 获取前一个页面传过来的参数
        getParams_2(); ivGestute = (ImageView) findViewById(R.id.iv_gestute); RelativeLayout authentication_tips_page_layout = (RelativeLayout) findViewById(R.id.authentication_tips_page_layout); RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) authentication_tips_page_layout.getLayoutParams(); layoutParams.width = AppParams.SCREEN_WIDTH; layoutParams.height = (int) (AppParams.SCREEN_WIDTH / 1.1f); authentication_tips_page_layout.setLayoutParams(layoutParams); warningAuthenticatinoTipsLayout = (RelativeLayout) findViewById(R.id.authentication_tips_double_warning_layout); normalAuthenticationTipsLayout = (RelativeLayout) findViewById(R.id.regist_authencation_title_tips); authenticationFailedReasonValTv = (TextView) findViewById(R.id.authentication_failed_reason_val_tv); authenticationBuissnessCardPlusTagIv = (ImageView) findViewById(R.id.authentication_busniess_card); authenticationBuissnessCardPlusTagIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {
                // Both the plus button and the modify label open the same camera/gallery picker
                // through showAddImageLayout.
                showAddImageLayout();
            };
        }); authenticationImageLayout = (RelativeLayout) findViewById(R.id.authentication_image_layuot); authenticationBuissnessImageBg = (ImageView) findViewById(R.id.authentication_image); authenticationCancelImage = (ImageView) findViewById(R.id.authentication_cancel); authenticationCancelImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {
                // Removing a fresh pick hides the preview and clears filePath, so the next submit
                // does not upload that file.
                authenticationBuissnessCardPlusTagIv.setVisibility(View.VISIBLE); authenticationImageLayout.setVisibility(View.GONE); filePath = null;
            };
        }); authenticationModifyImageTv = (TextView) findViewById(R.id.authentication_cancel_hava_image); authenticationModifyImageTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {
                showAddImageLayout();
            };
        });
        // 头像圆形图片不失真处理
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg).showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0.5f))).build();
        // The avatar_select picker view is inflated once into phonePickLayout and reused. Each
        // PhonePickUtil created later wraps this same view, and its three buttons all go to this
        // activity's onClick.
        photoBgLayout = (RelativeLayout) findViewById(R.id.authentication_phone_pick_layout);
        // 屏蔽背景点击
        photoBgLayout.setOnClickListener(new View.OnClickListener() { 
            // 阴影的单击事件 ：空
            @Override public void onClick(View arg0) {
            }
        }); photoTipsBackgroundLayout = (RelativeLayout) findViewById(R.id.authentication_phone_pick_tips_bg_layout); phonePickLayout = (RelativeLayout) findViewById(R.id.authentication_phone_pick_bg_layout); loadingView = LayoutInflater.from(this).inflate(R.layout.avatar_select, null); phonePickLayout.addView(loadingView); avatarImageView = (ImageView) findViewById(R.id.authentication_avatar); TextView photograph = (TextView) loadingView.findViewById(R.id.avatar_photograph); TextView pickPhoto = (TextView) loadingView.findViewById(R.id.avatar_pick_photo); popupCencle = (TextView) loadingView.findViewById(R.id.popupwindow_cancel); nameTextView = (TextView) findViewById(R.id.authentication_name_tv); tradeTextView = (TextView) findViewById(R.id.authentication_trade); companyTextView = (TextView) findViewById(R.id.authentication_company); tipsTextView = (TextView) findViewById(R.id.authentication_tips_one); stateTextView = (TextView) findViewById(R.id.authentication_status); photograph.setOnClickListener(this); pickPhoto.setOnClickListener(this); popupCencle.setOnClickListener(this); PageTitleUtil.setPagename(this, "身份认证");
        // When page is UserInfoActivity, the title bar gets a plain back action. For any other
        // page value, including null, the cancel action finishes or exits depending on
        // isCloseSelf.
        if ("UserInfoActivity".equals(page)) {
            PageTitleUtil.cancelSetting(this);
            PageTitleUtil.change(this); PageTitleUtil.back(this);
        } else {
            // 取消按钮
            PageTitleUtil.cancelSetting(this, new NextClick() {
                @Override public void click(String str) {
                    if (isCloseSelf) {
                        finish();
                    } else {
                        CloseActivityClass.exitClient(AuthenticationActivity.this);
                    }
                }
            });
        }
        // 下一步按钮
        next = (TextView) findViewById(R.id.next_txt); PageTitleUtil.textSetting(next, "提交"); TextView phoneNum = (TextView) findViewById(R.id.authentication_phone_num); phoneNum.setOnClickListener(new View.OnClickListener() { 
            // 拨打电话按钮
            @Override public void onClick(View arg0) {
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, so no call
                // permission is involved.
                String telStr = "4001234567"; Uri uri = Uri.parse("tel:" + telStr); Intent it = new Intent(); it.setAction(Intent.ACTION_VIEW); it.setData(uri); startActivity(it);
            }
        }); fragmentManager = this.getFragmentManager(); RelativeLayout layout = (RelativeLayout) findViewById(R.id.authentication_tips_fragment);
        imageLayout = (RelativeLayout) findViewById(imageLayoutID);
    }

    /**
     * @Title: inToPage
     * @Description: 进入身份认证页面，根据页面状态的不同，进行相应的操作
     * @return void 返回类型
     */
    private void inToPage() {
        bundle = new Bundle();
        // A page of UserInfoActivity always gets the register wiring. Any other value, including a
        // missing extra, gets the state-based wiring.
        if ("UserInfoActivity".equals(page)) {
            initRegistPageView(bundle);
        } else {
            initMinePageView(bundle);
        }
    } @Override protected void responseGetUserInfoFixCheck(BaseBean userInfoFixCheckBase) {
        // Only status 2 reacts here. count is parsed as an integer, and a positive value blocks
        // editing with an info dialog. A null or zero count asks for confirmation, and confirming
        // opens the picker on phonePickLayout with the window dimmed to half alpha.
        UserInfoFixCheck userInfoFixCheck = (UserInfoFixCheck) userInfoFixCheckBase.getData(); Meta meta = userInfoFixCheckBase.getMeta(); String count = userInfoFixCheck.getCount();
        // 判断已认证 状态下的弹出框
        if ("2".equals(state)) {
            if (null != count && Integer.valueOf(count) > 0) {
                new AlertDialogHavaTitleSingleBtnUtil(this).seContent("您开的局或应的局结束前，不能更改认证信息。您可以等局结束后再更改。").seTitle("您现在不能修改名片！").setCancelText("我知道了").show();
            } else {
                new AlertDialogHavaTitleUtil(this).seContent("修改名片后，需要您重新认证身份。").seTitle("确认修改名片？").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override public void click() { 
                        // 弹出拍照和相册选择窗口
                        photoBgLayout.setVisibility(View.VISIBLE); windowUtil = new PhonePickUtil(AuthenticationActivity.this, phonePickLayout, loadingView); windowUtil.showWindow(); windowUtil.setBackgroundAlpha(AuthenticationActivity.this, 0.5f);
                    }
                }).show();
            }
        }
    }

    /**
     * @Description: 点击我的按钮进入身份认证时的界面状态逻辑
     * @param @param bundle
     * @return void 返回类型
     * @throws
     */
    private void initMinePageView(Bundle bundle) { 
        // 设置下一步按钮的状态
        if ("0".equals(state)) {
            // State 0 reuses the register wiring so that a photo picked later can be submitted,
            // and then greys the button out. setClickable(false) has to come after it, because
            // setOnClickListener inside initRegistPageView makes a view clickable again.
            initRegistPageView(bundle); next.setClickable(false); next.setTextColor(getResources().getColor(R.color.text_gray_next));
        } if ("1".equals(state)) {
            // States 1 and 2 only turn off clicking; the text color is left as it was.
            next.setClickable(false);
        } if ("2".equals(state)) {
            next.setClickable(false);
        } if ("3".equals(state)) {
            // States 3 to 6 allow resubmitting the card that is already on the server.
            submitCheck();
        } if ("4".equals(state)) {
            submitCheck();
        } if ("5".equals(state)) {
            submitCheck();
        } if ("6".equals(state)) {
            submitCheck();
        }
    }

    private void submitCheck() {
        // Next is enabled only when the server already holds a non-empty card path. A click
        // reposts that path with flag 1 instead of uploading a file, and sets isLoaderavatar so
        // that responseMeta closes the page.
        if (!TextUtils.isEmpty(userDetialsInfo.getBusinessCardPath())) {
            next.setClickable(true); next.setTextColor(getResources().getColor(R.color.blue_btn_2)); next.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View arg0) {
                    if (userDetialsInfo != null) {
                        flag_post_put = 1; 
                        // 加载中提示框
                        loadingDialogUtil = new LoadingDialogUtil(AuthenticationActivity.this); loadingDialogUtil.setContent("提交中..."); loadingDialogUtil.show(); isLoaderavatar = true; BusinessCardPath businessCardPath = new BusinessCardPath(); businessCardPath.setBusinessCardPath(userDetialsInfo.getBusinessCardPath()); httpClient2.postPositionOrCompanyName(businessCardPath, 7, flag_post_put);
                    }
                }
            });
        } else {
            // Without a stored card, the button stays disabled and grey until a new pick rewires
            // it through checkingChageImage.
            next.setClickable(false); next.setTextColor(getResources().getColor(R.color.text_gray_next));
        }
    }

    /**
     * @Description: 点击用户-身份认证进入的状态逻辑
     * @param @param bundle
     * @return void 返回类型
     * @throws
     */
    private void initRegistPageView(Bundle bundle) {
        // Rewires next with three outcomes, checked in order: a freshly picked file is uploaded,
        // otherwise an existing server card is reposted, otherwise a skip confirmation is shown.
        // While isShowJumpDialog is true, neither submit path runs.
        next.setClickable(true); next.setTextColor(getResources().getColor(R.color.blue_btn_2));
        // 下一步监听
        next.setOnClickListener(new View.OnClickListener() { 
            // 监听下一步
            @Override public void onClick(View arg0) { 
                // filePath is set by the photo result paths and cleared by the cancel cross, so
                // only a pick that is still shown gets uploaded.
                if (filePath != null && !"".equals(filePath) && !isShowJumpDialog) {
                    // 加载中提示框
                    loadingDialogUtil = new LoadingDialogUtil(AuthenticationActivity.this); loadingDialogUtil.setContent("提交中..."); loadingDialogUtil.show();
                    // 获取oss 地址
                    startUpLoadPic(filePath); isLoaderavatar = true;
                } else if (userDetialsInfo != null && userDetialsInfo.getBusinessCardPath() != null && !isShowJumpDialog) {
                    // This branch only requires the stored path to be non-null, while submitCheck
                    // also rejects an empty one.
                    flag_post_put = 1; 
                    // 加载中提示框
                    loadingDialogUtil = new LoadingDialogUtil(AuthenticationActivity.this); loadingDialogUtil.setContent("提交中..."); loadingDialogUtil.show(); isLoaderavatar = true; BusinessCardPath businessCardPath = new BusinessCardPath(); businessCardPath.setBusinessCardPath(userDetialsInfo.getBusinessCardPath()); httpClient2.postPositionOrCompanyName(businessCardPath, 7, flag_post_put);
                } else { 
                    // 跳过提示框
                    new AlertDialogHavaTitleUtil(AuthenticationActivity.this).seTitle("确认跳过？").seContent("未认证身份不可以进行发起局、应局等操作。").confirmBtnOnclickListener(new DialogConfirmBtnClick() { 
                        // 确认跳过
                        @Override public void click() {
                            // isLoaderavatar is set after exitClient, so a meta that arrives later
                            // still runs the close-and-toast path.
                            CloseActivityClass.exitClient(AuthenticationActivity.this); isLoaderavatar = true;
                        }
                    }).show();
                }
            }
        }); 
        // 判断是否已选择图片
        if (!isSelectImage) {
            // isSelectImage becomes true only on the crop path of photoPick. Then, if state is 6
            // and the static isShowHasImage is still true, the button is relabelled 完成.
            System.out.println("AAAAAAAAA");
        } else {
            System.out.println("BBBBBBBBBB"); if ("6".equals(state) && isShowHasImage) {
                PageTitleUtil.textSetting(next, "完成");
            }
        }
    }

    /**
     * @Title: showIsLandUserDialog
     * @Description: 预认证用户的提示框
     * @param
     * @return void 返回类型
     * @throws
     */
    private void showIsLandUserDialog() { new AlertDialogHavaTitleSingleBtnUtil(this).seContent("您是岛亲，可以享受我们为您准备的极速验证通道，快点击右上角的提交按钮通过验证吧。").seTitle("").setCancelText("我知道了").show();
    }

    /**
     * @Title: showAddImageLayout
     * @Description: 身份认证信息，进行添加图片时拍照和相拍页面
     * @param
     * @return void 返回类型
     * @throws
     */
    private void showAddImageLayout() {
        // Shows the picker over photoBgLayout. Unlike the verified-user confirmation, this path
        // does not dim the window.
        phonePickLayout.setVisibility(View.VISIBLE); photoTipsBackgroundLayout.setVisibility(View.VISIBLE);
        windowUtil = new PhonePickUtil(AuthenticationActivity.this, photoBgLayout, loadingView);
        windowUtil.showWindow();
    }

    /**
     * @Title: getParams_2
     * @Description: 获取传递的参数
     * @param
     * @return void 返回类型
     * @throws
     */
    private void getParams_2() {
        // A missing extra leaves its field null. A null page sends both initView and inToPage into
        // their non-UserInfoActivity branches.
        Intent data = getIntent(); avatarPath = data.getStringExtra("avatarPath"); companyName = data.getStringExtra("companyName"); trade = data.getStringExtra("trade"); page = data.getStringExtra("page");
    }

    @Override public void onClick(View arg0) {
        switch (arg0.getId()) { 
        // 拍照按钮
        case R.id.avatar_photograph:
            // Each source button launches its picker first, then deletes the previously saved card
            // file unless it is the file currently in filePath, so the image being shown is kept.
            ImageUtil.pickLocalPic("camera", AuthenticationActivity.this); try {
                if (authenticationImageFile != null && authenticationImageFile.exists() && !authenticationImageFile.getAbsolutePath().equals(filePath)) {
                    authenticationImageFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The picker closes and full alpha returns at once, while the tips background is
            // hidden 500 ms later through hideHandler.
            hideHandler.sendEmptyMessageDelayed(0, 500); windowUtil.cencelWindow(); windowUtil.setBackgroundAlpha(AuthenticationActivity.this, 1.0f); break; 
        // 相册按钮
        case R.id.avatar_pick_photo:
            ImageUtil.pickLocalPic("gallery", AuthenticationActivity.this); try {
                if (authenticationImageFile != null && authenticationImageFile.exists() && !authenticationImageFile.getAbsolutePath().equals(filePath)) {
                    authenticationImageFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            hideHandler.sendEmptyMessageDelayed(0, 500); windowUtil.cencelWindow(); windowUtil.setBackgroundAlpha(AuthenticationActivity.this, 1.0f); break; 
        // 取消按钮
        case R.id.popupwindow_cancel:
            // Cancel takes the same closing steps without launching any picker.
            hideHandler.sendEmptyMessageDelayed(0, 500); windowUtil.cencelWindow(); windowUtil.setBackgroundAlpha(AuthenticationActivity.this, 1.0f); break;
        }
    } @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the picker and consumes the key when the picker is showing. Otherwise,
        // including before any picker was created, the default key handling runs.
        boolean consumed = false; if (windowUtil != null) { 
            // 点击返回按钮
            if (keyCode == KeyEvent.KEYCODE_BACK) { 
                // 判断是否 在显示状态
                if (windowUtil.getIsShow()) { 
                    // 取消显示
                    windowUtil.cencelWindow(); hideHandler.sendEmptyMessageDelayed(0, 500); 
                    // 返回
                    return consumed = true;
                } else { 
                    // 交给父类处理
                    consumed = super.onKeyDown(keyCode, event);
                }
            } else { 
                // 交给父类处理
                consumed = super.onKeyDown(keyCode, event);
            }
        } else { 
            // 交给父类处理
            consumed = super.onKeyDown(keyCode, event);
        } return consumed;
    } private Handler hideHandler = new Handler() { 
        // 隐藏
        public void handleMessage(Message msg) {
            // Every message hides the tips background; what and obj are not read.
            photoTipsBackgroundLayout.setVisibility(View.GONE);
        };
    }; 
    // 进行相拍获取
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so photoPick acts on whatever temp file or data is present.
        super.onActivityResult(requestCode, resultCode, data); photoPick(requestCode, data);
    }

    /*****************************************
     * 
     * @see android.app.Activity#onDestroy()
     * @ModifiedContent 销毁前回收图片
     *****************************************************/
    @Override protected void onDestroy() {
        // The last picked bitmap is recycled through ImageUtil.recyclePageBitList. Bitmaps loaded
        // by the image loader are not included.
        super.onDestroy(); System.out.println("Authentication page destory!!!"); if (null != bitmap) { 
            // 回收捕捉到的图片
            ArrayList<Bitmap> bitList = new ArrayList<Bitmap>(); bitList.add(bitmap); ImageUtil.recyclePageBitList(bitList);
        }
    }

    /**
     * 
     * @Title: compressimage
     * @Description: 相拍图片进行压缩
     * @param @param srcPath
     * @param @return 设定文件
     * @return Bitmap 返回类型
     * @throws
     */
    private Bitmap compressimage(String srcPath) {
        // The first pass decodes only the bounds, so no pixels are allocated, and outWidth and
        // outHeight give the source size.
        System.out.println("SAMPLE BIT :======================"); BitmapFactory.Options newOpts = new BitmapFactory.Options(); newOpts.inJustDecodeBounds = true; BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
        int w = newOpts.outWidth; int h = newOpts.outHeight; float hh = getWindow().getWindowManager().getDefaultDisplay().getHeight(); float ww = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // The sample size is twice the truncated ratio against the screen. For example, a
        // 3000x4000 photo on a 1080x1920 screen gives max(4000/1920, 3000/1080) = max(2.08, 2.78),
        // truncated to 2, times 2 = 4, or about 750x1000. A source smaller than the screen gives
        // 0, which the decoder treats as 1.
        newOpts.inJustDecodeBounds = false; newOpts.inSampleSize = ((int) Math.max(h / hh, w / ww)) * 2; System.out.println("SAMPLE BIT :" + newOpts.inSampleSize); Bitmap bitmap1 = BitmapFactory.decodeFile(srcPath, newOpts); System.out.println("SAMPLE BIT :======================"); return bitmap1;
    } 
    /**
     * @Title: photoPick
     * @Description: 获取图片
     * @param @param requestCode
     * @param @param data
     * @return void 返回类型
     * @throws
     */
    @SuppressLint("ShowToast") 
    private void photoPick(int requestCode, Intent data) {
        // isShowHasImage is cleared for every result, before the request code is checked.
        isShowHasImage = false; switch (requestCode) { 
        // 判断是否是拍照过来的
        case 11111:
            // Case 11111 is the camera return. The photo is read from ImageUtil's temp file,
            // downsampled, rotated by the angle getBitmapDegree reports, then saved under a new
            // numbered name.
            System.out.println("ImageUtil 从相机返回的数据"); if (ImageUtil.hasSdcard()) {
                File temp = ImageUtil.getTempFile();
                // 临时文件存在 不为空
                if (null != temp && temp.exists()) {
                    // The name uses the counter before it is increased: a counter of 5 gives 5.png
                    // and leaves 6 for the next pick.
                    filePath = AppContent.TEMP_FILE_PATH + AppContent.TEMP_FILE_COUNTER + ".png"; AppContent.TEMP_FILE_COUNTER++;
                    // 压缩图片
                    bitmap = compressimage(temp.getAbsolutePath());
                    // 获取角度
                    int degree = ImageUtil.getBitmapDegree(temp.getAbsolutePath()); System.out.println("CAMERA PIC DEGREE : " + degree);
                    // 旋转图片
                    bitmap = ImageUtil.rotateBitmapByDegree(bitmap, degree);
                    // bitmap 不为空
                    if (null != bitmap) { headUrl = temp.getAbsolutePath(); authenticationImageFile = ImageUtil.saveBitmapFileToSdCard(filePath, bitmap); headUrl = authenticationImageFile.getAbsolutePath(); filePath = authenticationImageFile.getAbsolutePath();
                        // 检查图片
                        checkingChageImage(); authenticationBuissnessCardPlusTagIv.setVisibility(View.GONE); authenticationModifyImageTv.setVisibility(View.GONE); authenticationImageLayout.setVisibility(View.VISIBLE); authenticationCancelImage.setVisibility(View.VISIBLE); authenticationBuissnessImageBg.setImageBitmap(bitmap); try {
                            // The camera temp file is removed only after the saved copy and the
                            // preview are in place.
                            temp.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                ToastUtil.show(this, "未找到存储卡，无法存储照片！");
            } break; 
        // 进行相册
        case 22222:
            // Case 22222 hands a gallery result to sendPhoto; a null intent is ignored.
            if (null != data) {
                sendPhoto(data);
            } break; 
        // 执行剪切
        case 33333:
            // Case 33333 is the crop return. It decodes from curPicUri when that is set and from
            // the data extra otherwise, saves the file and rewires next, but does not change the
            // preview views.
            if (null != data) {
                if (curPicUri != null) { bitmap = ImageUtil.decodeUriAsBitmap(curPicUri, this); filePath = AppContent.TEMP_FILE_PATH + AppContent.TEMP_FILE_COUNTER + ".png"; AppContent.TEMP_FILE_COUNTER++; headUrl = filePath;
                    // 保证不为空
                    if (null != bitmap) {
                        ImageUtil.saveBitmapFileToSdCard(filePath, bitmap); isSelectImage = true; checkingChageImage();
                    }
                } else { 
                    // 剪切获取图片
                    if (null != data) { bitmap = data.getParcelableExtra("data"); // 剪切图片的值
                        // Here the counter is increased before the name is built, so a counter of
                        // 5 gives 6.png.
                        AppContent.TEMP_FILE_COUNTER++; filePath = AppContent.TEMP_FILE_PATH + AppContent.TEMP_FILE_COUNTER + ".png";
                        // 保证不是空的
                        if (null != bitmap) { ImageUtil.saveBitmapFileToSdCard(filePath, bitmap);
                            // 检查图片
                            checkingChageImage();
                        }
                    }
                }
            } try {
                // Temp files are cleared after any crop result, including one with null data.
                ImageUtil.clearTempFile();
            } catch (Exception e) {
                e.printStackTrace();
            } break; 
        }
    } 
    /**
     * 
     * @Title: sendPhoto
     * @Description: 处理相册返回的图片
     * @param @param data 设定文件
     * @return void 返回类型
     * @throws
     */
    private void sendPhoto(Intent data) {
        // The URI is read into a local that hides the field of the same name.
        Uri curPicUri = data.getData(); if (null != curPicUri) {
            // The decoded image is saved, decoded again from that file through compressimage, and
            // saved over the same path, so both the preview and the uploaded file are the
            // downsampled version.
            bitmap = ImageUtil.decodeUriAsBitmap(curPicUri, this); filePath = AppContent.TEMP_FILE_PATH + AppContent.TEMP_FILE_COUNTER + ".png"; AppContent.TEMP_FILE_COUNTER++;
            // bitmap 不为空
            if (null != bitmap) { authenticationImageFile = ImageUtil.saveBitmapFileToSdCard(filePath, bitmap); bitmap = compressimage(authenticationImageFile.getAbsolutePath()); authenticationImageFile = ImageUtil.saveBitmapFileToSdCard(filePath, bitmap); headUrl = authenticationImageFile.getAbsolutePath(); filePath = authenticationImageFile.getAbsolutePath(); authenticationBuissnessCardPlusTagIv.setVisibility(View.GONE); authenticationModifyImageTv.setVisibility(View.GONE); authenticationImageLayout.setVisibility(View.VISIBLE); authenticationCancelImage.setVisibility(View.VISIBLE); authenticationBuissnessImageBg.setImageBitmap(bitmap);
                // 检查图片
                checkingChageImage();
            }
        } try {
            ImageUtil.clearTempFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    } private void checkingChageImage() {
        // Running the register wiring again after a pick points next at the new filePath, whatever
        // state the page is in, so the button becomes clickable even where initMinePageView had
        // disabled it.
        initRegistPageView(bundle);
    } 
    // 首次显示图片时渐显
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener { final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>()); @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { if (loadedImage != null) {
                // displayedImages is static and synchronized, so each URI fades in over 500 ms
                // only once per process, across every instance of this page; later displays of the
                // same URI show at once.
                ImageView imageView = (ImageView) view; boolean firstDisplay = !displayedImages.contains(imageUri); if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500); displayedImages.add(imageUri);
                }
            }
        }
    }
    // end AnimateFirstDisplayListener
    /**
     * @Title: startUpLoadPic
     * @Description:获取oss 图片地址
     * @param
     * @return void 返回类型
     * @throws
     */
    private void startUpLoadPic(String filePath) {
        // The file is sent with its path, its size in bytes and its name. The handler passed to
        // init is the one whose message 101 posts the stored path as the card.
        OssImageUtil ossImageUtil = new OssImageUtil(); ossImageUtil.init(this, handler); File file = new File(filePath); ossImageUtil.uploadImg(file.getAbsolutePath(), file.length(), file.getName());
    }
}
