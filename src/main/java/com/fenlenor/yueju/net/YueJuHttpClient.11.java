package com.fenlenor.yueju.net;
import android.os.Handler;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.request.CreateMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.GatherCommentRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringAgreeRequest;
import com.fenlenor.yueju.net.beans.request.GatheringApplyRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpRequestBean102;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpReuqestBean;
import com.fenlenor.yueju.net.beans.request.IndustryLabelIds;
import com.fenlenor.yueju.net.beans.request.JoinGatheringGiveUpRequestBean102;
import com.fenlenor.yueju.net.socket.http.requestBeans.PraiseUserCommandRequestBean;
import com.fenlenor.yueju.util.EncryptionUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each public call starts its own thread, so callers never block, and every result reaches the UI
 * only through pageHandler as a Message whose what is the request code and whose obj is the
 * returned BaseBean. pageHandler starts as null and nothing here sets it, so it has to be set
 * before any call or every worker thread fails with a NullPointerException when it reports back.
 */
public class YueJuHttpClient {
	private Handler pageHandler = null;

	/**
	 * 获取首页搜索列表
	 */
	public void getIndexPageSearchRltUser200(
			final String keyWord,final String pageNo,final String pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
	 			// If encoding fails, kStr stays empty and the search still runs with an empty
	 			// keyword rather than being dropped. A null keyWord makes URLEncoder.encode throw
	 			// NullPointerException, which this catch does not handle, so the thread dies and
	 			// no message is sent.
	 			String kStr ="";
	 			try {
	 				kStr = URLEncoder.encode(keyWord, "UTF-8");
	 				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Query values are joined in by hand. Only keyword is URL-encoded, while pageNo
				// and pageSize are inserted as given, so they must already be safe in a URL (plain
				// digits).
				BaseBean baseBean = getBeansFromServer(80, "/v2/search/list/user?keyword="+kStr+"&pageNo="+pageNo+"&pageSize="+pageSize, 10000,
						"GET");
				// Request code 80 carries a result. A null bean, meaning no usable reply, is
				// reported as code 999 with a null obj, so the handler has to tell the three
				// searches apart by code alone.
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							80, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	/**
	 * 获取首页搜索约见列表
	 */
	public void getIndexPageSearchRltMeeting200(
			final String keyWord,final String pageNo,final String pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
	 			String kStr ="";
	 			try {
	 				kStr = URLEncoder.encode(keyWord, "UTF-8");
	 				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Same flow as the user search, for code 79 on the gathering list. Only the path
				// and the code differ.
				BaseBean baseBean = getBeansFromServer(79, "/v2/search/list/gathering?keyword="+kStr+"&pageNo="+pageNo+"&pageSize="+pageSize, 10000,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							79, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 获取首页搜索列表+约见列表
	 */
	public void getIndexPageSearchRlt200(
			final String keyWord,final String pageNo,final String pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
	 			String kStr ="";
	 			try {
	 				kStr = URLEncoder.encode(keyWord, "UTF-8");
	 				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Code 78 hits the combined list endpoint. All three searches share the 999
				// failure code, so when several run at once, a failure cannot be matched to the
				// request that caused it.
				BaseBean baseBean = getBeansFromServer(78, "/v2/search/list?keyword="+kStr+"&pageNo="+pageNo+"&pageSize="+pageSize, 10000,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							78, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	/**
	 * 校验用户是否注册
	 */
	public void checkIsYueJuUser(final String mobile) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A TreeMap keeps keys in sorted order, so the JSON that gets encrypted always has
				// the same field order for the same input.
				Map<String, String> map = new TreeMap<String, String>();
				map.put("mobile", mobile);
				Gson gson = new Gson();
				String data = gson.toJson(map);
				String encryptJSON =null;
				try {
					encryptJSON = EncryptionUtil.encrypt(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("encryptJSON =" + encryptJSON);
				// If encryption throws or yields an empty string, nothing is sent and no message
				// is posted, not even 999. Callers waiting on code 64 then wait forever.
				if (encryptJSON != null && !"".equals(encryptJSON)) {
					// Both auth calls post the encrypted JSON as form-urlencoded through the
					// separate LR helpers, not the JSON bean path. This one uses the "2" variant
					// and the v111 endpoint.
					BaseBean baseBean = postBeansFromServerForLR2(
							64, "/v111/common/mobile/validate", encryptJSON,
							10000,"application/x-www-form-urlencoded", "POST");
					postBaseBeenToHandler(baseBean,
							64);
				}
			}

		}).start();
	}
	/**
	 * 校验验证码
	 */
	public void postCodeValidate(final String mobile,final String code) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> map = new TreeMap<String, String>();
				map.put("mobile", mobile);
				map.put("code", code);
				Gson gson = new Gson();
				String data = gson.toJson(map);
				String encryptJSON =null;
				try {
					encryptJSON = EncryptionUtil.encrypt(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("encryptJSON =" + encryptJSON);
				// Same silent drop as the registration check when encryption fails. The handler
				// gets nothing for code 5231.
				if (encryptJSON != null && !"".equals(encryptJSON)) {
					BaseBean baseBean = postBeansFromServerForLR(
							5231, "/common/valid/code", encryptJSON,
							10000,"application/x-www-form-urlencoded", "POST");
					postBaseBeenToHandler(baseBean,
							5231);
				}
			}

		}).start();
	}
	/**
	 * 获取静态页面的url
	 */
	public void getH5URL(final String type) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// type goes straight into the path without encoding, so it must not contain '/',
				// '?' or spaces.
				BaseBean baseBean = getBeansFromServer(39, "/common/h5/"+type, 10000,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							39, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 获取当前见面时间是否有重复
	 */
	public void checkGatheringConflict(final String startTime,final String duringTime) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// startTime and duringTime become path segments as given. Their format is whatever
				// the server expects, and nothing here checks it.
				BaseBean baseBean = getBeansFromServer(
						38, "/gathering/time/conflict/"+startTime+"/"+duringTime,
						10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							38, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 获得分享链接接口
	 */
	public void getShareAddress(final String type,final String paramStr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Both type and paramStr go unencoded into the path. A paramStr that contains '/'
				// adds extra path segments.
				BaseBean baseBean = getBeansFromServer(37, "/openapi/share/address/"+type+"/"+paramStr, 10000,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							37, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 清空某类领域标签（提交空列表）
	 */
	public void postDelectTradeField(final int typeId) {
		// The list stays empty on purpose. Posting an empty industryLabelIds list for typeId
		// clears that category's labels.
		List<Integer> industryIds = new ArrayList<Integer>();
		final IndustryLabelIds industryLabelIds = new IndustryLabelIds();
		industryLabelIds.setIndustryLabelIds(industryIds);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// The try here catches any runtime failure so the thread does not die. If an
				// exception is thrown, no message is posted at all.
				try {

					// Unlike the other POSTs, this one goes through postBaseBeenToHandler, which
					// decides how a null bean is reported.
					BaseBean baseBean = postBeansFromServer(44, "/meplus/update/reg/" + typeId, 
							industryLabelIds, 10000, "application/json", "POST");
					postBaseBeenToHandler(baseBean, 44);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 检查app版本号
	 */
	public void checkAppVersion() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = getBeansFromServer(36, "/common/version/check", 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(36, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 进入语音约见时判断是否有权限
	 */
	public void loginVoiceMeeting(final String gid,final String mid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseBean baseBean = getBeansFromServer(50, "/gathering/check/meeting/"+gid+"/"+mid, 10000,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							50, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	/**
	 * 获取当前要参加的约见
	 */
	public void getCurrentRunningMeeting() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 3521 is a request code like the others, and the handler must handle it by that
				// value.
				BaseBean baseBean = getBeansFromServer(3521, "/gathering/ct", 10000	,"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(3521, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	
	/**
	 * 评论约见
	 */
	public void commentMeeting(final GatherCommentRequestBean commentRequestBean){
		new Thread() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						33,"/gathering/comment", commentRequestBean,
						10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							33, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}

		}.start();
	}

	/**
	 * 点赞
	 */
	public void sendMeetingPraiseCommand(final PraiseUserCommandRequestBean	requestBean) {
		new Thread() {
			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						34, "/meplus/like", requestBean, 10000,
						"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							34, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}

			}

		}.start();
	}

	/**
	 * 发布新约见接口
	 */
	public void createV110Meeting(final CreateMeetingRequestBean createMeetingRequestBean) {
		new Thread() {
			@Override
			public void run() {
				
				// This prints the whole request bean to standard output on every create.
				System.out.println(createMeetingRequestBean);
				// Create and modify both report under code 504, so the handler cannot tell which
				// one finished from the code alone.
				BaseBean baseBean = postBeansFromServer(504,
						"/v110/gathering/update", createMeetingRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(504, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
				}
			}

		}.start();
	}

	/**
	 * 约见修改接口
	 */
	public void modifyMeeting(final CreateMeetingRequestBean createMeetingRequestBean) {
		new Thread() {
			@Override
			public void run() {
				// The update is sent as PUT to the unversioned path, while create uses POST on the
				// v110 path.
				BaseBean baseBean = postBeansFromServer(504,
						"/gathering/update", createMeetingRequestBean,
						10000, "application/json", "PUT");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							504, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}

		}.start();
	}
	/**
	 * 放弃约见，需要原因
	 */
	public void giveUpGatheringWithReason(final GatheringGiveUpRequestBean102 giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						51, "/v102/gathering/giveup",
						giveUpRequestBean, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							51, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 发起人放弃约见
	 */
	public void giveUpGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						25,"/gathering/giveup",
						giveUpRequestBean, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							25, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 订阅者放弃约见
	 */
	public void giveUpSubscribeGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						26,"/v102/gathering/subscribe/giveup",
						giveUpRequestBean, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							26, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 获取推送消息未读总数
	 */
	public void getPushMessageCount() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The null case is left to postBaseBeenToHandler here rather than mapped to 999
				// inline.
				BaseBean baseBean = getBeansFromServer(35, "/message/count", 10000,"GET");

				postBaseBeenToHandler(baseBean, 35);
			}
		}).start();
	}
	
	/**
	 * 申请者放弃约见
	 */
	public void giveUpApplyGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						27,"/v102/gathering/apply/giveup",
						giveUpRequestBean, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							27, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	
	/**
	 * 放弃申请，需要原因
	 */
	public void giveUpReplyGatheringWithReason(final JoinGatheringGiveUpRequestBean102 giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						52, "/v102/gathering/reply/giveup",
						giveUpRequestBean, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							52, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}


	/**
	 * Posts to the same reply/giveup endpoint as giveUpReplyGatheringWithReason but with the bean
	 * that carries no reason. It reports under code 28 instead of 52.
	 */
	public void giveUpReplyGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						28, "/v102/gathering/reply/giveup",
						giveUpRequestBean, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							28, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}
	/**
	 * 同意某用户加入约见
	 */
	public void agreeGathering(final GatheringAgreeRequest gatheringAgreeRequest) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						29,"/gathering/agree",
						gatheringAgreeRequest, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							29, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}
	/**
	 * 申请见面请求
	 */
	public void applyGathering(final GatheringApplyRequestBean gatheringApplyRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean baseBean = postBeansFromServer(
						24,"/gathering/apply",
						gatheringApplyRequestBean, 10000,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							24, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 根据见面id获取回复列表
	 */
	public void getMeetingReplyList(final String meetingId, final int pageNo, final int pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// pageNo and pageSize are ints, so they drop into the path as plain digits.
				// meetingId is not encoded.
				BaseBean baseBean = getBeansFromServer(22, "/gathering/" + meetingId
								+ "/reply/" + pageNo + "/" + pageSize,
						10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							22, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 根据见面id获取申请列表
	 */
	public void getMeetingApplyList(final String meetingId, final int pageNo,final int pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Mirrors the reply list under code 23 and the /apply/ segment, with the same
				// paging and encoding rules.
				BaseBean baseBean = getBeansFromServer(
						23,
						"/gathering/" + meetingId + "/apply/" + pageNo + "/"
								+ pageSize, 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							23, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

}
