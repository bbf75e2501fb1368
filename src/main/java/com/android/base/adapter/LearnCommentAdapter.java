/*
 * Binds learning-comment entities into rows: a display name, the time, thumb and reply counts, the
 * content and a circular avatar. The name fallback goes from nickname to a masked phone to the id.
 * Tapping a row opens LearnCommentDetailActivity with the whole entity as the data_entity extra.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.learn.LearnCommentDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LearnCommentEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

public class LearnCommentAdapter extends BaseListAdapter<LearnCommentEntity>{

	private Context context;
	
	public LearnCommentAdapter(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
	}

	@Override
	protected void convert(ViewHolder holder, final LearnCommentEntity entity) {
		ImageView picIv= holder.getView(R.id.picIv);
		
		if(StringUtil.isEmpty(entity.getNick_name())){
			if(StringUtil.isEmpty(entity.getPhone())){
				holder.setText(R.id.titleTv,""+entity.getId() );
			}
			else {
				// Masks the middle of the phone; for example, "13812345678" becomes "138****678".
				// The phone needs at least three characters, otherwise substring throws.
				holder.setText(R.id.titleTv,entity.getPhone().substring(0, 3)+"****"+entity.getPhone().substring(entity.getPhone().length()-3, entity.getPhone().length()) );
			}
					
		}
		else {
			holder.setText(R.id.titleTv,(entity.getNick_name())  );
		}
		holder.setText(R.id.timeTv, entity.getCreate_time());
		holder.setText(R.id.praseTv, entity.getThumb() + "");
		// Here getComment is a count shown as text, and getContent supplies the body text.
		holder.setText(R.id.commentNumTv, entity.getComment() + "");
		
		holder.setText(R.id.descTv, entity.getContent());

					String accountUrl=entity.getUrl();		
					if (StringUtil.isEmpty(accountUrl)) {	
						picIv.setImageResource(R.mipmap.default_header);
					}else {							
						// Only relative paths get the image base URL in front; full http or https
						// URLs are loaded directly.
						if(!accountUrl.startsWith("http://") && !accountUrl.startsWith("https://")){
							accountUrl=ApiConfig.imageBaseUrl+accountUrl;
						}
						Glide.with(context)							
						.load(accountUrl).placeholder(R.mipmap.default_header)
						.transform(new GlideCircleTransform(context))
						.diskCacheStrategy(DiskCacheStrategy.RESULT)
						.into(picIv);
					}
					
					
							
				
				// The listener is replaced on every bind, so a recycled row always opens the
				// entity it currently shows.
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,LearnCommentDetailActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("data_entity", entity);
						context.startActivity(intent);
						

					}
				});
			
	}

	
}
