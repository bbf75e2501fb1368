/*
 * Binds menu entries into cells with a name and a circular icon, and routes taps by entity id. Id
 * 8 opens FamousTacherListActivity, 7 opens ElectricListActivity and 9 opens BuyDataListActivity.
 * Any other id opens ClassListActivity with the entry's name and id as extras.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.learn.ClassListActivity;
import com.android.base.app.activity.learn.buydata.BuyDataListActivity;
import com.android.base.app.activity.learn.electric.ElectricListActivity;
import com.android.base.app.activity.learn.teacher.FamousTacherListActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LearnMenuEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

public class LearnMenuAdapter extends BaseListAdapter<LearnMenuEntity>{

	private Context context;
	
	public LearnMenuAdapter(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
	}

	@Override
	protected void convert(ViewHolder holder, final LearnMenuEntity entity) {
			
		holder.setText(R.id.menuNameTv, entity.getType_name());
		
			
				
				ImageView picIv= holder.getView(R.id.iconIv);
				
				String headUrl=entity.getImg_url();	
				if (StringUtil.isEmpty(headUrl)) {	
					// An empty URL shows default_header, while a URL still loading shows
					// default_pic as the placeholder, so the two cases can show different images.
					picIv.setImageResource(R.mipmap.default_header);
				}else {
					// Relative icon paths get the image base URL in front; absolute http or https
					// URLs are used as given.
					if(!headUrl.startsWith("http://") && !headUrl.startsWith("https://")){
						headUrl=ApiConfig.imageBaseUrl+headUrl;
					}
					Glide.with(context)							
					.load(headUrl).placeholder(R.mipmap.default_pic)
					.transform(new GlideCircleTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.into(picIv);
				}
				
				
				// The listener captures this bind's entity and replaces any listener left on the
				// recycled view.
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
								
						// The ids are checked in the order 8, 7, 9. Only ids outside those three
						// reach the generic class list, and only that path passes data_title and
						// data_id.
						if(entity.getId()==8){//名师
							Intent intent = new Intent(context,FamousTacherListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
						else if(entity.getId()==7){//电修
							Intent intent = new Intent(context,ElectricListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
						else if(entity.getId()==9){//购买资料
							Intent intent = new Intent(context,BuyDataListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
						else {
							Intent intent = new Intent(context,ClassListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("data_title", entity.getType_name());
							intent.putExtra("data_id", entity.getId());						
							context.startActivity(intent);
						}
				
					}
				});
			
	}

	
}
