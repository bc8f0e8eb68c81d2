/*
 * Reports the progress of one transfer at a list position, along with a TransmissionType. position
 * and type are final and progress has no setter, so each update needs a new instance; the
 * two-argument constructor leaves progress at 0.
 */
package phone.each.detail.entity;

import phone.each.detail.entity.event.TransmissionType;

/**
 * 传输状态数据类
 */
public class TransmissionStatusModel {

    private int progress;//进度
    private final int position;//列表所在位置
    private final TransmissionType type;//传输类型

    public TransmissionStatusModel(int position, TransmissionType type) {
        this.position = position;
        this.type = type;
    }

    public TransmissionStatusModel(int position,TransmissionType type,int progress){
        this.position = position;
        this.type = type;
        this.progress = progress;
    }

    public int getPosition() {
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public TransmissionType getType() {
        return type;
    }
}
