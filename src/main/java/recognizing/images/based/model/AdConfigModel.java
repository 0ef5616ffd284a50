/*
 * Plain holder for the ad-configuration response: a status code and message, a string-to-string
 * map payload and two int flags, read and written only through getters and setters. The static
 * codes are the values a caller can compare code against.
 */
package recognizing.images.based.model;

import java.util.Map;

// 获取广告配置实体
public class AdConfigModel {
    public static final int SUCCESSCODE = 200;//成功码
    public static final int ERRORCODE = 0;//错误码
    public static final int USEREXISTCODE = 1;//用户存在码
    private int code;
    private String msg;
    /**
     * Starts null until setObj stores a map.
     */
    private Map<String,String> obj;
    private int closeAd;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
