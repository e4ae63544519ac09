/*
 * Feeds a ListView with product rows built from SideslipListItem entries. getView inflates
 * widget_youzi_list_item only when no recycled row is passed in, keeps its child views in a
 * ViewHolder stored as the row's tag, and then rebinds every field from the item at that position.
 * The fields are a red highlighted title prefix, the price texts, a tag styled by promotion type
 * and a remote picture. A click on a row opens the item's redirect URL through JumpManager when
 * one is set, and otherwise opens SubpageActivity for the item's brand area.
 */
package com.lanmerix.fdsc.youzijie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.other.util.JumpManager;
import com.lanmerix.fdsc.youzijie.bean.SideslipListItem;
import com.lanmerix.fdsc.youzijie.ui.SubpageActivity;

import java.util.List;

/**
 * Description   : 有姿界ListView数据适配器
 * PackageName   : com.lanmerix.fdsc.youzijie.adapter
 */
public class ListViewAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference, so changes the caller makes to this list appear once the list view
     * refreshes; a null list yields zero rows.
     */
    private final List<SideslipListItem> items;

    public ListViewAdapter(Activity activity, List<SideslipListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 :items.size() ;
    }

    @Override
    public SideslipListItem getItem(int position) {
        // Returns the entry directly; position must lie within 0 to getCount() - 1.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh inflate builds a holder; a recycled row already carries one in its tag, and
        // the cast below relies on that.
        if (null == convertView) {

            convertView = activity.getLayoutInflater().inflate(
                    R.layout.widget_youzi_list_item, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.widget_youzi_list_item_iv);
            holder.tvTypeCount = (TextView) convertView.findViewById(R.id.widget_youzi_list_typecount_tv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.widget_youzi_list_title_tv);
            holder.tvNewPrice = (TextView) convertView.findViewById(R.id.widget_youzi_list_newprice_tv);
            holder.tvSend = (TextView) convertView.findViewById(R.id.widget_youzi_list_send_tv);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.widget_youzi_list_oldprice_tv);
            holder.tvByCount = (TextView) convertView.findViewById(R.id.widget_youzi_list_bycount_tv);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        final SideslipListItem item = items.get(position);

        holder.tvTypeCount.setText(item.getItem_count_msg());
        // INVISIBLE rather than GONE keeps the badge's space, so rows without a count message keep
        // the same layout as rows with one.
        if(item.getItem_count_msg().isEmpty()){
            holder.tvTypeCount.setVisibility(View.INVISIBLE);
        }else{
            holder.tvTypeCount.setVisibility(View.VISIBLE);
        }

        // The prefix " 今日 " occupies indices 0 to 3 (space, two characters, space), so both spans
        // over [0,4) cover exactly that prefix and leave the extra space and the name unstyled.
        String titleName = " 今日 "+ " " +item.getName();
        SpannableString spannableString = new SpannableString(titleName);

        // AbsoluteSizeSpan(int) takes pixels, so the prefix size does not scale with screen
        // density.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30);
        spannableString.setSpan(sizeSpan,0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(colorSpan,0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvTitle.setText(spannableString);

        holder.tvNewPrice.setText("￥"+item.getVip_price());
        // Only the first promotion text is shown; an empty list sets an empty string so a recycled
        // row does not keep its old text.
        holder.tvSend.setText(item.getPromotion_text_arr().isEmpty() ? "" : item.getPromotion_text_arr().get(0));
        holder.tvOldPrice.setText("￥"+item.getOriginal_price());
        holder.tvByCount.setText(item.getPurchase_btn());

        // Both branches set the background and the text colour because rows are recycled; without
        // the else branch a plain item could inherit a previous item's promotion styling. Resource
        // id 0 removes the background.
        if("1".equals(item.getPromotion_type())){
            holder.tvByCount.setBackgroundResource(R.drawable.apk_b2c_tag_miaosha);
            holder.tvByCount.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }else{
            holder.tvByCount.setBackgroundResource(0);
            holder.tvByCount.setTextColor(Color.GRAY);
        }

        // Setting the local placeholder first stops a reused row from showing the previous item's
        // picture while the new one loads.
        holder.imageView.setImageResource(R.drawable.apk_meetyou_one);
        ImageLoader.getInstance().displayImage(item.getPicture(), holder.imageView, ImageUtil.getDefaultImgOpts());

        // Copied to a final local so the click listener can capture it; it is passed on as a
        // decimal string.
        final int shopType = item.getShop_type();

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a click always acts on the item now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int areaId = item.getBrand_area_id();
                String reWebUrl = item.getRedirect_url();
                if(!reWebUrl.isEmpty()){
                    JumpManager.jumpToWebYZ(activity,reWebUrl,""+shopType);
                }else{
                    Intent intent = new Intent(activity, SubpageActivity.class);
                    intent.putExtra("areaId",areaId);
                    activity.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        ImageView imageView;
        TextView tvTypeCount;
        TextView tvTitle;
        TextView tvNewPrice;
        TextView tvSend;
        TextView tvOldPrice;
        TextView tvByCount;
    }
}
