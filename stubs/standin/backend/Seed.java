// Stand-in backend for runs and tests: reads the seed data file that fills the server's store at start.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The seed is stubs/standin/backend/seed.json, read relative to the working directory, or
 * standin/backend/seed.json from the class path when the file is not there.
 */
final class Seed {

    static final String FILE = "stubs/standin/backend/seed.json";
    static final String RESOURCE = "standin/backend/seed.json";

    private Seed() {
    }

    static JsonObject load() throws IOException {
        Path path = Paths.get(FILE);
        if (Files.isRegularFile(path)) {
            try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        }
        InputStream stream = Seed.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (stream == null) {
            throw new IOException("seed not found: " + FILE);
        }
        try (Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
