package com.fenlenor.yueju.activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class IMChat400Activity extends BaseActivity
{
	private MyReceiver mReceiver;
	public static IMChat400Adapter imChat400Adapter;
	public static String userId;// 聊天对象ID
	public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();
	private ChatTextBeen sendRequireBean;
	private ImageView ivAvoidMessage;
	public static String sendRequirementId = null;
	private boolean isStatisticsSendMessage = false;

	/**
	 * EditText是否具备上下滚动的能力
	 *
	 * @param editText
	 * @return
	 */
	private boolean canVerticalScroll(EditText editText) {
		// 滚动的距离
		int scrollY = editText.getScrollY();
		// 控件内容的总高度
		int scrollRange = editText.getLayout().getHeight();
		// 控件实际显示的高度
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom()
				- DensityUtil.dip2px(this, 24.0F);

		// Content exactly as tall as the visible area leaves nothing to scroll.
		if(scrollRange - scrollExtent == 0){
			return false;
		}
		// 0或者maxSize-1，表示已经位于上边界或下边界了
		// 如果不在上边界，或者不在下边界，就是在中间位置，既可以向上滚动，又可以向下滚动
		if (scrollY > 0 || scrollY < (scrollRange - scrollExtent - 1)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		LorvatecMonitorAgent.getInstance().onPageEnd(this, "IMDialoguePage",
				null, null);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		LorvatecMonitorAgent.getInstance().onPageStart(this, "IMDialoguePage");
        //获取服务器连接状态
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
			@Override
			public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus arg0) {
				// Connection states -1, 0 and 3 map to handler messages 0, 1 and 2; any other
				// state is ignored.
				if(arg0.getValue() == -1)
				{
					showNetWorkAvivalHandler.sendEmptyMessage(0);
					
				}else if(arg0.getValue() == 0)
				{
					showNetWorkAvivalHandler.sendEmptyMessage(1);
					
				}else if(arg0.getValue() == 3)
				{
					showNetWorkAvivalHandler.sendEmptyMessage(2);
					
				}

			}
		});
		// Sending only happens while a requirement id is pending; both send callbacks reset it to
		// null, so returning to this screen does not send the same requirement twice.
		if (sendRequirementId!=null) {
			MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage
					.obtain("点击查看", "您好，这是我的需求及项目信息", sendRequirementId,
							AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
							AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), null);
			myInviteRequireMessage.setUserInfo(userInfo);
			String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName()
					+ ":" + "[发送项目需求]";
			RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
					userId, myInviteRequireMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
						@Override
						public void onError(Integer arg0,
								io.rong.imlib.RongIMClient.ErrorCode arg1) {
							// Code 405 is kept on the bean as is; every other failure is stored as
							// 30, and a success as 200.
							if(arg1.getValue() == 405){
								
								sendRequireBean.setErrorCode(405);
							}
							else
							{
								
								sendRequireBean.setErrorCode(30);
							}
							updateHandler.sendEmptyMessage(0);
							sendRequirementId=null;
						}

						@Override
						public void onSuccess(Integer arg0) {
							sendRequireBean.setErrorCode(200);
							updateHandler.sendEmptyMessage(0);
							sendRequirementId=null;
							// The send event is reported at most once per activity instance,
							// however many requirements are sent.
							if (!isStatisticsSendMessage) {
								isStatisticsSendMessage=true;
								LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "MessageSendButton", null);
							}
						}
					}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>()
			{

				@Override
				public void onError(io.rong.imlib.RongIMClient.ErrorCode arg0)
				{
				}

				// This attach callback builds sendRequireBean and appends it to the list; the
				// later send result callbacks then only update its error code, so they rely on
				// this one running first.
				@Override
				public void onSuccess(io.rong.imlib.model.Message message)
				{
					message.getContent();
					sendRequireBean = new ChatTextBeen();
					sendRequireBean.setType(8);
					sendRequireBean.setErrorCode(200);
					sendRequireBean.setDate(new Date());
					sendRequireBean.setCreateMsgTime(message
							.getSentTime());
					sendRequireBean.setMessageId(message
							.getMessageId());
					// Read here, before the send result callbacks reset sendRequirementId to null.
					sendRequireBean.setSendRequirementId(sendRequirementId);
					chatBeanList.add(sendRequireBean);
					updateHandler.sendEmptyMessage(0);
				}
			});
		}
		RongIMClient.getInstance().getConversationNotificationStatus(
				Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback()
				{

					@Override
					public void onError(
							io.rong.imlib.RongIMClient.ErrorCode arg0)
					{
					}

					@Override
					public void onSuccess(Object arg0)
					{
						if (arg0 == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)
						{
							ivAvoidMessage.setVisibility(View.VISIBLE);
							ivAvoidMessage
									.setBackgroundResource(R.drawable.ic_avoide_message);
						} else
						{
							ivAvoidMessage.setVisibility(View.GONE);
						}
					}
				});

		RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>()
		{
			@Override
			public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus)
			{
				System.out.println("BLACK STATUS : "+blacklistStatus);

				// Runs independently of the notification-status query, so whichever result arrives
				// last decides the icon; only the blacklist case can force it visible here.
				if (RongIMClient.BlacklistStatus.IN_BLACK_LIST == blacklistStatus) {
					ivAvoidMessage
							.setBackgroundResource(R.drawable.msg_page_denied_receive_bg);
					ivAvoidMessage.setVisibility(View.VISIBLE);

				}

			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode)
			{

			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		
		// The list is static and shared by every instance, so it is emptied here rather than left
		// holding the finished chat.
		if (chatBeanList!=null) {
			chatBeanList.clear();
		}
		if (imChat400Adapter!=null) {
			imChat400Adapter.stopVoice();
			imChat400Adapter.unregisterListener();

		}
		// Once nulled, updateHandler skips its refresh, so late callbacks arriving after destroy
		// do not touch the old adapter.
		imChat400Adapter=null;
		// Recorded audio files are deleted when the screen closes.
		for (File audioFile : myRecAudioFileList) {
			audioFile.delete();
		}
		// Unregistered only when a receiver was set, because unregistering a receiver that was
		// never registered throws.
		if (mReceiver != null) {

			unregisterReceiver(mReceiver);
		}	
	}
	
	/**
	 * Posting here brings list refreshes from the IM callbacks onto the main thread.
	 */
	public Handler updateHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			if (imChat400Adapter!=null) {
				imChat400Adapter.notifyDataSetChanged();
			}	
		}
	};
	
	private ArrayList<File> myRecAudioFileList = new ArrayList<File>();

}
