// Stand-in for Gson's entry class (d.b.c.f_2), written from this app's calls; hands on to com.google.gson.
package d.b.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class f_2 {
    private final Gson gson = new Gson();

    /** fromJson: the JSON text read as the given type. */
    public <T> T i(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
