/*
 * Shared body of a template-library tab: a two-column grid of all templates of one type, headed by
 * a horizontal row of recently used ones, with a preview sheet that records each use and reports
 * the chosen template. initView builds both adapters, puts the row into the grid's header and
 * calls fetchTemplates. fetchTemplates fills the grid from a twelve-hour preferences cache or from
 * the cloud, then calls fetchRecentTemplates. Recent entries are only id/time pairs, so they are
 * resolved against the loaded template list, which must be filled first. Subclasses supply
 * getTemplateType, whose value keys every cache entry and is sent with every server request.
 */
package com.beldarel.noteapp.m20_template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.fragment.BaseTabFragment;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.common.widget.decoration.GridSpaceItemDecoration;
import com.beldarel.noteapp.common.widget.decoration.HorizontalItemDecoration;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.FragmentRecordTemplateCommonBinding;
import com.beldarel.noteapp.databinding.ItemTemplateGroupBinding;
import com.google.gson.reflect.TypeToken;

import app.account.AccountStatus;
import api.CloudApi;
import callback.ApiCallback;
import notes.model.LongPair;
import notes.model.NoteEntry;
import notes.model.NoteListener;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public abstract class BaseRecordTemplateFragment extends BaseTabFragment<FragmentRecordTemplateCommonBinding> {
    /**
     * Empty/error view of the grid; its try-again button reruns both fetches.
     */
    public DefaultPageView pageView;
    /**
     * Full template list for this type, backing the grid adapter; each load assigns it a fresh
     * copy instead of the list handed to preferences.
     */
    public List<NoteEntry> templates;
    /**
     * Recent id/time pairs that matched a loaded template, backing the header row.
     */
    public List<LongPair> recentTemplates;
    /**
     * Receives the template the user confirmed in the preview; may be null, and the hosting
     * activity may reassign it after recreation.
     */
    public NoteListener selectCallback;

    public BaseQuickAdapter<NoteEntry, BaseViewHolder> templateAdapter;
    public BaseQuickAdapter<LongPair, BaseViewHolder> recentAdapter;

    /**
     * Header that hosts the recent row; hidden whenever that row has nothing to show.
     */
    public ItemTemplateGroupBinding headerBinding;

    public BaseRecordTemplateFragment(NoteListener selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Resolves a recent pair to its full template by matching the template id against the pair's
     * first value; returns null while templates is unset or when no id matches, so callers must
     * handle a list still loading or a template no longer listed.
     */
    @Nullable
    public final NoteEntry findTemplate(int templateType, @NonNull LongPair pair) {
        if (templates == null) {
            return null;
        }
        for (NoteEntry details : templates) {
            if (Objects.equals(details.getId(), pair.getFirst())) {
                return details;
            }
        }
        return null;
    }

    /**
     * Creates or empties the list in place before choosing between the cache and the network.
     */
    public final void fetchTemplates() {
        if (templates == null) {
            templates = new ArrayList<>();
        } else {
            templates.clear();
        }

        long now = System.currentTimeMillis();
        String key = String.valueOf(getTemplateType());
        long lastLoadTime = AppPrefs.templateListCacheTime.get(key);
        List<NoteEntry> savedList = AppPrefs.templateList.get(key);
        // Fresh only when the age is above 0 and under 12 × 3600 × 1000 = 43,200,000 ms; a save
        // made 13 hours ago, or a stored time later than now, forces a reload.
        boolean isValid = 0 < (now - lastLoadTime) && (now - lastLoadTime) < 12 * 3600 * 1000L;
        boolean hasData = savedList != null && !savedList.isEmpty();
        // Either a stale time or an empty saved list triggers the request, so a type with no
        // templates on the server is requested again on every load.
        if (!isValid || !hasData) {
            // Template lists are requested with the guest token, so this load does not depend on a
            // login.
            CloudApi.getNoteTemplateList(
                    AppPrefs.getGuestInfo().getGuestToken(),
                    getTemplateType(),
                    new ApiCallback() {
                        @Override
                        public void onFailure(Throwable error, @NonNull CommonResponseInfo resultInfo) {
                            ToastHelper.showToastText("查询数据失败");
                            // Switches the grid's empty view to its error mode; its try-again
                            // listener then reruns both fetches.
                            pageView.setMode(DefaultPageView.Mode.NETWORK_ERROR);
                        }

                        @Override
                        public void onSuccess(@NonNull CommonResponseInfo resultInfo) {
                            List<NoteEntry> templateList = resultInfo.getDataObject_Gzip(
                                    new TypeToken<List<NoteEntry>>() {
                                    }.getType()
                            );
                            // Time and list are saved under the same type key that the next
                            // fetchTemplates call reads.
                            AppPrefs.templateListCacheTime.put(String.valueOf(getTemplateType()), System.currentTimeMillis());
                            AppPrefs.templateList.put(String.valueOf(getTemplateType()), templateList);
                            // A null response becomes an empty list.
                            templates = templateList == null ? new ArrayList<>() : new ArrayList<>(templateList);
                            templateAdapter.setList(templates);
                            // Resets any earlier error mode; the empty view only appears when the
                            // list is empty.
                            pageView.setMode(DefaultPageView.Mode.EMPTY);
                            // Recent pairs are filtered through findTemplate, so they can only be
                            // resolved once templates is filled; for this reason the recent fetch
                            // comes last here and in the cached branch.
                            fetchRecentTemplates();
                        }
                    }
            );
        } else {
            templates = new ArrayList<>(savedList);
            templateAdapter.setList(templates);
            fetchRecentTemplates();
        }
    }

    /**
     * Fills the header row with recent pairs that still match a loaded template, taken from the
     * local copy whenever one has ever been saved, otherwise from the server for logged-in users.
     */
    public final void fetchRecentTemplates() {
        if (recentTemplates == null) {
            recentTemplates = new ArrayList<>();
        } else {
            recentTemplates.clear();
        }

        long now = System.currentTimeMillis();
        String key = String.valueOf(getTemplateType());
        long lastUpdateTime = AppPrefs.recentTemplateListCacheTime.get(key);
        List<LongPair> recentList = AppPrefs.recentTemplateList.get(key);
        // Any saved time selects the local copy, with no age limit; showPreview writes this time
        // on each confirm, so after the first use the local list takes priority over the server.
        if (lastUpdateTime > 0) {
            for (LongPair pair : recentList) {
                NoteEntry details = findTemplate(getTemplateType(), pair);
                if (details != null) {
                    recentTemplates.add(pair);
                }
            }
            recentAdapter.setList(recentTemplates);
            if (recentTemplates != null && !recentTemplates.isEmpty()) {
                headerBinding.getRoot().setVisibility(View.VISIBLE);
            } else {
                headerBinding.getRoot().setVisibility(View.GONE);
            }
        } else {
            // The header stays hidden until the server answers, and for guests it stays hidden.
            headerBinding.getRoot().setVisibility(View.GONE);
            if (!AccountStatus.isLoggedIn()) {
                return;
            }
            // Recent use is per user, so this request takes the user token rather than the guest
            // token.
            CloudApi.getNoteTemplateUserRecentlyList(
                    AppPrefs.getUserInfo().getToken(),
                    getTemplateType(),
                    new ApiCallback() {
                        // Failures are ignored; the header simply stays hidden.
                        @Override
                        public void onFailure(Throwable error, @NonNull CommonResponseInfo resultInfo) {

                        }

                        @Override
                        public void onSuccess(@NonNull CommonResponseInfo resultInfo) {
                            List<LongPair> templateList = resultInfo.getDataObject_Gzip(
                                    new TypeToken<List<LongPair>>() {
                                    }.getType()
                            );
                            AppPrefs.recentTemplateListCacheTime.put(String.valueOf(getTemplateType()), System.currentTimeMillis());
                            AppPrefs.recentTemplateList.put(String.valueOf(getTemplateType()), templateList);
                            // Same id filter as the cached path; pairs whose template is not
                            // loaded stay in preferences but are not shown.
                            for (LongPair pair : templateList) {
                                NoteEntry details = findTemplate(getTemplateType(), pair);
                                if (details != null) {
                                    recentTemplates.add(pair);
                                }
                            }
                            recentAdapter.setList(recentTemplates);
                            if (recentTemplates != null && !recentTemplates.isEmpty()) {
                                headerBinding.getRoot().setVisibility(View.VISIBLE);
                            } else {
                                headerBinding.getRoot().setVisibility(View.GONE);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public FragmentRecordTemplateCommonBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecordTemplateCommonBinding.inflate(inflater, container, false);
    }

    /**
     * 获取模板类型，0-日记，1-清单
     */
    public abstract int getTemplateType();

    /**
     * Builds the page view, both adapters and their recycler views, then starts loading; the
     * adapters must exist before fetchTemplates, because its cached path calls setList
     * synchronously.
     */
    @Override
    public void initView() {
        super.initView();
        pageView = new DefaultPageView(getActivity());
        pageView.setMode(DefaultPageView.Mode.EMPTY);
        pageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {
                // The recent refresh runs here and again at the end of fetchTemplates, once
                // templates has been reloaded.
                fetchRecentTemplates();
                fetchTemplates();
            }
        });
        // Empty lists let the adapters and findTemplate work before the first load completes.
        recentTemplates = new ArrayList<>();
        templates = new ArrayList<>();

        (templateAdapter = new BaseQuickAdapter<NoteEntry, BaseViewHolder>(R.layout.item_template_item_big) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, NoteEntry template) {
                TextView tvTemplateTitle = holder.getView(R.id.tvTemplateTitle);
                CardView cardTemplateBg = holder.getView(R.id.cardTemplateBg);
                TextView tvTemplateContent = holder.getView(R.id.tvTemplateContent);
                tvTemplateTitle.setText(template.getTitle());
                tvTemplateContent.setText(template.getContent());
            }
        })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The click position is looked up in templates, the same list given to the
                        // adapter.
                        NoteEntry details = templates.get(position);
                        showPreview(details, false, position);
                    }
                });

        headerBinding = ItemTemplateGroupBinding.inflate(getLayoutInflater());

        (recentAdapter = new BaseQuickAdapter<LongPair, BaseViewHolder>(R.layout.item_template_item_horizontal) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, LongPair pair) {
                TextView tvTemplateTitle = holder.getView(R.id.tvTemplateTitle);
                CardView cardTemplateBg = holder.getView(R.id.cardTemplateBg);
                TextView tvTemplateContent = holder.getView(R.id.tvTemplateContent);
                // Each row shows the title and content of the template its pair refers to,
                // resolved at bind time.
                NoteEntry details = findTemplate(getTemplateType(), pair);
                tvTemplateTitle.setText(details.getTitle());
                tvTemplateContent.setText(details.getContent());
            }
        })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The pair is resolved again at click time; a null result means the
                        // template list is not loaded yet, so the user is told to wait and no
                        // preview opens.
                        LongPair pair = recentTemplates.get(position);
                        NoteEntry details = findTemplate(getTemplateType(), pair);
                        if (details != null) {
                            showPreview(details, true, position);
                        } else {
                            ToastHelper.showToastText("请等待模板列表加载完成");
                        }
                    }
                });
        templateAdapter.setEmptyView(pageView);
        templateAdapter.setList(templates);
        // Shows the header together with the empty view, so recent templates stay visible when the
        // grid has nothing to show.
        templateAdapter.setHeaderWithEmptyEnable(true);
        templateAdapter.setHeaderView(headerBinding.getRoot());

        headerBinding.groupList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headerBinding.groupList.setAdapter(recentAdapter);
        headerBinding.groupList.addItemDecoration(new HorizontalItemDecoration(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20)));
        recentAdapter.setList(recentTemplates);

        // Two-column grid for all templates of this type.
        mBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rv.setAdapter(templateAdapter);
        mBinding.rv.addItemDecoration(new GridSpaceItemDecoration(2, ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), true, true, true));

        fetchTemplates();
    }

    /**
     * Opens the preview sheet, in diary style when the type is 0; on confirm it updates the local
     * recent list, uploads the use and hands the template to selectCallback.
     */
    public final void showPreview(NoteEntry details, boolean isRecentPreview, int position) {
        DialogHelper.showTemplatePreview(
                getActivity(),
                getTemplateType() == 0,
                details,
                new TemplatePreviewPopup.UseListener() {
                    @Override
                    public void onConfirm() {
                        // 刷新最近使用列表
                        long now = System.currentTimeMillis();
                        // Works on the saved list, not on recentTemplates, so pairs whose
                        // templates are not loaded are kept as well.
                        List<LongPair> recentList = AppPrefs.recentTemplateList.get(String.valueOf(getTemplateType()));
                        boolean isListed = false;
                        // An entry that is already listed only gets a new time; a new template is
                        // put in front with the current time.
                        for (LongPair pair : recentList) {
                            if (Objects.equals(pair.getFirst(), details.getId())) {
                                isListed = true;
                                pair.setSecond(now);
                                break;
                            }
                        }
                        if (!isListed) {
                            recentList.add(0, new LongPair(details.getId(), now));
                        }
                        // Orders newest first: times 300, 100, 200 become 300, 200, 100.
                        recentList.sort(new Comparator<LongPair>() {
                            @Override
                            public int compare(LongPair o1, LongPair o2) {
                                if (o1.getSecond() > o2.getSecond()) {
                                    return -1;
                                } else if (o1.getSecond() < o2.getSecond()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        // Keeps the 10 newest: with 11 entries only index 10 is removed; removing
                        // from the end keeps lower indices from shifting during the loop.
                        if (recentList.size() > 10) {
                            for (int i = recentList.size() - 1; i >= 10; i--) {
                                recentList.remove(i);
                            }
                        }
                        // Writing now as the cache time makes fetchRecentTemplates read this local
                        // list from then on.
                        AppPrefs.recentTemplateListCacheTime.put(String.valueOf(getTemplateType()), now);
                        AppPrefs.recentTemplateList.put(String.valueOf(getTemplateType()), recentList);

                        // 上传使用记录
                        CloudApi.saveNoteTemplateUse(
                                AppPrefs.getUserInfo().getToken(),
                                getTemplateType(),
                                details.getId(),
                                new ApiCallback() {
                                    @Override
                                    public void onFailure(Throwable error, CommonResponseInfo resultInfo) {
                                        // The use is uploaded with the user token; a failure only
                                        // shows this toast.
                                        ToastHelper.showToastText("上传最近使用失败");
                                    }

                                    @Override
                                    public void onSuccess(CommonResponseInfo resultInfo) {

                                    }
                                }
                        );

                        // 发送回传
                        if (selectCallback != null) {
                            // The selection callback runs right after the upload call in this
                            // handler, not inside its callbacks, so a failed upload does not stop
                            // the selection.
                            selectCallback.onNoteSelected(details);
                        }
                    }
                }
        );
    }
}
