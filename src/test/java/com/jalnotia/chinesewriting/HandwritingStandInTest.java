package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.StandInServer;

/** The test screen counts an answer right when the target is among the service's first two candidates. */
@RunWith(RobolectricTestRunner.class)
public class HandwritingStandInTest {

    @Test
    public void plainCharactersComeFirstOrSecondAndAWrongOneDoesNot() throws Exception {
        StandInServer.start();
        // One horizontal stroke.
        assertTrue(topTwo(new int[]{30, 140, 270, 140}).contains("一"));
        // A horizontal stroke, then a vertical one crossing it.
        assertTrue(topTwo(new int[]{30, 120, 270, 120}, new int[]{150, 20, 150, 260}).contains("十"));
        // The left side, then the top and right side in one stroke, then the bottom: a box, whose
        // top two must not include 一.
        List<Object> square = topTwo(new int[]{60, 50, 60, 230}, new int[]{60, 50, 240, 50, 240, 230},
                new int[]{60, 230, 240, 230});
        assertFalse(square.contains("一"));
    }

    /** Posts the strokes (polylines x0,y0,x1,y1,... on 300x281 pixels) as HandWriteView does: a point list each. */
    private static List<Object> topTwo(int[]... strokes) throws Exception {
        JSONArray ink = new JSONArray();
        for (int[] s : strokes) {
            JSONArray xs = new JSONArray(), ys = new JSONArray(), ts = new JSONArray();
            ink.put(new JSONArray().put(xs).put(ys).put(ts));
            // Walks each segment between consecutive corners; s holds x,y pairs, so i moves by 2.
            for (int i = 0; i + 3 < s.length; i += 2) {
                // Each segment gives 21 points, but later segments skip k = 0, which would repeat
                // the previous segment's end. For {30,140,270,140}, x runs 30, 42, ..., 270.
                for (int k = i == 0 ? 0 : 1; k <= 20; k++) {
                    xs.put(s[i] + (s[i + 2] - s[i]) * k / 20f);
                    ys.put(s[i + 1] + (s[i + 3] - s[i + 1]) * k / 20f);
                    // Timestamps step by 10 ms from 0: the count of points so far times 10.
                    ts.put(ts.length() * 10);
                }
            }
        }
        // Asks for up to seven results on a 300 by 281 writing area, the size the points are drawn
        // on.
        JSONObject body = new JSONObject("{\"options\":\"enable_pre_space\",\"requests\":[{\"max_num_results\":7,"
                + "\"writing_guide\":{\"writing_area_width\":300,\"writing_area_height\":281}}]}");
        body.getJSONArray("requests").getJSONObject(0).put("ink", ink);
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://inputtools.google.com/request?itc=zh-t-i0-handwrit&app=translate").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        JSONArray response = new JSONArray(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("SUCCESS", response.getString(0));
        // The candidates sit at index 1 of the first result, which is the first entry of the
        // response's second element.
        JSONArray candidates = response.getJSONArray(1).getJSONArray(0).getJSONArray(1);
        assertTrue(candidates.length() >= 3);
        return List.of(candidates.get(0), candidates.get(1));
    }
}
