/*
 * Pairs a Picture, which stays null until setPicture is called, with a final list of string maps;
 * callers fill that list through getInfo() because it cannot be replaced.
 */
package phone.each.detail.entity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片详情数据
 */
public class PictureInfo {


    private Picture picture;
    private final ArrayList<HashMap<String, String>> info = new ArrayList<>();

    public ArrayList<HashMap<String, String>> getInfo() {
        return info;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }
}
