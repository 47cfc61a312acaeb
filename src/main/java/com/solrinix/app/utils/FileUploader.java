/*
 * Sends one file, plus optional text fields, as a multipart/form-data POST on a new thread named
 * FileUploader. doUpload writes each text field as its own part, then the file part under the
 * field name file, then the closing boundary. It reports the bytes sent after each chunk. The
 * response body is read as UTF-8 (or the error stream, for status 400 and above) and passed with
 * the headers to onFinish. An IOException produces onFinish with code -1 instead.
 */
package com.solrinix.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传（multipart/form-data）；在子线程中上传，回调也在子线程
 */
public class FileUploader {

    /** 文件的表单字段名 */
    private static final String FILE_FIELD = "file";

    public interface FileUploadListener {
        /**
         * @param progress 已发送的字节数
         * @param amount   已发送的比例 0 到 1
         */
        void onProgress(long progress, double amount);

        /**
         * @param responseCode HTTP 状态码，失败时为 -1
         * @param message      返回的内容，失败时为错误信息
         */
        void onFinish(int responseCode, String message, Map<String, List<String>> headerFields);
    }

    /**
     * 上传一个文件，params 作为同一表单中的文字字段
     */
    public static void upload(final String url, final File file, final Map<String, String> params,
                              final FileUploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doUpload(url, file, params, listener);
            }
        }, "FileUploader").start();
    }

    private static void doUpload(String url, File file, Map<String, String> params, FileUploadListener listener) {
        // A random UUID makes the boundary ----ZcBoundary followed by 32 hex digits, which is
        // practically certain not to appear in the file bytes.
        String boundary = "----ZcBoundary" + UUID.randomUUID().toString().replace("-", "");
        String end = "\r\n";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Chunked streaming sends the body as it is written instead of buffering it all to
            // compute Content-Length. This keeps large files out of memory, and progress follows
            // the writes.
            conn.setChunkedStreamingMode(8192);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    // Each part starts with -- and the boundary, and a blank line separates its
                    // headers from the value. A null value is sent as an empty field.
                    sb.append("--").append(boundary).append(end);
                    sb.append("Content-Disposition: form-data; name=\"").append(p.getKey()).append("\"").append(end);
                    sb.append("Content-Type: text/plain; charset=UTF-8").append(end).append(end);
                    sb.append(p.getValue() == null ? "" : p.getValue()).append(end);
                    out.write(sb.toString().getBytes("UTF-8"));
                }
            }
            // The file part is always typed application/octet-stream, whatever the file's
            // extension.
            String head = "--" + boundary + end
                    + "Content-Disposition: form-data; name=\"" + FILE_FIELD + "\"; filename=\"" + file.getName() + "\"" + end
                    + "Content-Type: application/octet-stream" + end + end;
            out.write(head.getBytes("UTF-8"));
            long total = file.length();
            long sent = 0;
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    sent += len;
                    if (listener != null) {
                        // 8192 of 32768 bytes reports 0.25. An empty file never enters the loop,
                        // so it reports no progress.
                        listener.onProgress(sent, total == 0 ? 1 : (double) sent / total);
                    }
                }
            } finally {
                in.close();
            }
            // The CRLF ends the file content, and the trailing -- marks the closing boundary that
            // tells the server where the form ends.
            out.write((end + "--" + boundary + "--" + end).getBytes("UTF-8"));
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            // getInputStream throws for status 400 and above, so those bodies come from the error
            // stream, which may be null when there is no body.
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String message = body == null ? "" : read(body);
            if (listener != null) {
                listener.onFinish(code, message, conn.getHeaderFields());
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onFinish(-1, String.valueOf(e.getMessage()),
                        Collections.<String, List<String>>emptyMap());
            }
        } finally {
            // disconnect runs on every path, including after onFinish returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Closes the stream even if reading fails. The bytes are decoded only after all of them are
     * collected, so multi-byte UTF-8 characters split across reads stay intact.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
