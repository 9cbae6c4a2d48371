/*
 * Registers or signs in a user against a remote JSON API and caches the account as one row of a
 * local SQLite table, sCloud_user. onCreate starts an asynchronous install-referrer lookup and
 * wires the buttons of the layout it shows. It then jumps to MainActivity when row _id 1 already
 * holds a userId. The validators run on the UI thread and start postData or signinData on a new
 * thread. These post JSON, rebuild the table with SQL_CREATE_ENTRIES, insert the account and open
 * MainActivity, or for sign-in result 2 open the two-factor screen.
 */
package com.dalritix.skycloudstorage;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Main1Activity extends AppCompatActivity {
    private boolean isValid;
    /**
     * useraccountId comes from the stored row in onCreate and decides the skip to MainActivity.
     * userId, usrname and password1 are set by the network methods and handed on by twofa(). Uname
     * and Email keep the registration input for postData's insert.
     */
    String useraccountId,userId,Uname, Email, password1, usrname;

    /**
     * Reset to false at the start of each check and set to true for each field that passes. In
     * checkDataEnteredSignin it records that the email field is non-empty, because the login
     * layout has no username field.
     */
    private boolean nameValid;

    private boolean passwordValid;
    /**
     * Used only by checkDataEntered, where the email must also match Patterns.EMAIL_ADDRESS.
     */
    private boolean emailValid;
    /**
     * Set only by the referrer callback: to the referrer string on OK, or to "none" when the
     * details object is null. Before the callback runs, or after any other response code, it stays
     * null, and string concatenation then writes the text null into the request JSON.
     */
    String referrerUrl;
    /**
     * Sent as the string "1" in both request bodies; nothing in this class changes it.
     */
    int legitInstall = 1;
    /**
     * Only twofaquestion is assigned in this class, from the sign-in reply's metaDesc. signinData
     * declares locals named twofa_status, account_verified and twofa_q, so its values go into the
     * database rather than these fields.
     */
    String twofa_status, account_verified, twofa_q, twofaquestion;
    /**
     * Built in onCreate and closed in the setup callback once the response code has been handled.
     */
    InstallReferrerClient referrerClient;
    /**
     * username, email and password belong to the registration layout and are found in onCreate.
     * emailAddress and signinPassword belong to the login layout and stay null until that layout
     * has been set.
     */
    EditText username, email, password,emailAddress,signinPassword;
    /**
     * signin stays null until the login layout is shown, and the textView9 handler relies on that
     * to tell the two layouts apart.
     */
    Button signin,signinpage,join;
    TextView statusText,recoverLogin;
    String SQL_CREATE_ENTRIES;
    /**
     * Used only by postData; onCreate and signinData open their own local helper and database.
     */
    FeedReaderDbHelper dbHelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration layout is inflated first, so the registration widget lookups below find
        // its views even if the login layout replaces it afterwards.
        setContentView(R.layout.activity_main1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Intent intent= getIntent();
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        // The setup callback arrives later, so referrerUrl may still be unset when a quick sign-in
        // or registration builds its request.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        ReferrerDetails response = null;
                        // getInstallReferrer can throw RemoteException; the empty catch leaves
                        // referrerUrl as it was.
                        try {
                            response = referrerClient.getInstallReferrer();
                            if (response != null) {
                                referrerUrl = response.getInstallReferrer();
                            } else {
                                referrerUrl = "none";
                            }
                        } catch (RemoteException e) {

                        }
                        break;
                    // Unsupported and unavailable services leave referrerUrl untouched.
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        break;
                }
                // Placed after the switch so the connection is ended for every response code,
                // including codes without a case.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
        //Allow User To Insert Usernm,email,passwd and call postData function
        statusText = findViewById(R.id.textView7);
         // These registration widgets are looked up before any layout switch, so they keep
         // pointing at the registration views afterwards.
         username = findViewById(R.id.username);
         email = findViewById(R.id.emailAddress);
         password = findViewById(R.id.editText);
         join = findViewById(R.id.register);
         signinpage = findViewById(R.id.signinbutton);
        // Used by both signinData and postData right after dropping the table. The ContentValues
        // keys there must match these column names exactly as spelled, or the insert fails.
        SQL_CREATE_ENTRIES =
                "CREATE TABLE sCloud_user (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                        "userId TEXT," +
                        "accountType TEXT," +
                        "email TEXT," +
                        "username TEXT," +
                        "accessToenSession TEXT" + "," +
                        "sCloudEnabled TEXT" + "," +
                        "accountCreateDate TEXT" + "," +
                        "premiumStarted TEXT" + "," +
                        "premiumExpire TEXT" + "," +
                        "subscription_status TEXT" + "," +
                        "account_verified TEXT" + "," +
                        "twofa_status TEX" + "," +
                        "twofa_q TEXT)";
        // Only the presence of the opensigninpage extra matters. Any non-null value opens the
        // login layout at once, and the registration button then gets no listener.
        if (intent.getStringExtra("opensigninpage") != null) {
            setContentView(R.layout.activity_login);
            signin = findViewById(R.id.signinbutton1);
            emailAddress = findViewById(R.id.emailAddress1);
            signinPassword = findViewById(R.id.password1);
            signin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkDataEnteredSignin();
                }
            });
        } else {
            join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkDataEntered();
                }
            });
        }
        // findViewById searches whichever layout is current, so when the sign-in layout was loaded
        // above this is that layout's textView9, which opens password recovery.
        TextView tcs =  findViewById(R.id.textView9);
        tcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null signin means the login layout is showing, so the link opens password
                // recovery instead of the terms page.
                if (signin != null) {
                    RecoverLogin();
                    return;
                }
                // On the registration layout the link opens the terms section of the privacy
                // policy in a browser through ACTION_VIEW.
                Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://files-service.example/Privacy-Policy#t&cs")); // set URL to Intent
                        startActivity(i);
            }
        });
        // Swaps to the login layout on click. setContentView inflates fresh views, so every login
        // widget and listener must be found and set again here.
        signinpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContentView(R.layout.activity_login);
                signin = findViewById(R.id.signinbutton1);
                emailAddress = findViewById(R.id.emailAddress1);
                signinPassword = findViewById(R.id.password1);
                signin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only this login button calls ImagesCache.getInstance().initializeCache()
                        // before validating; the one wired for the opensigninpage case goes
                        // straight to checkDataEnteredSignin.
                        ImagesCache.getInstance().initializeCache();
                        checkDataEnteredSignin();
                    }
                });
                // Recovery is wired directly here, without the signin null test used by the
                // textView9 handler set earlier.
                recoverLogin = findViewById(R.id.textView9);
                recoverLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecoverLogin();
                    }
                });
            }
        });
        FeedReaderDbHelper mDbHelper = new FeedReaderDbHelper(Main1Activity.this);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        String[] projection = {
                "_id",
                "userId",
                "username",
                "email",
                "accountType",
                "accountCreateDate",
                "accessToenSession",
                "sCloudEnabled"
        };
        // Only row _id 1 is read. Both network methods drop and recreate the table, and SQLite
        // removes an AUTOINCREMENT table's sequence with it, so the single row they insert gets
        // _id 1.
        String selection = "_id = ?";
        String[] selectionArgs = {"1"};

          // _id is the primary key, so at most one row matches and this order has no effect.
          String sortOrder =
                "userId DESC";
        // A null column array returns every column, so the userId lookup below works without the
        // projection.
        Cursor cursor = db.query(
                "sCloud_user",   // The table to query
                null,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );
        // Retrieve data from the cursor
        List<String> dataList = new ArrayList<>();
        // With no stored row the loop body never runs and useraccountId stays null, so this
        // activity stays on the forms.
        while (cursor.moveToNext()) {
            useraccountId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
            dataList.add(useraccountId);
        }
        // Both are closed here; the network methods open the database again when they store an
        // account.
        cursor.close();
        db.close();
        // The update check is asynchronous; its listener only reads the update info.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability()
                            == UpdateAvailability.UPDATE_AVAILABLE) {
                        // Only queried; no update flow is started
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
                    }
                });
        // An already stored account skips the register/sign-in screens
        if (useraccountId != null) {
                    // finish() removes this screen from the back stack, so Back from MainActivity
                    // does not return to the forms.
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                 }
            }


    /**
     * Checks only the registration username field and shows an inline error and a toast when it is
     * empty. It resets no flags and sends no request.
     */
    public void checkDataEntered1() {
        boolean isUsernameValid = !isEmpty(this.username);

        if (!isUsernameValid) {
            this.username.setError("error!");
            Toast.makeText(this, R.string.cantregister,
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens RecoverPassword on top of this screen without finishing it.
     */
    public void RecoverLogin() {
        Intent intent = new Intent(this, RecoverPassword.class);
        startActivity(intent);
    }
    /**
     * Validates the login form: the email field must be non-empty, with no format check, and the
     * password must be at least 4 characters, so "abc" is rejected and "abcd" accepted. Both
     * fields are checked before deciding, so every bad field shows its error at once.
     */
    public void checkDataEnteredSignin() {
        // Resetting the flags keeps a pass from an earlier tap from letting a now-invalid form
        // through.
        this.nameValid = this.passwordValid = false;
        boolean isEmailAdressValid = (!isEmpty(this.emailAddress));
        if (!isEmailAdressValid) {
            emailAddress.setError("A email is required!");
            Snackbar.make(findViewById(R.id.emailAddress1), R.string.emailisrequired, Snackbar.LENGTH_SHORT).show();
        } else {
            nameValid = true;
        }
        if (isEmpty(this.signinPassword)) {
            this.signinPassword.setError("A password is required");
            this.isValid = false;
        } else if (signinPassword.getText().toString().length() < 4) {
            this.signinPassword.setError("Password must be at least 4 chars long!");
            this.isValid = false;
        } else {
            this.passwordValid = true;

        }

        if(this.passwordValid && this.nameValid) {
            // Android rejects network I/O on the main thread with NetworkOnMainThreadException, so
            // signinData must stay on a worker thread.
            Snackbar.make(findViewById(R.id.emailAddress1), R.string.checkingdetails, Snackbar.LENGTH_SHORT).show();
            // The network request runs off the main thread
            new Thread( new Runnable() {
                @Override
                public void run() {
                    try {
                        signinData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
    /**
     * Validates the registration form: the username must be non-empty, the password at least 4
     * characters, and the email must match Patterns.EMAIL_ADDRESS. All three are checked each
     * time, so every invalid field shows its error, and postData starts only when all pass.
     */
    public void checkDataEntered() {
        this.nameValid = this.passwordValid = this.emailValid = false;
        boolean isUsernameValid = !isEmpty(this.username);
        if (!isUsernameValid) {
            this.username.setError("A username is required!");
            Snackbar.make(findViewById(R.id.textView7), R.string.cantregister, Snackbar.LENGTH_SHORT).show();
        } else {
            this.nameValid = true;
        }
        if (isEmpty(this.password)) {
            this.password.setError("A password is required!");
            this.isValid = false;
        } else if (this.password.getText().toString().length() < 4) {
            this.password.setError("Password must be at least 4 chars long!");
            this.isValid = false;
        } else {
            this.passwordValid = true;
        }
        if (!isEmail(this.email)) {
            this.email.setError("You need to add a valid email!");
        } else {
            this.emailValid = true;
        }
        if (this.emailValid && this.passwordValid && this.nameValid) {
            Snackbar.make(findViewById(R.id.textView7), R.string.gettingcloudready, Snackbar.LENGTH_SHORT).show();
            // The network request runs off the main thread
            new Thread( new Runnable() {
                @Override
                public void run() {
                    try {
                        postData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * Opens MainActivity and finishes this screen; both network methods call it after storing the
     * account.
     */
    public void firstTime(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Passes the two-factor question, the server user id and the typed sign-in email and password
     * to the twofa activity, then finishes this screen. signinData must set these fields before
     * calling it.
     */
    public void twofa(){
        Intent intent = new Intent(this, twofa.class);
        intent.putExtra("twofaq", twofaquestion);
        intent.putExtra("userId", userId);
        intent.putExtra("username", usrname);
        intent.putExtra("password", password1);
        startActivity(intent);
        finish();
    }
    boolean isEmail(EditText text) {
        CharSequence email = text.getText().toString();
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * TextUtils.isEmpty only tests for null or length 0, so a field holding only spaces counts as
     * filled.
     */
    boolean isEmpty(EditText text) {
        CharSequence str = text.getText().toString();
        return TextUtils.isEmpty(str);
    }

    /**
     * Posts the login JSON and acts on the reply's result field. "1" stores the account and opens
     * MainActivity, "2" opens the two-factor screen, and any other value shows an incorrect-login
     * Snackbar. It must run off the UI thread, after the login widgets are set. IO and JSON errors
     * are only printed, so the user sees no message for them.
     */
    public void signinData() {
        //Connection
        URL url;
        try {
            url = new URL("https://files-service.example/api/api.php?Signin=1");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; utf-8");
            conn.setRequestProperty("Accept", "application/json");
            // Required for HttpURLConnection to allow writing a request body through
            // getOutputStream.
            conn.setDoOutput(true);
            //json object
            usrname = this.emailAddress.getText().toString();
            password1 = this.signinPassword.getText().toString();
            // ANDROID_ID identifies the device to the server as deviceId.
            String androidId = android.provider.Settings.Secure.getString(this.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            String deviceLang = Locale.getDefault().getLanguage();
            // Typed input goes through JSONObject.quote, which adds the surrounding quotes and
            // escapes special characters, so an email a"b becomes "a\"b". The device, language,
            // flag, referrer and version values are placed between literal quotes without
            // escaping.
            String jsonInputString = "{\"userEmail\":" + JSONObject.quote(usrname) + "," +
                    "\"userPassword\":" + JSONObject.quote(password1) + "," +
                    "\"deviceId\":\"" + androidId + "\"," +
                    "\"deviceLang\":\"" + deviceLang + "\"," +
                    "\"legitInstall\":\"" + legitInstall + "\"," +
                    "\"install_referer\":\"" + referrerUrl + "\"," +
                    "\"scloud_version\":\"" + get_app_version() + "\"}";

            // Send the request.
            try (OutputStream os = conn.getOutputStream()) {
                // The body is encoded as UTF-8 to match the Content-Type header.
                byte[] input = jsonInputString.getBytes("utf-8");
                os.write(input, 0, input.length);
            }
            //get response
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                // This point is reached only when getInputStream succeeded. An HTTP error status
                // makes it throw IOException instead, which the IOException handler at the end
                // catches.
                StringBuilder responseBuffer = new StringBuilder();
                String responseLine = null;
                while ((responseLine = br.readLine()) != null) {
                    // Trimmed lines are joined without separators; a multi-line JSON reply still
                    // parses because JSON strings cannot contain raw line breaks.
                    responseBuffer.append(responseLine.trim());
                }

                // Each getString below throws JSONException when its key is absent. A result-1
                // reply missing, for example, twofa_q therefore stores nothing and shows nothing.
                JSONObject obj = new JSONObject(String.valueOf(responseBuffer));
                String result = obj.getString("result");
                if (result.equals("1")) {
                    userId = obj.getString("id");
                    String accountType = obj.getString("accountType");
                    String email = obj.getString("email");
                    String username = obj.getString("username");
                    String access_token = obj.getString("access_token");
                    String acc_created = obj.getString("created");
                    String error = obj.getString("error");
                    String sCloudStatus = obj.getString("sCloud");
                    String premiumStarted = obj.getString("premiumstarted");
                    String premiumExpire = obj.getString("premiumExpire");
                    String subscription_status = obj.getString("subscription_status");
                    String account_verified = obj.getString("account_verified");
                    String twofa_status = obj.getString("twofa");
                    String twofa_q = obj.getString("twofa_q");
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                    FeedReaderDbHelper mDbHelper = new FeedReaderDbHelper(Main1Activity.this);
                    SQLiteDatabase db = mDbHelper.getWritableDatabase();
                    // Dropping and recreating keeps exactly one account row and restarts _id at 1,
                    // which is the row onCreate looks up. SQL_CREATE_ENTRIES must already be set
                    // by onCreate.
                    db.execSQL("DROP TABLE IF EXISTS sCloud_user");
                    db.execSQL(SQL_CREATE_ENTRIES);
                    ContentValues values = new ContentValues();
                    values.put("userId", userId);
                    values.put("accountType", accountType);
                    values.put("email", email);
                    values.put("username", username);
                    values.put("accessToenSession", access_token);
                    values.put("accountCreateDate", acc_created);
                    values.put("sCloudEnabled", sCloudStatus);
                    values.put("premiumStarted", premiumStarted);
                    values.put("premiumExpire", premiumExpire);
                    values.put("subscription_status", subscription_status);
                    values.put("account_verified", account_verified);
                    values.put("twofa_status", twofa_status);
                    values.put("twofa_q", twofa_q);
                    // Keys must match the column names in SQL_CREATE_ENTRIES; insert reports a
                    // failure by returning -1 rather than by throwing.
                    db.insert("sCloud_user", null, values);
                    db.close();
                    System.out.println(userId);
                    // Finishes this screen without animation and starts MainActivity once.
                    finish();
                    overridePendingTransition(0, 0);
                    firstTime();
                } else if (result.equals("2")) {
                    // Two-factor authentication required
                    finish();
                    overridePendingTransition(0, 0);
                    // getIntent() relaunches this screen with its original extras, so with
                    // opensigninpage set the login layout opens again; twofa() then starts the
                    // two-factor screen after it.
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    // metaDesc carries the question that twofa() passes as the twofaq extra.
                    // usrname is read again from the login email field for the username extra.
                    twofaquestion = obj.getString("metaDesc");
                    userId = obj.getString("id");
                    usrname = this.emailAddress.getText().toString();
                    this.password = findViewById(R.id.editText);
                    twofa();
                } else{
                // Snackbar works on views, so it is posted to the UI thread from this worker
                // thread.
                runOnUiThread(() -> Snackbar.make(findViewById(R.id.emailAddress1), R.string.incorrectlogin, Snackbar.LENGTH_SHORT).show());
            }
        }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the registration JSON. An error value of "0" stores a new account row with local
     * defaults and opens MainActivity; any other value shows "Username already taken". All five
     * reply keys are read before error is checked, so a reply lacking any of them ends in the
     * JSONException handler with no status text. Must run off the UI thread.
     */
    public void postData() {
        //Connection
        URL url;
        try {
            url = new URL("https://files-service.example/api/app_android_signup.php?service=forgot");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; utf-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoOutput(true);
            //json object
            Uname = this.username.getText().toString();
            Email = this.email.getText().toString();
            password1 = this.password.getText().toString();
            String androidId = android.provider.Settings.Secure.getString(this.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            String deviceLang = Locale.getDefault().getLanguage();
            // Logs the device identifier that is sent as deviceId, under the tag Android.
            Log.d("Android", "Android ID : " + androidId);
            // Uses the same quoting rule as signinData: only the three typed values are escaped
            // with JSONObject.quote, and this body has no scloud_version.
            String jsonInputString = "{\"username\":" + JSONObject.quote(Uname) + "," +
                    "\"email\":" + JSONObject.quote(Email) + "," +
                    "\"password\":" + JSONObject.quote(password1) + "," +
                    "\"deviceId\":\"" + androidId + "\"," +
                    "\"deviceLang\":\"" + deviceLang + "\"," +
                    "\"legitInstall\":\"" + legitInstall + "\"," +
                    "\"install_referer\":\"" + referrerUrl + "\"}";

            // Send the request.
            try (OutputStream os = conn.getOutputStream()) {
                byte[] input = jsonInputString.getBytes("utf-8");
                os.write(input, 0, input.length);
            }
            //get response
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                StringBuilder responseBuffer = new StringBuilder();
                String responseLine = null;
                while ((responseLine = br.readLine()) != null) {
                    responseBuffer.append(responseLine.trim());
                }

                JSONObject obj = new JSONObject(responseBuffer.toString());

                // This local userId shadows the field, so registration leaves the field used for
                // the two-factor extra untouched.
                String userId = obj.getString("userId");
                String accountType = obj.getString("accountType");
                String access_token = obj.getString("access_token");
                String acc_created = obj.getString("created");
                String error = obj.getString("error");

                if (error.equals("0")) {
                    // statusText is a registration-layout view and may only be changed on the UI
                    // thread, hence runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            statusText.setText("Great!");
                        }
                    });
                    Log.d("boom",userId);
                    // Uses the dbHelper and db fields, unlike signinData's locals. The table is
                    // rebuilt the same way, so the new account becomes row _id 1.
                    dbHelper = new FeedReaderDbHelper(Main1Activity.this);
                    db = dbHelper.getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS sCloud_user");
                    db.execSQL(SQL_CREATE_ENTRIES);
                    // Create a new map of values, where column names are the keys
                    ContentValues values = new ContentValues();
                    values.put("userId", userId);
                    values.put("accountType", accountType);
                    // Email and username come from the typed form, because the reply returns only
                    // id, type, token and creation date.
                    values.put("email", Email);
                    values.put("username", Uname);
                    values.put("accessToenSession", access_token);
                    values.put("accountCreateDate", acc_created);
                    // New accounts start enabled, with the premium and two-factor columns at 0.
                    // SQLite's TEXT affinity stores those integers as the text "0", and
                    // subscription_status is left NULL.
                    values.put("sCloudEnabled", "1");
                    values.put("premiumStarted", 0);
                    values.put("premiumExpire", 0);
                    values.put("account_verified", 0);
                    values.put("twofa_status", 0);
                    values.put("twofa_q", 0);
                    db.insert("sCloud_user", null, values);
                    db.close();
                    System.out.println(userId);
                    // Same finish and forward sequence as a successful sign-in.
                    finish();
                    overridePendingTransition(0, 0);
                    firstTime();

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            statusText.setText("Username already taken");
                        }
                    });
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets an EditText error whose text is spanned green in both foreground and background over
     * its whole length. The method is static, so it works on any field passed in.
     */
    public static void setErrorMsg(String errorMsg, EditText editText) {

        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.GREEN);

        BackgroundColorSpan bgcspan = new BackgroundColorSpan(Color.GREEN);

        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMsg);

        // Flags 0 and the range from 0 to length cover the full message; an empty errorMsg gives
        // zero-length spans.
        ssbuilder.setSpan(fgcspan, 0, errorMsg.length(), 0);

        ssbuilder.setSpan(bgcspan, 0, errorMsg.length(), 0);

        editText.setError(ssbuilder);

    }
    /**
     * Returns the integer versionCode sent as scloud_version. A NameNotFoundException for this
     * app's own package is rethrown unchecked, which escapes signinData's IOException and
     * JSONException handlers and reaches the worker thread's catch-all.
     */
    int get_app_version(){
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), PackageManager.GET_ACTIVITIES);
            // versionCode is the integer build number from the manifest, which signinData sends as
            // text.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e2) {
            throw new RuntimeException(e2);
        }
    }
}
