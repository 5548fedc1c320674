package com.fenlenor.yueju.net;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.net.beans.request.PostFieldsIds;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.EncryptionUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.SecretUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 直接请求服务器获取数据的类
 */
public class YueJuHttpClient  {
    public static String BASE_URL="http://"+AppContent.YUE_JU_HTTP_SERVER_IP;

    private Handler pageHandler;
	public static String SESSION_ID = null;

    public void getMeetingDictionaryList(){
        new Thread(new Runnable() {

            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        505
                        , "/dict/price/list"
                        , 10000
                        , "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(505,
                            baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
                System.out.println("baseBean==" + (baseBean == null));

            }
        }).start();
    }
    
    
    
    /**
     * 上传约聚Field信息
     * @param postFieldsIds
     * @param flag_post_put
     */
    public void postFiledInfo(final PostFieldsIds postFieldsIds,final int flag_post_put){
        switch (flag_post_put) {
        case 0:
            new Thread(new Runnable() {
                @Override
                public void run() {

                    BaseBean baseBean = postData(postFieldsIds, "POST");

                    System.out.println("fieldbasebeen====" + (baseBean == null));

                    if (baseBean != null) {
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        2, baseBean));
                    } else
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        999, baseBean));
                    System.out.println("baseBean==" + (baseBean == null));
                    if (baseBean != null) {
                        System.out.println("filedActivity commit data------>" + baseBean.getMeta().getMessage());
                    }
                }
            }).start();

            break;

        case 1:
            new Thread(new Runnable() {
                @Override
                public void run() {

                    BaseBean baseBean = postData(postFieldsIds, "POST");

                    System.out.println("fieldbasebeen====" + (baseBean == null));

                    if (baseBean != null) {
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        2, baseBean));
                    } else
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        999, baseBean));

                    System.out.println("baseBean==" + (baseBean == null));
                    if (baseBean != null) {
                        System.out.println("filedActivity commit data------>" + baseBean.getMeta().getMessage());
                    }
                }
            }).start();
            break;
        }

        
    }
    /**
     * 做真实的请求
     * @param postUserinfo
     * @param type
     * @return
     */
    private BaseBean postData(PostFieldsIds postUserinfo, String type){

        LogUtil.show("fieldlog", type);
        Gson gson = new Gson();
        String postContent = gson.toJson(postUserinfo);
        System.out.println("postContent==" + postContent);
        BaseBean baseBean = postBeansFromServer(
                2, "/meplus/update", postUserinfo,
                10000, "application/json", type);
        System.out.println("fieldbasebeen====" + (baseBean == null));
        return baseBean;
    
    }
    /**
     * 得到约聚的领域数据
     */
    public void getFieldInfo(){
    	new Thread(new Runnable() {
			
			@Override
			public void run() {

		        BaseBean baseBean = getBeansFromServer(
		                2
		                , "/dict/field/list"
		                , 10000
		                , "GET");
		        LogUtil.show("jsontoobject", " field baseBean is null????"+(baseBean==null));
		        if (baseBean != null) {
		            pageHandler.sendMessage(pageHandler.obtainMessage(11,
		                    baseBean));
		        } else {
		            pageHandler.sendMessage(pageHandler.obtainMessage(
		                    999, baseBean));
		        }
		        System.out.println("baseBean==" + (baseBean == null));

			}
		}).start();
    }
  
    /**
     * 得到期首页的中评论数据
     * @param meetingId  期id
     * @param pageInfo  分页数据对象
     */
    public void getMeetingCommentList(final String meetingId,final PageInfo pageInfo) {
        new Thread() {
            @Override

            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        503,
                        "/gathering/comment/list" + "/" + meetingId
                                + "/" + pageInfo.getPageNo() + "/"
                                + pageInfo.getPageSize(), 10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler
                            .sendMessage(pageHandler.obtainMessage(
                                    503, baseBean));
                } else
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
            }
        }.start();
    }

    /**
     * 得到期首页的数据
     * @param meetingId 期id
     */
    public void getMeetingDetail(final String meetingId) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        501,
                        "/gathering" + "/" + meetingId,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler
                            .sendMessage(pageHandler.obtainMessage(
                                    501, baseBean));
                } else
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));

            }
        }.start();

    }

    /**
     * 得到个人信息的详细信息
     * @param uid 用户id
     */
    public void getUserDetailsInfo(final String uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        21,
                        "/v300/meplus/detail" + "/" + uid, 10000,
                        "GET");
                postBaseBeenToHandler(baseBean, 21);

            }
        }).start();

    }
    /**
     * 得到个人信息的基本信息
     * @param uid
     */
    public void getUserBaseInfo(final String uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        20, "/v230/meplus" + "/" + uid,
                        10000, "GET");
                postBaseBeenToHandler(baseBean, 20);
            }
        }).start();
    }

    
    /**
     * 解析完成后的bean传送给handler
     * @param baseBean 返回的数据bean
     * @param action 请求类型及id
     */
    protected void postBaseBeenToHandler(BaseBean baseBean,
            int action) {
        if (baseBean != null) {
            pageHandler
                    .sendMessage(pageHandler.obtainMessage(action, baseBean));
        } else
            pageHandler.sendMessage(pageHandler.obtainMessage(
                    999, baseBean));
        System.out.println("baseBean==" + (baseBean == null));
    
    }
    /**
     * 将对象中String及Map字段的值转义双引号后做URL编码
     * @param o
     * @return
     * @throws Exception
     */
    public static Object utfObjectValString(Object o) throws Exception {
        Field[] fd = o.getClass().getDeclaredFields();
        for (Field f : fd) {
            if (f.getType() == String.class) {
                String fieldName = f.getName();
                String getMethodName = "get"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method getMethod = o.getClass().getMethod(getMethodName);
                String setMethodName = "set"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method setMethod = o.getClass().getMethod(setMethodName,
                        String.class);
                String objVal = null;
                objVal = (String) getMethod.invoke(o, null);
                if (objVal != null) {
                    objVal = objVal.replaceAll("\"", "\\\\\"");
                    String fieldVal = URLEncoder
                            .encode(objVal, "UTF-8");
                    setMethod.invoke(o, fieldVal);
                }
            } else if (f.getType() == Map.class) {
                String fieldName = f.getName();
                String getMethodName = "get"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method getMethod = o.getClass().getMethod(getMethodName);
                String setMethodName = "set"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method setMethod = o.getClass().getMethod(getMethodName);
                Map<String, String> objVal = null;
                objVal = (Map<String, String>) getMethod.invoke(o, null);
                if (objVal != null) {
                    Iterator<Map.Entry<String, String>> iterator = objVal
                            .entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> nextObject = iterator.next();
                        String value = objVal.get(nextObject.getKey());
                        value = value.replaceAll("\"", "\\\\\"");
                        String fieldVal = URLEncoder
                                .encode(value, "UTF-8");
                        objVal.put(nextObject.getKey(), fieldVal);
                    }
                }
            }
        }
        return o;
    }
    /**
     * 将对象转为json格式提交到服务器
     * @param type 
     * @param urlStr
     * @param o
     * @param timeOut
     * @param contentType
     * @param method
     * @return
     */
    public BaseBean postBeansFromServer(int type, String urlStr, Object o,
            int timeOut, String contentType, String method) {

    	BaseBean beens = null;
        try {
        	String signVal = SecretUtil.getSecretSign(o, urlStr);
            
            Object objVal = null;
            if(o != null){
                objVal = YueJuHttpClient.utfObjectValString(o);
            }
            URL url = new URL(BASE_URL+urlStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("platform", "android");
            System.out.println("request channel-id : " + YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",
            		urlStr);
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            System.out.println("sign val =="+signVal);
            conn.setRequestProperty("sign",signVal);
            if(AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")){
                conn.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
                
            }
            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(timeOut);
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            conn.connect();
            if(objVal != null){
                Gson gson = new Gson();
                String postContent = gson.toJson(objVal);
                System.out.println("JSON== + "+type+"=="+postContent);
                if (type == 16) {
                	postContent=EncryptionUtil.encrypt(postContent);
                }
                DataOutputStream out = new DataOutputStream(conn.getOutputStream()); 
                out.writeBytes(postContent);out.flush();out.close();
            }
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            if(cookie!=null) SESSION_ID =cookie.substring(0, cookie.indexOf(";"));
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	beens= JsonUtil.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.show("basebeen", e.getMessage());
        } 
        return beens;
    }
    /**
     * 直接提交字符串内容，返回数据用JsonUtil解析
     * @param type
     * @param urlStr
     * @param postContent
     * @param timeOut
     * @param contentType
     * @param method
     * @return
     */
    public BaseBean postBeansFromServerForLR2(int type, String urlStr, String postContent,
            int timeOut, String contentType, String method) {

    	BaseBean beens = null;
        try {
            URL url = new URL(BASE_URL+urlStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",
            		urlStr);
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(timeOut);
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            conn.connect();
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                out.writeBytes(postContent);out.flush();out.close();
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            if(cookie!=null) SESSION_ID =cookie.substring(0, cookie.indexOf(";"));
            System.out.println(url);
            System.out.println("REPONSE CODE: "+conn.getResponseCode());
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	beens= JsonUtil.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.show("basebeen", e.getMessage());
        } 
        return beens;
    }
    /**
     * 直接提交字符串内容，返回数据用JsonUtil2解析
     */
    public BaseBean postBeansFromServerForLR(int type, String urlStr, String postContent,
            int timeOut, String contentType, String method) {

    	BaseBean beens = null;
        try {
            URL url = new URL(BASE_URL+urlStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",
            		urlStr);
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(timeOut);
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            conn.connect();
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                out.writeBytes(postContent);out.flush();out.close();
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            if(cookie!=null) SESSION_ID =cookie.substring(0, cookie.indexOf(";"));
            System.out.println(url);
            System.out.println("REPONSE CODE: "+conn.getResponseCode());
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	beens= JsonUtil2.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.show("basebeen", e.getMessage());
        } 
        return beens;
    }
    /**
     * 从服务器得到需要的各种数据
     * 使用HttpURLConnection 做网络请求
     * @param type 请求的类型
     * @param uriStr 请求的uri
     * @param timeOut 请求的超时时间
     * @param method 请求方式为post还是get
     * @return 返回basebean为所有请求的父类，便于扩展
     */
    public BaseBean getBeansFromServer(int type,String uriStr,int timeOut,String method){
    	BaseBean beens = null;
        try {
            System.out.println(uriStr);
            System.out.println(BASE_URL+uriStr);
            URL url = new URL(BASE_URL+uriStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            System.out.println("FFFFFFFFFFFFFF");
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",uriStr);
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            System.out.println("APP VERSION:"+AppParams.curAppVersion);
            String signVal = SecretUtil.getSecretSign(null, uriStr);
            conn.setRequestProperty("sign",signVal);
            System.out.println("sign === "+signVal);
            if(AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")){
                conn.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
                
            }
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeOut);
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            if(cookie!=null) SESSION_ID=cookie.substring(0, cookie.indexOf(";"));
            System.out.println(url);
            System.out.println(conn.getResponseCode());
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	beens= JsonUtil.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            pageHandler.sendMessage(pageHandler.obtainMessage(20000, Integer.valueOf(type)));
        } 
        return beens;
    }
    /**
     * InputStream 转化成String 用于解析网络data
     * @param in
     * @return
     * @throws Exception
     */
    public String InputStreamTOString(InputStream in) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[4096];
        int count = -1;
        while ((count = in.read(data, 0, 4096)) != -1)
            outStream.write(data, 0, count);
        return new String(outStream.toByteArray(), "UTF-8");
    }
    
    
    
    /**
     * 以multipart/form-data方式上传文件
     * @param activity  
     * @param urlstr
     * @param uploadFile
     * @param newName
     * @return
     */
    public BaseBean httpPostFile(Activity activity,String urlstr,String uploadFile, String newName) {  
    	System.out.println("urlstr="+urlstr+";uploadFile="+uploadFile+";newName="+newName);
    	BaseBean baseBean = null;
    	String end = "\r\n";  
        String twoHyphens = "--";  
        String boundary = "*****";  
        int TIME_OUT = 10 * 1000; // 超时时间  
        HttpURLConnection con = null;
        DataOutputStream ds =null;
        int inputCount = 0;
        InputStream is = null;
        try {  
        	
            URL url = new URL(urlstr);  
            con = (HttpURLConnection) url.openConnection();
            con.setReadTimeout(TIME_OUT);
            con.setConnectTimeout(TIME_OUT);
            con.setDoInput(true);  // 接受输入流
            con.setDoOutput(true); // 允许输出流
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST");  // 请求方式
            con.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
            con.setRequestProperty("Charset", "UTF-8");  
            con.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + boundary);  
            con.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
            con.setRequestProperty("platform", "android");
            con.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            con.setRequestProperty("type",
            		"app");
            con.setRequestProperty("device-token",AppParams.IMEI);
            con.setRequestProperty("app-version",AppParams.curAppVersion);
            ds = new DataOutputStream(con.getOutputStream());  
            ds.writeBytes(twoHyphens + boundary + end);  
            ds.writeBytes("Content-Disposition: form-data; " +  
                    "name=\"file\";" +  
                    "filename=\"" + newName + "\"" + end);    // 设置文件名的名字  
            ds.writeBytes(end);  
            FileInputStream fStream = new FileInputStream(uploadFile);  
            int bufferSize = 1024;  
            byte[] buffer = new byte[bufferSize];  
            int length = -1;  
            while ((length = fStream.read(buffer)) != -1) {  
                ds.write(buffer, 0, length);  
            }  
            ds.writeBytes(end);  
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);  
            fStream.close();  
            ds.flush();  
            int code = con.getResponseCode();  
            if(code ==  200){
                InputStream input = con.getInputStream();
                baseBean = JsonUtil.jsonStrToBaseBean(212, InputStreamTOString(input));
                System.out.println("uploadContactFile : " + baseBean.getMeta());
            }
        } catch (Exception e) {  
            e.printStackTrace();
        } finally{
        	if(ds != null){
        		try {
					ds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	if(inputCount != 0){
        		try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	if(con != null){
        		con.disconnect();
        	}
        }
        return baseBean;
    }
    
}
