/*
 * Lets the user pick an image and reads all its bytes. It sends them Base64-encoded to
 * ImageRecognizer and shows a loading dialog until the reply arrives through this activity's
 * ResultCallback methods. onSuccess parses the reply JSON into RecognitionResultItem objects for
 * the adapter. Every failure ends in onError, which hides the dialog and toasts the message: an
 * unreadable file, a server error message or malformed JSON. Tapping an item's description view
 * opens BaikeActivity with its text.
 */
package recognizing.images.based.ui.second;

import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recognizing.images.based.ad.AdActivity;
import recognizing.images.based.adapter.RecognitionResultAdapter;
import recognizing.images.based.model.BaikeInfo;
import recognizing.images.based.model.RecognitionResult;
import recognizing.images.based.model.RecognitionResultItem;
import recognizing.images.based.recognition.ImageRecognizer;
import recognizing.images.based.recognition.ResultCallback;

import searching.recognizing.images.based.R;

/**
 * Image recognition: the picked image goes to ImageRecognizer and its results are listed; a
 * description opens BaikeActivity.
 */
public class RegActivity extends AdActivity implements ResultCallback {
    /**
     * Request code that ties onActivityResult to the picker launched in initView.
     */
    private static final int PICK_IMAGE = 1;
    private final RecognitionResultAdapter adapter = new RecognitionResultAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("识图");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Child clicks fire only for registered view ids, so this registration is what enables the
        // listener below.
        adapter.addChildClickViewIds(R.id.tv_item3);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) ->
                BaikeActivity.starter.start(this, adapter.getItem(position).getBaike_info().getDescription()));
        findViewById(R.id.pick).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result with no intent.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the whole stream in 8 KB chunks; read returns -1 at the end of the stream,
            // which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Shown only once the file has been read, so a read failure goes to onError with no
            // dialog up.
            showLoading("识别中...");
            // NO_WRAP keeps the encoded image as one unbroken line, with no line breaks inserted.
            ImageRecognizer.recognizeImage(this, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), this);
        } catch (IOException e) {
            onError(e.getMessage());
        }
    }

    /**
     * The reply is the recognition server's JSON: "result" on success, "error_msg" on failure.
     */
    @Override
    public void onSuccess(String reply) {
        hideLoading();
        try {
            JSONObject json = new JSONObject(reply);
            // An error_msg key takes precedence: that reply is reported and the current list is
            // left unchanged.
            if (json.has("error_msg")) {
                onError(json.getString("error_msg"));
                return;
            }
            RecognitionResult result = new RecognitionResult();
            // getJSONArray throws when result is missing, which lands in the catch below; a
            // missing keyword or root becomes an empty string through optString.
            JSONArray items = json.getJSONArray("result");
            ArrayList<RecognitionResultItem> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                RecognitionResultItem resultItem = new RecognitionResultItem();
                resultItem.setKeyword(item.optString("keyword"));
                resultItem.setRoot(item.optString("root"));
                JSONObject baike = item.optJSONObject("baike_info");
                // When an item has no baike_info, no BaikeInfo is set on it.
                if (baike != null) {
                    BaikeInfo info = new BaikeInfo();
                    info.setDescription(baike.optString("description"));
                    resultItem.setBaike_info(info);
                }
                list.add(resultItem);
            }
            result.setResult(list);
            // setList replaces the adapter's items, so each recognition shows only its own
            // results.
            adapter.setList(result.getResult());
        } catch (JSONException e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        // Hides the loading dialog here too, so failures from the reply or from the file read
        // leave no dialog open.
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
