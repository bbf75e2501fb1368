/*
 * Binds teacher entities into rows with a circular avatar, a name, a short description and a tag
 * strip built from the label names. Both the tag container and the whole row open
 * FamousTacherDetailActivity and pass the entity itself as the data_entity extra. For putExtra to
 * accept the entity, TeacherEntity must be Serializable or Parcelable.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;

import co.hkm.soltag.TagContainerLayout;

import com.android.base.app.activity.learn.teacher.FamousTacherDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.TeacherEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.util.ArrayList;
import java.util.List;

public class FamousTeacherAdapter extends BaseListAdapter<TeacherEntity>{

	private Context context;
	
	public FamousTeacherAdapter(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
	}

	@Override
	protected void convert(ViewHolder holder, final TeacherEntity entity) {
		
		TagContainerLayout mTagContainerLayout=(TagContainerLayout)holder.getView(R.id.tagcontainerLayout);
		ImageView picIv= holder.getView(R.id.headerIv);
		
		String headUrl=entity.getHead_icon();	
		if (StringUtil.isEmpty(headUrl)) {	
			picIv.setImageResource(R.mipmap.default_header);
		}else {
			// Relative avatar paths get the image base URL in front; absolute http or https URLs
			// are used unchanged.
			if(!headUrl.startsWith("http://") && !headUrl.startsWith("https://")){
				headUrl=ApiConfig.imageBaseUrl+headUrl;
			}
			Glide.with(context)							
			.load(headUrl).placeholder(R.mipmap.default_header)
			.transform(new GlideCircleTransform(context))
			.diskCacheStrategy(DiskCacheStrategy.RESULT)
			.into(picIv);
		}
				

		
		// The tags are cleared before refilling because the row view is recycled. Without this, a
		// teacher with no labels would still show the previous teacher's tags.
		mTagContainerLayout.removeAllTags();
			// Null labels leave the strip empty. An empty label list passes an empty list to
			// setTags.
			if(entity.getLabels()!=null){
				List<String> texts=new ArrayList<String>();
				// Label names are copied in list order, so the tags appear in the order the server
				// sent them.
				for(int i=0;i<entity.getLabels().size();i++){
					texts.add(entity.getLabels().get(i).getLabel_name());
				}
				mTagContainerLayout.setTags(texts);
			}
		
				
		holder.setText(R.id.nickTv, entity.getTeacher_name());
		holder.setText(R.id.descTv, entity.getSimple_desc());

		
		// The tag container has its own listener as well as the row, so taps that land on the tags
		// open the same detail screen.
		mTagContainerLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,FamousTacherDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("data_entity", entity);
				context.startActivity(intent);
			}
		});	
		holder.getView(R.id.allView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,FamousTacherDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("data_entity", entity);
				context.startActivity(intent);
			}
		});	
	}

}
