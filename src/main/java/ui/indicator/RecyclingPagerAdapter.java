package ui.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Pages removed by the pager wait in an unbounded queue and are reused first in, first out for
 * later positions.
 */
public abstract class RecyclingPagerAdapter<VH extends RecyclingPagerAdapter.ViewHolder> extends PagerAdapter {

    private Queue<VH> recycleQueue = new LinkedList<>();

    /**
     * The object must be a holder returned by instantiateItem. The method is final so every
     * destroyed page enters the queue.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        ViewHolder holder = (ViewHolder) object;
        container.removeView(holder.itemView);

        this.recycleQueue.add((VH) holder);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder;
        VH recyclable = this.recycleQueue.poll();

        // Recycled and new holders are both rebound, so bindItem must overwrite all view state
        // left from an earlier position.
        if (recyclable != null) {
            container.addView(recyclable.itemView);
            holder = recyclable;
            bindItem(holder, position);
        } else {
            holder = this.createViewHolder(container);
            container.addView(holder.itemView);
            bindItem(holder, position);
        }

        return holder;
    }

    /**
     * A view matches only if it is the very itemView of the holder, compared by reference.
     */
    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    public abstract void bindItem(VH holder, int position);

    public abstract VH createViewHolder(final ViewGroup parent);

    public static abstract class ViewHolder {

        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
