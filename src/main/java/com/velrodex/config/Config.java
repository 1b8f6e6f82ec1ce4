/*
 * Holds the app's endpoint addresses as static strings: most join the server base in
 * domainInterface with a relative path, some join H5_HOST with a page file, and the rest are fixed
 * external addresses or mini-program page paths. Every value is built once, in declaration order,
 * when the class is first loaded. Callers just read a field and get a full address. Nothing here
 * sends requests; the fields are only concatenated text.
 */
package com.velrodex.config;

/**
 * 配置信息
 */

public class Config {
    /**
     * The base comes from the system property velrodex.domain when it is set, otherwise from the
     * default shown. It must end with a slash because every path below is appended with no leading
     * slash: a base ending in '/' plus "job/list" gives base/job/list, while a base without the
     * slash would fuse host and path. The field is not final, but the derived URLs are computed at
     * class load, so assigning a new base later does not update any of them.
     */
    public static String domainInterface = System.getProperty("velrodex.domain", "https://app.jobsite.example/"); // 域名
    public static String personIP = "https://192.168.2.8:9688/";
    /**
     * Base for the H5 page addresses further down. Like domainInterface it ends in a slash and is
     * read only during class initialisation, so the page URLs keep the value it had then.
     */
    public static String H5_HOST = "http://m.jobsite.example/";
    /**
     * WECHART_INFO and getWechartInfo hold the same text but are separate fields, so editing one
     * leaves the other unchanged.
     */
    public static final String WECHART_INFO = "http://api.weixin.qq.com/sns/userinfo";
    /**
     * A fixed external gateway not derived from domainInterface, so the velrodex.domain property
     * has no effect on it.
     */
    public static final String ALI_INFO = "https://openapi.alipay.com/gateway.do";
    public static final String getWechartInfo = "http://api.weixin.qq.com/sns/userinfo";
    /**
     * Every derived field reads domainInterface during static initialisation, which runs in
     * textual order, so the base has to stay declared above all of them.
     */
    public static final String CONTRACT_QUERY = domainInterface + "contract_info/current";// 合同查询地址
    public static final String CONTRACT_SIGN = domainInterface + "contract_info/sign";// 合同签署地址
    /**
     * FA_AUTH and the other non-final fields, such as JOB_APPLY, REAL_NAME and most H5 page
     * addresses, can be reassigned at runtime. Such an assignment changes only that one field, not
     * the base or any other URL.
     */
    public static String FA_AUTH = domainInterface + "authentication/get_check"; // 法大大
    public static final String LOGIN = domainInterface + "user/user_login"; // 登入
    public static final String WECHART_LOGIN = domainInterface + "user/app_wx_login"; // 微信登录
    public static final String OPERATOR_MOBILE = domainInterface + "user/get_mobile"; // 运营商获取手机号
    public static final String WECHART_BANG = domainInterface + "account/save";// 微信绑定
    public static final String VERIFY_WXLOGIN = domainInterface + "account/verify_wxlogin";   // 验证微信登入状态
    public static final String REMOVE_WECHART = domainInterface + "account/remove";  // 取消微信渠道绑定
    public static final String USER_INFO = domainInterface + "user/user_info"; // 我的页用户信息
    public static final String USER_BASE_INFO = domainInterface + "user/base_info"; // 修改userinfo页用户信息
    public static final String MSG_CODE = domainInterface + "sms/send";  // 发送短信验证码
    public static final String INVITE_TOTAL = domainInterface + "user/invite_number";  // 邀请编号
    public static final String INVITE_LIST = domainInterface + "user/subordinate_list"; // 邀请好友
    public static final String MESSAGE_LIST = domainInterface + "column/list"; // 消息列表
    public static final String TUTORIAL_LIST = domainInterface + "tutorial/list"; // 知识教程
    public static final String JOB_LIST = domainInterface + "job/list"; // 职位列表
    public static final String ADVERT_LIST = domainInterface + "advertising/list"; // 广告列表
    public static final String ADVERT_INFO = domainInterface + "advertising/info"; // 广告详情
    public static final String JOB_CITY = domainInterface + "job/provinces_list"; // 二级联动城市省
    public static final String JOB_INFO = domainInterface + "job/info"; // 职位详情
    public static final String FACTORY_INFO = domainInterface + "factory/info"; // 工厂信息
    /**
     * Same path as JOB_LIST, so both fields resolve to an identical address; they are kept
     * separately, and changing one does not change the other.
     */
    public static final String FACTORY_JOB = domainInterface + "job/list"; // 工厂职位
    public static final String RECOMMEND_LIST = domainInterface + "collect/list"; // 收藏职位列表
    public static final String INDUSTRY_TYPE = domainInterface + "industry/list"; // 行业类型
    public static final String APPLY_SIGN = domainInterface + "apply/save"; // 报名
    public static final String APPLY_CANCEL = domainInterface + "apply/cancel"; // 取消报名
    public static final String APPLY_UPDATE = domainInterface + "apply/update"; // 更新是否可面试
    public static final String APP_CODE = domainInterface + "wxauth/get_unlimited"; // 大二维码
    public static final String STORE_INFO = domainInterface + "store/info"; // 门店信息
    /**
     * A relative mini-program page path that is not joined to any host; JOB_DETAIL below is of the
     * same kind.
     */
    public static String shareRegister = "pages/findJob/job";
    public static String JOB_APPLY = domainInterface + "user/job_apply"; // 我的报名
    public static String JOB_INTERVIEW = domainInterface + "user/job_interview"; // 面试
    public static String JOB_RECORD = domainInterface + "user/job_record"; // offer
    public static String JOB_ELIMINATION = domainInterface + "user/job_elimination"; // 淘汰
    public static String REAL_NAME = domainInterface + "user/certification"; // 实名认证
    public static final String HELP_LIST = domainInterface + "help/list"; // 帮助列表
    public static final String UPLOAD_FILE = domainInterface + "oss/upload"; // 上传文件
    public static final String MODIFY_USER_INFO = domainInterface + "user/update"; // 修改用户信息
    public static final String SIGN = domainInterface + "sign/save"; // 签到
    public static final String SIGN_LIST = domainInterface + "sign/list"; // 签到列表
    public static final String INTEGRAL = domainInterface + "user/integral"; // 查看乐币
    public static final String SCORE_LIST = domainInterface + "score/list"; // 我的积分
    /**
     * AUTH and AUTH1 resolve to the same address.
     */
    public static final String AUTH = domainInterface + "wxoauth2/auth"; // 授权连接
    public static final String AUTH1 = domainInterface + "wxoauth2/auth"; // 授权链接
    public static final String COMMODITY_LIST = domainInterface + "commodity/list"; // 查看商品列表
    public static final String COMMODITY_DETAIL = domainInterface + "commodity/info"; // 商品详情
    public static final String ORDER_SAVE = domainInterface + "order/save"; // 商品下单
    public static final String BORROWING_APPLY = domainInterface + "advance/save";  // 借款申请
    public static final String BORROWING_APPLY_QUERY = domainInterface + "advance/list";  // 查询借款申请
    public static final String BORROWING_INFO = domainInterface + "advance/info";  // 借款详情
    public static final String LEAVE_APPLY = domainInterface + "leaveOffice/save";  // 离职申请
    public static final String LEAVE_APPLY_QUERY = domainInterface + "leaveOffice/listLeaveOffice"; // 离职查询列表
    public static final String LEAVE_APPROVAL = domainInterface + "leaveOffice/dispose"; // 离职审批
    public static final String JOB_STATUS = domainInterface + "jobTalent/join/time"; // 入职时间查询
    public static final String CANCEL_LEAVE = domainInterface + "leaveOffice/revocation"; // 撤销离职场
    public static final String LEAVE_STATUS = domainInterface + "leaveOffice/getFindLeaveOffice"; // 查询离职状态
    public static final String CAROUSEL_LIST = domainInterface + "order/carousel_list"; // 商城轮播图
    public static final String ODER_PAY = domainInterface + "order/app_pay"; // 支付
    public static final String FEED_BACK = domainInterface + "complaints/save"; // 反馈
    public static final String MODIFY_PHONE = domainInterface + "user/update_phone"; // 修改手机号码
    public static final String MODIFY_PWD = domainInterface + "user/update_password"; // 修改密码
    public static final String ENTRY_JOB = domainInterface + "user/job_nowadays"; // 在职列表
    public static final String SALARY_LIST = domainInterface + "salary_info/list_user";  // 查看工资条
    public static final String VERSION_UPDATE = domainInterface + "version/comparison";  // 更新版本
    public static final String READ_TUTORIAL = domainInterface + "read_tutorial/save";  // 教程阅读数
    public static final String READ_MSG = domainInterface + "read_column/save";  // 消息阅读数
    public static final String MSG_COUNT = domainInterface + "column/amount";  // 消息数量
    public static final String MSG_DETAIL = domainInterface + "column/details";  // 消息4大类请求
    public static final String REFRESH_TOKEN = domainInterface + "user/refresh_token"; // 刷新token
    public static final String BANK_SAVE = domainInterface + "bank/save"; // 保存银行卡
    public static final String BANK_LIST = domainInterface + "bank/list"; // 银行卡列表
    public static final String BANK_UPDATE = domainInterface + "bank/update"; // 银行卡修改
    public static final String BANK_REMOVE = domainInterface + "bank/remove"; // 银行卡删除
    public static final String DIMISSION_APPLY = domainInterface + "dimission/apply"; // 离场同意和拒绝
    public static final String DIMISSION_LIST = domainInterface + "dimission/list"; // 离场申请
    public static final String DIMISSION_INFO = domainInterface + "dimission/info"; // 离场详情
    public static final String DIMISSION_PROCESS = domainInterface + "dimission/process"; // 离场进度条
    /**
     * Both alioauth endpoints live on the app's own server under domainInterface, not on the
     * external gateway held in ALI_INFO.
     */
    public static final String AUTH_PLAY = domainInterface + "alioauth/get_grant_sign"; // 支付宝用户信息授权
    public static final String PLAY_ACCESS = domainInterface + "alioauth/get_access_token"; // 支付宝access_token
    public static final String CHECK_PAY = domainInterface + "advance/check"; // 借款支付前合同校验
    public static final String DELETE_ACCOUNT = domainInterface + "delete/save"; // 账号注销
    public static final String RECOMMEND_STATISTICS = domainInterface + "recommend/statistics";  // 推广入口统计查询
    public static final String RECOMMEND_EXCEL_LIST = domainInterface + "recommend/list";  // 推广列表数据查询
    public static final String RECOMMEND_BONUS_LIST = domainInterface + "recommend_bonus/list";  // 声明奖金
    public static final String UPDATE_SETTING = domainInterface + "user_setting/update"; // 设置保存
    public static final String SETTING_QUERY = domainInterface + "user_setting/info"; // 设置查询
    public static final String SYSTEM_ICON_QUERY = domainInterface + "sys_icon/list"; // 查询系统表情
    public static final String HELP_FEEDBACK = domainInterface + "help/feedback"; // 问题反馈
    public static final String HELP_CATEGORY_LIST = domainInterface + "help_category/list"; // 帮助中心类目
    public static final String SYS_OPERATION = domainInterface + "sys_extension/list"; // 弹窗查询
    public static final String SYS_OPERATION_CLOSE = domainInterface + "read_extension/save"; // 弹窗关闭
    public static final String JOB_REQUEST = domainInterface + "intention/save"; // 求职意向
    public static final String JOB_QUERY = domainInterface + "intention/info"; // 简历求职意向查询
    public static final String JOB_UPDATE = domainInterface + "intention/update"; // 简历求职意向修改
    public static final String RESUME_INFO = domainInterface + "resume/info"; // 简历查询
    public static final String ADD_EXPERIENCE = domainInterface + "resume_job/save"; // 工作经验保存
    public static final String REMOVE_EXPERIENCE = domainInterface + "resume_job/remove"; // 工作经验删除
    public static final String UPDATE_EXPERIENCE = domainInterface + "resume_job/update"; // 工作经验修改
    public static final String ADD_CERTIFICATE = domainInterface + "resume_certificate/save"; // 证书保存
    public static final String REMOVE_CERTIFICATE = domainInterface + "resume_certificate/remove"; // 证书删除
    public static final String UPDATE_CERTIFICATE = domainInterface + "resume_certificate/update"; // 证书修改
    public static final String COPY_WRITING = domainInterface + "copywriting/save"; // 广播和动态保存
    public static final String COPY_LIST = domainInterface + "copywriting/list"; // 广播和动态列表
    public static final String COMMENT_SAVE = domainInterface + "comment/save"; // 广播和动态评论
    public static final String PRAISE_SAVE = domainInterface + "praise/save"; // 广播和动态点赞
    public static final String FOCUS_SAVE = domainInterface + "fans/save"; // 关注
    public static final String COPYWRITING_STATISTICS = domainInterface + "copywriting/statistics"; // 我的动态数量统计
    public static final String FANS_LIST = domainInterface + "fans/list"; // 粉丝列表
    public static final String GROUP_LIST = domainInterface + "group/group_list_by_job"; // 按职位查询圈子列表
    public static final String GROUP_INFO = domainInterface + "group/info"; // 圈子查询
    public static final String REMOVE_CIRCLE = domainInterface + "copywriting/remove"; // 删除我的动态
    /**
     * Each H5 page address is H5_HOST plus a file name; with the default host ending in '/', this
     * gives host/collegeNews.html.
     */
    public static String SCHOOL_DETAIL = H5_HOST + "collegeNews.html";
    public static String PRIVACY_POLICY = H5_HOST + "privacyPolicy.html";
    /**
     * RECOMMEND_POLICY points at the same page file as PRIVACY_POLICY.
     */
    public static String RECOMMEND_POLICY = H5_HOST + "privacyPolicy.html";
    public static String USER_AGREEMENT = H5_HOST + "userAgreement.html";
    public static String HELP_DETAIL = H5_HOST + "userHelp.html"; // 帮助详情h5
    /**
     * MSG_DETAIL_H5 and PER_DETAIL_H5 are final while the H5 fields above are not; either way
     * their text is fixed once the class has loaded.
     */
    public static final String MSG_DETAIL_H5 = H5_HOST + "pushDetail.html"; // 消息详情h5
    public static final String PER_DETAIL_H5 = H5_HOST + "styleSell.html"; // 个人档案销售
    public static final String JOB_DETAIL = "pages/findJob/jobDetail/index"; // app跳往小程序路径
    /**
     * A fixed external customer-service address, independent of both configurable hosts.
     */
    public static final String CUSTOMER_HELP = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服链接
}
