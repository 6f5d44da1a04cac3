/*
 * Provides a quantity stepper: reduce and add image buttons around an EditText, inflated in
 * onFinishInflate, so it is built only when declared in an XML layout. Each button parses the
 * current text as an integer, checks the result against maxPoint or limitPoint and reports the new
 * value through INumberClickListener. The buttons rewrite the text only after
 * setMotifyEditText(true); otherwise the text changes only through setText. Methods that touch the
 * EditText need inflation to have finished first.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velretix.project.R;
import com.velretix.project.util.StringUtils;

/**
 *
 * 带 +/- button的edit
 *
 */
public class NumberEditText extends LinearLayout {


    /**
     * Each click reports its computed count even when the text itself is not rewritten, so the
     * owner can keep its own record of the quantity.
     */
    public interface INumberClickListener{
        void onAddClick(int number);

        void onReduceClick(int number);

        //点减直至低于 limitPoint 时触发这个回调
        void onDeleteClick();
    }


    private Context mContext;
    private ImageView bReduce;
    private ImageView bAdd;
    private EditText mEditText;

    /**
     * The smallest count the reduce button will produce; it defaults to 1.
     */
    private int limitPoint = 1;
    /**
     * The add button does nothing while the count is at or above this value, so with the default
     * of -1 adding is blocked until setMaxPoint sets a higher bound.
     */
    private int maxPoint = -1;

    private String unit;//单位（件 或 瓶  等）

    private boolean mIsModifyEditText;

    private int mPosition;

    INumberClickListener numberClickListener;

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setNumberClickListener(INumberClickListener numberClickListener){
        this.numberClickListener = numberClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.number_edittext_layout, this);
        initWidget();
        addListener();
    }

    private void initWidget() {
        mEditText = (EditText) findViewById(R.id.product_counts);
        // TYPE_NULL stops the soft keyboard from typing into the field, so by default the count
        // changes only through the buttons and setText.
        enableEdit(false);

        bAdd = (ImageView) findViewById(R.id.num_add);
        bReduce = (ImageView) findViewById(R.id.num_reduce);

    }

    /**
     *  给EditText 添加文字变化监视器
     */
    public void setAddTextChangedListener(TextWatcher watcher){
        mEditText.addTextChangedListener(watcher);
    }

    public void enableEdit(boolean isEditable) {
        // Returns quietly when called before inflation has created the EditText.
        if (mEditText == null) return;
        if (isEditable) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mEditText.setInputType(InputType.TYPE_NULL);
        }
    }

    public void setSelection(int position){
        mEditText.setSelection(position);
    }

    public void setCursorVisible(boolean isVisible){
        mEditText.setCursorVisible(isVisible);
    }

    /**
     * An empty field counts as 1. Any other text goes through Float.valueOf, which throws
     * NumberFormatException if the text is not a number.
     */
    public float getCounts() {
        if (mEditText.getText().toString() == null
                || mEditText.getText().toString().equals(""))
            return 1;
        return Float.valueOf(mEditText.getText().toString());
    }

    public Editable getText(){
        return mEditText.getText();
    }

    @Override
    public void setFocusable(boolean focusable) {
        mEditText.setFocusable(focusable);
    }

    public void setText(String text){
        mEditText.setText(StringUtils.subZeroAndDot(text));
    }

    private void addListener(){
        bAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf throws NumberFormatException if the formatted text is not a
                // whole number. With maxPoint 5, text "4" gives 5, while text "5" returns at once.
                Integer sum = Integer.valueOf(StringUtils.formatString(getText().toString(),0));

                if(sum >= maxPoint){
                    return;
                }

                Integer number = sum + 1;
                if(mIsModifyEditText) {
                    mEditText.setText(Integer.toString(number));
                }
                if(numberClickListener!=null){
                    numberClickListener.onAddClick(number);
                }
            }
        });

        bReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer sum = Integer.valueOf(StringUtils.formatString(mEditText.getText().toString(), 0));
                Integer number = sum - 1;

                // With limitPoint 1, text "1" gives 0, so onDeleteClick fires and the text stays.
                // Text "3" gives 2, which is written to the field when modifying is on and passed
                // to onReduceClick.
                if (number < limitPoint) {
                    if(numberClickListener!=null)
                        numberClickListener.onDeleteClick();
                    number = number+1;
                } else {
                    if (mIsModifyEditText) {
                        mEditText.setText(Integer.toString(number));
                    }
                    if(numberClickListener!=null){
                        numberClickListener.onReduceClick(number);
                    }
                }
            }
        });

        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public boolean isMotifyEditText() {
        return mIsModifyEditText;
    }

    public void setMotifyEditText(boolean isMotifyEditText) {
        this.mIsModifyEditText = isMotifyEditText;
    }

    public int getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(int limitPoint) {
        this.limitPoint = limitPoint;
    }

    public int getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
