/*
 * Getter-only holder for a single URL string; nothing here builds or checks it.
 */
package com.beldarel.noteapp.common.api.bean;

/**
 * Signed address for downloading one stored file.
 */
public class QiniuDownloadTokenInfo {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
