/*
 * Keeps one persisted record of the previous and current app version so callers can tell a first
 * install or an upgrade from a normal launch. The constructor reads the JSON stored through
 * AppPrefs and compares it with the fixed current version 30601 / "3.6.1". It rewrites the fields
 * and writes the result back before returning. getInstance builds one shared instance lazily, and
 * getUpgradeInfo hands out the same mutable record on each call, so the flags describe the launch
 * of this process.
 */
package com.beldarel.noteapp.common.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.GsonUtils;
import com.beldarel.noteapp.CZApplication;

import app.prefs.AppPrefs;

public class VersionManager {
    public static final String TAG = "VersionManager";

    public static VersionManager INSTANCE;
    public Context context;

    /**
     * Never null once the constructor returns, because every branch assigns a record, the catch
     * included.
     */
    public VersionUpgradeInfo upgradeInfo = null;

    public VersionManager(Context context) {

        this.context = context;
        String cache = AppPrefs.getVersionUpgradeInfo();
        // A stored value that is null or an empty string is treated as a first install.
        if (TextUtils.isEmpty(cache)){
            upgradeInfo = VersionUpgradeInfo.createNew();
            new StringBuilder().append("VersionManager()==>cache is null...createNew,versionUpgradeInfo=").append(GsonUtils.toJson(upgradeInfo));
        }else {
            try {
                upgradeInfo = GsonUtils.fromJson(cache, VersionUpgradeInfo.class);
                if (upgradeInfo != null){
                    // The stored current version already equals this build, so this is a plain
                    // launch. isFirstInstall is left as stored, so after a first install it stays
                    // true on later launches until the upgrade branch below clears it.
                    if (upgradeInfo.currentVersionCode == 30601
                        && upgradeInfo.currentVersionName.equalsIgnoreCase("3.6.1")){
                        upgradeInfo.isUpgrade = false;
                        new StringBuilder().append("VersionManager()==>isUpgrade=false...versionUpgradeInfo=").append(GsonUtils.toJson(upgradeInfo));
                    }else {
                        // Example: a stored 30500 / "3.5.0" becomes last 30500 / "3.5.0" and
                        // current 30601 / "3.6.1", with isUpgrade true. The next launch then finds
                        // 30601 and takes the branch above.
                        upgradeInfo.isUpgrade = true;
                        upgradeInfo.isFirstInstall = false;
                        upgradeInfo.lastVersionCode = upgradeInfo.currentVersionCode;
                        upgradeInfo.lastVersionName = upgradeInfo.currentVersionName;
                        upgradeInfo.currentVersionCode = 30601;
                        upgradeInfo.currentVersionName = "3.6.1";
                        new StringBuilder().append("VersionManager()==>isUpgrade=true...versionUpgradeInfo=").append(GsonUtils.toJson(upgradeInfo));
                    }
                }else {
                    // JSON that parses to null is sent into the catch, so it is reset the same way
                    // as unparseable data. A null currentVersionName paired with code 30601 also
                    // lands in the catch.
                    throw new RuntimeException("转换失败");
                }
            }catch (Throwable e){
                // 转换失败直接新建一个
                upgradeInfo = VersionUpgradeInfo.createNew();
                e.printStackTrace();
                new StringBuilder().append("VersionManager()==>Throwable...createNew,versionUpgradeInfo=").append(GsonUtils.toJson(upgradeInfo));
            }
        }
        // Saving on every construction means the next process sees this build as the stored
        // current version.
        AppPrefs.setVersionUpgradeInfo(GsonUtils.toJson(upgradeInfo));
    }


    public static VersionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (VersionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VersionManager(CZApplication.getInstance());
                }
            }
        }
        return INSTANCE;
    }

    public VersionUpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    @Keep
    public static class VersionUpgradeInfo{
        public boolean isUpgrade;
        public boolean isFirstInstall;
        public int lastVersionCode;
        public int currentVersionCode;
        public String lastVersionName;
        public String currentVersionName;
        public static VersionUpgradeInfo createNew(){
            VersionUpgradeInfo upgradeInfo = new VersionUpgradeInfo();
            upgradeInfo.isUpgrade = true;
            upgradeInfo.isFirstInstall = true;
            upgradeInfo.lastVersionCode = 0;
            upgradeInfo.lastVersionName = "";
            upgradeInfo.currentVersionCode = 30601;
            upgradeInfo.currentVersionName = "3.6.1";
            return upgradeInfo;
        }
    }

}
