/*
 * Abstract base for a search result tab: it keeps the arguments it was built with and leaves
 * running a query to subclasses.
 */
package com.beldarel.noteapp.m04_search;

import androidx.viewbinding.ViewBinding;

import app.schedule3.EditorTransferArgs;

import com.beldarel.noteapp.common.fragment.BaseTabFragment;

public abstract class BaseSearchResultFragment<T extends ViewBinding> extends BaseTabFragment<T> {

    public EditorTransferArgs searchConfig;

    public BaseSearchResultFragment(EditorTransferArgs searchConfig) {
        this.searchConfig = searchConfig;
    }

    public EditorTransferArgs getSearchConfig() {
        return searchConfig;
    }

    /**
     * SearchActivity calls this on every page only after rejecting empty text.
     */
    public abstract void search(String content);

}
