/*
 * Hosts a WebView that loads the URL given as "param_url", with JavaScript and DOM storage enabled
 * and a "Bridge" object that lets pages show a toast. http and https links stay in the WebView.
 * The custom scheme checked in shouldOverrideUrlLoading opens its app or ShareUtils.openMarket,
 * and any other scheme goes to the system as a browsable VIEW intent. Page start and progress
 * reach the host only when it is a WebActivity. Pause, resume and destroy are passed on to the
 * WebView, and handleBack lets the host send back presses through the page history.
 */
package com.sydetec.miss.weather.core.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sydetec.miss.weather.AppUtils;
import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.WebActivity;
import com.sydetec.miss.weather.databinding.FragmentWebBinding;
import com.sydetec.suandroidbase.utils.ShareUtils;

public class WebFragment extends BaseScreenFragment {
    private FragmentWebBinding binding;
    private WebView webView;

    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // url stays null when the fragment is created without arguments.
            url = getArguments().getString("param_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false);
        webView = binding.webView;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings setting = webView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);

        setting.setPluginState(WebSettings.PluginState.ON);
        // 取消缩放按钮
        setting.setDisplayZoomControls(false);
        // 设置可以访问文件
        setting.setAllowFileAccess(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (getActivity() instanceof WebActivity) {
                    ((WebActivity) getActivity()).startProgress(0);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself; returning
                // true means the fragment has handled the link and the WebView stays on its page.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else if (url.startsWith("lifelyus://")) {
                    // The installed check chooses between opening the link in that app and opening
                    // the market with the given utm query.
                    if (AppUtils.isLifelyInstalled(MissWeatherApplication.getContext().getPackageManager())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ShareUtils.openMarket(MissWeatherApplication.getContext(),
                                "utm_medium=draw&utm_source=missweather");
                    }
                    return true;
                } else {
                    // Adding CATEGORY_BROWSABLE and clearing component and selector limits the
                    // intent to activities that accept browsable links, so a page cannot aim it at
                    // a specific component.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app opens this link, so it is ignored.
                    }
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (getActivity() instanceof WebActivity) {
                    ((WebActivity) getActivity()).updateProgress(newProgress);
                }
            }

        });

        // Page scripts see this as window.Bridge, and only methods annotated with
        // @JavascriptInterface, here alert, can be called.
        webView.addJavascriptInterface(new JsBridge(), "Bridge");
        webView.loadUrl(url);

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is set to null, so a later handleBack does nothing and returns false.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * @param canGoBack 是否允许在网页内返回
     */
    public boolean handleBack(boolean canGoBack) {
        // Example: with canGoBack true and page history present, the WebView goes back and true is
        // returned. Otherwise the host activity is finished and false is returned.
        if (webView != null) {
            if (canGoBack && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                getActivity().finish();
            }
        }
        return false;
    }

    @Override
    public String getScreenName() {
        return "wap";
    }

    @Override
    public boolean isSendScreenName() {
        return true;
    }

    public class JsBridge {
        @JavascriptInterface
        public void alert(String title, String message) {
            // Only the message is shown; the title argument is not used.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
