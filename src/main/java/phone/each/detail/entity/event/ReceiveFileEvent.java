/*
 * Immutable event that carries one info string, set once at construction.
 */
package phone.each.detail.entity.event;

public class ReceiveFileEvent {
    private final String info;

    public ReceiveFileEvent(String info) {this.info = info;}

    public String getInfo() {
        return info;
    }
}
