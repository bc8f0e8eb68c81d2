/*
 * Holds a base URL and two relative endpoint paths as string constants for building HTTP requests.
 */
package phone.each.detail.entity;

public class ApiConfig {

    public final static String baseUrl = "http://api.example/m/";

    public final static String queryConfigByKey = "api/queryConfigByKey";

    public final static String getPolicyInfo = "api/getPolicyInfo";
}
