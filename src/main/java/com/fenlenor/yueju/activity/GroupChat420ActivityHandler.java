/*
 * Turns UI requests into group hint messages sent with RongIMClient and into rows in
 * GroupChat420Activity's static chatBeanList. Cases 0, 1 and 2 build an RCYueJuGroupHintMessage
 * for a rename (command 3), an invitation (command 1) or a removal (command 2), then send it with
 * a push text. In each send, the stored-message callback creates the ChatTextBeen row and
 * publishes it through the static sendChangeGroupNameBean field. The send-result callback patches
 * that row's error code and asks updateHandler (what 0) to redraw. Case 3 adds a local exception
 * tip row without sending anything.
 */
package com.fenlenor.yueju.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenlenor.yueju.meetingcontentview.RCYueJuGroupHintMessage;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.GroupExceptionMessageBean;
import com.fenlenor.yueju.net.beans.request.YueJuGroupHintBean;
import com.fenlenor.yueju.util.AppContent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no state of its own. Every case reads and writes static fields of GroupChat420Activity and
 * AppContent, so those must be set before a message is posted here.
 */
class GroupChat420ActivityHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // Each value of msg.what expects a different type in msg.obj. A wrong type fails with a
        // ClassCastException at the cast. A value not listed does nothing.
        switch (msg.what) {
            case 0: {//修改群名称
                // The new group name. It goes into the hint, the display name and the push text.
                final String hintText = (String) msg.obj;
                // The sender map uses the keys "id" and "name". These are the same keys the invite
                // and removal cases read from their member maps.
                final HashMap<String, String> senderUser = new HashMap<String, String>();
                senderUser.put("id", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                senderUser.put("name", AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());//发送者的name

                // A rename involves no members, so an empty list is passed where the other cases
                // pass invited or removed users.
                ArrayList<Map> invitedUserArray = new ArrayList<Map>();

                RCYueJuGroupHintMessage rcYueJuGroupHintMessage =
                        RCYueJuGroupHintMessage.obtain(3, senderUser, invitedUserArray, hintText, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                // The display name is the current user's name with the new group name in
                // parentheses. For user "U" renaming to "T", it is "U(T)".
                UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + hintText + ")", null);
                rcYueJuGroupHintMessage.setUserInfo(userInfo);
                // Repeats the user name on both sides of the colon. For user "U" and name "T", the
                // push text is U:U修改群名为"T".
                String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + ":" + AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "修改群名为" + "\"" + hintText + "\"";
                // The second callback runs when the message is stored locally, before the send
                // result arrives. That is where sendChangeGroupNameBean is created. The first
                // callback sets the error code on the bean created for this hint only; if the row
                // is stored after the failure, it takes the recorded error code then.
                final ChatTextBeen[] sentBean = new ChatTextBeen[1];
                // One-element arrays let the two anonymous callbacks share mutable values. Locals
                // captured by inner classes must be effectively final, so the element is written
                // instead of the variable.
                final int[] sendErrorCode = new int[1];
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, GroupChat420Activity.groupId, rcYueJuGroupHintMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        System.out.println("IM SEND CHANG GROUP NAME " + errorCode.getValue());
                        // Only code 405 is kept as it is. Every other failure is recorded as 30,
                        // so the row sees just these two error values or 200.
                        if (errorCode.getValue() == 405) {
                            sendErrorCode[0] = 405;
                        } else {
                            sendErrorCode[0] = 30;
                        }
                        // Null here means the stored-message callback has not built the row yet.
                        // The code then survives in sendErrorCode and is applied when the row is
                        // created.
                        if (sentBean[0] != null) {
                            sentBean[0].setErrorCode(sendErrorCode[0]);
                        }
                        // Sent on failure and on success alike, so the list redraws with the final
                        // status either way.
                        GroupChat420Activity.updateHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        GroupChat420Activity.updateHandler.sendEmptyMessage(0);
                    }
                }, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                        // A new bean is built each time and replaces the static reference. The send
                        // callback updates this hint's own bean through sentBean.
                        GroupChat420Activity.sendChangeGroupNameBean = new ChatTextBeen();
                        GroupChat420Activity.sendChangeGroupNameBean.commandType = 3;
                        GroupChat420Activity.sendChangeGroupNameBean.senderUserId = senderUser;
                        GroupChat420Activity.sendChangeGroupNameBean.hintText = hintText;
                        GroupChat420Activity.sendChangeGroupNameBean.setCreateMsgTime(message.getSentTime());
                        GroupChat420Activity.sendChangeGroupNameBean.setMessageId(message.getMessageId());
                        GroupChat420Activity.sendChangeGroupNameBean.setType(4);
                        // A zero in sendErrorCode means no failure has been reported yet, so the
                        // row starts at 200. If the send failed first, the row takes 405 or 30
                        // here.
                        GroupChat420Activity.sendChangeGroupNameBean.setErrorCode(sendErrorCode[0] != 0 ? sendErrorCode[0] : 200);
                        // Publishing the bean here is what lets a later send failure reach this
                        // exact row. The static field may already point to a newer hint by then.
                        sentBean[0] = GroupChat420Activity.sendChangeGroupNameBean;
                        GroupChat420Activity.sendChangeGroupNameBean.setDate(new Date());
                        GroupChat420Activity.sendChangeGroupNameBean.setSendStatus("sending");

                        // The row is appended here, but no redraw is requested. Display waits for
                        // the send callback's updateHandler message.
                        GroupChat420Activity.chatBeanList.add(GroupChat420Activity.sendChangeGroupNameBean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
                break;
            }
            case 1: {//邀请加入群成功
                String pushContent;
                // msg.obj carries the sender map, the list of invited member maps and the target
                // group id.
                YueJuGroupHintBean yueJuGroupHintBean = (YueJuGroupHintBean) msg.obj;
                RCYueJuGroupHintMessage rcYueJuGroupHintMessage =
                        RCYueJuGroupHintMessage.obtain(1, yueJuGroupHintBean.getSenderUser(), yueJuGroupHintBean.getInvitedUserArray(), "", AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                UserInfo userInfo;
                // TextUtils.isEmpty covers both null and "". In either case the display name falls
                // back to the literal "(群聊)" suffix instead of the group name.
                if (!TextUtils.isEmpty(GroupChat420Activity.currentGroupNmae)) {
                    userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + GroupChat420Activity.currentGroupNmae + ")", null);
                    rcYueJuGroupHintMessage.setUserInfo(userInfo);
                } else {
                    userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(群聊)", null);
                    rcYueJuGroupHintMessage.setUserInfo(userInfo);
                }


                // Builds the member part of the push text. For members A, the current user, and C,
                // the string grows from "A"、 to "A"、你和 to "A"、你和"C".
                String invitedUserNameString = "";
                if (yueJuGroupHintBean.getInvitedUserArray() != null) {
                    // A null list leaves the string empty. The push text then reads U:U邀请加入群聊 with
                    // no names.
                    for (int i = 0; i < yueJuGroupHintBean.getInvitedUserArray().size(); i++) {
                        Map<String, String> map = (Map<String, String>) yueJuGroupHintBean.getInvitedUserArray().get(i);
                        // Only the last member gets no separator. Earlier entries end in 、, or in
                        // 和 when they are the current user.
                        if (i == yueJuGroupHintBean.getInvitedUserArray().size() - 1) {
                            String invitedUserId = map.get("id");
                            String invitedUserName = map.get("name");
                            // The current user is named 你 instead of their quoted name. The match
                            // is by id against AppContent's uid.
                            if (AppContent.USER_DETIALS_INFO != null && invitedUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                invitedUserNameString += "你";
                            } else {
                                invitedUserNameString += "\"" + invitedUserName + "\"";
                            }
                        } else {
                            String invitedUserId = map.get("id");
                            String invitedUserName = map.get("name");
                            if (AppContent.USER_DETIALS_INFO != null && invitedUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                invitedUserNameString += "你和";
                            } else {
                                invitedUserNameString += "\"" + invitedUserName + "\"" + "、";
                            }
                        }
                    }
                }
                pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + ":" + AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "邀请" + invitedUserNameString + "加入群聊";

                final ChatTextBeen[] sentBean = new ChatTextBeen[1];
                final int[] sendErrorCode = new int[1];
                // Unlike the rename and removal cases, the invitation is sent to the group id
                // carried in the bean, not GroupChat420Activity.groupId.
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, yueJuGroupHintBean.groupId, rcYueJuGroupHintMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        System.out.println("IM SEND CHANG GROUP NAME " + errorCode.getValue());
                        // Same error mapping as the rename case: 405 is kept and anything else
                        // becomes 30.
                        if (errorCode.getValue() == 405) {
                            sendErrorCode[0] = 405;
                        } else {
                            sendErrorCode[0] = 30;
                        }
                        // Applies the failure to this send's row only if it exists yet. Otherwise
                        // the stored callback picks the code up from sendErrorCode.
                        if (sentBean[0] != null) {
                            sentBean[0].setErrorCode(sendErrorCode[0]);
                        }
                        GroupChat420Activity.updateHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        GroupChat420Activity.updateHandler.sendEmptyMessage(0);
                    }
                }, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                        // Replaces the static reference for each invitation, just as rename hints
                        // do. Only sentBean keeps a tie to this particular row.
                        GroupChat420Activity.sendChangeGroupNameBean = new ChatTextBeen();
                        GroupChat420Activity.sendChangeGroupNameBean.commandType = 1;
                        GroupChat420Activity.sendChangeGroupNameBean.senderUserId = yueJuGroupHintBean.getSenderUser();
                        // Stores the same list object that went into the hint message. The row and
                        // the message refer to one list.
                        GroupChat420Activity.sendChangeGroupNameBean.invitedUserIdArray = yueJuGroupHintBean.getInvitedUserArray();
                        GroupChat420Activity.sendChangeGroupNameBean.setCreateMsgTime(message.getSentTime());
                        GroupChat420Activity.sendChangeGroupNameBean.setMessageId(message.getMessageId());
                        GroupChat420Activity.sendChangeGroupNameBean.setType(4);
                        // The row starts at 200 unless the send already reported a failure.
                        GroupChat420Activity.sendChangeGroupNameBean.setErrorCode(sendErrorCode[0] != 0 ? sendErrorCode[0] : 200);
                        sentBean[0] = GroupChat420Activity.sendChangeGroupNameBean;
                        GroupChat420Activity.sendChangeGroupNameBean.setDate(new Date());
                        GroupChat420Activity.sendChangeGroupNameBean.setSendStatus("sending");

                        GroupChat420Activity.chatBeanList.add(GroupChat420Activity.sendChangeGroupNameBean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
                break;
            }
            case 2: {//移除群成员
                String pushContent;
                // The bean carries the sender and the removed members. Its list is still read
                // through getInvitedUserArray.
                YueJuGroupHintBean yueJuGroupHintBean = (YueJuGroupHintBean) msg.obj;
                RCYueJuGroupHintMessage rcYueJuGroupHintMessage =
                        RCYueJuGroupHintMessage.obtain(2, yueJuGroupHintBean.getSenderUser(), yueJuGroupHintBean.getInvitedUserArray(), "", AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                UserInfo userInfo;
                // Same display-name rule as the invitation: the current group name in parentheses,
                // or "(群聊)" when it is null or empty.
                if (!TextUtils.isEmpty(GroupChat420Activity.currentGroupNmae)) {
                    userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + GroupChat420Activity.currentGroupNmae + ")", null);
                    rcYueJuGroupHintMessage.setUserInfo(userInfo);
                } else {
                    userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(群聊)", null);
                    rcYueJuGroupHintMessage.setUserInfo(userInfo);
                }

                // Uses the same joining rule as the invitation. Removed members are quoted, and
                // the current user becomes 你.
                String invitedUserNameString = "";
                if (yueJuGroupHintBean.getInvitedUserArray() != null) {
                    for (int i = 0; i < yueJuGroupHintBean.getInvitedUserArray().size(); i++) {
                        Map<String, String> map = (Map<String, String>) yueJuGroupHintBean.getInvitedUserArray().get(i);
                        if (i == yueJuGroupHintBean.getInvitedUserArray().size() - 1) {
                            String invitedUserId = map.get("id");
                            String invitedUserName = map.get("name");
                            if (AppContent.USER_DETIALS_INFO != null && invitedUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                invitedUserNameString += "你";
                            } else {
                                invitedUserNameString += "\"" + invitedUserName + "\"";
                            }
                        } else {
                            String invitedUserId = map.get("id");
                            String invitedUserName = map.get("name");
                            if (AppContent.USER_DETIALS_INFO != null && invitedUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                invitedUserNameString += "你和";
                            } else {
                                invitedUserNameString += "\"" + invitedUserName + "\"" + "、";
                            }
                        }
                    }
                }
                // For removed members A and C, the push text reads U:U将"A"、"C"移除了群聊.
                pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + ":" + AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "将" + invitedUserNameString + "移除了群聊";

                final ChatTextBeen[] sentBean = new ChatTextBeen[1];
                final int[] sendErrorCode = new int[1];
                // Sent to GroupChat420Activity.groupId. The bean's own groupId is not used here.
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, GroupChat420Activity.groupId, rcYueJuGroupHintMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        System.out.println("IM SEND CHANG GROUP NAME " + errorCode.getValue());
                        // Maps a failure to 405 or 30, as in the other two sends.
                        if (errorCode.getValue() == 405) {
                            sendErrorCode[0] = 405;
                        } else {
                            sendErrorCode[0] = 30;
                        }
                        // Patches the row only when the stored callback has already run.
                        if (sentBean[0] != null) {
                            sentBean[0].setErrorCode(sendErrorCode[0]);
                        }
                        GroupChat420Activity.updateHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        GroupChat420Activity.updateHandler.sendEmptyMessage(0);
                    }
                }, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                        GroupChat420Activity.sendChangeGroupNameBean = new ChatTextBeen();
                        // Command type 2 on the row matches the command passed to obtain for this
                        // removal hint.
                        GroupChat420Activity.sendChangeGroupNameBean.commandType = 2;
                        GroupChat420Activity.sendChangeGroupNameBean.senderUserId = yueJuGroupHintBean.getSenderUser();
                        GroupChat420Activity.sendChangeGroupNameBean.invitedUserIdArray = yueJuGroupHintBean.getInvitedUserArray();
                        GroupChat420Activity.sendChangeGroupNameBean.setCreateMsgTime(message.getSentTime());
                        GroupChat420Activity.sendChangeGroupNameBean.setMessageId(message.getMessageId());
                        GroupChat420Activity.sendChangeGroupNameBean.setType(4);
                        // Defaults to 200 when no failure has arrived before the message was
                        // stored.
                        GroupChat420Activity.sendChangeGroupNameBean.setErrorCode(sendErrorCode[0] != 0 ? sendErrorCode[0] : 200);
                        sentBean[0] = GroupChat420Activity.sendChangeGroupNameBean;
                        GroupChat420Activity.sendChangeGroupNameBean.setDate(new Date());
                        // The status stays "sending" here. The send callback changes only the
                        // error code and triggers a redraw.
                        GroupChat420Activity.sendChangeGroupNameBean.setSendStatus("sending");

                        GroupChat420Activity.chatBeanList.add(GroupChat420Activity.sendChangeGroupNameBean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
                break;
            }
            case 3: {//异常信息
                // msg.obj is a GroupExceptionMessageBean. Only its exceptionMessageTips is copied
                // into the row.
                GroupExceptionMessageBean groupExceptionMessageBean = (GroupExceptionMessageBean) msg.obj;
                // The bean is kept in a static field whether or not it gets shown. A later
                // exception message replaces it.
                GroupChat420Activity.groupExceptionChatTextBeen = new ChatTextBeen();
                GroupChat420Activity.groupExceptionChatTextBeen.exceptionMessageTips = groupExceptionMessageBean.exceptionMessageTips;
                // Type 25 marks the exception-tip row, and its time is local because nothing is
                // sent. Its message id and send status are left unset.
                GroupChat420Activity.groupExceptionChatTextBeen.setType(25);
                GroupChat420Activity.groupExceptionChatTextBeen.setCreateMsgTime(System.currentTimeMillis());
                GroupChat420Activity.groupExceptionChatTextBeen.setErrorCode(200);
                GroupChat420Activity.groupExceptionChatTextBeen.setDate(new Date());
                // The row is added and redrawn only while isCreateActivity is true. Otherwise it
                // exists only in the static field.
                if (GroupChat420Activity.isCreateActivity) {
                    GroupChat420Activity.chatBeanList.add(GroupChat420Activity.groupExceptionChatTextBeen);
                    GroupChat420Activity.updateHandler.sendEmptyMessage(0);
                }
                break;
            }

        }
    }
}
