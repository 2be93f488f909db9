/*
 * Shows a list of upgrade files in a RecyclerView, one row per UpgradeFile with its file name and
 * full path, and passes taps on to listeners the caller supplies. Each holder is created once with
 * a root tap handler and a delete-button handler. Binding fills in the text and, when a row
 * listener is registered, replaces the root handler. Listeners are read only at click time, so
 * they can be set after construction.
 */
package com.galnodor.ota_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnodor.ota_demo.R;
import com.galnodor.ota_demo.bean.UpgradeFile;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    /**
     * Raw list reference shared with the caller; each element is cast to UpgradeFile when bound,
     * so only UpgradeFile instances may be stored here.
     */
    private List files;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.itemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName;
        public TextView filePath;
        public TextView deleteButton;

        public FileViewHolder(View itemView) {
            super(itemView);
            this.fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            this.filePath = (TextView) itemView.findViewById(R.id.tv_file_path);
            this.deleteButton = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    public FileAdapter(List<UpgradeFile> files) {
        this.files = files;
    }


    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder looks up its three text views from this root once
        // and reuses them for every later bind.
        View modelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, null);
        final FileViewHolder fileViewHolder = new FileViewHolder(modelView);
        // The root tap reports getAdapterPosition, which can be NO_POSITION (-1) while the holder
        // is detached or an update is pending.
        modelView.setOnClickListener(v -> onRootClick(fileViewHolder, v));
        // The delete control passes its own view rather than the row, so a child listener can tell
        // it apart from a row tap.
        fileViewHolder.deleteButton.setOnClickListener(v -> onDeleteClick(fileViewHolder, v));

        return fileViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        UpgradeFile file = (UpgradeFile) files.get(position);
        holder.fileName.setText(file.getFile().getName());
        holder.filePath.setText(file.getFile().getPath());
        // With a row listener set, every bind replaces the creation-time handler with one
        // reporting getLayoutPosition and the row view; with none, the creation-time handler stays
        // and does nothing.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener((v) -> {
                onItemViewClick(holder, v);
            });
        }
    }

    private void onItemViewClick(FileAdapter.FileViewHolder holder, View view) {
        int mPosition = holder.getLayoutPosition();
        itemClickListener.onItemClick(holder.itemView, mPosition);
    }


    private void onRootClick(FileViewHolder holder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }

    private void onDeleteClick(FileViewHolder holder, View view) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(view, holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
