/*
 * Builds one child per adapter item in setAdapter and tracks selected positions in selectedView, a
 * set that keeps selection order. Views are added in item order, so a position is also its child
 * index. Each tag's click is offered to the listener first, and the tag toggles only when the
 * listener returns false. The only visible effect of selecting is setSelected on that child.
 */
package com.calmeto.smartclient.feedBack.flowLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.calmeto.smartclient.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of selectable tags from a TagAdapter. A click toggles a tag (at most max_select
 * selected; with one allowed, a click moves the selection) unless the listener consumes it.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private final int selectedMax;
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // -1 when max_select is absent. toggle treats any negative value as no limit.
        selectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Setting an adapter replaces every tag and drops the previous selection.
        removeAllViews();
        selectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // position is captured for each tag, so each handler knows its own index.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null && onTagClickListener.onTagClick(v, position, this)) {
                    return;
                }
                toggle(position);
            });
            addView(tag);
            // Pre-checked positions are applied directly, without the max_select limit.
            if (adapter.getPreCheckedList().contains(i)) {
                setChecked(i, true);
            }
        }
    }

    /**
     * A selected tag is cleared. With max 1 and one tag chosen, the selection moves to the clicked
     * tag. Otherwise a tag is added only while under the limit, so with max 2 and two chosen a
     * third click does nothing, and max 0 never selects.
     */
    private void toggle(int position) {
        if (selectedView.contains(position)) {
            setChecked(position, false);
        } else if (selectedMax == 1 && selectedView.size() == 1) {
            setChecked(selectedView.iterator().next(), false);
            setChecked(position, true);
        } else if (selectedMax < 0 || selectedView.size() < selectedMax) {
            setChecked(position, true);
        }
    }

    private void setChecked(int position, boolean checked) {
        if (checked) {
            selectedView.add(position);
        } else {
            selectedView.remove(position);
        }
        // Relies on the position being the child index.
        getChildAt(position).setSelected(checked);
    }

    /** Whether any tag is selected. */
    public boolean getSelectStatus() {
        return !selectedView.isEmpty();
    }
}
