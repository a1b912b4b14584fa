package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    // Replaces the file's content with the text, as UTF-8.
    public static void writeText(String path, String text) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /**
     * A read error is only printed and gives an empty string, which JsonDataStore.load then
     * rejects as bad JSON.
     */
    public static String readText(Context context, String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
