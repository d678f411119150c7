/*
 * Binds the activity_about layout to typed fields, so callers reach its app bar, icon, refresh,
 * area and text views without looking each one up. Callers get an instance either through inflate,
 * which builds the tree from R.layout.activity_about and passes it to bind, or by handing an
 * existing tree straight to bind. bind searches for every required child by id in a fixed order
 * and builds the object only when all 25 are present. Otherwise it throws, naming the first id it
 * could not find. Every field is final and set once in the constructor, so an instance keeps the
 * views found at bind time.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout, so the layout root
   * must be one, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the id appbar, with a lowercase b, so searching the layout XML for the field name
   * will not find it.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llBeianArea;

  @NonNull
  public final LinearLayout llCompanyInfoArea;

  @NonNull
  public final LinearLayout llEmailArea;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  @NonNull
  public final LinearLayout llShareToSinaWeibo;

  @NonNull
  public final LinearLayout llShareToWeixinFriend;

  @NonNull
  public final LinearLayout llShareToWeixinMoment;

  @NonNull
  public final LinearLayout llThkArea1;

  /**
   * refreshHeader and refreshLayout are each found by their own id under the root, so neither
   * lookup depends on where the header sits inside the refresh layout.
   */
  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersionName;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvArtist1;

  @NonNull
  public final TextView tvArtistPage;

  @NonNull
  public final TextView tvArtistPage1;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvThkAreaTitle;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView tvViewBeian;

  public ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llBeianArea,
      @NonNull LinearLayout llCompanyInfoArea, @NonNull LinearLayout llEmailArea,
      @NonNull LinearLayout llMutiButtonArea, @NonNull LinearLayout llShareToSinaWeibo,
      @NonNull LinearLayout llShareToWeixinFriend, @NonNull LinearLayout llShareToWeixinMoment,
      @NonNull LinearLayout llThkArea1, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAppDesc,
      @NonNull TextView tvAppName, @NonNull TextView tvAppVersionName, @NonNull TextView tvArtist,
      @NonNull TextView tvArtist1, @NonNull TextView tvArtistPage, @NonNull TextView tvArtistPage1,
      @NonNull TextView tvCopyEmail, @NonNull TextView tvEmail, @NonNull TextView tvThkAreaTitle,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacy,
      @NonNull TextView tvViewBeian) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivAppIcon = ivAppIcon;
    this.llBeianArea = llBeianArea;
    this.llCompanyInfoArea = llCompanyInfoArea;
    this.llEmailArea = llEmailArea;
    this.llMutiButtonArea = llMutiButtonArea;
    this.llShareToSinaWeibo = llShareToSinaWeibo;
    this.llShareToWeixinFriend = llShareToWeixinFriend;
    this.llShareToWeixinMoment = llShareToWeixinMoment;
    this.llThkArea1 = llThkArea1;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
    this.tvAppVersionName = tvAppVersionName;
    this.tvArtist = tvArtist;
    this.tvArtist1 = tvArtist1;
    this.tvArtistPage = tvArtistPage;
    this.tvArtistPage1 = tvArtistPage1;
    this.tvCopyEmail = tvCopyEmail;
    this.tvEmail = tvEmail;
    this.tvThkAreaTitle = tvThkAreaTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacy = tvUserPrivacy;
    this.tvViewBeian = tvViewBeian;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from a container, so the
   * root's layout_ attributes take effect only once it is added to one.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used to add the root.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the root gets layout
    // params that suit that container. Attaching here would make the inflater return parent rather
    // than the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // addView with no index appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing all required ids, whether it came
   * from inflate or was inflated elsewhere.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup, and
    // the remaining lookups are skipped. The return inside the block is reached only when all
    // succeed, so the code after it runs only on failure. Example: if appbar is found but
    // ivAppIcon is not, id is R.id.ivAppIcon and the message names ivAppIcon.
    missingId: {
      id = R.id.appbar;
      // The view is cast to the type of the local variable, so a view with the right id but a
      // different class throws ClassCastException here rather than the missing-view exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.llBeianArea;
      LinearLayout llBeianArea = ViewBindings.findChildViewById(rootView, id);
      if (llBeianArea == null) {
        break missingId;
      }

      id = R.id.llCompanyInfoArea;
      LinearLayout llCompanyInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyInfoArea == null) {
        break missingId;
      }

      id = R.id.llEmailArea;
      LinearLayout llEmailArea = ViewBindings.findChildViewById(rootView, id);
      if (llEmailArea == null) {
        break missingId;
      }

      id = R.id.llMutiButtonArea;
      LinearLayout llMutiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llMutiButtonArea == null) {
        break missingId;
      }

      id = R.id.llShareToSinaWeibo;
      LinearLayout llShareToSinaWeibo = ViewBindings.findChildViewById(rootView, id);
      if (llShareToSinaWeibo == null) {
        break missingId;
      }

      id = R.id.llShareToWeixinFriend;
      LinearLayout llShareToWeixinFriend = ViewBindings.findChildViewById(rootView, id);
      if (llShareToWeixinFriend == null) {
        break missingId;
      }

      id = R.id.llShareToWeixinMoment;
      LinearLayout llShareToWeixinMoment = ViewBindings.findChildViewById(rootView, id);
      if (llShareToWeixinMoment == null) {
        break missingId;
      }

      id = R.id.llThkArea1;
      LinearLayout llThkArea1 = ViewBindings.findChildViewById(rootView, id);
      if (llThkArea1 == null) {
        break missingId;
      }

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

      id = R.id.tvAppDesc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppVersionName;
      TextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvArtist1;
      TextView tvArtist1 = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist1 == null) {
        break missingId;
      }

      id = R.id.tvArtistPage;
      TextView tvArtistPage = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistPage == null) {
        break missingId;
      }

      id = R.id.tvArtistPage1;
      TextView tvArtistPage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistPage1 == null) {
        break missingId;
      }

      id = R.id.tvCopyEmail;
      TextView tvCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvThkAreaTitle;
      TextView tvThkAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThkAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserPrivacy;
      TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tvViewBeian;
      TextView tvViewBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBeian == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup has succeeded, so a root that is not
      // a ConstraintLayout fails here with ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, appBar, ivAppIcon, llBeianArea,
          llCompanyInfoArea, llEmailArea, llMutiButtonArea, llShareToSinaWeibo,
          llShareToWeixinFriend, llShareToWeixinMoment, llThkArea1, refreshHeader, refreshLayout,
          tvAppDesc, tvAppName, tvAppVersionName, tvArtist, tvArtist1, tvArtistPage, tvArtistPage1,
          tvCopyEmail, tvEmail, tvThkAreaTitle, tvUserAgreement, tvUserPrivacy, tvViewBeian);
    }
    // getResourceName turns the int id into text of the form package:id/name; an id not present in
    // the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for example, it ends in id/tvEmail
    // when tvEmail was the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
