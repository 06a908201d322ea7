/*
 * App-wide settings: server, share and download addresses, database and folder names, local
 * navigation-JSON paths, preference keys, and fixed lookup arrays for gender, age range, order
 * status, app ids and tab ids. All of them are public static and not final, so any code can
 * reassign them at runtime and later readers see the new value.
 */
package com.dranoto.vahoo.data.share;

/**
 * 常量信息
 */
public class AppConstants {

    /** App分享信息 */
    public static String shareUrl = "http://www.demo-host.example/share_vahoo.html";

    /** 服务器信息 */
    public static String serverHost = "test.demo-host.example";
    /**
     * The port is a String, not an int, so using it as a number needs parsing.
     */
    public static String serverPort = "80";
    /**
     * Main database file opened by DaoSessionFactory; renaming it opens a new empty database
     * instead of upgrading the old file.
     */
    public static String dbName = "vahoo2.db";
    /**
     * Kept apart from dbName, so address data lives in its own database file.
     */
    public static String addressDbName = "vahoo_address.db";

    /** 用户性别 */
    public static String[] genders = { "女", "男", };
    /** 用户年龄条件 */
    public static String[] ageRanges = { "1~15", "16~20", "21~30", "31~40", "41~50", "51以上" };

    /** 订单状态 */
    public static String[] orderStatuses = { "全部订单", "未支付", "已支付", "配货中", "已发货", "已签收", "申请取消", "已取消", "退货请求",
            "退货核准", "已退货" };

    /** 系统文件夹名字 */
    public static String appDirName = "vahoo";

    /** 图片保存文件夹名字 */
    public static String imageDirName = "vahoo/Image";

    /** 导航信息json文件本地存放路径 */
    public static String jsonAboveLinePath = "/jsonAboveLine";
    /**
     * These paths begin with a slash, so they can be appended directly to a base directory path.
     */
    public static String jsonBelowLinePath = "/jsonBelowLine";

    /** 导航信息json文件名字 */
    public static String navInfoAboveFile = "NavInfo_aboveLine.json";
    public static String navInfoBelowFile = "NavInfo_belowLine.json";
    public static String homepageFile = "Homepage.json";
    /** jsBridge名字 **/
    public static String jsBridgeName = "androidapp";
    /** 获取本地导航信息结果的标识 */
    public static String navInfoResultAction = "get_local_navinfo_result";

    /** 本地存储用户的Key */
    public static String storeUserKey = "StoreUser";
    /** 本地存储Cookie的Key */
    public static String PREF_KEY_COOKIE = "_cookie_";
    /** 登录时上传的应用Id */
    public static int[] APP_IDS = { 0, 1 };

    /** 本地判断的TabId */
    public static int[] tabIds = { 0, 1, 2, 3 };

    /** 由fileID到文件的地址 */
    public static String fileDownloadUrl = "http://api2.demo-host.example/api/Files/DownFileById?id=";
    /** 使用条款的html给Web加载 **/
    public static String termsUrl = "file:///android_asset/terms.html";

    /** 应用名字，随导航信息请求发给服务器 */
    public static String APP_NAME = "Vahoo";
    /** 第三方登录的用户类型 */
    public static String LOGIN_TYPE_THIRD_PARTY = "ThirdParty";
    /** 导航信息检查记录的Key："检查时间-成功更新时间-尝试次数" */
    public static String NAV_INFO_CHECK_RECORD = "NavInfoCheckRecord";
}
