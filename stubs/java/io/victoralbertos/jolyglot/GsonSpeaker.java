// Stand-in for Jolyglot's GsonSpeaker (io.victoralbertos.jolyglot), not served by any registry here: only the members this project calls.
package io.victoralbertos.jolyglot;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;

/**
 * Writes and reads JSON files through one Gson.
 */
public class GsonSpeaker {
    private final Gson gson;

    public GsonSpeaker(Gson gson) {
        this.gson = gson;
    }

    public void toJson(Object src, File file) throws IOException {
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            gson.toJson(src, writer);
        }
    }

    public <T> T fromJson(File file, Type typeOfT) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return gson.fromJson(reader, typeOfT);
        }
    }
}
