/*
 * Prepares template text for the editor. The date placeholder is replaced first. The result is
 * then parsed as a JSON list of editor items, with plain text as the fallback. prependText lets a
 * caller put one text item before the parsed items.
 */
package notes.model;

import android.text.TextUtils;

import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Turns a template's title and content into editor content, with the date placeholder filled in
 * with today's date.
 */
public class NoteContentParser {
    public static final String DATE_PLACEHOLDER = "{date}";

    /**
     * Null gives an empty string. Every occurrence of the placeholder gets today's date as year,
     * month and day, without zero padding.
     */
    public static String replaceDatePlaceholder(String title) {
        if (title == null) {
            return "";
        }
        return title.replace(DATE_PLACEHOLDER, TimeUtils.date2String(new Date(), "yyyy年M月d日"));
    }

    public static String resolveDatePlaceholders(String content) {
        return replaceDatePlaceholder(content);
    }

    /**
     * The content is the editor's item list as JSON; anything else becomes one text item.
     */
    public static List<RecordEditContentItem> parseContent(String content) {
        // Dates are filled in before parsing, so placeholders inside the JSON items' text are
        // replaced too. Example: "Plan {date}" is not JSON, so parsing throws and the result is
        // one text item with the date filled in. Null content gives an empty list.
        String resolved = resolveDatePlaceholders(content);
        ArrayList<RecordEditContentItem> items = null;
        try {
            items = GsonUtils.fromJson(resolved, new TypeToken<List<RecordEditContentItem>>() {}.getType());
        } catch (Exception ignored) {
        }
        if (items == null) {
            items = new ArrayList<>();
            if (!TextUtils.isEmpty(resolved)) {
                items.add(RecordEditContentItem.genTextItem(resolved));
            }
        }
        return items;
    }

    /**
     * Returns a new list and leaves the given one unchanged; items must not be null.
     */
    public static List<RecordEditContentItem> prependText(String text, List<RecordEditContentItem> items) {
        List<RecordEditContentItem> result = new ArrayList<>();
        result.add(RecordEditContentItem.genTextItem(text));
        result.addAll(items);
        return result;
    }
}
