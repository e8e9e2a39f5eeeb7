/*
 * Collects and submits a question to an institution. The class comes back from
 * ActivityInstituClass through onActivityResult, the optional field is picked from a list fetched
 * on each tap, and the title and content are typed in. submit() checks login, class, title and
 * content in that order, then sends the request with the current user's details. The sending flag
 * blocks a second send until one of the listeners answers. The screen closes only when the server
 * replies with state 1.
 */
package com.belranex.nydaily.goverment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.requestbean.GetInstitutionsFieldlistReq;
import com.belranex.nydaily.requestbean.SetInstitutionsQuestionaddReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsFieldlistRsp;
import com.belranex.nydaily.responbean.GetInstitutionsQuestionclassRsp;
import com.belranex.nydaily.responbean.SetInstitutionsQuestionaddRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.slidingback.IntentUtils;

import java.util.List;

/**
 * 我要问政：选分类（ActivityInstituClass，结果码 333 带 "Bean"）、选领域（get.institutions.fieldlist）、
 * 填标题和内容，提交 set.institutions.questionadd。须登录。
 * 额外参数（可无）："institutionid"：int，"institutionname"：String（从机构主页进来时）
 */
public class ActivityQuestion extends SlidingActivity {

    private static final int REQUEST_CLASS = 1;

    TextView topTitle, institution, questionClass, field;
    EditText title, notes;
    /**
     * This is 0 when the screen is opened without an institution, and then the request's
     * institutionid is left unset.
     */
    int institutionid;
    /**
     * Stays null until a class is returned, and submit() refuses to send without it.
     */
    GetInstitutionsQuestionclassRsp classBean;
    /**
     * Optional: while it is null, no fieldid is sent.
     */
    GetInstitutionsFieldlistRsp fieldBean;
    /**
     * True while a question request is in flight; both the success listener and the error listener
     * reset it.
     */
    boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gov_activity_question);
        institutionid = getIntent().getIntExtra("institutionid", 0);
        String institutionname = getIntent().getStringExtra("institutionname");
        topTitle = findViewById(R.id.topTitle);
        institution = findViewById(R.id.gov_question_institution);
        questionClass = findViewById(R.id.gov_question_class);
        field = findViewById(R.id.gov_question_field);
        title = findViewById(R.id.gov_question_title_edit);
        notes = findViewById(R.id.gov_question_notes);
        topTitle.setText("我要问政");
        institution.setText("问政对象：" + (TextUtils.isEmpty(institutionname) ? "不限机构" : institutionname));
        questionClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.getInstance().startActivityResult(ActivityQuestion.this,
                        new Intent(ActivityQuestion.this, ActivityInstituClass.class), REQUEST_CLASS);
            }
        });
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseField();
            }
        });
        findViewById(R.id.gov_question_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 333 and data is taken, so backing out of the class screen leaves
        // the previous choice unchanged.
        if (requestCode == REQUEST_CLASS && resultCode == 333 && data != null) {
            classBean = (GetInstitutionsQuestionclassRsp) data.getSerializableExtra("Bean");
            if (classBean != null) {
                questionClass.setText("分类：" + classBean.classname);
            }
        }
    }

    void chooseField() {
        // The list is fetched anew on each tap, so the choices follow the server, and a network
        // failure only shows a toast.
        App.getInstance().requestJsonData(new GetInstitutionsFieldlistReq(), new Response.Listener<BaseBeanRsp<GetInstitutionsFieldlistRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetInstitutionsFieldlistRsp> response) {
                // The activity may have finished while the request ran, and no dialog is shown
                // then. The same applies to an empty or unverified list.
                if (isFinishing() || !response.verification || response.data == null || response.data.isEmpty()) {
                    return;
                }
                final List<GetInstitutionsFieldlistRsp> fields = response.data;
                String[] names = new String[fields.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = fields.get(i).fieldname;
                }
                new AlertDialog.Builder(ActivityQuestion.this).setTitle("选择领域")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row index and matches fields, because names
                                // was built in the same order.
                                fieldBean = fields.get(which);
                                field.setText("领域：" + fieldBean.fieldname);
                            }
                        }).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ActivityQuestion.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void submit() {
        // A logged-out user is sent to login and nothing is checked or sent. The activity stays
        // open, so the form keeps its contents for a later submit.
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
            return;
        }
        if (classBean == null) {
            Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(notes.getText().toString().trim())) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked after validation, so an invalid form still shows its message while a send is
        // pending.
        if (sending) {
            return;
        }
        sending = true;
        SetMemberLoginRsp user = App.getInstance().getCurrentUser();
        SetInstitutionsQuestionaddReq req = new SetInstitutionsQuestionaddReq();
        if (institutionid > 0) {
            req.institutionid = institutionid;
        }
        req.questclassid = classBean.cid;
        if (fieldBean != null) {
            req.fieldid = fieldBean.fieldid;
        }
        // The trimmed text is sent, the same text validation checked, so leading and trailing
        // spaces never reach the server.
        req.title = title.getText().toString().trim();
        req.notes = notes.getText().toString().trim();
        req.userid = user.userid;
        req.username = !TextUtils.isEmpty(user.Locke) ? user.Locke : user.userName;
        req.userphone = user.usermobile;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetInstitutionsQuestionaddRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetInstitutionsQuestionaddRsp> response) {
                sending = false;
                // Any other state keeps the form open with the server's message. For example,
                // state 0 shows rsp.msg and lets the user edit and retry.
                if (response.verification && response.data != null && response.data.size() > 0) {
                    SetInstitutionsQuestionaddRsp rsp = response.data.get(0);
                    Toast.makeText(ActivityQuestion.this, rsp.msg, Toast.LENGTH_SHORT).show();
                    if (rsp.state == 1) {
                        finish();
                    }
                } else {
                    Toast.makeText(ActivityQuestion.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared before the toast so the user can press submit again at once.
                sending = false;
                Toast.makeText(ActivityQuestion.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void topBack(View v) {
        finish();
    }
}
