/*
 * The four transfer states that a SendFileEvent can carry: sending, progress, success and fail.
 */
package phone.each.detail.entity.event;

public enum TransmissionType {
    SENDING, PROGRESS, SUCCESS, FAIL
}
