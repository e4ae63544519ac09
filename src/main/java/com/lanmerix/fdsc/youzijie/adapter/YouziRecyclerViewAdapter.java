/*
 * Shows SideslipListItem products in a RecyclerView, with the same row layout and binding rules as
 * ListViewAdapter but held in RViewHolder instead of a tagged view. onCreateViewHolder inflates
 * widget_youzi_list_item, and RViewHolder looks up its seven views once. onBindViewHolder then
 * rewrites every one of those views from the item at that position. A click opens the item's
 * redirect URL through JumpManager when it is non-empty; otherwise it starts SubpageActivity with
 * the item's brand area id under the "areaId" extra.
 */
package com.lanmerix.fdsc.youzijie.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Description   : 有姿界 RecyclerView数据适配器
 * PackageName   : com.lanmerix.fdsc.youzijie.adapter
 */
public class YouziRecyclerViewAdapter extends RecyclerView.Adapter<YouziRecyclerViewAdapter.RViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference; a null list gives a count of zero.
     */
    private List<SideslipListItem> list;

    public YouziRecyclerViewAdapter(Context context, List<SideslipListItem> items){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = items;
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.widget_youzi_list_item,parent,false);
        return new RViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {

        final SideslipListItem item = list.get(position);

        holder.tvTypeCount.setText(item.getItem_count_msg());
        // INVISIBLE keeps the badge's space, so rows line up whether or not a count message
        // exists.
        if(item.getItem_count_msg().isEmpty()){
            holder.tvTypeCount.setVisibility(View.INVISIBLE);
        }else{
            holder.tvTypeCount.setVisibility(View.VISIBLE);
        }

        // With name "X" the text is " 今日  X"; indices 0 to 3 hold the space, the two characters
        // and a space, so the spans over [0,4) style only that prefix.
        String titleName = " 今日 "+ " " +item.getName();
        SpannableString spannableString = new SpannableString(titleName);
        // 30 is an absolute pixel size and does not scale with density; the red colour span covers
        // the same range.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30);
        spannableString.setSpan(sizeSpan,0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(colorSpan,0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(spannableString);

        holder.tvNewPrice.setText("￥"+item.getVip_price());
        holder.tvSend.setText(item.getPromotion_text_arr().isEmpty() ? "" : item.getPromotion_text_arr().get(0));
        holder.tvOldPrice.setText("￥"+item.getOriginal_price());
        holder.tvByCount.setText(item.getPurchase_btn());
        // Both branches reset the background and the text colour because holders are reused across
        // positions; background resource 0 removes the tag drawable left by a previous promotion
        // item.
        if("1".equals(item.getPromotion_type())){
            holder.tvByCount.setBackgroundResource(R.drawable.apk_b2c_tag_miaosha);
            holder.tvByCount.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else{
            holder.tvByCount.setBackgroundResource(0);
            holder.tvByCount.setTextColor(Color.GRAY);
        }

        // The placeholder is set before the asynchronous load so a reused holder does not show the
        // previous item's picture while the new one downloads.
        holder.imageView.setImageResource(R.drawable.apk_meetyou_one);
        ImageLoader.getInstance().displayImage(item.getPicture(),holder.imageView,ImageUtil.getDefaultImgOpts());

        // Passed to jumpToWebYZ as a decimal string, so 2 becomes "2".
        final int shopType = item.getShop_type();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int areaId = item.getBrand_area_id();
                String reWebUrl = item.getRedirect_url();
                // A non-empty redirect URL takes priority; only items without one open the brand
                // area page.
                if(!reWebUrl.isEmpty()){
                    JumpManager.jumpToWebYZ(context,reWebUrl,""+shopType);
                }else{
                    Intent intent = new Intent(context, SubpageActivity.class);
                    intent.putExtra("areaId",areaId);
                    context.startActivity(intent);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row's child views, looked up once when the holder is created and reused on each
     * bind.
     */
    class RViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;
        private TextView tvTypeCount;
        private TextView tvTitle;
        private TextView tvNewPrice;
        private TextView tvSend;
        private TextView tvOldPrice;
        private TextView tvByCount;

        public RViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.widget_youzi_list_item_iv);
            tvTypeCount = (TextView) itemView.findViewById(R.id.widget_youzi_list_typecount_tv);
            tvTitle = (TextView) itemView.findViewById(R.id.widget_youzi_list_title_tv);
            tvNewPrice = (TextView) itemView.findViewById(R.id.widget_youzi_list_newprice_tv);
            tvSend = (TextView) itemView.findViewById(R.id.widget_youzi_list_send_tv);
            tvOldPrice = (TextView) itemView.findViewById(R.id.widget_youzi_list_oldprice_tv);
            tvByCount = (TextView) itemView.findViewById(R.id.widget_youzi_list_bycount_tv);
        }
    }
}
