/*
 * Describes one editor skin: its id, sort value, image source, title, content, and background,
 * text and text-shadow colors kept as strings. @Keep keeps the class and its members through code
 * shrinking. EditorSkinHorizontalPopup copies these objects by field name through JSON and passes
 * textColor to Color.parseColor.
 */
package com.beldarel.noteapp.m05_editor.skin;

import androidx.annotation.Keep;

@Keep
public class EditorSkinInfo {

    //排序值
    private int sort;

    //标识
    private String skinId;

    //是否使用网络Url地址
    private boolean useNetworkUrl;

    //url路径
    private String url;

    //标题
    private String title;

    //内容
    private String content;

    //背景色
    private String bgColor;

    //字体颜色
    private String textColor;

    //字体阴影颜色
    private String textShadowColor;

    /**
     * The no-argument constructor lets JSON mappers such as Gson create an instance before filling
     * its fields.
     */
    public EditorSkinInfo() {
    }

    /**
     * Arguments map to fields in declaration order. Nothing is validated, so null ids or
     * unparseable color strings are stored as given.
     */
    public EditorSkinInfo(int sort, String skinId, boolean useNetworkUrl, String url, String title,
                          String content, String bgColor, String textColor, String textShadowColor) {
        this.sort = sort;
        this.skinId = skinId;
        this.useNetworkUrl = useNetworkUrl;
        this.url = url;
        this.title = title;
        this.content = content;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textShadowColor = textShadowColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public String getSkinId() {
        return skinId;
    }

    public int getSort() {
        return sort;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextShadowColor() {
        return textShadowColor;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseNetworkUrl() {
        return useNetworkUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextShadowColor(String textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseNetworkUrl(boolean useNetworkUrl) {
        this.useNetworkUrl = useNetworkUrl;
    }
}
