/*
 * Shows chapters as a two-level expandable list. First-level rows and inserted second-level rows
 * live in two SparseArrays keyed by adapter position, so between them the keys must cover 0 to
 * getItemCount()-1 with no overlap. Clicking a first-level row either inserts child rows through
 * setEachFlows, which shifts every later key up, or drops them through removeItems, which shifts
 * later keys back down. The parent bean stores how many children were inserted so that collapsing
 * removes exactly that many, and each data change is followed by the matching RecyclerView range
 * notification.
 */
package com.xy.NetKao.common;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.NetKao.R;
import com.xy.NetKao.bean.ChapterListB;

import java.util.ArrayList;
import java.util.List;

public class TwoRecyclerViewAdapter extends RecyclerView.Adapter {
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;
    /**
     * Keys are current adapter positions, not indexes in the original list, and they change
     * whenever a row above is expanded or collapsed.
     */
    private SparseArray<ChapterListB.DataBean.DataListBean> firstBeanSparseArray = new SparseArray<>();
    /**
     * Starts empty, so every row is first-level until something is expanded.
     */
    private SparseArray<ChapterListB.DataBean.DataListBean> secondBeanSparseArray = new SparseArray<>();

    /**
     * Initial rows take keys 0 to n-1 in list order, and an empty list gives an empty adapter.
     */
    public TwoRecyclerViewAdapter(@NonNull List<ChapterListB.DataBean.DataListBean> firstDatas) {
        for (int i = 0; i < firstDatas.size(); i++) {
            firstBeanSparseArray.put(i, firstDatas.get(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FIRST:
                return new FirstViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_node_first, parent, false));
            case TYPE_SECOND:
                return new SecondViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_node_second, parent, false));
            default:
                // Unknown view types fall back to the first-level layout.
                return new FirstViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_node_first, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The total matches the positions only while the two arrays never share a key.
        return firstBeanSparseArray.size() + secondBeanSparseArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // A position is second-level only if it has a key here; any other position, even one with
        // no data, is reported as first-level.
        if (secondBeanSparseArray.get(position) != null) {
            type = TYPE_SECOND;
        } else {
            type = TYPE_FIRST;
        }
        return type;
    }

    /**
     * Opens room for mDatas right after position, stores them there as second-level rows and
     * returns how many were inserted. Example: with first rows at keys 0, 1 and 2 and five
     * children under row 0, key 2 moves to 7 and key 1 to 6, then keys 1 to 5 are filled, giving
     * eight items.
     */
    public int setEachFlows(int position, List<ChapterListB.DataBean.DataListBean> mDatas) {
        // 数据后移
        for (int i = getItemCount() - 1; i > position; i--) { // 展开下一级后会将后面的item数据改变
            int index = firstBeanSparseArray.indexOfKey(i); // 判断当前位置
            if (index < 0) { // 若当前 position 没有数据则循环下一个
                continue;
            }
            ChapterListB.DataBean.DataListBean valueAt = firstBeanSparseArray.valueAt(index); // 取出数据
            firstBeanSparseArray.removeAt(index); // 移除数据
            firstBeanSparseArray.put(i + mDatas.size(), valueAt); // 插入数据至新的位置
        }
        // Children already expanded further down shift by the same amount, keeping both arrays
        // aligned.
        for (int i = getItemCount() - 1; i > position; i--) { // 展开下一级后会将后面的item数据改变
            int index = secondBeanSparseArray.indexOfKey(i); // 判断当前位置
            if (index < 0) { // 若当前 position 没有数据则循环下一个
                continue;
            }
            ChapterListB.DataBean.DataListBean valueAt = secondBeanSparseArray.valueAt(index); // 取出数据
            secondBeanSparseArray.removeAt(index); // 移除数据
            secondBeanSparseArray.append(i + mDatas.size(), valueAt);// 插入数据至新的位置
        }
        // Children fill the gap at keys position+1 to position+mDatas.size().
        for (int i = 0; i < mDatas.size(); i++) {
            secondBeanSparseArray.put(position + i + 1, mDatas.get(i)); // 添加下级数据至下级
        }

        return mDatas.size(); // 返回下级数据条数
    }

    /**
     * Undoes setEachFlows by dropping second-level keys position+1 to position+count and moving
     * every later entry down by count. Continuing the example, collapsing row 0 with count 5 moves
     * keys 7 and 6 back to 2 and 1, then removes keys 1 to 5.
     */
    private void removeItems(int position, int count) {
        // Shifted entries go into a separate array first, because writing key i-count straight
        // back could overwrite a key the downward loop has not reached yet.
        SparseArray<ChapterListB.DataBean.DataListBean> firstTemps = new SparseArray<>();
        for (int i = getItemCount() - 1; i > position + count; i--) {
            int index = firstBeanSparseArray.indexOfKey(i);
            if (index < 0) {
                continue;
            }
            ChapterListB.DataBean.DataListBean valueAt = firstBeanSparseArray.valueAt(index);
            firstBeanSparseArray.removeAt(index);
            firstTemps.put(i - count, valueAt);
        }
        for (int i = 0; i < firstTemps.size(); i++) {
            int key = firstTemps.keyAt(i);
            firstBeanSparseArray.put(key, firstTemps.get(key));
        }
        SparseArray<ChapterListB.DataBean.DataListBean> secondTemps = new SparseArray<>();
        for (int i = getItemCount() - 1; i > position + count; i--) {
            int indexOfKeyS = secondBeanSparseArray.indexOfKey(i);
            if (indexOfKeyS < 0) {
                continue;
            }
            ChapterListB.DataBean.DataListBean valueAt = secondBeanSparseArray.valueAt(indexOfKeyS);
            secondBeanSparseArray.removeAt(indexOfKeyS);
            secondTemps.put(i - count, valueAt);
        }
        // The shift loops only visit keys above position+count, so the children are still in place
        // here and are removed by key.
        for (int i = 1; i <= count; i++) {
            secondBeanSparseArray.remove(position + i);
        }
        for (int i = 0; i < secondTemps.size(); i++) {
            int key = secondTemps.keyAt(i);
            secondBeanSparseArray.put(key, secondTemps.get(key));
        }
    }

    private class FirstViewHolder extends RecyclerView.ViewHolder {
        public FirstViewHolder(@NonNull View itemView) {
            super(itemView);
            // 设置展开点击监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked position must hold a first-level bean; spread records whether
                    // its children are currently inserted.
                    if (firstBeanSparseArray.get(getLayoutPosition()).isSpread()) {
                        firstBeanSparseArray.get(getLayoutPosition()).setSpread(false);
                        int addedSubNum = firstBeanSparseArray.get(getLayoutPosition()).getAddedSubNum();
                        // Data changes before the notify call so that getItemCount already agrees
                        // with the removed range.
                        removeItems(getLayoutPosition(), addedSubNum);
                        notifyItemRangeRemoved(getLayoutPosition() + 1, addedSubNum);
                    } else {
                        firstBeanSparseArray.get(getLayoutPosition()).setSpread(true); // 改变标记,展开还是收起
                        List<ChapterListB.DataBean.DataListBean> mListDatas = new ArrayList<>();
                        // Five empty beans are inserted as the child rows.
                        for (int i = 0; i < 5; i++) {
                            mListDatas.add(new ChapterListB.DataBean.DataListBean());
                        }
                        // 插入下级,展开
                        int addedSubNum = setEachFlows(getLayoutPosition(), mListDatas);
                        // Stored on the parent so a later collapse removes exactly this many rows.
                        firstBeanSparseArray.get(getLayoutPosition()).setAddedSubNum(addedSubNum);
                        notifyItemRangeInserted(getLayoutPosition() + 1, addedSubNum);
                    }
                }
            });
        }
    }

    /**
     * Has no click listener, so second-level rows cannot be expanded.
     */
    private class SecondViewHolder extends RecyclerView.ViewHolder {
        public SecondViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
