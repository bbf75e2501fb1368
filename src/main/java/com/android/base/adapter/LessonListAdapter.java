/*
 * Binds live-lesson entities into rows with a price, title, teacher and start time, a status badge
 * and a cover image. Status values 0, 1 and 2 each set the badge text, text color and background:
 * gray for 0 and 2, yellow for 1. A tap goes to login when no session is active. Otherwise status
 * 2 opens LessonDetailActivity, status 0 or a hasLimit of 1 opens LessonUnstartActivity, and
 * status 1 opens LessonDetailActivity. Each lesson screen receives the title, the id and a
 * model_id of 1.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivity;
import com.android.base.app.activity.zhibo.lesson.LessonUnstartActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonListEntity;
import com.android.base.entity.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.text.DecimalFormat;

public class LessonListAdapter extends BaseListAdapter<LessonListEntity>{

	private Context context;
	
	public LessonListAdapter(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
	}

	@Override
	protected void convert(ViewHolder holder, final LessonListEntity entity) {
		ImageView picIv= holder.getView(R.id.coverIv);
		// A charge of 0 takes its own branch. Any other charge is divided by 100 and formatted as
		// "##0.00": 1990 becomes 19.9 and shows as "19.90", and 5 becomes 0.05 and shows as "0.05"
		// because the 0 before the point forces a leading digit.
		if(entity.getCharge()==0){
			holder.setText(R.id.priceTv, "");
		}
		else {
			float pricef=(float)(Float.valueOf(entity.getCharge())/100.0);					
			DecimalFormat decimalFormat=new DecimalFormat("##0.00");						
		 	holder.setText(R.id.priceTv, "" + decimalFormat.format(pricef));
		}
		
		
					holder.setText(R.id.titleTv, entity.getZb_title());
					holder.setText(R.id.descTv, "" + entity.getTeacher() +" | "+entity.getZb_start_time());
					TextView statusTv= holder.getView(R.id.statusTv);
					
					// A status outside 0 to 2 sets none of the three badge properties, so the
					// badge keeps whatever the recycled row last showed.
					if(entity.getZb_status()==0){
						statusTv.setText("");
						statusTv.setTextColor(context.getResources().getColor(R.color.main_txt));
						statusTv.setBackgroundResource(R.drawable.shape_bg_gray_zhibo);
					}
					else if(entity.getZb_status()==1){
						statusTv.setText("");
						statusTv.setTextColor(context.getResources().getColor(R.color.white));
						statusTv.setBackgroundResource(R.drawable.shape_bg_yellow_zhibo);
					}
					else if(entity.getZb_status()==2){
						statusTv.setText("");
						statusTv.setTextColor(context.getResources().getColor(R.color.main_txt));
						statusTv.setBackgroundResource(R.drawable.shape_bg_gray_zhibo);
					}
								
				
				String headUrl=entity.getFront_img();	
				if (StringUtil.isEmpty(headUrl)) {	
					picIv.setImageResource(R.mipmap.default_pic);
				}else {
					// Relative cover paths get the image base URL in front; absolute http or https
					// URLs are loaded unchanged.
					if(!headUrl.startsWith("http://") && !headUrl.startsWith("https://")){
						headUrl=ApiConfig.imageBaseUrl+headUrl;
					}
					Glide.with(context)							
					.load(headUrl).placeholder(R.mipmap.default_pic)
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.into(picIv);
				}
				
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
								
							// The session is checked when the row is tapped, so the destination
							// follows the login state at that moment.
							if(!UserSession.getInstance().isLoggedIn()){
								Intent intent2 = new Intent(context,LoginActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent2);
							}
							else {						
								// Status 2 is taken first, so hasLimit only matters for the other
								// statuses. For example, status 1 with hasLimit 1 goes to
								// LessonUnstartActivity, and status 1 with hasLimit 0 goes to
								// LessonDetailActivity.
								if(entity.getZb_status()==2){
									Intent intent = new Intent(context,LessonDetailActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.putExtra("data_title", entity.getZb_title());
									intent.putExtra("data_id", entity.getId());
									intent.putExtra("model_id",1);
									context.startActivity(intent);
								}
								else {
									// A status outside 0 to 2 with a hasLimit other than 1 matches
									// neither branch, so the tap opens nothing.
									if(entity.getZb_status()==0||entity.getHasLimit()==1){
										Intent intent = new Intent(context,LessonUnstartActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.putExtra("data_title", entity.getZb_title());
										intent.putExtra("data_id", entity.getId());
										intent.putExtra("model_id",1);
										context.startActivity(intent);
									}
									else if(entity.getZb_status()==1||entity.getZb_status()==2){
										Intent intent = new Intent(context,LessonDetailActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.putExtra("data_title", entity.getZb_title());
										intent.putExtra("data_id", entity.getId());
										intent.putExtra("model_id",1);
										context.startActivity(intent);
									}
								}
								
							}
							
							 
					}
				});
			
	}

	
}
