/*
 * Collects a phone number and a country code, both prefilled from the "PhoneNumber",
 * "NationNumber" and "Nation" extras. Choosing a country starts SelectNationActivity for a result,
 * and its "Nation" and "NationNumber" extras replace the shown values. Next step starts
 * VerificationCodeActivity with the trimmed number and code, but only when the number is exactly
 * 11 characters long.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 输入手机界面
 */
public class InputPhoneActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.InputPhoneBack)
    private LinearLayout back;
    @ViewInject(R.id.InputPhoneNextStep)
    private TextView nextStep;
    @ViewInject(R.id.InputPhoneNumber)
    private EditText phoneNumber;
    @ViewInject(R.id.InputPhoneSelectNation)
    private LinearLayout selectNation;
    @ViewInject(R.id.InputPhoneNation)
    private TextView nation;
    @ViewInject(R.id.InputPhoneNationNumber)
    private TextView nationNumber;


    /**
     * Request code for the country picker, matched in onActivityResult.
     */
    private final int SelectNation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        back.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        selectNation.setOnClickListener(this);


        //接收传递过来的手机号码
        String str1 = getIntent().getStringExtra("PhoneNumber");
        String str2 = getIntent().getStringExtra("NationNumber");
        String str3 = getIntent().getStringExtra("Nation");
        // An absent extra gives null, which setText shows as empty text.
        phoneNumber.setText(str1);
        nationNumber.setText(str2);
        nation.setText(str3);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.InputPhoneBack:
                onBackPressed();
                break;
            case R.id.InputPhoneNextStep:
                String Str = phoneNumber.getText().toString().trim();
                String num = nationNumber.getText().toString().trim();
                if (Str != null && !Str.equals("")) {
                    // Only an 11-character number moves on; e.g. a trimmed 10-character entry
                    // leaves the screen as it is and shows no message.
                    if (Str.length() == 11) {
                        intent = new Intent(InputPhoneActivity.this, VerificationCodeActivity.class);
                        intent.putExtra("PhoneNumber", Str);
                        intent.putExtra("NationNumber", num);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.InputPhoneSelectNation:
                intent = new Intent(InputPhoneActivity.this, SelectNationActivity.class);
                startActivityForResult(intent, SelectNation);
                break;
        }
    }

    /**
     * 接收选择国家和地区页面传递过来的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // A cancelled picker, or one that returns no data, leaves the shown values unchanged.
        if (resultCode == RESULT_OK && resultData != null) {
            switch (requestCode) {
                case SelectNation:
                    String str = resultData.getStringExtra("Nation");
                    String num = resultData.getStringExtra("NationNumber");
                    // Both values must be present; a result carrying only one of them keeps the
                    // previous pair, so the name and the code stay matched.
                    if (num != null && str != null) {
                        nation.setText(str);
                        nationNumber.setText(num);
                    }
                    break;
            }
        }
    }
}
