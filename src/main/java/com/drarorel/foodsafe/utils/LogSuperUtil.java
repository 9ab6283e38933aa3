/*
 * Wraps Android Logcat calls so each message is prefixed with the calling frame's class, method
 * and source position, and copies messages whose tag is in a fixed list to rotating text files.
 * The level methods build the prefix from the stack trace and log it. Those that take a Context
 * also pass the text to writeLog, which filters by tag, stamps the time and hands off to
 * writeLog2File. That method picks a file through getTargetFile, which rotates among twenty
 * numbered files, and it keeps the last write time in SPUtil so a divider marks gaps of over five
 * minutes. MainActivity.instance must exist when the class first loads, and SPUtil must be
 * initialised before a tagged message is written.
 */
package com.drarorel.foodsafe.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.MainActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**   
 * @Description: 打印日志
 */
public class LogSuperUtil {

    /**
     * Base of the log directory and file names. It is reset from the app_name string on each
     * getLogDir call, and writeLog makes that call before any file name is built.
     */
    private static String APP_FLAG = "unknown";
    /**
     * Gates only Logcat output in the plain level methods, which write to file either way. The
     * call-chain variants skip both Logcat and the file when it is false.
     */
    private static boolean isOpen = true;

    static Resources resources;
    /**
     * Matched with contains, so a tag must equal an entry exactly, case included.
     */
    private static List<String> tagList = new ArrayList<>();// 没有tag名字的不进写日志程序

    static {
        tagList.add("suggestion");
        // Runs once at class load, so MainActivity.instance must already be set; otherwise the
        // class fails to initialise and every later call to it fails too.
        resources = MainActivity.instance.getResources();
    }

    public static void i(String tag, String msg, Context context) {
        try {
            // Frame 3 of the current thread's trace becomes the prefix. The try block swallows any
            // failure, so a short trace or a file error never reaches the caller.
            String tempTag = generateTag(Thread.currentThread().getStackTrace()[3]);
            String temp = tempTag + "->" + msg;
            if (isOpen)
                Log.i(tag, temp);
            // Runs even when isOpen is false; writeLog itself drops tags that are not in tagList.
            writeLog(tag, temp, context);
        } catch (Exception e) {

        }
    }

    public static void i(String tag, String msg) {
        try {
            // Same prefix as the Context overload, but nothing is written to file.
            String tempTag = generateTag(Thread.currentThread().getStackTrace()[3]);
            String temp = tempTag + "->" + msg;
            if (isOpen)
                Log.i(tag, temp);
        } catch (Exception e) {
        }
    }

    public static void e(String tag, String msg, Context context) {
        try {
            String tempTag = generateTag(Thread.currentThread().getStackTrace()[3]);
            String temp = tempTag + "->" + msg;
            if (isOpen)
                Log.e(tag, temp);
            writeLog(tag, temp, context);
        } catch (Exception e) {
        }
    }

    public static void d(String tag, String msg, Context context) {
        try {
            String tempTag = generateTag(Thread.currentThread().getStackTrace()[3]);
            String temp = tempTag + "->" + msg;
            if (isOpen) {
                Log.d(tag, temp);
            }
            writeLog(tag, temp, context);
        } catch (Exception e) {

        }
    }

    public static void d(String tag, String msg) {
        try {
            String tempTag = generateTag(Thread.currentThread().getStackTrace()[3]);
            String temp = tempTag + "->" + msg;
            if (isOpen) {
                Log.d(tag, temp);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Joins class, method and the text after the last '(' in the frame's toString. For example, a
     * frame printing as com.a.Foo.bar(Foo.java:42) yields com.a.Foo.bar plus (Foo.java:42).
     */
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s%s";
        String callerClazzName = caller.getClassName();
        String callerMethodName = caller.getMethodName();
        String callerLineNumber = caller.toString().substring(
                caller.toString().lastIndexOf("("));
        tag = String.format(tag, callerClazzName, callerMethodName,
                callerLineNumber);
        return tag;
    }

    public static void v(String tag, String msg, Context context) {
        try {
            String tempTag = generateTag(Thread.currentThread().getStackTrace()[3]);
            String temp = tempTag + "->" + msg;
            if (isOpen) {
                Log.v(tag, temp);
            }
            writeLog(tag, temp, context);
        } catch (Exception e) {

        }
    }

    /**
     * 用来打印调用链信息
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg, int level, Context context) {
        // Unlike the other overloads this is not wrapped in try, so a trace shorter than five
        // entries makes the read of frame 4 throw to the caller.
        if (isOpen) {
            StackTraceElement caller1 = Thread.currentThread().getStackTrace()[3];
            StackTraceElement caller2 = Thread.currentThread().getStackTrace()[4];
            String caller3Str = "";
            // 如果长度够用，再取下面一个，以防异常
            if (Thread.currentThread().getStackTrace().length >= 6) {
                StackTraceElement caller3 = Thread.currentThread().getStackTrace()[5];
                caller3Str = generateTag(caller3);
            }
            String caller1Str = generateTag(caller1);
            String caller2Str = generateTag(caller2);
            // Prints the outermost caller first: frames A, B and C at indexes 5, 4 and 3 give "A\n
            // call B\n call C->msg". With fewer than six frames the first line is empty.
            String temp = caller3Str + "\n call " + caller2Str + "\n call " + caller1Str + "->" + msg;
            Log.i(tag, temp);
            writeLog(tag, temp, context);
        }
    }

    /**
     * 用来打印调用链信息
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg, int level, Context context) {
        if (isOpen) {
            StackTraceElement caller2 = Thread.currentThread().getStackTrace()[3];
            StackTraceElement caller3 = Thread.currentThread().getStackTrace()[4];
            String caller2Str = generateTag(caller2);
            String caller3Str = generateTag(caller3);
            // Uses two frames only: the outer one (index 4) on the first line, and the nearer
            // caller (index 3) just before the message.
            String temp = caller3Str + "\n" + caller2Str + "->" + msg;
            Log.e(tag, temp);
            writeLog(tag, temp, context);
        }
    }

    private static void writeLog(String tag, String txt, Context context) {
        // The tag is filtered before any storage work, so untagged messages cost nothing beyond
        // Logcat.
        if (!tagList.contains(tag))
            return;
        // Also refreshes APP_FLAG, which getTargetFile then uses for the file names.
        String path = LogSuperUtil.getLogDir(context);
        try {
            String time = DateUtil.getCurrDayAsFormat1();
            // Each entry is the formatted time, an arrow, the text and a blank line.
            String temp = time + "->" + txt + "\n\n";
            writeLog2File(path, temp);
        } catch (Exception e) {
        }
    }

    //指定日志保存地址
    public static String getLogDir(Context context) {
        APP_FLAG = resources.getString(R.string.app_name);
        String logRootPath = FileUtil.getRootFilePath(context) + File.separator;
        // Gives <root>/crash/<app name>_log, with the root taken from FileUtil.
        String logDir = logRootPath + "crash" + File.separator + APP_FLAG + "_log";
        return logDir;
    }

    private static boolean writeLog2File(String fileDir, String fileContent) {
        Log.e("writelog", "fileDir=" + fileDir + ",fileContent=" + fileContent);
        // A null or empty directory or content writes nothing and returns false.
        if (fileDir == null || fileContent == null || fileDir.length() < 1
                || fileContent.length() < 1) {
            Log.e("writelog", "Invalid param. fileDir: " + fileDir + ", fileContent: "
                    + fileContent);
            return false;
        }
        try {
            // Create new dir if not exist
            File logDir = new File(fileDir);
            if (!logDir.exists()) {
                // mkdirs also creates any missing parent directories; if it fails, nothing is
                // written.
                if (!logDir.mkdirs()) {
                    return false;
                }
            }
            Log.e("writelog", "to getTargetFile");
            File targetFile = getTargetFile(fileDir);
            //向log文件中添加内容
            //----------------------------------------
            //距上次写入超过5分钟时先写一条分隔线
            long logLastUpdateTime = System.currentTimeMillis();
            // A missing key reads as -1 from SPUtil, so the first write after install always gets
            // a divider. If SPUtil was never initialised, the exception is caught and false is
            // returned.
            if (logLastUpdateTime - SPUtil.getInstance().getLong("logLastUpdateTime") > 1000 * 60 * 5) {
                String divider = "";
                // Builds 90 dashes, the marker text, then 100 more dashes, because the marker is
                // appended before the dash on pass 90.
                final int count = 190;
                for (int i = 0; i < count; i++) {
                    if (i == 90) {
                        divider += "five_min_divider";
                    }
                    divider += "-";
                }
                fileContent = divider + "\n\n\n" + fileContent;
            }
            // Stored on every write, so the five-minute gap counts from the latest entry, not from
            // the latest divider.
            SPUtil.getInstance().putLong("logLastUpdateTime", logLastUpdateTime);

            // Opened in append mode. FileWriter creates the file if rotation left it absent, and
            // the finally block closes it even when the write fails.
            BufferedWriter bf = new BufferedWriter(new FileWriter(targetFile, true));
            try {
                bf.write(fileContent);
                bf.flush();
            } finally {
                bf.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 两位数自动补充0
    private static String getTwoDigits(int num) {
        // Pads only single-digit values: 7 gives 07 and 12 stays 12. File numbers here run from 1
        // to 20.
        return num < 10 ? "0" + num : "" + num;
    }

    //获取log文件
    private static File getTargetFile(String fileDir) {
        final String TXT = ".txt";//日志为txt格式
        String fileBaseName = APP_FLAG + "_log" + "_";
        File targetFile = null;
        try {
            final int FILE_SIZE = 150 * 1024; // Max size of one file
            final int FILE_COUNT = 20; // Max file count.150kb *20,最多存3M的数据
            //循环创建log日志
            for (int i = 0; i < FILE_COUNT; i++) {
                // Takes the first numbered file that is missing (creating it) or that is under 150
                // KiB. For example, with _01 and _02 full and _03 at 40 KiB, _03 is returned.
                targetFile = new File(fileDir, fileBaseName + getTwoDigits(i + 1) + TXT);
                if (!targetFile.exists()) {
                    targetFile.createNewFile(); // New file
                    break;
                } else if (targetFile.length() < FILE_SIZE) {
                    break; // Use this file if the file size is not bigger than MAX
                }
                // Reset so that if the last file is also full the loop ends with null, which
                // starts the rotation below.
                targetFile = null;// for final file is null
            }
            //当所有的log日志都创建完毕
            if (targetFile == null) {
                //先把第一个文件删除
                File file = new File(fileDir, fileBaseName + getTwoDigits(1) + TXT);
                // With all twenty files at the limit, the data in _01 is lost and each later name
                // moves down one, leaving _20 free. Storage is therefore capped near 20 × 150 KiB
                // = 3000 KiB.
                file.delete();
                //然后将剩余的文件重命名
                for (int i = 1; i < FILE_COUNT; i++) {
                    renameFile(fileDir, fileBaseName + getTwoDigits(i + 1) + TXT, fileBaseName + getTwoDigits(i) + TXT);
                }
                // Not created here; the append writer in writeLog2File creates it.
                targetFile = new File(fileDir, fileBaseName + getTwoDigits(FILE_COUNT) + TXT);
            }
        } catch (Exception e) {

        }
        // Null only if an exception struck before a file was chosen; the FileWriter in
        // writeLog2File then throws, and that method returns false.
        return targetFile;
    }

    /**
     * 文件重命名
     * <p>
     * param path 文件目录
     * param oldname  原来的文件名
     * param newname 新文件名
     */
    public static void renameFile(String path, String oldname, String newname) {
        File oldnameFile = new File(path, oldname);
        File newnameFile = new File(path, newname);
        // Clears the destination first so the rename lands on a free name.
        if (newnameFile.exists())//若在该目录下已经有一个文件和新文件名相同，则先删除
            newnameFile.delete();
        oldnameFile.renameTo(newnameFile);
    }

    public static void l(String tag, String msg) {
        // Chunk length shrinks as the tag grows. For example, tag "net" gives 1998, so a
        // 5000-character message logs as 1998, 1998 and 1004 characters.
        final int segmentSize = 2001 - tag.length();
        while (msg.length() > segmentSize) {
            String logContent = msg.substring(0, segmentSize);
            Log.i(tag, logContent);
            msg = msg.substring(segmentSize);
        }
        // The remainder is always logged, so an empty message still produces one empty line.
        Log.i(tag, msg);
    }
}
