/*
 * Shows the scrollable terms text and records the user's consent. Accepting stores the flag that
 * SplashActivity reads on later launches, then passes the received user on to MainActivity.
 * Declining only closes the screen after the user confirms in a dialog.
 */
package com.veltaren.yeditpdeprem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.models.user.User;

public class UserAgreementActivity extends AppCompatActivity {

    User user;

    @BindView(R.id.the_terms_text)
    TextView termsTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_agreement);

        Hawk.init(this).build();

        // Binding must follow setContentView, or the required termsTxt lookup fails.
        ButterKnife.bind(this);

        // Lets the terms scroll inside the TextView itself.
        termsTxt.setMovementMethod(new ScrollingMovementMethod());

        // May be null if the starter passed no user; it is forwarded unchanged either way.
        user = getIntent().getParcelableExtra("UserInfoExtra");
    }

    @OnClick(R.id.agree_to_terms_btn)
    public void agreeToTerms() {
        Hawk.put("IsUserAcceptedTerms", true);

        startActivity(new Intent(this, MainActivity.class)
                .putExtra("UserInfoExtra", user));

        // Finishing here keeps Back from returning to the agreement screen.
        finish();
    }

    @OnClick(R.id.cancel_terms_btn)
    public void declineTerms() {
        confirmQuit();
    }

    private void confirmQuit() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Uygulamadan çıkmak istediğinizden emin misiniz?")
                .setPositiveButton("Evet", (dialog, which) -> finish())
                .setNegativeButton("Hayır", (dialog, which) -> {
                })
                .show();
    }
}
