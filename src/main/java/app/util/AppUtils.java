/*
 * Static helpers: lenient JSON parsing that yields an empty object instead of throwing, prefixing
 * a number with "86 ", and finding the current process name from the running-process list, then
 * from the process's command line file.
 */
package app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：提供一些公共方法</p>
 */
public class AppUtils {

    /**
     * 安全转换成JSONObject
     */
    public static JSONObject parseJsonSafely(String jsonStr) {
        // Starts empty, so null input, a JSONException or any other Throwable all return an empty
        // JSONObject.
        JSONObject json = new JSONObject();
        try {
            if (jsonStr != null) {
                json = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
        }
        return json;
    }

    /**
     * <p>描述：在字符串前添加 "86 " 前缀，null 视为空字符串</p>
     */
    public static String withPrefix(String number){
        // For example null gives "86 " and "123" gives "86 123".
        return "86 " + (number==null?"":number);
    }

    public static String getProcessName(Application application) {
        String processName = null;

        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));

        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // Process id of the app
            int myPid = Process.myPid();
            // A null process list returns null without trying the command line file.
            if (processes == null) {
                return null;
            }
            // Matches this process by pid; with no match, the command line file is tried next.
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == myPid) {
                    return info.processName;
                }
            }
        }

        // 从进程命令行读取进程名
        BufferedReader reader;
        try {
            // If the file cannot be opened, the result is null.
            reader = new BufferedReader(new FileReader(new File("/proc/self/cmdline")));
        } catch (FileNotFoundException e) {
            return processName;
        }
        try {
            // Only the trimmed first line is used; a read failure closes the reader and returns
            // null.
            String line = reader.readLine().trim();
            reader.close();
            processName = line;
        } catch (Exception e) {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        return processName;
    }

}
