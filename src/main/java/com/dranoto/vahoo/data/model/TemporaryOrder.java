/*
 * Holds an order as three nested levels of plain data. The order itself carries its state, total
 * and owner. It holds a list of ShopListBean entries, one per shop, with that shop's prices and
 * discount. Each shop holds a list of ShoesListBean items with price, size, colour and SKU. No
 * method computes or checks anything: every value, totals included, is stored and returned exactly
 * as set, and each level has three free remark strings.
 */
package com.dranoto.vahoo.data.model;

import java.util.List;

public class TemporaryOrder {
    /**
     * Read and written through getCreaded/setCreaded, so the accessor name differs from the field
     * name, as it also does for TotalMoney (getTolPrice) and Id (get_id). Code that maps by
     * accessor name and code that maps by field name therefore see different names.
     */
    private String Created ;
    private String ORemark1;
 private String ORemark2;
 private String ORemark3;
 private String OrderState;
 /**
  * Null until setShopList is called, so callers that iterate getShopList must handle null.
  */
 private List<ShopListBean> shoplist;
 /**
  * Stored as given; nothing here adds up the shops' AllPrice values into it.
  */
 private double TotalMoney;
 private String UserId;
 private String Id;
 public String getCreaded() {
  return Created;
 }

 public String getORemark1() {
  return ORemark1;
 }

 public String getORemark2() {
  return ORemark2;
 }

 public String getORemark3() {
  return ORemark3;
 }

 public String getOrderState() {
  return OrderState;
 }

 public List<ShopListBean> getShopList() {
  return shoplist;
 }

 public double getTolPrice() {
  return TotalMoney;
 }

 public String getUserId() {
  return UserId;
 }

 public void setCreaded(String created) {
  Created = created;
 }

 public void setORemark1(String ORemark1) {
  this.ORemark1 = ORemark1;
 }

 public void setORemark2(String ORemark2) {
  this.ORemark2 = ORemark2;
 }

 public void setORemark3(String ORemark3) {
  this.ORemark3 = ORemark3;
 }

 public void setOrderState(String orderState) {
  OrderState = orderState;
 }

 /**
  * Keeps the caller's own list rather than a copy, so later changes to that list show through
  * getShopList.
  */
 public void setShopList(List<ShopListBean> shopList) {
  this.shoplist = shopList;
 }

 public void setTolPrice(double totalPrice) {
  this.TotalMoney = totalPrice;
 }

 public void setUserId(String userId) {
  UserId = userId;
 }

 public String get_id() {
  return Id;
 }

 public void set_id(String _id) {
  this.Id = _id;
 }

 /**
  * One shop's share of the order; being static, it can be created without an enclosing
  * TemporaryOrder.
  */
 public static class ShopListBean{
  /**
   * AllPrice, CarryPrice and DiscountPrice are independent doubles that no formula links here, and
   * DiscountType is a free string this class never checks.
   */
  private  double AllPrice;
  private    double CarryPrice;
  private   double DiscountPrice;
  private   String DiscountType;
  private    String PRemark1;
  private  String PRemark2;
  private   String PRemark3;
  private   String ShopId;
  private   String ShopName;
  /**
   * Null until setShoeslisttemp is called; the setter keeps the passed list by reference.
   */
  private List<ShoesListBean> shoeslisttemp;
  public double getAllPrice() {
   return AllPrice;
  }

  public double getCarryPrice() {
   return CarryPrice;
  }

  public double getDiscountPrice() {
   return DiscountPrice;
  }

  public String getDiscountType() {
   return DiscountType;
  }

  public String getPRemark1() {
   return PRemark1;
  }

  public String getPRemark2() {
   return PRemark2;
  }

  public String getPRemark3() {
   return PRemark3;
  }

  public List<ShoesListBean> getShoeslisttemp() {
   return shoeslisttemp;
  }

  public String getShopId() {
   return ShopId;
  }

  public String getShopName() {
   return ShopName;
  }

  public void setAllPrice(double allPrice) {
   AllPrice = allPrice;
  }

  public void setCarryPrice(double carryPrice) {
   CarryPrice = carryPrice;
  }

  public void setDiscountPrice(double discountPrice) {
   DiscountPrice = discountPrice;
  }

  public void setDiscountType(String discountType) {
   DiscountType = discountType;
  }

  public void setPRemark1(String PRemark1) {
   this.PRemark1 = PRemark1;
  }

  public void setPRemark2(String PRemark2) {
   this.PRemark2 = PRemark2;
  }

  public void setPRemark3(String PRemark3) {
   this.PRemark3 = PRemark3;
  }

  public void setShoeslisttemp(List<ShoesListBean> shoesListemp) {
   this.shoeslisttemp = shoesListemp;
  }

  public void setShopId(String shopId) {
   ShopId = shopId;
  }

  public void setShopName(String shopName) {
   ShopName = shopName;
  }

  /**
   * One shoe line inside a shop; it is static and nested in ShopListBean, so it needs no enclosing
   * instance.
   */
  public  static class ShoesListBean{
   /**
    * Count is a String, not a number, so any arithmetic with SellPrice needs the caller to parse
    * it, and a non-numeric count fails there rather than here.
    */
   private  String Count;
   private  String Descrip;
   /**
    * MarketPrice and SellPrice are separate doubles; nothing here compares them or multiplies
    * SellPrice by Count.
    */
   private  double MarketPrice;
   private String SRemark2;
   private  String SRemark3;
   private  String SRemark1;
   private  double SellPrice;

   private  String ShoesColor;
   // 鞋Id
   private  String ShoesId;
   private  String ShoesName;
   private  String ShoesPic;
   // 鞋码
   private  String ShoesSize;
   private  String SkuId;

   public String getCount() {
    return Count;
   }

   public String getDescrip() {
    return Descrip;
   }

   public double getMarketPrice() {
    return MarketPrice;
   }

   public String getSRemark1() {
    return SRemark1;
   }

   public String getSRemark2() {
    return SRemark2;
   }

   public String getSRemark3() {
    return SRemark3;
   }

   public double getSellPrice() {
    return SellPrice;
   }

   public String getShoesColor() {
    return ShoesColor;
   }

   public String getShoesId() {
    return ShoesId;
   }

   public String getShoesName() {
    return ShoesName;
   }

   public String getShoesPic() {
    return ShoesPic;
   }

   public String getShoesSize() {
    return ShoesSize;
   }

   public String getSkuId() {
    return SkuId;
   }

   public void setCount(String count) {
    Count = count;
   }

   public void setDescrip(String descrip) {
    Descrip = descrip;
   }

   public void setMarketPrice(double marketPrice) {
    MarketPrice = marketPrice;
   }

   public void setSRemark1(String SRemark1) {
    this.SRemark1 = SRemark1;
   }

   public void setSRemark2(String SRemark2) {
    this.SRemark2 = SRemark2;
   }

   public void setSRemark3(String SRemark3) {
    this.SRemark3 = SRemark3;
   }

   public void setSellPrice(double sellPrice) {
    SellPrice = sellPrice;
   }

   public void setShoesColor(String shoesColor) {
    ShoesColor = shoesColor;
   }

   public void setShoesId(String shoesId) {
    ShoesId = shoesId;
   }

   public void setShoesName(String shoesName) {
    ShoesName = shoesName;
   }

   public void setShoesPic(String shoesPic) {
    ShoesPic = shoesPic;
   }

   public void setShoesSize(String shoesSize) {
    ShoesSize = shoesSize;
   }

   public void setSkuId(String skuId) {
    SkuId = skuId;
   }
  }

 }
}
