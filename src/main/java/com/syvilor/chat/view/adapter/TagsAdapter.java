/*
 * Shows string tags as fixed-size chips whose backgrounds cycle through a list of drawables, five
 * at a time. When the adapter is selectable and a selection list is set, each chip toggles its own
 * Boolean in that list when tapped. Selected chips are fully opaque and the rest are shown at 0.4
 * alpha. Callers read the result back through getSelected, which returns that same list.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilor.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签Adapter
 */

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagViewHolder> {
    private Context context;
    private List<String> tags;
    /**
     * The entry at index i matches tags.get(i), so it must be at least as long as the tag list.
     */
    private List<Boolean> selected;
    /**
     * Only indices 0 to 4 are used, so this list needs at least five drawables. Rows i and i+5
     * share the same drawable object.
     */
    private ArrayList<GradientDrawable> backgrounds;
    private boolean selectable;

    public TagsAdapter(Context context, List<String> tags, ArrayList<GradientDrawable> backgrounds) {
        this.context = context;
        this.tags = tags;
        this.backgrounds = backgrounds;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public TagViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.adapter_add_tags_tag_item, null);
        return new TagViewHolder(v);
    }

    public void bindHolder(TagViewHolder holder, final int position) {
        String tag = tags.get(position);
        // For example, position 7 gives 7 % 5 = 2, the third background.
        GradientDrawable gd = backgrounds.get(position % 5);
        holder.tagText.setText(tag);
        holder.tagText.setBackgroundDrawable(gd);
        // Both conditions are needed. Without a selection list, or with selectable false, the chip
        // is drawn fully opaque.
        if (selected != null && selectable) {
            if (selected.get(position)) {
                holder.tagText.setAlpha(1f);
            } else {
                holder.tagText.setAlpha(0.4f);
            }
            holder.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        // Flips the stored flag, then rebinds only this row so its alpha matches
                        // the new state.
                        selected.set(position, !selected.get(position));
                        notifyItemChanged(position);
                    }
                }
            });
        } else {
            holder.tagText.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * The appended tags go into the same list object that was given to the constructor or setTags.
     */
    public void addTags(List<String> newTags) {
        if (tags != null && newTags != null) {
            tags.addAll(newTags);
            notifyDataSetChanged();
        }
    }

    public List<String> getTags() {
        return tags;
    }

    public List<Boolean> getSelected() {
        return selected;
    }

    /**
     * The list is kept by reference, and taps change it in place.
     */
    public void setSelected(List<Boolean> selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * This triggers no rebind, so it only takes effect on the next bind. Set it before setSelected
     * or setTags, which do rebind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    protected class TagViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup root;
        private TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_add_tags_root);
            // The chip root is inflated with no parent, so its width and height are set explicitly
            // from dimension resources.
            root.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.add_tag_tags_item_width), (int) context.getResources().getDimension(R.dimen.add_tag_tags_item_height)));
            tagText = itemView.findViewById(R.id.tv_add_tags_tag);
        }
    }
}
