// Stand-in for the Android support library's RecyclerView (not on Maven Central):
// a platform ListView whose adapter creates and binds view holders, with item touch listeners.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ListView {

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            // viewType is always 0 here, whereas the library passes getItemViewType(position).
            VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The argument is ignored here, and rows always form one vertical column. The library
     * RecyclerView lays out no rows without a layout manager.
     */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Every touch goes to the item touch listeners first; the list still scrolls. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean taken = false;
        for (OnItemTouchListener listener : touchListeners) {
            taken |= listener.onInterceptTouchEvent(this, e);
        }
        // A listener's onTouchEvent is never called here, unlike the library, which sends it the
        // rest of the gesture once onInterceptTouchEvent returns true.
        return super.dispatchTouchEvent(e) || taken;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return getPositionForView(child);
    }
}
