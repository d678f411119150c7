/*
 * Receives the parsed notice list after each successful notice fetch.
 */
package app.notice;

import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;

import java.util.List;

public interface NoticeCallback {
    void onNoticesLoaded(List<NoticeResponseInfo> notices);
}
