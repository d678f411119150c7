package com.beldarel.noteapp.common.api.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One image of a feedback or a reply: the sync file id it was uploaded under.
 */
public class FeedbackMediaInfo {
    private String syncFileId;

    /** The sync file ids of the media, in order, as the image grid loads them. */
    public static ArrayList<String> syncFileIds(List<FeedbackMediaInfo> media) {
        ArrayList<String> ids = new ArrayList<>();
        for (FeedbackMediaInfo info : media) {
            ids.add(info.syncFileId);
        }
        return ids;
    }
}
