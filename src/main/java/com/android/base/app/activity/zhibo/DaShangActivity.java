/*
 * Shows a full-screen tipping dialog for one recipient whose id, name and avatar path arrive as
 * intent extras. initData reads those extras, loads the avatar cropped to a circle and wires the
 * controls: the close icon and allView finish the activity, editMoneyTv fills the amount box, and
 * payBtn turns the typed amount into whole cents. It then hands the amount and the recipient id to
 * PayNewActivity before finishing. An empty or zero-cent amount only shows a toast and keeps the
 * dialog open.
 */
package com.android.base.app.activity.zhibo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.DataUtil;
import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.util.Random;

/**
 * 打赏
 */

public class DaShangActivity extends BaseActivity {
    @Bind(R.id.closeIv)
    ImageView closeIv;
    @Bind(R.id.headerIv)
    ImageView headerIv;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.moneyEt)
    EditText moneyEt;
    @Bind(R.id.editMoneyTv)
    TextView editMoneyTv;
    @Bind(R.id.payBtn)
    TextView payBtn;
    @Bind(R.id.allView)
    View allView;
    @Bind(R.id.twoAllView)
    View twoAllView;
    private String headerUrl;
    private String name = "";
    private String dataId;
    /**
     * Set by the pay handler to the amount in cents just before it is sent.
     */
    private int price;

    @Override
    protected void initData() {
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        dataId = getIntent().getStringExtra("data_id");
        name = getIntent().getStringExtra("data_name");
        headerUrl = getIntent().getStringExtra("data_header");
        nameTv.setText(name);
        if (!StringUtil.isEmpty(headerUrl)) {
            String cover = headerUrl;
            // Relative avatar paths get the image base URL prepended, e.g. "u/1.png" becomes
            // imageBaseUrl + "u/1.png"; absolute http or https URLs load unchanged.
            if (!cover.startsWith("http://") && !cover.startsWith("https://")) {
                cover = ApiConfig.imageBaseUrl + headerUrl;
            }
            // The placeholder shows while the image loads, and the circle transform crops the
            // result; RESULT caches the transformed image on disk.
            Glide.with(context)
                    .load(cover)
                    .placeholder(R.mipmap.default_header)
                    .transform(new GlideCircleTransform(this))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(headerIv);
        } else {
            headerIv.setImageResource(R.mipmap.default_header);
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering a listener makes twoAllView clickable, so taps that land on it are consumed
        // there and do nothing.
        twoAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        editMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyEt.setText("");
            }
        });
        // replaces the listener above: fills in a random amount
        editMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(10) yields 0 to 9, and a fill of 0 becomes an amount that the pay
                // handler turns away with a toast.
                int amount = new Random().nextInt(10);
                moneyEt.setText(amount + "");
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String moneyStr = moneyEt.getText().toString().trim();
                if (StringUtil.isEmpty(moneyStr)) {
                    ToastUtil.showShort("请输入打赏金额");
                } else {
                    // "12.5" parses to 12.5f and becomes 1250 cents; the cast truncates, so
                    // "0.004" gives 0.4 and then 0, which falls into the zero check below.
                    float price1 = DataUtil.toFloat(moneyStr);
                    // amount in cents
                    price = (int) (price1 * 100);
                    if (price == 0) {
                        ToastUtil.showShort("请输入打赏金额");
                    } else {
                        Intent intent = new Intent(context, PayNewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // PayNewActivity receives the type code, the price as an int number of
                        // cents and the recipient id under these keys.
                        intent.putExtra("data_type", 6);
                        intent.putExtra("data_price", price);
                        intent.putExtra("data_id", dataId);
                        startActivity(intent);
                        // Finishing right after starting the payment closes the dialog, so going
                        // back does not return to it.
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_da_shang;
    }

}
