/*
 * Shows a tappable placeholder until a picture is supplied, then swaps it for an image frame that
 * shows the picture, with a cancel icon that goes back to the placeholder. onCreateView reads
 * state, headUrl and page from the arguments, finds the views, and wires the placeholder to the
 * host's ShowPopupWindow. It wires the cancel icon to a handler that adjusts the host's next
 * button according to state. The static popupWindow callback later receives a bitmap, saves it to
 * the media store and shows it. It reaches the views, the activity and the state through static
 * fields filled by the latest onCreateView, and it does nothing before those fields are set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.inter_face.ShowPopupWindow;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 显示名片未添加图片
 */

@SuppressLint("ValidFragment")
public class AuthenticationImageNoneFragment extends Fragment {

    /**
     * Static, like the other views below, so the static popupWindow can toggle them; this field
     * holds the placeholder layout, not a text view.
     */
    private static RelativeLayout tipsTextView;
    private static ImageView imageView;
    private static Activity activity;
    /**
     * Static so popupWindow can read it; the values "0" to "6" decide how the next button reacts.
     */
    private static String state;

    private String page;
    private ImageView authentication_cancel;
    private TextView next;


    private DisplayImageOptions circlePicOptions;
    private String headUrl;
    private ShowPopupWindow showPopupWindow;
    private static FrameLayout authentication_image_layuot;

    /**
     * next is the host's button that this fragment locks or unlocks; showPopupWindow receives taps
     * on the placeholder.
     */
    public AuthenticationImageNoneFragment(TextView next, ShowPopupWindow showPopupWindow) {
        this.showPopupWindow = showPopupWindow;
        this.next = next;
    }

    public static ShowPopupWindow popupWindow = new ShowPopupWindow() {

        @Override
        public void setImage(Bitmap arg) {
            // Both views stay null until onCreateView has run, so an earlier call is ignored.
            if (imageView != null && authentication_image_layuot != null) {
                tipsTextView.setVisibility(View.GONE);
                authentication_image_layuot.setVisibility(View.VISIBLE);
                // Any exception from saving or displaying is printed and swallowed, which leaves
                // the placeholder hidden and the frame visible.
                try {
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), arg, null, null));
                    AppContent.IMAGE_LOADER.displayImage(uri.toString(), imageView, null,
                            animateFirstListener);
                    // Only state "0" unlocks next here; for other states the button keeps its
                    // current settings.
                    if ("0".equals(state)) {
                        AuthenticationActivity authenticationActivity = (AuthenticationActivity) activity;
                        authenticationActivity.isShowJumpDialog = false;
                        authenticationActivity.next.setClickable(true);
                        authenticationActivity.next.setTextColor(authenticationActivity.getResources()
                                .getColor(R.color.blue_btn_2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void click(View arg) {

        }
    };

    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Unlike the listener in the other authentication fragment, this one has no dialog to close
     * and ignores failures; it only fades each URI in the first time it is shown.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Membership is checked by exact URI string, so a URI already in the list shows
                // without the fade.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View v = inflater.inflate(R.layout.fragment_authentication_image_none, null);

        Bundle bundle = getArguments();
        // The bundle is used unchecked, so arguments must be set; state is static and therefore
        // shared with every other instance.
        state = bundle.getString("state");
        headUrl = bundle.getString("headUrl");
        page = bundle.getString("page");

        System.out.println("state ImageNone==" + state);


        tipsTextView = (RelativeLayout) v.findViewById(R.id.authentication_busniess_card_layout);
        imageView = (ImageView) v.findViewById(R.id.authentication_iamge);
        authentication_image_layuot = (FrameLayout) v.findViewById(R.id.authentication_image_layuot);
        authentication_cancel = (ImageView) v.findViewById(R.id.authentication_cancel);

        // What cancel does to next depends on state and page, but the swap back to the placeholder
        // at the end happens for every state.
        authentication_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // On page "minePage", states "0" to "2" lock next in grey and states "3" to "6"
                // keep it enabled in blue; with any other page or state, next is left alone.
                if ("0".equals(state) || "1".equals(state) || "2".equals(state)) {
                    if (page != null && "minePage".equals(page)) {
                        next.setClickable(false);
                        next.setTextColor(getResources().getColor(R.color.text_gray_next));
                    }
                }
                if ("3".equals(state) || "4".equals(state) || "5".equals(state) || "6".equals(state)) {
                    if (page != null && "minePage".equals(page)) {
                        next.setClickable(true);
                        next.setTextColor(getResources().getColor(R.color.blue_btn_2));
                    }
                }

                // Example: state "0" with page "minePage" greys out next and sets isShowJumpDialog
                // to true, which undoes what setImage did.
                if ("0".equals(state)) {
                    AuthenticationActivity authenticationActivity = (AuthenticationActivity) activity;
                    authenticationActivity.isShowJumpDialog = true;
                }
                tipsTextView.setVisibility(View.VISIBLE);
                authentication_image_layuot.setVisibility(View.GONE);
            }
        });

        tipsTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Placeholder taps go to the callback passed to the constructor, not to the static
                // popupWindow.
                showPopupWindow.click(tipsTextView);
            }
        });
        imageLoad();
        return v;
    }

    /**
     * Builds the display options and logs headUrl; no image request is started here.
     */
    private void imageLoad() {
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                        // 图片url为空时加载该资源
                .showImageOnFail(R.drawable.default_avatar_has_url)
                        // 加载失败时显示的图片
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(getActivity(), 0.5f))).build();

        System.out.println("Authentication headUrl" + headUrl);
    }

}
