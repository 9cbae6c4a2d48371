package com.dalritix.skycloudstorage;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalritix.skycloudstorage.databinding.ImageviewerscrollBinding;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows one stored image (extra imageUrl) with its name (extra imageName). The other extras that
 * the callers pass (userid, accesstoken, imagegalleryUrls) are not needed to show it.
 */
public class ImageViewerActivity extends AppCompatActivity {

    private ImageviewerscrollBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageviewerscrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout brings its own toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        String imageUrl = getIntent().getStringExtra("imageUrl");
        String imageName = getIntent().getStringExtra("imageName");
        if (imageName == null) {
            imageName = imageUrl;
        }
        // The callers pass the full URL as the name, so only the part after the last '/' shows.
        String name = imageName == null ? "" : imageName.substring(imageName.lastIndexOf('/') + 1);
        binding.toolbar.setTitle(name);
        binding.toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.idIndexGalleryItemText.setText(name);

        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.videoround)
                .error(R.drawable.videonew96)
                .into(binding.idIndexGalleryItemImage);
    }

    /**
     * Copies the file at url into the device's public Downloads folder under the name after the
     * last '/' and then shows downloadcomplete. The copy runs on the calling thread.
     */
    public static void DownloadFile(String url, int pos, Context context) throws IOException {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!path.exists()) {
            path.mkdirs();
        }
        String fileName = new File(url).getName();
        Log.d("ANDRO_ASYNC", pos + ": " + fileName);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream input = new BufferedInputStream(connection.getInputStream());
             OutputStream output = new FileOutputStream(new File(path, fileName))) {
            byte[] data = new byte[1024];
            int read;
            while ((read = input.read(data)) != -1) {
                output.write(data, 0, read);
            }
            output.flush();
        } finally {
            connection.disconnect();
        }

        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, R.string.downloadcomplete, Toast.LENGTH_SHORT).show());
    }
}
