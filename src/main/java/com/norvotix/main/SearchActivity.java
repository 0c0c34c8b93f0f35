/*
 * Lets the user type a new search or pick a past one, then returns it to the caller as the
 * queryResult extra with RESULT_OK and closes. At start the presenter loads the stored history and
 * hands it to showStringList. That method keeps the list and fills the flow layout with one
 * tappable item per entry. Both the keyboard submit and an item tap go through submitQuery, which
 * saves the query to the front of the history under the key history before finishing. The clear
 * icon stores null under that key and empties the layout.
 */
package com.norvotix.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.main.mvp.view.StringListView;
import com.norvotix.main.i.presenter.SearchHistoryPresenter;
import com.norvotix.main.widget.AutoFlowLayout;
import com.norvotix.main.widget.ViewListAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/SearchActivity")
public class SearchActivity extends BaseFullScreenActivity<SearchHistoryPresenter> implements StringListView {
    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R2.id.afl_search_history)
    AutoFlowLayout aflSearchHistory;
    /**
     * Null or empty until showStringList receives entries; saveHistory replaces it with a new list
     * when it is empty.
     */
    private List<String> history;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        setupSearchView();
        setupHistory();

        getPresenter().loadHistory();
    }

    @Override
    protected SearchHistoryPresenter createPresenter() {
        return new SearchHistoryPresenter();
    }

    private void setupSearchView() {
        searchView.setQueryHint("请输入搜索内容");
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // submitQuery always returns true, which marks the submit as handled.
                return submitQuery(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Logger.d("newText == " + newText);
                // Returning false leaves text changes to SearchView's default handling.
                return false;
            }
        });

        // Starts with an empty query; false means nothing is submitted.
        searchView.setQuery("", false);
    }

    private void setupHistory() {

    }

    public boolean submitQuery(String query) {
        Intent intent = new Intent();
        intent.putExtra("queryResult", query);
        // The result is set before finish so that the caller receives it.
        setResult(RESULT_OK, intent);
        saveHistory(query);
        finish();
        return true;
    }

    // Moves the query to the front of the history, keeping at most 20 entries.
    private void saveHistory(String query) {
        // A null or empty history is replaced with a fresh list.
        if (!CheckUtil.isCollectionNotEmpty(history)) {
            history = new ArrayList<>();
        }
        // This decides whether to write. An empty history always takes the query. A query already
        // at index 0 changes nothing and nothing is saved. A query found further back is removed,
        // and remove returns true, so it gets reinserted at the front. A new query is added. For
        // example, [a, b, c] with b becomes [b, a, c].
        boolean isAddWord = history.size() == 0 || (history.indexOf(query) == 0 ? false :
                (history.indexOf(query) > 0 ? history.remove(query) : true));
        if (isAddWord) {
            history.add(0, query);
            // Only one entry is added per call, so dropping the last one keeps the list at no more
            // than 20.
            if (history.size() > 20) {
                history.remove(history.size() - 1);
            }
            SharedPrefsHelper.getInstance().putObject("history", history);
        }
    }

    @OnClick({R2.id.tv_search_cancel, R2.id.iv_clear_history})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_search_cancel) {
            finishAfterTransition();
        } else if (id == R.id.iv_clear_history) {
            SharedPrefsHelper.getInstance().putObject("history", null);
            // Nulling the history makes the next saveHistory start a fresh list.
            history = null;
            aflSearchHistory.clearViews();
        }

    }

    @Override
    public void showStringList(List<String> items) {
        if (!CheckUtil.isCollectionNotEmpty(items)) {
            return;
        }
        // The adapter and the item click listener both read this same list by position.
        history = items;
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        aflSearchHistory.setAdapter(new ViewListAdapter<String>(history) {
            @Override
            public View createItemView(int position) {
                View view = inflater.inflate(R.layout.view_search_history_item, null);
                TextView tv = view.findViewById(R.id.tv_search_history_item);
                tv.setText(history.get(position));
                return view;
            }
        });

        aflSearchHistory.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                String query = history.get(position);
                submitQuery(query);
            }
        });
    }

    @OnClick(R2.id.iv_clear_history)
    public void onClick() {
    }
}
