/*
 * Renders the developer rows in a RecyclerView. Items of type 0 become section headers, and items
 * of type 2 become rows with an icon, a title, a subtitle and a button whose text is the item's
 * status string. A tap on the button reports the row's adapter position through
 * OnItemClickListener. getItem maps that position back to the DeveloperItem, whose actionId tells
 * the rows apart. Each holder keeps the listener that was set when it was created, so setListener
 * belongs before the first layout.
 */
package io.androidstudio.playservicesutility.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.model.DeveloperItem;

import java.util.ArrayList;
import java.util.List;

public class DeveloperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;


        public SectionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(android.R.id.title);
        }
    }


    /**
     * A row with an action button; only button1 takes the click, not the whole row.
     */
    public static class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener listener;
        ImageView icon;
        TextView title;
        TextView subtitle;
        Button actionButton;


        public ButtonViewHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            icon = (ImageView) view.findViewById(android.R.id.icon);
            title = (TextView) view.findViewById(android.R.id.title);
            subtitle = (TextView) view.findViewById(android.R.id.summary);
            actionButton = (Button) view.findViewById(android.R.id.button1);
            actionButton.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // NO_POSITION means there is no row to report, so the click is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }


    private List<DeveloperItem> items;

    private LayoutInflater inflater;

    /**
     * Read only when a holder is created, so later changes reach only new holders.
     */
    public OnItemClickListener listener = null;


    public DeveloperAdapter(Context context) {
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }


    // --------------
    // implementation
    // --------------

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so items must carry 0 or 2.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 0:
                holder = new SectionViewHolder(inflater.inflate(R.layout.item_section, parent, false));
                break;

            case 2:
                // Passes the listener at creation time, and ButtonViewHolder then keeps it.
                holder = new ButtonViewHolder(inflater.inflate(R.layout.item_button, parent, false), listener);
                break;

            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds by holder class. Header rows use only the title. Button rows also show the
        // subtitle and use status as the button label exactly as given, unlike AppsAdapter, which
        // maps a status enum to a label.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).title.setText(items.get(position).title);
        } else if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).icon.setImageDrawable(items.get(position).icon);
            ((ButtonViewHolder) holder).title.setText(items.get(position).title);
            ((ButtonViewHolder) holder).subtitle.setText(items.get(position).subtitle);
            ((ButtonViewHolder) holder).actionButton.setText(items.get(position).status);
        }
    }


    // --------------
    // public methods
    // --------------

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * A non-null list replaces the held one by reference. Null clears the held list in place, and
     * that may be a list a caller passed earlier. Both paths refresh every row.
     */
    public void setItems(List<DeveloperItem> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Used by click handlers to read actionId or subtitle for a reported position.
     */
    public DeveloperItem getItem(int position) {
        return items.get(position);
    }
}
