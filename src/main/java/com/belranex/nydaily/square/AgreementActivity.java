/*
 * Shows the disclosure agreement under a fixed title, with the body taken from the contract HTML
 * of the GetInteractNoteRsp passed as the "interactNoteBean" extra and rendered through
 * Html.fromHtml.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetInteractNoteRsp;

public class AgreementActivity extends Activity {

    TextView agreement;
    TextView title;

    GetInteractNoteRsp interactNoteBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);
        interactNoteBean = (GetInteractNoteRsp) getIntent().getSerializableExtra("interactNoteBean");
        agreement = findViewById(R.id.agreement);
        title = findViewById(R.id.title);
        title.setText("报料协议");
        // A missing bean shows an empty agreement instead of failing.
        agreement.setText(Html.fromHtml(interactNoteBean!=null?interactNoteBean.contract:""));
    }

    public void back(View view) {
        finish();
    }
}
