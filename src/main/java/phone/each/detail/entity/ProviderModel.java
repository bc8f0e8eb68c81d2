package phone.each.detail.entity;

import java.util.Map;

/**
 * Answer of the ICP look-up: a status code and the data fields.
 */
public class ProviderModel {
    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
