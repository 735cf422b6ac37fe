/*
 * Shows a web page whose address and optional title arrive as intent extras, read both at creation
 * and by onNewIntent. Clicked links load inside the same WebView, and both the title back button
 * and the back key step back through its history before closing with a fade.
 */
package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;

public class WebActivity extends BaseActivity {

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets this WebView load the clicked URL itself.
                return false;
            }
        });
        loadUrlFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadUrlFromIntent(intent);
    }

    private void loadUrlFromIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        // An empty or missing url leaves the page and title as they were.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            String loadTitle = "";
            // With no title extra, the title shown is whatever getTitle reports right after
            // loadUrl is called.
            if (TextUtils.isEmpty(title)) {
                loadTitle = webView.getTitle();
            } else {
                loadTitle = title;
            }
            tvPublicTitle.setText(loadTitle);
        }
    }

    @OnClick(R.id.ib_public_left)
    public void onClick() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        // Steps back one page while history exists; only with none left does the activity close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithTransition();
        }
    }

    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }
}
