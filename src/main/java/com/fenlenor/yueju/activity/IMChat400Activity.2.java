package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IMChat400Activity extends BaseActivity {

	public static PullToRefreshListView chatTextListView;

	private String  nowDate, isToday, headUrl, userName;

	public static IMChat400Adapter imChat400Adapter;

	public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();

	private RelativeLayout btnChatSetting;
	private RelativeLayout rlGuideAddFriendLayout;
	private RelativeLayout rlGuideCertificationLayout;
	private RelativeLayout rlImBusinessCardLayout;
	private RelativeLayout rlImSendPictureLayout2;
	private RelativeLayout rlInviteSendProjectDemand;
	private RelativeLayout rlSendPictureLayout;
	private RelativeLayout rlSendSelectionRequirementsLayout;

	/** 当前发起发布需求的Intnet */
	private Intent curPublishIntent;
	
	//收到三次对方消息，发出三次才显示统一提示框
	private int receiveMessageCount = 0;
	private int sendMessageCount = 0;
	
	/** 和谁聊天的userId */
	public static String userId;

	/*************************
	 * 以下是选择名片需要的字段
	 *********************************/

	/** 名片用户ID */
	private String selectBussinessUserId;

	/** 名片用户姓名 */
	private String selectBussinessUserName;
	
	/** 名片用户职位 */
	private String selectBussinessPosition;
	
	/** 名片用户头像 */
	private String selectBussinessHeaderUrl;
	
	/** 名片用户公司 */
	private String selectBussinessCompany;

	/*************************
	 * 以下是选择名片需要的字段结束
	 *********************************/

	private ChatTextBeen sendRequireBean;
	/** 邀请发布的需求Id，点击需求列表中的选择需求后，将临时保存此需求Id，点发送后发送此项目 */
	public static String sendRequirementId = null;


	private TextView titleTv;

	private UserInfo400ResponseBean otherUser;
	private ConverSationBeen converSationBeen;	

	/**
	 * 通过这个handler处理的更新视图主要是针对发图和发语音的，图片和语音通过
	 * 异步线程发送，有图片和语音的加载和录制等时间段，直接在点击按钮事件中更新，视图不同步
	 */
	public Handler updateHandler = new Handler() {

		// Posted from send callbacks that may run off the UI thread, so the adapter refresh goes
		// through this handler instead of being called directly.
		public void handleMessage(android.os.Message msg) {
			if (imChat400Adapter != null) {
				imChat400Adapter.notifyDataSetChanged();
			}
		};
	};

	private Handler chatHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Each what value maps to one chat action: 0 resend text, 1 pick image, 2 send voice,
			// 3 send business card, 4 and 5 add-friend prompt, 6 resend requirement, 10 load
			// selected requirement, 11 resend selected requirement.
			case 0:// 点击重发
					String message = (String) msg.obj;
					resendMessage(message);
				break;

			case 1:// 点击打开相册
				sendImage();

				break;

			case 2:// 发送语音消息
				ChatTextBeen voiceBean = (ChatTextBeen) msg.obj;
					sendVoice((Uri.parse(voiceBean.getVoiceUri())), voiceBean.getDuration());
				
				break;

			case 3:

				ChatTextBeen bussinessCardBean = (ChatTextBeen) msg.obj;
				// The chosen card's fields are copied into the activity before sendBussinessCard
				// is called, which sends from these fields.
				selectBussinessHeaderUrl = bussinessCardBean
						.getBussineessUserHeadUrl();
				selectBussinessPosition = bussinessCardBean.getBussinessPosition();
				selectBussinessUserId = bussinessCardBean.getBussinessUserId();
				selectBussinessCompany = bussinessCardBean.getBussnessCompany();
				selectBussinessUserName = bussinessCardBean.getBussnessName();

					sendBussinessCard();
				break;
			
			case 4:	
				// Unlike case 5, otherUser is not null-checked here; this message is only posted
				// from the callback started after otherUser is assigned in responseGetUserInfo400.
				if(otherUser.getSnsUserRelation() != null){
					if(!"1".equals(otherUser.getSnsUserRelation().getIsFriend())){
						if(receiveMessageCount>=3 && sendMessageCount>=3){
							// isToday holds userId plus nowDate once the prompt has been handled
							// for this user today, so a match keeps the prompt hidden until the
							// date changes.
							if(!isToday.equals(userId+nowDate)){
								  rlGuideAddFriendLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				}	
					break;
			case 5:
				//添加提醒好友
				if(otherUser!=null&&otherUser.getSnsUserRelation() != null)
					if(!"1".equals(otherUser.getSnsUserRelation().getIsFriend())&&(!isToday.equals(userId+nowDate))){
						rlGuideAddFriendLayout.setVisibility(View.VISIBLE);
					}
				break;
			case 10:// 发送选择需求

				closeKeyBoardAndLoseFocus();

				String selectionRequirmentId = (String) msg.obj;

					// The selected requirement id arrives as a String and must parse as a long, or
					// Long.valueOf throws.
					httpClient.getImDemandDetail(Long
							.valueOf(selectionRequirmentId));

				break;

			case 11:// 重新发送选择的需求
				ChatTextBeen resentSelectionRequirementBean = (ChatTextBeen) msg.obj;
				sendSelectionRequirementMessage(resentSelectionRequirementBean
						.getSelectionRequirmentId());
				break;
			case 6:
                 //鬼魅项目重发
                final ChatTextBeen resentCreateRequireBean = (ChatTextBeen) msg.obj;
				MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage
						.obtain(
								"\u70b9\u51fb\u67e5\u770b",
								"\u60a8\u597d\uff0c\u8fd9\u662f\u6211\u7684\u9700\u6c42\u53ca\u9879\u76ee\u4fe1\u606f",
								resentCreateRequireBean.getSendRequirementId(),
								AppContent.USER_DETIALS_INFO
								.getUserInfo().getUid(),
								AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName());
				UserInfo userInfo = new UserInfo(  AppContent.USER_DETIALS_INFO
						.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO
						.getUserInfo().getUserName(), null); 		
				myInviteRequireMessage.setUserInfo(userInfo);

				RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
						userId,
						myInviteRequireMessage,
						null,
						null,
						new RongIMClient.SendMessageCallback() {

							@Override
							public void onSuccess(Integer arg0) {

								sendRequireBean
										.setErrorCode(200);
								updateHandler.sendEmptyMessage(0);
								sendRequirementId = null;
							}

							@Override
							public void onError(Integer arg0,
									RongIMClient.ErrorCode arg1) {
								
								// Error value 405 keeps its own code on the bean; any other
								// failure is recorded as 30, and both paths refresh the list and
								// clear the pending requirement id.
								if (arg1.getValue() == 405) {
									sendRequireBean
											.setErrorCode(405);
								} else {
									sendRequireBean
											.setErrorCode(30);
								}
								updateHandler.sendEmptyMessage(0);
								sendRequirementId = null;
							}

						}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {// 回调

							@Override
							public void onSuccess(io.rong.imlib.model.Message message) {
								message.getContent();
								// The list entry for the resent requirement is built only after
								// the message is stored locally; the send callbacks above then
								// update the same sendRequireBean, so its error code changes to
								// 200, 405 or 30 once the result arrives.
								sendRequireBean = new ChatTextBeen();
								sendRequireBean.setType(8);
								sendRequireBean.setCreateMsgTime(message.getSentTime());
								sendRequireBean.setErrorCode(200);
								sendRequireBean.setDate(new Date());
								sendRequireBean.setMessageId(message.getMessageId());
								sendRequireBean.setSendRequirementId(resentCreateRequireBean.getSendRequirementId());
								
								chatBeanList.add(sendRequireBean);
								updateHandler.sendEmptyMessage(0);
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {

							}

						});
                break;

			}

		}

	};

	/** 滚动到聊天列表的最后一条 */
	private Handler moveHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Scrolls to the last chat item; with an empty chatBeanList the position is -1.
			chatTextListView.getRefreshableView().smoothScrollToPosition(chatBeanList.size() - 1);
			chatTextListView.getRefreshableView().setSelection(chatBeanList.size() - 1);
		};
	};

	private boolean canDoTalk = false;
	protected int firstIndustryPosition = 0;
	protected int secondIndustryPosition = 0;

	@Override
	public void responseGet410UserRelation(SnsUserRelation snsUserRelationBean) {
		super.responseGet410UserRelation(snsUserRelationBean);
		if(snsUserRelationBean!=null){
			// A non-friend gets a dialog whose button opens the friend request screen; only
			// friends go straight to chat settings.
			if(!snsUserRelationBean.getIsFriend().equals("1")){
				new AlertDialogNoTitle(IMChat400Activity.this).seContent("\u6dfb\u52a0\u6210\u4e3a\u597d\u53cb\u540e\uff0c\u5373\u53ef\u77e5\u9053\u6b64\u4eba\u7684\u8eab\u4efd").setCancelText("\u6dfb\u52a0\u597d\u53cb").show().dismissDialogListener(new DialogConfirmBtnClick() {
					
					@Override
					public void click() {
						
					}
				}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
					
					@Override
					public void click() {
						Intent intent = new Intent(IMChat400Activity.this,BecomeFriendApplyActivity.class);
						intent.putExtra("otherUserId", userId);
						startActivity(intent);
					}
				});
			}else{
				Intent intent = new Intent(IMChat400Activity.this,ImChatSeetingActivity.class);
				intent.putExtra("userName", userName);
				intent.putExtra("userId", userId);
				intent.putExtra("userHeadUrl", headUrl);
				// otherUser must already be set by responseGetUserInfo400, or this line fails with
				// a null reference.
				intent.putExtra("isAutherUser", otherUser.getUserInfo().getStatus());
				if(otherUser.getSnsUserRelation() != null)
				intent.putExtra("isFriend", otherUser.getSnsUserRelation().getIsFriend());
				startActivity(intent);
			}
		}
	}

	@Override
	public void responseGetUserInfo400(UserInfo400ResponseBean userInfo) {
		super.responseGetUserInfo400(userInfo);
		if(userInfo!=null){
			// Customer-service accounts (isImCustomer "1") hide chat settings and swap the bottom
			// panel: requirement selection and the second picture button show, while project
			// invite, business card and the regular picture button are hidden.
			if(userInfo.getIsImCustomer().equals("1")){
				btnChatSetting.setVisibility(View.GONE);
			}else{
				// The certification guide is considered only for non-expert local users whose
				// status is neither "1" nor "2".
				if(AppContent.USER_DETIALS_INFO!=null&&AppContent.USER_DETIALS_INFO.getUserInfo() != null&&AppContent.USER_DETIALS_INFO.getIsExpert().equals("0")){
						String status = AppContent.USER_DETIALS_INFO.getUserInfo().getStatus();
						if(!status.equals("1")&&!status.equals("2")){
							long currentTimestamp = System.currentTimeMillis();
							String guideTime = SharedUtil.getString(IMChat400Activity.this, AppContent.USER_DETIALS_INFO.getUserInfo().getUid()+"guide_certification", "");
							if(TextUtils.isEmpty(guideTime)){
								rlGuideCertificationLayout.setVisibility(View.VISIBLE);
							}else{
								long lastTimestamp = Long.valueOf(guideTime);
								// The guide reappears once more than 24 * 60 * 60 * 1000 =
								// 86,400,000 ms (one day) have passed since the timestamp stored
								// under the user's uid plus "guide_certification"; an empty value
								// means it has never been shown, so it shows at once.
								if(currentTimestamp - lastTimestamp > 24 * 60 * 60 * 1000) {
									rlGuideCertificationLayout.setVisibility(View.VISIBLE);
								}
							}
						}
				}
			}
			if(userInfo.getIsImCustomer().equals("1")){
				rlSendSelectionRequirementsLayout.setVisibility(View.VISIBLE);
				rlImSendPictureLayout2.setVisibility(View.VISIBLE);
				rlInviteSendProjectDemand.setVisibility(View.GONE);
				rlImBusinessCardLayout.setVisibility(View.GONE);
				rlSendPictureLayout.setVisibility(View.GONE);
			}
            // The adapter, title and cached conversation record are updated before the message
            // history is loaded, so loaded items render with the other user's name, head image and
            // customer flag.
            imChat400Adapter.setProductAsk(userInfo.getIsImCustomer());
			otherUser = userInfo;
			userName = otherUser.getUserInfo().getUserName();
			 titleTv.setText(otherUser.getUserInfo().getUserName());
				converSationBeen = new ConverSationBeen();
				converSationBeen.setConversationUserName(userInfo.getUserInfo().getUserName());
				converSationBeen.setConversationUserHeadUrl(userInfo.getUserInfo().getHeaderUrl());
				
				// Status "2" is copied into the saved conversation record; other statuses leave
				// that field unset.
				if(userInfo.getUserInfo().getStatus().equals("2")){
					converSationBeen.setConversationStatus("2");
				}
				AppContent.conversationDbService.saveConverSationBeen(converSationBeen, userId);
				headUrl = userInfo.getUserInfo().getHeaderUrl();
			getLatestMessages();
			//设置未读为0
			RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
					 userId, null);
			
			// Counts received messages and successfully sent ones among the latest 100 in this
			// private conversation; these counts feed the add-friend prompt posted as message 4,
			// which needs at least three of each.
			RongIMClient.getInstance().getLatestMessages( Conversation.ConversationType.PRIVATE, userId, 100, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>> () {

				@Override
				public void onSuccess(List<io.rong.imlib.model.Message>  messages) {
					if(messages!=null){
						if(messages.size()>0){
							for (int i = 0; i < messages.size(); i++) {
								if(messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE){
									receiveMessageCount++;
								}else if(messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND && messages.get(i).getSentStatus() == io.rong.imlib.model.Message.SentStatus.SENT){
									sendMessageCount++;
								}
								
							}
							chatHandler.sendEmptyMessage(4);
						}
					}
				}

				@Override
				public void onError(RongIMClient.ErrorCode arg0) {
					
				}
			});
			
		}
		
	}

	/**
	 * 处理发布需求请求的返回状态
	 */
	@Override
	public void responseMeta(int type, Meta meta) {
		super.responseMeta(type, meta);
		// Only response type 506 is handled. State 0 opens the pending publish screen, 64 asks for
		// confirmation before opening it, 61, 63 and 65 show the authorization dialog, and 69 to
		// 71 show the server message as a toast.
		if (type == 506) {
			if (meta.getState() == 0) {
				//发布需求成功
				if (curPublishIntent != null) {
					// Request code 11 identifies the publish-requirement result when it returns to
					// this activity.
					startActivityForResult(curPublishIntent, 11);
					overridePendingTransition(R.anim.in_from_bottom,
							R.anim.out_to_top);
				}
				//发布需求失败
			} else if(meta.getState() == 61){
				showAutherDialog(meta.getMessage());
			
			} else if(meta.getState() == 64) {
				
				new AlertDialogNoTitleDoubleBtnUtil(IMChat400Activity.this)
				.setConfirmBtnText("\u4ecd\u7136\u53d1\u8d77")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
					
					@Override
					public void click() {

						if (curPublishIntent != null) {
							startActivityForResult(curPublishIntent, 11);
							overridePendingTransition(R.anim.in_from_bottom,
									R.anim.out_to_top);
						}
					}
				}).setCancelText("\u5148\u4e0d\u53d1\u4e86")
				.seContent(meta.getMessage()).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {

					}
				});
			} else if(meta.getState() == 65) {
				showAutherDialog(meta.getMessage());
			} else if (meta.getState() == 63) {
				
				showAutherDialog(meta.getMessage());
				
			} else if (meta.getState() == 69) {	
				ToastUtil.show(IMChat400Activity.this,meta.getMessage());
			}else if(meta.getState() == 70){
				ToastUtil.show(IMChat400Activity.this,meta.getMessage());
			}else if(meta.getState() == 71){
				ToastUtil.show(IMChat400Activity.this,meta.getMessage());
			}
		}
	}
}
