/*
 * Collects a post (text, up to nine uploaded images, an optional recorded audio clip, and topic
 * tags drawn as inline bitmaps) and submits it either as a live-broadcast host message or as a
 * source submission. Intent extras read in onCreate decide which fields are shown and which
 * request other() sends. Images go from the picker dialog to onActivityResult and are uploaded
 * with OkHttp; the callbacks hand results to the handler, and the server paths collect in the
 * static path list. Audio arrives by broadcast after the voice dialog records it, is uploaded, and
 * is then confirmed in a dialog whose choice decides whether audio_Url is kept.
 */
package com.belranex.nydaily.square;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.OpenAcitivityAdapter;
import com.belranex.nydaily.adapter.SourceAdapter;
import com.belranex.nydaily.dialog.ChoicePictureDialog;
import com.belranex.nydaily.dialog.MoveChoicePictureDialog;
import com.belranex.nydaily.dialog.OpenRecoderSureDialog;
import com.belranex.nydaily.dialog.SourceVoiceDialog;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.permission.PermissionsActivity;
import cmj.baselibrary.permission.PermissionsChecker;
import com.belranex.nydaily.requestbean.BeanSetSourceAdd;
import com.belranex.nydaily.requestbean.BeanUploadAudio;
import com.belranex.nydaily.requestbean.SetLiveMasterspeakReq;
import com.belranex.nydaily.requestbean.SetPictureAddBean;
import com.belranex.nydaily.requestbean.SetPictureAddReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractNoteRsp;
import com.belranex.nydaily.responbean.GetInteractTopicDetailRsp;
import com.belranex.nydaily.responbean.GetInteractTopiclistRsp;
import com.belranex.nydaily.responbean.MsgBean;
import com.belranex.nydaily.responbean.SmsSendcodeBean;
import com.belranex.nydaily.responbean.SourceBean;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.responbean.UploadAudioBean;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.DisplayUtil;
import com.belranex.nydaily.tools.OpenActivityBean;
import com.belranex.nydaily.tools.Uri2Path;
import com.belranex.nydaily.view.ClearEditText;
import cmj.baselibrary.weight.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MoveAddBaseActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Action that voiceClick registers the receiver for; the sender must put the local file path
     * in the extra "record_voice_filepath".
     */
    public static final String ACTION_RECORD_VOICE_FILEPATH_NAME = "Voice.FilePath.Name";
    /**
     * Passed to PermissionsActivity; onActivityResult matches it together with PERMISSIONS_DENIED
     * or PERMISSIONS_GRANTED.
     */
    private static final int REQUEST_CODE = 8; // 请求码
    // 所需的全部权限
    static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Server paths of uploaded images, replaced by a new list in afterViews. Its size enforces the
     * nine-image cap in picClick and onItemClick, and other() joins its items with commas.
     */
    public static List<String> path;
    /**
     * Server path of the uploaded audio: set by UploadAudiaListener on success, reset to "" on
     * failure or when the clip is discarded, and sent as the audio field of the live request.
     */
    public static String audio_Url;
    TextView mVoice;
    SourceAdapter adapter;
    NoScrollGridView mylistView;
    TextView mPic;              //图片
    ProgressDialog dialog;
    ClearEditText mPhoneNum, mUserName;
    ClearEditText mContentTitle;    //标题
    ClearEditText mContent;         //内容
    Context context;
    TextView title, other, tel, illustrate;
    LinearLayout agreementLayout;
    String mTitleString;
    boolean isDisclose;
    ImageView img;
    CheckBox checkbox;
    GetInteractNoteRsp interactNoteBean;
    int mType;
    View headView, footView;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Message codes that OkHttpcallback sends to handler; MSG_FAIL shows an error and MSG_SUCESS
     * refreshes the grid, and both dismiss the progress dialog.
     */
    final int MSG_SUCESS = 1;
    final int MSG_FAIL = 0;
    GetInteractTopicDetailRsp interactTopicDetail;
    /**
     * Local audio entries shown through mAdapter; the recorder-confirm listener keeps at most one
     * entry here.
     */
    ArrayList<OpenActivityBean> varrlist = new ArrayList<OpenActivityBean>();
    OpenAcitivityAdapter mAdapter = new OpenAcitivityAdapter(varrlist);
    int LiveID = 0;
    /**
     * Broadcast action that liveListener sends after a live message is accepted.
     */
    String Live_Master = "Live_Master";
    /**
     * Optional action from the intent; when it is non-empty, sourceListener broadcasts it with
     * extra "list" = 1 after a successful submit.
     */
    String RECEIVERACTION;
    TextView mVote_voice;
    ArrayList<SourceBean> arrlist = new ArrayList<SourceBean>();
    SourceBean mSourceBean = new SourceBean();
    /**
     * 已选中的话题
     */
    List<GetInteractTopiclistRsp> topicList = new ArrayList<GetInteractTopiclistRsp>();
    /**
     * Runs on the main thread once the recorder broadcasts the file path. It shows the progress
     * dialog before the upload because AudioCallback dismisses it later.
     */
    BroadcastReceiver getRecordVoiceFilePathBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Assumes the broadcast carries extras; getExtras() with no extras would leave nothing
            // to read the path from.
            filePath = intent.getExtras().getString("record_voice_filepath");
            Log.d("CD", "音频完全路劲：" + filePath);
            /**
             * 调用接口传输给服务器
             */
            voiceBean.audioname = filePath;
            dialog.show();
            App.getInstance().doPostAsyncfile(GetData.requestUrl(GetData.Upload_Audio, voiceBean), new File(filePath), new AudioCallback());

        }
    };
    String filePath, recorder_fileName;
    /**
     * A single request bean is reused for every audio upload; only audioname, the full local path,
     * is updated each time.
     */
    BeanUploadAudio voiceBean = new BeanUploadAudio();
    /**
     * Called with the user's choice from the confirm dialog. Type 0 deletes the local recording
     * and clears audio_Url. Any other value adds the clip to varrlist only when the list is still
     * empty, so a second clip is refused with a toast.
     */
    private OpenRecoderSureDialog.OpenRecoderSuerDialogListener listener = new OpenRecoderSureDialog.OpenRecoderSuerDialogListener() {

        @Override
        public void getType(int type) {
            if (type == 0) {
                File recorder = new File(filePath);
                recorder.delete();
                audio_Url = "";
            } else {
                if (varrlist.size() < 1) {
                    varrlist.add(new OpenActivityBean(filePath, 1));
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "一次只能上传一个音频！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    OpenRecoderSureDialog sureDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_disclose);
        Intent data = getIntent();
        mType = data.getIntExtra("type", 0);
        mTitleString = data.getStringExtra("title");
        isDisclose = data.getBooleanExtra("isDisclose", false);
        interactNoteBean = (GetInteractNoteRsp) data.getSerializableExtra("interactNoteBean");
        islive = data.getIntExtra("islive", 0);
        LiveID = data.getIntExtra("LiveID", 0);
        interactTopicDetail = (GetInteractTopicDetailRsp) data.getSerializableExtra("GetInteractTopicDetail");
        RECEIVERACTION = data.getStringExtra("RECEIVERACTION");
        // nyrb://square/showadd posts a show, its topic as "topicData", the JSON of a
        // GetShowTopicListResult
        if (mTitleString == null) {
            mTitleString = "我秀";
            mType = 1;
        }
        String topicData = data.getStringExtra("topicData");
        if (topicData != null) {
            interactTopicDetail = JSON.parseObject(topicData, GetInteractTopicDetailRsp.class);
            // parseObject fills fields by matching names, so the id, which the JSON carries under
            // "topicid", is copied into id from a second parse.
            interactTopicDetail.id = JSON.parseObject(topicData).getIntValue("topicid");
        }
        agreementLayout = findViewById(R.id.agreementLayout);
        mPhoneNum = findViewById(R.id.mPhoneNum);
        mUserName = findViewById(R.id.mUserName);
        mContentTitle = findViewById(R.id.mContentTitle);
        mContentTitle = findViewById(R.id.mContentTitle);
        mContent = findViewById(R.id.mContent);
        mPic = findViewById(R.id.mPic);
        title = findViewById(R.id.topTitle);
        other = findViewById(R.id.other);
        illustrate = findViewById(R.id.illustrate);
        mVote_voice = findViewById(R.id.mVote_voice);
        tel = findViewById(R.id.tel);
        img = findViewById(R.id.img);
        checkbox = findViewById(R.id.checkbox);
        mylistView = findViewById(R.id.mylistView);
        other.setOnClickListener(this);
        tel.setOnClickListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);

        // Must run after the view lookups above, because afterViews configures those views and
        // reads the intent-derived fields.
        afterViews();
    }

    /**
     * Sets up the progress dialog, image list and grid, then picks field visibility by mode.
     * Disclose mode shows phone and name, and shows the note-based fields only when
     * interactNoteBean is present. "我秀" hides the title field, and every other mode hides the
     * extra fields.
     */
    void afterViews() {
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("正在上传...");
        // Replacing the static list here means each new screen starts with no uploaded images.
        path = new ArrayList<String>();
        context = MoveAddBaseActivity.this;
        title.setText(mTitleString);
        adapter = new SourceAdapter();
        mylistView.setAdapter(adapter);
        mylistView.setOnItemClickListener(this);
        mPic.setOnClickListener(new picClick());
        other.setVisibility(View.VISIBLE);
        other.setText("提交");
        // isDisclose is checked first, so a disclose screen titled "我秀" still gets the disclose
        // layout.
        if (isDisclose) {
            mPhoneNum.setVisibility(View.VISIBLE);
            mUserName.setVisibility(View.VISIBLE);
            illustrate.setVisibility(interactNoteBean != null ? View.VISIBLE : View.GONE);
            agreementLayout.setVisibility(interactNoteBean != null ? View.VISIBLE : View.GONE);
            tel.setVisibility(interactNoteBean != null ? View.VISIBLE : View.GONE);
            tel.setText(interactNoteBean != null ? "拨打热线：" + interactNoteBean.telnumber : "");
            illustrate.setText(interactNoteBean != null ? interactNoteBean.contractnote : "");
        } else if (mTitleString.equals("我秀")) {
            mContentTitle.setVisibility(View.GONE);
            illustrate.setVisibility(View.VISIBLE);
            mPhoneNum.setVisibility(View.GONE);
            mUserName.setVisibility(View.GONE);
        } else {
            mPhoneNum.setVisibility(View.GONE);
            mUserName.setVisibility(View.GONE);
            illustrate.setVisibility(View.GONE);
            agreementLayout.setVisibility(View.GONE);
            tel.setVisibility(View.GONE);
        }
        // This check is separate from the chain above, so a "实况直播" title hides the title field and
        // shows the voice button on top of whichever branch ran.
        if (mTitleString.equals("实况直播")) {
            mContentTitle.setVisibility(View.GONE);
            mVote_voice.setVisibility(View.VISIBLE);
            mVote_voice.setOnClickListener(new voiceClick());
        } else {
            mVote_voice.setVisibility(View.GONE);
        }

        // 限定字符个数
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000), new MyInputFilter()});

        // A topic passed in by the intent becomes a tag at the cursor and is recorded in
        // topicList, so other() can later find its title in the text.
        if (interactTopicDetail != null) {// 话题进入
            GetInteractTopiclistRsp list = new GetInteractTopiclistRsp();
            list.id = interactTopicDetail.id;
            list.title = interactTopicDetail.title;
            list.images = interactTopicDetail.images;
            list.details = interactTopicDetail.details;
            topicList.add(list);
            int index = mContent.getSelectionStart();//获取光标当前位置
            mContent.getText().insert(index, setAtImageSpan(list.title));
            // Re-setting the text with setTextKeepState keeps the cursor position after the span
            // insert.
            mContent.setTextKeepState(mContent.getText());
        }

        // Created only once; picClick calls lacksPermissions on it and needs it to be non-null.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
        }
    }

    /**
     * Read from the intent in onCreate; the value 1 selects the live-message branch of other().
     */
    int islive = 0;

    /**
     * Submits the form. The live branch sends content, images and audio without the agreement or
     * empty-content checks, and userid is null when no one is logged in. The other branch checks,
     * in order, the agreement box, then that there is text or at least one image, then login.
     */
    void other() {
        if (islive == 1) {
            // 实况直播
            SetLiveMasterspeakReq setLiveMasterSpeak = new SetLiveMasterspeakReq();
            setLiveMasterSpeak.liveid = LiveID;
            setLiveMasterSpeak.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : null;
            setLiveMasterSpeak.content = mContent.getText().toString();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < path.size(); i++) {
                stringBuilder.append(",");
                stringBuilder.append(path.get(i));
            }
            // The loop puts a comma before every item, and replaceFirst drops the first one: paths
            // [a, b] give ",a,b", then "a,b"; an empty list gives "".
            setLiveMasterSpeak.images = stringBuilder.toString().replaceFirst(",", "");
            setLiveMasterSpeak.audio = audio_Url;
            Log.d("CD", JSON.toJSONString(setLiveMasterSpeak));
            App.getInstance().requestJsonData(setLiveMasterSpeak, new liveListener(), null);
        } else {
            if (!checkbox.isChecked()) {
                Toast.makeText(context, "请同意并阅读《报料协议》", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mContent.getText().toString().trim()) && path.size() == 0) {
                Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
            } else {
                if (!App.getInstance().isLogin()) {
                    // Not logged in: it only opens the login screen and sends nothing, so the user
                    // has to tap submit again afterwards.
                    IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
                } else {
                    BeanSetSourceAdd add = new BeanSetSourceAdd();
                    add.userid = App.getInstance().getCurrentUser().userid;
                    add.title = mContentTitle.getText().toString();
                    add.details = mContent.getText().toString();
                    add.username = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userName : null;
                    add.phone = mPhoneNum.getText().toString();

                    StringBuilder stringBuilder = new StringBuilder();
                    // contains() compares against the span's plain text, so a topic counts while
                    // its title is still in the content. For example, topics 3 and 7 present give
                    // "3,7", and a topic added twice adds its id twice.
                    for (int i = 0; i < topicList.size(); i++) {
                        if (mContent.getText().toString().contains(setAtImageSpan(topicList.get(i).title))) {
                            stringBuilder.append(",");
                            stringBuilder.append(topicList.get(i).id);
                        }
                    }
                    add.topicid = stringBuilder.toString().replaceFirst(",", "");

                    StringBuilder imageBuilder = new StringBuilder();
                    for (int i = 0; i < path.size(); i++) {
                        imageBuilder.append(",");
                        imageBuilder.append(path.get(i));
                    }
                    add.images = imageBuilder.toString().replaceFirst(",", "");
                    // Disclose submissions set only provideway = 1; all others send the screen's
                    // type as sourcetype, with sourceway = 1.
                    if (isDisclose) {
                        add.provideway = 1;
                    } else {
                        add.sourcetype = mType;
                        add.sourceway = 1;
                    }
                    App.getInstance().requestPostJsonData(add, new sourceListener(), new errorListener());
                }
            }
        }


    }

    /**
     * Closes the screen without submitting anything.
     */
    public void topBack(View view) {
        finish();
    }


    /**
     * Asks for the camera permission; the answer comes back to onActivityResult under
     * REQUEST_CODE.
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, CAMERA_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            Toast.makeText(context, "请开启相机权限", Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            new MoveChoicePictureDialog(this).show();
        } else {
            String path = null;
            switch (requestCode) {
                case MoveChoicePictureDialog.REQUEST_CAMERA:
                    if (resultCode == RESULT_OK) {
                        Uri fileUri = Uri.fromFile(MoveChoicePictureDialog.mCurrentFile);
                        path = Uri2Path.getPath(this, fileUri);
                    }
                    break;
                case MoveChoicePictureDialog.REQUEST_GALLERY:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            path = Uri2Path.getPath(this, data.getData());
                        }
                    }
                    break;
                // Topic picker result. The tag is inserted at the cursor, and then the single
                // character just before the old cursor is removed: with the cursor at 5, the tag
                // goes in at 5 and the range 4..5 is deleted. path stays null, so the method
                // returns at the empty check below.
                case 10:
                    if (data == null) break;
                    GetInteractTopiclistRsp topic = (GetInteractTopiclistRsp) data.getSerializableExtra("topicList");
                    if (topic == null) break;
                    topicList.add(topic);
                    int index = mContent.getSelectionStart();//获取光标当前位置
                    mContent.getText().insert(index, setAtImageSpan(topic.title));
                    if (index >= 1) {
                        mContent.getText().replace(index - 1, index, "");
                    }
                    mContent.setTextKeepState(mContent.getText());
                    break;
            }
            // Cancelled camera or gallery results and topic selections leave path null and stop
            // here, so no upload starts.
            if (TextUtils.isEmpty(path)) return;
            SetPictureAddReq picture = new SetPictureAddReq();
            // The file name is the text after the last slash: "/sdcard/DCIM/a.jpg" gives "a.jpg",
            // and a path without a slash gives the whole string, since lastIndexOf returns -1.
            picture.picturename = path.substring(path.lastIndexOf("/") + 1, path.length());
            picture.img = path;
            dialog.show();
            App.getInstance().doPostAsync(GetData.requestPicUrl(GetData.SetPictureAdd, picture), new File(path), new OkHttpcallback());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == (adapter.getCount() - 1)) {
            if (path.size() < 9) {
                new MoveChoicePictureDialog(this).show();
            } else {
                Toast.makeText(context, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on an OkHttp thread, so the UI is touched only through handler. On verification, only
     * the first data item is used: its path goes to path and its spath thumbnail to the adapter.
     * MSG_SUCESS is sent even when verification fails, so the dialog still closes.
     */
    class OkHttpcallback implements okhttp3.Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            handler.sendEmptyMessage(MSG_FAIL);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String string = response.body().string();
            BaseBeanRsp<SetPictureAddBean> baseBean = JSON.parseObject(string, new TypeReference<BaseBeanRsp<SetPictureAddBean>>() {
            });
            if (baseBean.verification) {
                path.add(baseBean.data.get(0).path);
                adapter.addData(baseBean.data.get(0).spath);
            }
            handler.sendEmptyMessage(MSG_SUCESS);
        }
    }

    /**
     * 音频上传的回复交给 UploadAudiaListener（主线程）
     */
    class AudioCallback implements okhttp3.Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MoveAddBaseActivity.this, "上传音频失败!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read on the background thread because string() does network I/O; only
            // parsing and UI work are posted to the main thread.
            final String string = response.body().string();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new UploadAudiaListener(dialog).onResponse(string);
                }
            });
        }
    }

    /**
     * Created during field setup on the main thread, so its messages and posted runnables run on
     * the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FAIL:
                    Toast.makeText(MoveAddBaseActivity.this, "上传图片失败!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                case MSG_SUCESS:
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds a SpannableString of the title and covers each non-blank space-separated word with a
     * blue bitmap span. indexOf finds the first occurrence, so in "ab ab" both words span 0..2. A
     * null title becomes the text "null" with no spans, because String.valueOf(Object) returns
     * "null".
     */
    private SpannableString setAtImageSpan(String nameStr) {
        String tmp = String.valueOf(nameStr );
        SpannableString ss = new SpannableString(tmp);
        if (nameStr == null) return ss;
        final String[] tmpArray = nameStr.split(" ");
        if (tmpArray != null && tmpArray.length > 0) {
            for (String name : tmpArray) {
                if (name == null) {
                    continue;
                }
                if (name.trim().length() <= 0) {
                    continue;
                }
                final Bitmap bmp = getNameBitmap(name);

                if (tmp.indexOf(name) < 0) {
                    continue;
                }
                if ((tmp.indexOf(name) + name.length()) > tmp.length()) {
                    continue;
                }

                ss.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                    @Override
                    public Drawable getDrawable() {

                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
                        drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                        return drawable;
                    }
                }, tmp.indexOf(name), tmp.indexOf(name) + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * The width comes from measureText and the height from the glyph bounds. Drawing at y = h -
     * rect.bottom puts the glyph bottom on the bitmap's bottom edge: bounds from -30 to 8 give h =
     * 38 and a baseline at 30, so the glyph top lands at 0. The sizes are raised to at least 1
     * because createBitmap rejects zero.
     */
    private Bitmap getNameBitmap(String name) {
        String s = "" + name;
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_blue));
        paint.setAntiAlias(true);
        paint.setTextSize(DisplayUtil.sp2px(context, 14));
        Rect rect = new Rect();
        paint.getTextBounds(s, 0, s.length(), rect);

        int w = (int) paint.measureText(s);
        int h = rect.height();
        Bitmap bmp = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);// a font without the glyphs measures 0
        Canvas canvas = new Canvas(bmp);
        canvas.drawText(s, rect.left, h - rect.bottom, paint);
        return bmp;
    }

    /**
     * Opens the agreement screen with the same note bean that supplied the hotline and notice
     * text.
     */
    void agreement() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("interactNoteBean", interactNoteBean);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before calling interactNoteBean.telnumber; the number is read only
     * when the positive button is pressed.
     */
    void tel() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定拨打热线？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + interactNoteBean.telnumber));
                                //权限检查：没有拨号权限时打开拨号盘
                                if (ActivityCompat.checkSelfPermission(MoveAddBaseActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    intent.setAction(Intent.ACTION_DIAL);
                                }
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement:
                agreement();
                break;
            case R.id.tel:
                tel();
                break;
            case R.id.other:
                other();
                break;
        }
    }

    /**
     * Clears the selected topics as soon as any response arrives. On verification it shows the
     * server's message for every state, but only state 1 closes the screen and sends the optional
     * RECEIVERACTION broadcast. A failed verification shows a generic failure toast.
     */
    class sourceListener implements com.android.volley.Response.Listener<BaseBeanRsp<SmsSendcodeBean>> {

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeBean> response) {
            topicList.clear();
            if (response.verification) {
                if (response.data.get(0).state == 1) {
                    finish();
                    if (!TextUtils.isEmpty(RECEIVERACTION)) {
                        Intent intent = new Intent(RECEIVERACTION);
                        intent.putExtra("list", 1);
                        sendBroadcast(intent);
                    }
                }
                Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parses the audio upload reply on the main thread after cancelling the progress dialog. data
     * holds a JSON array string that is parsed a second time. State 1 stores spath and opens the
     * confirm dialog for the local file; any other state clears audio_Url and shows the server
     * message. A failed verification does nothing more.
     */
    class UploadAudiaListener implements com.android.volley.Response.Listener<String> {
        ProgressDialog dialog;

        public UploadAudiaListener(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onResponse(String response) {
            dialog.cancel();
            Log.d("CD", JSON.toJSONString(response));
            MsgBean bean = JSON.parseObject(response, MsgBean.class);
            List<UploadAudioBean> list = JSON.parseArray(bean.data, UploadAudioBean.class);
            if (bean.verification) {
                if (list.get(0).state == 1) {
                    sureDialog = new OpenRecoderSureDialog(MoveAddBaseActivity.this, R.style.moreDialogNoAnimationDim, filePath, listener);
                    sureDialog.show();
                    audio_Url = list.get(0).spath;
                } else {
                    audio_Url = "";
                    Toast.makeText(context, list.get(0).msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Registers the path receiver on each tap and then opens the recording dialog, which is
     * expected to broadcast ACTION_RECORD_VOICE_FILEPATH_NAME when it finishes.
     */
    class voiceClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            IntentFilter filter_Get_Recode_Voice_FilePath = new IntentFilter();
            filter_Get_Recode_Voice_FilePath.addAction(ACTION_RECORD_VOICE_FILEPATH_NAME);
            registerReceiver(getRecordVoiceFilePathBroadCast, filter_Get_Recode_Voice_FilePath);
            new SourceVoiceDialog(MoveAddBaseActivity.this).show();
        }
    }

    /**
     * On verification it shows the server message; state 1 also broadcasts Live_Master and closes
     * the screen.
     */
    class liveListener implements com.android.volley.Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            if (response.verification) {
                if (response.data.get(0).state == 1) {
                    Intent intent = new Intent(Live_Master);
                    sendBroadcast(intent);
                    finish();
                }
                Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The nine-image cap is checked before the permission. Without the camera permission it goes
     * through PermissionsActivity, whose granted result opens the picker in onActivityResult.
     */
    class picClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (path.size() < 9) {
                if (mPermissionsChecker.lacksPermissions(CAMERA_PERMISSION)) {
                    startPermissionsActivity();
                } else {
                    new MoveChoicePictureDialog(MoveAddBaseActivity.this).show();
                }
            } else {
                Toast.makeText(context, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Any Volley error from the source submit shows only a generic failure toast; the form stays
     * as entered.
     */
    private class errorListener implements com.android.volley.Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returning source unchanged accepts every edit exactly as typed.
     */
    private class MyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 输入原样保留
            if (source.toString().equalsIgnoreCase("#")) {
            }
            return source;
        }
    }

}
