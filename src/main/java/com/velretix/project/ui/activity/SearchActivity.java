/*
 * Search entry screen. On each resume it asks the server for the search page, then fills a grid of
 * hot keywords and a list of past searches from the reply. Any keyword that is picked or typed
 * opens SearchResultActivity. Requests go out through ApiManager and replies come back as EventBus
 * events on the main thread, so the activity registers in onCreate, unregisters in onDestroy, and
 * drops any reply whose owner id is not its own hashCode. Clearing the history and leaving the
 * screen both send SearchDeleteApi requests with comma-joined keyword ids, and leaving with
 * pending deletions waits for a successful reply before finishing.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.velretix.project.R;
import com.velretix.project.api.SearchDeleteApi;
import com.velretix.project.api.SearchPageApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.SearchPageBean;
import com.velretix.project.ui.adapter.SearchHistoryAdapter;
import com.velretix.project.ui.adapter.SearchHotKeyAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.CustomGridView;
import com.velretix.project.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Project: project
 * 搜索
 * <p>
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener ,
        AdapterView.OnItemClickListener{

    /**
     * Takes no extras, because the screen loads everything it shows by itself when it resumes.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    private EditText mSearchBox;
    private View mCancel;
    private View mClearHistory;
    private CustomGridView mHotKeyGridView;
    private ListView mHistoryLV;
    private SearchHotKeyAdapter mHotKeyAdapter;
    private SearchHistoryAdapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registered before any request is sent, since replies arrive only as EventBus events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so coming back from the results screen fetches the
        // page again and refreshes the history list.
        getSearchHot();
    }

    private void getSearchHot() {
        SearchPageApi api = new SearchPageApi();
        // The owner id lets the reply handler tell this request's reply apart from replies of the
        // same type sent for other screens.
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchPageApi api) {
        // A reply whose owner id differs from this instance's hashCode belongs to another
        // requester and is ignored.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        SearchPageBean searchPageBean = (SearchPageBean) api.getData();

        if (searchPageBean == null || searchPageBean.getData() == null) {
            return;
        }

        // Hot keys are filled only once (see setHotKeyAdapter), while the history rows are
        // replaced on each reply.
        setHotKeyAdapter(searchPageBean.getData().getKeyword_list());
        setHistoryAdapter(searchPageBean.getData().getHistory_list());
    }


    private void initViews() {
        initTitleBarStatus(findViewById(R.id.search_state_bar));

        mCancel = findViewById(R.id.search_cancel_tv);
        mCancel.setOnClickListener(this);
        mClearHistory = findViewById(R.id.search_clear_history_tv);
        mClearHistory.setOnClickListener(this);

        mSearchBox = (EditText) findViewById(R.id.search_et);
        mSearchBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only Enter's key up triggers a search. Returning false still lets the EditText
                // handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before going on; a blank entry still hides it but starts
                    // no search.
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = mSearchBox.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        SearchResultActivity.startActivity(SearchActivity.this, keyword);
                    }
                }
                return false;
            }
        });

        mHotKeyGridView = (CustomGridView) findViewById(R.id.search_hot_key_gv);
        // Taps on hot keys go to this activity's own onItemClick, while taps on history rows use
        // the listener below.
        mHotKeyGridView.setOnItemClickListener(this);
        mHistoryLV = (ListView) findViewById(R.id.search_history_lv);
        mHistoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                if (mHistoryAdapter == null) {
                    return;
                }

                // The position indexes straight into the adapter's list, so that list must match
                // the rows shown.
                List<SearchPageBean.DataBean.HistoryListBean> list = mHistoryAdapter.getList();

                if (list != null && list.size() > 0) {

                    SearchPageBean.DataBean.HistoryListBean item = list.get(position);
                    if (item == null) {
                        return;
                    }
                    SearchResultActivity.startActivity(SearchActivity.this, item.getKeyword());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        if (view == mCancel) {
            onCancelClick();
        } else if (view == mClearHistory) {
            onClearBtnClick();
        }

    }

    /**
     * Collects every history row's kw_id (ids 3, 7 and 9 become "3,7,9") and sends them with the
     * clear-all flag set. It then empties the list at once, without waiting for the reply. The
     * clear-all flag also tells the reply handler not to finish the screen.
     */
    private void onClearBtnClick() {
        if (mHistoryAdapter == null) {
            return;
        }

        List<SearchPageBean.DataBean.HistoryListBean> list = mHistoryAdapter.getList();

        if (list != null && list.size() > 0) {
            List<String> idList = new ArrayList<>();
            for (SearchPageBean.DataBean.HistoryListBean item : list) {
                idList.add(String.valueOf(item.getKw_id()));
            }
            searchDelete(getDeleteIds(idList), true);
            list.clear();
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, onCancelClick still sends any deletions that are
        // pending.
        super.onBackPressed();
        onCancelClick();
    }

    /**
     * Finishes at once when there is nothing to delete. Otherwise it sends the ids collected in
     * the adapter's getmDeleteList with clear-all false and leaves finishing to the
     * SearchDeleteApi reply handler, so the screen stays open if that reply is not OK.
     */
    private void onCancelClick() {


        if (mHistoryAdapter == null) {
            finish();
            return;
        }

        List<String> mDeleteList = mHistoryAdapter.getmDeleteList();
        if (mDeleteList != null && mDeleteList.size() > 0) {
            searchDelete(getDeleteIds(mDeleteList), false);
        } else {
            finish();
        }


    }


    /**
     * Joins the ids with commas and no trailing comma: ["3","7","9"] gives "3,7,9", ["5"] gives
     * "5", and an empty list gives an empty string.
     */
    @NonNull
    private String getDeleteIds(List<String> mDeleteList) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < mDeleteList.size(); i++) {
            String item = mDeleteList.get(i);
            if (i == mDeleteList.size() - 1) {
                str.append(item);
            } else {
                str.append(item);
                str.append(",");
            }


        }
        return str.toString();
    }

    /**
     * isClickClearAll is stored on the request and read back from the reply, so the handler knows
     * which action the reply answers.
     */
    private void searchDelete(String kw_ids, boolean isClickClearAll) {
        SearchDeleteApi api = new SearchDeleteApi();
        api.setOwnerId(hashCode());
        api.setId(kw_ids);
        api.setClearAll(isClickClearAll);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchDeleteApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.isStatusOK()) {
            return;
        }

        // Only a successful per-item deletion finishes the screen; a clear-all reply leaves it
        // open, so the emptied list stays in view.
        if (!api.isClickClearAll()){
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * A null or empty list hides the clear button. The adapter is built from the first non-empty
     * list, and later non-empty lists replace its rows.
     */
    private void setHistoryAdapter(List<SearchPageBean.DataBean.HistoryListBean> historyList) {
        if (historyList == null || historyList.size() <= 0) {
            mClearHistory.setVisibility(View.GONE);
            return;
        } else {
            mClearHistory.setVisibility(View.VISIBLE);
        }

        if (mHistoryAdapter == null) {
            mHistoryAdapter = new SearchHistoryAdapter(this, historyList);
            mHistoryLV.setAdapter(mHistoryAdapter);
        } else {
            mHistoryAdapter.setList(historyList);
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the grid adapter from the first non-empty list only. Later lists, which arrive on
     * every resume, are ignored once the adapter exists, and null or empty lists change nothing.
     */
    private void setHotKeyAdapter(List<String> hotKeyList) {
        if (hotKeyList == null || hotKeyList.size() <= 0) return;

        if (mHotKeyAdapter == null) {
            mHotKeyAdapter = new SearchHotKeyAdapter(this, hotKeyList);
            mHotKeyGridView.setAdapter(mHotKeyAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.SearchHistoryDeleteClickEvent event) {
        Toast.makeText(this, "测试", Toast.LENGTH_SHORT).show();
        if (event == null || event.getOwnerId() == hashCode()) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles taps on the hot-key grid; a blank keyword at that position opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mHotKeyAdapter == null) {
            return;
        }
        String keyword = mHotKeyAdapter.getItem(position);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SearchResultActivity.startActivity(this, keyword);
    }
}
