/*
 * Binds SubpageItems to RecyclerView cards built from widget_youzi_subpage_item.
 * onCreateViewHolder inflates a card, and RViewHolder looks up its views once. onBindViewHolder
 * fills the title with a shop icon chosen by shop type, then sets the prices, the first promotion
 * text, a remote picture and a click handler. A click opens the item's redirect URL through
 * JumpManager, passing the shop type string, and does nothing when the URL is empty.
 */
package com.lanmerix.fdsc.youzijie.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.other.util.JumpManager;
import com.lanmerix.fdsc.youzijie.bean.SubpageItems;
import com.lanmerix.fdsc.youzijie.widget.TextViewLine;

import java.util.List;

/**
 * Description   : 有姿界木瓜馆详情 RecyclerView数据适配器
 * PackageName   : com.lanmerix.fdsc.youzijie.adapter
 */
public class SubRecyclerViewAdapter extends RecyclerView.Adapter<SubRecyclerViewAdapter.RViewHolder> {

    private Activity activity;
    private List<SubpageItems> itemsList;
    /**
     * Built once from the activity so that each onCreateViewHolder call reuses it.
     */
    private LayoutInflater inflater;

    public SubRecyclerViewAdapter(Activity activity, List<SubpageItems> itemsList){
        this.activity = activity;
        this.itemsList = itemsList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.widget_youzi_subpage_item,parent,false);
        return new RViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {

        final SubpageItems subpageItem = itemsList.get(position);
        final String shopType = subpageItem.getShop_type();
        String name = subpageItem.getName();

        // Shop type "2" gets the tmail_icon drawable scaled to 3/5; any other value, including
        // null, gets apk_ic_taobao scaled to 5/6.
        if("2".equals(shopType)){

            // Two leading spaces: the ImageSpan over [0,1) replaces the first with the icon, and
            // the second stays as a gap before the name.
            SpannableString spanString = new SpannableString("  "+name);
            Drawable d = activity.getResources().getDrawable(R.drawable.tmail_icon);
            // Integer math truncates, so a drawable 50 pixels wide becomes 50*3/5 = 30 wide; the
            // bounds set here decide the size at which the ImageSpan draws the icon.
            d.setBounds(0,0,d.getIntrinsicWidth()*3/5,d.getIntrinsicHeight()*3/5);
            ImageSpan span = new ImageSpan(d,ImageSpan.ALIGN_BASELINE);
            spanString.setSpan(span,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(spanString);

        }else{

            SpannableString spanString = new SpannableString("  "+name);
            Drawable d = activity.getResources().getDrawable(R.drawable.apk_ic_taobao);
            // With the same 50-pixel width, 50*5/6 = 250/6 truncates to 41.
            d.setBounds(0,0,d.getIntrinsicWidth()*5/6,d.getIntrinsicHeight()*5/6);
            ImageSpan span = new ImageSpan(d,ImageSpan.ALIGN_BASELINE);
            spanString.setSpan(span,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(spanString);

        }

        holder.tvNewPrice.setText("￥"+subpageItem.getVip_price());
        holder.tvOldPrice.setText("￥"+subpageItem.getOriginal_price());
        // An empty promotion list sets an empty string so a rebound card does not keep the
        // previous item's text.
        holder.tvSend.setText(subpageItem.getPromotion_text_arr().isEmpty() ? "" : subpageItem.getPromotion_text_arr().get(0));

        ImageLoader.getInstance().displayImage(subpageItem.getPicture(),holder.imageView, ImageUtil.getDefaultImgOpts());

        // Rebinding replaces the listener, so the captured subpageItem and shopType always match
        // the card's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reWebUrl = subpageItem.getRedirect_url();
                if(!reWebUrl.isEmpty()){
                    JumpManager.jumpToWebYZ(activity,reWebUrl,shopType);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList == null ? 0 : itemsList.size();
    }

    class RViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvNewPrice;
        /**
         * The cast requires the layout to declare this view as a TextViewLine, otherwise the
         * holder cannot be built.
         */
        private TextViewLine tvOldPrice;
        private TextView tvSend;

        public RViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.widget_youzi_subpage_item_iv);
            tvTitle = (TextView) itemView.findViewById(R.id.widget_youzi_subpage_name_tv);
            tvNewPrice = (TextView) itemView.findViewById(R.id.widget_youzi_subpage_newprice_tv);
            tvOldPrice = (TextViewLine) itemView.findViewById(R.id.widget_youzi_subpage_oldprice_tv);
            tvSend = (TextView) itemView.findViewById(R.id.widget_youzi_subpage_send_tv);
        }

    }


}
