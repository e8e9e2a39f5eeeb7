/*
 * Copies one file byte for byte to a destination path, creating missing parent folders and
 * honouring an overwrite flag.
 */
package com.belranex.nydaily.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 复制文件
     *
     * @param overwrite 目标已存在时是否覆盖；不覆盖时目标已存在则不复制
     */
    public static void copyFile(String src, String dst, boolean overwrite) throws IOException {
        File from = new File(src);
        // A directory or a missing path fails with IOException instead of producing an empty
        // target.
        if (!from.exists() || !from.isFile()) {
            throw new IOException("source not found: " + src);
        }
        File to = new File(dst);
        if (to.exists() && !overwrite) {
            // Returns quietly, so a caller cannot tell a skipped copy from a finished one.
            return;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            // Copies in 8 KB chunks and writes only the n bytes that each read returned.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }
}
