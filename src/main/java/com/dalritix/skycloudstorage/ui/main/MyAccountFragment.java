/*
 * Shows the signed-in user's account details, taken from a string array that MainActivity
 * supplies, and lets the user set a two-factor question and answer. onCreateView fills the views
 * and wires the buttons. The dialog's update button starts a thread that calls updatetwofa, which
 * POSTs JSON to the remote API. On a nonzero result it closes the dialog and calls updatedb to
 * record the question and the 2FA flag in the local sCloud_user table. The static fields
 * newtwofa_question and twofaUpdated carry values between the click handler, the request and
 * updatedb, and every instance shares them. Two static helpers turn a timestamp in seconds or
 * milliseconds into relative text such as "3 hours ago".
 */
package com.dalritix.skycloudstorage.ui.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalritix.skycloudstorage.FeedReaderDbHelper;
import com.dalritix.skycloudstorage.MainActivity;
import com.dalritix.skycloudstorage.R;
import com.dalritix.skycloudstorage.databinding.FragmentMyAccountBinding;
import com.dalritix.skycloudstorage.subscribeActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountFragment extends Fragment {
    private FragmentMyAccountBinding binding;
    TextView twofaupdatedt;
    /**
     * Millisecond units used by getTimeAgo; the largest, DAY_MILLIS, is 86,400,000 and 48 *
     * HOUR_MILLIS is 172,800,000, both within int range, and each is widened to long when compared
     * with a long difference.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
   /**
    * Static, so it is shared by all instances; updatetwofa writes it on a background thread and
    * returns it.
    */
   static boolean twofaUpdated;
    String myuid;
    LocalDate date=null;
    String newtwofa_answer;
    Button Deletemyaccount;
    /**
     * Built in onCreateView for each new view and dismissed in onDestroyView; updatetwofa cancels
     * it when the server accepts the update.
     */
    Dialog twofa_diolog;
    FeedReaderDbHelper dbHelper;
    SimpleDateFormat dateForm;
Button signout;
    String useraccountId;
    String str;
    String[] userDetails;
    TextView acctype,premiumExpire,premiumStarted,cloudused,rcreateddate,username,text1;
    static String userEmail;
    String userName;
    String SearchQuery;
    String checkidfsCloud;
    String spaceUsed;
    String checkscloud,checkerror;
    String musicUrl,musicspaceused;
    String currentString;
    BillingClient billingClient;
    String subscription_status;
    String dbid;
    /**
     * Static so that updatedb, which runs after the request, can read the question the click
     * handler captured.
     */
    static String newtwofa_question;
    String fileName_folder;
    String fileTime;
    String accessTokenSession,accountType,accountcreated,account_verified,createddate;
    private MainViewModel mViewModel;
    /**
     * Plain factory with no arguments bundle; all data comes from the host activity at view
     * creation.
     */
    public static MyAccountFragment newInstance() {
        return new MyAccountFragment();
    }
    View root;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MainViewModel mViewModel =
                new ViewModelProvider(this).get(MainViewModel.class);
         // Existing children of the container are removed first; the binding is then inflated with
         // attachToRoot false, so the fragment manager adds the returned root itself.
         container.removeAllViews();

        binding = FragmentMyAccountBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        TextView useremail= binding.useremail;
        TextView username= binding.username;
        TextView accountcreated= binding.accountcreated;
        TextView acctype= binding.acctype;
        TextView acctype2= binding.acctype2;

        TextView cverified= binding.cverified;
        twofaupdatedt= binding.twofaupdatedt;
        ImageView king= binding.king;
        SwitchCompat twofa_switch= binding.switch1;
        TextView secureuracc= binding.secureuracc;
        premiumExpire= binding.premiumExpires;
        Button removeDevice= binding.removeDevice;
        Button upgrade= binding.upgrade;
            // The host must be MainActivity: the cast supplies the uid and the activity whose
            // RemoveUserFromServer is called below and from the remove-device button.
            final MainActivity activity = (MainActivity)getActivity();
         myuid = activity.getuid();
        // Indices read in this class: 0 email, 1 name, 2 account-type code, 3 user id, 4 creation
        // time, 5 access token, 6 source flag, 8 renewal time, 9 subscription status, 10 verified
        // flag, 11 2FA flag, 12 stored 2FA question, 13 local row id.
        userDetails = MainActivity.getuserAccountDetails();
        // The activity's fab and bottom app bar are hidden while this screen is shown; nothing in
        // this class makes them visible again.
        getActivity().findViewById(R.id.fab).setVisibility(View.GONE);
        getActivity().findViewById(R.id.bottomAppBar).setVisibility(View.GONE);
        setupMenu();
        String Verified="Verified";
        String Email=userDetails[0];
        // Integer.parseInt throws NumberFormatException on a null or non-numeric flag, and nothing
        // here catches it; only the value 1 adds the "Verified" label.
        if (Integer.parseInt(userDetails[10]) ==1){
            useremail.setText(userDetails[0]);
            cverified.setText(Verified);
        }else{
            useremail.setText(userDetails[0]);
        }
        username.setText(userDetails[1]);
        // A null renewal value makes the activity remove the user from the server, and the next
        // check also hides the renewal view.
        if (userDetails[8] ==null){
            activity.RemoveUserFromServer();
        }
        // Null, empty or "0" means there is no renewal date, so the renewal view is hidden.
        if (userDetails[8] ==null || userDetails[8].equals("") || userDetails[8].equals("0")){
            premiumExpire.setVisibility(View.GONE);
        }else{
            // Only the status "active" fills the renewal view; any other status leaves it visible
            // with its layout text.
            if ("active".equals(userDetails[9])){
                Drawable drawable = getResources().getDrawable(R.drawable.username4);
                premiumExpire.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                String dateres = userDetails[8];
                dateForm = new SimpleDateFormat("MM-dd");
                Date date1=new Date();
                System.out.println(date1);
                String covertedTime = null;
                try {
                    // The value is read as Unix seconds, so "1700000000" becomes 1700000000000 ms
                    // before MM-dd-yyyy formatting; a value that does not parse is shown
                    // unchanged.
                    long millisecond = Long.valueOf(userDetails[8]) * 1000;
                    Date date = new java.util.Date(millisecond);
                    SimpleDateFormat sdf2 = new java.text.SimpleDateFormat("MM-dd-yyyy");
                    String dateString = sdf2.format(date);
                    covertedTime = dateString;

                } catch (NumberFormatException e) {
                    covertedTime = userDetails[8];
                }
                premiumExpire.setText("Renews on:\n" + covertedTime);
                Calendar now = new GregorianCalendar();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    now.setTime(date1);
                    Calendar today = Calendar.getInstance();
                    if (today.after(now)) {
                        Log.e("date", "PREMIUM DATE HAS NOW EXPIRED");
                        upgrade.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("date", "PREMIUM DATE IS STILL VALID");
                        upgrade.setVisibility(View.GONE);
                    }
                }

            }

        }





        String convertedTime = null;
        try {
            // The creation time uses the same rule: numeric seconds are formatted as MM-dd-yyyy,
            // and any other text is shown as stored.
            long millisecond = Long.valueOf(userDetails[4]) * 1000;
            Date date = new Date(millisecond);
            SimpleDateFormat sdf2 = new java.text.SimpleDateFormat("MM-dd-yyyy");
            convertedTime = sdf2.format(date);
        }catch(NumberFormatException e) {
            convertedTime = userDetails[4];
        }
        accountcreated.setText(convertedTime);
        BottomNavigationView navView = root.findViewById(R.id.bottomNavigationView);
        View decorView = getActivity().getWindow().getDecorView();
        acctype2.setTypeface(Typeface.DEFAULT_BOLD);
        String accounttype ="";
        // Only the code "3" counts as premium; every other value shows the free label, keeps the
        // upgrade button and hides the crown icon.
        if ("3".equals(userDetails[2])) {
            accounttype = getString(R.string.premium);
            acctype2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            upgrade.setVisibility(View.GONE);
        }
        else{
            accounttype = getString(R.string.free);
            upgrade.setVisibility(View.VISIBLE);
            king.setVisibility(View.GONE);
        }
        // Index 6 is "0" or "1" here, and the same value picks the request URL in updatetwofa; any
        // other value leaves the layout's default text.
        if ("0".equals(userDetails[6])) {
            acctype2.setText(accounttype+" (My life)");
        }
        if ("1".equals(userDetails[6])) {
            acctype2.setText(accounttype);
        }
        // Like the verified flag, this parse throws on non-numeric input; when the flag is not 1
        // the switch keeps its layout state.
        if (Integer.parseInt(userDetails[11]) ==1) {
            twofa_switch.setChecked(true);
            secureuracc.setText("Your account is using 2FA");
        }

        // The dialog is built on every view creation and kept in a field, so updatetwofa can
        // close it after a successful update.
        twofa_diolog = new Dialog(getContext());
        twofa_diolog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        twofa_diolog.setContentView(R.layout.twofa);
        twofa_diolog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        twofa_diolog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // These views live in the dialog's own layout, so they are found through the dialog rather
        // than the binding; the click handlers below capture them.
        EditText twofaq1= twofa_diolog.findViewById(R.id.twofaq);
        EditText mytwofaanswer= twofa_diolog.findViewById(R.id.myanswertxtbox);
        Button updatetwofa= twofa_diolog.findViewById(R.id.updatetwofa);
        updatetwofa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the answer is checked for emptiness, so an empty question is still sent and
                // saved.
                newtwofa_question=twofaq1.getText().toString().trim();
                newtwofa_answer=mytwofaanswer.getText().toString().trim();
                if (newtwofa_answer.length() > 0){
                    // The request runs off the main thread, where Android refuses network I/O.
                    new Thread(() -> {
                        // Index 6 is passed as the source flag and index 5 as the access token;
                        // the fallback reads the 2FA flag again from MainActivity rather than from
                        // the array captured at view creation.
                        boolean on = MyAccountFragment.this.updatetwofa(newtwofa_question,newtwofa_answer,userDetails[6],userDetails[5],myuid)
                                || "1".equals(MainActivity.getuserAccountDetails()[11]);
                        // The switch shows 2FA on only when this update succeeded or the stored row has it on.
                        twofa_switch.post(() -> twofa_switch.setChecked(on));
                    }).start();
                }else {
                    TextView notetwofa= twofa_diolog.findViewById(R.id.notetwofa);
                    notetwofa.setText("Cannot be empty");
                }
            }
        });

        // As with any CompoundButton, a tap flips the switch before this listener runs; the dialog
        // then opens, and the switch is set again only when an update request finishes.
        twofa_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When 2FA is already on, the stored question at index 12 prefills the field; the
                // answer field is never prefilled.
                if (Integer.parseInt(userDetails[11]) ==1) {
                    twofaq1.setText(userDetails[12]);
                }
                twofa_diolog.show();
            }
        });
        upgrade.setText(getString(R.string.upgrade));
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The subscription screen gets the email, the user id from index 3 and the name as
               // extras.
               Intent intent =new Intent(getActivity(), subscribeActivity.class);
                intent.putExtra("email",userDetails[0]);
                intent.putExtra("userid",userDetails[3]);
                intent.putExtra("username",userDetails[1]);
                startActivity(intent);
            }
        });
        removeDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           Log.e("remove","yesss :");
          // The same activity call is made when the renewal value is null at view creation.
          activity.RemoveUserFromServer();
            }
        });


        return root;
    }



    /**
     * The length of the number picks a power of ten: a 10-digit value such as 1700000000 gives a
     * difference of 3 and is multiplied by 1000. Lengths that give a difference outside 1 to 6 are
     * used unchanged. Any exception leads to null.
     */
    public static CharSequence covertTimeToText(long dataDate) {

        CharSequence convTime = null;
        // scale the timestamp up to 13 digits (milliseconds)
        int valDatediff = 13 - String.valueOf(dataDate).length();
        int ms=0;
              try {
            switch (valDatediff) {
                case 1:
                    ms = 10;
                    dataDate = dataDate * ms;
                    break;
                case 2:
                    ms = 100;
                    dataDate = dataDate * ms;
                    break;
                case 3:
                    ms = 1000;
                    dataDate = dataDate * ms;
                    break;
                case 4:
                    ms = 10000;
                    dataDate = dataDate * ms;
                    break;
                case 5:
                    ms = 100000;
                    dataDate = dataDate * ms;
                    break;
                case 6:
                    ms = 1000000;
                    dataDate = dataDate * ms;
                    break;
            }
            Date currentDate = new Date();
            long diff = currentDate.getTime() - dataDate;

            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            long days = TimeUnit.MILLISECONDS.toDays(diff);

            // The checks run from smallest unit up; a time in the future gives a negative
            // difference, which passes the first test and yields a negative number of seconds.
            if (seconds < 60) {
                convTime =  seconds + " Seconds Ago";
            } else if (minutes < 60) {
                convTime =  minutes + " Minutes Ago";
            } else if (hours < 24) {
                convTime =  hours + " Hours Ago";
            } else if (days >= 7) {
                if (days > 360) {
                    convTime =  (days / 360) + " Years Ago";
                } else if (days > 30) {
                    convTime =  (days / 30) + " Months Ago";
                } else {
                    convTime =  (days / 7) + " Week Ago";
                }
            } else if (days < 7) {
                convTime =  days + " Days Ago";
            }
        } catch (Exception e) {
            e.printStackTrace();
            convTime = null;
        }
        return convTime;
    }


    /**
     * Values below 10^12 are taken as seconds, so 1700000000 becomes 1700000000000 ms. A time in
     * the future, or zero or negative after scaling, returns null.
     */
    public static String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Sample traces: a difference of 45 minutes gives "45 minutes ago", 55 minutes gives "an
        // hour ago", 30 hours gives "yesterday", and 100 hours gives 100 / 24 = "4 days ago".
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }



    /**
     * The provider is tied to the view's lifecycle and is active only while RESUMED, so it is
     * removed when the view is destroyed.
     */
    private void setupMenu() {
        MenuHost menuHost = requireActivity();
        menuHost.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // The menu is cleared before inflating, so items added by other providers are
                // removed.
                menu.clear();
                menuInflater.inflate(R.menu.mainmenu, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // The My Account item is consumed with no action because this screen is already
                // open; other items return false so other handlers can take them.
                if (menuItem.getItemId() == R.id.myAccount) {
                        return true;
                }

                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED );

    }
    /**
     * Called from a worker thread because it performs network I/O. The source flag "1" adds
     * sCloud=1 to the query. The request body carries the answer, the question and the user id,
     * and the response must hold a "result" field that parses as an integer.
     */
    public boolean updatetwofa(String twofa_q ,String twofa_a, String from,String token, String userId) {
        twofaUpdated=false;
        try {
        URL url = null;
            if (from.equals("1")) {
                try {
                   url= new URL("https://storage-api.example/api/api.php?AccountId=" + userId+"&twofa_update=1&sCloud=1&AccessToken="+token);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    url = new URL("https://storage-api.example/api/api.php?AccountId=" + userId + "&twofa_update=1&AccessToken=" + token);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            Log.i("folder23", "HTTP Response is" + (url != null ? url.getPath() : null));
            // Create connection
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoOutput(true);
            // JSONObject.quote escapes quotes, backslashes and control characters, so user text
            // cannot break the JSON body.
            String jsonInputString ="{\"twofa_update\":" + JSONObject.quote(twofa_a) +",\"twofa_update_question\":" + JSONObject.quote(twofa_q)+",\"Id\":" + JSONObject.quote(userId)+"}";

            // Writing and closing the output stream sends the request body; it must finish before
            // the response is read.
            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = jsonInputString.getBytes("utf-8");
                os.write(input, 0, input.length);
            }
            try {

                // HttpURLConnection's getInputStream throws an IOException for an HTTP error
                // status, which the outer catch turns into a false return.
                try (BufferedReader br = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "utf-8"))) {
                    StringBuilder response = new StringBuilder();
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                        response.append(responseLine.trim());
                    }
                    System.out.println(response.toString());
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    int result= Integer.parseInt(jsonObject.getString("result"));
                    // A result of 0 means the server refused; any other integer counts as success.
                    if (result ==0) {
                        twofaUpdated=false;
                    }else{
                        twofaUpdated=true;
                        twofa_diolog.cancel();
                        // The label is updated through post because this code runs off the main
                        // thread.
                        twofaupdatedt.post(() -> twofaupdatedt.setText("You 2FA has been updated."));
                     // The question and the 2FA flag are saved locally, keyed by the row id at
                     // index 13. The answer is sent to the server but not stored here.
                     updatedb(twofa_diolog.getContext(),userDetails[13]);
                    }
                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
            catch (IOException e) {
            e.printStackTrace();
        }
            // The flag is cleared on entry and set only when a response is parsed, so an I/O or
            // JSON error returns false.
            return twofaUpdated;
    }

    /**
     * Opens the helper's writable database and updates the sCloud_user row whose _id equals dbid,
     * setting twofa_q from the static question and twofa_status to "1". If no row matches, nothing
     * changes and no error is raised. The database is closed after the single update.
     */
    public void updatedb(Context context,String dbid){
        dbHelper = new FeedReaderDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("twofa_q", newtwofa_question);
        values.put("twofa_status", "1");
        String[] args={dbid};
        db.update("sCloud_user",values,"_id =?",args);
        db.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog was built for this view, so it is dismissed before the view goes away and
        // cannot outlive the window it belongs to.
        twofa_diolog.dismiss();
    }

}
