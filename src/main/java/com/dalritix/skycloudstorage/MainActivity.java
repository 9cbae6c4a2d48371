package com.dalritix.skycloudstorage;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: toolbar, drawer, bottom navigation and the navigation host the fragments are
 * shown in. Its statics hold the stored account, the store prices and the file operations that the
 * fragments and adapters call.
 */
public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener {
    public static Activity activity;
    public static String useraccountId;
    public static String accessTokenSession;
    public static List<String> monthlyPriceArray = new ArrayList<>();
    public static List<String> yearlyPriceArray = new ArrayList<>();
    public static String symbol;
    public static Currency pcurrency;
    static String lastfragment;
    static BillingClient billingClient;
    static final Map<String, ProductDetails> products = new HashMap<>();
    private static final String API = "https://storage.example/api/api.php";
    NavController navController;
    DrawerLayout drawer;
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first: the fragments restored by super.onCreate already read the account through it.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String[] details = getuserAccountDetails();
        useraccountId = details[3];
        accessTokenSession = details[5];

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        navController = navHostFragment.getNavController();
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        // My account and Refer a friend hide the bottom bar and fab as they open; the other
        // screens have them.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            findViewById(R.id.fab).setVisibility(View.VISIBLE);
            findViewById(R.id.bottomAppBar).setVisibility(View.VISIBLE);
        });

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationApiHelper.createNotificationChannel("uploads",
                    "Uploads", NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) NotificationApiHelper.getSystemService(this, NotificationManager.class))
                    .createNotificationChannel(channel);
        }
        setupBilling();

        // A search started from a screen of an earlier instance: show that screen again, which
        // reads the query from this activity's intent.
        if (Intent.ACTION_SEARCH.equals(getIntent().getAction()) && destinationOf(lastfragment) != 0) {
            navController.navigate(destinationOf(lastfragment));
        }
    }

    /**
     * A search while this activity is on top: the shown fragment is created again and reads the
     * query from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            setIntent(intent);
            int current = navController.getCurrentDestination().getId();
            navController.navigate(current, null, new NavOptions.Builder().setPopUpTo(current, true).build());
        }
    }

    public static void recordlastfragment(String name) {
        lastfragment = name;
    }

    private static int destinationOf(String name) {
        if ("Documents".equals(name)) {
            return R.id.navigation_documents;
        } else if ("Music".equals(name)) {
            return R.id.navigation_music;
        } else if ("Photos".equals(name)) {
            return R.id.navigation_photos;
        } else if ("Videos".equals(name)) {
            return R.id.navigation_videos;
        }
        return 0;
    }

    /**
     * Shows the bottom navigation's item i.
     */
    @Override
    public void changeFragment(int i) {
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(i).getItemId());
    }

    /**
     * Settings opens from every screen whose menu shows it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.appsettings) {
            startActivity(new Intent(this, Settings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drawer items (nav_myaccount, nav_share) open the destination of the same id.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        drawer.closeDrawers();
        return NavigationUI.onNavDestinationSelected(menuItem, navController);
    }

    /**
     * The stored account (row _id 1 of sCloud_user): 0 email, 1 username, 2 accountType, 3 userId,
     * 4 accountCreateDate, 5 accessToenSession, 6 sCloudEnabled, 7 premiumStarted, 8 premiumExpire,
     * 9 subscription_status, 10 account_verified, 11 twofa_status, 12 twofa_q, 13 _id. Entries
     * stay null when there is no such row.
     */
    public static String[] getuserAccountDetails() {
        String[] columns = {"email", "username", "accountType", "userId", "accountCreateDate",
                "accessToenSession", "sCloudEnabled", "premiumStarted", "premiumExpire",
                "subscription_status", "account_verified", "twofa_status", "twofa_q", "_id"};
        String[] details = new String[columns.length];
        FeedReaderDbHelper mDbHelper = new FeedReaderDbHelper(activity);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query("sCloud_user", columns, "_id = ?", new String[]{"1"}, null, null, null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < columns.length; i++) {
                details[i] = cursor.getString(i);
            }
        }
        cursor.close();
        db.close();
        return details;
    }

    public String getuid() {
        return getuserAccountDetails()[3];
    }

    /**
     * Shows a snackbar when the device has no connected network.
     */
    public void checkinternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Snackbar.make(findViewById(android.R.id.content), "No internet connection", Snackbar.LENGTH_LONG).show();
        }
    }

    public LoginResponse parse(StringBuilder response) {
        return new LoginResponse();
    }

    /**
     * Tells the server to end this device's session, removes the stored account and returns to
     * the sign-in screens. The local account is removed even when the server cannot be reached.
     */
    public void RemoveUserFromServer() {
        final String[] details = getuserAccountDetails();
        new Thread(new Runnable() {
            @Override
            public void run() {
                post("RemoveDevice", details[3], details[5], details[6], "{\"Id\":" + JSONObject.quote(details[3]) + "}");
                SQLiteDatabase db = new FeedReaderDbHelper(MainActivity.this).getWritableDatabase();
                db.delete("sCloud_user", null, null);
                db.close();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, Main1Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Blocks until the server answers, so callers run it where they can wait. file and dest are
     * the paths after "showthisfile=" of the entry and of the destination folder.
     */
    public static boolean Movethisfile(String file, String dest, String sCloudFlag, String token, String uid) {
        String json = "{\"Filename\":" + JSONObject.quote(file) + ",\"Destination\":" + JSONObject.quote(dest)
                + ",\"Id\":" + JSONObject.quote(uid) + "}";
        return "1".equals(post("Move", uid, token, sCloudFlag, json));
    }

    /**
     * Renames the entry whose listing URL is entryUrl; the caller updates its own lists.
     */
    public static void renameFolder(final String newName, final String entryUrl) {
        final String[] details = getuserAccountDetails();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = "{\"Filename\":" + JSONObject.quote(entryUrl) + ",\"newName\":" + JSONObject.quote(newName)
                        + ",\"Id\":" + JSONObject.quote(details[3]) + "}";
                Log.d("rename", "result: " + post("Rename", details[3], details[5], details[6], json));
            }
        }).start();
    }

    /**
     * POSTs a JSON body to the API call and returns the reply's "result", or null when the request
     * fails. Runs on the calling thread.
     */
    static String post(String call, String uid, String token, String sCloudFlag, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apiUrl(call, uid, token, sCloudFlag)).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; utf-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(json.getBytes("utf-8"));
            }
            return readResult(conn);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String apiUrl(String call, String uid, String token, String sCloudFlag) throws IOException {
        return API + "?AccountId=" + URLEncoder.encode(String.valueOf(uid), "utf-8") + "&" + call + (call.contains("=") ? "" : "=1")
                + ("1".equals(sCloudFlag) ? "&sCloud=1" : "")
                + "&AccessToken=" + URLEncoder.encode(String.valueOf(token), "utf-8");
    }

    private static String readResult(HttpURLConnection conn) throws IOException, JSONException {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = br.readLine()) != null) {
                response.append(responseLine.trim());
            }
            return new JSONObject(String.valueOf(response)).getString("result");
        }
    }

    /**
     * Uploads the file of a content or file URI (given as text) into the current folder. Blocks
     * until the server answers; the caller reloads its list afterwards.
     */
    public static void uploadFileNew(String uri, String mode, String sCloudFlag, int isfolder, String folder,
                                     int accountType, ListView list, View view) {
        Uri u = Uri.parse(uri);
        String name = u.getLastPathSegment();
        try (Cursor cursor = activity.getContentResolver().query(u, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.d("uploader", "no display name for " + uri);
        }
        try (InputStream in = activity.getContentResolver().openInputStream(u)) {
            upload(in, name, sCloudFlag, isfolder, folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file at a device path (as getPath returns it). Blocks until the server answers.
     */
    public static void uploadFile(String path, String mode, String sCloudFlag, int isfolder, String folder, int accountType) {
        try (InputStream in = new FileInputStream(path)) {
            upload(in, new File(path).getName(), sCloudFlag, isfolder, folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The top folder of the screen the upload starts from (recordlastfragment), so the file lands
     * where the user is; "1" (elsewhere) lets the server file it by its type.
     */
    private static String uploadTop() {
        if ("Documents".equals(lastfragment)) {
            return "Files";
        } else if ("Music".equals(lastfragment)) {
            return "Audio";
        } else if ("Photos".equals(lastfragment)) {
            return "Images";
        } else if ("Videos".equals(lastfragment)) {
            return "Video";
        }
        return "1";
    }

    /**
     * Sends the bytes as a multipart form into the top folder of the current screen, inside the
     * named subfolder when isfolder is 1.
     */
    private static boolean upload(InputStream in, String fileName, String sCloudFlag, int isfolder, String folder) {
        String boundary = "sCloud" + System.currentTimeMillis();
        try {
            URL url = new URL(apiUrl("Upload=" + uploadTop(), useraccountId, accessTokenSession, sCloudFlag) + "&subfolder=" + isfolder
                    + "&subfoldername=" + URLEncoder.encode(String.valueOf(folder), "utf-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + fileName.replace("\"", "") + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
                os.write(("\r\n--" + boundary + "--\r\n").getBytes("utf-8"));
            }
            String result = readResult(conn);
            Log.d("uploader", fileName + " result: " + result);
            return "1".equals(result);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The device path of a file or media URI, or null when the provider gives none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                Log.d("getPath", "no path for " + uri);
            }
        }
        return null;
    }

    public static void verifyStoragePermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Connects to the store and reads the two subscriptions' prices into monthlyPriceArray and
     * yearlyPriceArray (0 formatted price, 1 price in micros), symbol and pcurrency.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this)
                .setListener((billingResult, purchases) -> Log.d("billing", "purchase flow ended: " + billingResult.getResponseCode()))
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                for (String id : Arrays.asList("monthly_premium", "new_premium")) {
                    productList.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
                }
                billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
                        (result, detailsList) -> {
                            for (ProductDetails details : detailsList) {
                                ProductDetails.PricingPhase phase = details.getSubscriptionOfferDetails().get(0)
                                        .getPricingPhases().getPricingPhaseList().get(0);
                                List<String> prices = new ArrayList<>();
                                prices.add(phase.getFormattedPrice());
                                prices.add(String.valueOf(phase.getPriceAmountMicros()));
                                products.put(details.getProductId(), details);
                                if (details.getProductId().equals("monthly_premium")) {
                                    monthlyPriceArray = prices;
                                } else if (details.getProductId().equals("new_premium")) {
                                    yearlyPriceArray = prices;
                                }
                                pcurrency = Currency.getInstance(phase.getPriceCurrencyCode());
                                symbol = pcurrency.getSymbol();
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Starts the store's purchase flow for the subscription; does nothing before its details
     * have arrived.
     */
    public static void showProducts(String productId) {
        ProductDetails details = products.get(productId);
        if (details == null) {
            return;
        }
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build();
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params))
                .build());
    }

    /**
     * Posts the string resource as a notification on the "uploads" channel.
     */
    public void triggerNotification(int stringRes) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "uploads")
                .setSmallIcon(R.drawable.ic_cloud)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(stringRes))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(stringRes, builder.build());
    }

    /**
     * Shares the app's store link, with this account as the referrer, through a chooser.
     */
    public void triggerShare() {
        String[] details = getuserAccountDetails();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalritix.skycloudstorage&referrer="
                + details[3] + "%3D" + details[1]);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.sharethis)));
    }
}
