// Stand-in for the UltimateRecyclerView library (the served one needs the old support library).
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerView extends FrameLayout {
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public final RecyclerView mRecyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private int askedCount;

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a bare RecyclerView, without the library's pull-to-refresh, empty and load-more
        // views.
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = recyclerView.getAdapter().getItemCount();
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (loadMoreEnabled && last == count - 1 && count != askedCount) {
                    askedCount = count;
                    onLoadMoreListener.loadMore(count, last);
                }
            }
        });
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void reenableLoadmore() {
        loadMoreEnabled = true;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }
}
