package com.alnolor.j_libs.cache;

import android.graphics.Bitmap;

import com.alnolor.j_libs.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地文件缓存：缓存、下载、接收三个目录
 */
public class FileCache {

    private File root;

    public void initialize() {
        root = new File(AppContext.getContext().getCacheDir(), "j_cache");
        dir("cache");
        dir("download");
        dir("receive");
    }

    private String dir(String name) {
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 缓存目录，以分隔符结尾
     */
    public String getCacheDir() {
        return dir("cache");
    }

    /**
     * 下载目录，以分隔符结尾
     */
    public String getDownloadDir() {
        return dir("download");
    }

    /**
     * 接收文件的目录，以分隔符结尾
     */
    public String getReceiveCachePath() {
        return dir("receive");
    }

    /**
     * 在缓存目录中建一个文件
     *
     * @param name      文件名
     * @param extension 扩展名，可为 null
     * @return 文件路径
     */
    public String createFile(String name, String extension) {
        File file = new File(getCacheDir() + name + (extension == null ? "" : "." + extension));
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public String getFilePath(String name) {
        File file = new File(getCacheDir() + name);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public void saveBitmap(Bitmap bitmap, String name) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getCacheDir() + name);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 清空缓存目录与接收目录
     */
    public void clearCache() {
        delete(new File(getCacheDir()));
        delete(new File(getReceiveCachePath()));
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delete(file);
            }
            file.delete();
        }
    }
}
