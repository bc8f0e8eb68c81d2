package phone.each.detail.entity;

import java.io.Serializable;

/**
 * An article passed as the "model" extra: title, text and image address.
 */
public class ArticleModel1 implements Serializable {
    public String name;
    public String url;
    public String img;
}
