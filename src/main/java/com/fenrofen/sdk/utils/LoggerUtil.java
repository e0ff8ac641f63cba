/*
 * Appends timestamped lines to text files under external storage, and starts a new file named by
 * its creation time once the current one is over two hours old. saveLog is synchronized because it
 * reads and replaces the shared static file, creation time and formatter. The private helpers are
 * only called through it.
 */
package com.fenrofen.sdk.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoggerUtil {

    /**
     * Logs go under external storage in FenrofenLog/Android; the directory is created on the first
     * write that needs a new file.
     */
    private static String LOG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"FenrofenLog/Android";
    private static File logFile;
    private  static SimpleDateFormat sdf;
    private static final String formatTime = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Set only when this class creates the file; zero means no file yet.
     */
    private static long currentFileTime;

    /**
     * 生成日志文件名
     *
     * @return String
     */
    private static String getFileName() {
        if (sdf == null){
            sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        }
        String date = sdf.format(new Date());
        return "log-" + date + ".txt";
    }


    private static boolean needNewFile(){
        if (currentFileTime == 0 || logFile == null){
            return true;
        }
       // Two hours is 7,200,000 ms.
       return (System.currentTimeMillis() - currentFileTime) > 1000 * 60 * 60 * 2;
    }


    public static synchronized void saveLog( String eventName,String message){
        if (needNewFile()){
            File filePath = new File(LOG_PATH);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            logFile = new File(filePath, getFileName());
            // If a file with this name already exists, currentFileTime is not reset, so the next
            // call checks for a new file again.
            if (!logFile.exists()){
                try {
                    logFile.createNewFile();
                    currentFileTime = System.currentTimeMillis();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            setAppendFile(eventName,message);
        }else{
            setAppendFile(eventName,message);

        }
    }

    private static void setAppendFile(String eventName,String message){
        // Writes are silently dropped when no file could be created.
        if (logFile == null || !logFile.exists()){
            return;
        }
        try {
            FileWriter writer;
            PrintWriter out;
            // The file is opened in append mode and closed on every call, so no handle stays open
            // between log lines.
            writer = new FileWriter(logFile, true);
            out = new PrintWriter(writer);
            String currentTime = new SimpleDateFormat(formatTime ,Locale.CHINA).format(new Date());
            out.print(currentTime + " : " + eventName + " :");
            out.println(message);
            out.close();
            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
