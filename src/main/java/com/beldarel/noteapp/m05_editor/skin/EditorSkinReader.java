/*
 * Manages the editor's background skins. The first call to getInstance builds the single shared
 * instance, and its constructor extracts a bundled asset zip of background images into the app
 * cache directory. Extraction is skipped when the zip's MD5 matches the hash saved in AppPrefs.
 * The constructor then builds a fixed in-memory list holding one group of skins. Lookups by skin
 * id walk that list: getImgPath turns an id into an extracted file, and loadImageDrawable hands a
 * Drawable to a callback, either from that file or through Glide from a URL.
 */
package com.beldarel.noteapp.m05_editor.skin;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.prefs.AppPrefs;

/**
 * 编辑器文本背景管理
 */
public class EditorSkinReader {

    public static final String TAG = "EditorSkinReader";
    private static final String SKIN_ASSETS_ZIP_FILE_NAME = "qyj_editor_bgs.zip";
    /**
     * Computed when the class initializes, so CZApplication.getInstance() must already return the
     * running application before this class is first used.
     */
    private static final String SKIN_ROOT_DIR = CZApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "SKINS";
    /**
     * Gives a path like "<cache>/SKINS/qyj_editor_bgs". Zip entries are written under it using
     * their paths inside the zip.
     */
    private static final String SKIN_CACHE_DIR = SKIN_ROOT_DIR + File.separator + SKIN_ASSETS_ZIP_FILE_NAME.replace(".zip", "");
    private static final String SKIN_INDEX_JSON_FILE = SKIN_CACHE_DIR + File.separator + "index.json";

    /** 默认皮肤 */
    private EditorSkinInfo defaultSkinInfo;

    /** 皮肤列表 */
    private List<EditorSkinGroupInfo> listGroup;

    /**
     * Created lazily by getInstance and reused after that.
     */
    private static EditorSkinReader _instance;

    /**
     * Because the constructor runs the unzip, the first getInstance call does file I/O on the
     * caller's thread. listGroup is never null afterwards: if extraction fails it is an empty
     * list, so lookups return null or false instead of throwing.
     */
    public EditorSkinReader() {
        defaultSkinInfo = new EditorSkinInfo();
        defaultSkinInfo.setSort(1);
        defaultSkinInfo.setSkinId("img_system_0001");
        defaultSkinInfo.setTitle("无");
        defaultSkinInfo.setContent("");
        defaultSkinInfo.setBgColor("#FFFFFF");
        // The color resource is converted to an ARGB hex string so it has the same string form as
        // the colors the other skins use.
        defaultSkinInfo.setTextColor(ColorUtils.int2ArgbString(ResourcesCompat.getColor(getResources(), R.color.common_content_editor, null)));
        defaultSkinInfo.setTextShadowColor(null);

        if (unzipSkinFile()) {
            listGroup = createLocalGroupList();
        } else {
            listGroup = new ArrayList<>();
        }
    }

    /**
     * Not synchronized. Whichever caller first sees null constructs the instance and pays for the
     * extraction.
     */
    public static EditorSkinReader getInstance() {
        if (_instance == null) {
            _instance = new EditorSkinReader();
        }
        return _instance;
    }

    private Resources getResources() {
        return getApplication().getResources();
    }

    /**
     * Reads the whole stream into a byte array, using a buffer sized from available(). It returns
     * null if reading or anything else throws, and closes the stream only when every read
     * succeeds.
     */
    private byte[] inputStreamToBytes(InputStream inputStream) {
        byte[] res = null;
        try {
            int available = inputStream.available();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[available];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.flush();
            } catch (IOException e) {
                return res;
            }
            inputStream.close();
            res = outStream.toByteArray();
        } catch (Throwable th) {
        }
        return res;
    }

    private Application getApplication() {
        return CZApplication.getInstance();
    }

    /**
     * Appends "\n" after every line read, so the result always ends with a newline. On any
     * exception it returns defaultString unchanged.
     */
    private String readStringFromFile(File file, String defaultString) {
        try {
            FileInputStream fin = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(fin);
            BufferedReader bufReader = new BufferedReader(reader);
            StringBuilder buffer = new StringBuilder();

            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }

            bufReader.close();
            reader.close();
            fin.close();
            return buffer.toString();
        } catch (Exception e) {
            return defaultString;
        }
    }

    /**
     * Returns true when the cached copy already matches the bundled zip or a full extraction
     * finishes, and false if any exception occurs.
     */
    private boolean unzipSkinFile() {
        try {
            File dir = new File(SKIN_CACHE_DIR);
            byte[] bytes = inputStreamToBytes(CZApplication.getInstance().getAssets().open(SKIN_ASSETS_ZIP_FILE_NAME));
            // The hex MD5 of the bundled zip is compared case-insensitively with the hash saved
            // after the last finished extraction.
            String currentMD5 = EncryptUtils.encryptMD5ToString(bytes);
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                // A matching hash means the extracted files come from this same zip, so nothing is
                // rewritten.
                if (currentMD5.equalsIgnoreCase(AppPrefs.getSkinZipMd5())) {
                    return true;
                } else {
                    // The saved hash is cleared before extracting again. It is only written back
                    // after every entry is written, so an interrupted extraction is never taken as
                    // complete.
                    AppPrefs.setSkinZipMd5("");
                    if (dir.exists()) {
                        dir.delete();
                    }
                }
            }

            // The asset is opened a second time because the first stream was used up by the
            // hashing.
            ZipInputStream fin = new ZipInputStream(CZApplication.getInstance().getAssets().open(SKIN_ASSETS_ZIP_FILE_NAME));
            ZipEntry zipEntry = null;
            while ((zipEntry = fin.getNextEntry()) != null) {
                String dirName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end with a separator, so the last character is
                    // dropped, e.g. "bgs/" becomes "bgs".
                    dirName = dirName.substring(0, dirName.length() - 1);
                    File unzipFile = new File(SKIN_CACHE_DIR + File.separator + dirName);
                    if (!unzipFile.exists()) {
                        unzipFile.mkdirs();
                    }
                } else {
                    File unzipFile = new File(SKIN_CACHE_DIR + File.separator + dirName);
                    if (!unzipFile.exists()) {
                        // Parent folders are created here because a file entry can come before its
                        // directory entry, or the zip may have no directory entries at all.
                        unzipFile.getParentFile().mkdirs();
                        unzipFile.createNewFile();
                    }

                    //写入解压出的文件
                    FileOutputStream fout = new FileOutputStream(unzipFile);
                    int readLen = 0;
                    // read on a ZipInputStream returns -1 at the end of the current entry, so this
                    // loop copies only the entry just opened.
                    byte[] buffer = new byte[5 * 1024 * 1024];
                    while ((readLen = fin.read(buffer)) != -1) {
                        fout.write(buffer, 0, readLen);
                        fout.flush();
                    }
                    fout.close();
                }
            }
            fin.close();
            // Written only after the loop completes, which marks the cache as current for later
            // launches.
            AppPrefs.setSkinZipMd5(currentMD5);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a hard-coded single group named "系统" with sort 1 and 24 skins, sorted 0 to 23. Each
     * skin id matches its image file name without the extension. The default skin's id
     * "img_system_0001" is also the first entry, so lookups resolve it as well.
     */
    private List<EditorSkinGroupInfo> createLocalGroupList() {

        List<EditorSkinInfo> listInfos = new ArrayList<>();
        listInfos.add(new EditorSkinInfo(0, "img_system_0001", false, "img_system_0001.jpg", "无", null, "#FFFFFF", "#333333", null));
        listInfos.add(new EditorSkinInfo(1, "1", false, "1.jpg", null, null, "#E7F7FF", "#FFFFFF", "#246A8F"));
        listInfos.add(new EditorSkinInfo(2, "2", false, "2.jpg", null, null, "#E7D5E0", "#FFFFFF", null));
        listInfos.add(new EditorSkinInfo(3, "3", false, "3.jpg", null, null, "#979391", "#413C38", null));
        listInfos.add(new EditorSkinInfo(4, "4", false, "4.jpg", null, null, "#B7C8A6", "#353E2D", null));
        listInfos.add(new EditorSkinInfo(5, "5", false, "5.jpg", null, null, "#FFF39D", "#2D6E08", null));
        listInfos.add(new EditorSkinInfo(6, "6", false, "6.jpg", null, null, "#C7CFEA", "#216E81", null));
        listInfos.add(new EditorSkinInfo(7, "7", false, "7.jpg", null, null, "#FFE5DA", "#891E3A", null));
        listInfos.add(new EditorSkinInfo(8, "8", false, "8.jpg", null, null, "#C9D3B8", "#2D643E", null));
        listInfos.add(new EditorSkinInfo(9, "9", false, "9.jpg", null, null, "#B3D172", "#4C3419", null));
        listInfos.add(new EditorSkinInfo(10, "10", false, "10.jpg", null, null, "#FFE5B2", "#FFFFFF", null));
        listInfos.add(new EditorSkinInfo(11, "11", false, "11.jpg", null, null, "#E8E8E8", "#1D1D1B", null));
        listInfos.add(new EditorSkinInfo(12, "12", false, "12.jpg", null, null, "#C9D0D8", "#1B3C6B", null));
        listInfos.add(new EditorSkinInfo(13, "13", false, "13.jpg", null, null, "#A8CDC7", "#173D32", null));
        listInfos.add(new EditorSkinInfo(14, "14", false, "14.jpg", null, null, "#E2A987", "#FFFFFF", null));
        listInfos.add(new EditorSkinInfo(15, "15", false, "15.jpg", null, null, "#CFC4B8", "#333333", null));
        listInfos.add(new EditorSkinInfo(16, "16", false, "16.jpg", null, null, "#EFFFE6", "#132417", null));
        listInfos.add(new EditorSkinInfo(17, "17", false, "17.jpg", null, null, "#C1BCD1", "#FFFFFF", null));
        listInfos.add(new EditorSkinInfo(18, "18", false, "18.jpg", null, null, "#F4CFDA", "#FFFFFF", null));
        listInfos.add(new EditorSkinInfo(19, "19", false, "19.jpg", null, null, "#D0BEB1", "#3B2F26", null));
        listInfos.add(new EditorSkinInfo(20, "20", false, "20.jpg", null, null, "#C9B89C", "#3B2F26", null));
        listInfos.add(new EditorSkinInfo(21, "21", false, "21.jpg", null, null, "#BCE0FF", "#FFFFFF", null));
        listInfos.add(new EditorSkinInfo(22, "22", false, "22.jpg", null, null, "#AA967C", "#333333", null));
        listInfos.add(new EditorSkinInfo(23, "23", false, "23.jpg", null, null, "#638D8C", "#FFFFFF", null));

        List<EditorSkinGroupInfo> groupInfos = new ArrayList<>();
        EditorSkinGroupInfo groupInfo = new EditorSkinGroupInfo();
        groupInfo.setGroupSort(1);
        groupInfo.setGroupName("系统");
        groupInfo.setGroupItems(listInfos);

        groupInfos.add(groupInfo);

        return groupInfos;
    }

    /**
     * Returns null for an unknown id. For a known id it builds the path from the id itself and
     * tries ".jpg", then ".jpeg", then ".png", returning the first file that exists. For example,
     * id "5" gives "<cache>/SKINS/qyj_editor_bgs/5.jpg" when that file was extracted. If none of
     * them exist it falls through to null.
     */
    public String getImgPath(String skinId) {
        for (int i=0;i<listGroup.size();i++) {
            for (EditorSkinInfo skinInfo : listGroup.get(i).getGroupItems()) {
                if (skinInfo.getSkinId().equals(skinId)) {
                    String filePath = SKIN_CACHE_DIR + File.separator + skinId;
                    File file = new File(filePath + ".jpg"); //存储在本地
                    if (file.exists()) {
                        return file.getAbsolutePath();
                    } else {
                        file = new File(filePath + ".jpeg"); //存储在本地
                        if (file.exists()) {
                            return file.getAbsolutePath();
                        } else {
                            file = new File(filePath + ".png"); //存储在本地
                            if (file.exists()) {
                                return file.getAbsolutePath();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public interface OnLoadImageDrawableListener {
        void onLoad(Drawable drawable);
    }

    /**
     * An unknown id calls back at once with null. A local skin calls back synchronously with the
     * result of Drawable.createFromPath, which can be null when no file was found. A network skin
     * is loaded asynchronously by Glide without the memory cache, so the callback comes later. It
     * can come twice: first with the image, then with null when the target is cleared.
     */
    public void loadImageDrawable(String skinId, @NonNull final OnLoadImageDrawableListener onLoadImageDrawableListener) {
        EditorSkinInfo skinInfo = findSkinWithSkinId(skinId);
        if (skinInfo == null) {
            onLoadImageDrawableListener.onLoad(null);
        } else {
            if (!skinInfo.isUseNetworkUrl()) {
                onLoadImageDrawableListener.onLoad(Drawable.createFromPath(getInstance().getImgPath(skinInfo.getSkinId())));
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true);
                Glide.with(getApplication())
                        .load(skinInfo.getUrl())
                        .apply(requestOptions)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Glide calls this when the request is cleared. The listener gets
                                // null so it can stop using the drawable it was given earlier.
                                onLoadImageDrawableListener.onLoad(null);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                onLoadImageDrawableListener.onLoad(resource);
                            }
                        });
            }
        }
    }

    /**
     * Checks only that the id is in the list, not that an image file was extracted for it.
     */
    public boolean isImgExist(String skinId) {
        for (int i=0;i<listGroup.size();i++) {
            for (EditorSkinInfo skinInfo : listGroup.get(i).getGroupItems()) {
                if (skinInfo.getSkinId().equals(skinId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does a linear search across all groups and returns the first skin whose id equals the given
     * one. Every entry must have a non-null id, because equals is called on the entry's id.
     */
    public EditorSkinInfo findSkinWithSkinId(String skinId) {
        for (int i=0;i<listGroup.size();i++) {
            for (EditorSkinInfo skinInfo : listGroup.get(i).getGroupItems()) {
                if (skinInfo.getSkinId().equals(skinId)) {
                    return skinInfo;
                }
            }
        }
        return null;
    }

    /**
     * The default skin is built in the constructor, separately from the group list. The same
     * mutable instance is returned on every call.
     */
    public EditorSkinInfo getDefaultSkinInfo() {
        return defaultSkinInfo;
    }


    /**
     * Returns the internal list itself, so any change a caller makes also affects later lookups.
     */
    public List<EditorSkinGroupInfo> getGroupList() {
        return listGroup;
    }

}
