/*
 * Creates, edits or deletes a delivery address. The type extra picks the mode: TYPE_NEW starts
 * with an empty form, and TYPE_EDIT fills the form from a ReceiverInfoBean and shows a delete
 * button. Province and city are picked in AreaListActivity, which reports back through an
 * AreaChoiceEvent on EventBus. Add, edit and delete requests go through ApiManager, and each
 * result comes back as the same API object posted on EventBus. Each request is tagged with this
 * activity's hashCode so that only its own replies are handled, and registration is made in
 * onCreate and undone in onDestroy.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ReceiverAddApi;
import com.velretix.project.api.ReceiverDeleteApi;
import com.velretix.project.api.ReceiverEditApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.AddressAddBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Toastor;
import com.velretix.project.util.Util;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 编辑用户收货地址界面
 */

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    private View mBack;

    private TextView mRightTV;

    private EditText mReceiverET;
    private EditText mPhoneET;
    private EditText mAddressET;
    private TextView mCityChoiceTV;
    private TextView mProvinceChoiceTV;
    private TextView mSubmitTV;

    /**
     * Current picks from the area list. The city's id is what gets sent as area_id, and choosing a
     * new province resets the city to null.
     */
    private AddressAddBean.DataBean.AreaListBean mCurrProvinceBean;
    private AddressAddBean.DataBean.AreaListBean mCurrCityBean;

    /**
     * Address being edited; it is null in new mode, and edit and delete do nothing while it is
     * null.
     */
    private ReceiverInfoBean mData;
    /**
     * Holds TYPE_NEW or TYPE_EDIT; parseIntent falls back to TYPE_NEW when the extra is absent.
     */
    private int mType;
    public static final int TYPE_NEW = 1;   //新建地址
    public static final int TYPE_EDIT= 2;   //编辑原有地址

    /**
     * Opens the screen without address data, for TYPE_NEW.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Passes the bean as a Serializable extra, which parseIntent reads back for TYPE_EDIT.
     */
    public static void startActivity(Context context, int type, ReceiverInfoBean bean) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registered before any request or area choice can happen, so replies posted while the
        // screen is alive reach the subscribers below.
        EventBus.getDefault().register(this);
        parseIntent();
        setContentView(R.layout.activity_delivery_address);
        // Runs after initView because it writes into the views that initView looks up.
        initView();
        fillData();
    }

    /**
     * Copies the non-empty fields of mData into the form, only in edit mode; empty fields keep the
     * layout's own text.
     */
    private void fillData() {
        if(mData == null || mType != TYPE_EDIT) {
            return;
        }

        if(!TextUtils.isEmpty(mData.getAddress())) {
            mAddressET.setText(mData.getAddress());
        }

        //城市
        if(!TextUtils.isEmpty(mData.getCity())) {
            mCityChoiceTV.setText(mData.getCity());
        }

        //省份
        if(!TextUtils.isEmpty(mData.getProvince())) {
            mProvinceChoiceTV.setText(mData.getProvince());
        }

        if(!TextUtils.isEmpty(mData.getPhone())) {
            mPhoneET.setText(mData.getPhone());
        }

        if(!TextUtils.isEmpty(mData.getReceiver_name())) {
            mReceiverET.setText(mData.getReceiver_name());
        }

        // Builds a city bean from the saved area_id and city name, so submitting without picking a
        // new area still sends the old area id. mCurrProvinceBean stays null, so the city picker
        // will not open until a province is chosen.
        if(mCurrCityBean == null) {
            mCurrCityBean = new AddressAddBean.DataBean.AreaListBean();
            mCurrCityBean.setId(mData.getArea_id());
            mCurrCityBean.setName(mData.getCity());
        }
    }

    private void parseIntent() {
        mType = getIntent().getIntExtra("type", TYPE_NEW);
        mData = (ReceiverInfoBean)getIntent().getSerializableExtra("data");
    }

    /**
     * 收货地址     添加
     * @param phone     收货电话
     * @param address   收货地址
     * @param name      收货人名字
     * @param area_id   收货地址地区Id
     */
    private void addReceiver(String phone, String address, String name, String area_id) {
        ReceiverAddApi api = new ReceiverAddApi();
        // The hashCode tag lets the result handler drop replies meant for other screens that
        // posted the same API class.
        api.setOwnerId(hashCode());
        api.setPhone(phone);
        api.setReceiverName(name);
        api.setAreaId(area_id);
        api.setAddress(address);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverAddApi api) {
        // Ignores a null reply or one that belongs to another owner.
        if(api == null || api.getOwnerId() != hashCode()) {
            return;
        }

        if(!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        try {
            // The reply data is turned into JSON with Gson and read as a generic object. With code
            // 200 a success toast is shown and the screen closes; with any other code the server's
            // msg is shown and the screen stays open. A missing code or msg key throws, the catch
            // absorbs it, and nothing is shown.
            String data = new Gson().toJson(api.getData());
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getInt("code") == 200) {
                new Toastor(this).showToast("地址添加成功");
                finish();
            } else {
                String errMsg = "";
                errMsg += jsonObject.getString("msg");
                new Toastor(this).showToast(errMsg);
            }
        } catch (Exception ex) {}
    }

    /**
     * 收货地址     编辑
     * @param address_id    收货地址Id
     * @param phone     收货电话
     * @param address   收货地址
     * @param name      收货人名字
     * @param area_id   收货地址地区Id
     */
    private void editReceiver(String address_id, String phone, String address, String name, String area_id) {
        ReceiverEditApi api = new ReceiverEditApi();
        api.setOwnerId(hashCode());
        api.setId(address_id);
        api.setPhone(phone);
        api.setReceiverName(name);
        api.setAreaId(area_id);
        api.setAddress(address);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverEditApi api) {
        // Same filtering and handling as the add reply, with an edit-success toast.
        if(api == null || api.getOwnerId() != hashCode()) {
            return;
        }

        if(!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        try {
            String data = new Gson().toJson(api.getData());
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getInt("code") == 200) {
                new Toastor(this).showToast("地址修改成功");
                finish();
            } else {
                String errMsg = "";
                errMsg += jsonObject.getString("msg");
                new Toastor(this).showToast(errMsg);
            }
        } catch (Exception ex) {}
    }

    /**
     * 删除收货地址
     * @param address_id
     */
    private void deleteReceiver(String address_id) {
        ReceiverDeleteApi api = new ReceiverDeleteApi();
        api.setOwnerId(hashCode());
        api.setId(address_id);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverDeleteApi api) {
        if(api == null || api.getOwnerId() != hashCode()) {
            return;
        }

        // Unlike add and edit, no code field is checked here: any OK status counts as a deletion
        // and closes the screen.
        if(!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        new Toastor(this).showToast("地址删除成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView)findViewById(R.id.common_title_tv);
        title.setText("收货地址");
        mRightTV = (TextView)findViewById(R.id.common_right_tv);
        // Delete is offered only in edit mode. In new mode the right text view gets no listener,
        // so onClick never reaches the mRightTV branch.
        if(mType == TYPE_EDIT) {
            mRightTV.setText("删除");
            mRightTV.setVisibility(View.VISIBLE);
            mRightTV.setOnClickListener(this);
        }

        mReceiverET = (EditText)findViewById(R.id.delivery_address_receiver_et);
        mPhoneET = (EditText)findViewById(R.id.delivery_address_phone_et);
        mAddressET = (EditText)findViewById(R.id.delivery_address_address_et);
        //默认可以输入
        enableEdit(mReceiverET, true);
        enableEdit(mPhoneET, true);
        enableEdit(mAddressET, true);

        mProvinceChoiceTV = (TextView) findViewById(R.id.delivery_address_province_choice_tv);
        mProvinceChoiceTV.setOnClickListener(this);

        mCityChoiceTV = (TextView) findViewById(R.id.delivery_address_city_choice_tv);
        mCityChoiceTV.setOnClickListener(this);

        mSubmitTV = (TextView)findViewById(R.id.delivery_address_save_tv);
        mSubmitTV.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v == mBack) {
            finish();
        } else if(v == mRightTV) {
            //删除原有收货地址
            if(mData == null) {
                return;
            }
            deleteReceiver(String.valueOf(mData.getReceiver_id()));
        } else if(v == mProvinceChoiceTV) {
            // An empty parent id asks the area list for provinces; the choice arrives later as an
            // AreaChoiceEvent.
            AreaListActivity.startActivity(this, "");
        } else if(v == mCityChoiceTV) {
            // A city list needs a chosen province id; without one the tap is ignored.
            if(mCurrProvinceBean == null) {
                return;
            }
            AreaListActivity.startActivity(this, String.valueOf(mCurrProvinceBean.getId()));
        } else if(v == mSubmitTV) {
            onSubmitClick();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with a toast: name, then
     * phone presence, then phone format through Util.checkPhoneNumber, then a chosen city, then
     * the address. Values are sent untrimmed, so a name made only of spaces passes the empty
     * check. The request is then dispatched to add or edit according to mType.
     */
    private void onSubmitClick() {
        //收货人姓名
        String name = mReceiverET.getText().toString();
        if(TextUtils.isEmpty(name)) {
            ToastHelper.showToast("请输入您的收货人");
            return;
        }

        //收货电话
        String phone = mPhoneET.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("请填写电话号码");
            return;
        } else if(!Util.checkPhoneNumber(phone)) {
            ToastHelper.showToast("电话号码格式不对");
            return;
        }

        //收货地址 地区
        if(mCurrCityBean == null) {
            ToastHelper.showToast("请选择地区");
            return;
        }

        //具体收货地址
        String address = mAddressET.getText().toString();
        if(TextUtils.isEmpty(address)) {
            ToastHelper.showToast("地址不可以为空");
            return;
        }

        // Only TYPE_NEW and TYPE_EDIT submit; any other type value ends here without a request.
        if(mType == TYPE_NEW) {
            addReceiver(phone, address, name, String.valueOf(mCurrCityBean.getId()));
        } else if(mType == TYPE_EDIT) {
            if(mData == null) {
                return;
            }
            editReceiver(String.valueOf(mData.getReceiver_id()), phone, address, name, String.valueOf(mCurrCityBean.getId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.AreaChoiceEvent event) {
        if(event == null) {
            return;
        }
        // Type 1 is a province and type 2 is a city; any other type is ignored.
        int type = event.getType();
        AddressAddBean.DataBean.AreaListBean areaBean = event.getBean();
        if(areaBean == null) {
            return;
        }
        switch (type) {
            case 1: //省份
                if(TextUtils.isEmpty(areaBean.getName()) || mProvinceChoiceTV == null) {
                    return;
                }
                // A new province makes the old city invalid. The city label is reset to the
                // placeholder and mCurrCityBean is cleared, so submit asks for an area again until
                // a city is picked.
                mCurrProvinceBean = areaBean;
                mProvinceChoiceTV.setText(areaBean.getName());

                if(mCityChoiceTV != null) {
                    mCityChoiceTV.setText("一请选择一");
                }

                if(mCurrCityBean != null) {
                    mCurrCityBean = null;
                }
                break;
            case 2: //城市
                if(TextUtils.isEmpty(areaBean.getName()) || mCityChoiceTV == null) {
                    return;
                }
                // The chosen city is kept and used as area_id on submit.
                mCurrCityBean = areaBean;
                mCityChoiceTV.setText(areaBean.getName());
                break;
        }
    }

    /**
     * When disabled, TYPE_NULL blocks the soft keyboard. The phone field is recognised by
     * reference, so only mPhoneET gets the number-with-decimal type on top of the plain text type.
     */
    public void enableEdit(EditText et, boolean enable) {
        if(et == null) {
            return;
        }
        if(enable) {
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            if(et == mPhoneET) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        } else {
            et.setInputType(InputType.TYPE_NULL);
        }
    }
}
