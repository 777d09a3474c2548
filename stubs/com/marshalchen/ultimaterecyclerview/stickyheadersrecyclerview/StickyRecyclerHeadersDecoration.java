// Stand-in for the UltimateRecyclerView library (the served one needs the old support library).
package com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final UltimateViewAdapter<RecyclerView.ViewHolder> adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(UltimateViewAdapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void invalidateHeaders() {
        headers.clear();
    }

    public View getHeaderView(RecyclerView parent, int position) {
        long id = adapter.generateHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            // Assumes a vertical list, unlike the library, which also handles horizontal and
            // reversed ones.
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.generateHeaderId(position) != adapter.generateHeaderId(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = getHeaderView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || i > 0 && !startsGroup(position)) continue;
            int top = parent.getLayoutManager().getDecoratedTop(child);
            canvas.save();
            // The first header is pinned at the top but never pushed up by the next group's
            // header, which the library does.
            canvas.translate(0, i == 0 ? Math.max(0, top) : top);
            getHeaderView(parent, position).draw(canvas);
            canvas.restore();
        }
    }
}
