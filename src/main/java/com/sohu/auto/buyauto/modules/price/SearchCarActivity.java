/*
 * Car search screen whose views show one of three states: the hot-car grid or search history
 * before a search, a result tree, or a no-result panel. search stores the keyword and submits a
 * SearchRequest whose callbacks receive this activity. showSearchResult and showNoResult toggle
 * visibilities so the matching views are shown. Only a search with results is saved to the history
 * database. searchEnabled is static, so every instance shares it, and onCreate resets it to true.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.SearchHistoryDbHelper;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.entitys.HotCar;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.anim.TransitionConfig;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.base.widget.ListScrollTouchListener;
import com.sohu.auto.buyauto.modules.price.adapter.SearchHistoryAdapter;
import com.sohu.auto.buyauto.modules.price.adapter.SearchResultAdapter;
import com.sohu.auto.buyauto.protocol.r.SearchRequest;
import com.sohu.auto.buyauto.protocol.quote.HotCarRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.List;

public class SearchCarActivity extends BaseActivity {
    Handler handler = new Handler(new SearchCarMessageHandler(this));
    SearchResultAdapter resultAdapter;
    EditTextClearView searchEditText;
    TextView searchResultText;
    ViewGroup noResultLayout;
    ViewGroup searchResultLayout;
    FocusIphoneTreeView resultTreeView;
    ListScrollTouchListener treeViewHelper;
    List<CarSeries> seriesList;
    Button cancelButton;
    Button searchButton;
    /**
     * The last submitted keyword. Both show methods read it for their heading.
     */
    String keyword;
    //热门品牌
    GridView gridView;
    ListView historyListView;
    List<HotCar> hotCars;
    /**
     * Static, so its value outlives this activity and is shared by every instance.
     */
    public static boolean searchEnabled = true;

    /**
     * Expects seriesList to be filled already. Builds a new adapter on every call and hands it to
     * treeViewHelper, then records the keyword in history.
     */
    void showSearchResult() {
        gridView.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultText.setVisibility(View.VISIBLE);
        // For the keyword A4, the heading is A4 in double quotes followed by the fixed suffix.
        searchResultText.setText("\"" + keyword + "\"的搜索结果");
        resultTreeView.setVisibility(View.VISIBLE);
        resultAdapter = new SearchResultAdapter(context, seriesList, treeViewHelper, resultTreeView);
        treeViewHelper.setExpandableAdapter(resultAdapter);
        SearchHistoryDbHelper.create(context).addHistory(keyword);
    }

    /**
     * Sets the field before submitting so that the callbacks and show methods see this keyword.
     */
    void search(String keyword) {
        this.keyword = keyword;
        RequestManager.getInstance().submit(new SearchRequest(keyword), new SearchBrandCallback(this), new SearchCarErrorHandler(this));
    }

    /**
     * Shows the same heading as a successful search but hides the tree, leaving the no-result
     * panel below it.
     */
    void showNoResult() {
        gridView.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.VISIBLE);
        searchResultText.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultText.setText("\"" + keyword + "\"的搜索结果");
        resultTreeView.setVisibility(View.GONE);
    }

    /**
     * Does something only when at least one entry exists. With an empty history, the grid and list
     * keep their current visibility.
     */
    void showSearchHistory() {
        List<String> history = SearchHistoryDbHelper.create(context).getHistory();
        if (history.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            historyListView.setAdapter(new SearchHistoryAdapter(context, history));
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search_car);
        // Reset on every creation, so a false left by an earlier instance does not carry over.
        searchEnabled = true;
        resultTreeView = (FocusIphoneTreeView) findViewById(R.id.listView);
        treeViewHelper = new ListScrollTouchListener(context, resultTreeView);
        View groupView = LayoutInflater.from(context).inflate(R.layout.adapter_search_brand_result_group, null);
        // Pins a group header 25 dp tall, converted to pixels.
        resultTreeView.setHeaderView(groupView, ToastUtil.dipToPx(context, 25));

        searchResultLayout = (ViewGroup) findViewById(R.id.searchResultLayout);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        searchButton = (Button) findViewById(R.id.searchButton);
        // Starts with cancel shown and search hidden.
        cancelButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
        searchEditText = (EditTextClearView) findViewById(R.id.searchEditText);
        searchEditText.getEditText().setOnFocusChangeListener(new SearchFocusListener(this));
        searchEditText.setEditTextClickListener(new SearchClickListener(this));
        // All typed or pasted input passes through NewlineFilter.
        searchEditText.getEditText().setFilters(new InputFilter[]{new NewlineFilter(this)});

        searchResultText = (TextView) findViewById(R.id.searchResultTextView);
        noResultLayout = (ViewGroup) findViewById(R.id.noSearchResultLayout);

        // All result views start hidden, so the screen opens in the browsing state.
        noResultLayout.setVisibility(View.GONE);
        searchResultText.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
        resultTreeView.setVisibility(View.GONE);
        searchEditText.setCallback(new ProgressVisibilityListener(this));
        cancelButton.setOnClickListener(new SearchBackAction(this));
        searchButton.setOnClickListener(new SearchCarSearchClickListener(this));
        resultTreeView.setOnChildClickListener(new SearchCarChildClickListener(this));

        //热门品牌
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new HotCarItemClickListener(this));
        //历史搜索
        historyListView = (ListView) findViewById(R.id.historyListView);
        historyListView.setOnItemClickListener(new BrandItemClickListener2(this));

        // Asks for 12 hot cars for the current city. No error callback is given.
        HotCarRequest hotCarRequest = new HotCarRequest(app.cityCode, 12);
        RequestManager.getInstance().submit(hotCarRequest, new SearchSelectionCallback(this), null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses a fade transition, then finishes and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TransitionConfig.useFadeAnimation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
      super.onPause();
    }

    @Override
    protected void onResume() {
      super.onResume();
    }
}
