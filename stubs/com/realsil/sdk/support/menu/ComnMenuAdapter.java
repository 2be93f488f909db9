/* Stand-in for Realtek's SDK (support) ComnMenuAdapter, not served: rows of icon, title, subtitle and description; a tap reports the row. */
package com.realsil.sdk.support.menu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ComnMenuAdapter extends RecyclerView.Adapter<ComnMenuAdapter.Holder> {
    public interface OnAdapterListener {
        void onItemClick(ComnMenu menu);
        void onDataSetChanged();
    }

    private final Context context;
    private final List<ComnMenu> entities = new ArrayList<>();
    private OnAdapterListener listener;

    public ComnMenuAdapter(Context context, List<ComnMenu> list) {
        this.context = context;
        if (list != null) entities.addAll(list);
    }

    public void setOnAdapterListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    public void setEntityList(List<ComnMenu> list) {
        entities.clear();
        if (list != null) entities.addAll(list);
        notifyDataSetChanged();
        if (listener != null) listener.onDataSetChanged();
    }

    @Override public int getItemCount() { return entities.size(); }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ComnMenu menu = entities.get(position);
        if (menu.iconRes > 0) holder.icon.setImageResource(menu.iconRes); else holder.icon.setImageDrawable(null);
        holder.title.setText(menu.title);
        holder.subTitle.setText(menu.subTitle);
        holder.desc.setText(menu.desc);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(menu);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subTitle;
        final TextView desc;

        Holder(LinearLayout row) {
            super(row);
            Context c = row.getContext();
            icon = new ImageView(c);
            LinearLayout texts = new LinearLayout(c);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(c);
            subTitle = new TextView(c);
            desc = new TextView(c);
            texts.addView(title);
            texts.addView(subTitle);
            texts.addView(desc);
            row.addView(icon);
            row.addView(texts);
        }
    }
}
