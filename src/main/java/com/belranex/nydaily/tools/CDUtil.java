/*
 * Stores objects with Java serialization, one file per key under the app's private files
 * directory, and reads them back. Keys become file names through URL encoding, so each key string
 * maps to one legal file name. Every public method is synchronized on the class, so within this
 * process a write and a read never interleave. Failures are logged and turned into a deleted file
 * or a null result instead of being thrown.
 */
package com.belranex.nydaily.tools;

import com.belranex.nydaily.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 对象缓存：按键把 Serializable 对象存成文件（应用的 files/cdutil 目录），没有时读出 null
 */
public class CDUtil {

    private static File dir() {
        File dir = new File(App.getInstance().getFilesDir(), "cdutil");
        // Created on demand whenever it is missing, so the first save needs no setup step.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File file(String key) {
        String name;
        try {
            // URL encoding makes slashes and other path characters usable in a file name; for
            // example, "user/info" becomes "user%2Finfo".
            name = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this fallback is not expected to run.
            name = String.valueOf(key.hashCode());
        }
        return new File(dir(), name);
    }

    /**
     * 保存对象；null 删除该键
     */
    public static synchronized void saveObject(Object object, String key) {
        if (key == null) return;
        File f = file(key);
        // Saving null removes the key, so a later read returns null.
        if (object == null) {
            f.delete();
            return;
        }
        if (!(object instanceof Serializable)) {
            App.getInstance().Log.e("CDUtil: not Serializable " + object.getClass().getName());
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(f));
            out.writeObject(object);
        } catch (Exception e) {
            App.getInstance().Log.e(e);
            // The partly written file is removed so that later reads do not meet a broken entry.
            f.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读缓存的对象，没有或读不出时返回 null
     */
    public static synchronized Object readObject(String key) {
        if (key == null) return null;
        File f = file(key);
        if (!f.exists()) return null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            return in.readObject();
        } catch (Exception e) {
            //类已改变等，丢掉旧缓存
            App.getInstance().Log.e(e);
            // Deleting the unreadable file means the next read of this key returns null at once,
            // without another exception.
            f.delete();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读保存的对象（登录信息等），与 readObject 相同，没有时返回 null
     */
    public static Object readObjectJust(String key) {
        return readObject(key);
    }

    public static synchronized void remove(String key) {
        if (key != null) file(key).delete();
    }
}
