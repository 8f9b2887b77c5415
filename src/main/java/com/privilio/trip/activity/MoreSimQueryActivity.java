/*
 * Reads a phone number typed by the user and, when it has at least 11 characters, hands it to
 * ConnRun under the phone-lookup request code. Shorter input only shows an error text.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.util.ConnRun;

public class MoreSimQueryActivity extends CiseActivity {

    public TextView tv_phone_result;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_simqueryt);

        setMyTitle("手机归属地查询");


        View btn_query = findViewById(R.id.more_simquery_query);

        tv_phone_result = (TextView) findViewById(R.id.more_tel_phone_result);

        btn_query.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                TextView tv_phone = (TextView) findViewById(R.id.more_tel_phone);


                String phone = tv_phone.getText().toString();

                // Only the length is checked. "1380013800" (10 characters) is rejected, while any
                // 11 or more characters, digits or not, go through.
                if (phone.length() < 11) {

                    showText("手机号格式错误!");

                } else {


                    // A new ConnRun bound to this activity is made on each click.
                    ConnRun conn = new ConnRun(This);

                    conn.loading(ConnRun.X_more_tel, phone);

                }

            }
        });


    }

}
