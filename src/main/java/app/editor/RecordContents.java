/*
 * Counts and checks the content of a note stored as a JSON array of editor items, each with a
 * content type. Each String overload parses with parseItems and passes the list to a list version;
 * the limit checks compare those counts.
 */
package app.editor;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/***
 * 笔记内容的帮助类。
 */
public class RecordContents {

    public static ArrayList<RecordEditContentItem> parseItems(String contents) {
        ArrayList<RecordEditContentItem> contentItems = GsonUtils.fromJson(contents, new TypeToken<List<RecordEditContentItem>>(){}.getType());
        // Gson yields null for null or empty input, which becomes an empty list so every counter
        // returns 0.
        return contentItems == null? new ArrayList<RecordEditContentItem>(): contentItems;
    }

    public static int countImagesIn(String contents) {
        return countImages(parseItems(contents));
    }

    /***
     * 计算图片的数量。笔记的图片上限为25个
     */
    public static int countImages(List<RecordEditContentItem> items) {
        int imageCount = 0;
        for (RecordEditContentItem item : items) {
            // The type match ignores case, so IMAGE also counts.
            if(item.getContentType().equalsIgnoreCase("image")){
                imageCount++;
            }
        }
        return imageCount;
    }

    public static List<String> imageFileIds(String contents) {
        List<String> imageFileIds = new ArrayList<>();
        List<RecordEditContentItem> items = parseItems(contents);
        for (RecordEditContentItem item : items) {
            // Items with a null or empty sync id are skipped.
            if (!TextUtils.isEmpty(item.getImageSyncFileId())) {
                imageFileIds.add(item.getImageSyncFileId());
            }
        }
        return imageFileIds;
    }
    /***
     * 计算一篇笔记的内容文字的字数
     */
    public static int countCharacters(String contents) {
        return countCharacters(parseItems(contents));
    }
    public static int countCharactersIn(String contents, boolean keepSpace) {
        return countCharactersOf(parseItems(contents), keepSpace);
    }
    public static int countCharacters(List<RecordEditContentItem> items) {
        return countCharactersOf(items, true);
    }

    public static int countCharactersOf(List<RecordEditContentItem> items, boolean keepSpace) {
        int charCount = 0;
        for (RecordEditContentItem item : items) {
            // Only text, checkbox and serial_no items count; with keepSpace false only leading and
            // trailing whitespace is dropped, so "  ab c " counts 7 kept and 4 trimmed.
            if(item.getContentType().equalsIgnoreCase("text") || item.getContentType().equalsIgnoreCase("checkbox") || item.getContentType().equalsIgnoreCase("serial_no")){
                charCount += keepSpace? item.getText().length(): item.getText().trim().length();
            }
        }
        return charCount;
    }
    /***
     * 判断是否超过了笔记的图片数量上限
     */
    public static boolean exceedsImageLimit(int imageCount) {
        // Strictly greater, so exactly 25 images is still allowed.
        return imageCount > 25;
    }

    public static boolean exceedsImageLimit(String contents) {
        return exceedsImageLimit(countImagesIn(contents));
    }


    /***
     * 判断是否超过了笔记的字数上限
     */
    public static boolean exceedsTextLimit(int textCount) {
        return textCount > 12000;
    }

    public static boolean exceedsTextLimit(String contents) {
        // Counted with spaces kept, so 12000 characters including spaces pass and 12001 fail.
        return exceedsTextLimit(countCharactersIn(contents, true));
    }
}
