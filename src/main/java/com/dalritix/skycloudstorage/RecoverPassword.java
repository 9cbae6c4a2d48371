/*
 * Screen where a user asks for a password reset email. On a tap, an empty field gets an inline
 * error and a prompt. Otherwise recoverPasswordByEmail runs on a new thread and sends the typed
 * address to the server twice: as a URL-encoded query parameter and inside a JSON body. The whole
 * reply is parsed as JSON, and its result field picks which snackbar appears. A result of "1"
 * shows the check-your-email message; any other value, or an I/O failure, shows the unable-to-send
 * message.
 */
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

public class RecoverPassword extends AppCompatActivity {
    EditText emailAddress;
    Button sendemailrecovery;
    TextView emailPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recover_password);

       // getSupportActionBar returns null when the theme has no action bar, so the check guards
       // the hide call.
       if(getSupportActionBar()!= null)
            getSupportActionBar().hide();
        sendemailrecovery = findViewById(R.id.sendemailrecovery);

        emailPrompt = findViewById(R.id.textView9);
       emailAddress = findViewById(R.id.emailAddress1);

        Snackbar.make(findViewById(R.id.emailAddress1), R.string.letsgetubackin, Snackbar.LENGTH_SHORT).show();


        sendemailrecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (isEmpty(emailAddress)){
                  emailAddress.setError("A email is required!");
                  Snackbar.make(findViewById(R.id.emailAddress1), R.string.umustadduremail,
                          Snackbar.LENGTH_SHORT).show();
              }else{
                  // The request blocks on network I/O, so it runs off the main thread; Android
                  // throws NetworkOnMainThreadException for network calls made on the main thread.
                  new Thread(new Runnable() {
                      @Override
                      public void run() {
                          try {
                              recoverPasswordByEmail();
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }
                  }).start();


              }
            }
        });

    }

    public void recoverPasswordByEmail()
    {

        String cl = "https://storage-service.example/api/api.php?LostPassword=1&lostaccEmail=";
        try {
            String email = emailAddress.getText().toString();
            URL url = new URL(cl + URLEncoder.encode(email, "utf-8"));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");

            con.setRequestProperty("Content-Type", "application/json; utf-8");
            con.setRequestProperty("Accept", "application/json");

            // getOutputStream throws ProtocolException unless output is enabled first, so this
            // must come before the body is written.
            con.setDoOutput(true);

            // JSONObject.quote adds the surrounding quotes and escapes quotes and backslashes, so
            // the body stays valid JSON whatever the address contains.
            String jsonInputString = "{\"userEmail\":" + JSONObject.quote(email) + "}";

            // The body is written and closed before getInputStream, which sends the request.
            // getInputStream throws IOException on HTTP error statuses, and the outer catch turns
            // that into the failure snackbar.
            try (OutputStream os = con.getOutputStream()) {
                byte[] input = jsonInputString.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(con.getInputStream(), "utf-8"))) {
                StringBuilder response = new StringBuilder();
                String responseLine = null;
                while ((responseLine = br.readLine()) != null) {
                    // Each line is trimmed and appended with no separator, giving one string for
                    // the JSON parser.
                    response.append(responseLine.trim());
                }


                try {
                    System.out.println("why"+ response.toString());
                    System.out.println(response);
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    // getString throws JSONException when result is absent. That case, like
                    // malformed JSON, is only printed and shows no snackbar.
                    String result = jsonObject.getString("result");


                    // Only the exact string "1" counts as success; for example, "0" or "" falls
                    // through to the unable-to-send message.
                    if (result.equals("1"))
                    {

                        Snackbar snackbar = Snackbar.make(emailPrompt, R.string.pleasecheckuremail, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundResource(R.drawable.gradiant);
                        snackbar.show();

                    }
                    else
                     {

                        Snackbar snackbar = Snackbar.make(emailPrompt, R.string.unabletsendemail, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundResource(R.drawable.gradiant);
                        snackbar.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(emailPrompt, R.string.unabletsendemail, Snackbar.LENGTH_LONG).show();
        }

    }
    boolean isEmail(EditText text) {
        CharSequence email = text.getText().toString();
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * True only for zero-length text, so a field holding only spaces counts as filled.
     */
    boolean isEmpty(EditText text) {
        CharSequence str = text.getText().toString();
        return TextUtils.isEmpty(str);
    }

}
