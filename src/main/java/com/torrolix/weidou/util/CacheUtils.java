package com.torrolix.weidou.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Saves and loads string content in app-private files whose names are Md5Utils.encode of the key.
 */
public final class CacheUtils {

    public static void saveCache(Context context, String key, String content) throws Exception {
        // MODE_PRIVATE without append replaces any earlier file saved for the same key.
        FileOutputStream fis = context.openFileOutput(Md5Utils.encode(key), Context.MODE_PRIVATE);
        fis.write(content.getBytes());
        fis.close();
    }

    public static String readCache(Context context, String key) throws Exception {
        // Throws FileNotFoundException when nothing was saved under the key. Bytes are decoded
        // with the platform default charset, the same one getBytes used when saving.
        FileInputStream fis = context.openFileInput(Md5Utils.encode(key));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = fis.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        String content = new String(bos.toString());
        bos.close();
        fis.close();
        return content;
    }

}
