/*
 * Binds the adjust tools list from the caller's tool list as given, reusing FilterAdapter's holder
 * and item layout. Each row shows the tool's title, icon and lock mark, and a tap passes the tool
 * to the ToolSelectListener set through setListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milerix.effectretro.R;

import java.util.ArrayList;

/**
 * The adjust tools: icon, title and lock mark; a tap reports the tool.
 */
public class AdjustTypeAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    private final ArrayList<BaseFilter> tools;
    private ToolSelectListener listener;

    public AdjustTypeAdapter(ArrayList<BaseFilter> tools) {
        this.tools = tools;
    }

    public void setListener(ToolSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the filter list, so the holder finds its title, thumbnail and
        // lock views.
        return new FilterAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterAdapter.Holder holder, int position) {
        final BaseFilter tool = tools.get(position);
        holder.title.setText(tool.title);
        holder.thumb.setImageResource(tool.iconRes);
        // GONE rather than INVISIBLE, so an unlocked row keeps no space for the mark.
        holder.lock.setVisibility(tool.locked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still hears taps;
                // with none set, a tap does nothing.
                if (listener != null) listener.onFilterItemSelected(tool);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }
}
