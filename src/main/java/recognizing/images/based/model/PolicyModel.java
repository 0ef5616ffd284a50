/*
 * Public-field holder for the privacy-terms response: code, msg and a nested Obj that carries only
 * privContent.
 */
package recognizing.images.based.model;

// 隐私条款实体
public class PolicyModel {
    public static final int SUCCESSCODE = 200;//成功码
    public static final int ERRORCODE = 0;//错误码
    public static final int USEREXISTCODE = 1;//用户存在码
    public static class Obj {
        public String privContent;

    }

    public int code;
    public String msg;
    public Obj obj;

}
