/* Stand-in for com.jude:easyrecyclerview (outside UI library), written for this build:
   a list adapter with header views, item clicks and a load-more footer. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Header view: onCreateView(parent) makes the view, onBindView(view) binds it. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        /** position counts data items only, headers excluded. */
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int FOOTER_TYPE = Integer.MIN_VALUE;
    private static final int HEADER_TYPE = Integer.MIN_VALUE + 1; // + header index

    // Load-more footer states.
    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    // The footer is one extra row after the data; it holds the "more" or "no more" view, or nothing.
    private FrameLayout footer;
    private View moreView;
    private View noMoreView;
    private OnLoadMoreListener loadMoreListener;
    private int status = STATUS_INITIAL;
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    // ---- data ----

    public void addAll(Collection<? extends T> collection) {
        int added = 0;
        if (collection != null) {
            objects.addAll(collection);
            added = collection.size();
        }
        onDataAdded(added);
        // notifyDataSetChanged rebinds every row; the library notifies only the inserted range.
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        status = STATUS_INITIAL;
        loadingMore = false;
        showInFooter(null);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** Number of data items (headers and footer excluded). */
    public int getCount() {
        return objects.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- headers and clicks ----

    /** Adds a header view. */
    public void addHeader(ItemView header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // ---- load more ----

    /** Shows layout res as the last row while more pages may follow; when that row is bound (the
     *  list reached its end) listener.onLoadMore() is called to fetch the next page. */
    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreView = inflateFooterView(res);
        loadMoreListener = listener;
    }

    /** Shows layout res as the last row once a page adds nothing (or, without setMore, after data is added). */
    public void setNoMore(@LayoutRes int res) {
        noMoreView = inflateFooterView(res);
    }

    /** Inflates the view the original shows when loading more is paused after a failure (pauseMore);
     *  no caller pauses, so it is only handed back for its click listener. */
    public View setError(@LayoutRes int res) {
        return inflateFooterView(res);
    }

    /** Shows the "more" row again and asks for the next page. */
    public void resumeMore() {
        status = STATUS_MORE;
        showInFooter(moreView);
        loadingMore = false;
        requestMore();
    }

    private View inflateFooterView(int res) {
        if (footer == null) {
            footer = new FrameLayout(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            notifyDataSetChanged();
        }
        return LayoutInflater.from(context).inflate(res, footer, false);
    }

    private void onDataAdded(int count) {
        if (loadMoreListener != null) {
            if (count == 0) {
                if (status == STATUS_INITIAL || status == STATUS_MORE) {
                    status = STATUS_NOMORE;
                    showInFooter(noMoreView);
                }
            } else {
                status = STATUS_MORE;
                showInFooter(moreView);
            }
        } else if (noMoreView != null) {
            status = STATUS_NOMORE;
            showInFooter(noMoreView);
        }
        loadingMore = false;
    }

    private void showInFooter(View view) {
        if (footer == null) {
            return;
        }
        footer.removeAllViews();
        if (view != null) {
            footer.addView(view);
        }
    }

    private void requestMore() {
        if (status == STATUS_MORE && !loadingMore && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    // ---- view types ----

    /** Data view type for a data position; subclasses override this. */
    public int getViewType(int position) {
        return 0;
    }

    /** Builds the holder for a data view type. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** Span lookup for a GridLayoutManager: headers and the footer take the whole row. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int dataPosition = position - headers.size();
                return dataPosition >= 0 && dataPosition < objects.size() ? 1 : maxCount;
            }
        };
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        int dataPosition = position - headers.size();
        return dataPosition < objects.size() ? getViewType(dataPosition) : FOOTER_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new BaseViewHolder(footer);
        }
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
            return new BaseViewHolder(headers.get(viewType - HEADER_TYPE).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // Only with an item click listener: otherwise a click listener the holder set on its own
        // row stays in place.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int dataPosition = holder.getAdapterPosition() - headers.size();
                    if (dataPosition >= 0 && dataPosition < objects.size()) {
                        itemClickListener.onItemClick(dataPosition);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < objects.size()) {
            holder.setData(objects.get(dataPosition));
        } else if (status == STATUS_MORE && !loadingMore) {
            // The footer came on screen: fetch the next page once this layout pass is over.
            footer.post(new Runnable() {
                @Override
                public void run() {
                    requestMore();
                }
            });
        }
    }
}
