/*
 * Drives a search landing screen with a list of recently read news items and a set of hot-search
 * tags, both refreshed from one server request. initView wires the tag container and list adapter
 * once. Each onResume shows a loading indicator and sends the request, and SearchInitCallback
 * hides the indicator and fills both widgets from the response's data object. Tapping a tag posts
 * its text on the event bus for a subscriber elsewhere to handle.
 */
package com.android.base.app.activity.main;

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
import com.android.base.adapter.NewsAdapter2;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.NewsEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class NewSearchShowFragment extends BaseFragment {

    @Bind(R.id.listView)
    ListNoScrollView listView;
    @Bind(R.id.learnView)
    LinearLayout learnView;

    @Bind(R.id.learnTitleTv)
    TextView learnTitleTv;

    @Override
    public void initData(){
        learnTitleTv.setText("\u6700\u8fd1\u9605\u8bfb\u7684\u8d44\u8baf");
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_show;
    }

    /**
     * Looked up by hand in initView rather than bound, so it stays null until initView runs, and
     * the callback depends on it.
     */
    TagContainerLayout tagContainer;

    private NewsAdapter2 searchAdapter;
    /**
     * Reused across responses and cleared before each refill, so tags from earlier resumes do not
     * pile up.
     */
    private List<String> hotTags = new ArrayList<>();

    @Override
    public void initView(View view) {
        tagContainer = (TagContainerLayout) view.findViewById(R.id.tagcontainerLayout);

        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Only the tag text is sent, under the "new_search_main_act" tag; a long click
                // does nothing.
                EventBus.getDefault().post(text, "new_search_main_act");
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        searchAdapter = new NewsAdapter2(getActivity(), R.layout.item_search);
        listView.setAdapter(searchAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes both sections when the user returns to the screen.
        showLoading();
        ApiRequests.getArticleSearchInit(new SearchInitCallback());
    }

    // Fills the recently read list and the hot search tags
    private class SearchInitCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            Log.e("cdj", "\u521d\u59cb\u5316\u641c\u7d22\u9875\u9762\u56de\u8c03:" + e.getMessage());
            // On failure the recent section is hidden, while the tags keep whatever they last
            // showed.
            learnView.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(String s, int i) {
            Log.e("cdj", "\u521d\u59cb\u5316\u641c\u7d22\u9875\u9762\u56de\u8c03:" + s);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(s, ChenZuiBaseResp.class);
            // Only result code "0" counts as success; any other code hides the recent section and
            // leaves the tags unchanged.
            if (baseResp.getResultCode().equals("0")) {
                // The data field holds JSON text, so it is parsed a second time into an object.
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                if (jsonObject.containsKey("history")) {
                    List<NewsEntity> datas = JSONArray.parseArray(jsonObject.getString("history"), NewsEntity.class);
                    // A null or empty history hides the section; a non-empty one shows it
                    // again.
                    if (datas != null && datas.size() > 0) {
                        learnView.setVisibility(View.VISIBLE);
                        // Clearing first replaces the list instead of appending, so a second
                        // resume that returns 3 items shows 3, not 6.
                        searchAdapter.clear();
                        searchAdapter.addAll(datas);
                    } else {
                        learnView.setVisibility(View.GONE);
                    }
                } else {
                    learnView.setVisibility(View.GONE);
                }

                // Without a "hot" key the previous tags stay on screen.
                if (jsonObject.containsKey("hot")) {
                    hotTags.clear();
                    tagContainer.removeAllTags();
                    JSONArray hotArray = JSONArray.parseArray(jsonObject.getString("hot"));
                    for (int index = 0; index < hotArray.size(); index++) {
                        JSONObject temp = hotArray.getJSONObject(index);
                        // Each hot entry is an object, and only its "title" becomes a tag;
                        // [{"title":"a"},{"title":"b"}] gives the tags a and b.
                        hotTags.add(temp.getString("title"));
                    }
                    tagContainer.setTags(hotTags);
                }
            } else {
                learnView.setVisibility(View.GONE);
            }
        }
    }
}
