/*
 * Binds each lesson entity into a list row: play count, title, teacher with an optional duration,
 * and a cover image loaded by Glide, with a default picture when the entity has no image URL.
 * Tapping a row sends a user without an active session to the login screen; otherwise it opens the
 * video player with the lesson id and title. formatTime reuses one StringBuilder and Formatter for
 * every call, so it clears the builder before each use and calls must not overlap across threads.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.ClassEntity;
import com.android.base.entity.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.android.base.config.ApiConfig;
import com.electri.classromm.R;

import java.util.Formatter;
import java.util.Locale;

public class ClassListAdapter extends BaseListAdapter<ClassEntity>{

	private Context context;
	/**
	 * Backing buffer of formatter; every format call appends here, so it holds the output of all
	 * calls since the last reset.
	 */
	private StringBuilder builder;
	private Formatter formatter;
	public ClassListAdapter(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
		builder = new StringBuilder();
		formatter = new Formatter(builder, Locale.getDefault());
	}
	
	
	/**
	 * Treats the argument as a count of seconds and splits it up; for 3725, seconds is 3725 % 60 =
	 * 5, minutes is 3725 / 60 % 60 = 2 and hours is 3725 / 3600 = 1. When hours is 0, the second
	 * branch passes a literal 0 in its place.
	 */
	private String formatTime(int timeMs) {
		int totalSeconds = timeMs % 60;
		int minutes = timeMs / 60 % 60;
		int hours = timeMs / 3600;

		// Resets the shared buffer; without this, each result would carry the text of every
		// earlier call in front of it.
		builder.setLength(0);
		return hours > 0 ? formatter.format("", hours, minutes, totalSeconds)
				.toString() : formatter.format("", 0, minutes, totalSeconds)
				.toString();
	}

	@Override
	protected void convert(ViewHolder holder, final ClassEntity entity) {
		ImageView picIv= holder.getView(R.id.picIv);
			holder.setText(R.id.playNumTv, entity.getPlay()+"");
			holder.setText(R.id.titleTv, entity.getTitle());
			if(StringUtil.isEmpty(entity.getTotal_time())){
				holder.setText(R.id.descTv,"" + entity.getTeacher() +"");
			}
			else {
				// Integer.valueOf throws NumberFormatException when total_time is non-empty but
				// not a whole number.
				int time=Integer.valueOf(entity.getTotal_time());
				holder.setText(R.id.descTv,"" + entity.getTeacher() +""+formatTime(time));
			}
			
			
							
				
				
				String headUrl=entity.getImg_url();	
				if (StringUtil.isEmpty(headUrl)) {	
					picIv.setImageResource(R.mipmap.default_pic);
				}else {
					// Only relative paths get the image base URL in front; absolute http or https
					// URLs are loaded as they are.
					if(!headUrl.startsWith("http://") && !headUrl.startsWith("https://")){
						headUrl=ApiConfig.imageBaseUrl+headUrl;
					}
					Glide.with(context)							
					.load(headUrl).placeholder(R.mipmap.default_pic)
					.diskCacheStrategy(DiskCacheStrategy.RESULT).into(picIv);
				}
				
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
								
						// The session is checked when the row is tapped, not when it is bound, so
						// logging in later changes where the same row leads.
						if(!UserSession.getInstance().isLoggedIn()){
							Intent intent2 = new Intent(context,LoginActivity.class);
							// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the
							// stored context is not an Activity.
							intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent2);
						}
						else {
							Intent intent = new Intent(context,VideoPlayerActivity.class);
							intent.putExtra("data_id", entity.getId());
							intent.putExtra("data_title", entity.getTitle());
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
							
					}
				});
			
	}

	
}
