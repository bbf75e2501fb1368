/*
 * Binds each learning category into a section with its name and a nested list of that category's
 * lessons. Category id 3 shows its lessons in a vertical ListNoScrollView through ClassAdapter
 * with the item_top_hot layout. Every other id uses a horizontal HListView with ClassListAdapter
 * and item_frag_learn. Tapping the section header opens ClassListActivity for that category.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.ListNoScrollView;
import base.android.com.widgetslibrary.widgets.hlistview.widget.HListView;

import com.android.base.app.activity.learn.ClassListActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.LearnInitEntity;
import com.electri.classromm.R;

public class LearnInitAdapter extends BaseListAdapter<LearnInitEntity>{

	private Context context;
	
	public LearnInitAdapter(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
	}

	@Override
	protected void convert(ViewHolder holder, final LearnInitEntity entity) {
		
		View mView= holder.getView(R.id.typeView);
		TextView typeNameTv= holder.getView(R.id.typeNameTv);
		HListView  mHListView= holder.getView(R.id.hListView);
		
		ListNoScrollView listView=holder.getView(R.id.listView);
						
		typeNameTv.setText(entity.getType_name());
		
		// Only one of the two lists is shown per row. Each branch sets both visibilities because a
		// recycled row may last have shown the other kind.
		if(entity.getId()==3){
			mHListView.setVisibility(View.GONE);			
			listView.setVisibility(View.VISIBLE);
			
			 // A new nested adapter is built on every bind, so the lessons are rebound each time
			 // the section comes back into view.
			 ClassAdapter adapter=new ClassAdapter(context, R.layout.item_top_hot);  
			 listView.setAdapter(adapter);
			 adapter.setData(entity.getLessons());
		}
		else {
			mHListView.setVisibility(View.VISIBLE);			
			listView.setVisibility(View.GONE);
			
			 ClassListAdapter adapter=new ClassListAdapter(context, R.layout.item_frag_learn);  
			 mHListView.setAdapter(adapter);
			 adapter.setData(entity.getLessons());
		}
	
		
				
				mView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {						
						Intent intent = new Intent(context,ClassListActivity.class);
						intent.putExtra("data_title", entity.getType_name());
						intent.putExtra("data_id", entity.getId());						
						// No FLAG_ACTIVITY_NEW_TASK is set here, so context must be an Activity;
						// starting from a non-Activity context without that flag throws.
						context.startActivity(intent);
					}
				});
				
	}


	
}
