/*
 * Binds the fragment_record_template_common layout: its ConstraintLayout root plus a refresh
 * header, a refresh layout and a RecyclerView, each found once by id and kept in a final field.
 * The inflate overloads create the view tree and then pass it to bind, which either returns a
 * fully populated binding or throws, naming the first view it could not find.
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

public final class FragmentRecordTemplateCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  public FragmentRecordTemplateCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordTemplateCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the new root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordTemplateCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_template_common, parent, false);
    // attachToRoot is always false in the inflate call so that root is the layout root itself.
    // Attaching is done here instead, and a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordTemplateCommonBinding bind(@NonNull View rootView) {
    int id;
    // A null from findChildViewById, meaning no view under rootView has that id, jumps to the
    // throw with id still set to the id that failed.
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
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind only accepts a view whose root has that
      // type.
      return new FragmentRecordTemplateCommonBinding((ConstraintLayout) rootView, refreshHeader,
          refreshLayout, rv);
    }
    // Lookups run in the order refreshHeader, refreshLayout, rv. If both refreshLayout and rv are
    // missing, only refreshLayout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
