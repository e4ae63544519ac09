/*
 * Blocking GET that reads the whole response body as UTF-8 text. Any failure yields null, which
 * YouziTask treats as an error.
 */
package com.lanmerix.fdsc.other.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步网络请求，需在子线程调用
 */
public class HttpUtil {

    /**
     * 返回响应体文本，请求失败时返回 null
     */
    public static String doGetForJson(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds, and the resulting IOException
            // becomes null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only status 200 counts as success; any other code, including other 2xx codes,
            // returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early null return and the exception path.
                connection.disconnect();
            }
        }
    }
}
