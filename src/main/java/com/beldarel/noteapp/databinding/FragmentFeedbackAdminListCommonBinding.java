/*
 * Binds an admin feedback list layout: a SmartRefreshLayout with a classic header and footer, a
 * RecyclerView and a refresh button, all under a ConstraintLayout root. Callers either inflate
 * R.layout.fragment_feedback_admin_list_common or pass an existing root to bind. bind resolves the
 * five children by id and returns a binding only if all of them exist; otherwise it throws with
 * the name of the first missing id.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFeedbackAdminListCommonBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * A plain Button, separate from refreshLayout's pull gesture; the binding only exposes it, and
	 * any click handling is set by the caller through this field.
	 */
	@NonNull
	public final Button refreshButton;
	@NonNull
	public final ClassicsFooter refreshFooter;
	@NonNull
	public final ClassicsHeader refreshHeader;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Header and footer are different library types, so swapping that pair in a call fails to
	 * compile. The other arguments have no such guard beyond their own types.
	 */
	public FragmentFeedbackAdminListCommonBinding(@NonNull ConstraintLayout rootLayout,
			@NonNull Button refreshButton, @NonNull ClassicsFooter refreshFooter,
			@NonNull ClassicsHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
			@NonNull RecyclerView recyclerView) {
		this.rootLayout = rootLayout;
		this.refreshButton = refreshButton;
		this.refreshFooter = refreshFooter;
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
	public static FragmentFeedbackAdminListCommonBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentFeedbackAdminListCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params without being attached to. When attachToParent is
		// true, the root is added by hand and parent must then be non-null.
		View root = inflater.inflate(R.layout.fragment_feedback_admin_list_common, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentFeedbackAdminListCommonBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// Lookups run btnRefresh, refreshFooter, refreshHeader, refreshLayout, rv, and the first
		// null breaks out with id still set. So if both refreshHeader and rv are missing, only
		// refreshHeader is reported.
		missingId: {
			id = R.id.btnRefresh;
			Button refreshButton = ViewBindings.findChildViewById(rootView, id);
			if (refreshButton == null) {
				break missingId;
			}

			id = R.id.refreshFooter;
			ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
			if (refreshFooter == null) {
				break missingId;
			}

			id = R.id.refreshHeader;
			ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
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

			return new FragmentFeedbackAdminListCommonBinding((ConstraintLayout) rootView, refreshButton,
					refreshFooter, refreshHeader, refreshLayout, recyclerView);
		}
		// The exception text ends in the full resource name from getResourceName, in
		// package:id/name form.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
