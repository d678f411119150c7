// Stand-in for the Qiniu SDK's global settings (GlobalConfiguration); the stand-in uploader
// resolves hosts through the system, so isDnsOpen is only kept.
package com.qiniu.android.storage;

public class GlobalConfiguration {
    private static final GlobalConfiguration instance = new GlobalConfiguration();

    public boolean isDnsOpen = true;

    public static GlobalConfiguration getInstance() {
        return instance;
    }
}
