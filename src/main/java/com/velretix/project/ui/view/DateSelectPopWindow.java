/*
 * Shows a full-screen popup that holds a DatePicker from the date layout. The constructor inflates
 * the layout, sizes the popup to the whole screen, and routes clicks on the root, the mask and the
 * picker to this class's onClick. showPopupWindow toggles between showing and dismissing the
 * popup.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velretix.project.R;

/**
 * 选择日期的 popwindow
 */
public class DateSelectPopWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mContentView;
    private final DatePicker datePicker;
    private RelativeLayout mRootView;
    private View mMask;

    public interface PopupWindowOptionListener {
        public void onClickMale();

        public void onClickFemale();
    }
    private PopupWindowOptionListener mListener;
    public void setPopupWindowOptionListener(PopupWindowOptionListener listener){
        mListener = listener;
    }

    public DateSelectPopWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.vw_date_select_pop, null);
        mRootView = (RelativeLayout)mContentView.findViewById(R.id.date_root_view);
        datePicker = (DatePicker) mContentView.findViewById(R.id.datePicker);
        mMask = mContentView.findViewById(R.id.gender_mask);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setContentView(mContentView);
        // The popup does not take focus, so key events keep going to the underlying window.
        this.setFocusable(false);
        // A background drawable is set together with outside-touchable. On older Android versions,
        // PopupWindow handles touches outside its content only when a background is present.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);

        mRootView.setOnClickListener(this);
        mMask.setOnClickListener(this);
        datePicker.setOnClickListener(this);

    }

    public void showPopupWindow(View anchor) {
        // The call works as a toggle: it shows the popup centred with zero offsets, and a second
        // call while showing dismisses it. The anchor only supplies the window to attach to.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.CENTER,0,0);
        } else {
            dismiss();
        }

    }

    @Override
    public void onClick(View v) {


    }
}
