package com.dranoto.vahoo.data.model;

import java.io.Serializable;

/**
 * One shoe line of an order detail (OrderDetailResponseDetail.shoes).
 */
public class OrderGoodsDetail implements Serializable {
}
