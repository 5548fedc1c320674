/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.room.RtSdk: a small local replacement, not
 * the vendor's code. The vendor's rooms live on Gensee's servers and its audio is the phone's microphone and
 * speaker; neither is rebuilt. Here a room is held in this process, keyed by the domain and number of the
 * parameter string RtComp made: every RtSdk that joins the same room sees the others (users joining,
 * leaving and changing hand/audio state, public and private chat). Audio state is only state (no sound);
 * video and desktop sharing report unavailable; live-on-demand and Q&A never start.
 * Every callback and every OnTaskRet (which may be null) is posted to the main looper, in call order.
 * A user id entering a room again replaces its earlier session there (e.g. one a finished test left behind).
 */
package com.gensee.room;

import android.os.Handler;
import android.os.Looper;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtSdk {

	/** The rooms of this process, by "domain/number". */
	private static final Map<String, List<RtSdk>> ROOMS = new HashMap<String, List<RtSdk>>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private IRoomCallBack roomCallBack;
	private IAudioCallBack audioCallBack;
	private IVideoCallBack videoCallBack;
	private ILodCallBack lodCallBack;
	private IAsCallBack asCallBack;
	private IQACallback qaCallback;
	private IChatCallBack chatCallBack;

	private String roomKey;
	private UserInfo self;
	private boolean joined = false;
	private boolean speakerOpen = true;

	public RtSdk() {
	}

	/** Reads the parameter string RtComp made and answers onInit (false when it cannot be read). */
	public void initWithParam(String url, String rtParam, IRoomCallBack callBack) {
		this.roomCallBack = callBack;
		Map<String, String> p = parse(rtParam);
		final boolean ok = p != null;
		if (ok) {
			long userId = 0;
			try {
				userId = Long.parseLong(p.get("userId"));
			} catch (NumberFormatException e) {
				// no user id given: 0
			}
			roomKey = p.get("domain") + "/" + p.get("number");
			self = new UserInfo(userId, p.get("nickName"));
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (roomCallBack != null) {
					roomCallBack.onInit(ok);
				}
			}
		});
	}

	public void setVideoCallBack(IVideoCallBack callBack) {
		this.videoCallBack = callBack;
	}

	public void setAudioCallback(IAudioCallBack callBack) {
		this.audioCallBack = callBack;
	}

	public void setLodCallBack(ILodCallBack callBack) {
		this.lodCallBack = callBack;
	}

	public void setAsCallBack(IAsCallBack callBack) {
		this.asCallBack = callBack;
	}

	public void setQACallback(IQACallback callBack) {
		this.qaCallback = callBack;
	}

	/** A chat callback set after the join is told the chat is ready. */
	public void setChatCallback(IChatCallBack callBack) {
		this.chatCallBack = callBack;
		if (joined) {
			post(new Runnable() {
				@Override
				public void run() {
					if (chatCallBack != null) {
						chatCallBack.onChatJoinConfirm(true);
					}
				}
			});
		}
	}

	/**
	 * Enters the room: OnTaskRet(true), onJoin(true), onRoomJoin(0, self, false), onRoomUserJoin for self and
	 * for each user already in the room, then the module confirmations (chat and audio ready, video and
	 * desktop sharing not). The users already in the room get onRoomUserJoin for the new user.
	 */
	public void join(OnTaskRet ret) {
		if (self == null || joined) {
			taskRet(ret, false);
			return;
		}
		List<RtSdk> room;
		synchronized (ROOMS) {
			room = ROOMS.get(roomKey);
			if (room == null) {
				room = new ArrayList<RtSdk>();
				ROOMS.put(roomKey, room);
			}
			// the same user entering again takes the place of an earlier session that never left
			for (RtSdk member : new ArrayList<RtSdk>(room)) {
				if (member.self.getId() == self.getId()) {
					member.joined = false;
					room.remove(member);
				}
			}
		}
		final List<UserInfo> others = new ArrayList<UserInfo>();
		for (RtSdk member : members()) {
			others.add(member.self.copy());
		}
		synchronized (ROOMS) {
			room.add(this);
		}
		joined = true;
		speakerOpen = true;
		taskRet(ret, true);
		final UserInfo me = self.copy();
		post(new Runnable() {
			@Override
			public void run() {
				if (roomCallBack != null) {
					roomCallBack.onJoin(true);
					roomCallBack.onRoomJoin(0, me, false);
					roomCallBack.onRoomUserJoin(me);
				}
			}
		});
		for (final UserInfo other : others) {
			post(new Runnable() {
				@Override
				public void run() {
					if (roomCallBack != null) {
						roomCallBack.onRoomUserJoin(other);
					}
				}
			});
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (chatCallBack != null) {
					chatCallBack.onChatJoinConfirm(true);
				}
				if (audioCallBack != null) {
					audioCallBack.onAudioJoinConfirm(true);
				}
				if (videoCallBack != null) {
					videoCallBack.onVideoJoinConfirm(false);
				}
				if (asCallBack != null) {
					asCallBack.onAsJoinConfirm(false);
				}
			}
		});
		for (RtSdk member : members()) {
			if (member != this) {
				member.postUserJoin(me);
			}
		}
	}

	/**
	 * Leaves the room: OnTaskRet, then onRoomLeave(0); the others get onRoomUserLeave. With endRoom true (the
	 * host ends the meeting) the others are put out of the room with onRoomLeave(3).
	 */
	public void leave(boolean endRoom, OnTaskRet ret) {
		if (!joined) {
			taskRet(ret, false);
			return;
		}
		List<RtSdk> others = removeSelf();
		taskRet(ret, true);
		post(new Runnable() {
			@Override
			public void run() {
				if (roomCallBack != null) {
					roomCallBack.onRoomLeave(0);
				}
			}
		});
		if (endRoom) {
			for (RtSdk member : others) {
				member.removeSelf();
				member.post(member.new RoomLeave(3));
			}
		}
	}

	/** Ends this SDK's session (leaving the room silently if still in it); OnTaskRet(true). */
	public void release(OnTaskRet ret) {
		if (joined) {
			removeSelf();
		}
		self = null;
		roomKey = null;
		taskRet(ret, true);
	}

	/** Opens the local microphone: onAudioMicOpened and onRoomUserUpdate when it was closed. */
	public void audioOpenMic(OnTaskRet ret) {
		if (!joined) {
			taskRet(ret, false);
			return;
		}
		setAudioOpen(this, true);
		taskRet(ret, true);
	}

	/** Mutes (true) or unmutes the local microphone: onRoomUserUpdate when it changes. */
	public void audioMuteMic(boolean mute, OnTaskRet ret) {
		if (!joined) {
			taskRet(ret, false);
			return;
		}
		if (self.IsAudioMute() != mute) {
			self.setAudioMute(mute);
			broadcastUpdate(self.copy());
		}
		taskRet(ret, true);
	}

	public void audioOpenSpeaker(OnTaskRet ret) {
		setSpeaker(true, ret);
	}

	public void audioCloseSpeaker(OnTaskRet ret) {
		setSpeaker(false, ret);
	}

	/** Opens the audio of a user in the room (host action): that user's onAudioMicOpened, everyone's onRoomUserUpdate. */
	public void openUserAudio(long userId, OnTaskRet ret) {
		RtSdk target = memberById(userId);
		if (target != null) {
			setAudioOpen(target, true);
		}
		taskRet(ret, target != null);
	}

	/** Closes the audio of a user in the room (host action): that user's onAudioMicClosed, everyone's onRoomUserUpdate. */
	public void closeUserAudio(long userId, OnTaskRet ret) {
		RtSdk target = memberById(userId);
		if (target != null) {
			setAudioOpen(target, false);
		}
		taskRet(ret, target != null);
	}

	/** Raises the local user's hand: everyone gets onRoomHandup and onRoomUserUpdate. */
	public void roomHandup(final String data, OnTaskRet ret) {
		if (!joined) {
			taskRet(ret, false);
			return;
		}
		if (!self.IsHandup()) {
			self.setHandup(true);
			final long id = self.getId();
			for (RtSdk member : members()) {
				member.postHand(id, true, data);
			}
			broadcastUpdate(self.copy());
		}
		taskRet(ret, true);
	}

	/** Lowers the local user's hand: everyone gets onRoomHanddown and onRoomUserUpdate. */
	public void roomHanddown(boolean bAll, OnTaskRet ret) {
		if (!joined) {
			taskRet(ret, false);
			return;
		}
		if (self.IsHandup()) {
			self.setHandup(false);
			for (RtSdk member : members()) {
				member.postHand(self.getId(), false, null);
			}
			broadcastUpdate(self.copy());
		}
		taskRet(ret, true);
	}

	/** No video in the stand-in room. */
	public void displayVideo(long userId, OnTaskRet ret) {
		taskRet(ret, false);
	}

	/** No video in the stand-in room. */
	public void unDisplayVideo(long userId, OnTaskRet ret) {
		taskRet(ret, false);
	}

	/** No video in the stand-in room. */
	public void videoActive(long userId, boolean active, OnTaskRet ret) {
		taskRet(ret, false);
	}

	/** The users now in the room (copies), the local user included; empty before the join. */
	public List<UserInfo> getAllUsers() {
		List<UserInfo> users = new ArrayList<UserInfo>();
		if (joined) {
			for (RtSdk member : members()) {
				users.add(member.self.copy());
			}
		}
		return users;
	}

	/** Public chat: every user in the room, the sender too, gets onChatWithPublic(sender, text, rich). */
	public void chatWithPublic(final String text, final String rich, OnTaskRet ret) {
		if (!joined) {
			taskRet(ret, false);
			return;
		}
		taskRet(ret, true);
		final UserInfo from = self.copy();
		for (final RtSdk member : members()) {
			member.post(new Runnable() {
				@Override
				public void run() {
					if (member.chatCallBack != null) {
						member.chatCallBack.onChatWithPublic(from, text, rich);
					}
				}
			});
		}
	}

	/** Private chat: the receiver gets onChatWithPersion(sender, ..), the sender onChatToPersion(userId, ..). */
	public void chatWithPersion(final String text, final String rich, final long userId, OnTaskRet ret) {
		final RtSdk target = joined ? memberById(userId) : null;
		if (target == null) {
			taskRet(ret, false);
			return;
		}
		taskRet(ret, true);
		final UserInfo from = self.copy();
		target.post(new Runnable() {
			@Override
			public void run() {
				if (target.chatCallBack != null) {
					target.chatCallBack.onChatWithPersion(from, text, rich);
				}
			}
		});
		post(new Runnable() {
			@Override
			public void run() {
				if (chatCallBack != null) {
					chatCallBack.onChatToPersion(userId, text, rich);
				}
			}
		});
	}

	// ----------------------------------------------------------------- room helpers

	private class RoomLeave implements Runnable {
		private final int reason;

		RoomLeave(int reason) {
			this.reason = reason;
		}

		@Override
		public void run() {
			if (roomCallBack != null) {
				roomCallBack.onRoomLeave(reason);
			}
		}
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}

	private void taskRet(final OnTaskRet ret, final boolean ok) {
		if (ret != null) {
			post(new Runnable() {
				@Override
				public void run() {
					ret.onTaskRet(ok, 0, "");
				}
			});
		}
	}

	/** The RtSdks in this one's room (a copy of the list). */
	private List<RtSdk> members() {
		synchronized (ROOMS) {
			List<RtSdk> room = roomKey == null ? null : ROOMS.get(roomKey);
			return room == null ? new ArrayList<RtSdk>() : new ArrayList<RtSdk>(room);
		}
	}

	private RtSdk memberById(long userId) {
		for (RtSdk member : members()) {
			if (member.self.getId() == userId) {
				return member;
			}
		}
		return null;
	}

	/** Takes this RtSdk out of its room and tells the others; returns the others. */
	private List<RtSdk> removeSelf() {
		joined = false;
		List<RtSdk> others;
		synchronized (ROOMS) {
			List<RtSdk> room = ROOMS.get(roomKey);
			if (room != null) {
				room.remove(this);
				if (room.isEmpty()) {
					ROOMS.remove(roomKey);
				}
			}
			others = room == null ? new ArrayList<RtSdk>() : new ArrayList<RtSdk>(room);
		}
		final UserInfo gone = self.copy();
		for (final RtSdk member : others) {
			member.post(new Runnable() {
				@Override
				public void run() {
					if (member.roomCallBack != null) {
						member.roomCallBack.onRoomUserLeave(gone);
					}
				}
			});
		}
		return others;
	}

	private void postUserJoin(final UserInfo user) {
		post(new Runnable() {
			@Override
			public void run() {
				if (roomCallBack != null) {
					roomCallBack.onRoomUserJoin(user);
				}
			}
		});
	}

	private void postHand(final long userId, final boolean up, final String data) {
		post(new Runnable() {
			@Override
			public void run() {
				if (roomCallBack != null) {
					if (up) {
						roomCallBack.onRoomHandup(userId, data);
					} else {
						roomCallBack.onRoomHanddown(userId);
					}
				}
			}
		});
	}

	private void broadcastUpdate(final UserInfo user) {
		for (final RtSdk member : members()) {
			member.post(new Runnable() {
				@Override
				public void run() {
					if (member.roomCallBack != null) {
						member.roomCallBack.onRoomUserUpdate(user);
					}
				}
			});
		}
	}

	/** Opens or closes a member's audio; only a change is reported (its owner's mic callback, everyone's update). */
	private static void setAudioOpen(final RtSdk target, final boolean open) {
		if (target.self.IsAudioOpen() == open) {
			return;
		}
		target.self.setAudioOpen(open);
		if (open) {
			target.self.setAudioMute(false);
		}
		target.post(new Runnable() {
			@Override
			public void run() {
				if (target.audioCallBack != null) {
					if (open) {
						target.audioCallBack.onAudioMicOpened();
					} else {
						target.audioCallBack.onAudioMicClosed();
					}
				}
			}
		});
		target.broadcastUpdate(target.self.copy());
	}

	private void setSpeaker(final boolean open, OnTaskRet ret) {
		if (!joined) {
			taskRet(ret, false);
			return;
		}
		if (speakerOpen != open) {
			speakerOpen = open;
			post(new Runnable() {
				@Override
				public void run() {
					if (audioCallBack != null) {
						if (open) {
							audioCallBack.onAudioSpeakerOpened();
						} else {
							audioCallBack.onAudioSpeakerClosed();
						}
					}
				}
			});
		}
		taskRet(ret, true);
	}

	/** The query string RtComp made, as a map; null when there is none. */
	private static Map<String, String> parse(String rtParam) {
		if (rtParam == null || rtParam.length() == 0) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : rtParam.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				try {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return map;
	}
}
