/*
 * Global string settings: key strings for user and login data, two page addresses, log tag names,
 * debug flags and two server base addresses. The top-level fields are public static but not final,
 * so any code can reassign them at run time.
 */
package com.drarorel.foodsafe.utils;

/**
 * @description:全局常量
 */
public class Constant {
    public static String TAG = "king";

    //用户信息
    public static String PARENT_USERNAME_TEXT = "InstShowName";        //机构名称
    public static String NAME_TEXT = "Username";        //用户名
    public static String PASS_TEXT = "Userpass";   // 用户密码
    public static String TOK_TEXT = "token";
    public static String ISORGANIZATION = "isorgan";//是否机构登陆 0否1是
    public static String IDENTID = "identid";//法人ID--测试云用
    public static String PRODUCTID = "productid";//机构产品ID--测试用
    public static String CLIENTID = "client";//外部设备接口传入
    public static String ISFIRST = "isfirst";//是否首次安装
    public static String PRIVATE = "https://app.example/static/page/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";//隐私政策
    public static String AGREEMENT = "https://app.example/static/page/%E4%BD%BF%E7%94%A8%E5%8D%8F%E8%AE%AE.html";//使用协议

    /**
     * Log tag names grouped as interface constants, which are implicitly public static final,
     * unlike the top-level fields.
     */
    public interface LogTag {
        String indicator = "indicator";
        String booklist = "booklist";
        String news = "news";
        String suggestion = "suggestion";
        String readphone = "readphone";
        String deletepic = "deletepic";
        String uploadpic = "uploadpic";
        String advertise = "advertise";
        String bindcard = "bindcard";
        String costtime = "costtime";
        String camera = "mycamera";
        String dooloandsdk = "dooloandsdk";
        String userinfo = "userinfo";
        String changepassword = "changepassword";
        String crash = "mycrash";
        String mypermission = "mypermission";
        String thirdlogin = "thirdlogin";
        String url = "myurl";
        String versionupdate = "versionupdate";
        String compress = "compress";
        String writelog = "writelog";
        String storage = "storage";
        String jsoncombine = "jsoncombine";
        String login = "mylogin";
        String tag = "Tag";
    }

    /**
     * Package-private, so only classes in this package can read these flags; both are fixed at
     * true.
     */
    interface AppConfig {
        //排错模式
        boolean isDebugMode = true;
        //显示日志
        boolean isLogEnable = true;
    }

    /**
     * Two separate base addresses; code that joins request paths must pick the matching one.
     */
    public static String HEADURL = "https://app.example/food";
    public static String HEADURLCOMPARE = "https://app.example";

}
