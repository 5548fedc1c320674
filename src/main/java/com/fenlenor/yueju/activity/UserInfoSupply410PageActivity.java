/*
 * Collects the user's name, company and position, then an avatar, across two steps on one screen.
 * Initial values come from the global AppContent user details or, failing that, from the
 * BindWxResponseBean passed in the intent, and prefilled fields are made read-only. Text watchers
 * store the trimmed input and arm the next button only while checkBaseInfoOk holds. Its click
 * sends userUpdate410 and then either closes the activity stack back to Index400PageActivity or
 * shows the photo step. The photo runs camera or gallery, then system crop, then cropPicHandler,
 * photoSetting, the OssImageUtil upload and handler case 101, linked by the shared fields
 * cropFileUri, cropData, tempFile and isOnKeyDown.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.BindWxResponseBean;
import com.fenlenor.yueju.net.beans.HeadImgPath;
import com.fenlenor.yueju.net.beans.UserUpdate410RequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.OssImageUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UserInfoSupply410PageActivity extends BaseActivity {

    private RelativeLayout phonePickLayout;
    private TextView ivWelcomeBack;
    private ImageView ivUserAvater;
    private TextView tvBubbleRelallyName;
    private TextView ivWelcomeBack2;
    private TextView titleTv;
    private TextView nextStepTv;

    private ImageView userNameDelete;
    private ImageView companyDelete;
    private ImageView positionDelete;

    private EditText userNameEt;
    private EditText companyEt;
    private EditText positionEt;

    private LinearLayout userInfoLayout1;
    private RelativeLayout userInfoLayout2;
    private RelativeLayout userPhotoLayout1;
    private RelativeLayout userPhotoLayout2;
    private ImageView userPhotoIv;
    private ImageView uploadPhotoIv;

    /**
     * Created fresh each time a photo view is tapped in initData; the picker buttons in initView
     * dereference it, so they rely on that tap having happened first.
     */
    private PhonePickUtil windowUtil;
    private View loadingView;
    private TextView popupCencle;

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper and the delay thread in initData can safely trigger showSoftInput through
     * it.
     */
    private Handler showSoftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showSoftInput();
        }
    };

    /**
     * Finishes every entry of the inherited ACTIVITY_LIST except Index400PageActivity instances;
     * used after a delayed empty message so the profile update request is issued before the
     * screens close.
     */
    private Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
                Activity activity = ACTIVITY_LIST.get(i);
                if (!(activity instanceof Index400PageActivity)) {
                    activity.finish();
                }
            }
        }
    };

    private String userName;
    private String company;
    private String position;
    private String photoUrl;
    private String fromPage;
    private String headUrl;

    /**
     * Set true once an uploaded header path arrives in handler case 101; flag_post_put is passed
     * unchanged to postPositionOrCompanyName and stays 0 in this class.
     */
    private Boolean isSelectPhone = false;
    private int flag_post_put = 0;
    private BindWxResponseBean bindWxResponseBean;

    /**
     * Receives upload results, since startUpLoadPic hands this handler to OssImageUtil.init; case
     * 101 treats msg.obj as the uploaded header path string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    String headerPath = (String) msg.obj;
                    userPhotoImgUrlStr = headerPath;

                    // Writes the new header URL into the shared in-memory user details, but only
                    // when they exist; otherwise only the server post below records it.
                    if (AppContent.USER_DETIALS_INFO != null
                            && AppContent.USER_DETIALS_INFO.getUserInfo() != null) {
                        AppContent.USER_DETIALS_INFO.getUserInfo().setHeaderUrl(userPhotoImgUrlStr);
                    }

                    HeadImgPath headImgPath = new HeadImgPath();
                    headImgPath.setHeadImgPath(headerPath);
                    System.out.println("Authentication headUrl User " + headerPath);
                    isSelectPhone = true;
                    // Sends the header path to the server through the second client; the 6 and
                    // flag_post_put are forwarded as given.
                    httpClient2.postPositionOrCompanyName(headImgPath, 6, flag_post_put);
                    break;
            }
        }
    };


    private String userPhotoImgUrlStr;
    private File cropImageFile = null;
    /**
     * Runs on the main thread after a crop result; it reads cropFileUri and cropData, which
     * photoPick and cropImageUri set before sending message 0.
     */
    private Handler cropPicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each crop gets a new numbered file, e.g. TEMP_FILE_COUNTER 3 gives
                    // TEMP_FILE_PATH + "3.png", and photoSetting then bumps the counter to 4.
                    String filePath = AppContent.TEMP_FILE_PATH + AppContent.TEMP_FILE_COUNTER + ".png";
                    // cropFileUri is assigned by every cropImageUri call, so the file written by
                    // the crop app is the preferred source and the intent extra is only a
                    // fallback.
                    if (cropFileUri != null) {
                        System.out.println("has uri");
                        cutedBitmap = decodeUriAsBitmap(cropFileUri);
                        if (cutedBitmap != null) {
                            System.out.println("create bit");
                            photoSetting(filePath, cutedBitmap);
                        }

                    } else if (cropData != null) {
                        // Fallback when no output file URI exists: the bitmap is read from the
                        // crop result's "data" parcelable extra.
                        cutedBitmap = (Bitmap) cropData.getParcelableExtra("data");
                        if (cutedBitmap != null) {
                            photoSetting(filePath, cutedBitmap);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Output file URI given to the crop app; set in cropImageUri and read in cropPicHandler.
     */
    private Uri cropFileUri;
    private Bitmap cutedBitmap;
    /**
     * The crop result intent, kept by photoPick for cropPicHandler's fallback path.
     */
    private Intent cropData;

    // 圆圈图片的显示选项
    private DisplayImageOptions circlePicOptions;

    /**
     * The three request codes must differ because photoPick routes every activity result by
     * requestCode alone.
     */
    private static final int PHOTO_REQUEST_CAREMA = 11111;// 拍摄照片

    private static final int PHOTO_REQUEST_GALLERY = 22222;// 从相册中选择

    private static final int PHOTO_REQUEST_CUT = 33333;// 结果

    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Camera output file in external storage; reused and overwritten by each capture, then deleted
     * after a crop result arrives.
     */
    private File tempFile;

    /**
     * Last image URI handed to the cropper, set in both photoPick and cropImageUri.
     */
    private Uri uri;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_supply_410_page);

        // Avatar display options: default drawable while loading or for an empty URI, another on
        // failure, memory and disk caching, and a CircleBitmapDisplayer built from DensityUtil's
        // conversion of 0 dp.
        circlePicOptions =
                new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.user_photo_default_bg)
                        .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                        .showImageOnFail(R.drawable.default_avatar_has_url)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(UserInfoSupply410PageActivity.this, 0)))
                        .build();


        // fromPage gates the bind-response branches throughout initData; an empty or missing extra
        // disables all of them.
        fromPage = getIntent().getStringExtra("fromPage");

        bindWxResponseBean = (BindWxResponseBean) getIntent().getSerializableExtra("modifyUserInfo");

        // initView must run first because it builds the picker sheet and the views that initData
        // fills and wires.
        initView();
        initData();
    }

    public void initView() {
        ivWelcomeBack = (TextView) findViewById(R.id.iv_welcome_back);
        ivUserAvater = (ImageView) findViewById(R.id.iv_user_avater);
        tvBubbleRelallyName = (TextView) findViewById(R.id.tv_bubble_relally_name);
        ivWelcomeBack2 = (TextView) findViewById(R.id.iv_welcome_back2);
        titleTv = (TextView) findViewById(R.id.title_tv);
        nextStepTv = (TextView) findViewById(R.id.btnNext);

        userInfoLayout1 = (LinearLayout) findViewById(R.id.user_basic_info_layout_1);
        userInfoLayout2 = (RelativeLayout) findViewById(R.id.user_basic_info_layout_2);

        userNameDelete = (ImageView) findViewById(R.id.delete_user_name_iv);
        companyDelete = (ImageView) findViewById(R.id.delete_user_company_iv);
        positionDelete = (ImageView) findViewById(R.id.delete_user_position_iv);

        userNameEt = (EditText) findViewById(R.id.user_info_name_et);
        companyEt = (EditText) findViewById(R.id.user_info_company_et);
        positionEt = (EditText) findViewById(R.id.user_info_position_et);

        phonePickLayout = (RelativeLayout) findViewById(R.id.userinfo_phone_pick_bg_layout);
        // The empty listener makes the backdrop clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        phonePickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });
        // The picker sheet is inflated once into phonePickLayout and reused by every PhonePickUtil
        // created later.
        loadingView = LayoutInflater.from(this).inflate(R.layout.avatar_select, null);
        phonePickLayout.addView(loadingView);
        TextView photograph = (TextView) loadingView.findViewById(R.id.avatar_photograph);
        TextView pickPhoto = (TextView) loadingView.findViewById(R.id.avatar_pick_photo);
        popupCencle = (TextView) loadingView.findViewById(R.id.popupwindow_cancel);

        // Each picker action closes the sheet and restores full window alpha after launching its
        // intent, undoing the 0.5 dimming set when the sheet opened.
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();

                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(UserInfoSupply410PageActivity.this, 1.0f);
            }
        });

        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(UserInfoSupply410PageActivity.this, 1.0f);
            }
        });

        popupCencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(UserInfoSupply410PageActivity.this, 1.0f);
            }
        });
    }


    public void initData() {
        // Source priority: global user details first; the intent's bind response is used only when
        // those are absent, fromPage is non-empty and the name status exists.
        if (AppContent.USER_DETIALS_INFO != null
                && AppContent.USER_DETIALS_INFO.getUserInfo() != null) {
            userName = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName();
            company = AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName();
            position = AppContent.USER_DETIALS_INFO.getUserInfo().getPosition();
            photoUrl = AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl();
        } else if (!TextUtils.isEmpty(fromPage) && bindWxResponseBean != null &&
                bindWxResponseBean.getUserNameStatus() != null) {
            userName = bindWxResponseBean.getUserNameStatus().getValue();
            company = bindWxResponseBean.getUserComNameStatus().getValue();
            position = bindWxResponseBean.getUserPositionStatus().getValue();
            photoUrl = bindWxResponseBean.getUserImgUrlStatus().getValue();
        }


        System.out.println("UserInfoSupply410PageActivity initdata " + photoUrl + "  " + userName + "  " +
                company + "  " + position + "   " + fromPage);


        //user avatar
        if (!TextUtils.isEmpty(photoUrl)) {
            ivUserAvater.setVisibility(View.VISIBLE);
            AppContent.IMAGE_LOADER.displayImage(photoUrl, ivUserAvater,
                    circlePicOptions,
                    null);
        } else {
            ivUserAvater.setVisibility(View.GONE);
        }

        // The name bubble is shown only when the bind response marks the name as modifiable (1).
        if (!TextUtils.isEmpty(fromPage) && bindWxResponseBean != null &&
                bindWxResponseBean.getUserNameStatus() != null) {
            //根据接口返回的是否可修改决定显示不显示
            if (bindWxResponseBean.getUserNameStatus().getIsCanModify() == 1) {
                tvBubbleRelallyName.setVisibility(View.VISIBLE);
            } else {
                tvBubbleRelallyName.setVisibility(View.GONE);
            }
        }


        userNameDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameEt.setText("");
            }
        });

        // Stores the trimmed name and re-evaluates completeness on every change, replacing the
        // next button's listener each time so it matches the current state.
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String uNameEtStr = userNameEt.getText().toString().trim();
                System.out.println("UserInfoSupply410PageActivity userNameEt " + uNameEtStr);
                if (!uNameEtStr.equals("")) {
                    userNameDelete.setVisibility(View.VISIBLE);
                } else {
                    userNameDelete.setVisibility(View.GONE);
                }
                userName = uNameEtStr;

                // The click handler reads the fields at click time, so it always sends the latest
                // name, company and position rather than values captured here.
                if (checkBaseInfoOk()) {
                    nextStepTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                    nextStepTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("TTTTTTTTT");
                            UserUpdate410RequestBean userUpdate410RequestBean = new UserUpdate410RequestBean();
                            userUpdate410RequestBean.setUserName(userName);
                            userUpdate410RequestBean.setCompanyName(company);
                            userUpdate410RequestBean.setPosition(position);
                            httpClient.userUpdate410(userUpdate410RequestBean);

                            hideSoftInput(v.getWindowToken());

                            // photoUrl is the value loaded in initData: with an avatar already
                            // known the stack closes after 500 ms; otherwise the screen switches
                            // to the photo step, greyed until photoSetting rebinds the button.
                            if (photoUrl != null && !photoUrl.equals("")) {
                                closeHandler.sendEmptyMessageDelayed(0, 500);
                            } else {
                                userInfoLayout1.setVisibility(View.GONE);
                                userInfoLayout2.setVisibility(View.VISIBLE);

                                titleTv.setText("完善基本信息 (2/2)");
                                nextStepTv.setTextColor(AppParams.COLOR_TEXT_NEXT_UNABLE);
                                nextStepTv.setText("完成");
                            }
                        }
                    });
                } else {
                    // An empty listener replaces any earlier armed one, so clicks do nothing while
                    // a field is missing.
                    nextStepTv.setTextColor(AppParams.COLOR_TEXT_NEXT_UNABLE);
                    nextStepTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        companyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyEt.setText("");
            }
        });
        // Same behaviour as the name watcher, applied to the company field and the company field
        // value.
        companyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String companyEtStr = companyEt.getText().toString().trim();

                System.out.println("UserInfoSupply410PageActivity companyEtStr " + companyEtStr);
                if (!companyEtStr.equals("")) {
                    companyDelete.setVisibility(View.VISIBLE);
                } else {
                    companyDelete.setVisibility(View.GONE);
                }
                company = companyEtStr;

                if (checkBaseInfoOk()) {
                    nextStepTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                    nextStepTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("TTTTTTTTT");
                            UserUpdate410RequestBean userUpdate410RequestBean = new UserUpdate410RequestBean();
                            userUpdate410RequestBean.setUserName(userName);
                            userUpdate410RequestBean.setCompanyName(company);
                            userUpdate410RequestBean.setPosition(position);
                            httpClient.userUpdate410(userUpdate410RequestBean);

                            hideSoftInput(v.getWindowToken());

                            if (photoUrl != null && !photoUrl.equals("")) {
                                closeHandler.sendEmptyMessageDelayed(0, 500);
                            } else {
                                userInfoLayout1.setVisibility(View.GONE);
                                userInfoLayout2.setVisibility(View.VISIBLE);

                                titleTv.setText("完善基本信息 (2/2)");
                                nextStepTv.setTextColor(AppParams.COLOR_TEXT_NEXT_UNABLE);
                                nextStepTv.setText("完成");
                            }
                        }
                    });
                } else {
                    nextStepTv.setTextColor(AppParams.COLOR_TEXT_NEXT_UNABLE);
                    nextStepTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        positionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionEt.setText("");
            }
        });
        // Same behaviour as the name watcher, applied to the position field and the position field
        // value.
        positionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String positionEtStr = positionEt.getText().toString().trim();

                System.out.println("UserInfoSupply410PageActivity positionEtStr " + positionEtStr);
                if (!positionEtStr.equals("")) {
                    positionDelete.setVisibility(View.VISIBLE);
                } else {
                    positionDelete.setVisibility(View.GONE);
                }
                position = positionEtStr;

                if (checkBaseInfoOk()) {
                    nextStepTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                    nextStepTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("TTTTTTTTT");
                            UserUpdate410RequestBean userUpdate410RequestBean = new UserUpdate410RequestBean();
                            userUpdate410RequestBean.setUserName(userName);
                            userUpdate410RequestBean.setCompanyName(company);
                            userUpdate410RequestBean.setPosition(position);
                            httpClient.userUpdate410(userUpdate410RequestBean);

                            hideSoftInput(v.getWindowToken());

                            if (photoUrl != null && !photoUrl.equals("")) {
                                closeHandler.sendEmptyMessageDelayed(0, 500);
                            } else {
                                userInfoLayout1.setVisibility(View.GONE);
                                userInfoLayout2.setVisibility(View.VISIBLE);

                                titleTv.setText("完善基本信息 (2/2)");
                                nextStepTv.setTextColor(AppParams.COLOR_TEXT_NEXT_UNABLE);
                                nextStepTv.setText("完成");
                            }
                        }
                    });
                } else {
                    nextStepTv.setTextColor(AppParams.COLOR_TEXT_NEXT_UNABLE);
                    nextStepTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The watchers are already attached, so this setText fires them: the field receives the
        // trimmed text and the next button is wired for prefilled data. The placeholder literal
        // counts as no name.
        if (userName != null && !userName.equals("") && !userName.equals("尚未填写姓名")) {
            userNameEt.setText(userName);

            // With a bind response the name stays editable unless it is marked not modifiable (0);
            // without one a prefilled name is always locked.
            if (!TextUtils.isEmpty(fromPage) && bindWxResponseBean != null &&
                    bindWxResponseBean.getUserNameStatus() != null) {
                if (bindWxResponseBean.getUserNameStatus().getIsCanModify() == 0) {
                    userNameEt.setKeyListener(null);
                    userNameDelete.setVisibility(View.GONE);
                }
            } else {
                userNameEt.setKeyListener(null);
                userNameDelete.setVisibility(View.GONE);
            }
            // Puts the cursor after the prefilled text.
            userNameEt.setSelection(userName.length());

        }
        // Any prefilled company is locked; the delete icon is hidden after setText because the
        // watcher has just made it visible.
        if (company != null && !company.equals("")) {
            companyEt.setText(company);
            companyEt.setKeyListener(null);
            companyEt.setSelection(company.length());
            companyDelete.setVisibility(View.GONE);

            System.out.println("UserInfoSupply410PageActivity setcompany ");
        }
        if (position != null && !position.equals("")) {
            positionEt.setText(position);
            positionEt.setKeyListener(null);
            positionEt.setSelection(position.length());
            positionDelete.setVisibility(View.GONE);
            System.out.println("UserInfoSupply410PageActivity setposition ");
        }


        // Focuses the first empty field in name, company, position order; when all three are
        // filled no focus is requested here.
        if (!TextUtils.isEmpty(userName) && !userName.equals("尚未填写姓名")) {
            if (TextUtils.isEmpty(company)) {
                companyEt.requestFocus();
            } else if (TextUtils.isEmpty(position)) {
                positionEt.requestFocus();
            }
        } else {
            userNameEt.requestFocus();
        }


        // Everything already complete: the title drops the step counter, and only the photo
        // section remains, unless an avatar is also known.
        if (checkBaseInfoOk()) {
            titleTv.setText("完善基本信息 ");
            nextStepTv.setText("完成");

            if (!TextUtils.isEmpty(photoUrl)) {
                userInfoLayout2.setVisibility(View.GONE);
            } else {
                userInfoLayout2.setVisibility(View.VISIBLE);
            }

            // Without a bind response the info section is hidden; with one it is shown only when
            // the name is modifiable, and otherwise its visibility is left unchanged.
            if (!TextUtils.isEmpty(fromPage) && bindWxResponseBean != null &&
                    bindWxResponseBean.getUserNameStatus() != null) {
                if (bindWxResponseBean.getUserNameStatus().getIsCanModify() == 1) {
                    userInfoLayout1.setVisibility(View.VISIBLE);
                }
            } else {
                userInfoLayout1.setVisibility(View.GONE);
            }


            // The two welcome views are switched only when arriving from Index400PageActivity; the
            // second variant is used when the profile is already complete.
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("Index400PageActivity")) {
                ivWelcomeBack.setVisibility(View.GONE);
                ivWelcomeBack2.setVisibility(View.VISIBLE);
            }

        } else {
            // A known avatar means there is no photo step after this one, so the counter is
            // omitted and the button reads as finishing.
            if (!TextUtils.isEmpty(photoUrl)) {
                titleTv.setText("完善基本信息 ");
                nextStepTv.setText("完成");
            } else {
                titleTv.setText("完善基本信息 (1/2)");
                nextStepTv.setText("下一步");
            }


            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("Index400PageActivity")) {
                ivWelcomeBack.setVisibility(View.VISIBLE);
                ivWelcomeBack2.setVisibility(View.GONE);
            }
            userInfoLayout1.setVisibility(View.VISIBLE);
            userInfoLayout2.setVisibility(View.GONE);

            // Waits 1200 ms off the main thread, then asks showSoftHandler to open the keyboard on
            // the main thread for the empty field focused above.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    showSoftHandler.sendEmptyMessage(0);
                }
            }.start();

        }


        userPhotoLayout1 = (RelativeLayout) findViewById(R.id.no_photo_layout);
        userPhotoLayout2 = (RelativeLayout) findViewById(R.id.has_photo_layout);

        // The photo step always starts in its empty state; photoSetting switches to the filled
        // layout after a crop.
        userPhotoLayout1.setVisibility(View.VISIBLE);
        userPhotoLayout2.setVisibility(View.GONE);

        uploadPhotoIv = (ImageView) findViewById(R.id.user_basic_upload_photo_iv);
        userPhotoIv = (ImageView) findViewById(R.id.user_photo_iv);
        // Both photo views open the same picker sheet, each time with a new PhonePickUtil, and dim
        // the window to half alpha.
        userPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowUtil = new PhonePickUtil(UserInfoSupply410PageActivity.this, phonePickLayout, loadingView);
                windowUtil.showWindow();
                windowUtil.setBackgroundAlpha(UserInfoSupply410PageActivity.this, 0.5f);
            }
        });

        uploadPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowUtil = new PhonePickUtil(UserInfoSupply410PageActivity.this, phonePickLayout, loadingView);
                windowUtil.showWindow();
                windowUtil.setBackgroundAlpha(UserInfoSupply410PageActivity.this, 0.5f);
            }
        });

    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens it only when it is currently
        // hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder windowtoken) {
        System.out.println("HIDE !!!!!!!!!!!!!!!!!!!!!!");
        // A view with no attached window returns a null token; the keyboard call is skipped then.
        if (windowtoken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowtoken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 检查用户信息是否填写完整
     */
    public boolean checkBaseInfoOk() {
        // True only when all three fields are non-null and non-empty and the name is not the
        // placeholder literal; initData, all three watchers and the button wiring depend on it.
        return (userName != null && !userName.equals("") && !userName.equals("尚未填写姓名")
                && company != null && !company.equals("")
                && position != null && !position.equals(""));
    }


    /**
     * Saves the cropped bitmap held in cutedBitmap to filePath, shows it as the avatar, arms the
     * finish button and starts the upload.
     */
    private void photoSetting(String filePath, Bitmap bitmap) {

        // The counter is bumped right after saving, so the next crop writes a different file.
        cropImageFile = ImageUtil.saveBitmapFileToSdCard(filePath, cutedBitmap);

        AppContent.TEMP_FILE_COUNTER++;
        // The bitmap is also inserted into the MediaStore to get a content URI for the image
        // loader to display. Each call adds a new gallery entry. If the insert fails, the saved
        // file's URI is used instead.
        String insertedImage = MediaStore.Images.Media.insertImage(getContentResolver(), cutedBitmap, null, null);
        Uri uri = insertedImage != null ? Uri.parse(insertedImage) : Uri.fromFile(cropImageFile);
        AppContent.IMAGE_LOADER.displayImage(uri.toString(), userPhotoIv, circlePicOptions, null);
        userPhotoLayout1.setVisibility(View.GONE);
        userPhotoLayout2.setVisibility(View.VISIBLE);

        nextStepTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
        // After a photo the button no longer sends the profile update; it only closes every listed
        // activity except Index400PageActivity.
        nextStepTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
                    Activity activity = ACTIVITY_LIST.get(i);
                    if (!(activity instanceof Index400PageActivity)) {
                        activity.finish();
                    }
                }

            }
        });

        // headUrl holds the local content or file URI string, not the uploaded path; the uploaded
        // one arrives later in handler case 101.
        headUrl = uri.toString();

        // cropImageFile comes from ImageUtil.saveBitmapFileToSdCard; the upload starts only when
        // that call returned a file.
        if (cropImageFile != null) {
            startUpLoadPic(cropImageFile.getAbsolutePath());
        }
    }


    /**
     * Guards photoPick's crop branch; set by onKeyDown and cleared only in cropImageUri.
     */
    private Boolean isOnKeyDown = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("photoPick ----> key code");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Once back has been pressed, isOnKeyDown stays true until the next crop is started.
            // Until then, crop results are ignored in photoPick.
            isOnKeyDown = true;
        }
        // Back is consumed only to close an open picker sheet; every other key, and back with no
        // sheet showing, returns false.
        if (windowUtil != null && keyCode == KeyEvent.KEYCODE_BACK && windowUtil.getIsShow()) {
            windowUtil.cencelWindow();
            windowUtil.setBackgroundAlpha(this, 1.0f);
            return true;
        }
        return false;
    }

    /**
     * Routes results by requestCode only: gallery and camera results are sent on to the cropper,
     * and a crop result is handed to cropPicHandler.
     */
    private void photoPick(int requestCode, Intent data) {
        System.out.println("photoPick ---->" + requestCode);
        System.out.println("photoPick ---->" + isOnKeyDown);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // A cancelled gallery pick returns null data, so no crop starts.
            if (data != null) {
                uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {
                // The camera result is detected by the capture file's existence rather than by the
                // result code.
                if (tempFile != null && tempFile.exists()) {
                    crop(Uri.fromFile(tempFile));
                }
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT && !isOnKeyDown) {

            System.out.println("返回的数据是");
            System.out.println(data);
            System.out.println("返回的数据是");
            if (data != null) {
                cropData = data;
                // The path matches the crop output file created in cropImageUri; scanning makes
                // the media store pick up the new image.
                String[] pathlist = new String[1];
                pathlist[0] = "/sdcard/yueju/croppic.jpg";
                //扫描裁剪后的文件
                MediaScannerConnection.scanFile(this, pathlist, null, null);

                // Decoding and saving are deferred to cropPicHandler through the main looper
                // rather than done inline.
                cropPicHandler.sendEmptyMessage(0);
            }
            // The camera capture is deleted once any crop result arrives, data or not; a gallery
            // flow leaves tempFile as it was.
            try {
                if (tempFile != null) {
                    tempFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens an image picker; the result comes back to photoPick as PHOTO_REQUEST_GALLERY.
     */
    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        windowUtil.cencelWindow();
    }

    public void camera() {
        // With no mounted storage nothing is launched, so the tap has no visible effect here.
        if (hasSdcard()) {
            // The camera writes the full photo to this file through EXTRA_OUTPUT; photoPick checks
            // that it exists before cropping.
            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // Crops to a 200 by 200 square; the result returns under PHOTO_REQUEST_CUT.
        cropImageUri(uri, 200, 200, PHOTO_REQUEST_CUT);
    }

    /**
     * 剪切图片
     *
     * @param uri
     * @param outputX
     * @param outputY
     * @param requestCode
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        this.uri = uri;
        // A new crop clears an earlier back press, so this crop's result will be processed.
        isOnKeyDown = false;
        Intent intent = new Intent("com.android.camera.action.CROP");
        File floder = new File("/sdcard/yueju");
        if (!floder.exists()) {
            floder.mkdirs();
        }
        // The output file is deleted and recreated empty before each crop, so an image left by an
        // earlier crop is not decoded again.
        File f = new File("/sdcard/yueju/croppic.jpg");
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropFileUri = Uri.fromFile(f);
        intent.setDataAndType(uri, "image/*");

        // Requests a 1:1 crop scaled to outputX by outputY, written as JPEG to cropFileUri, with
        // the bitmap not returned in the intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropFileUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when the stream cannot be opened or neither decode yields an image;
     * cropPicHandler then skips photoSetting.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory
                    .decodeStream(getContentResolver().openInputStream(uri));
            if (bitmap == null) {
                // For a file URI getPath is the file system path, giving a direct file decode as a
                // second attempt.
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 判断是否有SD卡
     *
     * @return
     */
    private boolean hasSdcard() {
        // Only the fully mounted state counts; other storage states, including read-only, return
        // false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uploads the saved crop through OssImageUtil; results come back through handler.
     */
    private void startUpLoadPic(String file) {
        OssImageUtil ossImageUtil = new OssImageUtil();
        ossImageUtil.init(this, handler);
        File file1 = new File(file);

        String path = file1.getAbsolutePath();
        long size = file1.length();
        String fileName = file1.getName();
        // A missing or empty file has length 0 and is not uploaded.
        if (file1.getAbsolutePath() != null
                && file1.length() > 0 && file1.getName() != null) {
            ossImageUtil
                    .uploadImg(file1.getAbsolutePath(), file1.length(), file1.getName());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoPick runs before super, for every request code and regardless of the result code.
        photoPick(requestCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult ---->" + requestCode);
    }
}
