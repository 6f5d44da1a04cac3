/*
 * Screen for editing a pickup recipient, backed by a SinceMentionRecipientBean held in an
 * observable field that is handed to the layout binding. Submit builds a SinceMentionRecipientApi
 * from that bean and passes it to ApiManager. The finished api comes back through EventBus to
 * onEventMainThread, so the activity registers with the bus in onCreate and unregisters in
 * onDestroy. When the reply has data, the activity broadcasts the bean, then either sets a result
 * and closes on code 200 or shows the server message.
 */
package com.velretix.project.ui.activity

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velretix.project.R
import com.velretix.project.api.SinceMentionRecipientApi
import com.velretix.project.base.api.ApiManager
import com.velretix.project.base.data.ConstantData
import com.velretix.project.bean.SinceMentionRecipientBean
import com.velretix.project.databinding.ActivitySinceMentionRecipientBinding
import com.velretix.project.ui.event.Events
import com.velretix.project.util.LogUtil
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 自提人信息

 */

class SinceMentionRecipientActivity : BaseActivity(), View.OnClickListener {
    private var binding: ActivitySinceMentionRecipientBinding? = null
    private val bean = ObservableField<SinceMentionRecipientBean>()


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        // Registration happens before any submit is possible, so the reply event cannot arrive
        // before the subscriber exists.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_since_mention_recipient)
        initView()

    }

    private fun initView() {

        initTitleBarStatus(findViewById(R.id.common_state_bar))
        findViewById<View>(R.id.common_back_iv).setOnClickListener(this)
        (findViewById(R.id.common_title_tv) as TextView).text = "修改收件人"

        // Each screen starts from a fresh empty bean, and binding!! below relies on setContentView
        // having already run.
        bean.set(SinceMentionRecipientBean())
        binding!!.bean = bean

        (findViewById(R.id.cancel) as Button).setOnClickListener(this)
        (findViewById(R.id.submit) as Button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.common_back_iv) {
            finish()
            return
        }
        // Cancel and submit are matched by view identity, while the back button is matched by id.
        if (v == findViewById(R.id.cancel) as Button) {
            finish()
        } else if (v == findViewById(R.id.submit) as Button) {
            val api = SinceMentionRecipientApi()
            // The request carries whatever name and phone the bean holds at the moment of the
            // click.
            api.setBean(bean.get()!!)
            ApiManager.getInstance().doApi(api)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onEventMainThread(api: SinceMentionRecipientApi?) {
        if (api == null) return
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        // This event is posted before the code check, so listeners receive the bean even when the
        // save returns another code.
        EventBus.getDefault().post(Events.SinceMentionRecipientEvent(bean.get()))
        // Serializing data back to JSON lets it be read by key, and a missing code or msg throws
        // JSONException.
        val data = JSONObject(Gson().toJson(api.data))
        if (data.getInt("code") == 200) {
            // This result code with an empty intent tells the caller that the save returned code
            // 200.
            setResult(ConstantData.SINCE_MENTION_RECIPIENT, Intent())
            finish()
        } else
            showToast(data.getString("msg"))
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
