package recognizing.images.based.model;

public class ApiConfig {
    /**
     * baseUrl ends in a slash, so the paths below start without one.
     */
    public static final String baseUrl = "http://advert.example/m/";//服务器根路径
    public static final String getPolicyInfo = "api/getPolicyInfo";//获取隐私政策地址
    public static final String queryConfigByKey = "api/queryConfigByKey";//获取广告配置
}


/*
渠道	华为	vivo	小米	oppo	腾讯应用宝	豌豆荚	360	百度	魅族
编码	8	9	11	12	13	14	15	16	17
* */
