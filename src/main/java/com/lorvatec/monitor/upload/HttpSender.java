package com.lorvatec.monitor.upload;

import android.content.Context;
import android.text.TextUtils;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.util.DeviceUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上报数据的HTTP发送
 */
final class HttpSender {

    private HttpSender() {
    }

    /**
     * POSTs the encoded report to url. Returns the reply body, "413" when the server refuses the
     * size, and "" on any other failure or when no url is set.
     */
    static String post(Context context, String url, String tag, String data, String policyVer) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(DeviceUtils.TIMEOUT_MS);
            conn.setReadTimeout(DeviceUtils.TIMEOUT_MS);
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            conn.setRequestProperty("tag", tag);
            conn.setRequestProperty("policyVer", policyVer);
            OutputStream out = conn.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            if (code == 413) {
                return "413";
            }
            if (code != HttpURLConnection.HTTP_OK) {
                return "";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
