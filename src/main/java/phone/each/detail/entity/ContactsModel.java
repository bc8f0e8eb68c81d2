package phone.each.detail.entity;

/**
 * One phone number of a received contact (read with Gson).
 */
public class ContactsModel {
    private String content;//号码

    public String getContent() {
        return content;
    }
}
