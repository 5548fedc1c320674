package com.fenlenor.yueju.net;
import android.os.Handler;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardGetRequestBean;
import com.fenlenor.yueju.net.beans.request.CancelCollectProductRequestBean;
import com.fenlenor.yueju.net.beans.request.CollectProductRequestBean;
import com.fenlenor.yueju.net.beans.request.CommentProductRequestBean;
import com.fenlenor.yueju.net.beans.request.OrganizationProductListByAgencyIdRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductAdviceRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductAssessmentShareRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductCollectionListRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductDemandRequestBean;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends every request on its own new thread and reports the outcome to pageHandler as a Message.
 * The message's what is the request code, and its obj is the returned bean.
 */
public class YueJuHttpClient {

    /**
     * Must be set before any request method is called. Each worker thread dereferences it without
     * a null check, so a missing handler throws on that background thread and the result is lost.
     */
    private Handler pageHandler;


    /**
     * 获取机构设置的相关产品
     */
    public void getOrganizationRelatedProduct(final String productId) {

        // Results are posted from a worker thread, so they reach the handler on the handler's own
        // looper thread. When several requests run at once, their results may arrive in any order.
        new Thread() {
            @Override
            public void run() {

                // productId is pasted into the path without encoding. It should hold only
                // characters that are valid in a URL path segment.
                BaseBean baseBean = getBeansFromServer(309, "/v630/product/related/" + productId, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(309, baseBean));
                } else {
                    // A null bean is reported under the shared code 999 with a null obj. Handlers
                    // for 999 cannot tell which request failed and must not read obj.
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }



    /**
     * product_fields /v620/product/fields/{timestamp} 获得威客信息的相关属性域列表
     */
    public void getProductFields(final long timestamp) {

        new Thread() {
            @Override
            public void run() {

                // The timestamp becomes the last path segment as its decimal digits. For example,
                // 0 gives "/v620/product/fields/0".
                BaseBean baseBean = getBeansFromServer(299, "/v620/product/fields/" + timestamp, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(299, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * /v620/product/industry/{timestamp}
     */
    public void getProductIndustry(final long timestamp) {

        new Thread() {
            @Override
            public void run() {

                // The timestamp becomes the last path segment as its decimal digits, the same way
                // as in getProductFields.
                BaseBean baseBean = getBeansFromServer(300, "/v620/product/industry/" + timestamp, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(300, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取需求详情/v630/product/demand/detail/{id}
     */
    public void getImDemandDetail(final long id) {

        new Thread() {
            @Override
            public void run() {

                BaseBean baseBean = getBeansFromServer(307, "/v630/product/demand/detail/" + id, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(307, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 从IM发起需求/v630/product/im/demand
     */
    public void submitIMDemand(final ProductDemandRequestBean productDemandRequestBean) {

        new Thread() {
            @Override
            public void run() {

                // The bean is sent as the request body with the content type "application/json".
                // This is the same call shape productDemand uses, but it goes to the IM path and
                // reports under 306 instead of 301.
                BaseBean baseBean = postBeansFromServer(306, "/v630/product/im/demand", productDemandRequestBean, 10000, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(306, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 发需求/v620/product/demand
     */
    public void productDemand(final ProductDemandRequestBean productDemandRequestBean) {

        new Thread() {
            @Override
            public void run() {

                // Same body and content type as submitIMDemand, but it posts to the plain demand
                // path and reports under 301.
                BaseBean baseBean = postBeansFromServer(301, "/v620/product/demand", productDemandRequestBean, 10000, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(301, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 搜索
     * keyWord
     * pageNo  页数
     * pageSize  每页大小
     * fieldIds = 1-3-5 威客领域Id
     */
    public void classifySearch2(final String keyWord, final int pageNo, final int pageSize,final  int[] fieldIds) {
        // Same as classifySearch except for the code, 305 here and 302 there. The handler can only
        // tell the two result streams apart by that code, so keep the codes distinct if either is
        // changed.
        new Thread() {
            @Override
            public void run() {
                String kStr = "";
                try {
                    // The keyword is percent-encoded because it goes into the query string, where
                    // spaces, '&' or non-ASCII text would otherwise break the URL. UTF-8 is a
                    // charset every Java platform must support, so the catch is not expected to
                    // run. If it did, kStr would stay empty and the search would go out with no
                    // keyword.
                    kStr = URLEncoder.encode(keyWord, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String reqUrl = "/v410/search/list/productSearch"+"?keyword=" + kStr + "&pageNo=" + pageNo + "&pageSize=" + pageSize+"&fieldIds=";
                // Joins the ids with '-' and no leading dash. For example, {1, 3, 5} gives
                // "fieldIds=1-3-5". An empty array leaves "fieldIds=" with no value, and a null
                // array throws before any request is sent.
                for(int i=0;i<fieldIds.length;i++){
                    if(i!=0){
                        reqUrl +="-"+fieldIds[i];
                    }else{
                        reqUrl +=fieldIds[i];
                    }
                }
                BaseBean baseBean = getBeansFromServer(305, reqUrl, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(305, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 搜索
     * keyWord
     * pageNo  页数
     * pageSize  每页大小
     * fieldIds = 1-3-5 威客领域Id
     */
    public void classifySearch(final String keyWord, final int pageNo, final int pageSize,final  int[] fieldIds) {
        // Same as classifySearch2 except for the code, 302 here and 305 there. The handler can
        // only tell the two result streams apart by that code, so keep the codes distinct if
        // either is changed.
        new Thread() {
            @Override
            public void run() {
                String kStr = "";
                try {
                    // The keyword is percent-encoded because it goes into the query string, where
                    // spaces, '&' or non-ASCII text would otherwise break the URL. UTF-8 is a
                    // charset every Java platform must support, so the catch is not expected to
                    // run. If it did, kStr would stay empty and the search would go out with no
                    // keyword.
                    kStr = URLEncoder.encode(keyWord, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String reqUrl = "/v410/search/list/productSearch"+"?keyword=" + kStr + "&pageNo=" + pageNo + "&pageSize=" + pageSize+"&fieldIds=";
                // Joins the ids with '-' and no leading dash. For example, {1, 3, 5} gives
                // "fieldIds=1-3-5". An empty array leaves "fieldIds=" with no value, and a null
                // array throws before any request is sent.
                for(int i=0;i<fieldIds.length;i++){
                    if(i!=0){
                        reqUrl +="-"+fieldIds[i];
                    }else{
                        reqUrl +=fieldIds[i];
                    }
                }
                BaseBean baseBean = getBeansFromServer(302, reqUrl, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(302, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 热门搜索
     */
    public void hotSearch(final String keyWord, final int pageNo, final int pageSize,final  int[] fieldIds) {
        new Thread() {
            @Override
            public void run() {
                String reqUrl = "";
                try {
                    // The keyword is percent-encoded because it goes into the query string. The
                    // whole path is built inside the try, so if encoding failed, reqUrl would keep
                    // its empty start value.
                    reqUrl = "/v410/search/list/hotSearch" +"?keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&pageNo=" + pageNo + "&pageSize=" + pageSize+"&fieldIds=";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Joins the ids with '-' and no leading dash. For example, {2, 7} gives
                // "fieldIds=2-7". An empty array leaves "fieldIds=" with no value, and a null
                // array throws before any request is sent.
                for(int i=0;i<fieldIds.length;i++){
                    if(i!=0){
                        reqUrl +="-"+fieldIds[i];
                    }else{
                        reqUrl +=fieldIds[i];
                    }
                }
                BaseBean baseBean = getBeansFromServer(304, reqUrl, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(304, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 直播列表
     */
    public void getLifeList(final int pageNo, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                // Page number and size are path segments here rather than query parameters. For
                // example, page 1 of 20 gives "/live/list/1/20".
                BaseBean baseBean = getBeansFromServer(296, "/live/list/" + pageNo + "/" + pageSize, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(296, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 直播详情
     */
    public void getLifeDetail(final int liveId) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(297, "/v632/live/detail/" + liveId, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(297, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * long productId,int pageNo, int pageSize, int sortType
     */
    public void getCommentProductList600(final long productId,final int pageNo, final int pageSize, final int sortType) {


        new Thread() {
            @Override
            public void run() {
                // The four values fill the path in a fixed order: product, page, size, sort. For
                // example, 8, 1, 10, 0 gives ".../list/8/1/10/0". Swapping arguments still
                // produces a valid-looking URL, so the order matters.
                BaseBean baseBean = getBeansFromServer(295, "/v600/product/assessment/list/" + productId + "/" + pageNo + "/" + pageSize +"/"+sortType, 10000, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(295, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();

    }

    /**
     * 按机构Id获取产品列表
     */
    public void getOrganizationProductListByAgencyId(final OrganizationProductListByAgencyIdRequestBean organizationProductListByAgencyIdRequestBean) {


        new Thread() {
            @Override
            public void run() {
                // The agency id, page number and page size are read from the bean once, when the
                // thread runs. Any change the caller makes to the bean before then is what gets
                // sent.
                BaseBean baseBean = getBeansFromServer(293, "/v500/product/list/agency/" + organizationProductListByAgencyIdRequestBean.getAgencyId() + "/" + organizationProductListByAgencyIdRequestBean.getPageNo() + "/" + organizationProductListByAgencyIdRequestBean.getPageSize(), 10000, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(293, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();


    }

    /**
     * 产品建议
     */
    public void productAdvice(final ProductAdviceRequestBean productAdviceRequestBean) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(292, "/product/advice", productAdviceRequestBean, 10000, "application/json", "POST");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(292, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 评论分享
     */
    public void productAssessmentShare(final ProductAssessmentShareRequestBean productAssessmentShareRequestBean) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(290, "/product/assessment/share", productAssessmentShareRequestBean, 10000, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(290, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获得产品卡片
     */
    public void organizationProductRewardGet(final OrganizationProductRewardGetRequestBean organizationProductRewardGetRequestBean) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(289, "/product/reward/get", organizationProductRewardGetRequestBean, 10000, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(289, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 产品卡片信息
     */
    public void organizationProductRewardInfo() {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(288, "/product/reward/info", 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(288, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 产品卡片是否开放
     */
    public void organizationProductRewardIsOpen() {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(287, "/product/reward/isOpen", 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(287, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取用户的产品评价数量
     */
    public void getProductAssessmentCount(final String userId) {
        new Thread() {
            @Override
            public void run() {
                // userId is a String placed straight into the path, so a null value becomes the
                // text "null" in the URL.
                BaseBean baseBean = getBeansFromServer(286, "/product/assessment/count/" + userId, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(286, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 产品收藏列表
     */
    public void productCollectionList(final ProductCollectionListRequestBean productCollectionListRequestBean) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(285, "/product/collection/list", productCollectionListRequestBean, 10000, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(285, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 是否已收藏该产品/product/isCollected/
     */
    public void isCollectProduct(final String productId) {
        new Thread() {
            @Override
            public void run() {
                // productId is placed straight into the path, so a null value becomes the text
                // "null" in the URL.
                BaseBean baseBean = getBeansFromServer(284, "/product/isCollected/"+productId, 10000, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(284, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 取消收藏/product/cancel/collect
     */
    public void cancelCollectProduct(final CancelCollectProductRequestBean cancelCollectProductRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // Cancelling uses its own request code, 283, separate from collectProduct's 282.
                // This lets the handler tell which action finished.
                BaseBean baseBean = postBeansFromServer(283, "/product/cancel/collect", cancelCollectProductRequestBean, 10000, "application/json", "POST");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(283, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 收藏/product/collect
     */
    public void collectProduct(final CollectProductRequestBean collectProductRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // Collecting reports under 282. Keep it distinct from 283 so cancel and collect
                // results are not confused.
                BaseBean baseBean = postBeansFromServer(282, "/product/collect", collectProductRequestBean, 10000, "application/json", "POST");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(282, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 获取用户评论产品列表 /product/person/assessment/list/{userId}/{pageNo}/{pageSize}
     */
    public void getMyCommentProductList(final long otherUserId,final  int pageNo, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                // The id here may belong to another user, not only the current one, despite the
                // method name.
                BaseBean baseBean = getBeansFromServer(281, "/product/person/assessment/list/" + otherUserId + "/" + pageNo + "/" + pageSize, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(281, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }
    /**
     * 修改产品评论/product/assessment/change
     */
    public void productAssessModify(final CommentProductRequestBean commentProductRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // The edited assessment reuses CommentProductRequestBean as its body and reports
                // under 280.
                BaseBean baseBean = postBeansFromServer(280, "/product/assessment/change", commentProductRequestBean, 10000, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(280, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 获取评价详情/product/assessment/detail/{assessmentId}
     */
    public void getCommentProductDetail(final String assessmentId) {
        new Thread() {
            @Override
            public void run() {
                // assessmentId is placed straight into the path. A null value becomes the text
                // "null" in the URL.
                BaseBean baseBean = getBeansFromServer(279,"/product/assessment/detail/"+assessmentId, 10000, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(279, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取评价列表/product/assessment/list/
     */
    public void getCommentProductList(final String productId, final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                // The page arguments are Strings and are used exactly as given. For example, "1"
                // and "20" give ".../list/{productId}/1/20".
                BaseBean baseBean = getBeansFromServer(278, "/product/assessment/list/" + productId + "/" + pageNo + "/" + pageSize, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(278, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }
    /**
     * 是否有评价过该产品/product/isAssessed/
     */
    public void isCommentProduct(final String productId) {
        new Thread() {
            @Override
            public void run() {
                // productId is placed straight into the path. A null value becomes the text "null"
                // in the URL.
                BaseBean baseBean = getBeansFromServer(277,"/product/isAssessed/"+productId, 10000, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(277, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

}
