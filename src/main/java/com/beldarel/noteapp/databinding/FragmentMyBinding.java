/*
 * Binds the "my" page layout: twenty-three fields besides the root, three of which are included
 * sub-layouts exposed as their own binding objects rather than as views. inflate builds
 * R.layout.fragment_my and passes the root to bind, which walks the ids in a fixed order. Each
 * plain view is stored as found. Each included area's root view is first checked for null and then
 * handed to that area's binding class. The first missing id ends the walk with a
 * NullPointerException naming it, and only a complete walk yields an instance.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ConstraintLayout galleryButtonLayout;
	/**
	 * Holds a binding for the included guest area, not a view; its views are reached through this
	 * object, built from the view found under clGuestInfoArea.
	 */
	@NonNull
	public final ViewMyUserinfoUnloginBinding guestInfoArea;
	@NonNull
	public final ConstraintLayout memberBuyButtonLayout;
	/**
	 * Built the same way from the view under clMemberInfoArea. Every successful bind fills both
	 * this and guestInfoArea at once.
	 */
	@NonNull
	public final ViewMyUserinfoLoginBinding memberInfoArea;
	@NonNull
	public final ConstraintLayout missionButtonLayout;
	@NonNull
	public final ViewMyOptionBinding optionArea;
	@NonNull
	public final ConstraintLayout rateUsButtonLayout;
	@NonNull
	public final ImageView galleryIcon;
	@NonNull
	public final ImageView memberRightsIcon;
	@NonNull
	public final ImageView missionIcon;
	@NonNull
	public final RoundedImageView newUserMissionImage;
	@NonNull
	public final ImageView rateUsIcon;
	@NonNull
	public final FalsifyHeader refreshHeader;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final TextView galleryDescText;
	@NonNull
	public final TextView galleryTitleText;
	@NonNull
	public final TextView memberDosageDeadlineText;
	@NonNull
	public final TextView memberRightsText;
	@NonNull
	public final TextView missionDescText;
	@NonNull
	public final TextView missionTitleText;
	@NonNull
	public final TextView rateUsDescText;
	@NonNull
	public final TextView rateUsTitleText;
	/**
	 * Typed as plain View, so only View methods are available without a cast; bind finds it like
	 * any other child.
	 */
	@NonNull
	public final View bottomPlaceholder;

	/**
	 * Twenty-four parameters in bind's call order. Runs of same-typed ImageView and TextView
	 * arguments mean a swapped pair compiles and silently binds the wrong view. Edits must keep
	 * this list, the field assignments and the call in bind in step.
	 */
	public FragmentMyBinding(@NonNull ConstraintLayout rootLayout,
			@NonNull ConstraintLayout galleryButtonLayout,
			@NonNull ViewMyUserinfoUnloginBinding guestInfoArea,
			@NonNull ConstraintLayout memberBuyButtonLayout,
			@NonNull ViewMyUserinfoLoginBinding memberInfoArea,
			@NonNull ConstraintLayout missionButtonLayout, @NonNull ViewMyOptionBinding optionArea,
			@NonNull ConstraintLayout rateUsButtonLayout, @NonNull ImageView galleryIcon,
			@NonNull ImageView memberRightsIcon, @NonNull ImageView missionIcon,
			@NonNull RoundedImageView newUserMissionImage, @NonNull ImageView rateUsIcon,
			@NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
			@NonNull TextView galleryDescText, @NonNull TextView galleryTitleText,
			@NonNull TextView memberDosageDeadlineText, @NonNull TextView memberRightsText,
			@NonNull TextView missionDescText, @NonNull TextView missionTitleText,
			@NonNull TextView rateUsDescText, @NonNull TextView rateUsTitleText,
			@NonNull View bottomPlaceholder) {
		this.rootLayout = rootLayout;
		this.galleryButtonLayout = galleryButtonLayout;
		this.guestInfoArea = guestInfoArea;
		this.memberBuyButtonLayout = memberBuyButtonLayout;
		this.memberInfoArea = memberInfoArea;
		this.missionButtonLayout = missionButtonLayout;
		this.optionArea = optionArea;
		this.rateUsButtonLayout = rateUsButtonLayout;
		this.galleryIcon = galleryIcon;
		this.memberRightsIcon = memberRightsIcon;
		this.missionIcon = missionIcon;
		this.newUserMissionImage = newUserMissionImage;
		this.rateUsIcon = rateUsIcon;
		this.refreshHeader = refreshHeader;
		this.refreshLayout = refreshLayout;
		this.galleryDescText = galleryDescText;
		this.galleryTitleText = galleryTitleText;
		this.memberDosageDeadlineText = memberDosageDeadlineText;
		this.memberRightsText = memberRightsText;
		this.missionDescText = missionDescText;
		this.missionTitleText = missionTitleText;
		this.rateUsDescText = rateUsDescText;
		this.rateUsTitleText = rateUsTitleText;
		this.bottomPlaceholder = bottomPlaceholder;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Uses no parent, so the root is built without container layout params and left unattached.
	 */
	@NonNull
	public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent with false yields the inflated root itself, with layout params
		// from parent. Attaching by hand afterwards keeps the return value the root, and a true
		// attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.fragment_my, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMyBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// A break leaves id at the lookup that failed. For example, if clMemberBuyBtn is missing,
		// id stays R.id.clMemberBuyBtn and no later lookup runs, nested binds included.
		missingId: {
			id = R.id.clGalleryBtn;
			ConstraintLayout galleryButtonLayout = ViewBindings.findChildViewById(rootView, id);
			if (galleryButtonLayout == null) {
				break missingId;
			}

			id = R.id.clGuestInfoArea;
			// Held as a plain View because only its presence is checked here; the typed children
			// come from the nested binding on the next step.
			View clGuestInfoArea = ViewBindings.findChildViewById(rootView, id);
			if (clGuestInfoArea == null) {
				break missingId;
			}
			// Runs only after the null check above, so the nested bind never receives null.
			// Anything it throws passes straight out of this method instead of reaching the throw
			// below.
			ViewMyUserinfoUnloginBinding guestInfoArea = ViewMyUserinfoUnloginBinding.bind(clGuestInfoArea);

			id = R.id.clMemberBuyBtn;
			ConstraintLayout memberBuyButtonLayout = ViewBindings.findChildViewById(rootView, id);
			if (memberBuyButtonLayout == null) {
				break missingId;
			}

			id = R.id.clMemberInfoArea;
			View clMemberInfoArea = ViewBindings.findChildViewById(rootView, id);
			if (clMemberInfoArea == null) {
				break missingId;
			}
			ViewMyUserinfoLoginBinding memberInfoArea = ViewMyUserinfoLoginBinding.bind(clMemberInfoArea);

			id = R.id.clMissionBtn;
			ConstraintLayout missionButtonLayout = ViewBindings.findChildViewById(rootView, id);
			if (missionButtonLayout == null) {
				break missingId;
			}

			id = R.id.clOption;
			// Follows the same two-step pattern as the guest and member areas: find and check the
			// include's root, then bind it.
			View clOption = ViewBindings.findChildViewById(rootView, id);
			if (clOption == null) {
				break missingId;
			}
			ViewMyOptionBinding optionArea = ViewMyOptionBinding.bind(clOption);

			id = R.id.clRateUsBtn;
			ConstraintLayout rateUsButtonLayout = ViewBindings.findChildViewById(rootView, id);
			if (rateUsButtonLayout == null) {
				break missingId;
			}

			id = R.id.ivGallery;
			ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
			if (galleryIcon == null) {
				break missingId;
			}

			id = R.id.ivMemberRights;
			ImageView memberRightsIcon = ViewBindings.findChildViewById(rootView, id);
			if (memberRightsIcon == null) {
				break missingId;
			}

			id = R.id.ivMission;
			ImageView missionIcon = ViewBindings.findChildViewById(rootView, id);
			if (missionIcon == null) {
				break missingId;
			}

			id = R.id.ivNewUserMission;
			RoundedImageView newUserMissionImage = ViewBindings.findChildViewById(rootView, id);
			if (newUserMissionImage == null) {
				break missingId;
			}

			id = R.id.ivRateUs;
			ImageView rateUsIcon = ViewBindings.findChildViewById(rootView, id);
			if (rateUsIcon == null) {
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

			id = R.id.tvGalleryDesc;
			TextView galleryDescText = ViewBindings.findChildViewById(rootView, id);
			if (galleryDescText == null) {
				break missingId;
			}

			id = R.id.tvGalleryTitle;
			TextView galleryTitleText = ViewBindings.findChildViewById(rootView, id);
			if (galleryTitleText == null) {
				break missingId;
			}

			id = R.id.tvMemberDosageDeadlineHint;
			TextView memberDosageDeadlineText = ViewBindings.findChildViewById(rootView, id);
			if (memberDosageDeadlineText == null) {
				break missingId;
			}

			id = R.id.tvMemberRights;
			TextView memberRightsText = ViewBindings.findChildViewById(rootView, id);
			if (memberRightsText == null) {
				break missingId;
			}

			id = R.id.tvMissionDesc;
			TextView missionDescText = ViewBindings.findChildViewById(rootView, id);
			if (missionDescText == null) {
				break missingId;
			}

			id = R.id.tvMissionTitle;
			TextView missionTitleText = ViewBindings.findChildViewById(rootView, id);
			if (missionTitleText == null) {
				break missingId;
			}

			id = R.id.tvRateUsDesc;
			TextView rateUsDescText = ViewBindings.findChildViewById(rootView, id);
			if (rateUsDescText == null) {
				break missingId;
			}

			id = R.id.tvRateUsTitle;
			TextView rateUsTitleText = ViewBindings.findChildViewById(rootView, id);
			if (rateUsTitleText == null) {
				break missingId;
			}

			id = R.id.viewBottomEmptyPlaceHolder;
			View bottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
			if (bottomPlaceholder == null) {
				break missingId;
			}

			// Reached only after all twenty-three lookups succeed. rootView must be a
			// ConstraintLayout or the cast throws ClassCastException.
			return new FragmentMyBinding((ConstraintLayout) rootView, galleryButtonLayout,
					guestInfoArea, memberBuyButtonLayout, memberInfoArea, missionButtonLayout,
					optionArea, rateUsButtonLayout, galleryIcon, memberRightsIcon, missionIcon,
					newUserMissionImage, rateUsIcon, refreshHeader, refreshLayout, galleryDescText,
					galleryTitleText, memberDosageDeadlineText, memberRightsText, missionDescText,
					missionTitleText, rateUsDescText, rateUsTitleText, bottomPlaceholder);
		}
		// The name comes from the id of the first failed lookup, in package:id/name form from
		// getResourceName.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
