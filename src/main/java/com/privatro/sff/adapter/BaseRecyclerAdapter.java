/*
 * Generic RecyclerView adapter that holds a list of items and leaves layout, holder construction
 * and binding to subclasses. onCreateViewHolder inflates the layout from getLayoutId() and passes
 * the view to createViewHolder. onBindViewHolder attaches the select and long-click listeners,
 * when they are set, to the whole item view and then delegates to bindItem. setData, reverseData
 * and removeItem change the list and call notifyDataSetChanged, so every visible row is rebound.
 * itemClickListener is only stored here, for subclasses to attach to child views.
 */
package com.privatro.sff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 公共RecyclerView适配器
 */
public abstract class BaseRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Created empty in the constructor; getItemCount and onBindViewHolder read it directly.
     */
    protected List<E> items;

    protected Context context;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 创建对应的ViewHolder
     * <p>
     * 请重写此方法以返回您的ViewHolder
     *
     * @param view 已加载的item布局View
     * @return ViewHolder
     */
    protected abstract VH createViewHolder(View view);


    /**
     * 绑定数据到指定位置的 view 上
     *
     * @param holder   item view 的 ViewHolder
     * @param data     该 item 的数据
     * @param position 该 item 的位置
     */
    protected abstract void bindItem(@NonNull VH holder, E data, int position);


    /**
     * 获取item布局的layoutId（即R.layout.XXX）
     * <p>
     * 请重写此方法以返回您的布局id
     *
     * @return item layoutId
     */
    protected abstract int getLayoutId();

    /**
     * 长点击事件监听器
     *
     * @param <E> item的数据类型
     */
    public interface ItemLongClickListener<E> {
        boolean onItemLongClick(E data, int position);
    }

    /**
     * 短点击事件监听器
     *
     * @param <E> item的数据类型
     */
    public interface ItemClickListener<E> {
        void onItemClick(E data, int position);
    }

    /**
     * 选中事件监听
     *
     * @param <E> item的数据类型
     */
    public interface ItemSelectListener<E> {
        void onItemSelect(E data, int position);
    }

    protected ItemLongClickListener<E> itemLongClickListener;

    protected ItemClickListener<E> itemClickListener;

    protected ItemSelectListener<E> itemSelectListener;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = getLayoutId();
        // Inflates with attachToRoot false: the parent's layout params apply, but RecyclerView
        // attaches the view itself.
        return createViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0, so every row shares one view type, matching the
        // single layout from getLayoutId.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The item and position are captured when the row is bound; each mutator below calls
        // notifyDataSetChanged, which rebinds visible rows with fresh values.
        E item = items.get(position);
        if (itemSelectListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemSelectListener.onItemSelect(item, position);
                }
            });
        }

        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return itemLongClickListener.onItemLongClick(item, position);
                }
            });
        }

        // 调用抽象方法bindItem
        bindItem(holder, item, position);
    }


    /**
     * 设置数据源，清空原数据集合后放入新数据
     *
     * @param data 传入的数据源集合
     */
    public void setData(List<E> data) {
        // Clears and copies the elements, so later changes to the caller's list do not reach the
        // adapter; setData(null) or an empty list leaves the adapter empty.
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * 反转数据顺序
     */
    public void reverseData() {
        if (items != null && items.size() > 0) {
            Collections.reverse(items);
        }
        // Notifies even when nothing was reversed.
        notifyDataSetChanged();
    }

    /**
     * 设置Click监听器
     */
    public void setOnItemChildClickListener(ItemClickListener<E> listener) {
        // Only stored here; onBindViewHolder does not use it, while TaskAdapter attaches it to its
        // action button.
        itemClickListener = listener;
    }

    /**
     * 移除该数据实体
     *
     * @param data
     */
    public void removeItem(E data) {
        // Removes the first element equal to data; if none is found, the list is unchanged but all
        // rows are still rebound.
        items.remove(data);
        notifyDataSetChanged();
    }
}
