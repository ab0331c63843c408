package com.nordavik.translator.utils;

import java.io.File;

/**
 * Deletes one regular file by path and reports whether the delete succeeded.
 */
public class DeleteFileUtil {

    // 删除单个文件，成功返回 true；文件不存在或是目录返回 false
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
