/*
 * Deletes a single file or a whole directory tree and reports success as a boolean. delete checks
 * the path and dispatches to deleteSingleFile or deleteDirectory. deleteDirectory removes files
 * and subdirectories depth-first, recursing into itself, and removes the directory last.
 */
package com.vc.audio;

import android.util.Log;

import java.io.File;

public class deletefile {
    /**
     * 删除单个文件或目录
     *
     * @param filePath 被删除文件的文件名
     * @return 删除成功返回true，否则返回false
     */
    public boolean delete(String filePath) {
        File file = new File(filePath);
        // A path that does not exist returns false rather than counting as already deleted.
        if (file.exists() == false) {
            return false;
        }//删除单个文件
        if (file.isFile()) {
            Log.e("deletefile", "发现了文件，准备删除" + filePath);
            return deleteSingleFile(filePath);
        } else { //删除目录
            return deleteDirectory(filePath);
        }
    }
    /**
     * 删除单个文件
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public boolean deleteSingleFile(String filePath) {
        File file = new File(filePath); // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * 删除目录及目录下的文件
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String filePath) {  //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        // Appends a separator if missing, e.g. "a/b" becomes "a/b/".
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true; //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles gives null on an I/O error; the directory is then left in place.
        if(files==null)
            return false;
        // The first failed child stops the loop, leaving earlier deletions done and later entries
        // untouched. Entries that are neither files nor directories are skipped.
        for (int i = 0; i < files.length; i++) { //删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        } //删除当前目录
        // Runs only after the children are gone, because File.delete fails on a non-empty
        // directory.
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

}
