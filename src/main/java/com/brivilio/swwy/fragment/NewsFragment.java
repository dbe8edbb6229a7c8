/*
 * Hosts a portal web page in a WebView and lets the user share the article being read. initWebView
 * loads the start page. PageClient keeps navigation inside the view, and after each load it shows
 * the back and share buttons only when there is history. It also injects script that hands the
 * page HTML back through SourceBridge into pageHtml. onShare parses pageHtml for a title, image
 * and text, rewrites the current URL into a share link, builds content for the chosen platform and
 * posts it with the UMSocialService. Showing the fragment again reloads the start page.
 */
package com.brivilio.swwy.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.brivilio.swwy.R;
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

public class NewsFragment extends BaseFragment
        implements TopNavigationBar.OnLeftBtnClickListener, SharePopup.OnShareListener {
    private TopNavigationBar topBar;
    private WebView webView;
    private Button shareButton;
    private ProgressBar progressBar;

    private SharePopup shareBoard;

    /**
     * Created along with the fragment and passed to the SharePopup, so the popup and onShare use
     * one service instance.
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public UMSocialService getShareService() {
        return shareService;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("info", "咨询 onCreateView()");
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i("info", "咨询 onViewCreated()");

        topBar = (TopNavigationBar) view.findViewById(R.id.top_navigation_bar);
        topBar.setLeftBtnOnClickedListener(this);

        initWebView(view);

        progressBar = (ProgressBar) view.findViewById(R.id.web_view_progress);

        // The popup shares this fragment's share service and calls onShare back when the user
        // picks a platform.
        shareBoard = new SharePopup(getActivity(), shareService);
        shareBoard.setOnShareListener(this);
        shareButton = (Button) view.findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShareBoard();
            }
        });
    }

    /**
     * Toggles the popup: a second tap on the share button dismisses it, otherwise it opens dimmed
     * over the fragment's root view.
     */
    private void toggleShareBoard() {
        if (shareBoard.isShowing()) {
            shareBoard.dismiss();
        } else {
            shareBoard.showWithDim(this.getView());
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(View view) {
        webView = (WebView) view.findViewById(R.id.news_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        // JavaScript must be enabled both for the portal pages and for the script injected in
        // onPageFinished that calls back into SourceBridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // "local_obj" must match the window.local_obj name used by the injected script in
        // onPageFinished.
        webView.addJavascriptInterface(new SourceBridge(), "local_obj");
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl("http://www.portal.example/mobile.php");
    }

    /**
     * Latest page HTML, written by SourceBridge after each page load and read by onShare. It stays
     * null until the first callback arrives.
     */
    private String pageHtml;

    /**
     * 爬取页面里主要的tag的内容， 用于分享
     */
    final class SourceBridge {
        /**
         * Only methods carrying this annotation can be called from page script on newer Android
         * versions, so the annotation is required for the bridge to work.
         */
        @JavascriptInterface
        public void showSource(String html) {
            NewsFragment.this.pageHtml = html;
        }
    }

    private class PageClient extends WebViewClient {
        public PageClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true keeps every followed link
            // inside this WebView instead of handing it to another app.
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

            // The start page has no history, so both the back button and the share button stay
            // hidden there. After a link is followed they appear, so sharing is offered only for
            // pages reached from the start page.
            if (view.canGoBack()) {
                topBar.showLeftButton();
                shareButton.setVisibility(View.VISIBLE);
            } else {
                topBar.hideLeftButton();
                shareButton.setVisibility(View.GONE);
            }

            // Wraps the html element's inner HTML in head tags and passes it to showSource, which
            // refreshes pageHtml after every page load.
            view.loadUrl(
                    "javascript:window.local_obj.showSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Progress from 0 to 99 shows and advances the bar, and 100 (load finished) hides it.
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

    @Override
    public void onShare(SHARE_MEDIA platform) {
        // Uses the first title tag's text. An empty result falls back to webView.getTitle when the
        // content is built below.
        List<String> titles = HtmlParser.findTagContents(pageHtml, "title");
        String title = "";
        if (titles.size() != 0) {
            title = titles.get(0);
        }
        // Uses the first img src found. When there is none, imgUrl stays null and the launcher
        // icon is shared instead.
        List<String> imgSrcs = HtmlParser.findTagAttributes(pageHtml, "img", "src");
        String imgUrl = null;
        if (imgSrcs.size() != 0) {
            imgUrl = imgSrcs.get(0);
        }
        // Uses the first span's text as the share body, or an empty string when there is none.
        List<String> spans = HtmlParser.findTagContents(pageHtml, "span");
        String content = "";
        if (spans.size() != 0) {
            content = spans.get(0);
        }

        String url = webView.getUrl();
        // Everything after the first '=' in the current URL becomes the article id. For example,
        // "article?id=123" gives "123", and a URL with no '=' has indexOf return -1, so
        // substring(0) appends the whole URL.
        url = "http://www.portal.example/app/mobileweb/mobileNews.php?id=" + url.substring(url.indexOf("=") + 1);

        BaseShareContent shareContent = null;
        switch (platform) {
            case WEIXIN:
                // WEIXIN and WEIXIN_CIRCLE check the same SSO handler for an installed client. If
                // it is missing, a toast is shown and the method returns without posting, leaving
                // the popup open.
                if (!shareService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                    showToast(R.string.notice_weixin_not_install, false);
                    return;
                }
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setShareContent(content);
                weixinContent.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                weixinContent.setTargetUrl(url);
                if (imgUrl != null) {
                    weixinContent.setShareImage(new UMImage(getActivity(), imgUrl));
                } else {
                    weixinContent.setShareImage(new UMImage(getActivity(), R.drawable.ic_launcher));
                }
                shareContent = weixinContent;
                break;
            case WEIXIN_CIRCLE:
                if (!shareService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                    showToast(R.string.notice_weixin_not_install, false);
                    return;
                }
                CircleShareContent circleMedia = new CircleShareContent();
                circleMedia.setShareContent(content);
                circleMedia.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                circleMedia.setTargetUrl(url);
                if (imgUrl != null) {
                    circleMedia.setShareImage(new UMImage(getActivity(), imgUrl));
                } else {
                    circleMedia.setShareImage(new UMImage(getActivity(), R.drawable.ic_launcher));
                }
                shareContent = circleMedia;
                break;
            case QQ:
                // QQ checks its own SSO handler key, and gives the same early return with a toast
                // if its client is missing.
                if (!shareService.getConfig().getSsoHandler(5658).isClientInstalled()) {
                    showToast(R.string.notice_qq_not_install, false);
                    return;
                }
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareContent(content);
                qqShareContent.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                if (imgUrl != null) {
                    qqShareContent.setShareImage(new UMImage(getActivity(), imgUrl));
                } else {
                    qqShareContent.setShareImage(new UMImage(getActivity(), R.drawable.ic_launcher));
                }
                qqShareContent.setTargetUrl(url);
                shareContent = qqShareContent;
                break;
            case SINA:
                // SINA has no installed-client check and always builds content.
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setShareContent(content);
                if (imgUrl != null) {
                    sinaShareContent.setShareImage(new UMImage(getActivity(), imgUrl));
                } else {
                    sinaShareContent.setShareImage(new UMImage(getActivity(), R.drawable.ic_launcher));
                }
                sinaShareContent.setTargetUrl(url);
                sinaShareContent.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
                shareContent = sinaShareContent;
                break;
        }

        shareService.setShareMedia(shareContent);
        // The listener's callbacks are empty, so share results are not shown to the user.
        shareService.postShare(getActivity(), platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            }

            @Override
            public void onStart() {

            }
        });
        // Closes the share popup after posting.
        toggleShareBoard();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The getActivity check skips the reload once the fragment is detached. Each time the
        // fragment is shown again it reloads the start page, which drops the article the user was
        // reading.
        if (!hidden && getActivity() != null) {
            webView.loadUrl("http://www.portal.example/mobile.php");
        }
    }

    /**
     * Exposes the WebView's back history to code outside this fragment.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    @Override
    public void onLeftBtnClicked() {
        // The left bar button is shown only when history exists (see onPageFinished) and steps
        // back one page.
        webView.goBack();
    }
}
