/*
 * Shows the apps list in a RecyclerView with two row kinds, chosen by each item's type. Type 0
 * gives a section header, and type 2 gives an app row with an icon, a name, a package name and a
 * button labelled from the item's status. Button taps pass the row's adapter position to an
 * OnItemClickListener, and the caller can resolve it with getItem. Each holder receives the
 * listener when it is created, so setListener should be called before the list is first laid out;
 * holders made earlier keep the old listener.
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
import io.androidstudio.playservicesutility.model.AppItem;
import io.androidstudio.playservicesutility.info.AppStateItem;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView title;


        public SectionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(android.R.id.title);
        }
    }


    /**
     * Only the action button is clickable. The listener given at construction stays with the
     * holder for its whole life, even if the adapter's listener changes later.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener listener;
        ImageView icon;
        TextView title;
        TextView subtitle;
        Button actionButton;


        public AppViewHolder(View view, OnItemClickListener listener) {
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


    /**
     * Needed at bind time to turn an AppStatus into a button label.
     */
    private Context context;

    private List<AppItem> items;

    private LayoutInflater inflater;

    /**
     * Public, and also set through setListener; it is read only in onCreateViewHolder.
     */
    public OnItemClickListener listener = null;


    public AppsAdapter(Context context) {
        this.context = context;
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
        // The item's stored type doubles as the view type, so every item must use 0 or 2 to get a
        // holder from onCreateViewHolder.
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
                // The current listener is captured here, not looked up again on each click.
                holder = new AppViewHolder(inflater.inflate(R.layout.item_button, parent, false), listener);
                break;
            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by its view type, decides which of the item's fields are
        // bound.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).title.setText(items.get(position).title);
        } else if (holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).icon.setImageDrawable(items.get(position).icon);
            ((AppViewHolder) holder).title.setText(items.get(position).title);
            ((AppViewHolder) holder).subtitle.setText(items.get(position).packageName);
            ((AppViewHolder) holder).actionButton.setText(AppStateItem.getStateLabel(context, items.get(position).status));
        }
    }


    // --------------
    // public methods
    // --------------

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes show up
     * after the next notify. Null empties the list currently held. In every case all rows are
     * redrawn.
     */
    public void setItems(List<AppItem> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Lets a click handler turn a reported position back into its item.
     */
    public AppItem getItem(int position) {
        return items.get(position);
    }
}
