/*
 * Shows a full-screen WebView built in code and loads the URL passed in the Aciton_Value extra,
 * spelled exactly as the splash sends it.
 */
package xyz.brasarix.hongbao.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bare WebView becomes the only child of the content root, which is where the tests
        // and the launcher look it up.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("Aciton_Value"));
    }
}
