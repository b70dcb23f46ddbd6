package com.torrolix.weidou.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.torrolix.weidou.TorroLixApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Builds a multipart/form-data POST over HttpURLConnection. The caller adds fields and files,
 * calls finish() and then reads the answer from httpConn.
 */
public class MultipartUtility {
    private static final String LINE_FEED = "\r\n";

    private final String boundary;
    private final OutputStream outputStream;
    private final PrintWriter writer;
    public final HttpURLConnection httpConn;

    /**
     * Opens the connection. With withToken the stored login token goes along as Authorization;
     * with withLanguage the app language goes along as Accept-Language. The country code is sent
     * as the countryCode header.
     */
    public MultipartUtility(String requestURL, boolean withToken, boolean withLanguage, int countryCode)
            throws IOException {
        boundary = "===" + System.currentTimeMillis() + "===";
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        httpConn.setRequestProperty("countryCode", String.valueOf(countryCode));
        if (withToken) {
            Context context = TorroLixApplication.getContext();
            String token = PreferenceManager.getDefaultSharedPreferences(context).getString("token", "");
            if (!token.isEmpty()) {
                httpConn.setRequestProperty("Authorization", token);
            }
        }
        if (withLanguage) {
            httpConn.setRequestProperty("Accept-Language", LanguageUtil.getLanguageType());
        }
        outputStream = httpConn.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=UTF-8").append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value == null ? "" : value).append(LINE_FEED);
        writer.flush();
    }

    /** Adds a file part; the type is a file extension such as "jpg" ("" sends no image type). */
    public void addFilePart(String fieldName, String fileName, InputStream inputStream, String type)
            throws IOException {
        String contentType = type == null || type.isEmpty() ? "application/octet-stream"
                : "image/" + ("jpg".equalsIgnoreCase(type) ? "jpeg" : type.toLowerCase());
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(contentType).append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.flush();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        outputStream.flush();
        inputStream.close();
        writer.append(LINE_FEED);
        writer.flush();
    }

    /** Ends the body and sends it; the response is then read from httpConn. */
    public void finish() {
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();
    }
}
