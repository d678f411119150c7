/*
 * Sets up the place-search screen on the view-binding base activity. The suggestion list is
 * hidden, and the clear icon empties the search field. Both cancel and confirm finish the screen
 * without setting a result.
 */
package com.beldarel.noteapp.m22_location;

import android.view.LayoutInflater;
import android.view.View;

import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.databinding.ActivitySearchPoiBinding;

/**
 * Place search for inserting a location into a note. No map or place-search service is part of
 * this build, so the map area and the place lists stay empty; the screen can only be left.
 */
public class SearchPoiActivity extends BaseActivityViewBinding<ActivitySearchPoiBinding> {

    @Override
    public ActivitySearchPoiBinding inflateBinding(LayoutInflater inflater) {
        return ActivitySearchPoiBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        binding.llSuggestionPoi.setVisibility(View.GONE);
        binding.ivClearText.setOnClickListener(v -> binding.edtSearch.setText(""));
        binding.tvCancelButton.setOnClickListener(v -> finish());
        binding.btnConfirm.setOnClickListener(v -> finish());
    }
}
