/*
 * Backs a RecyclerView with an in-memory item list, each row held by a MainViewHolder that wraps a
 * plain View built from the parent's context. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to the public createHolder and bindHolder.
 */
package com.dranoto.vahoo.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainAdapter extends RecyclerView.Adapter {

  private List<Object> items;

  @Inject
  public MainAdapter() {
    items = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }


  public MainViewHolder createHolder(ViewGroup parent, int viewType) {
    return new MainViewHolder(new View(parent.getContext()));
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns a MainViewHolder for every viewType.
    bindHolder((MainViewHolder) holder, position);
  }

  public void bindHolder(MainViewHolder holder, int position) {

  }

  class MainViewHolder extends RecyclerView.ViewHolder {
    public MainViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
