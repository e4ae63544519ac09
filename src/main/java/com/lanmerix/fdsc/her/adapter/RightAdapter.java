/*
 * Shows Menu entries as list rows, each with a circular icon, the name, the introduction and,
 * depending on mode, a count of today's updates and an add button. The constructor's flag picks
 * the mode: 2 hides the add button, and 1 leaves the count text as the layout sets it. Tapping add
 * runs a GET for the menu's id on a YouziTask and, on success, shows a centered custom toast
 * naming the menu. setData replaces the whole list and redraws.
 */
package com.lanmerix.fdsc.her.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.her.bean.Menu;
import com.lanmerix.fdsc.her.ui.AddMenuActivity;
import com.lanmerix.fdsc.her.util.Urls;
import com.lanmerix.fdsc.other.util.HttpUtil;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.other.util.YouziTask;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends BaseAdapter{

	/**
	 * Replaced outright by setData; if null is passed there, getCount reports zero rows.
	 */
	private List<Menu> list=new ArrayList<Menu>();
	private Context context;
	private final int flag;
	public RightAdapter(Context context,int flag) {
		this.context=context;
		this.flag=flag;
	}
	
	public void setData(List<Menu> list){
		this.list=list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call, so the flag-driven hiding below always starts from
		// the layout's defaults.
		convertView=LayoutInflater.from(context).inflate(R.layout.her_addmenu_right_adapter, null);
		final Menu menu = (Menu)getItem(position);
		ImageView iv1=(ImageView)convertView.findViewById(R.id.her_addmenu_right_iv1);
		ImageView iv2=(ImageView)convertView.findViewById(R.id.her_addmenu_right_iv2);
		if(flag==2){
			iv2.setVisibility(View.GONE);
		}
		TextView tv1=(TextView)convertView.findViewById(R.id.her_addmenu_right_tv1);
		TextView tv=(TextView)convertView.findViewById(R.id.her_addmenu_right_tv);
		// Any flag other than 1 writes 今日： followed by total_updates; flag 2, for example, shows
		// the count but hides the add button.
		if(flag!=1){
			tv.setText("今日："+menu.getTotal_updates());
		}
		TextView tv2=(TextView)convertView.findViewById(R.id.her_addmenu_right_tv2);
		ImageLoader.getInstance().displayImage(menu.getIcon2(), iv1, ImageUtil.getClearCircleImgOpts());
		tv1.setText(menu.getName());
		tv2.setText(menu.getIntroduction());
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new YouziTask(new YouziTask.IRequest() {
					@Override
					public Object request() {
						// Runs as the YouziTask request; the error callback below is empty, so a
						// failed add shows no message.
						return HttpUtil.doGetForJson(Urls.getRightAdd(menu.getId()));
					}
				}, new YouziTask.IRequestCallback() {
					@Override
					public void success(Object data) {
						customizeToast(menu);
					}

					@Override
					public void error(String error) {
					}
				}).execute();
			}
		});
		return convertView;
	}
	
	/**
	 * Casts context to AddMenuActivity to find the my_toast view used as the inflate root, so the
	 * adapter must be built with that activity or the cast throws.
	 */
	private void customizeToast(Menu menu) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.my_toast_layout,
				(ViewGroup) ((AddMenuActivity)context).findViewById(R.id.my_toast));

		TextView tv_msg = (TextView) layout.findViewById(R.id.my_toast_tv);
		tv_msg.setText("成功加入"+menu.getName());
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	
}
