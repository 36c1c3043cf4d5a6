/*
 * Shows a titled single-choice list dialog and reports the tapped item to a callback.
 * Factory.newInstance puts the title, optional description, item list and selected index into the
 * fragment arguments and stores the callback on the instance. onViewCreated reads those arguments
 * back, fills the header and builds MyAdapter over the list. MyAdapter highlights the row whose
 * item index equals selectedIndex, and ItemClickListener dismisses the dialog and hands the tapped
 * item to onItemChosen. Views are found through viewCache, which is emptied when the view is
 * destroyed.
 */
package voicerecorder.audiorecorder.voice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import choice.ChooseItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseAdapter;
import voicerecorder.audiorecorder.voice.base.BaseDialog;
import voicerecorder.audiorecorder.voice.base.BaseViewHolder;

public final class CommonSingleChooseDialog extends BaseDialog {

    public static final Factory Factory = new Factory(null);
    /**
     * Replaced only by Factory.newInstance and not kept in the arguments, so an instance made by
     * the constructor alone keeps the no-op callback.
     */
    public Function1<? super ChooseItem, Unit> onItemChosen;
    /**
     * Compared with ChooseItem.index, not with the adapter position, so the highlighted row is the
     * one whose item carries this index.
     */
    public int selectedIndex;
    /**
     * Holds views found under getView() by id so repeated lookups skip findViewById; it must be
     * emptied whenever the view hierarchy goes away.
     */
    public Map<Integer, View> viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a later view is looked up afresh rather than
        // served stale instances.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) this.findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            AppCompatTextView titleView = (AppCompatTextView) this.findCachedViewById(R.id.tv_title);
            String title = bundle.getString("title");
            titleView.setText(title);
            CharSequence desc = bundle.getString("desc");
            // A null or empty description leaves tv_desc at the visibility the layout gives it;
            // only a non-empty one is shown and filled.
            final boolean isDescEmpty = desc == null || desc.length() == 0;
            if (!isDescEmpty) {
                AppCompatTextView descView = (AppCompatTextView) this.findCachedViewById(R.id.tv_desc);
                Intrinsics.checkNotNullExpressionValue(descView, "tv_desc");
                descView.setVisibility(View.VISIBLE);
                descView = (AppCompatTextView) this.findCachedViewById(R.id.tv_desc);
                descView.setText(desc);
            }

            // getInt yields 0 when the key is missing, which would mark the item whose index is 0.
            this.selectedIndex = bundle.getInt("chooseItem");
            ArrayList items = bundle.getParcelableArrayList("list");
            if (items != null) {
                // A missing list leaves the recycler without an adapter, so nothing can be chosen.
                MyAdapter adapter = new MyAdapter(CollectionUtils.toList(items));
                ((MaxHeightRecyclerView) this.findCachedViewById(R.id.recyclerView)).setAdapter(adapter);
                adapter.itemClickListener = new ItemClickListener(adapter, this);
            }
        }

    }

    public CommonSingleChooseDialog() {
        super();
        this.onItemChosen = NoOpChooseCallback.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Value 1 is Window.FEATURE_NO_TITLE, so the window shows no title bar and tv_title is
            // the only heading.
            dialog.requestWindowFeature(1);
        }

        return inflater.inflate(R.layout.dialog_common_single_choose, container, false);
    }

    /**
     * Returns the cached view for id, or finds it under getView() and caches it; returns null
     * without caching when there is no view yet or no such id, so a later call tries again.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root != null) {
                cached = root.findViewById(id);
                if (cached != null) {
                    cache.put(id, cached);
                    return cached;
                }
            }
            cached = null;
        }

        return cached;
    }

    public final class MyAdapter extends BaseAdapter<ChooseItem> {
        /**
         * Resolved once per adapter: redColor for the selected row, grayColor for every other row.
         */
        public final int redColor;
        public final int grayColor;

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ChooseItem item = (ChooseItem) this.getItem(position);
            if (item != null) {
                CommonSingleChooseDialog dialog = CommonSingleChooseDialog.this;
                holder.setText(R.id.tv_content, item.text);
                // Each branch sets both text color and check image, so a recycled row never keeps
                // the selected look of its previous item.
                if (dialog.selectedIndex == item.index) {
                    holder.setTextColor(R.id.tv_content, this.redColor);
                    holder.setVisible(R.id.image, true);
                } else {
                    holder.setTextColor(R.id.tv_content, this.grayColor);
                    holder.setVisible(R.id.image, false);
                }

                CharSequence description = item.description;
                boolean isDescEmpty = description == null || description.length() == 0;
                if (isDescEmpty) {
                    holder.setGone(R.id.tv_desc, true);
                } else {
                    holder.setGone(R.id.tv_desc, false);
                    // Wraps the description in directional marks so it keeps its own direction
                    // inside the row; ANYRTL_LTR treats it as right-to-left if it has any strong
                    // right-to-left character, otherwise left-to-right.
                    holder.setText(R.id.tv_desc, BidiFormatter.getInstance(Locale.getDefault()).unicodeWrap(item.description, TextDirectionHeuristics.ANYRTL_LTR));
                }
            }

        }

        public MyAdapter(List<ChooseItem> list) {
            super(R.layout.listitem_common_single_choose, list);
            Context context = CommonSingleChooseDialog.this.getContext();
            // Throws if the fragment is not attached; the adapter is built in onViewCreated, when
            // a context exists.
            Intrinsics.checkNotNull(context);
            this.redColor = ContextCompat.getColor(context, R.color.font_red);
            context = CommonSingleChooseDialog.this.getContext();
            Intrinsics.checkNotNull(context);
            this.grayColor = ContextCompat.getColor(context, R.color.font_gray);
        }
    }

    public static final class Factory {

        public final CommonSingleChooseDialog newInstance(String title, String desc, List<ChooseItem> list, int chooseItem, Function1<? super ChooseItem, Unit> onItemChosen) {
            Intrinsics.checkNotNullParameter(list, "list");
            CommonSingleChooseDialog newInstance = new CommonSingleChooseDialog();
            // Keys must match those read in onViewCreated; a null title or desc is stored and read
            // back as null.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("title", title), new Pair<>("desc", desc), new Pair<>("list", list), new Pair<>("chooseItem", chooseItem));
            newInstance.setArguments(bundle);
            newInstance.onItemChosen = onItemChosen;
            return newInstance;
        }


        public Factory(DefaultConstructorMarker marker) {
        }
    }
}
