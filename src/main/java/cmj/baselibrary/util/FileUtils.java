/*
 * Small file helpers that report failure as false instead of throwing: rename, copy into a folder,
 * write a stream to a file, and recursive size and delete. copy and writeStream both move data
 * through an 8 KB buffer and close what they open in finally, ignoring errors on close.
 */
package cmj.baselibrary.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 在同一目录下把 file 改名为 newName
     */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || newName == null || newName.length() == 0) return false;
        // Renaming to the current name counts as success without touching the disk.
        if (newName.equals(file.getName())) return true;
        File newFile = new File(file.getParentFile(), newName);
        // Refuses to overwrite an existing file of that name; otherwise the result of renameTo is
        // returned.
        return !newFile.exists() && file.renameTo(newFile);
    }

    /**
     * 把 src 复制到目录 destDir 下（同名）
     */
    public static boolean copyFile(File src, File destDir) {
        if (src == null || !src.exists() || !src.isFile() || destDir == null) return false;
        // Creates the destination folder and its parents when missing, and aborts if that fails.
        if (!destDir.exists() && !destDir.mkdirs()) return false;
        // An existing file of the same name in destDir is overwritten.
        return copy(src, new File(destDir, src.getName()));
    }

    public static boolean copy(File src, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end; only the len bytes actually read are written, so a short
            // final chunk is not padded.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Never closes the input stream, which stays the caller's to close.
     */
    public static boolean writeStream(InputStream in, File dest) {
        OutputStream out = null;
        try {
            File parent = dest.getParentFile();
            // The result of mkdirs is not checked, so a failure only shows when the output stream
            // cannot be opened.
            if (parent != null && !parent.exists()) parent.mkdirs();
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        // A plain file adds its length, directories are summed recursively, and a listing that
        // returns null counts as 0.
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) size += getDirSize(f);
        }
        return size;
    }

    public static boolean deleteDir(File dir) {
        // A missing path counts as already deleted.
        if (dir == null || !dir.exists()) return true;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                // Children go first because File.delete fails on a non-empty directory; their
                // results are ignored, and the final delete reports the outcome.
                for (File f : files) deleteDir(f);
            }
        }
        return dir.delete();
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
