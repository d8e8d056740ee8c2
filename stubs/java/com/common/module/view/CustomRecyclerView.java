// Stand-in for the maker's common-module list view (not served): a RecyclerView that shows an
// empty-state view while its adapter has no items.
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.module.R;

public class CustomRecyclerView extends RecyclerView {
    @Nullable
    private View emptyView;

    @Nullable
    private Adapter<?> observedAdapter;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateEmptyState();
        }
    };

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view shown instead of the list while the adapter is missing or has no items. */
    public void setEmptyView(@Nullable View view) {
        emptyView = view;
        updateEmptyState();
    }

    /**
     * Fills the empty view's icon (ivEmptyIcon) and text (tvEmptyText). This stand-in's empty
     * layout has no action button, so showButton has nothing to show (every caller passes false).
     */
    public void setEmptyData(@NonNull String text, @DrawableRes int icon, boolean showButton) {
        View view = emptyView;
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(R.id.tvEmptyText);
        if (textView != null) {
            textView.setText(text);
        }
        ImageView iconView = view.findViewById(R.id.ivEmptyIcon);
        if (iconView != null) {
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setImageDrawable(null);
                iconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        observe(adapter);
        super.setAdapter(adapter);
        updateEmptyState();
    }

    private void observe(@Nullable Adapter<?> adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /** True while there is nothing to list: no adapter, or an adapter with zero items. */
    public boolean isEmpty() {
        Adapter<?> adapter = getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }

    private void updateEmptyState() {
        View view = emptyView;
        if (view == null) {
            return;
        }
        boolean empty = isEmpty();
        view.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
