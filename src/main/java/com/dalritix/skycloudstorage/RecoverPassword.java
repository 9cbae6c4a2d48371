package com.dalritix.skycloudstorage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that asks the server to email password recovery to the address typed into the form.
 */
public class RecoverPassword extends AppCompatActivity {
    EditText uoremail;
    Button sendemailrecovery;
    TextView textv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recover_password);

       if(getSupportActionBar()!= null)
            getSupportActionBar().hide();
        sendemailrecovery = findViewById(R.id.sendemailrecovery);

        textv = findViewById(R.id.textView9);
       uoremail = findViewById(R.id.emailAddress1);

        Snackbar.make(findViewById(R.id.emailAddress1), R.string.letsgetubackin, Snackbar.LENGTH_SHORT).show();


        sendemailrecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Only an empty field is rejected; isEmail is not called here, so any non-empty text
              // is sent.
              if (isEmpty(uoremail)){
                  uoremail.setError("A email is required!");
                  Snackbar.make(findViewById(R.id.emailAddress1), R.string.umustadduremail,
                          Snackbar.LENGTH_SHORT).show();
              }else{
                  // The request runs on a new thread because Android throws
                  // NetworkOnMainThreadException for network access on the main thread.
                  Thread thread  = new Thread(new Runnable() {
                      @Override
                      public void run() {
                          try {
                              RecoverPassordbyEmail();
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }
                  });
                  thread.start();


              }
            }
        });

    }

    /**
     * Sends the address twice: URL-encoded in the query string and as the JSON body {"userEmail":
     * ...}. The snackbar shown depends on the "result" field of the reply.
     */
    public void RecoverPassordbyEmail()
    {

        String cl = "https://storage-service.example/api/api.php?LostPassword=1&lostaccEmail=";
        try {
            String uorem = uoremail.getText().toString();
            URL url = new URL(cl + URLEncoder.encode(uorem, "utf-8"));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");

            con.setRequestProperty("Content-Type", "application/json; utf-8");
            con.setRequestProperty("Accept", "application/json");

            con.setDoOutput(true);

            // quote escapes quotes and backslashes, so the address cannot break the JSON body.
            String jsonInputString = "{\"userEmail\":" + JSONObject.quote(uorem) + "}";

            try (OutputStream os = con.getOutputStream()) {
                byte[] input = jsonInputString.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(con.getInputStream(), "utf-8"))) {
                StringBuilder response = new StringBuilder();
                String responseLine = null;
                // Each line is trimmed and the lines are joined without separators, which leaves
                // valid JSON parseable.
                while ((responseLine = br.readLine()) != null) {
                    response.append(responseLine.trim());
                }


                try {
                    System.out.println("why"+ response.toString());
                    System.out.println(response);
                    JSONObject jsonObjectw = new JSONObject(String.valueOf(response));
                    // A missing "result" throws JSONException, caught below, and no snackbar
                    // appears. Only the exact string "1" counts as success.
                    String resulti = jsonObjectw.getString("result");


                    if (resulti.equals("1"))
                    {

                        Snackbar snackbaraccuresposesuc = Snackbar.make(textv, R.string.pleasecheckuremail, Snackbar.LENGTH_LONG);
                        snackbaraccuresposesuc.getView().setBackgroundResource(R.drawable.gradiant);
                        snackbaraccuresposesuc.show();

                    }
                    else
                     {

                        Snackbar snackbaraccuresposesuc = Snackbar.make(textv, R.string.unabletsendemail, Snackbar.LENGTH_LONG);
                        snackbaraccuresposesuc.getView().setBackgroundResource(R.drawable.gradiant);
                        snackbaraccuresposesuc.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(textv, R.string.unabletsendemail, Snackbar.LENGTH_LONG).show();
        }

    }
    /**
     * True only for non-empty text that matches Android's email address pattern.
     */
    boolean isEmail(EditText text) {
        CharSequence email = text.getText().toString();
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * Only zero characters counts as empty; whitespace-only text does not.
     */
    boolean isEmpty(EditText text) {
        CharSequence str = text.getText().toString();
        return TextUtils.isEmpty(str);
    }

}
