// Stand-in for Gson's TypeToken (d.b.c.z.a), written from this app's calls; hands on to com.google.gson.reflect.TypeToken.
package d.b.c.z;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Made as an anonymous subclass, new a<X>() {}; e() gives the type X.
 */
public abstract class a<T> {
    private final Type type;

    protected a() {
        Type superclass = getClass().getGenericSuperclass();
        type = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]).getType();
    }

    public Type e() {
        return type;
    }
}
