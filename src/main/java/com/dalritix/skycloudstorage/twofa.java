/*
 * Handles the second sign-in step for an account with two-factor enabled. onCreate reads the
 * question and sign-in details from the starting intent, shows the question in a field that cannot
 * be typed into, and wires the button to start a worker thread that calls checkAnswer. checkAnswer
 * posts the email, password and answer as JSON and reads the whole reply. On a result of "1" it
 * replaces the local sCloud_user table with the returned account and then moves to MainActivity on
 * the UI thread. A different result, an I/O error or a JSON error ends in an incorrect-login
 * snackbar.
 */
package com.dalritix.skycloudstorage;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalritix.skycloudstorage.databinding.ActivityTwofaBinding;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of a sign-in whose account has two-factor on: shows the account's question, sends
 * the answer with the sign-in details, and on result "1" stores the account like
 * Main1Activity.signinData and opens MainActivity.
 */
public class twofa extends AppCompatActivity {
    private ActivityTwofaBinding binding;
    /**
     * Filled from the starting intent's extras in onCreate; username is sent as the userEmail
     * field of the request.
     */
    String twofaq, userId, username, password;
    EditText question, answer;
    Button updatetwofa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTwofaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        Intent intent = getIntent();
        twofaq = intent.getStringExtra("twofaq");
        userId = intent.getStringExtra("userId");
        username = intent.getStringExtra("username");
        password = intent.getStringExtra("password");

        // activity_twofa includes the twofa layout: the question is shown read-only in its field.
        question = findViewById(R.id.twofaq);
        answer = findViewById(R.id.myanswertxtbox);
        updatetwofa = findViewById(R.id.updatetwofa);
        question.setText(twofaq);
        // A null key listener blocks typing while the field still shows the question text.
        question.setKeyListener(null);
        updatetwofa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is read here on the main thread, before the worker starts, because
                // views are touched only from the UI thread.
                final String myanswer = answer.getText().toString();
                // The network request runs off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        checkAnswer(myanswer);
                    }
                }).start();
            }
        });
    }

    /**
     * Runs on a worker thread. The request is signinData's with the answer added as twofa_answer.
     */
    void checkAnswer(String myanswer) {
        try {
            URL url = new URL("https://files-service.example/api/api.php?Signin=1");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; utf-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoOutput(true);
            // JSONObject.quote escapes each value and adds the surrounding quotes, so quotes or
            // backslashes in the password or answer keep the body valid JSON.
            String jsonInputString = "{\"userEmail\":" + JSONObject.quote(username) + "," +
                    "\"userPassword\":" + JSONObject.quote(password) + "," +
                    "\"twofa_answer\":" + JSONObject.quote(myanswer) + "}";
            try (OutputStream os = conn.getOutputStream()) {
                byte[] input = jsonInputString.getBytes("utf-8");
                os.write(input, 0, input.length);
            }
            // Reading the input stream completes the request; an error status of 400 or above
            // makes getInputStream throw IOException, which leads to the snackbar below.
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                StringBuilder responseBuffer = new StringBuilder();
                String responseLine;
                while ((responseLine = br.readLine()) != null) {
                    // Lines are trimmed and joined with no separator before parsing, which a JSON
                    // document tolerates since whitespace between tokens is optional.
                    responseBuffer.append(responseLine.trim());
                }
                JSONObject obj = new JSONObject(String.valueOf(responseBuffer));
                if (obj.getString("result").equals("1")) {
                    ContentValues values = new ContentValues();
                    // getString throws JSONException when a key is missing, so a reply lacking any
                    // of these fields skips the database write and shows the snackbar.
                    values.put("userId", obj.getString("id"));
                    values.put("accountType", obj.getString("accountType"));
                    values.put("email", obj.getString("email"));
                    values.put("username", obj.getString("username"));
                    values.put("accessToenSession", obj.getString("access_token"));
                    values.put("accountCreateDate", obj.getString("created"));
                    values.put("sCloudEnabled", obj.getString("sCloud"));
                    values.put("premiumStarted", obj.getString("premiumstarted"));
                    values.put("premiumExpire", obj.getString("premiumExpire"));
                    values.put("subscription_status", obj.getString("subscription_status"));
                    values.put("account_verified", obj.getString("account_verified"));
                    values.put("twofa_status", obj.getString("twofa"));
                    values.put("twofa_q", obj.getString("twofa_q"));
                    // The database work stays on this worker thread; only the switch of activity
                    // is posted to the UI thread.
                    FeedReaderDbHelper mDbHelper = new FeedReaderDbHelper(twofa.this);
                    SQLiteDatabase db = mDbHelper.getWritableDatabase();
                    // As in signinData: the table then holds only the account just returned.
                    db.execSQL("DROP TABLE IF EXISTS sCloud_user");
                    db.execSQL(FeedReaderDbHelper.SQL_CREATE_ENTRIES);
                    db.insert("sCloud_user", null, values);
                    db.close();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            startActivity(new Intent(twofa.this, MainActivity.class));
                            // finish removes this screen so that back from MainActivity does not
                            // return to the question.
                            finish();
                        }
                    });
                    // Returning skips the failure snackbar, which is reached only after a non-"1"
                    // result or a caught exception.
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            public void run() {
                // Posted to the UI thread because this method runs on the worker; the snackbar is
                // anchored to the answer field.
                Snackbar.make(answer, R.string.incorrectlogin, Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
