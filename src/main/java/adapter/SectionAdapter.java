/*
 * Maps sections of items onto RecyclerView's single flat list, where each section takes one header
 * position and then its items. Every flat-position call runs locate, which walks the sections from
 * the first, so each lookup costs time in proportion to the number of sections. Subclasses supply
 * the counts and the binding. Whoever sets a GridLayoutManager must also call setLayoutManager, or
 * headers won't fill a row.
 */
package adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections, each a header followed by its items. Subclasses give the
 * counts and bind by section; this class maps them onto the flat list of positions.
 */
public abstract class SectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int position);

    /** Makes each header span the whole row of the grid, each item one cell. */
    public void setLayoutManager(final GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a header returns 3 and an item returns 1.
                return getItemViewType(position) == VIEW_TYPE_HEADER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The 1 is the header, so an empty section still shows its header row; item counts 2
            // and 3 give 7 positions.
            count += 1 + getItemCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            onBindHeaderViewHolder(holder, place[0]);
        } else {
            onBindViewHolder(holder, place[0], place[1]);
        }
    }

    /** The section of a flat position and the item's place in it, -1 for the header. */
    private int[] locate(int position) {
        int section = 0;
        // Take item counts 2 and 3. Position 4 exceeds 2, drops by 3 to 1 in section 1, and gives
        // {1, 0}. Position 3 drops to 0 and gives {1, -1}, the header. Position 2 gives {0, 1}.
        while (position > getItemCount(section)) {
            position -= 1 + getItemCount(section);
            section++;
        }
        return new int[] {section, position - 1};
    }
}
