/*
 * Shows the search landing content: the user's search history in a list and hot words as clickable
 * tags. Each onResume shows the loading indicator and requests the search-init data. The callback
 * then refills the history adapter and rebuilds the tag set from the reply. A tapped tag's text is
 * posted on the default EventBus under the "new_search_main_act" tag, so a subscriber for that tag
 * receives the word. learnView is hidden when no history arrives, when the server reports failure
 * and when the request errors.
 */
package com.android.base.app.fragment.search;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import co.hkm.soltag.TagContainerLayout;
import co.hkm.soltag.TagView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.SearchResultAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.SearchInitEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class SearchShowFragment extends BaseFragment {
    /**
     * Looked up with findViewById in initView rather than bound, so the view binder neither sets
     * nor clears it.
     */
    TagContainerLayout tagContainer;
    private SearchResultAdapter historyAdapter;
    @Bind(R.id.listView)
    ListNoScrollView listView;
    @Bind(R.id.learnView)
    LinearLayout learnView;
    private List<String> hotWords = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_show;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View contentView) {
        tagContainer = (TagContainerLayout) contentView.findViewById(R.id.tagcontainerLayout);
        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                EventBus.getDefault().post(text, "new_search_main_act");
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
        historyAdapter = new SearchResultAdapter(getActivity(), R.layout.item_search);
        listView.setAdapter(historyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches history and hot words again.
        showLoading();
        ApiRequests.getLessonSearchInit(new SearchInitCallback());
    }

    private class SearchInitCallback extends StringCallback {


        @Override
        public void onResponse(String response, int id) {
            Log.e("", response + "");
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Success is the string result code "0". The data string then holds JSON with optional
            // history and hot arrays.
            if (resp.getResultCode().equals("0")) {
                //处理业务数据
                JSONObject jsonObj = JSONObject.parseObject(resp.getData());
                if (jsonObj.containsKey("history")) {
                    List<SearchInitEntity> historyEntityList = JSONArray.parseArray(
                            jsonObj.getString("history"), SearchInitEntity.class);
                    if (historyEntityList != null && historyEntityList.size() > 0) {
                        // Clearing before addAll makes each reply replace the list instead of
                        // stacking on the one from the previous resume.
                        historyAdapter.clear();
                        historyAdapter.addAll(historyEntityList);
                    } else {
                        learnView.setVisibility(View.GONE);
                    }
                } else {
                    learnView.setVisibility(View.GONE);
                }
                if (jsonObj.containsKey("hot")) {
                    // hotWords and the tag container are both cleared first for the same reason.
                    // Tags are then rebuilt from each element's title field, in reply order.
                    hotWords.clear();
                    tagContainer.removeAllTags();
                    JSONArray jsonArray = JSONArray.parseArray(jsonObj.getString("hot"));
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        hotWords.add(jsonObject.getString("title"));
                    }
                    tagContainer.setTags(hotWords);
                }
            } else {
                learnView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            Log.e("", e.getMessage() + "");
            learnView.setVisibility(View.GONE);
        }
    }
}
