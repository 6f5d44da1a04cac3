/*
 * Lets the user pick an invoice title and content and sends the choice back over EventBus. Title
 * options are two fixed radio buttons built in initTitleData. Content options are radio buttons
 * built from the item list returned by OrderInvoiceContentApi. In both groups each button's id is
 * its list index, so checked ids double as indexes. onCreate restores the title, company name and
 * tax id from the intent at once, while the saved content can only be reselected after the list
 * arrives on the main thread. Submitting posts a BillChoiceEvent and closes the screen.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.OrderInvoiceContentApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.OrderInvoiceContentBean;
import com.velretix.project.databinding.ActivityBillBinding;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillActivity extends BaseActivity implements View.OnClickListener {
    private View mBack;
    private RadioGroup mTitleContainer;
    private RadioGroup mContentContainer;
    private ArrayList<String> mTitleList;
    private ArrayList<String> mContentList;
    private View mSubmit;
    private EditText mCompanyEt;
    /**
     * Last invoice-content reply; used only as the source for initContentData.
     */
    private OrderInvoiceContentBean mData;

    /**
     * Title passed in: the first title label selects the first button, while any other text
     * selects the second button and is copied into the company field.
     */
    private String mTitle;
    private String mContent;
    /**
     * Content currently checked; set by the content group's listener and sent as-is on submit, so
     * it stays null if the list never arrives.
     */
    private String mCurrContent;
    private String taxId;
    private ActivityBillBinding binding;

    public static void startActivity(Context context, String title, String content, String tax_id) {
        Intent intent = new Intent(context, BillActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("taxId", tax_id );
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        parseIntent();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill);
        initViews();
        initTitleData();
        updateTitle(mTitle, taxId);
        getOrderInvoiceContent();
    }

    private void parseIntent() {
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        taxId = getIntent().getStringExtra("taxId");
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText("发票");
        mCompanyEt = (EditText) findViewById(R.id.bill_company_et);
        mTitleContainer = (RadioGroup) findViewById(R.id.bill_title_rg);
        mTitleContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Id 0 (first title) hides the company and tax-id block and id 1 shows it; any
                // other id leaves the block as it is.
                switch (checkedId)
                {
                    case 0:
                        binding.billTextLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        binding.billTextLayout.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
        mContentContainer = (RadioGroup) findViewById(R.id.bill_content_rg);
        mContentContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (mContentList != null && mContentList.size() > 0) {
                    // checkedId works as an index because initContentData gives each content
                    // button its list position as id; for example, checking the third button gives
                    // id 2 and item 2.
                    mCurrContent = mContentList.get(checkedId);
                }
            }
        });
        mSubmit = findViewById(R.id.bill_submit);
        mSubmit.setOnClickListener(this);
    }
    private void getOrderInvoiceContent() {
        OrderInvoiceContentApi api = new OrderInvoiceContentApi();
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderInvoiceContentApi api) {
        if (api != null && api.getOwnerId() == hashCode()) {
            if (!api.hasData()) {
                LogUtil.e("%s", "api has no data");
                return;
            }
            mData = (OrderInvoiceContentBean) api.getData();
            if (mData == null) {
                return;
            }
            initContentData(mData);
            updateContent(mContent);
        }
    }

    private void updateContent(String content) {
        if (mContentContainer == null || TextUtils.isEmpty(content) || mContentList == null || mContentList.size() <= 0) {
            return;
        }
        // Falls back to the first button when no item matches; for example, list ["A","B","C"]
        // with content "B" checks index 1, which through the listener sets mCurrContent to "B".
        int checkId = 0;
        for (int i = 0; i < mContentList.size(); i++) {
            String c = mContentList.get(i);
            if (!TextUtils.isEmpty(c) && c.equals(content)) {
                checkId = i;
                break;
            }
        }
        ((RadioButton) mContentContainer.getChildAt(checkId)).setChecked(true);
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mSubmit) {
            onSubmitClick();
        }
    }

    private void onSubmitClick() {
        String title = "";
        String tax_Str = "";
        // Returns -1 when no button is checked, which leaves both title and tax id empty.
        int checkId = mTitleContainer.getCheckedRadioButtonId();
        // Id 1 is the second title button, so the company name becomes the title and the tax id
        // field is read; id 0 sends the first label with an empty tax id.
        if (checkId == 1) {
            if (mCompanyEt != null) {
                title = mCompanyEt.getText().toString().trim();
            }
            tax_Str=binding.taxId.getText().toString().trim();

        } else if (checkId == 0) {
            title = "个人";
        }
        Events.BillChoiceEvent event = new Events.BillChoiceEvent();
        event.setTitle(title);
        event.setTaxId(tax_Str);
        event.setContent(mCurrContent);
        EventBus.getDefault().post(event);
        finish();
    }

    private void initTitleList() {
        mTitleList = new ArrayList<>();
        mTitleList.add("个人");
        mTitleList.add("单位");
    }

    /**
     * Called after initTitleData, since it checks buttons 0 and 1, which initTitleData adds; an
     * empty title keeps the default first button.
     */
    private void updateTitle(String title, String tax_Str) {
        if (mTitleContainer == null || TextUtils.isEmpty(title)) {
            return;
        }
        if (title.equals("个人")) {
            ((RadioButton) mTitleContainer.getChildAt(0)).setChecked(true);
        } else {
            ((RadioButton) mTitleContainer.getChildAt(1)).setChecked(true);
            mCompanyEt.setText(title);
            binding.taxId.setText(tax_Str);
        }
    }


    private void initTitleData() {
        initTitleList();
        for (int i = 0; i < mTitleList.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.product_detail_choice_rb, null);
            mTitleContainer.addView(radioButton);
            radioButton.setText(mTitleList.get(i));
            // Ids match list indexes, which is what onCheckedChanged and onSubmitClick compare
            // against.
            radioButton.setId(i);
        }
        // Spaces the buttons using 15dp converted to pixels; afterwards the first button is
        // checked by default, which fires the listener and hides the company block until
        // updateTitle picks the second.
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            Util.setLayoutMargin(mTitleContainer.getChildAt(i), 0, 0, Util.dip2px(this, 15), 0);
        }
        ((RadioButton) mTitleContainer.getChildAt(0)).setChecked(true);
    }

    private void initContentData(OrderInvoiceContentBean data) {
        if (data == null || data.getData() == null) {
            return;
        }
        // Assigned before the buttons are added so the content listener can already index it when
        // the first button is checked at the end of this method.
        mContentList = (ArrayList<String>) data.getData().getItem_list();
        if (mContentList == null || mContentList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mContentList.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.product_detail_choice_rb, null);
            mContentContainer.addView(radioButton);
            radioButton.setText(mContentList.get(i));
            radioButton.setId(i);
        }
        for (int i = 0; i < mContentContainer.getChildCount(); i++) {
            Util.setLayoutMargin(mContentContainer.getChildAt(i), 0, 0, Util.dip2px(this, 20), 0);
        }
        ((RadioButton) mContentContainer.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops replies from reaching a finished screen.
        EventBus.getDefault().unregister(this);
    }
}
