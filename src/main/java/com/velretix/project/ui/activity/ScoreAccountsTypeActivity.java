/*
 * Shows the result of a points redemption. The boolean passed to startActivity is read in onCreate
 * and chooses the success or failure icon and text, and whether the submit row is shown. Both the
 * back icon and the right "完成" button close the screen.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

/**
 * 积分兑换订单结算结果
 */
public class ScoreAccountsTypeActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Comes only from the intent; true means the redemption succeeded.
	 */
	private boolean type; //兑换成功或失败

	private TextView mRight;

	public static void startActivity(Context context,boolean type){
		Intent intent = new Intent(context,ScoreAccountsTypeActivity.class);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}

	private void parseIntent(){
		// A missing extra defaults to false, so the screen then shows the failure state.
		type = getIntent().getBooleanExtra("type",false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initWindow();
		setContentView(R.layout.activity_score_accounts_type);
		parseIntent();
		initView();
	}

	private void initView(){
		// 状态栏高度
		initTitleBarStatus(findViewById(R.id.common_state_bar));
		mBack = findViewById(R.id.common_back_iv);
		mBack.setOnClickListener(this);
		mTitle = (TextView)findViewById(R.id.common_title_tv);
		mTitle.setText("兑换结果");
		mRight = (TextView)findViewById(R.id.common_right_tv);
		mRight.setVisibility(View.VISIBLE);
		mRight.setOnClickListener(this);
		mRight.setText("完成");

		//结果图标
		ImageView mResultImage= (ImageView) findViewById(R.id.exchange_result_image);
		//结果文字提示
		TextView mResultText= (TextView) findViewById(R.id.exchange_result_text);
		//提交
		LinearLayout mSubmit= (LinearLayout) findViewById(R.id.ll_submit);
		// Only the success state shows the ll_submit row; on failure it is removed from the layout
		// with GONE.
		if(type){
			mResultImage.setImageResource(R.drawable.sucess_right);
			mResultText.setText("兑换成功");
			mSubmit.setVisibility(View.VISIBLE);
		}else{
			mResultImage.setImageResource(R.drawable.fail_unright);
			mResultText.setText("兑换失败");
			mSubmit.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v){
		// Both buttons only finish this screen; neither returns a result to the screen that opened
		// it.
		if(v == mBack){
			finish();
		}else if(v == mRight) {
			finish();
		}
	}

}
