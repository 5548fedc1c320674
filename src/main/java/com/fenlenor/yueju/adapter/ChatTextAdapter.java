/*
 * Feeds a chat list view from the static message list TextChatFragment.chatTextBeens, choosing
 * among four row layouts by each message's type (0 to 3). Each row is inflated and bound once and
 * kept in mapView by position; convertView is never reused. notifyDataSetChanged clears that cache
 * and the per-position image paths, so every visible row is rebuilt from the list's current
 * contents. Image rows open SeeBigPicPageActivity with the single image at that position. A failed
 * message (error code other than 200) shows a retry icon, and confirming the dialog goes through
 * resendMsg, which removes the entry and passes its text to the handler.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.view.MyTextViewEx;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.SeeBigPicPageActivity;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.TextChatFragment;
import com.fenlenor.yueju.meetingcontentview.VoipUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.UserHolder;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/***
 * 聊天室聊天界面列表
 */
public class ChatTextAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private ChatTextBeen chatTextBeen;

    private TextChatFragment textChatFragment;

    /**
     * Holder shared across calls; getView points it at the row it is building, and the binding
     * code that follows only runs right after that, so it always refers to the new row.
     */
    ViewHold hold = null;

    private DisplayImageOptions circlePicOptions;

    private String remoteUrl;

    private List<ImageView> errorImageList;

    private Handler handler;

    /**
     * Cleared and refilled on every tap, so the viewer always receives a one-element list holding
     * the tapped image.
     */
    ArrayList<String> sendBigPicList = new ArrayList<String>();

    ArrayList<String> receiveBigPicList = new ArrayList<String>();

    public static final int SEE_BIG_PIC = 0;

    public static final int SEE_BIG_RECEIVE_PIC = 1;

    /**
     * Row cache keyed by list position; rows are never rebound, so it must be cleared whenever the
     * list changes or stale rows would show.
     */
    private HashMap<Integer, View> mapView = new HashMap<Integer, View>();

    /**
     * Local paths (type 2) and remote URLs (type 3) recorded when a row is built; the image click
     * listeners read these maps at tap time.
     */
    private HashMap<Integer, String> imgPathList = new HashMap<Integer, String>();

    private HashMap<Integer, String> remoteUrlList = new HashMap<Integer, String>();

    /**
     * The caches are cleared before the base notification so that the redraw it triggers inflates
     * and binds fresh rows.
     */
    @Override
    public void notifyDataSetChanged() {
        mapView.clear();
        imgPathList.clear();
        remoteUrlList.clear();
        super.notifyDataSetChanged();
    }

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public ChatTextAdapter(Context context, TextChatFragment textChatFragment, List<ChatTextBeen>
            chatTextBeens, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.textChatFragment = textChatFragment;
        inflater = LayoutInflater.from(context);
        errorImageList = new ArrayList<ImageView>();

        // Avatar options: a placeholder for loading, empty and failed URIs, memory and disk
        // caching, and circular display given 0.5 dp converted to pixels.
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_avatar_has_url)
                .showImageForEmptyUri(R.drawable.default_avatar_has_url)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f)))
                .build();

    }

    class ViewHold {
        public ImageView avatar;
        public MyTextViewEx chatMessage;
        public RelativeLayout bigChatPhotoLayout;
        public ImageView image;
        public ImageView errorImageView;
        public TextView userNameTv;
        public ImageView bigChatphotoIv;
    }

    /**
     * Reads the fragment's static list rather than the list passed to the constructor; a null list
     * counts as zero rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (TextChatFragment.chatTextBeens != null) {
            count = TextChatFragment.chatTextBeens.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return TextChatFragment.chatTextBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Types 0 to 3 map to themselves; any other type falls through and is treated as 0, the first
     * row layout.
     */
    @Override
    public int getItemViewType(int position) {
        int tyep = 0;
        ChatTextBeen chatTextBeen = TextChatFragment.chatTextBeens.get(position);
        switch (chatTextBeen.getType()) {
            case 0:
                tyep = 0;
                break;
            case 1:
                tyep = 1;
                break;
            case 2:
                tyep = 2;
                break;
            case 3:
                tyep = 3;
                break;
        }
        return tyep;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Remembers the message being drawn; the binding code below reads this field rather than a
        // local copy.
        chatTextBeen = TextChatFragment.chatTextBeens.get(position);

        final int type = getItemViewType(position);

        // 每个位置的视图只创建一次，缓存在 mapView 中
        View view = mapView.get(position);
        // Everything below, binding included, runs only when the position has no cached row; a
        // cached row is returned as it was first drawn.
        if (view == null) {
            // Only types 0 and 2 look up errorImageView, so rows of types 1 and 3 never show the
            // retry icon.
            switch (type) {
                case 0:
                    view = inflater.inflate(R.layout.adapter_chat_mine_text, null);
                    hold = new ViewHold();
                    hold.avatar = (ImageView) view.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.userNameTv = (TextView) view.findViewById(R.id.chat_mine_user_name_tv);
                    hold.chatMessage = (MyTextViewEx) view.findViewById(R.id.chat_mine_text_tv);
                    hold.errorImageView = (ImageView) view.findViewById(R.id
                            .chat_mine_text_send_fail_iv);
                    view.setTag(hold);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.adapter_chat_other_text, null);
                    hold = new ViewHold();
                    hold.avatar = (ImageView) view.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.userNameTv = (TextView) view.findViewById(R.id.chat_other_user_name_tv);
                    hold.chatMessage = (MyTextViewEx) view.findViewById(R.id.chat_other_text_tv);
                    view.setTag(hold);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.adapter_chat_mine_image, null);
                    hold = new ViewHold();
                    hold.avatar = (ImageView) view.findViewById(R.id.chat_mine_image_avatar_iv);
                    hold.image = (ImageView) view.findViewById(R.id.chat_mine_image_iv);
                    hold.errorImageView = (ImageView) view.findViewById(R.id
                            .chat_mine_image_send_fail_iv);
                    hold.bigChatPhotoLayout = (RelativeLayout) view.findViewById(R.id
                            .big_chat_photo_layout);
                    hold.bigChatphotoIv = (ImageView) view.findViewById(R.id.big_chat_photo_iv);
                    // position is captured when the row is built; that stays valid because the
                    // cache is cleared and rows rebuilt whenever the data changes.
                    hold.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            sendBigPicList.clear();
                            sendBigPicList.add(imgPathList.get(position));
                            Intent mineIntent = new Intent(context, SeeBigPicPageActivity.class);
                            mineIntent.putExtra("pos", position);
                            mineIntent.putExtra("from_type", "chat");
                            mineIntent.putExtra("img_list", sendBigPicList);
                            context.startActivity(mineIntent);
                        }
                    });
                    view.setTag(hold);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.adapter_chat_other_image, null);
                    hold = new ViewHold();
                    hold.avatar = (ImageView) view.findViewById(R.id.chat_other_image_avatar_iv);
                    hold.image = (ImageView) view.findViewById(R.id.chat_other_image_iv);
                    hold.userNameTv = (TextView) view.findViewById(R.id.chat_other_user_name_tv);
                    hold.bigChatPhotoLayout = (RelativeLayout) view.findViewById(R.id
                            .big_chat_photo_layout);
                    hold.bigChatphotoIv = (ImageView) view.findViewById(R.id.big_chat_photo_iv);
                    // Same flow as the type 2 click, but the viewer gets the remote URL stored for
                    // this position.
                    hold.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            receiveBigPicList.clear();
                            receiveBigPicList.add(remoteUrlList.get(position));
                            Intent mineIntent = new Intent(context, SeeBigPicPageActivity.class);
                            mineIntent.putExtra("pos", position);
                            mineIntent.putExtra("from_type", "chat");
                            mineIntent.putExtra("img_list", receiveBigPicList);
                            context.startActivity(mineIntent);
                        }
                    });
                    view.setTag(hold);
                    break;
            }

            // Cached before binding; the binding steps below still refer to this row through hold.
            mapView.put(position, view);

            String chatUserName = chatTextBeen.getName();
            String chatMsg = chatTextBeen.getChatMessage();

            // 200 means delivered and hides the icon; any other code shows it, with the row
            // position stored as its tag for the retry dialog.
            int errorCode = chatTextBeen.getErrorCode();
            if (hold.errorImageView != null) {
                if (200 == errorCode) {
                    hold.errorImageView.setVisibility(View.GONE);
                } else {
                    hold.errorImageView.setTag(position);
                    hold.errorImageView.setVisibility(View.VISIBLE);
                    // Type 0 asks to resend the message and any other type, here only type 2, asks
                    // to resend the image; both confirm buttons call resendMsg with the tagged
                    // position.
                    if (type == 0) {
                        hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View errorView) {
                                final int tag = (int) errorView.getTag();
                                new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("是")
                                        .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        resendMsg(tag);
                                    }
                                }).setCancelText("否").seContent("重发该消息").show()
                                        .cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {

                                    }
                                });
                            }
                        });
                    } else {
                        hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View errorView) {
                                final int tag = (int) errorView.getTag();
                                new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("是")
                                        .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        resendMsg(tag);
                                    }
                                }).setCancelText("否").seContent("重发该图片").show()
                                        .cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {

                                    }
                                });
                            }
                        });
                    }
                }
            }

            if (hold.userNameTv != null && chatUserName != null) {
                hold.userNameTv.setText(chatUserName);
            }

            // Only text starting with <span> and ending with </span> is unwrapped, and replaceAll
            // then removes every such tag inside too, e.g. "<span>a</span><span>b</span>" becomes
            // "ab".
            if (hold.chatMessage != null && chatMsg != null && !TextUtils.isEmpty(chatMsg)) {
                if (chatMsg.startsWith("<span>") && chatMsg.endsWith
                        ("</span>")) {
                    chatMsg = chatMsg.replaceAll("<span>", "").replaceAll("</span>",
                            "");
                }
                hold.chatMessage.setText(chatMsg);
            }

            UserHolder userHolder = new UserHolder();
            userHolder.voipId = chatTextBeen.getVoip();
            VoipUserAndYueJuUser user = TextChatFragment.userMap.get(userHolder);

            // The avatar URL is keyed by the sender's user id; with no URL the default avatar is
            // set as a background, otherwise the loader shows the circular image and fades it in
            // the first time.
            String headUrl = textChatFragment.avaterHash.get(chatTextBeen.getUserId());
            if (hold.avatar != null) {
                if (TextUtils.isEmpty(headUrl)) {
                    hold.avatar.setBackgroundResource(R.drawable.default_avatar);
                } else {
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
                            headUrl), hold.avatar, circlePicOptions, animateFirstListener);
                }
            }
            String imagePath = chatTextBeen.getChatImage();

            // Type 2 rows show the local chat image path; type 3 rows show the remote URL; each
            // value is recorded by position for the enlarge-on-tap handlers.
            if (hold.image != null) {
                if (type == 2) {
                    imgPathList.put(position, imagePath);
                    AppContent.IMAGE_LOADER.displayImage(imagePath, hold.image, null, null);
                } else {
                    remoteUrl = chatTextBeen.getRemoteUrl();
                    remoteUrlList.put(position, remoteUrl);
                    AppContent.IMAGE_LOADER.displayImage(chatTextBeen.getRemoteUrl(), hold.image,
                            null, null);
                }
            }
        }

        return view;
    }

    /**
     * Acts only on type 0 entries; for any other type the tap on "是" does nothing.
     */
    protected void resendMsg(int tag) {
        ChatTextBeen errorMsgResendChatTextBeen = TextChatFragment.chatTextBeens.get(tag);
        switch (errorMsgResendChatTextBeen.getType()) {
            case 0:
                String restMessage = TextChatFragment.chatTextBeens.get(tag).getChatMessage();
                // The entry is removed and the list refreshed before the handler gets what 0 with
                // the text, so the failed row is gone when the handler's work starts.
                TextChatFragment.chatTextBeens.remove(tag);
                notifyDataSetChanged();
                Message message = new Message();
                message.what = 0;
                message.obj = restMessage;
                handler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    /**
     * Fades a loaded avatar in over 500 ms only the first time its URI completes; the static URI
     * list is shared by every adapter instance.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        final static List<String> displayedImages = Collections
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
