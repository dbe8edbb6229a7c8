/*
 * Loads the address passed in the "url" extra into a WebView, or shows a toast with that value
 * when it is not a network address.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;

public class WebScanActivity extends BaseActivity {

    private String url;

    private ImageButton backButton;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_scan);
        initViews();
    }

    private void initViews() {

        // getExtras() must not be null, so callers need to pass extras; a missing url becomes an
        // empty string, which is not a network URL and so ends in the toast.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        if (url == null) {
            url = "";
        }
        backButton = (ImageButton) findViewById(R.id.back);
        webView = (WebView) findViewById(R.id.webView);

        // isNetworkUrl accepts only http and https addresses, so other schemes are rejected.
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);
        } else {
            showToast("输入非法网站\n" + url, false);
        }
    }
}
