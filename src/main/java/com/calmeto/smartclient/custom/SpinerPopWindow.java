/*
 * Popup holding a ListView whose adapter reads straight from the list given to the constructor;
 * the list is not copied, so later changes show only when rows are redrawn. Row clicks go to the
 * caller's listener with the row's index, and the popup does not dismiss itself on a click.
 */
package com.calmeto.smartclient.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Popbean;

import java.util.List;

/**
 * Drop-down list of choices shown as text; a tap on a row goes to the listener. Items are shown by their
 * text (toString), or by their name when the list holds Popbeans (isPopbean).
 */
public class SpinerPopWindow<T> extends PopupWindow {
    private final List<T> list;
    private final boolean isPopbean;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener itemClickListener) {
        this(context, list, itemClickListener, false);
    }

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener itemClickListener, boolean isPopbean) {
        super(context);
        this.list = list;
        this.isPopbean = isPopbean;
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout2, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key events such as back; the transparent background
        // leaves all drawing to the layout.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listView = view.findViewById(R.id.listview);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty popup rather than an exception.
                return SpinerPopWindow.this.list == null ? 0 : SpinerPopWindow.this.list.size();
            }

            @Override
            public Object getItem(int position) {
                return SpinerPopWindow.this.list.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id, so the listener's id and position are equal.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one, else inflates
                // spiner_item_layout2.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.spiner_item_layout2, parent, false);
                T item = SpinerPopWindow.this.list.get(position);
                // With isPopbean set, Popbean items show their name; anything else, or every item
                // when the flag is off, shows String.valueOf, so a null item reads null.
                String text = SpinerPopWindow.this.isPopbean && item instanceof Popbean ? ((Popbean) item).getName() : String.valueOf(item);
                ((TextView) row.findViewById(R.id.tv_name)).setText(text);
                return row;
            }
        });
        listView.setOnItemClickListener(itemClickListener);
    }
}
