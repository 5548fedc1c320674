package com.fenlenor.yueju.net;

import android.os.Handler;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.CancelCollectionVoiceAlbumRequestBean;
import com.fenlenor.yueju.net.beans.CollectionVoiceAlbumRequestBean;
import com.fenlenor.yueju.net.beans.CommentArticleReplyRequestBean;
import com.fenlenor.yueju.net.beans.request.CommentAudio430RequestBean;
import com.fenlenor.yueju.net.beans.request.CommentProductRequestBean;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.net.beans.request.JoinOrQuitGroupRequestBean;
import com.fenlenor.yueju.net.beans.request.MobileBindWxRequestBean;
import com.fenlenor.yueju.net.beans.request.ModifyGroupNameRequestBean;
import com.fenlenor.yueju.net.beans.request.OrganizationProductListRequestBean;
import com.fenlenor.yueju.net.beans.request.SendGroupRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.TopicCommentDoLikeRequestBean;
import com.fenlenor.yueju.net.beans.request.WriteCommentProductRequestBean;
import com.fenlenor.yueju.util.EncryptionUtil;

/**
 * Each public method starts its own thread, makes one blocking request with a 10000 timeout, and
 * posts exactly one message to pageHandler. That message carries the method's own code and the
 * BaseBean on success, or code 999 on failure. Because 999 is shared, a page running several calls
 * at once cannot tell from the code alone which one failed. pageHandler must be set before any
 * call, or the worker thread throws on send.
 */
public class YueJuHttpClient {

	// Receives the results; message code 999 marks a failed request.
	private Handler pageHandler;

	/**
	 * Posts the new product review JSON to the v635 endpoint. The reply arrives as message 313.
	 */
	public void productWriteAssess(final WriteCommentProductRequestBean commentProductRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v635/product/assess/new";
				BaseBean baseBean = postBeansFromServer(
						313, url, commentProductRequestBean,
						10000, "application/json", "POST");
				// A null result is the only failure signal checked here. The 999 message carries
				// that same null as obj, so handlers must not read it as a BaseBean.
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							313, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();

	}

	/**
	 * Posts to the older unversioned assess path. Its code, 276, differs from productWriteAssess,
	 * so handlers can tell the two apart.
	 */
	public void productAssess(final CommentProductRequestBean commentProductRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/assess";
				BaseBean baseBean = postBeansFromServer(
						276, url, commentProductRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							276, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * The request bean carries the list filters. The reply arrives as message 273.
	 */
	public void getOrganizationProductList(
			final OrganizationProductListRequestBean organizationProductListRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/list";
				BaseBean baseBean = postBeansFromServer(
						273, url, organizationProductListRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							273, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Fields the current user follows. The reply arrives as 308, while the unversioned field list
	 * below uses 274.
	 */
	public void getMyConcernedOrganizationProductFields() {
		new Thread() {
			@Override
			public void run() {
				String url = "/v630/product/collection/fields";
				BaseBean baseBean = getBeansFromServer(
						308, url, 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							308, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	public void getOrganizationProductFields() {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/fields";
				BaseBean baseBean = getBeansFromServer(
						274, url, 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							274, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * productId is joined into the path as is, with no encoding. A null id becomes the literal
	 * text "null" in the URL.
	 */
	public void getOrganizationProductDetail(final String productId) {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/detail/" + productId;
				BaseBean baseBean = getBeansFromServer(
						275, url, 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							275, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Like and unlike share one bean type but use separate paths and codes, 270 and 271.
	 */
	public void topicCommentDoLike(final TopicCommentDoLikeRequestBean topicCommentDoLikeRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v432/topic/comment/do/like";
				BaseBean baseBean = postBeansFromServer(
						270, url, topicCommentDoLikeRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							270, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	public void topicCommentCancelLike(final TopicCommentDoLikeRequestBean topicCommentDoLikeRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v432/topic/comment/cancel/like";
				BaseBean baseBean = postBeansFromServer(
						271, url, topicCommentDoLikeRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							271, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Path order is topicId, then pageNo, then pageSize. The ints are written in decimal, so page
	 * 2 of 20 gives ".../list/<topicId>/2/20". The reply arrives as 272.
	 */
	public void getTopicCommentList431(final String topicId, final int pageNo,
									   final int pageSize) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v432/topic/comment/list/" + topicId + "/" + pageNo + "/" + pageSize;
				BaseBean baseBean = getBeansFromServer(
						272, url, 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							272, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * The reply arrives as 269.
	 */
	public void getCurrentUserMobile() {
		new Thread() {
			@Override
			public void run() {
				String url = "/v430/common/mobile";
				BaseBean baseBean = getBeansFromServer(
						269, url, 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							269, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Asks the server for a voice verification code. The reply arrives as 268.
	 */
	public void getVoiceCode(final GetVerifyRequestBean verifyRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v430/common/voice/code";
				BaseBean baseBean = postBeansFromServer(
						268, url, verifyRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							268, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

    /**
     * Collect and cancel take different bean types and answer with 265 and 266.
     */
    public void collectionAlbum(final CollectionVoiceAlbumRequestBean collectionVoiceAlbumRequestBean) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/collection/album/create";
                BaseBean baseBean = postBeansFromServer(
                        265, url, collectionVoiceAlbumRequestBean,
                        10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            265, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    public void cancelCollectionAlbum(final CancelCollectionVoiceAlbumRequestBean cancelCollectionVoiceAlbumRequestBean) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/collection/album/cancel";
                BaseBean baseBean = postBeansFromServer(
                        266, url, cancelCollectionVoiceAlbumRequestBean,
                        10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            266, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * All three arguments are Strings placed straight into the path in the order pageNo, pageSize,
     * isSort. A null one is written as "null". The reply arrives as 267.
     */
    public void getAlbumList(final String pageNo, final String pageSize, final String isSort) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/collection/album/list/" + pageNo + "/" + pageSize + "/" + isSort;
                BaseBean baseBean = getBeansFromServer(
                        267, url, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            267, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * code and state come from the WeChat callback and go into the path unencoded. Characters such
     * as "/" in either value would change the path. The reply arrives as 262.
     */
    public void commitWxCode(final String code, final String state) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/sys/wx/callback/codeuri/" + code + "/" + state;
                BaseBean baseBean = getBeansFromServer(
                        262, url, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            262, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Sends the WeChat registration or login request. Unlike the other calls, the bean is turned
     * into JSON here, encrypted, and posted as a string through postBeansFromServerForLR2. The
     * reply goes to the handler as message 263.
     */
    public void mobileBindWx(final MobileBindWxRequestBean mobileBindWxRequestBean) {
        new Thread() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // Gson writes the bean's fields as JSON. The encrypted form of this text is what
                // goes on the wire, not the bean itself.
                String data = gson.toJson(mobileBindWxRequestBean);
                String encryptJSON = null;
                // If encryption throws, the trace is printed and encryptJSON stays null. The
                // request below is still made with that null body, so callers get either 263 or
                // 999, never an exception.
                try {
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String url = "/v430/sys/wx/regAndLogin";
                BaseBean baseBean = postBeansFromServerForLR2(
                        263, url, encryptJSON, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            263, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Takes no bean, so no body is built. It goes through getBeansFromServer but passes "POST" as
     * the method. Keep that argument if the endpoint is moved, since it decides the verb sent.
     */
    public void cancleBindWx() {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/sys/wx/bind/remove";
                BaseBean baseBean = getBeansFromServer(
                        264, url, 10000, "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            264, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The reply arrives as 261.
     */
    public void getCommonHomePopup() {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/common/home/popup";
                BaseBean baseBean = getBeansFromServer(
                        261, url, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            261, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Path is pageNo then pageSize, for example ".../list/1/10". The reply arrives as 256.
     */
    public void getAudioList430(final int pageNo, final int pageSize){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/list/"+pageNo+"/"+pageSize ;
                BaseBean baseBean = getBeansFromServer(
                        256, url, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            256, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * albumId is concatenated unencoded. The reply arrives as 257.
     */
    public void getAudioDetail430(final String albumId){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/detail/"+albumId ;
                BaseBean baseBean = getBeansFromServer(
                        257, url, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            257, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The reply arrives as 258.
     */
    public void commentAudio(final CommentAudio430RequestBean commentAudio430RequestBean){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/comment";
                BaseBean baseBean = postBeansFromServer(
                        258, url, commentAudio430RequestBean,
                        10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            258, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Reuses the article reply bean type for audio replies. The reply arrives as 259.
     */
    public void replyCommentAudio(final CommentArticleReplyRequestBean commentAudioReplyRequestBean){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/comment/reply";
                BaseBean baseBean = postBeansFromServer(
                        259, url, commentAudioReplyRequestBean,
                        10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            259, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Path order is albumId, pageNo, pageSize. The reply arrives as 260.
     */
    public void getAudioCommentList430(final String albumId, final int pageNo,
                                   final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/comment/list/" + albumId + "/" + pageNo + "/" + pageSize;
                BaseBean baseBean = getBeansFromServer(
                        260, url, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            260, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

	/**
	 * The reply arrives as 255.
	 */
	public void sendGroupRequirement(final SendGroupRequirementRequestBean sendGroupRequirementRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/requirement/send";
				BaseBean baseBean = postBeansFromServer(
						255, url, sendGroupRequirementRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							255, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * A third path segment, count, follows pageNo and pageSize, for example ".../list/1/20/5". The
	 * reply arrives as 254.
	 */
	public void getGroupList420(final int pageNo, final int pageSize, final int count){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/list/"+pageNo+"/"+pageSize+"/"+count ;
				BaseBean baseBean = getBeansFromServer(
						254, url, 10000, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							254, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Join, quit and member removal all send the same JoinOrQuitGroupRequestBean. Only the path
	 * and the codes differ: 248, 249 and 250.
	 */
	public void joinImGroup(final JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/join";
				BaseBean baseBean = postBeansFromServer(
						248, url, joinOrQuitGroupRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							248, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	public void quitImGroup(final JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/quit";
				BaseBean baseBean = postBeansFromServer(
						249, url, joinOrQuitGroupRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							249, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Uses the member/remove path with the join/quit bean. The reply arrives as 250.
	 */
	public void removeImGroup(final JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/member/remove";
				BaseBean baseBean = postBeansFromServer(
						250, url, joinOrQuitGroupRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							250, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * The reply arrives as 251.
	 */
	public void modifyImGroup(final ModifyGroupNameRequestBean modifyGroupNameRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/name/modify";
				BaseBean baseBean = postBeansFromServer(
						251, url, modifyGroupNameRequestBean,
						10000, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							251, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

}
