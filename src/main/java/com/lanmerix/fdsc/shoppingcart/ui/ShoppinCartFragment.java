/*
 * Fetches the Youzijie response, takes its cart URL, and loads that URL into a WebView. The
 * WebView is configured in initView, which BaseFragment calls before initData, so the settings are
 * in place before the load. The response arrives on an OkHttp thread, and only the load is posted
 * to the main thread.
 */
package com.lanmerix.fdsc.shoppingcart.ui;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonSyntaxException;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.ui.BaseFragment;
import com.lanmerix.fdsc.other.util.ContantsUtil;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;
import com.lanmerix.fdsc.youzijie.bean.Youzijie;

/**
 * 购物车：从有姿界接口取得购物车网址并在 WebView 中显示
 */
public class ShoppinCartFragment extends BaseFragment {

    private Handler handler = new Handler();
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initView() {
        webView = (WebView) mRoot.findViewById(R.id.cart_web_view);
        // JavaScript is enabled, and the plain WebViewClient keeps navigation inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initEventsOfView() {
    }

    @Override
    protected void initData() {
        OkhttpUtil.doGet(ContantsUtil.URL_YOUZI, new YouziTask.IRequestCallback() {
            @Override
            public void success(Object data) {
                // Malformed JSON is caught and logged, and the WebView is then left without a
                // page.
                try {
                    final String cartUrl = Youzijie.objectFromData(data.toString()).getCart_url();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(cartUrl);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
