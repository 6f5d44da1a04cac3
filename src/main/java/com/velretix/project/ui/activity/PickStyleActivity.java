/*
 * Lets the user pick one of two distribution options by tapping one of two icons. The choice is
 * held in isPick, which starts from the "stoke" extra. When the user leaves through the title back
 * button or the system back key, the launching Intent is returned with isPick stored under the TAG
 * key.
 */
package com.velretix.project.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velretix.project.R;

public class PickStyleActivity extends BaseActivity{
    /**
     * Used as the result extra key, trailing space included, so callers should read the result
     * with this constant.
     */
    public static final String TAG = "PickStyleActivity ";

    /**
     * The true default is always overwritten in onCreate by the extra, which falls back to false
     * when absent.
     */
    private boolean isPick = true;
    View mPickNo;
    View mPickYes;
    ImageView mNoIcon;
    ImageView mYesIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        initWindow();

        setContentView(R.layout.pick);
        isPick = getIntent().getBooleanExtra("stoke",false);
        initTitle();
        setTitle("配货方式");
        initView();
    }

    private void initView() {
        mPickNo = findViewById(R.id.pick_style_no);
        mPickYes = findViewById(R.id.pick_style_yes);
        mNoIcon = (ImageView) findViewById(R.id.pick_style_no_icon);
        mYesIcon = (ImageView) findViewById(R.id.pick_style_yes_icon);
        mNoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPick = false;
                changeState(isPick);

            }
        });

        mYesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               isPick = true;
               changeState(isPick);
            }
        });
       mBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                close();
           }
       });
        // Syncs the icons with the value read from the Intent before the first tap.
        changeState(isPick);

    }

    private void close() {
        Intent intent = getIntent();
        // Putting the choice into the launching Intent sends that Intent's other extras back to
        // the caller as well.
        intent.putExtra(TAG,isPick);
        // The result code is RESULT_CANCELED, so callers must read the extra regardless of the
        // result code.
        setResult(RESULT_CANCELED,intent);
        finish();
    }

    /**
     * The chosen option gets the selected drawable and the other the unselected one, so exactly
     * one shows as selected.
     */
    private void changeState(boolean isPick){
       if(isPick){
           mYesIcon.setImageResource(R.drawable.ic_cart_select);
           mNoIcon.setImageResource(R.drawable.ic_cart_unselect);
       }else {
           mNoIcon.setImageResource(R.drawable.ic_cart_select);
           mYesIcon.setImageResource(R.drawable.ic_cart_unselect);
       }

    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same result as the title back button.
        Intent intent = getIntent();
        intent.putExtra(TAG,isPick);
        setResult(RESULT_CANCELED,intent);
        finish();
    }


}
