package com.fenlenor.yueju.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.fenlenor.yueju.meetingcontentview.MyExpterTalkMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuSendDemandMessage;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.ImageUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class IMChat400Activity extends BaseActivity {

	private File cameraPicFile;
	private Uri uri;
	/**
	 * Static, so the chat list and peer id are shared by every instance and stay alive after the
	 * activity is destroyed.
	 */
	public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();
	public static String userId;
	private ChatTextBeen resendChatBean;
	public static String sendRequirementId = null;
	private long sentExpterTalkTime;
	private boolean isStatisticsSendMessage = false;
	// 记录选中的商务名片id
	private String selectBussinessUserId;
	private String selectBussinessUserName;
	private String selectBussinessPosition;
	private String selectBussinessCompany;
	private String selectBussinessHeaderUrl;
	private ChatTextBeen sendSelectionRequirenmrntBean;

	/**
	 * Every send callback posts message 0 here so that notifyDataSetChanged runs on the handler's
	 * thread; posts that arrive before the adapter exists are ignored.
	 */
	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (imChat400Adapter != null) {
				imChat400Adapter.notifyDataSetChanged();
			}
		}
	};

	private EditText chatTextEt;
	private ChatTextBeen bussinessBean;

	/**
	 * 单聊发送选型需求
	 * 
	 * @param demandId
	 */
	private void sendSelectionRequirementMessage(final String demandId) {
		// 创建消息对象。
		RCYueJuSendDemandMessage myTextMessage = RCYueJuSendDemandMessage
				.obtain("您好，这是我的选型需求，请对接", demandId, "点击查看");

		// 创建消息的用户信息对象。
		UserInfo info = new UserInfo(
				AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
				AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), null);
		myTextMessage.setUserInfo(info);
		String pushContentSelectionRequirment = AppContent.USER_DETIALS_INFO
				.getUserInfo().getUserName()
				+ ":"
				+ "[发送选型需求]";
		// 调用 send 方法发送消息。
		RongIMClient.getInstance().sendMessage(
				Conversation.ConversationType.PRIVATE, userId, myTextMessage,
				pushContentSelectionRequirment, null,
				new RongIMClient.SendMessageCallback() {

					@Override
					public void onSuccess(Integer arg0) {
						sendSelectionRequirenmrntBean.setErrorCode(200);
						updateHandler.sendEmptyMessage(0);
						// 统计发送消息数
						if (!isStatisticsSendMessage) {
							isStatisticsSendMessage = true;
							LorvatecMonitorAgent.getInstance().eventInfo(
									IMChat400Activity.this, "MessageSendButton",
									null);
						}
					}

					@Override
					public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
						System.out.println("SEND IM selection requirement ERROR CODE : "
								+ arg1.getValue());
						System.out.println("SEND IM selection requirement ERROR CODE : "
								+ arg1.getMessage());
						// Error code 405 is passed through unchanged; every other failure is
						// stored as 30, so the list shows just these two failure kinds.
						if (arg1.getValue() == 405) {
							sendSelectionRequirenmrntBean.setErrorCode(405);
						} else {
							sendSelectionRequirenmrntBean.setErrorCode(30);
						}
						updateHandler.sendEmptyMessage(0);
					}
				}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

					// The local bubble is created here, when the message is stored, not when it is
					// sent; the SendMessageCallback above writes status onto this same field, so
					// it relies on this callback running first, and a second send started before
					// the first finishes replaces the field the earlier callbacks write to.
					@Override
					public void onSuccess(io.rong.imlib.model.Message arg0) {
						// 消息入库成功回调
						sendSelectionRequirenmrntBean = new ChatTextBeen();
						sendSelectionRequirenmrntBean
								.setSelectionRequirmentTitle("您好，这是我的选型需求，请对接");
						sendSelectionRequirenmrntBean
								.setSelectionRequirmentDesc("点击查看");
						sendSelectionRequirenmrntBean
								.setSelectionRequirmentId(demandId);
						sendSelectionRequirenmrntBean.setCreateMsgTime(arg0
								.getSentTime());
						sendSelectionRequirenmrntBean.setMessageId(arg0
								.getMessageId());
						sendSelectionRequirenmrntBean
								.setType(34);
						sendSelectionRequirenmrntBean.setErrorCode(200);
						sendSelectionRequirenmrntBean.setDate(new Date());
						chatBeanList.add(sendSelectionRequirenmrntBean);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(RongIMClient.ErrorCode arg0) {
					}
				});
	}

	/**
	 * Sends the text again as a new message; the entry added to chatBeanList is new, and the
	 * failed entry it replaces is not removed here.
	 */
	protected void resendMessage(String sendText) {
		// 消息内容
		TextMessage myTextMessage = TextMessage.obtain(sendText);

		// The user-info block is skipped when no user is logged in, but the push content below
		// still reads USER_DETIALS_INFO.
		if (AppContent.USER_DETIALS_INFO != null) {
			// 创建消息的用户信息对象。
			Uri mUri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo()
					.getHeaderUrl());
			UserInfo info = new UserInfo(
					AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
					AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
					mUri);
			myTextMessage.setUserInfo(info);
		}

		// 调用 send 方法发送消息。
		RongIMClient.getInstance().sendMessage(
				Conversation.ConversationType.PRIVATE, userId, myTextMessage,
				AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
				chatTextEt.getText().toString().trim(),
				new RongIMClient.SendMessageCallback() {

					@Override
					public void onSuccess(Integer arg0) {
						// Both outcomes reset type to 0 (text) and stamp the current time as the
						// entry's date.
						resendChatBean.setType(0);
						resendChatBean.setErrorCode(200);
						resendChatBean.setSendStatus("success");
						resendChatBean.setDate(new Date());
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
						resendChatBean.setType(0);
						if (arg1.getValue() == 405) {
							resendChatBean.setErrorCode(405);
						} else {
							resendChatBean.setErrorCode(30);
						}
						resendChatBean.setDate(new Date());
						resendChatBean.setSendStatus("fail");
						updateHandler.sendEmptyMessage(0);
					}
				}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

					// Builds the list entry for the text message and marks it "sending"; the send
					// callbacks above later set "success" or "fail" on resendChatBean, so this
					// must run before them.
					@Override
					public void onSuccess(io.rong.imlib.model.Message arg0) {
						// 消息入库成功回调
						MessageContent content = arg0.getContent();
						if (content instanceof TextMessage) {
							// textMessage is a field, so if the stored content is not a
							// TextMessage the text from the previous resend is reused, and on the
							// first resend it is still null.
							textMessage = (TextMessage) content;
						}
						resendChatBean = new ChatTextBeen();
						resendChatBean.setCreateMsgTime(arg0.getSentTime());
						resendChatBean.setChatMessage(textMessage.getContent());
						resendChatBean.setType(0);
						resendChatBean.setErrorCode(200);
						resendChatBean.setDate(new Date());
						resendChatBean.setSendStatus("sending");
						chatBeanList.add(resendChatBean);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(RongIMClient.ErrorCode arg0) {

					}
				});
	};

	private TextMessage textMessage;

	/**
	 * 单聊发送商务名片
	 */
	protected void sendBussinessCard() {
		// 创建消息对象。
		RCYueJuBusinessCardsMessage myTextMessage = RCYueJuBusinessCardsMessage
				.obtain(selectBussinessUserId, selectBussinessUserName,
						selectBussinessPosition, selectBussinessCompany,
						selectBussinessHeaderUrl,
						AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
						AppContent.USER_DETIALS_INFO.getUserInfo()
								.getUserName());

		// 创建消息的用户信息对象。
		UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo()
				.getUid(), AppContent.USER_DETIALS_INFO.getUserInfo()
				.getUserName(), null);
		myTextMessage.setUserInfo(info);
		String pushContentBussiness = AppContent.USER_DETIALS_INFO
				.getUserInfo().getUserName()
				+ ":"
				+ "向你推荐了"
				+ selectBussinessUserName;
		// 调用 send 方法发送消息。
		RongIMClient.getInstance().sendMessage(
				Conversation.ConversationType.PRIVATE, userId, myTextMessage,
				pushContentBussiness, null,
				new RongIMClient.SendMessageCallback() {

					@Override
					public void onSuccess(Integer arg0) {
						bussinessBean.setSendStatus("success");
						bussinessBean.setErrorCode(200);
						updateHandler.sendEmptyMessage(0);
						// 统计发送消息数
						if (!isStatisticsSendMessage) {
							isStatisticsSendMessage = true;
							LorvatecMonitorAgent.getInstance().eventInfo(
									IMChat400Activity.this, "MessageSendButton",
									null);
						}
					}

					@Override
					public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
						System.out.println("SEND IM BUSS ERROR CODE : "
								+ arg1.getValue());
						System.out.println("SEND IM BUSS ERROR CODE : "
								+ arg1.getMessage());
						bussinessBean.setSendStatus("fail");
						if (arg1.getValue() == 405) {
							bussinessBean.setErrorCode(405);
						} else {
							bussinessBean.setErrorCode(30);
						}
						updateHandler.sendEmptyMessage(0);
					}
				}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

					// Copies the selected card fields into the list entry at store time; the
					// selectBussiness fields are filled by onActivityResult for request 333 just
					// before sendBussinessCard is called.
					@Override
					public void onSuccess(io.rong.imlib.model.Message arg0) {
						// 消息入库成功回调
						bussinessBean = new ChatTextBeen();
						bussinessBean.setBussinessUserId(selectBussinessUserId);
						bussinessBean
								.setBussineessUserHeadUrl(selectBussinessHeaderUrl);
						bussinessBean
								.setBussinessPosition(selectBussinessPosition);
						bussinessBean
								.setBussnessCompany(selectBussinessCompany);
						bussinessBean.setBussnessName(selectBussinessUserName);
						bussinessBean.setCreateMsgTime(arg0.getSentTime());
						bussinessBean.setMessageId(arg0.getMessageId());
						bussinessBean
								.setType(13);
						bussinessBean.setErrorCode(200);
						bussinessBean.setDate(new Date());
						bussinessBean.setSendStatus("sending");
						chatBeanList.add(bussinessBean);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(RongIMClient.ErrorCode arg0) {
					}
				});
	}

	private TextView tvProductClassficationName;
	private OrganizationProductFieldsResponseBean selectProductClassfy;
	private static int REQUESO_CODE = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 22222 returns a picked image whose Uri comes in the result intent.
		if (requestCode == 22222) {
			if (data != null) {
				uri = data.getData();
				if (uri != null) {
					sendImage();
				}
			}
		} else if (requestCode == 11111) {
			if (cameraPicFile != null && cameraPicFile.exists()) {
				// 压缩照片
				Bitmap cameraBit = compressimage(cameraPicFile.getAbsolutePath());
				// 读取角度
				int degree = ImageUtil.getBitmapDegree(cameraPicFile
						.getAbsolutePath());
				System.out.println("CAMERA PIC DEGREE : " + degree);
				cameraBit = ImageUtil
						.rotateBitmapByDegree(cameraBit, degree);
				// The decode or rotation can yield null, for example on an unreadable file, in
				// which case nothing is sent.
				if (cameraBit != null) {
					uri = Uri.parse(MediaStore.Images.Media.insertImage(
							getContentResolver(), cameraBit, null, null));
					sendImage();
				}
			}
		} else if (requestCode == 11) {
			if (data != null) {
				Bundle extras = data.getExtras();
				String str = extras.getString("userId");

				System.out.println("str::" + str);
				MyExpterTalkMessage myTextMessage = MyExpterTalkMessage
						.obtain("点击接受邀请", "我发布了一场会谈，请您参加",
								sendRequirementId,
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(),
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUserName());

				// 创建消息的用户信息对象。
				UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO
						.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO
						.getUserInfo().getUserName(), null);
				myTextMessage.setUserInfo(info);
				String pushContentInvite = AppContent.USER_DETIALS_INFO
						.getUserInfo().getUserName()
						+ ":"
						+ "[发起会谈]";
				// 调用 send 方法发送消息。
				RongIMClient.getInstance().sendMessage(
						Conversation.ConversationType.PRIVATE, userId,
						myTextMessage, pushContentInvite, null,
						new RongIMClient.SendMessageCallback() {

							@Override
							public void onSuccess(Integer arg0) {
								// Unlike the other senders, the invitation bubble is added only
								// once the send finishes, on success or on error, so it never
								// shows a "sending" state.
								ChatTextBeen cateacte = new ChatTextBeen();
								cateacte.setType(9);
								cateacte.setErrorCode(200);
								cateacte.setDate(new Date());
								cateacte.setCreateMsgTime(sentExpterTalkTime);
								chatBeanList.add(cateacte);
								updateHandler.sendEmptyMessage(0);
							}

							@Override
							public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
								ChatTextBeen cateacte = new ChatTextBeen();
								cateacte.setType(9);
								if (arg1.getValue() == 405) {
									cateacte.setErrorCode(405);
								} else {
									cateacte.setErrorCode(30);
								}
								cateacte.setDate(new Date());
								chatBeanList.add(cateacte);
								updateHandler.sendEmptyMessage(0);
							}
						}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

							// Only records the stored send time; the list entry for the invitation
							// is added by the send callbacks instead, which read
							// sentExpterTalkTime and so depend on this callback having run first.
							@Override
							public void onSuccess(io.rong.imlib.model.Message arg0) {
								// 消息入库成功回调
								arg0.getContent();
								sentExpterTalkTime = arg0.getSentTime();
							}

							@Override
							public void onError(RongIMClient.ErrorCode arg0) {
							}
						});

			}
		} else if (requestCode == 333) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				selectBussinessUserId = bundle.getString("selectBussinessUserId");
				selectBussinessUserName = bundle
						.getString("selectBussinessUserName");
				selectBussinessPosition = bundle
						.getString("selectBussinessPosition");
				selectBussinessCompany = bundle
						.getString("selectBussinessCompany");
				selectBussinessHeaderUrl = bundle
						.getString("selectBussinessHeaderUrl");
				sendBussinessCard();
			}
		} else if (resultCode == REQUESO_CODE) {
			if (data != null) {
				tvProductClassficationName.setVisibility(View.VISIBLE);
				selectProductClassfy = (OrganizationProductFieldsResponseBean) data
						.getSerializableExtra("selectProductClassfy");
				tvProductClassficationName.setText(selectProductClassfy
						.getFieldsWord());
				checkSubmitState();
			}
		}

	}

	/**
	 * Decodes the file at a reduced size so a full-resolution camera photo is not loaded into
	 * memory whole.
	 */
	private Bitmap compressimage(String srcPath) {
		System.out.println("SAMPLE BIT :======================");
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		// Must be reset before the second decode, or it would again return no bitmap.
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 以屏幕高宽为基准计算缩放比
		float hh = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		float ww = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		// The cast to int truncates the larger screen ratio before doubling, so the factor is
		// always even or zero: a 4000x3000 photo on a 1920x1080 screen gives max(2.08, 2.77) =
		// 2.77, truncated to 2, times 2 = 4; a photo no larger than the screen gives 0, which
		// BitmapFactory treats as 1 (no subsampling).
		newOpts.inSampleSize = (int) Math.max(((float)h/hh),((float)w/ww))*2;
		System.out.println("SAMPLE BIT :" + newOpts.inSampleSize);
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		System.out.println("SAMPLE BIT :======================");
		return bitmap;
	}
}
