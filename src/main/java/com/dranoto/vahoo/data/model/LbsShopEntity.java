/*
 * Holds one shop location: address, id, two float coordinates, a logo photo id, a short text and a
 * title. Each is set and read through plain accessors with no validation, so unset coordinates
 * read 0.0.
 */
package com.dranoto.vahoo.data.model;

/**
 * lbs店铺实体类
 *
 */
public class LbsShopEntity
{


    private String Address;           //店面地址
    private String Id;                //店面Id
    /**
     * A float near 121 has a step of about 0.0000076, so coordinates keep roughly five decimal
     * places and any finer digits are rounded away.
     */
    private float LBSx;                //所在经度
    private float LBSy;                //所在纬度
    private String NewPhotoId;        //主要Logo图片Guid
    private String Text;              //店面简述
    private String Title;             //店面名称

    //Getter
    public String getAddress()
    {
        return this.Address;
    }

    public String getId()
    {
        return this.Id;
    }

    public float getLBSx()
    {
        return this.LBSx;
    }

    public float getLBSy()
    {
        return this.LBSy;
    }

    public String getNewPhotoId()
    {
        return this.NewPhotoId;
    }

    public String getText()
    {
        return this.Text;
    }

    public String getTitle()
    {
        return this.Title;
    }

    //Setter
    public void setAddress(String address)
    {
        this.Address = address;
    }

    public void setId(String id)
    {
        this.Id = id;
    }

    /**
     * Stores x exactly as given, with no range check.
     */
    public void setLBSx(float x)
    {
        this.LBSx = x;
    }

    public void setLBSy(float y)
    {
        this.LBSy = y;
    }

    public void setNewPhotoId(String id)
    {
        this.NewPhotoId = id;
    }

    public void setText(String text)
    {
        this.Text = text;
    }

    public void setTitle(String title)
    {
        this.Title = title;
    }
}
