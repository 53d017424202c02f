/*
 * The item count and each cell's kind are worked out from list on every call, so a caller only
 * needs to hand over a list with setList and notify. Taps on the add cell go to the listener given
 * to the constructor; taps on a picture go to the optional item listener, which receives the
 * cell's current position. A delete edits the list in place, then notifies the removed index and
 * every cell after it so they rebind with their new positions.
 */
package com.telrovex.app.module.my.activity.pictureupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrovex.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a feedback: one cell per picture with a delete mark, and an add
 * cell at the end while fewer than selectMax are picked. The list is the caller's own, so a delete
 * here also removes the picture from the caller's selection.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the add cell that trails the pictures.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts out empty so the grid can be counted before setList is called; it must never be null,
     * because every count reads list.size().
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list holds this many pictures, the add cell is no longer counted.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, not a copy, which is why deletes made here show up in the
     * caller's selection.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 pictures give 4 cells, the last being the add cell, and 9
        // pictures give 9 cells with no add cell; a list above the cap shows every picture and no
        // add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last picture is the add cell; when the list is full, the
        // count never reaches that index.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.number_add_icon);
            // The add listener is called with no null check, so the constructor must be given one.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.llDel.setVisibility(View.GONE);
            return;
        }
        holder.llDel.setVisibility(View.VISIBLE);
        holder.llDel.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bind, because earlier
            // deletes move cells before they are rebound.
            int index = holder.getAdapterPosition();
            // Skips a cell that is already being removed and any index outside the list, such as a
            // second tap on a cell that is already gone.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds from the removed index to the end; example: removing index 1 of 4
                // pictures leaves 3 and rebinds indices 1 to 3.
                notifyItemRangeChanged(index, list.size());
            }
        });
        // Here position is the index at bind time; only the click handlers read it again later.
        LocalMedia media = list.get(position);
        ImageLoader.show(context, media.getPath(), holder.mImg);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Passes the current adapter position, which can be NO_POSITION (-1) while the
                // cell is being removed.
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView llDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            llDel = view.findViewById(R.id.iv_del);
        }
    }
}
