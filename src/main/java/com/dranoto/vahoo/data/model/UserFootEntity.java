/*
 * Describes one foot profile: titles and text for its foot type, left and right foot image layers,
 * and an LBSx/LBSy position for the type on a locating image. It also holds five integer
 * measurements per foot and ids that tie it to a member, a photo and a family owner. Values are
 * only stored and returned; nothing here checks them or compares the two feet.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;

/**
 * Java serialization covers every field, since each one is a String or a primitive.
 */
public class UserFootEntity implements Serializable{

    private  String Title;       //足型名称
    private String ShortTitle;  //简称
    private String Text;        //足型描述
    private String FootRight;              //右足型图层
    private String FootLeft;               //左足型图层
    private String familyName;    //当前足型拥有者的昵称
    private String FootTypeName;          //足型分类名称
    /**
     * Stays 0 until setMachingCount is called; nothing here computes it.
     */
    private int machingCount;
    /**
     * LBSx and LBSy are floats that read as 0 until set.
     */
    private float LBSx;             //足型分类定位图片X
    private float LBSy;             //足型分类定位图片Y
    private boolean isFamilyFoot;
    /**
     * The ten measurements are plain ints in left/right pairs of length, breadth, high, lowHigh
     * and heelDist, each 0 until set. No unit is recorded, and a fractional value must become an
     * int before it can be set.
     */
    private int leftLength;
    private int leftBreadth;
    private int leftHigh;
    private int leftLowHigh;
    private int leftHeelDist;
    private int rightLength;
    private int rightBreadth;
    private int rightHigh;
    private int rightLowHigh;
    private int rightHeelDist;
    /**
     * Guid, memeberGuid and footId are separate strings with no link kept between them here;
     * setting one leaves the others unchanged.
     */
    private String Guid;               //足型Guid
    private String memeberGuid;
    private String NewPhotoId;
    private String footId;
    public String getFamilyName() {
        return familyName;
    }

    public int getMachingCount() {
        return machingCount;
    }

    public String getFootId() {
        return footId;
    }

    public String getFootLeft() {
        return FootLeft;
    }

    public String getFootRight() {
        return FootRight;
    }

    public String getFootTypeName() {
        return FootTypeName;
    }

    public String getGuid() {
        return Guid;
    }

    public float getLBSx() {
        return LBSx;
    }

    public float getLBSy() {
        return LBSy;
    }

    public int getLeftBreadth() {
        return leftBreadth;
    }

    public int getLeftHeelDist() {
        return leftHeelDist;
    }

    public int getLeftHigh() {
        return leftHigh;
    }

    public int getLeftLength() {
        return leftLength;
    }

    public int getLeftLowHigh() {
        return leftLowHigh;
    }

    public String getMemeberGuid() {
        return memeberGuid;
    }

    public String getNewPhotoId() {
        return NewPhotoId;
    }

    public int getRightBreadth() {
        return rightBreadth;
    }

    public int getRightHeelDist() {
        return rightHeelDist;
    }

    public int getRightHigh() {
        return rightHigh;
    }

    public int getRightLength() {
        return rightLength;
    }

    public int getRightLowHigh() {
        return rightLowHigh;
    }

    public String getShortTitle() {
        return ShortTitle;
    }

    public String getText() {
        return Text;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isFamilyFoot() {
        return isFamilyFoot;
    }

    /**
     * Named setFamilyFoot because the field already carries the is prefix, which the getter
     * isFamilyFoot keeps.
     */
    public void setFamilyFoot(boolean familyFoot) {
        isFamilyFoot = familyFoot;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFootId(String footId) {
        this.footId = footId;
    }

    public void setFootLeft(String footLeft) {
        FootLeft = footLeft;
    }

    public void setFootRight(String footRight) {
        FootRight = footRight;
    }

    public void setFootTypeName(String footTypeName) {
        FootTypeName = footTypeName;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public void setLBSx(float LBSx) {
        this.LBSx = LBSx;
    }

    /**
     * Takes an int that Java widens into the float field, so 7 is read back from getLBSy as 7.0f.
     * A caller holding a float y such as 7.5f must cast it first, which drops the fraction to 7,
     * while setLBSx keeps 7.5f.
     */
    public void setLBSy(int LBSy) {
        this.LBSy = LBSy;
    }

    public void setLeftBreadth(int leftBreadth) {
        this.leftBreadth = leftBreadth;
    }

    public void setLeftHeelDist(int leftHeelDist) {
        this.leftHeelDist = leftHeelDist;
    }

    public void setLeftHigh(int leftHigh) {
        this.leftHigh = leftHigh;
    }

    public void setLeftLength(int leftLength) {
        this.leftLength = leftLength;
    }

    public void setLeftLowHigh(int leftLowHigh) {
        this.leftLowHigh = leftLowHigh;
    }

    public void setMachingCount(int machingCount) {
        this.machingCount = machingCount;
    }

    public void setMemeberGuid(String memeberGuid) {
        this.memeberGuid = memeberGuid;
    }

    public void setNewPhotoId(String newPhotoId) {
        NewPhotoId = newPhotoId;
    }

    public void setRightBreadth(int rightBreadth) {
        this.rightBreadth = rightBreadth;
    }

    public void setRightHeelDist(int rightHeelDist) {
        this.rightHeelDist = rightHeelDist;
    }

    public void setRightHigh(int rightHigh) {
        this.rightHigh = rightHigh;
    }

    public void setRightLength(int rightLength) {
        this.rightLength = rightLength;
    }

    public void setRightLowHigh(int rightLowHigh) {
        this.rightLowHigh = rightLowHigh;
    }

    public void setShortTitle(String shortTitle) {
        ShortTitle = shortTitle;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
