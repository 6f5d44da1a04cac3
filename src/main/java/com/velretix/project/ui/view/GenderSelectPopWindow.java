/*
 * Shows a full-screen popup for choosing male or female. setGender presets the two radio buttons
 * from a stored value. onClick handles taps on each option's container or radio button: it checks
 * the chosen option, notifies the registered listener and closes the popup. A tap on the backdrop
 * or mask only closes it. showPopupWindow toggles the popup's visibility.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.velretix.project.R;

/**
 * 选择性别的 popwindow
 */
public class GenderSelectPopWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mContentView;
    private final View mFemaleContainer;
    private final View mMaleContainer;
    private RelativeLayout mRootView;
    private final RadioButton mFemaleRB;
    private final RadioButton mMaleRB;
    private View mMask;

    @Override
    public void onClick(View v) {
        // A tap on either the row container or the radio button itself counts as choosing that
        // option.
        if(v == mMaleRB || v == mMaleContainer){
            // The radio buttons are updated and the callback fires only when a listener is set.
            // Without one, the tap still closes the popup but changes nothing.
            if(mListener != null){
                mMaleRB.setChecked(true);
                mFemaleRB.setChecked(false);
                mListener.onClickMale();
            }
            dismiss();
        }else if(v == mFemaleContainer || v== mFemaleRB){
            if(mListener != null){
                mMaleRB.setChecked(false);
                mFemaleRB.setChecked(true);
                mListener.onClickFemale();
            }
            dismiss();
        }else if(v == mRootView || v == mMask){
            dismiss();
        }

    }

    public interface PopupWindowOptionListener {
        public void onClickMale();

        public void onClickFemale();
    }
    private PopupWindowOptionListener mListener;
    public void setPopupWindowOptionListener(PopupWindowOptionListener listener){
        mListener = listener;
    }

    public GenderSelectPopWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.vw_gender_select_pop, null);
        mRootView = (RelativeLayout)mContentView.findViewById(R.id.gender_root_view);
        mFemaleContainer = mContentView.findViewById(R.id.gender_female_container);
        mMaleContainer = mContentView.findViewById(R.id.gender_male_container);
        mFemaleRB = (RadioButton) mContentView.findViewById(R.id.gender_female_rb);
        mMaleRB = (RadioButton) mContentView.findViewById(R.id.gender_male_rb);
        mMask = mContentView.findViewById(R.id.gender_mask);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setContentView(mContentView);
        // The popup stays unfocusable. A background drawable plus outside-touchable lets touches
        // outside its content be handled on older Android versions.
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);

        mRootView.setOnClickListener(this);
        mMask.setOnClickListener(this);
        mMaleContainer.setOnClickListener(this);
        mFemaleContainer.setOnClickListener(this);
        mMaleRB.setOnClickListener(this);
        mFemaleRB.setOnClickListener(this);
    }

    /**
     * An empty value clears both buttons. "男" checks male and "女" checks female. Any other value
     * leaves the buttons as they were.
     */
    public void setGender(String gender){
        if(TextUtils.isEmpty(gender)){
            mMaleRB.setChecked(false);
            mFemaleRB.setChecked(false);
        }else if(gender.equals("男")){
            mMaleRB.setChecked(true);
            mFemaleRB.setChecked(false);
        }else if(gender.equals("女")){
            mMaleRB.setChecked(false);
            mFemaleRB.setChecked(true);
        }
    }

    public void showPopupWindow(View anchor) {
        // The same call shows the popup centred when hidden and dismisses it when showing.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.CENTER,0,0);
        } else {
            dismiss();
        }

    }
}
