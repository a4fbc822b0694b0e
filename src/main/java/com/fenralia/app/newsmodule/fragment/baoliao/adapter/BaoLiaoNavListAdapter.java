/*
 * RecyclerView adapter for report entries: it inflates one plain-text row per entry, tags the row
 * with its entry, and hands the entry to the holder to draw. Row taps go to an optional
 * ItemClickListener. The more icon opens a SimpleBottomSheetDialog carrying the row's entry for
 * simpleBtmItemClickListener. getData returns the live list, so callers fill it and then notify
 * the adapter.
 */
package com.fenralia.app.newsmodule.fragment.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenralia.app.newsmodule.R;
import com.fenralia.app.newsmodule.fragment.SimpleBottomSheetDialog;
import com.fenralia.app.newsmodule.fragment.baoliao.holder.BaoLiaoNavListPureTxtHolder;
import com.fenralia.app.newsmodule.model.baoliao.list.list.BaoNiaoListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料导航列表适配器
 */
public class BaoLiaoNavListAdapter extends RecyclerView.Adapter<BaoLiaoNavListPureTxtHolder> {
    private final Context context;
    public ListView listView;///列表元素定位用，若外界无此元素，则为null
    /**
     * Final and handed out by reference through getData; the adapter never copies it.
     */
    private final List<BaoNiaoListItem> data = new ArrayList<>();
    private ItemClickListener itemClickListener;
    public SimpleBottomSheetDialog.ItemClickListener simpleBtmItemClickListener;
    /**
     * 外界保存的数据（如列表中对应的新闻条目）
     */
    public Object saveTag;

    public interface IBaoLiaoListHolder {
        void updateData(BaoNiaoListItem item);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view, ViewGroup parent);
    }

    public BaoLiaoNavListAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public List<BaoNiaoListItem> getData() {
        return data;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public BaoLiaoNavListPureTxtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.baoliao_nav_list_pure_txt_item, parent, false);
        return new BaoLiaoNavListPureTxtHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaoLiaoNavListPureTxtHolder holder, int position) {
        BaoNiaoListItem item = data.get(position);
        // Stores the entry on the row under tagSaveId, so code that holds only the view can get
        // the entry back.
        holder.itemView.setTag(R.id.tagSaveId, item);
        holder.updateData(item);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getAdapterPosition is read at click time, so it reflects moves made after
                // binding, and it is NO_POSITION (-1) if the row is no longer bound.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v, (ViewGroup) v.getParent());
            }
        });
        // The dialog gets this bound entry as its tag, and simpleBtmItemClickListener is read when
        // the icon is tapped, not when the row is bound.
        holder.moreIcon.setOnClickListener(v -> new SimpleBottomSheetDialog(context, item, simpleBtmItemClickListener).show());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
