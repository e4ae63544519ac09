/*
 * Renders a growing list of RightItemContent posts whose rows show the title with status icons,
 * the publisher's screen name, how long ago the post was reviewed, its review count and up to
 * three images. Each setData call appends a page, tells MenuRightItemActivity to stop its
 * animation and redraws, so the context must be that activity. Rows are recycled through a Holder
 * kept in the view's tag, which is why getView resets every image visibility before choosing how
 * many to show.
 */
package com.lanmerix.fdsc.her.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.her.bean.RightItemContent;
import com.lanmerix.fdsc.her.ui.MenuRightItemActivity;
import com.lanmerix.fdsc.her.util.SpecialImage;
import com.lanmerix.fdsc.her.weight.RightItemTextView;
import com.lanmerix.fdsc.other.util.ImageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RightItemAdapter extends BaseAdapter {

	private List<RightItemContent> list = new ArrayList<RightItemContent>();
	private Context context;
	private LayoutInflater inflater;

	public RightItemAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends rather than replaces, so two pages of 20 give 40 rows; the argument must not be
	 * null, since addAll would throw.
	 */
	public void setData(List<RightItemContent> list) {
		this.list.addAll(list);
		((MenuRightItemActivity)context).setAnimationStop();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		// Only a newly inflated row looks up its child views; a recycled row reuses the Holder
		// found in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.right_item_layout, null);
			Holder holder = new Holder();
			holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.right_item_ll2);
			holder.textView1 = (RightItemTextView) convertView.findViewById(R.id.right_item_tv1);
			holder.textView2 = (TextView) convertView.findViewById(R.id.right_item_tv2);
			holder.textView3 = (TextView) convertView.findViewById(R.id.right_item_tv3);
			holder.textView4 = (TextView) convertView.findViewById(R.id.right_item_tv4);

			holder.imageView1 = (ImageView) convertView.findViewById(R.id.right_item_iv1);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.right_item_iv2);
			holder.imageView3 = (ImageView) convertView.findViewById(R.id.right_item_iv3);

			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();

		final RightItemContent item = (RightItemContent) getItem(position);

		List<Integer> icons = new ArrayList<Integer>();
		//识别标志
		SpecialImage.addSpecialImage(item.isIs_ontop(), R.drawable.apk_tata_ding, icons);
		// SpecialImage gets each flag with its drawable and the shared list, in a fixed order:
		// top, elite, help, original, new, hot.
		SpecialImage.addSpecialImage(item.isIs_elite(), R.drawable.apk_tata_jing, icons);
		SpecialImage.addSpecialImage(item.isFor_help(), R.drawable.apk_tata_help, icons);
		SpecialImage.addSpecialImage(item.isIs_original(), R.drawable.apk_tata_recomment, icons);
		SpecialImage.addSpecialImage(item.isIs_new(), R.drawable.apk_tata_new, icons);
		SpecialImage.addSpecialImage(item.isIs_hot(), R.drawable.apk_tata_hot, icons);

		holder.textView1.setText(item.getTitle());
		holder.textView1.setData(icons);
		holder.textView2.setText(item.getPublisher().getScreen_name());

		Date reviewedDate;
		try {
			reviewedDate = format.parse(item.getReviewed_date());
			// Minutes since review, truncated: 90 minutes gives 1小时前; 1500 minutes is 25 hours,
			// over 24, so 一天前; 1440 to 1499 minutes still read 24小时前. A parse failure leaves this
			// text unchanged.
			long minutes=(System.currentTimeMillis()-reviewedDate.getTime())/1000/60;
			if(minutes<60){
				holder.textView3.setText(minutes+"分钟前");
			}else if(minutes>=60){
				holder.textView3.setText(minutes/60+"小时前");
				if(minutes/60>24){
					holder.textView3.setText("一天前");
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.textView4.setText(item.getTotal_review()+"");
		final List<String> images = item.getImages();
		// Reset first because a recycled row may still carry the hidden slots of an earlier item.
		holder.imageView1.setVisibility(View.VISIBLE);
		holder.imageView2.setVisibility(View.VISIBLE);
		holder.imageView3.setVisibility(View.VISIBLE);
		holder.linearLayout2.setVisibility(View.VISIBLE);
		// Four or more images show the first three.
		if(images.size()==0){
			holder.linearLayout2.setVisibility(View.GONE);
		}else if(images.size()==1){
			// Each used slot shows the placeholder drawable and gets its URL as tag before
			// ImageUtil starts the load for it.
			holder.imageView1.setImageResource(R.drawable.umeng_socialize_share_pic);
			holder.imageView1.setTag(images.get(0));
			ImageUtil.getBitmapByWidth(images.get(0), holder.imageView1);
			// INVISIBLE rather than GONE keeps the unused slots taking up layout space.
			holder.imageView2.setVisibility(View.INVISIBLE);
			holder.imageView3.setVisibility(View.INVISIBLE);
		}else if(images.size()==2){
			holder.imageView1.setImageResource(R.drawable.umeng_socialize_share_pic);
			holder.imageView2.setImageResource(R.drawable.umeng_socialize_share_pic);
			holder.imageView1.setTag(images.get(0));
			holder.imageView2.setTag(images.get(1));
			ImageUtil.getBitmapByWidth(images.get(0), holder.imageView1);
			ImageUtil.getBitmapByWidth(images.get(1), holder.imageView2);
			holder.imageView3.setVisibility(View.INVISIBLE);
		}else if(images.size()>=3){
			holder.imageView1.setImageResource(R.drawable.umeng_socialize_share_pic);
			holder.imageView2.setImageResource(R.drawable.umeng_socialize_share_pic);
			holder.imageView3.setImageResource(R.drawable.umeng_socialize_share_pic);
			holder.imageView1.setTag(images.get(0));
			holder.imageView2.setTag(images.get(1));
			holder.imageView3.setTag(images.get(2));
			ImageUtil.getBitmapByWidth(images.get(0), holder.imageView1);
			ImageUtil.getBitmapByWidth(images.get(1), holder.imageView2);
			ImageUtil.getBitmapByWidth(images.get(2), holder.imageView3);
		}
		
		return convertView;
	}

	/**
	 * Shared by every getView call; reviewed dates must follow this year-month-day
	 * hour:minute:second pattern or parsing fails.
	 */
	private SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	private class Holder {
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		RightItemTextView textView1;
		TextView textView2;
		TextView textView3;
		TextView textView4;
		LinearLayout linearLayout2;
	}
}
