/*
 * Gives typed access to a popup layout holding a SmartRefreshLayout pull-to-refresh container, its
 * header and a RecyclerView. inflate builds R.layout.fragment_editor_skin_popup and passes the
 * root to bind. bind looks up the three children in order and throws naming the first one absent.
 * The root itself must be a ConstraintLayout.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEditorSkinPopupBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final FalsifyHeader refreshHeader;
	@NonNull
	public final SmartRefreshLayout refreshLayout;

	/**
	 * Takes the header before the layout and the list, matching the order of lookups in bind
	 * rather than the field order.
	 */
	public FragmentEditorSkinPopupBinding(@NonNull ConstraintLayout rootLayout,
			@NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
			@NonNull RecyclerView recyclerView) {
		this.rootLayout = rootLayout;
		this.refreshHeader = refreshHeader;
		this.refreshLayout = refreshLayout;
		this.recyclerView = recyclerView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static FragmentEditorSkinPopupBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentEditorSkinPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against the parent with false gives the root the parent's layout params while
		// returning the root itself. parent is needed only when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_editor_skin_popup, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentEditorSkinPopupBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// On a null lookup the break skips the return and leaves id at the missing view. For
		// example, if only rv is absent, the message names rv.
		missingId: {
			id = R.id.refreshHeader;
			FalsifyHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
			if (refreshHeader == null) {
				break missingId;
			}

			id = R.id.refreshLayout;
			SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = R.id.rv;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			return new FragmentEditorSkinPopupBinding((ConstraintLayout) rootView, refreshHeader,
					refreshLayout, recyclerView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
