/*
 * Binds comment entities into rows: a display name taken from the nickname, a shortened phone or
 * the id, then the creation time, the comment text and a circular avatar. A delete control is
 * visible only for the user's own comments. Pressing it opens a two-button dialog, and the right
 * button sends a delete request for that comment id through ApiRequests. DeleteCommentCallback
 * receives the reply, parses it into ChenZuiBaseResp, and on result code "0" posts a tagged event
 * on the default EventBus. The adapter does not change its own data here.
 */
package com.android.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LearnCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class CommentAdapter3 extends BaseListAdapter<LearnCommentEntity>{

	private Context context;
	
	public CommentAdapter3(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
	}

	@Override
	protected void convert(ViewHolder holder, final LearnCommentEntity entity) {
		ImageView picIv= holder.getView(R.id.picIv);
		// Fallback order for the name: nickname first, then the phone with its middle dropped,
		// then the numeric id.
		if(StringUtil.isEmpty(entity.getNick_name())){
			if(StringUtil.isEmpty(entity.getPhone())){
				holder.setText(R.id.titleTv,""+entity.getId() );
			}
			else {
				// Keeps the first three and the last four characters of the phone. The phone needs
				// at least four characters, otherwise substring throws
				// StringIndexOutOfBoundsException.
				holder.setText(R.id.titleTv,entity.getPhone().substring(0, 3)+""+entity.getPhone().substring(entity.getPhone().length()-4, entity.getPhone().length()) );
			}
					
		}
		else {
			holder.setText(R.id.titleTv,(entity.getNick_name())  );
		}
		holder.setText(R.id.timeTv, entity.getCreate_time());
			
		holder.setText(R.id.descTv, (entity.getComment()));		
				
				
				

					String accountUrl=entity.getUrl();		
					if (StringUtil.isEmpty(accountUrl)) {	
						picIv.setImageResource(R.mipmap.default_header);
					}else {							
						if(!accountUrl.startsWith("")){
							accountUrl=ApiConfig.imageBaseUrl+accountUrl;
						}
						// GlideCircleTransform crops the avatar to a circle, and the placeholder
						// shows until the request finishes.
						Glide.with(context)							
						.load(accountUrl).placeholder(R.mipmap.default_header)
						.transform(new GlideCircleTransform(context))
						.diskCacheStrategy(DiskCacheStrategy.RESULT)
						.into(picIv);
					}
					
					
					LinearLayout deleteIv= holder.getView(R.id.deletIv);
					// An isSelf value of 1 marks the current user's comment. INVISIBLE rather than
					// GONE keeps the control's space, so the row layout is the same in both cases.
					if(entity.getIsSelf()==1){
						deleteIv.setVisibility(View.VISIBLE);
					}
					else {
						deleteIv.setVisibility(View.INVISIBLE);
					}
					
					// A new listener is set on every bind and replaces the one left by the
					// recycled row's previous entity, so the captured entity always matches the
					// row on screen.
					deleteIv.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// The dialog is final so that both button listeners can capture it and
							// dismiss it.
							final NormalDialog dialog = new NormalDialog(context);
							dialog.content("").title("")
							.contentTextSize(16).style(2)
							.titleTextSize(18)
							.show();
							
							dialog.setOnBtnClickL(
							         new OnBtnClickL() {//left btn click listener
							             @Override
							             public void onBtnClick() {
							                 dialog.dismiss();
							             }
							         },
							         new OnBtnClickL() {//right btn click listener
							             @Override
							             public void onBtnClick() {							            	
							            	 // The request runs asynchronously, and the dialog
							            	 // closes at once without waiting for the reply.
							            	 ApiRequests.deleteLessonComment(entity.getId()+"", new DeleteCommentCallback());								            
											 dialog.dismiss();
							             }
							         });
						}
					});
	}
	/**
	 * 删除评论的回调函数
	 */
	private class DeleteCommentCallback extends StringCallback {
	
		public DeleteCommentCallback(){
			 super();
		}
		@Override
		public void onError(Call call, Exception e, int id) {
			ToastUtil.showShort("");
			LogUtil.log("",e.getMessage()+"");
		}

		@Override
		public void onResponse(String response, int id) {
			handleDeleteResult(response, id);
		}
		
		/**
		 * The body must parse to an object with a non-null result code; otherwise the equals call
		 * below throws NullPointerException. Only the code "0" counts as success.
		 */
		public void handleDeleteResult(String response, int id) {
			LogUtil.log("",response+"");
			
			ChenZuiBaseResp result=JSONObject.parseObject(response,ChenZuiBaseResp.class);
			if(result.getResultCode().equals("0")){
				ToastUtil.showShort("");
				// The payload is a bare Object, so subscribers are matched by the tag argument and
				// get no data about which comment was deleted.
				EventBus.getDefault().post(new Object(),"");
			}
			else {
				ToastUtil.showShort("");
			}
		}
	}

}
