/*
 * Backs the share-meeting chat list, turning each ChatTextBeen in the fragment's static
 * chatTextBeens list into one of five row layouts: own text, other's text, own image, other's
 * image, or a "like" notice. getView builds each row once, keys it by position in mapView and
 * hands back that cached row afterward, so notifyDataSetChanged must clear the caches before
 * positions can change. Failed own messages show an error icon whose confirm dialog calls
 * resendMsg, which removes the entry and either posts its text to the supplied Handler or deletes
 * the stored image record. Rows read display names and avatar URLs from static maps on
 * ShareMeetingTextChatFragment.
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.SeeBigPicPageActivity;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.VoipUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.UserHolder;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareMeetingChatTextAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    /**
     * Holder of the row most recently built by getView; AnimateFirstDisplayListener also reads it
     * when a load completes.
     */
    ViewHold hold = null;
    /**
     * Built row views keyed by list position; once a position has an entry, getView returns it
     * without rebinding.
     */
    private HashMap<Integer, View> mapView = new HashMap<Integer, View>();
    /**
     * Local image paths of own-image rows by position, read when the image is tapped to open the
     * large-picture page.
     */
    private HashMap<Integer, String> imgPathList = new HashMap<Integer, String>();
    /**
     * Remote URLs of others' image rows by position, used the same way as imgPathList.
     */
    private HashMap<Integer, String> remoteUrlList = new HashMap<Integer, String>();
    private ChatTextBeen chatTextBeen;

    private Handler handler;
    private int index;
    /**
     * Praise substring from the last "like" row bound; it is not reset between rows.
     */
    private String praiseStr;
    private String praisePersonIdStr;
    private String remoteUrl;
    /**
     * Reused one-entry lists passed as "img_list" to the large-picture page.
     */
    ArrayList<String> sendBigPicList = new ArrayList<String>();
    ArrayList<String> receiveBigPicList = new ArrayList<String>();

    private List<ImageView> errorImageList;
    private ShareMeetingTextChatFragment textChatFragment;

    /**
     * Avatar options: the same default drawable is shown while loading, for an empty URI and on
     * failure, results are cached in memory and on disc, and the bitmap is drawn as a circle whose
     * size argument is 0.5dp converted to pixels.
     */
    private DisplayImageOptions circlePicOptions;

    public static final int SEE_BIG_PIC = 0;
    public static final int SEE_BIG_RECEIVE_PIC = 1;

    /**
     * One shared listener, so its record of already faded-in URIs covers every avatar this adapter
     * loads.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * The chatTextBeens argument is not stored; every list access goes through
     * ShareMeetingTextChatFragment.chatTextBeens.
     */
    public ShareMeetingChatTextAdapter(Context context, ShareMeetingTextChatFragment textChatFragment, List<ChatTextBeen> chatTextBeens, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.textChatFragment = textChatFragment;
        this.inflater = LayoutInflater.from(context);
        this.errorImageList = new ArrayList<ImageView>();
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar_has_url)
                .showImageForEmptyUri(R.drawable.default_avatar_has_url).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f))).build();
    }

    /**
     * 清空缓存的视图和图片地址后刷新
     */
    @Override
    public void notifyDataSetChanged() {
        // Rows are cached by position, so after an item is removed every later position would get
        // the previous item's row unless the caches are dropped first.
        mapView.clear();
        imgPathList.clear();
        remoteUrlList.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = 0;
        // A null static list is reported as zero rows instead of throwing.
        if (ShareMeetingTextChatFragment.chatTextBeens != null) {
            size = ShareMeetingTextChatFragment.chatTextBeens.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Throws if the position is outside the static list.
        return ShareMeetingTextChatFragment.chatTextBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the five indices 0 to 4 returned by getItemViewType.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        ChatTextBeen chatTextBeen = ShareMeetingTextChatFragment.chatTextBeens.get(position);
        int index = 0;
        // Types 0 to 4 map to themselves; any other type falls through to 0 and is drawn as an own
        // text row.
        switch (chatTextBeen.getType()) {
        case 0:
            index = 0;
            break;
        case 1:
            index = 1;
            break;
        case 2:
            index = 2;
            break;
        case 3:
            index = 3;
            break;
        case 4:
            index = 4;
            break;
        }
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // Stored in a field so the rest of this call reads the same entry; it is replaced on each
        // call.
        chatTextBeen = ShareMeetingTextChatFragment.chatTextBeens.get(position);
        int type = getItemViewType(position);

        // convertView is never used; a cached row is returned as-is, so entries are only bound
        // once per cache lifetime.
        view = mapView.get(position);

        // 容器为空则新生成
        if (view == null) {
            // 点赞消息使用点赞布局
            if (chatTextBeen != null && !TextUtils.isEmpty(chatTextBeen.getChatMessage())
                    && chatTextBeen.getChatMessage().trim().contains("<praise>")) {
                // A message containing "<praise>" is drawn with the like layout whatever its
                // stored type.
                type = 4;
            }
            switch (type) {
            case 0:
                view = inflater.inflate(R.layout.adapter_chat_mine_text, null);
                hold = new ViewHold();
                hold.avatar = (ImageView) view.findViewById(R.id.chat_mine_text_avatar_iv);
                hold.userNameTv = (TextView) view.findViewById(R.id.chat_mine_user_name_tv);
                hold.chatMessage = (MyTextViewEx) view.findViewById(R.id.chat_mine_text_tv);
                hold.errorImageView = (ImageView) view.findViewById(R.id.chat_mine_text_send_fail_iv);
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
                hold.errorImageView = (ImageView) view.findViewById(R.id.chat_mine_image_send_fail_iv);
                hold.bigChatPhotoLayout = (RelativeLayout) view.findViewById(R.id.big_chat_photo_layout);
                hold.bigChatphotoIv = (ImageView) view.findViewById(R.id.big_chat_photo_iv);
                hold.txtSendImgFailed = (TextView) view.findViewById(R.id.chat_send_image_failed);
                // The listener captures this row's position, which stays correct only while the
                // cached row is not reused at another position.
                hold.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sendBigPicList.clear();
                        // Uses the local path recorded for this position during binding.
                        sendBigPicList.add(imgPathList.get(position));
                        Intent intent = new Intent(context, SeeBigPicPageActivity.class);
                        // "pos" carries the chat list position, while "img_list" holds just the
                        // one image for that row.
                        intent.putExtra("pos", position);
                        intent.putExtra("from_type", "chat");
                        intent.putExtra("img_list", sendBigPicList);
                        context.startActivity(intent);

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
                hold.bigChatPhotoLayout = (RelativeLayout) view.findViewById(R.id.big_chat_photo_layout);
                hold.bigChatphotoIv = (ImageView) view.findViewById(R.id.big_chat_photo_iv);
                hold.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        receiveBigPicList.clear();
                        // Others' images open from the remote URL rather than a local path.
                        receiveBigPicList.add(remoteUrlList.get(position));
                        Intent intent = new Intent(context, SeeBigPicPageActivity.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("from_type", "chat");
                        intent.putExtra("img_list", receiveBigPicList);
                        context.startActivity(intent);
                    }
                });
                view.setTag(hold);
                break;
            case 4:
                view = inflater.inflate(R.layout.adapter_chat_like_item, null);
                hold = new ViewHold();
                hold.txtChatLike = (TextView) view.findViewById(R.id.txtChatLike);
                view.setTag(hold);
                break;
            }
            // Cached before binding, so the row is stored even if a later step throws.
            mapView.put(position, view);

            String name = chatTextBeen.getName();
            String message = chatTextBeen.getChatMessage();

            int errorCode = chatTextBeen.getErrorCode();
            // Only own text and own image layouts find an error icon; other layouts leave this
            // null and skip the block.
            if (hold.errorImageView != null) {
                // An error code of 200 means the send succeeded, so the icon stays hidden.
                if (200 == errorCode) {
                    hold.errorImageView.setVisibility(View.GONE);

                    // 如果发送失败
                } else {
                    // The position goes into the icon's tag so the click handler can find which
                    // entry to resend.
                    hold.errorImageView.setTag(position);
                    hold.errorImageView.setVisibility(View.VISIBLE);
                    // 如果文字失败
                    if (type == 0) {
                        hold.errorImageView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Reads the position set on the icon when the row was bound.
                                final int tag = (Integer) v.getTag();
                                new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("是").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        // Runs only on the "是" (yes) button; the "否" handler does
                                        // nothing.
                                        resendMsg(tag);
                                    }
                                }).setCancelText("否").seContent("重发该消息").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                                    @Override
                                    public void click() {

                                    }
                                });

                            }
                        });
                        // 如果图片失败
                    } else {
                        hold.errorImageView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                final int tag = (Integer) v.getTag();
                                new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("是").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        resendMsg(tag);
                                    }
                                }).setCancelText("否").seContent("重发该图片").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                                    @Override
                                    public void click() {

                                    }
                                });
                            }
                        });
                    }
                }
            }

            // 设置数据
            if (hold.userNameTv != null && name != null) {
                hold.userNameTv.setText(name);
            }

            if (hold.chatMessage != null) {
                if (message != null && !TextUtils.isEmpty(message)) {
                    // A message wrapped as "<span>hi</span>" is shown as "hi"; a message
                    // containing span tags but not wrapped in them is shown unchanged.
                    if (message.startsWith("<span>") && message.endsWith("</span>")) {
                        message = message.replaceAll("<span>", "").replaceAll("</span>", "");
                    }
                    hold.chatMessage.setText(message);
                }
            }

            // Only the like layout has txtChatLike, so this block runs for praise messages alone.
            if (hold.txtChatLike != null) {
                if (!TextUtils.isEmpty(chatTextBeen.getChatMessage().trim())) {
                    if (chatTextBeen.getChatMessage().trim().contains("<praise>")
                            && getCharacterPosition(chatTextBeen.getChatMessage().trim()) >= 0) {
                        // Cuts from the first "<praise>" to the end of the second. For
                        // "<praise>12;34<praise>" the second marker starts at 13, so the slice
                        // ends at 21 and takes the whole string.
                        praiseStr = chatTextBeen.getChatMessage().trim()
                                .substring(chatTextBeen.getChatMessage().trim().indexOf("<praise>"), getCharacterPosition(chatTextBeen.getChatMessage().trim()) + 8);
                    }
                }

                // If this message had no complete pair of markers, praiseStr still holds whatever
                // the previous like row set.
                if (!TextUtils.isEmpty(praiseStr)) {

                    // 1.判断点赞字符串
                    if (praiseStr.startsWith("<praise>") && praiseStr.endsWith("<praise>")) {
                        // In the example the semicolon is at 10, so the liker id is the text from
                        // 8 to 10, "12".
                        index = praiseStr.indexOf(";");
                        // 点赞人的userid
                        praisePersonIdStr = praiseStr.substring(8, index);
                    }
                    // 2.取出被点赞人的userid

                    String substring = praiseStr.substring(index + 1);
                    // After the semicolon the example leaves "34<praise>", so the first "<" is at
                    // 2 and the liked id is "34".
                    int indexOf = substring.indexOf("<");
                    final String praisedPersonIdStr = substring.substring(0, indexOf);
                    // 判断点赞人是否是当前的用户
                    if (praisePersonIdStr.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        // The current user is checked as the liker first, so a user liking
                        // themselves reads as "您 赞了" followed by their own name. Names come from
                        // pariseHash and print as "null" when an id is missing.
                        hold.txtChatLike.setText("您 赞了 " + ShareMeetingTextChatFragment.pariseHash.get(praisedPersonIdStr));
                    } else if (praisedPersonIdStr.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        hold.txtChatLike.setText(ShareMeetingTextChatFragment.pariseHash.get(praisePersonIdStr) + " 赞了 " + "您");
                    } else {
                        hold.txtChatLike
                                .setText(ShareMeetingTextChatFragment.pariseHash.get(praisePersonIdStr) + " 赞了 " + ShareMeetingTextChatFragment.pariseHash
                                        .get(praisedPersonIdStr));
                    }
                }
            }

            UserHolder userHolder = new UserHolder();
            userHolder.voipId = chatTextBeen.getVoip();
            VoipUserAndYueJuUser item = ShareMeetingTextChatFragment.userMap.get(userHolder);
            // The avatar URL is looked up by user id; an empty or missing one shows the default
            // avatar instead.
            String avatarUrl = ShareMeetingTextChatFragment.avaterHash.get(chatTextBeen.getUserId());

            if (hold.avatar != null) {
                if (TextUtils.isEmpty(avatarUrl)) {
                    hold.avatar.setBackgroundResource(R.drawable.default_avatar);

                } else {
                    // The stored value is combined with a header from getImageUrlHeader before
                    // loading, and the fade-in is handled by animateFirstListener.
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", avatarUrl), hold.avatar, circlePicOptions, animateFirstListener);
                }
            }

            String imagePath = chatTextBeen.getChatImage();
            if (hold.image != null) {

                // Type 2 rows load the local path without options or listener; type 3 rows load
                // the remote URL the same way.
                if (type == 2) {
                    imgPathList.put(position, imagePath);
                    AppContent.IMAGE_LOADER.displayImage(imagePath, hold.image, null, null);
                } else {
                    // Also kept in a field, overwritten on every image row bound.
                    remoteUrl = chatTextBeen.getRemoteUrl();
                    remoteUrlList.put(position, remoteUrl);
                    AppContent.IMAGE_LOADER.displayImage(chatTextBeen.getRemoteUrl(), hold.image, null, null);

                }
            }
        }

        // Returns null if the type matched no case; that only happens when chatTextBeen is null,
        // and in that case the earlier getName call throws first.
        return view;
    }

    /**
     * Returns the start of the second "<praise>" marker, so the caller can slice
     * "<praise>...<praise>" out of a message. If the marker appears fewer than two times, -1 is
     * returned.
     */
    public int getCharacterPosition(String string) {
        // 获取"<praise>"标记第二次出现的位置
        Matcher slashMatcher = Pattern.compile("<praise>").matcher(string);
        // Counts matches only up to two, so a third or later marker is never scanned.
        int mIdx = 0;
        while (slashMatcher.find()) {
            mIdx++;

            if (mIdx == 2) {
                break;
            }
        }
        // After the break the matcher still sits on the second match, so start() gives its offset;
        // with fewer than two finds the last find failed and start() would throw, so -1 is
        // returned without calling it.
        return mIdx == 2 ? slashMatcher.start() : -1;
    }

    protected void resendMsg(int tag) {
        // The tag is the list position saved when the row was bound, which matches the list only
        // because each removal also clears the cached rows.
        ChatTextBeen errorMsgResendChatTextBeen = ShareMeetingTextChatFragment.chatTextBeens.get(tag);
        switch (errorMsgResendChatTextBeen.getType()) {
        case 0:

            String restMessage = ShareMeetingTextChatFragment.chatTextBeens.get(tag).getChatMessage();

            // Removed before the handler message is sent, so the text is resent as a new entry
            // rather than updating the failed one.
            ShareMeetingTextChatFragment.chatTextBeens.remove(tag);
            // Clears the position caches and redraws so later rows shift up into the freed
            // position.
            notifyDataSetChanged();
            Message message = new Message();
            message.what = 0;
            message.obj = restMessage;
            // what 0 tells the handler that obj holds the message text to send.
            handler.sendMessage(message);
            break;
        case 2:
            // Own images are removed from the stored chat records using the entry's date in
            // milliseconds as the key; no resend message is posted for them.
            AppContent.dbService.deleteChatRecord(errorMsgResendChatTextBeen.getDate().getTime());
            ShareMeetingTextChatFragment.chatTextBeens.remove(tag);
            notifyDataSetChanged();
            break;
        }
    }

    /**
     * Fields stay null unless the inflated layout for that type has the matching view, and getView
     * checks each for null before use.
     */
    class ViewHold {
        public ImageView avatar;
        public TextView userNameTv;
        public ImageView image;
        public MyTextViewEx chatMessage;
        public ImageView errorImageView;

        public RelativeLayout bigChatPhotoLayout;
        public ImageView bigChatphotoIv;
        public TextView txtChatLike, txtSendImgFailed;

    }

    /**
     * Fades in each loaded image the first time its URI completes; failures fall back to the base
     * class behaviour.
     */
    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized list, so adds and lookups are safe from any thread.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Hides the failure text on the most recently bound row's holder, which need not be
            // the row this image belongs to.
            if (hold.txtSendImgFailed != null) {
                hold.txtSendImgFailed.setVisibility(View.GONE);
            }
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A URI already faded in once is shown without animation on later loads, such as
                // the same avatar in another row.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
