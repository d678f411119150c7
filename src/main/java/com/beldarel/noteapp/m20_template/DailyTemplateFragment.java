/*
 * Diary tab of the template library: it returns type 0, which the base class uses as the cache key
 * and the request type, and passes an optional selection callback up; with the no-argument
 * constructor the callback is null, and a confirmed template is not handed back.
 */
package com.beldarel.noteapp.m20_template;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarel.noteapp.databinding.FragmentRecordTemplateCommonBinding;

import notes.model.NoteListener;

/**
 * @description 日记模板
 */
public class DailyTemplateFragment extends BaseRecordTemplateFragment {
    public DailyTemplateFragment() {
        super(null);
    }

    public DailyTemplateFragment(NoteListener selectCallback) {
        super(selectCallback);
    }

    @Override
    public FragmentRecordTemplateCommonBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecordTemplateCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public int getTemplateType() {
        return 0;
    }
}
