/*
 * Shows each ReasonItem as a text chip whose background and text color follow the item's selected
 * flag. A tap flips that flag on the ReasonItem object itself, restyles the chip at once and then
 * calls ReasonClickListener, so the listener can read the new state through getSelectedReasons.
 * Selection lives in the items rather than in the adapter, so it survives rebinding and scrolling.
 */
package com.talvelor.feedback.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.FeedbackStyle;
import model.ReasonItem;

import voicerecorder.audiorecorder.voice.R;

/**
 * Adapter for the reason-chip list.
 * Handles chip click (select / deselect) and visual state changes.
 */
public final class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.RecyclerViewHolder> {

    /**
     * The caller's list, held by reference; the selected flags written on tap are seen by any
     * other holder of these items.
     */
    public final List<ReasonItem> reasons;
    public final FeedbackStyle style;
    public final ReasonClickListener listener;

    public ReasonAdapter(List<ReasonItem> reasons, FeedbackStyle style, ReasonClickListener listener) {
        this.reasons = reasons;
        this.style = style;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fb_item_rcv_reason_type, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        if (style.typeface != null) {
            holder.label.setTypeface(style.typeface);
        }
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                holder.label.getContext().getResources().getDimension(R.dimen.sp_14));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int pos) {
        ReasonItem item = reasons.get(pos);
        holder.label.setText(item.text);
        applySelectionStyle(holder.label, item.selected);

        // The item is captured for this bind; no notify call is made, the label is restyled
        // directly.
        holder.itemView.setOnClickListener(v -> {
            item.selected = !item.selected;
            applySelectionStyle(holder.label, item.selected);
            listener.onClickReason();
        });
    }

    /**
     * Walks through all reasons and returns those user selected.
     */
    public final List<ReasonItem> getSelectedReasons() {
        // Keeps list order and returns an empty list when nothing is selected.
        List<ReasonItem> out = new ArrayList<>();
        for (ReasonItem item : reasons) {
            if (item.selected) out.add(item);
        }
        return out;
    }

    public final ArrayList<ReasonItem> selectedReasons() {
        // The cast holds because getSelectedReasons builds an ArrayList.
        return (ArrayList<ReasonItem>) getSelectedReasons();
    }

    /**
     * Both branches set background and text color, so a recycled label never keeps the other
     * state's look.
     */
    public final void applySelectionStyle(TextView label, boolean selected) {
        if (selected) {
            label.setBackgroundResource(R.drawable.fb_bg_reason_selected);
            int color = ContextCompat.getColor(label.getContext(), R.color.fb_reason_select);
            label.setTextColor(color);
        } else {
            label.setBackgroundResource(R.drawable.fb_bg_reason_unselected);
            int color = ContextCompat.getColor(label.getContext(), R.color.fb_reason_unselect);
            label.setTextColor(color);
        }
    }

    public interface ReasonClickListener {
        void onClickReason();
    }

    public final class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_type);
        }
    }
}
