/*
 * Shows a focusable popup listing tags with their counts in a RecyclerView inside the popup_tag
 * layout. The constructor binds TagAdapter to the tag list and sizes the popup from the number of
 * tags. addAddTagView is then called to install the row click handler and append an add-tag footer
 * row. Rows whose name equals tagName are drawn in white, the rest in gray.
 */
package voicerecorder.audiorecorder.voice.view;

import listeners.AddTagClickListener;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import entity.TagEntity;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseAdapter;
import voicerecorder.audiorecorder.voice.base.BaseViewHolder;

import utils.FormatUtils;

public final class ChooseTagPopupWindow extends PopupWindow {
    /**
     * Name of the currently selected tag; compared with each entity name to pick the row color.
     */
    public final String tagName;
    /**
     * Count shown beside the tag at the same index in tags, so it must have at least as many
     * entries as tags.
     */
    public final List<Integer> counts;
    public final List<TagEntity> tags;
    public final Context context;
    public final ChooseTagPopupWindow.TagAdapter adapter;

    /**
     * Tapping a row dismisses the popup before passing the row position to onTagSelected. Calling
     * this again overwrites both the click listener and the footer view.
     */
    public final void addAddTagView(Function0<Unit> onAddTag, final Function1<? super Integer, Unit> onTagSelected) {
        adapter.onItemClickListener = new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChooseTagPopupWindow.this.dismiss();
                onTagSelected.invoke(position);
            }
        };

        // Footer row that adds a new tag
        TextView addTagView = new TextView(this.context);
        addTagView.setText(addTagView.getContext().getString(R.string.urecorder_add_tag));
        addTagView.setTypeface(ResourcesCompat.getFont(App.getInstance(), R.font.lato_bold));

        Context textContext = addTagView.getContext();
        addTagView.setTextSize(0, FormatUtils.getDimension(textContext, R.dimen.sp_14));
        addTagView.setTextColor(ContextCompat.getColor(addTagView.getContext(), R.color.font_red));
        // 16 is Gravity.CENTER_VERTICAL; the unit 0 passed to setTextSize above is
        // TypedValue.COMPLEX_UNIT_PX, so the dimension is applied as raw pixels.
        addTagView.setGravity(16);
        Context heightContext = addTagView.getContext();
        int rowHeight = FormatUtils.getDimensionPixelSize(heightContext, R.dimen.dp_32);
        // -1 is MATCH_PARENT, so the footer spans the list width at the same dp_32 row height the
        // constructor counts per row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, rowHeight);
        Context startContext = addTagView.getContext();
        int paddingStart = FormatUtils.getDimensionPixelSize(startContext, R.dimen.dp_8);
        Context endContext = addTagView.getContext();
        addTagView.setPadding(paddingStart, 0, FormatUtils.getDimensionPixelSize(endContext, R.dimen.dp_8), 0);

        addTagView.setLayoutParams(layoutParams);
        FormatUtils.setDrawableStart(addTagView, R.drawable.ic_add, R.dimen.dp_8);
        addTagView.setOnClickListener(
                new AddTagClickListener(this, onAddTag)
        );
        adapter.footerView = addTagView;
        // Tells the adapter a row was inserted so the list shows the footer.
        adapter.notifyItemInserted(adapter.getItemCount());
    }

    public ChooseTagPopupWindow(Context context, List<TagEntity> tagEntityList, List<Integer> numberList, String tagName) {
        super(context);
        this.context = context;
        this.tags = tagEntityList;
        this.counts = numberList;
        this.tagName = tagName;
        this.adapter = new TagAdapter();
        // Inflated with a null parent because the popup has no view hierarchy to attach to yet.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_tag, null);
        setContentView(contentView);
        View popUpRecyclerView = contentView.findViewById(R.id.recyclerView);
        RecyclerView popUpRecyclerView2 = (RecyclerView) popUpRecyclerView;
        int padding = FormatUtils.getDimensionPixelSize(popUpRecyclerView2.getContext(), R.dimen.dp_8);
        popUpRecyclerView2.setPadding(padding, padding, padding, padding);
        popUpRecyclerView2.setLayoutManager(new LinearLayoutManager(popUpRecyclerView2.getContext()));
        popUpRecyclerView2.setAdapter(this.adapter);
        // Up to five tags the list fits all rows plus the add row, otherwise six and a half rows
        int listHeight;
        // Worked example, if dp_32 were 64 px and dp_8 16 px: 3 tags give 64 × 4 = 256 plus 32
        // padding, 288 px; 8 tags give 64 × 6.5 = 416 plus 32, 448 px, and the remaining rows
        // scroll.
        if (tagEntityList.size() <= 5) {
            int itemHeight = FormatUtils.getDimensionPixelSize(context, R.dimen.dp_32);
            listHeight = itemHeight * (tagEntityList.size() + 1);
        } else {
            listHeight = (int) ((float) FormatUtils.getDimensionPixelSize(context, R.dimen.dp_32) * 6.5F);
        }

        // Twice dp_8 covers the top and bottom padding set on the RecyclerView above.
        this.setHeight(FormatUtils.getDimensionPixelSize(context, R.dimen.dp_8) * 2 + listHeight);
        // An empty ColorDrawable is transparent; giving the popup a background lets
        // setOutsideTouchable dismiss it on outside touches.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    public final class TagAdapter extends BaseAdapter<TagEntity> {
        @Override
        public void convert(BaseViewHolder holder, int position) {
            TagEntity entity = (TagEntity) this.getItem(position);
            if (entity != null) {
                int count = ((Number) ChooseTagPopupWindow.this.counts.get(position)).intValue();
                String numText;
                if (entity.name.length() == 0) {
                    Context ownerContext = ChooseTagPopupWindow.this.context;
                    Intrinsics.checkNotNull(ownerContext);
                    holder.setText2(R.id.tv_tag, ownerContext.getString(R.string.none));
                    numText = " ";
                } else {
                    holder.setText2(R.id.tv_tag, entity.name);
                    numText = " (" + count + ")";
                }

                holder.setText2(R.id.tv_num, numText);
                // -1 is opaque white, 0xFFFFFFFF. areEqual is null-safe, so a null tagName matches
                // no row.
                int color = Intrinsics.areEqual(ChooseTagPopupWindow.this.tagName, entity.name) ? -1 : ContextCompat.getColor(ChooseTagPopupWindow.this.context, R.color.font_gray);
                holder.setTextColor2(R.id.tv_tag, color);
                holder.setTextColor2(R.id.tv_num, color);
            }

        }

        public TagAdapter() {
            // Rows are inflated from listitem_tag, which must contain tv_tag and tv_num.
            super(R.layout.listitem_tag, tags);
        }
    }
}
