/*
 * Screen for entering a new phone number. On confirm it trims the input and rejects an empty or
 * invalid number with a toast. Otherwise it returns the number to the caller as the extra "phone"
 * with RESULT_OK and finishes.
 */
package com.app.quick.driver.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.app.quick.R;
import com.app.quick.base.BaseActivity;
import com.app.quick.driver.utils.Validator;

public class UpdatePhoneActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initViewsAndEvents() {
        final EditText phoneEt = findViewById(R.id.aup_phone_et);
        findViewById(R.id.aup_sure_tv).setOnClickListener(v -> {
            String phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
            } else if (!Validator.isValidatedPhone(phone)) {
                showToast("请输入正确的手机号");
            } else {
                setResult(RESULT_OK, new Intent().putExtra("phone", phone));
                finish();
            }
        });
    }
}
