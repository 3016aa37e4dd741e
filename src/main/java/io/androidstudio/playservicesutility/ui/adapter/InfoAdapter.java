/*
 * Displays the info tab rows in a RecyclerView with four layouts, picked by each item's type: 0 is
 * a section header, 1 a title with a value, 4 an icon and title with two buttons, and 5 a title
 * only. One InfoClickListener serves all rows. Whole-row taps on text and title-only rows arrive
 * as onItemClick with the tapped view and the adapter position. The two buttons of the icon row
 * arrive as onButtonClick with the button's view id. Holders copy the listener when they are
 * created, so setListener must be called before the rows are first built.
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
import io.androidstudio.playservicesutility.model.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onItemClick gets a position that can be used with getItem. onButtonClick gets
     * android.R.id.button1 or button2 instead of a position, so handlers tell the two buttons
     * apart by id alone.
     */
    public interface InfoClickListener {
        void onItemClick(View view, int position);
        void onButtonClick(int buttonId);
    }


    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;


        public SectionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(android.R.id.title);
        }
    }


    /**
     * A title-and-value row; the whole row view takes the click.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        InfoClickListener listener;
        TextView title;
        TextView subtitle;


        public TextViewHolder(View view, InfoClickListener listener) {
            super(view);
            this.listener = listener;
            view.setOnClickListener(this);
            title = (TextView) view.findViewById(android.R.id.title);
            subtitle = (TextView) view.findViewById(android.R.id.summary);
        }


        @Override
        public void onClick(View v) {
            // NO_POSITION means there is no row to report, so the click is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }


    /**
     * An icon row with two buttons that share one click handler. The buttons keep their text from
     * the layout, since binding sets only the icon and title.
     */
    public static class ComplexViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        InfoClickListener listener;
        ImageView icon;
        TextView title;
        Button firstButton;
        Button secondButton;


        public ComplexViewHolder(View view, InfoClickListener listener) {
            super(view);
            this.listener = listener;
            icon = (ImageView) view.findViewById(android.R.id.icon);
            title = (TextView) view.findViewById(android.R.id.title);
            firstButton = (Button) view.findViewById(android.R.id.button1);
            firstButton.setOnClickListener(this);
            secondButton = (Button) view.findViewById(android.R.id.button2);
            secondButton.setOnClickListener(this);
        }


        /**
         * Forwards the id of the tapped button; no position is needed, so none is looked up.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onButtonClick(v.getId());
            }
        }
    }


    /**
     * A title-only row used for tips. Its content string stays in the item's value, so a click
     * handler can fetch it with getItem.
     */
    public static class LiteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        InfoClickListener listener;
        TextView title;


        public LiteViewHolder(View view, InfoClickListener listener) {
            super(view);
            this.listener = listener;
            view.setOnClickListener(this);
            title = (TextView) view.findViewById(android.R.id.title);
        }


        @Override
        public void onClick(View v) {
            // Same guard as in TextViewHolder: a tap during a layout change that has no current
            // position is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }


    private List<InfoItem> items;

    private LayoutInflater inflater;

    public InfoClickListener listener = null;


    public InfoAdapter(Context context) {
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
        // The item's type doubles as the view type; only 0, 1, 4 and 5 are matched in
        // onCreateViewHolder.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 0:
                holder = new SectionViewHolder(inflater.inflate(R.layout.item_section, parent, false));
                break;

            case 1:
                holder = new TextViewHolder(inflater.inflate(R.layout.item_text, parent, false), listener);
                break;

            case 4:
                holder = new ComplexViewHolder(inflater.inflate(R.layout.item_complex, parent, false), listener);
                break;

            case 5:
                holder = new LiteViewHolder(inflater.inflate(R.layout.item_lite, parent, false), listener);
                break;

            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class, and each class reads only the item fields its layout
        // shows: value for text rows, the icon for the complex row, and nothing beyond the title
        // otherwise.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).title.setText(items.get(position).title);
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).title.setText(items.get(position).title);
            ((TextViewHolder) holder).subtitle.setText(items.get(position).value);
        } else if (holder instanceof ComplexViewHolder) {
            ((ComplexViewHolder) holder).title.setText(items.get(position).title);
            ((ComplexViewHolder) holder).icon.setImageDrawable(items.get(position).icon);
        } else if (holder instanceof LiteViewHolder) {
            ((LiteViewHolder) holder).title.setText(items.get(position).title);
        }
    }


    // --------------
    // public methods
    // --------------


    public void setListener(InfoClickListener listener) {
        this.listener = listener;
    }


    /**
     * Adopts the given list by reference, or clears the held list when null, then redraws
     * everything. If the caller changes the list afterwards, the adapter must be notified again.
     */
    public void setItems(List<InfoItem> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Maps a position reported by onItemClick back to its InfoItem.
     */
    public InfoItem getItem(int position) {
        return items.get(position);
    }
}
