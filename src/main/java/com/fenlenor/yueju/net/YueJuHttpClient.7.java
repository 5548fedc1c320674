package com.fenlenor.yueju.net;

import android.app.Activity;
import android.os.Handler;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ProjectDetailResponseBean;
import com.fenlenor.yueju.net.beans.RefuseExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.AcceptExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CancelExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CloseShareMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateProjectRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.DeleteRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.StatisticsRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPageUserNetworkStateRequest;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.LogUtil;

/**
 * 悦聚网络请求客户端
 * 
 */
public class YueJuHttpClient  {

	public static String BASE_URL = "http://" + AppContent.YUE_JU_HTTP_SERVER_IP;

	private Handler pageHandler;
	
	/**
	 * 上传通讯录
	 */
	public void uploadContactFile(final Activity activity,final String filePath) {
		new Thread() {
			public void run() {
				System.out.println("uploadContactFile : start upload");
				BaseBean bean = null;
					String uri = BASE_URL + "/sns/upload/contact";
					 bean =httpPostFile(activity, uri, filePath, "file.txt");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							212, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 获取通讯的联系人
	 */
	public void getContactFriend() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/sns/get/contact";
					bean = getBeansFromServer(213,
							uri, 10000, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									213,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 获取通讯地址录
	 */
	public void getAdressBook() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/sns/get/addressBook";
					bean = getBeansFromServer(214,
							uri, 10000, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									214,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 检查通讯地址录
	 */
	public void checkAdressBook() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/sns/check/addressBook";
					bean = getBeansFromServer(215,
							uri, 10000, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									215,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 发送消息发送接口
	 */
	public void imSendCheck(final String type,final String id) {
		new Thread(new Runnable() {
			public void run() {
				BaseBean bean = null;
				
					String uri = "/v400/meplus/send/check/"+type+"/"+id;
					bean = getBeansFromServer(506,
							uri, 10000, "GET");

				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									506,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
				System.out.println("baseBean=="+(bean==null));
			}
		}).start();
	}
	
	/**
	 * im接收消息发送接口
	 */
	public void imReceiveCheck(final String type,final String id) {
		new Thread(new Runnable() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/meplus/receive/check/"+type+"/"+id;
					bean = getBeansFromServer(507,
							uri, 10000, "GET");
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									507,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
				System.out.println("baseBean=="+(bean==null));
			}
		}).start();
	}
	
	/**
	 * 获取专家的业务领域信息
	 */
	public void getExpterFieldInfo() {
		new Thread(new Runnable() {
			public void run() {
				BaseBean bean = null;
					String uri = "/dict/field/list2b";
					bean = getBeansFromServer(211,
							uri, 10000, "GET");
				LogUtil.show("jsontoobject", " field baseBean is null????"+(bean==null));

				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									211,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
				System.out.println("baseBean=="+(bean==null));
			}
		}).start();
	}
	
	/**
	 * 获取待响应的会议统计
	 */
	public void getExpertMeetingMembers() {
		new Thread() {
			@Override
			public void run() {
				BaseBean bean = null;
					String uri = "/v103/message/unaccepted/expertMeeting";
					bean = getBeansFromServer(
							210,
							uri, 10000, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									210,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 查看专家会议成员及邀请状态
	 */
	public void getExpertMeetingMembers(final String gatheringId) {
		new Thread() {
			public void run() {

				BaseBean bean = null;
					String uri = "/v400/expertMeeting/members/" + gatheringId;
					bean = getBeansFromServer(202,
							uri, 10000, "GET");

				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							202, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	

	/**
	 * 加入会议
	 */
	public void expertMeetingLogin(final String gatheringId) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/expert/meeting/login/" + gatheringId;
					bean = getBeansFromServer(204,
							uri, 10000, "GET");

				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							204, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	/**
	 * 查询目前会议布局
	 */
	public void getMeetingNetWork(final String gid, final String mid) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/expert/meeting/network/" + gid + "/" + mid;
					bean = getBeansFromServer(
							205, uri,
							10000, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							205, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 修改会议布局
	 */
	public void updateMeetingExpertWork(final UpdateShareMeetingPageUserNetworkStateRequest info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/expert/meeting/network";
					bean = postBeansFromServer(206,
							uri, info, 10000,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							206, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	
	/**
	 * 结束会议
	 */
	public void expertMeetingClose(final CloseShareMeetingRequestBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/expert/meeting/close";
					bean = postBeansFromServer(207,
							uri, info, 10000,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							207, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	public void getGatheringStatus(final long gid) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/expert/meeting/gathering/status/" + gid;
					bean = getBeansFromServer(208,
							uri, 10000,
							"GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							208, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 拒绝专家会议
	 * 
	 * @param info
	 */
	public void refuseExpertMeeting(final RefuseExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expertMeeting/refuse";
					bean = postBeansFromServer(201,
							uri, info, 10000,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							201, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}
	
	/**
	 * 接受专家会议
	 * 
	 * @param info
	 */
	public void acceptExpertMeeting(final AcceptExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expertMeeting/accept";
					bean = postBeansFromServer(200,
							uri, info, 10000,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							200, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}

	/**
	 * 取消预约
	 * 
	 * @param info
	 */
	public void cancelExpertMeeting(final CancelExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expertMeeting/cancel";
					bean = postBeansFromServer(199,
							uri, info, 10000,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							199, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}

	/**
	 * 创建会议
	 * 
	 * @param info
	 */
	public void createExpertMeeting(final CreateExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expertMeeting/create";
					bean = postBeansFromServer(198,
							uri, info, 10000,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							198, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}

	/**
	 * 获取其他用户历史预约
	 */
	public void getOtherUserExpertMeetingHistoryList(final int uid,final int pageNo,final int pageSize) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expertMeeting/his/history/" + uid + "/" + pageNo + "/" + pageSize;
					bean = getBeansFromServer(
							196, uri,
							10000, "GET");

				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							196, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
		
		
	}
	
	/**
	 * 获取我的历史会议
	 */
	public void getMyExpertMeetingHistoryList(final int year, final int month,final int pageNo,final int pageSize) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expertMeeting/my/history/"+ year + "/" + month + "/" + pageNo + "/" + pageSize;
					bean = getBeansFromServer(
							196, uri,
							10000, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							196, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取我的会议
	 */
	public void getMyExpertMeetingList() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expertMeeting/my/now";
					bean = getBeansFromServer(
							195, uri,
							10000, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							195, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 创建需求
	 * 
	 * @param info
	 */
	public void createProjectRequirement(
			final CreateProjectRequirementRequestBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expert/projectRequirement/create";
					bean = postBeansFromServer(189,
							uri, info, 10000,
							"application/json", "POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							189, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 更新需求
	 */
	public void updateProjectRequirement(
			final ProjectDetailResponseBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expert/projectRequirement/update";
					bean = postBeansFromServer(190,
							uri, info, 10000,
							"application/json",
							"POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							190, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 删除需求
	 */
	public void deleteProjectRequirement(
			final DeleteRequirementRequestBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expert/projectRequirement/delete";
					bean = postBeansFromServer(191,
							uri, info, 10000,
							"application/json", "POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							191, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取需求详情
	 */
	public void getRequirementDetail(final String requirementId) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expert/projectRequirement/detail/sendId/"
							+ requirementId;
					bean = getBeansFromServer(
							203, uri,
							10000,
							"GET");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							203, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();

	}

	/**
	 * 获取需求详情
	 */
	public void getProjectDetail(final String topicId) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/v400/expert/projectRequirement/detail/" + topicId;
					bean = getBeansFromServer(
							192, uri,
							10000, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							192, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取需求列表
	 */
	public void getProjectList() {
		 new Thread() {
				public void run() {
					 BaseBean bean = null;
						String uri = "/v400/expert/projectRequirement/list";
						bean = getBeansFromServer(
								193, uri,
								10000, "GET");
    
					if (bean != null) {
						pageHandler.sendMessage(pageHandler.obtainMessage(
								193, bean));
					} else {
						pageHandler.sendMessage(pageHandler.obtainMessage(
								999, bean));
					}
				}
			}.start();
	}

	/**
	 * 统计我的需求
	 */
	public void sendRequirement(final StatisticsRequirementRequestBean info) {
		new Thread() {
			public void run() {
				 BaseBean bean = null;
					String uri = "/v400/expert/projectRequirement/send";
					bean = postBeansFromServer(
							194, uri, info,
							10000,
							"application/json",
							"POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							194, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取IM的token
	 */
	public void getIMToken(final String uid) {
		new Thread() {
			public void run() {
				 BaseBean bean = null;
					String uri = "/v400/im/token/" + uid;
					bean = getBeansFromServer(188, uri,
							10000,
							"GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							188, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
}
