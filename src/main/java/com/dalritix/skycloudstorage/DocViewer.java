package com.dalritix.skycloudstorage;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dalritix.skycloudstorage.databinding.ScloudWebviewBinding;

/**
 * Shows a stored document (extra imageUrl) in a WebView, titled with the name after the last '/'
 * of extra imageName. DocumentsFragment starts it with the same extras as ImageViewerActivity.
 */
public class DocViewer extends AppCompatActivity {

    private ScloudWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScloudWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String imageUrl = getIntent().getStringExtra("imageUrl");
        String imageName = getIntent().getStringExtra("imageName");
        if (imageName != null) {
            setTitle(imageName.substring(imageName.lastIndexOf('/') + 1));
        }

        // Links in the document open in this view rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        if (imageUrl != null) {
            binding.webView.loadUrl(imageUrl);
        }
    }
}
