/*
 * Shows the user's cool balance and national rank, a grid of cool items, and one top item that can
 * be bought with cool points. Loading is a chain: a user-info request fills the balance and rank,
 * stores coolValue and hands it to the adapter, and only then asks for shop data. The shop
 * response replaces the grid and the coupon, and refreshTopShop shows or hides the top block from
 * that coupon. The exchange dialog compares coolValue with the coupon's point cost before any
 * request goes out. After a successful exchange the whole chain runs again, so balance and list
 * stay in step.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.GridNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.CoolShopAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.CoolEntity;
import com.android.base.entity.CounponEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * cool商城界面
 */
public class CoolShopActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)  ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)      AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)      ImageView topRightIv;
    @Bind(R.id.topShopView)     LinearLayout topShopView;

    @Bind(R.id.gridview)        GridNoScrollView gridview;

    @Bind(R.id.refreshView) ScrollView refreshView;
    @Bind(R.id.refreshFrame)    PtrClassicFrameLayout refreshFrame;

    @Bind(R.id.emptyView)       EmptyView emptyView;

    @Bind(R.id.getCoolTv)       TextView getCoolTv;
    @Bind(R.id.coolValueTv)     TextView coolValueTv;
    @Bind(R.id.mySortTv)        TextView mySortTv;

    @Bind(R.id.tpPicIv)         ImageView tpPicIv;
    @Bind(R.id.tpTitleTv)       TextView tpTitleTv;
    @Bind(R.id.tpPriceTv)       TextView tpPriceTv;

    /**
     * Null until a shop response sets it. While null, refreshTopShop keeps topShopView hidden, so
     * the exchange click that reads it cannot be reached.
     */
    private CounponEntity coupon;
    /**
     * Raw balance string from the "cool" key of the user-info response. Empty or null is treated
     * as "not enough cool" when exchanging.
     */
    private String coolValue;
    private CoolShopAdapter coolAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cool_shop;
    }

    @Override
    protected void initView() {
        // 返回按钮
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 刷新控件
        refreshFrame.setLoadingMinTime(1000);
        refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull reloads only the shop data. The balance and rank shown above stay as they
                // were.
                loadShopData();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View headView) {
                // A pull starts a refresh only when refreshView cannot scroll further up, so
                // pulling mid-page scrolls the content instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, refreshView, headView);
            }
        });
        // cool商品列表
        coolAdapter = new CoolShopAdapter(this, R.layout.item_cool_shop2);
        gridview.setAdapter(coolAdapter);
        // 置顶商品
        topShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog dialog = new NormalDialog(CoolShopActivity.this);
                // The first button cancels and the second confirms. The two listeners passed to
                // setOnBtnClickL below follow this same order.
                dialog.btnNum(2);
                dialog.btnText("取消", "确定");
                dialog.style(0).content("您确定要兑换吗？消耗"
                        +coupon.getPoint()+"cool值。").title("提示").titleTextSize(18).show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Example: coolValue "50" with a point cost of 80 only shows the
                        // insufficient toast and sends nothing. With "120" the exchange request is
                        // sent.
                        if (StringUtil.isEmpty(coolValue)
                                || Integer.valueOf(coolValue) < coupon.getPoint()) {
                            ToastUtil.showShort("cool值不足");
                        } else {
                            // This loading indicator is hidden again by ExchangeCallback on either
                            // outcome.
                            showLoading();
                            ApiRequests.coolExchange("1", ""+coupon.getId(), new ExchangeCallback());
                        }
                        // Dismisses the dialog on both branches, whether or not a request was
                        // sent.
                        dialog.dismiss();
                    }
                });
            }
        });
        // 获取cool值
        getCoolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoolCenterActivity.class);
                startActivity(intent);
            }
        });
        // 右上角
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayHistoryActivity.class);
                startActivity(intent);
            }
        });
        // 加载状态
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view restarts the chain at the user-info request, which
                // leads to the shop reload.
                showLoading();
                ApiRequests.getUserCoolInfo(new CoolInfoCallback());
            }
        });
    }

    @Override
    protected void initData() {
        // 标题
        topRightIv.setImageResource(R.mipmap.bu_95);
        topRightIv.setVisibility(View.VISIBLE);
        topTitleTv.setText("cool商城");
        // 布局
        emptyView.setState(EmptyView.STATE_HIDDEN);
        topShopView.setVisibility(View.GONE);
        // 数据
        showLoading();
        ApiRequests.getUserCoolInfo(new CoolInfoCallback());
    }

    /**
     * 获取商城数据
     */
    private void loadShopData() {
        // No loading dialog here. ShopDataCallback ends the pull-to-refresh animation instead, on
        // success and on error.
        ApiRequests.getShopIndex(new ShopDataCallback());
    }

    /**
     * 加载置顶商品
     */
    private void refreshTopShop() {
        if (coupon == null) {
            topShopView.setVisibility(View.GONE);
        } else {
            topShopView.setVisibility(View.VISIBLE);
            String img = coupon.getImg_url();
            if (StringUtil.isEmpty(img)) {
                tpPicIv.setImageResource(R.mipmap.banner_default);
            } else {
                // Relative paths get ApiConfig.imageBaseUrl prepended. For example "pic/a.png"
                // becomes imageBaseUrl + "pic/a.png", while full http or https URLs are used as
                // given.
                if (!img.startsWith("http://") && !img.startsWith("https://")) {
                    img = ApiConfig.imageBaseUrl + img;
                }
                Glide.with(context).load(img)
                        .placeholder(R.mipmap.banner_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(tpPicIv);
            }
            tpTitleTv.setText(coupon.getCounpon());
            // The price line is the point cost plus a unit, for example 80 becomes "80cool".
            tpPriceTv.setText(coupon.getPoint()+"cool");
        }
    }

    /**
     * 刷新界面
     */
    @Subscriber(tag = "cool_shop_act")
    private void onEventRefresh(Object obj) {
        showLoading();
        ApiRequests.getUserCoolInfo(new CoolInfoCallback());
    }

    /**
     * 个人主页cool值回调
     */
    private class CoolInfoCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network error the shop request is never made, so the grid keeps whatever it
            // last showed.
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }
        @Override
        public void onResponse(String response, int id) {
            parseCoolInfo(response, id);
        }
        public void parseCoolInfo(String response, int id) {
            AppLog.log("dev", "个人cool值信息："+response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A result code of "0" means success. Any other code switches to the error state.
            if (resp.getResultCode().equals("0")) {
                // Success with no data shows the empty state and skips the shop request.
                if (StringUtil.isEmpty(resp.getData())) {
                    emptyView.setState(EmptyView.STATE_EMPTY);
                } else {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    JSONObject object = JSONObject.parseObject(resp.getData());
                    coolValue = object.getString("cool");
                    coolValueTv.setText(coolValue+"cool");
                    mySortTv.setText("全国排名："+object.getString("orders"));
                    // The balance goes to the adapter before loadShopData runs, so it is already
                    // set when the new items are added.
                    coolAdapter.setUserPoint(coolValue);
                    // 加载商品列表
                    loadShopData();
                }
            } else {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }

    /**
     * 获取cool值商品回调
     */
    private class ShopDataCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Even on error the refresh animation is stopped and the top block is redrawn from the
            // coupon kept from the last successful load.
            refreshFrame.refreshComplete();
            refreshTopShop();
        }
        @Override
        public void onResponse(String response, int id) {
            parseShopData(response, id);
        }
        public void parseShopData(String response, int id) {
            // Stops the refresh animation first, whatever the response holds.
            refreshFrame.refreshComplete();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject object = JSONObject.parseObject(resp.getData());
                if (StringUtil.isEmpty(resp.getData())) {
                    emptyView.setState(EmptyView.STATE_EMPTY);
                } else {
                    // A new successful response always replaces coupon. The top block then follows
                    // the latest data only.
                    coupon = JSONObject.parseObject(object.getString("counpon"),
                            CounponEntity.class);
                    List<CoolEntity> list = JSONArray.parseArray(object.getString("lessons"),
                            CoolEntity.class);
                    // Clearing before addAll replaces the list rather than appending to it, so a
                    // refresh never duplicates items.
                    coolAdapter.clear();
                    coolAdapter.addAll(list);
                    refreshTopShop();
                }
            } else {
                // On a failure code the old list and coupon stay in place, and only the server's
                // message is shown.
                ToastUtil.showShort(resp.getResultMsg());
                refreshTopShop();
            }
        }
    }

    /**
     * 兑换回调
     */
    private class ExchangeCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("兑换失败");
        }
        @Override
        public void onResponse(String response, int id) {
            parseExchangeResult(response, id);
        }
        public void parseExchangeResult(String response, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                ToastUtil.showShort("兑换成功");
                // Reloads the balance, which in turn reloads the shop data, so the new balance and
                // the items are shown together.
                showLoading();
                ApiRequests.getUserCoolInfo(new CoolInfoCallback());
                // 刷新个人信息
                EventBus.getDefault().post(new Object(), "refresh_user_info");
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

}
