// Stand-in for AccountKit's sign-in screen (see com.facebook.accountkit.AccountKit): it takes a
// phone number and returns it as the verified account, with a token; back cancels.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

import java.util.UUID;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText phone = new EditText(this);
        phone.setHint("Telefon numarası");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button verify = new Button(this);
        verify.setText("Doğrula");
        // Accepts any text, even empty, as the verified number and returns a random token with no
        // code sent, where the real screen verifies the number by SMS.
        verify.setOnClickListener(view -> {
            AccountKit.logIn(phone.getText().toString());
            setResult(RESULT_OK, new Intent().putExtra("account_kit_log_in_result",
                    new AccountKitLoginResult(UUID.randomUUID().toString())));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(verify);
        setContentView(layout);
    }
}
