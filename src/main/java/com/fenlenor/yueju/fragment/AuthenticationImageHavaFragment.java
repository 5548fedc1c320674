/*
 * Shows the image at the headUrl argument in an ImageView and lets a bitmap passed to the static
 * popupWindow callback replace it. onCreateView reads the state and headUrl arguments, opens a
 * loading dialog, wires the tip text to the host's ShowPopupWindow, and then calls imageLoad.
 * imageLoad either starts the network load or closes the dialog. The popupWindow callback stores
 * the bitmap in the media store, displays it and enables the host's next button. Because that
 * callback is static, it reaches the view, the activity and the dialog through static fields that
 * onCreateView fills, so it must run only after a view has been created.
 */
package com.fenlenor.yueju.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.inter_face.ShowPopupWindow;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The lint suppression is needed because the only constructor takes arguments, so the host must
 * create the fragment with new and set its arguments itself.
 */
@SuppressLint("ValidFragment")
public class AuthenticationImageHavaFragment extends Fragment {
    private TextView tipsTextView;
    /**
     * Static so the static popupWindow and listener can reach it; it holds the view of the most
     * recently created instance.
     */
    private static ImageView imageView;
    private static Activity activity;
    private String state;
    private ShowPopupWindow showPopupWindow;


    private TextView next;


    private DisplayImageOptions circlePicOptions;
    private String headUrl;

    public AuthenticationImageHavaFragment(TextView next, ShowPopupWindow showPopupWindow) {
        this.showPopupWindow = showPopupWindow;
        this.next = next;
    }

    public static ShowPopupWindow popupWindow = new ShowPopupWindow() {

        @Override
        public void setImage(Bitmap arg) {
            System.out.println("authentication_iamge_hava_image ==> ");
            System.out.println(arg);
            System.out.println("authentication_iamge_hava_image ==> ");
            // insertImage saves the bitmap to the shared image store and returns a content URI
            // string, which the loader then displays like any other URI.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), arg, null, null));
            AppContent.IMAGE_LOADER.displayImage(uri.toString(), imageView, null, animateFirstListener);
            // The cast requires the host to be AuthenticationActivity; a supplied image clears its
            // jump-dialog flag and makes next clickable in the blue colour.
            AuthenticationActivity authenticationActivity = (AuthenticationActivity) activity;
            authenticationActivity.isShowJumpDialog = false;
            authenticationActivity.next.setClickable(true);
            authenticationActivity.next.setTextColor(authenticationActivity.getResources()
                    .getColor(R.color.blue_btn_2));
        }

        @Override
        public void click(View arg) {

        }
    };

    /*************************************** 加载进度条 *********************************/

    private static LoadingDialogUtil loadingDialogUtil;

    /**
     * A single listener shared by every load, so both the first-display record and the dialog
     * dismissal are process-wide.
     */
    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Gains one entry per distinct URI and is never cleared, so each URI fades in at most once
         * while the process lives.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap leaves the dialog open; only a non-null result or a failure dismisses
            // it.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Example: when the same URI is shown twice, it fades in over 500 ms the first
                    // time and appears at once the second time.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
                if (loadingDialogUtil != null) {
                    loadingDialogUtil.dismiss();
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
            if (loadingDialogUtil != null) {
                loadingDialogUtil.dismiss();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View v = inflater.inflate(R.layout.fragment_authentication_image_hava, null);

        // The bundle is used without a null check, so arguments must be set; a missing headUrl key
        // yields null and skips the load.
        Bundle bundle = getArguments();
        state = bundle.getString("state");
        headUrl = bundle.getString("headUrl");
        System.out.println("HEAD URL===========" + headUrl);

		/*加载进度条*/

        loadingDialogUtil = new LoadingDialogUtil(activity);
        loadingDialogUtil.setContent("加载中...");
        // The dialog is shown before imageLoad so that either the listener or imageLoad itself can
        // close it.
        loadingDialogUtil.show();

        tipsTextView = (TextView) v.findViewById(R.id.authentication_cancel_hava_image);
        imageView = (ImageView) v.findViewById(R.id.authentication_iamge_hava_image);

        tipsTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Forwards to the callback passed to the constructor, not to the static
                // popupWindow.
                showPopupWindow.click(tipsTextView);
            }
        });

        imageLoad();
        return v;
    }

    private void imageLoad() {
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                        // 图片url为空时加载该资源
                .showImageOnFail(R.drawable.default_avatar_has_url)
                        // 加载失败时显示的图片
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(activity, 0.5f))).build();

        // With no URL no load starts and no listener fires, so the dialog has to be dismissed
        // here.
        if (headUrl != null) {
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", headUrl), imageView, null, animateFirstListener);
        } else {
            if (loadingDialogUtil != null) {
                loadingDialogUtil.dismiss();
            }
        }

        System.out.println("Authentication headUrl" + headUrl);
    }

    /**
     * Reloads the view from another URL through the same listener; a URI already shown appears
     * without the fade, and no loading dialog is reopened.
     */
    public void showImage(String imageUrl) {
        System.out.println("RESET IMAGE!!!!!!!!!!!!!!!!!!!!");
        AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", imageUrl), imageView, null, animateFirstListener);
    }

}
