package com.beldarel.noteapp.common.widget.commonmenu;

import android.widget.Switch;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import app.core.common.widget.menu.base.OnCommMenuFunctionClickListener;
import app.core.common.widget.menu.base.SettingAdapterMultiItemEntity;
import app.setting.menu.adapter.LogoutItemProvider;
import app.setting.menu.adapter.NormalItemProvider;
import app.setting.menu.adapter.PartingLineItemProvider;

import java.util.List;

/**
 * Settings-style menu adapter. Each row is drawn by the provider registered for its item type:
 * normal rows, divider lines or the logout row.
 */
public class CommMenuAdapter extends BaseProviderMultiAdapter<SettingAdapterMultiItemEntity> {

    private OnCommMenuFunctionClickListener functionClickListener;

    public CommMenuAdapter(List<SettingAdapterMultiItemEntity> dataList) {
        super(dataList);
        // item provider
        addItemProvider(new NormalItemProvider(new OnCommMenuFunctionClickListener() {
            @Override
            public void onItemClick(int position) {
                if (null != functionClickListener) {
                    functionClickListener.onItemClick(position);
                }
            }

            @Override
            public void onSwitchChanged(int position, boolean isChecked, Switch switchView) {
                if (null != functionClickListener) {
                    functionClickListener.onSwitchChanged(position, isChecked, switchView);
                }
            }
        }));
        // The divider provider takes no listener, so divider rows raise no callbacks.
        addItemProvider(new PartingLineItemProvider());
        addItemProvider(new LogoutItemProvider(new OnCommMenuFunctionClickListener() {
            @Override
            public void onItemClick(int position) {
                if (null != functionClickListener) {
                    functionClickListener.onItemClick(position);
                }
            }

            @Override
            public void onSwitchChanged(int position, boolean isChecked, Switch switchView) {
                if (null != functionClickListener) {
                    functionClickListener.onSwitchChanged(position, isChecked, switchView);
                }
            }
        }));
    }

    @Override
    public int getItemType(@NonNull List<? extends SettingAdapterMultiItemEntity> data, int position) {
        SettingAdapterMultiItemEntity item = data.get(position);
        return item.getItemType();
    }

    /**
     * Can be called at any time after construction. Passing null silences every row callback.
     */
    public void setOnFunctionClickListener(OnCommMenuFunctionClickListener functionClickListener) {
        this.functionClickListener = functionClickListener;
    }

}
