/*
 * Holds app-wide constants: keys, activity request codes, status and role codes, label arrays
 * indexed by numeric codes, and two storage directories. The directories are resolved once,
 * through MyApplication's context, when the class is initialised. Four lookup helpers turn a code
 * into its label. Each helper checks the index against its array before reading, so any code
 * outside the array's range yields an empty string instead of an exception.
 */
package com.velrodex.config;

import android.os.Environment;

import com.velrodex.base.MyApplication;

public class AppContants {
    public static final String EMPTY_PAGE = "EMPTY";
    public static final String UM_KEY = "YOUR_UMENG_APP_KEY";
    public static final String COLLECTION = "集合";
    public static final int JOB_DETAIL_VIEW = 21;
    public static final int ME_VIEW = 22;//招聘中我
    public static final int SIGIN_VIEW = 23;//专属报名
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";//微信的
    public final static String APP_SECRET = "YOUR_WECHAT_APP_SECRET";//微信的

    public static final String PHOTO_FILE_NAME = "huanjing.jpg";
    public static final int PHOTO_REQUEST_CAMERA = 1; // 来自相机

    public static final String SIGN = "报名";
    public static final String ELIMINATE = "淘汰";
    public static final String ENTRY_JOB = "入职";
    public static final String QUIT_JOB = "离职";

    /**
     * Contract status codes are not contiguous, since 3 and 6 are not assigned, so they cannot be
     * used directly as array indexes.
     */
    public static final int CONTRACT_NO_SIGN = 0;
    public static final int CONTRACT_SIGN_LABOR = 1;
    public static final int CONTRACT_SIGN_VIP = 2;
    public static final int CONTRACT_INVALID = 4;
    public static final int CONTRACT_FINISH = 5;
    public static final int CONTRACT_FAIL = 7;


    /**
     * Codes in different groups reuse values, for example EMPLOY and PENDING_APPROVAL are both 0,
     * so a number only has meaning together with its group.
     */
    public static final int EMPLOY = 0;
    public static final int REJECT = 2;
    public static final int APPROVALED = 1;
    public static final int PENDING_APPROVAL = 0;
    public static final int PAID = 4;
    /**
     * These fields are not final, so any code can reassign them, and readers see the latest value
     * instead of a compile-time constant.
     */
    public static int COMPANY_EMPLOY = 1;
    public static int employing = 0;
    public static int finsh = 2;

    //发布用工流程
    public static final int PUBLISH_POSITION_STEP_1 = 201;
    public static final int PUBLISH_POSITION_STEP_2 = 202;
    public static final int PUBLISH_POSITION_STEP_3 = 203;
    public static final int PUBLISH_POSITION_STEP_4 = 204;
    /**
     * EMPOLYING has the same value, 204, as PUBLISH_POSITION_STEP_4.
     */
    public static final int EMPOLYING = 204;
    public static final int EMPOLY_FINSH = 205;
    public static final int EMPOLY_AUDIT = 206;
    public static final int AUDIT_REJECT = 207;
    public static int REMOVE_ACCOUNT = 4201;
    public static int ALIAS_SEQUENCE = 324;
    public static int TAGS = 322;


    /**
     * Maps a tab position to a status code: position 0 gives 204 and position 2 gives
     * EMPOLY_AUDIT, 206.
     */
    public static int[] tabId = {PUBLISH_POSITION_STEP_4, EMPOLY_FINSH, EMPOLY_AUDIT, AUDIT_REJECT};
    public static final int REQUEST_CODE_SELECT = 100;


    public static final int SELECT_COMPANY_CODE = 120;
    public static final int SELECT_WELFACE_CODE = 121;
    public static final int SELECT_ADDRESS_CODE = 122;
    public static final int SELECT_CITY_CODE = 123;
    public static final int SELECT_SHOP_CODE = 124;
    public static final int SCAN_IDCARD_REQUEST = 0x01;
    public static final String WEB_API_KEY = "YOUR_WEB_API_KEY";
    public static final String CRASHEYE_KEY = "YOUR_CRASHEYE_KEY";


    //发布岗位页面
    public static String[] welfaces = {"包吃包住", "五险一金", "全勤奖", "加班补助", "节日福利", "交通补助", "有提成", "带薪年假", "年度旅游", "免费体检",};

    public static String[] DIRECTLY_CITY = {"北京市", "上海市", "天津市", "重庆市"};
    public static final String SUPPLY_STR = "供应";

    //性别要求：
    public static String[] SEX_RANGE = {"男女不限", "只招男生", "只招女生"};
    /**
     * Six labels, so getEducation accepts indexes 0 to 5; the trailing comma adds no element.
     */
    public static String[] EDUCATION_RANGE = {"学历不限", "小学及以上", "初中及以上", "高中及以上", "大专及以上", "本科及以上",};

    //淘汰原因
    public static String[] ELIMINATE_REASONS = {"体检不合格", "面试不合格", "其他原因", "职位下架", "年龄不符", "学历不符", "纹身太大", "暂不考虑"};
    /**
     * Contains the first three entries of ELIMINATE_REASONS in the same order, so indexes 0 to 2
     * mean the same in both arrays.
     */
    public static String[] ELIMINATE_STATION_LABOUR = {"体检不合格", "面试不合格", "其他原因"};
    //职业类型'0'普工1技工2实习生
    public static String[] PROFESSION_TYPE = {"普工", "技工", "实习生"};
    //职位状态
    public static String[] JOB_STATUS = {"招聘中", "已结束"};
    public static String[] JOB_STATUS_SUPPLY = {"招聘中", "已下架"};
    public static String[] COLLECTION_TAB = {"报备", "集合"};
    //费用结算天数
    public static String[] PRICE_DATE = {"报名当天", "集合/报备(面试)当天", "入职当天"};
    //    #工资发放日, 发布职位 选择，0按月发放1按周发放2按日起发
    public static String[] PUBLISH_SALARY_WAY = {"月薪(按月发放)", "周薪(按周发放)", "按日(按日发放)"};
    public static String[] NATION_STYLE = {"汉族", "满族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "朝鲜族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};

    //可入职时间
    public static String[] entryTimes = {"一周内可入职", "两周内可入职", "一个月内可入职", "二个月内可入职", "三个月内可入职", "半年后可入职"};

    public static final int ANIMATION_TIME = 1000;

    public static long SMS_TIME = 60000;

    public static final int AFFILIATION_PROXY = 1;
    public static final int AFFILIATION_SHOP = 2;
    public static final int AFFILIATION_LABOR = 3;
    /**
     * Evaluated when the class is initialised, so MyApplication.getContext() must already return a
     * context by then. Reading a final int or String constant does not trigger this, because such
     * constants are inlined at compile time, but reading an array or a non-final field does.
     */
    public static String EXCEL_DIR = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    public static String IMG_DIR = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
    public static final String COLLECTION_DETAIL = "collection_detail";//集合参数
    public static String[] tabDetail = {"同行看", "会员看"};
    public static String[] tabSchedule = {"招聘", "供应"};
    public static String hourPrice = "元/小时";
    public static String monthPrice = "元/月";

    /**
     * Has no "any level" entry, so its indexes are shifted by one from EDUCATION_RANGE, where
     * index 1 holds the primary-school level.
     */
    public static String[] educationFull = {"小学", "初中", "高中", "大专", "本科", "本科以上"};

    //==================================附属角色==============
    public static final int PHYSICAL_STORE = 0;
    public static final int ONLINE_STORE = 1;
    public static final int STORE = 3;

    public static final int COMPANY = 1;
    /**
     * SUPPLY and COMPANY share the value 1.
     */
    public static final int SUPPLY = 1;
    public static final int FACTORY = 2;

    public static final int CITY_PATHER = 0;
    public static final int PATHER = 1;

    /**
     * Returns the label at eduId, or an empty string for negative or too-large values;
     * getEducation(6) returns "" because EDUCATION_RANGE has six entries.
     */
    public static String getEducation(int eduId) {
        return eduId >= 0 && eduId < EDUCATION_RANGE.length ? EDUCATION_RANGE[eduId] : "";
    }

    /**
     * PROFESSION_TYPE has three labels, so only 0 to 2 return text.
     */
    public static String getProfessionType(int type) {
        return type >= 0 && type < PROFESSION_TYPE.length ? PROFESSION_TYPE[type] : "";
    }

    /**
     * Accepts 0 to 2, matching the three PRICE_DATE labels.
     */
    public static String getPriceDate(int type) {
        return type >= 0 && type < PRICE_DATE.length ? PRICE_DATE[type] : "";
    }

    /**
     * Same bounds check as above; a value of 3 or -1 returns an empty string.
     */
    public static String getPublishSalaryWay(int type) {
        return type >= 0 && type < PUBLISH_SALARY_WAY.length ? PUBLISH_SALARY_WAY[type] : "";
    }

}
