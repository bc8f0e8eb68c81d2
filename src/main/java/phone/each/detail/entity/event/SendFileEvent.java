/*
 * Event for one file-transfer step: a TransmissionType plus an optional position.
 */
package phone.each.detail.entity.event;

public class SendFileEvent {

    /**
     * Stays -1 when the type-only constructor is used, which marks that no position was given.
     */
    private int position = -1;
    private final TransmissionType type;

    /**
     * Sets the type to SENDING by default.
     */
    public SendFileEvent(int position) {
        this.type = TransmissionType.SENDING;
        this.position = position;
    }

    public SendFileEvent(int position, TransmissionType type) {
        this.type = type;
        this.position = position;
    }

    public SendFileEvent(TransmissionType type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public TransmissionType getType() {
        return type;
    }

}
