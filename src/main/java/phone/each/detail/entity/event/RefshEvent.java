/*
 * Event with no data; only its type carries meaning to whoever receives it.
 */
package phone.each.detail.entity.event;

public class RefshEvent {
    public RefshEvent() {
    }
}
