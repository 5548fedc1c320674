package com.fenlenor.yueju.net;

import android.os.Handler;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.CommentArticleReplyRequestBean;
import com.fenlenor.yueju.net.beans.CommentArticleRequestBean;
import com.fenlenor.yueju.net.beans.CommentTopicRequestBean;
import com.fenlenor.yueju.net.beans.UserCompletionRequestBean;
import com.fenlenor.yueju.net.beans.request.CommentTopicCommentRequestBean;
import com.fenlenor.yueju.net.beans.request.PublishMeetingFeedbackRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.ShareMeetingPraiseUserCommandRequestBean;

/**
 * Every request method follows one pattern. It starts a new thread, fetches a BaseBean and posts
 * the result to pageHandler as a Message. The message's what is the method's own code, or 999 when
 * the result is null. Each call gets its own thread with no queueing, so two calls made close
 * together can reply in either order. The UI side must not assume that replies arrive in the order
 * they were requested.
 */
public class YueJuHttpClient
{
	/**
	 * Must be non-null before any request method is called. It is dereferenced on the worker
	 * thread, and a null here throws there, not at the call site. The Handler's Looper decides
	 * which thread handles the replies.
	 */
	private Handler pageHandler;
	/**
	 *
	 * 文章详情
	 *
	 * @param articleId
	 * 		资讯ID
	 *
	 */

	public void getArticleDetail(final String articleId)
	{

		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(187, "/v400/article/detail/"+articleId, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(187, beans));
				}else{
					// A null result is reported as what 999 with a null obj. The 999 message does
					// not say which request failed, so a handler with several requests in flight
					// cannot tell them apart from this message alone.
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 对资讯评论内容发表评论
	 *
	 * @param commentArticleReplyRequestBean
	 *		回复实体
	 */
	public void commentArticleUserComment(final CommentArticleReplyRequestBean commentArticleReplyRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(186, "/v400/article/reply", commentArticleReplyRequestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(186, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 对文章资讯点评
	 * @param commentArticleRequestBean
	 */
	public void commentArticle(final CommentArticleRequestBean commentArticleRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(185, "/v400/article/comment", commentArticleRequestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(185, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 对观点话题(评论)内容发表评论
	 * @param commentTopicCommentRequestBean
	 */
	public void commentTopicUserComment(final CommentTopicCommentRequestBean commentTopicCommentRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(184, "/v400/topic/reply", commentTopicCommentRequestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(184, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 对观点话题内容发表评论
	 * @param commentTopicRequestBean
	 */
	public void commentTopic(final CommentTopicRequestBean commentTopicRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(183, "/v400/topic/comment", commentTopicRequestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(183, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取观点话题列表
	 */
	public void getTopicList(final boolean isOnlyComment, final boolean isOrderByReplyCount,final int commentCount, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Path segments come from plain string concatenation. Booleans render as
				// "true"/"false", and a null String renders as "null". For example,
				// getTopicList(false, true, -1, 1, 20) requests
				// "/v400/topic/list/false/true/-1/1/20".
				BaseBean beans = getBeansFromServer(182, "/v400/topic/list/"+isOnlyComment+"/"+isOrderByReplyCount+"/"+commentCount+"/"+pageNo+"/"+pageSize, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(182, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 *
	 * @param topicId 话题ID[必填]
	 * @param isOnlyComment 是否仅仅获取该话题的评论信息true：仅仅获取，false，获取时包括该话题内容[必填]
	 * @param isOrderByReplyCount 是否按照话题的评论数对评论内容排序true：按照评论数排序，false按照时间排[必填]
	 * @param commentCount 显示多少评论信息，-1：全部，0：只显示总评分，1：热门点评，大于1:显示其他数目[必填]
	 */
	public void getTopicDetail(final String topicId,final boolean isOnlyComment, final boolean isOrderByReplyCount, final int commentCount)
	{
		new Thread(){

			@Override
			public void run() {
				// Same concatenation rule. A topicId containing '/' adds extra path segments and
				// shifts every later parameter. Per the parameter notes, commentCount -1 asks for
				// all comments and 0 for the total score only.
				BaseBean beans = getBeansFromServer(181, "/v400/topic/detail/"+topicId+"/"+isOnlyComment+"/"+isOrderByReplyCount+"/"+commentCount, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(181, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取观点话题评论列表
	 * @param topicId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getTopicCommentList(final String topicId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(180, "/v400/topic/comment/list/"+topicId+"/"+pageNo+"/"+pageSize, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(180, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取资讯列表
	 * @param articleType
	 * @param articleId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getArticleListByArticleType(final String articleType, final String articleId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// articleId is a path segment between the type and the paging values. It must be
				// non-empty, or the path collapses to "//" and the segments no longer line up.
				BaseBean beans = getBeansFromServer(177, "/v400/article/list/type/"+articleType+"/"+articleId+"/"+pageNo+"/"+pageSize, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(177, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取资讯列表
	 * @param articleType
	 * @param angencyId
	 * @param articleId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getArticleListByArticleTypeAndAgencyId(final String articleType, final String angencyId, final String articleId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Reply code 178 sits between 177 and 179, which belong to neighbouring article
				// list methods. Handlers switch on the code, not on the order of methods in this
				// class.
				BaseBean beans = getBeansFromServer(178, "/v400/article/list/agency/"+articleType+"/"+angencyId+"/"+articleId+"/"+pageNo+"/"+pageSize, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(178, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取文章评论列表
	 * @param articleId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getArticleCommentList(final String articleId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(179, "/v400/article/comment/list/"+articleId+"/"+pageNo+"/"+pageSize, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(179, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取推荐专家列表
	 */
	public void getRecommendExpertList()
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(174, "/v400/expert/recommend", 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(174, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取推荐机构列表
	 */
	public void getRecommendAgencyList()
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(173, "/v400/agency/recommend", 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(173, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 根据所属领域获取专家列表
	 *
	 * @param fieldId领域ID
	 * @param pageNo页码
	 * @param pageSize页容量
	 */
	public void getExpertListByField(final String fieldId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(171, "/v400/expert/field/list/"+fieldId+"/"+pageNo+"/"+pageSize, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(171, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 *  根据所属机构获取专家列表
	 * @param agencyId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getExpertListByAgency(final String agencyId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(172, "/v400/expert/agency/list/"+agencyId+"/"+pageNo+"/"+pageSize, 10000,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(172, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取用户信息
	 * @param uid
	 */
	public void getUserInfo410InConversationDetail(final String uid)
	{
		new Thread(){

			@Override
			public void run() {
				// Same path as getUserInfo400, but replied as 239 instead of 170. The handler can
				// then route the same user detail to the conversation-detail screen without it
				// being mixed up with the basic-info reply.
				BaseBean beans = getBeansFromServer(239, "/v400/meplus/detail/"+ uid, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(239, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取用户基本信息
	 * @param uid
	 */
	public void getUserInfo400(final String uid)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(170, "/v400/meplus/detail/"+ uid, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(170, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 根据字典ID获取相应领域机构列表
	 *
	 * @param dicFieldsId 字典ID，若为0，则取所有的机构
	 * @param pageNo 页数
	 * @param pageSize 页大小
	 */
	public void getAgencyList(final String dicFieldsId,final int pageNo,final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Per the parameter note, a dicFieldsId of "0" lists agencies of every field. The
				// id is sent as text, so "0" must be passed as that exact string.
				BaseBean beans = getBeansFromServer(167, "/v400/agency/list/"+dicFieldsId+"/"+pageNo+"/"+pageSize, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(167, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获得首页数据
	 *
	 */
	public void getIndexPageData()
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(166, "/v440/home", 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(166, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * <p>
	 * 根据机构ID，获取机构详情
	 * </p>
	 *
	 * @param agencyId
	 *            机构ID
	 */
	public void getAgencyDetail(final String agencyId)
	{
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(165, "/v400/agency/detail/"+ agencyId, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(165, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 获取用户参加的会议个数
	 *
	 * @param uid
	 *            用户ID
	 * @param gType
	 *            会议类型:1个人会议列表，2机构会议列表，0个人会议列表和机构新会议列表
	 */
	public void get400UserGatheringCount(final String uid, final String gType)
	{
		new Thread(){

			@Override
			public void run() {
				// Per the parameter note, gType "0" combines personal and agency meetings for the
				// count. get400UserGatheringList documents only 1 and 2.
				BaseBean beans = getBeansFromServer(175, "/v400/meplus/gathering/count/"+uid+"/"+gType, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(175, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 获取个人会议列表
	 *
	 * @param uid
	 *            用户ID
	 * @param gType
	 *            会议类型：1个人会议列表，2机构会议列表[必填]
	 * @param listType
	 * 				列表类型:1：已参与列表，2：已评价列表，3：已发布列表[必填]
	 * @param  pageNo[必填]
	 * @param pageSize
	 * 				页大小[必填]
	 */
	public void get400UserGatheringList(final String uid, final String gType, final String listType, final String pageNo, final String pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// All five values are Strings here, unlike the int paging in other list methods.
				// pageNo and pageSize are placed in the path as the caller passes them, with no
				// number check.
				BaseBean beans = getBeansFromServer(176, "/v400/meplus/gathering/list/"+uid+"/"+gType+"/"+listType+"/"+pageNo+"/"+pageSize, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(176, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	public void send340FeedBackRlt(final PublishMeetingFeedbackRequestBean publishMeetingFeedbackRequestBean) {
		new Thread(){

			@Override
			public void run() {
				// Reply code 164 for the meeting feedback post. The body is sent as JSON through
				// postBeansFromServer.
				BaseBean beans = postBeansFromServer(164, "/v334/meplus/feedback", publishMeetingFeedbackRequestBean, 10000, "application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(164, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取当前正在发起，并且处于报名中的直播
	 *
	 * @param count
	 */
	public void getCurrentShareGatheringList(final int count) {
		new Thread(){

			@Override
			public void run() {
				// count is placed in the path as is. Its meaning for values 0 or below is decided
				// by the server.
				BaseBean beans = getBeansFromServer(154, "/v306/share/gathering/current/"+count, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(154, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * 获取首页轮播大图
	 *
	 */
	public void get320CommonCarouselList() {
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(152, "/v304/common/carousel/list", 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(152, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * 詳情分析
	 */
	public void sendRepairAnalysis(final YueJuAnalysisRequestBean requestBean) {
		new Thread(){

			@Override
			public void run() {
				// The repair and submit analysis calls post to different paths and reply as 150
				// and 151. One handler can serve both and still tell them apart.
				BaseBean beans = postBeansFromServer(150, "/openapi/analysis/repair/intro", requestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(150, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	public void sendSubmitAnalysis(final YueJuAnalysisRequestBean requestBean) {
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(151, "/openapi/analysis/submit/intro", requestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(151, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	public void sendShareMeetingPraiseCommand(final ShareMeetingPraiseUserCommandRequestBean requestBean) {
		new Thread(){

			@Override
			public void run() {
				// Reply code 149 for the share meeting like command.
				BaseBean beans = postBeansFromServer(149, "/share/meeting/like", requestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(149, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}

			}
		}.start();
	}

	public void bindWx(final String code, final String state) {
		new Thread() {
			@Override
			public void run() {
				// code and state are appended to the query string as they are, with no URL
				// encoding. Characters such as '&', '=' or '#' in either value would change how
				// the query is split.
				BaseBean beans = getBeansFromServer(147, "/wxapi/yjzz/app/callback/codeuri?code="+code+"&state="+state, 10000, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(147, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * 用户完善信息
	 * @param userCompletionRequestBean
	 */
	public void postUserCompletionInfo(final UserCompletionRequestBean userCompletionRequestBean)
	{
		// Uses a Runnable passed to Thread instead of a Thread subclass. It behaves the same as
		// the other methods: one new thread per call, replying as 148 or 999.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Reply code 148, posted as JSON to the meplus update path.
				BaseBean beans = postBeansFromServer(148, "/meplus/update", userCompletionRequestBean, 10000,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(148, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}).start();


	}
}
