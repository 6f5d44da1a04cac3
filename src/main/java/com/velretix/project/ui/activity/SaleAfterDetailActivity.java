/*
 * Shows the after-sale detail screen: a static launcher opens it with no extras, onCreate applies
 * the window setup and layout and wires the common title bar, and tapping the back icon closes it.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velretix.project.R;

/**
 * 售后详情
 */
public class SaleAfterDetailActivity extends BaseActivity implements View.OnClickListener{
	private View mBack;

	/**
	 * Puts no extras on the intent, so the screen has no per-order state and always shows the same
	 * title.
	 */
	public static void startActivity(Context context){
		context.startActivity(new Intent(context, SaleAfterDetailActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initWindow();
		setContentView(R.layout.activity_sale_after_detail);
		initViews();
	}

	private void initViews(){
		// 状态栏高度
		initTitleBarStatus(findViewById(R.id.common_state_bar));
		mBack = findViewById(R.id.common_back_iv);
		mBack.setOnClickListener(this);
		((TextView)findViewById(R.id.common_title_tv)).setText("售后详情");
	}

	@Override
	public void onClick(View v){
		if(v == mBack){
			finish();
		}
	}
}
