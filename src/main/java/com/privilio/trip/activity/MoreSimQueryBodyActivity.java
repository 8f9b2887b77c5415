/*
 * Shows the first entry of "content_list" in four text fields, replacing the numeric "mut" code
 * with an operator name.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;

import java.util.List;

public class MoreSimQueryBodyActivity extends CiseActivity {


    TextView gsd, mut, codefor, zipcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_simquery_body);

        gsd = (TextView) findViewById(R.id.more_tel_gsd);
        mut = (TextView) findViewById(R.id.more_tel_mut);
        codefor = (TextView) findViewById(R.id.more_tel_codefor);
        zipcode = (TextView) findViewById(R.id.more_tel_zipcode);

        List<CommonContent> list = getIntent().getParcelableArrayListExtra("content_list");

        // An empty list leaves all four fields as the layout defines them.
        if (list.size() > 0) {
            CommonContent content = list.get(0);

            gsd.setText(content.map.get("gsd"));
            String wmut = content.map.get("mut");
            // Codes "1", "2" and "3" map to the three operator names; any other value is passed to
            // setText unchanged.
            if ("1".equals(wmut)) {
                wmut = "移动";
            } else if ("2".equals(wmut)) {
                wmut = "联通";
            } else if ("3".equals(wmut)) {
                wmut = "电信";
            }
            mut.setText(wmut);
            codefor.setText(content.map.get("codefor"));
            zipcode.setText(content.map.get("zipcode"));
        }

    }

}
