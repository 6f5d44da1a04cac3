/*
 * A full-screen popup with two choices, camera and picture list, plus a cancel button. The
 * constructor inflates the content, sets the window size and touch behaviour, and wires each
 * button. The two choice buttons notify an optional PopupWindowOptionListener and then dismiss.
 * Cancel and a tap on the root area only dismiss. showPopupWindow opens the window centred on the
 * parent, or closes it if it is already showing.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velretix.project.R;

// 拍照选择图片功能弹出的选择框
public class PictureSelectPopWindow extends PopupWindow {

    private Context mContext;

    private LinearLayout mRootView;

    private Button mCamera;

    private Button mPicture;

    private Button mCancel;

    private View mContentView;

    private View mMask;

    private PopupWindowOptionListener mListener;

    /**
     * May be set or replaced at any time before a click; with no listener, both choices just close
     * the window.
     */
    public void setPopupWindowOptionListener(PopupWindowOptionListener listener) {
        this.mListener = listener;
    }

    public PictureSelectPopWindow(Context context) {
        super(context);
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.vw_picture_select_pop, null);
        mRootView = (LinearLayout) mContentView.findViewById(R.id.root_view);
        mCamera = (Button) mContentView.findViewById(R.id.camera);
        mPicture = (Button) mContentView.findViewById(R.id.picture_list);
        mCancel = (Button) mContentView.findViewById(R.id.cancel);
        mMask = mContentView.findViewById(R.id.mask);
        // The window fills the screen, so taps outside the buttons fall on the root view, whose
        // click handler dismisses.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mContentView);
        setFocusable(false);
        // A background drawable together with outside-touchable lets touches outside the content
        // close the window.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the window is still
                // showing.
                if (mListener != null)
                    mListener.onClickOptionCamera();
                dismiss();
            }
        });

        mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickOptionPictures();
                dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The option listener's callbacks take no arguments, so the receiver must already know which
     * screen opened the popup.
     */
    public interface PopupWindowOptionListener {
        void onClickOptionPictures();

        void onClickOptionCamera();
    }

    /**
     * Works as a toggle: a second call while the window is showing closes it and does not show it
     * again.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
