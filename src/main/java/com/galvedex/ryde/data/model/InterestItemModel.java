/*
 * Holds one selectable interest item: an id, two image resource ids for the selected and normal
 * look, and a selected flag. Its getters and setters read and write those fields directly, with no
 * checks.
 */
package com.galvedex.ryde.data.model;

public class InterestItemModel {
    int id;
    int imgSelectedResId;
    int imgNormalResId;
    boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelectedImageResId() {
        return imgSelectedResId;
    }

    public void setSelectedImageResId(int imgSelectedResId) {
        this.imgSelectedResId = imgSelectedResId;
    }

    public int getNormalImageResId() {
        return imgNormalResId;
    }

    public void setNormalImageResId(int resImageId) {
        this.imgNormalResId = resImageId;
    }

    public boolean isSelectedState() {
        return isSelected;
    }

    public void setSelectedState(boolean selected) {
        isSelected = selected;
    }

}
