/*
 * Shows web pages inside the app and can also hand a URL to another app. The static starters put a
 * title and a URL into an intent that opens this activity; the fixed pages all go through
 * startBrowserWithTitle with an empty title. After super.initView(), initView binds the views,
 * takes the URL and title from the intent, sets up the WebView, attaches the two clients and loads
 * the URL. BrowserChromeClient then drives the title bar and the progress bar, and
 * BrowserWebViewClient decides which links stay inside the WebView. The back button and system
 * back both step through WebView history before closing the activity.
 */
package com.beldarel.noteapp.common.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommonBrowserActivity extends BaseActivity {

    public static final String EXTRA_WEB_URL = "extra_web_url";
    public static final String EXTRA_WEB_TITLE = "extra_web_title";

    /**
     * The views are bound in initView. They stay null until it runs, and the clients and the back
     * button read them through the private getters at the bottom.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public FalsifyHeader refreshHeader;

    public ImageButton backButton;
    public ImageButton shareButton;

    /**
     * Both are resolved from the start intent in initView. A non-empty pageTitle overrides every
     * title the loaded page reports.
     */
    public String webUrl;
    public String pageTitle;

    /**
     * Like the other fixed-page starters, this passes an empty title, so the bar shows whatever
     * title the page itself reports.
     */
    public static void startVipPage(Activity activity) {
        startBrowserWithTitle(activity, "", "http://notes-web.example:20082/#/qyjznjsb_vip");
    }

    /**
     * Does not open this activity. It sends an ACTION_VIEW intent for the parsed URI and lets the
     * system pick an app to show it.
     */
    public static void openUrlExternally(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    public static void startPersonalInfoPrivacy(Activity activity) {
        startBrowserWithTitle(activity, "", "http://notes-web.example:20082/#/privacy_personal_info");
    }

    public static void startSdkInfoPrivacy(Activity activity) {
        startBrowserWithTitle(activity, "", "http://notes-web.example:20082/#/privacy_sdk_info");
    }

    public static void startUserAgreement(Activity activity) {
        startBrowserWithTitle(activity, "", "http://notes-web.example:20082/#/qyjznjsb_user");
    }

    public static void startPrivacyPolicy(Activity activity) {
        startBrowserWithTitle(activity, "", "http://notes-web.example:20082/#/qyjznjsb_privacy");
    }

    /**
     * 启动浏览器
     * @param activity  Activity
     * @param url 需要打开网址
     */
    public static void startBrowserWithUrl(Activity activity, String url) {
        startBrowserWithTitle(activity, "", url);
    }

    /**
     * Every in-app starter ends here. initView reads these two extras back, unless a non-empty
     * "url" extra is also present.
     */
    public static void startBrowserWithTitle(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, CommonBrowserActivity.class);
        intent.putExtra(EXTRA_WEB_TITLE, title);
        intent.putExtra(EXTRA_WEB_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_browser;
    }

    @Override
    public void initView() {
        super.initView();

        backButton = findViewById(R.id.btnBack);
        shareButton = findViewById(R.id.btnShare);
        titleView = findViewById(R.id.tvAppBarTitle);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshHeader = findViewById(R.id.refreshHeader);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // Uses the same rule as onBackPressed: go back one entry in WebView history while there is
        // one, and finish only when there is none.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                } else {
                    finish();
                }
            }
        });

        // The "url"/"name" extras take precedence over the standard ones
        Intent startIntent = getIntent();
        String adviceUrl = getIntent().getStringExtra("url");
        String adviceName = getIntent().getStringExtra("name");
        // Example: with "url" set and "name" missing, pageTitle becomes null, so onReceivedTitle
        // falls back to the page's own title.
        if (!TextUtils.isEmpty(adviceUrl)){
            webUrl = adviceUrl;
            pageTitle = adviceName;
        }else {
            webUrl = startIntent.getStringExtra(EXTRA_WEB_URL);
            pageTitle = startIntent.getStringExtra(EXTRA_WEB_TITLE);
        }
        webView.requestFocus();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Each load is fetched from the network and not served from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // With these two settings the page is laid out at its viewport width and then zoomed out
        // to fit the screen. User zoom is turned off just above.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        BrowserWebViewClient webViewClient = new BrowserWebViewClient();
        BrowserChromeClient webChromeClient = new BrowserChromeClient();
        // The clients are attached before loadUrl, so the title, progress and link callbacks of
        // the first page already go through them.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(webUrl);
    }


    /**
     * Inner, not static, so that it can read pageTitle and the activity's views.
     */
    public class BrowserChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Example: pageTitle "Help" with a page title "Home" shows "Help". An empty pageTitle
            // with "Home" shows "Home". An empty pageTitle with an empty page title clears the
            // bar.
            if (!TextUtils.isEmpty(pageTitle)) {
                getTitleView().setText(pageTitle);
            } else {
                if (TextUtils.isEmpty(title)) {
                    getTitleView().setText("");
                } else {
                    getTitleView().setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every report sets the value and shows the bar, so a new load shows it again after an
            // earlier fade.
            getProgressBar().setProgress(newProgress);
            getProgressBar().setVisibility(View.VISIBLE);
            // At 100 the bar's alpha fades from 1 to 0 over 300 ms at a constant rate. The bar is
            // then set to GONE, so it no longer takes up layout space.
            if (newProgress >= 100) {
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(getProgressBar(), "alpha", 1f, 0f);
                alphaAnimation.setDuration(300);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                alphaAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) { }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getProgressBar().setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) { }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                });
                alphaAnimation.start();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Only link routing and SSL errors differ from the default WebViewClient. The page start and
     * finish overrides just call super.
     */
    public class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading the URL. That applies to any scheme
            // other than http: and https:, so a tel: link is neither loaded nor handed on by this
            // code, while an https: link loads in place.
            return !request.getUrl().toString().startsWith("http:") && !request.getUrl().toString().startsWith("https:");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any SSL error the load is cancelled, never continued.
            handler.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through WebView history first, for example article, then list, then closing
        // the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private ProgressBar getProgressBar() { return progressBar; }
    private TextView getTitleView() { return titleView; }
    private WebView getWebView() { return webView; }

}
