/*
 * Reads the lesson catalogue from assets on first request and caches it in the Application object,
 * so every screen shares one list for the process's life. readLessons copies the asset into memory
 * and parses it with org.json. It turns each entry into a CONTENT_TYPE Lesson holding its
 * ChineseText items in file order.
 */
package com.jalnotia.chinesewriting.ui;

import android.app.Application;

import com.jalnotia.chinesewriting.ui.model.ChineseText;
import com.jalnotia.chinesewriting.ui.model.Lesson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the lessons, read once from assets/lessons.json: [{"id":1,"texts":[[text, pinyin,
 * numbered pinyin], ...]}, ...].
 */
public class MyCustomApplication extends Application {
    private static final String LESSONS_FILE = "lessons.json";
    private List<Lesson> listData;

    /**
     * The first call parses the file; later calls return the same list object.
     */
    public List<Lesson> getListData() {
        if (listData == null) {
            listData = readLessons();
        }
        return listData;
    }

    private List<Lesson> readLessons() {
        List<Lesson> lessons = new ArrayList<>();
        try (InputStream in = getAssets().open(LESSONS_FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each pass copies only
            // the n bytes filled.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Decodes as UTF-8 so that the Chinese characters and tone marks are kept.
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONArray texts = item.getJSONArray("texts");
                List<ChineseText> listText = new ArrayList<>();
                for (int j = 0; j < texts.length(); j++) {
                    JSONArray text = texts.getJSONArray(j);
                    // Positions 0, 1 and 2 are the character, its pinyin and its numbered pinyin;
                    // an inner array shorter than three throws JSONException.
                    listText.add(new ChineseText(text.getString(0), text.getString(1), text.getString(2)));
                }
                Lesson lesson = new Lesson();
                lesson.setId(item.getInt("id"));
                lesson.setType(Lesson.CONTENT_TYPE);
                lesson.setListText(listText);
                lessons.add(lesson);
            }
        } catch (Exception e) {
            // Any I/O or format error stops the app rather than leaving a partial list, because
            // lessons is returned only after the whole file has parsed.
            throw new IllegalStateException("cannot read " + LESSONS_FILE, e);
        }
        return lessons;
    }
}
