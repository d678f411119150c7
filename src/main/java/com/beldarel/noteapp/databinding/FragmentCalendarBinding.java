/*
 * Gives typed access to the calendar screen's layout: thirteen child views plus the root, each
 * held in a final field. Either inflate overload builds R.layout.fragment_calendar and hands the
 * root to bind. bind resolves each child by id in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it and getRoot returns it as one.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.widget.NoteDataSyncingView;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCalendarBinding implements ViewBinding {
	/**
	 * The inflated root itself, not a looked-up child; it is the same object bind received and
	 * getRoot returns.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final CalendarView calendarView;
	@NonNull
	public final ConstraintLayout switchMonthAndWeekLayout;
	@NonNull
	public final NoteDataSyncingView dataSyncingView;
	@NonNull
	public final ImageView switchMonthAndWeekIcon;
	@NonNull
	public final FalsifyHeader refreshHeader;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final ImageButton scheduleViewTypeButton;
	@NonNull
	public final RecyclerView scheduleRecyclerView;
	@NonNull
	public final CardView returnTodayCard;
	@NonNull
	public final TextView currentDateHintText;
	@NonNull
	public final TextView returnTodayText;
	@NonNull
	public final TextView selectedDateText;
	@NonNull
	public final TextView switchMonthAndWeekText;

	/**
	 * Parameters follow the order bind passes them, which differs from the field declaration
	 * order. Four TextView parameters sit next to each other, so swapping two of them still
	 * compiles but wires the wrong views.
	 */
	public FragmentCalendarBinding(@NonNull ConstraintLayout rootLayout,
			@NonNull ImageButton scheduleViewTypeButton,
			@NonNull CalendarView calendarView,
			@NonNull CardView returnTodayCard,
			@NonNull ConstraintLayout switchMonthAndWeekLayout,
			@NonNull ImageView switchMonthAndWeekIcon,
			@NonNull FalsifyHeader refreshHeader,
			@NonNull SmartRefreshLayout refreshLayout,
			@NonNull RecyclerView scheduleRecyclerView,
			@NonNull TextView currentDateHintText,
			@NonNull TextView returnTodayText,
			@NonNull TextView selectedDateText,
			@NonNull TextView switchMonthAndWeekText,
			@NonNull NoteDataSyncingView dataSyncingView) {
		this.rootLayout = rootLayout;
		this.scheduleViewTypeButton = scheduleViewTypeButton;
		this.calendarView = calendarView;
		this.returnTodayCard = returnTodayCard;
		this.switchMonthAndWeekLayout = switchMonthAndWeekLayout;
		this.switchMonthAndWeekIcon = switchMonthAndWeekIcon;
		this.refreshHeader = refreshHeader;
		this.refreshLayout = refreshLayout;
		this.scheduleRecyclerView = scheduleRecyclerView;
		this.currentDateHintText = currentDateHintText;
		this.returnTodayText = returnTodayText;
		this.selectedDateText = selectedDateText;
		this.switchMonthAndWeekText = switchMonthAndWeekText;
		this.dataSyncingView = dataSyncingView;
	}

	/**
	 * Returns the view passed to bind, the top of the tree the host places on screen; every child
	 * field lives under it.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a container and is not
	 * attached anywhere.
	 */
	@NonNull
	public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false lets the inflater take layout params from parent while
		// returning the inflated root rather than the parent. Attaching by hand afterwards keeps
		// the returned binding wrapped around the new root. With attachToParent true, parent must
		// be non-null.
		View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Throws NullPointerException rather than returning null, so a caller gets either a binding
	 * whose fields are all non-null or no binding at all.
	 */
	@NonNull
	public static FragmentCalendarBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// The labeled block turns each null check into a jump to the throw below, and id keeps the
		// value set just before the failed lookup. For example, if btnScheduleViewType and
		// calendarView resolve but cardReturnToday does not, id stays R.id.cardReturnToday and the
		// message names that view, even if later ids are missing too.
		missingId: {
			id = R.id.btnScheduleViewType;
			ImageButton scheduleViewTypeButton = ViewBindings.findChildViewById(rootView, id);
			if (scheduleViewTypeButton == null) {
				break missingId;
			}

			id = R.id.calendarView;
			CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
			if (calendarView == null) {
				break missingId;
			}

			id = R.id.cardReturnToday;
			CardView returnTodayCard = ViewBindings.findChildViewById(rootView, id);
			if (returnTodayCard == null) {
				break missingId;
			}

			id = R.id.clSwitchMonthAndWeek;
			ConstraintLayout switchMonthAndWeekLayout = ViewBindings.findChildViewById(rootView, id);
			if (switchMonthAndWeekLayout == null) {
				break missingId;
			}

			id = R.id.ivSwitchMonthAndWeek;
			ImageView switchMonthAndWeekIcon = ViewBindings.findChildViewById(rootView, id);
			if (switchMonthAndWeekIcon == null) {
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

			id = R.id.rvSchedule;
			RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
			if (scheduleRecyclerView == null) {
				break missingId;
			}

			id = R.id.tvCurrentDateHint;
			TextView currentDateHintText = ViewBindings.findChildViewById(rootView, id);
			if (currentDateHintText == null) {
				break missingId;
			}

			id = R.id.tvReturnToday;
			TextView returnTodayText = ViewBindings.findChildViewById(rootView, id);
			if (returnTodayText == null) {
				break missingId;
			}

			id = R.id.tvSelectedDate;
			TextView selectedDateText = ViewBindings.findChildViewById(rootView, id);
			if (selectedDateText == null) {
				break missingId;
			}

			id = R.id.tvSwitchMonthAndWeek;
			TextView switchMonthAndWeekText = ViewBindings.findChildViewById(rootView, id);
			if (switchMonthAndWeekText == null) {
				break missingId;
			}

			id = R.id.viewDataSyncing;
			NoteDataSyncingView dataSyncingView = ViewBindings.findChildViewById(rootView, id);
			if (dataSyncingView == null) {
				break missingId;
			}

			// Reached only when all thirteen lookups succeeded. The cast throws ClassCastException
			// if the layout's root is not a ConstraintLayout.
			return new FragmentCalendarBinding((ConstraintLayout) rootView, scheduleViewTypeButton,
					calendarView, returnTodayCard, switchMonthAndWeekLayout, switchMonthAndWeekIcon,
					refreshHeader, refreshLayout, scheduleRecyclerView, currentDateHintText,
					returnTodayText, selectedDateText, switchMonthAndWeekText, dataSyncingView);
		}
		// getResourceName gives the full name in package:type/entry form, ending in something like
		// id/viewDataSyncing, so the message is readable without a numeric id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
