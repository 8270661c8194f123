/*
 * Stand-in for the handwriting service (Google Input Tools, inputtools.google.com/request), which
 * no machine here reaches. Full recognition would outgrow its callers, so it is a plain stand-in,
 * but its answer is computed from the ink it gets, never canned: it ranks the characters of the
 * app's lesson data (src/main/assets/lessons.json) by how close the ink comes to each of them
 * drawn with the CJK font of Debian's fonts-wqy-microhei on the writing area of the request.
 * Both drawings are cropped to their ink and scaled into one small square, then compared by the
 * mean distance from each one's pixels to the other's nearest pixel of a stroke running the same
 * way (symmetric chamfer distance; horizontal, vertical and other pixels are told apart by their
 * runs). Each stroke of the ink is drawn as given, with no line between two strokes.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.GlyphVector;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HandwritingStandIn implements HttpHandler {
    private static final String FONT = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc";
    private static final String LESSONS = "src/main/assets/lessons.json";
    /** Side of the square that both drawings are scaled into. */
    private static final int N = 48;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try {
            System.setProperty("java.awt.headless", "true");
            Font font = Font.createFonts(new File(FONT))[0];
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("requests").getJSONObject(0);
            JSONObject guide = request.getJSONObject("writing_guide");
            int w = guide.getInt("writing_area_width"), h = guide.getInt("writing_area_height");
            List<int[]> ink = normalise(drawInk(request.getJSONArray("ink"), w, h));
            // The characters of all lessons, ranked by the distance of their drawing to the ink.
            JSONArray lessons = new JSONArray(new String(Files.readAllBytes(Paths.get(LESSONS)), StandardCharsets.UTF_8));
            Map<String, Double> distance = new LinkedHashMap<>();
            for (int i = 0; i < lessons.length(); i++) {
                JSONArray texts = lessons.getJSONObject(i).getJSONArray("texts");
                for (int j = 0; j < texts.length(); j++) {
                    List<int[]> glyph = normalise(drawGlyph(font, texts.getJSONArray(j).getString(0), w, h));
                    distance.put(texts.getJSONArray(j).getString(0), chamfer(ink, glyph) + chamfer(glyph, ink));
                }
            }
            JSONArray candidates = new JSONArray();
            distance.keySet().stream().sorted(Comparator.comparing(distance::get))
                    .limit(Math.max(3, request.optInt("max_num_results", 10))).forEach(candidates::put);
            body = new JSONArray().put("SUCCESS")
                    .put(new JSONArray().put(new JSONArray().put("standin").put(candidates).put(new JSONArray()).put(new JSONObject())))
                    .toString();
        } catch (Exception e) {
            code = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Draws each stroke [[xs],[ys],[ts]] as thick lines from its first point on. */
    private static BufferedImage drawInk(JSONArray strokes, int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(Math.max(2, Math.min(w, h) / 25f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int s = 0; s < strokes.length(); s++) {
            JSONArray xs = strokes.getJSONArray(s).getJSONArray(0);
            JSONArray ys = strokes.getJSONArray(s).getJSONArray(1);
            for (int i = 0; i < xs.length(); i++) {
                double x = xs.getDouble(i), y = ys.getDouble(i);
                g.draw(i == 0 ? new Line2D.Double(x, y, x, y) : new Line2D.Double(xs.getDouble(i - 1), ys.getDouble(i - 1), x, y));
            }
        }
        g.dispose();
        return image;
    }

    /** Draws the character centred on the writing area, as large as it fits. */
    private static BufferedImage drawGlyph(Font font, String text, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        GlyphVector glyph = font.deriveFont(Math.min(w, h) * 0.8f).createGlyphVector(g.getFontRenderContext(), text);
        Rectangle2D box = glyph.getVisualBounds();
        g.drawGlyphVector(glyph, (float) ((w - box.getWidth()) / 2 - box.getX()), (float) ((h - box.getHeight()) / 2 - box.getY()));
        g.dispose();
        return image;
    }

    /** The drawn pixels cropped and scaled (keeping the aspect) into N x N, as {x, y, 1 across / 2 down / 0 other}. */
    private static List<int[]> normalise(BufferedImage image) {
        Raster raster = image.getRaster();
        int x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, x1 = -1, y1 = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (raster.getSample(x, y, 0) > 127) {
                    x0 = Math.min(x0, x); y0 = Math.min(y0, y); x1 = Math.max(x1, x); y1 = Math.max(y1, y);
                }
            }
        }
        List<int[]> points = new ArrayList<>();
        double scale = (N - 1.0) / Math.max(1, Math.max(x1 - x0, y1 - y0));
        double ox = (N - 1 - (x1 - x0) * scale) / 2, oy = (N - 1 - (y1 - y0) * scale) / 2;
        boolean[] seen = new boolean[N * N];
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                int px = (int) Math.round((x - x0) * scale + ox), py = (int) Math.round((y - y0) * scale + oy);
                if (raster.getSample(x, y, 0) > 127 && !seen[py * N + px]) {
                    seen[py * N + px] = true;
                    points.add(new int[]{px, py, 0});
                }
            }
        }
        for (int[] p : points) {
            int across = run(seen, p, 1, 0), down = run(seen, p, 0, 1);
            p[2] = across > 2 * down ? 1 : down > 2 * across ? 2 : 0;
        }
        return points;
    }

    /** Length of the run of drawn points through p along (dx, dy). */
    private static int run(boolean[] seen, int[] p, int dx, int dy) {
        int n = 1;
        for (int d = -1; d <= 1; d += 2) {
            for (int x = p[0] + d * dx, y = p[1] + d * dy; x >= 0 && y >= 0 && x < N && y < N && seen[y * N + x]; x += d * dx, y += d * dy) {
                n++;
            }
        }
        return n;
    }

    /** Mean distance from the points of a to the nearest point of b of the same direction (N when there is none). */
    private static double chamfer(List<int[]> a, List<int[]> b) {
        double sum = 0;
        for (int[] p : a) {
            int best = N * N;
            for (int[] q : b) {
                if (q[2] == p[2]) best = Math.min(best, (p[0] - q[0]) * (p[0] - q[0]) + (p[1] - q[1]) * (p[1] - q[1]));
            }
            sum += Math.sqrt(best);
        }
        return sum / Math.max(1, a.size());
    }
}
