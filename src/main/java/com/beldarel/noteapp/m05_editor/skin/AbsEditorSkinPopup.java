/*
 * Base for bottom popups that let the user pick an editor skin. showWithSkin records the skin in
 * use before showing, so subclasses can mark it. callbackSelectedListener reports a pick to the
 * listener set through setOnSkinSelectedListener.
 */
package com.beldarel.noteapp.m05_editor.skin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

public abstract class AbsEditorSkinPopup extends BottomPopupView {

    public AbsEditorSkinPopup(@NonNull Context context) {
        super(context);
    }

    //用户的皮肤
    protected EditorSkinInfo skinInfoUser;

    protected OnSkinSelectedListener onSkinSelectedListener;

    /**
     * Picking the skin whose id equals the reader's default skin id reports null instead of the
     * item. The listener must already be set before this runs.
     */
    public void callbackSelectedListener(EditorSkinInfo item) {
        if (item.getSkinId().equals(EditorSkinReader.getInstance().getDefaultSkinInfo().getSkinId())) {
            onSkinSelectedListener.onChanged(null);
        } else {
            onSkinSelectedListener.onChanged(item);
        }
    }

    public void setOnSkinSelectedListener(OnSkinSelectedListener onSkinSelectedListener) {
        this.onSkinSelectedListener = onSkinSelectedListener;
    }

    public void showWithSkin(EditorSkinInfo skinInfoUser) {
        this.skinInfoUser = skinInfoUser;
        show();
    }


    public interface OnSkinSelectedListener {

        void onChanged(EditorSkinInfo skinInfo);

    }

}
