/*
 * Shows a read-only table of one recording's properties with an OK button. newInstance puts the
 * AudioItem into the arguments, and onViewCreated turns it into ten label/value pairs, formatted
 * partly by FormatUtils and AppSettings, for MyAdapter. After the list is laid out,
 * AdjustPaddingAction compares the scroll container with its content. When the content is taller,
 * it stores a per-row padding in extraPadding and rebinds every row so MyAdapter applies it. Views
 * are found through viewCache, which is cleared when the view is destroyed.
 */
package voicerecorder.audiorecorder.voice.view;

import widget.OkClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.os.BundleKt;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import internal.Lambda;

import audio.AudioItem;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseAdapter;
import voicerecorder.audiorecorder.voice.base.BaseDialog;
import voicerecorder.audiorecorder.voice.base.BaseViewHolder;

import utils.AppSettings;
import utils.FormatUtils;

public final class DetailDialog extends BaseDialog {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Stays 0 until AdjustPaddingAction finds the content taller than the container; MyAdapter
     * reads it on each bind, so a new value shows only after a rebind.
     */
    public int extraPadding;
    public Map<Integer, View> viewCache;

    public static final DetailDialog newInstance(AudioItem audio) {
        Intrinsics.checkNotNullParameter(audio, "audio");
        DetailDialog detailDialog = new DetailDialog();
        // The AudioItem travels as a Parcelable and is read back under the same "audio" key in
        // onViewCreated.
        detailDialog.setArguments(BundleKt.bundleOf(new Pair<>("audio", audio)));
        return detailDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a new view is never served stale lookups.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ((AppCompatButton) this.findCachedViewById(R.id.btn_ok)).setOnClickListener(new OkClickListener(this, 0));
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            AudioItem audio = (AudioItem) arguments.getParcelable("audio");
            // Non-null only when the adapter was set; it gates the layout pass below, so no
            // padding work runs for a missing AudioItem.
            Unit result;
            if (audio != null) {
                ArrayList<Pair<String, String>> list = new ArrayList<>();
                list.add(new Pair<>(this.getString(R.string.hint_title), audio.title));
                String tag = audio.tag;
                // An empty tag is shown as the localized none text instead of a blank cell.
                if (tag.length() == 0) {
                    tag = this.getString(R.string.none);
                    Intrinsics.checkNotNullExpressionValue(tag, "getString(R.string.none)");
                }

                list.add(new Pair<>(this.getString(R.string.urecorder_tag), tag));
                // The stored duration is divided by 1000 before formatting, e.g. 65000 becomes 65.
                list.add(new Pair<>(this.getString(R.string.duration), FormatUtils.formatDuration(audio.duration / 1000, false, false, 2)));
                list.add(new Pair<>(this.getString(R.string.size), FormatUtils.formatSize(audio.size)));
                // Locale.ROOT keeps the case mapping independent of the device language, so a
                // format such as m4a becomes M4A everywhere.
                String format = audio.format.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(format, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                list.add(new Pair<>(this.getString(R.string.format), format));
                // Only the year-month-day part of lastModified is shown.
                list.add(new Pair<>(this.getString(R.string.gallery_last_modified), FormatUtils.formatDate(audio.lastModified, "yyyy-MM-dd")));
                AppSettings settings = AppSettings.INSTANCE;
                list.add(new Pair<>(this.getString(R.string.urecorder_audio_track), settings.formatTrack(audio.audioTrack)));
                list.add(new Pair<>(this.getString(R.string.urecorder_bitrate), settings.formatBitrate(audio.bitrate)));
                list.add(new Pair<>(this.getString(R.string.urecorder_sampling_rate), AppSettings.formatSampleRate(settings, audio.samplingRate, false, 2)));
                list.add(new Pair<>(this.getString(R.string.storage_path), audio.path));
                MyAdapter adapter = new MyAdapter(list);
                ((RecyclerView) this.findCachedViewById(R.id.recyclerView)).setAdapter(adapter);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }

            if (result != null) {
                RecyclerView listView = (RecyclerView) this.findCachedViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(listView, "recyclerView");

                // When the content is taller than the container, give every item extra vertical padding.
                final class AdjustPaddingAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        ((NestedScrollView) DetailDialog.this.findCachedViewById(R.id.container)).scrollTo(0, 0);
                        int containerHeight = ((NestedScrollView) DetailDialog.this.findCachedViewById(R.id.container)).getHeight();
                        // A NestedScrollView holds one direct child, so child 0 is the whole
                        // content and its height is the full unscrolled height.
                        int childHeight = ((NestedScrollView) DetailDialog.this.findCachedViewById(R.id.container)).getChildAt(0).getHeight();
                        if (containerHeight < childHeight) {
                            // Example: container 800 px and content 1200 px give (1200 - 800) / 20
                            // = 20 px, used as both top and bottom padding of each row; equal or
                            // shorter content leaves extraPadding at 0.
                            DetailDialog.this.extraPadding = (childHeight - containerHeight) / 20;
                            RecyclerView.Adapter adapter = ((RecyclerView) DetailDialog.this.findCachedViewById(R.id.recyclerView)).getAdapter();
                            if (adapter != null) {
                                // Rebinding all rows is what applies the padding, since
                                // bindViewHolder reads extraPadding.
                                adapter.notifyDataSetChanged();
                            }
                        }


                        return Unit.INSTANCE;
                    }

                    AdjustPaddingAction() {
                        super(0);
                    }
                }
                Function0 onLayout = new AdjustPaddingAction();

                FormatUtils.runAfterLayout(listView, onLayout);
            }
        }

    }

    public DetailDialog() {
        super();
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
            // Value 1 is Window.FEATURE_NO_TITLE, so the window shows no title bar of its own.
            dialog.requestWindowFeature(1);
        }

        return inflater.inflate(R.layout.dialog_detail, container, false);
    }

    /**
     * Returns the cached view for id or finds and caches it; returns null without caching when
     * there is no view or no such id.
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

    public final class MyAdapter extends BaseAdapter<Pair<? extends String, ? extends String>> {
        @Override
        public void bindViewHolder(BaseViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Pair item = (Pair) this.getItem(position);
            if (item != null) {
                // First holds the localized label, second the formatted value built in
                // onViewCreated.
                holder.setText(R.id.tv_title, (CharSequence) item.getFirst());
                holder.setText(R.id.tv_content, (CharSequence) item.getSecond());
            }

            // Top and bottom padding are replaced, not added to, while left and right keep their
            // layout values.
            if (DetailDialog.this.extraPadding > 0) {
                View itemView = holder.itemView;
                itemView.setPadding(itemView.getPaddingLeft(), DetailDialog.this.extraPadding, itemView.getPaddingRight(), DetailDialog.this.extraPadding);
            }

        }

        public MyAdapter(List<Pair<String, String>> list) {
            super(R.layout.listitem_detail, (List<Pair<? extends String, ? extends String>>) (List) list);
        }
    }
}
