/*
 * Lets the user edit the payout account details passed in through the intent and send them to the
 * server. initData fills the five inputs from the TXAccountEntity extra. The save handler copies
 * the trimmed inputs back into that same object and submits them once one complete set of fields
 * is filled. AccountSaveCallback handles the reply. On success it posts the edited entity on
 * EventBus under the tag refresh_tx_account and closes the screen. A -9999 result opens the login
 * screen instead.
 */
package com.android.base.app.activity.profile.money;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.TXAccountEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class AccountEditActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView           btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.alipayNameEt)
    EditText            alipayNameEt;
    @Bind(R.id.alipayEt)
    EditText            alipayEt;
    @Bind(R.id.banndNameEt)
    EditText            banndNameEt;
    @Bind(R.id.banndEt)
    EditText            banndEt;
    @Bind(R.id.banndCardEt)
    EditText            banndCardEt;
    @Bind(R.id.saveBtn)
    TextView            saveBtn;
    /**
     * Holds the entity received in the intent. Saving changes it in place, and it is the object
     * posted to subscribers on success.
     */
    private TXAccountEntity account;

    @Override
    protected void initData() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Expects a TXAccountEntity under data_entity. If the extra is missing, account is null
        // and the setText calls below throw.
        account = (TXAccountEntity) getIntent().getSerializableExtra("data_entity");
        alipayNameEt.setText(account.getAli_name());
        alipayEt.setText(account.getAli_account());
        banndNameEt.setText(account.getBank_account());
        banndEt.setText(account.getBank_name());
        banndCardEt.setText(account.getBank_card_no());
    }

    @Override
    protected void initView() {
        topTitleTv.setText("");
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leading and trailing spaces are removed before the values are stored and sent.
                String alipayNameStr = alipayNameEt.getText().toString().trim();
                String alipayStr = alipayEt.getText().toString().trim();
                String banndNameStr = banndNameEt.getText().toString().trim();
                String banndStr = banndEt.getText().toString().trim();
                String banndCardStr = banndCardEt.getText().toString().trim();
                // The entity is updated before validation, so even a save that sends nothing
                // leaves the typed values in account.
                account.setAli_name(alipayNameStr);
                account.setAli_account(alipayStr);
                account.setBank_account(banndNameStr);
                account.setBank_name(banndStr);
                account.setBank_card_no(banndCardStr);
                // A submission needs either both alipay fields or all three bank fields, and all
                // five values are sent every time. For example, filled alipayNameEt and alipayEt
                // with the bank inputs left empty take this branch and send the empty bank values
                // along.
                if (!StringUtil.isEmpty(alipayNameStr) && !StringUtil.isEmpty(alipayStr)) {
                    // The callback hides this loader on both the response path and the error path.
                    showLoading();
                    ApiRequests.submitWithdrawAccount(alipayNameStr, alipayStr, banndStr,
                            banndNameStr, banndCardStr, new AccountSaveCallback());
                } else if (!StringUtil.isEmpty(banndNameStr) && !StringUtil.isEmpty(banndStr)
                        && !StringUtil.isEmpty(banndCardStr)) {
                    // Reached only when the alipay pair is incomplete but all three bank inputs
                    // are filled.
                    showLoading();
                    ApiRequests.submitWithdrawAccount(alipayNameStr, alipayStr, banndStr,
                            banndNameStr, banndCardStr, new AccountSaveCallback());
                } else if (!StringUtil.isEmpty(alipayNameStr) && !StringUtil.isEmpty(alipayStr)
                        && !StringUtil.isEmpty(banndNameStr) && !StringUtil.isEmpty(banndStr)
                        && !StringUtil.isEmpty(banndCardStr)) {
                    showLoading();
                    ApiRequests.submitWithdrawAccount(alipayNameStr, alipayStr, banndStr,
                            banndNameStr, banndCardStr, new AccountSaveCallback());
                } else {
                    // Neither set is complete, so no request is made and no loader was shown.
                    ToastUtil.showShort("");
                }
            }
        });
    }

    /**
     * An inner class so it can reach account, context, and the activity's loading and finish
     * methods.
     */
    private class AccountSaveCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            // Any transport failure only hides the loader and shows a toast, and the entity keeps
            // the edited values.
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String o, int i) {
            AppLog.log("", "" + o);
            hideLoading();
            // Parses the body as the common response wrapper, whose result code string decides
            // which branch runs.
            ChenZuiBaseResp resp = JSONObject.parseObject(o, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                // Subscribers registered for the refresh_tx_account tag receive the edited entity
                // before this screen finishes.
                EventBus.getDefault().post(account, "refresh_tx_account");
                ToastUtil.showShort("");
                finish();
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("\u767b\u5f55\u8d85\u65f6\u6216\u8005\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                Intent intent = new Intent(context, LoginActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Any other code shows the server's own message and leaves the screen open.
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_account_edit;
    }
}
