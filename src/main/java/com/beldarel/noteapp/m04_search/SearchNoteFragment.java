/*
 * Shows note search results in a RecyclerView. initView picks a RecordManager query from the
 * search config's transfer type and passes this fragment as the callback. RecordManager then
 * delivers the matching records through onRecordsLoaded or onRecordsUpdated, and both take the
 * same path. The first delivery builds the adapter, attaches the empty page and the click
 * handling. Later deliveries only swap the list, and search(keyword) reruns a keyword search
 * through that callback.
 */
package com.beldarel.noteapp.m04_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.databinding.FragmentSearchResultCommonBinding;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m02_main.recyclerview.NoteRecyclerViewAdapter;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.beldarel.noteapp.m05_editor.RecordManager;

import app.list.RecordListItem;

import java.util.ArrayList;
import java.util.List;

import app.schedule3.EditorTransferArgs;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.notice.NoticeManager;

public class SearchNoteFragment
        extends BaseSearchResultFragment<FragmentSearchResultCommonBinding>
        implements RecordManager.RecordListCallback {

    /**
     * Null until the first onRecordsLoaded call. That null check is how the method tells a first
     * load from a refresh.
     */
    public NoteRecyclerViewAdapter adapter;
    /**
     * Built in initView and given to the adapter as its empty view on the first load, so initView
     * has to run before records arrive.
     */
    public DefaultPageView pageView;


    @Override
    public void onRecordsLoaded(List<RecordInfoEntity> records) {
        // 记录有更新, 刷新 RecyclerView
        List<RecordListItem> items = NoteRecyclerViewAdapter.buildItemsForType(records, new ArrayList<>(), 1);

        if (adapter == null) {
            adapter = new NoteRecyclerViewAdapter(getActivity(), items);
            // BaseQuickAdapter shows this view in place of rows when the item list is empty.
            adapter.setEmptyView(pageView);
            mBinding.rv.setAdapter(adapter);

            // 点击笔记 item 进入编辑页面, 点击通知 item 打开通知
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecordListItem item = (RecordListItem) adapter.getItem(position);
                    // Item types 200 to 204 carry a record and open the editor with its record id
                    // and tmp id. Type 600 carries a notice and goes to NoticeManager. Any other
                    // type does nothing on click.
                    switch (item.getItemType()) {
                        case 200:
                        case 201:
                        case 202:
                        case 203:
                        case 204:
                            RecordInfoEntity noteInfo = item.getItem().getRecord();
                            EditorOpenConfig openConfig = EditorOpenConfig.createTypeTwo(noteInfo.getRecordId(), noteInfo.getTmpId());
                            EditorActivity.startEditor(getActivity(), openConfig);
                            break;
                        case 600:
                            NoticeResponseInfo noticeInfo = item.getItem().getNotice();
                            NoticeManager.getInstance().handleAction(getActivity(), noticeInfo);
                            break;
                    }
                }
            });

        } else {
            // setList replaces the data on the existing adapter, so the click listener and empty
            // view set on the first load stay in place.
            adapter.setList(items);
        }
    }

    public SearchNoteFragment(EditorTransferArgs searchConfig) {
        super(searchConfig);
    }

    @Override
    public void initView() {
        super.initView();

        pageView = new DefaultPageView(getContext());
        pageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {

            }
        });
        pageView.setMode(DefaultPageView.Mode.EMPTY);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mBinding.rv.setLayoutManager(manager);

        // Transfer type picks the query. 4 runs a keyword search on the label content, 3 loads by
        // label, 2 loads favourites and 5 loads by update-time range. Any other value shows the
        // empty page by passing null.
        switch (getSearchConfig().getTransferType()) {
            case 4:
                RecordManager.getInstance().search(getSearchConfig().getLabel().getContent(), this, false);
                break;
            case 3:
                RecordManager.getInstance().loadByLabel(getSearchConfig().getLabel().getContent(), this);
                break;
            case 2:
                RecordManager.getInstance().loadFavorites(this);
                break;
            case 5:
                RecordManager.getInstance().loadByUpdateRange(getSearchConfig().getTimeRangeStart(), getSearchConfig().getTimeRangeEnd(), this);
                break;
            default:
                onRecordsLoaded(null);
                break;
        }
    }

    @Override
    public void onRecordsUpdated(List<RecordInfoEntity> records) {
        // Updates go through the same path as loads, so they only refresh the existing adapter.
        onRecordsLoaded(records);
    }

    @Override
    public FragmentSearchResultCommonBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentSearchResultCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void search(String keyword) {
        // Uses the same RecordManager search as transfer type 4, with the same false flag, but
        // with the typed keyword.
        RecordManager.getInstance().search(keyword, this, false);
    }
}
