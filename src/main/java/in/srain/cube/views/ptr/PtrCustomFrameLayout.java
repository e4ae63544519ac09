/*
 * Pull-to-refresh frame that inflates its own header, keeps its text view and registers itself as
 * its own UI handler, so the base layout's callbacks rewrite that text. Reset and prepare show
 * 下拉刷新, the start of a refresh shows 正在加载... and its end shows 加载完成. While a finger is still
 * dragging in the prepare state, position changes switch the text between 释放刷新 and 下拉刷新.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanmerix.fdsc.R;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 有姿界的下拉刷新布局：头部为 ptr_custom_header（一个图片加一行文字）
 */
public class PtrCustomFrameLayout extends PtrFrameLayout implements PtrUIHandler {

    private TextView tvHeader;

    public PtrCustomFrameLayout(Context context) {
        this(context, null);
    }

    public PtrCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated against this layout but not attached, so the header gets this parent's layout
        // params while setHeaderView does the adding.
        View header = LayoutInflater.from(context).inflate(R.layout.ptr_custom_header, this, false);
        tvHeader = (TextView) header.findViewById(R.id.ptr_custom_header_tv);
        setHeaderView(header);
        // Registering itself is what routes the refresh-state callbacks below to tvHeader.
        addPtrUIHandler(this);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tvHeader.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvHeader.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvHeader.setText("正在加载...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvHeader.setText("加载完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status == PTR_STATUS_PREPARE && isUnderTouch) {
            // Strictly greater: with an offset of 120 px, a pull to 121 shows 释放刷新, while a pull
            // to exactly 120 still shows 下拉刷新.
            tvHeader.setText(ptrIndicator.getCurrentPosY() > frame.getOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
