/*
 * Shows a list of languages supplied by a subclass and applies the chosen one when the title's
 * right button is tapped. initData copies getLanguageList into the list that the adapter renders.
 * Row taps move the isCheck flag and currentSelectIndex. The right-button handler reads
 * currentSelectIndex to pick a language and country, passes them to
 * ChangeLanguageUtils.changeLanguage, then calls the subclass's resetActivity. attachBaseContext
 * routes the base context through ChangeLanguageUtils.
 */
package com.calmeto.changelanguagelib.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.changelanguagelib.ChangeLanguageUtils;
import com.calmeto.changelanguagelib.R;
import com.calmeto.commonlib.base.BaseActivity;
import com.calmeto.commonlib.customview.CommonRecDivider;
import com.calmeto.commonlib.customview.TitleLayout;
import com.calmeto.commonlib.listener.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseChangeLanguageActivity extends BaseActivity {
    /**
     * The itemId that marks the "follow the system" entry; it is matched with equals, so it is the
     * literal text "null", not a null reference.
     */
    public static final String TYPE_FLOW_SYSTEM = "null";
    public Context context;
    RecyclerView recyclerView;
    TitleLayout titleLayout;
    private ChangeLanguageAdapter adapter;

    /**
     * The adapter holds this same list instance, so isCheck edits made here appear once
     * notifyItemChanged rebinds the row.
     */
    private List<CheckBean> list = new ArrayList<>();
    /**
     * Starts at 0, so the first entry counts as selected for the right button even if no row was
     * tapped.
     */
    public int currentSelectIndex = 0;
    public int lastSelectIndex = 0;

    @Override
    protected int initLayout() {
        return R.layout.lib_activity_change_language_layout;
    }

    @Override
    protected void initData() {
        context = this;
        List<CheckBean> li = getLanguageList();
        if (li != null && li.size() > 0) {
            list.addAll(li);
        }
        recyclerView = findViewById(R.id.language_recycler_view);
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle(getResources().getString(R.string.eb_lib_language_activity_titie));
        titleLayout.setTitleRightOnClickListener(getResources().getString(R.string.eb_lib_language_activity_right_btn), new TitleLayout.OnTitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list, index 0 is not below size 0, so the tap does nothing.
                CheckBean select = list.size() <= currentSelectIndex ? null : list.get(currentSelectIndex);
                if (select == null) {
                    return;
                }
                String language = "";
                String country = "";
                if (TYPE_FLOW_SYSTEM.equals(select.itemId)) {
                    // Only the first locale of the system list is used.
                    Locale systemLocale = ChangeLanguageUtils.getSystemLanguage().get(0);
                    language = systemLocale.getLanguage();
                    country = systemLocale.getCountry();
                } else {
                    language = select.itemId;
                    country = select.area;
                }

                ChangeLanguageUtils.changeLanguage(BaseChangeLanguageActivity.this, language, country);
                resetActivity();
            }
        });
        adapter = new ChangeLanguageAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        int orientation = LinearLayout.VERTICAL;
        int dividerHeight = 5;
        recyclerView.addItemDecoration(new CommonRecDivider(context, orientation, dividerHeight, Color.parseColor("#666666")));
        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(BaseChangeLanguageActivity.this, recyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the already-selected row does nothing unless that row is 0. For example,
                // with the current index at 2, a tap on row 5 unchecks row 2, checks row 5 and
                // rebinds both rows.
                if (currentSelectIndex == 0 || (position != currentSelectIndex)) {
                    lastSelectIndex = currentSelectIndex;
                    currentSelectIndex = position;
                    // Clearing comes before setting so that when both indexes are equal, as on a
                    // repeat tap of row 0, the row ends up checked.
                    list.get(lastSelectIndex).isCheck = false;
                    list.get(currentSelectIndex).isCheck = true;
                    adapter.notifyItemChanged(lastSelectIndex);
                    adapter.notifyItemChanged(currentSelectIndex);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    public abstract List<CheckBean> getLanguageList();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ChangeLanguageUtils.attachBaseContext(newBase));
    }

    public abstract void resetActivity();

}
