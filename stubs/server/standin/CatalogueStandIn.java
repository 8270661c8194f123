/*
 * Stand-in for the publisher's catalogue server (url_database_jalnotia_app), which no machine here
 * reaches: it serves the catalogue database jalnotia_app.db, a SQLite file built on each request
 * from stubs/server/catalogue.sql. Any other path is 404. It runs in the Robolectric test JVM, so
 * it builds the file with Android's own SQLiteDatabase.
 */
package standin;

import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogueStandIn implements HttpHandler {
    private static final String DATABASE_PATH = "/dataexample/app/otherapp/jalnotia_app.db";
    private static final File SQL = new File("stubs/server/catalogue.sql");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!DATABASE_PATH.equals(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] database = buildDatabase();
        exchange.sendResponseHeaders(200, database.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(database);
        }
    }

    /** Runs the statements of catalogue.sql (";"-separated, "--" comment lines) on a new file. */
    private static byte[] buildDatabase() throws IOException {
        File file = File.createTempFile("jalnotia_app", ".db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            String sql = new String(Files.readAllBytes(SQL.toPath()), StandardCharsets.UTF_8)
                    .replaceAll("(?m)^--.*$", "");
            for (String statement : sql.split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } finally {
            db.close();
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        SQLiteDatabase.deleteDatabase(file);
        return bytes;
    }
}
