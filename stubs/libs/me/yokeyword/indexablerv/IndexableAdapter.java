// Stand-in for the indexed list library (me.yokeyword.indexablerv): sorts the items of setDatas() by the pinyin
// of getFieldIndexBy() and shows them under letter title rows ("#" for the rest) in the RecyclerView of the
// IndexableLayout it is set on. It keeps the caller's list; notifyDataSetChanged() regroups it.
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    private static Transliterator toLatin;

    private List<T> mDatas = new ArrayList<>();
    /** Title Strings and items, in the order shown. */
    private final List<Object> mRows = new ArrayList<>();

    final RecyclerView.Adapter<RecyclerView.ViewHolder> mRecyclerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                onBindTitleViewHolder(holder, (String) row);
            } else {
                onBindContentViewHolder(holder, (T) row);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    };

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        List<T> sorted = new ArrayList<>(mDatas);
        final Map<T, String> keys = new IdentityHashMap<>();
        for (T item : sorted) {
            keys.put(item, sortKey(item.getFieldIndexBy()));
        }
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return keys.get(a).compareTo(keys.get(b));
            }
        });
        mRows.clear();
        String lastTitle = null;
        for (T item : sorted) {
            String key = keys.get(item);
            String title = key.startsWith("~") ? "#" : key.substring(0, 1);
            if (!title.equals(lastTitle)) {
                mRows.add(title);
                lastTitle = title;
            }
            mRows.add(item);
        }
        mRecyclerAdapter.notifyDataSetChanged();
    }

    /** Upper-case pinyin of the text; texts that don't start with a letter get "~" first so they sort last. */
    private static String sortKey(String text) {
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        String key = text == null ? "" : toLatin.transliterate(text).toUpperCase(Locale.ROOT);
        if (key.isEmpty() || key.charAt(0) < 'A' || key.charAt(0) > 'Z') {
            key = "~" + key;
        }
        return key;
    }
}
