/*
 * Shows a menu list of MultiItem entries through a multi-provider adapter, where each entry's own
 * item type picks the provider that draws its row. Three providers are registered: normal rows,
 * divider lines and the logout row. Clicks and switch toggles from the normal and logout rows are
 * relayed to one listener, which can be set at any time after construction.
 */
package com.beldarel.noteapp.common.widget.commonmenu;

import android.widget.Switch;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import menu.OnMenuActionListener;
import menu.MultiItem;
import app.setting.menu.adapter.LogoutItemProvider;
import app.setting.menu.adapter.NormalItemProvider;
import app.setting.menu.adapter.PartingLineItemProvider;

import java.util.List;

public class CommMenuAdapter extends BaseProviderMultiAdapter<MultiItem> {

    /**
     * Read only when a row event fires, so setting or replacing it later still takes effect. While
     * it is null, row events are dropped.
     */
    private OnMenuActionListener functionClickListener;

    public CommMenuAdapter(List<MultiItem> dataList) {
        super(dataList);
        // item provider
        addItemProvider(new NormalItemProvider(new OnMenuActionListener() {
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
        // This provider is given no listener, so nothing from divider rows reaches
        // functionClickListener.
        addItemProvider(new PartingLineItemProvider());
        addItemProvider(new LogoutItemProvider(new OnMenuActionListener() {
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
    public int getItemType(@NonNull List<? extends MultiItem> data, int position) {
        // The type comes straight from the item, so each MultiItem must report a type that matches
        // one of the registered providers.
        MultiItem item = data.get(position);
        return item.getItemType();
    }

    /**
     * Replaces any earlier listener; passing null silences both relayed callbacks.
     */
    public void setOnFunctionClickListener(OnMenuActionListener functionClickListener) {
        this.functionClickListener = functionClickListener;
    }

}
