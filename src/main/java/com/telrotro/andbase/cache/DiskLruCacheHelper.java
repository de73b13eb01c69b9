package com.telrotro.andbase.cache;

import android.content.Context;

import com.telrotro.andbase.utils.AndTextUtil;
import com.telrotro.andbase.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 硬盘缓存: 在应用缓存目录下的一个文件夹中,每个key一个文件(文件名为key的MD5)。
 * 读取时刷新文件的修改时间,超过最大容量时先删除最久未使用的文件
 */
public class DiskLruCacheHelper {

    private static final long DEFAULT_MAX_SIZE = 10 * 1024 * 1024;
    private static final String TEMP_SUFFIX = ".tmp";

    private final File mDirectory;
    private long mMaxSize = DEFAULT_MAX_SIZE;
    private boolean mClosed;

    /**
     * @param dirName 缓存目录名,位于应用缓存目录下
     * @throws IOException 目录无法创建时
     */
    public DiskLruCacheHelper(Context context, String dirName) throws IOException {
        mDirectory = FileUtil.getCacheDir(context, dirName);
        if (!mDirectory.isDirectory()) {
            throw new IOException("can not create cache dir " + mDirectory);
        }
    }

    /**
     * 设置最大容量(字节),已超出时立即清理
     */
    public synchronized void setMaxSize(long maxSize) {
        this.mMaxSize = maxSize;
        trimToSize();
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public synchronized void put(String key, String value) {
        try {
            writeFile(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void put(String key, Serializable value) {
        File temp = new File(mDirectory, fileName(key) + TEMP_SUFFIX);
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(temp));
            oos.writeObject(value);
            oos.close();
            oos = null;
            commit(temp, key);
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
        } finally {
            closeQuietly(oos);
        }
    }

    /**
     * 未缓存或读取失败时返回null
     */
    public synchronized String getAsString(String key) {
        File file = getFile(key);
        if (file == null) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] datas = new byte[(int) file.length()];
            int offset = 0;
            int len;
            while (offset < datas.length && (len = fis.read(datas, offset, datas.length - offset)) > 0) {
                offset += len;
            }
            return new String(datas, 0, offset, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(fis);
        }
    }

    /**
     * 未缓存或读取失败时返回null
     */
    public synchronized Object getAsSerializable(String key) {
        File file = getFile(key);
        if (file == null) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(ois);
            closeQuietly(fis);
        }
    }

    /**
     * 删除key对应的缓存,删除成功返回true
     */
    public synchronized boolean remove(String key) {
        return new File(mDirectory, fileName(key)).delete();
    }

    /**
     * 关闭后isClosed返回true,已缓存的文件保留
     */
    public synchronized void close() throws IOException {
        mClosed = true;
    }

    /**
     * 删除全部缓存文件
     */
    public synchronized void delete() throws IOException {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.delete()) {
                throw new IOException("can not delete " + file);
            }
        }
    }

    private File getFile(String key) {
        File file = new File(mDirectory, fileName(key));
        if (!file.isFile()) {
            return null;
        }
        // 记录最近使用时间,清理时按此排序
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    private void writeFile(String key, byte[] datas) throws IOException {
        File temp = new File(mDirectory, fileName(key) + TEMP_SUFFIX);
        FileOutputStream fos = new FileOutputStream(temp);
        try {
            fos.write(datas);
        } finally {
            fos.close();
        }
        commit(temp, key);
    }

    /**
     * 先写临时文件再改名,避免写到一半的文件被读取
     */
    private void commit(File temp, String key) throws IOException {
        File file = new File(mDirectory, fileName(key));
        file.delete();
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("can not write " + file);
        }
        trimToSize();
    }

    private void trimToSize() {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        if (size <= mMaxSize) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long l1 = f1.lastModified();
                long l2 = f2.lastModified();
                return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
            }
        });
        for (File file : files) {
            if (size <= mMaxSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                size -= length;
            }
        }
    }

    private static String fileName(String key) {
        return AndTextUtil.getMD5ofStr(key);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
