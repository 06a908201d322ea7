/*
 * List adapter base that keeps its items in an ArrayList and reuses row views through a holder
 * stored in each row's tag. Subclasses give the layout id, build a holder from a fresh row, and
 * fill a holder for an item; getView calls these in that order. addAll and removeAll notify the
 * list, but clear does not. A cleared list therefore redraws only on the next notifying call.
 */
package com.dranoto.vahoo.ui.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.lib.util.ScreenAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base adapter used to construct and bind view holders from the generic view binding methods.
 */
public abstract class GenericListAdapter<T, VH extends GenericListAdapter.ViewHolderBase> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public GenericListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(VH holder, T item, View itemView);

    protected abstract VH createViewHolder(View itemView);

    public List<T> getItems() {
        return items;
    }

    public void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Removes every element equal to any element of the collection, so T's equals decides which
     * rows disappear.
     */
    public void removeAll(Collection<? extends T> collection) {
        items.removeAll(collection);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A new row is inflated, scaled by ScreenAdapter and given a holder once. Reused rows take
        // the holder from their tag, so bindView has to reset every view it may have changed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            ScreenAdapter.adaptView(convertView);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindView(holder, items.get(position), convertView);
        return convertView;
    }

    public static class ViewHolderBase {

        private View itemView;

        public ViewHolderBase(View itemView) {
            this.itemView = itemView;
        }
    }
}
