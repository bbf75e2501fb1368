/*
 * Shows the search screen's starting content: hot-word tags loaded from the server each time the
 * fragment resumes. HotWordsCallback parses the response and, when its data holds a hot array,
 * rebuilds the tags from each entry's title. Tapping a tag posts its text on the default event bus
 * under the tag the search activity subscribes to, which starts a search for it. The
 * recent-reading block is hidden on resume and stays hidden on error.
 */
package com.android.base.app.activity.learn.electric;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import co.hkm.soltag.TagContainerLayout;
import co.hkm.soltag.TagView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseFragment;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class ElectricSearchShowFragment extends BaseFragment {

    @Bind(R.id.listView)
    ListNoScrollView listView;
    @Bind(R.id.learnView)
    LinearLayout learnView;

    @Bind(R.id.learnTitleTv)
    TextView learnTitleTv;

    TagContainerLayout tagContainer;

    @Override
    public void initData() {
        learnTitleTv.setText("最近阅读的资讯");
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_show;
    }

    @Override
    public void initView(View view) {
        // The tag container is looked up with findViewById rather than bound, so it is set only
        // once initView runs.
        tagContainer = (TagContainerLayout) view.findViewById(R.id.tagcontainerLayout);
        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int i, String text) {
                // This tag string must match the activity's subscriber tag, or the click reaches
                // no handler.
                EventBus.getDefault().post(text, "new_search_main_act");
            }

            @Override
            public void onTagLongClick(int i, String s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //隐藏最近咨询
        learnView.setVisibility(View.GONE);
        showLoading();
        // Reloading here refreshes the tags whenever the screen returns to the foreground.
        ApiRequests.getArticleSearchInit(new HotWordsCallback());
    }

    private List<String> hotTags = new ArrayList<>();


    private class HotWordsCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            Log.e("dev", "初始化搜索页面回调:" + e.getMessage());
            learnView.setVisibility(View.GONE);

        }

        @Override
        public void onResponse(Object response, int id) {
            // The callback is typed on Object here, so the response is cast to String before
            // parsing.
            parseResponse((String) response, id);
        }

        public void parseResponse(String result, int id) {
            Log.e("dev", "初始化搜索页面回调:" + result);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            // Only result code 0 counts as success; a data object without hot leaves the current
            // tags in place.
            if (resp.getResultCode().equals("0")) {
                JSONObject obj = JSONObject.parseObject(resp.getData());
                //热词搜索
                if (obj.containsKey("hot")) {
                    // The list and the container are both cleared first, so repeated resumes
                    // replace the tags instead of adding duplicates.
                    hotTags.clear();
                    tagContainer.removeAllTags();
                    JSONArray array = JSONArray.parseArray(obj.getString("hot"));
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        hotTags.add(object.getString("title"));
                    }
                    tagContainer.setTags(hotTags);
                }

            } else {
                learnView.setVisibility(View.GONE);

            }
        }


    }

}
