/*
 * Getter-only holder for a single token string; nothing here builds or checks it.
 */
package com.beldarel.noteapp.common.api.bean;

/**
 * Token for uploading one file to the file store.
 */
public class QiniuUploadTokenInfo {
    private String uploadToken;

    public String getUploadToken() {
        return uploadToken;
    }
}
