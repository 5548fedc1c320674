/*
 * Sends meeting control commands to the meeting HTTP server and hands each result to an Android
 * Handler. Each send method starts a background thread, builds a request bean and passes it to
 * postBeansFromServer. It then posts the parsed BaseBean to the current page handler under the
 * command's response code, or posts null under SERVER_ERR when the call yields null.
 * postBeansFromServer signs the request, URL-encodes the bean's String fields and writes the bean
 * as JSON. It also stores the session cookie in the static SESSION_ID, which every instance sends
 * back on later requests; getBeansFromServer follows the same header and cookie path without a
 * body.
 */
package com.fenlenor.yueju.net.socket.http;

import android.os.Handler;

import com.google.gson.Gson;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.JsonUtil;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.JoinMeetingCommandData;
import com.fenlenor.yueju.net.socket.http.requestBeans.MeetingCancelSpeechRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.MeetingGrantRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.MeetingOverRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.MuteCommandRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.PraiseUserCommandRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.QuitMeetingCommandRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.ShareMeetingPlayPPTRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.SpeechCommandRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.SecretUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class MeetingHttpSendCommandClient {

	/**
	 * Shared by all instances and threads; holds the name=value part of the last Set-Cookie header
	 * seen and is sent as the Cookie header on every later request, staying null until some
	 * response sets a cookie.
	 */
	public static String SESSION_ID = null;

	/**
	 * Chunk size for each read in InputStreamTOString; it bounds a single read, not the length of
	 * the response.
	 */
	static final int BUFFER_SIZE = 4096;
	
	public static final String COMMAND_CODE_JOIN_MEETING = "3001";

	
	/**
	 * Passed as timeOut by every send method and applied only as the connect timeout, in
	 * milliseconds (10 seconds).
	 */
	public static final int REQ_NORMAL_TIMEOUT = 10000;


	/**
	 * Handler message code used whenever a request yields no BaseBean: a non-200 status, any
	 * caught exception, or null from JsonUtil; the message object is then null.
	 */
	public static final int SERVER_ERR = 999;

	public static final String REQUEST_URI_QUIT_MEETING = "/meeting/quit";
	public static final int RESPONSE_QUIT_MEETING = 99;

	public static final String REQUEST_URI_JOIN_MEETING = "/meeting/invite";
	public static final String REQUEST_URI_PRAISE = "";
	public static final String REQUEST_URI_PRAISE_USER = "/meplus/like";

	public static final String REQUEST_URI_MEETING_MUTE = "/meeting/ConfMute";
	public static final String REQUEST_URI_PLAY_PPT = "/meeting/playppt";

	public static final String REQUEST_URI_MEETING_UNMUTE = "/meeting/ConfUnMute";

	public static final String REQUEST_URI_MEETING_SPEECH = "/meeting/Speech";

	public static final String REQUEST_URI_MEETING_OVER = "/meeting/over";

	/**
	 * Response codes serve twice: postBeansFromServer passes them to JsonUtil.jsonStrToBaseBean as
	 * resType, and the send methods use the same value as the Handler message what, so the parser
	 * and the page's handler must agree on each number.
	 */
	public static final int RESPONSE_JOIN_MEETING = 3;
	public static final int RESPONSE_MEETING_MUTE = 4;
	public static final int RESPONSE_MEETING_UN_MUTE = 5;
	public static final int RESPONSE_MEETING_OVER = 6;

	public static final int RESPONSE_PRAISE_USER = 8;

	public static final int RESPONSE_MEETING_SPEECH = 7777;

	/**
	 * Not final and read on each request, so reassigning it redirects every later call; paths are
	 * appended with no separator.
	 */
	public static String BASE_URL = "http://"
			+ AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP;

	public static final String REQUEST_URI_CREATE_MEETING = "/meeting/create";
	public static final String REQUEST_URI_CANCEL_SPEECH = "/meeting/cancelSpeech";
	public static final String REQUEST_URI_OVER_MEETING = "/meeting/over";
	public static final String REQUEST_URI_GRANT = "/meeting/grant";
	public static final String REQUEST_URI_CANCEL_GRANT = "/meeting/cancelGrant";
	public static final String GET_NEW_VERSION_INFO = "getVersion";
	public static final int RESPONSE_GET_NEW_VERSION_INFO = 1234;
	public static final int RESPONSE_URI_CANCEL_SPEECH = 9;
	public static final int RESPONSE_URI_GRANT = 10;
	public static final int RESPONSE_URI_CANCEL_GRANT = 11;
	public static final int RESPONSE_URI_PLAY_PPT = 12;

	/**
	 * Worker threads read this when their response arrives, not when the request starts.
	 */
	private Handler pageHandler;
	public static final String CONTENT_TYPE_URLENCODE = "application/x-www-form-urlencoded";
	public static final String CONTENT_TYPE_JSON = "application/json";

	/**
	 * The handler must be non-null before any send method runs, since both the success and failure
	 * paths call obtainMessage on it.
	 */
	public MeetingHttpSendCommandClient(Handler handler) {
		this.pageHandler = handler;
	}

	/**
	 * 设置handler 切换页面时处理
	 * 
	 * @param pageHandler
	 */
	public void setCurPageHandler(Handler pageHandler) {

		// Switching handlers while a request is in flight delivers that request's result to the
		// new page, because each thread reads pageHandler only after postBeansFromServer returns.
		this.pageHandler = pageHandler;

	}

	public void sendPlayPPTCommand(final String roomId, final String uid,
			final int pptIndex) {

		// One new thread per call, with no queue or deduplication, so two quick calls run two
		// requests whose replies may reach the handler in either order.
		new Thread() {
			public void run() {

				ShareMeetingPlayPPTRequestBean requestBean = new ShareMeetingPlayPPTRequestBean();
				requestBean.setRoomId(roomId);
				requestBean.setUid(uid);
				requestBean.setPptIndex(pptIndex);
				BaseBean baseBean = postBeansFromServer(RESPONSE_URI_PLAY_PPT,
						REQUEST_URI_PLAY_PPT, requestBean, REQ_NORMAL_TIMEOUT,
						CONTENT_TYPE_JSON, "POST");

				// Example: a parsed reply arrives as what 12 (RESPONSE_URI_PLAY_PPT) with the
				// bean; a failed one arrives as what 999 with a null object.
				if (baseBean != null)
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_PLAY_PPT, baseBean));
				else
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));
			}
		}.start();
	}

	public void sendOverMeetingCommand(final String roomId,
			final String uuid, final String uid, final String groupId) {

		new Thread() {
			public void run() {

				MeetingOverRequestBean requestBean = new MeetingOverRequestBean();
				requestBean.setRoomId(roomId);
				requestBean.setUuid(uuid);
				requestBean.setUid(uid);
				requestBean.setGroupId(groupId);
				// Sends to REQUEST_URI_OVER_MEETING, which holds the same path as
				// REQUEST_URI_MEETING_OVER.
				BaseBean baseBean = postBeansFromServer(RESPONSE_MEETING_OVER,
						REQUEST_URI_OVER_MEETING, requestBean,
						REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, "POST");

				if (baseBean != null)
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_MEETING_OVER, baseBean));
				else
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));
			}
		}.start();
	}

	public void sendQuitMeetingCommand(final String roomId, final String uid,
			final String uuid) {

		new Thread() {
			public void run() {

				QuitMeetingCommandRequestBean requestBean = new QuitMeetingCommandRequestBean();
				requestBean.setRoomId(roomId);
				requestBean.setUid(uid);
				requestBean.setUuid(uuid);
				BaseBean baseBean = postBeansFromServer(RESPONSE_QUIT_MEETING,
						REQUEST_URI_QUIT_MEETING, requestBean,
						REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, "POST");

				if (baseBean != null)
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_QUIT_MEETING, baseBean));
				else
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));
			}
		}.start();
	}

	public void sendGrantMeetingCommand(final String roomId,
			final String callId) {

		new Thread() {
			public void run() {

				MeetingGrantRequestBean requestBean = new MeetingGrantRequestBean();
				requestBean.setRoomId(roomId);
				// callId is sent in the voipId field; the cancel-grant method below builds the
				// identical bean and differs only in path and response code.
				requestBean.setVoipId(callId);
				BaseBean baseBean = postBeansFromServer(RESPONSE_URI_GRANT,
						REQUEST_URI_GRANT, requestBean, REQ_NORMAL_TIMEOUT,
						CONTENT_TYPE_JSON, "POST");

				if (baseBean != null)
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GRANT, baseBean));
				else
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));
			}
		}.start();
	}

	public void sendCancelGrantMeetingCommand(final String roomId,
			final String callId) {

		new Thread() {
			public void run() {

				MeetingGrantRequestBean requestBean = new MeetingGrantRequestBean();
				requestBean.setRoomId(roomId);
				requestBean.setVoipId(callId);
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_CANCEL_GRANT, REQUEST_URI_CANCEL_GRANT,
						requestBean, REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON,
						"POST");

				if (baseBean != null)
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_CANCEL_GRANT, baseBean));
				else
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));
			}
		}.start();
	}

	public void sendCancelSpeechMeetingCommand(final String roomId,
			final String fromUid, final String speechUid) {

		new Thread() {
			public void run() {

				MeetingCancelSpeechRequestBean requestBean = new MeetingCancelSpeechRequestBean();
				requestBean.setRoomId(roomId);
				// fromUid fills the uid field, and speechUid names the participant whose speech is
				// cancelled.
				requestBean.setUid(fromUid);
				requestBean.setSpeechUid(speechUid);
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_CANCEL_SPEECH, REQUEST_URI_CANCEL_SPEECH,
						requestBean, REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON,
						"POST");

				if (baseBean != null)
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_CANCEL_SPEECH, baseBean));
				else
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));
			}
		}.start();
	}

	/**
	 * The caller's bean is sent as is and is changed by utfObjectValString, so its String fields
	 * stay URL-encoded afterwards; sending the same bean again encodes them twice, e.g. "a b"
	 * becomes "a+b" and then "a%2Bb".
	 */
	public void sendMeetingPraiseCommand(
			final PraiseUserCommandRequestBean requestBean) {
		new Thread() {
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_PRAISE_USER, REQUEST_URI_PRAISE_USER,
						requestBean, REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON,
						"POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_PRAISE_USER, baseBean));

				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));

				}

			}
		}.start();

	}

	/**
	 * @param requestBean
	 *            请求bean
	 */
	public void sendMeetingSpeechCommand(final SpeechCommandRequestBean requestBean) {
		new Thread() {
			public void run() {
				// Like the praise command, this uses the caller's bean, which is rewritten in
				// place during the request.
				BaseBean baseBean = postBeansFromServer(RESPONSE_MEETING_SPEECH,
						REQUEST_URI_MEETING_SPEECH, requestBean,
						REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_MEETING_SPEECH,
							baseBean));

				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));

				}

			}
		}.start();

	}

	/**
	 * Shares MuteCommandRequestBean with sendMuteCommand; only the path and response code differ.
	 * targetUids is a List, so its strings are not URL-encoded.
	 */
	public void sendUnMuteCommand(final String roomId, final String uid,
			final String uuid, final List<String> targetUids) {
		new Thread() {
			public void run() {
				MuteCommandRequestBean requestBean = new MuteCommandRequestBean();
				requestBean.setRoomId(roomId);
				requestBean.setUid(uid);
				requestBean.setUuid(uuid);
				requestBean.setTargetUids(targetUids);
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_MEETING_UN_MUTE,
						REQUEST_URI_MEETING_UNMUTE, requestBean,
						REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_MEETING_UN_MUTE,
							baseBean));

				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));

				}

			}
		}.start();

	}

	public void sendMuteCommand(final String roomId, final String uid,
			final String uuid, final List<String> targetUids) {
		new Thread() {
			public void run() {
				MuteCommandRequestBean requestBean = new MuteCommandRequestBean();
				requestBean.setRoomId(roomId);
				requestBean.setUid(uid);
				requestBean.setUuid(uuid);
				requestBean.setTargetUids(targetUids);
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_MEETING_MUTE, REQUEST_URI_MEETING_MUTE,
						requestBean, REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON,
						"POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_MEETING_MUTE,
							baseBean));

				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));

				}

			}
		}.start();

	}

	public void sendJoinMeetingCommand(final String netWorkState,
			final String uuid, final String meetingId, final String uid) {
		new Thread() {
			public void run() {
				JoinMeetingCommandData requestData = new JoinMeetingCommandData();
				requestData.setUuid(uuid);
				// meetingId travels in the gatheringId field; netWorkState is passed through
				// unchanged.
				requestData.setGatheringId(meetingId);
				requestData.setUid(uid);
				requestData.setNetWorkState(netWorkState);
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_JOIN_MEETING, REQUEST_URI_JOIN_MEETING,
						requestData, REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON,
						"POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_JOIN_MEETING,
							baseBean));

				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							SERVER_ERR, baseBean));

				}

			}
		}.start();

	}

	/**
	 * Rewrites each String field of the object in place to its URL-encoded form through the
	 * field's public getter and setter, and returns the same object.
	 */
	public static Object utfObjectValString(Object object) throws Exception {
		// getDeclaredFields covers only fields declared on the bean's own class, so String fields
		// inherited from a superclass are left as they are.
		Field[] fields = object.getClass().getDeclaredFields();
		for (Field f : fields) {
			if (f.getType() == String.class) {
				String name = f.getName();
				// Example: field roomId gives getRoomId and setRoomId. getMethod finds only public
				// methods, so a missing or non-public accessor throws NoSuchMethodException, which
				// postBeansFromServer catches and turns into a null result.
				String getMetName = "get" + name.substring(0, 1).toUpperCase()
						+ name.substring(1);
				Method method = object.getClass().getMethod(getMetName);
				String setMetName = "set" + name.substring(0, 1).toUpperCase()
						+ name.substring(1);
				Method setMethod = object.getClass().getMethod(setMetName,
						String.class);
				String str = (String) method.invoke(object);
				// Null values are skipped and stay null; non-String fields such as int pptIndex
				// are never touched.
				if (str != null) {
					// Form encoding turns a space into '+' and each non-ASCII character into its
					// UTF-8 bytes as %XX, so the stored value is ASCII.
					String utfStr = URLEncoder.encode(str, "UTF-8");
					setMethod.invoke(object, utfStr);
				}
			}
		}
		return object;
	}

	public BaseBean postBeansFromServer(int resType, String uri,
			Object requestBean, int timeOut, String contentType, String type) {
		BaseBean result = null;
		try {
			System.out.println("URL == >" + uri);
			// getSecretSign receives the bean before utfObjectValString rewrites it; moving the
			// encoding above this line would hand it the encoded values instead.
			String signvalueString = SecretUtil
					.getSecretSign(requestBean, uri);
			if (requestBean != null) {
				requestBean = utfObjectValString(requestBean);
			}
			URL url = new URL(BASE_URL + uri);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("platform", "android");
			conn.setRequestProperty("channel-id", YueJuApplication.CHANNEL_STR);
			conn.setRequestProperty("type", "app");
			// The same uri is also sent as a header alongside the full URL.
			conn.setRequestProperty("uri", uri);
			conn.setRequestProperty("device-token", AppParams.IMEI);
			conn.setRequestProperty("app-version", AppParams.curAppVersion);
			System.out.println("sign val ==" + signvalueString);
			conn.setRequestProperty("sign", signvalueString);
			// The auth-token header is added only when a token is saved and non-empty.
			if (AppContent.SAVE_USER_TOKEN != null
					&& !AppContent.SAVE_USER_TOKEN.equals("")) {
				conn.setRequestProperty("auth-token",
						AppContent.SAVE_USER_TOKEN);
			}

			// Every header and setting must come before connect() below, because HttpURLConnection
			// throws IllegalStateException when request properties are set after connecting.
			conn.addRequestProperty("Content-Type", contentType);
			conn.setRequestMethod(type);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(timeOut);
			if (SESSION_ID != null) {
				conn.setRequestProperty("Cookie", SESSION_ID);
			}
			conn.connect();
			if (requestBean != null) {
				Gson gson = new Gson();
				String reqData = gson.toJson(requestBean);
				System.out.println("JSON====" + reqData);
				DataOutputStream out = new DataOutputStream(
						conn.getOutputStream());
				// writeBytes keeps only the low 8 bits of each char; the String fields encoded
				// above are ASCII by this point, while values outside them, such as strings inside
				// a List, are written as they are.
				out.writeBytes(reqData);
				out.flush();
				out.close();
			}

			// The cookie is read only after the body has been sent, since the response headers
			// belong to the request as completed.
			String setcookies = conn.getHeaderField("Set-Cookie");
			if (setcookies != null) {
				// keep only the name=value part of the cookie
				int end = setcookies.indexOf(";");
				// Example: "sid=abc; Path=/" is stored as "sid=abc"; a header with no ';' is
				// stored whole.
				SESSION_ID = end >= 0 ? setcookies.substring(0, end)
						: setcookies;
			}
			System.out.println("RESPONSE CODE : " + conn.getResponseCode());
			// Only status 200 is parsed; any other status, including other 2xx codes, leaves
			// result null.
			if (conn.getResponseCode() == 200) {
				InputStream input = conn.getInputStream();
				result = JsonUtil.jsonStrToBaseBean(resType,
						InputStreamTOString(input));
			}
			conn.disconnect();
		} catch (Exception ex) {
			// Any exception (bad URL, timeout, reflection or parse failure) yields null, and
			// disconnect is not reached on this path.
			result = null;
			ex.printStackTrace();
			LogUtil.show("basebeen", ex.getMessage());
		}
		return result;
	}

	public BaseBean getBeansFromServer(int resType, String uri, int timeOut,
			String type) {
		BaseBean result = null;
		try {
			URL url = new URL(BASE_URL + uri);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("platform", "android");
			conn.setRequestProperty("channel-id", YueJuApplication.CHANNEL_STR);
			conn.setRequestProperty("type", "app");
			conn.setRequestProperty("uri", uri);
			conn.setRequestProperty("device-token", AppParams.IMEI);
			conn.setRequestProperty("app-version", AppParams.curAppVersion);
			// Signed with a null bean, so the sign depends only on the uri.
			String signvalueString = SecretUtil.getSecretSign(null, uri);
			conn.setRequestProperty("sign", signvalueString);
			if (AppContent.SAVE_USER_TOKEN != null
					&& !AppContent.SAVE_USER_TOKEN.equals("")) {
				conn.setRequestProperty("auth-token",
						AppContent.SAVE_USER_TOKEN);
			}

			// No Content-Type or body is set; type is the HTTP method name, for example "GET".
			conn.setRequestMethod(type);
			conn.setConnectTimeout(timeOut);
			if (SESSION_ID != null) {
				conn.setRequestProperty("Cookie", SESSION_ID);
			}
			// getHeaderField makes the connection send the request implicitly, so the Cookie and
			// every other header must be set above this line.
			String setcookies = conn.getHeaderField("Set-Cookie");
			if (setcookies != null) {
				// keep only the name=value part of the cookie
				int end = setcookies.indexOf(";");
				SESSION_ID = end >= 0 ? setcookies.substring(0, end)
						: setcookies;
			}
			System.out.println(url);
			System.out.println(conn.getResponseCode());
			// getResponseCode returns the status already read by the earlier call rather than
			// sending another request.
			if (conn.getResponseCode() == 200) {
				InputStream input = conn.getInputStream();
				result = JsonUtil.jsonStrToBaseBean(resType,
						InputStreamTOString(input));
			}
			conn.disconnect();
		} catch (Exception ex) {
			result = null;
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads the stream to its end and decodes the collected bytes as UTF-8; an empty stream gives
	 * an empty string.
	 */
	public String InputStreamTOString(InputStream in) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[BUFFER_SIZE];
		int count = -1;
		// read returns -1 only at end of stream; each chunk writes just count bytes, so a short
		// final read adds no stale buffer data.
		while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
			outStream.write(data, 0, count);

		// Decoding once at the end keeps a multibyte UTF-8 character that straddles two 4096-byte
		// reads intact.
		return new String(outStream.toByteArray(), "UTF-8");
	}

}
