/*
 * Shows the web page named by the "link_url" extra in a WebView and lets the user share it to
 * social platforms. When a page finishes loading, PageViewClient runs JavaScript that sends the
 * page's markup back through the "local_obj" bridge into htmlSource. It also reveals the top bar's
 * right button, which opens and closes SharePopup. When a platform is picked, onShare reads the
 * first title, image and span text from htmlSource, builds that platform's share content and posts
 * it through socialService. ProgressChromeClient keeps the progress bar in step with loading.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.util.HtmlParser;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.SharePopup;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

public class ConsultDetailActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener,
                                      TopNavigationBar.OnRightBtnClickedListener, SharePopup.OnShareListener {
    private TopNavigationBar topNavigationBar;
    private WebView webView;
    private ProgressBar progressBar;

    private String linkUrl = "";
    private boolean pendingFlag;
    private SharePopup sharePopup;
    /**
     * Latest page markup from the JavaScript bridge; it stays null until the first page finishes,
     * and each later finished page replaces it.
     */
    private String htmlSource;
    /**
     * The same service instance is handed to SharePopup, so the popup and onShare work on one
     * share configuration.
     */
    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private LayoutInflater inflater;

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web);

        initViews();
    }

    private void initViews() {
        // The launching Intent must carry extras; if they lack "link_url", the WebView is asked to
        // load an empty string.
        linkUrl = getIntent().getExtras().getString("link_url", "");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(this);
        // Hidden until a page finishes loading, because sharing needs the page source.
        topNavigationBar.hideRightButton();

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(this);
        // Loading starts here, before progressBar is assigned; progress callbacks arrive later on
        // the UI thread, after onCreate returns, so the bar exists by then.
        initWebView();

        progressBar = (ProgressBar) findViewById(R.id.web_view_progress);
        // The popup reports the chosen platform back through onShare.
        sharePopup = new SharePopup(context, socialService);
        sharePopup.setOnShareListener(this);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.news_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        // The name "local_obj" must match the window.local_obj call that onPageFinished injects.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl(linkUrl);
    }

    @Override public void onLeftBtnClicked() {
        finish();
    }

    @Override public void onRightBtnClicked() {
        toggleSharePopup();
    }

    private void toggleSharePopup() {
        if (sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            // Dims the screen behind the popup, anchored to the activity's root view.
            sharePopup.showWithDim(getRootView());
        }
    }

    @Override
    public void onShare(SHARE_MEDIA platform) {
        // Empty when no page has finished yet, or the bridge call has not yet delivered the
        // source; sharing then stops with an error toast.
        if (TextUtils.isEmpty(htmlSource)) {
            showToast(R.string.notice_share_error, false);
            return;
        } else {
            BaseShareContent shareContent = null;
            // Uses only the first match of each tag, and falls back to an empty string when there
            // are none.
            List<String> eTitles = HtmlParser.findTagContents(htmlSource, "title");
            String title = eTitles.size() == 0 ? "" : eTitles.get(0);

            List<String> eImages = HtmlParser.findTagAttributes(htmlSource, "img", "src");
            String imageUrl = eImages.size() == 0 ? "" : eImages.get(0);

            // The text of the first span element becomes the share description.
            List<String> eDescriptions = HtmlParser.findTagContents(htmlSource, "span");
            String description = eDescriptions.size() == 0 ? "" : eDescriptions.get(0);

            String url = webView.getUrl();
            // Keeps everything after the first '=' of the current URL and appends it as the id of
            // a fixed mobile news page. For example, a URL ending in "?id=123" yields id 123. With
            // no '=', indexOf gives -1 and substring(0) keeps the whole URL.
            url = "http://www.app.example/app/mobileweb/mobileNews.php?id=" + url.substring(url.indexOf("=") + 1);
            // Only these four platforms get content built here.
            switch (platform) {
                case QQ :
                    // QQ sharing needs its client app; if the SSO handler reports it missing, a
                    // toast is shown and nothing is posted.
                    if (!socialService.getConfig().getSsoHandler(5658).isClientInstalled()) {
                        showToast(R.string.notice_qq_not_install, false);
                        return;
                    }
                    QQShareContent qq = new QQShareContent();
                    qq.setShareContent(description);
                    // Falls back to the WebView's own page title when the markup has no title tag.
                    qq.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                    if (imageUrl != null) {
                        qq.setShareImage(new UMImage(context, imageUrl));
                    } else {
                        qq.setShareImage(new UMImage(context, R.drawable.ic_launcher));
                    }
                    qq.setTargetUrl(url);
                    shareContent = qq;
                    break;
                case SINA :
                    SinaShareContent sina = new SinaShareContent();
                    sina.setShareContent(description);
                    if (imageUrl != null) {
                        sina.setShareImage(new UMImage(context, imageUrl));
                    } else {
                        sina.setShareImage(new UMImage(context, R.drawable.ic_launcher));
                    }
                    sina.setTargetUrl(url);
                    sina.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                    shareContent = sina;
                    break;
                case WEIXIN:
                    // WEIXIN and WEIXIN_CIRCLE both check the same client through the same handler
                    // code.
                    if (!socialService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                        showToast(R.string.notice_weixin_not_install, false);
                        return;
                    }
                    WeiXinShareContent weixinContent = new WeiXinShareContent();
                    weixinContent.setShareContent(description);
                    weixinContent.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                    weixinContent.setTargetUrl(url);
                    if (imageUrl != null) {
                        weixinContent.setShareImage(new UMImage(context, imageUrl));
                    } else {
                        weixinContent.setShareImage(new UMImage(context, R.drawable.ic_launcher));
                    }
                    shareContent = weixinContent;
                    break;
                case WEIXIN_CIRCLE:
                    if (!socialService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                        showToast(R.string.notice_weixin_not_install, false);
                        return;
                    }
                    CircleShareContent circle = new CircleShareContent();
                    circle.setShareContent(description);
                    circle.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                    circle.setTargetUrl(url);
                    if (imageUrl != null) {
                        circle.setShareImage(new UMImage(context, imageUrl));
                    } else {
                        circle.setShareImage(new UMImage(context, R.drawable.ic_launcher));
                    }
                    shareContent = circle;
                    break;
            }

            // The content must be set on the service before postShare, which sends it; the
            // listener ignores the start and completion events.
            socialService.setShareMedia(shareContent);
            socialService.postShare(context, platform, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
                }
            });
        }
    }

    private class PageViewClient extends WebViewClient {

        public PageViewClient() {
        }

        /**
         * Loads every followed link in this same WebView and returns true, so the link is not
         * handed to another app.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Wraps the html element's innerHTML in head tags and passes it to showSource. This
            // runs after every finished page, including redirects, so htmlSource tracks the last
            // page loaded.
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

            // The bridge call runs asynchronously, so a tap right after this can still find
            // htmlSource empty.
            topNavigationBar.showRightButton();
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Values 0–99 show the bar and set its progress, so 45 shows it at 45. Reaching 100
            // (or any value outside that range) hides it.
            if (newProgress >= 0 && newProgress < 100) {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    final class InJavaScriptLocalObj {
        /**
         * The annotation is what exposes this method to page JavaScript; the WebView calls it on
         * its own background thread, not the UI thread.
         */
        @JavascriptInterface public void showSource(String html) {
            htmlSource = html;
        }
    }
}
