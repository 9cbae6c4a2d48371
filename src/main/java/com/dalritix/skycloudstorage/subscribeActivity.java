/*
 * Shows the premium plans with prices derived from MainActivity's store price data, lets the user
 * pick one of four plan cards, and starts payment for the chosen one. Cards 1 and 2 hand a product
 * id to MainActivity.showProducts. Cards 3 and 4 request a Stripe checkout session from the server
 * and present a PaymentSheet. A completed payment updates the user's local database row to the
 * premium account type, posts a notification and returns to MainActivity. The chosen card is held
 * in selected_pachage, which the pay button reads on each click.
 */
package com.dalritix.skycloudstorage;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.ui.AppBarConfiguration;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Handler;
import com.dalritix.skycloudstorage.databinding.ActivitySubscribeBinding;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class subscribeActivity extends AppCompatActivity {
    private static final String TAG = "subscribeActivity";
    private AppBarConfiguration appBarConfiguration;
    private ActivitySubscribeBinding binding;
    PaymentSheet paymentSheet;
    int pid;

    RelativeLayout monthly, oneyear, monhly_upgrade;

    /**
     * 0 means no card has been chosen, so the pay button does nothing. 1 and 2 go to the store
     * products, and 3 and 4 go to Stripe.
     */
    int selected_pachage = 0;


    /**
     * Filled from the checkout session reply just before the sheet is presented.
     */
    String paymentIntentClientSecret;
    PaymentSheet.CustomerConfiguration customerConfig;
    PaymentSheet.CustomerConfiguration customerConfig1;

    String email = null;
    String userid = null;
    String username = null;

    FeedReaderDbHelper dbHelper ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySubscribeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View parentLayout = findViewById(android.R.id.content);
        // Extras are optional. Without them, email, userid and username stay null and are sent as
        // the text "null" in the checkout URL.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            email = bundle1.getString("email");
            userid = bundle1.getString("userid");
            username = bundle1.getString("username");
        }

        // Built in onCreate because PaymentSheet registers for an activity result, which has to
        // happen before the activity starts. Its results go to onPaymentSheetResult.
        paymentSheet = new PaymentSheet(this, this::onPaymentSheetResult);

        TextView priceEverymonth = findViewById(R.id.monthly_price);
        TextView priceEverymonth1 = findViewById(R.id.price_everymonth);
        TextView oldpriceyearly = findViewById(R.id.oldpriceyearly);
        TextView yearlymp1 = findViewById(R.id.yearlymp1);
        TextView yearlyMp = findViewById(R.id.yearlyMp);
        TextView oldprice = findViewById(R.id.oldprice);
        TextView monthprice = findViewById(R.id.monthprice);
        TextView yearprice = findViewById(R.id.yearprice);
        TextView oldpriceym = findViewById(R.id.oldpriceym);
        TextView oldpricem = findViewById(R.id.oldpricem);
        String monthlypricestring = getString(R.string.monthlypricestring);
        String yearlypricestring = getString(R.string.yearlypricestring);
        // Both price arrays hold the display price at index 0 and the price in micros at index 1.
        priceEverymonth1.setText(MainActivity.monthlyPriceArray.get(0)+" "+monthlypricestring);
        priceEverymonth.setText(MainActivity.monthlyPriceArray.get(0));

        // Store prices come in micros
        long monthlyap = Long.parseLong(MainActivity.monthlyPriceArray.get(1))/1000000;
        // Integer division truncates, so a micros value of 4990000 gives 4, and this
        // struck-through price reads as the symbol followed by 7.0.
        oldprice.setText(MainActivity.symbol+String.valueOf((double) (monthlyap + 3)));
        oldprice.setPaintFlags(priceEverymonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldpricem.setText(MainActivity.symbol+String.valueOf((double) (monthlyap + 4)));
        oldpricem.setPaintFlags(priceEverymonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        yearlymp1.setText(MainActivity.yearlyPriceArray.get(0)+" "+yearlypricestring);
        yearlyMp.setText(MainActivity.yearlyPriceArray.get(0));


        // A micros value of 39990000 gives 39, so the struck-through yearly prices show 74.0 and
        // 75.0.
        long yearlyap = Long.parseLong(MainActivity.yearlyPriceArray.get(1))/1000000;

        // These are the amounts sent to Stripe for cards 3 and 4. With monthlyap at 4 and yearlyap
        // at 39, they are 5.23 and 40.99.
        double monthlyPrice = monthlyap + 1.23;
        double yearlyPrice = yearlyap + 1.99;


        oldpriceyearly.setText(MainActivity.symbol+String.valueOf((double) (yearlyap + 35)));

        oldpriceyearly.setPaintFlags(oldpriceyearly.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldpriceym.setText(MainActivity.symbol+String.valueOf((double) (yearlyap + 36)));
        oldpriceym.setPaintFlags(oldpriceym.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        monthprice.setText(MainActivity.symbol+String.valueOf(monthlyPrice));
        yearprice.setText(MainActivity.symbol+String.valueOf(yearlyPrice));
        Button paybutton = binding.paybutton;

        paybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cards 1 and 2 go through MainActivity.showProducts with a product id. Cards 3
                // and 4 pass the computed price and MainActivity's currency to
                // presentPaymentSheet.
                if(selected_pachage==1){
                    MainActivity.showProducts("monthly_premium");
                }else if(selected_pachage==2){
                    MainActivity.showProducts("new_premium");
                }else if(selected_pachage==3){
                        pid = 1;
                        presentPaymentSheet(String.valueOf(monthlyPrice), MainActivity.pcurrency);

                }else if(selected_pachage==4){
                        pid = 2;
                        presentPaymentSheet(String.valueOf(yearlyPrice), MainActivity.pcurrency);

                }


            }
        });

        RelativeLayout yearly = binding.yearly;
        // The card listeners refer to monhly_upgrade, monthly and oneyear, which are assigned
        // further down. This works because no click can arrive before onCreate has finished
        // assigning them.
        yearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_pachage = 2;

                // The pay button mirrors the chosen card's price text, and the other three cards
                // are reset to roundthree before this one is highlighted.
                String buttonText = binding.yearlymp1.getText().toString();
                paybutton.setText(buttonText);
                monhly_upgrade.setBackgroundResource(R.drawable.roundthree);
                monthly.setBackgroundResource(R.drawable.roundthree);
                oneyear.setBackgroundResource(R.drawable.roundthree);
                yearly.setBackgroundResource(R.drawable.round_highlight);

            }
        });


        // binding.monthly backs the store-billed monthly card (selection 1), while binding.month
        // below backs the Stripe monthly card (selection 3).
        monhly_upgrade = binding.monthly;
        monhly_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_pachage = 1;
                String buttonText = binding.priceEverymonth.getText().toString();
                paybutton.setText(buttonText);
                yearly.setBackgroundResource(R.drawable.roundthree);
                monthly.setBackgroundResource(R.drawable.roundthree);
                oneyear.setBackgroundResource(R.drawable.roundthree);
                monhly_upgrade.setBackgroundResource(R.drawable.round_highlight);
            }
        });

        monthly = binding.month;
        monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_pachage = 3;
                paybutton.setText(MainActivity.symbol+String.valueOf(monthlyPrice));
                oneyear.setBackgroundResource(R.drawable.roundthree);
                yearly.setBackgroundResource(R.drawable.roundthree);
                monhly_upgrade.setBackgroundResource(R.drawable.roundthree);
                monthly.setBackgroundResource(R.drawable.round_highlight);
            }
        });


        oneyear = binding.oneyear;
        oneyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_pachage = 4;

                yearly.setBackgroundResource(R.drawable.roundthree);
                monhly_upgrade.setBackgroundResource(R.drawable.roundthree);
                monthly.setBackgroundResource(R.drawable.roundthree);
                paybutton.setText(MainActivity.symbol+String.valueOf(yearlyPrice));
                oneyear.setBackgroundResource(R.drawable.round_highlight);

            }
        });

        TextView magic_button = findViewById(R.id.magic_btn);

        magic_button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.newarrow, 0);
        // Pivots at the view's top-left corner and runs for 180 ms each time the panel is shown.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        scaleAnimation.setDuration(180);
        magic_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout linear = findViewById(R.id.magic_layout);
                // Each tap toggles the panel, and the animation plays only when the panel becomes
                // visible.
                if (linear.getVisibility() == View.VISIBLE) {
                    linear.setVisibility(View.GONE);
                } else {
                    linear.setVisibility(View.VISIBLE);
                    linear.startAnimation(scaleAnimation);
                }
            }
        });

    }


    /**
     * Receives every PaymentSheet outcome. Only Completed changes state; Canceled and Failed are
     * just logged and leave the user on this screen.
     */
    private void onPaymentSheetResult(final PaymentSheetResult paymentSheetResult) {
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            Log.d(TAG, "Canceled");
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            Log.e(TAG, "Got error: ", ((PaymentSheetResult.Failed) paymentSheetResult).getError());
        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            Log.d(TAG, "Completed");
            ContentValues values = new ContentValues();
            dbHelper = new FeedReaderDbHelper(this);
            // This handle is used for the update below and closed right after it.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Calendar calendar = Calendar.getInstance();
            Date nowDate = calendar.getTime();
            // The expiry is one calendar year after the payment time, whichever card was paid.
            // Both dates are written as day/month, a space, then the four-digit year.
            calendar.add(Calendar.YEAR, 1);
            Date yearFromNow = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM yyyy");
            String formattedNowDate = sdf.format(nowDate);
            String formattedYearFromNow = sdf.format(yearFromNow);

            // Account type 3 is written to the row whose userId matches
            // MainActivity.useraccountId. If no row matches, nothing changes.
            values.put("accountType", 3);
            values.put("premiumStarted", formattedNowDate);
            values.put("premiumExpire", formattedYearFromNow);
            db.update("sCloud_user", values, "userId=?",
                    new String[]{MainActivity.useraccountId});
            db.close();

            // Posts on the "uploads" channel with id 1, so a later notification with the same id
            // replaces this one.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "uploads")
                    .setSmallIcon(R.drawable.ic_cloud)
                    .setContentTitle("Upgrade successful")
                    .setContentText("All Premium features are now unlocked.")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            notificationManager.notify(1, builder.build());
            // Starting MainActivity and then finishing removes this subscription screen from the
            // back stack.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Pops the current back stack entry, then swaps the fragment in
     * nav_host_fragment_content_main. The commit schedules the change rather than applying it at
     * once.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().popBackStack();
        transaction.replace(R.id.nav_host_fragment_content_main, fragment);
        transaction.commit();
    }


    /**
     * The pid parameter carries the price string, which is sent as both productId and price along
     * with the currency code and the user's details.
     */
    private void presentPaymentSheet(String pid, Currency currency) {
        String url = "https://files.example/skycloudnew1/stripe/stripe-php/stripe-php-master/checkoutsession.php?"
                + "productId=" + pid + "&price=" + pid + "&email=" + email + "&userid=" + userid + "&username=" + username;

        // Kept for the failure handler, which logs it.
        final String curl = url;

        Fuel.INSTANCE.post("https://files.example/skycloudnew1/stripe/stripe-php/stripe-php-master/checkoutsession.php?"
                + "productId=" + pid + "&currency=" + currency + "&price=" + pid + "&email=" + email
                + "&userid=" + userid + "&username=" + username, null).responseString(new Handler<String>() {
            @Override
            public void success(String s) {
                try {

                    // The reply must hold customer, ephemeralKey, paymentIntent and
                    // publishableKey. Any missing key lands in the catch below, so no sheet is
                    // shown.
                    final JSONObject result = new JSONObject(s);

                    customerConfig = new PaymentSheet.CustomerConfiguration(
                            result.getString("customer"),
                            result.getString("ephemeralKey")
                    );
                    paymentIntentClientSecret = result.getString("paymentIntent");
                    // The publishable key from the server is set before presenting, since the
                    // sheet reads it from PaymentConfiguration.
                    PaymentConfiguration.init(
                            getApplicationContext(),
                            result.getString("publishableKey")
                    );

                    PaymentSheet.Configuration cc = new PaymentSheet.Configuration.Builder("sCloud").customer(customerConfig).build();
                    // The outcome arrives later in onPaymentSheetResult.
                    paymentSheet.presentWithPaymentIntent(
                            paymentIntentClientSecret, cc
                    );
                    Log.d(TAG, "bullshit" + "yes" + result.getString("publishableKey"));


                } catch (JSONException e) {
                    Log.d(TAG, "bullshit");
                }
            }

            // A network or HTTP failure is only logged, together with the request URL, and the
            // user stays on this screen.
            @Override
            public void failure(FuelError fuelError) {
                Log.d(TAG, "bullshit" + fuelError);
                Log.d(TAG, "bullshitlog:" + curl);
            }
        });
    }


}
