/*
 * Binds exam-attempt records into numbered rows showing the update time, a type label, the score
 * and a colored status. For type 1 the status branch depends on isPass; for any other type it
 * depends on whether status is 0. In both cases the false or zero branch uses the tab_txt_on color
 * and the other branch uses pass_exam.
 */
package com.android.base.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.ExamJoinEntity;
import com.electri.classromm.R;

public class ExamJoinAdapter2 extends BaseListAdapter<ExamJoinEntity>{

	private Context context;
	
	public ExamJoinAdapter2(Context context, int layoutId) {
		super(context, layoutId);
		this.context=context;
	}

	@Override
	protected void convert(ViewHolder holder, final ExamJoinEntity entity) {
		
		// The row number is the holder position plus one, so the first row shows 1. The numeric
		// sum happens before the string concatenation because + is evaluated left to right.
		holder.setText(R.id.idTv, holder.getPosition() + 1 + "");
		holder.setText(R.id.timeTv, entity.getUpdate_time());
		TextView statuTv=holder.getView(R.id.statuTv);

		// Both branches set the score the same way; only the label and the field that decides the
		// status color differ.
		if(entity.getType()==1){
			holder.setText(R.id.typeTv, "");
			holder.setText(R.id.scoreTv, entity.getScore());
			
			if(!entity.isPass()){
				statuTv.setTextColor(context.getResources().getColor(R.color.tab_txt_on));
				statuTv.setText("");
			}
			else {
				statuTv.setTextColor(context.getResources().getColor(R.color.pass_exam));		
				statuTv.setText("");
			}
			
		}else {
			holder.setText(R.id.typeTv, "");
			holder.setText(R.id.scoreTv, entity.getScore());
			if(entity.getStatus()==0){
				statuTv.setTextColor(context.getResources().getColor(R.color.tab_txt_on));
				statuTv.setText("");
			}
			else {
				statuTv.setTextColor(context.getResources().getColor(R.color.pass_exam));		
				statuTv.setText("");
			}
		}
		
	}



}
