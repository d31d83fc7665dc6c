/*
 * getItemViewType picks the header or item layout depending on whether the entry is a
 * FilterHeader. onBindViewHolder always binds the title and binds the rest only when a thumbnail
 * view exists. selectedPosition, shared across all rows' click handlers, remembers the last chosen
 * row, and a selection is reported to both listeners.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milerix.effectretro.R;

import java.util.ArrayList;

/**
 * A filter list: group headers, and items with a thumbnail, a title on the group's colour and a
 * lock mark. With itemImages the thumbnail is the item's own image (its url, icon or colour);
 * otherwise the items show the preview bitmap. A tap reports the item and its position; a
 * second tap on it toggles the intensity bar.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final ArrayList<BaseFilter> filters;
    private final boolean itemImages;
    private Bitmap previewBitmap;
    private ItemSelectListener itemSelectListener;
    private ToolSelectListener listener;
    /**
     * Starts at NO_POSITION, so the first tap on an item selects it instead of toggling; only taps
     * change it, not binding.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public FilterAdapter(ArrayList<BaseFilter> filters, boolean itemImages) {
        this.filters = filters;
        this.itemImages = itemImages;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setListener(ToolSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return filters.get(position) instanceof FilterHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_filter_header : R.layout.item_filter;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final BaseFilter filter = filters.get(position);
        holder.title.setText(filter.title);
        // Holders whose layout has no thumbnail view get only their title and no tap handler.
        if (holder.thumb == null) {
            return;
        }
        // A zero colorRes falls back to gray, so entries without a group colour still get a title
        // background.
        holder.title.setBackgroundResource(filter.colorRes != 0 ? filter.colorRes : R.color.bgcolor_gray_depth);
        holder.lock.setVisibility(filter.locked ? View.VISIBLE : View.GONE);
        // The thumbnail is chosen in order: the url (only with itemImages), then iconRes, then a
        // colour swatch for a colour blend with itemImages, and otherwise the shared preview
        // bitmap.
        if (itemImages && filter.url != null && filter.url.length() > 0) {
            Glide.with(holder.thumb).load(filter.url).into(holder.thumb);
        } else if (filter.iconRes != 0) {
            holder.thumb.setImageResource(filter.iconRes);
        } else if (itemImages && filter instanceof ColorBlendFilterInfo) {
            ColorBlendFilterInfo color = (ColorBlendFilterInfo) filter;
            // getRed and the others divide by 255, so multiplying back and rounding restores each
            // channel; for example, 128 / 255 * 255 rounds to 128.
            holder.thumb.setImageDrawable(new ColorDrawable(Color.rgb(Math.round(color.getRed() * 255),
                    Math.round(color.getGreen() * 255), Math.round(color.getBlue() * 255))));
        } else {
            holder.thumb.setImageBitmap(previewBitmap);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, because the position bound earlier can shift after inserts or
                // removals.
                int at = holder.getAdapterPosition();
                // Tapping the chosen item again opens or closes its intensity bar.
                if (at == selectedPosition && listener != null) {
                    // The toggle happens only when a ToolSelectListener is set; without one, a
                    // repeat tap is reported as a new selection.
                    listener.onSeekBarPanelToggled();
                    return;
                }
                selectedPosition = at;
                if (itemSelectListener != null) itemSelectListener.onItemSelected(filter, at);
                if (listener != null) listener.onFilterInfoUpdated(filter, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView thumb;
        final ImageView lock;

        Holder(View view) {
            super(view);
            // findViewById gives null for ids that the inflated layout lacks, and the thumbnail
            // check in onBindViewHolder relies on this.
            title = view.findViewById(R.id.filtertitleview);
            thumb = view.findViewById(R.id.filterthumbview);
            lock = view.findViewById(R.id.filterlockview);
        }
    }
}
