/*
 * Loads the whole articles resource as one JSON array and keeps the entries whose type equals the
 * type extra. It lists their titles in a simple ListView. Each DataModel carries a title, img and
 * content, and host may rewrite the content's leading scheme and host. Companion.start is the
 * entry point that supplies the type extra.
 */
package recognizing.images.based.ui.second;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recognizing.images.based.ad.AdActivity;
import recognizing.images.based.model.DataModel;

import searching.recognizing.images.based.R;

/**
 * Lists the articles of one type from res/raw/articles.json; a tap opens ArticleDetailActivity.
 */
public class TestActivity extends AdActivity {
    /**
     * Static holder of the starter, so callers write TestActivity.Companion.start(context, type).
     */
    public static final TestActivity.Companion Companion = new TestActivity.Companion();
    /**
     * Scheme and host that replace those of each article address; the system property
     * articles.host points them at another site, such as the stand-in on this machine. Unset, the
     * addresses stay as the data gives them.
     */
    public static String host = System.getProperty("articles.host");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("阅读");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // With no type extra, type 0 is used and only entries of type 0 are listed.
        List<DataModel> models = loadArticles(getIntent().getIntExtra("type", 0));
        List<String> titles = new ArrayList<>();
        for (DataModel model : models) {
            titles.add(model.title);
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // titles and models share positions, so the clicked position indexes models directly.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, ArticleDetailActivity.class).putExtra("model", models.get(position))));
    }

    private List<DataModel> loadArticles(int type) {
        List<DataModel> models = new ArrayList<>();
        try (InputStream in = getResources().openRawResource(R.raw.articles)) {
            // The \A delimiter matches only the start of input, so next() returns the entire
            // stream as one string.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getInt throws when an entry has no type, which fails the whole load.
                if (item.getInt("type") == type) {
                    DataModel model = new DataModel();
                    model.title = item.getString("title");
                    model.img = item.getString("img");
                    // The pattern matches a lowercase scheme, then ://, then everything up to the
                    // first slash. Only that leading part is replaced by host and the path is
                    // kept. Content that does not start this way is left unchanged.
                    model.content = host == null ? item.getString("content")
                            : item.getString("content").replaceFirst("^[a-z]+://[^/]+", host);
                    models.add(model);
                }
            }
        } catch (IOException | JSONException e) {
            // A read or parse failure becomes an unchecked exception, so initView fails rather
            // than showing a partial list.
            throw new IllegalStateException(e);
        }
        return models;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, int type) {
            context.startActivity(new Intent(context, TestActivity.class).putExtra("type", type));
        }
    }
}
