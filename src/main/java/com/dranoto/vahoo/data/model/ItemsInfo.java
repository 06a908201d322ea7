/*
 * Describes one navigation column: its index, text, three icon variants (normal, pressed, new)
 * each stored as Base64 data plus a file name, an action type with its parameter, a new-marker
 * flag and a middle-button flag. It supports both Java serialization and Android Parcel transfer.
 * A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must handle the
 * same values in the same order. NavInfo writes its list of these items through this pair.
 */
package com.dranoto.vahoo.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 栏目详细
 *
 */
public class ItemsInfo implements Parcelable, Serializable
{

    /**
     * Fixed so that serialized items stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -7069815236227387033L;

    /**
     * 枚举：栏目action类型
     */
    // 首页
    public static final String ITEM_ACTION_TYPE_HOME_PAGE = "homepage";
    // 首页（水位以下）
    public static final String ITEM_ACTION_TYPE_HOME_PAGE_BELOW = "homepage_belowline";
    // 商城
    public static final String ITEM_ACTION_TYPE_SHOP = "newarrival";
    // 商城（水位以下）
    public static final String ITEM_ACTION_TYPE_SHOP_BELOW = "newarrival_belowline";
    // 购物车
    public static final String ITEM_ACTION_TYPE_SHOPPINGCART = "myshopcart";
    // 个人用户
    public static final String ITEM_ACTION_TYPE_ME = "me";
    // webview
    public static final String ITEM_ACTION_TYPE_WEBVIEW = "footmatch";

    /**
     * 缩引编号
     */
    private int ItemIndex;

    /**
     * 正常图标(base64)
     */
    private String ItemImgNormalBase64Data;
    /**
     * 正常图标(文件名称，用于对比是否有更新)
     */
    private String ItemImgNormalName;
    /**
     * 按下图标（base64）
     */
    private String ItemImgPressBase64Data;
    /**
     * 按下图标（文件名称，用于对比是否有更新）
     */
    private String ItemImgPressName;
    /**
     * 新图标（base64）
     */
    private String ItemImgNewBase64Data;
    /**
     * 新图标（文件名称，用于对比是否有更新）
     */
    private String ItemImgNewName;
    /**
     * 栏目文字
     */
    private String ItemText;

    /**
     * 栏目有新的标识
     */
    private boolean isShowNew = true;
    /**
     * 栏目动作类型
     */
    private String ItemActionType;
    /**
     * 栏目动作 参数
     */
    private String ItemActionPara;

    /**
     * 是否是中 自定义按钮<br>
     * true为中按钮
     */
    private boolean isMiddle;


    public String getItemActionPara()
    {
        return ItemActionPara;
    }

    public String getItemActionType()
    {
        return ItemActionType;
    }


    public String getItemImgNewBase64Data()
    {
        return ItemImgNewBase64Data;
    }


    public String getItemImgNewName()
    {
        return ItemImgNewName;
    }


    public String getItemImgNormalBase64Data()
    {
        return ItemImgNormalBase64Data;
    }


    public String getItemImgNormalName()
    {
        return ItemImgNormalName;
    }


    public String getItemImgPressBase64Data()
    {
        return ItemImgPressBase64Data;
    }


    public String getItemImgPressName()
    {
        return ItemImgPressName;
    }


    public int getItemIndex()
    {
        return ItemIndex;
    }


    public String getItemText()
    {
        return ItemText;
    }


    public boolean isMiddle()
    {
        return isMiddle;
    }


    /**
     * Starts true from the field initializer, so a newly constructed item reports new until
     * setShowNew(false) is called.
     */
    public boolean isShowNew()
    {
        return isShowNew;
    }

    public void setItemActionPara(String itemActionPara)
    {
        ItemActionPara = itemActionPara;
    }


    public void setItemActionType(String itemActionType)
    {
        ItemActionType = itemActionType;
    }


    public void setItemImgNewBase64Data(String itemImgNewBase64Data)
    {
        ItemImgNewBase64Data = itemImgNewBase64Data;
    }


    public void setItemImgNewName(String itemImgNewName)
    {
        ItemImgNewName = itemImgNewName;
    }


    public void setItemImgNormalBase64Data(String itemImgNormalBase64Data)
    {
        ItemImgNormalBase64Data = itemImgNormalBase64Data;
    }


    public void setItemImgNormalName(String itemImgNormalName)
    {
        ItemImgNormalName = itemImgNormalName;
    }


    public void setItemImgPressBase64Data(String itemImgPressBase64Data)
    {
        ItemImgPressBase64Data = itemImgPressBase64Data;
    }


    public void setItemImgPressName(String itemImgPressName)
    {
        ItemImgPressName = itemImgPressName;
    }


    public void setItemIndex(int itemIndex)
    {
        ItemIndex = itemIndex;
    }


    public void setItemText(String itemText)
    {
        ItemText = itemText;
    }


    public void setMiddle(boolean isMiddle)
    {
        this.isMiddle = isMiddle;
    }


    public void setShowNew(boolean isShowNew)
    {
        this.isShowNew = isShowNew;
    }


    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }


    /**
     * Writes twelve values in sequence: one int, nine strings and two bytes. Null strings are
     * recorded as null and read back as null, so unset fields survive the round trip. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(ItemIndex);
        dest.writeString(ItemImgNormalBase64Data);
        dest.writeString(ItemImgPressName);
        dest.writeString(ItemImgPressBase64Data);
        dest.writeString(ItemImgNewName);
        dest.writeString(ItemImgNewBase64Data);
        dest.writeString(ItemText);
        dest.writeString(ItemActionType);
        dest.writeString(ItemActionPara);
        // ItemImgNormalName is written tenth, after the action parameter, not next to its Base64
        // data. createFromParcel reads it at the same position, and moving only one side would
        // shift every string after it.
        dest.writeString(ItemImgNormalName);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isShowNew ? 1 : 0));
        dest.writeByte((byte) (isMiddle ? 1 : 0));
    }

    /**
     * Android calls this CREATOR to rebuild items from a Parcel, both for single items and for
     * typed lists such as NavInfo's detail data.
     */
    public static final Creator<ItemsInfo> CREATOR = new Creator<ItemsInfo>()
    {
        @Override
        public ItemsInfo createFromParcel(Parcel source)
        {
            // Built with the no-argument constructor, so isShowNew is first true and is then
            // replaced by the parcel's value.
            ItemsInfo mItemsInfo = new ItemsInfo();
            // Each read consumes the next value writeToParcel wrote; a missing or extra read
            // misaligns every field that follows.
            mItemsInfo.setItemIndex(source.readInt());
            mItemsInfo.setItemImgNormalBase64Data(source.readString());
            mItemsInfo.setItemImgPressName(source.readString());
            mItemsInfo.setItemImgPressBase64Data(source.readString());
            mItemsInfo.setItemImgNewName(source.readString());
            mItemsInfo.setItemImgNewBase64Data(source.readString());
            mItemsInfo.setItemText(source.readString());
            mItemsInfo.setItemActionType(source.readString());
            mItemsInfo.setItemActionPara(source.readString());
            mItemsInfo.setItemImgNormalName(source.readString());
            mItemsInfo.setShowNew(source.readByte() != 0);
            mItemsInfo.setMiddle(source.readByte() != 0);
            return mItemsInfo;
        }

        // Supplies an array of the requested size, with every element null, for Parcel to fill.
        @Override
        public ItemsInfo[] newArray(int size)
        {
            return new ItemsInfo[size];
        }
    };
}
