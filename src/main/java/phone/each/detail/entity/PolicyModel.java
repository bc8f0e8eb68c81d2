/*
 * Carries a response in public fields, with privContent nested in Obj; its three status constants
 * have the same values as AdConfigModel's.
 */
package phone.each.detail.entity;

public class PolicyModel {

    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
