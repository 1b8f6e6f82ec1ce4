// Stand-in for the indexed list library (me.yokeyword.indexablerv): a FrameLayout holding the RecyclerView
// that shows an IndexableAdapter. It has no side index bar or letter overlay.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class IndexableLayout extends FrameLayout {
    private final RecyclerView mRecyclerView;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        mRecyclerView.setAdapter(adapter.mRecyclerAdapter);
    }

    /**
     * Empty here; the library shows the touched index letter in an overlay at the layout's centre.
     */
    public void setOverlayStyle_Center() {
    }
}
